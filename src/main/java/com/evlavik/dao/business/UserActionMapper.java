package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.UserAction;

/**
 * <p>
 * 用户操作动作 Mapper 接口
 * </p>
 *
 */
public interface UserActionMapper extends BaseMapper<UserAction> {

}
