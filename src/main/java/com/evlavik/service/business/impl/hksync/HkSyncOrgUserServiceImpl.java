/*
 * Pushes company records and member records that are waiting to be synced out to the security
 * platform through HKService, then writes each outcome back to the database. Rows are picked up
 * when their hkStatus is 0; the code then sets hkStatus to 1 on success or 2 on failure.
 * Organizations follow a fixed order: they are classified into delete, add and edit requests, the
 * delete batch is sent, and then the add batch and the individual edits are sent. Each member is
 * handled separately: deleted, edited (with a face added or edited) or newly added. Failures are
 * reported to the ERP through ERPSyncService.
 */
package com.evlavik.service.business.impl.hksync;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.core.erp.model.openapi.request.erp.UserFailRequest;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.FaceAddRequest;
import com.evlavik.core.haikang.model.param.request.FaceEditRequest;
import com.evlavik.core.haikang.model.param.request.OrgAddRequest;
import com.evlavik.core.haikang.model.param.request.OrgDelRequest;
import com.evlavik.core.haikang.model.param.request.OrgEditRequest;
import com.evlavik.core.haikang.model.param.request.UserAddFaceRequest;
import com.evlavik.core.haikang.model.param.request.UserAddRequest;
import com.evlavik.core.haikang.model.param.request.UserDelRequest;
import com.evlavik.core.haikang.model.param.respose.FaceAddOrEditesponse;
import com.evlavik.core.haikang.model.param.respose.OrgOrUserAddResponse;
import com.evlavik.core.haikang.model.param.respose.OrgOrUserAddSuccessResponse;
import com.evlavik.core.haikang.model.param.respose.OrgUpdateFailureResponse;
import com.evlavik.core.haikang.model.param.respose.UserAddResponse;
import com.evlavik.core.haikang.model.param.respose.UserDelResponse;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.DESUtil;
import com.evlavik.core.utils.ImageBase64Util;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.DeviceMapper;
import com.evlavik.dao.business.EmpowerMapper;
import com.evlavik.dao.business.MemberRoleMapper;
import com.evlavik.dao.business.join.MemberJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.Member;
import com.evlavik.service.business.ERPSyncService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Scheduled entry points are syncOrgData and syncUserData; each is guarded by its own static flag
 * in Constants so that only one run of each proceeds at a time.
 */
