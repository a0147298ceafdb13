/*
 * Mirrors the Haikang platform's privilege groups into local DeviceRole rows. syncPrivilege pages
 * through HKService.privilegeGroup and loads local roles of types fk and lw. It then matches both
 * sides by hkId: matched roles are updated, unmatched platform groups are inserted and unmatched
 * local roles are soft-deleted. A static busy flag in Constants, set under a lock on
 * Constants.class and cleared in finally, turns away a second run while one is active.
 */
package com.evlavik.service.business.impl.hksync;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.PrivilegeGroupRequest;
import com.evlavik.core.haikang.model.param.respose.PrivilegeGroupInfoResponse;
import com.evlavik.core.haikang.model.param.respose.PrivilegeGroupListResponse;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.utils.Constants;
import com.evlavik.dao.business.DeviceRoleMapper;
import com.evlavik.dao.business.model.DeviceRole;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * Description:   定义权限组列表
 */
@Service
public class HkSyncPrivilegeServiceImpl  extends HkSyncBaseServiceImpl {
    @Autowired
   private DeviceRoleMapper deviceRoleMapper;



    /**
     *
     * Description:    手动触发同步权限组
     */

    @Override
    public String  syncPrivilege(PrivilegeGroupRequest param) {
        // The check and the set sit in one synchronized block, so two callers that lock on
        // Constants.class cannot both find the flag clear.
        synchronized (Constants.class){
            if(Constants.DEALING_HK_SYNCDEVICE){
                throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(),"同步任务正在执行哦，请稍后查看结果！");
            }
            Constants.DEALING_HK_SYNCDEVICE = true ;
        }
        try{
            List<DeviceRole>  deleteList = new ArrayList<>();
            List<DeviceRole>  addList = new ArrayList<>();
            List<DeviceRole>  editList = new ArrayList<>();
            List<PrivilegeGroupInfoResponse>  allHkList =  new ArrayList<>();
            Date date =new Date();
            List<Integer> types  = new ArrayList<>();
            types.add(Constants.DeviceRoleType.fk);
            types.add(Constants.DeviceRoleType.lw);
            // Only fk and lw roles are loaded, so roles of any other type are never updated or
            // deleted here. A platform group whose id belongs to such a role is inserted as a new
            // row.
            List<DeviceRole> allList = deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda().in(
                    DeviceRole::getType,types));
            boolean hasNext = true;
            int curTotal = 0 ;
            int curPage = 1 ;
            while(hasNext){
                param = new PrivilegeGroupRequest();
                param.setPageNo(curPage);
                param.setPageSize(100);
                BaseResponse<PrivilegeGroupListResponse> response = HKService.privilegeGroup(param);
                if(response!=null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE)){
                    PrivilegeGroupListResponse r = response.getData();
                    curTotal += 100;// 当前已经获取的总数
                    // Stops once the pages fetched times 100 reaches the total. A total of 230
                    // ends after page 3 (300 >= 230), and a total of 0 ends after page 1.
                    if(curTotal >= r.getTotal()){
                        hasNext = false;
                    }
                    // An empty or missing page also ends the loop, so a total larger than the data
                    // actually returned cannot keep it running.
                    if(r.getList() != null && r.getList().size()!=0){
                        allHkList.addAll(r.getList());
                    }else{
                        hasNext =false;
                    }
                    curPage ++ ;
                }else{
                    // One failed page aborts the whole sync before anything is written, and the
                    // catch below turns it into the generic 同步失败 error.
                    throw new BusinessException(ResponseStatus.SERVER_ERROR.getCode(),"对不起，海康同步数据失败~");
                }
            }
            getDataChangeList( allList,allHkList,addList,editList,deleteList,date);
            // Writes follow the full comparison: soft deletes, then one batch insert, then
            // row-by-row updates. The message reports the three list sizes.
            if(deleteList.size()>0){
                for (DeviceRole d:deleteList) {
                    deviceRoleMapper.updateById(d);
                }
            }
            if(addList.size()>0){
                deviceRoleMapper.insertBatchSomeColumn(addList);
            }
            if(editList.size()>0){
                for (DeviceRole d:editList) {
                    deviceRoleMapper.updateById(d);
                }
            }
            return "同步数据：新增【"+addList.size()+"】条，更新【"+editList.size()+"】条，删除【"+deleteList.size()+"】条";
        }catch( Exception e){
            e.printStackTrace();
            throw new BusinessException(ResponseStatus.SERVER_ERROR.getCode(),"同步失败！");
        }finally {
            // Cleared in finally so a failed run does not leave later calls refused.
            Constants.DEALING_HK_SYNCDEVICE = false;
        }
    }

    /**
     *
     * Description:    获取从海康获取的数据，本地数据，对比差异，返回新数据、待更新数据，待删除数据
     */

    private void  getDataChangeList(List<DeviceRole> allList, List<PrivilegeGroupInfoResponse> allHkList,  List<DeviceRole> addList, List<DeviceRole> editList,List<DeviceRole> deleteList,Date date) {
        // allHkList is built in syncPrivilege and is never null there, but it may be empty.
        if(allHkList!=null && allHkList.size()>0){
            for (PrivilegeGroupInfoResponse group:allHkList) {
                DeviceRole model = getExistedData(group,allList);
                if(model !=null){
                    model = initDataByHkData(model, group,date);
                    editList.add(model);
                }else{
                    //不存在，新增
                    model = new DeviceRole();
                    model = initDataByHkData(model, group,date);
                    addList.add(model);
                }
            }
        }
        //比较实际数据，获取删除列表
        getDeleteList(allList,allHkList,deleteList,date);
    }
    /**
     *
     * Description:    获取同步到数据
     */

    private DeviceRole initDataByHkData(DeviceRole model, PrivilegeGroupInfoResponse group,Date date) {
        model.setIsdeleted(0);
        model.setHkId(group.getPrivilegeGroupId());
        model.setName(group.getPrivilegeGroupName());
        model.setHkStatus(1);
        // Name, Haikang id and isDefault are copied from the platform group on every sync, and
        // isdeleted is reset to 0 for matched rows.
        model.setIsDefault(group.getIsDefault());
        // A new group is given type "0"; a matched row keeps its type.
        model.setType(StringUtils.defaultIfBlank(model.getType(), String.valueOf(Constants.DeviceRoleType.lw)));
        return model;
    }


    /**
     *
     * Description:    获取已存在的数据
     */

    private DeviceRole getExistedData(PrivilegeGroupInfoResponse group, List<DeviceRole> allList) {
        // Linear search where the first role with the same hkId wins. Any later role with that id
        // is left unchanged.
        if(allList.size() > 0 ){
            for (DeviceRole r:allList) {
                if(StringUtils.equals(r.getHkId(), group.getPrivilegeGroupId())){
                    return r;
                }
            }
        }
        return null;
    }
    /**
     *
     * Description:    比较实际数据，获取删除列表
     */

    private void  getDeleteList(List<DeviceRole> allList, List<PrivilegeGroupInfoResponse> allHkList,List<DeviceRole> deleteList,Date date) {
        // Example: roles R1 and R2 where only R1's id is on the platform, so R2 gets isdeleted 1
        // and editDate the run date. Roles already deleted and still absent are marked and counted
        // again.
        if(allList != null && allList.size()>0){
            for (DeviceRole role:allList) {
                if(isDeletedData(role, allHkList)){
                    role.setIsdeleted(1);
                    role.setEditDate(date);
                    deleteList.add(role);
                }
            }
        }
    }

    /**
     *
     * Description:    判断是否是删除数据
     */

    private boolean isDeletedData(DeviceRole role, List<PrivilegeGroupInfoResponse> allHkList) {
        // An empty platform list makes every loaded fk and lw role count as deleted.
        if(allHkList.size()>0){
            for (PrivilegeGroupInfoResponse r:allHkList ) {
                if(StringUtils.equals(role.getHkId(), r.getPrivilegeGroupId())){
                    return false;
                }
            }
        }
        return true;
    }
}
