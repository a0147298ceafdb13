package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.InterfaceLog;

import java.util.List;

/**
 * Service contract for interface call log records. It follows the shared create, delete, update,
 * find and page pattern used by the other business services.
 */
public interface InterfaceLogService {


    /**
    * 创建实体
    * @param interfaceLog 实体
    * @return id 返回主键
    */
    Integer create(InterfaceLog interfaceLog);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param interfaceLog interfaceLog
    */
    void delete(InterfaceLog interfaceLog);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param interfaceLog 实体
    */
    void updateById(InterfaceLog interfaceLog);


    /**
    * 根据实体批量更新
    *
    * @param interfaceLogs 实体
    */
    void updateByIdInBatch(List<InterfaceLog> interfaceLogs);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return InterfaceLog
    */
    InterfaceLog findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param interfaceLog interfaceLog
    * @return InterfaceLog
    */
    InterfaceLog findOne(InterfaceLog interfaceLog);

    /**
    * 查找实体列表
    * @param interfaceLog  interfaceLog
    * @return InterfaceLog 实体列表
    */
    List<InterfaceLog> findList(InterfaceLog interfaceLog);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<InterfaceLog>
    */
    PageData<InterfaceLog> findPage(PageWrap<InterfaceLog> pageWrap);

    /**
     * Counts the interface log records that match the fields set on the given example entity.
     */
    long count(InterfaceLog interfaceLog);




}
