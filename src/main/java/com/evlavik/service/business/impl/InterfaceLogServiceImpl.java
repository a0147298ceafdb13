/*
 * Stores and queries interface log rows through InterfaceLogMapper with MyBatis-Plus, and on
 * startup publishes itself in the static field HKTools.interfaceLogService. findPage turns each
 * non-null field of the PageWrap model into a filter. It then applies the requested sorts, after
 * sortColumn has mapped each sort name to a real table column. The other methods pass their
 * argument straight to the mapper, using the entity's non-null fields as conditions wherever a
 * wrapper is built.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.haikang.model.HKTools;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.InterfaceLogMapper;
import com.evlavik.dao.business.model.InterfaceLog;
import com.evlavik.service.business.InterfaceLogService;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 业务实现
 * 接口日志表 服务实现类
 * @see com.evlavik.service.business.impl
 */
@Service
public class InterfaceLogServiceImpl implements InterfaceLogService {

    /**
     * Single mapper behind every query and write in this class.
     */
    @Autowired
    private InterfaceLogMapper interfaceLogMapper;

    /**
     * Hands this bean to HKTools, so every platform call leaves an interface_log row.
     */
    @PostConstruct
    public void init() {
        // PostConstruct runs after autowiring, so the instance placed in the static field already
        // has its mapper. The static field holds one shared reference for the whole process.
        HKTools.interfaceLogService = this;
    }

    @Override
    public Integer create(InterfaceLog interfaceLog) {
        // The generated key is written back onto the entity by insert, so it is read from there.
        interfaceLogMapper.insert(interfaceLog);
        return  interfaceLog.getId();
    }

    @Override
    public void deleteById(Integer id) {
        interfaceLogMapper.deleteById(id);
    }

