/*
 * Empty nested marker interfaces that give the create, update and status-change operations each a
 * distinct type to refer to.
 */
package com.evlavik.core.constants;

public interface OperaType {
    /**
     * 新增
     */
    interface  Create{}

    /**
     * 修改
     */
    interface  Update{}

    /**
     * 修改状态
     */
    interface  UpdateStatus{}
}
