/*
 * Reports whether a download task has finished, as a nullable Boolean flag.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 下载任务进度
 */
@Data
public class TaskProgressNumResponse {
    private Boolean isDownloadFinished;//下载是否完成
}
