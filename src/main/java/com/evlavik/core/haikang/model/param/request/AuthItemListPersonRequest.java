/*
 * Request body for listing a person's permission items; Lombok generates accessors.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 查询人员的权限项列表入参
 *
 */
@Data
public class AuthItemListPersonRequest {
    /**
     * Held as one String, unlike the String array in AuthItemListRequest.
     */
    private String personIds;
}