    @Override
    public void delete(InterfaceLog interfaceLog) {
        // The entity's non-null fields become the match conditions of the delete.
        UpdateWrapper deleteWrapper = new UpdateWrapper(interfaceLog);
        interfaceLogMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // A null or empty list returns before the mapper is called.
        if(CollectionUtils.isEmpty(ids)){
            return ;
        }
        interfaceLogMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(InterfaceLog interfaceLog) {
        interfaceLogMapper.updateById(interfaceLog);
    }

    @Override
    public void updateByIdInBatch(List<InterfaceLog> interfaceLogs) {
        if(CollectionUtils.isEmpty(interfaceLogs)){
            return ;
        }
        for(InterfaceLog item:interfaceLogs){
            // Each item is sent as its own updateById, in list order.
            updateById(item);
        }
    }

    @Override
    public InterfaceLog findById(Integer id) {
        return interfaceLogMapper.selectById(id);
    }

    @Override
    public InterfaceLog findOne(InterfaceLog interfaceLog) {
        // Non-null fields act as equality filters, and selectOne expects at most one matching row.
        QueryWrapper<InterfaceLog> wrapper = new QueryWrapper<InterfaceLog>(interfaceLog);
        return interfaceLogMapper.selectOne(wrapper);
    }

    @Override
    public List<InterfaceLog> findList(InterfaceLog interfaceLog) {
        QueryWrapper<InterfaceLog> wrapper = new QueryWrapper<InterfaceLog>(interfaceLog);
        return interfaceLogMapper.selectList(wrapper);
    }

    @Override
    public PageData<InterfaceLog> findPage(PageWrap<InterfaceLog> pageWrap) {
        IPage<InterfaceLog> page = new Page<InterfaceLog>(pageWrap.getPage(),pageWrap.getCapacity());
        QueryWrapper<InterfaceLog> queryWrapper = new QueryWrapper<InterfaceLog>();
        // Runs before the null checks below, so they read the model as Utils.MP.blankToNull leaves
        // it.
        Utils.MP.blankToNull(pageWrap.getModel());
        // Each non-null model field adds one AND condition, and most are exact matches.
        if(pageWrap.getModel().getId() != null){
            queryWrapper.lambda().eq(InterfaceLog::getId,pageWrap.getModel().getId());
        }
        if(pageWrap.getModel().getCreator() != null){
            queryWrapper.lambda().eq(InterfaceLog::getCreator, pageWrap.getModel().getCreator());
        }
        if(pageWrap.getModel().getCreateDate() != null){
            // A create date selects its whole day, from Utils.Date.getStart to Utils.Date.getEnd
            // of that date, with both bounds inclusive.
            queryWrapper.lambda().ge(InterfaceLog::getCreateDate,Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.lambda().le(InterfaceLog::getCreateDate,Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if(pageWrap.getModel().getEditor() != null){
            queryWrapper.lambda().eq(InterfaceLog::getEditor, pageWrap.getModel().getEditor());
        }
        if(pageWrap.getModel().getEditDate() != null){
            // Same whole-day range as for the create date, applied to the edit date.
            queryWrapper.lambda().ge(InterfaceLog::getEditDate,Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.lambda().le(InterfaceLog::getEditDate,Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if(pageWrap.getModel().getIsdeleted() != null){
            queryWrapper.lambda().eq(InterfaceLog::getIsdeleted, pageWrap.getModel().getIsdeleted());
        }
        if(pageWrap.getModel().getRemark() != null){
            queryWrapper.lambda().eq(InterfaceLog::getRemark, pageWrap.getModel().getRemark());
        }
        if(pageWrap.getModel().getType() != null){
            queryWrapper.lambda().eq(InterfaceLog::getType, pageWrap.getModel().getType());
        }
        if(pageWrap.getModel().getName() != null){
            queryWrapper.lambda().eq(InterfaceLog::getName, pageWrap.getModel().getName());
        }
        if(pageWrap.getModel().getUrl() != null){
            // The URL is the only field matched by substring (LIKE) rather than by equality.
            queryWrapper.lambda().like(InterfaceLog::getUrl, pageWrap.getModel().getUrl());
        }
        if(pageWrap.getModel().getRequest() != null){
            queryWrapper.lambda().eq(InterfaceLog::getRequest, pageWrap.getModel().getRequest());
        }
        if(pageWrap.getModel().getRepose() != null){
            queryWrapper.lambda().eq(InterfaceLog::getRepose, pageWrap.getModel().getRepose());
        }
        if(pageWrap.getModel().getSuccess() != null){
            queryWrapper.lambda().eq(InterfaceLog::getSuccess, pageWrap.getModel().getSuccess());
        }
        if(pageWrap.getModel().getPlat() != null){
            queryWrapper.lambda().eq(InterfaceLog::getPlat, pageWrap.getModel().getPlat());
        }
        if(pageWrap.getModel().getObjType() != null){
            queryWrapper.lambda().eq(InterfaceLog::getObjType, pageWrap.getModel().getObjType());
        }
        if(pageWrap.getModel().getObjId() != null){
            queryWrapper.lambda().eq(InterfaceLog::getObjId, pageWrap.getModel().getObjId());
        }
        // Sorts apply in list order, so the first entry is the primary sort key. Names that
        // sortColumn cannot map are skipped, so only known columns reach ORDER BY.
        for(PageWrap.SortData sortData:pageWrap.getSorts()){
            String column = sortColumn(sortData.getProperty());
            if(column == null){
                continue;
            }
            // Only DESC, in any letter case, sorts descending; any other direction sorts
            // ascending.
            if(sortData.getDirection().equalsIgnoreCase("DESC")){
                queryWrapper.orderByDesc(column);
            }else {
                queryWrapper.orderByAsc(column);
            }
        }
        return PageData.from(interfaceLogMapper.selectPage(page,queryWrapper));
    }

    /**
     * Maps a sort name to a column from InterfaceLog's MyBatis-Plus table metadata. A name equal
     * to a column, ignoring case, comes back as given. A name equal to a Java property, compared
     * case-sensitively, comes back as that property's column. For example, if property objId is
     * stored in column obj_id, "OBJ_ID" returns "OBJ_ID" and "objId" returns "obj_id". A null
     * name, an unknown name or missing metadata yields null.
     */
    private String sortColumn(String property) {
        TableInfo tableInfo = TableInfoHelper.getTableInfo(InterfaceLog.class);
        if (property == null || tableInfo == null) {
            return null;
        }
        // The primary key is checked first because TableInfo keeps it apart from the field list
        // searched below.
        if (property.equalsIgnoreCase(tableInfo.getKeyColumn())) {
            return property;
        }
        if (property.equals(tableInfo.getKeyProperty())) {
            return tableInfo.getKeyColumn();
        }
        for (TableFieldInfo field : tableInfo.getFieldList()) {
            if (property.equalsIgnoreCase(field.getColumn())) {
                return property;
            }
            if (property.equals(field.getProperty())) {
                return field.getColumn();
            }
        }
        return null;
    }

    @Override
    public long count(InterfaceLog interfaceLog) {
        QueryWrapper<InterfaceLog> wrapper = new QueryWrapper<InterfaceLog>(interfaceLog);
        // selectCount returns a Long, which is narrowed to int and then widened back to the long
        // return type.
        return interfaceLogMapper.selectCount(wrapper).intValue();
    }

}
