package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 海康组织删除类
 *
 */
@Data
public class OrgDelRequest {

	/**
	 * 组织编号
	 */
	private String[] indexCodes;
}
