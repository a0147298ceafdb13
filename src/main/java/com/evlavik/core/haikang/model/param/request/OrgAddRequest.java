package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 海康组织新增类
 *
 */
@Data
public class OrgAddRequest {

	/**
	 * 设备id
	 */
	private Integer clientId;
	/**
	 * 组织索引Code
	 */
	private String orgIndexCode;
	
	/**
	 * 组织名字
	 */
	private String orgName;
	
	/**
	 * 父组织索引Code
	 */
	private String parentIndexCode;
	
	/**
	 * 组织orgCode
	 */
	private String orgCode;
}
