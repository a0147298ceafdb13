/*
 * Static helpers that call ERP HTTP endpoints by posting JSON through HttpsUtil and parsing the
 * reply with fastjson into ERPApiResponse wrappers. The two list methods page through results 100
 * records at a time. They wrap the same filter in a fresh PageWrap for each page and gather every
 * page's records into one list. The approval and notice methods post once each and return null
 * when the reply is blank or parses to nothing usable. No state is shared between calls, and each
 * method takes its endpoint URL as an argument.
 */
package com.evlavik.core.erp;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evlavik.core.erp.model.openapi.request.erp.ApproveAddRequest;
import com.evlavik.core.erp.model.openapi.request.erp.OrgListRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserFailRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserListRequest;
import com.evlavik.core.erp.model.openapi.response.erp.ApproveInfoResponse;
import com.evlavik.core.erp.model.openapi.response.erp.ERPApiResponse;
import com.evlavik.core.erp.model.openapi.response.erp.ErpOrgListResponse;
import com.evlavik.core.erp.model.openapi.response.erp.ErpUserListResponse;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.HttpsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ErpTool {

    /**
     * 查询ERP机构列表
     * @return
     */
    public static  List<ErpOrgListResponse> getErpOrgList(String url, OrgListRequest param) {
        List<ErpOrgListResponse> list = new ArrayList<>();
        int page = 1;
        int pageSize = 100;
        boolean hasLast = true;
        // Another page is fetched only when a page parsed with records and page*pageSize is still
        // below the reported total.
        while (hasLast) {
            // Cleared first so that a blank reply or missing records ends the loop rather than
            // asking for the same page again.
            hasLast = false;
            PageWrap<OrgListRequest> pageWrap = new PageWrap<>();
            pageWrap.setModel(param);
            pageWrap.setPage(page);
            pageWrap.setCapacity(pageSize);
            String result = HttpsUtil.postJson(url, JSONObject.toJSONString(pageWrap));
            if (StringUtils.isNotBlank(result)) {
                // An anonymous TypeReference subclass keeps the nested generic type, so fastjson
                // builds typed ErpOrgListResponse records instead of plain maps.
                TypeReference typeReference = new TypeReference<ERPApiResponse<PageData<ErpOrgListResponse>>>() {
                };
                ERPApiResponse<PageData<ErpOrgListResponse>> response = JSONObject.parseObject(result, typeReference.getType());
                if (response != null && response.getData() != null && response.getData().getRecords() != null) {
                    list.addAll(response.getData().getRecords());
                    // Example with a total of 250: page 1 gives 100 < 250 and continues, page 2
                    // gives 200 < 250 and continues, page 3 gives 300 >= 250 and stops.
                    if(page * pageSize < response.getData().getTotal()){
                        hasLast = true;//当前页数小于总数据，开启下一页
                    }
                    // The page number advances only after a usable reply.
                    page++;
                }
            }
        }

        return list;
    }

    /**
     * 查询ERP用户列表
     * @return
     */
    public static  List<ErpUserListResponse> getErpUserList(String url, UserListRequest param) {
        // Uses the same paging scheme as the organisation list, but with the user filter and the
        // user record type.
        List<ErpUserListResponse> list = new ArrayList<>();
        int page = 1;
        int pageSize = 100;
        boolean hasLast = true;
        while (hasLast) {
            hasLast = false;
            PageWrap<UserListRequest> pageWrap = new PageWrap<>();
            pageWrap.setModel(param);
            pageWrap.setPage(page);
            pageWrap.setCapacity(pageSize);
            String result = HttpsUtil.postJson(url, JSONObject.toJSONString(pageWrap));
            if (StringUtils.isNotBlank(result)) {
                TypeReference typeReference = new TypeReference<ERPApiResponse<PageData<ErpUserListResponse>>>() {
                };
                ERPApiResponse<PageData<ErpUserListResponse>> response = JSONObject.parseObject(result, typeReference.getType());
                if (response != null && response.getData() != null && response.getData().getRecords() != null) {
                    list.addAll(response.getData().getRecords());
                    if(page * pageSize < response.getData().getTotal()){
                        hasLast = true;//当前页数小于总数据，开启下一页
                    }
                    page++;
                }
            }
        }

        return list;
    }

    /**
     * 提流程
     * @param url
     * @param param
     * @return
     */
    public static ApproveInfoResponse submitApprove(String url, ApproveAddRequest param) {
        // Prints the request JSON to standard output before sending it.
        System.out.println(JSONObject.toJSONString(param));
        String result = HttpsUtil.postJson(url, JSONObject.toJSONString(param));
        if (StringUtils.isNotBlank(result)) {
            TypeReference typeReference = new TypeReference<ERPApiResponse<String>>() {
            };
            ERPApiResponse<String> response = JSONObject.parseObject(result, typeReference.getType());
            // Only a reply that reports success yields a result, and its data string becomes the
            // id; any other reply falls through to null.
            if (response != null && response.isSuccess()) {
                ApproveInfoResponse approveInfoResponse = new ApproveInfoResponse();
                approveInfoResponse.setId(response.getData());
                return approveInfoResponse;
            }
        }

        return null;
    }

    /**
     * 通知用户审核失败请求
     * @param url
     * @param param
     * @return
     */
    public static ERPApiResponse noticeUserStatus(String url, UserFailRequest param) {
        String result = HttpsUtil.postJson(url, JSONObject.toJSONString(param));
        if (StringUtils.isNotBlank(result)) {
            // Uses the raw ERPApiResponse type, so its data is not bound to any particular class.
            TypeReference typeReference = new TypeReference<ERPApiResponse>() {
            };
            ERPApiResponse response = JSONObject.parseObject(result, typeReference.getType());
            // Returned whether or not it reports success, so callers must check isSuccess
            // themselves.
            if (response != null) {
                return response;
            }
        }

        return null;
    }
}
