/*
 * Holds the fixed values used to talk to the Artemis platform: marker strings, the success code,
 * enum tables that pair a code with a Chinese label, and the relative API paths. HKTools builds
 * each request path as ARTEMIS_PATH followed by an InterfacePath entry. It stores that path in a
 * map under the current value of the mutable static https, which is null until something assigns
 * it. Every enum keeps its platform code in key and its label in name, and Lombok getters expose
 * both. Code sent to or read from the platform should therefore use getKey rather than ordinal()
 * or name().
 */
package com.evlavik.core.haikang.model;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 海康接口业务常量，枚举类
 */
@Data
public class HKConstants {

    /**
     * The error marker is not matched by a prefix test on the normal one: "HKIMG=" and
     * "HKIMG_ERROR=" differ at the sixth character ('=' versus '_'), so startsWith(IMG_INDEX) is
     * false for the error form.
     */
    public static final String IMG_INDEX = "HKIMG=";      //图片关键字
    public static final String IMG_INDEX_ERROR = "HKIMG_ERROR=";//图片异常关键字
    /**
     * The organisation and user prefixes differ only in their last character (O versus U), so
     * telling them apart needs all three characters.
     */
    public static final String RES_ORG_INDEX = "DMO"; //组织的关键字
    public static final String RES_USER_INDEX = "DMU"; //用户的关键字

    private Logger logger = LoggerFactory.getLogger(HKConstants.class);

    /**
     * The success code is text, so compare it with equals against the code string in a reply
     * rather than as a number.
     */
    public static final String RESPONSE_SUCCEE = "0"; //调用请求成功

    /**
     * 路径集合的键
     */
    public static String https;
    /**
     * HKTools.getPath puts this prefix before every InterfacePath entry; for example, /artemis
     * plus /api/pms/v1/image gives /artemis/api/pms/v1/image.
     */
    public static final String ARTEMIS_PATH = "/artemis";

    @Getter
    public enum Colors {
        /**
         * This is a single constant whose code is 0; the Chinese label is the second argument.
         */
        SYSTEM(0, "系统用户");
        private String name;
        private int key;

        /**
         * The arguments come key first and label second, but the label is stored in name. getName
         * returns the label and getKey the code, and every enum below uses the same layout.
         */
        private Colors(int key, String value) {
            this.name = value;
            this.key = key;
        }
    }

    @Getter
    public enum ReturnCode {
        /**
         * The key is a hexadecimal code held as text, so getKey() returns "0x00072001"; compare it
         * as a string, not as a parsed number.
         */
        PARK_LINE_IN("0x00072001", "资源信息不存在"),
        ;
        private String name;
        private String key;

        private ReturnCode(String key, String value) {
            this.name = value;
            this.key = key;
        }
    }

    @Getter
    public enum TASK_TYPE {
        /**
         * The keys are 1 and 4, not ordinals: FACE.ordinal() is 1 but FACE.getKey() is 4.
         */
        CARD(1, "卡片"),
        FACE(4, "人脸"),
        ;
        private String name;
        private int key;

        private TASK_TYPE(int key, String value) {
            this.name = value;
            this.key = key;
        }
    }

    @Getter
    public enum CARD_TYPE {
        /**
         * The keys run from 1 to 6 in declaration order, one above each ordinal; for example,
         * NORMAL has ordinal 0 and key 1.
         */
        NORMAL(1, "普通卡"),
        XDBB(2, "行动不便人士卡"),
        BLACK(3, "黑名单卡"),
        PATROL(4, "巡更卡"),
        HIJACK(5, "胁迫卡"),
        SUPER(6, "超级卡"),
        ;
        private String name;
        private int key;

        private CARD_TYPE(int key, String value) {
            this.name = value;
            this.key = key;
        }
    }

    @Getter
    public enum OPERA_TYPE {
        /**
         * The keys 0, 1 and 2 happen to equal the ordinals, but getKey is still the value to send.
         */
        ADD(0, "新增"),
        UDPATE(1, "修改"),
        DEL(2, "删除"),
        ;
        private String name;
        private int key;

        private OPERA_TYPE(int key, String value) {
            this.name = value;
            this.key = key;
        }
    }

    /**
     * 证件类型
     */
    @Getter
    public enum CertificateType {
        /**
         * The keys are sparse codes that are not in ascending order (111, 414, 113, ...). To map a
         * code back, scan values() for a matching getKey().
         */
        SHENFENZHENG(111, "身份证"),
        HUZHAO(414, "护照"),
        HUKOUBEN(113, "户口簿"),
        JIASHIZHENG(335, "驾驶证"),
        GONGXUOZHENG(131, "工作证"),
        XUESHENGZHENG(133, "学生证"),
        QITA(990, "其他"),
        ;
        private String name;
        private int key;

        private CertificateType(int key, String value) {
            this.name = value;
            this.key = key;
        }
    }

    /**
     * 事件类型
     */
    @Getter
    public enum EventTypes {
        /**
         * The event codes are large ints; 1392513025 still fits, because int tops out at
         * 2147483647.
         */
        PARK_LINE_IN(771760130, "入场压线事件"),
        PARK_PASS_IN(771760131, "入场放行事件"),
        PARK_LINE_OUT(771760133, "出场压线事件"),
        PARK_PASS_OUT(771760134, "出场放行事件"),
        VISIT_SIGN_IN(1392513025, "访客登记"),
        VISIT_SIGN_OUT(1392513026, "访客签离"),
        DOOR_FACE_AUTH_FAIL(197163, "人脸认证失败"),
        DOOR_FACE_AUTH_SUCCESS(196893, "人脸认证通过"),
        ;
        private String name;
        private int key;

