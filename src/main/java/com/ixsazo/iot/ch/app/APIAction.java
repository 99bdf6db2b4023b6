/*
 * Holds the relative REST paths of the IoT cloud backend as string constants and wraps each one in
 * a static method that sends the request through a caller-supplied OkHttpHelper. Almost every path
 * ends in '?', so a query fragment can follow it directly. Each wrapper joins one fixed API base
 * address to a path and picks the HTTP verb. For a GET it hands the caller's map to the helper;
 * for a POST or PUT it serialises the map or object to a JSON string with GsonUtils and sends that
 * as the body. No method returns a value, and the outcome reaches the caller only through the
 * BaseCallback<String> argument; the two map-geocoding methods instead call external map services.
 */
package com.ixsazo.iot.ch.app;

import android.content.Context;

import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.okhttp.OkHttpHelper;

import java.io.File;
import java.util.Map;

import unnamed.GsonUtils;

/**
 * 功能模块名字: <设备><br>
 * 功能模块概要: 所有action； <br>
 */

public class APIAction {

    private static final String TAG = "APIAction";
    
    /**
     * Account endpoints under /base/BaseAccount. userActionLogin posts the parameter map to this
     * path as a JSON string.
     */
    public static final String LOGIN_URL = "/base/BaseAccount/login?";
    /**
     * Phone-binding path. bindingPhone posts to it only after it has confirmed that both the phone
     * and verCode keys are present.
     */
    public static final String BINDING_PHONE_URL = "/base/BaseAccount/binding?";
    /**
     * WeChat app login path. loginByWechat requires a code key in the map before it posts here.
     */
    public static final String LOGIN_BY_WECHAT_APP_URL = "/base/BaseAccount/login/wechat/app?";
    /**
     * QQ app login path. loginByQQ requires a qqUnionid key in the map before it posts here.
     */
    public static final String LOGIN_BY_QQ_APP_URL = "/base/BaseAccount/login/qq/app?";
    /**
     * Posted by toOldPlatform with the serialised map and no key checks, unlike the guarded login
     * paths above.
     */
    public static final String LOGIN_TO_OLD_PLATFORM_URL = "/base/BaseAccount/login/toOldPaltform?";

    // 注册
    public static final String REGISTER_URL = "/base/BaseAccount/register?";

    // 修改手机号和密码
    public static final String MODIFY_PHONE_AND_PASSWORD_URL = "/base/BaseAccount/modifyPhoneAndPassword?";

    // 修改邮箱和密码
    public static final String MODIFY_EMAIL_AND_PASSWORD_URL = "/base/BaseAccount/modifyEmailAndPassword?";

    // 忘记密码
    public static final String FORGOT_PASSWORD_URL = "/base/BaseAccount/forgot?";

    // base===============================================================================

    // 获取字典信息集合
    public static final String DICT_LIST_URL = "/base/BaseDict/queryDictByType?";

    // 获取时区列表
    public static final String TIMEZONE_LIST_URL = "/base/BaseDict/queryTimeZoneByType?";

    // 获取省市县
    public static final String GET_AREA_URL = "/base/BaseArea/selectAreaProvince?";

    // 获取城市电价
    public static final String GET_ELECTRICITY_URL = "/base/BaseAreaElectricityPrice/selectElectricityByCity?";

    // 获取数据单位
    public static final String DICT_UNIT_LIST_URL = "/base/BaseUnit/queryUnitByDataCode?";

    // 修改用户信息
    public static final String MODIFY_USER_PROFILE_URL = "/base/BaseUserProfile/update?";

    // 通过邮件地址获取帐号信息
    public static final String ACCOUNT_BY_EMAIL_URL = "/base/BaseAccount/getAccountInfoByEamil?";

    // 通过手机号获取帐号信息
    public static final String ACCOUNT_BY_PHONE_URL = "/base/BaseAccount/getAccountInfoByPhone?";

    // 获取帐号信息
    public static final String ACCOUNT_INFO_URL = "/base/BaseAccount/accountInfo?";

    // 删除帐号
    public static final String ACCOUNT_DELETE_URL = "/base/BaseAccount/cancelWithNoParam?";

    // 邮箱验证码
    public static final String GET_EMAIL_CODE_URL = "/base/BaseAccount/code/email?";

    // 手机验证码
    public static final String GET_PHONE_CODE_URL = "/base/BaseAccount/code/phone?";

    // MC===============================================================================

    // 设备场景
    public static final String GET_DEVICE_SCENES_URL = "/device/Device/queryDeviceScenes?";

    /**
     * Collect path, read by getDeviceCollect with an empty string in place of a parameter map.
     */
    public static final String GET_DEVICE_COLLECT_URL = "/device/Device/collect?";

    // 是否可以切换计费方式
    public static final String COULD_SWITCH_ECO_PAY_TYPE_URL = "/device/DeviceEnergyBaseInfo/couldSwitchEcoPayType?";

    // 通过设备类型名称获取参数
    public static final String GET_PARAM_BY_DEVICE_TYPE_NAME_URL = "/device/DeviceTypeParam/selectListByTypeName?";

    // 设备分享
    public static final String DEVICE_SHARE_URL = "/device/DeviceApp/app/shareDevice?";

    // 查询设备分享成员
    public static final String DEVICE_SHARE_MEMBER_LIST_URL = "/device/DeviceApp/app/queryShareMember?";

    // 新增设备
    public static final String DEVICE_ADD_URL = "/device/DeviceColdStorage/app/addColdStorage?";
    /**
     * Generic app device-add path used by addMCFridge. It is separate from DEVICE_ADD_URL above,
     * which addDeviceNew posts to on the cold storage controller.
     */
    public static final String DEVICE_ADD_MC_URL = "/device/DeviceApp/app/addDevice?";
    // 新增冰箱
    public static final String FRIDGE_ADD_URL = "/device/DeviceFridge/app/addFridge?";
    // 远程设置参数
    public static final String REMOTE_PARAM_SET_URL = "/device/DeviceParam/remoteParamSet?";
    // 删除设备
    public static final String DEVICE_DELETE_URL = "/device/DeviceColdStorage/deleteColdStorage?";

    // 设备转让
    public static final String DEVICE_TRANSFER_URL = "/device/DeviceColdStorage/transferColdStorage?";

    // 设备转让人查询
    public static final String DEVICE_TRANSFER_MEMBER_LIST_URL = "/device/DeviceApp/app/queryTransferMember?";

    // 修改设备
    public static final String DEVICE_MODIFY_URL = "/device/DeviceApp/app/modifyDevice?";
    // 修改冻库信息
    public static final String COLD_STORAGE_MODIFY_URL = "/device/DeviceColdStorage/updateColdStorageInfo?";
    // 订阅冻库
    public static final String DEVICE_SUBSCRIBE_URL = "/device/DeviceColdStorage/subscribe?";

    // 获取冻库设备详情
    public static final String GET_COLD_STORAGE_INFO_URL = "/device/DeviceColdStorage/coldStorageBaseInfo?";

    // 制冷机概览
    public static final String GET_COLD_STORAGE_OVER_VIEW_URL = "/device/DeviceColdStorage/coldStorageOverview?";
    /**
     * Fridge overview path, read with GET by fridgeOverview. Its cold storage counterpart above is
     * read by coldStorageOverview.
     */
    public static final String GET_FRIDGE_OVER_VIEW_URL = "/device/DeviceFridge/fridgeOverview?";
    // 保存制冷机图片
    public static final String COLD_STORAGE_SAVE_IMAGE_URL = "/device/DeviceColdStorage/saveStorageImg?";
    /**
     * Waybill update path, posted by updateWaybill. Waybill create, delete, list and operate use
     * other DeviceWaybillInfo paths further down.
     */
    public static final String UPDATE_WAY_BILL_URL = "/device/app/DeviceWaybillInfo/updateWaybill?";

    // 设备详情
    public static final String DEVICE_DETAIL_URL = "/device/DeviceApp/app/queryDeviceDetailInfo/";

    // 作废设备
    public static final String DEVICE_DEPRECATE_URL = "/device/Device/app/deprecateDevice?";

