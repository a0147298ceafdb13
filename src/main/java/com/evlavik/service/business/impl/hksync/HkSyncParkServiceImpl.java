/*
 * Keeps local parks and parking bookings in step with the Haikang platform through HKService.
 * syncParkBookData reads bookings with hkStatus 0, each joined to its park's Haikang id. It sends
 * cancellations for deleted bookings first, then charge additions for the rest, and records the
 * outcome on each row. syncHkParks fetches the platform's park list, matches it by hkId against
 * every local park, and inserts, updates or soft-deletes local rows to match. Each run is guarded
 * by a static busy flag in Constants that is set on entry and cleared in finally.
 */
package com.evlavik.service.business.impl.hksync;

import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.CarChargeAddRequest;
import com.evlavik.core.haikang.model.param.request.CarChargeDelRequest;
import com.evlavik.core.haikang.model.param.request.ParkListRequest;
import com.evlavik.core.haikang.model.param.respose.ParkListResponse;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.DateUtil;
import com.evlavik.dao.business.ParksMapper;
import com.evlavik.dao.business.join.ParkBookJoinMapper;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.Empower;
import com.evlavik.dao.business.model.ParkBook;
import com.evlavik.dao.business.model.Parks;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *  停车场相关
 */
@Service
public class HkSyncParkServiceImpl  extends HkSyncBaseServiceImpl {
    @Autowired
   private ParksMapper parksMapper;
    @Autowired
    private ParkBookJoinMapper parkBookMapper;


    /**
     *
     * Description:  同步云端预约记录

     */
    @Override
    public void syncParkBookData(){
        // A run already in progress makes this call return at once. The flag is a static field, so
        // it is shared across all instances.
        if(Constants.DEALING_HK_PARKBOOK){
            return;
        }
        Constants.DEALING_HK_PARKBOOK = true ;
        try{
            // Only bookings not yet sent (hkStatus 0) are returned; a change writes hkStatus 0 again.
            List<ParkBook>  list = getDealList();
            if(list == null ||list.size() == 0 ){
                return;
            }
            // One timestamp is taken before both loops, so every row touched in this run gets the
            // same hkDate.
            Date date = new Date();
            for(ParkBook c:list){
                // First pass handles deleted bookings only. Cancels run before any add because the
                // cancel request carries just plate and park, so a cancel sent after an add for
                // the same plate and park would remove that new entry.
                if(Constants.equalsObject(c.getIsdeleted(),1)){
                    // hkStatus 1 means the platform accepted the call and 2 means it failed or
                    // could not be sent. A booking with a blank park Haikang id or a blank plate
                    // is marked 2 without any request. Since only status 0 is read back, neither
                    // value is picked up again here.
                    if(StringUtils.isNotBlank(c.getParkHkId()) && StringUtils.isNotBlank(c.getCarCode())){
                        boolean result = cancelParkBookHk(c);
                        c.setHkStatus(result?1:2);
                    }else{
                        c.setHkStatus(2);
                    }
                    c.setHkDate(date);
                    parkBookMapper.updateById(c);
                }
            }
            // Second pass handles the bookings that are not deleted, in the same order as the
            // list.
            for(ParkBook c:list){
                if(Constants.equalsObject(c.getIsdeleted(),1)){
                    continue;
                }else{
                    if(StringUtils.isNotBlank(c.getParkHkId()) &&StringUtils.isNotBlank(c.getCarCode())){
                        boolean result = addParkBookHk(c);
                        c.setHkStatus(result?1:2);
                    }else{
                        c.setHkStatus(2);
                    }
                    c.setHkDate(date);
                    parkBookMapper.updateById(c);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            // Cleared in finally so that an exception, or the early return on an empty list, does
            // not block later runs.
            Constants.DEALING_HK_PARKBOOK = false;
        }
    }

    /**
     *
     * Description:    同步到海康
     */

    private boolean addParkBookHk(ParkBook c) {
        // Adds the plate as a charge entry at the park for the booking window, with start and end
        // sent as ISO 8601 timestamps. A null response or any code other than RESPONSE_SUCCEE
        // counts as failure.
        CarChargeAddRequest param = new CarChargeAddRequest();
        param.setPlateNo(c.getCarCode());
        param.setParkSyscode(c.getParkHkId());
        param.setStartTime(DateUtil.getISO8601Timestamp(c.getStartTime()));
        param.setEndTime(DateUtil.getISO8601Timestamp(c.getEndTime()));
        BaseResponse response = HKService.carChargeAddtion(param);
        if(response!=null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE)){
            return true;
        }
        return false;
    }

    /**
     *
     * Description:    同步到海康
     */

    private boolean cancelParkBookHk(ParkBook c) {
        // The deletion names only the plate and the park; the booking's times are not sent.
        CarChargeDelRequest param = new CarChargeDelRequest();
        param.setPlateNo(c.getCarCode());
        param.setParkSyscode(c.getParkHkId());
        BaseResponse response = HKService.carChargeDeletion(param);
        if(response!=null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE)){
            return true;
        }
        return false;
    }


    /**
     *
     * Description:    获取预约记录列表
     */

    private List<ParkBook> getDealList(){
        // The left join keeps bookings whose park row is missing; their parkHkId is then null, and
        // the sync marks them 2.
        MPJLambdaWrapper<ParkBook> queryWrapper = new MPJLambdaWrapper<>();
        queryWrapper.selectAll(ParkBook.class);
        queryWrapper.selectAs(Parks::getHkId,ParkBook::getParkHkId);
        queryWrapper.leftJoin(Parks.class,Parks::getId,ParkBook::getParkId);
        queryWrapper.eq(ParkBook::getHkStatus, 0);
        return parkBookMapper.selectJoinList(ParkBook.class, queryWrapper);
    }



