/*
 * Describes one visit appointment: host ID, permission settings, visit times as formatted strings,
 * purpose and one visitor; Lombok @Data generates the accessors.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

@Data
public class VisitAppointmentMDJRequest {

  /**
   * 被访人编号平台生成时返回或接入服务安排(应用数据接口平台人员编号)
   */
  private String receptionistId;


  /**
   * 来访权限信息
   */
  private VisitAppointmentPermissonRequest visitorPermissionSet;

  /**
   * 访客开始时间 1、有效值：yyyy-MM-dd HH:mm:ss 2、时间格式：2018-01-01 18:00:00
   */
  private String visitStartTime;

  /**
   * 访客结束时间；如果结束时间小于开始时间则结束时间为开始时间后24小时的值  1、有效值：yyyy-MM-dd HH:mm:ss 2、时间格式：2018-01-01 18:00:00
   */
  private String visitEndTime;

  /**
   * 拜访原因；默认为“事务访问” 如“事务访问”、“参观学习”、“面试”
   */
  private String visitPurpose;


  /**
   * A single visitor object, where VisitAppointmentRequest takes a list.
   */
  private VisitAppointmentVistorRequest visitorInfo;

}
