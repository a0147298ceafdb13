/*
 * Maps one training-time row whose only own column is memberId. name, phone, idcardNo, companyName
 * and createName are not stored and stay null unless a query joins them in, for example from
 * member, company and creator data.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 培训时间表
 */
@Data
@ApiModel("培训时间表")
@TableName("`train_time`")
public class TrainTime extends BaseModel {
    @ApiModelProperty(value = "人员编码（关联member）", example = "1")
    @ExcelColumn(name = "人员编码（关联member）")
    private Integer memberId;
    @ApiModelProperty(value = "姓名")
    @TableField(exist = false)
    private String name;
    @ApiModelProperty(value = "手机号")
    @TableField(exist = false)
    private String phone;
    @ApiModelProperty(value = "证件号")
    @TableField(exist = false)
    private String idcardNo;
    @ApiModelProperty(value = "组织名称")
    @TableField(exist = false)
    private String companyName;
    /**
     * Named createName here, whereas Problems uses creatorName for a similar non-column value.
     */
    @ApiModelProperty(value = "创建人")
    @TableField(exist = false)
    private String createName;
}
