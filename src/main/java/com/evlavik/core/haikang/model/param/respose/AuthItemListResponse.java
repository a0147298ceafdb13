/*
 * Carries permission entries as untyped objects, with no total count field.
 */
package com.evlavik.core.haikang.model.param.respose;

import java.util.List;

import lombok.Data;

/**
 * 权限条目分页列表
 */
@Data
public class AuthItemListResponse {
    private List<Object> list;//权限条目列表
}
