package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.Parks;

import java.util.List;

/**
 * Service contract for car park records. It follows the shared create, delete, update, find and
 * page pattern.
 */
public interface ParksService {


    /**
    * 创建实体
    * @param parks 实体
    * @return id 返回主键
    */
    Integer create(Parks parks);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param parks parks
    */
    void delete(Parks parks);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param parks 实体
    */
    void updateById(Parks parks);


    /**
    * 根据实体批量更新
    *
    * @param parkss 实体
    */
    void updateByIdInBatch(List<Parks> parkss);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Parks
    */
    Parks findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param parks parks
    * @return Parks
    */
    Parks findOne(Parks parks);

    /**
    * 查找实体列表
    * @param parks  parks
    * @return Parks 实体列表
    */
    List<Parks> findList(Parks parks);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Parks>
    */
    PageData<Parks> findPage(PageWrap<Parks> pageWrap);

    /**
     * Counts the car parks that match the fields set on the given example entity.
     */
    long count(Parks parks);




}
