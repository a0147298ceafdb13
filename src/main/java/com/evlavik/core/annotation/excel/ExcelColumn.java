package com.evlavik.core.annotation.excel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Excel列
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelColumn {

    /**
     * 列名
     */
    String name();

    /**
     * 列序号
     */
    int index() default -1;

    /**
     * 列宽
     */
    int width() default 10;

    /**
     * 值后缀
     */
    String suffix() default "";
}
