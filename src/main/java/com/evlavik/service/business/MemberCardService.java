package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.MemberCard;

import java.util.List;

/**
 * Service contract for member card records. It adds updateRefundCard, which records card refund
 * details apart from the general update.
 */
public interface MemberCardService {


    /**
    * 创建实体
    * @param memberCard 实体
    * @return id 返回主键
    */
    Integer create(MemberCard memberCard);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param memberCard memberCard
    */
    void delete(MemberCard memberCard);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param memberCard 实体
    */
    void updateById(MemberCard memberCard);


    /**
    * 根据实体批量更新
    *
    * @param memberCards 实体
    */
    void updateByIdInBatch(List<MemberCard> memberCards);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return MemberCard
    */
    MemberCard findById(Integer id);

    /**
     * 更新退卡信息
     * @param memberCard
     */
    void updateRefundCard(MemberCard memberCard);

    /**
    * 查询单个实体
    *
    * @param memberCard memberCard
    * @return MemberCard
    */
    MemberCard findOne(MemberCard memberCard);

    /**
    * 查找实体列表
    * @param memberCard  memberCard
    * @return MemberCard 实体列表
    */
    List<MemberCard> findList(MemberCard memberCard);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<MemberCard>
    */
    PageData<MemberCard> findPage(PageWrap<MemberCard> pageWrap);

    /**
     * Counts the member cards that match the fields set on the given example entity.
     */
    long count(MemberCard memberCard);




}
