package com.evlavik.core.haikang.model.param;

import lombok.Data;

/**
 * 海康接口统一响应：code 为 "0" 表示成功
 */
@Data
public class BaseResponse<T> {
    /**
     * code is a String, so success must be checked with "0".equals(code), not with ==.
     */
    private String code;//返回码
    private String msg;//返回描述
    private T data;//返回数据
}
