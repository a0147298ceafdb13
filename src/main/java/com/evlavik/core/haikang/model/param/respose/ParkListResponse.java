/*
 * Describes one parking lot: its code, its name, and its creation and update times kept as
 * strings.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 停车场信息
 */
@Data
public class ParkListResponse {
    private String parkIndexCode;//停车场编号
    private String parkName;//停车场名称
    private String createTime;//创建时间
    private String updateTime;//更新时间
}
