/*
 * Carries one vehicle entry or exit event returned by a parking sync; Lombok's @Data generates
 * accessors, equals, hashCode and toString, while Swagger annotations document each field.
 */
package com.evlavik.core.erp.model.openapi.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("车辆出入事件同步返回信息")
@Data
public class CarEventListResponse {

    @ApiModelProperty(value = "唯一标识")
    private String eventId;
    /**
     * Per its annotation, 0 means entry and 1 means exit; as an Integer it may be null, and
     * nothing here checks the range.
     */
    @ApiModelProperty(value = "进出场类型，0：进场，1：出场")
    private Integer inoutType;
    @ApiModelProperty(value = "是否黑名单标识（1-黑名单 0-非黑名单）",example = "1")
    private Integer alarmCar;
    /**
     * Expected to hold one of the event codes listed in the annotation text; no enum or check
     * enforces that list.
     */
    @ApiModelProperty(value = "时间类型：黑名单\t771756034\n" +
            "车位占用-771764225\n" +
            "入场压线事件-771760130\n" +
            "入场放行事件-771760131\n" +
            "出场压线事件-771760133\n" +
            "出场放行事件-771760134\n" +
            "车辆停入车位-771764226\n" +
            "车辆离开车位-771764227",example = "1")
    private Integer eventType;
    @ApiModelProperty(value = "车辆属性名称")
    private String carAttributeName;
    @ApiModelProperty(value = "卡号")
    private String cardNo;
    @ApiModelProperty(value = "事件号")
    private String eventCmd;
    @ApiModelProperty(value = "出入口编号")
    private String gateIndex;
    @ApiModelProperty(value = "出入口名称")
    private String gateName;
    @ApiModelProperty(value = "车辆主品牌")
    private String mainLogo;
    @ApiModelProperty(value = "停车库编码",example = "1")
    private String parkId;
    @ApiModelProperty(value = "停车库名称")
    private String parkName;
    @ApiModelProperty(value = "车牌图片")
    private String platePicUrl;
    @ApiModelProperty(value = "车辆照片")
    private String vehiclePicUrl;
    @ApiModelProperty(value = "车牌号")
    private String plateNo;
    @ApiModelProperty(value = "车牌颜色")
    private String plateColor;
    @ApiModelProperty(value = "车道名称")
    private String roadwayName;
    /**
     * Lane type runs 1 to 4: entry, free exit, paid exit, central payment.
     */
    @ApiModelProperty(value = "车道类型 1：入场车道 2：出场不收费车道 3：出场缴费车道 4：中央缴费车道",example = "1")
    private Integer roadwayType;
    @ApiModelProperty(value = "车辆子品牌")
    private String subLogo;
    @ApiModelProperty(value = "子品牌年款")
    private Integer subModel;

    /**
     * Creation time stays a plain String, so its format is whatever the sender supplies.
     */
    @ApiModelProperty(value = "产生时间")
    private String createTime;
}
