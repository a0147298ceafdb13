/*
 * Entity for one row of the device_role table, mapped by MyBatis-Plus, described in Swagger and
 * given column titles for Excel export. It holds a role's audit fields, its soft-delete, default
 * and enable flags, comma-joined door and park code and name lists, and the state of an hk sync.
 * All state is plain mutable fields reached through getters and setters, and equals, hashCode and
 * toString all read every field, memberNum included, through those getters.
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

import java.util.Date;

/**
 * The backquotes in the table name make the generated SQL quote the identifier, so the name is
 * taken literally by the database.
 */
@ApiModel(value="门禁角色信息表")
@TableName(value = "`device_role`")
public class DeviceRole {

    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so id is null on a new object
     * until an insert has run.
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value="主键",example = "1")
    @ExcelColumn(name="主键")
    private Integer id;

    @ApiModelProperty(value="创建人编码")
    @ExcelColumn(name="创建人编码")
    private String creator;

    /**
     * The JSON pattern has no time part, so any hours and minutes in createDate are dropped when
     * the object is written out as JSON.
     */
    @ApiModelProperty(value="创建时间")
    @ExcelColumn(name="创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date createDate;

    /**
     * The setter and getter carry the same spelling, so the MyBatis-Plus column and the JSON
     * property both follow the name edirot.
     */
    @ApiModelProperty(value="更新人编码")
    @ExcelColumn(name="更新人编码")
    private String edirot;

    @ApiModelProperty(value="更新时间")
    @ExcelColumn(name="更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date editDate;

    /**
     * This is a 0/1 flag held as an Integer, so null is also possible and is treated as a separate
     * value by equals and hashCode.
     */
    @ApiModelProperty(value="是否删除0否 1是",example = "1")
    @ExcelColumn(name="是否删除0否 1是")
    private Integer isdeleted;

    @ApiModelProperty(value="备注")
    @ExcelColumn(name="备注")
    private String remark;

    @ApiModelProperty(value="名称")
    @ExcelColumn(name="名称")
    private String name;

    /**
     * Per its annotation, 0 marks the default group and 1 does not, the opposite of the usual
     * 1-means-true habit, so check the value and not its truthiness.
     */
    @ApiModelProperty(value="是否是默认权限组0: 是1: 否",example = "1")
    @ExcelColumn(name="是否是默认权限组0: 是1: 否")
    private Integer isDefault;

    /**
     * The type codes are held as a String although they are digits, so comparisons must use "0",
     * "1" or "2" and not the numbers.
     */
    @ApiModelProperty(value="类型 0劳务访客 1普通访客 2内部人员")
    @ExcelColumn(name="类型 0劳务访客 1普通访客 2内部人员")
    private String type;

    /**
     * Codes are joined with ASCII commas into one String; this class never splits or checks the
     * list, so callers must keep it in step with doorNames.
     */
    @ApiModelProperty(value="可使用门禁编码集合，多个英文逗号隔开")
    @ExcelColumn(name="可使用门禁编码集合，多个英文逗号隔开")
    private String doorIds;
    /**
     * This is expected to list names in the same order as doorIds, but nothing here enforces that
     * both lists have the same length.
     */
    @ApiModelProperty(value="可使用门禁名称，多个英文逗号隔开")
    @ExcelColumn(name="可使用门禁名称，多个英文逗号隔开")
    private String doorNames;

    /**
     * This is the parking counterpart of doorIds and is stored as one String with no parsing in
     * this class.
     */
    @ApiModelProperty(value="关联车库编码集合")
    @ExcelColumn(name="关联车库编码集合")
    private String parkIds;

    @ApiModelProperty(value="关联车库名称集合")
    @ExcelColumn(name="关联车库名称集合")
    private String parkNames;

    @ApiModelProperty(value="状态 0禁用 1启用",example = "1")
    @ExcelColumn(name="状态 0禁用 1启用")
    private Integer status;

    @ApiModelProperty(value="海康标识",example = "1")
    @ExcelColumn(name="海康标识")
    private String hkId;

    /**
     * This 0/1 sync flag is separate from hkDate; setting one does not update the other.
     */
    @ApiModelProperty(value="海康同步状态 0未同步 1已同步",example = "1")
    @ExcelColumn(name="海康同步状态 0未同步 1已同步")
    private Integer hkStatus;

    /**
     * It uses the same date-only JSON pattern as createDate, so two syncs on one day look
     * identical in JSON output.
     */
    @ApiModelProperty(value="海康最近同步时间")
    @ExcelColumn(name="海康最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date hkDate;

    /**
     * exist = false keeps this field out of every generated insert, update and select, so it is
     * null on loaded rows unless some query or caller fills it.
     */
    @ApiModelProperty(value="使用人数")
    @ExcelColumn(name="使用人数")
    @TableField(exist = false)
    private Integer memberNum;

    public Integer getId() {
        return id;
    }

    public String getCreator() {
        return creator;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getEdirot() {
        return edirot;
    }

    public Date getEditDate() {
        return editDate;
    }

    public Integer getIsdeleted() {
        return isdeleted;
    }

    public String getRemark() {
        return remark;
    }

    public String getName() {
        return name;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getType() {
        return type;
    }

    public String getDoorIds() {
        return doorIds;
    }

    public String getDoorNames() {
        return doorNames;
    }

    public String getParkIds() {
        return parkIds;
    }

    public String getParkNames() {
        return parkNames;
    }

    public Integer getStatus() {
        return status;
    }

    public String getHkId() {
        return hkId;
    }

    public Integer getHkStatus() {
        return hkStatus;
    }

    public Date getHkDate() {
        return hkDate;
    }

    public Integer getMemberNum() {
        return memberNum;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setCreator(final String creator) {
        this.creator = creator;
    }

    public void setCreateDate(final Date createDate) {
        this.createDate = createDate;
    }

    public void setEdirot(final String edirot) {
        this.edirot = edirot;
    }

    public void setEditDate(final Date editDate) {
        this.editDate = editDate;
    }

    public void setIsdeleted(final Integer isdeleted) {
        this.isdeleted = isdeleted;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setIsDefault(final Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setDoorIds(final String doorIds) {
        this.doorIds = doorIds;
    }

    public void setDoorNames(final String doorNames) {
        this.doorNames = doorNames;
    }

    public void setParkIds(final String parkIds) {
        this.parkIds = parkIds;
    }

    public void setParkNames(final String parkNames) {
        this.parkNames = parkNames;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setHkId(final String hkId) {
        this.hkId = hkId;
    }

    public void setHkStatus(final Integer hkStatus) {
        this.hkStatus = hkStatus;
    }

    public void setHkDate(final Date hkDate) {
        this.hkDate = hkDate;
    }

    /**
     * The value is never saved, so setting it only changes this object and what equals, hashCode
     * and toString report.
     */
    public void setMemberNum(final Integer memberNum) {
        this.memberNum = memberNum;
    }

    /**
     * Two roles are equal only if all nineteen fields match, memberNum included, so the same row
     * loaded twice can compare unequal when only one copy has its member count filled.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference short-circuits, skipping the nineteen field checks.
        if (o == this) return true;
        // Any non-DeviceRole and null fail here, since instanceof is false for null.
        if (!(o instanceof DeviceRole)) return false;
        final DeviceRole other = (DeviceRole) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse base-class instances.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each check treats two nulls as equal and a null against a value as unequal, then falls
        // back to the field's own equals.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$creator = this.getCreator();
        final Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        // Date equality compares milliseconds, so two dates that print the same in yyyy-MM-dd JSON
        // can still differ here.
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate))
            return false;
        final Object this$edirot = this.getEdirot();
        final Object other$edirot = other.getEdirot();
        if (this$edirot == null ? other$edirot != null : !this$edirot.equals(other$edirot)) return false;
        final Object this$editDate = this.getEditDate();
        final Object other$editDate = other.getEditDate();
        if (this$editDate == null ? other$editDate != null : !this$editDate.equals(other$editDate)) return false;
        final Object this$isdeleted = this.getIsdeleted();
        final Object other$isdeleted = other.getIsdeleted();
        if (this$isdeleted == null ? other$isdeleted != null : !this$isdeleted.equals(other$isdeleted)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$isDefault = this.getIsDefault();
        final Object other$isDefault = other.getIsDefault();
        if (this$isDefault == null ? other$isDefault != null : !this$isDefault.equals(other$isDefault)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$doorIds = this.getDoorIds();
        final Object other$doorIds = other.getDoorIds();
        if (this$doorIds == null ? other$doorIds != null : !this$doorIds.equals(other$doorIds)) return false;
        final Object this$doorNames = this.getDoorNames();
        final Object other$doorNames = other.getDoorNames();
        if (this$doorNames == null ? other$doorNames != null : !this$doorNames.equals(other$doorNames)) return false;
        final Object this$parkIds = this.getParkIds();
        final Object other$parkIds = other.getParkIds();
        if (this$parkIds == null ? other$parkIds != null : !this$parkIds.equals(other$parkIds)) return false;
        final Object this$parkNames = this.getParkNames();
        final Object other$parkNames = other.getParkNames();
        if (this$parkNames == null ? other$parkNames != null : !this$parkNames.equals(other$parkNames)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$hkId = this.getHkId();
        final Object other$hkId = other.getHkId();
        if (this$hkId == null ? other$hkId != null : !this$hkId.equals(other$hkId)) return false;
        final Object this$hkStatus = this.getHkStatus();
        final Object other$hkStatus = other.getHkStatus();
        if (this$hkStatus == null ? other$hkStatus != null : !this$hkStatus.equals(other$hkStatus)) return false;
        final Object this$hkDate = this.getHkDate();
        final Object other$hkDate = other.getHkDate();
        if (this$hkDate == null ? other$hkDate != null : !this$hkDate.equals(other$hkDate)) return false;
        final Object this$memberNum = this.getMemberNum();
        final Object other$memberNum = other.getMemberNum();
        // memberNum is compared last, so two rows equal in every stored column still differ when
        // only their computed member counts differ.
        if (this$memberNum == null ? other$memberNum != null : !this$memberNum.equals(other$memberNum)) return false;
        return true;
    }

    /**
     * Subclasses that add state can override this to return false for plain DeviceRole instances,
     * which equals uses to stay symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DeviceRole;
    }

    /**
     * The hash mixes the same nineteen fields in the same order as equals, so equal objects hash
     * alike; changing any field after the object is put in a HashSet or HashMap key moves its hash
     * and leaves it unreachable.
     */
    @Override
    public int hashCode() {
        // Each field step multiplies the running total by 59 before adding that field's hash, so
        // field order changes the result.
        final int PRIME = 59;
        // With only id null and everything after it also null, the first two steps give 1*59+43 =
        // 102, then 102*59+43 = 6061, and so on, with int overflow wrapping silently.
        int result = 1;
        final Object $id = this.getId();
        // Null adds the fixed 43 rather than 0, so a null field and a field whose hash is 0 still
        // move the total differently.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        final Object $createDate = this.getCreateDate();
        result = result * PRIME + ($createDate == null ? 43 : $createDate.hashCode());
        final Object $edirot = this.getEdirot();
        result = result * PRIME + ($edirot == null ? 43 : $edirot.hashCode());
        final Object $editDate = this.getEditDate();
        result = result * PRIME + ($editDate == null ? 43 : $editDate.hashCode());
        final Object $isdeleted = this.getIsdeleted();
        result = result * PRIME + ($isdeleted == null ? 43 : $isdeleted.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $isDefault = this.getIsDefault();
        result = result * PRIME + ($isDefault == null ? 43 : $isDefault.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $doorIds = this.getDoorIds();
        result = result * PRIME + ($doorIds == null ? 43 : $doorIds.hashCode());
        final Object $doorNames = this.getDoorNames();
        result = result * PRIME + ($doorNames == null ? 43 : $doorNames.hashCode());
        final Object $parkIds = this.getParkIds();
        result = result * PRIME + ($parkIds == null ? 43 : $parkIds.hashCode());
        final Object $parkNames = this.getParkNames();
        result = result * PRIME + ($parkNames == null ? 43 : $parkNames.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $hkId = this.getHkId();
        result = result * PRIME + ($hkId == null ? 43 : $hkId.hashCode());
        final Object $hkStatus = this.getHkStatus();
        result = result * PRIME + ($hkStatus == null ? 43 : $hkStatus.hashCode());
        final Object $hkDate = this.getHkDate();
        result = result * PRIME + ($hkDate == null ? 43 : $hkDate.hashCode());
        final Object $memberNum = this.getMemberNum();
        // The member count feeds the hash just as in equals, so filling memberNum after hashing
        // changes the hash.
        result = result * PRIME + ($memberNum == null ? 43 : $memberNum.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed through its getter in declaration order; null fields show as the
        // text null and dates use Date's default toString, not the yyyy-MM-dd JSON pattern.
        return "DeviceRole(id=" + this.getId() + ", creator=" + this.getCreator() + ", createDate=" + this.getCreateDate() + ", edirot=" + this.getEdirot() + ", editDate=" + this.getEditDate() + ", isdeleted=" + this.getIsdeleted() + ", remark=" + this.getRemark() + ", name=" + this.getName() + ", isDefault=" + this.getIsDefault() + ", type=" + this.getType() + ", doorIds=" + this.getDoorIds() + ", doorNames=" + this.getDoorNames() + ", parkIds=" + this.getParkIds() + ", parkNames=" + this.getParkNames() + ", status=" + this.getStatus() + ", hkId=" + this.getHkId() + ", hkStatus=" + this.getHkStatus() + ", hkDate=" + this.getHkDate() + ", memberNum=" + this.getMemberNum() + ")";
    }
}
