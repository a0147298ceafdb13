/*
 * Holds one vehicle event as nine strings plus an Integer entry/exit flag. Swagger annotations
 * describe each field for API documentation, and each field also carries an ExcelColumn name.
 * Callers fill it through the setters and read it through the getters. No setter checks or
 * converts its argument, so null and empty values pass through unchanged. equals, hashCode and
 * toString all read the same ten fields through their getters in declared order, so a field added
 * to the class has to be added to all three to keep equal objects hashing alike.
 */
package com.evlavik.dao.system.vo;

import com.evlavik.core.annotation.excel.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The ApiModel title is the label under which Swagger documentation lists this type.
 */
@ApiModel("车辆事件视图")
public class CarEventVo {

    /**
     * Held as one String with no format check, so equals compares it as exact, case-sensitive
     * text.
     */
    @ApiModelProperty("车牌号")
    @ExcelColumn(name = "车牌号")
    private String plateNos;

    /**
     * The Swagger label and the Excel column name differ here, so API documentation and the Excel
     * column show different headings for the same value.
     */
    @ApiModelProperty("人员类型")
    @ExcelColumn(name = "归属用户类型")
    private String typeName;

    @ApiModelProperty("姓名")
    @ExcelColumn(name = "姓名")
    private String personName;


    @ApiModelProperty("手机号")
    @ExcelColumn(name = "手机号")
    private String personPhone;

    @ApiModelProperty("人员组织公司")
    @ExcelColumn(name = "公司/部门")
    private String personCompanyName;

    @ApiModelProperty("停车库名称")
    @ExcelColumn(name = "停车库名称")
    private String parkName;

    @ApiModelProperty("出入口名称")
    @ExcelColumn(name = "出入口名称")
    private String gateName;

    @ApiModelProperty("事件类型名称")
    @ExcelColumn(name = "事件类型")
    private String eventTypeName;

    /**
     * The Swagger description gives 0 for entry and 1 for exit. The setter accepts any Integer
     * including null, and nothing in this class maps the number to a text label.
     */
    @ApiModelProperty(value="进出场类型，0：进场，1：出场\t",example = "1")
    @ExcelColumn(name = "出入类型")
    private Integer inoutType;


    /**
     * Kept as a String rather than a date type, so two renderings of the same instant in different
     * formats are unequal.
     */
    @ApiModelProperty("事件发生时间（设备时间")
    @ExcelColumn(name = "事件时间")
    private String happenTime;

