/*
 * Registers two MyBatis-Plus beans: an interceptor chain holding the pagination plugin, and a SQL
 * injector that gives every mapper the join methods of MPJSqlInjector plus a batch insert method.
 */
package com.evlavik.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.extension.injector.methods.InsertBatchSomeColumn;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.github.yulichang.injector.MPJSqlInjector;
import org.springframework.boot.sql.init.dependency.DependsOnDatabaseInitialization;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

import java.util.List;

/**
 * MyBatis Plus配置：分页与批量插入
 */
@Configuration
public class MybatisPlusConfig {

    /**
     * 先执行schema.sql和data.sql，再创建MyBatis会话工厂
     */
    @Bean
    @DependsOnDatabaseInitialization
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The MariaDB dialect decides how paged queries get their LIMIT clause and the count query
        // generated for them.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Bean
    @Primary
    public MPJSqlInjector sqlInjector() {
        return new MPJSqlInjector() {
            @Override
            public List<AbstractMethod> getMethodList(Class<?> mapperClass, TableInfo tableInfo) {
                List<AbstractMethod> methods = super.getMethodList(mapperClass, tableInfo);
                // Adding InsertBatchSomeColumn lets a mapper that declares an
                // insertBatchSomeColumn method insert a whole list in one statement.
                methods.add(new InsertBatchSomeColumn());
                return methods;
            }
        };
    }
}
