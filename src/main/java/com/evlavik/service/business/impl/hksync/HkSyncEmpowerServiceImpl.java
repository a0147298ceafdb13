/*
 * Pushes member-to-device access grants to the HK platform and moves each grant row through a
 * chain of send statuses, with one public entry point per stage. syncEmpowerData loads rows still
 * waiting to be sent. It handles rows with isdeleted 1 first as deletions, then rows with
 * isdeleted 0 as additions; each batch goes into one HK task through addTaskData, the task is
 * started, and the rows are marked ing or fail. syncEmpowerResultData polls each running task's
 * progress and moves every row that shares a finished task id to downloaded. syncEmpowerDetailData
 * then asks HK which authorization items it holds for each downloaded row and marks the row pass
 * when they match the grant. Each entry point guards itself with its own static flag in Constants,
 * set on entry and cleared in finally, so a call made while a run is still going returns at once.
 */
package com.evlavik.service.business.impl.hksync;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.AuthItemListRequest;
import com.evlavik.core.haikang.model.param.request.TaskDataAdditionPersonRequest;
import com.evlavik.core.haikang.model.param.request.TaskDataAdditionRequest;
import com.evlavik.core.haikang.model.param.request.TaskDataAdditionResourceRequest;
import com.evlavik.core.haikang.model.param.request.TaskProgressRequest;
import com.evlavik.core.haikang.model.param.respose.AuthItemListResponse;
import com.evlavik.core.haikang.model.param.respose.TaskProgressNumResponse;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.DateUtil;
import com.evlavik.dao.business.DeviceMapper;
import com.evlavik.dao.business.join.EmpowerJoinMapper;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.Empower;
import com.evlavik.dao.business.model.Member;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 海康数据同步接口实现类
 */
