package com.evlavik.core.haikang;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hikvision.artemis.sdk.ArtemisHttpUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 海康 Artemis 接口请求工具
 */
public class HKUtil {

	/**
	 * Shared by every call; each endpoint method logs its request body before sending and the raw
	 * response after, so every request leaves a body line and a result line.
	 */
	private static final Logger logger = LoggerFactory.getLogger(HKUtil.class);
	/**
	 * Prefix joined to every endpoint path below. The log messages spell the full path out as
	 * literal text, so changing this constant changes what is requested but not what is logged.
	 */
	private static final String ARTEMIS_PATH = "/artemis";

	public static void main(String[] args) throws ParseException {

	}
	/**
	 *  /artemis/api/acs/v2/door/events 查询门禁事件
	 * @param page
	 * @param rows
	 * @param start
	 * @param end
	 * @return
	 */
	public static JSONObject loginData(int page, int rows, String start,String end) {
		String apiPath = ARTEMIS_PATH + "/api/acs/v2/door/events";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		// The same start and end strings fill both the event-time and the receive-time range
		// fields, and they are sent unparsed, in whatever text format the caller supplies.
		jsonBody.put("startTime", start);
		jsonBody.put("endTime", end);
		jsonBody.put("receiveStartTime", start);
		jsonBody.put("receiveEndTime", end);
		// page and rows go out as pageNo and pageSize; for page 2 and rows 50 the body carries
		// "pageNo":2 and "pageSize":50.
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		// Sort field and direction are fixed, so results are always requested by eventTime
		// descending and callers cannot change the order.
		jsonBody.put("sort","eventTime");
		jsonBody.put("order","desc");
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/acs/v2/door/events--->body参数：" + body);
		// Calls the SDK directly rather than through sendpost, so a thrown exception reaches the
		// caller instead of becoming a null result.
		String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);// post请求Content-Type请设置为application/json
		logger.info("/artemis/api/acs/v2/door/events--->result参数：" + result);
		// Parses the raw response text into a JSONObject; no result code is checked here, so
		// callers must inspect the returned object themselves.
		return JSONObject.parseObject(result);
	}
	/**
	 *  /artemis/api/visitor/v1/event/turnover/search 查询访客进出事件
	 * @param page
	 * @param rows
	 * @param visitorId
	 * @return
	 */
	public static JSONObject fkData(int page, int rows, String visitorId) {
		String apiPath = ARTEMIS_PATH + "/api/visitor/v1/event/turnover/search";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		// The visitorId argument is sent under the visitorName key, alongside the paging fields.
		jsonBody.put("visitorName", visitorId);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/visitor/v1/event/turnover/search--->body参数：" + body);
		// As in loginData, any exception from the SDK call propagates to the caller.
		String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);// post请求Content-Type请设置为application/json
		logger.info("/artemis/api/visitor/v1/event/turnover/search--->result参数：" + result);
		return JSONObject.parseObject(result);
	}
	/**
	 *  访客访问记录列表
	 * @param page
	 * @param rows
	 * @return
	 */
	public static JSONObject fkList(int page, int rows) {
		String apiPath = ARTEMIS_PATH + "/api/visitor/v2/visiting/records";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/visitor/v2/visiting/records--->body参数：" + body);
		// Goes through sendPost, which adds no error handling, so a failure here still propagates
		// as an exception.
		String result = sendPost(path, body);
		logger.info("/artemis/api/visitor/v2/visiting/records--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * Posts the body as application/json with the other optional SDK arguments left null. Unlike
	 * sendpost further down, it catches nothing, so callers see any exception the SDK throws.
	 */
	private static String sendPost(Map<String, String> path, String body) {
		return ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
	}

	/**
	 *  按事件类型订阅事件
	 * @param code
	 * @param url
	 * @return
	 */
	public static JSONObject event(int code, String url) {
		String apiPath = ARTEMIS_PATH + "/api/eventService/v1/eventSubscriptionByEventTypes";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		// Arrays.asList on one int boxes it into a one-element List<Integer>, which fastjson
		// writes as an array: code 5 gives "eventTypes":[5]. Each call therefore subscribes
		// exactly one event type.
		jsonBody.put("eventTypes", Arrays.asList(code));
		// url is passed through unchecked as the destination the subscription names.
		jsonBody.put("eventDest", url);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/eventService/v1/eventSubscriptionByEventTypes--->body参数：" + body);
		String result = sendPost(path, body);
		logger.info("/artemis/api/eventService/v1/eventSubscriptionByEventTypes--->result参数：" + result);
		return JSONObject.parseObject(result);
	}
	/**
	 * 取消订阅
	 * @param code
	 * @return
	 */
	public static JSONObject eventCancle(int code) {
		String apiPath = ARTEMIS_PATH + "/api/eventService/v1/eventUnSubscriptionByEventTypes";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		// Builds the same one-element array as event, but sends no destination, so the request
		// names only the event type.
		jsonBody.put("eventTypes", Arrays.asList(code));
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/eventService/v1/eventUnSubscriptionByEventTypes--->body参数：" + body);
		String result = sendPost(path, body);
		logger.info("/artemis/api/eventService/v1/eventUnSubscriptionByEventTypes--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 查询订阅的目标地址为当前应用的事件配置
	 * @return
	 */
	public static JSONObject eventQuery() {
		String apiPath = ARTEMIS_PATH + "/api/eventService/v1/eventSubscriptionView";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		// An empty JSONObject serializes to "{}", so this request carries no filter.
		JSONObject jsonBody = new JSONObject();
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/eventService/v1/eventSubscriptionView--->body参数：" + body);
		String result = sendPost(path, body);
		logger.info("/artemis/api/eventService/v1/eventSubscriptionView--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 获取组织列表
	 * @param page
	 * @param rows
	 * @return
	 */
	public static JSONObject orgList(int page, int rows) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/org/orgList";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/org/orgList--->body参数：" + body);
		// Routed through sendpost, so a failed send yields a null result text rather than an
		// exception.
		String result = sendpost(path, body, "0", "获取组织列表", "0");
		logger.info("/artemis/api/resource/v1/org/orgList--->result参数：" + result);
		// Prints the raw response to standard output as well as logging it on the line above.
		System.out.println(result);
		return JSONObject.parseObject(result);
	}

	/**
	 *  添加/api/resource/v1/org/batch/add
	 * @param jsonArray
	 * @return
	 */
	public static JSONObject addOrg(JSONArray jsonArray) {

		String apiPath = ARTEMIS_PATH + "/api/resource/v1/org/batch/add";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};

		// The array becomes the whole body, so the request's top level is a JSON array; each
		// element goes out exactly as the caller built it.
		String body = jsonArray.toJSONString();
		logger.info("/artemis/api/resource/v1/org/batch/add--->body参数：" + body);
		String result = sendpost(path, body, "0", "添加组织", "0");
		logger.info("/artemis/api/resource/v1/org/batch/add--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 修改/artemis/api/resource/v1/org/single/update
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject updateOrg(JSONObject jsonBody) {

		String apiPath = ARTEMIS_PATH + "/api/resource/v1/org/single/update";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		// The caller's object is sent unchanged; this method adds no fields and checks none.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/org/single/update--->body参数：" + body);
		String result = sendpost(path, body, "0", "修改组织", "0");
		logger.info("/artemis/api/resource/v1/org/single/update--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 删除 /artemis/api/resource/v1/org/batch/delete
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject delOrg(JSONObject jsonBody) {

		String apiPath = ARTEMIS_PATH + "/api/resource/v1/org/batch/delete";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		// Whatever identifies the organizations to delete must already be inside jsonBody, because
		// nothing is added here.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/org/batch/delete--->body参数：" + body);
		String result = sendpost(path, body, "0", "删除组织", "0");
		logger.info("/artemis/api/resource/v1/org/batch/delete--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * /artemis/api/resource/v2/acsDevice/search
	 * @param page
	 * @param rows
	 * @return
	 */
	public static JSONObject deviceList(int page, int rows) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v2/acsDevice/search";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		// Only pageNo and pageSize are sent, so the search has no filter beyond paging.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v2/acsDevice/search--->body参数：" + body);
		String result = sendpost(path, body, "0", "获取门禁设备列表", "0");
		logger.info("/artemis/api/resource/v2/acsDevice/search--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 获取门禁点列表
	 * @param page
	 * @param rows
	 * @return
	 */
	public static JSONObject doorList(int page, int rows) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v2/door/search";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		// Same paging-only body as deviceList, posted to the door search endpoint.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v2/door/search--->body参数：" + body);
		String result = sendpost(path, body, "0", "门禁点列表", "0");
		logger.info("/artemis/api/resource/v2/door/search--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * Pages through the camera resource list with pageNo and pageSize. monitoryList posts the same
	 * body shape to the same endpoint.
	 */
	public static JSONObject camerasList(int page, int rows) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/cameras";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/cameras--->body参数：" + body);
		String result = sendpost(path, body, "0", "分页获取监控点资源", "0");
		logger.info("/artemis/api/resource/v1/cameras--->result参数：" + result);

		return JSONObject.parseObject(result);
	}

	/**
	 * Requests preview stream URLs for one camera, with every option supplied by the caller.
	 * monitoryPreview calls the same endpoint with the options left empty.
	 */
	public static JSONObject previewURLs(String code, int streamType, String protocol, Integer transmode,
			String expand, String streamform) {
		String apiPath = ARTEMIS_PATH + "/api/video/v2/cameras/previewURLs";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("cameraIndexCode", code);
		jsonBody.put("streamType", streamType);
		jsonBody.put("protocol", protocol);
		// By default fastjson leaves null values out when serializing, so a null transmode, or any
		// null string argument, drops that key from the body instead of sending null.
		jsonBody.put("transmode", transmode);
		jsonBody.put("expand", expand);
		jsonBody.put("streamform", streamform);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/video/v2/cameras/previewURLs--->body参数：" + body);
		String result = sendpost(path, body, "0", "获取监控点预览流", "0");
		logger.info("/artemis/api/video/v2/cameras/previewURLs--->result参数：" + result);

		return JSONObject.parseObject(result);
	}

	/**
	 * Adds one person from a body the caller builds entirely; like the other sendpost users, a
	 * failed send shows up here only as a printed stack trace.
	 */
	public static JSONObject addPerson(JSONObject jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v2/person/single/add";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};

		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v2/person/single/add--->body参数：" + body);
		String result = sendpost(path, body, "0", "添加人员", "0");
		logger.info("/artemis/api/resource/v2/person/single/add--->result参数：" + result);

		return JSONObject.parseObject(result);
	}

	/**
	 *  批量添加
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject batchSave(JSONArray jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/person/batch/add";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};

		// As in addOrg, the top level of the body is a JSON array, here posted to the batch person
		// endpoint.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/person/batch/add--->body参数：" + body);
		String result = sendpost(path, body, "0", "批量添加人员", "0");
		logger.info("/artemis/api/resource/v1/person/batch/add--->result参数：" + result);

		return JSONObject.parseObject(result);
	}

	/**
	 * 删除人员
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject delPerson(JSONObject jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/person/batch/delete";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};

		// The persons to delete must already be described in jsonBody; the method only serializes
		// and posts it.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/person/batch/delete--->body参数：" + body);
		String result = sendpost(path, body, "0", "删除人员", "0");
		logger.info("/artemis/api/resource/v1/person/batch/delete--->result参数：" + result);

		return JSONObject.parseObject(result);
	}

	/**
	 * 获取人员卡号列表
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject getPersonCard(JSONObject jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/irds/v1/card/advance/cardList";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};

		// The card list filter, including any paging, comes entirely from jsonBody.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/irds/v1/card/advance/cardList--->body参数：" + body);
		String result = sendpost(path, body, "0", "获取人员卡号", "1");
		logger.info("/artemis/api/irds/v1/card/advance/cardList--->result参数：" + result);

		return JSONObject.parseObject(result);
	}

	/**
	 * 获取人员列表
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject getPersonList(JSONObject jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v2/person/advance/personList";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		// Paging and search criteria for the person list come from the caller's object unchanged.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v2/person/advance/personList--->body参数：" + body);
		String result = sendpost(path, body, "0", "获取人员列表", "0");
		logger.info("/artemis/api/resource/v2/person/advance/personList--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 修改人员信息
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject updatePerson(JSONObject jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/person/single/update";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/person/single/update--->body参数：" + body);
		String result = sendpost(path, body, "0", "修改人员信息", "0");
		logger.info("/artemis/api/resource/v1/person/single/update--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 增人脸数据
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject addPersonFace(JSONObject jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/face/single/add";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		// The face data must already be inside jsonBody; this method only serializes and posts it.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/face/single/add--->body参数：" + body);
		String result = sendpost(path, body, "0", "添加人脸数据", "0");
		logger.info("/artemis/api/resource/v1/face/single/add--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 修改人脸数据
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject updatePersonFace(JSONObject jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/face/single/update";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		// Same pass-through as addPersonFace, sent to the update endpoint.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/face/single/update--->body参数：" + body);
		String result = sendpost(path, body, "0", "修改人脸数据", "0");
		logger.info("/artemis/api/resource/v1/face/single/update--->result参数：" + result);

		return JSONObject.parseObject(result);
	}

	/**
	 * 创建下载任务
	 * @param taskType
	 * @return
	 */
	public static JSONObject newTask(String taskType) {
		String apiPath = ARTEMIS_PATH + "/api/acps/v1/authDownload/task/addition";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		// Only taskType is sent. startTask, deleteTask and queryTask each take a taskId string
		// that the caller supplies.
		jsonBody.put("taskType", taskType);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/acps/v1/authDownload/task/addition--->body参数：" + body);
		String result = sendpost(path, body, "0", "创建下载任务", "0");
		logger.info("/artemis/api/acps/v1/authDownload/task/addition--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 *  下载任务添加数据
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject addTaskData(JSONObject jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/acps/v1/authDownload/data/addition";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		// Unlike startTask, deleteTask and queryTask, this method adds no taskId; the caller's
		// body is posted unchanged.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/acps/v1/authDownload/data/addition--->body参数：" + body);
		String result = sendpost(path, body, "0", "下载任务添加数据", "0");
		logger.info("/artemis/api/acps/v1/authDownload/data/addition--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 开始下载任务
	 * @param taskId
	 * @return
	 */
	public static JSONObject startTask(String taskId) {
		String apiPath = ARTEMIS_PATH + "/api/acps/v1/authDownload/task/start";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		// The body holds only taskId; a null taskId is dropped by fastjson's default
		// serialization, which leaves "{}".
		jsonBody.put("taskId", taskId);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/acps/v1/authDownload/task/start--->body参数：" + body);
		String result = sendpost(path, body, "0", "开始下载任务", "0");
		logger.info("/artemis/api/acps/v1/authDownload/task/start--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 删除未开始下载任务
	 * @param taskId
	 * @return
	 */
	public static JSONObject deleteTask(String taskId) {
		String apiPath = ARTEMIS_PATH + "/api/acps/v1/authDownload/task/deletion";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		// Same one-field body as startTask, sent to the deletion endpoint.
		jsonBody.put("taskId", taskId);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/acps/v1/authDownload/task/deletion--->body参数：" + body);
		String result = sendpost(path, body, "0", "删除未开始下载任务", "0");
		logger.info("/artemis/api/acps/v1/authDownload/task/deletion--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * Asks for progress on one task id, posting the same one-field body as startTask and
	 * deleteTask.
	 */
	public static JSONObject queryTask(String taskId) {
		String apiPath = ARTEMIS_PATH + "/api/acps/v1/authDownload/task/progress";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("taskId", taskId);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/acps/v1/authDownload/task/progress--->body参数：" + body);
		String result = sendpost(path, body, "0", "查询下载任务进度", "0");
		logger.info("/artemis/api/acps/v1/authDownload/task/progress--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 查询人员下载结果
	 * @param jsonBody
	 * @return
	 */
	public static JSONObject queryPersonResult(JSONObject jsonBody) {
		String apiPath = ARTEMIS_PATH + "/api/acps/v1/auth_item/list/search";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};

		// Search criteria for the per-person results come from the caller's object unchanged.
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/acps/v1/auth_item/list/search--->body参数：" + body);
		String result = sendpost(path, body, "0", "查询人员下载结果", "0");
		logger.info("/artemis/api/acps/v1/auth_item/list/search--->result参数：" + result);
		return JSONObject.parseObject(result);
	}
	
	/**
	 * Sends the same request as camerasList, to the same endpoint, with the same paging fields.
	 */
	public static JSONObject monitoryList(int page, int rows) {
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/cameras";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/cameras--->body参数：" + body);
		// Starts as null so the log line and parse below still run when no response text is
		// obtained.
		String result = null;
		try {
			result = sendpost(path, body, "0", "分页获取监控点资源", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("/artemis/api/resource/v1/cameras--->result参数：" + result);
		return JSONObject.parseObject(result);
	}
	
	/**
	 * Pages through camera online status, sending pageNo and pageSize only.
	 */
	public static JSONObject monitoryStatus(int page, int rows) {
		String apiPath = ARTEMIS_PATH + "/api/nms/v1/online/camera/get";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/nms/v1/online/camera/get--->body参数：" + body);
		String result= null;
		try {
			result = sendpost(path, body, "0", "分页获取监控点在线状态", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("/artemis/api/nms/v1/online/camera/get--->result参数：" + result);
		return JSONObject.parseObject(result);
	}
	
	/**
	 * Asks for preview URLs of one camera, sending each optional field as an empty string rather
	 * than leaving it out.
	 */
	public static JSONObject monitoryPreview(String cameraIndexCode) {
		String apiPath = ARTEMIS_PATH + "/api/video/v2/cameras/previewURLs";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("cameraIndexCode", cameraIndexCode);
		// fastjson keeps empty strings, unlike nulls, so all six keys appear in the body, for
		// example "streamType":"" next to the camera code.
		jsonBody.put("streamType", "");
		jsonBody.put("protocol", "");
		jsonBody.put("transmode", "");
		jsonBody.put("expand", "");
		jsonBody.put("streamform", "");
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/video/v2/cameras/previewURLs--->body参数：" + body);
		String result= null;
		try {
			result = sendpost(path, body, "0", "获取监控点预览取流URLv2", "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("/artemis/api/video/v2/cameras/previewURLs--->result参数：" + result);
		return JSONObject.parseObject(result);
	}
	
	/**
	 * Requests playback URLs for one camera over a time span given as text, converting both ends
	 * to offset ISO 8601 timestamps before sending.
	 */
	public static JSONObject monitoryBackview(String cameraIndexCode,String beginTime,String endTime) {
		String apiPath = ARTEMIS_PATH + "/api/video/v2/cameras/playbackURLs";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		// beginTime and endTime must use the pattern yyyy-MM-dd HH:mm:ss. A string that does not
		// match gives null after the stack trace is printed, as a failed request does.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// If beginTime fails to parse, endTime is never tried, and the method returns before any
		// request is built.
		Date startDate = null;
		Date endDate = null;
		try {
			// The text is read in the JVM's default time zone, while getISO8601Timestamp writes
			// Shanghai time. The hour sent matches the input only when the default zone is at
			// +08:00; under UTC, 08:00:00 goes out as 16:00:00.000+08:00.
			startDate = sdf.parse(beginTime);
			endDate = sdf.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		jsonBody.put("cameraIndexCode", cameraIndexCode);
		// Optional playback fields go out as empty strings so every key is present; only the
		// camera code and the two times carry values.
		jsonBody.put("recordLocation", "");
		jsonBody.put("protocol", "");
		jsonBody.put("transmode", "");
		jsonBody.put("uuid", "");
		jsonBody.put("expand", "");
		jsonBody.put("streamform", "");
		jsonBody.put("lockType", "");
		// The keys keep the caller's names, but the values are now offset timestamps rather than
		// the input pattern.
		jsonBody.put("beginTime", getISO8601Timestamp(startDate));
		jsonBody.put("endTime", getISO8601Timestamp(endDate));
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/video/v2/cameras/playbackURLs--->body参数：" + body);
		String result= null;
		try {
			result = sendpost(path, body, "0", "获取监控点回放", "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("/artemis/api/video/v2/cameras/playbackURLs--->result参数：" + result);
		return JSONObject.parseObject(result);
	}
	
	/**
	 * Sends a control command for one camera to the ptzs/controlling endpoint; action, command and
	 * speed pass through as strings without checks.
	 */
	public static JSONObject yuntaiOperation(String cameraIndexCode,String action,String command,String speed) {
		String apiPath = ARTEMIS_PATH + "/api/video/v1/ptzs/controlling";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("cameraIndexCode", cameraIndexCode);
		jsonBody.put("action", action);
		jsonBody.put("command", command);
		jsonBody.put("speed", speed);
		// presetIndex is always sent empty, so this method cannot choose a preset number.
		jsonBody.put("presetIndex", "");
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/video/v1/ptzs/controlling--->body参数：" + body);
		String result= null;
		try {
			result = sendpost(path, body, "0", "云台操作", "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("/artemis/api/video/v1/ptzs/controlling--->result参数：" + result);
		return JSONObject.parseObject(result);
	}
	
	/**
	 * Posts the body as application/json and turns any exception from the SDK into a printed stack
	 * trace and a null return, so callers get either the raw response text or null.
	 */
	private static String sendpost(Map<String, String> path, String body, String type, String msg, String flage) {
		// Stays null when the post throws; that null is what gets returned in that case.
		String result= null;
		
		try {
			result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if("0".equals(flage)) {
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获取人员变更事件
	 * @param page
	 * @param rows
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static JSONObject userChange(int page, int rows, String startTime, String endTime) {
		// startTime and endTime go out as the caller's strings, unparsed, unlike monitoryBackview,
		// which converts its times.
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/person/personList/timeRange";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		jsonBody.put("startTime", startTime);
		jsonBody.put("endTime", endTime);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/person/personList/timeRange--->body参数：" + body);
		// Direct SDK call, so exceptions propagate rather than being turned into a null result.
		String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);// post请求Content-Type请设置为application/json
		logger.info("/artemis/api/resource/v1/person/personList/timeRange--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * 根据时间段获取组织变更事件
	 * @param page
	 * @param rows
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static JSONObject orgChange(int page, int rows, String startTime, String endTime) {
		// Same body shape as userChange (paging plus a raw time range), sent to the organization
		// time-range endpoint.
		String apiPath = ARTEMIS_PATH + "/api/resource/v1/org/timeRange";
		Map<String, String> path = new HashMap<String, String>(2) {
			{
				put("https://", apiPath);
			}
		};
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("pageNo", page);
		jsonBody.put("pageSize", rows);
		jsonBody.put("startTime", startTime);
		jsonBody.put("endTime", endTime);
		String body = jsonBody.toJSONString();
		logger.info("/artemis/api/resource/v1/org/timeRange--->body参数：" + body);
		// As in userChange, a failure here throws to the caller instead of returning null.
		String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, "application/json", null);// post请求Content-Type请设置为application/json
		logger.info("/artemis/api/resource/v1/org/timeRange--->result参数：" + result);
		return JSONObject.parseObject(result);
	}

	/**
	 * Formats a Date as an ISO 8601 string with milliseconds and a colon-separated offset, always
	 * in Asia/Shanghai whatever the JVM's default zone is.
	 */
	public static String getISO8601Timestamp(final Date date) {
		// Shanghai wall-clock time with its offset. For example, 2024-01-02 08:00:00 gives
		// "2024-01-02T08:00:00.000+08:00".
		TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
		// A new formatter is built for each call, so no SimpleDateFormat instance, which is not
		// thread-safe, is shared between concurrent callers.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
		df.setTimeZone(tz);

		return df.format(date);
	}
}
