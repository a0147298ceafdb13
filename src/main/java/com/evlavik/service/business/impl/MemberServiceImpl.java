/*
 * Manages members on MyBatis-Plus mappers. It creates labor members after checking their ID card,
 * soft-deletes them, and changes their status (freeze, blacklist, re-enable) while writing audit
 * rows. It also serves several paged searches joined to companies with correlated subqueries, and
 * freezes members whose device events have gone quiet. Most write methods stamp the editor or
 * creator from the Shiro subject's principal, so they need a logged-in user. Re-enabling calls
 * thawMember, which inserts fresh empower rows for the member's role devices, while memberFreeze
 * soft-deletes those rows. Configuration values such as thresholds and platform credentials come
 * from system dictionary entries looked up by code.
 */
package com.evlavik.service.business.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdcardUtil;
import cn.hutool.core.util.PhoneUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.core.annotation.excel.ExcelImporter;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.LoginUserInfo;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.HttpsUtil;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.admin.request.LaborEmpowerDTO;
import com.evlavik.dao.admin.request.LaborMemberDTO;
import com.evlavik.dao.admin.request.MemberQuery;
import com.evlavik.dao.admin.response.MemberInfoDTO;
import com.evlavik.dao.business.DeviceMapper;
import com.evlavik.dao.business.DeviceRoleMapper;
import com.evlavik.dao.business.EmpowerMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.MemberRoleMapper;
import com.evlavik.dao.business.TrainTimeMapper;
import com.evlavik.dao.business.join.MemberJoinMapper;
import com.evlavik.dao.business.join.UserActionJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.DeviceRole;
import com.evlavik.dao.business.model.Empower;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.MemberRole;
import com.evlavik.dao.business.model.UserAction;
import com.evlavik.dao.system.model.SystemDictData;
import com.evlavik.dao.web.reqeust.CheckVisitedDTO;
import com.evlavik.dao.web.response.MemberVO;
import com.evlavik.dao.web.response.WxAuthorizeVO;
import com.evlavik.service.business.MemberService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 人员 Service Impl
 *
 */
@Service
public class MemberServiceImpl implements MemberService {

    /**
     * Single-table access to member rows, used by every non-join read and write here.
     */
    @Autowired
    private MemberMapper memberMapper;


    /**
     * Join-capable mapper used by the paged searches that left-join Company and map rows into
     * MemberInfoDTO.
     */
    @Autowired
    private MemberJoinMapper memberJoinMapper;

    @Autowired
    private TrainTimeMapper trainTimeMapper;

    @Autowired
    private MemberRoleMapper memberRoleMapper;

    @Autowired
    private DeviceRoleMapper deviceRoleMapper;

    @Autowired
    private EmpowerMapper empowerMapper;

    @Autowired
    private DeviceMapper deviceMapper ;
    /**
     * Source of runtime configuration: the freeze threshold, the platform app id and secret, and
     * the visited-user validation mode.
     */
    @Autowired
    private SystemDictDataBiz systemDictDataBiz;
    /**
     * Writes the user_action audit rows whose type and remark findUnusualPage later reads back.
     */
    @Autowired
    private UserActionJoinMapper userActionJoinMapper;

