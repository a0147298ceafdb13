/*
 * Exposes MyBatis-Plus join queries over TrainTime rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.TrainTime;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface TrainTimeJoinMapper extends MPJJoinMapper<TrainTime> {

}
