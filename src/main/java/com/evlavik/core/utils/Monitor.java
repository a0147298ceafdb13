package com.evlavik.core.utils;

/**
 * Utils.Monitor，目前没有调用的成员
 */
public class Monitor {
}
