/*
 * Stores and reads parking renewal records through ParkBookMapper, with a paged join query through
 * ParkBookJoinMapper. findPage selects every ParkBook column plus park name, member type, member
 * name and phone, and company name. It keeps only undeleted rows, with optional filters on owner
 * name or phone and on car code, newest first. The other methods pass their entity or ids straight
 * to the single-table mapper.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.ParkBookMapper;
import com.evlavik.dao.business.join.ParkBookJoinMapper;
import com.evlavik.dao.business.model.Cars;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.ParkBook;
import com.evlavik.dao.business.model.Parks;
import com.evlavik.service.business.ParkBookService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 车位续费记录表ServiceImpl
 * 
 */
@Service
public class ParkBookServiceImpl implements ParkBookService {

	/**
	 * Single-table mapper for every method except findPage.
	 */
	@Autowired
	private ParkBookMapper parkBookMapper;
    /**
     * Join-capable mapper used only by findPage.
     */
    @Autowired
    private ParkBookJoinMapper parkBookJoinMapper;
	@Override
	public Integer create(ParkBook parkBook) {
		parkBookMapper.insert(parkBook);
		// The id is read after insert so that a key generated during the insert is returned.
		return parkBook.getId();
	}

	@Override
	public void deleteById(Integer id) {
		parkBookMapper.deleteById(id);
	}

	@Override
	public void delete(ParkBook parkBook) {
		// Non-null fields of the entity become AND-ed equality conditions for the delete.
		UpdateWrapper<ParkBook> deleteWrapper = new UpdateWrapper<>(parkBook);
		parkBookMapper.delete(deleteWrapper);
	}

	@Override
	public void deleteByIdInBatch(List<Integer> ids) {
		// A null or empty list returns early instead of calling deleteBatchIds with nothing.
		if(CollectionUtils.isEmpty(ids)){
			return;
		}
		parkBookMapper.deleteBatchIds(ids);
	}

	@Override
	public void updateById(ParkBook parkBook) {
		parkBookMapper.updateById(parkBook);
	}

	@Override
	public void updateByIdInBatch(List<ParkBook> parkBooks) {
		if(CollectionUtils.isEmpty(parkBooks)){
			return;
		}
		// One update per element; earlier rows stay updated if a later one fails, unless a
		// caller's transaction rolls them back.
		for(ParkBook parkBook:parkBooks){
			this.updateById(parkBook);
		}
	}

	@Override
	public ParkBook findById(Integer id) {
		return parkBookMapper.selectById(id);
	}

	@Override
	public ParkBook findOne(ParkBook parkBook) {
		// No match gives null; several matches make selectOne throw.
		QueryWrapper wrapper = new QueryWrapper(parkBook);
		return parkBookMapper.selectOne(wrapper);
	}

	@Override
	public List<ParkBook> findList(ParkBook parkBook) {
		// Only the entity's non-null fields filter here; there is no isdeleted condition, unlike
		// findPage.
		QueryWrapper<ParkBook> wrapper = new QueryWrapper<ParkBook>(parkBook);
		return parkBookMapper.selectList(wrapper);
	}

	@Override
	public PageData<ParkBook> findPage(PageWrap<ParkBook> pageWrap) {
        IPage<ParkBook> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<ParkBook> queryWrapper = new MPJLambdaWrapper<ParkBook>();
        // The aliases are named through Cars getters; ParkBook has properties of the same names.
        queryWrapper.selectAll(ParkBook.class);
        // Each alias lands on a ParkBook property when selectJoinPage builds the rows as ParkBook.
        queryWrapper.selectAs(Parks::getName,Cars::getParksName);//车位名称
        queryWrapper.selectAs(Member::getType,Cars::getMemberType);//会员类型
        queryWrapper.selectAs(Member::getName,Cars::getMemberName);//车主名称
        queryWrapper.selectAs(Member::getPhone,Cars::getMemberPhone);//手机号码
        queryWrapper.selectAs(Company::getName,Cars::getCompanyName);//公司
        // Left joins keep renewals that have no park or member, leaving the joined fields null.
        queryWrapper.leftJoin(Parks.class,Parks::getId,ParkBook::getParkId);
        queryWrapper.leftJoin(Member.class,Member::getId,ParkBook::getMemberId);
        // The company is reached through Member.companyId, so it depends on the member join above.
        queryWrapper.leftJoin(Company.class,Company::getId,Member::getCompanyId);
        queryWrapper.eq(ParkBook::getIsdeleted, 0);
        // When memberName is blank, the whole group is left out. Otherwise the same text is
        // matched against phone OR name inside brackets, so the OR cannot escape the isdeleted
        // condition. For example, "138" finds members whose phone or name contains 138.
        queryWrapper.and(  StringUtils.isNotBlank(pageWrap.getModel().getMemberName()),ms->{//模糊查询按车主名称或者车主手机号
            ms.like(Member::getPhone, pageWrap.getModel().getMemberName()).or().
                    like( Member::getName, pageWrap.getModel().getMemberName());
        });
        // A non-blank car code is matched exactly; a blank one adds no condition.
        queryWrapper.eq(StringUtils.isNotBlank(pageWrap.getModel().getCarCode()),ParkBook::getCarCode,pageWrap.getModel().getCarCode());
        queryWrapper.orderByDesc(ParkBook::getCreateDate);
        IPage<ParkBook> result = parkBookJoinMapper.selectJoinPage(page, ParkBook.class, queryWrapper);
        return PageData.from(result);
	}

	@Override
	public long count(ParkBook parkBook) {
		QueryWrapper wrapper = new QueryWrapper(parkBook);
		// The Long count is cut to int by intValue and then widened back to long.
		return parkBookMapper.selectCount(wrapper).intValue();
	}

}
