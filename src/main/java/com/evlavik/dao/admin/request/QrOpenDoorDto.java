/*
 * Carries a reader device's scanned door-opening QR payload and converts between it and its
 * pipe-separated text form. getObjectFromParam takes the device response, requires a device
 * number, decrypts the scanned text with DESUtil using the given key, and splits it into type,
 * user id, object id and timestamp. getParamFromObject writes those four fields back as plain
 * text, with no encryption and without deviceCode. Any exception inside the parser reaches the
 * caller as a BAD_REQUEST BusinessException whose message starts with a one-digit stage code.
 */
package com.evlavik.dao.admin.request;

import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.utils.DESUtil;
import com.evlavik.dao.admin.response.DevWgResponseParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * 读头扫码开门二维码参数
 */
@ApiModel(value = "读头扫码开门二维码参数")
public class QrOpenDoorDto {
    /**
     * Only 0 and 1 get past the parser.
     */
    @ApiModelProperty(value = "开门类型 0会议开门 1管理员开门会议室", required = true)
    private Integer type;
    @ApiModelProperty(value = "用户", required = true)
    private Integer userId;
    @ApiModelProperty(value = "会议|会议室编码", required = true)
    private Integer objId;
    /**
     * Parsed with Long.parseLong from the fourth segment; this class applies no expiry check.
     */
    @ApiModelProperty(value = "时间戳long", required = true)
    private Long timestamp;
    /**
     * Filled from the device response, not from the decrypted text.
     */
    @ApiModelProperty(value = "设备号", required = true)
    private String deviceCode;

    /**
     * 根据入参获取对象
     */
    public static QrOpenDoorDto getObjectFromParam(String desPwd, DevWgResponseParam json) {
        try{
            String paramOrigin = json.getVgdecoderesult();
            String deviceCode = json.getDevicenumber();
            // A blank device number is rejected with stage 0 before any decryption is attempted,
            // and the message carries the raw encrypted text.
            if(StringUtils.isBlank(deviceCode)){
                throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(), "0" +paramOrigin);
            }
            String dParam = DESUtil.decrypt(desPwd, paramOrigin);
            // An empty decryption result is rejected with stage 1.
            if (StringUtils.isBlank(dParam)) {
                throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(), "1" +dParam);
            }
            // A decrypted text of "1|12|34|5000" splits into type 1, member 12, object 34 and
            // timestamp 5000. Segments after the fourth are ignored.
            String[] params = dParam.split("\\|");
            String type = params[0];
            // Text comparison, so " 1" or "01" fails with stage 2.
            if(!StringUtils.equals(type,"0") &&  !StringUtils.equals(type,"1")){
                throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(), "2" +dParam);
            }
            // Fewer than four segments throws ArrayIndexOutOfBoundsException, which the generic
            // catch turns into stage 4.
            String memberId = params[1];

            String objId = params[2];
            String timestamp = params[3];
            // Blank user, object or timestamp segments are rejected with stage 3.
            if (StringUtils.isBlank(memberId) || StringUtils.isBlank(objId)||  StringUtils.isBlank(timestamp)) {
                throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"3" + dParam);
            }
            QrOpenDoorDto model = new QrOpenDoorDto();
            // A non-numeric or out-of-range number throws NumberFormatException here, which ends
            // up as stage 4.
            model.setType(Integer.parseInt(type));
            model.setDeviceCode(deviceCode);
            model.setObjId(Integer.parseInt(objId));
            model.setTimestamp(Long.parseLong(timestamp));
            model.setUserId(Integer.parseInt(memberId));
            return model;
        }catch (BusinessException e){
            // Rethrown as-is so that the stage 0 to 3 messages survive and are not replaced by
            // stage 4.
            throw e;
        }catch (Exception e){
            // Every other failure, from decryption errors to parse errors, becomes stage 4 and
            // loses the original cause.
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"4");
        }


    }

    /**
     * 根据对象获取入参
     */
    public static String getParamFromObject(QrOpenDoorDto dto) {
        // A null dto gives an empty string rather than an exception.
        if(dto== null){
            return "";
        }
        // Produces the same order the parser splits on: type 1, user 12, object 34 and timestamp
        // 5000 give "1|12|34|5000". A null field is written as the text null, which the parser
        // would reject at stage 4.
        return dto.getType() + "|" +dto.getUserId() + "|" +dto.getObjId() + "|" +dto.getTimestamp()  ;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getObjId() {
        return objId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setUserId(final Integer userId) {
        this.userId = userId;
    }

    public void setObjId(final Integer objId) {
        this.objId = objId;
    }

    public void setTimestamp(final Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeviceCode(final String deviceCode) {
        this.deviceCode = deviceCode;
    }

    @Override
    public boolean equals(final Object o) {
        if(o == this) return true;
        // Rejects null and any object that is not a QrOpenDoorDto.
        if(!(o instanceof QrOpenDoorDto)) return false;
        final QrOpenDoorDto other = (QrOpenDoorDto) o;
        // The canEqual call on the other object keeps equality symmetric if a subclass narrows
        // canEqual.
        if(!other.canEqual(this)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if(this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if(this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$objId = this.getObjId();
        final Object other$objId = other.getObjId();
        if(this$objId == null ? other$objId != null : !this$objId.equals(other$objId)) return false;
        final Object this$timestamp = this.getTimestamp();
        final Object other$timestamp = other.getTimestamp();
        // Long values are compared with equals, so equal timestamps match even as different boxed
        // objects.
        if(this$timestamp == null ? other$timestamp != null : !this$timestamp.equals(other$timestamp)) return false;
        final Object this$deviceCode = this.getDeviceCode();
        final Object other$deviceCode = other.getDeviceCode();
        // Unlike the text form, equality includes deviceCode, so the same payload scanned on two
        // devices gives unequal objects.
        if(this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QrOpenDoorDto;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + its hash, and a null adds 43. All five null
        // gives 1 → 102 → 6061 → 357642 → 21100921 → 1244954382.
        final int PRIME = 59;
        int result = 1;
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $objId = this.getObjId();
        result = result * PRIME + ($objId == null ? 43 : $objId.hashCode());
        final Object $timestamp = this.getTimestamp();
        result = result * PRIME + ($timestamp == null ? 43 : $timestamp.hashCode());
        final Object $deviceCode = this.getDeviceCode();
        result = result * PRIME + ($deviceCode == null ? 43 : $deviceCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Unlike getParamFromObject, this output includes deviceCode.
        return "QrOpenDoorDto(type=" + this.getType() + ", userId=" + this.getUserId() + ", objId=" + this.getObjId() + ", timestamp=" + this.getTimestamp() + ", deviceCode=" + this.getDeviceCode() + ")";
    }
}
