/*
 * Exposes MyBatis-Plus join queries over UserAction rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.UserAction;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface UserActionJoinMapper extends MPJJoinMapper<UserAction> {

}
