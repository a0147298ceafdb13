/*
 * Serves Approve records through an injected MyBatis-Plus mapper, which is its only state. Lookup,
 * delete and count by example turn the non-null fields of the passed Approve into AND-ed equality
 * conditions, and the batch methods skip null or empty lists. findPage assembles its WHERE clause
 * field by field from the page model, turns date fields into ranges, and appends sort columns
 * before fetching one page.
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
import com.evlavik.dao.business.ApproveMapper;
import com.evlavik.dao.business.model.Approve;
import com.evlavik.service.business.ApproveService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ApproveServiceImpl implements ApproveService {

    @Autowired
    private ApproveMapper approveMapper;


    @Override
    public Integer create(Approve approve) {
        approveMapper.insert(approve);
        // The returned id is taken from the argument itself after insert, so it reflects whatever
        // key the mapper wrote back into it.
        return approve.getId();
    }

    @Override
    public void deleteById(Integer id) {
        approveMapper.deleteById(id);
    }

    @Override
    public void delete(Approve entity) {
        // The non-null fields of the entity form the WHERE clause of the delete; for example, an
        // entity with only visitId set removes every Approve row with that visitId.
        UpdateWrapper<Approve> deleteWrapper = new UpdateWrapper<>(entity);
        approveMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Null or empty input is a no-op, so the mapper is never asked to delete by an empty id
        // collection.
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        approveMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(Approve approve) {
        approveMapper.updateById(approve);
    }

    @Override
    public void updateByIdInBatch(List<Approve> approves) {
        if(CollectionUtils.isEmpty(approves)){
            return;
        }
        for(Approve approve:approves){
            updateById(approve);
        }
    }

    @Override
    public Approve findById(Integer id) {
        return approveMapper.selectById(id);
    }

    @Override
    public Approve findOne(Approve entity) {
        QueryWrapper<Approve> wrapper = new QueryWrapper<>(entity);
        // If more than one row matches the example, MyBatis raises a too-many-results error
        // instead of returning the first one.
        return approveMapper.selectOne(wrapper);
    }

    @Override
    public List<Approve> findList(Approve approve) {
        QueryWrapper<Approve> wrapper = new QueryWrapper<>(approve);
        return approveMapper.selectList(wrapper);
    }

    @Override
    public PageData<Approve> findPage(PageWrap<Approve> pageWrap) {
        // The page object carries the requested page number and capacity; pageWrap, its model and
        // its sort list are all dereferenced directly, so none of them may be null.
        IPage<Approve> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<Approve> queryWrapper = new QueryWrapper<>();
        // Because this runs first, any model field it nulls out is left out of the filter.
        Utils.MP.blankToNull(pageWrap.getModel());
        // Each non-null model field below narrows the result by equality, and the conditions
        // combine with AND; for example, setting both status and visitId gives status = ? AND
        // visitId = ?.
        if (pageWrap.getModel().getId() != null) {
        	queryWrapper.lambda().eq(Approve::getId, pageWrap.getModel().getId());
        }
        if (pageWrap.getModel().getCreator() != null) {
        	queryWrapper.lambda().eq(Approve::getCreator, pageWrap.getModel().getCreator());
        }
        if (pageWrap.getModel().getCreateDate() != null) {
        	// Date fields filter by range: a value v becomes createDate >= Utils.Date.getStart(v)
        	// AND createDate <= Utils.Date.getEnd(v), and editDate is handled the same way.
        	queryWrapper.lambda().ge(Approve::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
    		queryWrapper.lambda().le(Approve::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if (pageWrap.getModel().getEdirot() != null) {
        	queryWrapper.lambda().eq(Approve::getEdirot, pageWrap.getModel().getEdirot());
        }
        if (pageWrap.getModel().getEditDate() != null) {
        	queryWrapper.lambda().ge(Approve::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
    		queryWrapper.lambda().le(Approve::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if (pageWrap.getModel().getIsdeleted() != null) {
        	queryWrapper.lambda().eq(Approve::getIsdeleted, pageWrap.getModel().getIsdeleted());
        }
        if (pageWrap.getModel().getRemark() != null) {
        	queryWrapper.lambda().eq(Approve::getRemark, pageWrap.getModel().getRemark());
        }
        if (pageWrap.getModel().getChekorId() != null) {
        	queryWrapper.lambda().eq(Approve::getChekorId, pageWrap.getModel().getChekorId());
        }
        if (pageWrap.getModel().getTitle() != null) {
        	queryWrapper.lambda().eq(Approve::getTitle, pageWrap.getModel().getTitle());
        }
        if (pageWrap.getModel().getTemplatId() != null) {
        	queryWrapper.lambda().eq(Approve::getTemplatId, pageWrap.getModel().getTemplatId());
        }
        if (pageWrap.getModel().getErpId() != null) {
        	queryWrapper.lambda().eq(Approve::getErpId, pageWrap.getModel().getErpId());
        }
        if (pageWrap.getModel().getStatus() != null) {
        	queryWrapper.lambda().eq(Approve::getStatus, pageWrap.getModel().getStatus());
        }
        if (pageWrap.getModel().getStatusInfo() != null) {
        	queryWrapper.lambda().eq(Approve::getStatusInfo, pageWrap.getModel().getStatusInfo());
        }
        if (pageWrap.getModel().getCheckInfo() != null) {
        	queryWrapper.lambda().eq(Approve::getCheckInfo, pageWrap.getModel().getCheckInfo());
        }
        if (pageWrap.getModel().getCheorId() != null) {
        	queryWrapper.lambda().eq(Approve::getCheorId, pageWrap.getModel().getCheorId());
        }
        if (pageWrap.getModel().getCheckorName() != null) {
        	queryWrapper.lambda().eq(Approve::getCheckorName, pageWrap.getModel().getCheckorName());
        }
        if (pageWrap.getModel().getIsEndCheck() != null) {
        	queryWrapper.lambda().eq(Approve::getIsEndCheck, pageWrap.getModel().getIsEndCheck());
        }
        if (pageWrap.getModel().getVisitId() != null) {
        	queryWrapper.lambda().eq(Approve::getVisitId, pageWrap.getModel().getVisitId());
        }
        if (pageWrap.getModel().getLevel() != null) {
        	queryWrapper.lambda().eq(Approve::getLevel, pageWrap.getModel().getLevel());
        }
        if (pageWrap.getModel().getApproveType() != null) {
        	queryWrapper.lambda().eq(Approve::getApproveType, pageWrap.getModel().getApproveType());
        }
        // Sort entries are applied in list order, with earlier ones taking precedence; an entry
        // whose property is null or flagged by SqlInjectionUtils.check is ignored rather than
        // rejected.
        for(PageWrap.SortData sortData:pageWrap.getSorts()){
            if(sortData.getProperty() == null || SqlInjectionUtils.check(sortData.getProperty())){
                continue;
            }
            // Direction is compared to DESC ignoring case, so desc or Desc sorts descending and
            // every other value, including ASC, sorts ascending.
            if(sortData.getDirection().equalsIgnoreCase("DESC")){
                queryWrapper.orderByDesc(sortData.getProperty());
            }else{
                queryWrapper.orderByAsc(sortData.getProperty());
            }
        }
        // The page is fetched with the built wrapper, and PageData.from converts the result into
        // PageData.
        return PageData.from(approveMapper.selectPage(page, queryWrapper));
    }

    @Override
    public long count(Approve entity) {
        QueryWrapper<Approve> wrapper = new QueryWrapper<>(entity);
        return approveMapper.selectCount(wrapper);
    }


}
