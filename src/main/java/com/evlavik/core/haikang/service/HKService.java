/*
 * Turns request model objects into JSON strings, hands each to the matching HKTools call, and
 * parses the JSON text that comes back into a BaseResponse whose payload type is fixed per method
 * through a fastjson TypeReference. Each JSON-returning method follows the same path: log a start
 * line (with the serialized request, except getRootOrg), call HKTools, parse, pass the parsed
 * response to logResult for a success or failure line, and return it. The four picture methods
 * skip parsing and hand back the InputStream from HKTools as it is. An exception from the HKTools
 * call, the parsing or logResult is logged by its message and turned into a null return, so
 * callers must check for null as well as the response code. The static methods share only the
 * static logger and keep nothing between calls.
 */
package com.evlavik.core.haikang.service;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.HKTools;
import com.evlavik.core.haikang.model.param.BaseRequst;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.AcsDeviceListRequest;
import com.evlavik.core.haikang.model.param.request.AuthItemListRequest;
import com.evlavik.core.haikang.model.param.request.CarChargeAddRequest;
import com.evlavik.core.haikang.model.param.request.CarChargeDelRequest;
import com.evlavik.core.haikang.model.param.request.CarPictureRequest;
import com.evlavik.core.haikang.model.param.request.DevicePictureRequest;
import com.evlavik.core.haikang.model.param.request.DoorsListRequest;
import com.evlavik.core.haikang.model.param.request.EntranceListRequest;
import com.evlavik.core.haikang.model.param.request.EventSubRequest;
import com.evlavik.core.haikang.model.param.request.FaceAddRequest;
import com.evlavik.core.haikang.model.param.request.FaceEditRequest;
import com.evlavik.core.haikang.model.param.request.FacePictureRequest;
import com.evlavik.core.haikang.model.param.request.OrgAddRequest;
import com.evlavik.core.haikang.model.param.request.OrgDelRequest;
import com.evlavik.core.haikang.model.param.request.OrgEditRequest;
import com.evlavik.core.haikang.model.param.request.ParkListRequest;
import com.evlavik.core.haikang.model.param.request.ParkReservationAddRequest;
import com.evlavik.core.haikang.model.param.request.ParkReservationDelRequest;
import com.evlavik.core.haikang.model.param.request.PrivilegeGroupRequest;
import com.evlavik.core.haikang.model.param.request.TaskAdditionRequest;
import com.evlavik.core.haikang.model.param.request.TaskDataAdditionRequest;
import com.evlavik.core.haikang.model.param.request.TaskProgressRequest;
import com.evlavik.core.haikang.model.param.request.UserAddRequest;
import com.evlavik.core.haikang.model.param.request.UserDelRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentCancelRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentMDJRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentOutRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentRequest;
import com.evlavik.core.haikang.model.param.request.VisitPictureRequest;
import com.evlavik.core.haikang.model.param.respose.AcsDeviceListResponse;
import com.evlavik.core.haikang.model.param.respose.AuthItemListResponse;
import com.evlavik.core.haikang.model.param.respose.DoorsListResponse;
import com.evlavik.core.haikang.model.param.respose.EntranceListResponse;
import com.evlavik.core.haikang.model.param.respose.FaceAddOrEditesponse;
import com.evlavik.core.haikang.model.param.respose.OrgListResponse;
import com.evlavik.core.haikang.model.param.respose.OrgOrUserAddResponse;
import com.evlavik.core.haikang.model.param.respose.OrgUpdateFailureResponse;
import com.evlavik.core.haikang.model.param.respose.ParkListResponse;
import com.evlavik.core.haikang.model.param.respose.ParkReservationAddResponse;
import com.evlavik.core.haikang.model.param.respose.PrivilegeGroupListResponse;
import com.evlavik.core.haikang.model.param.respose.TaskAdditionResponse;
import com.evlavik.core.haikang.model.param.respose.TaskProgressNumResponse;
import com.evlavik.core.haikang.model.param.respose.TaskProgressResponse;
import com.evlavik.core.haikang.model.param.respose.UserAddResponse;
import com.evlavik.core.haikang.model.param.respose.UserDelResponse;
import com.evlavik.core.haikang.model.param.respose.VisitAppointmentMDJResponse;
import com.evlavik.core.haikang.model.param.respose.VisitAppointmentResponse;

