package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

import java.util.List;

/**
 * 分页查询权限项列表入参
 *
 */
@Data
public class AuthItemListRequest {
    /* 人员id */
    private String[] personIds;
    /* 资源信息 */
    private List<TaskDataAdditionResourceRequest> resourceInfos;
    /* 查询类型 */
    private String queryType;
    /* 人员状态 */
    private Integer[] personStatus;
    /* 卡状态 */
    private Integer[] cardStatus;
    /* 人脸状态 */
    private Integer[] faceStatus;
    /* 有效期 */
    private AuthItemListTimeRequest configTime;
    /* 排序条件 */
    private AuthItemListSortRequest sortObjects;
    /* 页码 */
    private Integer pageNo;
    /* 页大小 */
    private Integer pageSize;
}
