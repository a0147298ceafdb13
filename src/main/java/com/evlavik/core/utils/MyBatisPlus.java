/*
 * Reflection and table-metadata helpers for MyBatis-Plus entities. blankToNull clears blank String
 * fields on an object, including those declared in its superclasses. sortColumn maps a sort
 * property to a column name taken from TableInfoHelper metadata and returns null for any name it
 * does not recognize.
 */
package com.evlavik.core.utils;

import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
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
        // Walks up the hierarchy until Object, so inherited fields such as BaseModel's remark are
        // cleared too.
        for (Class<?> clazz = model.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.getType() != String.class || java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // isBlank counts null, empty and whitespace-only strings as blank: "  "
                    // becomes null, while " a " stays unchanged.
                    if (StringUtils.isBlank((String) field.get(model))) {
                        field.set(model, null);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * 排序字段：实体的Java字段名，或不区分大小写的列名，对应的列名；实体无表信息、字段为空或不认识时返回null
     */
    public String sortColumn(Class<?> entity, String property) {
        TableInfo tableInfo = TableInfoHelper.getTableInfo(entity);
        if (tableInfo == null || property == null) {
            return null;
        }
        // A property matches the Java field name exactly or the column name ignoring case, so for
        // a key column id both id and ID resolve to it.
        if (property.equals(tableInfo.getKeyProperty()) || property.equalsIgnoreCase(tableInfo.getKeyColumn())) {
            return tableInfo.getKeyColumn();
        }
        for (TableFieldInfo field : tableInfo.getFieldList()) {
            if (property.equals(field.getProperty()) || property.equalsIgnoreCase(field.getColumn())) {
                return field.getColumn();
            }
        }
        return null;
    }
}
