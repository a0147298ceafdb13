/*
 * Reads an image from a URL or file path and returns it as Base64 text, or null when reading or
 * encoding fails.
 */
package com.evlavik.core.utils;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.URLUtil;

/**
 * 图片转Base64
 */
public class ImageBase64Util {

    /**
     * 按地址（URL或文件路径）读取图片并转为Base64，读取失败返回null
     */
    public static String Image2Base64(String imgUrl) {
        try {
            return Base64.encode(URLUtil.getStream(URLUtil.url(imgUrl)));
        } catch (Exception e) {
            return null;
        }
    }
}
