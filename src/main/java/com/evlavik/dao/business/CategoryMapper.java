package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Category;

/**
 * <p>
 * 类型表 Mapper 接口
 * </p>
 *
 */
public interface CategoryMapper extends BaseMapper<Category> {

}
