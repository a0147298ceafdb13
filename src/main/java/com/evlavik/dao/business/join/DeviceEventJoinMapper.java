/*
 * Exposes MyBatis-Plus join queries over DeviceEvent rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.DeviceEvent;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface DeviceEventJoinMapper extends MPJJoinMapper<DeviceEvent> {

}