@Service
public class HkSyncOrgUserServiceImpl extends HkSyncBaseServiceImpl {
    private static final Logger log = LoggerFactory.getLogger(HkSyncOrgUserServiceImpl.class);
    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private MemberRoleMapper memberRoleMapper;
    @Autowired
    private EmpowerMapper empowerMapper;
    /**
     * This join-capable mapper serves both the member-company join query and the plain member
     * updates.
     */
    @Autowired
    private MemberJoinMapper memberMapper;
    @Autowired
    private ERPSyncService erpSyncService;
    @Autowired
    private DeviceMapper deviceMapper;
    /**
     * Reads configuration values by group and code: the root organization code, and the FTP path
     * parts used to locate face images.
     */
    @Autowired
    private SystemDictDataBiz systemDictDataBiz;
    /**
     * Selects every company with hkStatus 0, oldest erpDate first. It resolves each company's
     * parent on the platform, splits the companies into add, edit and delete groups, and hands
     * them to doHkDeleteOrg and doHkAddOrg.
     */
    @Override
    public void syncOrgData(){
        // A run already in progress makes this call return at once; the finally block clears the
        // flag, including on the early return for an empty list.
        if(Constants.DEALING_HK_ORG){
            return;
        }
        Constants.DEALING_HK_ORG = true;

        try {
            String rootOrgId = systemDictDataBiz.queryByCode("HK_PARAM","HK_ROOTORG_CODE").getCode();

                // The subquery fills hkParentId from the hk_id of the company whose erp_id equals
                // this row's erp_parent_id, evaluated at query time. A child whose parent is only
                // being added in this same run therefore sees a null parent and is skipped here.
                // It stays at status 0 and is retried on a later run once the parent has an hk_id.
                List<Company> list = companyMapper.selectList(new QueryWrapper<Company>()
                        .select("*,(select b.hk_id from company b where company.erp_parent_id = b.erp_id limit 1) as hkParentId")
                        .lambda()
                        .eq(Company::getHkStatus, 0)
                        .orderByAsc(Company::getErpDate));
                if(list == null || list.size() ==0){
                    return ;
                }
                Date date = new Date();
                List<OrgEditRequest> editHkList = new ArrayList<>();
                List<OrgAddRequest> addList = new ArrayList<>();
                List<Company> updateList = new ArrayList<>();
                List<Integer> delIds = new ArrayList<>();
                List<String> delHKIds = new ArrayList<>();
                for (Company c :list){
                    // Companies with no ERP parent hang directly under the configured root
                    // organization.
                    if(StringUtils.isBlank(c.getErpParentId())){
                        c.setHkParentId(rootOrgId);
                    }
                    if(StringUtils.isBlank(c.getHkParentId())){//未找到上级组织  先不处理
                        continue;
                    }
                    // No platform id means the company has never been created there.
                    if(StringUtils.isBlank(c.getHkId())){
                        // A company deleted before it was ever created is only marked as status 2
                        // and is never sent.
                        if(Constants.equalsInteger(1,c.getIsdeleted())){
                            c.setHkStatus(2);
                            companyMapper.updateById(c);
                            continue;
                        }
                        OrgAddRequest m = getOrgAddModel(c,rootOrgId);
                        addList.add(m);
                        // The generated index code is stored on the entity so that doHkAddOrg can
                        // match the batch's success entries back to a company id through
                        // getCompanyId.
                        c.setHkId(m.getOrgIndexCode());
                        updateList.add(c);
                    }else {
                        // Deleted companies go to the delete batch by both database id and
                        // platform id. They are also added to updateList, but nothing is built for
                        // them in editHkList.
                        if(Constants.equalsInteger(c.getIsdeleted(),1)){
                            delIds.add(c.getId());
                            delHKIds.add(c.getHkId());
                        }else {
                            editHkList.add(getOrgHkEditModel(c,rootOrgId));
                        }
                        updateList.add(c);

                    }



                }
            // Deletes are sent before adds and edits. Any exception is printed and swallowed, so
            // the companies that were not updated keep status 0 and are picked up again next run.
            doHkDeleteOrg(delIds,delHKIds,date);
            doHkAddOrg(updateList,addList,editHkList);


        } catch (Exception e) {
            e.printStackTrace();
            return ;
        }finally {
            Constants.DEALING_HK_ORG = false;
        }
    }

