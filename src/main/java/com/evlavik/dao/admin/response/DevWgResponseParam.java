/*
 * Carries a device's decoded QR-code text and its device number as strings, with Lombok accessors.
 */
package com.evlavik.dao.admin.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 设备二维码识别结果
 */
@Data
public class DevWgResponseParam {


	@ApiModelProperty(value = "二维码信息")
	private String vgdecoderesult;

	@ApiModelProperty(value = "设备型号")
	private String devicenumber;
}
