package com.evlavik.core.utils;

/**
* 工具封装
*/
public final class Utils {
    /**
     * 位置服务
     */
    public static final Location Location =  new Location();
    /**
     * http服务
     */
    public static final Http Http = new Http();



    /**
     * 前端user服务
     */
    public static final UserClient User_Client = new UserClient();

    /**
     * 服务器
     */
    public static final Server Server = new Server();

    /**
     * 日志监控
     */
    public static final Monitor Monitor = new Monitor();

    /**
     * MyBatis Plus
     */
    public static final MyBatisPlus MP = new MyBatisPlus();
    /**
     * 核心
     */
    public static final Secure Secure = new Secure();
    /**
     * 日期
     */
    public static final Date Date = new Date();

}
