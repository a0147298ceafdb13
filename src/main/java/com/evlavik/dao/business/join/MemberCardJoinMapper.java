/*
 * Exposes MyBatis-Plus join queries over MemberCard rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.MemberCard;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface MemberCardJoinMapper extends MPJJoinMapper<MemberCard> {


}
