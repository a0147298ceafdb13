/*
 * Static helpers that run one Redis read, write or delete through a template the caller passes in.
 * String values go through a StringRedisTemplate and other objects through a RedisTemplate keyed
 * by String, so no state is kept between calls.
 */
package com.evlavik.core.utils.redis;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;

public class RedisUtil {
	
    /**
     * 新增字符串
     */
    public static void addString(StringRedisTemplate stringRedisTemplate, String k, String v){
        stringRedisTemplate.opsForValue().set(k, v);
    }

    /**
     * 删除字符串
     */
    public static void delString(StringRedisTemplate stringRedisTemplate, String k){
        stringRedisTemplate.delete(k);
    }


    /**
     * 删除对象
     */
    public static void deleteObject(RedisTemplate<String, Object> redisTemplate, String key){
        redisTemplate.delete(key);
    }

    /**
     * 存储对象
     */
    public static void addObject(RedisTemplate<String, Object> redisTemplate, String k, Object v){
        redisTemplate.opsForValue().set(k, v);
    }
    public static void addObject(RedisTemplate<String, Object> redisTemplate, String k, Object v, long time){
        // The time argument is in seconds: with time 60 the key expires one minute after the
        // write.
        redisTemplate.opsForValue().set(k, v, time, TimeUnit.SECONDS);
    }

    public static String getString(StringRedisTemplate stringRedisTemplate, String k) {
        return stringRedisTemplate.opsForValue().get(k);
    }
    
    /**
     * clazz is never used. The value is cast unchecked, so a wrong type only fails with
     * ClassCastException where the caller assigns it, and a missing key returns null.
     */
    public static <T> T getObject(RedisTemplate<String,Object> redisTemplate, String k, Class<T> clazz){
        return (T) redisTemplate.opsForValue().get(k);
    }
    
}
