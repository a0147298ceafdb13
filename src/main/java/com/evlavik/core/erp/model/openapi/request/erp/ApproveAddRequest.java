/*
 * Payload for submitting a visitor application to the ERP: the application's visitor-side id, the
 * host's ERP code, the visit window as strings, plates, access groups and the people accompanying
 * the visitor.
 */
package com.evlavik.core.erp.model.openapi.request.erp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 提交ERP访客审批请求参数
 */
@ApiModel(value = "访客审批提交请求信息")
@Data
public class ApproveAddRequest {

    @ApiModelProperty(value = "访客申请唯一标识（访客端ID）", example = "1")
    private Integer id;

    @ApiModelProperty(value = "被访问人Id（erp端用户编码）")
    private String beVisitedUserId;

    @ApiModelProperty(value = "来访单位")
    private String visitorWorkUint;

    @ApiModelProperty(value = "来访事由")
    private String purpose;

    @ApiModelProperty(value = "来访时间（开始），格式yyyy-MM-dd HH:mm:ss")
    private String startTime;

    @ApiModelProperty(value = "来访时间（截止），格式yyyy-MM-dd HH:mm:ss")
    private String endTime;

    @ApiModelProperty(value = "车牌号集合")
    private List<String> carNo;

    @ApiModelProperty(value = "门禁组唯一标识集合（访客端ID）")
    private List<Integer> roleIds;

    @ApiModelProperty(value = "门禁组名称集合")
    private List<String> roleNames;

    /**
     * Each companion is a UserInfoRequest carrying identity, contact and image fields.
     */
    @ApiModelProperty(value = "随访人员集合")
    private List<UserInfoRequest> withUserList;
}
