/*
 * Holds one access-control event record as a MyBatis-Plus entity for the device_event table, with
 * Lombok generating accessors, equals, hashCode and toString. The database assigns id through
 * auto-increment, so it stays null until an insert fills it. Most columns come from MyBatis-Plus's
 * default camelCase-to-underscore mapping. Fields ending in an all-caps ID or URL carry explicit
 * TableField names, because that mapping would split each capital and turn extEventAlarmInID into
 * ext_event_alarm_in_i_d. createDate and editDate render in JSON as yyyy-MM-dd only, dropping the
 * time, while happenTime and extReceiveTime stay as strings exactly as stored.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * <p>
 * 门禁事件推送记录表
 * </p>
 *
 */
@ApiModel(value = "门禁事件推送记录表")
@TableName("`device_event`")
@Data
public class DeviceEvent  {
    /**
    * 主键
    */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键", example = "1")
    @ExcelColumn(name="主键")
    private Integer id;
    /**
    * 创建人编码
    */
    @ApiModelProperty(value = "创建人编码", example = "1")
    @ExcelColumn(name="创建人编码")
    private Integer creator;
    /**
    * 创建时间
    */
    @ApiModelProperty(value = "创建时间")
    @ExcelColumn(name="创建时间")
    @JsonFormat(pattern="yyyy-MM-dd")
    private Date createDate;
    /**
    * 更新人编码
    */
    @ApiModelProperty(value = "更新人编码", example = "1")
    @ExcelColumn(name="更新人编码")
    private Integer editor;
    /**
    * 更新时间
    */
    @ApiModelProperty(value = "更新时间")
    @ExcelColumn(name="更新时间")
    @JsonFormat(pattern="yyyy-MM-dd")
    private Date editDate;
    /**
    * 是否删除0否 1是
    */
    @ApiModelProperty(value = "是否删除0否 1是", example = "1")
    @ExcelColumn(name="是否删除0否 1是")
    private Integer isdeleted;
    /**
    * 备注
    */
    @ApiModelProperty(value = "备注")
    @ExcelColumn(name="备注")
    private String remark;
    /**
    * 事件唯一标识，同一事件若上报多次，则上报事件的eventId相同
    */
    @ApiModelProperty(value = "事件唯一标识，同一事件若上报多次，则上报事件的eventId相同")
    @ExcelColumn(name="事件唯一标识，同一事件若上报多次，则上报事件的eventId相同")
    private String eventId;
    /**
    * 事件类型
    */
    @ApiModelProperty(value = "事件类型")
    @ExcelColumn(name="事件类型")
    private Integer eventType;
    /**
    * 事件源类型，如“acsDevice”
    */
    @ApiModelProperty(value = "事件源类型，如“acsDevice”")
    @ExcelColumn(name="事件源类型，如“acsDevice”")
    private String srcType;
    /**
    * 事件发生时间（设备时间
    */
    @ApiModelProperty(value = "事件发生时间（设备时间")
    @ExcelColumn(name="事件发生时间（设备时间")
    private String happenTime;
    /**
    * 门禁点唯一接入编码
    */
    @ApiModelProperty(value = "门禁点唯一接入编码")
    @ExcelColumn(name="门禁点唯一接入编码")
    private String srcIndex;
    /**
    * 控制器设备唯一接入编码
    */
    @ApiModelProperty(value = "控制器设备唯一接入编码")
    @ExcelColumn(name="控制器设备唯一接入编码")
    private String srcParentIndex;
    /**
    * 门禁名称
    */
    @ApiModelProperty(value = "门禁名称")
    @ExcelColumn(name="门禁名称")
    private String srcName;
    /**
    * 事件状态,0-瞬时1-开始2-停止4-事件联动结果更新5-事件图片异步上传
    */
    @ApiModelProperty(value = "事件状态,0-瞬时1-开始2-停止4-事件联动结果更新5-事件图片异步上传", example = "1")
    @ExcelColumn(name="事件状态,0-瞬时1-开始2-停止4-事件联动结果更新5-事件图片异步上传")
    private Integer status;
    /**
    * 脉冲超时时间，单位：秒，瞬时事件此字段填0
    */
    @ApiModelProperty(value = "脉冲超时时间，单位：秒，瞬时事件此字段填0", example = "1")
    @ExcelColumn(name="脉冲超时时间，单位：秒，瞬时事件此字段填0")
    private Integer timeout;
    /**
    * 人员通道号
    */
    @ApiModelProperty(value = "人员通道号", example = "1")
    @ExcelColumn(name="人员通道号")
    private Integer extAccessChannel;
    /**
    * 报警输入/防区通道
    */
    @ApiModelProperty(value = "报警输入/防区通道", example = "1")
    @TableField(value = "ext_event_alarm_in_id")
    @ExcelColumn(name="报警输入/防区通道")
    private Integer extEventAlarmInID;
    /**
    * 报警输出通道
    */
    @ApiModelProperty(value = "报警输出通道", example = "1")
    @TableField(value = "ext_event_alarm_out_id")
    @ExcelColumn(name="报警输出通道")
    private Integer extEventAlarmOutID;
    /**
    * 卡号
    */
    @ApiModelProperty(value = "卡号")
    @ExcelColumn(name="卡号")
    private String extEventCardNo;
    /**
    * 事件输入通道
    */
    @ApiModelProperty(value = "事件输入通道", example = "1")
    @TableField(value = "ext_event_case_id")
    @ExcelColumn(name="事件输入通道")
    private Integer extEventCaseID;
    /**
    * 事件类型代码
    */
    @ApiModelProperty(value = "事件类型代码", example = "1")
    @ExcelColumn(name="事件类型代码")
    private Integer extEventCode;
    /**
    * 门编号
    */
    @ApiModelProperty(value = "门编号", example = "1")
    @TableField(value = "ext_event_door_id")
    @ExcelColumn(name="门编号")
    private Integer extEventDoorID;
    /**
    * 身份证图片URL
    */
    @ApiModelProperty(value = "身份证图片URL")
    @TableField(value = "ext_event_idcard_picture_url")
    @ExcelColumn(name="身份证图片URL")
    private String extEventIDCardPictureURL;
    /**
     * 进出方向 1-进 0-出 -1:未知
     *  要求：进门读卡器拨码设置为1，出门读卡器拨码设置为2
     */
    @ApiModelProperty(value = "进出方向 1-进 0-出 -1:未知 要求：进门读卡器拨码设置为1，出门读卡器拨码设置为2", example = "1")
    @TableField(value = "ext_event_in_out")
    @ExcelColumn(name="进出方向 1-进 0-出 -1:未知 要求：进门读卡器拨码设置为1，出门读卡器拨码设置为2")
    private Integer extEventInOut;
    /**
    * 就地控制器id
    */
    @ApiModelProperty(value = "就地控制器id", example = "1")
    @TableField(value = "ext_event_local_controller_id")
    @ExcelColumn(name="就地控制器id")
    private Integer extEventLocalControllerID;
    /**
    * 主设备拨码
    */
    @ApiModelProperty(value = "主设备拨码", example = "1")
    @TableField(value = "ext_event_main_dev_id")
    @ExcelColumn(name="主设备拨码")
    private Integer extEventMainDevID;
    /**
    * 人员编号
    */
    @ApiModelProperty(value = "人员编号")
    @ExcelColumn(name="人员编号")
    private String extEventPersonNo;
    /**
    * 读卡器类别0-无效1-IC读卡器2-身份证读卡器3-二维码读卡器4-指纹头
    */
    @ApiModelProperty(value = "读卡器类别0-无效1-IC读卡器2-身份证读卡器3-二维码读卡器4-指纹头", example = "1")
    @ExcelColumn(name="读卡器类别0-无效1-IC读卡器2-身份证读卡器3-二维码读卡器4-指纹头")
    private Integer extEventReaderKind;
    /**
    * 读卡器id
    */
    @ApiModelProperty(value = "读卡器id", example = "1")
    @TableField(value = "ext_event_reader_id")
    @ExcelColumn(name="读卡器id")
    private Integer extEventReaderID;
    /**
    * 图片的url
    */
    @ApiModelProperty(value = "图片的url")
    @TableField(value = "ext_event_picture_url")
    @ExcelColumn(name="图片的url")
    private String extEventPictureURL;
    /**
    * 图片存储服务器唯一标识
    */
    @ApiModelProperty(value = "图片存储服务器唯一标识")
    @ExcelColumn(name="图片存储服务器唯一标识")
    private String svrIndexCode;
    /**
    * 报告上传通道,1-布防int上传2-中心组1上传3-中心组2上传0-无效
    */
    @ApiModelProperty(value = "报告上传通道,1-布防int上传2-中心组1上传3-中心组2上传0-无效", example = "1")
    @ExcelColumn(name="报告上传通道,1-布防int上传2-中心组1上传3-中心组2上传0-无效")
    private Integer extEventReportChannel;
    /**
    * 群组编号
    */
    @ApiModelProperty(value = "群组编号", example = "1")
    @TableField(value = "ext_event_role_id")
    @ExcelColumn(name="群组编号")
    private Integer extEventRoleID;
    /**
    * 分控制器硬件ID
    */
    @ApiModelProperty(value = "分控制器硬件ID", example = "1")
    @TableField(value = "ext_event_eub_dev_id")
    @ExcelColumn(name="分控制器硬件ID")
    private Integer extEventEubDevID;
    /**
    * 刷卡次数
    */
    @ApiModelProperty(value = "刷卡次数", example = "1")
    @ExcelColumn(name="刷卡次数")
    private Integer extEventEwipNum;
    /**
    * 门禁事件类型
    */
    @ApiModelProperty(value = "门禁事件类型", example = "1")
    @ExcelColumn(name="门禁事件类型")
    private Integer extEventType;
    /**
    * 多重认证序号
    */
    @ApiModelProperty(value = "多重认证序号", example = "1")
    @TableField(value = "ext_event_verify_id")
    @ExcelColumn(name="多重认证序号")
    private Long extEventVerifyID;
    /**
    * 白名单单号
    */
    @ApiModelProperty(value = "白名单单号")
    @TableField(value = "ext_event_white_list_no")
    @ExcelColumn(name="白名单单号")
    private Integer extEventWhiteListNo;
    /**
    * 事件上报驱动的时间
    */
    @ApiModelProperty(value = "事件上报驱动的时间")
    @ExcelColumn(name="事件上报驱动的时间")
    private String extReceiveTime;
    /**
    * 事件流水号，为0无效
    */
    @ApiModelProperty(value = "事件流水号，为0无效", example = "1")
    @ExcelColumn(name="事件流水号，为0无效")
    private Integer seq;
    /**
     * 用户类型，人员类型：0 未知，1 普通，2 来宾，3 黑名单，4 管理员
     */
    @ApiModelProperty(value = "用户类型，人员类型：0 未知，1 普通，2 来宾，3 黑名单，4 管理员", example = "1")
    @ExcelColumn(name="用户类型，人员类型：0 未知，1 普通，2 来宾，3 黑名单，4 管理员")
    private Integer userType;
    /**
     * 用户身份证地址
     */
    @ApiModelProperty(value = "身份证住址")
    @ExcelColumn(name="身份证住址")
    private String address;

