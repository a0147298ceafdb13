/*
 * Exposes MyBatis-Plus join queries over Member rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.Member;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface MemberJoinMapper extends MPJJoinMapper<Member> {

}