import java.io.InputStream;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every method here is static and called on the class itself. Each call builds a fresh
 * TypeReference and a fresh result, so concurrent calls do not interfere through this class.
 */
public class HKService {
    /**
     * Used by every static method and by logResult. Each line wraps a Chinese action label in 【】
     * so that a call's start line and its outcome line can be matched in the log.
     */
    private static final Logger log = LoggerFactory.getLogger(HKService.class);
    private        Logger   logger   = LoggerFactory.getLogger(HKService.class);


    /**
     * 获取根组织
     * @param param
     * @return
     */
    public  static BaseResponse<OrgListResponse> getRootOrg(BaseRequst param){

        // HKTools.getRootOrg takes no arguments, so this start line carries only the label and no
        // serialized request.
        log.info("【海康获取根组织】================开始====");
        try {
            // The reply is raw JSON text. An exception thrown inside HKTools lands in the catch
            // below and yields null.
            String res = HKTools.getRootOrg();

            // The anonymous subclass, the trailing {}, keeps the full generic type
            // BaseResponse<OrgListResponse> at runtime. fastjson can then build OrgListResponse
            // objects for the payload. With only the raw class, erasure would leave the payload as
            // generic JSON values.
            TypeReference<BaseResponse<OrgListResponse> > typeReference = new TypeReference<BaseResponse<OrgListResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<OrgListResponse> result = JSONObject.parseObject(res, typeReference.getType());
            // logResult dereferences result. If parsing produced null, a NullPointerException is
            // thrown here and the catch below turns it into a null return.
            logResult(result,"海康获取根组织");
            return result;
        } catch (Exception e) {
            // Only getMessage() is logged, without the stack trace. An exception that has no
            // message logs the text null after the label.
            log.error("【海康获取根组织】================失败====："+"\n"+e.getMessage());
            // A reply that parsed but carries a non-success code is not treated as a failure: it
            // is still returned above. Null therefore means the call, the parse or the logging
            // threw.
            return null;
        }
    }

