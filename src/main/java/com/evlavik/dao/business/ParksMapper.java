/*
 * MyBatis-Plus mapper: inherited BaseMapper CRUD for Parks rows, plus a batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Parks;

import java.util.List;

/**
 * <p>
 * 车位信息表 Mapper 接口
 * </p>
 *
 */
public interface ParksMapper extends BaseMapper<Parks> {

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<Parks> records);

}
