/*
 * Maps one row of the car_event table, a parking-lot event record, to a MyBatis-Plus entity whose
 * accessors, toString, equals and hashCode are generated by Lombok. The same fields are described
 * for Swagger and labelled through ExcelColumn. Fields marked TableField(exist = false) travel
 * only in memory and are left out of the SQL that MyBatis-Plus builds. Equality compares every
 * field, column or not, because callSuper is false and no field is excluded.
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
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 停车场事件推送记录表
 * </p>
 *
 */
@ApiModel("停车场事件推送记录表")
@TableName("`car_event`")
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class CarEvent {

    /**
     * The database generates the key on insert (IdType.AUTO), so id stays null on a new object
     * until MyBatis-Plus writes the generated value back after the insert.
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键" ,example = "1")
    @ExcelColumn(name = "主键")
    private Integer id;

    @ApiModelProperty(value = "创建人编码" ,example = "1")
    @ExcelColumn(name = "创建人编码")
    private Integer creator;

    /**
     * The JSON pattern keeps only the day. A createDate of 14:30 is sent as just its date, and
     * when read back from JSON it becomes the start of that day. The full time survives only in
     * the Java object and the column.
     */
    @ApiModelProperty(value = "创建时间" )
    @ExcelColumn(name = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date createDate;

    @ApiModelProperty(value = "更新人编码" ,example = "1")
    @ExcelColumn(name = "更新人编码")
    private Integer editor;

    /**
     * Uses the same day-only JSON format as createDate, so it loses the time of day in the same
     * way on a JSON round trip.
     */
    @ApiModelProperty(value = "更新时间" )
    @ExcelColumn(name = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date editDate;

    /**
     * This is a plain integer column; nothing in this class limits it to 0 or 1 or filters out
     * rows where it is 1.
     */
    @ApiModelProperty(value = "是否删除0否 1是" ,example = "1")
    @ExcelColumn(name = "是否删除0否 1是")
    private Integer isdeleted;

    @ApiModelProperty(value = "备注" )
    @ExcelColumn(name = "备注")
    private String remark;

    /**
     * This value is not unique per row. Repeated reports of one event share it, so a lookup by
     * eventId can match several stored records.
     */
    @ApiModelProperty(value = "事件唯一标识，同一事件若上报多次，则上报事件的eventId相同" )
    @ExcelColumn(name = "事件唯一标识，同一事件若上报多次，则上报事件的eventId相同")
    private String eventId;

    @ApiModelProperty(value = "事件源编号，物理设备是资源编号" )
    @ExcelColumn(name = "事件源编号，物理设备是资源编号")
    private String srcIndex;

    @ApiModelProperty(value = "事件源类型" )
    @ExcelColumn(name = "事件源类型")
    private String srcType;

    @ApiModelProperty(value = "事件源名称" )
    @ExcelColumn(name = "事件源名称")
    private String srcName;

    @ApiModelProperty(value = "事件类型" )
    @ExcelColumn(name = "事件类型")
    private Integer eventType;

    /**
     * This is not a column, so MyBatis-Plus neither writes nor reads it. It is null on loaded rows
     * unless other code sets it, and it has no ExcelColumn label.
     */
    @ApiModelProperty(value = "事件类型名称" )
    @TableField(exist = false)
    private String eventTypeName;

    /**
     * The codes are kept as raw integers, and any Integer value is accepted without a check
     * against the listed states.
     */
    @ApiModelProperty(value = "事件状态,0-瞬时 1-开始2-停止4-事件联动结果更新5-事件图片异步上传" ,example = "1")
    @ExcelColumn(name = "事件状态,0-瞬时 1-开始2-停止4-事件联动结果更新5-事件图片异步上传")
    private Integer status;

    @ApiModelProperty(value = "脉冲超时时间" )
    @ExcelColumn(name = "脉冲超时时间")
    private Integer timeout;

    /**
     * The time is held as text rather than Date, so no format is enforced or converted when it is
     * stored or serialized.
     */
    @ApiModelProperty(value = "事件发生时间（设备时间" )
    @ExcelColumn(name = "事件发生时间（设备时间")
    private String happenTime;

    @ApiModelProperty(value = "事件发生的事件源父设备" )
    @ExcelColumn(name = "事件发生的事件源父设备")
    private String srcParentIndex;

    /**
     * The flag is a String, so checks must compare against "1" or "0" as text, not as numbers.
     */
    @ApiModelProperty(value = "是否黑名单标识（1-黑名单 0-非黑名单）" )
    @ExcelColumn(name = "是否黑名单标识（1-黑名单 0-非黑名单）")
    private String alarmCar;

    @ApiModelProperty(value = "车辆属性名称" )
    @ExcelColumn(name = "车辆属性名称")
    private String carAttributeName;

    @ApiModelProperty(value = "卡号" )
    @ExcelColumn(name = "卡号")
    private String cardNo;

    @ApiModelProperty(value = "事件号,1:压线事件2:上传图片3:入场4:出场5:车牌矫正6:图片重传" ,example = "1")
    @ExcelColumn(name = "事件号,1:压线事件2:上传图片3:入场4:出场5:车牌矫正6:图片重传")
    private Integer eventCmd;

    @ApiModelProperty(value = "事件编号" )
    @ExcelColumn(name = "事件编号")
    private String eventIndex;

    @ApiModelProperty(value = "出入口编号" )
    @ExcelColumn(name = "出入口编号")
    private String gateIndex;

    @ApiModelProperty(value = "出入口名称" )
    @ExcelColumn(name = "出入口名称")
    private String gateName;

    @ApiModelProperty(value = "放行权限" ,example = "1")
    @ExcelColumn(name = "放行权限")
    private Integer releaseAuth;

    @ApiModelProperty(value = "放行原因" ,example = "1")
    @ExcelColumn(name = "放行原因")
    private Integer releaseReason;

    @ApiModelProperty(value = "放行结果" ,example = "1")
    @ExcelColumn(name = "放行结果")
    private Integer releaseResult;

    @ApiModelProperty(value = "新体系放行结果" ,example = "1")
    @ExcelColumn(name = "新体系放行结果")
    private Integer releaseResultEx;

    @ApiModelProperty(value = "放行方式" ,example = "1")
    @ExcelColumn(name = "放行方式")
    private Integer releaseWay;

    @ApiModelProperty(value = "进出场类型，0：进场，1：出场\t" ,example = "1")
    @ExcelColumn(name = "进出场类型，0：进场，1：出场\t")
    private Integer inoutType;

    @ApiModelProperty(value = "车牌号" )
    @ExcelColumn(name = "车牌号")
    private String plateNos;

    @ApiModelProperty(value = "车辆主品牌" ,example = "1")
    @ExcelColumn(name = "车辆主品牌")
    private Integer mainLogo;

    @ApiModelProperty(value = "停车库编号" )
    @ExcelColumn(name = "停车库编号")
    private String parkIndex;

    @ApiModelProperty(value = "停车库名称\t" )
    @ExcelColumn(name = "停车库名称\t")
    private String parkName;

    @ApiModelProperty(value = "车牌颜色" )
    @ExcelColumn(name = "车牌颜色")
    private Integer plateColor;

    /**
     * BigDecimal keeps the confidence value exactly as it was set, with no binary floating-point
     * rounding.
     */
    @ApiModelProperty(value = "车牌置信度" ,example = "1")
    @ExcelColumn(name = "车牌置信度")
    private BigDecimal plateBelieve;

    @ApiModelProperty(value = "车牌类型\t" ,example = "1")
    @ExcelColumn(name = "车牌类型\t")
    private Integer plateType;

    @ApiModelProperty(value = "车道编号\t" )
    @ExcelColumn(name = "车道编号\t")
    private String roadwayIndex;

    @ApiModelProperty(value = "车道名称" )
    @ExcelColumn(name = "车道名称")
    private String roadwayName;

    @ApiModelProperty(value = "车道类型 1：入场车道 2：出场不收费车道 3：出场缴费车道 4：中央缴费车道\t" ,example = "1")
    @ExcelColumn(name = "车道类型 1：入场车道 2：出场不收费车道 3：出场缴费车道 4：中央缴费车道\t")
    private Integer roadwayType;

    @ApiModelProperty(value = "车辆子品牌" ,example = "1")
    @ExcelColumn(name = "车辆子品牌")
    private Integer subLogo;

    @ApiModelProperty(value = "子品牌年款\t" ,example = "1")
    @ExcelColumn(name = "子品牌年款\t")
    private Integer subModel;

    /**
     * Like happenTime, this is free text, so the ISO form is not checked or parsed here.
     */
    @ApiModelProperty(value = "时间 ISO格式" )
    @ExcelColumn(name = "时间 ISO格式")
    private String timestr;

    @ApiModelProperty(value = "车辆属性\t" ,example = "1")
    @ExcelColumn(name = "车辆属性\t")
    private Integer vehicleClass;

    @ApiModelProperty(value = "车辆颜色" ,example = "1")
    @ExcelColumn(name = "车辆颜色")
    private Integer vehicleColor;

    @ApiModelProperty(value = "车辆类型" ,example = "1")
    @ExcelColumn(name = "车辆类型")
    private Integer vehicleType;

    @ApiModelProperty(value = "车辆图片" )
    @ExcelColumn(name = "车辆图片")
    private String vehiclePicUrl;

    @ApiModelProperty(value = "车牌图片" )
    @ExcelColumn(name = "车牌图片")
    private String platePicUrl;

    @ApiModelProperty(value = "图片服务器编号\t" )
    @ExcelColumn(name = "图片服务器编号\t")
    private String svrIndex;


    /**
     * None of the fields from here to the end is a column. They ride along on the object, carry no
     * ExcelColumn label, and still count in equals and hashCode.
     */
    @ApiModelProperty(value = "姓名/手机号" )
    @TableField(exist = false)
    private String keyWords;
    @ApiModelProperty(value = "公司/部门名称" )
    @TableField(exist = false)
    private String companyName;
    @ApiModelProperty(value = "人员类型" )
    @TableField(exist = false)
    private String memberType;
    /**
     * Unlike createDate and editDate, startTime and endTime carry no JsonFormat. Jackson therefore
     * writes them in the ObjectMapper's default Date form, which keeps the time of day.
     */
    @ApiModelProperty(value = "开始时间" )
    @TableField(exist = false)
    private Date startTime;
    @ApiModelProperty(value = "结束时间" )
    @TableField(exist = false)
    private Date endTime;
}
