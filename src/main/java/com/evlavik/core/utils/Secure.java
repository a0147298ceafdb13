/*
 * Hashes text to hexadecimal MD5 with Spring's DigestUtils: encryptPassword appends the salt to
 * the password, and encryptString joins its non-blank arguments in order, skipping blank or null
 * ones.
 */
package com.evlavik.core.utils;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.DigestUtils;

public class Secure {

    public String encryptPassword(String password, String salt) {
        return DigestUtils.md5DigestAsHex((password + salt).getBytes());
    }

    public String encryptString(String... strings) {
        String collect = Arrays.asList(strings).stream().filter(s-> StringUtils.isNotBlank(s)).collect(Collectors.joining());
        return DigestUtils.md5DigestAsHex(collect.getBytes());
    }
}
