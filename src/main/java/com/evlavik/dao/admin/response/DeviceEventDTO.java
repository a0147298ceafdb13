/*
 * Holds one pushed access-control event record as a flat data object. Its fields cover audit
 * columns, the event header, door and device extension fields, person and ID-card details, and
 * channel pass counts. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString, so fields are read and written through bean accessors and compared by value. The class
 * has no logic, so callers need no particular call order.
 */
package com.evlavik.dao.admin.response;

import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 门禁事件推送记录表实体
 *
 */
@ApiModel("门禁事件推送记录表")
@Data
public class DeviceEventDTO {
    /**
     * creator and editor hold Integer codes rather than names. createDate and editDate are
     * java.util.Date values, while the device-side times further down are kept as Strings.
     */
    @ApiModelProperty("创建人编码")
    private Integer creator;
    @ApiModelProperty("创建时间")
    private Date createDate;
    @ApiModelProperty("更新人编码")
    private Integer editor;
    @ApiModelProperty("更新时间")
    private Date editDate;
    /**
     * isdeleted is a soft-delete flag held as a nullable Integer, so null is possible besides 0
     * and 1.
     */
    @ApiModelProperty("是否删除0否 1是")
    private Integer isdeleted;
    @ApiModelProperty("备注")
    private String remark;
    /**
     * A re-reported event keeps its eventId, so it is the eventId, not the whole record, that
     * identifies the event. Two reports with the same eventId but a different status still differ
     * under the generated equals.
     */
    @ApiModelProperty("事件唯一标识，同一事件若上报多次，则上报事件的eventId相同")
    private String eventId;
    @ApiModelProperty("事件类型 -- 197163,人脸认证失败 ; 196893,人脸认证通过")
    private Integer eventType;
    @ApiModelProperty("事件类型名称")
    private String eventTypeName;
    @ApiModelProperty("事件源类型，如“acsDevice”")
    private String srcType;
    @ApiModelProperty("事件发生时间（设备时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private String happenTime;
    @ApiModelProperty("门禁点唯一接入编码")
    private String srcIndex;
    @ApiModelProperty("门禁点名称")
    private String srcName;
    @ApiModelProperty("门禁名称")
    private String devName;
    @ApiModelProperty("事件状态,0-瞬时1-开始2-停止4-事件联动结果更新5-事件图片异步上传")
    private Integer status;
    /**
     * For an instantaneous event (status 0) timeout is 0, so only start and stop pulse events
     * carry a meaningful value.
     */
    @ApiModelProperty("脉冲超时时间，单位：秒，瞬时事件此字段填0")
    private Integer timeout;
    @ApiModelProperty("人员通道号")
    private Integer extAccessChannel;
    @ApiModelProperty("报警输入/防区通道")
    private Integer extEventAlarmInID;
    @ApiModelProperty("报警输出通道")
    private Integer extEventAlarmOutID;
    @ApiModelProperty("卡号")
    private String extEventCardNo;
    @ApiModelProperty("事件输入通道")
    private Integer extEventCaseID;
    @ApiModelProperty("事件类型代码")
    private Integer extEventCode;
    @ApiModelProperty("门编号")
    private Integer extEventDoorID;
    /**
     * extEventIDCardPictureURL is the one field carrying an ExcelColumn annotation.
     */
    @ApiModelProperty("身份证图片URL")
    @ExcelColumn(name = "身份证图片URL")
    private String extEventIDCardPictureURL;
    /**
     * The stored value uses 1 for in and 0 for out, but the reader dip switch uses 1 for the entry
     * reader and 2 for the exit reader, so the two codings differ.
     */
    @ApiModelProperty("进出方向 1-进 0-出 -1:未知 要求：进门读卡器拨码设置为1，出门读卡器拨码设置为2")
    private Integer extEventInOut;
    @ApiModelProperty("就地控制器id")
    private Integer extEventLocalControllerID;
    @ApiModelProperty("主设备拨码")
    private Integer extEventMainDevID;
    @ApiModelProperty("人员编号")
    private String extEventPersonNo;
    @ApiModelProperty("公司/组织")
    private String personCompanyName;
    @ApiModelProperty("手机号")
    private String personPhone;
    @ApiModelProperty("人员类型")
    private Integer personType;
    @ApiModelProperty("人员身份证号")
    private String personIdcardDecode;
    @ApiModelProperty("人员名称")
    private String personName;
    @ApiModelProperty("读卡器类别0-无效1-IC读卡器2-身份证读卡器3-二维码读卡器4-指纹头")
    private Integer extEventReaderKind;
    @ApiModelProperty("读卡器id")
    private Integer extEventReaderID;
    @ApiModelProperty("图片的url")
    private String extEventPictureURL;
    @ApiModelProperty("图片存储服务器唯一标识")
    private String svrIndexCode;
    @ApiModelProperty("报告上传通道,1-布防int上传2-中心组1上传3-中心组2上传0-无效")
    private Integer extEventReportChannel;
    @ApiModelProperty("群组编号")
    private Integer extEventRoleID;
    @ApiModelProperty("分控制器硬件ID")
    private Integer extEventSubDevID;
    @ApiModelProperty("刷卡次数")
    private Integer extEventSwipNum;
    @ApiModelProperty("门禁事件类型")
    private Integer extEventType;
    /**
     * extEventVerifyID is the one Long among the numeric event fields, so copying it into an
     * Integer can overflow.
     */
    @ApiModelProperty("多重认证序号")
    private Long extEventVerifyID;
    @ApiModelProperty("白名单单号")
    private String extEventWhiteListNo;
    @ApiModelProperty("事件上报驱动的时间")
    private String extReceiveTime;
    /**
     * A seq of 0 means no valid serial number, not the first event.
     */
    @ApiModelProperty("事件流水号，为0无效")
    private Integer seq;
    @ApiModelProperty("用户类型，人员类型：0 未知，1 普通，2 来宾，3 黑名单，4 管理员")
    private Integer userType;
    @ApiModelProperty("身份证住址")
    private String address;
    @ApiModelProperty("身份证出生日期")
    private String birth;
    @ApiModelProperty("身份证有效日期结束时间")
    private String endDate;
    @ApiModelProperty("身份证id")
    private String idNum;
    @ApiModelProperty("身份证签发机关")
    private String issuingAuthority;
    @ApiModelProperty("身份证姓名")
    private String name;
    @ApiModelProperty("身份证性别 0-未知1-男 2-女")
    private Integer sex;
    @ApiModelProperty("身份证有效日期开始时间")
    private String startDate;
    /**
     * When termOfValidity is 1, endDate does not limit the card. Only with 0 does endDate bound
     * its validity.
     */
    @ApiModelProperty("是否长期有效,0-否（有效截止日期有效）1-是（有效截止日期无效）")
    private Integer termOfValidity;
    @ApiModelProperty("通道号")
    private Integer accessChannel;
    /**
     * Nothing here keeps totalTimes equal to entryTimes plus exitTimes; each count is stored as
     * received.
     */
    @ApiModelProperty("通道进人数")
    private Integer entryTimes;
    @ApiModelProperty("通道出人数")
    private Integer exitTimes;
    @ApiModelProperty("通道总通行人数")
    private Integer totalTimes;
    /**
     * srcParentIndex identifies the controller device, while srcIndex identifies the door point.
     */
    @ApiModelProperty("控制器设备唯一接入编码")
    private String srcParentIndex;

}
