package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 停车场列表类
 *
 */
@Data
public class ParkListRequest {

	/**
	 * 停车场索引	
	 */
	private String parkIndexCodes;
}
