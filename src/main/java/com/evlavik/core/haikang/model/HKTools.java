/*
 * Wraps each platform API in a static method that sends a JSON body and hands back the reply. Each
 * string wrapper turns an InterfacePath entry into a one-entry path map with getPath and posts the
 * body through ArtemisHttpUtil. It then records request and reply with saveInterfaceLog and
 * returns the reply string unchanged, leaving any success check to the caller. The picture
 * downloads use the image variant instead: they return the body stream only on HTTP 200, throw
 * otherwise, and never log. Every call shares two static values: interfaceLogService, which turns
 * logging on once assigned, and HKConstants.https, which keys the path maps and prefixes the
 * logged URL.
 */
package com.evlavik.core.haikang.model;

import com.evlavik.core.haikang.model.HKConstants.InterfacePath;
import com.evlavik.dao.business.model.InterfaceLog;
import com.evlavik.service.business.InterfaceLogService;
import com.hikvision.artemis.sdk.ArtemisHttpUtil;
import com.hikvision.artemis.sdk.config.ArtemisConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.evlavik.core.haikang.model.HKConstants.ARTEMIS_PATH;
import static com.evlavik.core.haikang.model.HKConstants.https;

/**
 * 调用海康接口
 */
public class HKTools {

    private static final Logger log = LoggerFactory.getLogger(HKTools.class);

    /**
     * This is a standalone probe that opens a plain GET to a fixed address, reads the whole reply
     * and prints it. It bypasses getPath, ArtemisHttpUtil and logging, and any connection or read
     * error propagates out through the throws clause.
     */
    public static void main(String[] args) throws Exception {
        URL realUrl = new URL("https://203.0.113.10/artemis/api/eventService/v1/eventSubscriptionByEventTypes");
        HttpURLConnection con = (HttpURLConnection) realUrl.openConnection();
        con.setRequestMethod("GET");

        //返回信息接收
        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer content = new StringBuffer();
        // readLine strips the line terminators, so the lines are joined with nothing between them
        // and the printed body is a single line.
        while ((inputLine = in.readLine()) != null) {
            content.append(inputLine);
        }
        in.close();

        //断开连接
        con.disconnect();
        // The response is printed only after the reader is closed and the connection dropped; the
        // text is already held in content by then.
        System.out.println( content.toString());

    }

    /**
     * 所有调用接口，保存记录
     */
    public static InterfaceLogService interfaceLogService = null;

    /**
     * Records one request and reply, but only when interfaceLogService has been assigned. While
     * the service is null the remote call still happens and nothing is stored. Each record gets
     * type 0, a deleted flag of 0 and the current time. If create throws, the exception reaches
     * the wrapper's caller after the remote call has already been made, and the reply is lost.
     */
    private static void saveInterfaceLog(String request, String result, Map<String, String> path) {
        if (interfaceLogService != null) {
            InterfaceLog interfaceLog = new InterfaceLog();
            interfaceLog.setType(0);
            interfaceLog.setCreateDate(new Date());
            interfaceLog.setIsdeleted(0);
            interfaceLog.setRequest(request);
            interfaceLog.setRepose(result);
            // This lookup finds the path only if https holds the same value it held when getPath
            // filled the map; if https changes in between, both the name and the URL tail come out
            // null.
            interfaceLog.setName(path.get(https));
            // The URL is plain concatenation: the https value, then ArtemisConfig.host, then the
            // full path such as /artemis/api/resource/v1/org/rootOrg. If https is null, Java
            // string concatenation writes the text "null" at the front.
            interfaceLog.setUrl(https + ArtemisConfig.host + path.get(https));
            interfaceLogService.create(interfaceLog);
        }
    }

