/*
 * Exposes MyBatis-Plus join queries over VisitEvent rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.VisitEvent;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface VisitEventJoinMapper extends MPJJoinMapper<VisitEvent> {

}
