package com.evlavik.dao.system;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.system.model.SystemTraceLog;

/**
 * 系统操作日志 Mapper 接口
 */
public interface SystemTraceLogMapper extends BaseMapper<SystemTraceLog> {

}