    /**
     * 修改组织
     * @param param
     * @return
     */
    public  static BaseResponse editOrg(OrgEditRequest param){

        // The request is serialized here, outside the try, so an exception from toJSONString
        // reaches the caller instead of becoming null. The same object is serialized a second time
        // for the HKTools call below.
        log.info("【海康修改组织】================开始===="+ JSONObject.toJSONString(param));
        try {
            String res = HKTools.editOrg(JSONObject.toJSONString(param));

            // A raw BaseResponse has no payload type, so any payload in the reply stays as
            // fastjson's generic JSON values. For callers, the result is useful mainly for its
            // code.
            TypeReference<BaseResponse > typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康修改组织");
            return result;
        } catch (Exception e) {
            log.error("【海康修改组织】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 添加组织
     * @param param
     * @return
     */
    public  static BaseResponse<OrgOrUserAddResponse> addBatchOrg(List<OrgAddRequest> param){
        log.info("【海康新增组织】================开始===="+ JSONObject.toJSONString(param));
        try {
            // The whole list is sent as one JSON array in a single call. An empty list is sent as
            // [] rather than skipped.
            String res = HKTools.addBatchOrg(JSONObject.toJSONString(param));

            // OrgOrUserAddResponse is also the reply type of addBatchUser, so both batch-add calls
            // report their results in the same shape.
            TypeReference<BaseResponse<OrgOrUserAddResponse> > typeReference = new TypeReference<BaseResponse<OrgOrUserAddResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<OrgOrUserAddResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康新增组织");
            return result;
        } catch (Exception e) {
            log.error("【海康新增组织】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 删除组织
     * @param param
     * @return
     */
    public  static BaseResponse<List<OrgUpdateFailureResponse>> delBatchOrg(OrgDelRequest param){
        log.info("【海康删除组织】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Forwards to HKTools.delOrg. Which organizations are affected is decided entirely by
            // the fields of the single OrgDelRequest.
            String res = HKTools.delOrg(JSONObject.toJSONString(param));

            // The payload type is a List, so the nested TypeReference makes fastjson build
            // OrgUpdateFailureResponse elements rather than generic JSON objects.
            TypeReference<BaseResponse<List<OrgUpdateFailureResponse>>> typeReference = new TypeReference<BaseResponse<List<OrgUpdateFailureResponse>>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<List<OrgUpdateFailureResponse>>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康删除组织");
            return result;
        } catch (Exception e) {
            log.error("【海康删除组织】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 添加人员
     * @param param
     * @return
     */
    public  static BaseResponse<UserAddResponse> addUser(UserAddRequest param){
        log.info("【海康新增人员】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Sends exactly one UserAddRequest. addBatchUser sends many in one array and parses a
            // different reply type.
            String res = HKTools.addUser(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<UserAddResponse>> typeReference = new TypeReference<BaseResponse<UserAddResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<UserAddResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康新增人员");
            return result;
        } catch (Exception e) {
            log.error("【海康新增人员】================失败====："+"\n"+e.getMessage());
            return null;
        }

    }

    /**
     * 修改人员
     * @param param
     * @return
     */
    public  static BaseResponse editUser(UserAddRequest param){
        log.info("【海康修改人员】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Takes the same UserAddRequest type as addUser. Only the HKTools call differs.
            String res = HKTools.editUser(JSONObject.toJSONString(param));

            // The reply is parsed with the typed BaseResponse<UserAddResponse>, but the method's
            // return type is raw. Callers therefore see the payload as Object and must cast it,
            // even though the object inside was built as a UserAddResponse.
            TypeReference<BaseResponse<UserAddResponse>> typeReference = new TypeReference<BaseResponse<UserAddResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<UserAddResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康修改人员");
            return result;
        } catch (Exception e) {
            log.error("【海康修改人员】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 批量添加人员
     * @param param
     * @return
     */
    public  static BaseResponse<OrgOrUserAddResponse> addBatchUser(List<UserAddRequest> param){
        log.info("【海康批量新增人员】================开始===="+ JSONObject.toJSONString(param));
        try {
            // The list goes out as one JSON array in a single HKTools call. Per-user results come
            // back together in one OrgOrUserAddResponse payload.
            String res = HKTools.addBatchUser(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<OrgOrUserAddResponse> > typeReference = new TypeReference<BaseResponse<OrgOrUserAddResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<OrgOrUserAddResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康批量新增人员");
            return result;
        } catch (Exception e) {
            log.error("【海康批量新增人员】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 批量删除人员
     * @param param
     * @return
     */
    public  static BaseResponse<List<UserDelResponse>> delBatchUser(UserDelRequest param){

        log.info("【海康批量新增人员】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Sends a single UserDelRequest. The reply payload is parsed as a list of
            // UserDelResponse elements.
            String res = HKTools.delBatchUser(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<List<UserDelResponse>>> typeReference = new TypeReference<BaseResponse<List<UserDelResponse>>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<List<UserDelResponse>>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康批量新增人员");
            return result;
        } catch (Exception e) {
            log.error("【海康批量新增人员】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 添加人脸信息
     * @param param
     * @return
     */
    public  static BaseResponse<FaceAddOrEditesponse> addFace(FaceAddRequest param){

        log.info("【海康添加人脸信息】================开始===="+ JSONObject.toJSONString(param));
        try {
            // The start line above logs the whole serialized FaceAddRequest, so every field of the
            // request, however large, is written in full to the info log.
            String res = HKTools.addFace(JSONObject.toJSONString(param));

            // addFace and editFace share FaceAddOrEditesponse as their payload type.
            TypeReference<BaseResponse<FaceAddOrEditesponse>> typeReference = new TypeReference<BaseResponse<FaceAddOrEditesponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<FaceAddOrEditesponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康添加人脸信息");
            return result;
        } catch (Exception e) {
            log.error("【海康添加人脸信息】================失败====："+"\n"+e.getMessage());
            return null;
        }

    }

    /**
     * 编辑人脸信息
     * @param param
     * @return
     */
    public  static BaseResponse<FaceAddOrEditesponse> editFace(FaceEditRequest param){

        log.info("【海康编辑人脸信息】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Follows the same flow as addFace, but with a FaceEditRequest and the
            // HKTools.editFace call.
            String res = HKTools.editFace(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<FaceAddOrEditesponse>> typeReference = new TypeReference<BaseResponse<FaceAddOrEditesponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<FaceAddOrEditesponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康编辑人脸信息");
            return result;
        } catch (Exception e) {
            log.error("【海康编辑人脸信息】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 删除人脸信息
     * @param param
     * @return
     */
    public  static BaseResponse delFace(List<FaceEditRequest> param){
        log.info("【海康删除人脸信息】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Takes a list of FaceEditRequest, the element type that editFace also uses, and sends
            // it as one JSON array.
            String res = HKTools.delFace(JSONObject.toJSONString(param));

            // A raw reply type: only the response code is examined, by logResult.
            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康删除人脸信息");
            return result;
        } catch (Exception e) {
            log.error("【海康删除人脸信息】================失败====："+"\n"+e.getMessage());
            return null;
        }

    }

    /**
     * 人脸访问图片流
     * @param param
     * @return
     */
    public  static InputStream getFaceInputStream(FacePictureRequest param){
        log.info("【海康人脸访问图片流】================开始===="+ JSONObject.toJSONString(param));
        try {
            // The stream is returned unread and unclosed, so the caller owns it and must close it.
            // No JSON parsing or code check is applied on this path.
            InputStream res = HKTools.getFaceInputStream(JSONObject.toJSONString(param));
            // This line is reached whenever HKTools returns without throwing, even if it returned
            // null. It does not prove that a picture was received.
            log.error("【海康人脸访问图片流】================成功===="+"\n");
            return res;
        } catch (Exception e) {
            log.error("【海康人脸访问图片流】================失败====："+"\n"+e.getMessage());
            // Null here means the HKTools call threw. A caller cannot tell this apart from a null
            // stream that HKTools returned itself.
            return null;
        }
    }

    /**
     * 访客图片流
     * @param param
     * @return
     */
    public  static InputStream getVisitPicture(VisitPictureRequest param){

        log.info("【海康访客图片流】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Has the same contract as getFaceInputStream: the caller closes the returned stream,
            // and null means either a failure or no stream.
            InputStream res = HKTools.getVisitPicture(JSONObject.toJSONString(param));
            log.error("【海康访客图片流】================成功===="+"\n");
            return res;
        } catch (Exception e) {
            log.error("【海康访客图片流】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }
    /**
     * 门禁事件图片流
     * @param param
     * @return
     */
    public  static InputStream getDevicePicture(DevicePictureRequest param){

        log.info("【海康门禁事件图片流】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Has the same contract as the other picture methods: an unread stream owned by the
            // caller, or null.
            InputStream res = HKTools.getDevicePicture(JSONObject.toJSONString(param));
            log.error("【海康门禁事件图片流】================成功===="+"\n");
            return res;
        } catch (Exception e) {
            log.error("【海康门禁事件图片流】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }
    /**
     * 车辆抓拍图片 图片流
     * @param param
     * @return
     */
    public  static InputStream getCarPicture(CarPictureRequest param){

        log.info("【海康车辆抓拍图片图片流】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Has the same contract as the other picture methods: an unread stream owned by the
            // caller, or null.
            InputStream res = HKTools.getCarPicture(JSONObject.toJSONString(param));
            log.error("【海康车辆抓拍图片图片流】================成功===="+"\n");
            return res;
        } catch (Exception e) {
            log.error("【海康车辆抓拍图片图片流】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 获取车库列表数据
     * @param param
     * @return
     */
    public  static BaseResponse<List<ParkListResponse>> parkList(ParkListRequest param){
        log.info("【海康获取车库列表数据】================开始===="+ JSONObject.toJSONString(param));
        try {
            String res = HKTools.parkList(JSONObject.toJSONString(param));

            // The local variable below is declared raw, but the object was built from the full
            // List<ParkListResponse> type. The unchecked return therefore still gives callers
            // parsed ParkListResponse items.
            TypeReference<BaseResponse<List<ParkListResponse>>> typeReference = new TypeReference<BaseResponse<List<ParkListResponse>>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康获取车库列表数据");
            return result;
        } catch (Exception e) {
            log.error("【海康获取车库列表数据】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 获取车道列表数据
     * @param param
     * @return
     */
    public  static BaseResponse<List<EntranceListResponse>> entranceList(EntranceListRequest param){
        log.info("【海获取车库列表数据】================开始===="+ JSONObject.toJSONString(param));
        try {
            String res = HKTools.entranceList(JSONObject.toJSONString(param));

            // Uses the same raw-local pattern as parkList. Entries are parsed as
            // EntranceListResponse through the full type reference.
            TypeReference<BaseResponse<List<EntranceListResponse>>> typeReference = new TypeReference<BaseResponse<List<EntranceListResponse>>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康获取车库列表数据");
            return result;
        } catch (Exception e) {
            log.error("【海康获取车库列表数据】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }



    /**
     * 固定车辆充值
     * @param param
     * @return
     */
    public  static BaseResponse carChargeAddtion(CarChargeAddRequest param){
        log.info("【海康固定车辆充值】================开始===="+ JSONObject.toJSONString(param));
        try {
            // The reply is kept raw, and only its code is examined, by logResult.
            String res = HKTools.carChargeAddtion(JSONObject.toJSONString(param));

            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康固定车辆充值");
            return result;
        } catch (Exception e) {
            log.error("【海康固定车辆充值】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 固定车辆取消包期
     * @param param
     * @return
     */
    public  static BaseResponse carChargeDeletion(CarChargeDelRequest param){
        log.info("【海康固定车辆取消包期】================开始===="+ JSONObject.toJSONString(param));
        try {
            // The reply is kept raw, and only its code is examined, by logResult.
            String res = HKTools.carChargeDeletion(JSONObject.toJSONString(param));

            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康固定车辆取消包期");
            return result;
        } catch (Exception e) {
            log.error("【海康固定车辆取消包期】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 车位预约
     * @param param
     * @return
     */
    public  static BaseResponse<ParkReservationAddResponse> parkReservationAddition(ParkReservationAddRequest param){
        log.info("【海康车位预约】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Forwards to HKTools.parkAddition. This is the only method here that parses a
            // ParkReservationAddResponse payload.
            String res = HKTools.parkAddition(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<ParkReservationAddResponse>> typeReference = new TypeReference<BaseResponse<ParkReservationAddResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<ParkReservationAddResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康车位预约");
            return result;
        } catch (Exception e) {
            log.error("【海康车位预约】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 车位取消预约
     * @param param
     * @return
     */
    public  static BaseResponse parkReservationDeletion(ParkReservationDelRequest param){
        log.info("【海康车位取消预约】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Forwards to HKTools.parkDeletion. The reply is kept raw.
            String res = HKTools.parkDeletion(JSONObject.toJSONString(param));

            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康车位取消预约");
            return result;
        } catch (Exception e) {
            log.error("【海康车位取消预约】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 访客预约
     * @param param
     * @return
     */
    public  static BaseResponse<VisitAppointmentResponse> visitAppiontment(VisitAppointmentRequest param){
        log.info("【海康访客预约】================开始===="+ JSONObject.toJSONString(param));
        try {
            // The reply payload is parsed as VisitAppointmentResponse. The cancel and sign-out
            // methods below return raw responses instead.
            String res = HKTools.visitAppiontment(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<VisitAppointmentResponse>> typeReference = new TypeReference<BaseResponse<VisitAppointmentResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<VisitAppointmentResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康访客预约");
            return result;
        } catch (Exception e) {
            log.error("【海康访客预约】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 访客预约取消
     * @param param
     * @return
     */
    public  static BaseResponse cancelVisitAppiontment(VisitAppointmentCancelRequest param){
        log.info("【海康访客预约取消】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Forwards to HKTools.visitCancel. Which appointment is cancelled is carried entirely
            // in VisitAppointmentCancelRequest.
            String res = HKTools.visitCancel(JSONObject.toJSONString(param));

            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康访客预约取消");
            return result;
        } catch (Exception e) {
            log.error("【海康访客预约取消】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 访客预约签离
     * @param param
     * @return
     */
    public  static BaseResponse outVisitAppiontment(VisitAppointmentOutRequest param){
        log.info("【海康访客预约签离】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Forwards to HKTools.visitOut. The reply is kept raw.
            String res = HKTools.visitOut(JSONObject.toJSONString(param));

            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康访客预约签离");
            return result;
        } catch (Exception e) {
            log.error("【海康访客预约签离】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 访客免登记预约
     * @param param
     * @return
     */
    public  static BaseResponse<VisitAppointmentMDJResponse> visitAppiontmentMDJ(VisitAppointmentMDJRequest param){
        log.info("【海康访客免登记预约】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Forwards to HKTools.visitAppiontmentMDJ. The payload is parsed as
            // VisitAppointmentMDJResponse.
            String res = HKTools.visitAppiontmentMDJ(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<VisitAppointmentMDJResponse>> typeReference = new TypeReference<BaseResponse<VisitAppointmentMDJResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<VisitAppointmentMDJResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康访客免登记预约");
            return result;
        } catch (Exception e) {
            log.error("【海康访客免登记预约】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 访客权限组列表查询
     * @param param
     * @return
     */
    public  static BaseResponse<PrivilegeGroupListResponse> privilegeGroup(PrivilegeGroupRequest param){
        log.info("【海康访客权限组列表查询】================开始===="+ JSONObject.toJSONString(param));
        try {
            // Any filter or paging fields live in PrivilegeGroupRequest. This layer adds none and
            // serializes the request unchanged.
            String res = HKTools.privilegeGroup(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<PrivilegeGroupListResponse>> typeReference = new TypeReference<BaseResponse<PrivilegeGroupListResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<PrivilegeGroupListResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康访客权限组列表查询");
            return result;
        } catch (Exception e) {
            log.error("【海康访客权限组列表查询】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 门禁点查询
     * @param param
     * @return
     */
    public  static BaseResponse<DoorsListResponse> doorSearch(DoorsListRequest param){
        log.info("【海康门禁点查询】================开始===="+ JSONObject.toJSONString(param));
        try {
            // The request is serialized unchanged. The payload is parsed as a single
            // DoorsListResponse rather than a List.
            String res = HKTools.doorSearch(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<DoorsListResponse>> typeReference = new TypeReference<BaseResponse<DoorsListResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<DoorsListResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康门禁点查询");
            return result;
        } catch (Exception e) {
            log.error("【海康门禁点查询】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 门禁设备查询
     * @param param
     * @return
     */
    public  static BaseResponse<AcsDeviceListResponse> acsDeviceList(AcsDeviceListRequest param){
        log.info("【海康门禁设备查询】================开始===="+ JSONObject.toJSONString(param));
        try {
            // The request is serialized unchanged. The payload is parsed as a single
            // AcsDeviceListResponse.
            String res = HKTools.acsDeviceList(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<AcsDeviceListResponse>> typeReference = new TypeReference<BaseResponse<AcsDeviceListResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<AcsDeviceListResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康门禁设备查询");
            return result;
        } catch (Exception e) {
            log.error("【海康门禁设备查询】================失败====："+"\n"+e.getMessage());
            return null;
        }
    }

    /**
     * 事件订阅
     * @param param
     * @return
     */
    public  static BaseResponse eventSub(EventSubRequest param){
        log.info("【海康事件订阅】================开始===="+ JSONObject.toJSONString(param));
        String res = null;
        try {
            // eventSub and cancelEventSub both take an EventSubRequest. Only the HKTools call
            // differs, and both keep the reply raw.
            res = HKTools.eventSub(JSONObject.toJSONString(param));

            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康事件订阅");
            return result;
        } catch (Exception e) {
            log.error("【海康事件订阅】================失败====："+"\n"+e.getMessage());
            return null;
        }finally {

        }
    }

    /**
     * 取消事件订阅
     * @param param
     * @return
     */
    public  static BaseResponse cancelEventSub(EventSubRequest param){
        log.info("【海康取消事件订阅】================开始===="+ JSONObject.toJSONString(param));
        String res = null;
        try {
            // Uses the same EventSubRequest type as eventSub, but calls HKTools.cancelEventSub.
            res = HKTools.cancelEventSub(JSONObject.toJSONString(param));

            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康取消事件订阅");
            return result;
        } catch (Exception e) {
            log.error("【海康取消事件订阅】================失败====："+"\n"+e.getMessage());
            return null;
        }finally {

        }
    }

    /**
     * 创建一卡通下载任务
     * @param param
     * @return
     */
    public  static BaseResponse<TaskAdditionResponse> taskAddition(TaskAdditionRequest param){
        log.info("【海康创建一卡通下载任务】================开始===="+ JSONObject.toJSONString(param));
        String res = null;
        try {
            // The payload is parsed as TaskAdditionResponse, the only typed reply among the task
            // methods that create or fill a task.
            res = HKTools.taskAddition(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<TaskAdditionResponse>> typeReference = new TypeReference<BaseResponse<TaskAdditionResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<TaskAdditionResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康创建一卡通下载任务");
            return result;
        } catch (Exception e) {
            log.error("【海康创建一卡通下载任务】================失败====："+"\n"+e.getMessage());
            return null;
        }finally {

        }
    }

    /**
     * 一卡通任务添加数据
     * @param param
     * @return
     */
    public  static BaseResponse taskDataAddition(TaskDataAdditionRequest param){
        log.info("【海康一卡通任务添加数据】================开始===="+ JSONObject.toJSONString(param));
        String res = null;
        try {
            // The reply is kept raw, and only its code is examined, by logResult.
            res = HKTools.taskDataAddition(JSONObject.toJSONString(param));

            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康一卡通任务添加数据");
            return result;
        } catch (Exception e) {
            log.error("【海康一卡通任务添加数据】================失败====："+"\n"+e.getMessage());
            return null;
        }finally {

        }
    }

    /**
     * 一卡通任务进度查询
     * @param param
     * @return
     */
    public  static BaseResponse<TaskProgressNumResponse> taskProgressNum(TaskProgressRequest param){
        log.info("【海康一卡通任务进度查询】================开始===="+ JSONObject.toJSONString(param));
        String res = null;
        try {
            // taskProgressNum, taskProgress and taskStart all take a TaskProgressRequest but call
            // different HKTools methods. They parse a TaskProgressNumResponse here, a
            // TaskProgressResponse in taskProgress, and a raw response in taskStart.
            res = HKTools.taskProgressNum(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<TaskProgressNumResponse>> typeReference = new TypeReference<BaseResponse<TaskProgressNumResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<TaskProgressNumResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康一卡通任务进度查询");
            return result;
        } catch (Exception e) {
            log.error("【海康一卡通任务进度查询】================失败====："+"\n"+e.getMessage());
            return null;
        }finally {

        }
    }

    /**
     * 一卡通设备通道的人员权限下载详情总数
     * @param param
     * @return
     */
    public  static BaseResponse<TaskProgressResponse> taskProgress(TaskProgressRequest param){
        log.info("【海康一卡通设备通道的人员权限下载详情总数】================开始===="+ JSONObject.toJSONString(param));
        String res = null;
        try {
            // Uses the same request type as taskProgressNum, but calls HKTools.taskProgress and
            // parses a TaskProgressResponse.
            res = HKTools.taskProgress(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<TaskProgressResponse>> typeReference = new TypeReference<BaseResponse<TaskProgressResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<TaskProgressResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康一卡通设备通道的人员权限下载详情总数");
            return result;
        } catch (Exception e) {
            log.error("【海康一卡通设备通道的人员权限下载详情总数】================失败====："+"\n"+e.getMessage());
            return null;
        }finally {

        }
    }

    /**
     * 查询权限条目列表
     * @param param
     * @return
     */
    public  static BaseResponse<AuthItemListResponse> authItemList(AuthItemListRequest param){
        log.info("【海康查询权限条目列表】================开始===="+ JSONObject.toJSONString(param));
        String res = null;
        try {
            // The payload is parsed as AuthItemListResponse. The request is forwarded unchanged.
            res = HKTools.authItemList(JSONObject.toJSONString(param));

            TypeReference<BaseResponse<AuthItemListResponse>> typeReference = new TypeReference<BaseResponse<AuthItemListResponse>>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse<AuthItemListResponse>  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康查询权限条目列表");
            return result;
        } catch (Exception e) {
            log.error("【海康查询权限条目列表】================失败====："+"\n"+e.getMessage());
            return null;
        }finally {

        }
    }

    /**
     * 一卡通任务开始执行
     * @param param
     * @return
     */
    public  static BaseResponse taskStart(TaskProgressRequest param){
        log.info("【海康一卡通任务开始执行】================开始===="+ JSONObject.toJSONString(param));
        String res = null;
        try {
            // Uses a TaskProgressRequest like the progress queries, but the reply is kept raw, so
            // only its code is examined.
            res = HKTools.taskStart(JSONObject.toJSONString(param));

            TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
            };
            // 然后使用这个 TypeReference 来解析 JSON
            BaseResponse  result = JSONObject.parseObject(res, typeReference.getType());
            logResult(result,"海康一卡通任务开始执行");
            return result;
        } catch (Exception e) {
            log.error("【海康一卡通任务开始执行】================失败====："+"\n"+e.getMessage());
            return null;
        }finally {

        }
    }



    /**
     * Writes the outcome line for a parsed response. res must be non-null: a null res throws
     * NullPointerException, and the calling method's catch block turns that into a null return.
     */
    private static void logResult(BaseResponse res, String name) {
        // StringUtils.equals handles nulls without throwing. A reply with a null code therefore
        // does not match a non-null HKConstants.RESPONSE_SUCCEE and is logged as a failure.
        if(StringUtils.equals(res.getCode(),HKConstants.RESPONSE_SUCCEE)){
            // The response is appended by string concatenation, so the detail shown depends on
            // BaseResponse's toString.
            log.info("【"+name+"】================成功===="+"\n"+res);
        }else{
            // A non-success code is only logged, at error level. The response is still returned to
            // the caller unchanged.
            log.error("【"+name+"】================失败====："+"\n"+res);
        }
    }
}
