/*
 * Handles user action records through UserActionMapper: insert, delete by id, by ids or by entity
 * conditions, update by id, lookups and a filtered page. findPage runs the model through
 * Utils.MP.blankToNull and turns each non-null field into an AND condition, widening date fields
 * to a start-to-end range. It then appends the client sorts. Sort keys pass through sortColumn,
 * which maps them to table columns from MyBatis-Plus metadata and drops any it cannot match.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.UserActionMapper;
import com.evlavik.dao.business.model.UserAction;
import com.evlavik.service.business.UserActionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 入离表  业务实现类
 *
 */
@Service
public class UserActionServiceImpl implements UserActionService {

    @Autowired
    private UserActionMapper userActionMapper;

    /**
     * Returns the id that the insert left on the entity.
     */
    @Override
    public Integer create(UserAction userAction) {
        userActionMapper.insert(userAction);
        return userAction.getId();
    }

    @Override
    public void deleteById(Integer id) {
        userActionMapper.deleteById(id);
    }

    /**
     * Every row matching the entity's field conditions is deleted.
     */
    @Override
    public void delete(UserAction userAction) {
        UpdateWrapper<UserAction> deleteWrapper = new UpdateWrapper<>(userAction);
        userActionMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Null or empty id lists skip the database call entirely.
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        userActionMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(UserAction userAction) {
        userActionMapper.updateById(userAction);
    }

    @Override
    public void updateByIdInBatch(List<UserAction> userActions) {
        if(CollectionUtils.isEmpty(userActions)){
            return;
        }
        // Updates run one by one, each as its own statement.
        for(UserAction userAction:userActions){
            updateById(userAction);
        }
    }

    @Override
    public UserAction findById(Integer id) {
        return userActionMapper.selectById(id);
    }

    /**
     * selectOne expects at most one matching row; several matches make MyBatis raise an error.
     */
    @Override
    public UserAction findOne(UserAction userAction) {
        QueryWrapper<UserAction> wrapper = new QueryWrapper<>(userAction);
        return userActionMapper.selectOne(wrapper);
    }

    @Override
    public List<UserAction> findList(UserAction userAction) {
        QueryWrapper<UserAction> wrapper = new QueryWrapper<>(userAction);
        return userActionMapper.selectList(wrapper);
    }

    @Override
    public PageData<UserAction> findPage(PageWrap<UserAction> pageWrap) {
        // Page number and capacity go straight into the MyBatis-Plus Page object.
        IPage<UserAction> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<UserAction> queryWrapper = new QueryWrapper<>();
        // Called before the null checks so that they act on the model as Utils.MP.blankToNull
        // leaves it.
        Utils.MP.blankToNull(pageWrap.getModel());
        // Every non-null field adds an equality test joined with AND; for example, setting both
        // type and memberId requires both to match.
        if(pageWrap.getModel().getId()!=null){
            queryWrapper.lambda().eq(UserAction::getId,pageWrap.getModel().getId());
        }
        if(pageWrap.getModel().getCreator()!=null){
            queryWrapper.lambda().eq(UserAction::getCreator,pageWrap.getModel().getCreator());
        }
        // createDate and editDate match the whole span from Utils.Date.getStart to
        // Utils.Date.getEnd of the given value, inclusive at both ends.
        if(pageWrap.getModel().getCreateDate()!=null){
            queryWrapper.lambda().ge(UserAction::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.lambda().le(UserAction::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if(pageWrap.getModel().getEditor()!=null){
            queryWrapper.lambda().eq(UserAction::getEditor,pageWrap.getModel().getEditor());
        }
        if(pageWrap.getModel().getEditDate()!=null){
            queryWrapper.lambda().ge(UserAction::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.lambda().le(UserAction::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if(pageWrap.getModel().getIsdeleted()!=null){
            queryWrapper.lambda().eq(UserAction::getIsdeleted,pageWrap.getModel().getIsdeleted());
        }
        if(pageWrap.getModel().getRemark()!=null){
            queryWrapper.lambda().eq(UserAction::getRemark,pageWrap.getModel().getRemark());
        }
        if(pageWrap.getModel().getType()!=null){
            queryWrapper.lambda().eq(UserAction::getType,pageWrap.getModel().getType());
        }
        if(pageWrap.getModel().getMemberId()!=null){
            queryWrapper.lambda().eq(UserAction::getMemberId,pageWrap.getModel().getMemberId());
        }
        if(pageWrap.getModel().getBeforeStatus()!=null){
            queryWrapper.lambda().eq(UserAction::getBeforeStatus,pageWrap.getModel().getBeforeStatus());
        }
        // Sorts keep list order, with the first as the primary ordering. Rejected properties are
        // skipped, and any direction text other than DESC, in any letter case, sorts ascending.
        for (PageWrap.SortData sortData : pageWrap.getSorts()) {
            String sortColumn = sortColumn(sortData.getProperty());
            if (sortColumn == null) {
                continue;
            }
            if (sortData.getDirection().equalsIgnoreCase("DESC")) {
                queryWrapper.orderByDesc(sortColumn);
            } else {
                queryWrapper.orderByAsc(sortColumn);
            }
        }
        // The mapper's pagination fills the page's records and total, which PageData.from then
        // wraps.
        return PageData.from(userActionMapper.selectPage(page, queryWrapper));
    }

    /**
     * A sort property counts only when it equals the key or a mapped field of UserAction, as a
     * column or a property name, and gives that field's column. Unknown names never reach ORDER
     * BY. Null when metadata is missing, the property is null or it names no field.
     */
    private String sortColumn(String property) {
        TableInfo tableInfo = TableInfoHelper.getTableInfo(UserAction.class);
        if (tableInfo == null || property == null) {
            return null;
        }
        // The key is tested first because MyBatis-Plus keeps it out of getFieldList, so the field
        // search would never find it.
        if (property.equals(tableInfo.getKeyColumn()) || property.equals(tableInfo.getKeyProperty())) {
            return tableInfo.getKeyColumn();
        }
        // findFirst returns the first field, in metadata order, whose column or property equals
        // the input. A property name and its column name therefore both resolve to the same
        // column.
        return tableInfo.getFieldList().stream()
                .filter(f -> property.equals(f.getColumn()) || property.equals(f.getProperty()))
                .map(TableFieldInfo::getColumn).findFirst().orElse(null);
    }

    /**
     * selectCount's Long is narrowed by intValue before being widened to long, so the result stays
     * within int range.
     */
    @Override
    public long count(UserAction userAction) {
        QueryWrapper<UserAction> wrapper = new QueryWrapper<>(userAction);
        return userActionMapper.selectCount(wrapper).intValue();
    }

}
