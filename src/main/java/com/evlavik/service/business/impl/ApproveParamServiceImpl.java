/*
 * Backs the ApproveParam service with an injected MyBatis-Plus mapper, which is its only state, so
 * calls have no required order. The example-style methods (delete, findOne, findList, count) wrap
 * the given entity so that its non-null fields become equality conditions. findPage instead builds
 * its conditions field by field from the page model and then adds caller-chosen sort columns.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlInjectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.ApproveParamMapper;
import com.evlavik.dao.business.model.ApproveParam;
import com.evlavik.service.business.ApproveParamService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ApproveParamServiceImpl implements ApproveParamService {

    @Autowired
    private ApproveParamMapper approveParamMapper;


    @Override
    public Integer create(ApproveParam approveParam) {
        approveParamMapper.insert(approveParam);
        // Reads the id off the same object after insert, so the result depends on the mapper
        // having written the generated key back into it.
        return approveParam.getId();
    }

    @Override
    public void deleteById(Integer id) {
        approveParamMapper.deleteById(id);
    }

    @Override
    public void delete(ApproveParam entity) {
        // Wrapping the entity makes each of its non-null fields an equality condition of the
        // DELETE, so every row matching all of them is removed.
        UpdateWrapper<ApproveParam> deleteWrapper = new UpdateWrapper<>(entity);
        approveParamMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // A null or empty list returns without touching the mapper, so no delete with an empty id
        // list is issued.
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        approveParamMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(ApproveParam approveParam) {
        approveParamMapper.updateById(approveParam);
    }

    @Override
    public void updateByIdInBatch(List<ApproveParam> approveParams) {
        if(CollectionUtils.isEmpty(approveParams)){
            return;
        }
        // Each entity is updated by its own updateById call, so the list results in one UPDATE
        // statement per element.
        for(ApproveParam approveParam:approveParams){
            updateById(approveParam);
        }
    }

    @Override
    public ApproveParam findById(Integer id) {
        return approveParamMapper.selectById(id);
    }

    @Override
    public ApproveParam findOne(ApproveParam entity) {
        QueryWrapper<ApproveParam> wrapper = new QueryWrapper<>(entity);
        // selectOne expects at most one match; if several rows match the example, MyBatis reports
        // too many results rather than picking one.
        return approveParamMapper.selectOne(wrapper);
    }

    @Override
    public List<ApproveParam> findList(ApproveParam approveParam) {
        QueryWrapper<ApproveParam> wrapper = new QueryWrapper<>(approveParam);
        return approveParamMapper.selectList(wrapper);
    }

    @Override
    public PageData<ApproveParam> findPage(PageWrap<ApproveParam> pageWrap) {
        // The model and the sort list read below must be non-null, because they are dereferenced
        // without checks.
        IPage<ApproveParam> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<ApproveParam> queryWrapper = new QueryWrapper<>();
        // Runs before the null checks, so any model field it sets to null adds no condition to the
        // query.
        Utils.MP.blankToNull(pageWrap.getModel());
        if (pageWrap.getModel().getId() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getId, pageWrap.getModel().getId());
        }
        if (pageWrap.getModel().getCreator() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getCreator, pageWrap.getModel().getCreator());
        }
        if (pageWrap.getModel().getCreateDate() != null) {
        	// A date filter matches the span from Utils.Date.getStart to Utils.Date.getEnd of the
        	// given value, giving createDate >= start AND createDate <= end instead of an exact
        	// match.
        	queryWrapper.lambda().ge(ApproveParam::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
    		queryWrapper.lambda().le(ApproveParam::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if (pageWrap.getModel().getEditor() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getEditor, pageWrap.getModel().getEditor());
        }
        if (pageWrap.getModel().getEditDate() != null) {
        	queryWrapper.lambda().ge(ApproveParam::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
    		queryWrapper.lambda().le(ApproveParam::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if (pageWrap.getModel().getIsdeleted() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getIsdeleted, pageWrap.getModel().getIsdeleted());
        }
        if (pageWrap.getModel().getRemark() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getRemark, pageWrap.getModel().getRemark());
        }
        if (pageWrap.getModel().getType() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getType, pageWrap.getModel().getType());
        }
        if (pageWrap.getModel().getMemberType() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getMemberType, pageWrap.getModel().getMemberType());
        }
        if (pageWrap.getModel().getLevel() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getLevel, pageWrap.getModel().getLevel());
        }
        if (pageWrap.getModel().getObjNames() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getObjNames, pageWrap.getModel().getObjNames());
        }
        if (pageWrap.getModel().getObjIds() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getObjIds, pageWrap.getModel().getObjIds());
        }
        if (pageWrap.getModel().getObjLevel() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getObjLevel, pageWrap.getModel().getObjLevel());
        }
        if (pageWrap.getModel().getApproveType() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getApproveType, pageWrap.getModel().getApproveType());
        }
        if (pageWrap.getModel().getNoleaderOpt() != null) {
        	queryWrapper.lambda().eq(ApproveParam::getNoleaderOpt, pageWrap.getModel().getNoleaderOpt());
        }
        // Sorts apply in list order, so the first entry is the primary sort; entries with a null
        // property, or one that SqlInjectionUtils.check flags, are skipped silently.
        for(PageWrap.SortData sortData:pageWrap.getSorts()){
            if(sortData.getProperty() == null || SqlInjectionUtils.check(sortData.getProperty())){
                continue;
            }
            // Only DESC, in any letter case, sorts descending; for example, [{createDate, desc},
            // {id, ASC}] yields ORDER BY createDate DESC, id ASC.
            if(sortData.getDirection().equalsIgnoreCase("DESC")){
                queryWrapper.orderByDesc(sortData.getProperty());
            }else{
                queryWrapper.orderByAsc(sortData.getProperty());
            }
        }
        // PageData.from converts the IPage returned by selectPage for the requested page into the
        // returned type.
        return PageData.from(approveParamMapper.selectPage(page, queryWrapper));
    }

    @Override
    public long count(ApproveParam entity) {
        QueryWrapper<ApproveParam> wrapper = new QueryWrapper<>(entity);
        return approveParamMapper.selectCount(wrapper);
    }


}