    /**
     * Sends all new organizations as one batch and marks each one the platform reports as
     * successful with status 1, its date and its index code. Add failures are not written, so
     * those rows stay at 0. Edits are sent one request at a time and are then marked 1 or 2 in
     * bulk, keyed by hkId.
     */
    private void doHkAddOrg(List<Company> updateList, List<OrgAddRequest> addList, List<OrgEditRequest> editHkList) {

        Date date = new Date();
        if(addList != null && addList.size() > 0){
            BaseResponse<OrgOrUserAddResponse> result  = HKService.addBatchOrg(addList);
            if(result != null && StringUtils.equals(result.getCode(),HKConstants.RESPONSE_SUCCEE)){
                OrgOrUserAddResponse data = result.getData();
                if(data.getSuccesses() != null && data.getSuccesses().size() > 0 ){
                    for (OrgOrUserAddSuccessResponse r :data.getSuccesses()){
                        // The success entry carries only the index code, so it is mapped back to
                        // the company id by scanning updateList; a null result skips the update.
                        Integer index = getCompanyId(updateList,r.getOrgIndexCode());
                        if(index != null){
                            companyMapper.update(null,new UpdateWrapper<Company>().lambda().
                                    set(Company ::getHkStatus, 1).
                                    set(Company ::getHkDate, date).
                                    set(Company ::getHkId, r.getOrgIndexCode()).
                                    eq(Company ::getId, index));
                        }

                    }
                }
            }

        }
        if(editHkList != null){
            List<String> success = new ArrayList<>();
            List<String> error = new ArrayList<>();
            for (OrgEditRequest param: editHkList){
                BaseResponse result = HKService.editOrg(param);
                if(result == null || !StringUtils.equals(result.getCode(), HKConstants.RESPONSE_SUCCEE)){
                    error.add(param.getOrgIndexCode());
                    continue;
                }
                success.add(param.getOrgIndexCode());

            }
            // Both bulk updates use an in(...) clause and run only when their list is non-empty.
            if(success.size() > 0){
                companyMapper.update(null,
                        new UpdateWrapper<Company>().lambda().
                        set(Company ::getHkStatus, 1).
                        set(Company ::getHkDate, date).
                        in(Company::getHkId, success));
            }
            if(error.size() > 0){
                companyMapper.update(null,
                        new UpdateWrapper<Company>().lambda().
                                set(Company ::getHkStatus, 2).
                                set(Company ::getHkDate, date).
                                in(Company::getHkId, error));
            }

        }
    }

    /**
     * Returns the id of the first company in the list whose hkId equals the code, or null if the
     * list is null, the code is blank or nothing matches.
     */
    private Integer getCompanyId(List<Company> updateList, String orgIndexCode) {
        if(updateList != null && StringUtils.isNotBlank(orgIndexCode)){
            for (Company c : updateList){
                if(StringUtils.equals(c.getHkId(),orgIndexCode)){
                    return c.getId();
                }
            }
        }
        return null;
    }

    /**
     * The index code is "DMO" followed by a UUID with its dashes removed, giving 3 + 32 = 35
     * characters. It is unique per call, so repeated runs never reuse a code.
     */
    private OrgAddRequest getOrgAddModel(Company c, String rootOrgId) {
        OrgAddRequest model = new OrgAddRequest();
        model.setOrgIndexCode("DMO"+ UUID.randomUUID().toString().replace("-",""));
        model.setOrgName(c.getName());
        model.setParentIndexCode(c.getHkParentId());
        return model;
    }

    /**
     * Only the index code and the name are sent; the parent is not part of the edit request.
     */
    private OrgEditRequest getOrgHkEditModel(Company c, String rootOrgId) {
        OrgEditRequest model = new OrgEditRequest();
        model.setOrgIndexCode(c.getHkId());
        model.setOrgName(c.getName());
        return model;
    }


    /**
     * Sends one batch delete for every collected platform id and then resolves the results against
     * the database rows.
     */
    private void doHkDeleteOrg(List<Integer> delIds, List<String> delHkIds, Date date) {
        if(delHkIds.size() == 0){
            return;
        }
        OrgDelRequest request = new OrgDelRequest();
        // The platform returns a list of per-organization failures; each one is collected into
        // fIds unless its code is the one the inline comment treats as already gone.
        request.setIndexCodes(delHkIds.toArray(new String[]{}));
        BaseResponse<List<OrgUpdateFailureResponse>> result = HKService.delBatchOrg(request);
        if(result != null && StringUtils.equals(result.getCode(), HKConstants.RESPONSE_SUCCEE)){
            List<String> fIds = new ArrayList<>();
            if(result.getData()!= null){
                for (OrgUpdateFailureResponse r : result.getData()){
                    if( !r.getCode().equals("0x00052102")){//没找到  也直接删除
                        fIds.add(r.getOrgIndexCode());
                    }
                }
            }
            // Deleted rows whose hkId is not among the failures get status 1 and have their hkId
            // cleared. The notIn clause is added only when fIds is non-empty, because an empty NOT
            // IN would not be valid.
            companyMapper.update(null,new UpdateWrapper<Company>().lambda().
                    set(Company ::getHkStatus, 1).
                    set(Company ::getHkDate, date).
                    set(Company ::getHkId, null).
                    in(Company ::getId, delIds).
                    notIn(fIds.size()>0,Company ::getHkId, fIds));

            // The remaining deleted rows, whose platform deletion really failed, keep their hkId
            // and get status 2.
            if(fIds.size()>0){
                companyMapper.update(null,new UpdateWrapper<Company>().lambda().
                        set(Company ::getHkStatus, 2).
                        set(Company ::getHkDate, date).
                        in(Company ::getId, delIds).
                        in(Company ::getHkId, fIds));
            }

        }
    }


