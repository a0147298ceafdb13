package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.Approve;

import java.util.List;

/**
 * Service contract for approval records. It follows the shared create, delete, update, find and
 * page pattern. Lookups take an example entity as the filter.
 */
public interface ApproveService {


    /**
    * 创建实体
    * @param approve 实体
    * @return id 返回主键
    */
    Integer create(Approve approve);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param approve approve
    */
    void delete(Approve approve);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param approve 实体
    */
    void updateById(Approve approve);


    /**
    * 根据实体批量更新
    *
    * @param approves 实体
    */
    void updateByIdInBatch(List<Approve> approves);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Approve
    */
    Approve findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param approve approve
    * @return Approve
    */
    Approve findOne(Approve approve);

    /**
    * 查找实体列表
    * @param approve  approve
    * @return Approve 实体列表
    */
    List<Approve> findList(Approve approve);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Approve>
    */
    PageData<Approve> findPage(PageWrap<Approve> pageWrap);

    /**
     * Counts the approval records that match the fields set on the given example entity.
     */
    long count(Approve approve);




}
