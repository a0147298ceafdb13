/*
 * One door access event returned to the ERP: the event source and direction, then the person
 * involved.
 */
package com.evlavik.core.erp.model.openapi.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("门禁出入事件同步返回信息")
@Data
public class DoorEventListResponse {

    @ApiModelProperty(value = "唯一标识")
    private String eventId;
    @ApiModelProperty(value = "事件类型", example = "1")
    private Integer eventType;
    @ApiModelProperty(value = "事件源类型")
    private String srcType;
    @ApiModelProperty(value = "事件源名称")
    private String srcName;
    @ApiModelProperty(value = "进出方向", example = "1")
    private Integer eventInOut;
    @ApiModelProperty(value = "通道类型", example = "1")
    private Integer extAccessChannel;
    @ApiModelProperty(value = "人员类型", example = "1")
    private Integer type;
    /**
     * userId is the ERP-side id, while orgId below is an Integer code, not the string ERP id used
     * for organizations in the request models.
     */
    @ApiModelProperty(value = "人员唯一标识（ERP端ID）")
    private String userId;
    @ApiModelProperty(value = "所属组织编码", example = "1")
    private Integer orgId;
    @ApiModelProperty(value = "姓名")
    private String name;
    @ApiModelProperty(value = "性别", example = "1")
    private Integer sex;
    /**
     * The identity number here is masked, unlike the full idNo accepted in DoorEventListRequest.
     */
    @ApiModelProperty(value = "身份证号（脱敏）")
    private String idcardNo;
    @ApiModelProperty(value = "手机号")
    private String phone;
    @ApiModelProperty(value = "产生时间")
    private String createTime;
}
