/*
 * Issues and reads HS512-signed JWTs whose claims come from JwtPayLoad.toMap and return through
 * JwtPayLoad.toBean. The key and lifetime are static fields filled by Spring through the setters,
 * so the static methods must not run before this bean exists.
 */
package com.evlavik.config.Jwt;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * JWT工具：密钥与有效期（秒）取自配置 jwt.secret / jwt.expire
 */
@Component
public class JwtTokenUtil {

    private static byte[] secret;

    private static long expire;

    @Value("${jwt.secret}")
    public void setSecret(String secret) {
        JwtTokenUtil.secret = secret.getBytes(StandardCharsets.UTF_8);
    }

    @Value("${jwt.expire}")
    public void setExpire(long expire) {
        JwtTokenUtil.expire = expire;
    }

    /**
     * 生成token
     */
    public static String generateToken(JwtPayLoad jwtPayLoad) {
        Date now = new Date();
        // Expiry is the issue time plus expire seconds in milliseconds, e.g. expire 7200 sets it
        // 7,200,000 ms later.
        return Jwts.builder()
                .setClaims(jwtPayLoad.toMap())
                .setIssuedAt(now)
                .setExpiration(new Date(now.getTime() + expire * 1000))
                .signWith(SignatureAlgorithm.HS512, secret)
                .compact();
    }

    /**
     * 解析token中的用户信息
     */
    public static JwtPayLoad getJwtPayLoad(String token) {
        return JwtPayLoad.toBean(getClaims(token));
    }

    /**
     * token是否过期
     */
    public static boolean isTokenExpired(String token) {
        // An expired token makes parsing throw ExpiredJwtException, which is turned into true; a
        // bad signature or malformed token is not caught and propagates.
        try {
            return getClaims(token).getExpiration().before(new Date());
        } catch (ExpiredJwtException e) {
            return true;
        }
    }

    private static Claims getClaims(String token) {
        return Jwts.parser().setSigningKey(secret).parseClaimsJws(token).getBody();
    }
}
