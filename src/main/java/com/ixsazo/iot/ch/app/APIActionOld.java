/*
 * Builds and sends requests to one fixed remote service. Each static method joins the host string,
 * an action path ending in '?', and 'method=' plus an operation name, then hands that URL, a
 * parameter map and the caller's BaseCallback to an OkHttpHelper. Methods that take a Context
 * first read a session id from the private SharedPreferences file APP_DATA_KEY under the sessName
 * key. Most copy it into the caller's map as 'token'; three put it in a separate map under
 * 'JSESSIONID'. Many methods first check that certain keys are present and return without calling
 * the helper when a check fails. The class keeps no state of its own.
 */
package com.ixsazo.iot.ch.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.okhttp.OkHttpHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class APIActionOld {
    private static final String TAG = "APIActionOld";

    /**
     * Action path for the login endpoint. It ends in '?' so that "method=" and a name can follow
     * directly. Login, register, send code, logout, the session check (submitChanel) and toNewPlat
     * all send their requests here.
     */
    public static final String ACTION_USER_LOGIN_URL = "/apiLoginAction.do?";

    /**
     * Action path for the user endpoint. Each METHOD_USER_* constant below is the operation name
     * placed after "method=" on this path or on the login path, depending on the calling method.
     */
    public static final String ACTION_USER_URL = "/apiUserAction.do?";
    public static final String METHOD_USER_LOGIN = "login";
    public static final String METHOD_USER_REGISTER_NEW = "registerNew";
    public static final String METHOD_USER_FIND_PASSWORD = "newPassword";
    public static final String METHOD_USER_UPDATE_PASSWORD = "updatePasswword";
    public static final String METHOD_USER_GET = "get";
    public static final String METHOD_USER_SENDCODE = "sendCode";
    public static final String METHOD_USER_LOGOUT = "logout";
    public static final String METHOD_USER_SET_TIMEZONE = "updateUser";
    public static final String METHOD_USER_CHECK_SESSION = "checkSession";
    public static final String METHOD_USER_SET_TEMP_UNIT = "setTempUnit";
    public static final String METHOD_USER_ADD_USER = "addUser";
    public static final String METHOD_USER_DELETE_USER = "deleteUser";
    public static final String METHOD_USER_GET_ALL_SUBUSERS = "getAllSubusers";
    public static final String METHOD_USER_ASSIGN_DEVICE = "distributionDevice";
    public static final String METHOD_USER_GET_WALLET = "getMyWallet";
    public static final String METHOD_USER_TO_NEW_PLATFORM_LOGIN = "toNewPlat";

    /**
     * Action path for the device endpoint. The METHOD_DEVICE_* names that follow are placed after
     * it, except that some are reused on other paths.
     */
    public static final String ACTION_DEVICE_URL = "/apiDeviceAction.do?";
    public static final String METHOD_DEVICE_ADD = "add";
    public static final String METHOD_DEVICE_GET = "get";
    public static final String METHOD_DEVICE_UPDATE = "update";
    public static final String METHOD_DEVICE_DELETE = "delete";
    public static final String METHOD_DEVICE_GET_GUID = "getGuidByHardid";
    public static final String METHOD_DEVICE_CHECK_REGION = "checkRegion";
    public static final String METHOD_DEVICE_SET_TIMEZONE = "saveTimeZone";
    /**
     * The value "getList" is also placed after the device-data, alarm and alarm-type paths, by
     * getDeviceDataList, getAlarmList and getAlarmTypeList. The action path, not this name,
     * decides which list the request targets.
     */
    public static final String METHOD_DEVICE_GETLIST = "getList";
    public static final String METHOD_DEVICE_ADD_RECORDER = "addRecorder";
    public static final String METHOD_DEVICE_ADD_RECORDER_DATA = "addRecorderData";

    /**
     * Action path for device parameter lookups, shared by the group, by-type, list and
     * cold-storage calls.
     */
    public static final String ACTION_DEVICE_PARAM_URL = "/apiDeviceParamAction.do?";
    public static final String METHOD_DEVICE_GROUP_PARAM = "getDeviceTypeGroupParamList";
    public static final String METHOD_DEVICE_PARAM_BY_TYPE = "getDeviceTypeParamList";                             //根據設備類型，獲取設備配置項
    /**
     * Holds the same string as METHOD_DEVICE_GETLIST and METHOD_PROJECT_GETLIST. Only the action
     * path it is paired with tells these requests apart.
     */
    public static final String METHOD_DEVICE_PARAM_GETLIST = "getList";                            //根據設備guid和type，獲取設備設定的參数配置
    public static final String METHOD_DEVICE_COLDSTORAGE_PARAM = "getColdStorageParam";
    public static final String METHOD_DEVICE_COLDSTORAGE_PARAM_EN = "getENColdStorageParam";
    public static final String METHOD_DEVICE_COLDSTORAGE_TH_PARAM_EN = "getENTHColdStorageParam";


    /**
     * Action path used only by setDeviceParam, together with METHOD_DEVICE_SET_PARAM.
     */
    public static final String ACTION_DEVICE_CONFIG_URL = "/apiDeviceCfgAction.do?";
    public static final String METHOD_DEVICE_SET_PARAM = "setParam";


    /**
     * Action path shared by the data, track and chart list calls. addRecordData also uses it,
     * together with METHOD_DEVICE_ADD_RECORDER_DATA from the device group above.
     */
    public static final String ACTION_DEVICE_DATA_URL = "/apiDeviceDataAction.do?";
    public static final String METHOD_DEVICE_GET_TRACK_DATA = "getList4Track";
    public static final String METHOD_DEVICE_GET_CHART_DATA = "getListForChart";  //图表页获取数据

    public static final String ACTION_ALARM_URL = "/apiAlarmAction.do?";
    public static final String METHOD_DEAL_ALARM = "dealAlarm";

    public static final String ACTION_ABOUT_URL = "/apiAboutAction.do?";
    public static final String METHOD_ABOUT_GET_APP_VERSION = "getAppVersion";

    public static final String ACTION_ALARM_PUSH_CONFIG_URL = "/apiAlarmPushConfigAction.do?";
    public static final String METHOD_PUSH_CONFIG_SAVE = "save";
    public static final String METHOD_PUSH_CONFIG_GET = "getPushConfigInfo";

    /**
     * Action path with no method constant of its own. getAlarmTypeList pairs it with
     * METHOD_DEVICE_GETLIST.
     */
    public static final String ACTION_GET_ALARM_TYPE_LIST = "/apiAlarmClassifyAction.do?";

    public static final String ACTION_PROJECT_URL = "/apiProjectAction.do?";
    public static final String METHOD_PROJECT_GETLIST = "getList";

    public static final String ACTION_GET_ADV_LIST = "/apiAdvertiseAction.do?";
    public static final String METHOD_GET_ADV = "getAdvertiseInfo";

    public static final String ACTION_SERVICE_URL = "/apiDeviceServiceFeeAction.do?";
    public static final String METHOD_SERVICE_GETFEELIST = "getServiceFeeList";
    public static final String METHOD_SERVICE_GETFEELIST_NEW = "getServiceFeeListNew";
    public static final String METHOD_SERVICE_MORE_YEAR_DISCOUNT = "getMoreYearDiscount";

    public static final String ACTION_RECHARGE_CH_URL = "/apiWechatPayOrderAction.do?";//充值，国内
    public static final String METHOD_RECHARGE_CH_MORE = "createMoreOrder";
    public static final String METHOD_RECHARGE_CH_SYSTEM_SERVICE = "createSystemServiceOrder"; //系统服务

    public static final String ACTION_RECHARGE_EN_URL = "/apiAbroadPayOrderAction.do?";//充值，国外
    public static final String METHOD_RECHARGE_EN = "createOrder";

    public static final String ACTION_HISTORY_ORDER_URL = "/apiPayOrderHistoryAction.do?";
    public static final String METHOD_GET_ORDER_LIST = "getPayOrderList";  //获取订单历史记录

    public static final String ACTION_SMS_URL = "/apiSmsAction.do?";

    public static final String ACTION_INFORMATION_URL = "/apiInformationAction.do?";
    public static final String METHOD_INFORMATION_GET_INFO = "getInfo";

    public static final String ACTION_DEVICE_PRIZE_URL = "/apiDevicePrizeAction.do?";  //抽奖
    public static final String METHOD_GET_LOTTERY = "getLottery";

    public static final String ACTION_DEVICE_PRIZE_ADDRESS_URL = "/apiDevicePrizeAddressAction.do?";
    public static final String METHOD_GET_PRIZE_ADDRESS = "getPrizeAddress";
    public static final String METHOD_POST_UPDATE_PRIZE_ADDRESS = "updatePrizeAddress";
    public static final String METHOD_POST_ADD_PRIZE_ADDRESS = "addPrizeAddress";

    public static final String ACTION_DEVICE_PRIZE_RECORD_URL = "/apiDevicePrizeRecordAction.do?";
    public static final String METHOD_GET_PRIZE_STATUS = "getPrizeStatus";
    public static final String METHOD_GET_TOP_LOTTERY_LIST = "getTopLotteryList";
    public static final String METHOD_GET_MY_LOTTERY_LIST = "getMyLotteryList";
    public static final String METHOD_GET_LOTTERY_COUNT_LIST = "getUserLotteryCount";

    public static final String ACTION_INVOICE_URL = "/apiInvoiceAction.do?";
    public static final String METHOD_APPLY_INVOICE = "applyInvoice";
    public static final String METHOD_GET_THREE_INVOICE = "getThreeInvoice";

    /**
     * Key under which the session id is read from the APP_DATA_KEY preferences file.
     * getEnTHColdStorageDetail also uses it as the key of the extra map it passes to the helper.
     */
    public static final String sessName = "JSESSIONID";

    /**
     * Requires the keys "username" and "password". The checks use containsKey only, so a key
     * mapped to null or to an empty string still passes. No token is added, and the three-argument
     * post is used, so no extra map reaches the helper. If param is null or a key is missing, the
     * method returns without calling the helper, and the callback is never passed on.
     */
    public static void userActionLogin(final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){
        int validate = 0;
        // The do/while(false) block runs exactly once. Each failed check breaks out before
        // validate is set to 1, so validate equals 1 only when every check passed. For example, a
        // map holding only "username" breaks at the password check, and validate stays 0.
        do{
            // The null test comes first in the || expression, so containsKey is never called on a
            // null map.
            if ((param == null)||(param.containsKey("username") == false)) {
                break;
            }
            if(param.containsKey("password") == false){
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {
            // The URL is built as host + "/apiLoginAction.do?" + "method=" + "login", which ends
            // in the path "/apiLoginAction.do?method=login". The trailing '?' in the action
            // constant is what lets "method=" begin the query.
            String url = "http://www.iot-cloud.example" + ACTION_USER_LOGIN_URL + "method=" + METHOD_USER_LOGIN;
            helper.post(url, param, callback);
        }
    }

    /**
     * Requires the keys "username", "authcode" and "password", checked in that order. The first
     * missing key stops the checks, and nothing is sent.
     */
    public static void userActionRegister(final OkHttpHelper helper, Map<String, String> param,BaseCallback<String> callback){


        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("username") == false)) {
                break;
            }
            if(param.containsKey("authcode") == false){
                break;
            }
            if(param.containsKey("password") == false){
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1){
            // Registration is sent to the login action path, not the user path, and carries no
            // session token.
            String url = "http://www.iot-cloud.example"+ACTION_USER_LOGIN_URL+"method="+METHOD_USER_REGISTER_NEW ;
            helper.post(url, param,callback);
        }
    }

    /**
     * Requires "username", "authcode" and "newpassword"; the key is "newpassword", not "password".
     * Unlike the other calls to the user action path, this one adds no token and uses the
     * three-argument post.
     */
    public static void userActionFindPassword(final OkHttpHelper helper, Map<String, String> param,BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("username") == false)) {
                break;
            }
            if(param.containsKey("authcode") == false){
                break;
            }
            if(param.containsKey("newpassword") == false){
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1){
            String url = "http://www.iot-cloud.example"+ACTION_USER_URL+"method="+METHOD_USER_FIND_PASSWORD ;
            helper.post(url, param,callback);
        }
    }

    /**
     * Requires "username". After the check passes, the stored session id is written into the
     * caller's own map as "token". The map must therefore be mutable, any "token" entry the caller
     * put in is overwritten, and the caller still sees the added entry after the call returns.
     */
    public static void userActionGet(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("username") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1){
            // MODE_PRIVATE opens the app-private preferences file APP_DATA_KEY. getString returns
            // the empty-string default when nothing is stored under sessName.
            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token", sessId);
            String url = "http://www.iot-cloud.example"+ACTION_USER_URL+"method="+METHOD_USER_GET;
            // The four-argument get receives a new, empty map in the third position. The session
            // id travels inside param as "token", not in that map.
            helper.get(url,param, new HashMap<String, String>(),callback);
        }

    }

    /**
     * Requires "username", "password" and "newpassword". The repeated null tests change nothing,
     * because the first one already breaks out on a null map.
     */
    public static void userActionUpdatePassword(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("username") == false)) {
                break;
            }
            if ((param == null) || (param.containsKey("password") == false)) {
                break;
            }
            if ((param == null) || (param.containsKey("newpassword") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1){
            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token", sessId);
            // The operation name is taken from METHOD_USER_UPDATE_PASSWORD exactly as spelled
            // there. Changing that constant changes the name the server receives.
            String url = "http://www.iot-cloud.example"+ACTION_USER_URL+"method="+METHOD_USER_UPDATE_PASSWORD;
            // Uses the four-argument post with an empty extra map, unlike the session-free calls,
            // which use the three-argument form.
            helper.post(url,param, new HashMap<String, String>(), callback);
        }

    }

    /**
     * Requires "username". It uses the three-argument get on the login action path and adds no
     * token, so only the caller's keys reach the helper.
     */
    public static void userActionSendCode(final OkHttpHelper helper, Map<String, String> param,BaseCallback<String> callback){

        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("username") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1){
            String url = "http://www.iot-cloud.example"+ACTION_USER_LOGIN_URL+"method="+METHOD_USER_SENDCODE ;
            helper.get(url,param, callback);
        }

    }

    /**
     * Same shape as userActionSendCode: "username" is required, no token is added, and the
     * three-argument get goes to the login action path with METHOD_USER_LOGOUT.
     */
    public static void userActionLogOut(final OkHttpHelper helper, Map<String, String> param,BaseCallback<String> callback){

        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("username") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1){
            String url = "http://www.iot-cloud.example"+ACTION_USER_LOGIN_URL+"method="+METHOD_USER_LOGOUT ;
            helper.get(url,param, callback);
        }

    }

    /**
     * Requires "username", then adds the stored session id as "token" and posts to the
     * checkSession operation on the login action path. This is the only login-path call here that
     * attaches a token.
     */
    public static void submitChanel(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("username") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {
            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");

            param.put("token",sessId);

            String url = "http://www.iot-cloud.example" + ACTION_USER_LOGIN_URL + "method=" + METHOD_USER_CHECK_SESSION;

            helper.post(url, param, new HashMap<String, String>(), callback);
        }
    }

    /**
     * Requires the key "timezonecity". The request goes to the user path's "updateUser" operation
     * via post, with the token added to the caller's map.
     */
    public static void setTimezone(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("timezonecity") == false)) {
                break;
            }

            validate = 1;
        }while (false);
        if(validate == 1) {

            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_USER_URL + "method=" + METHOD_USER_SET_TIMEZONE;
            helper.post(url, param,new HashMap<String, String>(), callback);
        }
    }

    /**
     * The required key is the dotted name "user.temperatureUnit", checked literally; a plain
     * "temperatureUnit" key fails the check. Sent through the four-argument get with the token
     * added.
     */
    public static void setTempUnit(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("user.temperatureUnit") == false)) {
                break;
            }

            validate = 1;
        }while (false);
        if(validate == 1) {

            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_USER_URL + "method=" + METHOD_USER_SET_TEMP_UNIT;
            helper.get(url, param,new HashMap<String, String>(), callback);
        }
    }

    /**
     * No key checks. A null param throws NullPointerException at param.put, before any request is
     * built. The same holds for every later method that writes "token" without a validation block.
     */
    public static void addUser(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);
        String url = "http://www.iot-cloud.example" + ACTION_USER_URL + "method=" + METHOD_USER_ADD_USER;
        helper.post(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Same pattern as addUser: the token is added to the caller's map and the request is posted to
     * the user path with the deleteUser operation.
     */
    public static void deleteUser(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){


        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);
        String url = "http://www.iot-cloud.example" + ACTION_USER_URL + "method=" + METHOD_USER_DELETE_USER;
        helper.post(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Adds the token and sends a get for the sub-user list. The caller's map is passed through
     * without any key checks.
     */
    public static void getAllSubusers(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){


        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);
        String url = "http://www.iot-cloud.example" + ACTION_USER_URL + "method=" + METHOD_USER_GET_ALL_SUBUSERS;
        helper.get(url, param,new HashMap<String, String>(), callback);
    }

    /**
     * Posts the caller's map, plus the token, to the user path with the distributionDevice
     * operation; no keys are required.
     */
    public static void assignDevice(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);
        String url = "http://www.iot-cloud.example" + ACTION_USER_URL + "method=" + METHOD_USER_ASSIGN_DEVICE;
        helper.post(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Even though this call targets the about action path, it still reads the session id and
     * attaches it as "token".
     */
    public static void getAppVersion(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);
        String url = "http://www.iot-cloud.example" + ACTION_ABOUT_URL + "method=" + METHOD_ABOUT_GET_APP_VERSION;
        helper.get(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Requires "hardid" and "type". When both are present, the token is added and the map is
     * posted to the device path's getGuidByHardid operation.
     */
    public static void getGuidByHardId(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("hardid") == false)) {
                break;
            }
            if((param == null)||(param.containsKey("type") == false)){
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {

            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_URL + "method=" + METHOD_DEVICE_GET_GUID;
            helper.post(url, param,new HashMap<String, String>(), callback);
        }
    }

    /**
     * Sends a get for the device path's checkRegion operation with no key checks. The caller's
     * map, plus the token, is passed as is.
     */
    public static void checkDevice(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);
        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_URL + "method=" + METHOD_DEVICE_CHECK_REGION;
        helper.get(url, param,new HashMap<String, String>(), callback);
    }

    /**
     * Requires "device.guid" and "device.name", both dotted keys checked literally. Failing either
     * check skips the request.
     */
    public static void addDevice(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("device.guid") == false)) {
                break;
            }
            if((param == null)||(param.containsKey("device.name") == false)){
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {

            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_URL + "method=" + METHOD_DEVICE_ADD;
            helper.post(url, param,new HashMap<String, String>(), callback);
        }
    }

    /**
     * Requires only "device.name". Unlike addDevice, no "device.guid" is checked. The operation is
     * addRecorder on the device path.
     */
    public static void addRecordDevice(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("device.name") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {

            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_URL + "method=" + METHOD_DEVICE_ADD_RECORDER;
            helper.post(url, param,new HashMap<String, String>(), callback);
        }
    }

    /**
     * Uploads one file for the device identified by idHard. Unlike the other methods, its query
     * values are written into the URL string itself, and no caller map is involved.
     */
    public static void addRecordData(final Context context, final OkHttpHelper helper,String idHard, File file, BaseCallback<String> callback){
        // This local map only carries the session id into the URL string below. It is never passed
        // to the helper.
        Map<String,String> param = new HashMap<>();
        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);
        Map<String,String> hh = new HashMap<>();
        // The query is extended by hand. For example, idHard "R7" and a stored id S give the path
        // "/apiDeviceDataAction.do?method=addRecorderData&device.hardid=R7&token=S". Both values
        // are inserted exactly as given.
        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_DATA_URL + "method=" + METHOD_DEVICE_ADD_RECORDER_DATA+"&device.hardid="+idHard+"&token="+param.get("token");
        // The five-argument post receives the part name "records", the file and the empty map hh.
        // The device id and token reach the helper only through the URL.
        helper.post(url, "records",file,hh,callback);

    }

    /**
     * Requires "device.id" and "device.name". Although this is an update, it is sent through
     * helper.get like most device calls here.
     */
    public static void updateDevice(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("device.id") == false)) {
                break;
            }
            if((param == null)||(param.containsKey("device.name") == false)){
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {

            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_URL + "method=" + METHOD_DEVICE_UPDATE;
            helper.get(url,param,new HashMap<String, String>(), callback);

        }

    }

    /**
     * Neither checks nor modifies param, and a null param is handed to the helper unchanged. The
     * session id goes into the extra map under "JSESSIONID" instead of being added as "token".
     */
    public static void setDeviceTimezone(final Context context, final OkHttpHelper helper, Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        Map<String, String> headers = new HashMap<>();
        // The literal "JSESSIONID" matches the current value of sessName but is a separate string.
        // Renaming sessName would change the preferences key without changing this map key.
        headers.put("JSESSIONID",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_URL + "method=" + METHOD_DEVICE_SET_TIMEZONE;
        helper.post(url, param, headers,callback);

    }

    /**
     * Requires "device.id". When it is present, the token is added and a get is sent with the
     * delete operation.
     */
    public static void deleteDevice(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("device.id") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {

            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_URL + "method=" + METHOD_DEVICE_DELETE;
            helper.get(url,param,new HashMap<String, String>(), callback);
        }
    }

    /**
     * No key checks. Sends a get with "getList" on the device action path.
     */
    public static void getDeviceList(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);
        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_URL + "method=" + METHOD_DEVICE_GETLIST;
        helper.get(url,param,new HashMap<String, String>(), callback);

    }

    /**
     * Same as getDeviceList except for the operation name, "get".
     */
    public static void getDevice(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");

        param.put("token",sessId);
        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_URL + "method=" + METHOD_DEVICE_GET;
        helper.get(url,param,new HashMap<String, String>(), callback);
    }

    /**
     * Requires "deviceType". When it is present, the token is added and the group parameter list
     * is requested from the device parameter path.
     */
    public static void getGroupParam(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("deviceType") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {
            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PARAM_URL + "method=" + METHOD_DEVICE_GROUP_PARAM;
            helper.get(url, param,new HashMap<String, String>(), callback);
        }
    }

    /**
     * Same check and call shape as getGroupParam. Only the operation name differs:
     * getDeviceTypeParamList.
     */
    public static void getDeviceParamListByType(final Context context, final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("deviceType") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {
            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PARAM_URL + "method=" + METHOD_DEVICE_PARAM_BY_TYPE;
            helper.get(url, param,new HashMap<String, String>(), callback);
        }
    }

    /**
     * Requires "deviceGuid", "deviceSubuid" and "deviceType". All three must be present before the
     * token is added and the get is sent.
     */
    public static void getDeviceParamList(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("deviceGuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceSubuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceType") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {
            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PARAM_URL + "method=" + METHOD_DEVICE_PARAM_GETLIST;
            helper.get(url, param, new HashMap<String,String>(),callback);

        }
    }

    /**
     * Same three key checks as getDeviceParamList; the operation here is getColdStorageParam.
     */
    public static void getColdStorageDetail(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("deviceGuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceSubuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceType") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName, "");
            param.put("token", sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PARAM_URL + "method=" + METHOD_DEVICE_COLDSTORAGE_PARAM;
            helper.get(url, param, new HashMap<String, String>(), callback);
        }
    }

    /**
     * Identical to getColdStorageDetail apart from the operation name, getENColdStorageParam.
     */
    public static void getEnColdStorageDetail(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("deviceGuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceSubuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceType") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName, "");
            param.put("token", sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PARAM_URL + "method=" + METHOD_DEVICE_COLDSTORAGE_PARAM_EN;
            helper.get(url, param, new HashMap<String, String>(), callback);
        }
    }

    /**
     * Same three key checks as the other cold-storage calls. However, param is left untouched: the
     * session id goes into a separate map h under sessName, and no "token" entry is added.
     */
    public static void getEnTHColdStorageDetail(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("deviceGuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceSubuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceType") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName, "");
            Map<String,String> h = new HashMap<>();
            // The value of sessName serves here as the map key. The preferences key and this map
            // key therefore always change together.
            h.put(sessName,sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PARAM_URL + "method=" + METHOD_DEVICE_COLDSTORAGE_TH_PARAM_EN;
            helper.get(url, param, h, callback);
        }
    }

    /**
     * Requires "deviceGuid", "deviceSubuid" and "deviceType". This is the only call to the device
     * config path, and it writes settings through helper.get.
     */
    public static void setDeviceParam(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        int validate = 0;
        do{
            if ((param == null)||(param.containsKey("deviceGuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceSubuid") == false)) {
                break;
            }
            if ((param == null)||(param.containsKey("deviceType") == false)) {
                break;
            }
            validate = 1;
        }while (false);
        if(validate == 1) {
            SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
            String sessId = sharedPreferences.getString(sessName,"");
            param.put("token",sessId);
            String url = "http://www.iot-cloud.example" + ACTION_DEVICE_CONFIG_URL + "method=" + METHOD_DEVICE_SET_PARAM;
            helper.get(url, param,new HashMap<String, String>(), callback);
        }

    }

    /**
     * No key checks. Pairs "getList" with the device data path, so the same operation name as
     * getDeviceList targets a different list.
     */
    public static void getDeviceDataList(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_DATA_URL + "method=" + METHOD_DEVICE_GETLIST;
        helper.get(url,param,new HashMap<String, String>(), callback);
    }

    /**
     * Adds the token and requests getList4Track from the device data path. Any time-range or
     * device keys must already be in the caller's map.
     */
    public static void getTrackList(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);
        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_DATA_URL + "method=" + METHOD_DEVICE_GET_TRACK_DATA;
        helper.get(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Same shape as getTrackList, but with getListForChart on the device data path.
     */
    public static void getChartDataList(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);
        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_DATA_URL + "method=" + METHOD_DEVICE_GET_CHART_DATA;
        helper.get(url,param,new HashMap<String, String>(), callback);
    }

    /**
     * Reuses METHOD_DEVICE_GETLIST under the alarm action path. The token is added, and the
     * caller's map is sent through the four-argument get.
     */
    public static void getAlarmList(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_ALARM_URL + "method=" + METHOD_DEVICE_GETLIST;
        helper.get(url,param,new HashMap<String, String>(), callback);
    }

    /**
     * Posts the caller's map, plus the token, to the alarm path's dealAlarm operation; no keys are
     * required.
     */
    public static void dealAlarm(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_ALARM_URL + "method=" + METHOD_DEAL_ALARM;
        helper.post(url, param, new HashMap<String, String>(),callback);
    }

    /**
     * Posts to the push-config path's "save" operation with the token added. Whatever settings the
     * caller put in the map are sent as is.
     */
    public static void setPushConfig(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_ALARM_PUSH_CONFIG_URL + "method=" + METHOD_PUSH_CONFIG_SAVE;
        helper.post(url, param, new HashMap<String, String>(),callback);
    }

    /**
     * The get counterpart of setPushConfig, using the getPushConfigInfo operation on the same
     * action path.
     */
    public static void getPushConfig(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_ALARM_PUSH_CONFIG_URL + "method=" + METHOD_PUSH_CONFIG_GET;
        helper.get(url, param, new HashMap<String, String>(),callback);
    }

    /**
     * Combines the alarm-classify action path with the shared "getList" name and attaches the
     * token.
     */
    public static void getAlarmTypeList(final Context context, final OkHttpHelper helper, Map<String, String> param, BaseCallback<String> callback){
        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_GET_ALARM_TYPE_LIST + "method=" + METHOD_DEVICE_GETLIST;
        helper.get(url, param, new HashMap<String, String>(),callback);
    }

    /**
     * Requests "getList" from the project action path with the token added; no keys are required.
     */
    public static void getProjectList(final Context context, final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){
        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_PROJECT_URL + "method=" + METHOD_PROJECT_GETLIST;
        helper.get(url, param, new HashMap<String, String>(),callback);
    }

    /**
     * Takes no Context, so no session id is read. It performs no null check either: the caller's
     * map, even if null, goes straight to the three-argument post.
     */
    public static void getAdvertiseInfo(final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){

        String url = "http://www.iot-cloud.example" + ACTION_GET_ADV_LIST + "method=" + METHOD_GET_ADV;
        helper.post(url, param, callback);
    }

    /**
     * Adds the token and sends a get for getServiceFeeList on the service-fee path.
     */
    public static void getServiceFeeList(final Context context, final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_SERVICE_URL + "method=" + METHOD_SERVICE_GETFEELIST;
        helper.get(url, param,new HashMap<String, String>(), callback);
    }

    /**
     * Same as getServiceFeeList except for the operation name, getServiceFeeListNew.
     */
    public static void getServiceFeeListNew(final Context context, final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_SERVICE_URL + "method=" + METHOD_SERVICE_GETFEELIST_NEW;
        helper.get(url, param,new HashMap<String, String>(), callback);
    }

    /**
     * Takes no caller map. It builds a new map containing only "token", so the request carries no
     * other parameters.
     */
    public static void getMoreYearDiscount(final Context context, final OkHttpHelper helper, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        Map<String,String> param = new HashMap<>();
        param.put("token", sessId);
        String url = "http://www.iot-cloud.example" + ACTION_SERVICE_URL + "method=" + METHOD_SERVICE_MORE_YEAR_DISCOUNT;
        helper.get(url, param,new HashMap<String, String>(), callback);
    }

    /**
     * Adds the token and sends a get with createMoreOrder on the wechat pay-order path; no keys
     * are required.
     */
    public static void rechargeCHMore(final Context context, final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_RECHARGE_CH_URL + "method=" + METHOD_RECHARGE_CH_MORE;
        helper.get(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Same path as rechargeCHMore, but with the createSystemServiceOrder operation.
     */
    public static void rechargeSystemService(final Context context, final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_RECHARGE_CH_URL + "method=" + METHOD_RECHARGE_CH_SYSTEM_SERVICE;
        helper.get(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Adds the token and sends a get with createOrder on the abroad pay-order path; no keys are
     * required.
     */
    public static void rechargeEN(final Context context, final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);
        String url = "http://www.iot-cloud.example" + ACTION_RECHARGE_EN_URL + "method=" + METHOD_RECHARGE_EN;
        helper.get(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Adds the token and requests getPayOrderList from the pay-order history path.
     */
    public static void getHistoryOrder(final Context context, final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_HISTORY_ORDER_URL + "method=" + METHOD_GET_ORDER_LIST;
        helper.get(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Posts to the user action path's getMyWallet operation with the token added, even though it
     * only fetches data.
     */
    public static void getMyWallet(final Context context, final OkHttpHelper helper, Map<String,String> param, BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_USER_URL + "method=" + METHOD_USER_GET_WALLET;
        helper.post(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Adds the token and sends a get with getInfo on the information action path.
     */
    public static void getInformation(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY",Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_INFORMATION_URL + "method=" + METHOD_INFORMATION_GET_INFO;
        helper.get(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Adds the token and sends a get with getLottery on the device prize path.
     */
    public static void getLottery(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY",Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PRIZE_URL + "method=" + METHOD_GET_LOTTERY;
        helper.get(url,param, new HashMap<String, String>(),callback);

    }

    /**
     * Reads the prize address through a get on the prize-address path. updatePrizeAddress and
     * addPrizeAddress write to the same path through post.
     */
    public static void getPrizeAddress(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){
        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY",Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PRIZE_ADDRESS_URL + "method=" + METHOD_GET_PRIZE_ADDRESS;
        helper.get(url,param,new HashMap<String, String>(),callback);

    }

    /**
     * Posts the caller's map, plus the token, with updatePrizeAddress; no fields are checked.
     */
    public static void updatePrizeAddress(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY",Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PRIZE_ADDRESS_URL + "method=" + METHOD_POST_UPDATE_PRIZE_ADDRESS;
        helper.post(url,param,new HashMap<String, String>(),callback);
    }

    /**
     * Same as updatePrizeAddress except for the operation name, addPrizeAddress.
     */
    public static void addPrizeAddress(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY",Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PRIZE_ADDRESS_URL + "method=" + METHOD_POST_ADD_PRIZE_ADDRESS;
        helper.post(url,param,new HashMap<String, String>(),callback);
    }

    /**
     * Despite the method name, the operation sent is getTopLotteryList on the prize-record path.
     */
    public static void getPrizeRecordList(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY",Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PRIZE_RECORD_URL + "method=" + METHOD_GET_TOP_LOTTERY_LIST;
        helper.get(url,param,new HashMap<String, String>(),callback);
    }

    /**
     * Adds the token and requests getMyLotteryList from the prize-record path.
     */
    public static void getMyLotteryList(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY",Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PRIZE_RECORD_URL + "method=" + METHOD_GET_MY_LOTTERY_LIST;
        helper.get(url,param,new HashMap<String, String>(),callback);
    }

    /**
     * Adds the token and requests getPrizeStatus from the prize-record path.
     */
    public static void getPrizeStatus(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY",Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PRIZE_RECORD_URL + "method=" + METHOD_GET_PRIZE_STATUS;
        helper.get(url,param,new HashMap<String, String>(),callback);
    }

    /**
     * The operation name comes from METHOD_GET_LOTTERY_COUNT_LIST, whose value is
     * getUserLotteryCount.
     */
    public static void getUserLotteryCount(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY",Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_DEVICE_PRIZE_RECORD_URL + "method=" + METHOD_GET_LOTTERY_COUNT_LIST;
        helper.get(url,param,new HashMap<String, String>(),callback);
    }

    /**
     * Like setDeviceTimezone, it leaves param unchanged and puts the session id into the extra map
     * under the literal "JSESSIONID". The target is the login path's toNewPlat operation.
     */
    public static void toNewPlat(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){

        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        Map<String,String> s = new HashMap<>();
        s.put("JSESSIONID",sessId);

        String url = "http://www.iot-cloud.example" + ACTION_USER_LOGIN_URL + "method=" + METHOD_USER_TO_NEW_PLATFORM_LOGIN;
        helper.get(url, param,s, callback);

    }

    /**
     * Applying for an invoice is sent through helper.get, with the token added to the caller's
     * map.
     */
    public static void addInvoice(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){


        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String sessId = sharedPreferences.getString(sessName,"");
        param.put("token", sessId);

        String url = "http://www.iot-cloud.example" + ACTION_INVOICE_URL + "method=" + METHOD_APPLY_INVOICE;
        helper.get(url, param,new HashMap<String, String>(), callback);

    }

    /**
     * Reads the session id inline instead of through a local variable. The effect is the same: the
     * caller's map gains a "token" entry before the get is sent.
     */
    public static void getThreeInvoice(final Context context, final OkHttpHelper helper,Map<String,String> param,BaseCallback<String> callback){
        SharedPreferences sharedPreferences= context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        param.put("token", sharedPreferences.getString(sessName,""));

        String url = "http://www.iot-cloud.example" + ACTION_INVOICE_URL + "method=" + METHOD_GET_THREE_INVOICE;
        helper.get(url, param,new HashMap<String, String>(), callback);
    }


}
