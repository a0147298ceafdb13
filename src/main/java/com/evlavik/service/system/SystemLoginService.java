/*
 * Declares one login operation that takes a LoginDTO and the current HttpServletRequest and
 * returns a String.
 */
package com.evlavik.service.system;

import com.evlavik.dao.system.dto.LoginDTO;

import javax.servlet.http.HttpServletRequest;

public interface SystemLoginService {

    String loginByPassword(LoginDTO loginDTO, HttpServletRequest httpServletRequest);
}
