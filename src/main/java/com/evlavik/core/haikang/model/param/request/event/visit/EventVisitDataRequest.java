/*
 * Visitor event payload: the visitor's identity and contact, the host person and organization with
 * their ids, the visit window as strings, and image links.
 */
package com.evlavik.core.haikang.model.param.request.event.visit;

import lombok.Data;

/**
 * 海康威视 访客事件数据
 */
@Data
public class EventVisitDataRequest {
    private String visitorId;
    private String personName;
    private String phone;
    private Integer sex;
    private String idType;
    private String idNo;
    private String beVisitedPersonName;
    private String beVisitedPersonOrg;
    private String beVisitedPersonId;
    private String beVisitedPersonOrgId;
    private String visitorWorkUint;
    private String visitorCode;
    private String purpose;
    private String signOrg;
    private String startTime;
    private String endTime;
    /**
     * carNo is a single string here, unlike the plate list in ApproveAddRequest.
     */
    private String carNo;
    /** 访客照片 */
    private String photoUrl;
    /** 抓拍照片 */
    private String captureUrl;
    /** 图片存储服务标识 */
    private String svrIndexCode;
}
