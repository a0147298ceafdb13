/*
 * Access permission part of a visit appointment request; Lombok @Data generates getters and
 * setters for both fields.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

@Data
public class VisitAppointmentPermissonRequest {

  /**
   * 是否获取默认访客权限：0表示否；1表示是
   */
  private String defaultPrivilegeGroupFlag;

  /**
   * 授权组编号 1、如果“默认权限”参数有效（1：表示是），则“授权组编号”参数失效； 2、首先获取批量被访人的特权组，再计算批量被访人与特权组的交集
   */
  private String[] privilegeGroupIds;

}
