/*
 * Authenticates a username and password: loads the non-deleted system_user row, hashes the
 * submitted password with that row's salt and compares it to the stored value, rejects disabled
 * accounts, then returns a principal holding only id and username.
 */
package com.evlavik.config.shiro;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.evlavik.core.model.LoginUserInfo;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.system.SystemUserMapper;
import com.evlavik.dao.system.model.SystemUser;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.realm.AuthenticatingRealm;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 账号密码登录：校验system_user，登录主体为LoginUserInfo
 */
@Component
public class ShiroRealm extends AuthenticatingRealm {

    @Lazy
    @Autowired
    private SystemUserMapper systemUserMapper;

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) {
        UsernamePasswordToken passwordToken = (UsernamePasswordToken) token;
        QueryWrapper<SystemUser> wrapper = new QueryWrapper<>();
        wrapper.lambda().eq(SystemUser::getUsername, passwordToken.getUsername()).eq(SystemUser::getDeleted, Boolean.FALSE);
        SystemUser user = systemUserMapper.selectOne(wrapper);
        // An unknown username and a wrong password raise the same exception and message, so the
        // caller cannot tell which one failed.
        if (user == null || !Utils.Secure.encryptPassword(new String(passwordToken.getPassword()), user.getSalt()).equals(user.getPassword())) {
            throw new IncorrectCredentialsException("账号或密码不正确");
        }
        // 与令牌校验一致：状态为空或1即禁用
        if (user.getStatus() == null || user.getStatus() == 1) {
            // This check runs after the password check, so the disabled message only reaches
            // someone who supplied the right password.
            throw new DisabledAccountException("用户已禁用,请联系管理员");
        }
        LoginUserInfo loginUserInfo = new LoginUserInfo();
        loginUserInfo.setId(user.getId());
        loginUserInfo.setUsername(user.getUsername());
        // 密码已在上面校验，凭证沿用提交的密码
        return new SimpleAuthenticationInfo(loginUserInfo, passwordToken.getPassword(), getName());
    }
}
