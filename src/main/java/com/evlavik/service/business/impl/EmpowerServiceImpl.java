/*
 * Manages Empower records through MyBatis-Plus. Plain create, read, update and delete calls go
 * straight to EmpowerMapper. The paged listing goes through EmpowerJoinMapper, so each row also
 * carries the member's name, phone and ID card number, the company name reached through the
 * member, and the creator's username. Each findPage filter comes from the PageWrap model and is
 * added only when its value is present, so an empty model lists every record, newest created
 * first.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.dao.business.EmpowerMapper;
import com.evlavik.dao.business.join.EmpowerJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Empower;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.system.model.SystemUser;
import com.evlavik.service.business.EmpowerService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 业务实现
 * 1. 赋能推送 服务实现类
 * @see com.evlavik.service.business.impl
 */
@Service
public class EmpowerServiceImpl implements EmpowerService {

    /**
     * Single-table mapper behind every method except findPage.
     */
    @Autowired
    private EmpowerMapper empowerMapper;
    /**
     * Join-capable mapper, used only by findPage for its multi-table select.
     */
    @Autowired
    private EmpowerJoinMapper empowerJoinMapper;


    @Override
    public Integer create(Empower empower) {
        // insert writes the generated key back onto the passed entity, so the id is read from the
        // entity afterwards; the insert call's own return value is not used.
        empowerMapper.insert(empower);
        return  empower.getId();
    }

    @Override
    public void deleteById(Integer id) {
        empowerMapper.deleteById(id);
    }

    @Override
    public void delete(Empower empower) {
        // The entity's non-null fields become the match conditions of the delete.
        UpdateWrapper deleteWrapper = new UpdateWrapper(empower);
        empowerMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // A null or empty list returns before the mapper is called, so no id list is built from
        // nothing.
        if(CollectionUtils.isEmpty(ids)){
            return ;
        }
        empowerMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(Empower empower) {
        empowerMapper.updateById(empower);
    }

    @Override
    public void updateByIdInBatch(List<Empower> empowers) {
        if(CollectionUtils.isEmpty(empowers)){
            return ;
        }
        // Each item is sent as its own updateById, in list order.
        for(Empower item:empowers){
            updateById(item);
        }
    }

    @Override
    public Empower findById(Integer id) {
        return empowerMapper.selectById(id);
    }

    @Override
    public Empower findOne(Empower empower) {
        // Non-null fields of the probe entity act as equality filters, and selectOne expects at
        // most one matching row.
        QueryWrapper<Empower> wrapper = new QueryWrapper<Empower>(empower);
        return empowerMapper.selectOne(wrapper);
    }

    @Override
    public List<Empower> findList(Empower empower) {
        QueryWrapper<Empower> wrapper = new QueryWrapper<Empower>(empower);
        return empowerMapper.selectList(wrapper);
    }

    @Override
    public PageData<Empower> findPage(PageWrap<Empower> pageWrap) {
        IPage<Empower> page = new Page<Empower>(pageWrap.getPage(),pageWrap.getCapacity());
        MPJLambdaWrapper<Empower> queryWrapper = new MPJLambdaWrapper<Empower>();
        queryWrapper.selectAll(Empower.class);
        // Joined columns are copied onto Empower properties, so each page row carries member,
        // company and creator details.
        queryWrapper.selectAs(Member::getName,Empower::getMemberName);
        queryWrapper.selectAs(Member::getPhone,Empower::getMemberPhone);
        queryWrapper.selectAs(Member::getIdcardNo,Empower::getMemberidCard);
        queryWrapper.selectAs(Company::getName,Empower::getCompanyName);
        queryWrapper.selectAs(SystemUser::getUsername,Empower::getCreaterName);
        queryWrapper.leftJoin(Member.class, Member::getId, Empower::getMemberId);
        // Company is joined through the member, not the Empower row. Because these are left joins,
        // a record whose member is missing or has no company still appears, with null company
        // fields.
        queryWrapper.leftJoin(Company.class, Company::getId,Member::getCompanyId);
        queryWrapper.leftJoin(SystemUser.class, SystemUser::getId,Empower::getCreator);
        // The memberName text is matched against either the member's name or phone. Wrapping the
        // OR inside and() keeps it from loosening the other filters.
        queryWrapper.and(StringUtils.isNotBlank(pageWrap.getModel().getMemberName()),ms->ms.like(Member::getName,pageWrap.getModel().getMemberName()).or().like(Member::getPhone,pageWrap.getModel().getMemberName()));
        queryWrapper.eq(Objects.nonNull(pageWrap.getModel().getSendStatus()),Empower::getSendStatus,pageWrap.getModel().getSendStatus());
        // Filters on the joined company id, so a record matches only through its member's company.
        queryWrapper.eq(Objects.nonNull(pageWrap.getModel().getCompanyId()),Company::getId,pageWrap.getModel().getCompanyId());

        // Explicit start and end dates are inclusive, and both bounds combine with the timeDn
        // preset below.
        queryWrapper.ge(Objects.nonNull(pageWrap.getModel().getSendStartDate()),Empower::getSendDate,pageWrap.getModel().getSendStartDate());
        queryWrapper.le(Objects.nonNull(pageWrap.getModel().getSendEndDate()),Empower::getSendDate,pageWrap.getModel().getSendEndDate());

        //发送时间范围：当天、近7天、近30天
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd" );
        Calendar cal = Calendar.getInstance( );
        // timeDn picks one preset. 0 compares sendDate with today's midnight as a "yyyy-MM-dd
        // 00:00:00" string. 7 and 30 compare it with the current moment shifted back that many
        // days, keeping the time of day, e.g. at 15:20 on the 31st, 7 gives 15:20 on the 24th. Any
        // other value adds no condition.
        if(Objects.nonNull(pageWrap.getModel().getTimeDn())){
            if(Constants.equalsInteger(pageWrap.getModel().getTimeDn(),0)){
                String todayStart=format.format(cal.getTime())+" 00:00:00";
                queryWrapper.ge(Empower::getSendDate,todayStart);
            }
            // Only one branch can match, because the values differ, so the shared Calendar is
            // shifted at most once.
            if(Constants.equalsInteger(pageWrap.getModel().getTimeDn(),7)){
                cal.add(Calendar.DATE,-7);
                queryWrapper.ge(Empower::getSendDate,cal.getTime());
            }
            if(Constants.equalsInteger(pageWrap.getModel().getTimeDn(),30)){
                cal.add(Calendar.DATE,-30);
                queryWrapper.ge(Empower::getSendDate,cal.getTime());
            }
        }

        // Newest created records come first; no caller-supplied sort is applied here.
        queryWrapper.orderByDesc(Empower::getCreateDate);
        IPage<Empower> result = empowerJoinMapper.selectJoinPage(page,Empower.class,queryWrapper);
        return PageData.from(result);
    }

    @Override
    public long count(Empower empower) {
        QueryWrapper<Empower> wrapper = new QueryWrapper<Empower>(empower);
        // selectCount returns a Long, which is narrowed to int and then widened back to the long
        // return type.
        return empowerMapper.selectCount(wrapper).intValue();
    }

}
