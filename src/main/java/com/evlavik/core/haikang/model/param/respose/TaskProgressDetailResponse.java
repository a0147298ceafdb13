/*
 * Holds one person's download result within a task, with Lombok-generated accessors.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

@Data
public class TaskProgressDetailResponse {
    private String downloadResultId;//下载任务结果id
    private String personId;//人员id
    /**
     * Status codes 0–9 are held as text, so compare them as strings.
     */
    private String persondownloadResult;//人员下载结果：0：未下载；1：下载中；2：下载成功；3：下载失败；4：删除中；5：删除成功；6：删除失败；7：部分删除成功；8：正在删除中；9：删除人员中
    private String downloadTime;//下载时间
}
