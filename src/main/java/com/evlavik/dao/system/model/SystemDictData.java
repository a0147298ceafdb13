/*
 * Maps one dictionary entry: a dictCode groups entries, and each entry pairs a label with a code
 * value.
 */
package com.evlavik.dao.system.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 字典数据
 */
@Data
@ApiModel("字典数据")
@TableName("`system_dict_data`")
public class SystemDictData {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键", example = "1")
    private Integer id;

    @ApiModelProperty(value = "字典编码")
    private String dictCode;

    /**
     * SystemDictDataMapper.list selects rows by this field with an IN list, so duplicate labels
     * across dictionaries all come back together.
     */
    @ApiModelProperty(value = "数据标签")
    private String label;

    @ApiModelProperty(value = "数据值")
    private String code;

    @ApiModelProperty(value = "备注")
    private String remark;
}