    // 启用/停用设备
    public static final String DEVICE_START_STOP_USE_URL = "/device/Device/app/startAndStoUseDevice?";
    // 申请电价
    public static final String APPLY_ENERGY_PRICE_URL = "/device/DeviceEnergyExamine/applyEnergyPrice?";
    // 取消电价申请
    public static final String CANCEL_ENERGY_PRICE_URL = "/device/DeviceEnergyExamine/cancelEnergyPrice?";
    // 取消套餐
    public static final String CANCEL_PACK_INFO_URL = "/device/DeviceEnergyBaseInfo/cancelPackInfo?";

    // 查询账单eco信息
    public static final String QUERY_BILL_ECO_INFO_URL = "/device/DeviceEnergyBaseInfo/queryBillEcoInfo?";

    // 保存设备套餐
    public static final String SAVE_DEVICE_ECO_PACKAGE_URL = "/device/DeviceEnergyBaseInfo/saveDeviceEcoPackage?";

    // 保存设备电价
    public static final String UPDATE_DEVICE_ELECTRICITY_PRICE_URL = "/device/DeviceAreaElectricityPrice/updateDeviceElectricityPrice?";

    // 获取设备电价
    public static final String GET_ELECTRICITY_BY_DEVICE_URL = "/device/DeviceAreaElectricityPrice/selectDevicePrice?";

    // 工业设备每日数据
    public static final String INDUSTRIAL_GET_DAILY_DATA_URL = "/data/attribute/industrial/queryDailyData?";

    // 冻库统计数据
    public static final String COLD_STORAGE_STATISTICS_URL = "/data/attribute/cold/selectStatisticsByDevice?";

    // 工业设备统计数据
    public static final String INDUSTRIAL_STATISTICS_URL = "/data/attribute/industrial/selectStatisticsByDevice?";

    // 设置备注
    public static final String SET_REMARK_URL = "/data/attribute/remark?";

    // 获取设备图表数据
    public static final String DEVICE_DATA_URL = "/data/app/device/chartData?";

    // 获取探头实时数据
    public static final String DEVICE_CHART_DATA_URL = "/data/app/probe/realtimeData?";

    // 获取探头实时数据
    public static final String QUICK_DEVICE_CHART_DATA_URL = "/data/attribute/probe/realtimeData?";
    /**
     * Realtime probe data path under the waybill attribute controller, a sibling of
     * QUICK_DEVICE_CHART_DATA_URL above.
     */
    public static final String QUICK_MAX_MIN_DATA_LIST_URL = "/data/attribute/waybill/probe/realtimeData?";

    // 导出excel
    public static final String EXPORT_EXCEL_URL = "/data/app/device/data/export/excel?";

    // 导出pdf
    public static final String EXPORT_PDF_URL = "/data/app/device/report/export/pdf?";

    // 轨迹
    public static final String DEVICE_TRACK_URL = "/data/app/position/list?";

    // 轨迹
    public static final String WAY_BILL_DEVICE_TRACK_URL = "/data/position/waybillList?";
    /**
     * Waybill report export path under the data attribute export controller, next to the quick
     * Excel and report paths below.
     */
    public static final String REPORT_WAY_BILL_URL = "/data/attribute/export/waybillReport?";

    /**
     * Quick-search Excel export path, posted by exportQuickExcel through the overload that takes
     * no Context.
     */
    public static final String QUICK_EXPORT_EXCEL_URL = "/data/attribute/export/excel?";
    /**
     * Quick-search report export path, posted by exportQuickPdf through the overload that takes no
     * Context.
     */
    public static final String QUICK_EXPORT_PDF_URL = "/data/attribute/export/report?";

    // 系统消息列表
    public static final String SYSTEM_MESSAGE_URL = "/data/sysMsg/page/record?";

    // 操作日志
    public static final String DEVICE_OPERATOR_LOG_URL = "/data/operatorLog/page?";

    // 修改系统消息状态
    public static final String SYSTEM_MESSAGE_HANDLE_URL = "/data/sysMsg/updateDeviceTransferState?";

    // 设备报警列表
    public static final String DEVICE_ALARM_URL = "/device/app/alarm/page?";

    // 处理设备报警
    public static final String DEVICE_ALARM_HANDLE_URL = "/device/app/alarm/handle?";

    // 获取设备报警规则
    public static final String GET_DEVICE_ALARM_RULE_URL = "/device/DeviceAlarmRule/getAlarmFault?";

    // 冻库能耗周报
    public static final String COLD_STORAGE_ENERGY_REPORT_URL = "/device/DeviceEcoReport/queryEcoWeekReport?";

    // 获取冻库设备能耗
    public static final String COLD_STORAGE_ENERGY_URL = "/device/DeviceDailyStatistics/selectDeviceEnergy?";

    // MC===============================================================================
    // 项目管理
    public static final String PROJECT_LIST_URL = "/base/BaseProject/get/page?";
    /**
     * Project paths. insertProject posts a JSON body and updateProject sends one with PUT, while
     * deleteProject appends its string argument straight after the '?' of PROJECT_DELETE_URL.
     */
    public static final String PROJECT_INSERT_URL = "/base/BaseProject/insert?";
    public static final String PROJECT_UPDATE_URL = "/base/BaseProject/update?";
    public static final String PROJECT_DELETE_URL = "/base/BaseProject/delete?";
    /**
     * Project-device link paths. insertDeviceOfProject and deleteDeviceOfProject both POST a JSON
     * body, so removal here goes through POST rather than DELETE.
     */
    public static final String PROJECT_INSERT_DEVICE_URL = "/device/DeviceProjectDeviceRef/insert?";
    public static final String PROJECT_DELETE_DEVICE_URL = "/device/DeviceProjectDeviceRef/deleteProjectDevice?";
    /**
     * Lists the devices that can still be assigned to a project. assignDeviceOfProject posts the
     * serialised map here.
     */
    public static final String PROJECT_ASSIGN_DEVICE_URL = "/device/Device/queryCouldAssignDeviceOfProject?";
    /**
     * Per-project cold storage list, read with GET by getColdStorageListByProject. It is separate
     * from the app-wide COLD_STORAGE_LIST_URL below.
     */
    public static final String PROJECT_COLD_STORAGE_LIST_URL = "/device/DeviceColdStorage/coldStorageList?";

    // 制冷机整体列表
    public static final String COLD_STORAGE_LIST_URL = "/device/DeviceColdStorage/app/coldStorageList?";

    // 冰箱整体列表
    public static final String FRIDGE_LIST_URL = "/device/DeviceFridge/fridgeList?";
    /**
     * Fridge management paths. Modify uses PUT, delete uses DELETE with the caller's string
     * appended to the URL, and subscribe and base info are read with GET.
     */
    public static final String FRIDGE_MODIFY_URL = "/device/DeviceFridge/updateFridgeInfo?";
    public static final String FRIDGE_DELETE_URL = "/device/DeviceFridge/deleteFridge?";
    public static final String FRIDGE_TRANSFER_URL = "/device/DeviceFridge/transferFridge?";
    public static final String FRIDGE_SUBSCRIBE_URL = "/device/DeviceFridge/subscribe?";
    public static final String GET_FRIDGE_INFO_URL = "/device/DeviceFridge/fridgeBaseInfo?";

    // eco===============================================================================
    public static final String SELECT_ECO_CONFIG_BY_POWER_URL = "/payment/PayEcoConfig/selectEcoConfigByPower?";

    /**
     * Eco deposit creation path under the PayEcoBill controller. createEcoDeposit builds its body
     * from a Map<String, Object>, so the values may be numbers or nested objects as well as
     * strings.
     */
    public static final String ECO_CREATE_DEPOSIT_URL = "/payment/PayEcoBill/createEcoDeposit?";
    /**
     * Combined order-and-sign path under /payment/payment, posted by createEcoOrderAndSign.
     */
    public static final String ECO_CREATE_DEPOSIT_AND_SIGN_URL = "/payment/payment/createEcoOrderAndSign?";

