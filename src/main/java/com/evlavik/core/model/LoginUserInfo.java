/*
 * Serializable snapshot of the logged-in user that holds only the numeric id and the username.
 */
package com.evlavik.core.model;

import lombok.Data;

import java.io.Serializable;

/**
 * 登录用户信息
 */
@Data
public class LoginUserInfo implements Serializable {

    private Integer id;

    private String username;
}
