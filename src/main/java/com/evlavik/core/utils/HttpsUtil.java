/*
 * Sends GET or JSON POST requests through Hutool with a 10-second timeout and returns the body
 * only for 2xx responses. Any other status, and any exception, gives null, and only exceptions are
 * logged.
 */
package com.evlavik.core.utils;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP(S)请求：返回响应正文，请求失败或非2xx时返回null
 */
public class HttpsUtil {

    private static final Logger log = LoggerFactory.getLogger(HttpsUtil.class);

    /**
     * Milliseconds, passed to Hutool's timeout on every request by execute.
     */
    private static final int TIMEOUT = 10000;

    /**
     * GET请求
     * @param url 地址
     * @param isHttps 是否https地址（协议由url决定，证书按JVM信任库校验）
     */
    public static String get(String url, boolean isHttps) {
        return execute(HttpRequest.get(url));
    }

    /**
     * POST JSON请求
     */
    public static String postJson(String url, String body) {
        return execute(HttpRequest.post(url).body(body, "application/json;charset=UTF-8"));
    }

    private static String execute(HttpRequest request) {
        try (HttpResponse response = request.timeout(TIMEOUT).execute()) {
            // A non-2xx status returns null without logging, so callers cannot tell it apart from
            // a network failure.
            return response.isOk() ? response.body() : null;
        } catch (Exception e) {
            log.error("请求失败 {}：{}", request.getUrl(), e.getMessage());
            return null;
        }
    }
}
