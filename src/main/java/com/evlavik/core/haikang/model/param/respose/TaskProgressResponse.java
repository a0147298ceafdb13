/*
 * Lists download record details queried per person, with no total count.
 */
package com.evlavik.core.haikang.model.param.respose;

import java.util.List;

import lombok.Data;

/**
 * 按人员查询下载记录详情
 */
@Data
public class TaskProgressResponse {
    private List<TaskProgressDetailResponse> list;//下载记录列表
}
