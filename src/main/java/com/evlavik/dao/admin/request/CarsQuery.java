package com.evlavik.dao.admin.request;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 车辆查询条件
 */
@Data
@ApiModel("车辆查询条件")
public class CarsQuery {

}
