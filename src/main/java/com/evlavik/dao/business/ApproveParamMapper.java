package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.ApproveParam;

/**
 *  Mapper 接口
 * </p>
 *
 *
 */
public interface ApproveParamMapper extends BaseMapper<ApproveParam> {

}
