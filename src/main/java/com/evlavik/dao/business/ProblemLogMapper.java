package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.ProblemLog;

/**
 * <p>
 *   Mapper 接口
 * </p>
 *
 */
public interface ProblemLogMapper extends BaseMapper<ProblemLog> {

}
