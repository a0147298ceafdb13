package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.TrainTime;

import java.util.List;

/**
 * Service contract for train time records. It follows the shared create, delete, update, find and
 * page pattern used by the other business services.
 */
public interface TrainTimeService {


    /**
    * 创建实体
    * @param trainTime 实体
    * @return id 返回主键
    */
    Integer create(TrainTime trainTime);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param trainTime trainTime
    */
    void delete(TrainTime trainTime);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param trainTime 实体
    */
    void updateById(TrainTime trainTime);


    /**
    * 根据实体批量更新
    *
    * @param trainTimes 实体
    */
    void updateByIdInBatch(List<TrainTime> trainTimes);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return TrainTime
    */
    TrainTime findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param trainTime trainTime
    * @return TrainTime
    */
    TrainTime findOne(TrainTime trainTime);

    /**
    * 查找实体列表
    * @param trainTime  trainTime
    * @return TrainTime 实体列表
    */
    List<TrainTime> findList(TrainTime trainTime);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<TrainTime>
    */
    PageData<TrainTime> findPage(PageWrap<TrainTime> pageWrap);

    /**
     * Counts the train time records that match the fields set on the given example entity.
     */
    long count(TrainTime trainTime);




}
