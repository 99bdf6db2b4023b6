/*
 * Collects app-wide constant values in one place so other code can refer to the same literals
 * instead of repeating them. It holds only public static final fields: string keys, status codes,
 * feature names, a path fragment, service addresses and one int. There is no state and no call
 * order to follow, but changing a value breaks any code that still matches on the old literal.
 */
package com.ixsazo.iot.ch.app;

public class AppConstant {

    public static final String USER_ID_PLATFORM_NEW = "user_id_platform_new";


    /**
     * The literal differs from the constant's name, so code that compares against the stored text
     * must use this value, not the name.
     */
    public static final String PREFERENCE_LAST_NEW_VERSION = "last_quit_new_version";

    /**
     * Holds a version marker key, kept apart from the previous one so the two values never
     * overwrite each other.
     */
    public static final String PREFERENCE_CURRENT_NEW = "current_version_new";


    public static final String DEVICE_TYPE_BLE_LOGGER = "DEVICE_TYPE_BLE_LOGGER";


    /**
     * 控温仪-无感监测
     */
    public static final String DEVICE_TYPE_BLE_TEMPER_CONTROL = "DEVICE_TYPE_BLE_TEMPER_CONTROL";

    /**
     * NFC温度记录仪
     */
    public static final String DEVICE_TYPE_NFC_LOGGER = "DEVICE_TYPE_NFC_LOGGER";

    public static final String PREFERENCE_QUICK_DOWNLOAD_DATA = "quick_download";

    public static final String PREFERENCE_MODIFY_PROBE_NAME_DETAIL = "modify_probe_name_detail";

    public static final String PREFERENCE_MODIFY_PROBE_NAME_DATA = "modify_probe_name_data";

    public static final String PREFERENCE_EXPERIENCE_USER_PHONE = "experience_phone";


    /**
     * Status codes in this group mostly carry a CUSTOM_ prefix that the constant names leave out,
     * so matching must use the values.
     */
    public static final String STATE_VOCATIONAL_REFRIGERATION = "CUSTOM_REFRIGERATION_STATUS";
    //除霜状态
    public static final String STATE_VOCATIONAL_DEFROST = "CUSTOM_DEFROST_STATUS";
    //开关门
    public static final String STATE_VOCATIONAL_DOOR = "CUSTOM_DOOR_STATUS";
    //风机
    public static final String STATE_VOCATIONAL_FAN = "CUSTOM_FAN_STATUS";
    //照明
    public static final String STATE_VOCATIONAL_LIGHT = "CUSTOM_LIGHT_STATUS";
    //ECO
    public static final String STATE_VOCATIONAL_ECO = "ECO_STATUS";
    //停电
    public static final String STATE_VOCATIONAL_POWER = "CUSTOM_POWER_STATUS";


    /**
     * Starts and ends with a slash, so it can be joined between a base address and a file name
     * with no extra separator.
     */
    public static final String BIT_STATUS_ICON_LOCATION = "/upload/statusCode/";
    //变更异步消息
    public static final String MSG_CHANGE_ECO = "eco_change";

    public static final String MSG_MODIFY_DEVICE = "modify_device_info";


    //版本权益
    public static final String APP_SERVICE_ASSETS_MANAGE = "APP_SERVICE_ASSETS_MANAGE";
    /**
     * Each feature constant here has a value equal to its own name, so renaming one without
     * changing its value keeps the literal unchanged.
     */
    public static final String APP_SERVICE_WAYBILL_MANAGE = "APP_SERVICE_WAYBILL_MANAGE";
    public static final String APP_SERVICE_WAYBILL_QUICK_BIND = "APP_SERVICE_WAYBILL_QUICK_BIND";
    public static final String APP_SERVICE_MONTH_REPORT = "APP_SERVICE_MONTH_REPORT";
    public static final String APP_SERVICE_BACKUP = "APP_SERVICE_BACKUP";
    public static final String APP_SERVICE_INSPECTION = "APP_SERVICE_INSPECTION";
    public static final String APP_SERVICE_DOWNLOAD_CENTER = "APP_SERVICE_DOWNLOAD_CENTER";
    public static final String APP_SERVICE_CALIBRATION = "APP_SERVICE_CALIBRATION";

    public static final String PREFERENCE_ACCOUNT_REAL_NAME = "preference_account_real_name";


    public static final String PROJECT_DEVICE_MODIFY = "project_device_modify";

    public static final String RECHARGE_SUCCESS = "recharge_success";

    public static final String PROJECT_MODIFY = "project_modify";

    public static final String PROJECT_DELETE = "project_delete";

    /**
     * This is the only int among these constants; its value is used as it stands.
     */
    public static final int SCENES_INDUSTRIAL_REFRIGERATION = 9;


    public static final String CHECK_SLIDE="check_slide";

    public static final String BLE_CHECK_LAST_TEMPER_UNIT="ble_check_last_temper_unit";

    /**
     * BLE蓝牙控温片本地保存的数据
     */
    public static final String BLE_THERMOSTAT_READ_DATA="ble_thermostat_read_data";

    //大屏看板
    public static final String SERVICE_LARGE_SCREEN="http://cloud.vendor.example/vipDetails/largeScreen";
    //资产云
    public static final String SERVICE_ASSETS="http://cloud.vendor.example/vipDetails/assets";
    //存证云
    public static final String SERVICE_BACKUPS="http://cloud.vendor.example/vipDetails/backups";



}
