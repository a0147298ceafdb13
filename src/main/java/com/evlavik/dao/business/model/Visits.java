/*
 * Visitor application record that MyBatis-Plus maps to the `visits` table, with the database
 * assigning the auto-increment id on insert, so id stays null until the row is saved. Lombok @Data
 * generates the getters, setters, equals, hashCode and toString, and the annotations on each field
 * serve three uses at once: Swagger API docs, Jackson JSON formatting and ExcelColumn headers.
 * JSON date formats differ by field: the audit, review and sync dates are written as yyyy-MM-dd
 * only, starttime and endtime keep hours, minutes and seconds and also accept that pattern in
 * Spring form binding, and inDate and outDate follow Jackson's default. The fields after the
 * extension divider are marked exist=false, so they are never read from or written to the table
 * and are only filled in by code that assembles a response. Some of those fields nest further
 * Visits objects, so one application can carry companion applications, alongside the parentId
 * column that links a row to another row of the same table.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * 访客申请信息表
 * </p>
 *
 */
@Data
@ApiModel(value="访客申请信息表")
@TableName("`visits`")
public class Visits {


   /**
    * 主键
    */
      @TableId(type = IdType.AUTO)
      @ApiModelProperty(value = "主键",example="1")
      @ExcelColumn(name = "主键")
   private Integer id;
   /**
    * 创建人编码
    */
      @ApiModelProperty(value = "创建人编码",example="1")
      @ExcelColumn(name = "创建人编码")
   private Integer creator;
   /**
    * 创建时间
    */
      @ApiModelProperty(value = "创建时间")
      @ExcelColumn(name = "创建时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
   private Date createDate;
   /**
    * 更新人编码
    */
      @ApiModelProperty(value = "更新人编码",example="1")
      @ExcelColumn(name = "更新人编码")
   private Integer editor;
   /**
    * 更新时间
    */
      @ApiModelProperty(value = "更新时间")
      @ExcelColumn(name = "更新时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
   private Date editDate;

   /**
    * 是否删除0否 1是
    */
      @ApiModelProperty(value = "是否删除0否 1是",example="1")
      @ExcelColumn(name = "是否删除0否 1是")
   private Integer isdeleted;

   /**
    * 备注
    */
      @ApiModelProperty(value = "备注")
      @ExcelColumn(name = "备注")
   private String remark;

      /**
       * 申请人编码（关联member表)
       */
      @ApiModelProperty(value = "申请人编码（关联member表)",example="1")
      @ExcelColumn(name = "申请人编码（关联member表)")
      private Integer memberId;

      /**
       * 所属组织编码(关联company表)
       */
      @ApiModelProperty(value = "所属组织编码(关联company表)",example="1")
      @ExcelColumn(name = "所属组织编码(关联company表)")
      private Integer companyId;

      /**
       * 人脸照片
       */
      @ApiModelProperty(value = "人脸照片")
      @ExcelColumn(name = "人脸照片")
      private String faceImg;

      /**
       * 健康码
       */
      @ApiModelProperty(value = "健康码")
      @ExcelColumn(name = "健康码")
      private String imgurl;

      /**
       * 类型 0劳务访客 1普通访客
       */
      @ApiModelProperty(value = "类型 0劳务访客 1普通访客 ",example="1")
      @ExcelColumn(name = "类型 0劳务访客 1普通访客 ")
      private Integer type;

      /**
       * 访客名称
       */
      @ApiModelProperty(value = "访客名称")
      @ExcelColumn(name = "访客名称")
      private String name;

      /**
       * 访客年龄
       */
      @ApiModelProperty(value = "访客年龄")
      @ExcelColumn(name = "访客年龄")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date birthday;

      /**
       * 手机号
       */
      @ApiModelProperty(value = "手机号")
      @ExcelColumn(name = "手机号")
      private String phone;

      /**
       * 企业名称
       */
      @ApiModelProperty(value = "企业名称")
      @ExcelColumn(name = "企业名称")
      private String companyName;

      /**
       * 身份证号
       */
      @ApiModelProperty(value = "身份证号")
      @ExcelColumn(name = "身份证号")
      private String idcardNo;

      /**
       * 工号
       */
      @ApiModelProperty(value = "工号")
      @ExcelColumn(name = "工号")
      private String code;

      /**
       * 班次 0白班 1夜班
       */
      @ApiModelProperty(value = "班次 0白班 1夜班",example="1")
      @ExcelColumn(name = "班次 0白班 1夜班")
      private Integer classes;

      /**
       * 随程人员数
       */
      @ApiModelProperty(value = "随程人员数",example="1")
      @ExcelColumn(name = "随程人员数")
      private Integer memberNum;

      /**
       * 门禁有效期开始
       */
      @ApiModelProperty(value = "门禁有效期开始")
      @ExcelColumn(name = "门禁有效期开始")
      @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
      @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
      private Date starttime;

      /**
       * 门禁有效期截止
       */
      @ApiModelProperty(value = "门禁有效期截止")
      @ExcelColumn(name = "门禁有效期截止")
      @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
      @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
      private Date endtime;

      /**
       * 进厂时间
       */
      @ApiModelProperty(value = "进厂时间")
      @ExcelColumn(name = "进厂时间")
      private Date inDate;

      /**
       * 离场时间
       */
      @ApiModelProperty(value = "离场时间")
      @ExcelColumn(name = "离场时间")
      private Date outDate;

      /**
       * 离场方式 0正常签离 1管理员手动签离
       */
      @ApiModelProperty(value = "离场方式 0正常签离 1管理员手动签离")
      @ExcelColumn(name = "离场方式 0正常签离 1管理员手动签离")
      private Integer outType;

      /**
       * 强制签离管理员编码
       */
      @ApiModelProperty(value = "强制签离管理员编码")
      @ExcelColumn(name = "强制签离管理员编码")
      private Integer outUserId;

      /**
       * 签离备注
       */
      @ApiModelProperty(value = "签离备注")
      @ExcelColumn(name = "签离备注")
      private String outInfo;

      /**
       * 来访事由
       */
      @ApiModelProperty(value = "来访事由")
      @ExcelColumn(name = "来访事由")
      private String reason;

      /**
       * 是否需要选择门禁 0不需要 1需要
       */
      @ApiModelProperty(value = "是否需要选择门禁 0不需要 1需要",example="1")
      @ExcelColumn(name = "是否需要选择门禁 0不需要 1需要")
      private Integer doorSelect;

      /**
       * 门禁编码，多个用英文逗号隔开
       */
      @ApiModelProperty(value = "门禁编码，多个用英文逗号隔开")
      @ExcelColumn(name = "门禁编码，多个用英文逗号隔开")
      private String doors;

      /**
       * 接待人员
       */
      @ApiModelProperty(value = "接待人员",example="1")
      @ExcelColumn(name = "接待人员")
      private Integer receptMemberId;

      /**
       * 审核状态 0待审核 1已提交ERP审批  2审核通过 3审核不通过 4取消 5下发成功 6下发失败
       */
      @ApiModelProperty(value = "审核状态 0待审核 1已提交ERP审批  2审核通过 3审核不通过 4取消 5下发成功 6下发失败",example="1")
      @ExcelColumn(name = "审核状态 0待审核 1已提交ERP审批  2审核通过 3审核不通过 4取消 5下发成功 6下发失败")
      private Integer status;

      /**
       * 初审人编码
       */
      @ApiModelProperty(value = "初审人编码",example="1")
      @ExcelColumn(name = "初审人编码")
      private Integer checkorId;

      /**
       * 初审时间
       */
      @ApiModelProperty(value = "初审时间")
      @ExcelColumn(name = "初审时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date checkDate;

      /**
       * 初审备注
       */
      @ApiModelProperty(value = "初审备注")
      @ExcelColumn(name = "初审备注")
      private String checkInfo;

      /**
       * 终审人编码
       */
      @ApiModelProperty(value = "终审人编码",example="1")
      @ExcelColumn(name = "终审人编码")
      private Integer endCheckorId;

      /**
       * 终审时间
       */
      @ApiModelProperty(value = "终审时间")
      @ExcelColumn(name = "终审时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date endCheckDate;

      /**
       * 终审备注
       */
      @ApiModelProperty(value = "终审备注")
      @ExcelColumn(name = "终审备注")
      private String endCheckInfo;

      /**
       * 证件显示信息
       */
      @ApiModelProperty(value = "证件显示信息")
      @ExcelColumn(name = "证件显示信息")
      private String idcardDecode;

      /**
       * 证件类型 0身份证 1港澳证件 2护照
       */
      @ApiModelProperty(value = "证件类型 0身份证 1港澳证件 2护照",example="1")
      @ExcelColumn(name = "证件类型 0身份证 1港澳证件 2护照")
      private Integer idcardType;

      /**
       * 性别 1男 2女
       */
      @ApiModelProperty(value = "性别 1男 2女 ",example="1")
      @ExcelColumn(name = "性别 1男 2女")
      private Integer sex;

      /**
       * 车牌号，多个用英文逗号隔开
       */
      @ApiModelProperty(value = "车牌号，多个用英文逗号隔开")
      @ExcelColumn(name = "车牌号，多个用英文逗号隔开")
      private String carNos;

      /**
       * 父级申请编码（自关联）
       */
      @ApiModelProperty(value = "父级申请编码（自关联）",example="1")
      @ExcelColumn(name = "父级申请编码（自关联）")
      private Integer parentId;


      /**
       * 答题记录编码（关联user_answer)
       */
      @ApiModelProperty(value = "答题记录编码（关联user_answer)",example="1")
      @ExcelColumn(name = "答题记录编码（关联user_answer)")
      private Integer userAnswerId;

      /**
       * 海康标识
       */
      @ApiModelProperty(value = "海康标识")
      @ExcelColumn(name = "海康标识")
      private String hkId;

      /**
       * openid
       */
      @ApiModelProperty(value = "openid")
      @ExcelColumn(name = "openid")
      private String openid;

      /**
       * 海康同步状态 0未同步 1已同步 
       */
      @ApiModelProperty(value = "海康同步状态 0未同步 1已同步 ",example="1")
      @ExcelColumn(name = "海康同步状态 0未同步 1已同步")
      private Integer hkStatus;

      /**
       * 海康最近同步时间
       */
      @ApiModelProperty(value = "海康最近同步时间")
      @ExcelColumn(name = "海康最近同步时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date hkDate;

      /**
       * ERP申请记录编码
       */
      @ApiModelProperty(value = "ERP申请记录编码")
      @ExcelColumn(name = "ERP申请记录编码")
      private String erpId;



      //------------------------------------拓展字段-----------------------------------------------------
      /**
       * 普通访客申请随访人员
       */
      @ApiModelProperty(value = "普通访客申请随访人员")
      @TableField(exist=false)
      private List<Visits> withUserList;


      /**
       * 类型 0劳务访客 1普通访客  2内部人员
       */
      @ApiModelProperty(value = "类型 0劳务访客 1普通访客  2内部人员",example="1")
      @TableField(exist=false)
      private Integer memberType;


      /**
       * 劳务访客申请随访人员
       */
      @ApiModelProperty(value = "劳务访客申请随访人员")
      @TableField(exist=false)
      private List<Integer> lwWithUserList;

      /**
       * 图片前缀
       */
      @ApiModelProperty(value = "图片前缀")
      @TableField(exist=false)
      private String prefixUrl;

      /**
       * 被访人员姓名
       */
      @ApiModelProperty(value = "被访人员姓名",example="1")
      @ExcelColumn(name = "被访人员姓名")
      @TableField(exist=false)
      private String receptMemberName;

      /**
       * 被访人员海康编码
       */
      @ApiModelProperty(value = "被访人员海康编码",example="1")
      @ExcelColumn(name = "被访人员海康编码")
      @TableField(exist=false)
      private String receptMemberHkId;

      /**
       * 被访人员部门
       */
      @ApiModelProperty(value = "被访人员部门",example="1")
      @ExcelColumn(name = "被访人员部门")
      @TableField(exist=false)
      private String receptMemberDepartment;


      /**
       * 门禁集合
       */
      @ApiModelProperty(value = "门禁集合",example="1")
      @ExcelColumn(name = "门禁集合")
      @TableField(exist=false)
      private List<Device> deviceList;

      /**
       * 随访人员列表
       */
      @ApiModelProperty(value = "随访人员列表",example="1")
      @ExcelColumn(name = "随访人员列表")
      @TableField(exist=false)
      private List<Visits> visitsList;


      /**
       * Exists only on the Java object: exist=false keeps it out of every generated insert, update
       * and select, so a Visits freshly loaded from the table has it null until other code sets
       * it. Unlike most extension fields here, it has no ExcelColumn name, and its
       * ApiModelProperty does not give the unit of the duration.
       */
      @ApiModelProperty(value = "超时时长",example="1")
      @TableField(exist=false)
      private Integer timeOut;


      /**
       * Transient timeout flag, also excluded from the table by exist=false, using the codes in
       * its ApiModelProperty: 0 not timed out, 1 timed out, 2 about to time out. It is separate
       * from outType, which records how the visitor left, and from status, which tracks review and
       * issuing, so setting it changes neither. Being an Integer, it is null whenever nothing has
       * computed it.
       */
      @ApiModelProperty(value = "超时状态0未超时，1已超时，2即将超时",example="1")
      @TableField(exist=false)
      private Integer outStatus;


}
