/*
 * Stores and reads member card rows through a MyBatis-Plus mapper, and builds a paged join query
 * that adds member name, member phone and company name to each card. Most methods hand their
 * entity or ids straight to MemberCardMapper. findList adds fixed filters for usable cards.
 * findPage turns each non-null field of the page model into a condition, sorts newest first and
 * adds keyword matching on the joined member. It then runs the query through MemberCardJoinMapper
 * and passes the page to getDataPackage, which fills display names for type, status and card type.
 */
package com.evlavik.service.business.impl;

import cn.hutool.core.lang.PatternPool;
import cn.hutool.core.lang.Validator;
import cn.hutool.core.util.ReUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.MemberCardMapper;
import com.evlavik.dao.business.join.MemberCardJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.MemberCard;
import com.evlavik.service.business.MemberCardService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 员工卡ServiceImpl
 * 
 */
@Service
public class MemberCardServiceImpl implements MemberCardService {

	/**
	 * Single-table mapper used by every method except findPage.
	 */
	@Autowired
	private MemberCardMapper memberCardMapper;

	/**
	 * Join-capable mapper; only findPage uses it, through selectJoinPage.
	 */
	@Autowired
	private MemberCardJoinMapper memberCardJoinMapper;

	@Override
	public Integer create(MemberCard memberCard) {
		memberCardMapper.insert(memberCard);
		// The id is read after insert so that a key generated during the insert is what gets
		// returned.
		return memberCard.getId();
	}

	@Override
	public void deleteById(Integer id) {
		memberCardMapper.deleteById(id);
	}

	@Override
	public void delete(MemberCard memberCard) {
		// The entity's non-null fields become AND-ed equality conditions, and every matching row
		// is deleted.
		UpdateWrapper<MemberCard> deleteWrapper = new UpdateWrapper<>(memberCard);
		memberCardMapper.delete(deleteWrapper);
	}

	@Override
	public void deleteByIdInBatch(List<Integer> ids) {
		// A null or empty list returns early, so deleteBatchIds is never called with nothing to
		// put in its IN list.
		if(CollectionUtils.isEmpty(ids)){
			return;
		}
		memberCardMapper.deleteBatchIds(ids);
	}

	@Override
	public void updateById(MemberCard memberCard) {
		memberCardMapper.updateById(memberCard);
	}

	@Override
	public void updateByIdInBatch(List<MemberCard> memberCards) {
		if(CollectionUtils.isEmpty(memberCards)){
			return;
		}
		// Each card is sent as its own update by id. If a later element fails, rows already
		// updated stay changed unless a surrounding transaction rolls them back.
		for(MemberCard memberCard:memberCards){
			this.updateById(memberCard);
		}
	}

	/**
	 * 退卡
	 *
	 * @param memberCard
	 */
	@Override
	public void updateRefundCard(MemberCard memberCard) {
		// Works the same as updateById: the refund state must already be set on the entity by the
		// caller, since nothing is changed here.
		memberCardMapper.updateById(memberCard);
	}

	@Override
	public MemberCard findById(Integer id) {
		return memberCardMapper.selectById(id);
	}

	@Override
	public MemberCard findOne(MemberCard memberCard) {
		// The entity's non-null fields are the match conditions. No match gives null, and more
		// than one match makes selectOne throw.
		QueryWrapper wrapper = new QueryWrapper(memberCard);
		return memberCardMapper.selectOne(wrapper);
	}

	@Override
	public List<MemberCard> findList(MemberCard memberCard) {
		QueryWrapper<MemberCard> wrapper = new QueryWrapper<MemberCard>(memberCard);
		// Fixed conditions are added on top of the entity's own fields: not deleted, hkStatus 1,
		// and status 0 or 2.
		wrapper.lambda().eq(MemberCard::getIsdeleted, 0);
		wrapper.lambda().eq(MemberCard::getHkStatus, 1);
		// and() wraps the OR in brackets, giving (status = 0 OR status = 2). Without it, the OR
		// would bind loosely and let through rows that fail the other conditions.
		wrapper.lambda().and( param -> {
			param.eq(MemberCard::getStatus, 0).or().eq(MemberCard::getStatus, 2);
		});
		return memberCardMapper.selectList(wrapper);
	}

