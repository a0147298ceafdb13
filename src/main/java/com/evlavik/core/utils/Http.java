package com.evlavik.core.utils;

/**
 * Utils.Http，目前没有调用的成员
 */
public class Http {
}
