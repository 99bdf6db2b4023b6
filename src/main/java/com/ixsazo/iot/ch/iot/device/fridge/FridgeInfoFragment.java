/*
 * Shows one fridge's details fetched from the server and lets a user with set permission edit its
 * name, address, map location and time zone. onCreate reads the ids, permission list and setStatus
 * from the arguments built by getInstance. onCreateView inflates and binds the layout once, wires
 * the edit handlers and calls getFridgeInfo(true). Each successful fetch stores the response in
 * dataBean and redraws through updateView, which also loads the time-zone dictionary; only the
 * first fetch loads the scenes. Edits are written into paramsObjectMap and sent by modifyFridge,
 * which then re-fetches without reloading scenes, and tapping the Wi-Fi icon opens a network setup
 * screen chosen from the device's wifiType.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.activity.SelectLocationBDMapActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceScenesResponse;
import com.ixsazo.iot.ch.network.newModel.DictListResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.EasyLinkConfigActivity;
import com.ixsazo.iot.ch.view.activity.EsptouchConfigActivity;
import com.ixsazo.iot.ch.view.activity.SmartLinkConfigActivity;
import com.ixsazo.iot.ch.view.activity.WiFiConfigActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bumptech.glide.Glide;

/**
 * 冰箱info
 */