    public String getPlateNos() {
        return plateNos;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public String getPersonCompanyName() {
        return personCompanyName;
    }

    public String getParkName() {
        return parkName;
    }

    public String getGateName() {
        return gateName;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public Integer getInoutType() {
        return inoutType;
    }

    public String getHappenTime() {
        return happenTime;
    }

    /**
     * Setters store the argument without trimming or null checks, and equals and hashCode see the
     * new value at once. Changing a field of an instance already held in a HashSet, or used as a
     * HashMap key, leaves it in the wrong bucket.
     */
    public void setPlateNos(final String plateNos) {
        this.plateNos = plateNos;
    }

    public void setTypeName(final String typeName) {
        this.typeName = typeName;
    }

    public void setPersonName(final String personName) {
        this.personName = personName;
    }

    public void setPersonPhone(final String personPhone) {
        this.personPhone = personPhone;
    }

    public void setPersonCompanyName(final String personCompanyName) {
        this.personCompanyName = personCompanyName;
    }

    public void setParkName(final String parkName) {
        this.parkName = parkName;
    }

    public void setGateName(final String gateName) {
        this.gateName = gateName;
    }

    public void setEventTypeName(final String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public void setInoutType(final Integer inoutType) {
        this.inoutType = inoutType;
    }

    public void setHappenTime(final String happenTime) {
        this.happenTime = happenTime;
    }

    /**
     * Compares field by field in declared order and returns false at the first mismatch. Two nulls
     * count as equal and null against non-null as unequal, so null fields never cause an
     * exception.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CarEventVo)) return false;
        final CarEventVo other = (CarEventVo) o;
        // Asking the other object's canEqual keeps the relation symmetric if a subclass overrides
        // canEqual to reject plain CarEventVo instances.
        if (!other.canEqual(this)) return false;
        final Object this$plateNos = this.getPlateNos();
        final Object other$plateNos = other.getPlateNos();
        if (this$plateNos == null ? other$plateNos != null : !this$plateNos.equals(other$plateNos)) return false;
        final Object this$typeName = this.getTypeName();
        final Object other$typeName = other.getTypeName();
        if (this$typeName == null ? other$typeName != null : !this$typeName.equals(other$typeName)) return false;
        final Object this$personName = this.getPersonName();
        final Object other$personName = other.getPersonName();
        if (this$personName == null ? other$personName != null : !this$personName.equals(other$personName)) return false;
        final Object this$personPhone = this.getPersonPhone();
        final Object other$personPhone = other.getPersonPhone();
        if (this$personPhone == null ? other$personPhone != null : !this$personPhone.equals(other$personPhone))
            return false;
        final Object this$personCompanyName = this.getPersonCompanyName();
        final Object other$personCompanyName = other.getPersonCompanyName();
        if (this$personCompanyName == null ? other$personCompanyName != null : !this$personCompanyName.equals(other$personCompanyName))
            return false;
        final Object this$parkName = this.getParkName();
        final Object other$parkName = other.getParkName();
        if (this$parkName == null ? other$parkName != null : !this$parkName.equals(other$parkName)) return false;
        final Object this$gateName = this.getGateName();
        final Object other$gateName = other.getGateName();
        if (this$gateName == null ? other$gateName != null : !this$gateName.equals(other$gateName)) return false;
        final Object this$eventTypeName = this.getEventTypeName();
        final Object other$eventTypeName = other.getEventTypeName();
        if (this$eventTypeName == null ? other$eventTypeName != null : !this$eventTypeName.equals(other$eventTypeName))
            return false;
        final Object this$inoutType = this.getInoutType();
        final Object other$inoutType = other.getInoutType();
        if (this$inoutType == null ? other$inoutType != null : !this$inoutType.equals(other$inoutType)) return false;
        final Object this$happenTime = this.getHappenTime();
        final Object other$happenTime = other.getHappenTime();
        if (this$happenTime == null ? other$happenTime != null : !this$happenTime.equals(other$happenTime))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this, so that comparing it with a base instance
     * fails in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CarEventVo;
    }

    /**
     * Starts from 1 and, for each field, multiplies by 59 and adds the field's hash, or 43 when
     * the field is null. With all ten fields null, the first step gives 1*59+43 = 102 and the
     * second 102*59+43 = 6061. Int overflow wraps silently. The fields match those in equals, so
     * equal objects get equal codes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $plateNos = this.getPlateNos();
        result = result * PRIME + ($plateNos == null ? 43 : $plateNos.hashCode());
        final Object $typeName = this.getTypeName();
        result = result * PRIME + ($typeName == null ? 43 : $typeName.hashCode());
        final Object $personName = this.getPersonName();
        result = result * PRIME + ($personName == null ? 43 : $personName.hashCode());
        final Object $personPhone = this.getPersonPhone();
        result = result * PRIME + ($personPhone == null ? 43 : $personPhone.hashCode());
        final Object $personCompanyName = this.getPersonCompanyName();
        result = result * PRIME + ($personCompanyName == null ? 43 : $personCompanyName.hashCode());
        final Object $parkName = this.getParkName();
        result = result * PRIME + ($parkName == null ? 43 : $parkName.hashCode());
        final Object $gateName = this.getGateName();
        result = result * PRIME + ($gateName == null ? 43 : $gateName.hashCode());
        final Object $eventTypeName = this.getEventTypeName();
        result = result * PRIME + ($eventTypeName == null ? 43 : $eventTypeName.hashCode());
        final Object $inoutType = this.getInoutType();
        result = result * PRIME + ($inoutType == null ? 43 : $inoutType.hashCode());
        final Object $happenTime = this.getHappenTime();
        result = result * PRIME + ($happenTime == null ? 43 : $happenTime.hashCode());
        return result;
    }

    /**
     * Concatenates every field through its getter; null fields appear as the text null.
     */
    @Override
    public String toString() {
        return "CarEventVo(plateNos=" + this.getPlateNos() + ", typeName=" + this.getTypeName() + ", personName=" + this.getPersonName() + ", personPhone=" + this.getPersonPhone() + ", personCompanyName=" + this.getPersonCompanyName() + ", parkName=" + this.getParkName() + ", gateName=" + this.getGateName() + ", eventTypeName=" + this.getEventTypeName() + ", inoutType=" + this.getInoutType() + ", happenTime=" + this.getHappenTime() + ")";
    }
}
