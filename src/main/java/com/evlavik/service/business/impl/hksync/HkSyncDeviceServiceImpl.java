/*
 * Pulls the platform's access-control device listing page by page and reconciles it against the
 * stored non-door Device rows by matching each row's hkId to a record's index code. Matched rows
 * are refreshed, unmatched records become new rows, and stored rows missing from the listing are
 * soft-deleted; all of these are worked out before any write. During reconciliation the full door
 * listing is also fetched once, and each device's channel numbers and names are built from the
 * doors whose parent index code is that device's. A process-wide busy flag in Constants guards the
 * run and is cleared in finally. Any exception surfaces as a generic sync failure.
 */
package com.evlavik.service.business.impl.hksync;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.AcsDeviceListRequest;
import com.evlavik.core.haikang.model.param.request.DoorsListRequest;
import com.evlavik.core.haikang.model.param.respose.AcsDeviceInfoResponse;
import com.evlavik.core.haikang.model.param.respose.AcsDeviceListResponse;
import com.evlavik.core.haikang.model.param.respose.DoorsInfoResponse;
import com.evlavik.core.haikang.model.param.respose.DoorsListResponse;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.DateUtil;
import com.evlavik.dao.business.DeviceMapper;
import com.evlavik.dao.business.model.Device;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HkSyncDeviceServiceImpl extends HkSyncBaseServiceImpl {

    /**
     * MyBatis-Plus mapper for the Device table, used for the initial read, per-row updates and the
     * batch insert of new rows.
     */
    @Autowired
    private DeviceMapper deviceMapper;



    /**
     * The incoming param is replaced on every page, so nothing the caller puts in it is used.
     */
    @Override
    public String syncHkDevices(AcsDeviceListRequest param) {
        // Process-wide busy flag; a second call while a sync runs is rejected. The same flag is
        // shared with door sync, so device and door syncs also exclude each other. The check and
        // the set are made together under one lock.
        synchronized (Constants.class){
            if(Constants.DEALING_HK_SYNCDEVICE){
                throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), "同步任务正在执行哦，请稍后查看结果！");
            }
            Constants.DEALING_HK_SYNCDEVICE=true;
        }
        // The try starts only after this call has set the flag, so the finally clears it on every
        // outcome of a run that got the lock, but never when the busy check above threw.
        try{
        List<Device> deleteList = new ArrayList<>();
        List<Device> addList = new ArrayList<>();
        List<Device> editList = new ArrayList<>();
        List<AcsDeviceInfoResponse> allHkList = new ArrayList<>();
        // One timestamp per run: it becomes hkDate on refreshed and new rows and editDate on rows
        // marked deleted.
        Date date =new Date();
        // Loads every device row but the doors (the door sync keeps to those), including
        // soft-deleted ones, so a device that reappears is matched and revived instead of
        // inserted twice.
        List<Device> allList = deviceMapper.selectList(new QueryWrapper<Device>().lambda().ne(Device::getResourceType, "door").or().isNull(Device::getResourceType));
            // curTotal grows by the page size after each good page, and paging stops once it
            // reaches the reported total or a page comes back empty; with a total of 250, pages 1,
            // 2 and 3 are fetched (curTotal 100, 200, 300).
            boolean hasNext=true;
            int curTotal=0;
            int curPage=1;
        while (hasNext){
            param = new AcsDeviceListRequest();
            param.setPageNo(curPage);
            param.setPageSize(100);
            BaseResponse<AcsDeviceListResponse> response = HKService.acsDeviceList(param);
            // A failed page aborts the whole run before any database write; the exception is
            // caught below and rethrown as the generic failure.
            if(response!=null&& StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE)){
                AcsDeviceListResponse r =response.getData();
                curTotal+=100;
                if(curTotal>=r.getTotal()){
                    hasNext=false;
                }
                if(r.getList()==null || r.getList().size()==0){
                    hasNext=false;
                }else{
                    allHkList.addAll(r.getList());
                }
                curPage++;
            }else{
                throw  new BusinessException(ResponseStatus.SERVER_ERROR.getCode(), "对不起，海康同步数据失败~");
            }
        }
            getDataChangeList(allList,allHkList,addList,editList,deleteList,date);
            // Writes go in this order: soft-deletes, then the batch insert, then per-row updates;
            // each updateById is its own statement.
            if(deleteList.size()>0){
                for(Device d:deleteList){
                    deviceMapper.updateById(d);
                }
            }
            if(addList.size()>0){
                deviceMapper.insertBatchSomeColumn(addList);
            }
        if(editList.size()>0){
            for(Device d:editList){
                deviceMapper.updateById(d);
            }
        }
        // The counts are the sizes of the three change lists, e.g. 2 new, 5 updated and 1 deleted
        // gives 新增【2】, 更新【5】, 删除【1】.
        return "同步数据：新增【"+addList.size()+"】条，更新【"+editList.size()+"】条，删除【"+deleteList.size()+"】条";
        }catch (Exception e){
            e.printStackTrace();
            throw  new BusinessException(ResponseStatus.SERVER_ERROR.getCode(),"同步失败！");
        }finally {
            Constants.DEALING_HK_SYNCDEVICE=false;
        }
    }

    /**
     * Returns every door record from the platform, using the same 100-per-page loop and stop rules
     * as syncHkDevices; it touches neither the flag nor the database, and a failed page throws.
     */
    public List<DoorsInfoResponse> getAllDoorList() {
        List<DoorsInfoResponse> allDoorList = new ArrayList<>();
        DoorsListRequest param ;
        boolean hasNext=true;
        int curTotal=0;
        int curPage=1;
        while (hasNext){
            param = new DoorsListRequest();
            param.setPageNo(curPage);
            param.setPageSize(100);
            BaseResponse<DoorsListResponse> response = HKService.doorSearch(param);
            if(response!=null&& StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE)){
                DoorsListResponse r =response.getData();
                curTotal+=100;
                if(curTotal>=r.getTotal()){
                    hasNext=false;
                }
                if(r.getList()==null || r.getList().size()==0){
                    hasNext=false;
                }else{
                    allDoorList.addAll(r.getList());
                }
                curPage++;
            }else{
                throw  new BusinessException(ResponseStatus.SERVER_ERROR.getCode(), "对不起，海康同步数据失败~");
            }
        }
        return allDoorList;
    }

    /**
     * Fills the three output lists in place. The door listing is fetched only when the platform
     * returned at least one device, and then only once per run. Each platform record either
     * refreshes its matching stored row (the same object, so the row held in allList changes too)
     * or fills a new Device.
     */
    private void getDataChangeList( List<Device> allList,List<AcsDeviceInfoResponse> allHkList, List<Device> addList, List<Device> editList, List<Device> deleteList, Date date) {
        if(allHkList!=null && allHkList.size()>0){
            List<DoorsInfoResponse> hkDoorList = getAllDoorList();
            Device model ;
            for(AcsDeviceInfoResponse device: allHkList){
                model = getExistedDevice( device,allList);
                if(model!=null){
                    model  = initDataByHkData( model,  device,  date, hkDoorList);
                    editList.add(model);//存在的 重置海康信息
                }else{
                    model = new Device();
                    model  = initDataByHkData( model,  device,  date, hkDoorList);
                    addList.add(model);

                }
            }
        }
        // Runs even for an empty platform listing, in which case every stored device row is
        // marked deleted.
        getDeleteList(allList,allHkList,deleteList,date);
    }

    /**
     * Overwrites every mapped field from the platform record. It revives a soft-deleted row with
     * isdeleted 0, sets hkStatus 1 and type 0, stores the full record as JSON in remark, and
     * parses the create and edit dates from the platform's ISO 8601 strings.
     */
    private Device initDataByHkData(Device model, AcsDeviceInfoResponse device, Date date, List<DoorsInfoResponse> hkDoorList) {
        model.setIsdeleted(0);
        model.setIp(device.getIp());
        model.setHkDate(date);
        model.setCreateDate(DateUtil.getISO8601DateByStr(device.getCreateTime()));
        model.setEditDate(DateUtil.getISO8601DateByStr(device.getUpdateTime()));
        model.setNo(device.getDevSerialNum());
        model.setHkId(device.getIndexCode());

        model.setName(device.getName());
        model.setHkStatus(1);
        model.setManufature(device.getManufacturer());
        model.setType(0);
        // getChannelNo already sets channelNo and channelInfo on the model; its return value is
        // stored in channelNo again here.
        model.setChannelNo(getChannelNo(device.getIndexCode(),hkDoorList,model));
        model.setResourceType(device.getResourceType());
        model.setDevTypeCode(device.getDevTypeCode());
        model.setDevTypeDesc(device.getDevTypeDesc());
        model.setManufature(device.getManufacturer());
        model.setPort(device.getPort());
        model.setRemark(JSONObject.toJSONString(device));
        return model;
    }

    /**
     * Joins the channel numbers and names of doors whose parent index code equals indexCode, in
     * listing order, skipping doors with a blank channel. For example, doors (parent X, "1", "A")
     * and (parent X, "3", "B") give "1,3" and "A,B"; with no match both strings stay empty.
     */
    private String getChannelNo(String indexCode, List<DoorsInfoResponse> hkDoorList, Device model) {
        String channelNos="";
        String names="";
        if(hkDoorList!=null && hkDoorList.size()>0){
            for(DoorsInfoResponse info:hkDoorList){
                if(StringUtils.equals( indexCode,info.getParentIndexCode()) && !StringUtils.isBlank(info.getChannelNo())){
                    // The separator is decided on channelNos alone, so both strings gain one entry
                    // per matching door and their positions stay aligned.
                    if(StringUtils.isNotBlank(channelNos)){
                        channelNos+=",";
                        names+=",";
                    }
                    channelNos+=info.getChannelNo();
                    names+=info.getName();
                }
            }
        }
        model.setChannelNo(channelNos);
        model.setChannelInfo(names);
        return  channelNos;
    }

    /**
     * Linear scan that returns the first stored row with an equal hkId; StringUtils.equals treats
     * two nulls as equal, so a record with a null index code matches a row with a null hkId.
     */
    private Device getExistedDevice(AcsDeviceInfoResponse device,List<Device> allList){
        if(allList.size()>0){
            for(Device r:allList){
                if(StringUtils.equals(r.getHkId(),device.getIndexCode())){// 存在
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Marks each stored row absent from the listing with isdeleted 1 and the run's editDate, then
     * queues it for updateById.
     */
    private void getDeleteList(List<Device> allList, List<AcsDeviceInfoResponse> allHkList, List<Device> deleteList,Date date) {
        if (allList != null && allList.size() > 0) {
            for (Device device : allList) {
                if(isDeletedDevice(device,allHkList)){
                    device.setIsdeleted(1);
                    device.setEditDate(date);
                    deleteList.add(device);
                }
            }
        }
    }

    /**
     * Returns true when no platform record has this row's hkId, and also when the listing is
     * empty; the check is a scan over the listing for each stored row.
     */
    private boolean isDeletedDevice(Device device, List<AcsDeviceInfoResponse> allHkList) {
        if( allHkList.size()>0){
            for(AcsDeviceInfoResponse r:allHkList){
                if(StringUtils.equals(device.getHkId(),r.getIndexCode())){
                    return false;
                }
            }
        }
        return true;
    }
}
