package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.UserAction;

import java.util.List;

/**
 * Service contract for user action records. It follows the shared create, delete, update, find and
 * page pattern used by the other business services.
 */
public interface UserActionService {


    /**
    * 创建实体
    * @param userAction 实体
    * @return id 返回主键
    */
    Integer create(UserAction userAction);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param userAction userAction
    */
    void delete(UserAction userAction);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param userAction 实体
    */
    void updateById(UserAction userAction);


    /**
    * 根据实体批量更新
    *
    * @param userActions 实体
    */
    void updateByIdInBatch(List<UserAction> userActions);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return UserAction
    */
    UserAction findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param userAction userAction
    * @return UserAction
    */
    UserAction findOne(UserAction userAction);

    /**
    * 查找实体列表
    * @param userAction  userAction
    * @return UserAction 实体列表
    */
    List<UserAction> findList(UserAction userAction);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<UserAction>
    */
    PageData<UserAction> findPage(PageWrap<UserAction> pageWrap);

    /**
     * Counts the user actions that match the fields set on the given example entity.
     */
    long count(UserAction userAction);




}
