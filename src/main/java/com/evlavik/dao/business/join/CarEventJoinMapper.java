/*
 * Exposes MyBatis-Plus join queries over CarEvent rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.CarEvent;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface CarEventJoinMapper extends MPJJoinMapper<CarEvent> {

}
