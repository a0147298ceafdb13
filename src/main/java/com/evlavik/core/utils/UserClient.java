package com.evlavik.core.utils;

/**
 * Utils.User_Client，目前没有调用的成员
 */
public class UserClient {
}
