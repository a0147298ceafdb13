package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.ApproveParam;

import java.util.List;

/**
 * Service contract for approval parameter records. It follows the shared create, delete, update,
 * find and page pattern used by the other business services. Callers get the new primary key back
 * from create.
 */
public interface ApproveParamService {


    /**
    * 创建实体
    * @param approveParam 实体
    * @return id 返回主键
    */
    Integer create(ApproveParam approveParam);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param approveParam approveParam
    */
    void delete(ApproveParam approveParam);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param approveParam 实体
    */
    void updateById(ApproveParam approveParam);


    /**
    * 根据实体批量更新
    *
    * @param approveParams 实体
    */
    void updateByIdInBatch(List<ApproveParam> approveParams);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return ApproveParam
    */
    ApproveParam findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param approveParam approveParam
    * @return ApproveParam
    */
    ApproveParam findOne(ApproveParam approveParam);

    /**
    * 查找实体列表
    * @param approveParam  approveParam
    * @return ApproveParam 实体列表
    */
    List<ApproveParam> findList(ApproveParam approveParam);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<ApproveParam>
    */
    PageData<ApproveParam> findPage(PageWrap<ApproveParam> pageWrap);

    /**
     * Counts the records that match the fields set on the given example entity. Use it where a
     * total is needed without loading the rows.
     */
    long count(ApproveParam approveParam);




}
