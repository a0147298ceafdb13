package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

import java.util.List;

/**
 * 任务数据下发类
 *
 */
@Data
public class TaskDataAdditionRequest {

	/**
	 * 任务编号
	 */
	private String taskId;
	
	/**
	 * 资源信息数组
	 */
	private List<TaskDataAdditionResourceRequest> resourceInfos;
	
	/**
	 * 添加人员列表
	 */
	private List<TaskDataAdditionPersonRequest> personInfos;
	
	/**
	 * 添加卡片列表
	 */
	private List<TaskDataAdditionCardRequest> cards;
	
	/**
	 * 添加人脸信息
	 */
	private TaskDataAdditionFaceRequest face;
}