    /**
     * Inserts the entity as given and returns the id that the insert fills back into it.
     */
    @Override
    public Integer create(Member member) {
        memberMapper.insert(member);
        return member.getId();
    }
    /**
     * Checks the request in order (optional phone format, ID card validity, then sex against the
     * card) before deriving birthday and a masked card number and inserting an enabled type 0
     * member.
     */
    @Override
    @Transactional
    public Integer laborMemberCreate(LaborMemberDTO member) {
        // The principal supplies the creator and editor ids, so a logged-in subject is required.
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        // Phone is optional; a blank phone skips the format check and is stored as given.
        if(StringUtils.isNotBlank(member.getPhone()) && !PhoneUtil.isPhone(member.getPhone())){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(), "电话号码格式有误");
        }
        // Validity is checked first, because birthday, gender and masking below are all read from
        // the card and need a well-formed number.
        if(!IdcardUtil.isValidCard(member.getIdcardNo())){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(), "身份证号格式有误");
        }
        // Hutool derives gender from the card (1 male, 0 female), and the submitted sex must match
        // it; importMemberBatch fills sex from the card for this reason.
        if(IdcardUtil.getGenderByIdCard(member.getIdcardNo()) != member.getSex()){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(), "性别有误");
        }
        String birthByIdCard = IdcardUtil.getBirthByIdCard(member.getIdcardNo());
        // Characters from index 5 up to but not including 14 become asterisks; an 18-character
        // card keeps its first 5 and last 4 characters with 9 stars between.
        String hide = IdcardUtil.hide(member.getIdcardNo(), 5, 14);
        DateTime birthday = DateUtil.parse(birthByIdCard, "yyyyMMdd");
        Member insert = new Member();
        insert.setCreator(loginUserInfo.getId());
        insert.setCreateDate(new Date());
        insert.setEditor(loginUserInfo.getId());
        insert.setEditDate(new Date());
        insert.setIsdeleted(0);
        insert.setCompanyId(member.getCompanyId());
        insert.setFaceImg(member.getFaceImg());
        insert.setImgurl(member.getImgurl());
        // Type 0 marks labor members, the only type findLaborMemberInfoPage returns.
        insert.setType(0);
        insert.setName(member.getName());
        insert.setBirthday(birthday);
        insert.setPhone(member.getPhone());
        // The full card number is stored only encrypted, while the masked copy goes into
        // idcardDecode, which the labor search matches against and reads sex from.
        insert.setIdcardNo(Utils.Secure.encryptString(member.getIdcardNo()));
        IdcardUtil.isValidCard(member.getIdcardNo());
        insert.setIdcardDecode(hide);
        insert.setStatus(Constants.Status.ENABLE.getValue());
        insert.setParentId(member.getParentId());
        memberMapper.insert(insert);
        return insert.getId();
    }
    /**
     * Soft delete that only flags isdeleted and stamps the editor, so the row stays and queries
     * filtering isdeleted = 0 stop returning it.
     */
    @Override
    public void deleteById(Integer id) {
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();

        Member member = new Member();
        member.setId(id);
        member.setIsdeleted(1);
        member.setEditor(loginUserInfo.getId());
        member.setEditDate(new Date());
        memberMapper.updateById(member);
    }

    /**
     * Unlike deleteById, this deletes rows through the mapper, using the entity's non-null fields
     * as equality conditions.
     */
    @Override
    public void delete(Member member) {
        UpdateWrapper<Member> deleteWrapper = new UpdateWrapper(member);
        memberMapper.delete(deleteWrapper);
    }

    /**
     * Soft-deletes each id with its own update; an empty or null list returns before the principal
     * is read.
     */
    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        Member member = new Member();
        // One Member instance is reused across ids, and each pass overwrites id and stamps before
        // its update.
        ids.stream().forEach(s->{
            member.setId(s);
            member.setIsdeleted(1);
            member.setEditor(loginUserInfo.getId());
            member.setEditDate(new Date());
            memberMapper.updateById(member);
        });
    }
    /**
     * Freezes only members whose current status is 0; missing ids and members in any other status
     * are skipped silently.
     */
    @Override
    public void batchBlock(List<Integer> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        Member member = new Member();
        for (Integer id : ids) {
            // Each member is loaded first so its current status can be checked, and the loaded
            // entity is the one written back.
            member = memberMapper.selectById(id);
            if(Objects.isNull(member) || member.getStatus() != 0){
                continue;
            }
            member.setStatus(Constants.Status.FREEZE.getValue());
            member.setEditor(loginUserInfo.getId());
            member.setEditDate(new Date());
            memberMapper.updateById(member);
        }

    }

    @Override
    public void updateById(Member member) {
        memberMapper.updateById(member);
    }
    /**
     * Builds a fresh entity carrying only id, status and edit stamps, so fields of the caller's
     * object other than status are not written.
     */
    @Override
    public void updateStatusById(Member member) {
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        Member update = new Member();
        update.setEditDate(new Date());
        update.setEditor(loginUserInfo.getId());
        update.setStatus(member.getStatus());
        update.setId(member.getId());
        memberMapper.updateById(update);
    }
    /**
     * Freezes the member and writes a user_action row recording the status held before the change.
     */
    @Override
    public void updateVisitsStatusById(Member member) {
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        // Read before the update, so that the before-status and the member type come from the
        // stored row.
        Member result = memberMapper.selectById(member.getId());
        Integer status = result.getStatus();
        Member update = new Member();
        update.setEditDate(new Date());
        update.setEditor(loginUserInfo.getId());
        // The member is frozen whatever its type; the type only decides how the audit row is
        // labelled.
        update.setStatus(Constants.Status.FREEZE.getValue());
        update.setId(member.getId());
        memberMapper.updateById(update);
        UserAction userAction = new UserAction();
        userAction.setIsdeleted(0);
        userAction.setCreateDate(new Date());
        userAction.setCreator(loginUserInfo.getId());
        // Type 2 members get action type 1 with a freeze remark, and type 0 members get action
        // type 2 with a blacklist remark; for any other type, action type and remark stay unset.
        if(Constants.equalsInteger(result.getType() , 2) ) {
            userAction.setType(1);
            userAction.setRemark("由【" + loginUserInfo.getUsername() + "】于【操作时间" + new Date() + "】，进行【冻结】");
        }
        if(Constants.equalsInteger(result.getType() , 0) ) {
            userAction.setType(2);
            userAction.setRemark("由【" + loginUserInfo.getUsername() + "】于【操作时间" + new Date() + "】，进行【拉黑】");
        }
        userAction.setMemberId(result.getId()+"");
        userAction.setBeforeStatus(status);
        userActionJoinMapper.insert(userAction);
    }
    /**
     * Re-enables each member, re-issues device empowers through thawMember, and writes an audit
     * row recording the previous status.
     */
    @Override
    public void updateRemoveStatusById(List<Member> members) {
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        // One timestamp is shared as the edit date for the whole batch, while each audit row takes
        // its own creation time.
        Date date = new Date();
        members.stream().forEach(s->{
            Member result = memberMapper.selectById(s.getId());
            Integer status = result.getStatus();
            Member update = new Member();
            update.setEditDate(date);
            update.setEditor(loginUserInfo.getId());
            update.setStatus(Constants.Status.ENABLE.getValue());
            update.setId(s.getId());
            memberMapper.updateById(update);
            // 解冻操作重新下发
            thawMember(result);
            // Release actions are type 0 for type 2 members and type 3 for type 0 members, so
            // findUnusualPage, which reads only type 1 actions, does not pick them up.
            UserAction userAction = new UserAction();
            userAction.setIsdeleted(0);
            userAction.setCreateDate(new Date());
            userAction.setCreator(loginUserInfo.getId());
            if(Constants.equalsInteger(result.getType() , 2) ) {
                userAction.setType(0);
            }
            if(Constants.equalsInteger(result.getType() , 0) ) {
                userAction.setType(Constants.THREE);
            }
            userAction.setMemberId(result.getId()+"");
            userAction.setBeforeStatus(status);
            userActionJoinMapper.insert(userAction);
        });
    }
    /**
     * Writes only the canVisit flag and edit stamps for the given id.
     */
    @Override
    public void updateCanVisitById(Member member) {
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        Member update = new Member();
        update.setEditDate(new Date());
        update.setEditor(loginUserInfo.getId());
        update.setCanVisit(member.getCanVisit());
        update.setId(member.getId());
        memberMapper.updateById(update);
    }
    /**
     * Delegates to updateById for each entity, one update per member; an empty or null list does
     * nothing.
     */
    @Override
    public void updateByIdInBatch(List<Member> members) {
        if (CollectionUtils.isEmpty(members)) {
            return;
        }
        for (Member member: members) {
            updateById(member);
        }
    }

    @Override
    public Member findById(Integer id) {
        return memberMapper.selectById(id);
    }

    /**
     * Non-null fields of the probe become equality conditions; selectOne fails if more than one
     * row matches.
     */
    @Override
    public Member findOne(Member member) {
        QueryWrapper<Member> wrapper = new QueryWrapper<Member>(member);
        return memberMapper.selectOne(wrapper);
    }

    /**
     * Deleted rows are always excluded, so a probe with isdeleted set to 1 matches nothing.
     */
    @Override
    public List<Member> findList(Member member) {
        QueryWrapper<Member> wrapper = new QueryWrapper<Member>(member);
        if(null != member.getType()){
            wrapper.lambda().eq(Member::getType,member.getType());
        }
        wrapper.lambda().eq(Member::getIsdeleted,0);
        return memberMapper.selectList(wrapper);
    }

    /**
     * Builds a filter with one condition per non-null model field, optionally adds visit
     * statistics for type 1, applies the requested sorts and returns one page.
     */
    @Override
    public PageData<Member> findPage(PageWrap<Member> pageWrap) {
        IPage<Member> page = new Page<Member>(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<Member> queryWrapper = new QueryWrapper<Member>();
        Utils.MP.blankToNull(pageWrap.getModel());
        // The keyword is matched as a substring against name, phone or code, with the three
        // grouped in one AND clause so the other filters still apply to every result.
        if(pageWrap.getModel().getKeyword() != null){
            //关键字查询
            queryWrapper.lambda().and(ms ->
                     ms.like(Member::getName, pageWrap.getModel().getKeyword())
                            .or()
                            .like(Member::getPhone, pageWrap.getModel().getKeyword())
                            .or()
                            .like(Member::getCode, pageWrap.getModel().getKeyword()));
        }
        // For type 1 the select list becomes all member columns plus three correlated subqueries
        // over visits with status 2: the latest visit's company name and start time, and the count
        // of such visits.
        if(pageWrap.getModel().getType() != null && pageWrap.getModel().getType().equals(1)){
            queryWrapper.select(" * , (select v.COMPANY_NAME  from visits v where v.MEMBER_ID =  member.id and v.STATUS = 2   order by v.CREATE_DATE desc limit 1 ) as companyName  ," +
                    " " +
                    " (select v.STARTTIME  from visits v where v.MEMBER_ID =  member.id and v.STATUS = 2   order by v.CREATE_DATE desc limit 1 )  as lastVisitDate ," +
                    " " +
                    " (select count(1) from visits v where v.MEMBER_ID =  member.id and v.STATUS = 2 ) as visitTimes  ");
        }
        // isFace 0 keeps members without a face image, 1 keeps those with one, and any other value
        // adds neither condition.
        if(pageWrap.getModel().getIsFace()!=null){
            queryWrapper.lambda().isNull(pageWrap.getModel().getIsFace()==0,Member::getFaceImg);
            queryWrapper.lambda().isNotNull(pageWrap.getModel().getIsFace()==1,Member::getFaceImg);
        }
		if(pageWrap.getModel().getId()!= null){
            queryWrapper.lambda().eq(Member::getId,pageWrap.getModel().getId());
        }
		if(pageWrap.getModel().getCreator()!= null){
            queryWrapper.lambda().eq(Member::getCreator,pageWrap.getModel().getCreator());
        }
		// Date filters match a whole day, from Utils.Date.getStart to Utils.Date.getEnd of the
		// given value.
		if(pageWrap.getModel().getCreateDate()!= null){
            queryWrapper.lambda().ge(Member::getCreateDate,Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.lambda().le(Member::getCreateDate,Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
		if(pageWrap.getModel().getEditor()!= null){
            queryWrapper.lambda().eq(Member::getEditor,pageWrap.getModel().getEditor());
        }
		if(pageWrap.getModel().getEditDate()!= null){
            queryWrapper.lambda().ge(Member::getEditDate,Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.lambda().le(Member::getEditDate,Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
		if(pageWrap.getModel().getIsdeleted()!= null){
            queryWrapper.lambda().eq(Member::getIsdeleted,pageWrap.getModel().getIsdeleted());
        }
		if(pageWrap.getModel().getRemark()!= null){
            queryWrapper.lambda().eq(Member::getRemark,pageWrap.getModel().getRemark());
        }
		if(pageWrap.getModel().getCompanyId()!= null){
            queryWrapper.lambda().eq(Member::getCompanyId,pageWrap.getModel().getCompanyId());
        }
		if(pageWrap.getModel().getFaceImg()!= null){
            queryWrapper.lambda().eq(Member::getFaceImg,pageWrap.getModel().getFaceImg());
        }
		if(pageWrap.getModel().getImgurl()!= null){
            queryWrapper.lambda().eq(Member::getImgurl,pageWrap.getModel().getImgurl());
        }
		if(pageWrap.getModel().getType()!= null){
            queryWrapper.lambda().eq(Member::getType,pageWrap.getModel().getType());
        }
		if(pageWrap.getModel().getName()!= null){
            queryWrapper.lambda().eq(Member::getName,pageWrap.getModel().getName());
        }
		if(pageWrap.getModel().getBirthday()!= null){
            queryWrapper.lambda().ge(Member::getBirthday,Utils.Date.getStart(pageWrap.getModel().getBirthday()));
            queryWrapper.lambda().le(Member::getBirthday,Utils.Date.getEnd(pageWrap.getModel().getBirthday()));
        }
		if(pageWrap.getModel().getPhone()!= null){
            queryWrapper.lambda().eq(Member::getPhone,pageWrap.getModel().getPhone());
        }
		if(pageWrap.getModel().getIdcardNo()!= null){
            queryWrapper.lambda().eq(Member::getIdcardNo,pageWrap.getModel().getIdcardNo());
        }
		if(pageWrap.getModel().getIdcardDecode()!= null){
            queryWrapper.lambda().eq(Member::getIdcardDecode,pageWrap.getModel().getIdcardDecode());
        }
		if(pageWrap.getModel().getCode()!= null){
            queryWrapper.lambda().eq(Member::getCode,pageWrap.getModel().getCode());
        }
		if(pageWrap.getModel().getClasses()!= null){
            queryWrapper.lambda().eq(Member::getClasses,pageWrap.getModel().getClasses());
        }
		if(pageWrap.getModel().getStatus()!= null){
            queryWrapper.lambda().eq(Member::getStatus,pageWrap.getModel().getStatus());
        }
		if(pageWrap.getModel().getParentId()!= null){
            queryWrapper.lambda().eq(Member::getParentId,pageWrap.getModel().getParentId());
        }
		if(pageWrap.getModel().getOpenid()!= null){
            queryWrapper.lambda().eq(Member::getOpenid,pageWrap.getModel().getOpenid());
        }
		if(pageWrap.getModel().getFsId()!= null){
            queryWrapper.lambda().eq(Member::getFsId,pageWrap.getModel().getFsId());
        }
		if(pageWrap.getModel().getFsStatus()!= null){
            queryWrapper.lambda().eq(Member::getFsStatus,pageWrap.getModel().getFsStatus());
        }
		if(pageWrap.getModel().getFsDate()!= null){
            queryWrapper.lambda().ge(Member::getFsDate,Utils.Date.getStart(pageWrap.getModel().getFsDate()));
            queryWrapper.lambda().le(Member::getFsDate,Utils.Date.getEnd(pageWrap.getModel().getFsDate()));
        }
		if(pageWrap.getModel().getHkId()!= null){
            queryWrapper.lambda().eq(Member::getHkId,pageWrap.getModel().getHkId());
        }
		if(pageWrap.getModel().getHkStatus()!= null){
            queryWrapper.lambda().eq(Member::getHkStatus,pageWrap.getModel().getHkStatus());
        }
		if(pageWrap.getModel().getHkDate()!= null){
            queryWrapper.lambda().ge(Member::getHkDate,Utils.Date.getStart(pageWrap.getModel().getHkDate()));
            queryWrapper.lambda().le(Member::getHkDate,Utils.Date.getEnd(pageWrap.getModel().getHkDate()));
        }
		if(pageWrap.getModel().getErpId()!= null){
            queryWrapper.lambda().eq(Member::getErpId,pageWrap.getModel().getErpId());
        }
		if(pageWrap.getModel().getErpDate()!= null){
            queryWrapper.lambda().ge(Member::getErpDate,Utils.Date.getStart(pageWrap.getModel().getErpDate()));
            queryWrapper.lambda().le(Member::getErpDate,Utils.Date.getEnd(pageWrap.getModel().getErpDate()));
        }
		if(pageWrap.getModel().getErpStatus()!= null){
            queryWrapper.lambda().eq(Member::getErpStatus,pageWrap.getModel().getErpStatus());
        }
		if(pageWrap.getModel().getDdId()!= null){
            queryWrapper.lambda().eq(Member::getDdId,pageWrap.getModel().getDdId());
        }
		if(pageWrap.getModel().getDdDate()!= null){
            queryWrapper.lambda().ge(Member::getDdDate,Utils.Date.getStart(pageWrap.getModel().getDdDate()));
            queryWrapper.lambda().le(Member::getDdDate,Utils.Date.getEnd(pageWrap.getModel().getDdDate()));
        }
		if(pageWrap.getModel().getDdStatus()!= null){
            queryWrapper.lambda().eq(Member::getDdStatus,pageWrap.getModel().getDdStatus());
        }
		if(pageWrap.getModel().getPassward()!= null){
            queryWrapper.lambda().eq(Member::getPassward,pageWrap.getModel().getPassward());
        }
		if(pageWrap.getModel().getCanVisit()!= null){
            queryWrapper.lambda().eq(Member::getCanVisit,pageWrap.getModel().getCanVisit());
        }
		if(pageWrap.getModel().getHighCheckor()!= null){
            queryWrapper.lambda().eq(Member::getHighCheckor,pageWrap.getModel().getHighCheckor());
        }
		if(pageWrap.getModel().getRoleId()!= null){
            queryWrapper.lambda().eq(Member::getRoleId,pageWrap.getModel().getRoleId());
        }
		if(pageWrap.getModel().getRoleDate()!= null){
            queryWrapper.lambda().ge(Member::getRoleDate,Utils.Date.getStart(pageWrap.getModel().getRoleDate()));
            queryWrapper.lambda().le(Member::getRoleDate,Utils.Date.getEnd(pageWrap.getModel().getRoleDate()));
        }
		if(pageWrap.getModel().getErpOrgId()!= null){
            queryWrapper.lambda().eq(Member::getErpOrgId,pageWrap.getModel().getErpOrgId());
        }

        // Properties that Utils.MP.sortColumn cannot map to a column return null and are skipped.
        for (PageWrap.SortData sortData:pageWrap.getSorts()) {
            String sortColumn = Utils.MP.sortColumn(Member.class, sortData.getProperty());
            if(sortColumn == null){
                continue;
            }
            // Only "DESC" in any case sorts descending; "desc" sorts descending, while any other
            // direction, such as "up", sorts ascending.
            if(sortData.getDirection().equalsIgnoreCase("DESC")){
                queryWrapper.orderByDesc(sortColumn);
            }else{
                queryWrapper.orderByAsc(sortColumn);
            }
        }

        return PageData.from(memberMapper.selectPage(page, queryWrapper));
    }

    /**
     * Pages type 0 labor members joined to their company, adding company name, link name and the
     * latest empower end time, then fills sex for each record.
     */
    @Override
    public PageData<MemberInfoDTO> findLaborMemberInfoPage(PageWrap<MemberInfoDTO> pageWrap) {

        IPage<Member> page = new Page<Member>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<Member> queryWrapper = new MPJLambdaWrapper();
        MemberInfoDTO model = pageWrap.getModel();
        Utils.MP.blankToNull(model);

        // The fallback to the current time never reaches the query, because the HAVING clause
        // below is added only when the end-time filter is set.
        Date end =
        pageWrap.getModel().getTrainTimeEndTime() != null ? Utils.Date.getEnd(pageWrap.getModel().getTrainTimeEndTime()):new Date() ;
        queryWrapper.leftJoin(Company.class, Company::getId, Member::getCompanyId);
        // The empower subquery takes the maximum END_TIME among non-deleted empower rows of the
        // member, aliased t in the join wrapper, and yields null when there are none.
        queryWrapper.selectAll(Member.class).selectAs(Company::getName, MemberInfoDTO::getCompanyName)
                .selectAs(Company::getLinkName, MemberInfoDTO::getLinkName)
                .select(" (select Max(e.END_TIME) from empower e where e.ISDELETED=0 and e.MEMBER_ID=t.id) as empowerEndTime")  ;

        queryWrapper.eq(Member::getType, 0);
        // Each condition is added only when its model value is present; name, phone and masked
        // card number match as substrings.
        queryWrapper .eq(Objects.nonNull(model.getCompanyId()), Member::getCompanyId, model.getCompanyId())
                .like(StringUtils.isNotBlank(model.getName()), Member::getName, model.getName())
                .like(StringUtils.isNotBlank(model.getPhone()), Member::getPhone, model.getPhone())
                .like(StringUtils.isNotBlank(model.getIdcardDecode()), Member::getIdcardDecode, model.getIdcardDecode())
                .having(pageWrap.getModel().getTrainTimeEndTime()  != null , "trainTimeEndTime < {0}", end)
        ;

        IPage<MemberInfoDTO> memberIPage = memberJoinMapper.selectJoinPage(page, MemberInfoDTO.class, queryWrapper);

        // Sex is recomputed from the masked card number; the masked middle spans indices 5 to 13,
        // so the gender digit at index 16 of an 18-character card survives.
        if (!CollectionUtils.isEmpty(memberIPage.getRecords())) {
            memberIPage.getRecords().forEach(s->{
                s.setSex(IdcardUtil.getGenderByIdCard(s.getIdcardDecode()));
            });
        }
        return PageData.from(memberIPage);
    }

    /**
     * Probe fields give equality conditions, and a non-blank roleIdParam adds a substring match on
     * roleId.
     */
    @Override
    public long count(Member member) {
        QueryWrapper<Member> wrapper = new QueryWrapper<Member>(member);
        wrapper.lambda().like(StringUtils.isNotBlank(member.getRoleIdParam()), Member::getRoleId,member.getRoleIdParam());
        return memberMapper.selectCount(wrapper).intValue();
    }

    /**
     * Reads rows from the uploaded spreadsheet and creates each one as a labor member of the
     * request's company through laborMemberCreate.
     */
    @Override
    @Transactional
    public void importMemberBatch(LaborEmpowerDTO laborEmpowerDTO) {
        try {
            ExcelImporter importer = new ExcelImporter(laborEmpowerDTO.getFile(), 0,0);
            List<LaborEmpowerDTO.LaborMemberEmpower> dataList = importer.getDataList(LaborEmpowerDTO.LaborMemberEmpower.class,
                    null);
            // An upload with no data rows is rejected before anything is inserted.
            if (CollectionUtils.isEmpty(dataList)) {
                throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), "文件无数据记录");
            }
            // each row becomes a labor member of the request's company, its sex read from the ID card
            for (LaborEmpowerDTO.LaborMemberEmpower row : dataList) {
                LaborMemberDTO member = new LaborMemberDTO();
                BeanUtils.copyProperties(row, member);
                member.setCompanyId(laborEmpowerDTO.getCompanyId());
                // Sex is derived from the card only when it is valid; for an invalid card it stays
                // null, and laborMemberCreate rejects that row on its card check before the sex
                // comparison.
                member.setSex(IdcardUtil.isValidCard(row.getIdcardNo()) ? IdcardUtil.getGenderByIdCard(row.getIdcardNo()) : null);
                laborMemberCreate(member);
            }
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(), "文件导入失败");
        }
    }

    /**
     * Pages enabled, non-deleted type 2 members, newest first, with optional company, keyword,
     * face and canVisit filters.
     */
    @Override
    public PageData<MemberInfoDTO> findMemberInfoPage(PageWrap<MemberQuery> pageWrap) {
        IPage<Member> page = new Page<Member>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<Member> queryWrapper = new MPJLambdaWrapper();
        queryWrapper.selectAll(Member.class);
        queryWrapper.leftJoin(Company.class, Company::getId, Member::getCompanyId);
        // The company filter applies only to a non-empty id list; hasFace 0 or 1 tests faceId for
        // null or not null. The status filter is combined with the fixed ENABLE condition, so any
        // other requested status returns no rows.
        queryWrapper.in(  Objects.nonNull(   pageWrap.getModel().getCompanyIds()) && pageWrap.getModel().getCompanyIds().size() > 0 , Member::getCompanyId,   pageWrap.getModel().getCompanyIds())
                .and( StringUtils.isNotBlank( pageWrap.getModel().getKeyWords()) ,ms ->
                    ms.like(Member::getPhone,   pageWrap.getModel().getKeyWords())
                            .or()
                            .like(Member::getName,   pageWrap.getModel().getKeyWords())
                            .or()
                            .like(Member::getCode,    pageWrap.getModel().getKeyWords())
                )
                .isNull(Constants.equalsInteger( pageWrap.getModel().getHasFace() , 0), Member::getFaceId).isNotNull(Constants.equalsInteger( pageWrap.getModel().getHasFace() , 1), Member::getFaceId)
                .eq(Objects.nonNull(pageWrap.getModel().getCanVisit()), Member::getCanVisit, pageWrap.getModel().getCanVisit())
                .eq(Objects.nonNull(pageWrap.getModel().getStatus()), Member::getStatus, pageWrap.getModel().getStatus())
                .eq(Member::getIsdeleted, 0)
                .eq(Member::getStatus, Constants.Status.ENABLE.getValue())

                .eq(Member::getType, 2)
        .orderByDesc(Member::getCreateDate)

        ;
        IPage<MemberInfoDTO> memberIPage = memberJoinMapper.selectJoinPage(page, MemberInfoDTO.class, queryWrapper);
        return PageData.from(memberIPage);
    }

    /**
     * Pages non-deleted type 1 members with their company name, visit count and latest visit start
     * time.
     */
    @Override
    public PageData<MemberInfoDTO> findVisitPage(PageWrap<MemberQuery> pageWrap) {
        IPage<Member> page = new Page<Member>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<Member> queryWrapper = new MPJLambdaWrapper();
        queryWrapper.leftJoin(Company.class, Company::getId, Member::getCompanyId);
        // Both subqueries count only non-deleted visits, and the latest start time follows the
        // most recent CREATE_DATE.
        queryWrapper.selectAll(Member.class).selectAs(Company::getName, MemberInfoDTO::getCompanyName)
                .select( " (select count(v.id) from visits v where v.MEMBER_ID=t.id and v.ISDELETED=0) as visitsCount" )
                        .select( " (select STARTTIME from visits v where v.MEMBER_ID=t.id and v.ISDELETED=0 order by CREATE_DATE desc limit 1) as visitsLastDate" )
        ;
        // When no status is given, only enabled members are listed; otherwise the given status
        // replaces that default.
        queryWrapper
                .like(StringUtils.isNotBlank(pageWrap.getModel().getName()), Member::getName, pageWrap.getModel().getName())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getPhone()), Member::getPhone, pageWrap.getModel().getPhone())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()), Company::getName, pageWrap.getModel().getCompanyName())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getIdcardNo()), Member::getIdcardNo, pageWrap.getModel().getIdcardNo())
                .eq(Objects.isNull(pageWrap.getModel().getStatus()), Member::getStatus,  Constants.Status.ENABLE.getValue() )
                .eq(!Objects.isNull(pageWrap.getModel().getStatus()), Member::getStatus, pageWrap.getModel().getStatus())
                .eq(Member::getType,  1)
                .eq( Member::getIsdeleted,  0)
                .orderByDesc(Member::getCreateDate)

        ;
        IPage<MemberInfoDTO> memberIPage = memberJoinMapper.selectJoinPage(page, MemberInfoDTO.class, queryWrapper);
        return PageData.from(memberIPage);
    }

    /**
     * Pages frozen members with their company, the time and remark of their latest type 1 audit
     * action, and their latest visit start time.
     */
    @Override
    public PageData<MemberInfoDTO> findUnusualPage(PageWrap<MemberQuery> pageWrap) {
        IPage<Member> page = new Page<Member>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<Member> queryWrapper = new MPJLambdaWrapper();
        queryWrapper.leftJoin(Company.class, Company::getId, Member::getCompanyId);
        // Type 1 actions are the freeze records written by updateVisitsStatusById for type 2
        // members; the latest remark is returned under the creatorName alias.
        queryWrapper.selectAll(Member.class).selectAs(Company::getName, MemberInfoDTO::getCompanyName)

                .select( " (select ua.CREATE_DATE from user_action ua where ua.MEMBER_ID=t.id and ua.ISDELETED=0 and ua.type=1 order by ua.CREATE_DATE desc limit 1) as userActionType1" )
                .select( " (select uac.remark from user_action uac  where uac.MEMBER_ID=t.id and uac.ISDELETED=0 and uac.type=1 order by uac.CREATE_DATE desc limit 1) as creatorName" )
                .select( " (select STARTTIME from visits v where v.MEMBER_ID=t.id and v.ISDELETED=0 order by CREATE_DATE desc limit 1) as visitsLastDate" )
        ;
        // createrId is compared against the editor column, and the keyword matches phone or name
        // within one grouped clause; frozen status is always required.
        queryWrapper
                .eq( Objects.nonNull(pageWrap.getModel().getCreaterId()),  Member::getEditor, pageWrap.getModel().getCreaterId())
                .eq( Objects.nonNull(pageWrap.getModel().getType()),  Member::getType, pageWrap.getModel().getType())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getName())  ,Member::getName, pageWrap.getModel().getName())
                .and(StringUtils.isNotBlank(pageWrap.getModel().getKeyWords()) ,ms ->
                        ms.like(Member::getPhone, pageWrap.getModel().getKeyWords())
                                .or()
                                .like(Member::getName,  pageWrap.getModel().getKeyWords()) )
                .like(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()), Company::getName, pageWrap.getModel().getCompanyName())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getIdcardNo()), Member::getIdcardNo, pageWrap.getModel().getIdcardNo())
                .eq(  Member::getStatus, Constants.Status.FREEZE.getValue() )
                .eq(  Objects.nonNull(pageWrap.getModel().getCode()) ,Member::getCode,  pageWrap.getModel().getCode())
                .orderByDesc(Member::getCreateDate)

        ;
        IPage<MemberInfoDTO> memberIPage = memberJoinMapper.selectJoinPage(page, MemberInfoDTO.class, queryWrapper);
        return PageData.from(memberIPage);
    }

    /**
     * Grants device access again by collecting the door ids of the member's type 2 device roles
     * and inserting one unsent empower row per existing device.
     */
    public void thawMember(Member member) {
        List<MemberRole> memberRoleList = memberRoleMapper.selectList(
                new QueryWrapper<MemberRole>().lambda()
                        .eq(MemberRole::getMemberId, member.getId()));
        // A member with no role links gets no empowers.
        if (!CollectionUtils.isEmpty(memberRoleList)) {
            List<String> roleIds = memberRoleList.stream().map(m->m.getRoleId()).collect(Collectors.toList());
            // Role ids stored on member-role links are matched against DeviceRole ids, keeping
            // only roles of type 2.
            List<DeviceRole> deviceRoleList = deviceRoleMapper.selectList(
                    new QueryWrapper<DeviceRole>().lambda()
                            .eq(DeviceRole::getType, 2)
                            .in(DeviceRole::getId, roleIds ));
            if (!CollectionUtils.isEmpty(deviceRoleList)) {
                String ids="";
                List<Integer> deviceIds=new ArrayList<>();
                for (int i=0;i<deviceRoleList.size();i++) {
                    DeviceRole deviceRole = deviceRoleList.get(i);
                    if(i >0){
                        ids=ids+",";
                    }
                    Integer id = deviceRole.getId();
                    ids=ids+ "["+id+"]";

                    String doorids = deviceRole.getDoorIds();

                    // doorIds is a comma-separated list; "3,7,12" adds 3, 7 and 12. In "3,x,7",
                    // parsing stops at "x", so only 3 is kept from that role and the other roles
                    // are still read.
                    if(StringUtils.isNotBlank(doorids)){
                        String[] doorIdParts = doorids.split(",");
                        try{
                            for (int j = 0; j <doorIdParts.length; j++) {
                                deviceIds.add(Integer.parseInt(doorIdParts[j]));
                            }
                        }catch (Exception e){

                        }
                    }

                }

                // Duplicate door ids across roles collapse in the IN query, so each device gets
                // one empower row.
                if (!CollectionUtils.isEmpty(deviceIds)){
                    List<Empower> list = new ArrayList<>();
                    List<Device> deviceList = deviceMapper.selectList(new QueryWrapper<Device>().lambda().in(Device::getId,deviceIds));
                    // Door ids that match no device produce no inserts.
                    if(deviceList == null || deviceList.size()==0){
                        return ;
                    }
                    // New empowers start with sendStatus 0 and sendType 0, and carry only a
                    // creation date.
                    for (Device device : deviceList) {
                        Empower model = new Empower();
                        model.setCreateDate(new Date());
                        model.setMemberId(member.getId());
                        model.setIsdeleted(0);
                        model.setDeviceId(device.getId());
                        model.setSendStatus(0);
                        model.setSendType(0);
                        list.add(model);
                    }
                    // Inserts all rows in one batch statement, through the mapper's
                    // insertBatchSomeColumn method.
                    empowerMapper.insertBatchSomeColumn(list);

                }
            }

        }
    }



    /**
     * Freezes enabled, non-deleted type 2 members whose device events have been idle longer than
     * the configured number of days, and soft-deletes their empowers.
     */
    @Override
    public void memberFreeze() {
        // The dictionary code holds the day threshold; without the entry or with a blank code,
        // nothing is frozen.
        SystemDictData systemDictData = systemDictDataBiz.queryByCode("SYSTEM","TIMEOUT_FREEZE");
        if(Objects.isNull(systemDictData) || StringUtils.isBlank(systemDictData.getCode())){
            return ;
        }
        // The EXISTS aggregate has no GROUP BY, so with threshold 30, a last event 31 days ago
        // gives 31 > 30 and the member matches. A member with no events has a null MAX, fails the
        // HAVING and is left alone.
        List<Member> memberList = memberMapper.selectList(new QueryWrapper<Member>().lambda()
                .eq(Member::getIsdeleted,0)
                .eq(Member::getType,2)
                .eq(Member::getStatus,Constants.Status.ENABLE.getValue())
                .isNotNull(Member::getHkId)
                .exists(" SELECT 1 FROM device_event b WHERE b.ext_event_person_no =  HK_ID HAVING TO_DAYS( NOW()) - TO_DAYS( MAX(b.CREATE_DATE) ) > {0}  ", systemDictData.getCode())
        );
        // Returns early so the IN updates below never run with an empty id list.
        if(CollectionUtils.isEmpty(memberList)){
            return ;
        }
        List<Integer> memberIds = memberList.stream().map(m -> m.getId()).collect(Collectors.toList());
        // Status and edit date are set in one statement for all selected ids, without an editor
        // stamp.
        memberMapper.update(null,new UpdateWrapper<Member>().lambda()
                .set(Member::getStatus, Constants.Status.FREEZE.getValue())
                .set(Member::getEditDate,new Date())
                .in(Member::getId,memberIds)
        );
        // The member's empowers are marked deleted, and their sendStatus is reset to 0.
        empowerMapper.update(null,new UpdateWrapper<Empower>().lambda()
                .set(Empower::getIsdeleted, 1)
                .set(Empower::getSendStatus, 0)
                .set(Empower::getEditDate,new Date())
                .in(Empower::getMemberId,memberIds)
        );
    }

    /**
     * Exchanges a WeChat OAuth code for an access token using the app id and secret from the
     * dictionary, and returns the openid from the response.
     */
    @Override
  public   WxAuthorizeVO wxAuthorize(String code){
        // Both dictionary entries must exist; their code fields hold the app id and the secret.
        String appId = systemDictDataBiz.queryByCode("WX_PLATFORM","WX_PLATFORM_APPID").getCode();
        String appSecret = systemDictDataBiz.queryByCode("WX_PLATFORM","WX_PLATFORM_SECRET").getCode();
        String getTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code"
                .replace("CODE", code).replace("APPID", appId).replace("SECRET", appSecret);
        // The response body is parsed as JSON; placeholders in the URL template were replaced with
        // the code, app id and secret.
        JSONObject tokenJson = JSONObject.parseObject(HttpsUtil.get(getTokenUrl, true));
        String openId = null;
        // The openid is read only when an access token came back; otherwise the result carries a
        // null openid.
        if(!Objects.isNull(tokenJson.get("access_token"))){
            openId = tokenJson.getString("openid");
        }
        WxAuthorizeVO wxAuthorizeVO = new WxAuthorizeVO();
        wxAuthorizeVO.setOpenid(openId);
        Member member = memberMapper.selectOne(new QueryWrapper<Member>().lambda().eq(Member::getOpenid,openId).eq(Member::getIsdeleted,0));
        return wxAuthorizeVO;
    }

    /**
     * Finds the enabled, non-deleted type 2 member that can be visited, matched by mobile and,
     * depending on configuration, also by name.
     */
    @Override
    public MemberVO getVisitedMember(CheckVisitedDTO checkVisitedDTO){
        // The dictionary value must parse as an integer; 1 means the name is required and must
        // match as well as the mobile.
        Integer validType = Integer.valueOf(systemDictDataBiz.queryByCode("SYSTEM", "BEVISITED_USER_VALID").getCode());
        // A null request or blank mobile is rejected, and so is a blank name when validType is 1.
        if(Objects.isNull(checkVisitedDTO) || StringUtils.isBlank(checkVisitedDTO.getMobile()) || (validType.equals(1) && StringUtils.isBlank(checkVisitedDTO.getName()))){
            throw new BusinessException(ResponseStatus.BAD_REQUEST);
        }
        // limit 1 keeps selectOne from failing when several members share the phone.
        Member member = memberMapper.selectOne(new QueryWrapper<Member>().lambda()
                .eq(Member::getPhone, checkVisitedDTO.getMobile())
                .eq( validType.equals(1),  Member::getName, checkVisitedDTO.getName())
                .eq(Member::getIsdeleted,0)
                .eq(Member::getStatus,Constants.Status.ENABLE.getValue())
                .eq(Member::getCanVisit,1)
                .eq(Member::getType,2).last(" limit 1 ")
        );
        MemberVO memberVO = new MemberVO();
        // No matching member raises DATA_EMPTY instead of returning an empty view.
        if(Objects.isNull(member)){
            throw new BusinessException(ResponseStatus.DATA_EMPTY);
        }
        BeanUtils.copyProperties(member, memberVO);
        return memberVO;
    }

}
