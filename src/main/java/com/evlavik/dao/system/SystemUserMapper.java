package com.evlavik.dao.system;

import com.github.yulichang.base.MPJBaseMapper;
import com.evlavik.dao.system.model.SystemUser;

/**
 * 系统用户 Mapper 接口
 */
public interface SystemUserMapper extends MPJBaseMapper<SystemUser> {

}