	@Override
	public PageData<MemberCard> findPage(PageWrap<MemberCard> pageWrap) {
        // Page number and page size come from the wrap and are handed to the join query.
        IPage<MemberCard> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<MemberCard> queryWrapper = new MPJLambdaWrapper<>();

        // Runs before the null checks below, so those checks see the model as blankToNull leaves
        // it.
        Utils.MP.blankToNull(pageWrap.getModel());
        if (pageWrap.getModel().getId() != null) {
            queryWrapper.eq(MemberCard::getId, pageWrap.getModel().getId());
        }
        if (pageWrap.getModel().getCreator() != null) {
            queryWrapper.eq(MemberCard::getCreator, pageWrap.getModel().getCreator());
        }

        if (pageWrap.getModel().getCreateDate() != null) {
            // A date is matched as a range, from getStart to getEnd of the given value, rather
            // than by exact equality. The edit date and hk date below follow the same pattern.
            queryWrapper.ge(MemberCard::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.le(MemberCard::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if (pageWrap.getModel().getEditor() != null) {
            queryWrapper.eq(MemberCard::getEditor, pageWrap.getModel().getEditor());
        }
        if (pageWrap.getModel().getEditDate() != null) {
            queryWrapper.ge(MemberCard::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.le(MemberCard::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if (pageWrap.getModel().getIsdeleted() != null) {
            queryWrapper.eq(MemberCard::getIsdeleted, pageWrap.getModel().getIsdeleted());
        }
        if (pageWrap.getModel().getRemark() != null) {
            queryWrapper.eq(MemberCard::getRemark, pageWrap.getModel().getRemark());
        }
        if (pageWrap.getModel().getMemberId() != null) {
            queryWrapper.eq(MemberCard::getMemberId, pageWrap.getModel().getMemberId());
        }
        if (pageWrap.getModel().getCode() != null) {
            queryWrapper.eq(MemberCard::getCode, pageWrap.getModel().getCode());
        }

        if (pageWrap.getModel().getPassward() != null) {
            queryWrapper.eq(MemberCard::getPassward, pageWrap.getModel().getPassward());
        }
        if (pageWrap.getModel().getHkId() != null) {
            queryWrapper.eq(MemberCard::getHkId, pageWrap.getModel().getHkId());
        }
        if (pageWrap.getModel().getHkStatus() != null) {
            queryWrapper.eq(MemberCard::getHkStatus, pageWrap.getModel().getHkStatus());
        }
        if (pageWrap.getModel().getHkDate() != null) {
            queryWrapper.ge(MemberCard::getHkDate, Utils.Date.getStart(pageWrap.getModel().getHkDate()));
            queryWrapper.le(MemberCard::getHkDate, Utils.Date.getEnd(pageWrap.getModel().getHkDate()));
        }
        if (pageWrap.getModel().getStatus() != null) {
            queryWrapper.eq(MemberCard::getStatus, pageWrap.getModel().getStatus());
        }

        // Newest cards come first.
        queryWrapper.orderByDesc(MemberCard::getCreateDate);

        //处理查询关键字
        boolean number = Validator.isNumber(pageWrap.getModel().getKeyWords());
        // The keyword is classified three ways. A numeric keyword is searched in member phone, and
        // one with Chinese or word characters is searched in member name.
        boolean hasChinese = Validator.hasChinese(pageWrap.getModel().getKeyWords());
        boolean hasWord = ReUtil.contains(PatternPool.WORD, pageWrap.getModel().getKeyWords());
        // Left joins keep cards that have no member or company; the joined columns are then null.
        queryWrapper
                .leftJoin(Member.class, Member::getId, MemberCard::getMemberId)
                .leftJoin(Company.class, Company::getId, Member::getCompanyId);
        //查询返回字段
        queryWrapper.selectAll(MemberCard.class)
                .selectAs(Member::getName, MemberCard::getMemberName)
                .selectAs(Member::getPhone, MemberCard::getMemberPhone)
                .selectAs(Company::getName, MemberCard::getCompanyName);

        // A condition whose first argument is false is left out. Everything here is AND-ed with
        // the filters above, so a keyword that sets both number and hasChinese/hasWord must match
        // both phone and name.
        queryWrapper
                .like(Objects.nonNull(pageWrap.getModel().getCode()), MemberCard::getCode, pageWrap.getModel().getCode())
                .eq(Objects.nonNull(pageWrap.getModel().getStatus()), MemberCard::getStatus, pageWrap.getModel().getStatus())
                .eq(Objects.nonNull(pageWrap.getModel().getStatus()), MemberCard::getStatus, pageWrap.getModel().getStatus())
                .like(number, Member::getPhone, pageWrap.getModel().getKeyWords())
                .like(hasChinese || hasWord, Member::getName, pageWrap.getModel().getKeyWords());
        // Rows come back as MemberCard, and the selectAs aliases fill memberName, memberPhone and
        // companyName.
        IPage<MemberCard> memberCardIPage = memberCardJoinMapper.selectJoinPage(page, MemberCard.class, queryWrapper);
        // Display names are only filled for a non-null, non-empty page; an empty page is returned
        // as the query gave it.
        if (null != memberCardIPage && memberCardIPage.getRecords().size() > 0) {
            List<MemberCard> newDataList = getDataPackage(memberCardIPage);
            memberCardIPage.setRecords(newDataList);
        }
        return PageData.from(memberCardIPage);

    }


	@Override
	public long count(MemberCard memberCard) {
		QueryWrapper wrapper = new QueryWrapper(memberCard);
		// The Long from selectCount is cut to int by intValue and then widened back to long.
		return memberCardMapper.selectCount(wrapper).intValue();
	}

    /**
     * Sets label fields in place on each record and collects the same objects, in the same order,
     * into a new list. A code outside the mapped values leaves its label unset. Type 0, 1 and 2
     * map to Constants.Status entries. Status 0 to 3 maps to DISABLE, ENABLE, REFUNDCARD and LOSS.
     * Card type 1 to 4 maps to IC, CPU, YJLCARD and MCARD.
     */
    private List<MemberCard> getDataPackage(IPage<MemberCard> memberCardIPage) {
        List<MemberCard> newDataList = new ArrayList<>();
        memberCardIPage.getRecords().stream().forEach(card -> {
            //卡片类型
            if (null != card.getType()) {
                if (Constants.equalsInteger(card.getType(), 0)) {
                    card.setTypeName(Constants.Status.LW_FK.getDes());
                } else if (Constants.equalsInteger(card.getType(), 1)) {
                    card.setTypeName(Constants.Status.PT_FK.getDes());
                } else if (Constants.equalsInteger(card.getType(), 2)) {
                    card.setTypeName(Constants.Status.NB_FK.getDes());
                }
            }
            //设置海康状态
            if (null != card.getStatus()) {
                if (Constants.equalsInteger(card.getStatus(), 0)) {
                    card.setStatusName(HKConstants.CardStatus.DISABLE.getName());
                } else if (Constants.equalsInteger(card.getStatus(), 1)) {
                    card.setStatusName(HKConstants.CardStatus.ENABLE.getName());
                } else if (Constants.equalsInteger(card.getStatus(), 2)) {
                    // For example, a card with status 2 gets the name of REFUNDCARD, and status 3
                    // is reached through Constants.THREE.
                    card.setStatusName(HKConstants.CardStatus.REFUNDCARD.getName());
                } else if (Constants.equalsInteger(card.getStatus(), Constants.THREE)) {
                    card.setStatusName(HKConstants.CardStatus.LOSS.getName());
                }
            }
            //	设置卡片类型名称（1：IC卡 2：CPU卡 3：一触离卡 4：M卡）
            if (null != card.getCardType()) {
                if (Constants.equalsInteger(card.getCardType(), 1)) {
                    card.setCardTypeName(HKConstants.CardStatus.IC.getName());
                } else if (Constants.equalsInteger(card.getCardType(), 2)) {
                    card.setCardTypeName(HKConstants.CardStatus.CPU.getName());
                } else if (Constants.equalsInteger(card.getCardType(), Constants.THREE)) {
                    card.setCardTypeName(HKConstants.CardStatus.YJLCARD.getName());
                } else if (Constants.equalsInteger(card.getCardType(), Constants.FOUR)) {
                    card.setCardTypeName(HKConstants.CardStatus.MCARD.getName());
                }
            }
            // The object added is the original record, so the page's own records also carry the
            // labels.
            newDataList.add(card);
        });
        return newDataList;
    }

}
