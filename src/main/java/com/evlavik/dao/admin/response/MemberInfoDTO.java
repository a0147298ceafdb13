/*
 * Person detail view that extends the Member entity with derived values: organization contact,
 * authorization and training end dates, visit count and last visit time, freeze time, operator
 * note, card count and access role name. Its Date fields serialize as yyyy-MM-dd HH:mm:ss.
 */
package com.evlavik.dao.admin.response;

import com.evlavik.dao.business.model.Member;
import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 人员信息
 */
@Data
@ApiModel("人员信息")
public class MemberInfoDTO extends Member {
    @ApiModelProperty(value = "组织联系人")
    private String linkName;
    @ApiModelProperty(value = "授权截止时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date empowerEndTime;
    @ApiModelProperty(value = "培训有效期截止")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date trainTimeEndTime;
    /**
     * A nullable Integer, so a missing count stays distinct from zero.
     */
    @ApiModelProperty(value = "来访次数", example = "1")
    private Integer visitsCount;
    @ApiModelProperty(value = "最近来访时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date visitsLastDate;
    @ApiModelProperty(value = "冻结时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date userActionType1;
    @ApiModelProperty(value = "操作说明")
    private String creatorName;
    @ApiModelProperty(value = "卡片数量", example = "1")
    private Integer memberCardCount;
    @ApiModelProperty(value = "门禁角色名称")
    private String roleName;
}
