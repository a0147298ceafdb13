/*
 * Gathers shared values for the application: setting-key strings for several integrations (HK_,
 * FTP, ERP, OSS, WeChat), Redis key prefixes, MQ tags, integer status codes for visitors,
 * authorization downloads and device or door roles, and a Status enum. It also holds mutable
 * static boolean flags, one per job kind, that all start false. The static helpers convert objects
 * to and from snake_case JSON with Jackson, read a birth date and sex from an ID number, check a
 * plate number, mask a string, and compare or default nullable numbers. No helper keeps state
 * between calls; each builds its own mapper, formatter or pattern.
 */
package com.evlavik.core.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class Constants {

    /**
     * 首字母枚举
     */
    public static final String [] ALL_SPELL_LIST_FIRST = new String[]
            { "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z"};

    /**
     * Plain int constants; THREE and FOUR further down are declared as Integer instead, so they
     * unbox when compared with an int.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;

    /**
     * Setting names in the HK_ group; each value is the same text as its constant's name.
     */
    public static final String HK_PARAM = "HK_PARAM";//海康面板类型
    public static final String HK_HOST = "HK_HOST";//海康域名
    public static final String HK_APPKEY = "HK_APPKEY";//海康appkey
    public static final String HK_APPSECRET = "HK_APPSECRET";//海康appScret
    public static final String HK_HTTPS = "HK_HTTPS";//海康是否启用https
    public static final String HK_PUSH_URL = "HK_PUSH_URL";//海康推送地址
    public static final String HK_ROOTORG_CODE = "HK_ROOTORG_CODE";//海康推送组织编码
    public static final String HK_ROOTORG_NAME = "HK_ROOTORG_NAME";//海康推送组织名称

    /**
     * Setting names for required-field switches; like the HK_ keys, each value repeats its
     * constant's name.
     */
    public static final String  BEVISITED_USER_VALID = "BEVISITED_USER_VALID";
    public static final String SELECT_DOORS_VISIT_REQUIRED = "SELECT_DOORS_VISIT_REQUIRED"; //对应门禁是否必填
    public static final String SELECT_DOORS_LW_REQUIRED = "SELECT_DOORS_LW_REQUIRED"; //对应门禁是否必填
    public static final String PROBLEM_LW_REQUIRED = "PROBLEM_LW_REQUIRED";
    public static final String PROBLEM_VISIT_REQUIRED = "PROBLEM_VISIT_REQUIRED";
    public static final String MDJ_LW_REQUIRED = "MDJ_LW_REQUIRED";
    public static final String MDJ_VISIT_REQUIRED = "MDJ_VISIT_REQUIRED";

    public static final String EDS_PWD = "!@#$%^&QWERTY";

    public static final String ROOT_PATH = "";
    public static final String FILE_DIR = "";
    /**
     * VISIT_CONFIG, LABOR_CONFIG and FTP name setting groups, while the FTP_ keys below name
     * single entries; each value again equals the constant name.
     */
    public static final String VISIT_CONFIG = "VISIT_CONFIG";//访客配置
    public static final String MEMBER_IMG = "MEMBER_IMG";//人员照片存放路径
    public static final String LABOR_CONFIG = "LABOR_CONFIG";
    public static final String VISIT_EVENT_IMG = "VISIT_EVENT_IMG";
    public static final String CAR_EVENT_IMG = "CAR_EVENT_IMG";
    public static final String DEVICE_EVENT_IMG = "DEVICE_EVENT_IMG";
    public static final String FTP = "FTP";
    public static final String FTP_HOST = "FTP_HOST";
    public static final String FTP_PORT = "FTP_PORT";
    public static final String FTP_USERNAME = "FTP_USERNAME";
    public static final String FTP_PWD = "FTP_PWD";
    public static final String FTP_RESOURCE_PATH = "FTP_RESOURCE_PATH";
    //erp配置地址
    public static final String ERP_ORGLIST_URL = "ERP_ORGLIST_URL";
    public static final String ERP_USERLIST_URL = "ERP_USERLIST_URL";
    public static final String ERP_APPROVE_URL = "ERP_APPROVE_URL";
    public static final String ERP_USERSTATUS_RL = "ERP_USERSTATUS_RL";
    public static final String ERP = "ERP";
    public static final Integer THREE = 3;
    public static final Integer FOUR = 4;
    public static final String ORG_USER_ORIGIN = "ORG_USER_ORIGIN";

    /**
     * Job-in-progress flags, all initially false; only DEALING_HK_SYNCDEVICE is volatile, which
     * makes each write to it visible to later reads in other threads.
     */
    public static  boolean DEALING_HK_SYNCPRIVILEGE = false;//标记是否下载权限
    public static volatile boolean DEALING_HK_SYNCDEVICE = false;//标记是否同步设备
    public static  boolean DEALING_HK_SYNCPARK = false;//标记是否同步停车场
    public static  boolean DEALING_HK_IMG = false;//标记是否下载照片
    public static  boolean DEALING_HK_ORG = false;//标记组织
    public static  boolean DEALING_HK_USER = false;//标记人员
    public static  boolean DEALING_HK_VISIT = false;//标记访客
    public static  boolean DEALING_HK_EMPOWER = false;//标记授权
    public static  boolean DEALING_HK_EMPOWER_DETAIL = false;//标记授权人员
    public static  boolean DEALING_HK_EMPOWER_RESULT = false;//标记授权结果
    public static  boolean DEALING_HK_PARKBOOK= false;//标记停车场预定


    public static final String ERP_CONFIG = "ERP_CONFIG";//erp配置地址
    public static final String ERP_ACCESS_KEY = "ERP_ACCESS_KEY";//erp认证
    public static final String ERP_ACCESS_SECRET = "ERP_ACCESS_SECRET";//erp认证

    /*系统常量*/
    public static final String TIMEOUT_FREEZE = "TIMEOUT_FREEZE";
    /**
     * Unlike the keys around it, this value is not its constant's name: it is the shorter text
     * SUCCESS.
     */
    public static final String SUCCESS_STR = "SUCCESS";
    public static final String ACCESS_ID = "ACCESS_ID";
    public static final String BUCKETNAME = "BUCKETNAME";
    public static final String OSS="OSS";
    public static final String ACCESS_KEY = "ACCESS_KEY";
    public static final String ENDPOINT = "ENDPOINT";//阿里云oss
    public static final String RESOURCE_PATH = "RESOURCE_PATH";
    public static final String SYSTEM = "SYSTEM";
    public static final String COFFEE_BEAN_TASK = "COFFEE_BEAN_TASK";
    // 微信配置
    public static final String WX_PLATFORM = "WX_PLATFORM";
    public static final String WX_PLATFORM_ACCESS_TOKEN = "WX_PLATFORM_ACCESS_TOKEN";
    public static final String WX_PLATFORM_APPID = "WX_PLATFORM_APPID";
    public static final String WX_PLATFORM_SECRET = "WX_PLATFORM_SECRET";
    public static final String WX_PLATFORM_AUDIT_VISIT = "WX_PLATFORM_AUDIT_VISIT";
    public static final String WX_PLATFORM_PREFIX = "WX_PLATFORM_PREFIX";

    /*redis key配置*/
    public static interface RedisKeys {
        //erp登陆token
        public static final String ERP_TOKEN = "ERP_TOKEN";
        public static final long EXPIRE_TIME = 7200L;
        /**
         * Each prefix ends in an underscore so an appended code stays separate from it, e.g.
         * ordercode_ plus 42 gives ordercode_42.
         */
        public static final String GOODSORDER_KEY = "ordercode_"; //订单编号生码
        public static final String ACTIVITY_SIGN_KEY = "actcode_"; //活动报名编号生码
        public static final String AFTERSALE_KEY = "salecode_"; //售后编号生码
    }





    /*常用实体类型枚举*/
    public enum Status{
        /**
         * Numbers repeat across groups (0 is ENABLE, LW_FK and OUT), so a value identifies a
         * constant only when the caller already knows which group it belongs to.
         */
        ENABLE(0,"正常"),
        DISABLE(1,"禁用"),
        FREEZE(2,"拉黑/冻结"),
        LW_FK(0,"劳务访客"),
        PT_FK(1,"普通访客"),
        NB_FK(2,"内部人员"),
        OUT(0,"出"),
        IN(1,"进"),
        ;
        private Integer value;
        private String des;

        Status(Integer value, String des){
            this.value =value;
            this.des= des;
        }

        public Integer getValue() {
            return value;
        }

        /**
         * Enum constants are single shared instances, so this setter changes the value every user
         * of the constant sees for the rest of the run; setDes below behaves the same way.
         */
        public void setValue(Integer value) {
            this.value = value;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }


    // 类型
    public static interface memberType{
        //0 劳务访客  1 普通访客 2内部人
        public static final int lw_visitor = 0;
        /**
         * Same numbering as Status.LW_FK, PT_FK and NB_FK, so the two forms can be compared by
         * value.
         */
        public static final int visitor = 1;
        public static final int internal = 2;
    }

    public static interface VisitStatus{
        //访客待审核0 审核中1 审核通过2  审核不通过3 取消审核4 审核通过已下发授权5 下发授权失败6 访客已离场7
        public static final int waitCheck = 0;
        public static final int submitCheck = 1;
        public static final int pass = 2;
        public static final int noPass = 3;
        public static final int cancel = 4;
        public static final int xfSuccess = 5;
        public static final int xfFail = 6;
        public static final int signout = 7;

    }
    /**
     * pass is 2 here as in VisitStatus, but cancel is 3 here and 4 there, so codes from the two
     * interfaces cannot be swapped.
     */
    public static interface EmpowerStatus{
        //待下发0 下载中1 下载成功2 已取消3 下载失败4 已下载5
        public static final int wait = 0;
        public static final int ing = 1;
        public static final int pass = 2;
        public static final int cancel = 3;
        public static final int fail = 4;
        public static final int downloaded = 5;
    }

    /**
     * Same 0, 1, 2 numbering as memberType and DOOR_ROLE_TYPE below.
     */
    public static interface DeviceRoleType{
        //0 劳务 1访客 2内部
        public static final int lw = 0;
        public static final int fk = 1;
        public static final int nb = 2;
    }
    public static interface DOOR_ROLE_TYPE{
        //0 劳务 1访客 2内部
        public static final int lw = 0;
        public static final int fk = 1;
        public static final int nb = 2;
    }

    /**
     * A new mapper per call writes camelCase properties as snake_case and drops nulls, e.g.
     * userName "a" with age null gives {"user_name":"a"}.
     */
    public static String toUnderlineJSONString(Object object) throws JsonProcessingException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return mapper.writeValueAsString(object);
    }

    /**
     * The reverse of the method above: the key user_name fills property userName; under Jackson's
     * defaults a key with no matching property makes readValue throw.
     */
    public static <T> T toSnakeObject(String json, Class<T> clazz) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
        return mapper.readValue(json, clazz);
    }

    /**
     * MQ 配置
     */
    public interface MQ_TAG {
        /**
         * Interface fields are implicitly public static final, so these behave like the other
         * constants.
         */
        String order = "order";
        String activity = "activity";
    }

    public interface MQ_KEY{
        String activity_looknum = "looknum"; //活动浏览数
        String activity_signup = "signup"; //活动报名数
    }

    /**
     * Characters 7 to 14 are read as yyyyMMdd, e.g. 19900307 gives 7 March 1990; an unparsable
     * date is swallowed and null returned, while SimpleDateFormat's default leniency rolls a month
     * of 13 into the next year instead of failing.
     */
    public static java.util.Date getBirthdyByCardNo(String idCard)
    {
        // substring(6,14) needs at least 14 characters, so shorter or null input returns null
        // first.
        if(idCard==null||idCard.length()<14)
        {
            return null;
        }
        String birthdayString= idCard.substring(6,14);
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
        java.util.Date birthday=null;
        try {
            birthday=dateFormat.parse(birthdayString);
        }
        catch(Exception e) {

        }
        return birthday;
    }
    /**
     * The 17th character decides: an odd digit returns 1, an even one 2, e.g. 3 gives 1 and 4
     * gives 2; a non-digit such as X fails parseInt and returns null, as does input under 17
     * characters.
     */
    public static Integer getSexByCardNo(String idCard)
    {
        if(idCard==null||idCard.length()<17)
        {
            return null;
        }
        String sexDigit=idCard.substring(16,17);
        try {
            Integer num=Integer.parseInt(sexDigit);
            return num%2 != 0?1:2;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Accepts exactly seven characters: one listed region character or capital letter, a capital
     * letter, four capitals or digits, then a capital, digit or listed suffix character; ^ and $
     * make find() match the whole string, so AB1234C passes and lowercase or eight-character input
     * fails.
     */
    public static boolean checkCarNo(String carNo){
        String patt = "^[京津沪冀晋辽吉黑苏浙皖闽赣鲁豫鄂湘粤桂琼川黔云渝藏陕陇青宁新闽粤晋琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        //创建一个pattern对象
        Pattern pattern = Pattern.compile(patt);
        //创建一个matcher对象
        Matcher matcher = pattern.matcher(carNo);
        return matcher.find();
    }

    /*获取脱敏字符串*/
    public static String getTuominStr(String s){
        // StringUtils.isEmpty covers both null and "", and both return "".
        if(StringUtils.isEmpty(s)){
            return "";
        }
        int len = s.length();
        // Short input keeps one or two leading characters, e.g. "ab" gives "a****" and "abcde"
        // gives "ab***".
        if(len<=2){
            return s.substring(0,1)+"****";
        }else if(len<=5){
            return s.substring(0,2)+"***";
        }else if(len <= 10){ //固定电话或手机号
            // Six to ten characters keep three at each end, e.g. 12345678 gives 123***678.
            return s.substring(0,3)+"***"+s.substring(len-3,len);
        }else if(len <= 11){ //大陆手机号
            // Eleven characters keep three in front and four at the back, e.g. 13812345678 gives
            // 138****5678; lengths 12 to 15 below follow the same rule.
            return s.substring(0,3)+"****"+s.substring(len-4,len);
        }else if(len <= 15){ //其他电话或特殊电话
            return s.substring(0,3)+"****"+s.substring(len-4,len);
        }else{
            // Over 15 characters keeps five in front and six at the back, so an 18-character
            // string hides 7.
            return s.substring(0,5)+"*******"+s.substring(len-6,len);
        }
    }

    /**
     * Null becomes zero with scale 0; a non-null value is returned unchanged.
     */
    public static BigDecimal formatBigdecimal(BigDecimal num){
        num = num == null ? new BigDecimal(0.0) : num;
        return num;
    }
    public static BigDecimal formatBigdecimal4Float(BigDecimal num){
        num = num == null ? new BigDecimal(0.0) : num;
        // Half-up rounding to four places, e.g. 2.34565 gives 2.3457 and 1.2 gives 1.2000; null
        // gives 0.0000.
        num=num.setScale(4,  BigDecimal.ROUND_HALF_UP);
        return num;
    }

    /**
     * Both null count as equal and a null first argument alone as unequal; otherwise the first
     * argument's equals decides, including when the second is null.
     */
    public static boolean equalsObject(Object ag1,Object ag2){
        if(ag1==null&&ag2==null){
            return true;
        }
        if(ag1 == null){
            return false;
        }
        return ag1.equals(ag2);
    }

    public static boolean equalsInteger(Integer ag1,Integer ag2){
        // formatIntegerNum returns primitive ints, so == compares values rather than boxed
        // objects, e.g. 1000 and 1000 give true; null and 0 also count as equal.
        if(formatIntegerNum(ag1)==formatIntegerNum(ag2)){
            return true;
        }
        return false;
    }

    public static int formatIntegerNum(Integer num){
        return num == null ? 0 : num;
    }
    /**
     * Null becomes 0L; any other value unboxes unchanged.
     */
    public static long formatLongNum(Long num){
        return num == null ? 0 : num;
    }

    /**
     * Decodes the percent-escapes of a sample URL with the platform default charset and prints the
     * result.
     */
    public static void main(String[] args) {
        String t = "https://portal.example/v-index.html#/login?corpId=CORP_ID&agentId=1000000&userCode=&userId=&openId=OPEN_ID&name=%E6%B5%8B%E8%AF%95&headUrl=http%3A%2F%2Fimg.example%2Fhead%2F0";
        System.out.println(URLDecoder.decode(t));
    }

}
