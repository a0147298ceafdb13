/*
 * Stores device roles through the mapper and keeps the isDefault marker consistent per type.
 * Before create, updateById or updateStatusById writes a role with a type and isDefault 0,
 * getDeviceRole finds the undeleted role of that type that already has isDefault 0, and that row
 * is switched to 1 first. Audit fields on these writes come from the Shiro subject's principal,
 * cast to LoginUserInfo. findPage builds filters from the model's non-null fields and then fills
 * memberNum for each role on the page through MemberService. findListByType returns the undeleted
 * roles of a type that have status 1, as view objects.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.evlavik.core.model.LoginUserInfo;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.DeviceRoleMapper;
import com.evlavik.dao.business.model.DeviceRole;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.web.response.DeviceRoleVO;
import com.evlavik.service.business.DeviceRoleService;
import com.evlavik.service.business.MemberService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备角色 Service实现
 */
@Service
public class DeviceRoleServiceImpl implements DeviceRoleService {

    /**
     * Mapper behind every read and write of the role table in this class.
     */
    @Autowired
    private DeviceRoleMapper deviceRoleMapper;

    /**
     * Used only by findPage, to count the members linked to each role.
     */
    @Autowired
    private MemberService memberService;


    /**
     * 新增数据
     *
     * @param deviceRole 实例对象
     * @return 实例对象
     */
    @Override
    public Integer create(DeviceRole deviceRole) {
        // A role written as the default (isDefault 0) with a type looks up the existing default role
        // of that type, if any. Otherwise the lookup is skipped and every other role stays untouched.
        DeviceRole defaultDeviceRole = null;
        if (null != deviceRole.getType() && Objects.equals(deviceRole.getIsDefault(), 0)){
            defaultDeviceRole = getDeviceRole(deviceRole.getType());
        }
        // The cast needs the principal to be a LoginUserInfo; with no principal, the getId call
        // below throws NullPointerException, so create requires a logged-in subject.
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        // The found role is switched to isDefault 1 before the new row is written, so that of this
        // type only the new row carries isDefault 0. The two writes are separate statements, and
        // nothing shown groups them into one transaction.
        if (null != defaultDeviceRole){
        // Only id, editor, edit date and isDefault are set, so under MyBatis-Plus's default
        // not-null field strategy updateById writes just those columns.
        DeviceRole updateDeviceRole = new DeviceRole();
        updateDeviceRole.setId(defaultDeviceRole.getId());
        updateDeviceRole.setEdirot(loginUserInfo.getId().toString());
        updateDeviceRole.setEditDate(new Date());
        updateDeviceRole.setIsDefault(1);
            deviceRoleMapper.updateById(updateDeviceRole);
        }
        // The id is not copied, so the database assigns it. Creator, editor, both dates and
        // isdeleted come from the session and this method, not from the caller's object.
        DeviceRole insert = new DeviceRole();
        insert.setCreator(loginUserInfo.getId().toString());
        insert.setCreateDate(new Date());
        insert.setEdirot(loginUserInfo.getId().toString());
        insert.setEditDate(new Date());
        insert.setIsdeleted(0);
        insert.setRemark(deviceRole.getRemark());
        insert.setName(deviceRole.getName());
        insert.setIsDefault(deviceRole.getIsDefault());
        insert.setType(deviceRole.getType());
        insert.setDoorIds(deviceRole.getDoorIds());
        insert.setDoorNames(deviceRole.getDoorNames());
        insert.setParkIds(deviceRole.getParkIds());
        insert.setParkNames(deviceRole.getParkNames());
        insert.setStatus(deviceRole.getStatus());
        insert.setHkId(deviceRole.getHkId());
        insert.setHkStatus(deviceRole.getHkStatus());
        insert.setHkDate(deviceRole.getHkDate());
        deviceRoleMapper.insert(insert);
        // The insert sets the generated key back on this entity, which is what makes the id
        // readable here.
        return insert.getId();
    }


    /**
     * 通过主键删除
     *
     * @param id id
     */
    @Override
    public void deleteById(Integer id) {
        // Unlike the writes above, this runs no default-role handling and sets no audit fields.
        deviceRoleMapper.deleteById(id);
    }

    /**
     * 删除
     *
     * @param deviceRole  条件
     */
    @Override
    public void delete(DeviceRole deviceRole) {

        // Each non-null field of the argument becomes an equality condition; an argument with
        // every field null adds no condition at all.
        UpdateWrapper<DeviceRole> deleteWrapper = new UpdateWrapper<>(deviceRole);
        deviceRoleMapper.delete(deleteWrapper );
    }

