/*
 * Exposes MyBatis-Plus join queries over Empower rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.Empower;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface EmpowerJoinMapper extends MPJJoinMapper<Empower> {


}
