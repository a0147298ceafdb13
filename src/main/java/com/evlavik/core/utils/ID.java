/*
 * Produces random 32-character hex identifiers by removing the hyphens from a UUID.
 */
package com.evlavik.core.utils;

import java.util.UUID;

/**
 * 编号生成
 */
public class ID {

    /**
     * 32位无连字符GUID
     */
    public static String nextGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
