/*
 * Holds a member id for JWT claims and converts it to and from a claims map; only memberId goes
 * through the map, so expire is never carried.
 */
package com.evlavik.config.Jwt;

import lombok.Data;

import java.util.HashMap;
import java.util.Map;

@Data
public class JwtPayLoad {

    private String memberId; //用户ID
    private long expire; //过期时间

    public JwtPayLoad() {
    }

    public JwtPayLoad(String memberId) {
        this.memberId = memberId;
    }

    //转Map方法
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        return map;
    }

    //Map 转 对象的方法
    public static JwtPayLoad toBean(Map<String, Object> map) {

        // Null or empty input yields a payload with a null memberId.
        if (map == null || map.size() == 0) {
            return new JwtPayLoad();
        }

        JwtPayLoad jwtPayLoad = new JwtPayLoad();
        jwtPayLoad.setMemberId((String) map.get("memberId"));
        return jwtPayLoad;
    }
}