        private EventTypes(int key, String value) {
            this.name = value;
            this.key = key;
        }
    }

    @Getter
    public enum CardStatus {
        /**
         * Keys repeat inside this enum: ENABLE and IC are both 1, REFUNDCARD and CPU are both 2,
         * and LOSS and YJLCARD are both 3. A lookup by key alone therefore returns whichever
         * constant it checks first.
         */
        DISABLE(0, "禁用"),
        ENABLE(1, "启用"),
        REFUNDCARD(2, "退卡"),
        LOSS(3, "挂失"),
        IC(1, "IC卡"),
        CPU(2, "CPU卡"),
        YJLCARD(3, "远距离卡"),
        MCARD(4, "M卡"),
        ;
        private String name;
        private int key;

        private CardStatus(int key, String value) {
            this.name = value;
            this.key = key;
        }
    }

    /**
     * 接口路径
     */
    public interface InterfacePath {
        //    获取根组织
        public static String rootOrg = "/api/resource/v1/org/rootOrg";
        /**
         * Interface fields are implicitly public, static and final, so these paths are constants.
         * Each is relative and only becomes a request path once getPath puts ARTEMIS_PATH in front
         * of it.
         */
        public static String addBatchOrg = "/api/resource/v1/org/batch/add";
        public static String delBatchOrg = "/api/resource/v1/org/batch/delete";
        public static String editOrg = "/api/resource/v1/org/single/update";

        /**
         * Single-person add uses a v2 path while the batch add, update and delete person paths are
         * v1, so the version is fixed per endpoint.
         */
        public static String addUser = "/api/resource/v2/person/single/add";
        public static String addBatchUser = "/api/resource/v1/person/batch/add";
        public static String editUser = "/api/resource/v1/person/single/update";
        public static String delBatchUser = "/api/resource/v1/person/batch/delete";
        public static String addFace = "/api/resource/v1/face/single/add";    //添加人脸
        public static String editFace = "/api/resource/v1/face/single/update";    //修改人脸
        public static String delFace = "/api/resource/v1/face/single/delete";    //删除人脸
        public static String acsDeviceList = "/api/resource/v2/acsDevice/search";
        public static String acsDeviceTimeRangeList = "/api/resource/v1/acsDevice/timeRange";
        public static String parkAddition = "/api/pms/v2/parkingSpace/reservations/addition";//添加车位
        public static String parkDeletion = "/api/pms/v1/parkingSpace/reservations/deletion";//删除车位
        public static String carChargeAddtion = "/api/pms/v1/car/charge";//创建月租车信息
        public static String carChargeDeletion = "/api/pms/v1/car/charge/deletion";//删除月租车及类型
        public static String getParkList = "/api/resource/v1/park/parkList";//获取车场列表

        public static String getEntranceList = "/api/resource/v1/entrance/entranceList";//获取出入口列表

        /**
         * There are two appointment paths: the standard one, and the one for the gate-terminal
         * mode named in its note; HKTools has a separate wrapper for each.
         */
        public static String visitAppiontment = "/api/visitor/v2/appointment"; //预约访客
        public static String visitAppiontmentMDJ = "/api/visitor/v1/appointment/registration"; //门岗机模式预约访客
        public static String visitCancel = "/api/visitor/v1/appointment/cancel";             //取消预约访客
        public static String visitOut = "/api/visitor/v1/visitor/out";   //访客签离
        public static String facePicture = "/api/resource/v1/person/picture";   //下载人脸
        public static String privilegeGroup = "/api/visitor/v1/privilege/group";           //查询访客授权列表

        /**
         * The subscribe and cancel paths are a pair, reached through HKTools.eventSub and
         * HKTools.cancelEventSub.
         */
        public static String eventSub = "/api/eventService/v1/eventSubscriptionByEventTypes";   //设置海康事件订阅
        public static String doorSearch = "/api/resource/v2/door/search";
        public static String cancelEventSub = "/api/eventService/v1/eventUnSubscriptionByEventTypes";//取消事件订阅
        public static String visitPicture = "/api/visitor/v1/record/pictures"; //下载访客记录中的图片
        public static String devicePicture = "/api/acs/v1/event/pictures"; //下载事件中的图片
        public static String carPicture = "/api/pms/v1/image"; //查询车辆抓拍图片



        /**
         * Going by their notes, these paths form a sequence: create a task, add data to it, start
         * it, then poll progress either as a count or per person.
         */
        public static String taskAddition = "/api/acps/v1/authDownload/task/addition"; //新增下载任务
        public static String taskDataAddition = "/api/acps/v1/authDownload/data/addition"; //新增下载任务数据
        public static String taskStart = "/api/acps/v1/authDownload/task/start"; //启动下载任务
        public static String taskProgressNum = "/api/acps/v1/authDownload/task/progress"; //查询下载进度
        public static String taskProgress = "/api/acps/v2/download_record/person/detail/search"; //按人员查询下载记录详情
        public static String authItemList = "/api/acps/v1/auth_item/list/search"; //查询权限条目列表


    }

}
