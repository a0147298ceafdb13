/*
 * Pairs each error code with its message; BusinessException can be built from a constant and
 * copies both values.
 */
package com.evlavik.core.constants;

import lombok.Getter;

/**
 * 响应状态
 */
@Getter
public enum ResponseStatus {
    SERVER_ERROR(500, "服务器错误"),
    BAD_REQUEST(4000, "参数错误"),
    NO_LOGIN(4010, "未登录"),
    TOKEN_EXCEED_TIME(4011, "登录已过期"),
    NOT_ALLOWED(4030, "操作不允许"),
    DATA_EMPTY(4040, "数据不存在"),
    DATA_EXISTS(4090, "数据已存在"),
    ;

    private final int code;

    private final String message;

    ResponseStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
