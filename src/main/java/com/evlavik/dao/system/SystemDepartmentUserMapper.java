package com.evlavik.dao.system;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.system.model.SystemDepartmentUser;

/**
 * 部门用户关联 Mapper 接口
 */
public interface SystemDepartmentUserMapper extends BaseMapper<SystemDepartmentUser> {

}
