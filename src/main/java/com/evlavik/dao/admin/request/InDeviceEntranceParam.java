/*
 * Request body for the person-entry call, carrying the device, the credential kind and value,
 * times, user, card and temperature as plain Strings. The class only holds and compares data: no
 * field is parsed or checked here, whatever the Swagger required flags say. Equality, hashing and
 * toString all cover the same nine fields, so two requests with identical text in every field are
 * interchangeable as map keys.
 */
package com.evlavik.dao.admin.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "【921004】人员入场")
public class InDeviceEntranceParam {
    @ApiModelProperty(value = "【必传】设备ID", required = true)
    private String deskId;
    /**
     * Held as text, so the credential codes 1, 2 and 3 must be compared as Strings, not numbers.
     */
    @ApiModelProperty(value = "【必传】进出凭证 1-二维码 2-人脸 3-实体卡 ", required = true)
    private String flag;
    @ApiModelProperty(value = "【必传】二维码 ")
    private String code;
    /**
     * Holds the image exactly as sent, with no decoding in this class.
     */
    @ApiModelProperty(value = "【必传】人脸图片 ")
    private String faceImg;
    /**
     * No time format is enforced. inTime and outTime are stored and compared as raw text, so two
     * spellings of the same moment are not equal.
     */
    @ApiModelProperty(value = "【必传】人场时间 ", required = true)
    private String inTime;
    @ApiModelProperty(value = "【必传】实体卡 ", required = true)
    private String cardNo;
    @ApiModelProperty(value = "【必传】用户ID ", required = true)
    private String userId;
    /**
     * Kept as a String; nothing here converts or range-checks it.
     */
    @ApiModelProperty(value = "【必传】温度 ",  required = true)
    private String temperature;
    @ApiModelProperty(value = "【必传】出场时间", required = true)
    private String outTime;

    public String getDeskId() {
        return deskId;
    }

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public String getInTime() {
        return inTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setDeskId(final String deskId) {
        this.deskId = deskId;
    }

    public void setFlag(final String flag) {
        this.flag = flag;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setFaceImg(final String faceImg) {
        this.faceImg = faceImg;
    }

    public void setInTime(final String inTime) {
        this.inTime = inTime;
    }

    public void setCardNo(final String cardNo) {
        this.cardNo = cardNo;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setTemperature(final String temperature) {
        this.temperature = temperature;
    }

    public void setOutTime(final String outTime) {
        this.outTime = outTime;
    }

    @Override
    public boolean equals(final Object o) {
        // Fields are compared in declaration order and the first mismatch returns false. Two nulls
        // match, while null against a value does not.
        if(o == this) return true;
        if(!(o instanceof InDeviceEntranceParam)) return false;
        final InDeviceEntranceParam other = (InDeviceEntranceParam) o;
        // Asking the other object whether it accepts this one keeps equality symmetric when a
        // subclass overrides canEqual to refuse plain instances.
        if(!other.canEqual(this)) return false;
        final Object this$deskId = this.getDeskId();
        final Object other$deskId = other.getDeskId();
        if(this$deskId == null ? other$deskId != null : !this$deskId.equals(other$deskId)) return false;
        final Object this$flag = this.getFlag();
        final Object other$flag = other.getFlag();
        if(this$flag == null ? other$flag != null : !this$flag.equals(other$flag)) return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if(this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$faceImg = this.getFaceImg();
        final Object other$faceImg = other.getFaceImg();
        if(this$faceImg == null ? other$faceImg != null : !this$faceImg.equals(other$faceImg)) return false;
        final Object this$inTime = this.getInTime();
        final Object other$inTime = other.getInTime();
        if(this$inTime == null ? other$inTime != null : !this$inTime.equals(other$inTime)) return false;
        final Object this$cardNo = this.getCardNo();
        final Object other$cardNo = other.getCardNo();
        if(this$cardNo == null ? other$cardNo != null : !this$cardNo.equals(other$cardNo)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if(this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$temperature = this.getTemperature();
        final Object other$temperature = other.getTemperature();
        if(this$temperature == null ? other$temperature != null : !this$temperature.equals(other$temperature))
            return false;
        final Object this$outTime = this.getOutTime();
        final Object other$outTime = other.getOutTime();
        if(this$outTime == null ? other$outTime != null : !this$outTime.equals(other$outTime)) return false;
        return true;
    }

    /**
     * Overridable hook used by equals; a subclass that adds fields can narrow it to its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof InDeviceEntranceParam;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + its hash, and a null field adds 43. Across nine
        // fields the int wraps on overflow, which only changes the spread of hashes, not their
        // consistency with equals.
        final int PRIME = 59;
        int result = 1;
        final Object $deskId = this.getDeskId();
        result = result * PRIME + ($deskId == null ? 43 : $deskId.hashCode());
        final Object $flag = this.getFlag();
        result = result * PRIME + ($flag == null ? 43 : $flag.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $faceImg = this.getFaceImg();
        result = result * PRIME + ($faceImg == null ? 43 : $faceImg.hashCode());
        final Object $inTime = this.getInTime();
        result = result * PRIME + ($inTime == null ? 43 : $inTime.hashCode());
        final Object $cardNo = this.getCardNo();
        result = result * PRIME + ($cardNo == null ? 43 : $cardNo.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $temperature = this.getTemperature();
        result = result * PRIME + ($temperature == null ? 43 : $temperature.hashCode());
        final Object $outTime = this.getOutTime();
        result = result * PRIME + ($outTime == null ? 43 : $outTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The face image text is printed in full, so the output grows with the image data.
        return "InDeviceEntranceParam(deskId=" + this.getDeskId() + ", flag=" + this.getFlag() + ", code=" + this.getCode()  + ", faceImg=" + this.getFaceImg() +", inTime=" + this.getInTime() + ", cardNo=" + this.getCardNo() + ", userId=" + this.getUserId() + ", temperature=" + this.getTemperature() + ", outTime=" + this.getOutTime() + ")";
    }
}
