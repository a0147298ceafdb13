package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 车场入口信息响应参数
 */
@Data
public class EntranceListResponse {
    private String entranceIndexCode;//入口编号
    private String entranceName;//入口名称
    private String parkIndexCode;//车场编号
    private String roadNum;//索引车道
    private String createTime;//创建时间
    private String updateTime;//更新时间
}
