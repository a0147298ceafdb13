/*
 * Exposes MyBatis-Plus join queries over Retention rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.Retention;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface RetentionJoinMapper extends MPJJoinMapper<Retention> {

}
