package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 任务数据下发人员信息类
 */
@Data
public class TaskDataAdditionPersonRequest {
    private String personId;//人员编号
    private String name;//人员名称
    /**
     * Only the values 0, 1 and 2 are documented; the times stay plain strings.
     */
    private Integer operatorType;//操作类型 0新增 1修改 2删除
    private String startTime;//有效期开始时间
    private String endTime;//有效期结束时间
}
