/*
 * One page of door points: the total count plus the returned door entries.
 */
package com.evlavik.core.haikang.model.param.respose;

import java.util.List;

import lombok.Data;

/**
 * 门禁点分页列表
 */
@Data
public class DoorsListResponse {
    private Integer total;//总数
    private List<DoorsInfoResponse> list;//数据列表
}
