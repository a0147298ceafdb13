/*
 * Mutable static holders for four ERP endpoint URLs, each null until other code assigns it.
 */
package com.evlavik.core.erp;

public class ErpConstants {
    //获取部门列表
    public static String orgListUrl;
    //获取组织人员列表
    public static String userListUrl;
    //发起待办
    public static String approveUrl;
    //通知用户审批状态
    public static String userStatusUrl;
}
