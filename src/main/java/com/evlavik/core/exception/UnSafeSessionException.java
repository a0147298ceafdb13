/*
 * Unchecked exception for an unsafe session; its only constructor always sets the same fixed
 * Chinese message.
 */
package com.evlavik.core.exception;

/**
 * 不安全的会话
 */
public class UnSafeSessionException extends RuntimeException{

    public UnSafeSessionException() {

        super("不安全的会话");
    }

}
