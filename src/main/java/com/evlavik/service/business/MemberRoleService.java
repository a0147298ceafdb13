package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.MemberRole;

import java.util.List;

/**
 * Service contract for member role records. It follows the shared create, delete, update, find and
 * page pattern used by the other business services.
 */
public interface MemberRoleService {


    /**
    * 创建实体
    * @param memberRole 实体
    * @return id 返回主键
    */
    Integer create(MemberRole memberRole);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param memberRole memberRole
    */
    void delete(MemberRole memberRole);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param memberRole 实体
    */
    void updateById(MemberRole memberRole);


    /**
    * 根据实体批量更新
    *
    * @param memberRoles 实体
    */
    void updateByIdInBatch(List<MemberRole> memberRoles);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return MemberRole
    */
    MemberRole findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param memberRole memberRole
    * @return MemberRole
    */
    MemberRole findOne(MemberRole memberRole);

    /**
    * 查找实体列表
    * @param memberRole  memberRole
    * @return MemberRole 实体列表
    */
    List<MemberRole> findList(MemberRole memberRole);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<MemberRole>
    */
    PageData<MemberRole> findPage(PageWrap<MemberRole> pageWrap);

    /**
     * Counts the member roles that match the fields set on the given example entity.
     */
    long count(MemberRole memberRole);




}
