/*
 * Looks up one dictionary data row by its dictionary code and label through the MyBatis-Plus
 * mapper, returning null when nothing matches.
 */
package com.evlavik.biz.system;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.evlavik.dao.system.SystemDictDataMapper;
import com.evlavik.dao.system.model.SystemDictData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字典数据业务
 */
@Service
public class SystemDictDataBiz {

    @Autowired
    private SystemDictDataMapper systemDictDataMapper;

    /**
     * 按字典编码和数据标签查询
     */
    public SystemDictData queryByCode(String dictCode, String label) {
        // Appending limit 1 keeps selectOne from throwing when several rows share the same code
        // and label; which of them comes back is then unspecified.
        return systemDictDataMapper.selectOne(new QueryWrapper<SystemDictData>().lambda()
                .eq(SystemDictData::getDictCode, dictCode)
                .eq(SystemDictData::getLabel, label)
                .last("limit 1"));
    }
}