    /**
     * 用户身份证出生日期
     */
    @ApiModelProperty(value = "身份证出生日期")
    @ExcelColumn(name="身份证出生日期")
    private String birth;

    /**
     * 用户身份证有效日期结束时间
     */
    @ApiModelProperty(value = "身份证有效日期结束时间")
    @ExcelColumn(name="身份证有效日期结束时间")
    private String endDate;

    /**
     * 用户身份证号
     */

    @ApiModelProperty(value = "身份证id")
    @ExcelColumn(name="身份证id")
    private String idNum;

    /**
     * 证件显示信息
     */

    @ApiModelProperty(value = "证件显示信息")
    @ExcelColumn(name="证件显示信息")
    private String idcardDecode;

    /**
     * 用户身份证发证机关
     */

    @ApiModelProperty(value = "身份证签发机关")
    @ExcelColumn(name="身份证签发机关")
    private String issuingAuthority;
    /**
     * 用户名称
     */
    @ApiModelProperty(value = "身份证姓名")
    @ExcelColumn(name="身份证姓名")
    private String name;
    /**
     * 用户性别	0-未知1-男 2-女
     */
    @ApiModelProperty(value = "身份证性别 0-未知1-男 2-女", example = "1")
    @ExcelColumn(name="身份证性别 0-未知1-男 2-女")
    private Integer sex;
    /**
     * 用户身份证有效日期开始时间
     */
    @ApiModelProperty(value = "身份证有效日期开始时间")
    @ExcelColumn(name="身份证有效日期开始时间")
    private String startDate;
    /**
     * 是否长期有效,0-否（有效截止日期有效）1-是（有效截止日期无效）
     */
    @ApiModelProperty(value = "是否长期有效,0-否（有效截止日期有效）1-是（有效截止日期无效）", example = "1")
    @ExcelColumn(name="是否长期有效,0-否（有效截止日期有效）1-是（有效截止日期无效）")
    private Integer termOfValidity;
    /**
     * 通道号
     */
    @ApiModelProperty(value = "通道号", example = "1")
    @ExcelColumn(name="通道号")
    private Integer accessChannel;
    /**
     * 通道进人数
     */
    @ApiModelProperty(value = "通道进人数", example = "1")
    @ExcelColumn(name="通道进人数")
    private Integer entryTimes;
    /**
     * 通道出人数
     */
    @ApiModelProperty(value = "通道出人数", example = "1")
    @ExcelColumn(name="通道出人数")
    private Integer exitTimes;
    /**
     * 通道总通行人数
     */
    @ApiModelProperty(value = "通道总通行人数", example = "1")
    @ExcelColumn(name="通道总通行人数")
    private Integer totalTimes;



