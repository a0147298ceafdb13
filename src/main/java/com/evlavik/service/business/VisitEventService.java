package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.response.VisitEventDTO;
import com.evlavik.dao.business.model.VisitEvent;
import com.evlavik.dao.system.vo.VisitEventVo;

import java.util.List;

/**
 * Service contract for visit events. It adds a visitor DTO page and an export list.
 */
public interface VisitEventService {


    /**
    * 创建实体
    * @param visitEvent 实体
    * @return id 返回主键
    */
    Integer create(VisitEvent visitEvent);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param visitEvent visitEvent
    */
    void delete(VisitEvent visitEvent);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param visitEvent 实体
    */
    void updateById(VisitEvent visitEvent);


    /**
    * 根据实体批量更新
    *
    * @param visitEvents 实体
    */
    void updateByIdInBatch(List<VisitEvent> visitEvents);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return VisitEvent
    */
    VisitEvent findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param visitEvent visitEvent
    * @return VisitEvent
    */
    VisitEvent findOne(VisitEvent visitEvent);

    /**
    * 查找实体列表
    * @param visitEvent  visitEvent
    * @return VisitEvent 实体列表
    */
    List<VisitEvent> findList(VisitEvent visitEvent);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<VisitEvent>
    */
    PageData<VisitEvent> findPage(PageWrap<VisitEvent> pageWrap);

    /**
     * Counts the visit events that match the fields set on the given example entity.
     */
    long count(VisitEvent visitEvent);

    /**
     * Pages visit events as VisitEventDTO. The filter is a VisitEvent inside the page wrapper.
     */
    PageData<VisitEventDTO> findVisitPage(PageWrap<VisitEvent> pageWrap);

    /**
     * Returns VisitEventVo rows for a spreadsheet export. It takes a page wrapper, but the result
     * is a plain list, not a page.
     */
    List<VisitEventVo> findPageExcel(PageWrap<VisitEvent> request);
}
