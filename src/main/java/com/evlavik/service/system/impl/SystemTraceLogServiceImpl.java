/*
 * Stores and queries trace-log records through the MyBatis-Plus mapper. Besides the single-row and
 * batch operations, it offers a filtered, paged search. findPage builds a lambda query from the
 * optional filter fields of the page request and pages the result by page number and capacity.
 */
package com.evlavik.service.system.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.system.SystemTraceLogMapper;
import com.evlavik.dao.system.dto.QuerySystemTraceLogDTO;
import com.evlavik.dao.system.model.SystemTraceLog;
import com.evlavik.service.system.SystemTraceLogService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import java.util.List;

@Service
public class SystemTraceLogServiceImpl implements SystemTraceLogService {

    @Autowired
    private SystemTraceLogMapper systemTraceLogMapper;

    @Override
    public Integer create(SystemTraceLog systemTraceLog) {
        systemTraceLogMapper.insert(systemTraceLog);
        // insert fills the generated id into the entity, which is then returned.
        return systemTraceLog.getId();
    }

    @Override
    public void deleteById(Integer id) {
        systemTraceLogMapper.deleteById(id);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Null or empty input returns early, so no IN query is built without ids.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        systemTraceLogMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(SystemTraceLog systemTraceLog) {
        systemTraceLogMapper.updateById(systemTraceLog);
    }

    @Override
    public void updateByIdInBatch(List<SystemTraceLog> systemTraceLogs) {
        if (CollectionUtils.isEmpty(systemTraceLogs)) {
            return;
        }
        // One UPDATE per element, in list order.
        for (SystemTraceLog systemTraceLog : systemTraceLogs) {
            updateById(systemTraceLog);
        }
    }

    @Override
    public SystemTraceLog findById(Integer id) {
        return systemTraceLogMapper.selectById(id);
    }

    @Override
    public SystemTraceLog findOne(SystemTraceLog systemTraceLog) {
        QueryWrapper<SystemTraceLog> wrapper = new QueryWrapper<>(systemTraceLog);
        // selectOne fails when more than one log matches the entity's non-null fields.
        return systemTraceLogMapper.selectOne(wrapper);
    }

    @Override
    public List<SystemTraceLog> findList(SystemTraceLog systemTraceLog) {
        QueryWrapper<SystemTraceLog> wrapper = new QueryWrapper<>(systemTraceLog);
        return systemTraceLogMapper.selectList(wrapper);
    }

    /**
     * 操作人账号模糊匹配，异常等级相等，操作时间在起止之间，最新的在前
     */
    @Override
    public PageData<SystemTraceLog> findPage(PageWrap<QuerySystemTraceLogDTO> pageWrap) {
        // Page number and page size come straight from the request, e.g. page 2 with capacity 10
        // asks for rows 11 to 20.
        IPage<SystemTraceLog> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        // Must run before the model is read, because each filter below is added only when its
        // field is non-null.
        Utils.MP.blankToNull(pageWrap.getModel());
        QuerySystemTraceLogDTO model = pageWrap.getModel();
        QueryWrapper<SystemTraceLog> queryWrapper = new QueryWrapper<>();
        // like wraps the value in wildcards on both sides, so "adm" matches "admin". ge and le are
        // inclusive, so a log timed exactly at the start or end time is kept.
        queryWrapper.lambda()
                .like(model.getUsername() != null, SystemTraceLog::getUsername, model.getUsername())
                .eq(model.getExceptionLevel() != null, SystemTraceLog::getExceptionLevel, model.getExceptionLevel())
                .ge(model.getStartTime() != null, SystemTraceLog::getOperaTime, model.getStartTime())
                .le(model.getEndTime() != null, SystemTraceLog::getOperaTime, model.getEndTime())
                .orderByDesc(SystemTraceLog::getOperaTime);
        // selectPage fills the page with the matching rows and the total count before it is
        // wrapped as PageData.
        return PageData.from(systemTraceLogMapper.selectPage(page, queryWrapper));
    }

    @Override
    public long count(SystemTraceLog systemTraceLog) {
        QueryWrapper<SystemTraceLog> wrapper = new QueryWrapper<>(systemTraceLog);
        return systemTraceLogMapper.selectCount(wrapper);
    }
}
