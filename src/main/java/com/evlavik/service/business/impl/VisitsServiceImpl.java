/*
 * Implements the visitor-application service on top of MyBatis-Plus mappers, and also provides
 * plain CRUD, paged lookups and detail views over visit records. createFk drives the main flow: it
 * validates the request, any required quiz record, the chosen door groups and the host member,
 * then upserts member rows for the visitor and each companion. It next submits the application for
 * ERP approval, inserts the parent visit and its companion visits, closes the quiz record and
 * sends a WeChat audit notice. Companion visits are rows whose parentId points at the main visit,
 * and the read methods rely on that link to group them. ID numbers are stored DES-encrypted,
 * alongside a masked copy in idcardDecode that is used for display and matching.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.erp.ErpConstants;
import com.evlavik.core.erp.ErpTool;
import com.evlavik.core.erp.model.openapi.request.erp.ApproveAddRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserInfoRequest;
import com.evlavik.core.erp.model.openapi.response.erp.ApproveInfoResponse;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentRequest;
import com.evlavik.core.haikang.model.param.respose.VisitAppointmentResponse;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.DESUtil;
import com.evlavik.core.utils.DateUtil;
import com.evlavik.core.wx.wxPlat.WxPlatNotice;
import com.evlavik.dao.business.DeviceRoleMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.ProblemLogMapper;
import com.evlavik.dao.business.VisitsMapper;
import com.evlavik.dao.business.join.DeviceJoinMapper;
import com.evlavik.dao.business.join.VisitsJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.DeviceRole;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.ProblemLog;
import com.evlavik.dao.business.model.Visits;
import com.evlavik.dao.web.response.VisitDetailVO;
import com.evlavik.service.business.VisitsService;
import com.github.xiaoymin.knife4j.core.util.CollectionUtils;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VisitsServiceImpl implements VisitsService {

    @Autowired
    private VisitsMapper visitsMapper;
    @Autowired
    private DeviceRoleMapper deviceRoleMapper;

    @Autowired
    private ProblemLogMapper problemLogMapper;
    @Autowired
    private MemberMapper memberMapper;
    @Autowired
    private VisitsJoinMapper visitsJoinMapper;
    /**
     * Source of configuration values, looked up by group and key; several rules below change
     * depending on the codes it returns.
     */
    @Autowired
    private SystemDictDataBiz systemDictDataBiz;
    @Autowired
    private DeviceJoinMapper deviceJoinMapper;
    @Autowired
    private WxPlatNotice wxPlatNotice;
    /**
     * 创建数据
     **/
    @Override
    public Integer create(Visits visits) {
        // The id read on the next line is the one the mapper insert leaves on the entity.
        visitsMapper.insert(visits);
        return visits.getId();
    }

    /**
     * 创建访客申请
     **/
    @Override
    @Transactional(rollbackFor = {BusinessException.class, Exception.class})
    public Integer createFk(Visits visits) {

        //1. 参数校验
        isValidBaseParam(visits);
        //1.1. 若开启了答题要求，需要校验是否有答题记录
        ProblemLog problemLog=isValidProblemLog(visits);
        //1.2 查找所选的海康门禁
        getHkDeviceRoles(visits);
        //1.3 被访人
        Member visitMember = isValideVisitedUser(visits.getReceptMemberId());
        //身份证类型时，号码长度必须为18位
        if(Constants.equalsInteger(0,visits.getIdcardType()) && visits.getIdcardNo().length() != 18){
            // Only idcardType 0 has its length checked; other document types pass with any
            // non-blank number.
            throw  new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，身份证号码有误，请核实后重试！");
        }
        Date date =new Date();
        visits.setCreateDate(date);
        // Applications made through this method are always saved with type 1, and findPage and
        // retentionPage can filter on that value.
        visits.setType(1);
        // memberNum counts only companions, so a visitor who comes alone gets 0.
        visits.setMemberNum(CollectionUtils.isNotEmpty(visits.getWithUserList())?visits.getWithUserList().size():0);
        //2. 处理访客及同行人员信息
        Member member = dealMemberAndVisits(visits);
        visits.setMemberId(member.getId());

        //3. 初始化访客数据
        initVisitInfo(visits,date);

        //4. 提交访客申请，保存ERPid
        String erpId = startSendErpCheck(visits, visitMember);
        if(StringUtils.isNotBlank(erpId)){
            visits.setErpId(erpId);
            visits.setStatus(Constants.VisitStatus.submitCheck);
        }
        //5. 保存访客数据

        visitsMapper.insert(visits);
        //5.1 同行人创建
        initWithVisitInfo(visits);
        //6. 若有答题记录，则更新答题数据
        updateProblemLog(visits, problemLog, member);
        //7.推送审核消息通知
        wxPlatNotice.sendVisitAuditTemplateNotice(visits,systemDictDataBiz.queryByCode("WX_PLATFORM","WX_PLATFORM_PREFIX").getCode(),
                systemDictDataBiz.queryByCode("WX_PLATFORM","WX_PLATFORM_AUDIT_VISIT").getCode());
        //8. 返回响应
        return visits.getId();

    }

    /**
     * Checks the required fields, then the time window. Example: start 10:00, end 10:00 gives end
     * <= start and is rejected; a start one minute in the past is also rejected.
     */
    private void isValidBaseParam(Visits visits) {
        if(visits.getEndtime()==null
                ||visits.getStarttime()==null
                ||StringUtils.isBlank(visits.getReason())
                ||StringUtils.isBlank(visits.getName())
                ||StringUtils.isBlank(visits.getPhone())
                ||visits.getIdcardType()==null
                ||StringUtils.isBlank(visits.getIdcardNo())
                ||visits.getReceptMemberId()==null){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，信息填写不正确！");
        }

        if(visits.getStarttime().getTime() < System.currentTimeMillis()){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，预约开始时间必须大于当前时间！");
        }
        if(visits.getEndtime().getTime() <= visits.getStarttime().getTime()){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，预约结束时间必须大于开始时间！");
        }

    }
    /**
     * Companion check: unlike the main visitor it also requires a face image but no reason or
     * host. It reads start and end times, which the caller copies from the parent beforehand. It
     * then rejects a companion whose phone or ID number matches someone already collected in this
     * request.
     */
    private void isValidWithVisitParam(Visits visits,List<Member> addList,List<Member> updateList) {
        if(StringUtils.isBlank(visits.getName())
                ||StringUtils.isBlank(visits.getPhone())
                ||visits.getIdcardType()==null
                ||StringUtils.isBlank(visits.getFaceImg())
                ||StringUtils.isBlank(visits.getIdcardNo()) ){

            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，信息填写不正确！");
        }
        if(visits.getStarttime().getTime() < System.currentTimeMillis()){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，预约开始时间必须大于当前时间！");
        }
        if(visits.getEndtime().getTime() <= visits.getStarttime().getTime()){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，预约结束时间必须大于开始时间！");
        }
        if(isRepeatedMember(visits ,addList,updateList)){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，手机号或身份证号出现重复数据，请修改后重新提交！");
        }

    }


    /**
     * Runs before the current person is added to either list, so it compares them only against
     * people processed earlier in the same request. The visitor's phone is matched against each
     * member's phone, and the ID number against each member's idcardDecode value.
     */
    private boolean isRepeatedMember(Visits visits,List<Member> addList,List<Member> updateList){
        if(addList.size()>0){
            for(Member m : addList){
                if(StringUtils.equals(visits.getPhone(),m.getPhone()) ||StringUtils.equals(visits.getIdcardNo(),m.getIdcardDecode())){
                    return true;
                }
            }
        }

        if(updateList.size()>0){
            for(Member m : updateList){
                if(StringUtils.equals(visits.getPhone(),m.getPhone()) ||StringUtils.equals(visits.getIdcardNo(),m.getIdcardDecode())){
                    return true;
                }
            }
        }
        return  false;
    }
    /**
     * 初始化同行人信息并批量保存
     * @param visits
     */
    private void initWithVisitInfo(Visits visits){
        if(CollectionUtils.isNotEmpty(visits.getWithUserList())){
            for (Visits v : visits.getWithUserList()){
                v.setParentId(visits.getId());
                v.setStarttime(visits.getStarttime());
                v.setEndtime(visits.getEndtime());
                v.setIsdeleted(0);
                v.setCreateDate(visits.getCreateDate());
                v.setSex(Constants.getSexByCardNo(v.getIdcardNo()));
                // The masked copy is taken first, because the next line overwrites idcardNo with
                // its encrypted form.
                v.setIdcardDecode(Constants.getTuominStr(v.getIdcardNo()));
                v.setIdcardNo(DESUtil.encrypt("DES_KEY_PLACEHOLDER",v.getIdcardNo()));
                v.setErpId(visits.getErpId());
                v.setHkStatus(0);
                v.setStatus(visits.getStatus());
            }
            // All companions are written in one batch insert, which runs only when the list is
            // non-empty.
            visitsMapper.insertBatchSomeColumn(visits.getWithUserList());
        }
    }
    /**
     * 初始化数据
     * @param visits
     * @param date
     */
    private void initVisitInfo(Visits visits,Date date){

        visits.setHkStatus(0);
        // Birthday, sex and the masked copy are all derived from the plain number, so these steps
        // must stay ahead of the encryption on the encrypt line.
        visits.setBirthday(Constants.getBirthdyByCardNo(visits.getIdcardNo()));
        visits.setStatus(Constants.VisitStatus.waitCheck);
        visits.setSex(Constants.getSexByCardNo(visits.getIdcardNo()));
        visits.setIdcardDecode(Constants.getTuominStr(visits.getIdcardNo()));
        visits.setIdcardNo(DESUtil.encrypt("DES_KEY_PLACEHOLDER",visits.getIdcardNo()));
        visits.setIsdeleted(0);
        visits.setCreateDate(date);
    }


    /**
     * 提交访客数据到ERP审批
     * @param visits
     * @return ERP审批id
     */
    private String startSendErpCheck(Visits visits, Member visitMember){
        // Builds the ERP approval request from the visit: companions, host ERP id, company,
        // purpose, time window formatted as yyyy-MM-dd HH:mm:ss, car numbers and door groups. It
        // returns the approval id as a string.
        ApproveAddRequest param = new ApproveAddRequest();
        List<Visits> withUserVisitsList = visits.getWithUserList();
        List<UserInfoRequest> withUserList = new ArrayList <>();
        if(CollectionUtils.isNotEmpty(withUserVisitsList)){
           for (Visits v : withUserVisitsList){
               UserInfoRequest  userInfoRequest = new UserInfoRequest();
               userInfoRequest.setName(v.getName());
               // Companion ID numbers go out as received; they are encrypted only later, in
               // initWithVisitInfo.
               userInfoRequest.setIdNo(v.getIdcardNo());
               userInfoRequest.setSex(v.getSex());
               userInfoRequest.setPhone(v.getPhone());
               userInfoRequest.setFaceImg(v.getFaceImg());
               // The companion's imgurl is sent as the health image.
               userInfoRequest.setHealthImg(v.getImgurl());
               withUserList.add(userInfoRequest);
           }
           param.setWithUserList(withUserList);
        }
        param.setId(visits.getId());
        param.setBeVisitedUserId(visitMember.getErpId());
        param.setVisitorWorkUint(visits.getCompanyName());
        param.setPurpose(visits.getReason());
        param.setStartTime(DateUtil.getDate(visits.getStarttime(),"yyyy-MM-dd HH:mm:ss"));
        param.setEndTime(DateUtil.getDate(visits.getEndtime(),"yyyy-MM-dd HH:mm:ss"));
        if(StringUtils.isNotBlank(visits.getCarNos())){
            // carNos is a comma-separated string; "A1,B2" becomes the list [A1, B2].
            param.setCarNo(Arrays.asList(visits.getCarNos().split(",")));
        }
        if(StringUtils.isNotBlank(visits.getDoors())){
            // Door groups are re-read by id so that both their ids and their names can be sent;
            // ids with no matching row are left out.
            List<DeviceRole> deviceRoleList = deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda()
                    .in(DeviceRole::getId,Arrays.asList(visits.getDoors().split(","))));
            if(CollectionUtils.isNotEmpty(deviceRoleList)){
                param.setRoleIds(deviceRoleList.stream().map(m->m.getId()).collect(Collectors.toList()));
                param.setRoleNames(deviceRoleList.stream().map(m->m.getName()).collect(Collectors.toList()));
            }
        }
        ApproveInfoResponse response = ErpTool.submitApprove(ErpConstants.approveUrl,param);
        if(!Objects.isNull(response)){
            return response.getId().toString();
        }
        return null;
    }
    /**
     * Builds a Hikvision appointment from the visit window in ISO-8601 form. A response with code
     * "0" and data marks the visit xfSuccess, sets hkStatus 1 and stores the appointment record
     * id; any other response marks it xfFail. hkDate is copied from checkDate in both cases.
     */
    private String visitAppiontment(Visits visits){
        VisitAppointmentRequest param = new VisitAppointmentRequest();
        param.setVisitStartTime(DateUtil.getISO8601Timestamp(visits.getStarttime()));
        param.setVisitEndTime(DateUtil.getISO8601Timestamp(visits.getEndtime()));


        BaseResponse<VisitAppointmentResponse> res =   HKService.visitAppiontment(param);
        if(res!=null && StringUtils.equals(res.getCode(),"0") && res.getData()!=null){
            visits.setStatus(Constants.VisitStatus.xfSuccess);
            visits.setHkStatus(1);
            visits.setHkId(res.getData().getAppointRecordId());
        }else{
            visits.setStatus(Constants.VisitStatus.xfFail);
        }
        visits.setHkDate(visits.getCheckDate());
        return res.getData().getAppointRecordId();
    }


    /**
     * 处理访客及同行人员信息
     * @param visits
     * @return 访客人员
     */
    private Member dealMemberAndVisits(Visits visits){
        // A mini-program openid may belong to only one visitor member, so the openid is first
        // cleared from every type-1 member that holds it, and is then reassigned to this visitor
        // below.
        if(StringUtils.isNotBlank(visits.getOpenid())){
            //清除其他访客上重复的小程序openid

            memberMapper.update(null,new UpdateWrapper<Member>().lambda().eq(Member::getType,1)
                    .eq(Member::getOpenid,visits.getOpenid())
                    .set(Member::getOpenid,null));
        }
        List<Member> addList = new ArrayList<>();
        List<Member> editList = new ArrayList<>();
        // The main visitor is processed first, so companions are checked for duplicates against
        // the visitor as well as against each other.
        Member visitor = getMemberListParam(visits.getIdcardNo(),visits,addList,editList);
        if(visits.getWithUserList()!=null&&visits.getWithUserList().size()>0){
            for(Visits model :visits.getWithUserList()){
                // Times are copied before validation because isValidWithVisitParam and the overlap
                // check both read them.
                model.setStarttime(visits.getStarttime());
                model.setEndtime(visits.getEndtime());
                isValidWithVisitParam(model,addList,editList);
                model.setCreateDate(visits.getCreateDate());
                getMemberListParam(model.getIdcardNo(),model,addList,editList);
            }
        }
        if(CollectionUtils.isNotEmpty(addList)){
            // New members go in as one batch; existing ones are updated one by one by id.
            memberMapper.insertBatchSomeColumn(addList);
        }
        if(CollectionUtils.isNotEmpty(editList)){
            editList.forEach(i->memberMapper.updateById(i));
        }
        return visitor;
    }

    /**
     * 根据身份证号整理待新增或待更新的人员
     * @param cardno
     * @param visits
     * @param addList
     * @param editList
     * @return 人员信息
     */
    private Member getMemberListParam(String cardno,Visits visits,List<Member> addList,List<Member> editList){
        //判断车牌号是否有效
        if(StringUtils.isNotBlank(visits.getCarNos())&&!Constants.checkCarNo(visits.getCarNos())){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，车牌号【"+visits.getCarNos()+"】不合法，请核实后重试~");
        }
        // The lookup compares ciphertext, so the same plain number must always encrypt to the same
        // value for an existing member to be found.
        Member member = memberMapper.selectOne(new QueryWrapper<Member>().lambda().eq(Member::getType,1)
                .eq(Member::getIdcardType,visits.getIdcardType())
                .eq(Member::getIdcardNo, DESUtil.encrypt("DES_KEY_PLACEHOLDER",cardno))
                .last("limit 1"));
        if(member==null){
            member =new Member();
            member.setCreateDate(visits.getCreateDate());
            member.setIsdeleted(0);
            member.setIdcardNo(visits.getIdcardNo());
            member.setIdcardDecode(visits.getIdcardDecode());

            //身份证（原文加密）
            member.setIdcardNo(DESUtil.encrypt("DES_KEY_PLACEHOLDER",cardno));

            member.setIdcardDecode(Constants.getTuominStr(cardno));
            member.setFaceImg(visits.getFaceImg());
            //根据身份证号获取男女
            member.setSex(Constants.getSexByCardNo(cardno));
            member.setImgurl(StringUtils.isNotBlank(visits.getImgurl())?visits.getImgurl():null);
            member.setIdcardType(visits.getIdcardType());
            member.setName(visits.getName());
            member.setPhone(visits.getPhone());
            member.setOpenid(visits.getOpenid());
            //访客
            member.setType(1);
            member.setStatus(0);
            member.setSex(Constants.getSexByCardNo(cardno));
            member.setHkStatus(0);
            member.setErpStatus(0);
            addList.add(member);
        }else{
            //存在，则验证人员状态，非正常状态不允许申请
            if(!Constants.equalsInteger(0,member.getStatus()) ){
                throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(),"对不起，该身份证号被禁止访问申请，如有疑问，请联系您的拜访人进行核实");
            }
            //验证是否有未签离的预约记录，如有提示，存在未签出的预约申请，不能重复申请！
            isExsitNoOutVisisRecord(member);
            member.setFaceImg(visits.getFaceImg());
            member.setImgurl(StringUtils.isNotBlank(visits.getImgurl())?visits.getImgurl():null);
            member.setEditDate(visits.getCreateDate());
            member.setIsdeleted(0);
            member.setSex(Constants.getSexByCardNo(cardno));
            //加密
            member.setIdcardNo(DESUtil.encrypt("DES_KEY_PLACEHOLDER",cardno));
            member.setIdcardDecode(Constants.getTuominStr(cardno));
            member.setName(visits.getName());
            member.setPhone(visits.getPhone());
            member.setOpenid(visits.getOpenid());
            member.setSex(Constants.getSexByCardNo(cardno));
            member.setHkStatus(0);
            member.setErpStatus(0);
            editList.add(member);
        }

        //验证是否时间冲突
        if(visitsMapper.selectCount(new QueryWrapper<Visits>().lambda().and(ms->{
            // Matches by phone or by masked ID number, across every visit that is not deleted and
            // not cancelled.
            ms.eq(Visits::getPhone,visits.getPhone()).or(). eq(Visits::getIdcardDecode,Constants.getTuominStr(cardno));
        }).le(Visits::getStarttime,visits.getEndtime()).ge(Visits::getEndtime,visits.getStarttime())
                .eq(Visits::getIsdeleted,0).ne(Visits::getStatus,Constants.VisitStatus.cancel))>0){
            throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(),"对不起，手机号【"+member.getPhone()+"】或身份证【"+member.getIdcardDecode()+"】存在预约时间冲突，无法申请哦！");
        }
        return member;
    }
    private void isExsitNoOutVisisRecord(Member member){
        // Looks only at phone and the xfSuccess status; one such visit is enough to block a new
        // application.
        Visits v = visitsMapper.selectOne(new QueryWrapper<Visits>().lambda().eq(Visits::getPhone,member.getPhone()).eq(Visits::getStatus,Constants.VisitStatus.xfSuccess ).last(" limit 1"));

        if(v!=null){
            throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(),"对不起，手机号【"+member.getPhone()+"】存在未签离预约申请，不能重复申请哦！");
        }
    }

    private List<Member> isValideWithUsers(List<Visits> withUserList){
        if(withUserList!=null && withUserList.size()>0){
            for(Visits visits :withUserList ){
            }
        }
        return null;
    }
    /**
     * Does nothing when no quiz record was required. Otherwise it marks the record status 1 and
     * ties it to this visitor and visit, so the same answer sheet shows as used.
     */
    private void updateProblemLog(Visits visits, ProblemLog problemLog, Member member) {
        if(problemLog!=null){
            problemLog.setEditDate(visits.getCreateDate());
            problemLog.setStatus(1);
            problemLog.setName(visits.getName());
            problemLog.setUserId(member.getId());
            problemLog.setPhone(member.getPhone());
            problemLog.setLogId(visits.getId());
            problemLogMapper.updateById(problemLog);
        }
    }

    /**
     * 验证被访人
     * @param receptMemberId
     * @return 被访人
     */
    private Member isValideVisitedUser(Integer receptMemberId){
        // The host must exist, not be deleted, have status 0 and canVisit 1; each failure gives
        // the same wording with different end punctuation.
        Member member = memberMapper.selectById(receptMemberId);
        if(member==null||!Constants.equalsInteger(0,member.getIsdeleted())){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，该拜访人暂时不能接受您的拜访申请！");
        }
        //1、被访员工如果状态非正常状态，则提示：该拜访人暂时不能接受您的拜访申请
        if(!Constants.equalsInteger(member.getStatus(),0)){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，该拜访人暂时不能接受您的拜访申请.");
        }
        //2、被访员工不允许被访，提示：该拜访人暂时不能接受您的拜访申请
        if(!Constants.equalsInteger(1,member.getCanVisit())){
            throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，该拜访人暂时不能接受您的拜访申请~");
        }
        return member;
    }
    /**
     * 验证问题记录
     * @param visits
     * @return 答题记录
     */
    private ProblemLog isValidProblemLog(Visits visits){

        // The rule is enforced only when the dictionary code is exactly "1"; any other value skips
        // the quiz check and returns null.
        String required = systemDictDataBiz.queryByCode("SYSTEM","PROBLEM_VISIT_REQUIRED").getCode();
        if(StringUtils.equals(required,"1")){
            if(visits.getUserAnswerId()==null){
                throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，请先按要求进行安全知识答题！");
            }
            ProblemLog log = problemLogMapper.selectById(visits.getUserAnswerId());
            if(log==null){
                throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，请先按要求进行安全知识答题.");
            }
            // Rejects a record that already has a logId while still at status 0. A record with no
            // logId passes whatever its status.
            if(log.getLogId()!=null && log.getStatus().equals(0)){
                throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，请先按要求进行安全知识答题~");
            }
            return log;
        }
        return null;
    }

    /**
     * 判断是否有可用的门禁
     * @return 门禁的海康id
     */
    private String[] getHkDeviceRoles(Visits visits){
        // When the code is "0", the undeleted type-1 roles with isDefault 0 are used, and at least
        // one must exist. Any other value requires the visitor to choose doors.
        String mustSelectDoors = systemDictDataBiz.queryByCode("SYSTEM","SELECT_DOORS_VISIT_REQUIRED").getCode();
        List<DeviceRole> roles = null;
        if(StringUtils.equals(mustSelectDoors,"0")){
           //查询默认的访客门禁
            roles = deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda().eq(DeviceRole::getIsDefault,0)
                    .eq(DeviceRole::getIsdeleted,0)
                    .eq(DeviceRole::getType,1));
            if(roles.size()==0){
                throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，暂不存在可访问的访客门禁，无法进行申请操作！");
            }
        }else{
            if(StringUtils.isBlank(visits.getDoors())){
                throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，请选择访问门禁！");
            }
            String [] dIds = visits.getDoors().split(",");
            roles = deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda()
                    .eq(DeviceRole::getIsdeleted,0)
                    .eq(DeviceRole::getType,1)
                    .in(DeviceRole::getId,Arrays.asList(dIds))
            );

            // Every chosen id must match an undeleted type-1 role. For doors "3,5,5" there are
            // three ids, but the IN query returns at most two rows, so the count check rejects the
            // request.
            if(roles==null ||roles.size()==0 || roles.size()!=dIds.length){
                throw  new BusinessException(ResponseStatus.BAD_REQUEST.getCode(),"对不起，请选择有效访问门禁！");
            }
        }
        // Collects each matched role's hkId in query order.
        String []  ids = new String[roles.size()];
        for (int i = 0; i < roles.size(); i++) {
            ids[i] = roles.get(i).getHkId();
        }

        return ids;
    }

    /**
     * 根据主键删除对象
     **/
    @Override
    public void deleteById(Integer id) {
        visitsMapper.deleteById(id);
    }

    /**
     * 删除数据
     **/
    @Override
    public void delete(Visits visits) {
        // The entity's non-null fields become equality conditions of the delete.
        UpdateWrapper<Visits> deleteWrapper = new UpdateWrapper<>(visits);
        visitsMapper.delete(deleteWrapper);
    }

    /**
     * 根据主键批量删除数据
     **/
    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Returns early on a null or empty list, so no delete runs with an empty id list.
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        visitsMapper.deleteBatchIds(ids);
    }

    /**
     * 根据主键更新数据
     **/
    @Override
    public void updateById(Visits visits) {
        visitsMapper.updateById(visits);
    }

    /**
     * 根据主键批量更新数据
     **/
    @Override
    public void updateByIdInBatch(List<Visits> visitss) {
        // Each item is updated by its own updateById call rather than in one statement.
        if(CollectionUtils.isEmpty(visitss)){
            return;
        }
        for(Visits visits:visitss){
            updateById(visits);
        }
    }

    /**
     * 根据主键查询对象
     **/
    @Override
    public Visits findById(Integer id) {
        // Loads the visit with the host's name and the host's company name through left joins, so
        // a visit whose host or company is gone still loads, with those fields empty.
        MPJLambdaWrapper<Visits> queryWrapper = new MPJLambdaWrapper<>();
        queryWrapper.selectAll(Visits.class);
        queryWrapper.selectAs(Member::getName, Visits::getReceptMemberName);
        queryWrapper.selectAs(Company::getName, Visits::getReceptMemberDepartment);
        queryWrapper.leftJoin(Member.class, Member::getId, Visits::getReceptMemberId);
        queryWrapper.leftJoin(Company.class, Company::getId, Member::getCompanyId);
        queryWrapper.eq(Visits::getId,id);
        Visits result = visitsJoinMapper.selectJoinOne(Visits.class,queryWrapper);
        if(result==null){
            return null;
        }
        if(result!=null && StringUtils.isNotBlank(result.getDoors())){
            // Each door group's doorIds is a comma list of device ids. For groups holding "1,2"
            // and "3", the flattened list is [1, 2, 3]; groups with blank doorIds add nothing.
            List<String> doorList = deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda().in(DeviceRole::getId, result.getDoors().split(",")))
                    .stream().filter(r -> StringUtils.isNotBlank(r.getDoorIds())).flatMap(r -> Arrays.stream(r.getDoorIds().split(","))).collect(Collectors.toList());
            MPJLambdaWrapper<Device> deviceQuery = new MPJLambdaWrapper<>();
           deviceQuery.in(Device::getId, doorList);
            // When no device ids were collected, an empty list is used and the device query is
            // skipped.
            List<Device> deviceList  = doorList.isEmpty() ? new ArrayList<>() : deviceJoinMapper.selectList(deviceQuery);
           result.setDeviceList(deviceList);
        }
        MPJLambdaWrapper<Visits> visitQuery = new MPJLambdaWrapper<>();
        visitQuery.selectAll(Visits.class);
        // Only companions of this visit are loaded, and deleted ones are excluded.
        visitQuery.eq(Visits::getParentId,result.getId());
        visitQuery.isNotNull(Visits::getParentId);
        visitQuery.eq(Visits::getIsdeleted, 0);
        List<Visits> visitsList =  visitsJoinMapper.selectList(visitQuery);
        Visits v = new Visits();
        // A copy of the main visit is placed at index 0, so withUserList holds the whole group
        // with the visitor first. The copy is taken before the list is set on result.
        BeanUtils.copyProperties(result,v);
        visitsList.add(0,v);
        result.setWithUserList( visitsList );
        // The image prefix is the FTP resource path followed by the member image folder, both read
        // from the dictionary.
        result.setPrefixUrl(systemDictDataBiz.queryByCode("FTP","FTP_RESOURCE_PATH").getCode()+systemDictDataBiz.queryByCode("FTP","MEMBER_IMG").getCode());
        return result;
    }

    /**
     * 查询单个对象
     **/
    @Override
    public Visits findOne(Visits visits) {
        QueryWrapper<Visits> wrapper = new QueryWrapper<>(visits);
        return visitsMapper.selectOne(wrapper);
    }

    /**
     * 查询对象列表
     **/
    @Override
    public List<Visits> findList(Visits visits) {
        QueryWrapper<Visits> wrapper = new QueryWrapper<>(visits);
        return visitsMapper.selectList(wrapper);
    }

    /**
     * 分页查询对象
     **/
    @Override
    public PageData<Visits> findPage(PageWrap<Visits> pageWrap) {
        // Lists only top-level visits (parentId null), newest first, with optional filters taken
        // from the model.
        IPage<Visits> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<Visits> queryWrapper = new MPJLambdaWrapper<>();
        queryWrapper.selectAll(Visits.class);
        queryWrapper.selectAs(Member::getName, Visits::getReceptMemberName);
        queryWrapper.selectAs(Company::getName, Visits::getReceptMemberDepartment);
        queryWrapper.leftJoin(Member.class, Member::getId, Visits::getReceptMemberId);
        queryWrapper.leftJoin(Company.class, Company::getId, Member::getCompanyId);
        queryWrapper.eq(Visits::getIsdeleted, 0);
        queryWrapper.eq(Objects.nonNull(pageWrap.getModel().getType()), Visits::getType, pageWrap.getModel().getType());
        queryWrapper.and(StringUtils.isNotBlank(pageWrap.getModel().getName()), ms -> {
                    // A single name term searches both visitor name and phone with LIKE.
                    ms.like(Visits::getName, pageWrap.getModel().getName()).or().like(Visits::getPhone, pageWrap.getModel().getName());
                })
                .eq(StringUtils.isNotBlank(pageWrap.getModel().getIdcardNo()), Visits::getIdcardNo, DESUtil.encrypt("DES_KEY_PLACEHOLDER",pageWrap.getModel().getIdcardNo()))
                .eq(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()), Visits::getCompanyName, pageWrap.getModel().getCompanyName())
                .eq(Objects.nonNull(pageWrap.getModel().getStatus()), Visits::getStatus, pageWrap.getModel().getStatus());
        queryWrapper.isNull(Visits::getParentId);
        queryWrapper.orderByDesc(Visits::getCreateDate);
        IPage<Visits> result = visitsJoinMapper.selectJoinPage(page,Visits.class, queryWrapper);
        return PageData.from(result);
    }

    /**
     * 查询数量
     **/
    @Override
    public long count(Visits visits) {
        QueryWrapper<Visits> wrapper = new QueryWrapper<>(visits);
        // The count is narrowed to int before it is returned as long.
        return visitsMapper.selectCount(wrapper).intValue();
    }

    @Override
    public PageData<Visits> retentionPage(PageWrap<Visits> pageWrap) {
        IPage<Visits> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<Visits> queryWrapper = new MPJLambdaWrapper<>();
        queryWrapper.selectAll(Visits.class);
        queryWrapper.selectAs(Member::getName, Visits::getReceptMemberName);
        queryWrapper.select("TIMESTAMPDIFF(MINUTE,t.ENDTIME , NOW()) AS timeOut");
        queryWrapper.selectAs(Member::getType, Visits::getMemberType);
        queryWrapper.selectAs(Company::getName, Visits::getReceptMemberDepartment);
        queryWrapper.leftJoin(Member.class, Member::getId, Visits::getReceptMemberId);
        queryWrapper.leftJoin(Company.class, Company::getId, Member::getCompanyId);
        // This second, raw join aliases the visitor's member row as m, separate from the host join
        // above, so that m.type filters on the visitor.
        queryWrapper.leftJoin(" member m on m.id=t.MEMBER_ID");
        queryWrapper.ne("m.type ", 2);
        queryWrapper.eq(Visits::getIsdeleted, 0);
        queryWrapper.eq(Objects.nonNull(pageWrap.getModel().getType()), Visits::getType, pageWrap.getModel().getType());
        queryWrapper.and(StringUtils.isNotBlank(pageWrap.getModel().getName()), ms -> {
            ms.like(Visits::getName, pageWrap.getModel().getName()).or().like(Visits::getPhone, pageWrap.getModel().getName());
        })
                .eq(StringUtils.isNotBlank(pageWrap.getModel().getIdcardNo()), Visits::getIdcardNo, DESUtil.encrypt("DES_KEY_PLACEHOLDER",pageWrap.getModel().getIdcardNo()))
                .eq(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()), Visits::getCompanyName, pageWrap.getModel().getCompanyName())
                .eq(Objects.nonNull(pageWrap.getModel().getStatus()), Visits::getStatus, pageWrap.getModel().getStatus());
        queryWrapper.isNull(Visits::getOutDate);
        queryWrapper.orderByDesc(Visits::getEditDate);
        // TIMEOUT_FREEZE is read once per page and parsed as an integer for every row, so it must
        // hold a whole number.
        String code = systemDictDataBiz.queryByCode("SYSTEM", "TIMEOUT_FREEZE").getCode();
        IPage<Visits> result = visitsJoinMapper.selectJoinPage(page,Visits.class, queryWrapper);
        if(result != null && result.getRecords() != null){
            result.getRecords().stream().forEach(s -> {
                // With the threshold at 30: timeOut 45 gives outStatus 1, 10 gives 2, and 0 or a
                // negative value (the visit has not yet ended) gives 0.
                if(s.getTimeOut() > Integer.valueOf(code)){
                    s.setOutStatus(1);
                }else if(s.getTimeOut() <= Integer.valueOf(code) && s.getTimeOut() >0){
                    s.setOutStatus(2);
                }else{
                    s.setOutStatus(0);
                }
            });
        }
        return PageData.from(result);
    }

    @Override
    public VisitDetailVO getVisitDetail(Integer id) {
        // Builds a compact view with status, car numbers, host name, reason, time range, door
        // group names and companions' name and phone. It throws DATA_EMPTY if the visit or its
        // host is missing.
        Visits visits = visitsMapper.selectById(id);
        if(Objects.isNull(visits)){
            throw new BusinessException(ResponseStatus.DATA_EMPTY);
        }
        Member member = memberMapper.selectById(visits.getReceptMemberId());
        if(Objects.isNull(member)){
            throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(),"未查询到被访员工信息");
        }
        VisitDetailVO visitDetailVO = new VisitDetailVO();
        visitDetailVO.setStatus(visits.getStatus());
        visitDetailVO.setCarNos(visits.getCarNos());

        visitDetailVO.setVisitUserName(member.getName());
        visitDetailVO.setVisitReason(visits.getReason());
        // Formats the range as two yyyy-MM-dd HH:mm values joined by " 至 ", for example
        // "2024-05-01 09:00 至 2024-05-01 11:00".
        visitDetailVO.setVisitTime(DateUtil.DateToStr(visits.getStarttime(),"yyyy-MM-dd HH:mm")+" 至 "+DateUtil.DateToStr(visits.getEndtime(),"yyyy-MM-dd HH:mm"));
        if(StringUtils.isNotBlank(visits.getDoors())){
            // Only undeleted door groups are named, and only their name column is selected.
            List<DeviceRole> deviceRoleList = deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda()
                    .select(DeviceRole::getName)
                    .eq(DeviceRole::getIsdeleted,0)
                    .in(DeviceRole::getId,visits.getDoors().split(",")));
            if(CollectionUtils.isNotEmpty(deviceRoleList)){
                visitDetailVO.setDoorGroupName(deviceRoleList.stream().map(m->m.getName()).collect(Collectors.toList()));
            }
        }
        // Companions are matched by parentId alone, with no isdeleted filter, and only name and
        // phone are read.
        visitDetailVO.setWithVisitsList(visitsMapper.selectList(new QueryWrapper<Visits>().lambda()
                .select(Visits::getName,Visits::getPhone)
                .eq(Visits::getParentId,id)));

        return visitDetailVO;
    }
}
