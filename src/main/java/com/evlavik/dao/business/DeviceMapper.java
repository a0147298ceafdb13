/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for Device rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Device;

import java.util.Collection;

/**
 * <p>
 * 设备管理 Mapper 接口
 * </p>
 *
 */
public interface DeviceMapper extends BaseMapper<Device> {
    /**
     * Accepts any Collection and returns the affected-row count that MyBatis reports.
     */
    Integer insertBatchSomeColumn(Collection<Device> entities);

}
