/*
 * Carries one parking-lot car event record as a plain mutable bean of private fields with a getter
 * and setter each, used as a response model whose JSON form is shaped by Jackson and whose API
 * docs come from Swagger annotations. Values are stored exactly as set, with no parsing, range
 * checks or links between fields, so numeric codes and time strings pass through untouched. The
 * equals, hashCode and toString methods each read every field through its getter in declaration
 * order, so all three must be kept in step whenever a field is added, removed or renamed.
 */
package com.evlavik.dao.admin.response;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The ApiModel and ApiModelProperty annotations only feed generated API documentation; nothing in
 * this class enforces the value lists written in their texts, so any integer or string can be
 * stored in a coded field.
 */
@ApiModel("停车场事件推送记录表")
public class CarEventDTO {
    /**
     * A freshly constructed object leaves this and every other field null, and equals treats two
     * nulls as matching, so two unsaved objects with the same remaining values compare equal even
     * though neither has an id.
     */
    @ApiModelProperty("主键")
    private Integer id;
    @ApiModelProperty("创建人编码")
    private Integer creator;
    /**
     * No JsonFormat is placed here, so createDate is written using the object mapper's default
     * Date handling, while editDate below uses a fixed day pattern; the two dates can therefore
     * appear in different shapes in the same JSON output.
     */
    @ApiModelProperty("创建时间")
    private Date createDate;
    @ApiModelProperty("更新人编码")
    private Integer editor;
    /**
     * The pattern keeps only year, month and day when writing JSON, so a Date set to mid-afternoon
     * is written as the bare day. No timezone attribute is given, so Jackson's configured default
     * zone decides which calendar day an instant falls on near midnight. The time of day remains
     * inside the Date and still counts in equals and hashCode.
     */
    @ApiModelProperty("更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date editDate;
    /**
     * This is an Integer rather than a boolean, so it has three states: null is distinct from 0 in
     * equals and hashCode, and unboxing a null value into an int throws NullPointerException.
     */
    @ApiModelProperty("是否删除0否 1是")
    private Integer isdeleted;
    @ApiModelProperty("备注")
    private String remark;
    /**
     * Equality is over all fields, not eventId alone: two reports sharing an eventId but differing
     * in status or any other field compare unequal, so both are kept in a HashSet and counted
     * separately.
     */
    @ApiModelProperty("事件唯一标识，同一事件若上报多次，则上报事件的eventId相同")
    private String eventId;
    @ApiModelProperty("事件源编号，物理设备是资源编号")
    private String srcIndex;
    @ApiModelProperty("事件源类型")
    private String srcType;
    @ApiModelProperty("事件源名称")
    private String srcName;
    @ApiModelProperty("事件类型")
    private Integer eventType;
    @ApiModelProperty("事件类型名称")
    private String eventTypeName;
    /**
     * The status code is stored as given with no check against the list in its annotation; callers
     * should compare it with equals or a null check, because unboxing a null status throws
     * NullPointerException.
     */
    @ApiModelProperty("事件状态,0-瞬时 1-开始2-停止4-事件联动结果更新5-事件图片异步上传")
    private Integer status;
    /**
     * timeout, happenTime and timestr are plain Strings that this class never parses, so equals
     * compares their exact text, and two strings naming the same instant in different notations
     * count as different values.
     */
    @ApiModelProperty("脉冲超时时间")
    private String timeout;
    @ApiModelProperty("事件发生时间（设备时间")
    private String happenTime;
    @ApiModelProperty("事件发生的事件源父设备")
    private String srcParentIndex;
    /**
     * Although described as a flag, alarmCar is a String, so checks must compare against the
     * string form of the flag; comparing the result of getAlarmCar with an Integer through equals
     * is always false.
     */
    @ApiModelProperty("是否黑名单标识（1-黑名单 0-非黑名单）")
    private String alarmCar;
    @ApiModelProperty("车辆属性名称")
    private String carAttributeName;
    /**
     * cardNo and the person fields that follow are ordinary Strings and Integers with no masking
     * in this class; toString prints each of them in full, so logging the whole object writes them
     * to the log.
     */
    @ApiModelProperty("卡号")
    private String cardNo;
    @ApiModelProperty("手机号")
    private String personPhone;
    @ApiModelProperty("人员类型")
    private Integer personType;
    @ApiModelProperty("人员身份证号")
    private String personIdcardDecode;
    @ApiModelProperty("人员组织公司")
    private String personCompanyName;
    @ApiModelProperty("姓名")
    private String personName;
    /**
     * eventCmd is an Integer code stored as set; no code here relates it to status or inoutType,
     * so any combination of the three can be held in one object.
     */
    @ApiModelProperty("事件号,1:压线事件2:上传图片3:入场4:出场5:车牌矫正6:图片重传")
    private Integer eventCmd;
    @ApiModelProperty("事件编号")
    private String eventIndex;                     //事件编号
    @ApiModelProperty("出入口编号")
    private String gateIndex;                      //出入口标识
    @ApiModelProperty("出入口名称")
    private String gateName;                       //出入口名称
    @ApiModelProperty("放行权限")
    private Integer releaseAuth;                   //放行权限
    @ApiModelProperty("放行原因")
    private Integer releaseReason;                 //放行原因
    @ApiModelProperty("放行结果")
    private Integer releaseResult;
    @ApiModelProperty("新体系放行结果")
    private Integer releaseResultEx;
    @ApiModelProperty("放行方式")
    private Integer releaseWay;
    @ApiModelProperty("进出场类型，0：进场，1：出场")
    private Integer inoutType; //进出场类型，0：进场，1：出场
    @ApiModelProperty("车牌号")
    private String plateNos;                       //车牌信息

    @ApiModelProperty("车辆主品牌")
    private Integer mainLogo;                      //车辆主品牌
    @ApiModelProperty("停车库编号")
    private String parkIndex;                      //停车场编号
    @ApiModelProperty("停车库名称")
    private String parkName;                       //停车场名称
    @ApiModelProperty("车牌颜色")
    private String plateColor;
    /**
     * plateBelieve is a BigDecimal, whose equals is scale-sensitive: values built as 0.9 and 0.90
     * compare unequal here and also hash differently, so two objects holding the same confidence
     * in different scales are distinct.
     */
    @ApiModelProperty("车牌置信度")
    private BigDecimal plateBelieve;               //车牌置信度
    @ApiModelProperty("车牌类型")
    private Integer plateType;                     //车牌类型
    @ApiModelProperty("车道编号")
    private String roadwayIndex;                   //车道编号
    @ApiModelProperty("车道名称")
    private String roadwayName;                    //车道名称
    @ApiModelProperty("车道类型 1：入场车道 2：出场不收费车道 3：出场缴费车道 4：中央缴费车道")
    private Integer roadwayType;                   //车道类型
    @ApiModelProperty("车辆子品牌")
    private Integer subLogo;                       //车辆子品牌
    @ApiModelProperty("子品牌年款")
    private Integer subModel;
    /**
     * timestr, like happenTime, is kept as raw text; the JsonFormat on editDate does not apply to
     * it, and no format is checked when it is set or serialized.
     */
    @ApiModelProperty("时间 ISO格式")
    private String timestr;

    @ApiModelProperty("车辆属性")
    private Integer vehicleClass;
    @ApiModelProperty("车辆颜色")
    private Integer vehicleColor;                  //车辆颜色
    @ApiModelProperty("车辆类型")
    private Integer vehicleType;                   //车辆类型
    /**
     * The picture fields and svrIndex are plain Strings with no URL or format checking; an empty
     * string and null are different values to equals and hashCode.
     */
    @ApiModelProperty("车辆图片")
    private String vehiclePicUrl;
    @ApiModelProperty("车牌图片")
    private String platePicUrl;
    @ApiModelProperty("图片服务器编号")
    private String svrIndex;

    /**
     * The no-argument constructor lets Jackson create an instance and then fill it through the
     * setters; if another constructor were added without keeping this one, that bean-style
     * deserialization would no longer be possible.
     */
    public CarEventDTO() {
    }

    /**
     * Getters return fields directly, and equals, hashCode and toString read values through these
     * getters rather than the fields, so a subclass that overrides a getter changes what those
     * three methods compare, hash and print.
     */
    public Integer getId() {
        return this.id;
    }

    public Integer getCreator() {
        return this.creator;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    public Integer getEditor() {
        return this.editor;
    }

    /**
     * The stored Date instance itself is returned, not a copy, so calling setTime on the result
     * changes this object and its hash code in place.
     */
    public Date getEditDate() {
        return this.editDate;
    }

    public Integer getIsdeleted() {
        return this.isdeleted;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getSrcIndex() {
        return this.srcIndex;
    }

    public String getSrcType() {
        return this.srcType;
    }

    public String getSrcName() {
        return this.srcName;
    }

    public Integer getEventType() {
        return this.eventType;
    }

    public String getEventTypeName() {
        return this.eventTypeName;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getTimeout() {
        return this.timeout;
    }

    public String getHappenTime() {
        return this.happenTime;
    }

    public String getSrcParentIndex() {
        return this.srcParentIndex;
    }

    public String getAlarmCar() {
        return this.alarmCar;
    }

    public String getCarAttributeName() {
        return this.carAttributeName;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public String getPersonPhone() {
        return this.personPhone;
    }

    public Integer getPersonType() {
        return this.personType;
    }

    public String getPersonIdcardDecode() {
        return this.personIdcardDecode;
    }

    public String getPersonCompanyName() {
        return this.personCompanyName;
    }

    public String getPersonName() {
        return this.personName;
    }

    /**
     * eventCmd is returned as a boxed Integer that may be null; a switch on it throws
     * NullPointerException when it is null.
     */
    public Integer getEventCmd() {
        return this.eventCmd;
    }

    public String getEventIndex() {
        return this.eventIndex;
    }

    public String getGateIndex() {
        return this.gateIndex;
    }

    public String getGateName() {
        return this.gateName;
    }

    public Integer getReleaseAuth() {
        return this.releaseAuth;
    }

    public Integer getReleaseReason() {
        return this.releaseReason;
    }

    public Integer getReleaseResult() {
        return this.releaseResult;
    }

    public Integer getReleaseResultEx() {
        return this.releaseResultEx;
    }

    public Integer getReleaseWay() {
        return this.releaseWay;
    }

    /**
     * The result may be null; compare with Integer.valueOf or Objects.equals rather than unboxing
     * to int.
     */
    public Integer getInoutType() {
        return this.inoutType;
    }

    public String getPlateNos() {
        return this.plateNos;
    }

    public Integer getMainLogo() {
        return this.mainLogo;
    }

    public String getParkIndex() {
        return this.parkIndex;
    }

    public String getParkName() {
        return this.parkName;
    }

    public String getPlateColor() {
        return this.plateColor;
    }

    /**
     * BigDecimal is immutable, so a caller cannot alter this object's value through the returned
     * reference; only setPlateBelieve replaces it.
     */
    public BigDecimal getPlateBelieve() {
        return this.plateBelieve;
    }

    public Integer getPlateType() {
        return this.plateType;
    }

    public String getRoadwayIndex() {
        return this.roadwayIndex;
    }

    public String getRoadwayName() {
        return this.roadwayName;
    }

    public Integer getRoadwayType() {
        return this.roadwayType;
    }

    public Integer getSubLogo() {
        return this.subLogo;
    }

    public Integer getSubModel() {
        return this.subModel;
    }

    public String getTimestr() {
        return this.timestr;
    }

    public Integer getVehicleClass() {
        return this.vehicleClass;
    }

    public Integer getVehicleColor() {
        return this.vehicleColor;
    }

    public Integer getVehicleType() {
        return this.vehicleType;
    }

    public String getVehiclePicUrl() {
        return this.vehiclePicUrl;
    }

    public String getPlatePicUrl() {
        return this.platePicUrl;
    }

    /**
     * svrIndex is returned as stored; there is no lookup or trimming on the way out.
     */
    public String getSvrIndex() {
        return this.svrIndex;
    }

    /**
     * Every setter assigns its argument with no checks, so null is accepted for any field and
     * simply overwrites the previous value.
     */
    public void setId(final Integer id) {
        this.id = id;
    }

    public void setCreator(final Integer creator) {
        this.creator = creator;
    }

    /**
     * The Date reference is stored as given, so later changes a caller makes to that same Date
     * show up here; if this object is a key in a hash-based collection, such a change or any
     * setter call moves its hash code and the entry can no longer be found.
     */
    public void setCreateDate(final Date createDate) {
        this.createDate = createDate;
    }

    public void setEditor(final Integer editor) {
        this.editor = editor;
    }

    /**
     * The time of day in the given Date is kept even though JSON output shows only the day, so two
     * objects whose editDate prints identically can still differ in equals.
     */
    public void setEditDate(final Date editDate) {
        this.editDate = editDate;
    }

    public void setIsdeleted(final Integer isdeleted) {
        this.isdeleted = isdeleted;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setEventId(final String eventId) {
        this.eventId = eventId;
    }

    public void setSrcIndex(final String srcIndex) {
        this.srcIndex = srcIndex;
    }

    public void setSrcType(final String srcType) {
        this.srcType = srcType;
    }

    public void setSrcName(final String srcName) {
        this.srcName = srcName;
    }

    public void setEventType(final Integer eventType) {
        this.eventType = eventType;
    }

    public void setEventTypeName(final String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setTimeout(final String timeout) {
        this.timeout = timeout;
    }

    public void setHappenTime(final String happenTime) {
        this.happenTime = happenTime;
    }

    public void setSrcParentIndex(final String srcParentIndex) {
        this.srcParentIndex = srcParentIndex;
    }

    /**
     * Passing a string with extra spaces or a different spelling of the flag is stored as is and
     * will not match the plain value in later equality checks.
     */
    public void setAlarmCar(final String alarmCar) {
        this.alarmCar = alarmCar;
    }

    public void setCarAttributeName(final String carAttributeName) {
        this.carAttributeName = carAttributeName;
    }

    public void setCardNo(final String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPersonPhone(final String personPhone) {
        this.personPhone = personPhone;
    }

    public void setPersonType(final Integer personType) {
        this.personType = personType;
    }

    public void setPersonIdcardDecode(final String personIdcardDecode) {
        this.personIdcardDecode = personIdcardDecode;
    }

    public void setPersonCompanyName(final String personCompanyName) {
        this.personCompanyName = personCompanyName;
    }

    public void setPersonName(final String personName) {
        this.personName = personName;
    }

    public void setEventCmd(final Integer eventCmd) {
        this.eventCmd = eventCmd;
    }

    public void setEventIndex(final String eventIndex) {
        this.eventIndex = eventIndex;
    }

    public void setGateIndex(final String gateIndex) {
        this.gateIndex = gateIndex;
    }

    public void setGateName(final String gateName) {
        this.gateName = gateName;
    }

    public void setReleaseAuth(final Integer releaseAuth) {
        this.releaseAuth = releaseAuth;
    }

    public void setReleaseReason(final Integer releaseReason) {
        this.releaseReason = releaseReason;
    }

    public void setReleaseResult(final Integer releaseResult) {
        this.releaseResult = releaseResult;
    }

    public void setReleaseResultEx(final Integer releaseResultEx) {
        this.releaseResultEx = releaseResultEx;
    }

    public void setReleaseWay(final Integer releaseWay) {
        this.releaseWay = releaseWay;
    }

    /**
     * Any Integer is accepted, including values outside the in/out codes in the annotation;
     * nothing downstream in this class rejects them.
     */
    public void setInoutType(final Integer inoutType) {
        this.inoutType = inoutType;
    }

    public void setPlateNos(final String plateNos) {
        this.plateNos = plateNos;
    }

    public void setMainLogo(final Integer mainLogo) {
        this.mainLogo = mainLogo;
    }

    public void setParkIndex(final String parkIndex) {
        this.parkIndex = parkIndex;
    }

    public void setParkName(final String parkName) {
        this.parkName = parkName;
    }

    public void setPlateColor(final String plateColor) {
        this.plateColor = plateColor;
    }

    /**
     * The scale of the argument is preserved: setting new BigDecimal("0.90") and setting
     * BigDecimal.valueOf(0.9) produce objects that are not equal to each other.
     */
    public void setPlateBelieve(final BigDecimal plateBelieve) {
        this.plateBelieve = plateBelieve;
    }

    public void setPlateType(final Integer plateType) {
        this.plateType = plateType;
    }

    public void setRoadwayIndex(final String roadwayIndex) {
        this.roadwayIndex = roadwayIndex;
    }

    public void setRoadwayName(final String roadwayName) {
        this.roadwayName = roadwayName;
    }

    public void setRoadwayType(final Integer roadwayType) {
        this.roadwayType = roadwayType;
    }

    public void setSubLogo(final Integer subLogo) {
        this.subLogo = subLogo;
    }

    public void setSubModel(final Integer subModel) {
        this.subModel = subModel;
    }

    public void setTimestr(final String timestr) {
        this.timestr = timestr;
    }

    public void setVehicleClass(final Integer vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public void setVehicleColor(final Integer vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehicleType(final Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehiclePicUrl(final String vehiclePicUrl) {
        this.vehiclePicUrl = vehiclePicUrl;
    }

    public void setPlatePicUrl(final String platePicUrl) {
        this.platePicUrl = platePicUrl;
    }

    /**
     * Last of the setters; a new field needs its own getter and setter here as well as entries in
     * equals, hashCode and toString.
     */
    public void setSvrIndex(final String svrIndex) {
        this.svrIndex = svrIndex;
    }

    /**
     * Equality is decided by an identity shortcut, a type check, a canEqual check for subclasses,
     * and then a null-safe comparison of every field in declaration order, returning false at the
     * first mismatch and true only if all fields match.
     */
    @Override
    public boolean equals(final Object o) {
        // Comparing an object with itself returns true at once, skipping the field-by-field
        // comparison.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without throwing, and
        // objects of unrelated types are rejected before any cast.
        if (!(o instanceof CarEventDTO)) return false;
        final CarEventDTO other = (CarEventDTO) o;
        // Asking the other object whether it accepts this one keeps equals symmetric: a subclass
        // that overrides canEqual to require its own type makes both base.equals(sub) and
        // sub.equals(base) false.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each field uses the same rule: both null counts as equal, exactly one null as unequal,
        // and otherwise the field's own equals decides, so a null id never throws here.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$creator = this.getCreator();
        final Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        // Date.equals compares millisecond instants, so two createDate values that differ only by
        // milliseconds make the objects unequal even when they print the same.
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate))
            return false;
        final Object this$editor = this.getEditor();
        final Object other$editor = other.getEditor();
        if (this$editor == null ? other$editor != null : !this$editor.equals(other$editor)) return false;
        final Object this$editDate = this.getEditDate();
        final Object other$editDate = other.getEditDate();
        if (this$editDate == null ? other$editDate != null : !this$editDate.equals(other$editDate)) return false;
        final Object this$isdeleted = this.getIsdeleted();
        final Object other$isdeleted = other.getIsdeleted();
        if (this$isdeleted == null ? other$isdeleted != null : !this$isdeleted.equals(other$isdeleted)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$eventId = this.getEventId();
        final Object other$eventId = other.getEventId();
        if (this$eventId == null ? other$eventId != null : !this$eventId.equals(other$eventId)) return false;
        final Object this$srcIndex = this.getSrcIndex();
        final Object other$srcIndex = other.getSrcIndex();
        if (this$srcIndex == null ? other$srcIndex != null : !this$srcIndex.equals(other$srcIndex)) return false;
        final Object this$srcType = this.getSrcType();
        final Object other$srcType = other.getSrcType();
        if (this$srcType == null ? other$srcType != null : !this$srcType.equals(other$srcType)) return false;
        final Object this$srcName = this.getSrcName();
        final Object other$srcName = other.getSrcName();
        if (this$srcName == null ? other$srcName != null : !this$srcName.equals(other$srcName)) return false;
        final Object this$eventType = this.getEventType();
        final Object other$eventType = other.getEventType();
        if (this$eventType == null ? other$eventType != null : !this$eventType.equals(other$eventType)) return false;
        final Object this$eventTypeName = this.getEventTypeName();
        final Object other$eventTypeName = other.getEventTypeName();
        if (this$eventTypeName == null ? other$eventTypeName != null : !this$eventTypeName.equals(other$eventTypeName))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$timeout = this.getTimeout();
        final Object other$timeout = other.getTimeout();
        if (this$timeout == null ? other$timeout != null : !this$timeout.equals(other$timeout)) return false;
        final Object this$happenTime = this.getHappenTime();
        final Object other$happenTime = other.getHappenTime();
        if (this$happenTime == null ? other$happenTime != null : !this$happenTime.equals(other$happenTime))
            return false;
        final Object this$srcParentIndex = this.getSrcParentIndex();
        final Object other$srcParentIndex = other.getSrcParentIndex();
        if (this$srcParentIndex == null ? other$srcParentIndex != null : !this$srcParentIndex.equals(other$srcParentIndex))
            return false;
        final Object this$alarmCar = this.getAlarmCar();
        final Object other$alarmCar = other.getAlarmCar();
        if (this$alarmCar == null ? other$alarmCar != null : !this$alarmCar.equals(other$alarmCar)) return false;
        final Object this$carAttributeName = this.getCarAttributeName();
        final Object other$carAttributeName = other.getCarAttributeName();
        if (this$carAttributeName == null ? other$carAttributeName != null : !this$carAttributeName.equals(other$carAttributeName))
            return false;
        final Object this$cardNo = this.getCardNo();
        final Object other$cardNo = other.getCardNo();
        if (this$cardNo == null ? other$cardNo != null : !this$cardNo.equals(other$cardNo)) return false;
        final Object this$personPhone = this.getPersonPhone();
        final Object other$personPhone = other.getPersonPhone();
        if (this$personPhone == null ? other$personPhone != null : !this$personPhone.equals(other$personPhone))
            return false;
        final Object this$personType = this.getPersonType();
        final Object other$personType = other.getPersonType();
        if (this$personType == null ? other$personType != null : !this$personType.equals(other$personType))
            return false;
        final Object this$personIdcardDecode = this.getPersonIdcardDecode();
        final Object other$personIdcardDecode = other.getPersonIdcardDecode();
        if (this$personIdcardDecode == null ? other$personIdcardDecode != null : !this$personIdcardDecode.equals(other$personIdcardDecode))
            return false;
        final Object this$personCompanyName = this.getPersonCompanyName();
        final Object other$personCompanyName = other.getPersonCompanyName();
        if (this$personCompanyName == null ? other$personCompanyName != null : !this$personCompanyName.equals(other$personCompanyName))
            return false;
        final Object this$personName = this.getPersonName();
        final Object other$personName = other.getPersonName();
        if (this$personName == null ? other$personName != null : !this$personName.equals(other$personName))
            return false;
        final Object this$eventCmd = this.getEventCmd();
        final Object other$eventCmd = other.getEventCmd();
        if (this$eventCmd == null ? other$eventCmd != null : !this$eventCmd.equals(other$eventCmd)) return false;
        final Object this$eventIndex = this.getEventIndex();
        final Object other$eventIndex = other.getEventIndex();
        if (this$eventIndex == null ? other$eventIndex != null : !this$eventIndex.equals(other$eventIndex))
            return false;
        final Object this$gateIndex = this.getGateIndex();
        final Object other$gateIndex = other.getGateIndex();
        if (this$gateIndex == null ? other$gateIndex != null : !this$gateIndex.equals(other$gateIndex)) return false;
        final Object this$gateName = this.getGateName();
        final Object other$gateName = other.getGateName();
        if (this$gateName == null ? other$gateName != null : !this$gateName.equals(other$gateName)) return false;
        final Object this$releaseAuth = this.getReleaseAuth();
        final Object other$releaseAuth = other.getReleaseAuth();
        if (this$releaseAuth == null ? other$releaseAuth != null : !this$releaseAuth.equals(other$releaseAuth))
            return false;
        final Object this$releaseReason = this.getReleaseReason();
        final Object other$releaseReason = other.getReleaseReason();
        if (this$releaseReason == null ? other$releaseReason != null : !this$releaseReason.equals(other$releaseReason))
            return false;
        final Object this$releaseResult = this.getReleaseResult();
        final Object other$releaseResult = other.getReleaseResult();
        if (this$releaseResult == null ? other$releaseResult != null : !this$releaseResult.equals(other$releaseResult))
            return false;
        final Object this$releaseResultEx = this.getReleaseResultEx();
        final Object other$releaseResultEx = other.getReleaseResultEx();
        if (this$releaseResultEx == null ? other$releaseResultEx != null : !this$releaseResultEx.equals(other$releaseResultEx))
            return false;
        final Object this$releaseWay = this.getReleaseWay();
        final Object other$releaseWay = other.getReleaseWay();
        if (this$releaseWay == null ? other$releaseWay != null : !this$releaseWay.equals(other$releaseWay))
            return false;
        final Object this$inoutType = this.getInoutType();
        final Object other$inoutType = other.getInoutType();
        if (this$inoutType == null ? other$inoutType != null : !this$inoutType.equals(other$inoutType)) return false;
        final Object this$plateNos = this.getPlateNos();
        final Object other$plateNos = other.getPlateNos();
        if (this$plateNos == null ? other$plateNos != null : !this$plateNos.equals(other$plateNos)) return false;
        final Object this$mainLogo = this.getMainLogo();
        final Object other$mainLogo = other.getMainLogo();
        if (this$mainLogo == null ? other$mainLogo != null : !this$mainLogo.equals(other$mainLogo)) return false;
        final Object this$parkIndex = this.getParkIndex();
        final Object other$parkIndex = other.getParkIndex();
        if (this$parkIndex == null ? other$parkIndex != null : !this$parkIndex.equals(other$parkIndex)) return false;
        final Object this$parkName = this.getParkName();
        final Object other$parkName = other.getParkName();
        if (this$parkName == null ? other$parkName != null : !this$parkName.equals(other$parkName)) return false;
        final Object this$plateColor = this.getPlateColor();
        final Object other$plateColor = other.getPlateColor();
        if (this$plateColor == null ? other$plateColor != null : !this$plateColor.equals(other$plateColor))
            return false;
        final Object this$plateBelieve = this.getPlateBelieve();
        final Object other$plateBelieve = other.getPlateBelieve();
        // BigDecimal equality depends on scale, so 1.0 and 1.00 fail here; hashCode uses the
        // BigDecimal hash too, so the two methods stay consistent.
        if (this$plateBelieve == null ? other$plateBelieve != null : !this$plateBelieve.equals(other$plateBelieve))
            return false;
        final Object this$plateType = this.getPlateType();
        final Object other$plateType = other.getPlateType();
        if (this$plateType == null ? other$plateType != null : !this$plateType.equals(other$plateType)) return false;
        final Object this$roadwayIndex = this.getRoadwayIndex();
        final Object other$roadwayIndex = other.getRoadwayIndex();
        if (this$roadwayIndex == null ? other$roadwayIndex != null : !this$roadwayIndex.equals(other$roadwayIndex))
            return false;
        final Object this$roadwayName = this.getRoadwayName();
        final Object other$roadwayName = other.getRoadwayName();
        if (this$roadwayName == null ? other$roadwayName != null : !this$roadwayName.equals(other$roadwayName))
            return false;
        final Object this$roadwayType = this.getRoadwayType();
        final Object other$roadwayType = other.getRoadwayType();
        if (this$roadwayType == null ? other$roadwayType != null : !this$roadwayType.equals(other$roadwayType))
            return false;
        final Object this$subLogo = this.getSubLogo();
        final Object other$subLogo = other.getSubLogo();
        if (this$subLogo == null ? other$subLogo != null : !this$subLogo.equals(other$subLogo)) return false;
        final Object this$subModel = this.getSubModel();
        final Object other$subModel = other.getSubModel();
        if (this$subModel == null ? other$subModel != null : !this$subModel.equals(other$subModel)) return false;
        final Object this$timestr = this.getTimestr();
        final Object other$timestr = other.getTimestr();
        if (this$timestr == null ? other$timestr != null : !this$timestr.equals(other$timestr)) return false;
        final Object this$vehicleClass = this.getVehicleClass();
        final Object other$vehicleClass = other.getVehicleClass();
        if (this$vehicleClass == null ? other$vehicleClass != null : !this$vehicleClass.equals(other$vehicleClass))
            return false;
        final Object this$vehicleColor = this.getVehicleColor();
        final Object other$vehicleColor = other.getVehicleColor();
        if (this$vehicleColor == null ? other$vehicleColor != null : !this$vehicleColor.equals(other$vehicleColor))
            return false;
        final Object this$vehicleType = this.getVehicleType();
        final Object other$vehicleType = other.getVehicleType();
        if (this$vehicleType == null ? other$vehicleType != null : !this$vehicleType.equals(other$vehicleType))
            return false;
        final Object this$vehiclePicUrl = this.getVehiclePicUrl();
        final Object other$vehiclePicUrl = other.getVehiclePicUrl();
        if (this$vehiclePicUrl == null ? other$vehiclePicUrl != null : !this$vehiclePicUrl.equals(other$vehiclePicUrl))
            return false;
        final Object this$platePicUrl = this.getPlatePicUrl();
        final Object other$platePicUrl = other.getPlatePicUrl();
        if (this$platePicUrl == null ? other$platePicUrl != null : !this$platePicUrl.equals(other$platePicUrl))
            return false;
        final Object this$svrIndex = this.getSvrIndex();
        final Object other$svrIndex = other.getSvrIndex();
        if (this$svrIndex == null ? other$svrIndex != null : !this$svrIndex.equals(other$svrIndex)) return false;
        // Reaching this line means every compared field matched; a field left out of this chain
        // would let objects differing only in that field compare equal.
        return true;
    }

    /**
     * A subclass that adds its own state should override this to accept only its own type, so that
     * equals stays symmetric across the hierarchy.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CarEventDTO;
    }

    /**
     * The hash folds every field's hash into a running int in the same order that equals compares
     * them, so objects that are equal always produce the same hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Worked start: with id 1 the first step gives 1*59+1 = 60; if creator is null the next
        // step gives 60*59+43 = 3583, and so on for each remaining field.
        int result = 1;
        final Object $id = this.getId();
        // A null field contributes 43 instead of 0, so a null field and a field whose hash is 0
        // still shift the result differently.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        final Object $createDate = this.getCreateDate();
        result = result * PRIME + ($createDate == null ? 43 : $createDate.hashCode());
        final Object $editor = this.getEditor();
        result = result * PRIME + ($editor == null ? 43 : $editor.hashCode());
        final Object $editDate = this.getEditDate();
        result = result * PRIME + ($editDate == null ? 43 : $editDate.hashCode());
        final Object $isdeleted = this.getIsdeleted();
        result = result * PRIME + ($isdeleted == null ? 43 : $isdeleted.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $eventId = this.getEventId();
        result = result * PRIME + ($eventId == null ? 43 : $eventId.hashCode());
        final Object $srcIndex = this.getSrcIndex();
        result = result * PRIME + ($srcIndex == null ? 43 : $srcIndex.hashCode());
        final Object $srcType = this.getSrcType();
        result = result * PRIME + ($srcType == null ? 43 : $srcType.hashCode());
        final Object $srcName = this.getSrcName();
        result = result * PRIME + ($srcName == null ? 43 : $srcName.hashCode());
        final Object $eventType = this.getEventType();
        result = result * PRIME + ($eventType == null ? 43 : $eventType.hashCode());
        final Object $eventTypeName = this.getEventTypeName();
        result = result * PRIME + ($eventTypeName == null ? 43 : $eventTypeName.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $timeout = this.getTimeout();
        result = result * PRIME + ($timeout == null ? 43 : $timeout.hashCode());
        final Object $happenTime = this.getHappenTime();
        result = result * PRIME + ($happenTime == null ? 43 : $happenTime.hashCode());
        final Object $srcParentIndex = this.getSrcParentIndex();
        result = result * PRIME + ($srcParentIndex == null ? 43 : $srcParentIndex.hashCode());
        final Object $alarmCar = this.getAlarmCar();
        result = result * PRIME + ($alarmCar == null ? 43 : $alarmCar.hashCode());
        final Object $carAttributeName = this.getCarAttributeName();
        result = result * PRIME + ($carAttributeName == null ? 43 : $carAttributeName.hashCode());
        final Object $cardNo = this.getCardNo();
        result = result * PRIME + ($cardNo == null ? 43 : $cardNo.hashCode());
        final Object $personPhone = this.getPersonPhone();
        result = result * PRIME + ($personPhone == null ? 43 : $personPhone.hashCode());
        final Object $personType = this.getPersonType();
        result = result * PRIME + ($personType == null ? 43 : $personType.hashCode());
        final Object $personIdcardDecode = this.getPersonIdcardDecode();
        result = result * PRIME + ($personIdcardDecode == null ? 43 : $personIdcardDecode.hashCode());
        final Object $personCompanyName = this.getPersonCompanyName();
        result = result * PRIME + ($personCompanyName == null ? 43 : $personCompanyName.hashCode());
        final Object $personName = this.getPersonName();
        result = result * PRIME + ($personName == null ? 43 : $personName.hashCode());
        final Object $eventCmd = this.getEventCmd();
        result = result * PRIME + ($eventCmd == null ? 43 : $eventCmd.hashCode());
        final Object $eventIndex = this.getEventIndex();
        result = result * PRIME + ($eventIndex == null ? 43 : $eventIndex.hashCode());
        final Object $gateIndex = this.getGateIndex();
        result = result * PRIME + ($gateIndex == null ? 43 : $gateIndex.hashCode());
        final Object $gateName = this.getGateName();
        result = result * PRIME + ($gateName == null ? 43 : $gateName.hashCode());
        final Object $releaseAuth = this.getReleaseAuth();
        result = result * PRIME + ($releaseAuth == null ? 43 : $releaseAuth.hashCode());
        final Object $releaseReason = this.getReleaseReason();
        result = result * PRIME + ($releaseReason == null ? 43 : $releaseReason.hashCode());
        final Object $releaseResult = this.getReleaseResult();
        result = result * PRIME + ($releaseResult == null ? 43 : $releaseResult.hashCode());
        final Object $releaseResultEx = this.getReleaseResultEx();
        result = result * PRIME + ($releaseResultEx == null ? 43 : $releaseResultEx.hashCode());
        final Object $releaseWay = this.getReleaseWay();
        result = result * PRIME + ($releaseWay == null ? 43 : $releaseWay.hashCode());
        final Object $inoutType = this.getInoutType();
        result = result * PRIME + ($inoutType == null ? 43 : $inoutType.hashCode());
        final Object $plateNos = this.getPlateNos();
        result = result * PRIME + ($plateNos == null ? 43 : $plateNos.hashCode());
        final Object $mainLogo = this.getMainLogo();
        result = result * PRIME + ($mainLogo == null ? 43 : $mainLogo.hashCode());
        final Object $parkIndex = this.getParkIndex();
        result = result * PRIME + ($parkIndex == null ? 43 : $parkIndex.hashCode());
        final Object $parkName = this.getParkName();
        result = result * PRIME + ($parkName == null ? 43 : $parkName.hashCode());
        final Object $plateColor = this.getPlateColor();
        result = result * PRIME + ($plateColor == null ? 43 : $plateColor.hashCode());
        final Object $plateBelieve = this.getPlateBelieve();
        result = result * PRIME + ($plateBelieve == null ? 43 : $plateBelieve.hashCode());
        final Object $plateType = this.getPlateType();
        result = result * PRIME + ($plateType == null ? 43 : $plateType.hashCode());
        final Object $roadwayIndex = this.getRoadwayIndex();
        result = result * PRIME + ($roadwayIndex == null ? 43 : $roadwayIndex.hashCode());
        final Object $roadwayName = this.getRoadwayName();
        result = result * PRIME + ($roadwayName == null ? 43 : $roadwayName.hashCode());
        final Object $roadwayType = this.getRoadwayType();
        result = result * PRIME + ($roadwayType == null ? 43 : $roadwayType.hashCode());
        final Object $subLogo = this.getSubLogo();
        result = result * PRIME + ($subLogo == null ? 43 : $subLogo.hashCode());
        final Object $subModel = this.getSubModel();
        result = result * PRIME + ($subModel == null ? 43 : $subModel.hashCode());
        final Object $timestr = this.getTimestr();
        result = result * PRIME + ($timestr == null ? 43 : $timestr.hashCode());
        final Object $vehicleClass = this.getVehicleClass();
        result = result * PRIME + ($vehicleClass == null ? 43 : $vehicleClass.hashCode());
        final Object $vehicleColor = this.getVehicleColor();
        result = result * PRIME + ($vehicleColor == null ? 43 : $vehicleColor.hashCode());
        final Object $vehicleType = this.getVehicleType();
        result = result * PRIME + ($vehicleType == null ? 43 : $vehicleType.hashCode());
        final Object $vehiclePicUrl = this.getVehiclePicUrl();
        result = result * PRIME + ($vehiclePicUrl == null ? 43 : $vehiclePicUrl.hashCode());
        final Object $platePicUrl = this.getPlatePicUrl();
        result = result * PRIME + ($platePicUrl == null ? 43 : $platePicUrl.hashCode());
        final Object $svrIndex = this.getSvrIndex();
        // With this many fields the multiplications overflow int long before the end; Java wraps
        // silently, which is acceptable for a hash but means the result has no meaning beyond
        // bucketing.
        result = result * PRIME + ($svrIndex == null ? 43 : $svrIndex.hashCode());
        // The value changes whenever any field changes, so an object must not be modified while it
        // is stored in a hash-based set or used as a map key.
        return result;
    }

    /**
     * The text starts with the class name and lists every field as name=value in declaration
     * order, built fresh on each call.
     */
    @Override
    public String toString() {
        // Null fields print as the word null, dates use Date.toString rather than the JsonFormat
        // pattern, and personal fields such as personPhone and personIdcardDecode are included in
        // full.
        return "CarEventDTO(id=" + this.getId() + ", creator=" + this.getCreator() + ", createDate=" + this.getCreateDate() + ", editor=" + this.getEditor() + ", editDate=" + this.getEditDate() + ", isdeleted=" + this.getIsdeleted() + ", remark=" + this.getRemark() + ", eventId=" + this.getEventId() + ", srcIndex=" + this.getSrcIndex() + ", srcType=" + this.getSrcType() + ", srcName=" + this.getSrcName() + ", eventType=" + this.getEventType() + ", eventTypeName=" + this.getEventTypeName() + ", status=" + this.getStatus() + ", timeout=" + this.getTimeout() + ", happenTime=" + this.getHappenTime() + ", srcParentIndex=" + this.getSrcParentIndex() + ", alarmCar=" + this.getAlarmCar() + ", carAttributeName=" + this.getCarAttributeName() + ", cardNo=" + this.getCardNo() + ", personPhone=" + this.getPersonPhone() + ", personType=" + this.getPersonType() + ", personIdcardDecode=" + this.getPersonIdcardDecode() + ", personCompanyName=" + this.getPersonCompanyName() + ", personName=" + this.getPersonName() + ", eventCmd=" + this.getEventCmd() + ", eventIndex=" + this.getEventIndex() + ", gateIndex=" + this.getGateIndex() + ", gateName=" + this.getGateName() + ", releaseAuth=" + this.getReleaseAuth() + ", releaseReason=" + this.getReleaseReason() + ", releaseResult=" + this.getReleaseResult() + ", releaseResultEx=" + this.getReleaseResultEx() + ", releaseWay=" + this.getReleaseWay() + ", inoutType=" + this.getInoutType() + ", plateNos=" + this.getPlateNos() + ", mainLogo=" + this.getMainLogo() + ", parkIndex=" + this.getParkIndex() + ", parkName=" + this.getParkName() + ", plateColor=" + this.getPlateColor() + ", plateBelieve=" + this.getPlateBelieve() + ", plateType=" + this.getPlateType() + ", roadwayIndex=" + this.getRoadwayIndex() + ", roadwayName=" + this.getRoadwayName() + ", roadwayType=" + this.getRoadwayType() + ", subLogo=" + this.getSubLogo() + ", subModel=" + this.getSubModel() + ", timestr=" + this.getTimestr() + ", vehicleClass=" + this.getVehicleClass() + ", vehicleColor=" + this.getVehicleColor() + ", vehicleType=" + this.getVehicleType() + ", vehiclePicUrl=" + this.getVehiclePicUrl() + ", platePicUrl=" + this.getPlatePicUrl() + ", svrIndex=" + this.getSvrIndex() + ")";
    }
}
