/*
 * Manages training time records with MyBatis-Plus, offering plain CRUD by id or by entity
 * conditions plus one joined paging query. findPage left-joins the member, the member's company
 * and the creating system user, and copies their name, phone, id card number, company name and
 * username into the returned records. It keeps only rows whose isdeleted is "0", filters by a
 * keyword on member phone or name and by company name, and orders newest first.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.TrainTimeMapper;
import com.evlavik.dao.business.join.TrainTimeJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.TrainTime;
import com.evlavik.dao.system.model.SystemUser;
import com.evlavik.service.business.TrainTimeService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 培训时间表  业务实现类
 *
 */
@Service
public class TrainTimeServiceImpl implements TrainTimeService {

    @Autowired
    private TrainTimeMapper trainTimeMapper;
    @Autowired
    private TrainTimeJoinMapper trainTimeJoinMapper;

    /**
     * The id is read back from the entity after the insert.
     */
    @Override
    public Integer create(TrainTime trainTime) {
        trainTimeMapper.insert(trainTime);
        return trainTime.getId();
    }

    @Override
    public void deleteById(Integer id) {
        trainTimeMapper.deleteById(id);
    }

    @Override
    public void delete(TrainTime trainTime) {
        UpdateWrapper<TrainTime> deleteWrapper = new UpdateWrapper<>(trainTime);
        trainTimeMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Null or empty lists return before any delete statement is issued.
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        trainTimeMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(TrainTime trainTime) {
        trainTimeMapper.updateById(trainTime);
    }

    @Override
    public void updateByIdInBatch(List<TrainTime> trainTimes) {
        if(CollectionUtils.isEmpty(trainTimes)){
            return;
        }
        // One updateById per element, in list order.
        for(TrainTime trainTime:trainTimes){
            updateById(trainTime);
        }
    }

    @Override
    public TrainTime findById(Integer id) {
        return trainTimeMapper.selectById(id);
    }

    @Override
    public TrainTime findOne(TrainTime trainTime) {
        QueryWrapper<TrainTime> wrapper = new QueryWrapper<>(trainTime);
        return trainTimeMapper.selectOne(wrapper);
    }

    @Override
    public List<TrainTime> findList(TrainTime trainTime) {
        QueryWrapper<TrainTime> wrapper = new QueryWrapper<>(trainTime);
        return trainTimeMapper.selectList(wrapper);
    }

    @Override
    public PageData<TrainTime> findPage(PageWrap<TrainTime> pageWrap) {
        IPage<TrainTime> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<TrainTime> queryWrapper = new MPJLambdaWrapper<TrainTime>();
        queryWrapper.leftJoin(Member.class, Member::getId, TrainTime::getMemberId);
        // This join goes through the member's companyId, so a record with no matching member also
        // gets no company.
        queryWrapper.leftJoin(Company.class,Company::getId,Member::getCompanyId);
        queryWrapper.leftJoin(SystemUser.class,SystemUser::getId,TrainTime::getCreator);
        queryWrapper.selectAll(TrainTime.class);
        queryWrapper.selectAs(Member::getName,TrainTime::getName);
        queryWrapper.selectAs(Member::getPhone,TrainTime::getPhone);
        queryWrapper.selectAs(Member::getIdcardNo,TrainTime::getIdcardNo);
        queryWrapper.selectAs(Company::getName,TrainTime::getCompanyName);
        queryWrapper.selectAs(SystemUser::getUsername,TrainTime::getCreateName);
        // Soft-deleted records are hidden by matching isdeleted to the string "0".
        queryWrapper.eq(TrainTime::getIsdeleted,"0");

        // The keyword held in the name field is matched against member phone OR member name inside
        // one bracketed group, so the OR stays apart from the isdeleted and company conditions.
        // For example, "138" finds members whose phone or name contains 138.
        queryWrapper.and(StringUtils.isNotBlank(pageWrap.getModel().getName()), ms -> {
            ms.like(Member::getPhone, pageWrap.getModel().getName())
                    .or()
                    .like(Member::getName, pageWrap.getModel().getName());
        });

        queryWrapper.like(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()),Company::getName,pageWrap.getModel().getCompanyName());
        // Only createDate descending is applied. Sorts in pageWrap are not read, and the model is
        // not passed through blankToNull here.
        queryWrapper.orderByDesc(TrainTime::getCreateDate);
        IPage<TrainTime> result = trainTimeJoinMapper.selectJoinPage(page, TrainTime.class, queryWrapper);
        return PageData.from(result);
    }
  /**
   * The Long count goes through intValue, so it is kept within int range before being returned as
   * long.
   */
  @Override
    public long count(TrainTime trainTime) {
        QueryWrapper<TrainTime> wrapper = new QueryWrapper<>(trainTime);
        return trainTimeMapper.selectCount(wrapper).intValue();
    }
}
