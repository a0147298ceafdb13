/*
 * Unchecked exception carrying a numeric code with its message; the ResponseStatus constructor
 * copies both from the constant, e.g. DATA_EMPTY gives 4040.
 */
package com.evlavik.core.exception;

import com.evlavik.core.constants.ResponseStatus;
import lombok.Getter;

/**
 * 业务异常
 */
@Getter
public class BusinessException extends RuntimeException {

    private final Integer code;

    public BusinessException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public BusinessException(ResponseStatus status) {
        this(status.getCode(), status.getMessage());
    }
}
