/*
 * Vehicle view for API output that combines the plate number, parking lot, owning person and
 * organization, validity period and creation time. Its three Date fields are serialized by Jackson
 * as yyyy-MM-dd HH:mm:ss.
 */
package com.evlavik.dao.admin.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 车辆信息
 */
@Data
@ApiModel("车辆信息")
public class CarsDTO {
    @ApiModelProperty(value = "车牌号")
    private String code;
    @ApiModelProperty(value = "停车库编码", example = "1")
    private Integer parkId;
    @ApiModelProperty(value = "停车库名称")
    private String parkName;
    @ApiModelProperty(value = "人员编码", example = "1")
    private Integer memberId;
    @ApiModelProperty(value = "人员姓名")
    private String memberName;
    @ApiModelProperty(value = "人员类型 0劳务访客 1普通访客 2内部人员", example = "1")
    private Integer memberType;
    @ApiModelProperty(value = "组织名称")
    private String companyName;
    /**
     * Decides how startTime and endTime apply: 0 means long-term, and 1 means bounded by the two
     * times.
     */
    @ApiModelProperty(value = "时间类型 0长期 1时间段", example = "1")
    private Integer timeType;
    /**
     * The annotation sets no zone, so Jackson formats the date in the mapper's configured time
     * zone.
     */
    @ApiModelProperty(value = "开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;
    @ApiModelProperty(value = "结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;
    @ApiModelProperty(value = "备注")
    private String remark;
}
