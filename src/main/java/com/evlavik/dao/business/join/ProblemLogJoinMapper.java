/*
 * Exposes MyBatis-Plus join queries over ProblemLog rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.ProblemLog;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface ProblemLogJoinMapper extends MPJJoinMapper<ProblemLog> {

}
