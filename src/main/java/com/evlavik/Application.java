/*
 * Boots the Spring application; the mapper scan registers every MyBatis mapper interface under
 * com.evlavik.dao as a bean.
 */
package com.evlavik;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScan("com.evlavik.dao")
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
