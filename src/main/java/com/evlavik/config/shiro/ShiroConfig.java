/*
 * Maps every path to Shiro's anon filter so Shiro itself rejects no request, and hands the
 * security manager to the static holder in SecurityUtils at startup.
 */
package com.evlavik.config.shiro;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.spring.web.config.DefaultShiroFilterChainDefinition;
import org.apache.shiro.spring.web.config.ShiroFilterChainDefinition;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Shiro配置：令牌由WebMvcConfig的拦截器校验，Shiro过滤器放行所有请求
 */
@Configuration
public class ShiroConfig {

    @Bean
    public ShiroFilterChainDefinition shiroFilterChainDefinition() {
        DefaultShiroFilterChainDefinition chainDefinition = new DefaultShiroFilterChainDefinition();
        chainDefinition.addPathDefinition("/**", "anon");
        return chainDefinition;
    }

    /**
     * 请求之外直接调用服务时，SecurityUtils也能取得当前主体
     */
    @Autowired
    public void bindSecurityManager(SecurityManager securityManager) {
        // Without this static binding, SecurityUtils.getSubject on a thread with no bound subject
        // has no security manager to build one from.
        SecurityUtils.setSecurityManager(securityManager);
    }
}
