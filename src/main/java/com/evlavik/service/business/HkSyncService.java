package com.evlavik.service.business;

import com.evlavik.core.haikang.model.param.request.AcsDeviceListRequest;
import com.evlavik.core.haikang.model.param.request.DoorsListRequest;
import com.evlavik.core.haikang.model.param.request.ParkListRequest;
import com.evlavik.core.haikang.model.param.request.PrivilegeGroupRequest;
import com.evlavik.core.haikang.model.param.request.event.acs.EventAcsRequest;
import com.evlavik.core.haikang.model.param.request.event.parks.EventParkRequest;
import com.evlavik.core.haikang.model.param.request.event.visit.EventVisitRequest;

import javax.servlet.http.HttpServletResponse;

/**
 * 华为海康对接
 */
public interface HkSyncService {

    /**
     * 设备档案同步
     * @param request
     * @return
     */
    String syncHkDevices(AcsDeviceListRequest request);


    /**
     * 停车场档案同步
     * @param request
     * @return
     */
    String syncHkParks(ParkListRequest request);


    /**
     * 设备门档案同步
     * @param request
     * @return
     */
    String syncDoors(DoorsListRequest request);

    /**
     * 权限下载
     * @param request
     * @return
     */
    String syncPrivilege(PrivilegeGroupRequest request);

    /**
     * 通道事件订阅回调
     * @param request
     * @return
     */
    String dealAcsEvent(EventAcsRequest request, HttpServletResponse response);


    /**
     * 访客事件订阅回调
     * @param request
     * @return
     */
    String dealVisitEvent(EventVisitRequest request, HttpServletResponse response);


    /**
     * 停车场事件订阅回调
     * @param request
     * @return
     */
    String dealParkEvent(EventParkRequest request, HttpServletResponse response);




    /**
     * 下载人员图片
     * @return
     */
    String downHKImgs(int batchCount);


    /**
     * 取消事件订阅
     */
    void cancelEventSub();


    /**
     * 单位信息同步
     */
    public void syncOrgData();

    /**
     * 人员信息同步
     */
    public void syncUserData();


    /**
     * 法人访客信息同步
     */
    public void syncVisitData();

    /**
     * 人员授权信息同步
     */
    public void syncEmpowerData();

    /**
     * 法人停车预约信息信息同步
     */
    public void syncParkBookData();

    /**
     * 人员授权结果信息同步
     */
    public void syncEmpowerResultData();


    /**
     * 人员授权明细结果信息同步
     */
    public void syncEmpowerDetailData();
}
