/*
 * Carries one visit's details in a web response, with Lombok's @Data supplying the accessors,
 * equals, hashCode and toString, and Swagger annotations documenting each field.
 */
package com.evlavik.dao.web.response;

import com.evlavik.dao.business.model.Visits;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class VisitDetailVO {

    /**
     * Approval status as a nullable Integer code; this class does not define what each value
     * means.
     */
    @ApiModelProperty(value = "审批状态")
    private Integer status;

    /**
     * 被访人名称
     */
    @ApiModelProperty(value = "被访人名称")
    private String visitUserName;

    /**
     * 拜访事由
     */
    @ApiModelProperty(value = "拜访事由")
    private String visitReason;

    /**
     * 车辆信息
     */
    @ApiModelProperty(value = "车辆信息")
    private String carNos;

    /**
     * 门禁组名称
     */
    @ApiModelProperty(value = "门禁组名称")
    private List<String> doorGroupName;

    /**
     * 拜访时间
     */
    @ApiModelProperty(value = "拜访时间")
    private String visitTime;

    /**
     * 随访人员信息
     */
    @ApiModelProperty(value = "随访人员信息")
    private List<Visits> withVisitsList;

}
