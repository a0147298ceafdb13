/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for DeviceRole rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.DeviceRole;

import java.util.List;

/**
 *  Mapper 接口
 * </p>
 *
 */
public interface DeviceRoleMapper extends BaseMapper<DeviceRole> {
    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<DeviceRole> records);

}
