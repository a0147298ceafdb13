package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 停车场预约新增
 *
 */
@Data
public class ParkReservationAddRequest {

	/**
	 * 停车场编号	
	 */
	private String parkSyscode;

	/**
	 * 车牌号码	
	 */
	private String plateNo;

	/**
	 * 联系电话	
	 */
	private String phoneNo;
	
	/**
	 * 预约人姓名	
	 */
	private String owner;
	
	/**
	 * 预约车辆出入次数	
	 */
	private String allowTimes;
	
	/**
	 * 是否收费 (0 不收费 1 收费)	
	 */
	private String isCharge;
	
	/**
	 * 操作方式 (1网页 2手机 3微信小程序 4支付宝小程序 5微信公众号)	
	 */
	private String resvWay;
	
	/**
	 * 有效期开始时间 (格式：YYYY-MM-DD)	
	 */
	private String startTime;
	
	/**
	 * 有效期结束时间 (格式：YYYY-MM-DD)	
	 */
	private String endTime;
}
