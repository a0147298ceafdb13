package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.request.CarsQuery;
import com.evlavik.dao.admin.response.CarsDTO;
import com.evlavik.dao.business.model.Cars;

import java.util.List;

/**
 * Service contract for vehicle records. It follows the shared entity pattern and adds a page query
 * driven by CarsQuery.
 */
public interface CarsService {


    /**
    * 创建实体
    * @param cars 实体
    * @return id 返回主键
    */
    Integer create(Cars cars);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param cars cars
    */
    void delete(Cars cars);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param cars 实体
    */
    void updateById(Cars cars);


    /**
    * 根据实体批量更新
    *
    * @param carss 实体
    */
    void updateByIdInBatch(List<Cars> carss);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Cars
    */
    Cars findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param cars cars
    * @return Cars
    */
    Cars findOne(Cars cars);

    /**
    * 查找实体列表
    * @param cars  cars
    * @return Cars 实体列表
    */
    List<Cars> findList(Cars cars);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Cars>
    */
    PageData<Cars> findPage(PageWrap<Cars> pageWrap);

    /**
     * Counts the vehicle records that match the fields set on the given example entity.
     */
    long count(Cars cars);

    /**
     * Pages vehicles as CarsDTO. The filter type here is CarsQuery, not the Cars entity used by
     * findPage.
     */
    PageData<CarsDTO> findCarPage(PageWrap<CarsQuery> pageWrap);
}
