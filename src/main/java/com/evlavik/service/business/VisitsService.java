/*
 * Declares the operations on Visits records: two Integer-returning create methods, deletes by id,
 * example entity or id list, single and batch updates, lookups by id or example, two paged queries
 * over a PageWrap, a count, and a VisitDetailVO lookup by id.
 */
package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.Visits;
import com.evlavik.dao.web.response.VisitDetailVO;

import java.util.List;

public interface VisitsService {

    Integer create(Visits entity);

    Integer createFk(Visits entity);

    void deleteById(Integer id);

    void delete(Visits deleteEntity);

    void deleteByIdInBatch(List<Integer> ids);

    void updateById(Visits entity);

    void updateByIdInBatch(List<Visits> entities);

    Visits findById(Integer id);

    Visits findOne(Visits findEntity);

    List<Visits> findList(Visits findEntity);

    public PageData<Visits> findPage(PageWrap<Visits> pageWrap);

    public PageData<Visits> retentionPage(PageWrap<Visits> pageWrap);

    long count(Visits countEntity);

    VisitDetailVO getVisitDetail(Integer id);
}
