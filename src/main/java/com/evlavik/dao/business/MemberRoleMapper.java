/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for MemberRole rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.MemberRole;

import java.util.List;

/**
 *  Mapper 接口
 * </p>
 *
 */
public interface MemberRoleMapper extends BaseMapper<MemberRole> {

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<MemberRole> records);

}
