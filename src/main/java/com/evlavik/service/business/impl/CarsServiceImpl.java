/*
 * Serves car records and car booking listings on top of MyBatis-Plus mappers. Simple create, read,
 * update and delete calls pass straight to CarsMapper, and entity-based lookups turn the entity's
 * non-null fields into equality conditions. The two paged queries build multi-table join wrappers.
 * findPage reads the car table joined to park, member and the member's company, while findCarPage
 * reads park bookings through ParkBookJoinMapper and maps them into CarsDTO rows. The three
 * injected mappers are the only state the class holds.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.admin.request.CarsQuery;
import com.evlavik.dao.admin.response.CarsDTO;
import com.evlavik.dao.business.CarsMapper;
import com.evlavik.dao.business.join.CarJoinMapper;
import com.evlavik.dao.business.join.ParkBookJoinMapper;
import com.evlavik.dao.business.model.Cars;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.ParkBook;
import com.evlavik.dao.business.model.Parks;
import com.evlavik.service.business.CarsService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 *  实现类
 *
 */
@Service
public class CarsServiceImpl implements CarsService {


    @Autowired
    private CarsMapper carsMapper;
    @Autowired
    private CarJoinMapper carJoinMapper;

    @Autowired
    private ParkBookJoinMapper parkBookJoinMapper;

    @Override
    public Integer create(Cars cars) {
        carsMapper.insert(cars);
        // MyBatis-Plus writes the generated key back into the entity during insert, so the id is
        // read from the same object afterwards.
        return cars.getId();
    }

    @Override
    public void deleteById(Integer id) {
        carsMapper.deleteById(id);
    }

    @Override
    public void delete(Cars cars) {
        UpdateWrapper<Cars> deleteWrapper = new UpdateWrapper<>(cars);
        carsMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // A null or empty list returns early, so no batch delete with an empty id list is sent.
        if(CollectionUtils.isEmpty(ids)){
            return ;
        }
        carsMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(Cars cars) {
        carsMapper.updateById(cars);
    }

    @Override
    public void updateByIdInBatch(List<Cars> carss) {
        if(CollectionUtils.isEmpty(carss)){
            return ;
        }
        // Each car is updated with its own statement through updateById, and a failure stops the
        // loop after the earlier rows have already been sent.
        for (Cars cars:carss) {
            updateById(cars);
        }
    }

    @Override
    public Cars findById(Integer id) {
        return carsMapper.selectById(id);
    }

    @Override
    public Cars findOne(Cars cars) {
        // Non-null fields of the probe entity become equality conditions, and the mapper returns
        // the single matching row.
        QueryWrapper<Cars> wrapper = new QueryWrapper<>(cars);
        return carsMapper.selectOne(wrapper);
    }

    @Override
    public List<Cars> findList(Cars cars) {
        QueryWrapper<Cars> wrapper = new QueryWrapper<>(cars);
        return carsMapper.selectList(wrapper);
    }

    @Override
    public PageData<Cars> findPage(PageWrap<Cars> pageWrap) {
        IPage<Cars> page=new Page(pageWrap.getPage(),pageWrap.getCapacity());
        MPJLambdaWrapper<Cars> queryWrapper = new MPJLambdaWrapper<>();
        // All car columns are selected, plus joined columns aliased onto the car's extra
        // properties such as parksName and memberPhone.
        queryWrapper.selectAll(Cars.class);
        queryWrapper.selectAs(Parks::getName, Cars::getParksName);
        queryWrapper.selectAs(Member::getType, Cars::getMemberType);
        queryWrapper.selectAs(Member::getName, Cars::getMemberName);
        queryWrapper.selectAs(Member::getPhone, Cars::getMemberPhone);
        queryWrapper.selectAs(Company::getName, Cars::getCompanyName);
        queryWrapper.leftJoin(Parks.class,Parks::getId,Cars::getParkId);
        queryWrapper.leftJoin(Member.class,Member::getId,Cars::getMemberId);
        // Company is reached through the member, not through the car, so a car without a member
        // also gets no company name; the left joins still keep such cars in the result.
        queryWrapper.leftJoin(Company.class,Company::getId,Member::getCompanyId);
        // The name filter sits in its own parenthesised group so that its OR stays apart from the
        // other AND conditions; for example, a value of 138 keeps cars whose member's name or
        // phone contains 138.
        queryWrapper.and(StringUtils.isNotBlank(pageWrap.getModel().getMemberName()),ms->ms.like(Member::getName,pageWrap.getModel().getMemberName()).or().like(Member::getPhone,pageWrap.getModel().getMemberName()));
        queryWrapper.like(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()),Company::getName,pageWrap.getModel().getCompanyName());
        // Member type is an exact match and applies only when non-null, while the text filters use
        // LIKE and apply only when not blank.
        queryWrapper.eq(Objects.nonNull(pageWrap.getModel().getMemberType()),Member::getType,pageWrap.getModel().getMemberType());
        queryWrapper.like(StringUtils.isNotBlank(pageWrap.getModel().getCode()),Cars::getCode,pageWrap.getModel().getCode());
        // Only cars with isdeleted 0 are returned, and the joined park, member and company rows
        // are not filtered on their own isdeleted.
        queryWrapper.eq(Cars::getIsdeleted,0);
        queryWrapper.orderByDesc(Cars::getCreateDate);
        // The join mapper maps each selected row into Cars by column and alias names, newest car
        // first.
        IPage<Cars> result = carJoinMapper.selectJoinPage(page,Cars.class,queryWrapper);
        return PageData.from(result);
    }

