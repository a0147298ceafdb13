package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.request.LaborEmpowerDTO;
import com.evlavik.dao.admin.request.LaborMemberDTO;
import com.evlavik.dao.admin.request.MemberQuery;
import com.evlavik.dao.admin.response.MemberInfoDTO;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.web.reqeust.CheckVisitedDTO;
import com.evlavik.dao.web.response.MemberVO;
import com.evlavik.dao.web.response.WxAuthorizeVO;

import java.util.List;

/**
 * Service contract for members. Beyond the shared entity operations, it has labor-member creation,
 * several status-specific updates, batch blocking and import, freezing, and WeChat authorization.
 */
public interface MemberService {


    /**
    * 创建实体
    * @param member 实体
    * @return id 返回主键
    */
    Integer create(Member member);

    /**
     * Creates a labor member from a LaborMemberDTO rather than from a Member entity, and returns
     * an Integer.
     */
    Integer laborMemberCreate(LaborMemberDTO request);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param member member
    */
    void delete(Member member);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
     * 根据ID批量封禁
     *
     * @param ids ids
     */
    void batchBlock(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param member 实体
    */
    void updateById(Member member);

    /**
     * Updates a member's status by id. It is kept separate from the general updateById.
     */
    void updateStatusById(Member member);

    /**
     * Updates a member's visit status by id.
     */
    void updateVisitsStatusById(Member member);

    /**
     * Updates the removal status for each member in the given list.
     */
    void updateRemoveStatusById(List<Member> memberList);

    /**
     * Updates whether a member can visit, by id.
     */
    void updateCanVisitById(Member member);


    /**
    * 根据实体批量更新
    *
    * @param members 实体
    */
    void updateByIdInBatch(List<Member> members);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Member
    */
    Member findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param member member
    * @return Member
    */
    Member findOne(Member member);

    /**
    * 查找实体列表
    * @param member  member
    * @return Member 实体列表
    */
    List<Member> findList(Member member);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Member>
    */
    PageData<Member> findPage(PageWrap<Member> pageWrap);


    /**
    * 分页查询劳务人员
    * @param pageWrap 分页包装对象
    * @return PageData<MemberInfoDTO>
    */
    PageData<MemberInfoDTO> findLaborMemberInfoPage(PageWrap<MemberInfoDTO> pageWrap);

    /**
     * Counts the members that match the fields set on the given example entity.
     */
    long count(Member member);

    /**
     * Imports members in a batch from a LaborEmpowerDTO request.
     */
    void importMemberBatch(LaborEmpowerDTO request);

    /**
     * Pages members as MemberInfoDTO. The filter type here is MemberQuery.
     */
    PageData<MemberInfoDTO> findMemberInfoPage(PageWrap<MemberQuery> pageWrap);

    /**
     * Pages visitor members as MemberInfoDTO, filtered by MemberQuery.
     */
    PageData<MemberInfoDTO> findVisitPage(PageWrap<MemberQuery> pageWrap);
    /**
     * Pages unusual members as MemberInfoDTO, filtered by MemberQuery.
     */
    PageData<MemberInfoDTO> findUnusualPage(PageWrap<MemberQuery> pageWrap);

    /**
     * 会员冻结
     */
    void memberFreeze();

    /**
     * Exchanges the given WeChat authorization code for a WxAuthorizeVO.
     */
    WxAuthorizeVO wxAuthorize(String code);

    /**
     * Looks up the member being visited from a CheckVisitedDTO.
     */
    MemberVO getVisitedMember(CheckVisitedDTO request);
}