    /**
     * 批量删除
     *
     * @param ids ids
     */
    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // A null or empty list returns early, so deleteBatchIds never gets an empty id list.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        deviceRoleMapper.deleteBatchIds(ids);
    }

    /**
     * 修改数据
     * @param deviceRole  实例对象
     */
    @Override
    public void updateById(DeviceRole deviceRole) {
        // This follows the same rule as create: when the role becomes the default, the role of this
        // type that has isDefault 0 is first set to isDefault 1. If that role is the one being
        // updated, the second updateById writes the caller's isDefault over it.
        DeviceRole defaultDeviceRole = null;
        if (null != deviceRole.getType() && Objects.equals(deviceRole.getIsDefault(), 0)){
            defaultDeviceRole = getDeviceRole(deviceRole.getType());
        }
        // As in create, a missing principal makes the getId calls below throw.
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        if (null != defaultDeviceRole){
            DeviceRole update = new DeviceRole();
            update.setEdirot(loginUserInfo.getId().toString());
            update.setEditDate(new Date());
            update.setId(defaultDeviceRole.getId());
            update.setIsDefault(1);
            deviceRoleMapper.updateById(update);
        }
        // The caller's object is written as given, so only its non-null fields change; editor and
        // edit date are not set for this row unless the caller set them.
        deviceRoleMapper.updateById(deviceRole);
    }

    /**
     * This writes only status and isDefault, plus audit fields, for the given id. When it becomes
     * the default, the previous isDefault-0 role of the same type is demoted first, keeping its own
     * status. The list fixes the order: the demotion runs first, then the target row.
     */
    @Override
    public void updateStatusById(DeviceRole deviceRole) {
        // The demotion needs the caller to pass type. Without it, no other role is changed even
        // when isDefault is 0.
        DeviceRole defaultDeviceRole = null;
        if (null != deviceRole.getType() && Objects.equals(deviceRole.getIsDefault(), 0)){
            defaultDeviceRole = getDeviceRole(deviceRole.getType());
        }
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        List<DeviceRole> deviceRoleList = new ArrayList<>();
        if (null != defaultDeviceRole){
            DeviceRole update = new DeviceRole();
            update.setEdirot(loginUserInfo.getId().toString());
            update.setEditDate(new Date());
            update.setId(defaultDeviceRole.getId());
            // The found row's status is sent unchanged, so only isDefault and the audit fields
            // differ on that row.
            update.setStatus(defaultDeviceRole.getStatus());
            update.setIsDefault(1);
            deviceRoleList.add(update);
        }
        DeviceRole targetUpdate = new DeviceRole();
        targetUpdate.setEdirot(loginUserInfo.getId().toString());
        targetUpdate.setEditDate(new Date());
        targetUpdate.setId(deviceRole.getId());
        targetUpdate.setStatus(deviceRole.getStatus());
        targetUpdate.setIsDefault(deviceRole.getIsDefault());
        deviceRoleList.add(targetUpdate);
        // Each entry is its own updateById statement.
        for (DeviceRole data : deviceRoleList){
            deviceRoleMapper.updateById(data);
        }
    }

    /**
     * 查询该类型下未删除且 isDefault 为 0 的角色
     */
    private DeviceRole getDeviceRole(String type){
        // Returns null when no row matches. MyBatis-Plus selectOne throws if more than one row
        // matches, so two undeleted roles of one type with isDefault 0 make this lookup fail.
        LambdaQueryWrapper<DeviceRole> query = new LambdaQueryWrapper<>();
        query.eq(DeviceRole::getIsdeleted, 0).eq(DeviceRole::getIsDefault, 0);
        query.eq(DeviceRole::getType,type);
        return deviceRoleMapper.selectOne(query);
    }


    /**
     * 批量更新
     *
     * @param deviceRoles 实例对象列表
     */
    @Override
    public void updateByIdInBatch(List<DeviceRole> deviceRoles) {
        // Each entry goes through updateById, so defaults are handled one at a time. For example,
        // with two entries of type "1" that both have isDefault 0, the second call demotes the
        // first, and only the second stays at 0.
        if (CollectionUtils.isEmpty(deviceRoles)) {
            return;
        }
        for (DeviceRole deviceRole : deviceRoles) {
            updateById(deviceRole);
        }
    }

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public DeviceRole findById(Integer id) {
        // Returns null when no row has this id.
        return deviceRoleMapper.selectById(id);
    }

    /**
     * 查询单条数据
     *
     * @param deviceRole  实例对象
     * @return 实例对象
     */
    @Override
    public DeviceRole findOne(DeviceRole deviceRole) {
        // Non-null fields become equality conditions, and MyBatis-Plus throws if more than one row
        // matches.
        QueryWrapper<DeviceRole> wrapper = new QueryWrapper<>(deviceRole);
        return deviceRoleMapper.selectOne(wrapper);
    }

    /**
     * 查询数据
     *
     * @return 对象列表
     */
    @Override
    public List<DeviceRole> findList(DeviceRole deviceRole){
        // A model with every field null adds no condition and so returns every row.
        QueryWrapper<DeviceRole> wrapper = new QueryWrapper(deviceRole);
        return deviceRoleMapper.selectList(wrapper);
    }

    /**
     * 分页查询数据
     *
     * @param pageWrap  分页条件
     * @return 分页对象
     */
    @Override
    public PageData<DeviceRole> findPage(PageWrap<DeviceRole> pageWrap) {

        // Page number and page size come straight from the request wrapper.
        IPage<DeviceRole> page = new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<DeviceRole> queryWrapper = new QueryWrapper<DeviceRole>();
        // This runs before the checks below, each of which adds a condition only for a model field
        // that is not null.
        Utils.MP.blankToNull(pageWrap.getModel());
        if ( pageWrap.getModel().getId() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getId, pageWrap.getModel().getId());
        }
        if ( pageWrap.getModel().getCreator() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getCreator, pageWrap.getModel().getCreator());
        }
        if ( pageWrap.getModel().getCreateDate() != null ) {
            // A date filter is a range, from the value returned by Utils.Date.getStart to the
            // value returned by Utils.Date.getEnd for the given date, both ends included.
            queryWrapper.lambda().ge(DeviceRole::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate())); queryWrapper.lambda().le(DeviceRole::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if ( pageWrap.getModel().getEdirot() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getEdirot, pageWrap.getModel().getEdirot());
        }
        if ( pageWrap.getModel().getEditDate() != null ) {
            queryWrapper.lambda().ge(DeviceRole::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate())); queryWrapper.lambda().le(DeviceRole::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if ( pageWrap.getModel().getIsdeleted() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getIsdeleted, pageWrap.getModel().getIsdeleted());
        }
        if ( pageWrap.getModel().getRemark() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getRemark, pageWrap.getModel().getRemark());
        }
        if ( pageWrap.getModel().getName() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getName, pageWrap.getModel().getName());
        }
        if ( pageWrap.getModel().getIsDefault() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getIsDefault, pageWrap.getModel().getIsDefault());
        }
        if(StringUtils.isNotBlank(pageWrap.getModel().getType())){
            //如果是多个，
            if(pageWrap.getModel().getType().length()>1 ){
                String[] types = pageWrap.getModel().getType().split(",");
                queryWrapper.lambda().in(DeviceRole::getType , (Object[]) types);
            }else {
                queryWrapper.lambda().eq(DeviceRole::getType, pageWrap.getModel().getType());
            }
        }
        if ( pageWrap.getModel().getDoorIds() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getDoorIds, pageWrap.getModel().getDoorIds());
        }
        if ( pageWrap.getModel().getDoorNames() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getDoorNames, pageWrap.getModel().getDoorNames());
        }
        if ( pageWrap.getModel().getParkIds() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getParkIds, pageWrap.getModel().getParkIds());
        }
        if ( pageWrap.getModel().getParkNames() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getParkNames, pageWrap.getModel().getParkNames());
        }
        if ( pageWrap.getModel().getStatus() != null ) {
            queryWrapper.lambda().eq(DeviceRole::getStatus, pageWrap.getModel().getStatus());
        }



        // Properties that sortColumn maps to null are skipped. Any direction other than DESC, in
        // any case, sorts ascending, in the order the sorts are listed.
        for (PageWrap.SortData sortData : pageWrap.getSorts()) {
            String sortColumn = Utils.MP.sortColumn(DeviceRole.class, sortData.getProperty());
            if (sortColumn == null) {
                continue;
            }
            if (sortData.getDirection().equalsIgnoreCase("DESC")) {
                queryWrapper.orderByDesc(sortColumn);
            } else {
                queryWrapper.orderByAsc(sortColumn);
            }
        }
        IPage<DeviceRole> newPage = deviceRoleMapper.selectPage(page, queryWrapper);
        // 统计每个角色关联的人员数量
        if (null != newPage && newPage.getRecords().size() > 0){
            List<DeviceRole> deviceRoleList = newPage.getRecords();
            for (DeviceRole deviceRole : deviceRoleList){
                Member member = new Member();
                member.setIsdeleted(0);
                member.setRoleIdParam( "["+deviceRole.getId() +"]");
                // The long count is narrowed to int to fit memberNum.
                deviceRole.setMemberNum((int) memberService.count(member));
            }
            newPage.setRecords(deviceRoleList);
        }
        return PageData.from(newPage);
    }

    /**
     * 查询对象数量
     * @param deviceRole 对象
     * @return 数量
     */
    @Override
    public long count(DeviceRole deviceRole){
        // selectCount gives a Long; intValue narrows it, and the return widens it back to long.
        QueryWrapper<DeviceRole> wrapper = new QueryWrapper(deviceRole);
        return deviceRoleMapper.selectCount(wrapper).intValue();
    }

    @Override
    public List<DeviceRoleVO> findListByType(Integer type) {
        // Only undeleted roles with status 1 of the given type are returned, in no stated order.
        List<DeviceRole> deviceRoleList = deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda().eq(DeviceRole::getType, type).eq(DeviceRole::getIsdeleted, 0).eq(DeviceRole::getStatus, 1));
        List<DeviceRoleVO> deviceRoleVOList = new ArrayList<>();
        for (DeviceRole deviceRole : deviceRoleList){
            DeviceRoleVO deviceRoleVO = new DeviceRoleVO();
            // Spring copies each property that has the same name and a compatible type on both
            // classes; the rest stay at their defaults.
            BeanUtils.copyProperties(deviceRole,deviceRoleVO);
            deviceRoleVOList.add(deviceRoleVO);
        }
        return deviceRoleVOList;
    }
}
