package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.ParkBook;

import java.util.List;

/**
 * Service contract for parking booking records. It follows the shared create, delete, update, find
 * and page pattern used by the other business services.
 */
public interface ParkBookService {


    /**
    * 创建实体
    * @param parkBook 实体
    * @return id 返回主键
    */
    Integer create(ParkBook parkBook);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param parkBook parkBook
    */
    void delete(ParkBook parkBook);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param parkBook 实体
    */
    void updateById(ParkBook parkBook);


    /**
    * 根据实体批量更新
    *
    * @param parkBooks 实体
    */
    void updateByIdInBatch(List<ParkBook> parkBooks);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return ParkBook
    */
    ParkBook findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param parkBook parkBook
    * @return ParkBook
    */
    ParkBook findOne(ParkBook parkBook);

    /**
    * 查找实体列表
    * @param parkBook  parkBook
    * @return ParkBook 实体列表
    */
    List<ParkBook> findList(ParkBook parkBook);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<ParkBook>
    */
    PageData<ParkBook> findPage(PageWrap<ParkBook> pageWrap);

    /**
     * Counts the parking bookings that match the fields set on the given example entity.
     */
    long count(ParkBook parkBook);




}
