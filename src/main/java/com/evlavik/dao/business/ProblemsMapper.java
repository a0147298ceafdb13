package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Problems;

/**
 * <p>
 * 问题表 Mapper 接口
 * </p>
 *
 */
public interface ProblemsMapper extends BaseMapper<Problems> {

}
