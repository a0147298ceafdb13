package com.evlavik.dao.system.vo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.evlavik.core.annotation.excel.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 企业经济数据视图VO对象
 */
@ApiModel(value ="数据权限列表视图对象")
@Data
public class CompanyEconomicsVo {

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键" ,example = "1" )
    @ExcelColumn(name = "主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 创建人编码
     */
    @ApiModelProperty(value = "创建人编码" ,example = "1" )
    @ExcelColumn(name = "创建人编码")
    private Integer creator;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间" )
    @ExcelColumn(name = "创建时间")
    private Date createDate;

    /**
     * 更新人编码
     */
    @ApiModelProperty(value = "更新人编码" ,example = "1" )
    @ExcelColumn(name = "更新人编码")
    private Integer editor;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间" )
    @ExcelColumn(name = "更新时间")
    private Date editDate;

    /**
     * 是否删除0否 1是
     */
    @ApiModelProperty(value = "是否删除0否 1是" ,example = "1" )
    @ExcelColumn(name = "是否删除0否 1是")
    private Integer isdeleted;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    @ExcelColumn(name = "备注")
    private String remark;
    /**
     * 企业编码（关联company表）
     */
    @ApiModelProperty(value = "企业编码（关联company表）" ,example = "1")
    @ExcelColumn(name = "企业编码（关联company表）")
    private Integer companyId;

    /**
     * 企业名称（关联company表）
     */
    @ApiModelProperty(value = "企业编码（关联company表）" ,example = "1")
    @ExcelColumn(name = "企业名称（关联company表）")
    private String companyName;
    /**
     * 年份
     */
    @ApiModelProperty(value = "年份" ,example = "1")
    @ExcelColumn(name = "年份")
    private Integer years;

    /**
     * 总资产（万元）
     */
    @ApiModelProperty(value = "总资产（万元）" ,example = "1")
    @ExcelColumn(name = "总资产（万元）")
    private BigDecimal assets;

    /**
     * 销售收入（万元）
     */
    @ApiModelProperty(value = "销售收入（万元）" ,example = "1")
    @ExcelColumn(name = "销售收入（万元）")
    private BigDecimal income;

    /**
     * 资产负债率
     */
    @ApiModelProperty(value = "资产负债率")
    @ExcelColumn(name = "资产负债率")
    private String ratio;

    /**
     * 研发费用（万元）
     */
    @ApiModelProperty(value = "研发费用（万元）" ,example = "1")
    @ExcelColumn(name = "研发费用（万元）")
    private BigDecimal develop;

    /**
     * 利润总额（万元）
     */
    @ApiModelProperty(value = "利润总额（万元）" ,example = "1")
    @ExcelColumn(name = "利润总额（万元）")
    private BigDecimal profit;

    /**
     * 上缴税金（万元）
     */
    @ApiModelProperty(value = "上缴税金（万元）" ,example = "1")
    @ExcelColumn(name = "上缴税金（万元）")
    private BigDecimal taxes;

    /**
     * 企业人数
     */
    @ApiModelProperty(value = "企业人数" ,example = "1")
    @ExcelColumn(name = "企业人数")
    private Integer employee;


}
