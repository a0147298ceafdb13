package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.response.DeviceEventDTO;
import com.evlavik.dao.business.model.DeviceEvent;
import com.evlavik.dao.system.vo.DeviceEventVo;

import java.util.List;

/**
 * Service contract for device events. Next to the plain entity operations, it offers a DTO page
 * and an export list.
 */
public interface DeviceEventService {


    /**
    * 创建实体
    * @param deviceEvent 实体
    * @return id 返回主键
    */
    Integer create(DeviceEvent deviceEvent);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param deviceEvent deviceEvent
    */
    void delete(DeviceEvent deviceEvent);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param deviceEvent 实体
    */
    void updateById(DeviceEvent deviceEvent);


    /**
    * 根据实体批量更新
    *
    * @param deviceEvents 实体
    */
    void updateByIdInBatch(List<DeviceEvent> deviceEvents);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return DeviceEvent
    */
    DeviceEvent findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param deviceEvent deviceEvent
    * @return DeviceEvent
    */
    DeviceEvent findOne(DeviceEvent deviceEvent);

    /**
    * 查找实体列表
    * @param deviceEvent  deviceEvent
    * @return DeviceEvent 实体列表
    */
    List<DeviceEvent> findList(DeviceEvent deviceEvent);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<DeviceEvent>
    */
    PageData<DeviceEvent> findPage(PageWrap<DeviceEvent> pageWrap);

    /**
     * Counts the device events that match the fields set on the given example entity.
     */
    long count(DeviceEvent deviceEvent);

    /**
     * Pages device events as DeviceEventDTO rows. The filter is a DeviceEvent inside the page
     * wrapper.
     */
    PageData<DeviceEventDTO> findDeviceEventDTOPage(PageWrap<DeviceEvent> pageWrap);

    /**
     * Returns DeviceEventVo rows for a spreadsheet export. It takes a page wrapper, but the result
     * is a plain list, not a page.
     */
    List<DeviceEventVo> findDeviceEventExcel(PageWrap<DeviceEvent> request);
}
