/*
 * Logs a user in by username and password through Shiro and turns the logged-in principal into a
 * signed JWT that carries only the user id.
 */
package com.evlavik.service.system.impl;

import com.evlavik.config.Jwt.JwtPayLoad;
import com.evlavik.config.Jwt.JwtTokenUtil;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.LoginUserInfo;
import com.evlavik.dao.system.dto.LoginDTO;
import com.evlavik.service.system.SystemLoginService;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.subject.Subject;
import org.springframework.stereotype.Service;

import javax.servlet.http.HttpServletRequest;

@Service
public class SystemLoginServiceImpl implements SystemLoginService {

    /**
     * 登录当前主体，返回后续请求头token携带的JWT
     */
    @Override
    public String loginByPassword(LoginDTO loginDTO, HttpServletRequest httpServletRequest) {
        Subject subject = SecurityUtils.getSubject();
        try {
            // Shiro checks the credentials against its configured realm, and a failed check
            // surfaces as AuthenticationException.
            subject.login(new UsernamePasswordToken(loginDTO.getUsername(), loginDTO.getPassword()));
        } catch (AuthenticationException e) {
            // Any authentication failure becomes a BusinessException with the NOT_ALLOWED code,
            // keeping Shiro's message.
            throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), e.getMessage());
        }
        // The principal must be a LoginUserInfo; its id, turned into a string, is the only payload
        // of the token.
        LoginUserInfo loginUserInfo = (LoginUserInfo) subject.getPrincipal();
        return JwtTokenUtil.generateToken(new JwtPayLoad(loginUserInfo.getId().toString()));
    }
}
