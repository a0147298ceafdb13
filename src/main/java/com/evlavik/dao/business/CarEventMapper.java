/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for CarEvent rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.CarEvent;

import java.util.List;

/**
 * <p>
 * 车辆事件推送表 Mapper 接口
 * </p>
 *
 */
public interface CarEventMapper extends BaseMapper<CarEvent> {

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<CarEvent> records);

}
