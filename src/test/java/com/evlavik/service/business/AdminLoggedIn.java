/*
 * Base class that logs in as admin by password through SystemLoginService before each test and
 * unbinds the Shiro subject from the thread after it, so the next test on the same thread starts
 * without a login.
 */
package com.evlavik.service.business;

import com.evlavik.service.system.SystemLoginService;
import com.evlavik.service.system.SystemLoginServiceTest;
import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Tests of services that read the logged-in admin: each test runs behind a real login.
 */
abstract class AdminLoggedIn {

    @Autowired
    private SystemLoginService systemLoginService;

    @BeforeEach
    void login() {
        systemLoginService.loginByPassword(SystemLoginServiceTest.login("admin", "admin123"), new MockHttpServletRequest());
    }

    @AfterEach
    void logout() {
        ThreadContext.unbindSubject();
    }
}
