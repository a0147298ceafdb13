package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.InterfaceLog;

/**
 * <p>
 * 接口请求日志 Mapper 接口
 * </p>
 *
 */
public interface InterfaceLogMapper extends BaseMapper<InterfaceLog> {

}
