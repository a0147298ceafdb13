/*
 * Sends approved visit records that have not yet been synced to the HK service as appointments,
 * then writes the outcome back to each record. syncVisitData loads dictionary settings and the
 * visitor-only device roles, then fetches pending visits through getVisitList. For each visit,
 * getUpdateModelByResponse picks either the standard appointment call or the MDJ call and builds
 * the request from the visit's fields, face photo and door list. It then sets the returned order
 * id, status, remark and sync time on the entity, which the loop saves. A static flag in Constants
 * keeps a second run from starting while one is in progress.
 */
package com.evlavik.service.business.impl.hksync;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentMDJRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentPermissonRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentVistorRequest;
import com.evlavik.core.haikang.model.param.respose.VisitAppointmentMDJResponse;
import com.evlavik.core.haikang.model.param.respose.VisitAppointmentResponse;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.DESUtil;
import com.evlavik.core.utils.DateUtil;
import com.evlavik.core.utils.ImageBase64Util;
import com.evlavik.dao.business.DeviceRoleMapper;
import com.evlavik.dao.business.join.VisitsJoinMapper;
import com.evlavik.dao.business.model.DeviceRole;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.Visits;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HkSyncVisitServiceImpl extends HkSyncBaseServiceImpl{
    private static final Logger log = LoggerFactory.getLogger(HkSyncVisitServiceImpl.class);
    @Autowired
    private VisitsJoinMapper visitsMapper;
    @Autowired
    private SystemDictDataBiz systemDictDataBiz;
    /**
     * Only visitor-type roles are read from this mapper, and getHkRoles matches their ids against
     * each visit's door list.
     */
    @Autowired
    private DeviceRoleMapper deviceRoleMapper;

    @Override
    public void syncVisitData() {
        // Returns at once if another run has set the flag; the finally block clears it on every
        // exit, including the early return for an empty list.
        if(Constants.DEALING_HK_VISIT)return;
        Constants.DEALING_HK_VISIT = true;
        try{
            // Base folder for face images, made of the FTP resource root followed by the member
            // image folder; getRequestInfoByVisit appends each visit's faceImg to it.
            String path = systemDictDataBiz.queryByCode("FTP","FTP_RESOURCE_PATH").getCode()+ systemDictDataBiz.queryByCode("FTP","MEMBER_IMG").getCode();
            // Loaded once per run and shared by every visit in the batch.
            List<DeviceRole> roleList = deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda()
                    .eq(DeviceRole::getType, Constants.DeviceRoleType.fk) //访客专用
            );
            // One dictionary value applies to visitor-type visits and the other to every other
            // type; a value of "0" goes through the standard appointment call and anything else
            // through the MDJ call.
            String applyType = systemDictDataBiz.queryByCode("HK_PARAM","MDJ_VISIT_REQUIRED").getCode();
            String applyLwType = systemDictDataBiz.queryByCode("HK_PARAM","MDJ_LW_REQUIRED").getCode();
            List<Visits> list = getVisitList();
            if(list== null||list.size()==0){
                return;
            }
            // One timestamp for the whole batch, so every record handled in this run gets the same
            // hkDate.
            Date date = new Date();
            for(Visits c:list){
                String type = Constants.equalsInteger(c.getType(),Constants.memberType.visitor)?applyType:applyLwType; //0:海康接口；1：门岗机新增接口
                getUpdateModelByResponse(c,date,type,roleList,path);
                // Saves the status, remark, hkId, hkStatus and hkDate set above, one record at a
                // time.
                visitsMapper.updateById(c);
            }
        }catch (Exception e){
            // An exception on any record ends the loop, so later visits keep hkStatus 0 and are
            // picked up by the next run; records already saved stay saved.
            e.printStackTrace();
        }finally{
            Constants.DEALING_HK_VISIT= false;
        }
    }

    /**
     * Groups a flat list into top-level visits with a null parentId, each given its children;
     * returns null for null or empty input, and a child whose parent is not in the list is left
     * out.
     */
    private List<Visits> getParentList(List<Visits> alllist) {
        if(alllist== null||alllist.size()==0){
            return null;
        }
        List<Visits> list = new ArrayList<>();
        for(Visits v:alllist){
            if(v.getParentId()==null){
                v.setVisitsList(getChildListByParentId(v.getId(),alllist));
                list.add(v);
            }
        }
        return list;
    }

    private List<Visits> getChildListByParentId(Integer id, List<Visits> alllist) {
        List<Visits> list = new ArrayList<>();
        for(Visits v:alllist){
            if(Constants.equalsInteger(v.getParentId(),id)){
                list.add(v);
            }
        }
        return list;
    }

    /**
     * Changes the visit entity in place and saves nothing itself. If the name, phone, face image
     * or converted photo is missing, the visit is marked failed without any call being made.
     */
    private void getUpdateModelByResponse(Visits c, Date date, String type, List<DeviceRole> roleList,String path) {
        BaseResponse<VisitAppointmentResponse> response = null;
        String code = null;
        String id= null;
        if( StringUtils.equals(type,"0")){
            VisitAppointmentRequest request =getHkRequestPara(c,roleList,path);
            if(request==null){
                //信息不全
                c.setStatus(Constants.VisitStatus.xfFail);
                c.setRemark("下发海康参数不正确！");
                //0:未同步1：已同步-1不同步
                c.setHkStatus(1);
                c.setHkDate(date);
                return;
            }
             response = HKService.visitAppiontment(request);
            code = response!=null?response.getCode(): null;
            // The order id comes from the first entry of the appointment info list; a missing
            // response or data, or an empty list, leaves it null.
            id = response!=null&&response.getData()!=null&&response.getData().getAppointmentInfoList()!=null&&response.getData().getAppointmentInfoList().size()>0?response.getData().getAppointmentInfoList().get(0).getOrderId():null;
        }else{
            VisitAppointmentMDJRequest request =getHkMDJRequestPara(c,roleList,path);
            if(request==null){
                //信息不全
                c.setStatus(Constants.VisitStatus.xfFail);
                c.setRemark("下发海康免登记参数不正确！");
                //0:未同步1：已同步
                c.setHkStatus(1);
                c.setHkDate(date);
                return;
            }
            BaseResponse<VisitAppointmentMDJResponse> responseMDJ = HKService.visitAppiontmentMDJ(request);
            code = responseMDJ!=null?responseMDJ.getCode(): null;
            id = responseMDJ!=null&&responseMDJ.getData()!=null?responseMDJ.getData().getOrderId():null;
        }
        // Success needs both a non-null code and a non-null order id; the code's value is not
        // compared, so any returned code counts.
        if(code!=null && id!=null){
            c.setHkId(id);
            // The remark records which interface was used, for example 【0】 for the standard
            // appointment call.
            c.setRemark("下发海康成功！【"+type+"】");
            c.setStatus(Constants.VisitStatus.xfSuccess);
        }else{
            c.setRemark("下发海康失败！【"+type+"】");
            c.setStatus(Constants.VisitStatus.xfFail);
        }
        //0:未同步，1：已同步
        c.setHkStatus(1);
        c.setHkDate(date);
    }

    /**
     * Fills the same fields as getHkRequestPara, but the MDJ request carries a single visitor
     * object rather than a list.
     */
    private VisitAppointmentMDJRequest getHkMDJRequestPara(Visits c, List<DeviceRole> roleList,String path) {
        VisitAppointmentMDJRequest request = new VisitAppointmentMDJRequest();
        VisitAppointmentVistorRequest info = getRequestInfoByVisit(c,path);
        if(info==null){
            return null;
        }
        request.setVisitStartTime(DateUtil.getISO8601Timestamp(c.getStarttime()));
        request.setVisitEndTime(DateUtil.getISO8601Timestamp(c.getEndtime()));
        request.setReceptionistId(c.getReceptMemberHkId());
        request.setVisitPurpose(c.getReason());
        request.setVisitorInfo(info);
        request.setVisitorPermissionSet(getVisitPermissonRequest(roleList,c));
        return request;
    }

    /**
     * Example: doors "3,7" with role 3 (hkId "A") and role 7 (blank hkId) gives ["A"] and flag
     * "0"; with no matched roles, flag "1" asks for the default privilege group instead.
     */
    private VisitAppointmentPermissonRequest getVisitPermissonRequest(List<DeviceRole> roleList, Visits c) {
        VisitAppointmentPermissonRequest p = new VisitAppointmentPermissonRequest();
        String[]  roles = getHkRoles(c.getDoors(),roleList);
        if(roles== null||roles.length==0){
            p.setDefaultPrivilegeGroupFlag("1");
        }else{
            p.setDefaultPrivilegeGroupFlag("0");
            p.setPrivilegeGroupIds(roles);
        }
        return p;
    }

    private VisitAppointmentRequest getHkRequestPara(Visits c, List<DeviceRole> roleList, String path) {
        VisitAppointmentRequest request = new VisitAppointmentRequest();
        VisitAppointmentVistorRequest info = getRequestInfoByVisit(c,path);
        if(info==null){
            return null;
        }
        request.setVisitStartTime(DateUtil.getISO8601Timestamp(c.getStarttime()));
        request.setVisitEndTime(DateUtil.getISO8601Timestamp(c.getEndtime()));
        request.setReceptionistId(c.getReceptMemberHkId());
        request.setVisitPurpose(c.getReason());
        request.setVisitorPermissionSet(getVisitPermissonRequest(roleList,c));
        List<VisitAppointmentVistorRequest> infolist = new ArrayList<>();
        infolist.add(info);
        request.setVisitorInfoList(infolist);
        return request;
    }

    private VisitAppointmentVistorRequest getRequestInfoByVisit(Visits c, String path) {
        VisitAppointmentVistorRequest info = new VisitAppointmentVistorRequest();
        // Name, phone and face image are required; if any is blank the method returns null, and
        // the caller turns that into a failed visit.
        if(StringUtils.isBlank(c.getName())||
                StringUtils.isBlank(c.getPhone())
                || StringUtils.isBlank(c.getFaceImg())
        )return null;
        if(StringUtils.isNotBlank(c.getFaceImg())){
            info.setVisitorPhoto(ImageBase64Util.Image2Base64(path+ c.getFaceImg()));
        }
        // A null result from the Base64 conversion is also treated as missing data.
        if(info.getVisitorPhoto()==null){
            return null;
        }
        info.setVisitorName(c.getName());
        info.setVisitorWorkUnit(c.getCompanyName());
        info.setPhoneNo(c.getPhone());
        info.setPlateNo(c.getCarNos());
        // Only idcardType 0 and 2 set a certificate type and the decrypted number; any other type
        // leaves both fields unset.
        if(Constants.equalsInteger(c.getIdcardType(),0)){
            //身份证
            info.setCertificateType(  HKConstants.CertificateType.SHENFENZHENG.getKey()+"");
            info.setCertificateNo(DESUtil.decrypt("DES_KEY_PLACEHOLDER", c.getIdcardNo()));
        }else if(Constants.equalsInteger(c.getIdcardType(),2)){
            //护照
            info.setCertificateType(  HKConstants.CertificateType.HUZHAO.getKey()+"");
            info.setCertificateNo(DESUtil.decrypt("DES_KEY_PLACEHOLDER", c.getIdcardNo()));
        }
        return info;
    }

    /**
     * Returns the HK ids of roles whose id equals an entry of the comma-separated door list, in
     * door order. An unmatched door is skipped, and a door listed twice adds its id twice. Blank
     * doors or an empty role list return null.
     */
    private String[] getHkRoles(String doors, List<DeviceRole> roleList) {
        if(StringUtils.isBlank(doors)||roleList.size()==0 || roleList.size()==0 ){
            return  null;
        }
        String [] ids = doors.split(",");
        List<String> roles = new ArrayList<>();
        for(String s :ids){
            for(DeviceRole r :roleList){
                if(StringUtils.isNotBlank(r.getHkId()) && StringUtils.equals(s,r.getId().toString())){
                    roles.add(r.getHkId());
                }
            }
        }
        return roles.toArray(new String[]{});
    }


    /**
     * Selects approved visits that are not yet synced, adding the receptionist's name and HK id
     * from the joined member row.
     */
    private List<Visits> getVisitList() {
        MPJLambdaWrapper<Visits> queryWrapper = new MPJLambdaWrapper<Visits>();
        queryWrapper.selectAll(Visits.class);
        // The raw alias t1 refers to the first joined table, Member, in the wrapper's table
        // naming.
        queryWrapper.selectAs(Member::getName,Visits::getReceptMemberName)
                .select("t1.hk_id as receptMemberHkId")
                .leftJoin(Member.class, Member::getId,Visits::getReceptMemberId);
        queryWrapper.eq(Visits::getStatus, Constants.VisitStatus.pass);
        queryWrapper.eq(Visits::getHkStatus, 0); //0:未同步1：已同步-1不同步
        // Oldest first, so earlier requests are sent before later ones.
        queryWrapper.orderByAsc(Visits::getCreateDate);
        return visitsMapper.selectJoinList(Visits.class, queryWrapper);
    }


}
