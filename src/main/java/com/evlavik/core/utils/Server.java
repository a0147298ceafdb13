package com.evlavik.core.utils;

/**
 * Utils.Server，目前没有调用的成员
 */
public class Server {
}
