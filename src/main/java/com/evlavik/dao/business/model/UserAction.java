/*
 * Maps one freeze, unfreeze, blacklist or unblacklist action on a member, keeping the member's
 * status from before the action in beforeStatus. memberId is a String here, while other models
 * hold member ids as Integer, so comparisons with them need a conversion.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用户操作动作表
 */
@Data
@ApiModel("用户操作动作表")
@TableName("`user_action`")
public class UserAction extends BaseModel {
    @ApiModelProperty(value = "操作类型 0解冻 1冻结 2拉黑 3解除拉黑", example = "1")
    @ExcelColumn(name = "操作类型 0解冻 1冻结 2拉黑 3解除拉黑")
    private Integer type;
    @ApiModelProperty(value = "人员编码")
    @ExcelColumn(name = "人员编码")
    private String memberId;
    @ApiModelProperty(value = "操作前状态", example = "1")
    @ExcelColumn(name = "操作前状态")
    private Integer beforeStatus;
}
