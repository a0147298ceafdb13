package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.business.model.Cars;

/**
 * <p>
 * 企业车辆备案表 Mapper 接口
 * </p>
 *
 */
public interface CarsMapper extends BaseMapper<Cars> {

}
