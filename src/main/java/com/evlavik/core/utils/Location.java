package com.evlavik.core.utils;

/**
 * Utils.Location，目前没有调用的成员
 */
public class Location {
}