    /**
     * Builds the one-entry map that ArtemisHttpUtil takes. The key is the value of https at the
     * time of the call and the value is ARTEMIS_PATH plus apiPath; for example,
     * getPath("/api/pms/v1/image") gives {https: "/artemis/api/pms/v1/image"}.
     */
    private static Map<String, String> getPath(String apiPath) {
        String fullPath = ARTEMIS_PATH + apiPath;
        // The anonymous HashMap subclass fills itself in an instance initializer. Because this is
        // a static method it captures no outer instance, only the effectively final fullPath.
        Map<String, String> path = new HashMap<String, String>(2) {
            {
                put(https, fullPath);
            }
        };
        return path;
    }

    /**
     * 获取根组织
     *
     * @return
     */
    public static String getRootOrg() {

        // This is the only wrapper that takes no body. It sends an empty string, and the log
        // records "" as the request.
        Map<String, String> path = getPath(InterfacePath.rootOrg);

        // The null arguments leave the library's optional parameters unset. The last position is
        // the header map, which only authItemList fills.
        String result = ArtemisHttpUtil.doPostStringArtemis(path, "", null, null, "application/json", null);
        saveInterfaceLog("", result, path);
        return result;
    }

    /**
     * 修改组织
     *
     * @param body
     * @return
     */
    public static String editOrg(String body) {

        // Same flow as getRootOrg. The caller's JSON is sent and logged verbatim, and the reply
        // code is not compared with RESPONSE_SUCCEE here.
        Map<String, String> path = getPath(InterfacePath.editOrg);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 批量添加组织接口
     * @param body
     * @return
     */
    public static String addBatchOrg(String body) {

        // Batch add, batch delete and single edit for organisations go to three separate paths, so
        // each takes the body shape of its own endpoint.
        Map<String, String> path = getPath(InterfacePath.addBatchOrg);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 批量删除组织接口
     * @param body
     * @return
     */
    public static String delOrg(String body) {

        Map<String, String> path = getPath(InterfacePath.delBatchOrg);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 添加用户
     */
    public static String addUser(String body) {

        // Single add goes to the v2 person path while batch add goes to v1; the two body shapes
        // are not interchangeable.
        Map<String, String> path = getPath(InterfacePath.addUser);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 批量添加用户
     *
     * @return
     */
    public static String addBatchUser(String body) {

        Map<String, String> path = getPath(InterfacePath.addBatchUser);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 批量删除用户
     *
     * @param body
     * @return
     */
    public static String delBatchUser(String body) {

        // Deletes go through the same post-and-log flow, so a failed delete comes back only as a
        // non-success code inside the returned string.
        Map<String, String> path = getPath(InterfacePath.delBatchUser);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 修改用户
     *
     * @param body
     * @return
     */
    public static String editUser(String body) {

        Map<String, String> path = getPath(InterfacePath.editUser);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 添加人脸
     *
     * @param body
     * @return
     */
    public static String addFace(String body) {

        // The face add, edit and delete wrappers only forward the body; any picture data must
        // already be encoded inside the JSON the caller builds.
        Map<String, String> path = getPath(InterfacePath.addFace);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 修改人脸
     *
     * @param body
     * @return
     */
    public static String editFace(String body) {

        Map<String, String> path = getPath(InterfacePath.editFace);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 删除人脸
     *
     * @param body
     * @return
     */
    public static String delFace(String body) {

        Map<String, String> path = getPath(InterfacePath.delFace);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 获取停车场列表
     *
     * @param body
     * @return
     */
    public static String parkList(String body) {

        // The list wrappers return the raw reply string, so paging or parsing is left to the
        // caller.
        Map<String, String> path = getPath(InterfacePath.getParkList);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 获取出入口列表
     *
     * @param body
     * @return
     */
    public static String entranceList(String body) {

        Map<String, String> path = getPath(InterfacePath.getEntranceList);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 添加车位
     */
    public static String parkAddition(String body) {

        // The parking space and monthly-rental wrappers follow the same flow, and each has its own
        // path for addition and deletion.
        Map<String, String> path = getPath(InterfacePath.parkAddition);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 删除车位
     */
    public static String parkDeletion(String body) {

        Map<String, String> path = getPath(InterfacePath.parkDeletion);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 创建月租车信息  修改月租金额
     */
    public static String carChargeAddtion(String body) {

        // By its note this single path serves both creating a rental record and changing the
        // rental amount, depending on the body.
        Map<String, String> path = getPath(InterfacePath.carChargeAddtion);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 删除月租车及类型
     */
    public static String carChargeDeletion(String body) {

        Map<String, String> path = getPath(InterfacePath.carChargeDeletion);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }


    /**
     * 下载人脸
     *
     * @param body
     * @return
     */
    public static InputStream getFaceInputStream(String body) throws Exception {

        // This goes through the image variant, which returns the whole HttpResponse instead of a
        // string so the status can be checked and the body streamed.
        Map<String, String> path = getPath(InterfacePath.facePicture);

        HttpResponse resp = ArtemisHttpUtil.doPostStringImgArtemis(path, body, null, null, "application/json", null);
        // Only status 200 yields the stream; any other status throws a fixed message and discards
        // the reply body. The caller owns the returned stream and should close it. Nothing is
        // logged on either branch.
        if (200 == resp.getStatusLine().getStatusCode()) {
            HttpEntity entity = resp.getEntity();
            return entity.getContent();
        } else {
            throw new Exception("人脸下载出错");
        }
    }

    /**
     * 获取访客记录中的图片
     *
     * @param body
     * @return
     */
    public static InputStream getVisitPicture(String body) throws Exception {

        // Same download flow as getFaceInputStream, with its own error message.
        Map<String, String> path = getPath(InterfacePath.visitPicture);

        HttpResponse resp = ArtemisHttpUtil.doPostStringImgArtemis(path, body, null, null, "application/json", null);
        if (200 == resp.getStatusLine().getStatusCode()) {
            HttpEntity entity = resp.getEntity();
            return entity.getContent();
        } else {
            throw new Exception("获取访客记录中的图片下载出错");
        }
    }

    /**
     * 获取门禁事件的图片
     *
     * @param body
     * @return
     */
    public static InputStream getDevicePicture(String body) throws Exception {

        // Same download flow, for the pictures attached to access-control events.
        Map<String, String> path = getPath(InterfacePath.devicePicture);

        HttpResponse resp = ArtemisHttpUtil.doPostStringImgArtemis(path, body, null, null, "application/json", null);
        if (200 == resp.getStatusLine().getStatusCode()) {
            HttpEntity entity = resp.getEntity();
            return entity.getContent();
        } else {
            throw new Exception("获取门禁事件的图片下载出错");
        }
    }

    /**
     * 查询车辆抓拍图片
     *
     * @param body
     * @return
     */
    public static InputStream getCarPicture(String body) throws Exception {

        // Same download flow for captured vehicle images: the stream is returned on 200, and the
        // call throws otherwise.
        Map<String, String> path = getPath(InterfacePath.carPicture);

        HttpResponse resp = ArtemisHttpUtil.doPostStringImgArtemis(path, body, null, null, "application/json", null);
        if (200 == resp.getStatusLine().getStatusCode()) {
            HttpEntity entity = resp.getEntity();
            return entity.getContent();
        } else {
            throw new Exception("查询车辆抓拍图片下载出错");
        }
    }


    /**
     * 获取door门列表
     *
     * @param body
     * @return
     */
    public static String doorSearch(String body) {

        // The door, access device and time-range lookups are plain logged posts that return the
        // reply text.
        Map<String, String> path = getPath(InterfacePath.doorSearch);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 获取门禁点设备列表
     *
     * @param body
     * @return
     */
    public static String acsDeviceList(String body) {

        Map<String, String> path = getPath(InterfacePath.acsDeviceList);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 获取门禁设备列表
     *
     * @param body
     * @return
     */
    public static String acsDeviceTimeRangeList(String body) {

        Map<String, String> path = getPath(InterfacePath.acsDeviceTimeRangeList);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 预约访客
     *
     * @param body
     * @return
     */
    public static String visitAppiontment(String body) {

        // The standard appointment wrapper; visitAppiontmentMDJ below posts to the gate-terminal
        // appointment path instead.
        Map<String, String> path = getPath(InterfacePath.visitAppiontment);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 门岗机模式预约访客
     *
     * @param body
     * @return
     */
    public static String visitAppiontmentMDJ(String body) {

        Map<String, String> path = getPath(InterfacePath.visitAppiontmentMDJ);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 取消预约访客
     *
     * @param body
     * @return
     */
    public static String visitCancel(String body) {

        // Cancelling an appointment and signing a visitor out use separate paths, so each needs
        // the body its own endpoint expects.
        Map<String, String> path = getPath(InterfacePath.visitCancel);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 访客签离
     *
     * @param body
     * @return
     */
    public static String visitOut(String body) {

        Map<String, String> path = getPath(InterfacePath.visitOut);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 查询访客的授权列表
     *
     * @param body
     * @return
     */
    public static String privilegeGroup(String body) {

        // This returns the visitor privilege list as raw text, to be parsed by the caller.
        Map<String, String> path = getPath(InterfacePath.privilegeGroup);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 根据事件类型batch订阅事件
     *
     * @param body
     * @return
     */
    public static String eventSub(String body) {

        // The body carries the event types to subscribe; cancelEventSub takes the matching body to
        // undo them.
        Map<String, String> path = getPath(InterfacePath.eventSub);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 根据事件类型取消订阅事件
     *
     * @param body
     * @return
     */
    public static String cancelEventSub(String body) {

        Map<String, String> path = getPath(InterfacePath.cancelEventSub);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }


    /**
     * 新增下载任务
     *
     * @param body
     * @return
     */
    public static String taskAddition(String body) {

        // This is the first step of the download sequence; the reply is returned unchanged, so the
        // caller must take whatever task identifier it needs from it before adding data.
        Map<String, String> path = getPath(InterfacePath.taskAddition);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 按人员查询下载记录详情
     *
     * @param body
     * @return
     */
    public static String taskProgress(String body) {

        // This queries download records per person, while taskProgressNum queries overall
        // progress; both are plain logged posts.
        Map<String, String> path = getPath(InterfacePath.taskProgress);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 查询下载进度
     *
     * @param body
     * @return
     */
    public static String taskProgressNum(String body) {

        Map<String, String> path = getPath(InterfacePath.taskProgressNum);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 在创建的任务中添加下载数据
     *
     * @param body
     * @return
     */
    public static String taskDataAddition(String body) {

        // This adds data to a task that taskAddition has already created, and it comes before
        // taskStart.
        Map<String, String> path = getPath(InterfacePath.taskDataAddition);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }

    /**
     * 启动创建的下载任务
     *
     * @param body
     * @return
     */
    public static String taskStart(String body) {

        // This starts a task that has been created and filled; progress is then polled with
        // taskProgressNum or taskProgress.
        Map<String, String> path = getPath(InterfacePath.taskStart);

        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
        saveInterfaceLog(body, result, path);
        return result;
    }


    /**
     * 查询权限条目列表
     *
     * @param body
     * @return
     */
    public static String authItemList(String body) {

        Map<String, String> path = getPath(InterfacePath.authItemList);

        // This is the only wrapper that sends a header map; the header is not written to the
        // interface log.
        Map<String, String> header = new HashMap<String, String>();
        // Each call gets a fresh tagId: a random UUID with its four hyphens removed, leaving 32
        // hexadecimal characters.
        header.put("tagId", UUID.randomUUID().toString().replace("-", ""));


        // The header map goes in the last argument position, the one every other wrapper leaves
        // null.
        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", header);
        saveInterfaceLog(body, result, path);
        return result;
    }


}
