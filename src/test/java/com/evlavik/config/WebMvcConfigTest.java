/*
 * Checks the two request guards end to end through MockMvc. Handlers marked LoginRequired need a
 * valid JWT of a non-deleted user in the token header, and handlers marked ErpLoginRequired need
 * the token held in Redis. Refusals surface as BusinessException codes, which assertRefused reads.
 * Test-only handlers are imported into the context so that each guard has an endpoint to protect.
 */
package com.evlavik.config;

import com.evlavik.config.Jwt.JwtPayLoad;
import com.evlavik.config.Jwt.JwtTokenUtil;
import com.evlavik.config.annotation.ErpLoginRequired;
import com.evlavik.config.annotation.LoginRequired;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.utils.redis.RedisUtil;
import com.evlavik.service.system.SystemLoginService;
import com.evlavik.service.system.SystemUserService;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RestController;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

import static com.evlavik.service.system.SystemLoginServiceTest.login;
import static com.evlavik.service.system.SystemLoginServiceTest.user;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

@SpringBootTest
@AutoConfigureMockMvc
@Import(WebMvcConfigTest.Handlers.class)
class WebMvcConfigTest {

    /**
     * 代替首个提交未带的调用方
     */
    @RestController
    static class Handlers {
        @LoginRequired
        @GetMapping("/web/me")
        public String me(@RequestAttribute("AppUserId") String appUserId) {
            return appUserId;
        }

        @ErpLoginRequired
        @GetMapping("/visitbiz/ping")
        public String ping() {
            return "ok";
        }
    }

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private SystemLoginService systemLoginService;

    @Autowired
    private SystemUserService systemUserService;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Value("${jwt.secret}")
    private String secret;

    @Test
    void loginTokenPassesAndExpiredMissingOrDeletedAreRefused() throws Exception {
        // Logs in through Shiro as admin; the token must carry user id 1 and must not yet be
        // expired.
        String token = systemLoginService.loginByPassword(login("admin", "admin123"), null);
        // login binds a Shiro subject to the test thread; unbinding it keeps that login from
        // carrying into the MockMvc requests that follow.
        ThreadContext.unbindSubject();
        assertEquals("1", JwtTokenUtil.getJwtPayLoad(token).getMemberId());
        assertFalse(JwtTokenUtil.isTokenExpired(token));
        mockMvc.perform(get("/web/me").header("token", token)).andExpect(content().string("1"));

        // A request with no token header gives NO_LOGIN.
        assertRefused(ResponseStatus.NO_LOGIN, get("/web/me"));
        // Signed with the same secret bytes and HS512 but expiring one second in the past, so only
        // the expiry is wrong, not the signature.
        String expired = Jwts.builder().setClaims(new JwtPayLoad("1").toMap()).setExpiration(new Date(System.currentTimeMillis() - 1000))
                .signWith(SignatureAlgorithm.HS512, secret.getBytes(StandardCharsets.UTF_8)).compact();
        assertRefused(ResponseStatus.TOKEN_EXCEED_TIME, get("/web/me").header("token", expired));
        // A fresh user with a random name avoids clashing with earlier runs. After the soft
        // delete, a correctly signed token for its id is still refused with NOT_ALLOWED.
        Integer id = user(systemUserService, "gone" + UUID.randomUUID(), 0).getId();
        systemUserService.deleteById(id);
        assertRefused(ResponseStatus.NOT_ALLOWED, get("/web/me").header("token", JwtTokenUtil.generateToken(new JwtPayLoad(id.toString()))));
    }

    @Test
    void erpRequestPassesOnlyWithTheRedisToken() throws Exception {
        String token = UUID.randomUUID().toString();
        // Stores a random token under ERP_TOKEN with a lifetime of 60; the header has to equal it
        // exactly, so one extra character is refused.
        RedisUtil.addObject(redisTemplate, "ERP_TOKEN", token, 60);
        mockMvc.perform(get("/visitbiz/ping").header("token", token)).andExpect(content().string("ok"));
        assertRefused(ResponseStatus.NOT_ALLOWED, get("/visitbiz/ping").header("token", token + "x"));
    }

    private void assertRefused(ResponseStatus status, MockHttpServletRequestBuilder request) {
        // MockMvc wraps the exception thrown during dispatch; its cause is cast to
        // BusinessException and its code compared, so any other kind of failure ends the test with
        // a ClassCastException.
        Exception e = assertThrows(Exception.class, () -> mockMvc.perform(request));
        assertEquals(status.getCode(), ((BusinessException) e.getCause()).getCode());
    }
}
