package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.DeviceRole;
import com.evlavik.dao.web.response.DeviceRoleVO;

import java.util.List;

/**
 * Service contract for device roles. It adds a status-only update and a lookup by type that
 * returns view objects.
 */
public interface DeviceRoleService {


    /**
    * 创建实体
    * @param deviceRole 实体
    * @return id 返回主键
    */
    Integer create(DeviceRole deviceRole);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param deviceRole deviceRole
    */
    void delete(DeviceRole deviceRole);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param deviceRole 实体
    */
    void updateById(DeviceRole deviceRole);

    /**
     * Updates a device role's status by id. It is kept separate from the general updateById.
     */
    void updateStatusById(DeviceRole deviceRole);


    /**
    * 根据实体批量更新
    *
    * @param deviceRoles 实体
    */
    void updateByIdInBatch(List<DeviceRole> deviceRoles);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return DeviceRole
    */
    DeviceRole findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param deviceRole deviceRole
    * @return DeviceRole
    */
    DeviceRole findOne(DeviceRole deviceRole);

    /**
    * 查找实体列表
    * @param deviceRole  deviceRole
    * @return DeviceRole 实体列表
    */
    List<DeviceRole> findList(DeviceRole deviceRole);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<DeviceRole>
    */
    PageData<DeviceRole> findPage(PageWrap<DeviceRole> pageWrap);

    /**
     * Counts the device roles that match the fields set on the given example entity.
     */
    long count(DeviceRole deviceRole);

    /**
     * Returns the device roles of the given type as DeviceRoleVO.
     */
    List<DeviceRoleVO> findListByType(Integer type);
}
