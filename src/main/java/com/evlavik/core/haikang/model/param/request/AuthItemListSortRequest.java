package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 权限条目排序条件
 */
@Data
public class AuthItemListSortRequest {
}
