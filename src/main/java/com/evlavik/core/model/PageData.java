/*
 * Serializable page result. from copies a MyBatis-Plus IPage into it: the current page number, the
 * page size, the total row count and the record list.
 */
package com.evlavik.core.model;

import com.baomidou.mybatisplus.core.metadata.IPage;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据
 */
@Data
public class PageData<T> implements Serializable {

    private long page;

    private long capacity;

    /**
     * Total matching rows across all pages, not the size of records.
     */
    private long total;

    private List<T> records;

    public static <T> PageData<T> from(IPage<T> page) {
        PageData<T> pageData = new PageData<>();
        pageData.setPage(page.getCurrent());
        pageData.setCapacity(page.getSize());
        pageData.setTotal(page.getTotal());
        pageData.setRecords(page.getRecords());
        return pageData;
    }
}
