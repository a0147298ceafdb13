package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 权限条目有效期条件
 */
@Data
public class AuthItemListTimeRequest {
}
