/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for Retention rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Retention;

import java.util.List;

/**
 * <p>
 * 滞留记录表 Mapper 接口
 * </p>
 *
 */
public interface RetentionMapper extends BaseMapper<Retention> {

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<Retention> records);

}
