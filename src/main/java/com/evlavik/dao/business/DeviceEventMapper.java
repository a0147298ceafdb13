/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for DeviceEvent rows, plus a list batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.DeviceEvent;

import java.util.List;

/**
 * <p>
 * 设备日志推送表 Mapper 接口
 * </p>
 *
 */
public interface DeviceEventMapper extends BaseMapper<DeviceEvent> {
    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<DeviceEvent> records);
}
