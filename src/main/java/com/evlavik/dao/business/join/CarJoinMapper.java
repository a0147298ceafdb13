/*
 * Exposes MyBatis-Plus join queries over Cars rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.Cars;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface CarJoinMapper extends MPJJoinMapper<Cars> {

}
