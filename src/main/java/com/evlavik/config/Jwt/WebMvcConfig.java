package com.evlavik.config.Jwt;

import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.config.annotation.ErpLoginRequired;
import com.evlavik.config.annotation.LoginRequired;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.utils.redis.RedisUtil;

import io.jsonwebtoken.JwtException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    @Autowired
    private JdbcTemplate dao;

    @Autowired
    private SystemDictDataBiz systemDictDataBiz;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;


    /**
     * 注册拦截器
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {

        HandlerInterceptor TokenInterceptor = new HandlerInterceptor(){
            @Override
            public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
                // Static resources and other non-method handlers are let through without any
                // check.
                if (!(handler instanceof HandlerMethod)) {
                    return true;
                }
                HandlerMethod handlerMethod = (HandlerMethod) handler;
                Class<?> beanType = handlerMethod.getBeanType();
                //如果类上有这个注解获取方法上有这个注解，则验证登录
                if (beanType.isAnnotationPresent(LoginRequired.class) || handlerMethod.hasMethodAnnotation(LoginRequired.class)) {
                    String header = request.getHeader("token");
                    if (StringUtils.isNotBlank(header)) {
                        checkLogin(request, response);
                    }else{
                        throw new BusinessException(ResponseStatus.NO_LOGIN.getCode(), "未登录");
                    }
                }else if(beanType.isAnnotationPresent(ErpLoginRequired.class) || handlerMethod.hasMethodAnnotation(ErpLoginRequired.class)){
                    try {
                         String header = request.getHeader("token");
                         // The ERP check does not parse the token; it compares the header with the
                         // ERP_TOKEN string cached in Redis, so a missing or blank cached value
                         // rejects every request.
                         String erpToken = RedisUtil.getObject(redisTemplate,"ERP_TOKEN",String.class);
                         if(StringUtils.isBlank(erpToken) || !erpToken.equals(header)){
                             throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), "未登录");
                         }
                      // Exposes the accepted token to the controller as the token request
                      // attribute.
                      request.setAttribute("token",header);

                    } catch (IllegalArgumentException | JwtException e) {
                        throw new BusinessException(ResponseStatus.NO_LOGIN.getCode(), "未登录");
                    }
                }

                return true;
            }
        };

        // Paths outside these two patterns never reach the interceptor, whatever annotations they
        // carry.
        registry.addInterceptor(TokenInterceptor)
                //需要登录
                .addPathPatterns(
                        "/web/**",
                        "/visitbiz/**"

                );

    }

    /**
     * Called from the interceptor only when a non-blank token header is present; returns true or
     * throws, never false.
     */
    public Boolean checkLogin(HttpServletRequest request, HttpServletResponse response) {
        String token = request.getHeader("token");
        try {

            //验证过期
            boolean expiration = JwtTokenUtil.isTokenExpired(token);
            if (expiration) {
                throw new BusinessException(ResponseStatus.TOKEN_EXCEED_TIME.getCode(), "长时间未操作,请重新登录");
            }
            //获取解析后的用户信息，并对下一次请求进行传递
            String memberid = JwtTokenUtil.getJwtPayLoad(token).getMemberId();
            //验证是否被删除
            Integer isDeleted = dao.queryForObject(" select COALESCE(DELETED,1)  from `system_user` where id  = ?",Integer.class,memberid);
            if(isDeleted == 1){
                throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), "用户已删除,请联系管理员");
            }
            // Same rule for STATUS: 1 or null means disabled, e.g. STATUS 0 passes, STATUS 1 or
            // NULL is rejected.
            Integer isForbidden = dao.queryForObject(" select COALESCE(STATUS,1)  from `system_user` where id  = ?",Integer.class,memberid);
            if(isForbidden == 1){
                throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), "用户已禁用,请联系管理员");
            }

            Integer count = dao.queryForObject("select count(1) from `system_user` where id  = ?",Integer.class,memberid);
            if(count != null && count > 0){
                // Downstream controllers read the authenticated member id from the AppUserId
                // attribute.
                request.setAttribute("AppUserId", memberid);
            }else{
                throw new BusinessException(ResponseStatus.NO_LOGIN.getCode(), "用户信息出错");
            }
            return true;

        } catch (IllegalArgumentException | JwtException | EmptyResultDataAccessException e) {
            throw new BusinessException(ResponseStatus.NO_LOGIN.getCode(), "未登录");
        }
    }


    @Bean
    public RestTemplate getRestTemplate() {
        return new RestTemplate();
    }
}
