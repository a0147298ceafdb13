/*
 * Declares create, delete, update and lookup operations for SystemTraceLog records, by Integer id,
 * by batch lists, or by a SystemTraceLog used as the match argument.
 */
package com.evlavik.service.system;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.system.dto.QuerySystemTraceLogDTO;
import com.evlavik.dao.system.model.SystemTraceLog;

import java.util.List;

public interface SystemTraceLogService {

    Integer create(SystemTraceLog systemTraceLog);

    void deleteById(Integer id);

    void deleteByIdInBatch(List<Integer> ids);

    void updateById(SystemTraceLog systemTraceLog);

    void updateByIdInBatch(List<SystemTraceLog> systemTraceLogs);

    SystemTraceLog findById(Integer id);

    SystemTraceLog findOne(SystemTraceLog systemTraceLog);

    List<SystemTraceLog> findList(SystemTraceLog systemTraceLog);

    /**
     * Paged lookup: the filter is a QuerySystemTraceLogDTO inside a PageWrap, and results return
     * as PageData, whereas findList takes the entity itself.
     */
    PageData<SystemTraceLog> findPage(PageWrap<QuerySystemTraceLogDTO> pageWrap);

    long count(SystemTraceLog systemTraceLog);
}
