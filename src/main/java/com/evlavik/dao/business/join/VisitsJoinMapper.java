/*
 * Exposes MyBatis-Plus join queries over Visits rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.Visits;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface VisitsJoinMapper extends MPJJoinMapper<Visits> {

}