    // eco账单通知请求
    public static final String NOTICE_BILL_AND_WASTE_URL = "/device/eco/noticeBillAndWaste?";

    // 查询报废
    public static final String QUERY_WASTE_URL = "/device/DeviceEnergyBaseInfo/queryWaste?";

    // 查询签约状态
    public static final String QUERY_AGREEMENT_STATE_URL = "/payment/payment/sign/agreement?";

    // 签约
    public static final String AGREEMENT_URL = "/payment/payment/sign/agreement?";

    /**
     * Energy base-info paths. The info lookup is a GET, disable and enable are POSTs (enable takes
     * a ready-made string body), and update is a PUT.
     */
    public static final String GET_ENERGY_INFO_URL = "/device/DeviceEnergyBaseInfo/selectDeviceEnergyInfo?";
    public static final String ENERGY_DISABLE_URL = "/device/DeviceEnergyBaseInfo/disableEnergy?";
    public static final String ENERGY_ENABLE_URL = "/device/DeviceEnergyBaseInfo/enableEnergy?";
    public static final String UPDATE_DEVICE_ENERGY_URL = "/device/DeviceEnergyBaseInfo/updateEnergy?";
    /**
     * Unpaid bill lookup, read with GET by selectUnpaidBill.
     */
    public static final String SELECT_UNPAID_BILL_URL = "/payment/PayEcoBill/selectUnPaidBill?";

    // service===============================================================================
    // 设备服务项目信息
    public static final String DEVICE_SERVICE_ALL_ITEM_URL = "/payment/app/PayService/selectAllServiceItemByDevice?";
    /**
     * Service deposit query paths under PayService. The level, deposit-view and SMS deposit-view
     * lookups are all sent as POSTs with JSON bodies, not as GETs.
     */
    public static final String DEVICE_SERVICE_ALL_LEVEL_URL = "/payment/app/PayService/selectDeviceDepositInfo?";
    public static final String DEVICE_SERVICE_DEPOSIT_VIEW_URL = "/payment/app/PayService/selectDepositView?";
    public static final String DEVICE_SERVICE_SMS_DEPOSIT_VIEW_URL = "/payment/app/PayService/selectSmsDepositView?";
    // 设备指定服务
    public static final String DEVICE_SERVICE_INFO_URL = "/device/app/DeviceService/selectDeviceServiceInfo?";
    // 创建短信订单
    public static final String DEVICE_SERVICE_CREATE_SMS_DEPOSIT_URL = "/payment/app/PayService/createSmsDeposit?";

    // 设备服务订单创建
    public static final String DEVICE_SERVICE_CREATE_DEPOSIT_URL = "/payment/app/PayService/createDeviceDeposit?";

    // 海外支付
    public static final String CONFIRM_INTERNATIONAL_PAY_URL = "/payment/app/PayService/internationalPay?";

    // 我的设备订单
    public static final String MY_ORDER_LIST_URL = "/payment/app/PayService/selectMyOrderList?";

    // 发票信息
    public static final String PAY_BILL_SELECT_LIST_URL = "/payment/app/PayBillService/selectBillList?";
    /**
     * Invoice title paths under PayBillService. The default entry is read with GET and an empty
     * query, insert posts JSON, update sends JSON with PUT, and delete appends pk= to the URL.
     */
    public static final String PAY_BILL_SELECT_DEFAULT_URL = "/payment/app/PayBillService/selectDefaultBill?";
    public static final String PAY_BILL_INSERT_URL = "/payment/app/PayBillService/insert?";
    public static final String PAY_BILL_UPDATE_URL = "/payment/app/PayBillService/update?";
    public static final String PAY_BILL_DELETE_URL = "/payment/app/PayBillService/delete?";
    /**
     * Batch invoice application path. It sits under PayService rather than PayBillService like the
     * invoice title paths above it.
     */
    public static final String PAY_BILL_APPLY_INVOICE_URL = "/payment/app/PayService/applyBatchInvoice?";

    // 模板列表
    public static final String GET_TEMPLATE_LIST_URL = "/device/app/DeviceCompanyInfo/getPageInfoByCondition?";

    // 设备状态变更记录
    public static final String GET_DEVICE_STATUS_CHANGE_URL = "/device/DeviceStatusChangeRecord/pageList?";

    // 上报消息通道
    public static final String REPORT_MESSAGE_CHANNEL_URL = "/message/MessageAppChannel/reportAppChannel?";

    // 获取设备产品信息根据硬件guid
    public static final String GET_DEVICE_TYPE_INFO_URL = "/device/DeviceApp/app/getDeviceTypeInfo?";
    /**
     * Hardware-id device type list, requested by getHardIdDeviceType with an empty query string.
     */
    public static final String HARDID_DEVICE_TYPE_LIST_URL = "/device/DeviceApp/app/getHardIdDeviceType?";

    // 设备入网信息
    public static final String GET_DEVICE_NET_BY_TYPE_CODE_URL = "/device/DeviceApp/app/getDeviceNetInfo?";
    /**
     * On/off parameter query path, read with GET by queryOnOffParam.
     */
    public static final String GET_DEVICE_ON_OFF_PARAM_URL = "/device/DeviceParam/queryOnOffParam?";

    // 模板 新增
    public static final String ADD_TEMPLATE_URL = "/device/app/DeviceCompanyInfo/insert?";

    // 模板 修改
    public static final String MODIFY_TEMPLATE_URL = "/device/app/DeviceCompanyInfo/updateWithNotEmptyFiled?";

    // 模板 删除
    public static final String WAY_BILL_TEMPLATE_DELETE_URL = "/device/app/DeviceCompanyInfo/deleteLogicByPk?";

    // 运单获取设备列表
    public static final String GET_WAY_BILL_DEVICE_LIST_URL = "/device/DeviceApp/app/waybill/deviceList?";
    /**
     * Waybill number lookup, read with GET by getWayNum.
     */
    public static final String GET_WAY_NUM_URL = "/device/app/DeviceWaybillInfo/getWayNum?";

    // 运单管理
    public static final String WAY_BILL_LIST_URL = "/device/app/DeviceWaybillInfo/getPageInfoByCondition?";
    /**
     * Waybill creation path, posted by addWayBill.
     */
    public static final String ADD_WAY_BILL_URL = "/device/app/DeviceWaybillInfo/insertWaybill?";

    /**
     * Waybill deletion path. deleteWaybill appends waybillNum= and the number directly after its
     * '?'.
     */
    public static final String DELETE_WAY_BILL_URL = "/device/app/DeviceWaybillInfo/deleteCheckAccountId?";

    // 运单操作
    public static final String OPERATE_WAY_BILL_URL = "/device/app/DeviceWaybillInfo/operateWaybill?";

    // 运单报警
    public static final String WAY_BILL_ALARM_URL = "/device/DeviceAlarmRecord/waybillAlarm/page?";

    // 历史报警
    public static final String ALARM_ALL_URL = "/device/app/alarm/pageByUser?";

    // 制冷机报警
    public static final String COLD_STORAGE_ALARM_URL = "/device/DeviceAlarmRecord/alarm/cold?";

    // 通过设备型号获取参数分类
    public static final String PARAM_CLASSIFY_BY_TYPE_URL = "/device/DeviceParam/selectListByDevice?";

    // 通过分类获取参数
    public static final String DEVICE_OTHER_PARAM_URL = "/device/app/DeviceParam/selectDeviceParamByClassify?";
    /**
     * Probe parameter query path. selectDeviceProbeParam posts the serialised map here.
     */
    public static final String DEVICE_PROBE_PARAM_URL = "/device/app/DeviceParam/selectDeviceProbeParam?";

    // 保存参数
    public static final String DEVICE_OTHER_PARAM_SAVE_URL = "/device/app/DeviceParam/saveParam?";
    /**
     * Probe parameter save path, written with PUT by saveProbeParam.
     */
    public static final String DEVICE_PROBE_PARAM_SAVE_URL = "/device/app/DeviceParam/saveProbeParam?";

    // 获取待生效参数
    public static final String DEVICE_PARAM_TO_BE_ISSUED_URL = "/device/DeviceParam/queryTempParam?";

