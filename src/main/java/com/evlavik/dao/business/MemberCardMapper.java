/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for MemberCard rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.MemberCard;

import java.util.List;

/**
 * <p>
 * 人员卡片表 Mapper 接口
 * </p>
 *
 */
public interface MemberCardMapper extends BaseMapper<MemberCard> {

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<MemberCard> records);

}