    /**
     *
     * Description:    手动触发同步停车场
     */

    @Override
    public String  syncHkParks(ParkListRequest param) {
        // A second call while the flag is set is refused with NOT_ALLOWED instead of waiting.
        if(Constants.DEALING_HK_SYNCPRIVILEGE){
            throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(),"同步任务正在执行哦，请稍后查看结果！");
        }
        Constants.DEALING_HK_SYNCPRIVILEGE = true ;
        try{
            List<Parks>  deleteList = new ArrayList<>();
            List<Parks>  addList = new ArrayList<>();
            List<Parks>  editList = new ArrayList<>();
            Date date =new Date();
            // No filter is applied, so soft-deleted parks are loaded too. A park that reappears on
            // the platform is matched again and its isdeleted reset to 0 rather than inserted a
            // second time.
            List<Parks> allList = parksMapper.selectList(null);
            // The argument is replaced with a fresh request, so nothing the caller set is sent.
            param = new ParkListRequest();
            BaseResponse<List<ParkListResponse>> response = HKService.parkList(param);
            if(response!=null && StringUtils.equals(response.getCode(),HKConstants.RESPONSE_SUCCEE)){
               List<ParkListResponse> allHkList = response.getData();
               getDataChangeList( allList,allHkList,addList,editList,deleteList,date);
            }else{
                throw new BusinessException(ResponseStatus.SERVER_ERROR.getCode(),"对不起，海康同步数据失败~");
            }
            // Writes happen only after the whole comparison is done: soft deletes, then one batch
            // insert, then row-by-row updates.
            if(deleteList.size()>0){
                for (Parks d:deleteList) {
                    parksMapper.updateById(d);
                }
            }
            if(addList.size()>0){
                parksMapper.insertBatchSomeColumn(addList);
            }
            if(editList.size()>0){
                for (Parks d:editList) {
                    parksMapper.updateById(d);
                }
            }
            return "同步数据：新增【"+addList.size()+"】条，更新【"+editList.size()+"】条，删除【"+deleteList.size()+"】条";
        }catch( Exception e){
            e.printStackTrace();
            throw new BusinessException(ResponseStatus.SERVER_ERROR.getCode(),"同步失败！");
        }finally {
            Constants.DEALING_HK_SYNCPRIVILEGE = false;
        }
    }

    /**
     *
     * Description:    获取从海康获取的数据，本地数据，对比差异，返回新数据、待更新数据，待删除数据
     */

    private void  getDataChangeList(List<Parks> allList, List<ParkListResponse> allHkList,  List<Parks> addList, List<Parks> editList,List<Parks> deleteList,Date date) {
        // An empty or null platform list adds and edits nothing; the delete step below still runs.
        if(allHkList!=null && allHkList.size()>0){
            for (ParkListResponse park:allHkList) {
                Parks model = getExistedData(park,allList);
                if(model !=null){
                    model = initModelByHkData(model, park,date);
                    editList.add(model);
                }else{
                    //不存在，新增
                    model = new Parks();
                    model = initModelByHkData(model, park,date);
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

    private Parks  initModelByHkData(Parks model, ParkListResponse park,Date date) {
        // New and matched rows are filled the same way. isdeleted is set to 0, status and hkStatus
        // to 1, and hkDate to the run time. The create and edit dates are parsed from the
        // platform's own createTime and updateTime strings.
        model.setIsdeleted(0);
        model.setName(park.getParkName());
        model.setHkDate(date);
        model.setCreateDate(DateUtil.getISO8601DateByStr(park.getCreateTime()));
        model.setEditDate(DateUtil.getISO8601DateByStr(park.getUpdateTime()));
        model.setHkId(park.getParkIndexCode());
        model.setHkStatus(1);
        model.setStatus(1);
        return model ;
    }



    /**
     *
     * Description:    获取已存在的数据
     */

    private Parks getExistedData(ParkListResponse data, List<Parks> allList) {
        // Linear search where the first row with the same hkId wins. A second local row with that
        // hkId is neither edited nor deleted, because isDeletedData still finds its code.
        if(allList.size()>0){
            for (Parks r:allList) {
                if(StringUtils.equals(r.getHkId(), data.getParkIndexCode())){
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

    private void  getDeleteList(List<Parks> allList, List<ParkListResponse> allHkList,List<Parks> deleteList,Date date) {
        // Example: local parks A, B and C with platform codes for A and C only, so B gets
        // isdeleted 1 and editDate the run date. A local park whose hkId is blank never matches a
        // set code, so it is marked on every run. Parks already deleted and still absent are
        // marked and counted again.
        if(allList != null && allList.size()>0){
            for (Parks data:allList) {
                if(isDeletedData(data, allHkList)){
                    data.setIsdeleted(1);
                    data.setEditDate(date);
                    deleteList.add(data);
                }
            }
        }
    }

    /**
     *
     * Description:    判断是否是删除数据
     */

    private boolean isDeletedData(Parks park, List<ParkListResponse> allHkList) {
        // An empty platform list makes every local park count as deleted, while a null list throws
        // here and ends as the generic failure.
        if(allHkList.size()>0){
            for (ParkListResponse r:allHkList ) {
                if(StringUtils.equals(park.getHkId(), r.getParkIndexCode())){
                    return false;
                }
            }
        }
        return true;
    }
}
