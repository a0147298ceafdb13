/*
 * Reconciles door resources from the platform's paged door search with the stored Device rows
 * whose resourceType is "door". It matches by index code against hkId, refreshes matched rows,
 * inserts new ones, and soft-deletes rows the listing no longer has, then returns a summary of the
 * three counts. It shares the Constants.DEALING_HK_SYNCDEVICE flag with the device sync, so a door
 * sync and a device sync never run at the same time. Door records carry their own channel number,
 * so no second listing is needed.
 */
package com.evlavik.service.business.impl.hksync;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.DoorsListRequest;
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
public class HkSyncDoorsServiceImpl extends HkSyncBaseServiceImpl {

    /**
     * Same Device table mapper as the device sync; door rows and device rows are told apart only
     * by resourceType.
     */
    @Autowired
    private DeviceMapper deviceMapper;




    /**
     * The incoming param is rebuilt for each page, so the caller's paging values are ignored.
     */
    @Override
    public String syncDoors(DoorsListRequest param) {
        // The check and set happen under one class lock; a busy flag throws NOT_ALLOWED before the
        // try, leaving the running sync's flag in place.
        synchronized (Constants.class){
            if(Constants.DEALING_HK_SYNCDEVICE){
                throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), "同步任务正在执行哦，请稍后查看结果！");
            }
            Constants.DEALING_HK_SYNCDEVICE=true;
        }
        try{
            List<Device> deleteList = new ArrayList<>();
            List<Device> addList = new ArrayList<>();
            List<Device> editList = new ArrayList<>();
            List<DoorsInfoResponse> allHkList = new ArrayList<>();
            Date date =new Date();
            // Only door rows are read and soft-deleted here; the device sync keeps to the others.
            List<Device> allList = deviceMapper.selectList(new QueryWrapper<Device>().lambda().eq(Device::getResourceType, "door"));
            boolean hasNext=true;
            int curTotal=0;
            int curPage=1;
            // Stops once 100 times the pages read reaches the reported total or a page is empty;
            // with a total of 100, one page is read (curTotal 100).
            while (hasNext){
                param = new DoorsListRequest();
                param.setPageNo(curPage);
                param.setPageSize(100);
                BaseResponse<DoorsListResponse> response = HKService.doorSearch(param);
                // A null or non-success response on any page aborts the run before writes; the
                // outer catch turns it into the generic failure.
                if(response!=null&& StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE)){
                    DoorsListResponse r =response.getData();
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
            getDataChangeList(allList ,allHkList,addList,editList,deleteList,date);
            // Soft-deletes are written first, then the batch insert, then the per-row updates.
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
            return "同步数据：新增【"+addList.size()+"】条，更新【"+editList.size()+"】条，删除【"+deleteList.size()+"】条";
        }catch (Exception e){
            e.printStackTrace();
            throw  new BusinessException(ResponseStatus.SERVER_ERROR.getCode(),"同步失败！");
        }finally {
            Constants.DEALING_HK_SYNCDEVICE=false;
        }
    }


    /**
     * Fills the lists in place: a matched stored row is mutated and queued as an edit, and an
     * unmatched record becomes a new Device queued for insert.
     */
    private void getDataChangeList( List<Device> allList,List<DoorsInfoResponse> allHkList, List<Device> addList, List<Device> editList, List<Device> deleteList, Date date) {
        if(allHkList!=null && allHkList.size()>0){
            Device model ;
            for(DoorsInfoResponse device: allHkList){
                model = getExistedDevice( device,allList);
                if(model!=null){
                    model  = initDataByHkData( model,  device,  date);
                    editList.add(model);//存在的 重置海康信息
                }else{
                    model = new Device();
                    model  = initDataByHkData( model,  device,  date);
                    addList.add(model);

                }
            }
        }
        // Runs regardless of the listing size; an empty door listing soft-deletes all stored door rows.
        getDeleteList(allList,allHkList,deleteList,date);
    }

    /**
     * Only door fields are mapped: ip, port, manufacturer and device type codes are not set here,
     * so an existing row keeps its stored values for them. isdeleted 0 revives a soft-deleted row.
     */
    private Device initDataByHkData(Device model, DoorsInfoResponse device, Date date) {
        model.setIsdeleted(0);
        model.setHkDate(date);
        model.setCreateDate(DateUtil.getISO8601DateByStr(device.getCreateTime()));
        model.setEditDate(DateUtil.getISO8601DateByStr(device.getUpdateTime()));
        model.setNo(device.getDoorSerial());
        model.setHkId(device.getIndexCode());
        model.setName(device.getName());
        model.setHkStatus(1);
        model.setType(0);
        // The door's single channel number is copied as-is, whereas device rows get a comma-joined
        // list built from their doors.
        model.setChannelNo(device.getChannelNo());
        model.setResourceType(device.getResourceType());

        model.setRemark(JSONObject.toJSONString(device));
        return model;
    }

    /**
     * Returns the first stored door row with an equal hkId; two null ids also count as equal under
     * StringUtils.equals.
     */
    private Device getExistedDevice(DoorsInfoResponse device,List<Device> allList){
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
     * Each stored door row missing from the listing is marked isdeleted 1 with the run's editDate
     * and queued for update.
     */
    private void getDeleteList(List<Device> allList, List<DoorsInfoResponse> allHkList, List<Device> deleteList,Date date) {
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
     * True when no listed door has this row's hkId; an empty listing makes it true for every row.
     */
    private boolean isDeletedDevice(Device device, List<DoorsInfoResponse> allHkList) {
        if( allHkList.size()>0){
            for(DoorsInfoResponse r:allHkList){
                if(StringUtils.equals(device.getHkId(),r.getIndexCode())){
                    return false;
                }
            }
        }
        return true;
    }
}
