/*
 * Manages category rows through CategoryMapper and keeps names unique among non-deleted rows of
 * the same type. create builds a fresh row from selected fields of the input, stamps it with the
 * logged-in Shiro user and the current time, and always stores type 0 and status 0. updateById,
 * and the batch update through it, run the same uniqueness check before writing. checkUnique is
 * the shared guard and throws a BusinessException when it finds a clash. findPage turns each
 * non-null field of the query model into a filter and applies client sort keys only when they
 * resolve to a column.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.LoginUserInfo;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.CategoryMapper;
import com.evlavik.dao.business.model.Category;
import com.evlavik.service.business.CategoryService;

import java.util.Date;
import java.util.List;

import org.apache.shiro.SecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 *  实现类
 *
 */
@Service
public class CategoryServiceImpl implements CategoryService {


    @Autowired
    private CategoryMapper categoryMapper;


    @Override
    public Integer create(Category category) {
        // Uniqueness is checked in type 0, where the inserted row always lands.
        checkUnique(category, 0);
        // The Shiro subject must be logged in, because the principal is cast to LoginUserInfo and
        // its id is used at once, so a missing principal fails here before any insert.
        LoginUserInfo loginUserInfo=(LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        // Only name, remark, sortnum, imgurl and parentId are taken from the input, and any id,
        // status, type or audit values from the caller are ignored.
        Category insert = new Category();
        insert.setCreator(loginUserInfo.getId());
        // Creator and editor are the same user on creation, and the two dates come from separate
        // Date objects taken moments apart.
        insert.setCreateDate(new Date());
        insert.setEditor(loginUserInfo.getId());
        insert.setEditDate(new Date());
        insert.setIsdeleted(0);
        insert.setName(category.getName());
        insert.setRemark(category.getRemark());
        insert.setStatus(0);
        insert.setSortnum(category.getSortnum());
        insert.setImgurl(category.getImgurl());
        insert.setType(0);
        insert.setParentId(category.getParentId());
        categoryMapper.insert(insert);
        // The generated key is read back from the new row object, not from the caller's argument.
        return insert.getId();
    }

    @Override
    public void deleteById(Integer id) {
        categoryMapper.deleteById(id);
    }

    @Override
    public void delete(Category category) {
        UpdateWrapper<Category> deleteWrapper = new UpdateWrapper<>(category);
        categoryMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // A null or empty id list returns without a database call.
        if(CollectionUtils.isEmpty(ids)){
            return ;
        }
        categoryMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(Category category) {
        // Runs the same name check as create, in the type the row keeps (the stored one when none is
        // sent); a null name turns into an IS NULL-free equality that matches nothing, so it passes.
        Category stored = category.getType() == null && category.getId() != null ? categoryMapper.selectById(category.getId()) : null;
        // For example, an update with id 5 and name A but no type loads row 5; if that row has
        // type 0, the check looks for another non-deleted type-0 row named A other than id 5.
        checkUnique(category, stored != null ? stored.getType() : category.getType());
        // The update runs only after the check passes, so a clash throws before anything is
        // written for this row.
        categoryMapper.updateById(category);
    }

    @Override
    public void updateByIdInBatch(List<Category> categorys) {
        if(CollectionUtils.isEmpty(categorys)){
            return ;
        }
        // Each element goes through updateById with its own check, so a duplicate name throws
        // partway through, leaving the later elements unprocessed while the earlier ones are
        // already written.
        for (Category category:categorys) {
            updateById(category);
        }
    }

    /**
     * Looks for another live row with the same type and name, and any match throws a
     * BusinessException with the DATA_EXISTS code. The id exclusion applies whenever the passed
     * category has an id, including a call from create.
     */
    private void checkUnique(Category category, Integer type) {
        QueryWrapper<Category> wrapper = new QueryWrapper<>();
        wrapper.lambda()
                .eq(Category::getIsdeleted, 0)
                .eq(Category::getType, type)
                .eq(Category::getName, category.getName())
                // the record being updated is not a duplicate of itself
                .ne(category.getId() != null, Category::getId, category.getId());
        List<Category> categories = categoryMapper.selectList(wrapper);
        // Uses the commons-collections isNotEmpty, which is a different class from the Spring
        // CollectionUtils used for the list guards.
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(categories)) {
            throw new BusinessException(ResponseStatus.DATA_EXISTS.getCode(), "分类信息已存在");
        }
    }

    @Override
    public Category findById(Integer id) {
        return categoryMapper.selectById(id);
    }

    @Override
    public Category findOne(Category category) {
        // Non-null fields of the probe entity become equality conditions.
        QueryWrapper<Category> wrapper = new QueryWrapper<>(category);
        return categoryMapper.selectOne(wrapper);
    }

    @Override
    public List<Category> findList(Category category) {
        QueryWrapper<Category> wrapper = new QueryWrapper<>(category);
        return categoryMapper.selectList(wrapper);
    }

    @Override
    public PageData<Category> findPage(PageWrap<Category> pageWrap) {
        IPage<Category> page=new Page(pageWrap.getPage(),pageWrap.getCapacity());
        QueryWrapper<Category> queryWrapper = new QueryWrapper<>();
        // Blank strings in the model are set to null first, so a blank filter field adds no
        // condition below.
        Utils.MP.blankToNull(pageWrap.getModel());
        // Every non-null model field adds an AND condition, and text fields such as name match
        // exactly, not by LIKE.
        if(pageWrap.getModel().getId() != null){
            queryWrapper.lambda().eq(Category::getId,pageWrap.getModel().getId());
        }
        if(pageWrap.getModel().getCreator() != null){
            queryWrapper.lambda().eq(Category::getCreator,pageWrap.getModel().getCreator());
        }
        // A create date filter becomes an inclusive range between the values Utils.Date.getStart
        // and Utils.Date.getEnd give for that date.
        if(pageWrap.getModel().getCreateDate() != null){
            queryWrapper.lambda().ge(Category::getCreateDate,Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.lambda().le(Category::getCreateDate,Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if(pageWrap.getModel().getEditor() != null){
            queryWrapper.lambda().eq(Category::getEditor,pageWrap.getModel().getEditor());
        }
        if(pageWrap.getModel().getEditDate() != null){
            queryWrapper.lambda().ge(Category::getEditDate,Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.lambda().le(Category::getEditDate,Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        // Deleted rows are not excluded by default and are filtered only when isdeleted is given.
        if(pageWrap.getModel().getIsdeleted() != null){
            queryWrapper.lambda().eq(Category::getIsdeleted,pageWrap.getModel().getIsdeleted());
        }
        if(pageWrap.getModel().getName() != null){
            queryWrapper.lambda().eq(Category::getName,pageWrap.getModel().getName());
        }
        if(pageWrap.getModel().getRemark() != null){
            queryWrapper.lambda().eq(Category::getRemark,pageWrap.getModel().getRemark());
        }
        if(pageWrap.getModel().getStatus() != null){
            queryWrapper.lambda().eq(Category::getStatus,pageWrap.getModel().getStatus());
        }
        if(pageWrap.getModel().getSortnum() != null){
            queryWrapper.lambda().eq(Category::getSortnum,pageWrap.getModel().getSortnum());
        }
        if(pageWrap.getModel().getImgurl() != null){
            queryWrapper.lambda().eq(Category::getImgurl,pageWrap.getModel().getImgurl());
        }
        if(pageWrap.getModel().getType() != null){
            queryWrapper.lambda().eq(Category::getType,pageWrap.getModel().getType());
        }
        if(pageWrap.getModel().getParentId() != null){
            queryWrapper.lambda().eq(Category::getParentId,pageWrap.getModel().getParentId());
        }
        // Sort entries are applied in the order given, and each one adds a further ORDER BY
        // column.
        for (PageWrap.SortData sortData : pageWrap.getSorts()) {
            String sortColumn = Utils.MP.sortColumn(Category.class, sortData.getProperty());
            // When Utils.MP.sortColumn cannot map a property it returns null, and that entry is
            // skipped, so only resolved column names reach the ORDER BY.
            if (sortColumn == null) {
                continue;
            }
            // Direction is compared with DESC ignoring case, so desc or DESC sorts descending and
            // any other value, such as asc, sorts ascending.
            if (sortData.getDirection().equalsIgnoreCase("DESC")) {
                queryWrapper.orderByDesc(sortColumn);
            } else {
                queryWrapper.orderByAsc(sortColumn);
            }
        }
        // The mapper pages the filtered query, and the result is wrapped into PageData.
        return PageData.from(categoryMapper.selectPage(page,queryWrapper));
    }

    @Override
    public long count(Category category) {
        QueryWrapper<Category> wrapper = new QueryWrapper<>(category);
        return categoryMapper.selectCount(wrapper).intValue();
    }
}
