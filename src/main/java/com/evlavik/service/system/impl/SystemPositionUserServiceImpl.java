/*
 * Gives position-user links single and batch create, delete, update and query operations over the
 * MyBatis-Plus mapper. An entity passed as a condition becomes equality checks on its non-null
 * fields.
 */
package com.evlavik.service.system.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.evlavik.dao.system.SystemPositionUserMapper;
import com.evlavik.dao.system.model.SystemPositionUser;
import com.evlavik.service.system.SystemPositionUserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import java.util.List;

@Service
public class SystemPositionUserServiceImpl implements SystemPositionUserService {

    @Autowired
    private SystemPositionUserMapper systemPositionUserMapper;

    @Override
    public Integer create(SystemPositionUser systemPositionUser) {
        systemPositionUserMapper.insert(systemPositionUser);
        // insert fills the generated id into the entity, and that id is returned.
        return systemPositionUser.getId();
    }

    @Override
    public void deleteById(Integer id) {
        systemPositionUserMapper.deleteById(id);
    }

    @Override
    public void delete(SystemPositionUser systemPositionUser) {
        // The entity's non-null fields become the WHERE conditions, so only rows equal on all of
        // them are deleted.
        UpdateWrapper<SystemPositionUser> deleteWrapper = new UpdateWrapper<>(systemPositionUser);
        systemPositionUserMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Null or empty input returns early, so no IN query is issued with no ids.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        systemPositionUserMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(SystemPositionUser systemPositionUser) {
        systemPositionUserMapper.updateById(systemPositionUser);
    }

    @Override
    public void updateByIdInBatch(List<SystemPositionUser> systemPositionUsers) {
        if (CollectionUtils.isEmpty(systemPositionUsers)) {
            return;
        }
        // Sends one UPDATE per element, in list order.
        for (SystemPositionUser systemPositionUser : systemPositionUsers) {
            updateById(systemPositionUser);
        }
    }

    @Override
    public SystemPositionUser findById(Integer id) {
        return systemPositionUserMapper.selectById(id);
    }

    @Override
    public SystemPositionUser findOne(SystemPositionUser systemPositionUser) {
        QueryWrapper<SystemPositionUser> wrapper = new QueryWrapper<>(systemPositionUser);
        // selectOne fails if several rows match, so the entity should pick out a single link.
        return systemPositionUserMapper.selectOne(wrapper);
    }

    @Override
    public List<SystemPositionUser> findList(SystemPositionUser systemPositionUser) {
        QueryWrapper<SystemPositionUser> wrapper = new QueryWrapper<>(systemPositionUser);
        return systemPositionUserMapper.selectList(wrapper);
    }

    @Override
    public long count(SystemPositionUser systemPositionUser) {
        QueryWrapper<SystemPositionUser> wrapper = new QueryWrapper<>(systemPositionUser);
        return systemPositionUserMapper.selectCount(wrapper);
    }
}
