/*
 * Stores and reads member-role rows through MemberRoleMapper; each single-row and batch method
 * passes its entity or ids straight to the mapper. findPage turns each non-null field of the page
 * model into an equality or whole-day range condition. It then applies the caller's sort list and
 * returns the page that selectPage gives back.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.MemberRoleMapper;
import com.evlavik.dao.business.model.MemberRole;
import com.evlavik.service.business.MemberRoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 会员角色ServiceImpl
 * 
 */
@Service
public class MemberRoleServiceImpl implements MemberRoleService {

	/**
	 * Single mapper behind every method in this class.
	 */
	@Autowired
	private MemberRoleMapper memberRoleMapper;

	@Override
	public Integer create(MemberRole memberRole) {
		memberRoleMapper.insert(memberRole);
		// The id is read after insert so that a key generated during the insert is returned.
		return memberRole.getId();
	}

	@Override
	public void deleteById(Integer id) {
		memberRoleMapper.deleteById(id);
	}

	@Override
	public void delete(MemberRole memberRole) {
		// Non-null fields of the entity become AND-ed equality conditions for the delete.
		UpdateWrapper<MemberRole> deleteWrapper = new UpdateWrapper<>(memberRole);
		memberRoleMapper.delete(deleteWrapper);
	}

	@Override
	public void deleteByIdInBatch(List<Integer> ids) {
		// A null or empty list returns early instead of calling deleteBatchIds with no ids.
		if(CollectionUtils.isEmpty(ids)){
			return;
		}
		memberRoleMapper.deleteBatchIds(ids);
	}

	@Override
	public void updateById(MemberRole memberRole) {
		memberRoleMapper.updateById(memberRole);
	}

	@Override
	public void updateByIdInBatch(List<MemberRole> memberRoles) {
		if(CollectionUtils.isEmpty(memberRoles)){
			return;
		}
		// One update per element. A failure partway leaves the earlier rows updated unless a
		// surrounding transaction rolls them back.
		for(MemberRole memberRole:memberRoles){
			this.updateById(memberRole);
		}
	}

	@Override
	public MemberRole findById(Integer id) {
		return memberRoleMapper.selectById(id);
	}

	@Override
	public MemberRole findOne(MemberRole memberRole) {
		// No match gives null; more than one matching row makes selectOne throw.
		QueryWrapper wrapper = new QueryWrapper(memberRole);
		return memberRoleMapper.selectOne(wrapper);
	}

	@Override
	public List<MemberRole> findList(MemberRole memberRole) {
		// Only the entity's non-null fields filter, so deleted rows are returned unless the caller
		// sets isdeleted.
		QueryWrapper<MemberRole> wrapper = new QueryWrapper<MemberRole>(memberRole);
		return memberRoleMapper.selectList(wrapper);
	}

	@Override
	public PageData<MemberRole> findPage(PageWrap<MemberRole> pageWrap) {
		IPage<MemberRole> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
		QueryWrapper<MemberRole> queryWrapper = new QueryWrapper<>();
		// Called before the null checks, so those checks see the model as blankToNull leaves it.
		Utils.MP.blankToNull(pageWrap.getModel());
		if (pageWrap.getModel().getId() != null) {
			queryWrapper.lambda().eq(MemberRole::getId, pageWrap.getModel().getId());
		}
		if (pageWrap.getModel().getCreator() != null) {
			queryWrapper.lambda().eq(MemberRole::getCreator, pageWrap.getModel().getCreator());
		}
		if (pageWrap.getModel().getCreateDate() != null) {
			// The date is matched from getStart to getEnd of the given value, not by exact
			// equality; editDate below works the same way.
			queryWrapper.lambda().ge(MemberRole::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
			queryWrapper.lambda().le(MemberRole::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
		}
		// Edirot is the property name on MemberRole and is used as it stands.
		if (pageWrap.getModel().getEdirot() != null) {
			queryWrapper.lambda().eq(MemberRole::getEdirot, pageWrap.getModel().getEdirot());
		}
		if (pageWrap.getModel().getEditDate() != null) {
			queryWrapper.lambda().ge(MemberRole::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
			queryWrapper.lambda().le(MemberRole::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
		}
		if (pageWrap.getModel().getIsdeleted() != null) {
			queryWrapper.lambda().eq(MemberRole::getIsdeleted, pageWrap.getModel().getIsdeleted());
		}
		if (pageWrap.getModel().getRemark() != null) {
			queryWrapper.lambda().eq(MemberRole::getRemark, pageWrap.getModel().getRemark());
		}
		if (pageWrap.getModel().getMemberId() != null) {
			queryWrapper.lambda().eq(MemberRole::getMemberId, pageWrap.getModel().getMemberId());
		}
		if (pageWrap.getModel().getRoleId() != null) {
			queryWrapper.lambda().eq(MemberRole::getRoleId, pageWrap.getModel().getRoleId());
		}

		// Sorts are applied in list order, so the first entry is the primary sort. A property for
		// which sortColumn gives null is skipped, not rejected.
		for(PageWrap.SortData sortData : pageWrap.getSorts()){
			String sortColumn = Utils.MP.sortColumn(MemberRole.class, sortData.getProperty());
			if(sortColumn == null){
				continue;
			}
			// Only DESC, in any case, sorts descending. For example, "desc" sorts descending,
			// while "asc" or any other text sorts ascending.
			if(sortData.getDirection().equalsIgnoreCase("DESC")){
				queryWrapper.orderByDesc(sortColumn);
			}else{
				queryWrapper.orderByAsc(sortColumn);
			}
		}
		return PageData.from(memberRoleMapper.selectPage(page, queryWrapper));
	}

	@Override
	public long count(MemberRole memberRole) {
		QueryWrapper wrapper = new QueryWrapper(memberRole);
		// The Long count passes through intValue, so it is cut to int before widening back to
		// long.
		return memberRoleMapper.selectCount(wrapper).intValue();
	}

}