    /**
     * Loads members with hkStatus 0, oldest erpDate first, each joined to its company so that
     * companyHkId carries the platform organization id. Each member is then processed by
     * dealMemberInfoBiz.
     */
    @Override
    public void syncUserData(){
        if(Constants.DEALING_HK_USER){
            return;
        }
        Constants.DEALING_HK_USER = true;

        try {

            List<Member> list = memberMapper.selectJoinList(Member.class,
                                                            new MPJLambdaWrapper<Member>()
                                                                    .selectAll(Member.class)
                                                                    .selectAs(Company::getHkId, Member::getCompanyHkId)
                                                                    .leftJoin(Company.class,Company::getId, Member::getCompanyId)
                    .eq(Member::getHkStatus, 0)
                    .orderByAsc(Member::getErpDate));

            if(list == null || list.size() ==0){
                return ;
            }
            Date date = new Date();
            // The image directory is the FTP resource path concatenated directly with the member
            // image path; face file names are appended to it later.
            String path = systemDictDataBiz.queryByCode("FTP", "FTP_RESOURCE_PATH").getCode()+systemDictDataBiz.queryByCode("FTP", "MEMBER_IMG").getCode();
            for (Member c :list){
                dealMemberInfoBiz(c,date,path);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return ;
        }finally {
            Constants.DEALING_HK_USER = false;
        }
    }

    @Transactional
    private boolean dealMemberInfoBiz(Member c,Date date,String path){
        // A member with no company is skipped and left at status 0.
        if(c.getCompanyId() == null){
            return false;
        }
        if(StringUtils.isBlank(c.getHkId())){//新增人员
            dealUserHkAddBiz(c,date,path);
        }else {
            dealUserHkEditBiz(c,date,path);
        }
        return false;
    }

    /**
     * Handles a member already on the platform. A deleted member is removed from the platform.
     * Otherwise the person is edited and then, if a face image is set, the face is added or
     * updated.
     */
    private void dealUserHkEditBiz(Member c,Date date,String path){
        // The status starts as success and is lowered to 2 by any failing step below.
        c.setHkStatus(1);
        if(Constants.equalsInteger(1,c.getIsdeleted())){
            // doHkDeleteUser has already written the status, but the updateById at the end
            // overwrites it with the values set here.
            boolean r = doHkDeleteUser(c.getId(), c.getHkId(), date);
            c.setHkStatus( r?1:2);
            c.setRemark(r?null :"删除海康人员信息失败！");
        }else {
            // Type 1 keeps the existing person id and omits the faces, so face changes go through
            // dealMemberFace instead.
            UserAddRequest addHkModel = getUserAddModel(c,path,1);
            BaseResponse result = HKService.editUser(addHkModel);
            if(result != null && StringUtils.equals(result.getCode(), HKConstants.RESPONSE_SUCCEE)){
                if(StringUtils.isNotBlank(c.getFaceImg())){
                    String faceid = dealMemberFace(c, path);
                    if(StringUtils.isBlank(faceid)){
                        noticeErpFail(c, 0, "人脸信息更新失败，请检查人脸照片是否合法！");
                        c.setHkStatus(2);
                        c.setRemark("人脸信息更新失败，请检查人脸照片是否合法！！" + result.getMsg());
                    }else {
                        c.setFaceId(faceid);
                    }
                }
            }else {
                noticeErpFail(c, 0, "人员信息同步安防平台失败，请修正后重试！");
                c.setHkStatus(2);
                c.setRemark("人员信息同步安防平台更新失败，请修正后重试！！" + (result!= null? (result.getCode()+ result.getMsg()):""));
            }
        }
        // Every path reaches this point, so the date and the final status are always saved,
        // whether the step succeeded or failed.
        c.setHkDate(date);
        memberMapper.updateById(c);
    }

    /**
     * All current callers pass type 0, and the ERP user is identified by the member's erpId.
     */
    private void noticeErpFail(Member c, int type, String info) {
        UserFailRequest r = new UserFailRequest();
        r.setUserId(c.getErpId());
        r.setInfo(info);
        r.setType(type);
        erpSyncService.noticeUserFail(r);
    }

    /**
     * Adds a face when the member has no faceId and returns the new id; otherwise it edits the
     * existing face and returns the same id. It returns null on any failure.
     */
    private String dealMemberFace(Member c, String path) {
        if(StringUtils.isBlank(c.getFaceId())){
            BaseResponse<FaceAddOrEditesponse> response = HKService.addFace(getFaceAddModel(c,path));
            if(response != null && StringUtils.equals(response.getCode(), HKConstants.RESPONSE_SUCCEE) && response.getData() != null){
                return response.getData().getFaceId();
            }
        }else {
            BaseResponse response =  HKService.editFace(getFaceUpdateModel(c,path));
            if(response != null && StringUtils.equals(response.getCode(), HKConstants.RESPONSE_SUCCEE)){
                return c.getFaceId();
            }
        }
        return null;
    }

    /**
     * Creates the person on the platform together with the face when present. On success it stores
     * the generated person id as hkId and the returned faceId.
     */
    private boolean dealUserHkAddBiz(Member c,Date date,String path) {
        // The erpId is replaced with erpOrgId, an underscore and a random UUID, so the stored ERP
        // id no longer matches the original.
        if(Constants.equalsInteger(1,c.getIsdeleted())){ // 未同步成功 又被删除 直接跳过
            c.setHkStatus(2);
            c.setRemark("未同步数据，直接删除");
            c.setEditDate(date);
            c.setErpId(c.getErpOrgId()+"_"+UUID.randomUUID().toString());
            memberMapper.updateById(c);
            return false;
        }
        UserAddRequest addHkModel = getUserAddModel(c,path,0);
        // A null model means a face image name was set but the file could not be read as Base64.
        if(addHkModel == null){
            noticeErpFail(c, 0, "人脸照片不存在，获取失败！");
            c.setHkStatus(2);
            c.setRemark("人脸照片不存在，获取失败！");
            memberMapper.updateById(c);
            return false;
        }
        BaseResponse<UserAddResponse> result = HKService.addUser(addHkModel);
        if(result != null && StringUtils.equals(result.getCode(), HKConstants.RESPONSE_SUCCEE) && result.getData() != null){
            c.setFaceId(result.getData().getFaceId());
            c.setHkStatus(1);
            // The person id was generated in getUserAddModel (type 0), so it is read back from the
            // request, not from the response.
            c.setHkId(addHkModel.getPersonId());
            memberMapper.updateById(c);
            return  true;
        }else {
            noticeErpFail(c, 0, "人员信息同步安防平台失败，请修正后重试！"+ (result != null? (result.getCode()+ result.getMsg()):""));
            c.setHkStatus(2);
            c.setRemark("人员信息同步安防平台失败，请修正后重试！"+ (result != null? result.getMsg():""));
            memberMapper.updateById(c);
        }
            return  false;
    }


    /**
     * Deletes a single person. It returns true only when the call succeeds and the platform
     * reports no per-person failures; a blank hkId returns false without calling the platform.
     */
    private boolean doHkDeleteUser(Integer id,  String hkId, Date date) {
        if(StringUtils.isBlank(hkId) ){
            return false;
        }
        UserDelRequest request = new UserDelRequest();
        request.setPersonIds(new String[]{hkId});
        BaseResponse<List<UserDelResponse>> result = HKService.delBatchUser(request);
        if(result != null && StringUtils.equals(result.getCode(), HKConstants.RESPONSE_SUCCEE)){
            // A successful call with an empty or null data list means nothing failed. A non-empty
            // list holds failure entries, and only the first entry's person id is logged.
            if( result.getData() == null || result.getData().size() == 0  ){
                memberMapper.update(null, new UpdateWrapper<Member>().lambda()
                        .set(Member ::getHkStatus, 1)
                        .set(Member ::getHkDate, date)
                        .in(Member ::getId,id ));
            }else {
                log.info("海康删除用户失败：==============="+result.getData().get(0).getPersonId());
                memberMapper.update(null, new UpdateWrapper<Member>().lambda()
                        .set(Member ::getHkStatus, 2)
                        .set(Member ::getHkDate, date)
                        .in(Member ::getId,id ));
                return false;
            }
            return true;
        }
        return false;
    }
    /**
     * A device task is created through the base class; data is added and the task started only if
     * a task id came back.
     */
    private void delUserHkRolle(String userId, List<Device> allDevice) {
        String taskId = hkTaskAddtion();
        if(taskId != null){
            addTaskDataAllDel(userId, taskId, allDevice);
            startTask(taskId);
        }
    }

    /**
     * Builds the platform person request. Type 0 means a new person with a fresh 32-character id
     * and an inline face, and any other type reuses hkId. It returns null only for type 0 when the
     * face image cannot be read.
     */
    private UserAddRequest getUserAddModel(Member c, String path,int type){
        UserAddRequest model = new UserAddRequest();
        model.setOrgIndexCode(c.getCompanyHkId());
        model.setJobNo(c.getCode());
        // The stored ID card number is encrypted, so it is decrypted with DESUtil before being
        // sent as the certificate number.
        model.setCertificateNo(DESUtil.decrypt("DES_KEY_PLACEHOLDER",c.getIdcardNo()));
        model.setCertificateType(HKConstants.CertificateType.SHENFENZHENG.getKey()+"");
        model.setPersonId(type == 0?UUID.randomUUID().toString().replace("-",""):c.getHkId());
        model.setGender( Constants.formatIntegerNum(c.getSex())+"");
        model.setPersonName(c.getName());
        if(type == 0&& StringUtils.isNotBlank(c.getFaceImg())){
            model.setFaces(new ArrayList<>());
            UserAddFaceRequest face = new UserAddFaceRequest();
            String imageBase = ImageBase64Util.Image2Base64( path + c.getFaceImg());
            if(imageBase == null){
                return null ;
            }
            face.setFaceData(imageBase);
            model.getFaces().add(face);
        }
        return model;
    }
    /**
     * The face data is set only when a face image name exists; the method returns null if that
     * file cannot be converted to Base64.
     */
    private FaceAddRequest getFaceAddModel(Member c, String path){
        FaceAddRequest model = new FaceAddRequest();
        model.setPersonId(c.getHkId());
        if(StringUtils.isNotBlank(c.getFaceImg())){
            String imageBase = ImageBase64Util.Image2Base64(path + c.getFaceImg());
            if(imageBase == null){
                return null ;
            }
            model.setFaceData(imageBase);
        }
        return model;
    }
    /**
     * Targets the member's existing faceId and follows the same null rule as getFaceAddModel when
     * the image file cannot be read.
     */
    private FaceEditRequest getFaceUpdateModel(Member c, String path){
        FaceEditRequest model = new FaceEditRequest();
        model.setFaceId(c.getFaceId());
        if(StringUtils.isNotBlank(c.getFaceImg())){
            String imageBase = ImageBase64Util.Image2Base64(path + c.getFaceImg());
            if(imageBase == null){
                return null ;
            }
            model.setFaceData(imageBase);
        }
        return model;
    }

}
