package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.Device;

import java.util.List;

/**
 * Service contract for devices. It adds findIdAndNameList for the id and name pairs of matching
 * devices.
 */
public interface DeviceService {


    /**
    * 创建实体
    * @param device 实体
    * @return id 返回主键
    */
    Integer create(Device device);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param device device
    */
    void delete(Device device);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param device 实体
    */
    void updateById(Device device);


    /**
    * 根据实体批量更新
    *
    * @param devices 实体
    */
    void updateByIdInBatch(List<Device> devices);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Device
    */
    Device findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param device device
    * @return Device
    */
    Device findOne(Device device);

    /**
    * 查找实体列表
    * @param device  device
    * @return Device 实体列表
    */
    List<Device> findList(Device device);

    /**
     * 查询id和名称
     * @param device
     * @return
     */
    List<Device> findIdAndNameList(Device device);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Device>
    */
    PageData<Device> findPage(PageWrap<Device> pageWrap);

    /**
     * Counts the devices that match the fields set on the given example entity.
     */
    long count(Device device);




}
