package com.evlavik.service.business;

import com.evlavik.core.erp.model.openapi.request.ApproveNoticeRequest;
import com.evlavik.core.erp.model.openapi.request.CarAuthorRequest;
import com.evlavik.core.erp.model.openapi.request.CarEventListRequest;
import com.evlavik.core.erp.model.openapi.request.DoorEventListRequest;
import com.evlavik.core.erp.model.openapi.request.OrgUpdateRequest;
import com.evlavik.core.erp.model.openapi.request.ParkListRequest;
import com.evlavik.core.erp.model.openapi.request.RoleListRequest;
import com.evlavik.core.erp.model.openapi.request.UserAuthorRequest;
import com.evlavik.core.erp.model.openapi.request.UserUpdateRequest;
import com.evlavik.core.erp.model.openapi.request.VisitListRequest;
import com.evlavik.core.erp.model.openapi.request.erp.OrgListRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserFailRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserListRequest;
import com.evlavik.core.erp.model.openapi.response.AccessTokenResponse;
import com.evlavik.core.erp.model.openapi.response.CarEventListResponse;
import com.evlavik.core.erp.model.openapi.response.DoorEventListResponse;
import com.evlavik.core.erp.model.openapi.response.ParkListResponse;
import com.evlavik.core.erp.model.openapi.response.RoleListResponse;
import com.evlavik.core.erp.model.openapi.response.VisitEventListResponse;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;

import java.util.List;

/**
 * ERP对接
 */
public interface ERPSyncService {

    /**
     * 初始化海康参数表
     *
     * @return
     */
    int initHkConfig();

    /**
     * 同步组织信息
     * @param request
     * @return
     */
    String syncCompany(OrgListRequest request);

    /**
     * 同步人员信息
     *
     * @return
     */
    String syncUsers(UserListRequest request);

    /**
     * 通知人员同步失败
     * @return
     */
    boolean noticeUserFail(UserFailRequest request);


    /**
     * 获取ERP的accessToken
     *
     * @return
     */
    AccessTokenResponse createERPToken(String appId, String appkey);

    /**
     * 调用ERP接口获取华为海康设备
     *
     * @param request
     * @return
     */
    List<RoleListResponse> erpQueryDeviceList(RoleListRequest request);

    /**
     * 调用ERP接口获取停车场
     *
     * @param request
     * @return
     */
    List<ParkListResponse> parkList(ParkListRequest request);

    /**
     * 获取访客事件列表
     *
     * @param request
     * @return
     */
    PageData<VisitEventListResponse> visitListPage(PageWrap<VisitListRequest> request);

    /**
     * 获取开门事件列表
     *
     * @param request
     * @return
     */
    PageData<DoorEventListResponse> doorEventListPage(PageWrap<DoorEventListRequest> request);

    /**
     * 获取停车场过车事件列表
     *
     * @param request
     * @return
     */
    PageData<CarEventListResponse> carEventList(PageWrap<CarEventListRequest> request);

    /**
     * 组织架构新增/修改/删除
     *
     * @param request
     */
    void orgUpdate(OrgUpdateRequest request);

    /**
     * 人员及其信息 新增修改
     *
     * @param request
     */
    void userUpdate(UserUpdateRequest request);

    /**
     * 推送审批流创建、变更、通过、被驳回、作废和获取审批状态事件
     *
     * @param request
     */
    void approveApply(ApproveNoticeRequest request);

    /**
     * ERP人员进出授权
     *
     * @param request
     */
    void roleUserAuthor(UserAuthorRequest request);

    /**
     * 停车授权
     *
     * @param request
     */
    void parkCarAuthor(CarAuthorRequest request);
}
