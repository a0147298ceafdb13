package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * Details for one visitor. Every field is a string, so codes such as gender are sent as text like
 * "1".
 */
@Data
public class VisitAppointmentVistorRequest {

  /**
   * 访客姓名
   */
  private String visitorName;

  /**
   * 性别；0：未知；1：男；2：女
   */
  private String gender;

  /**
   * 访客手机号码；用于访客授权通知短信
   */
  private String phoneNo;

  /**
   * 车牌号；7∼15位
   */
  private String plateNo;

  /**
   * 证件类型
   * 1、用于“拜访原因”为“参观学习”时记录访客信息；当使用自主识别方式预约时为必填项
   * 2、证件类型参考《取证人抓拍信息推送》文档中表1 证件类型枚举
   */
  private String certificateType;

  /**
   * 证件号码
   * 1、用于“拜访原因”为“参观学习”时记录访客信息；当使用自主识别方式预约时为必填项
   * 2、普通证件号码规则：1∼20位，数字或字母
   * 3、居民身份证时规则：是长度为18字节，字符为“0-9”的组成（宽度为18）
   */
  private String certificateNo;

  /**
   * 证件住址
   * 1、用于“拜访原因”为“参观学习”时记录访客信息；当使用自主识别方式预约时为必填项
   * 2、字符长度：1∼100个字符
   */
  private String certAddr;

  /**
   * 证件签发机关
   * 1、用于“拜访原因”为“参观学习”时记录访客信息；当使用自主识别方式预约时为必填项
   * 2、字符长度：1∼100个字符
   */
  private String certIssuer;

  /**
   * 民族
   * 1、用于“拜访原因”为“参观学习”时记录访客信息；当使用自主识别方式预约时为必填项
   * 2、民族参考《取证人抓拍信息推送》文档中表2 民族枚举
   */
  private String nation;

  /**
   * 出生地
   * 1、用于“拜访原因”为“参观学习”时记录访客信息；当使用自主识别方式预约时为必填项
   * 2、字符长度：1∼100个字符
   */
  private String birthplace;

  /**
   * base64编码格式的访客照片图片数据；小于180K
   */
  private String visitorPhoto;

  /**
   * 访客工作单位
   */
  private String visitorWorkUnit;

  /**
   * 访客家庭住址
   */
  private String visitorAddress;
}
