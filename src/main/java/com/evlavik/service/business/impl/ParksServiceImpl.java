/*
 * Provides create, read, update, delete and paging operations on park records. A plain mapper
 * handles single-table work, and a join mapper runs the paged query that adds each park's parent
 * name. Parks form a two-level tree through parentHkId: findList returns only top-level rows and
 * findPage only child rows. Both skip rows whose isdeleted flag is not 0 and list the newest
 * first.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.ParksMapper;
import com.evlavik.dao.business.join.ParksJoinMapper;
import com.evlavik.dao.business.model.Parks;
import com.evlavik.service.business.ParksService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ParksServiceImpl implements ParksService{

    @Autowired
    private ParksMapper parksMapper;
    @Autowired
    private ParksJoinMapper joinMapper;

    @Override
    public Integer create(Parks parks) {
        parksMapper.insert(parks);
        // The id is read back from the entity after the insert, so it is present only if the
        // insert wrote the generated key onto the passed object.
        return parks.getId();
    }

    @Override
    public void deleteById(Integer id) {
        parksMapper.deleteById(id);
    }

    @Override
    public void delete(Parks parks) {
        // The argument's non-null fields become equality conditions, so the rows deleted are those
        // matching all of them.
        UpdateWrapper<Parks> deleteWrapper = new UpdateWrapper<>(parks);
        parksMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // A null or empty list returns early, so no delete with an empty id list is issued.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        parksMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(Parks parks) {
        parksMapper.updateById(parks);
    }

    @Override
    public void updateByIdInBatch(List<Parks> parkss) {
        if (CollectionUtils.isEmpty(parkss)) {
            return;
        }
        // Each park is updated in its own call; there is no single batch statement.
        for (Parks parks : parkss) {
            this.updateById(parks);
        }
    }

    @Override
    public Parks findById(Integer id) {
        return parksMapper.selectById(id);
    }

    @Override
    public Parks findOne(Parks parks) {
        QueryWrapper<Parks> wrapper = new QueryWrapper<>(parks);
        return parksMapper.selectOne(wrapper);
    }

    @Override
    public List<Parks> findList(Parks parks) {
        MPJLambdaWrapper<Parks> queryWrapper = new MPJLambdaWrapper<>();
        // Keeps top-level parks only: rows with no parent, not deleted, newest first.
        queryWrapper.isNull(Parks::getParentHkId);
        queryWrapper.eq(Parks::getIsdeleted, 0);
        queryWrapper.orderByDesc(Parks::getCreateDate);
        return parksMapper.selectList(queryWrapper);
    }

    @Override
    public PageData<Parks> findPage(PageWrap<Parks> pageWrap) {
        IPage<Parks> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());

        MPJLambdaWrapper<Parks> queryWrapper = new MPJLambdaWrapper<>();
        // t is the alias of the main parks table, and the self-join on alias p reads the parent's
        // name as parentName, which selectJoinPage maps onto Parks; a child whose parent row is
        // missing keeps a null parentName because the join is a left join.
        queryWrapper.selectAll(Parks.class)
                    .select(" p.name as parentName")
                    .leftJoin(" parks p on p.id=t.PARENT_HK_ID")
                    ;
        queryWrapper.isNotNull(Parks::getParentHkId);
        queryWrapper.eq(Parks::getIsdeleted, 0);
        // pageWrap.getModel() must be non-null. Name filters by substring only when not blank, and
        // parentHkId narrows the page to one parent only when given.
        queryWrapper.like(StringUtils.isNotBlank(pageWrap.getModel().getName()), Parks::getName,pageWrap.getModel().getName());
        queryWrapper.eq(Objects.nonNull(pageWrap.getModel().getParentHkId()), Parks::getParentHkId,pageWrap.getModel().getParentHkId());
        queryWrapper.orderByDesc(Parks::getCreateDate);
        IPage<Parks> result = joinMapper.selectJoinPage(page,Parks.class,queryWrapper);
        return PageData.from(result);
    }
    @Override
    public long count(Parks parks) {
        QueryWrapper<Parks> wrapper = new QueryWrapper<>(parks);
        return parksMapper.selectCount(wrapper);
    }

}
