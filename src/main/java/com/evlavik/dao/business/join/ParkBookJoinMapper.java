/*
 * Exposes MyBatis-Plus join queries over ParkBook rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.ParkBook;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface ParkBookJoinMapper extends MPJJoinMapper<ParkBook> {
}
