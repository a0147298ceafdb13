/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for ParkBook rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.ParkBook;

import java.util.List;

/**
 * <p>
 * 车位申请表 Mapper 接口
 * </p>
 *
 */
public interface ParkBookMapper extends BaseMapper<ParkBook> {

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<ParkBook> records);

}
