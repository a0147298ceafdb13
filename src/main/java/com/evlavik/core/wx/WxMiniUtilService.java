/*
 * A Spring-managed service bean whose only member is its class logger.
 */
package com.evlavik.core.wx;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 微信授权工具类
 *
 */
@Service
public class WxMiniUtilService {
    private final static Logger log = LoggerFactory.getLogger(WxMiniUtilService.class);


}
