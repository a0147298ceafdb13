package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

import java.util.List;

/**
 * Batch appointment request in which all visitors in the list share one receptionist, time window
 * and permission set.
 */
@Data
public class VisitAppointmentRequest {
    /**
     *  被访人编号 接入服务安排(应用数据接口平台人员编号)
     */
    private String receptionistId;

    /**
     * 来访权限信息
     */
    private VisitAppointmentPermissonRequest visitorPermissionSet;

    /**
     * 访客开始时间
     * 1、有效值：yyyy-MM-dd HH:mm:ss
     * 2、时间格式：2018-01-01 18:00:00
     */
    private String visitStartTime;

    /**
     *  访客结束时间
     *  1、有效值：yyyy-MM-dd HH:mm:ss
     *  2、时间格式：2018-01-01 18:00:00
     */
    private String visitEndTime;

    /**
     * 拜访原因
     * 默认为“事务访问”
     * 如“事务访问”、“参观学习”、“面试”…
     */
    private String visitPurpose;


    /**
     * Each entry describes one visitor, and every entry gets the same visit time and permissions
     * set above.
     */
    private List<VisitAppointmentVistorRequest> visitorInfoList;


}
