package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 添加个人人脸类
 *
 */
@Data
public class UserAddFaceRequest {

	/**
	 * 人脸数据
	 */
	private String faceData;
	
}
