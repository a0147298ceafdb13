package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.response.CarEventDTO;
import com.evlavik.dao.business.model.CarEvent;
import com.evlavik.dao.system.vo.CarEventVo;

import java.util.List;

/**
 * Service contract for vehicle pass events. Next to the plain entity operations, it offers a
 * visitor-vehicle page and an export list.
 */
public interface CarEventService {


    /**
    * 创建实体
    * @param carEvent 实体
    * @return id 返回主键
    */
    Integer create(CarEvent carEvent);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param carEvent carEvent
    */
    void delete(CarEvent carEvent);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param carEvent 实体
    */
    void updateById(CarEvent carEvent);


    /**
    * 根据实体批量更新
    *
    * @param carEvents 实体
    */
    void updateByIdInBatch(List<CarEvent> carEvents);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return CarEvent
    */
    CarEvent findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param carEvent carEvent
    * @return CarEvent
    */
    CarEvent findOne(CarEvent carEvent);

    /**
    * 查找实体列表
    * @param carEvent  carEvent
    * @return CarEvent 实体列表
    */
    List<CarEvent> findList(CarEvent carEvent);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<CarEvent>
    */
    PageData<CarEvent> findPage(PageWrap<CarEvent> pageWrap);

    /**
     * Counts the car events that match the fields set on the given example entity.
     */
    long count(CarEvent carEvent);

    /**
     * Pages car events as CarEventDTO rows for visitor vehicles. The filter is still a CarEvent
     * inside the page wrapper.
     */
    PageData<CarEventDTO> findVisitCarPage(PageWrap<CarEvent> pageWrap);

    /**
     * Returns CarEventVo rows for a spreadsheet export. It takes a page wrapper, but the result is
     * a plain list, not a page.
     */
    List<CarEventVo> findPageExcel(PageWrap<CarEvent> pageWrap);
}
