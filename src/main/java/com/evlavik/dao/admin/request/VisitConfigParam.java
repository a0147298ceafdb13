/*
 * Holds visit configuration settings as four boxed Integer fields with Lombok-generated accessors;
 * any of them may be null when not set.
 */
package com.evlavik.dao.admin.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 存放配置信息
 */
@Data
public class VisitConfigParam {

    @ApiModelProperty(value = "来访预约方式")
    private Integer reservationWay;

    @ApiModelProperty(value = "被访人校验方式")
    private Integer checkVisit;

    @ApiModelProperty(value = "健康证是否必填")
    private Integer healthCard;

    @ApiModelProperty(value = "劳务是否答题")
    private Integer isAnswer;
}
