package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.Empower;

import java.util.List;

/**
 * Service contract for authorization records. It follows the shared create, delete, update, find
 * and page pattern used by the other business services.
 */
public interface EmpowerService {


    /**
    * 创建实体
    * @param empower 实体
    * @return id 返回主键
    */
    Integer create(Empower empower);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param empower empower
    */
    void delete(Empower empower);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param empower 实体
    */
    void updateById(Empower empower);


    /**
    * 根据实体批量更新
    *
    * @param empowers 实体
    */
    void updateByIdInBatch(List<Empower> empowers);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Empower
    */
    Empower findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param empower empower
    * @return Empower
    */
    Empower findOne(Empower empower);

    /**
    * 查找实体列表
    * @param empower  empower
    * @return Empower 实体列表
    */
    List<Empower> findList(Empower empower);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Empower>
    */
    PageData<Empower> findPage(PageWrap<Empower> pageWrap);

    /**
     * Counts the authorization records that match the fields set on the given example entity.
     */
    long count(Empower empower);




}
