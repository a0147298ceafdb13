/*
 * Exposes MyBatis-Plus join queries over Device rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.Device;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface DeviceJoinMapper extends MPJJoinMapper<Device> {

}