    /**
     * Marked exist = false, so MyBatis-Plus leaves keyWords out of every generated insert, update
     * and select column list; it only travels with the object, for example in a request body bound
     * to this class. Its API description names a person's name or phone number as what it matches,
     * but nothing in this class applies it, so setting it changes no stored row. Lombok's
     * generated equals and hashCode still include it along with the other three non-column fields,
     * so two objects with identical columns but different keyWords compare unequal.
     */
    @ApiModelProperty(value = "关键字,姓名/手机号")
    @TableField(exist = false)
    private String keyWords;

    /**
     * personType is a String, unlike the persisted userType, which holds integer codes 0 to 4. The
     * two are separate fields with no conversion between them. Because this one is not a column, a
     * value set here is never written, and a row read back from the table leaves it null.
     */
    @ApiModelProperty(value = "人员类型")
    @TableField(exist = false)
    private String personType;

    /**
     * startTime is a non-column Date and must not be confused with startDate, the persisted String
     * holding the ID card's validity start. As with keyWords, it is excluded from generated SQL,
     * so any time-range filtering has to read it explicitly when building a query. Unlike
     * createDate it carries no JsonFormat pattern, so Jackson reads and writes it with the
     * application's configured date handling rather than yyyy-MM-dd, and a client must send it in
     * that form.
     */
    @ApiModelProperty(value = "开始时间")
    @TableField(exist = false)
    private Date startTime;

    /**
     * endTime pairs with startTime as the other bound of a time window and follows the same rules:
     * not stored, not selected, no JSON pattern. Nothing here checks that endTime is later than
     * startTime, or that either is set, so a null or reversed bound reaches any caller unchanged.
     * It is likewise distinct from endDate, the persisted ID card expiry string, whose meaning
     * depends on termOfValidity: when that flag is 1 the stored end date is declared not
     * applicable, and when it is 0 the end date holds.
     */
    @ApiModelProperty(value = "结束时间")
    @TableField(exist = false)
    private Date endTime;


}
