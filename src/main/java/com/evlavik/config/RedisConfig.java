/*
 * Defines the RedisTemplate<String, Object> used for object storage, with keys written as plain
 * strings and values as JSON.
 */
package com.evlavik.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * RedisTemplate<String, Object>：RedisUtil的对象存取（如ERP_TOKEN）
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        redisTemplate.setKeySerializer(RedisSerializer.string());
        // The JSON serializer stores type information with each value so reads return the original
        // class; hash keys and values keep the template's default serializer.
        redisTemplate.setValueSerializer(RedisSerializer.json());
        return redisTemplate;
    }
}
