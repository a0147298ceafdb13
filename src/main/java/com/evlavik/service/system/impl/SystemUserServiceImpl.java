/*
 * Manages system users over the MyBatis-Plus mapper with soft deletion: deleting sets the deleted
 * flag instead of removing rows. findList and findPage add a not-deleted condition, while
 * findById, findOne, findAllList and count do not, so those can return deleted users. findPage
 * reads through a join wrapper that selects only the listed columns into SystemUserListVO.
 */
package com.evlavik.service.system.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.system.SystemUserMapper;
import com.evlavik.dao.system.dto.QuerySystemUserDTO;
import com.evlavik.dao.system.model.SystemUser;
import com.evlavik.dao.system.vo.SystemUserListVO;
import com.evlavik.service.system.SystemUserService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

@Service
public class SystemUserServiceImpl implements SystemUserService {

    @Autowired
    private SystemUserMapper systemUserMapper;

    @Override
    public Integer create(SystemUser systemUser) {
        systemUserMapper.insert(systemUser);
        return systemUser.getId();
    }

    @Override
    public void deleteById(Integer id) {
        // Sends a single delete through the batch path, so both only set the flag.
        deleteByIdInBatch(Collections.singletonList(id));
    }

    /**
     * 逻辑删除：只置删除标记，登录和令牌校验据此拒绝该用户
     */
    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Null or empty input returns before any update is built.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        UpdateWrapper<SystemUser> updateWrapper = new UpdateWrapper<>();
        // Sets deleted to true on every row whose id is in the list, e.g. ids [4, 9] update two
        // rows, and both rows stay in the table.
        updateWrapper.lambda().set(SystemUser::getDeleted, Boolean.TRUE).in(SystemUser::getId, ids);
        // With a null entity, the SET and WHERE parts come only from the wrapper.
        systemUserMapper.update(null, updateWrapper);
    }

    @Override
    public void updateById(SystemUser systemUser) {
        systemUserMapper.updateById(systemUser);
    }

    @Override
    public void updateByIdInBatch(List<SystemUser> systemUsers) {
        if (CollectionUtils.isEmpty(systemUsers)) {
            return;
        }
        // One UPDATE per element, in list order.
        for (SystemUser systemUser : systemUsers) {
            updateById(systemUser);
        }
    }

    @Override
    public SystemUser findById(Integer id) {
        return systemUserMapper.selectById(id);
    }

    @Override
    public SystemUser findOne(SystemUser systemUser) {
        QueryWrapper<SystemUser> wrapper = new QueryWrapper<>(systemUser);
        // No deleted filter here, so a soft-deleted user matching the entity is returned too; more
        // than one match makes selectOne fail.
        return systemUserMapper.selectOne(wrapper);
    }

    /**
     * 未删除的用户
     */
    @Override
    public List<SystemUser> findList(SystemUser systemUser) {
        QueryWrapper<SystemUser> wrapper = new QueryWrapper<>(systemUser);
        // Added after the entity's conditions, so it combines with them by AND.
        wrapper.lambda().eq(SystemUser::getDeleted, Boolean.FALSE);
        return systemUserMapper.selectList(wrapper);
    }

    /**
     * 未删除的用户，账号、姓名模糊匹配，新建的在前；不返回密码和盐
     */
    @Override
    public PageData<SystemUserListVO> findPage(PageWrap<QuerySystemUserDTO> pageWrap) {
        IPage<SystemUserListVO> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        Utils.MP.blankToNull(pageWrap.getModel());
        QuerySystemUserDTO model = pageWrap.getModel();
        MPJLambdaWrapper<SystemUser> queryWrapper = new MPJLambdaWrapper<>();
        // Only these five columns are selected and mapped by name into SystemUserListVO; any other
        // field of the VO stays null.
        queryWrapper.select(SystemUser::getId, SystemUser::getUsername, SystemUser::getRealname,
                SystemUser::getStatus, SystemUser::getDeleted);
        queryWrapper.eq(SystemUser::getDeleted, Boolean.FALSE);
        // Each like applies only when its filter is non-null and matches the value anywhere in the
        // column.
        queryWrapper.like(model.getUsername() != null, SystemUser::getUsername, model.getUsername());
        queryWrapper.like(model.getRealname() != null, SystemUser::getRealname, model.getRealname());
        // Higher ids come first, e.g. ids 3, 7 and 5 are listed as 7, 5, 3.
        queryWrapper.orderByDesc(SystemUser::getId);
        return PageData.from(systemUserMapper.selectJoinPage(page, SystemUserListVO.class, queryWrapper));
    }

    /**
     * 含已删除的用户
     */
    @Override
    public List<SystemUser> findAllList(SystemUser systemUser) {
        QueryWrapper<SystemUser> wrapper = new QueryWrapper<>(systemUser);
        // Same as findList but without the deleted condition.
        return systemUserMapper.selectList(wrapper);
    }

    @Override
    public long count(SystemUser systemUser) {
        QueryWrapper<SystemUser> wrapper = new QueryWrapper<>(systemUser);
        // Deleted users are counted as well, since no deleted condition is added.
        return systemUserMapper.selectCount(wrapper);
    }
}
