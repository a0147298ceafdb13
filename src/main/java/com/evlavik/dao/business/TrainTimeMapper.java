package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.TrainTime;

/**
 * <p>
 * 培训时间表 Mapper 接口
 * </p>
 *
 */
public interface TrainTimeMapper extends BaseMapper<TrainTime> {
}
