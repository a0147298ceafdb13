/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for Company rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Company;

import java.util.List;

/**
 * <p>
 * 单位信息管理 Mapper 接口
 * </p>
 *
 */
public interface CompanyMapper extends BaseMapper<Company> {

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<Company> records);

}
