/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for VisitEvent rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.VisitEvent;

import java.util.List;

/**
 * <p>
 * 来访推送日志表 Mapper 接口
 * </p>
 *
 */
public interface VisitEventMapper extends BaseMapper<VisitEvent> {
    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<VisitEvent> records);
}
