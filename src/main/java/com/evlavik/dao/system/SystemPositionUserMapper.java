package com.evlavik.dao.system;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.system.model.SystemPositionUser;

/**
 * 岗位用户关联 Mapper 接口
 */
public interface SystemPositionUserMapper extends BaseMapper<SystemPositionUser> {

}
