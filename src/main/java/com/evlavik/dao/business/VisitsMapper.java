/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for Visits rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Visits;

import java.util.List;

/**
 * <p>
 * 来访记录表 Mapper 接口
 * </p>
 *
 */
public interface VisitsMapper extends BaseMapper<Visits> {

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<Visits> records);

}
