package com.evlavik.core.haikang.model.param.request.event.acs;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 海康威视 门禁事件身份证信息（键名首字母大写，如 "IdNum"）
 */
@Data
public class ExtEventIdentityCardInfo {

    /** 住址 */
    @JsonProperty("Address")
    private String address;

    /** 出生日期 */
    @JsonProperty("Birth")
    private String birth;

    /** 有效日期结束时间 */
    @JsonProperty("EndDate")
    private String endDate;

    /** 身份证号 */
    @JsonProperty("IdNum")
    private String idNum;

    /** 签发机关 */
    @JsonProperty("IssuingAuthority")
    private String issuingAuthority;

    /** 姓名 */
    @JsonProperty("Name")
    private String name;

    /** 性别 0-未知1-男 2-女 */
    @JsonProperty("Sex")
    private Integer sex;

    /** 有效日期开始时间 */
    @JsonProperty("StartDate")
    private String startDate;

    /** 是否长期有效 */
    @JsonProperty("TermOfValidity")
    private Integer termOfValidity;
}