@Service
public class HkSyncEmpowerServiceImpl extends HkSyncBaseServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(HkSyncEmpowerServiceImpl.class);

    /**
     * Reads and updates grant rows, including join queries that copy device and member columns
     * into Empower fields.
     */
    @Autowired
    private EmpowerJoinMapper empowerMapper;

    /**
     * Used only by clearAllEmpowerFirst, to list the devices that carry an HK id.
     */
    @Autowired
    private  DeviceMapper deviceMapper;

    /***
     * 同步海康人员授权下发明细结果数据
     */
    @Override
    public void syncEmpowerDetailData(){
        // The flag is shared by every caller of this method, so while an earlier run has not
        // reached its finally block, this call does nothing; it is set before the try so that the
        // finally below clears it even on the early return for an empty list.
        if(Constants.DEALING_HK_EMPOWER_DETAIL){
            return;
        }else{
            Constants.DEALING_HK_EMPOWER_DETAIL = true;
        }
        try {
            // Rows whose HK task reported its download finished, joined with the device's channel
            // number, HK index code and resource type and with the member's HK person id.
            List<Empower> list = getDealListDetail();
            if(list ==null || list.size()==0){
                return;
            }
            for (Empower c:list) {
                AuthItemListRequest param = new AuthItemListRequest();
                // Only the first page of up to 100 items is asked for.
                param.setPageNo(1);
                param.setPageSize(100);
                param.setPersonIds(new String[]{c.getMemberHkId()});
                // The device's resource type serves both as the query type and as the resource
                // type of the single resource asked about.
                param.setQueryType(c.getDeviceType());
                TaskDataAdditionResourceRequest rec = new TaskDataAdditionResourceRequest();
                rec.setResourceIndexCode(c.getDeviceIndexCode());
                rec.setResourceType(c.getDeviceType());
                // A null channel number (device row gone) asks for no channel.
                rec.setChannelNos(StringUtils.split(c.getDeviceChannelNo(), ","));
                List<TaskDataAdditionResourceRequest> resourceRequests = new ArrayList<>();
                resourceRequests.add(rec);
                param.setResourceInfos(resourceRequests);
                // Asks HK which authorization items it holds for this one person on this one
                // device.
                BaseResponse<AuthItemListResponse> response =  HKService.authItemList(param);
                // Success needs code "0" and, for a grant in force, at least one returned
                // authorization item, for a removed grant (isdeleted 1) none; otherwise the row
                // stays at status 5 so the next run checks it again.
                if(response !=null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE) && response.getData()!=null
                        && Constants.equalsInteger(c.getIsdeleted(),1) == (response.getData().getList()==null || response.getData().getList().size()==0)){
                    //海康返回的授权明细不为空即视为下发成功
                    empowerMapper.update(null,
                            new UpdateWrapper<Empower>().lambda()
                                    .eq(Empower::getId, c.getId())
                                    .set(Empower::getSendStatus, Constants.EmpowerStatus.pass));
                }
            }
        } catch (Exception e){
            // An exception ends the whole loop; rows not yet reached keep their status and are
            // checked again on a later run.
            e.printStackTrace();
        } finally {
            // Cleared in finally so that a failure or early return never leaves the guard set,
            // which would make every later call return at once.
            Constants.DEALING_HK_EMPOWER_DETAIL = false;
        }
    }


    /***
     * 同步海康授权下发任务进度结果
     */
    @Override
    public void syncEmpowerResultData(){
        if(Constants.DEALING_HK_EMPOWER_RESULT){
            return;
        }else{
            Constants.DEALING_HK_EMPOWER_RESULT = true;
        }
        try {
            // One row per HK task id, because getIngTaskListResult groups by that id.
            List<Empower> list = getIngTaskListResult();
            if(list ==null || list.size()==0){
                return;
            }
            for (Empower c:list) {
                TaskProgressRequest param = new TaskProgressRequest();
                // The task id stored on the row by dealDelListTask or dealNewListTask when its
                // batch was built.
                param.setTaskId(c.getHkId());
                BaseResponse<TaskProgressNumResponse> response =  HKService.taskProgressNum(param);
                // A null isDownloadFinished counts as not finished, so the rows stay at ing and
                // are polled again on the next run.
                if(response !=null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE)
                        && response.getData()!=null &&  response.getData().getIsDownloadFinished()!=null
                        && response.getData().getIsDownloadFinished()
                    ){
                    // Updates by HK task id rather than by row id, so every row sent in the same
                    // batch moves to downloaded together, though only one of them was loaded.
                    empowerMapper.update(null,
                            new UpdateWrapper<Empower>().lambda()
                                    .eq(Empower::getHkId, c.getHkId())
                                    .set(Empower::getSendStatus, Constants.EmpowerStatus.downloaded));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            Constants.DEALING_HK_EMPOWER_RESULT = false;
        }
    }

    /***
     * 同步数据给海康下发
     */
    @Override
    public void syncEmpowerData(){
        if(Constants.DEALING_HK_EMPOWER){
            return;
        }else{
            Constants.DEALING_HK_EMPOWER = true;
        }
        try {
            // Deletions go out before additions, each in its own HK task; because both share one
            // try, an exception while handling deletions skips the additions for this run.
            dealDelListTask(getDealList(1));
            dealNewListTask(getDealList(0));
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            Constants.DEALING_HK_EMPOWER = false;
        }
    }


    /**
     * 处理失效授权信息
     */
    private void dealDelListTask(List<Empower> list){
        if(list ==null || list.size()==0){
            return;
        }
        // One timestamp serves as both send date and edit date for every row in the batch.
        Date date = new Date();
        // A single HK task is created before any row is checked, and its id is written to every
        // row in the list, including rows that addTaskData rejects.
        String taskId = hkTaskAddtion();
        List<Empower> successList = new ArrayList<>();
        List<Empower> errorList = new ArrayList<>();

        for (Empower c:list) {
            if(addTaskData(c,taskId, HKConstants.OPERA_TYPE.DEL.getKey())){
                 successList.add(c);
            }else{
                errorList.add(c);
            }
        }
        // The task is started only if at least one row was added to it; when none was, every row
        // goes to the error list and is marked fail.
        if(successList.size()>0){
            // The result of starting the task decides the status of the whole batch: for example,
            // three rows added and a failed start leaves all three at fail with the failure
            // remark.
            boolean status = startTask(taskId);
            for (Empower model: successList) {
                Empower update = new Empower();
                update.setId(model.getId());
                update.setSendDate(date);
                update.setEditDate(date);
                update.setHkId(taskId);
                update.setRemark(status?"下发任务执行成功":"下发任务执行失败");
                update.setSendStatus(status?Constants.EmpowerStatus.ing:Constants.EmpowerStatus.fail);
                empowerMapper.updateById(update);
            }

        }
        // Rejected rows are marked fail; the send query picks only rows at wait, so they are not
        // sent again by a later run.
        for (Empower model: errorList) {
            Empower update = new Empower();
            update.setId(model.getId());
            update.setSendDate(date);
            update.setEditDate(date);
            update.setHkId(taskId);
            update.setSendStatus(Constants.EmpowerStatus.fail);
            empowerMapper.updateById(update);
        }
    }

    /**
     * 处理新下发授权信息
     */
    private void dealNewListTask(List<Empower> list){
        if(list ==null || list.size()==0){
            return;
        }
        Date date = new Date();
        String taskId = hkTaskAddtion();
        List<Empower> successList = new ArrayList<>();
        List<Empower> errorList = new ArrayList<>();

        for (Empower c:list) {
            // The DEL key in dealDelListTask and the ADD key here are the only difference in what
            // HK receives for a row.
            if(addTaskData(c,taskId, HKConstants.OPERA_TYPE.ADD.getKey())){
                successList.add(c);
            }else{
                errorList.add(c);
            }
        }
        if(successList.size()>0){
            boolean status = startTask(taskId);
            for (Empower model: successList) {
                Empower update = new Empower();
                update.setId(model.getId());
                update.setSendDate(date);
                update.setEditDate(date);
                update.setHkId(taskId);
                update.setRemark(status?"下发任务成功":"下发任务失败");
                update.setSendStatus(status?Constants.EmpowerStatus.ing:Constants.EmpowerStatus.fail);
                empowerMapper.updateById(update);
            }

        }
        // Unlike the deletion path, a fixed remark records that adding the task data failed.
        for (Empower model: errorList) {
            Empower update = new Empower();
            update.setId(model.getId());
            update.setSendDate(date);
            update.setEditDate(date);
            update.setHkId(taskId);
            update.setSendStatus(Constants.EmpowerStatus.fail);
            update.setRemark("添加下发任务数据失败");
            empowerMapper.updateById(update);
        }
    }


    /**
     * 清空全部数据之前的设备数据
     */
    private void clearAllEmpowerFirst(List<Empower> list){
        // Collects every device already known to HK, so that one task can remove the grants from
        // all of them.
        List<Device> allDevice = deviceMapper.selectList(new QueryWrapper<Device>().lambda()
                .isNotNull(Device::getHkId));
        String taskId = hkTaskAddtion();
        for (Empower c:list) {
            // Passes the row's HK id, the shared task id and the full device list to the inherited
            // addTaskDataAllDel.
            addTaskDataAllDel(c.getHkId(),taskId,allDevice);
        }
        // The task is started once, after data for all rows has been added; its result is not
        // used.
        startTask(taskId);
    }
    /***
     *   isdelete = 0 属于新下发的数据  isdelete = 1 属于删除或过期的数据
     * @param type 下发类型  -  ADD添加、 DEL 删除 、UPDTE修改
     */
    private boolean addTaskData(Empower c,String taskId,int type){
        //参数不完整
        if(StringUtils.isBlank(c.getMemberHkId()) ||
                StringUtils.isBlank(c.getDeviceChannelNo()) ||
                StringUtils.isBlank(c.getDeviceType()) ||
                StringUtils.isBlank(c.getDeviceIndexCode()) ){
            // All four joined values must be present; a left join yields null when the member or
            // device row is missing, and without a channel number there is no channel to grant.
            c.setRemark("设备信息不支持授权下发，检查人员是否已下发海康或者设备是否【设备类型、通道号】是否完善");
            return false;
        }
        TaskDataAdditionRequest param = new TaskDataAdditionRequest();
        param.setTaskId(taskId);

        List<TaskDataAdditionResourceRequest> resourceInfos = new ArrayList<>();
        TaskDataAdditionResourceRequest res = new TaskDataAdditionResourceRequest();
        // A comma-separated channel list such as "1,2" becomes two channel numbers, so one request
        // covers every listed channel of the device.
        res.setChannelNos(c.getDeviceChannelNo().split(","));
        res.setResourceType(c.getDeviceType());
        res.setResourceIndexCode(c.getDeviceIndexCode());
        resourceInfos.add(res);
        List<TaskDataAdditionPersonRequest> personInfos = new ArrayList<>();
        TaskDataAdditionPersonRequest pinfo = new TaskDataAdditionPersonRequest();
        pinfo.setName(c.getMemberName());
        // The grant window is sent as ISO 8601 timestamps taken from the row's own start and end
        // times.
        pinfo.setEndTime(DateUtil.getISO8601Timestamp(c.getEndTime()));
        pinfo.setStartTime(DateUtil.getISO8601Timestamp(c.getStartTime()));
        // type is the HK operator key that tells HK whether this person is being added to or
        // removed from the device.
        pinfo.setOperatorType(type);
        pinfo.setPersonId(c.getMemberHkId());
        personInfos.add(pinfo);

        param.setResourceInfos(resourceInfos);
        param.setPersonInfos(personInfos);


        // Only adds this person and device to the task; the caller starts the task once all rows
        // have been added.
        BaseResponse response =  HKService.taskDataAddition(param);
        if(response !=null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE)){
            return true;
        }
        // The remark is set on the in-memory row only; HK's message is appended when a response
        // came back, and nothing when the call returned null.
        c.setRemark("添加人员、设备通道权限下发数据失败"+(response!=null?response.getMsg():""));
        return false;
    }


    /**
     * 查询未下发（sendStatus = 0）的授权数据
     * @param del 0-新下发的数据  1-删除或过期的数据
     */
    private  List<Empower>  getDealList(int del){
        // The left joins copy the device's channel number, HK id and resource type and the
        // member's HK id into Empower fields that addTaskData checks and sends.
        MPJLambdaWrapper<Empower> queryWrapper=new MPJLambdaWrapper<Empower>();
        queryWrapper.selectAll(Empower.class);
        queryWrapper .selectAs(Device::getChannelNo, Empower::getDeviceChannelNo);
        queryWrapper .selectAs(Member::getHkId, Empower::getMemberHkId);
        queryWrapper .selectAs(Device::getHkId, Empower::getDeviceIndexCode);
        queryWrapper .selectAs(Device::getResourceType, Empower::getDeviceType);
        queryWrapper.leftJoin(Device.class, Device::getId, Empower::getDeviceId);
        queryWrapper.leftJoin(Member.class, Member::getId, Empower::getMemberId);
        // Only rows still at wait are picked, so rows already marked ing or fail are not sent
        // again by this query.
        queryWrapper.eq(Empower::getSendStatus, Constants.EmpowerStatus.wait);
        queryWrapper.eq(Empower::getIsdeleted, del);
        return empowerMapper.selectJoinList(Empower.class,queryWrapper);
    }


    /**
     * 查询下发任务已完成（sendStatus = 5）、需要核对授权明细的数据
     */
    private  List<Empower>  getDealListDetail(){
        MPJLambdaWrapper<Empower> queryWrapper=new MPJLambdaWrapper<Empower>();
        queryWrapper.selectAll(Empower.class);
        queryWrapper .selectAs(Device::getChannelNo, Empower::getDeviceChannelNo);
        queryWrapper .selectAs(Member::getHkId, Empower::getMemberHkId);
        queryWrapper.leftJoin(Member.class, Member::getId, Empower::getMemberId);
        queryWrapper .selectAs(Device::getHkId, Empower::getDeviceIndexCode);
        queryWrapper .selectAs(Device::getResourceType, Empower::getDeviceType);
        queryWrapper.leftJoin(Device.class, Device::getId, Empower::getDeviceId);
        // Only downloaded rows go to the detail check; rows that have reached pass are not queried
        // again.
        queryWrapper.eq(Empower::getSendStatus, Constants.EmpowerStatus.downloaded);
        return empowerMapper.selectJoinList(Empower.class,queryWrapper);
    }
    /**
     *   获取正在处理中的 ，需要返回结果状态的
     */
    private  List<Empower>  getIngTaskListResult(){
        MPJLambdaWrapper<Empower> queryWrapper=new MPJLambdaWrapper<Empower>();
        queryWrapper.selectAll(Empower.class);
        // No join is needed here, since only the task id of each row is used.
        queryWrapper.eq(Empower::getSendStatus, Constants.EmpowerStatus.ing);
        // Grouping by HK id means one progress call per task rather than per row; the update in
        // syncEmpowerResultData reaches the task's other rows through that id.
        queryWrapper.groupBy(Empower::getHkId);
        return empowerMapper.selectJoinList(Empower.class,queryWrapper);
    }


}
