/*
 * Provides do-nothing defaults for the HkSyncService operations, so a subclass overrides only the
 * sync it implements. It also adds three helpers that send download-task requests through the
 * static HKService calls. hkTaskAddtion creates a face-type task and yields its id.
 * addTaskDataAllDel attaches a delete entry for one person across a set of device channels to a
 * task id. startTask starts a task by id. The two boolean helpers report a failed platform call as
 * false, while task creation throws.
 */
package com.evlavik.service.business.impl.hksync;

import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.AcsDeviceListRequest;
import com.evlavik.core.haikang.model.param.request.DoorsListRequest;
import com.evlavik.core.haikang.model.param.request.ParkListRequest;
import com.evlavik.core.haikang.model.param.request.PrivilegeGroupRequest;
import com.evlavik.core.haikang.model.param.request.TaskAdditionRequest;
import com.evlavik.core.haikang.model.param.request.TaskDataAdditionPersonRequest;
import com.evlavik.core.haikang.model.param.request.TaskDataAdditionRequest;
import com.evlavik.core.haikang.model.param.request.TaskDataAdditionResourceRequest;
import com.evlavik.core.haikang.model.param.request.TaskProgressRequest;
import com.evlavik.core.haikang.model.param.request.event.acs.EventAcsRequest;
import com.evlavik.core.haikang.model.param.request.event.parks.EventParkRequest;
import com.evlavik.core.haikang.model.param.request.event.visit.EventVisitRequest;
import com.evlavik.core.haikang.model.param.respose.TaskAdditionResponse;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.dao.business.model.Device;
import com.evlavik.service.business.HkSyncService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Each interface method here returns null or has an empty body; the device and door subclasses
 * override syncHkDevices and syncDoors with real work.
 */
@Service
public class HkSyncBaseServiceImpl implements HkSyncService {

    @Override
    public String syncHkParks(ParkListRequest param) {
        return null;
    }

    @Override
    public String syncDoors(DoorsListRequest param) {
        //TODO 海康同步远程开门设备数据
        return null;
    }

    @Override
    public String syncHkDevices(AcsDeviceListRequest param) {
        //TODO 同步远程门禁设备
        return null;
    }

    @Override
    public String syncPrivilege(PrivilegeGroupRequest param) {
        //TODO 下发权限
        return null;
    }

    @Override
    public String dealAcsEvent(EventAcsRequest param, HttpServletResponse response) {
        //TODO 订阅事件，门禁事件
        return null;
    }

    @Override
    public String dealVisitEvent(EventVisitRequest param, HttpServletResponse response) {
        //TODO 订阅事件，访客事件
        return null;
    }


    @Override
    public String dealParkEvent(EventParkRequest param, HttpServletResponse response) {
        //TODO 订阅事件，停车场事件
        return null;
    }
    @Override
    public void cancelEventSub() {
        //TODO 取消事件订阅
    }
    @Override
    public String downHKImgs(int type) {
        //TODO 下拉海康图片哦
        return null;
    }
    @Override
    public void syncUserData() {
        //TODO 同步海康用户
    }
    @Override
    public void syncOrgData() {
        //TODO 从海康拉组织部门
    }
    @Override
    public void syncVisitData() {
        //TODO 访客数据同步
    }
    @Override
    public void syncEmpowerData() {
        //TODO 同步权限
    }

    @Override
    public void syncParkBookData() {
       //TODO 同步月卡预约权限信息
    }

    @Override
    public void syncEmpowerResultData() {
       //TODO 同步下发结果
    }

    @Override
    public void syncEmpowerDetailData() {
        //TODO 同步下发明细
    }

    /**
     * 向海康下载任务添加删除该人员在各设备通道上的数据
     */
    public boolean addTaskDataAllDel(String userId,String taskId, List<Device> deviceList) {
        // A blank user id returns false before any remote call is made; taskId is not checked, and
        // deviceList must be non-null for the loop below.
        if(StringUtils.isBlank(userId)){
            return false;
        }
        TaskDataAdditionRequest param =new TaskDataAdditionRequest();
        param.setTaskId(taskId);
        List<TaskDataAdditionResourceRequest> resourceInfos =new ArrayList<>();
        TaskDataAdditionResourceRequest res;
        for(Device d:deviceList){
            res=new TaskDataAdditionResourceRequest();
            // Channel numbers are stored on the Device as one comma-joined string (the device sync
            // builds it that way), so "1,3" becomes ["1","3"]; channelNo must be non-null here.
            res.setChannelNos(d.getChannelNo().split(","));
            res.setResourceType(d.getResourceType());
            // hkId holds the platform index code written by the syncs, so each resource entry
            // addresses the platform's own device.
            res.setResourceIndexCode(d.getHkId());
            resourceInfos.add(res);
        }
        List<TaskDataAdditionPersonRequest> personInfos = new ArrayList<>();
        // Only one person entry is sent, with the DEL operator type, so the same person is removed
        // from every listed resource and channel.
        TaskDataAdditionPersonRequest pinfo = new TaskDataAdditionPersonRequest();
        pinfo.setOperatorType(HKConstants.OPERA_TYPE.DEL.getKey());
        pinfo.setPersonId(userId);
        personInfos.add(pinfo);
        param.setResourceInfos(resourceInfos);
        param.setPersonInfos(personInfos);
        BaseResponse response = HKService.taskDataAddition(param);
        // Success needs a non-null response whose code equals RESPONSE_SUCCEE; a null response or
        // any other code gives false rather than an exception.
        if(response != null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE) ){
            return true;
        }
        return false;
    }


    /**
     * Starts the task with the given id; the result follows the same success rule as
     * addTaskDataAllDel, returning false instead of throwing.
     */
    public  boolean startTask(String taskId) {

        TaskProgressRequest param =new TaskProgressRequest();
        param.setTaskId(taskId);
        BaseResponse response = HKService.taskStart(param);
        if(response != null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE) ){
            return true;
        }
        return false;
    }
    /**
     * Creates a face-type download task and returns the platform task id; a null response, a
     * non-success code, missing data or a blank id all throw BusinessException with NOT_ALLOWED
     * instead of returning a value.
     */
    public  String hkTaskAddtion() {
        TaskAdditionRequest param =new TaskAdditionRequest();
        param.setTaskType(HKConstants.TASK_TYPE.FACE.getKey());
        BaseResponse<TaskAdditionResponse> response = HKService.taskAddition(param);
        if(response != null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE) && response.getData()!=null && StringUtils.isNotBlank(response.getData().getTaskId())){
            return response.getData().getTaskId();
        }
        throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(),"海康创建下载任务失败==================");
    }
}
