package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 任务数据下发资源信息类
 *
 */
@Data
public class TaskDataAdditionResourceRequest {

	/**
	 * 资源编号
	 */
	private String resourceIndexCode;
	
	/**
	 * 资源类型
	 */
	private String resourceType;
	
	/**
	 * 通道序列号数组
	 */
	private String[] channelNos;
}
