/*
 * Gives department-user links plain create, delete, update and query operations. Each is a single
 * call on the MyBatis-Plus mapper, except the batch update, which loops over updateById. Methods
 * that take an entity as a condition turn its non-null fields into equality checks.
 */
package com.evlavik.service.system.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.evlavik.dao.system.SystemDepartmentUserMapper;
import com.evlavik.dao.system.model.SystemDepartmentUser;
import com.evlavik.service.system.SystemDepartmentUserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import java.util.List;

@Service
public class SystemDepartmentUserServiceImpl implements SystemDepartmentUserService {

    @Autowired
    private SystemDepartmentUserMapper systemDepartmentUserMapper;

    @Override
    public Integer create(SystemDepartmentUser systemDepartmentUser) {
        systemDepartmentUserMapper.insert(systemDepartmentUser);
        // Reads the id back from the entity, which the insert fills in when the key is generated.
        return systemDepartmentUser.getId();
    }

    @Override
    public void deleteById(Integer id) {
        systemDepartmentUserMapper.deleteById(id);
    }

    @Override
    public void delete(SystemDepartmentUser systemDepartmentUser) {
        // The wrapper built from the entity makes its non-null fields the WHERE conditions of the
        // delete.
        UpdateWrapper<SystemDepartmentUser> deleteWrapper = new UpdateWrapper<>(systemDepartmentUser);
        systemDepartmentUserMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Null or empty input returns before the mapper is called, so no IN query is built without
        // ids.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        systemDepartmentUserMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(SystemDepartmentUser systemDepartmentUser) {
        systemDepartmentUserMapper.updateById(systemDepartmentUser);
    }

    @Override
    public void update(UpdateWrapper<SystemDepartmentUser> updateWrapper) {
        // With a null entity, both the SET clauses and the conditions come only from the wrapper.
        systemDepartmentUserMapper.update(null, updateWrapper);
    }

    @Override
    public void updateByIdInBatch(List<SystemDepartmentUser> systemDepartmentUsers) {
        if (CollectionUtils.isEmpty(systemDepartmentUsers)) {
            return;
        }
        // Issues one UPDATE per element through updateById rather than a single statement for the
        // whole list.
        for (SystemDepartmentUser systemDepartmentUser : systemDepartmentUsers) {
            updateById(systemDepartmentUser);
        }
    }

    @Override
    public SystemDepartmentUser findById(Integer id) {
        return systemDepartmentUserMapper.selectById(id);
    }

    @Override
    public SystemDepartmentUser findOne(SystemDepartmentUser systemDepartmentUser) {
        QueryWrapper<SystemDepartmentUser> wrapper = new QueryWrapper<>(systemDepartmentUser);
        // selectOne fails when more than one row matches, so the entity has to narrow the match to
        // a single link.
        return systemDepartmentUserMapper.selectOne(wrapper);
    }

    @Override
    public List<SystemDepartmentUser> findList(SystemDepartmentUser systemDepartmentUser) {
        QueryWrapper<SystemDepartmentUser> wrapper = new QueryWrapper<>(systemDepartmentUser);
        return systemDepartmentUserMapper.selectList(wrapper);
    }

    @Override
    public long count(SystemDepartmentUser systemDepartmentUser) {
        QueryWrapper<SystemDepartmentUser> wrapper = new QueryWrapper<>(systemDepartmentUser);
        // Counts the rows whose columns equal every non-null field of the entity.
        return systemDepartmentUserMapper.selectCount(wrapper);
    }
}
