package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 海康组织编辑类
 *
 */
@Data
public class OrgEditRequest {

	/**
	 * 组织索引Code
	 */
	private String orgIndexCode;
	
	/**
	 * 组织名字
	 */
	private String orgName;
	
}
