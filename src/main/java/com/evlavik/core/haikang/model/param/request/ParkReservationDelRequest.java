package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 停车场预约删除
 *
 */
@Data
public class ParkReservationDelRequest {

	/**
	 * 预约编号	
	 */
	private String reserveOrderNo;

	/**
	 * 操作方式 (1网页 2手机 3微信小程序 4支付宝小程序 5微信公众号)	
	 */
	private String way;
}
