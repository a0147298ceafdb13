/*
 * Serializable paging request: a query model, a page number defaulting to 1, a page size
 * defaulting to 10, and an initially empty list of sort entries.
 */
package com.evlavik.core.model;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页请求
 */
@Data
public class PageWrap<M> implements Serializable {

    private M model;

    private int page = 1;

    private int capacity = 10;

    private List<SortData> sorts = new ArrayList<>();

    /**
     * 排序
     */
    @Data
    public static class SortData implements Serializable {

        private String property;

        private String direction;
    }
}
