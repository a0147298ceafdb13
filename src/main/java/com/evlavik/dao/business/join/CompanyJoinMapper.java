/*
 * Exposes MyBatis-Plus join queries over Company rows; adds no methods.
 */
package com.evlavik.dao.business.join;

import com.evlavik.dao.business.model.Company;
import com.github.yulichang.base.mapper.MPJJoinMapper;

public interface CompanyJoinMapper extends MPJJoinMapper<Company> {

}
