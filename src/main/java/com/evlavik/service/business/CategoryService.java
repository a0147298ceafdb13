package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.Category;

import java.util.List;

/**
 * Service contract for category records. It follows the shared create, delete, update, find and
 * page pattern used across the business services.
 */
public interface CategoryService {


    /**
    * 创建实体
    * @param category 实体
    * @return id 返回主键
    */
    Integer create(Category category);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param category category
    */
    void delete(Category category);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param category 实体
    */
    void updateById(Category category);


    /**
    * 根据实体批量更新
    *
    * @param categorys 实体
    */
    void updateByIdInBatch(List<Category> categorys);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Category
    */
    Category findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param category category
    * @return Category
    */
    Category findOne(Category category);

    /**
    * 查找实体列表
    * @param category  category
    * @return Category 实体列表
    */
    List<Category> findList(Category category);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Category>
    */
    PageData<Category> findPage(PageWrap<Category> pageWrap);

    /**
     * Counts the categories that match the fields set on the given example entity.
     */
    long count(Category category);




}