    // 查询设备权限
    public static final String DEVICE_PERMISSION_URL = "/device/app/DevicePermission/selectDevicePermission?";

    // 查询模块代码
    public static final String DEVICE_PERMISSION_MODEL_URL = "/device/app/DevicePermission/selectModelList?";

    // 保存权限
    public static final String DEVICE_PERMISSION_SAVE_URL = "/device/app/DevicePermission/savePermission?";

    // 获取设备推送设置
    public static final String DEVICE_PUSH_SETTING_URL = "/device/app/DevicePush/selectDeviceSetting?";

    // 应用全部设备模板
    public static final String DEVICE_PUSH_SETTING_APPLY_ALL_URL = "/device/app/DevicePush/applyAllDevice?";

    // 修改设备模板
    public static final String DEVICE_PUSH_SETTING_UPDATE_URL = "/device/app/DevicePush/update?";

    // 修改设备模板重复报警
    public static final String DEVICE_PUSH_SETTING_UPDATE_WARN_URL = "/device/app/DevicePush/updateWarn?";

    // 修改设备规则
    public static final String DEVICE_PUSH_SETTING_UPDATE_RULER_URL = "/device/app/DevicePush/updateRule?";

    // 新增规则
    public static final String DEVICE_PUSH_SETTING_INSERT_RULER_URL = "/device/app/DevicePush/insertRuleList?";

    // 新增模板人
    public static final String DEVICE_PUSH_SETTING_INSERT_USER_URL = "/device/app/DevicePush/insertMessageList?";

    // 设备文件下载列表
    public static final String FILE_DOWNLOAD_LIST_URL = "/device/app/FileDownload/getPageInfoByCondition?";

    // 下载文件
    public static final String DOWNLOAD_FILE_URL = "/device/app/FileDownload/downLoadSysFile?";

    // 上传文件
    public static final String UPLOAD_FILE_URL = "/device/FileDownload/uploadFile?";

    // 维护
    public static final String DEVICE_MAINTAIN_URL = "/device/DeviceMaintainRecord/selectMaintainRecord?";

    // 新增维护
    public static final String DEVICE_MAINTAIN_INSERT_URL = "/device/DeviceMaintainRecord/insert?";

    // 扫码新增维护
    public static final String DEVICE_MAINTAIN_INSERT_BY_SCAN_URL = "/device/DeviceMaintainRecord/insert/inspection?";

    // 修改维护
    public static final String DEVICE_MAINTAIN_UPDATE_URL = "/device/DeviceMaintainRecord/updateMaintainRecord?";

    // 删除维护
    public static final String DEVICE_MAINTAIN_DELETE_URL = "/device/DeviceMaintainRecord/delete?";

    // 围栏列表
    public static final String GET_FENCE_LIST_URL = "/device/app/DeviceFenceModel/getPageInfoByCondition?";

    // 围栏详情
    public static final String GET_FENCE_URL = "/device/app/DeviceFenceModel/get?";

    // 导出报警excel
    public static final String EXPORT_ALARM_EXCEL_URL = "/device/app/export/excel?";

    // 快捷查询方式
    public static final String QUICK_WAY_BILL_OR_DEVICE_URL = "/device/QuickSearch/deviceList?";
    /**
     * These quick-search paths lack the /app segment found in the similar list paths above.
     * quickWayBillList, quickAlarmList and getQuickDownloadList send to them through the
     * OkHttpHelper overloads that take no Context.
     */
    public static final String QUICK_WAY_BILL_URL = "/device/DeviceWaybillInfo/getPageInfoByCondition?";
    public static final String QUICK_DEVICE_ALARM_URL = "/device/DeviceAlarmRecord/alarm/page?";
    public static final String QUICK_FILE_DOWNLOAD_LIST_URL = "/device/FileDownload/selectList?";

    // 快捷查询权限
    public static final String QUICK_DEVICE_PERMISSION_URL = "/device/QuickSearch/selectQuickSearchPermission?";

    // 获取数据表格
    public static final String QUICK_DEVICE_DATA_URL = "/data/attribute/device/chartData?";

    /**
     * Sends the login request only when the map is non-null and holds a loginType key. Otherwise
     * the method returns without any network call and never calls baseCallback, so a caller
     * waiting on the callback would wait forever. Other keys in the map go out unchanged in the
     * same JSON body, through the post overload that takes no Context.
     */
    public static void userActionLogin(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        // The null test comes first so that containsKey is never called on a null map.
        if (params != null && params.containsKey("loginType")) {
            String json = GsonUtils.toJson(params);
            okHttpHelper.post("http://cloud.iot-platform.example/api" + LOGIN_URL, json, baseCallback);
        }
    }

    /**
     * Posts the map as JSON only when both the phone and verCode keys are present. A null map, or
     * one missing either key, produces no request and no callback.
     */
    public static void bindingPhone(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        if (params != null && params.containsKey("phone") && params.containsKey("verCode")) {
            String json = GsonUtils.toJson(params);
            okHttpHelper.post("http://cloud.iot-platform.example/api" + BINDING_PHONE_URL, json, baseCallback);
        }
    }

    /**
     * The WeChat login is guarded on the code key alone. Any other entries travel unchanged inside
     * the same JSON body.
     */
    public static void loginByWechat(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        if (params != null && params.containsKey("code")) {
            String json = GsonUtils.toJson(params);
            okHttpHelper.post("http://cloud.iot-platform.example/api" + LOGIN_BY_WECHAT_APP_URL, json, baseCallback);
        }
    }

    /**
     * The QQ login is guarded on qqUnionid. Like the other login wrappers it uses the post
     * overload without a Context.
     */
    public static void loginByQQ(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        if (params != null && params.containsKey("qqUnionid")) {
            String json = GsonUtils.toJson(params);
            okHttpHelper.post("http://cloud.iot-platform.example/api" + LOGIN_BY_QQ_APP_URL, json, baseCallback);
        }
    }

    /**
     * Registration needs phoneOrEmail, verCode and accountPassword together; if any one of them is
     * absent the call does nothing. Only key presence is checked, so a key mapped to null or to an
     * empty string still passes the guard.
     */
    public static void userActionRegister(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        if (params != null && params.containsKey("phoneOrEmail") && params.containsKey("verCode")
                && params.containsKey("accountPassword")) {
            String json = GsonUtils.toJson(params);
            okHttpHelper.post("http://cloud.iot-platform.example/api" + REGISTER_URL, json, baseCallback);
        }
    }

    /**
     * Unlike the login wrappers, this uses GET: the map is handed to OkHttpHelper.get as a map
     * rather than serialised to JSON. The request is sent only when both the type and phone keys
     * exist.
     */
    public static void userActionSendCodeByPhone(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        if (params != null && params.containsKey("type") && params.containsKey("phone")) {
            okHttpHelper.get("http://cloud.iot-platform.example/api" + GET_PHONE_CODE_URL, params, baseCallback);
        }
    }

    /**
     * Email counterpart of userActionSendCodeByPhone, but it checks no keys at all, so a null or
     * incomplete map is passed straight to OkHttpHelper.get.
     */
    public static void getCodeByEmail(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get("http://cloud.iot-platform.example/api" + GET_EMAIL_CODE_URL, params, baseCallback);
    }

    /**
     * Password reset needs all four keys (type, userName, verCode and accountPassword); if any one
     * is missing, no request is made.
     */
    public static void userActionFindPassword(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        if (params != null && params.containsKey("type") && params.containsKey("userName")
                && params.containsKey("verCode") && params.containsKey("accountPassword")) {
            String json = GsonUtils.toJson(params);
            okHttpHelper.post("http://cloud.iot-platform.example/api" + FORGOT_PASSWORD_URL, json, baseCallback);
        }
    }

