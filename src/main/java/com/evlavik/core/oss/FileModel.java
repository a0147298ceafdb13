/*
 * Result of one file upload: an outcome code and message, where the file was stored, its original
 * and stored names, its suffix, its storage path and its access URL, all nullable wrapper or
 * String fields.
 */
package com.evlavik.core.oss;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 文件上传结果
 */
@Data
@ApiModel("文件上传结果")
public class FileModel {

    @ApiModelProperty(value = "结果 0成功 -1失败")
    private Integer code;

    @ApiModelProperty(value = "提示信息")
    private String msg;

    @ApiModelProperty(value = "文件来源 Local/OSS/Qiniu")
    private String origin;

    @ApiModelProperty(value = "后缀")
    private String suffix;

    @ApiModelProperty(value = "原文件名")
    private String fileName;

    @ApiModelProperty(value = "存储文件名")
    private String newFilename;

    @ApiModelProperty(value = "存储路径")
    private String filePath;

    @ApiModelProperty(value = "访问地址")
    private String fileUrl;
}