    @Override
    public long count(Cars cars) {
        QueryWrapper<Cars> wrapper = new QueryWrapper<>(cars);
        return carsMapper.selectCount(wrapper).intValue();
    }

    @Override
    public PageData<CarsDTO> findCarPage(PageWrap<CarsQuery> pageWrap) {
        // The query starts from park bookings, not the car table, and each booking row yields one
        // CarsDTO, so a car code with several bookings appears several times.
        MPJLambdaWrapper<ParkBook> wrapper = new MPJLambdaWrapper<>();
        IPage<Cars> page=new Page(pageWrap.getPage(),pageWrap.getCapacity());
        // Blank strings in the query model become null; the model has no fields to filter on, so
        // every live booking is listed.
        Utils.MP.blankToNull(pageWrap.getModel());
        // The member comes from the booking rather than a car row, the company is reached through
        // that member, and every selected column is aliased onto a CarsDTO property name.
        wrapper
                .leftJoin(Member.class,Member::getId,ParkBook::getMemberId)
                .leftJoin(Company.class,Company::getId,Member::getCompanyId)
                .leftJoin(Parks.class,Parks::getId,ParkBook::getParkId)
        .selectAs(ParkBook::getCarCode,CarsDTO::getCode)
        .selectAs(ParkBook::getParkId,CarsDTO::getParkId)
        .selectAs(ParkBook::getRemark,CarsDTO::getRemark)
        .selectAs(Parks::getName,CarsDTO::getParkName)
        .selectAs(ParkBook::getMemberId,CarsDTO::getMemberId)
        .selectAs(Member::getName,CarsDTO::getMemberName)
        .selectAs(Member::getType,CarsDTO::getMemberType)
        .selectAs(Company::getName,CarsDTO::getCompanyName)
        .selectAs(ParkBook::getTimeType,CarsDTO::getTimeType)
        .selectAs(ParkBook::getStartTime,CarsDTO::getStartTime)
        .selectAs(ParkBook::getEndTime,CarsDTO::getEndTime)
        .selectAs(ParkBook::getCreateDate,CarsDTO::getCreateDate)
                
        ;
        // Only bookings with isdeleted 0 are listed, newest booking first.
        wrapper.eq(ParkBook::getIsdeleted, 0);
        wrapper.orderByDesc(ParkBook::getCreateDate);
        // Rows are mapped into CarsDTO rather than the ParkBook entity, using the aliases set
        // above.
        IPage<CarsDTO> carsDTOIPage = parkBookJoinMapper.selectJoinPage(page, CarsDTO.class, wrapper);
        return PageData.from(carsDTOIPage);
    }
}
