/*
 * Filter criteria for searching people: organization ids, a keyword over phone, name or work
 * number, flags for having a face and for being visitable, status, exact-value fields, creator and
 * person type. Every field is a nullable wrapper or String, so each filter can be left unset.
 */
package com.evlavik.dao.admin.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 人员查询条件
 */
@Data
@ApiModel("人员查询条件")
public class MemberQuery {
    /**
     * A list, so several organizations can be filtered at once; it may be null.
     */
    @ApiModelProperty(value = "组织编码集合")
    private List<Integer> companyIds;
    @ApiModelProperty(value = "关键字（手机号/姓名/工号）")
    private String keyWords;
    @ApiModelProperty(value = "是否有人脸 0否 1是", example = "1")
    private Integer hasFace;
    @ApiModelProperty(value = "是否允许被访 0否 1是", example = "1")
    private Integer canVisit;
    @ApiModelProperty(value = "状态", example = "1")
    private Integer status;
    @ApiModelProperty(value = "姓名")
    private String name;
    @ApiModelProperty(value = "手机号")
    private String phone;
    @ApiModelProperty(value = "组织名称")
    private String companyName;
    @ApiModelProperty(value = "证件号")
    private String idcardNo;
    @ApiModelProperty(value = "操作人编码", example = "1")
    private Integer createrId;
    @ApiModelProperty(value = "类型 0劳务访客 1普通访客 2内部人员", example = "1")
    private Integer type;
    @ApiModelProperty(value = "工号")
    private String code;
}
