package com.evlavik.core.utils;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Field;

/**
 * MyBatis Plus工具
 */
public class MyBatisPlus {

    /**
     * 将对象中的空白字符串字段置为null
     */
    public void blankToNull(Object model) {
        if (model == null) {
            return;
        }
        for (Class<?> clazz = model.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.getType() != String.class || java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (StringUtils.isBlank((String) field.get(model))) {
                        field.set(model, null);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