    /**
     * First wrapper in this class that passes a Context to the helper. The map goes out as a JSON
     * POST body with no key checks.
     */
    public static void updateProfile(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        String json = GsonUtils.toJson(params);
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + MODIFY_USER_PROFILE_URL, json,
                baseCallback);
    }

    /**
     * Reads the account with an empty string in place of a parameter map, so this method supplies
     * no query parameters of its own.
     */
    public static void getAccountInfo(Context context, OkHttpHelper okHttpHelper,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + ACCOUNT_INFO_URL, "", baseCallback);
    }

    /**
     * GET lookup that forwards the caller's map unchanged. Whichever identifying keys the server
     * needs must already be in the map.
     */
    public static void getAccountInfoByPhone(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + ACCOUNT_BY_PHONE_URL, params,
                baseCallback);
    }

    /**
     * Same GET pattern as getAccountInfoByPhone, sent to the email lookup path.
     */
    public static void getAccountInfoByEmail(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + ACCOUNT_BY_EMAIL_URL, params,
                baseCallback);
    }

    /**
     * Region lookup with GET. The map is passed through without checks.
     */
    public static void getAreaList(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_AREA_URL, params, baseCallback);
    }

    /**
     * City-level electricity price lookup with GET. The per-device price lookup further down uses
     * a JSON POST instead.
     */
    public static void selectElectricityByCity(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_ELECTRICITY_URL, params,
                baseCallback);
    }

    /**
     * Alarm rule query with GET. The identifier has to be inside the caller's map, because nothing
     * is added here.
     */
    public static void getDeviceAlarmRuleById(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_DEVICE_ALARM_RULE_URL, params,
                baseCallback);
    }

    /**
     * Posts an empty string as the body, so nothing in this request names an account explicitly.
     */
    public static void deleteAccount(Context context, OkHttpHelper okHttpHelper,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + ACCOUNT_DELETE_URL, "", baseCallback);
    }

    /**
     * Serialises the map and posts it with no key checks through the overload without a Context,
     * unlike the guarded login wrappers above.
     */
    public static void toOldPlatform(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post("http://cloud.iot-platform.example/api" + LOGIN_TO_OLD_PLATFORM_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Unit lookup by data code, sent as GET with the caller's map.
     */
    public static void queryUnitByDataCode(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + DICT_UNIT_LIST_URL, params,
                baseCallback);
    }

    /**
     * Dictionary entries by type, read with GET.
     */
    public static void queryDictByType(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + DICT_LIST_URL, params, baseCallback);
    }

    /**
     * Time zone list, read with GET and the map forwarded as is.
     */
    public static void queryTimezoneList(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + TIMEZONE_LIST_URL, params, baseCallback);
    }

    /**
     * Fridge list read with GET. getFridgeInfo below uses the same pattern for a single fridge.
     */
    public static void getFridgeList(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + FRIDGE_LIST_URL, params, baseCallback);
    }

    /**
     * Single-fridge base information, read with GET.
     */
    public static void getFridgeInfo(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_FRIDGE_INFO_URL, params,
                baseCallback);
    }

    /**
     * Takes a ready-made JSON string rather than a map, so serialising the request is the caller's
     * job. The string is posted unchanged.
     */
    public static void couldSwitchEcoPayType(Context context, OkHttpHelper okHttpHelper, String json,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + COULD_SWITCH_ECO_PAY_TYPE_URL, json,
                baseCallback);
    }

    /**
     * Eco configuration lookup by power, sent as GET.
     */
    public static void selectEcoConfigByPower(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + SELECT_ECO_CONFIG_BY_POWER_URL, params,
                baseCallback);
    }

    /**
     * GsonUtils turns the Map<String, Object> into the JSON body, so values are not limited to
     * strings.
     */
    public static void createEcoDeposit(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + ECO_CREATE_DEPOSIT_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Creates the eco order and signs it in a single POST. The body is built the same way as in
     * createEcoDeposit.
     */
    public static void createEcoOrderAndSign(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + ECO_CREATE_DEPOSIT_AND_SIGN_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Posts to the same path that queryAgreementState reads with GET. Only the HTTP verb and the
     * presence of a JSON body tell signing apart from the status query.
     */
    public static void agreement(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + AGREEMENT_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Bill and waste notification, sent as GET with the caller's map.
     */
    public static void noticeBillAndWaste(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + NOTICE_BILL_AND_WASTE_URL, params,
                baseCallback);
    }

    /**
     * Waste query, sent as GET.
     */
    public static void queryWaste(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + QUERY_WASTE_URL, params, baseCallback);
    }

    /**
     * Status read on the path it shares with agreement(). It sends a GET with a map instead of a
     * JSON body.
     */
    public static void queryAgreementState(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + QUERY_AGREEMENT_STATE_URL, params,
                baseCallback);
    }

    /**
     * Fridge overview, read with GET.
     */
    public static void fridgeOverview(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_FRIDGE_OVER_VIEW_URL, params,
                baseCallback);
    }

    /**
     * Device energy information, read with GET.
     */
    public static void getDeviceEnergyInfo(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_ENERGY_INFO_URL, params,
                baseCallback);
    }

    /**
     * Parameters waiting to be issued to the device, read with GET.
     */
    public static void getToBeIssuedParam(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + DEVICE_PARAM_TO_BE_ISSUED_URL, params,
                baseCallback);
    }

    /**
     * Parameter classification by device model, read with GET. The parameters of each
     * classification are fetched separately by selectDeviceParamByClassify.
     */
    public static void getParamClassifyByType(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + PARAM_CLASSIFY_BY_TYPE_URL, params,
                baseCallback);
    }

    /**
     * Parameters by device type name, read with GET.
     */
    public static void getParamListByTypeName(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_PARAM_BY_DEVICE_TYPE_NAME_URL, params,
                baseCallback);
    }

    /**
     * On/off parameter query, read with GET.
     */
    public static void queryOnOffParam(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_DEVICE_ON_OFF_PARAM_URL, params,
                baseCallback);
    }

    /**
     * Although this is a lookup, it POSTs the serialised map rather than using GET.
     */
    public static void selectDeviceParamByClassify(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params, BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_OTHER_PARAM_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Probe parameter lookup, also sent as a JSON POST.
     */
    public static void selectDeviceProbeParam(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params, BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_PROBE_PARAM_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Accepts any Object, so a caller may pass a bean or a list. GsonUtils serialises it and the
     * result is sent with PUT.
     */
    public static void saveParam(Context context, OkHttpHelper okHttpHelper,
            Object params, BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + DEVICE_OTHER_PARAM_SAVE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Probe counterpart of saveParam: the same PUT of a serialised Object, to the probe save path.
     */
    public static void saveProbeParam(Context context, OkHttpHelper okHttpHelper,
            Object params, BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + DEVICE_PROBE_PARAM_SAVE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Maintenance record list, read with GET.
     */
    public static void getMaintainList(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params, BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + DEVICE_MAINTAIN_URL, params,
                baseCallback);
    }

    /**
     * New maintenance record, posted as JSON from a Map<String, Object>.
     */
    public static void insertMaintain(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_MAINTAIN_INSERT_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Scan-based maintenance record. The body is built as in insertMaintain but sent to the
     * inspection path.
     */
    public static void insertMaintainByScan(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_MAINTAIN_INSERT_BY_SCAN_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Maintenance update, sent with PUT.
     */
    public static void updateMaintain(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + DEVICE_MAINTAIN_UPDATE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Sends the caller's string as the DELETE payload. Unlike deleteProject or deleteBill, nothing
     * is appended to the URL, so the string must carry whatever identifies the record.
     */
    public static void deleteMaintain(Context context, OkHttpHelper okHttpHelper,
            String params, BaseCallback<String> baseCallback) {
        okHttpHelper.delete(context, "http://cloud.iot-platform.example/api" + DEVICE_MAINTAIN_DELETE_URL, params,
                baseCallback);
    }

    /**
     * Energy settings update, sent with PUT and a JSON body built from a Map<String, Object>.
     */
    public static void updateDeviceEnergy(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + UPDATE_DEVICE_ENERGY_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Disabling energy billing posts the serialised string map.
     */
    public static void disableEnergy(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + ENERGY_DISABLE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Enabling takes a pre-built string body that the caller has serialised. Compare
     * disableEnergy, which takes a map.
     */
    public static void enableEnergy(Context context, OkHttpHelper okHttpHelper, String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + ENERGY_ENABLE_URL, params, baseCallback);
    }

    /**
     * Per-device electricity price lookup, sent as a JSON POST, unlike the city-level
     * selectElectricityByCity, which uses GET.
     */
    public static void selectElectricityByDevice(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + GET_ELECTRICITY_BY_DEVICE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Posts a caller-built JSON string unchanged.
     */
    public static void updateDeviceElectricityPrice(Context context, OkHttpHelper okHttpHelper, String json,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + UPDATE_DEVICE_ELECTRICITY_PRICE_URL, json,
                baseCallback);
    }

    /**
     * Eco package save, posted as JSON.
     */
    public static void saveDeviceEcoPackage(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params, BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + SAVE_DEVICE_ECO_PACKAGE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Unpaid bills, read with GET.
     */
    public static void selectUnpaidBill(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + SELECT_UNPAID_BILL_URL, params,
                baseCallback);
    }

    /**
     * Eco bill information, read with GET.
     */
    public static void queryBillEcoInfo(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + QUERY_BILL_ECO_INFO_URL, params,
                baseCallback);
    }

    /**
     * Price application, posted with a pre-built string body.
     */
    public static void applyEnergyPrice(Context context, OkHttpHelper okHttpHelper, String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + APPLY_ENERGY_PRICE_URL, params,
                baseCallback);
    }

    /**
     * Cancelling a price application uses GET with the caller's map rather than a request body.
     */
    public static void cancelEnergyPrice(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + CANCEL_ENERGY_PRICE_URL, params,
                baseCallback);
    }

    /**
     * Package cancellation is also sent as GET with the map.
     */
    public static void cancelPackInfo(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + CANCEL_PACK_INFO_URL, params,
                baseCallback);
    }

    /**
     * Cold storage overview, read with GET.
     */
    public static void coldStorageOverview(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params, BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_COLD_STORAGE_OVER_VIEW_URL, params,
                baseCallback);
    }

    /**
     * Cold storage statistics from the data service, read with GET.
     */
    public static void coldStorageStatistics(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + COLD_STORAGE_STATISTICS_URL, params,
                baseCallback);
    }

    /**
     * Industrial device statistics from the data service, read with GET.
     */
    public static void industrialStatistics(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + INDUSTRIAL_STATISTICS_URL, params,
                baseCallback);
    }

    /**
     * Industrial daily data, read with GET.
     */
    public static void getIndustrialDailyData(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + INDUSTRIAL_GET_DAILY_DATA_URL, params,
                baseCallback);
    }

    /**
     * The remark is set through a GET, so the remark text travels in whatever form
     * OkHttpHelper.get gives the map rather than in a body.
     */
    public static void setRemark(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + SET_REMARK_URL, params, baseCallback);
    }

    /**
     * Device track, posted as JSON to the position list path.
     */
    public static void getDeviceTrack(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_TRACK_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Waybill track, read with GET. quickWayBillDeviceTrack reads the same path through the
     * overload without a Context.
     */
    public static void getWayBillDeviceTrack(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + WAY_BILL_DEVICE_TRACK_URL, params,
                baseCallback);
    }

    /**
     * Same path and map as getWayBillDeviceTrack, but no Context is passed to the helper.
     */
    public static void quickWayBillDeviceTrack(
            OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get("http://cloud.iot-platform.example/api" + WAY_BILL_DEVICE_TRACK_URL, params, baseCallback);
    }

    /**
     * Realtime probe data, posted as JSON to the app data path.
     */
    public static void getDeviceChartDataList(
            Context context,
            OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_CHART_DATA_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Reads realtime probe data with GET from the attribute path, not from the app path that
     * getDeviceChartDataList posts to.
     */
    public static void getColdStorageFridgeChartDataList(
            Context context,
            OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + QUICK_DEVICE_CHART_DATA_URL, params,
                baseCallback);
    }

    /**
     * Cold storage energy, read with GET.
     */
    public static void getColdStorageEnergy(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + COLD_STORAGE_ENERGY_URL, params,
                baseCallback);
    }

    /**
     * Weekly energy report, requested with a JSON POST built from a Map<String, Object>.
     */
    public static void getColdStorageEnergyReport(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + COLD_STORAGE_ENERGY_REPORT_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Device chart data, posted as JSON.
     */
    public static void getDeviceDataList(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_DATA_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Excel export request, posted as JSON. Whatever comes back still reaches baseCallback typed
     * as a String.
     */
    public static void exportExcel(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + EXPORT_EXCEL_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * PDF report export, with the same body handling as exportExcel.
     */
    public static void exportPdf(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + EXPORT_PDF_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Adds devices to a project with a JSON POST.
     */
    public static void insertDeviceOfProject(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + PROJECT_INSERT_DEVICE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Removes devices from a project, also through a POST.
     */
    public static void deleteDeviceOfProject(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + PROJECT_DELETE_DEVICE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Lists the devices that can be assigned, with a JSON POST.
     */
    public static void assignDeviceOfProject(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + PROJECT_ASSIGN_DEVICE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Project page query, posted as JSON from a Map<String, Object>.
     */
    public static void queryDeviceProjectInfo(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + PROJECT_LIST_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Project creation, posted as JSON from a string map.
     */
    public static void insertProject(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + PROJECT_INSERT_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Project update, sent with PUT.
     */
    public static void updateProject(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + PROJECT_UPDATE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Appends params directly after the '?' of PROJECT_DELETE_URL and also sends the same string
     * as the DELETE payload. A query fragment such as id=12 therefore yields a URL ending in
     * delete?id=12.
     */
    public static void deleteProject(Context context, OkHttpHelper okHttpHelper, String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.delete(context, "http://cloud.iot-platform.example/api" + PROJECT_DELETE_URL + params, params,
                baseCallback);
    }

    /**
     * Fence page query, posted as JSON.
     */
    public static void getFenceList(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + GET_FENCE_LIST_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Builds the query itself by prefixing pk=, so callers pass only the identifier; an id of 42
     * becomes the string pk=42 handed to get.
     */
    public static void getFenceById(Context context, OkHttpHelper okHttpHelper,
            String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_FENCE_URL, "pk=" + params,
                baseCallback);
    }

    /**
     * Cold storage base information, read with GET.
     */
    public static void getColdStorageInfo(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_COLD_STORAGE_INFO_URL, params,
                baseCallback);
    }

    /**
     * Storage image save, sent with PUT and a JSON body.
     */
    public static void saveStorageImg(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + COLD_STORAGE_SAVE_IMAGE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Waybill update is sent as a POST here, while most other update wrappers in this class use
     * PUT.
     */
    public static void updateWaybill(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + UPDATE_WAY_BILL_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Fridge details, updated with PUT.
     */
    public static void modifyFridge(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + FRIDGE_MODIFY_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Cold storage details, updated with PUT.
     */
    public static void modifyColdStorage(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + COLD_STORAGE_MODIFY_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Generic device modification, posted as JSON.
     */
    public static void modifyDevice(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_MODIFY_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Template update, sent with PUT and a JSON body.
     */
    public static void modifyTemplate(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + MODIFY_TEMPLATE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Email and password change, posted as JSON with no key checks on this side.
     */
    public static void modifyEmailAndPassword(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + MODIFY_EMAIL_AND_PASSWORD_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Phone and password change, following the same pattern as modifyEmailAndPassword.
     */
    public static void modifyPhoneAndPassword(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + MODIFY_PHONE_AND_PASSWORD_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Same pattern as deleteProject: the string is appended to the URL after the '?' and also sent
     * as the DELETE payload.
     */
    public static void deleteDevice(Context context, OkHttpHelper okHttpHelper, String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.delete(context, "http://cloud.iot-platform.example/api" + DEVICE_DELETE_URL + params, params,
                baseCallback);
    }

    /**
     * Fridge deletion, using the same append-and-send pattern as deleteDevice.
     */
    public static void deleteFridge(Context context, OkHttpHelper okHttpHelper,
            String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.delete(context, "http://cloud.iot-platform.example/api" + FRIDGE_DELETE_URL + params, params,
                baseCallback);
    }

    /**
     * Builds pk= and the id into the URL and sends an empty payload; an id of 7 gives a URL ending
     * in delete?pk=7.
     */
    public static void deleteBill(Context context, OkHttpHelper okHttpHelper,
            String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.delete(context, "http://cloud.iot-platform.example/api" + PAY_BILL_DELETE_URL + "pk=" + params,
                "", baseCallback);
    }

    /**
     * Appends waybillNum= and the number to the URL and sends an empty DELETE payload. The value
     * is not URL-encoded here, so the caller must pass a string that is already URL-legal.
     */
    public static void deleteWaybill(Context context, OkHttpHelper okHttpHelper,
            String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.delete(context,
                "http://cloud.iot-platform.example/api" + DELETE_WAY_BILL_URL + "waybillNum=" + params,
                "", baseCallback);
    }

    /**
     * Template deletion appends pk= and the id, as deleteBill does, and sends an empty payload.
     */
    public static void deleteTemplate(Context context, OkHttpHelper okHttpHelper,
            String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.delete(context,
                "http://cloud.iot-platform.example/api" + WAY_BILL_TEMPLATE_DELETE_URL + "pk=" + params,
                "", baseCallback);
    }

    /**
     * Device transfer, posted as JSON.
     */
    public static void transferDevice(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_TRANSFER_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Device sharing, posted as JSON.
     */
    public static void shareDevice(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_SHARE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Deprecation posts a pre-built string body unchanged.
     */
    public static void deprecateDevice(Context context, OkHttpHelper okHttpHelper, String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_DEPRECATE_URL, params,
                baseCallback);
    }

    /**
     * Start or stop use, with a pre-built string body posted unchanged.
     */
    public static void startAndStoUseDevice(Context context, OkHttpHelper okHttpHelper,
            String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_START_STOP_USE_URL, params,
                baseCallback);
    }

    /**
     * Share member query, posted as JSON from a string map.
     */
    public static void queryShareMember(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_SHARE_MEMBER_LIST_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Transfer member query, built the same way as queryShareMember.
     */
    public static void queryTransferMember(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_TRANSFER_MEMBER_LIST_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Takes no parameters; the helper receives an empty query string.
     */
    public static void getDeviceCollect(Context context, OkHttpHelper okHttpHelper,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_DEVICE_COLLECT_URL, "", baseCallback);
    }

    /**
     * Device scenes, read with GET.
     */
    public static void queryDeviceScenes(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_DEVICE_SCENES_URL, params,
                baseCallback);
    }

    /**
     * Service item list for a device, read with GET.
     */
    public static void selectAllServiceItemByDevice(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + DEVICE_SERVICE_ALL_ITEM_URL, params,
                baseCallback);
    }

    /**
     * Deposit level information, posted as JSON.
     */
    public static void selectDeviceDepositInfo(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_SERVICE_ALL_LEVEL_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Deposit view, posted as JSON.
     */
    public static void selectDepositView(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_SERVICE_DEPOSIT_VIEW_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * SMS deposit view, posted as JSON.
     */
    public static void selectSmsDepositView(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_SERVICE_SMS_DEPOSIT_VIEW_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * SMS deposit order creation, posted as JSON.
     */
    public static void createSmsDeposit(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_SERVICE_CREATE_SMS_DEPOSIT_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Device service order creation, posted as JSON.
     */
    public static void createDeviceDeposit(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_SERVICE_CREATE_DEPOSIT_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * International payment confirmation, posted as JSON.
     */
    public static void internationalPay(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + CONFIRM_INTERNATIONAL_PAY_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Order list, posted as JSON from a string map.
     */
    public static void selectMyOrderList(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + MY_ORDER_LIST_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Service information for a device, posted as JSON to the device service rather than to the
     * payment service.
     */
    public static void selectDeviceServiceInfo(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_SERVICE_INFO_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Remote parameter setting, sent with PUT.
     */
    public static void remoteParamSet(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + REMOTE_PARAM_SET_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Fridge subscription, sent as GET with the caller's map.
     */
    public static void subscribeFridge(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + FRIDGE_SUBSCRIBE_URL, params,
                baseCallback);
    }

    /**
     * Network onboarding information by type code, read with GET.
     */
    public static void getDeviceNetInfo(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_DEVICE_NET_BY_TYPE_CODE_URL, params,
                baseCallback);
    }

    /**
     * Cold storage subscription, sent as GET in the same way as subscribeFridge.
     */
    public static void subscribeDevice(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + DEVICE_SUBSCRIBE_URL, params,
                baseCallback);
    }

    /**
     * Reports the app message channel with a JSON POST to the message service.
     */
    public static void reportAppChannel(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + REPORT_MESSAGE_CHANNEL_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Device type lookup with GET. The hardware id has to be inside the caller's map.
     */
    public static void getDeviceGuidByHardId(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_DEVICE_TYPE_INFO_URL, params,
                baseCallback);
    }

    /**
     * Lists hardware-id device types with an empty query string.
     */
    public static void getHardIdDeviceType(Context context, OkHttpHelper okHttpHelper,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + HARDID_DEVICE_TYPE_LIST_URL, "",
                baseCallback);
    }

    /**
     * Template creation, posted as JSON.
     */
    public static void addTemplate(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + ADD_TEMPLATE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Template page query, posted as JSON.
     */
    public static void getTemplateList(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + GET_TEMPLATE_LIST_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * App-wide cold storage list, read with GET.
     */
    public static void getColdStorageList(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + COLD_STORAGE_LIST_URL, params,
                baseCallback);
    }

    /**
     * Cold storage list scoped by project, read with GET.
     */
    public static void getColdStorageListByProject(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + PROJECT_COLD_STORAGE_LIST_URL, params,
                baseCallback);
    }

    // MC新增设备
    public static void addMCFridge(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        // Posts to DEVICE_ADD_MC_URL, the generic app device-add path.
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_ADD_MC_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    // 冻库设备新增设备
    public static void addDeviceNew(
            Context context,
            OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        // Posts to DEVICE_ADD_URL on the cold storage controller.
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_ADD_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    // 冰箱新增设备
    public static void addFridge(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        // Posts to the fridge controller's add path.
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + FRIDGE_ADD_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Waybill creation, posted as JSON.
     */
    public static void addWayBill(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + ADD_WAY_BILL_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Waybill page list, posted as JSON from a string map.
     */
    public static void getWayBillListNew(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + WAY_BILL_LIST_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Quick-search waybill list, posted as JSON without a Context.
     */
    public static void quickWayBillList(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post("http://cloud.iot-platform.example/api" + QUICK_WAY_BILL_URL, GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Quick-search alarm list, posted as JSON without a Context.
     */
    public static void quickAlarmList(OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post("http://cloud.iot-platform.example/api" + QUICK_DEVICE_ALARM_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    // 快捷查询权限
    public static void quickDevicePermission(
            OkHttpHelper okHttpHelper, String params, BaseCallback<String> baseCallback) {
        // Appends params right after the '?' and passes an empty query, so params must already be
        // a complete query fragment; deviceId=5 gives a URL ending in
        // selectQuickSearchPermission?deviceId=5.
        okHttpHelper.get("http://cloud.iot-platform.example/api" + QUICK_DEVICE_PERMISSION_URL + params, "",
                baseCallback);
    }

    /**
     * Waybill number lookup with GET.
     */
    public static void getWayNum(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + GET_WAY_NUM_URL, params, baseCallback);
    }

    /**
     * Devices for a waybill, posted as JSON.
     */
    public static void getWayBillDeviceList(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + GET_WAY_BILL_DEVICE_LIST_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Device alarm page, posted as JSON.
     */
    public static void getAlarmList(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_ALARM_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * The user's alarm history, posted as JSON.
     */
    public static void getAlarmAllList(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + ALARM_ALL_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Cold storage alarms, posted as JSON.
     */
    public static void getStorageAlarmList(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + COLD_STORAGE_ALARM_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Alarm handling, posted as JSON.
     */
    public static void handleAlarm(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_ALARM_HANDLE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * System message page, posted as JSON.
     */
    public static void getSystemMsgList(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + SYSTEM_MESSAGE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * System message state change, posted as JSON.
     */
    public static void handleSystemMsg(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + SYSTEM_MESSAGE_HANDLE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Device status change records, posted as JSON.
     */
    public static void getStatusChangeList(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + GET_DEVICE_STATUS_CHANGE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Quick search for waybills or devices, posted as JSON without a Context.
     */
    public static void quickSearch(OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post("http://cloud.iot-platform.example/api" + QUICK_WAY_BILL_OR_DEVICE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Despite its generic name, this method always targets FILE_DOWNLOAD_LIST_URL.
     */
    public static void getPageInfoByCondition(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + FILE_DOWNLOAD_LIST_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Quick-search download list, posted as JSON without a Context.
     */
    public static void getQuickDownloadList(OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post("http://cloud.iot-platform.example/api" + QUICK_FILE_DOWNLOAD_LIST_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Waybill operation, posted as JSON.
     */
    public static void operateWaybill(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + OPERATE_WAY_BILL_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    // 查询参数拼接到地址上，body作为请求体
    public static void getDeviceOperatorLog(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            Object body,
            BaseCallback<String> baseCallback) {
        // The null and size tests choose the URL. A map with entries has
        // OkHttpHelper.buildRequestUrl(params) appended after the '?', while a null or empty map
        // leaves the URL ending at the bare '?'. The null test also keeps buildRequestUrl from
        // receiving a null map. The separate body object is serialised to JSON whatever the map
        // holds.
        okHttpHelper.post(
                context,
                (params != null && params.size() > 0)
                        ? ("http://cloud.iot-platform.example/api" + DEVICE_OPERATOR_LOG_URL
                                + OkHttpHelper.buildRequestUrl(params))
                        : ("http://cloud.iot-platform.example/api" + DEVICE_OPERATOR_LOG_URL),
                GsonUtils.toJson(body), baseCallback);
    }

    /**
     * A Context is optional here: a null Context switches to the get overload that takes none, so
     * code without a Context can still call this method.
     */
    public static void queryDeviceDetailInfo(Context context, OkHttpHelper okHttpHelper,
            String params,
            BaseCallback<String> baseCallback) {
        if (context != null) {
            // DEVICE_DETAIL_URL ends in '/' rather than '?', and params is passed as the query
            // argument, so how the id joins the path is decided inside OkHttpHelper.get.
            okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + DEVICE_DETAIL_URL, params,
                    baseCallback);
        } else {
            okHttpHelper.get("http://cloud.iot-platform.example/api" + DEVICE_DETAIL_URL, params, baseCallback);
        }
    }

    /**
     * Alarm Excel export, posted as JSON.
     */
    public static void exportAlarmExcel(Context context, OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + EXPORT_ALARM_EXCEL_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Quick-search Excel export, posted as JSON without a Context.
     */
    public static void exportQuickExcel(OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post("http://cloud.iot-platform.example/api" + QUICK_EXPORT_EXCEL_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Quick-search export to the report path, posted as JSON without a Context.
     */
    public static void exportQuickPdf(OkHttpHelper okHttpHelper, Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post("http://cloud.iot-platform.example/api" + QUICK_EXPORT_PDF_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Device permission query, posted as JSON.
     */
    public static void selectDevicePermission(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_PERMISSION_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Module code list, posted as JSON.
     */
    public static void selectModelList(Context context, OkHttpHelper okHttpHelper, Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_PERMISSION_MODEL_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Permission save, posted as JSON from a Map<String, Object>.
     */
    public static void savePermission(
            Context context,
            OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_PERMISSION_SAVE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Push settings are read with a JSON POST rather than a GET.
     */
    public static void selectDevicePushSetting(Context context, OkHttpHelper okHttpHelper,
            Map<String, String> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_PUSH_SETTING_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Applies the push template to all devices through a POST.
     */
    public static void applyAllDevice(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_PUSH_SETTING_APPLY_ALL_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Push template update, sent with PUT.
     */
    public static void updateDevicePushSetting(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + DEVICE_PUSH_SETTING_UPDATE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Repeat-alarm setting update, sent with PUT.
     */
    public static void updateWarn(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + DEVICE_PUSH_SETTING_UPDATE_WARN_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Rule update, sent with PUT.
     */
    public static void updateRule(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + DEVICE_PUSH_SETTING_UPDATE_RULER_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * New rules, posted as JSON.
     */
    public static void insertRuleList(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_PUSH_SETTING_INSERT_RULER_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Accepts any Object, such as a list, and GsonUtils serialises it into the POST body.
     */
    public static void insertListUser(Context context, OkHttpHelper okHttpHelper,
            Object params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + DEVICE_PUSH_SETTING_INSERT_USER_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Uses getResource instead of get, appends fileId= and the id to the URL, and passes null as
     * the parameter argument; an id of 9 gives a URL ending in downLoadSysFile?fileId=9.
     */
    public static void downLoadSysFile(Context context, OkHttpHelper okHttpHelper,
            String params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.getResource(
                context,
                "http://cloud.iot-platform.example/api" + DOWNLOAD_FILE_URL + "fileId=" + params,
                null,
                baseCallback);
    }

    /**
     * Posts a literal empty JSON object as the body, so the caller sends no filters.
     */
    public static void selectBillList(Context context, OkHttpHelper okHttpHelper,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(
                context, "http://cloud.iot-platform.example/api" + PAY_BILL_SELECT_LIST_URL, "{}", baseCallback);
    }

    /**
     * Default invoice entry, read with an empty query string.
     */
    public static void selectDefaultBill(Context context, OkHttpHelper okHttpHelper,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(context, "http://cloud.iot-platform.example/api" + PAY_BILL_SELECT_DEFAULT_URL, "",
                baseCallback);
    }

    /**
     * Invoice title creation, posted as JSON.
     */
    public static void insertBill(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + PAY_BILL_INSERT_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Invoice title update, sent with PUT.
     */
    public static void updateBill(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.put(context, "http://cloud.iot-platform.example/api" + PAY_BILL_UPDATE_URL, GsonUtils.toJson(params),
                baseCallback);
    }

    /**
     * Batch invoice request, posted as JSON.
     */
    public static void applyBatchInvoice(Context context, OkHttpHelper okHttpHelper,
            Map<String, Object> params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(context, "http://cloud.iot-platform.example/api" + PAY_BILL_APPLY_INVOICE_URL,
                GsonUtils.toJson(params), baseCallback);
    }

    /**
     * Uses the post overload that takes a field name and a File, sending the file under the name
     * file.
     */
    public static void uploadFile(Context context, OkHttpHelper okHttpHelper,
            File params,
            BaseCallback<String> baseCallback) {
        okHttpHelper.post(
                context, "http://cloud.iot-platform.example/api" + UPLOAD_FILE_URL, "file", params, baseCallback);
    }

    /**
     * Reverse geocoding through the Baidu Maps web service, outside the API base address, using
     * the get overload that takes only a URL and a callback. params is joined after location=
     * without encoding, so it must already be latitude,longitude, for example 39.9,116.4.
     */
    public static void getAddressByLocationBaidu(String params, OkHttpHelper okHttpHelper,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(
                "https://api.map.baidu.com/reverse_geocoding/v3/?ak=YOUR_BAIDU_MAP_AK&output=json&coordtype=bd09ll&location="
                        + params,
                baseCallback);
    }

    /**
     * Google Geocoding web service call. params is appended after address= without URL encoding,
     * so the caller must encode spaces and other reserved characters.
     */
    public static void getAddressByLocationGoogle(String params, OkHttpHelper okHttpHelper,
            BaseCallback<String> baseCallback) {
        okHttpHelper.get(
                "https://maps.googleapis.com/maps/api/geocode/json?key=YOUR_GOOGLE_MAPS_API_KEY&address="
                        + params,
                baseCallback);
    }
}
