/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for Empower rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Empower;

import java.util.List;

/**
 * <p>
 * 授权记录表 Mapper 接口
 * </p>
 *
 */
public interface EmpowerMapper extends BaseMapper<Empower> {

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<Empower> records);

}
