package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Approve;

/**
 * <p>
 *  审批流程 Mapper 接口
 * </p>
 *
 */
public interface ApproveMapper extends BaseMapper<Approve> {

}
