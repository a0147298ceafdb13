/*
 * Declares an empty class with no members and no Spring annotations.
 */
package com.evlavik.core.wx;

public class WxMiniConfig {}
