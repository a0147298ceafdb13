/*
 * Exposes MyBatis-Plus join queries over Parks rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.Parks;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface ParksJoinMapper extends MPJJoinMapper<Parks> {


}