public class FridgeInfoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "FridgeInfo";

    @BindView(R.id.iv_model)
    public ImageView iv_model;
    @BindView(R.id.tv_fridgeVolume)
    public TextView tv_fridgeVolume;
    @BindView(R.id.tv_last_time)
    public TextView tv_last_time;
    @BindView(R.id.tv_device_guid)
    public TextView tv_device_guid;
    @BindView(R.id.iv_wifi_state)
    public ImageView iv_wifi_state;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.iv_modify)
    public ImageView iv_modify;
    @BindView(R.id.tv_device_timezone)
    public TextView tv_device_timezone;
    @BindView(R.id.tv_temper_range)
    public TextView tv_temper_range;
    @BindView(R.id.tv_control_type)
    public TextView tv_control_type;
    @BindView(R.id.tv_modelName)
    public TextView tv_modelName;
    @BindView(R.id.tv_modelVoltage)
    public TextView tv_modelVoltage;
    @BindView(R.id.tv_cooling_power)
    public TextView tv_cooling_power;
    @BindView(R.id.tv_defrost_power)
    public TextView tv_defrost_power;
    @BindView(R.id.tv_fridgeName)
    public TextView tv_fridgeName;
    @BindView(R.id.tv_device_state)
    public TextView tv_device_state;
    @BindView(R.id.iv_vip)
    public ImageView iv_vip;
    @BindView(R.id.tv_vip_expire)
    public TextView tv_vip_expire;
    @BindView(R.id.tv_create_time)
    public TextView tv_create_time;
    @BindView(R.id.tv_create_user)
    public TextView tv_create_user;
    @BindView(R.id.ll_install_info)
    public LinearLayout ll_install_info;
    //场景选择
    @BindView(R.id.tv_scenes)
    public TextView tv_scenes;

    /**
     * Device and fridge ids come from the fragment arguments; both are sent as strings when
     * fetching details, while fridgeId is put into every modify request as a number.
     */
    private long deviceId;
    private long fridgeId;
    /**
     * Assigned each time the edit dialog is built; onActivityResult writes the map-picked address
     * into whichever dialog field was last assigned here.
     */
    private ClearableEditText et_address;
    /**
     * Address from the latest fetch or map pick; handed to the map picker as its starting address.
     */
    private String address;
    /**
     * Both start at 0.0 and a fetch overwrites them only when the server sends a non-null value,
     * so a missing coordinate keeps the previous one; a map pick replaces both, and the save
     * button sends them as they stand.
     */
    private double latitude, longitude;
    private List<DevicePermissionResponse.DataBean> permissionList = new ArrayList<>();//设备权限
    /**
     * Time-zone dictionary entries, kept index-aligned with timeZoneList by queryTimeZoneDict:
     * timeZoneList[i] is the label of dataBeanList[i], which lets a picked label be mapped back to
     * its data code.
     */
    private List<DictListResponse.DataBean> dataBeanList = new ArrayList<>();
    private List<String> timeZoneList = new ArrayList<>();
    /**
     * Both stay 0 unless the permission list holds a DEVICE_INSTALL_MESSAGE entry; a value of 1 in
     * either shows the installer section.
     */
    private int installViewPermission = 0;//查看安装工信息权限
    private int installSetPermission = 0;//修改安装工信息权限
    /**
     * Null until the first successful fetch; the edit dialog returns early while it is null, and
     * updateView, queryDeviceScenes and the Wi-Fi click all read it.
     */
    private FridgeInfoResponse.DataBean dataBean;
    /**
     * Values below 1 block both time-zone and name/address editing with a permission-denied toast.
     */
    private int setStatus;
    //场景选择
    private List<DeviceScenesResponse.DataBean.CasesBean> casesList = new ArrayList<>();
    private List<String> scenesList = new ArrayList<>();

    /**
     * Request code passed when launching the map picker and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_LOCATION = 0x02;

    /**
     * Inflated root kept across onCreateView calls, so the layout is bound, wired and fetched only
     * once per fragment instance.
     */
    private View view;

    /**
     * 获取冰箱的详细信息
     *
     * @param isInit 是否首次加载（首次加载后查询场景）
     */
    private void getFridgeInfo(boolean isInit) {
        // Cleared first because paramsMap is also filled by the scene and time-zone queries; after
        // this only the two ids below are in it for this call.
        paramsMap.clear();
        paramsMap.put("fridgeId", String.valueOf(fridgeId));
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getFridgeInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The loading indicator shown here is removed in each of the other three
                // callbacks.
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                // Parsed twice: first as BaseResponse only to check the code, then, on code 0, as
                // FridgeInfoResponse for the payload.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                int code = baseResponse.getCode();
                if (code != 0) {//不成功
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    FridgeInfoResponse fridgeInfoResponse = JsonUtils.fromJson(result, FridgeInfoResponse.class);
                    dataBean = fridgeInfoResponse.getData();
                    address = dataBean.getAddress();
                    // Coordinates are boxed values; a null from the server leaves the stored field
                    // unchanged instead of being unboxed.
                    if (dataBean.getLatitude() != null)
                        latitude = dataBean.getLatitude();
                    if (dataBean.getLongitude() != null)
                        longitude = dataBean.getLongitude();
                    updateView();
                    // Scenes need dataBean's device GUID and current scene type, so they are
                    // queried only after dataBean is set, and only on the initial load; re-fetches
                    // after an edit pass false.
                    if (isInit) queryDeviceScenes();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                removeLoad();
                // A 401 status sends the user to log in again; other HTTP errors only remove the
                // loader.
                int statusCode = response.code();
                if (statusCode == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * Packs the ids, permission list and setStatus into the arguments bundle that onCreate reads
     * back under the same keys; the list is cast to Serializable, so it must be a serializable
     * List implementation such as ArrayList.
     */
    public static FridgeInfoFragment getInstance(long deviceId, long fridgeId, List<DevicePermissionResponse.DataBean> permissionList, int setStatus) {
        FridgeInfoFragment fridgeInfoFragment = new FridgeInfoFragment();
        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        args.putLong("fridgeId", fridgeId);
        args.putSerializable("permissionList", (Serializable) permissionList);
        args.putInt("setStatus", setStatus);
        fridgeInfoFragment.setArguments(args);
        return fridgeInfoFragment;
    }


    /**
     * Wires the two edit entry points: tapping the time-zone text opens a picker, and tapping the
     * modify icon opens a name and address dialog; both check setStatus first.
     */
    private void initView() {
        tv_device_timezone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setStatus < 1) {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The picker opens only after queryTimeZoneDict has filled the labels; before
                // that, a tap does nothing.
                if (timeZoneList.size() > 0) {
                    try {
                        PickerUtils.onPickerTimezone(getActivity(), tv_device_timezone, timeZoneList, new PickerUtils.MyPickClickListener() {
                            @Override
                            public void onPickClick(String result) {
                                // Cleared so a time-zone change sends only fridgeId and timeZone;
                                // because fridgeName is then absent, modifyFridge does not flag
                                // the device list for refresh.
                                paramsObjectMap.clear();
                                paramsObjectMap.put("fridgeId", fridgeId);
                                String itemValue = "";
                                // Maps the picked label back to its data code; with duplicate
                                // labels the last match wins, and with no match an empty code is
                                // sent. Example: picking the label at timeZoneList[3] sends
                                // dataBeanList[3].getDataCode().
                                for (DictListResponse.DataBean dataBean : dataBeanList) {
                                    if (dataBean.getLabel().equals(result)) {
                                        itemValue = dataBean.getDataCode();
                                    }
                                }
                                paramsObjectMap.put("timeZone", itemValue);
                                // Null means there is no dialog to dismiss on success.
                                modifyFridge(null);
                            }
                        });
                    } catch (Exception e) {
                        // Any exception from the picker is caught and dropped, so the tap ends
                        // without a request.
                        e.toString();
                    }
                }
            }
        });
        iv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setStatus < 1) {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    return;
                }
                // There is nothing to prefill before the first fetch succeeds, so the tap is
                // ignored.
                if (dataBean == null) {
                    return;
                }
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_modify_fridge_info, null);
                final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view1).show();

                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

                Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
                // The dialog is 80% of the display width, e.g. a 1080 px wide display gives 864
                // px, and its height wraps the content.
                lp.width = (int) (d.getWidth() * 0.8);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp); //设置宽高

                final ClearableEditText et_fridge_name = (ClearableEditText) view1.findViewById(R.id.et_fridge_name);
                et_fridge_name.setText(dataBean.getFridgeName());
                // Kept in the field rather than a local so onActivityResult can write the
                // map-picked address into this dialog.
                et_address = (ClearableEditText) view1.findViewById(R.id.et_address);
                et_address.setText(dataBean.getAddress());
                TextView tv_select_location = view1.findViewById(R.id.tv_select_location);
                tv_select_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the picker from the current coordinates and address; because the
                        // fragment launches it, the result comes back to this fragment's
                        // onActivityResult under REQUEST_CODE_SELECT_LOCATION.
                        Intent intent = new Intent(mContext, SelectLocationBDMapActivity.class);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        intent.putExtra("address", address);
                        startActivityForResult(intent, REQUEST_CODE_SELECT_LOCATION);
                    }
                });
                Button btn_cancel = view1.findViewById(R.id.btn_cancel);
                Button btn_sure = view1.findViewById(R.id.btn_sure);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newFridgeName = et_fridge_name.getText().toString();
                        // A name is required; an empty address is allowed and sent as an empty
                        // string.
                        if (TextUtils.isEmpty(newFridgeName)) {
                            Toast.makeText(mContext, R.string.toast_input_freezer_name, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //冰箱地址
                        String newAddress = et_address.getText().toString();
                        paramsObjectMap.clear();
                        paramsObjectMap.put("fridgeId", fridgeId);
                        paramsObjectMap.put("fridgeName", newFridgeName);
                        paramsObjectMap.put("address", newAddress);
                        // The coordinates come from the fields, which hold the fetched values
                        // unless the map picker replaced them.
                        paramsObjectMap.put("longitude", longitude);
                        paramsObjectMap.put("latitude", latitude);
                        // The dialog is passed so modifyFridge closes it only after the server
                        // returns code 0; on an error code or a failed request it stays open with
                        // the typed values.
                        modifyFridge(dialog);
                    }
                });
            }
        });
    }


    /**
     * Loads the scene list for the device GUID and shows the label whose dataValue equals the
     * fridge's current scene type; a non-zero code shows the server message, while transport
     * failures are silent.
     */
    private void queryDeviceScenes() {
        // The same shared map as getFridgeInfo, cleared so only deviceGuid is present.
        paramsMap.clear();
        paramsMap.put("deviceGuid", dataBean.getDeviceGuid());
        APIAction.queryDeviceScenes(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                int code = baseResponse.getCode();
                if (code != 0) {//不成功
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DeviceScenesResponse devicesResponse = JsonUtils.fromJson(result, DeviceScenesResponse.class);
                    // Both lists are emptied even when the response has no cases, so an empty
                    // result leaves no stale scenes.
                    casesList.clear();
                    scenesList.clear();
                    List<DeviceScenesResponse.DataBean.CasesBean> cases = devicesResponse.getData().getCases();
                    if (cases != null && cases.size() > 0) {
                        int typeScenes = dataBean.getTypeScenes();//获取当前模式
                        for (DeviceScenesResponse.DataBean.CasesBean aCase : cases) {
                            // Unlabelled cases are left out of the lists but still take part in
                            // the current-scene match below.
                            if (!TextUtils.isEmpty(aCase.getLabel())) {
                                scenesList.add(aCase.getLabel());
                                casesList.add(aCase);
                            }
                            // If several cases share the current value, the label of the last one
                            // stays shown; if none matches, tv_scenes keeps its previous text.
                            if (aCase.getDataValue() == typeScenes) {
                                tv_scenes.setText(aCase.getLabel());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                int statusCode = response.code();
                if (statusCode == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * 更新view
     */
    private void updateView() {
        // Fills every panel from dataBean; most text fields are set only when the value is
        // non-empty, so an empty value leaves the view's earlier text in place.
        tv_fridgeName.setText(dataBean.getFridgeName());
        //设置vip情况
        FridgeInfoResponse.DataBean.VipInfoBean vipInfoBean = dataBean.getVipInfo();
        // Without VIP info or an expiry date, the badge icon is hidden.
        if (vipInfoBean == null || TextUtils.isEmpty(vipInfoBean.getDeviceExpireDate())) {
            iv_vip.setVisibility(View.GONE);
        } else {
            iv_vip.setVisibility(View.VISIBLE);
            // Only the first ten characters of the expiry string are shown.
            tv_vip_expire.setText(vipInfoBean.getDeviceExpireDate().substring(0, 10));
            // States 2 and 1 use fixed badge images and tint the date; any other state loads the
            // level icon URL into the badge through Glide and leaves the date colour unchanged.
            int state = vipInfoBean.getState();
            if (state == 2) {//过期
                iv_vip.setImageResource(R.mipmap.ic_service_expired);
                tv_vip_expire.setTextColor(getResources().getColor(R.color.txt_vip));
            } else if (state == 1) {//即将过期
                iv_vip.setImageResource(R.mipmap.ic_service_expire);
                tv_vip_expire.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {//正常
                Glide.with(mContext).load(vipInfoBean.getLevelIcon()).into(iv_vip);
            }
        }
        if (!TextUtils.isEmpty(dataBean.getFridgeCreate()))
            tv_create_time.setText(dataBean.getFridgeCreate());
        if (!TextUtils.isEmpty(dataBean.getCreatorName()))
            tv_create_user.setText(dataBean.getCreatorName());
        //设备在线状态
        if (dataBean.isOnlineFlag()) {
            if (!dataBean.isAlarmFlag()) {//报警标志0，正常
                tv_device_state.setText(R.string.prj_nomal);
                tv_device_state.setTextColor(getResources().getColor(R.color.green));
            } else {
                tv_device_state.setText(R.string.device_alarm);
                tv_device_state.setTextColor(getResources().getColor(R.color.red));
            }
        } else {
            if (!dataBean.isAlarmFlag())
                tv_device_state.setText(R.string.offline);
            else
                tv_device_state.setText(getString(R.string.offline) + " " + getString(R.string.device_alarm));
            tv_device_state.setTextColor(getResources().getColor(R.color.red));
        }
        //location
        String address = dataBean.getAddress();
        if (!TextUtils.isEmpty(address)) {
            tv_address.setText(address);
        }
        if (!TextUtils.isEmpty(dataBean.getTimeZone())) {
            // The time-zone label is resolved asynchronously: tv_device_timezone updates when the
            // dictionary query returns, and every redraw issues a new query.
            queryTimeZoneDict(dataBean.getTimeZone());//设置时区
        }
        //最近一次联网时间
        if (!TextUtils.isEmpty(dataBean.getGmtRealTimeData())) {
            tv_last_time.setText(dataBean.getGmtRealTimeData());
        }
        //device guid
        if (!TextUtils.isEmpty(dataBean.getDeviceGuid())) {
            tv_device_guid.setText(dataBean.getDeviceGuid());
        }
        //控制类型
        if (!TextUtils.isEmpty(dataBean.getDeviceTypeName())) {
            tv_control_type.setText(dataBean.getDeviceTypeName());
        }
        //设备型号实体
        FridgeInfoResponse.DataBean.DeviceTypeModelBean deviceTypeModel = dataBean.getDeviceTypeModel();
        if (deviceTypeModel != null) {
            //容积
            if (!TextUtils.isEmpty(deviceTypeModel.getModelVolume())) {
                tv_fridgeVolume.setText(deviceTypeModel.getModelVolume());
            }
            //型号logo
            if (!TextUtils.isEmpty(deviceTypeModel.getModelLogo())) {
                Glide.with(mContext).load(deviceTypeModel.getModelLogo()).into(iv_model);
            }
            //型号名称
            if (!TextUtils.isEmpty(deviceTypeModel.getModelName())) {
                tv_modelName.setText(deviceTypeModel.getModelName());
            }
            //温度范围
            String modelTemperatureRangeLower = "--";
            String modelTemperatureRangeUpper = "--";
            if (deviceTypeModel.getTemperatureRangeLower() != null) {
                modelTemperatureRangeLower = String.valueOf(deviceTypeModel.getTemperatureRangeLower());
            }
            if (deviceTypeModel.getTemperatureRangeUpper() != null) {
                modelTemperatureRangeUpper = String.valueOf(deviceTypeModel.getTemperatureRangeUpper());
            }
            tv_temper_range.setText(modelTemperatureRangeLower + "℃" + " " + "~" + " " + modelTemperatureRangeUpper + "℃");
            //设备电压
            if (deviceTypeModel.getModelVoltage() == null) {
                tv_modelVoltage.setText("--" + "V");
            } else {
                tv_modelVoltage.setText(deviceTypeModel.getModelVoltage() + "V");
            }
            //制冷功率
            if (deviceTypeModel.getModelRefrigerationPower() == null) {
                tv_cooling_power.setText("--" + "W");
            } else {
                tv_cooling_power.setText(deviceTypeModel.getModelRefrigerationPower() + "W");
            }
            //化霜功率
            if (deviceTypeModel.getModelDefrostPower() == null) {
                tv_defrost_power.setText("--" + "W");
            } else {
                tv_defrost_power.setText(deviceTypeModel.getModelDefrostPower() + "W");
            }
        }
        //设备在线状态

        if (dataBean.isOnlineFlag()) {
            if (dataBean.getSignalStrength() != null) {//信号强度不为空
                Integer signalStrength = dataBean.getSignalStrength();
                if (dataBean.getNetType() == 2) {//信号强度不为空，且为4G网络
                    iv_wifi_state.setVisibility(View.VISIBLE);
                    // Strength bands are 80 and above, above 50, above 20, above 0, and 0 or
                    // below; e.g. 65 falls in the second band and shows the level-3 icon, while 20
                    // falls in the fourth and shows level 1.
                    if (signalStrength >= 80) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_4);
                    } else if (signalStrength > 50) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_3);
                    } else if (signalStrength > 20) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_2);
                    } else if (signalStrength > 0) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_1);
                    } else {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_0);
                    }
                } else {//信号强度不为空，wifi
                    if (dataBean.getNetType() == 1) {//wifi
                        iv_wifi_state.setOnClickListener(this);
                        iv_wifi_state.setVisibility(View.VISIBLE);
                        if (signalStrength >= 80) {
                            iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_4);
                        } else if (signalStrength > 50) {
                            iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_3);
                        } else if (signalStrength > 20) {
                            iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_2);
                        } else if (signalStrength > 0) {
                            iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_1);
                        } else {
                            // On Wi-Fi, a non-positive strength shows the offline-config icon
                            // instead of a zero-bar icon.
                            iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_offline_config);//设备离线配网
                        }
                    } else {//信号强度不为空，其他网絡
                        // An online device with a strength value but a net type other than 1 or 2
                        // gets its icon hidden.
                        iv_wifi_state.setVisibility(View.GONE);
                    }
                }
            } else {//信号强度为空
                // When no strength is reported, a full-strength icon is shown for either kind of
                // network.
                if (dataBean.getNetType() == 1) {//wifi
                    iv_wifi_state.setOnClickListener(this);
                    iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_4);
                } else {//其他网絡
                    iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_4);
                }
                iv_wifi_state.setVisibility(View.VISIBLE);
            }
        } else {//设备离线
            // Offline devices always show the icon: the clickable setup icon for net type 1, and
            // the zero-bar SIM icon otherwise.
            if (dataBean.getNetType() == 1) {//wifi
                iv_wifi_state.setOnClickListener(this);
                iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_offline_config);
            } else {//其他网絡
                iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_0);
            }
            iv_wifi_state.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the map picker result: only an OK result with REQUEST_CODE_SELECT_LOCATION and an
     * "address" extra updates the address field, the dialog's address text and both coordinates;
     * nothing is sent until the dialog's confirm button is pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_LOCATION) {
                // If the result lacks latitude or longitude, getDouble returns its default of 0.0
                // for the missing one.
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey("address")) {
                    address = bundle.getString("address", "");
                    et_address.setText(address);
                    latitude = bundle.getDouble("latitude");
                    longitude = bundle.getDouble("longitude");
                }
            }
        }
    }

    /**
     * Only the Wi-Fi icon is routed here; updateView registers the fragment as that icon's
     * listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wifi_state://不是4g，跳转至配网界面
                // wifiType selects the setup screen: 1 opens SmartLinkConfigActivity, 2
                // EasyLinkConfigActivity, 3 EsptouchConfigActivity, and any other non-null value
                // WiFiConfigActivity; null does nothing.
                Integer wifiType = dataBean.getWifiType();
                if (wifiType == null) {
                    return;
                }
                switch (wifiType) {
                    case 1:
                        IntentUtil.startActivity(mContext, SmartLinkConfigActivity.class, true, 1001);
                        break;
                    case 2:
                        IntentUtil.startActivity(mContext, EasyLinkConfigActivity.class, true, 1001);
                        break;
                    case 3:
                        IntentUtil.startActivity(mContext, EsptouchConfigActivity.class, true, 1001);
                        break;
                    default:
                        IntentUtil.startActivity(mContext, WiFiConfigActivity.class, true, 1001);
                        break;
                }
                break;
        }
    }

    /**
     * Reads back the arguments written by getInstance; this must run before onCreateView, which
     * uses the install permissions derived here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getLong("deviceId");
        fridgeId = getArguments().getLong("fridgeId");
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        setStatus = getArguments().getInt("setStatus");
        // Only the first DEVICE_INSTALL_MESSAGE entry counts; its set and view statuses become the
        // install permissions.
        for (int i = 0; i < permissionList.size(); i++) {
            if (permissionList.get(i).getPermissionCode().equals("DEVICE_INSTALL_MESSAGE")) {
                installSetPermission = permissionList.get(i).getSetStatus();
                installViewPermission = permissionList.get(i).getViewStatus();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view and skip rebinding, rewiring and refetching; the
        // detail fetch starts only on the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_fridge_info, null);
            ButterKnife.bind(this, view);
            initView();
            // A value of 1 for either the view or the set permission shows the installer section.
            if (installViewPermission == 1 || installSetPermission == 1) {
                ll_install_info.setVisibility(View.VISIBLE);
            } else {
                ll_install_info.setVisibility(View.GONE);
            }
            getFridgeInfo(true);
        }
        return view;
    }

    /**
     * Loads the TIME_ZONE dictionary, rebuilds the aligned entry and label lists used by the
     * picker and its label-to-code lookup, then shows the label for the given data code.
     */
    public void queryTimeZoneDict(String dataCode) {
        paramsMap.clear();
        paramsMap.put("dataType", "TIME_ZONE");
        APIAction.queryTimezoneList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                int code = baseResponse.getCode();
                if (code != 0) {//不成功
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DictListResponse dictListResponse = JsonUtils.fromJson(result, DictListResponse.class);
                    timeZoneList.clear();
                    dataBeanList.clear();
                    dataBeanList.addAll(dictListResponse.getData());
                    for (DictListResponse.DataBean dataBean : dataBeanList) {
                        timeZoneList.add(dataBean.getLabel());
                    }

                    if (!TextUtils.isEmpty(dataCode)) {
                        // An unmatched code falls back to index 0 and shows the first label; e.g.
                        // with codes [A, B, C] and dataCode B, position 1 is used.
                        int position = 0;
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            if (dataBeanList.get(i).getDataCode().equals(dataCode)) {
                                position = i;
                                break;
                            }
                        }
                        tv_device_timezone.setText(timeZoneList.get(position));
                    } else {
                        // An empty code shows this fixed label without looking it up in the
                        // dictionary.
                        tv_device_timezone.setText("(GMT+08:00)Shanghai");
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                int statusCode = response.code();
                if (statusCode == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * 修改冰箱信息
     *
     * @param dialog 修改成功后关闭的对话框，可为null
     */
    private void modifyFridge(final AlertDialog dialog) {
        // Sends whatever paramsObjectMap holds at call time, so callers fill it just before
        // calling; on success it dismisses the given dialog and re-fetches details without
        // reloading scenes.
        APIAction.modifyFridge(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown for both success and error codes.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // Reads paramsObjectMap when the response arrives: a name and address save
                    // includes fridgeName and sets the addDevice preference, while a time-zone
                    // change does not.
                    if (paramsObjectMap.containsKey("fridgeName"))
                        PreferenceUtils.setPrefBoolean(getActivity(), "addDevice", true);//修改了全部信息，返回设备列表需要刷新设备列表
                    // Passing false skips the scene query that the initial load made.
                    getFridgeInfo(false);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                removeLoad();
                int statusCode = response.code();
                if (statusCode == 401) {
                    relogin();
                }
            }
        });
    }
}
