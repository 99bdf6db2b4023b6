/*
 * Shows a cold storage's details, device status, install photos and energy-saving state, and lets
 * permitted users edit them. getInstance packs the ids, the permission list and two flags into
 * arguments. onCreate unpacks them and works out the install permissions. onResume or a
 * pull-to-refresh then starts getColdStorageInfo and, when energyModel is above zero,
 * getDeviceEnergyInfo. Their callbacks store the parsed data in dataBean and ecoData, which
 * updateView, updateImageList, the click handlers and the dialogs read afterwards. Each request
 * clears and refills the inherited paramsMap or paramsObjectMap just before sending, and screens
 * opened for a result come back through onActivityResult.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.FileUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.activity.EcoAdvanceSetActivityNew;
import com.ixsazo.iot.ch.iot.device.activity.EcoBillDetailActivity;
import com.ixsazo.iot.ch.iot.device.activity.EcoBillReportActivity;
import com.ixsazo.iot.ch.iot.device.activity.EcoSelectPayTypeActivity;
import com.ixsazo.iot.ch.iot.device.activity.SelectLocationBDMapActivity;
import com.ixsazo.iot.ch.iot.device.adapter.ImagePickerAdapter;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageInfoResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceScenesResponse;
import com.ixsazo.iot.ch.network.newModel.DictListResponse;
import com.ixsazo.iot.ch.network.newModel.EcoBillDetailDTO;
import com.ixsazo.iot.ch.network.newModel.EcoBillDetailResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.imageloader.GlideImageLoader;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.activity.BleConfigNetActivity;
import com.ixsazo.iot.ch.view.activity.EasyLinkConfigActivity;
import com.ixsazo.iot.ch.view.activity.EsptouchConfigActivity;
import com.ixsazo.iot.ch.view.activity.SmartLinkConfigActivity;
import com.ixsazo.iot.ch.view.activity.WiFiConfigActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GsonUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Response;
import com.lzy.imagepicker.ImagePicker;
import com.squareup.okhttp.Request;

/**
 * 描述：冷库信息
 */
public class ColdStorageInfoFragment extends BaseFragment implements ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Position value that onItemClick treats as the add-image tile. Any other position is taken as
     * an index into the adapter's current images and opens the preview screen.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the image grid picker. onActivityResult acts on it only together with
     * ImagePicker.RESULT_CODE_ITEMS, not with Activity.RESULT_OK.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview-and-delete screen. onActivityResult pairs it with
     * ImagePicker.RESULT_CODE_BACK and then saves the remaining image list.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final String TAG = "ColdStorageInfo";
    /**
     * Pull-to-refresh container. This fragment is its refresh listener, and every outcome of
     * getColdStorageInfo stops its spinner.
     */
    @BindView(R.id.srl_detail)
    public SwipeRefreshLayout srl_detail;
    @BindView(R.id.iv_vip)
    public ImageView iv_vip;
    @BindView(R.id.tv_coldStorage_name)
    public TextView tv_coldStorage_name;
    @BindView(R.id.tv_coldStorage_volume)
    public TextView tv_coldStorage_volume;
    @BindView(R.id.tv_coldStorage_area)
    public TextView tv_coldStorage_area;
    @BindView(R.id.tv_vip_expire)
    public TextView tv_vip_expire;
    @BindView(R.id.tv_create_time)
    public TextView tv_create_time;
    @BindView(R.id.tv_create_user)
    public TextView tv_create_user;
    @BindView(R.id.tv_device_state)
    public TextView tv_device_state;
    @BindView(R.id.tv_device_timezone)
    public TextView tv_device_timezone;
    @BindView(R.id.tv_device_type)
    public TextView tv_device_type;
    @BindView(R.id.tv_last_time)
    public TextView tv_last_time;
    @BindView(R.id.tv_device_guid)
    public TextView tv_device_guid;
    @BindView(R.id.tv_compressor)
    public TextView tv_compressor;
    @BindView(R.id.tv_airConditioner)
    public TextView tv_airConditioner;
    @BindView(R.id.tv_electricControlBox)
    public TextView tv_electricControlBox;
    @BindView(R.id.tv_voltage)
    public TextView tv_voltage;
    @BindView(R.id.tv_scenes)
    public TextView tv_scenes;
    @BindView(R.id.iv_modify)
    public ImageView iv_modify;
    /**
     * Network signal icon. updateView picks SIM or Wi-Fi bars from netType and signalStrength, and
     * attaches this fragment as click listener only for netType 1, which opens a network setup
     * screen.
     */
    @BindView(R.id.iv_wifi_state)
    public ImageView iv_wifi_state;
    /**
     * Energy-saving switch. Its image mirrors ecoData's ecoStatus, and a tap runs the enable or
     * disable branches in onClick.
     */
    @BindView(R.id.iv_eco)
    public ImageView iv_eco;
    /**
     * Install section holding the address and photos. It is shown only when installViewPermission
     * or installSetPermission equals 1. onCreateView and updateImageList both apply that rule.
     */
    @BindView(R.id.ll_install_info)
    public LinearLayout ll_install_info;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_advance_setting)
    public TextView tv_advance_setting;
    @BindView(R.id.tv_contact_setting)
    public TextView tv_contact_setting;
    /**
     * Row showing the energy package. getDeviceEnergyInfo hides it for ecoPayType 0 and makes it
     * clickable only when package info text exists. A click opens showChangeTypeDialog.
     */
    @BindView(R.id.ll_change_type)
    public LinearLayout ll_change_type;
    @BindView(R.id.iv_change_type)
    public ImageView iv_change_type;
    @BindView(R.id.tv_change_type)
    public TextView tv_change_type;
    /**
     * Energy section. onResume and onRefresh make it visible only when energyModel is above zero.
     * Nothing here hides it again.
     */
    @BindView(R.id.ll_eco_info)
    public LinearLayout ll_eco_info;
    @BindView(R.id.tv_eco_pay_type)
    public TextView tv_eco_pay_type;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Set status of the DEVICE_INSTALL_MESSAGE permission entry, copied in onCreate. It stays 0
     * when no such entry exists. onItemClick refuses any image change while it is below 1.
     */
    private int installSetPermission;

    /**
     * Grid adapter over selImageList, created once in initAdapter. updateImageList and
     * onActivityResult hand it new lists through setImages.
     */
    private ImagePickerAdapter adapter;
    /**
     * Permissions passed through the arguments. onCreate replaces this initial empty list with the
     * one from the bundle. iv_modify consults it only to see whether any entries exist.
     */
    private List<DevicePermissionResponse.DataBean> permissionList = new ArrayList<>();
    /**
     * Time zone dictionary entries from queryTimeZoneDict. timeZoneList holds their labels in the
     * same order, so an index into one list matches the other.
     */
    private List<DictListResponse.DataBean> dataBeanList = new ArrayList<>();
    private List<String> timeZoneList = new ArrayList<>();
    /**
     * Ids and flags read from the arguments in onCreate. setStatus gates time zone changes and,
     * when permissions exist, storage edits. energyModel above zero turns on the energy section
     * and its loading.
     */
    private long deviceId;
    private long coldStorageId;
    private int setStatus;
    private int energyModel;
    /**
     * Latest cold storage data from getColdStorageInfo. It stays null until the first successful
     * load, which is why the edit button checks it before opening showModifyDialog.
     */
    private ColdStorageInfoResponse.DataBean dataBean;
    /**
     * Root view, inflated once and returned again on later onCreateView calls, so bindings and
     * listeners are set up a single time.
     */
    private View view;
    /**
     * Address field of the most recently opened modify dialog. It is kept as a field because
     * onActivityResult writes the address picked on the map back into it.
     */
    private ClearableEditText et_address;
    /**
     * Address and coordinates sent when the storage is edited. getColdStorageInfo loads them from
     * the server, and a map pick in onActivityResult overwrites them. The coordinates start at 0.0
     * and keep their old value when the server sends null.
     */
    private String address;
    private double latitude;
    private double longitude;
    /**
     * Scene cases and their labels, filled side by side by queryDeviceScenes, so index i refers to
     * the same case in both lists.
     */
    private List<DeviceScenesResponse.DataBean.CasesBean> casesList = new ArrayList<>();
    private List<String> scenesList = new ArrayList<>();
    /**
     * Voltage choices offered by the modify dialog's picker. The trailing V is stripped again
     * before saving, so "220V" is sent as "220".
     */
    private List<CharSequence> voltageList = Arrays.asList("380V","220V");
    /**
     * Energy-saving data from the last successful getDeviceEnergyInfo or
     * getDeviceEnergyInfoForSetting. The switch, the contact dialog, the bill dialogs and
     * gotoRecharge all read it, and saveDeviceEnergy and updateDeviceEnergyContact change it
     * locally.
     */
    private EcoInfoResponse.DataBean ecoData;
    /**
     * Upper limit on photos. The picker's select limit becomes this minus the photos already
     * shown, for example 9 - 4 = 5 more.
     */
    private int maxImgCount = 9;
    /**
     * selImageList is what the grid shows. addImageList is only the batch just picked and now
     * uploading. uploadIndex points at the next file of that batch. imgUrlList collects the server
     * paths that saveStorageImg sends.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    private ArrayList<ImageItem> addImageList = new ArrayList<>();
    private int uploadIndex = 0;
    private List<String> imgUrlList = new ArrayList<>();

    /**
     * Request codes for the network setup screens, the advanced energy settings screen and the map
     * location picker. Each decides which branch of onActivityResult runs on RESULT_OK.
     */
    private static final int REQUEST_CODE_CONFIG_WIFI = 103;
    private static final int REQUEST_CODE_ADVANCE_SETTING = 201;
    private static final int REQUEST_CODE_SELECT_LOCATION = 102;
    /**
     * Horizontal progress dialog for photo uploads, created in onCreateView. Its max is the batch
     * size, and updateImageList skips rebuilding the lists while it is showing.
     */
    private ProgressDialog progressDialog;
    /**
     * View status of the DEVICE_INSTALL_MESSAGE permission entry, 0 when the entry is missing.
     * Together with installSetPermission it decides whether the install section is shown.
     */
    private int installViewPermission;

    /**
     * Cancels the device's energy package after confirmation in showChangeTypeDialog. The server
     * message is shown whatever the result code. On code 0 the energy info is reloaded, so the
     * package row and its clickability change to match.
     */
    private void cancelPackInfo() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.cancelPackInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                if (response1.getCode() == 0){
                    getDeviceEnergyInfo();
                }
            }

            // No loading indicator for this request, so nothing needs removing in the other
            // callbacks.
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only an HTTP 401 gets handled, by sending the user to log in again. Other errors
                // and network failures leave the screen unchanged.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }
    /**
     * 关闭节能
     */
    private void disableEnergy(boolean showReport) {
        // Called from closeEcoDialog's confirm button. showReport is the same flag that decided
        // whether that dialog offered a report link.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.disableEnergy(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                // The indicator started in onRequestBefore is removed first in every callback, so
                // no outcome leaves it on screen.
                removeLoad();
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                // On success both the energy state and the storage details are reloaded, because
                // turning energy saving off changes what the server reports for both.
                if (response1.getCode() == 0) {
                    getDeviceEnergyInfo();
                    getColdStorageInfo(false);
                    // Raises the shared ecoChange preference flag. Nothing in this fragment reads
                    // it.
                    PreferenceUtils.setPrefBoolean(mContext, "ecoChange", true);
                    // showBillDialog reads ecoData as it stands when this line runs. The reload
                    // started above replaces ecoData only when its own callback arrives.
                    if (showReport) {
                        showBillDialog();
                    } else {
                        showCloseEcoSuccessDialog();
                    }
                } else {
                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }
        });
    }
    /**
     * Loads the storage details into dataBean and redraws the screen. showLoad true shows the
     * loading indicator and also loads the scene list afterwards. The reloads after saving an
     * edit, saving images or disabling energy pass false.
     */
    private void getColdStorageInfo(final boolean showLoad) {
        paramsMap.clear();
        paramsMap.put("coldStorageId", String.valueOf(coldStorageId));
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getColdStorageInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                // The pull-to-refresh spinner is stopped in success, error and failure alike,
                // whichever of them ends the request.
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                if (response1.getCode() != 0) {
                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The body is parsed twice: first as BaseResponse to read the code, then as
                    // the typed response once the code is 0.
                    ColdStorageInfoResponse response2 = JsonUtils.fromJson(result, ColdStorageInfoResponse.class);
                    dataBean = response2.getData();
                    address = dataBean.getAddress();
                    // Coordinates are overwritten only when the server sends them. Otherwise the
                    // previous values stay, 0.0 on a first load.
                    if (dataBean.getLatitude() != null)
                        latitude = dataBean.getLatitude();
                    if (dataBean.getLongitude() != null)
                        longitude = dataBean.getLongitude();
                    // updateView draws the fields and updateImageList the photos. Both read the
                    // dataBean just stored, so they must run after the assignment above.
                    updateView();
                    updateImageList();
                    // queryDeviceScenes reads the device guid and current scene from dataBean, so
                    // it is started only after dataBean has been set.
                    if (showLoad) {
                        queryDeviceScenes();
                    }
                }

            }

            @Override
            public void onRequestBefore() {
                // Only loads asked for with showLoad add the indicator. removeLoad is still called
                // in every callback.
                if (showLoad) {
                    addLoad();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
            }
        });
    }
    /**
     * 查询节能信息
     */
    private void getDeviceEnergyInfo() {
        // Loads the energy data into ecoData and redraws the payment row and the switch. It runs
        // on resume and refresh, after cancelling a package, after disabling, after enabling, and
        // after the advanced settings screen returns OK.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getDeviceEnergyInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                if (response1.getCode() != 0) {
                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    EcoInfoResponse response2 = JsonUtils.fromJson(result, EcoInfoResponse.class);
                    ecoData = response2.getData();
                    // ecoPayType 0 hides the payment row. Type 1 shows the fixed-payment label and
                    // lets the row open the package dialog only when package info text exists. Any
                    // other type shows the pay-afterwards label with the row not clickable.
                    if (ecoData.getEcoPayType() == 0) {
                        ll_change_type.setVisibility(View.GONE);
                    } else if (ecoData.getEcoPayType() == 1) {
                        ll_change_type.setVisibility(View.VISIBLE);
                        tv_eco_pay_type.setText("支付方式：固定支付");
                        String ecoPackageInfo = ecoData.getEcoPackageInfo();
                        if (TextUtils.isEmpty(ecoPackageInfo)) {
                            iv_change_type.setVisibility(View.INVISIBLE);
                            tv_change_type.setVisibility(View.GONE);
                            ll_change_type.setClickable(false);
                        } else {
                            tv_change_type.setVisibility(View.VISIBLE);
                            tv_change_type.setText(ecoPackageInfo);
                            iv_change_type.setVisibility(View.VISIBLE);
                            ll_change_type.setClickable(true);
                        }
                    } else {
                        ll_change_type.setVisibility(View.VISIBLE);
                        tv_eco_pay_type.setText("支付方式：先节能后支付");
                        iv_change_type.setVisibility(View.INVISIBLE);
                        tv_change_type.setVisibility(View.GONE);
                        ll_change_type.setClickable(false);
                    }
                    // The switch shows on only for ecoStatus 1. Every other value shows off.
                    if (ecoData.getEcoStatus() == 1) {
                        iv_eco.setImageResource(R.mipmap.ic_switch_on);
                    } else {
                        iv_eco.setImageResource(R.mipmap.ic_switch_off);
                    }
                }
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A 401 here also stops the refresh spinner, since this request may have been
                // started by a pull-to-refresh.
                if (response.code() == 401) {
                    if (srl_detail.isRefreshing()) {
                        srl_detail.setRefreshing(false);
                    }
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }
    /**
     * Fetches fresh energy data just before opening the advanced settings screen, so that screen
     * gets the current ecoData, status, id and device id. Its OK result is caught in
     * onActivityResult and reloads the energy info.
     */
    private void getDeviceEnergyInfoForSetting() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getDeviceEnergyInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                if (response1.getCode() != 0) {
                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    EcoInfoResponse response2 = JsonUtils.fromJson(result, EcoInfoResponse.class);
                    ecoData = response2.getData();
                    // A code of 0 with no data shows a toast asking the user to refresh and try
                    // again, instead of opening the screen.
                    if (ecoData != null) {
                        startActivityForResult(new Intent(mContext, EcoAdvanceSetActivityNew.class).putExtra("ecoData", ecoData).putExtra("ecoStatus", ecoData.getEcoStatus())
                                .putExtra("ecoId", ecoData.getId()).putExtra("deviceId", deviceId), REQUEST_CODE_ADVANCE_SETTING);
                    } else {
                        Toast.makeText(mContext, "未获取到节能信息，请刷新重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    if (srl_detail.isRefreshing()) {
                        srl_detail.setRefreshing(false);
                    }
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }
    /**
     * Builds the fragment with everything onCreate later reads from the arguments. permissionList
     * must be a Serializable list, or the cast throws ClassCastException, and it must not be null,
     * since onCreate loops over it without a null check.
     */
    public static ColdStorageInfoFragment getInstance(long deviceId, long coldStorageId, List<DevicePermissionResponse.DataBean> permissionList, int setStatus, int energyModel) {
        ColdStorageInfoFragment fragment = new ColdStorageInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        bundle.putLong("coldStorageId", coldStorageId);
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        bundle.putInt("setStatus", setStatus);
        bundle.putInt("energyModel", energyModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the payment type screen with the device id, storage id and current ecoData. It is
     * reached from the switch when ecoData is expired, and from saveDeviceEnergy when the server
     * answers 2711, 2701 or 2702.
     */
    private void gotoRecharge() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("coldStorageId", coldStorageId);
        params.put("ecoData", ecoData);
        IntentUtil.startActivity(mContext, EcoSelectPayTypeActivity.class, params);
    }

    /**
     * Shows selImageList in a two-column grid, capped at maxImgCount, with this fragment receiving
     * item clicks. It must run after ButterKnife has bound recyclerView.
     */
    private void initAdapter() {
        adapter = new ImagePickerAdapter(getActivity(), selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Configures the shared ImagePicker instance: camera allowed, no cropping, and a select limit
     * of maxImgCount. onItemClick later lowers that limit to the free slots.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(maxImgCount);  //选中数量限制
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Wires the refresh listener, the time zone picker and the storage edit button. The text
     * links, the switch and the package row share onClick(View).
     */
    private void initView() {
        srl_detail.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange);
        srl_detail.setOnRefreshListener(this);
        tv_device_timezone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the time zone needs setStatus of at least 1, whatever the permission
                // list holds.
                if (setStatus < 1) {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The picker opens only after queryTimeZoneDict has filled timeZoneList. Before
                // that a tap does nothing.
                if (timeZoneList.size() > 0) {
                    try {
                        PickerUtils.onPickerTimezone(getActivity(), tv_device_timezone, timeZoneList, new PickerUtils.MyPickClickListener() {
                            @Override
                            public void onPickClick(String selValue) {
                                paramsObjectMap.clear();
                                paramsObjectMap.put("storageId", coldStorageId);
                                String timeZone = "";
                                // Maps the chosen label back to its data code. When labels repeat,
                                // the last match wins. When none match, an empty time zone string
                                // is sent.
                                for (DictListResponse.DataBean dataBean : dataBeanList) {
                                    if (dataBean.getLabel().equals(selValue)) {
                                        timeZone = dataBean.getDataCode();
                                    }
                                }
                                paramsObjectMap.put("timeZone", timeZone);
                                // Passing null means there is no dialog to dismiss.
                                // paramsObjectMap holds only storageId and timeZone here, so
                                // modifyColdStorage does not raise the addDevice flag.
                                modifyColdStorage(null);
                            }
                        });
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            }
        });
        iv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is refused only when a non-empty permission list came with the fragment
                // and setStatus is below 1. With an empty list the edit dialog opens regardless of
                // setStatus.
                if (permissionList != null && permissionList.size() > 0 && setStatus < 1) {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Before the first successful load there is nothing to prefill the dialog with, so
                // the click is ignored.
                if (dataBean == null) {
                    return;
                }
                showModifyDialog(false);
            }
        });
        tv_advance_setting.setOnClickListener(this);
        tv_contact_setting.setOnClickListener(this);
        iv_eco.setOnClickListener(this);
        ll_change_type.setOnClickListener(this);
    }

    /**
     * Looks up the bill behind ecoData's billId before energy saving is turned back on. It is used
     * only when ecoData reports a bill amount above zero.
     */
    private void queryBillEcoInfo() {
        paramsMap.clear();
        paramsMap.put("billId", String.valueOf(ecoData.getBillId()));
        APIAction.queryBillEcoInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                if (response1.getCode() != 0) {
                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    EcoBillDetailResponse response2 = JsonUtils.fromJson(result, EcoBillDetailResponse.class);
                    EcoBillDetailDTO data = response2.getData();
                    // billType 1 with billStatus 0 leads to the recharge dialog. Any other bill,
                    // or a missing bill body, leads to openBillDialog, whose cancel button still
                    // enables energy saving.
                    if (data != null && data.getBillType() == 1 && data.getBillStatus() == 0) {
                        showRechargeDialog();
                    } else {
                        openBillDialog();
                    }
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * 获取情景列表
     */
    private void queryDeviceScenes() {
        // Loads the device's scene cases by dataBean's guid and shows the label of the current
        // one. getColdStorageInfo starts it only on loads made with showLoad, after dataBean is
        // set.
        paramsMap.clear();
        paramsMap.put("deviceGuid", dataBean.getDeviceGuid());
        APIAction.queryDeviceScenes(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                if (response1.getCode() != 0) {
                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DeviceScenesResponse response2 = JsonUtils.fromJson(result, DeviceScenesResponse.class);
                    // Both lists are cleared before filling, so a reload replaces the scenes
                    // instead of appending duplicates.
                    casesList.clear();
                    scenesList.clear();
                    List<DeviceScenesResponse.DataBean.CasesBean> cases = response2.getData().getCases();
                    if (cases != null && cases.size() > 0) {
                        int currentId = dataBean.getTypeScenes();
                        for (DeviceScenesResponse.DataBean.CasesBean casesBean : cases) {
                            // Cases with an empty label stay out of the lists. They are still
                            // compared with the current scene below.
                            if (!TextUtils.isEmpty(casesBean.getLabel())) {
                                scenesList.add(casesBean.getLabel());
                                casesList.add(casesBean);
                            }
                            // The case whose dataValue equals dataBean's typeScenes gives
                            // tv_scenes its text. When several match, the last one wins. When none
                            // match, the old text stays.
                            if (casesBean.getDataValue() == currentId) {
                                tv_scenes.setText(casesBean.getLabel());
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }

    /**
     * Enables energy saving by sending ecoData as a JSON body with ecoStatus 1 and no expiredDate.
     * The status is set back to 0 straight after serializing, so the local copy claims "on" only
     * after the server answers code 0. expiredDate stays null in the local copy until the next
     * energy reload.
     */
    private void saveDeviceEnergy() {
        ecoData.setEcoStatus(1);
        ecoData.setExpiredDate(null);
        String jsonString = GsonUtils.toJson(ecoData);
        ecoData.setEcoStatus(0);
        APIAction.enableEnergy(mContext, mOkHttpHelper, jsonString, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                // On code 0 the change is flagged in preferences, the success dialog is shown, and
                // the energy data is reloaded so the switch image updates.
                if (response1.getCode() == 0) {
                    PreferenceUtils.setPrefBoolean(mContext, "ecoChange", true);
                    ecoData.setEcoStatus(1);
                    openEcoDialog();
                    getDeviceEnergyInfo();
                } else if (response1.getCode() == 2711 || response1.getCode() == 2701 || response1.getCode() == 2702) {
                    gotoRecharge();
                } else {
                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Replaces the storage's photo list on the server with imgUrlList under the storage id. It is
     * called when an upload chain ends and after a preview returns. On code 0 a quiet reload
     * rebuilds the grid from the server's list.
     */
    private void saveStorageImg() {
        paramsObjectMap.clear();
        paramsObjectMap.put("id", coldStorageId);
        paramsObjectMap.put("img", imgUrlList);
        APIAction.saveStorageImg(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                if (response1.getCode() == 0) {
                    getColdStorageInfo(false);
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Opens the edit dialog prefilled from dataBean, so dataBean must be loaded. selectLocation
     * true also opens the map picker right away; the network setup flow in onActivityResult uses
     * that. The sure button gathers the fields into paramsObjectMap and calls modifyColdStorage.
     */
    private void showModifyDialog(boolean selectLocation) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_modify_storage_info, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(view).show();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog takes 80% of the display width and wraps its height. On a 1080-pixel-wide
        // display that is (int)(1080 * 0.8) = 864 pixels.
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        ClearableEditText et_coldStorage_name = view.findViewById(R.id.et_coldStorage_name);
        et_coldStorage_name.setText(dataBean.getStorageName());
        ClearableEditText et_coldStorage_volume = view.findViewById(R.id.et_coldStorage_volume);
        et_coldStorage_volume.setText(dataBean.getStorageVolume());
        ClearableEditText et_coldStorage_area = view.findViewById(R.id.et_coldStorage_area);
        et_coldStorage_area.setText(dataBean.getStorageArea());
        ClearableEditText et_compressor = view.findViewById(R.id.et_compressor);
        et_compressor.setText(dataBean.getCompressor());
        ClearableEditText et_airConditioner = view.findViewById(R.id.et_airConditioner);
        et_airConditioner.setText(dataBean.getAirConditioner());
        ClearableEditText et_electricControlBox = view.findViewById(R.id.et_electricControlBox);
        et_electricControlBox.setText(dataBean.getElectricControlBox());
        // Kept in the field, not a local, so a map pick returning in onActivityResult can write
        // the new address into this dialog.
        et_address = view.findViewById(R.id.et_address);
        et_address.setText(dataBean.getAddress());
        final TextView tv_voltage = view.findViewById(R.id.tv_voltage);
        if (!TextUtils.isEmpty(dataBean.getVoltage())) {
            // Stored voltages come without a unit, so V is added to match the picker's "380V" and
            // "220V" choices.
            tv_voltage.setText(dataBean.getVoltage() + "V");
        }
        tv_voltage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets tv_voltage itself. The sure button later reads whatever text
                // that view holds.
                PickerUtils.onSinglePicker(getActivity(), tv_voltage, voltageList);
            }
        });
        TextView tv_storage_select_location = view.findViewById(R.id.tv_storage_select_location);
        tv_storage_select_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing coordinates go to the map as 0.0. The address passed is the field, which
                // may already hold an earlier map pick.
                double lat = 0.0;
                if (dataBean.getLatitude() != null) {
                    lat = dataBean.getLatitude();
                }
                double lng = 0.0;
                if (dataBean.getLongitude() != null) {
                    lng = dataBean.getLongitude();
                }
                Intent intent = new Intent(mContext, SelectLocationBDMapActivity.class);
                intent.putExtra("latitude", lat);
                intent.putExtra("longitude", lng);
                intent.putExtra("address", address);
                startActivityForResult(intent, REQUEST_CODE_SELECT_LOCATION);
            }
        });
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_sure = view.findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required. The other fields are sent as typed, empty strings
                // included.
                String storageName = et_coldStorage_name.getText().toString();
                if (TextUtils.isEmpty(storageName)) {
                    Toast.makeText(mContext, R.string.toast_input_storage_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                String storageVolume = et_coldStorage_volume.getText().toString();
                String storageArea = et_coldStorage_area.getText().toString();
                String compressor = et_compressor.getText().toString();
                String airConditioner = et_airConditioner.getText().toString();
                String electricControlBox = et_electricControlBox.getText().toString();
                // The address comes from the edited text box, not from the address field, so
                // manual edits after a map pick are what gets saved.
                String address = et_address.getText().toString();
                paramsObjectMap.clear();
                paramsObjectMap.put("storageId", coldStorageId);
                paramsObjectMap.put("storageName", storageName);
                paramsObjectMap.put("storageVolume", storageVolume);
                paramsObjectMap.put("storageArea", storageArea);
                paramsObjectMap.put("compressor", compressor);
                paramsObjectMap.put("airConditioner", airConditioner);
                paramsObjectMap.put("electricControlBox", electricControlBox);
                paramsObjectMap.put("address", address);
                // These fields hold the stored point, or the last map pick made in this fragment.
                paramsObjectMap.put("longitude", longitude);
                paramsObjectMap.put("latitude", latitude);
                String voltage = tv_voltage.getText().toString();
                // A picked "380V" is sent as "380". An empty voltage leaves the key out of
                // paramsObjectMap entirely.
                if (!TextUtils.isEmpty(voltage)) {
                    voltage = voltage.replace("V","");
                    paramsObjectMap.put("voltage", voltage);
                }
                // modifyColdStorage closes the dialog only when the server answers code 0, so a
                // rejected edit leaves it open with the typed values.
                modifyColdStorage(alertDialog);
            }
        });
        // This second copy of the map launch runs without a tap, right after the dialog opens,
        // when the caller asked for a location change.
        if (selectLocation) {
            double lat = 0.0;
            if (dataBean.getLatitude() != null) {
                lat = dataBean.getLatitude();
            }
            double lng = 0.0;
            if (dataBean.getLongitude() != null) {
                lng = dataBean.getLongitude();
            }
            Intent intent = new Intent(mContext, SelectLocationBDMapActivity.class);
            intent.putExtra("latitude", lat);
            intent.putExtra("longitude", lng);
            intent.putExtra("address", address);
            startActivityForResult(intent, REQUEST_CODE_SELECT_LOCATION);
        }
    }

    /**
     * Saves the energy contact's name, phone and email for this device under ecoData's id. The
     * local ecoData copy changes only on code 0, so setContactDialog prefills the new values from
     * then on.
     */
    private void updateDeviceEnergyContact(final String name, final String phone, final String email) {
        paramsObjectMap.clear();
        paramsObjectMap.put("contact", name);
        paramsObjectMap.put("phone", phone);
        paramsObjectMap.put("email", email);
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("id", ecoData.getId());
        APIAction.updateDeviceEnergy(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                if (response1.getCode() == 0) {
                    ecoData.setContact(name);
                    ecoData.setPhone(phone);
                    ecoData.setEmail(email);
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Shows the address and rebuilds the photo grid from dataBean for users with install view or
     * set permission. For everyone else it hides the install section.
     */
    private void updateImageList() {
        if(installViewPermission == 1 || installSetPermission == 1){
            String address = dataBean.getAddress();
            if (!TextUtils.isEmpty(address)) {
                tv_address.setText(address);
            }
            // While the upload progress dialog is showing, the lists belong to the running upload
            // chain. A reload at that moment leaves them untouched.
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            // imgUrlList is refilled with the server's relative paths. saveStorageImg sends these
            // back as they are.
            imgUrlList.clear();
            if (dataBean.getColdStorageImgList() != null) {
                imgUrlList.addAll(dataBean.getColdStorageImgList());
            }
            selImageList.clear();
            if (imgUrlList != null && imgUrlList.size() > 0) {
                for (String imgUrl : imgUrlList) {
                    ImageItem imageItem = new ImageItem();
                    // Each relative path gets the image host prefix to form the URI the grid
                    // loads. The preview handler in onActivityResult strips the same prefix to
                    // recover the path.
                    imageItem.uri = Uri.parse("http://images.example" + imgUrl);
                    selImageList.add(imageItem);
                }
                // The adapter gets the new list only when the server returned at least one image.
                adapter.setImages(selImageList);
            }
        } else {
            ll_install_info.setVisibility(View.GONE);
        }
    }

    /**
     * Copies dataBean into the screen's text fields, the VIP badge, the status label, the time
     * zone and the signal icon. Most text fields change only when the new value is non-empty, so
     * an empty value leaves the previous text in place.
     */
    private void updateView() {
        tv_coldStorage_name.setText(dataBean.getStorageName());
        if (!TextUtils.isEmpty(dataBean.getStorageVolume())) {
            tv_coldStorage_volume.setText(dataBean.getStorageVolume());
        }
        if (!TextUtils.isEmpty(dataBean.getStorageArea())) {
            tv_coldStorage_area.setText(dataBean.getStorageArea());
        }

        ColdStorageInfoResponse.DataBean.VipInfoBean vipInfo = dataBean.getVipInfo();
        if (vipInfo != null && !TextUtils.isEmpty(vipInfo.getDeviceExpireDate())) {
            iv_vip.setVisibility(View.VISIBLE);
            // The expiry is cut to its first 10 characters, so it must be at least that long. For
            // example "2099-12-31 08:00:00" becomes "2099-12-31", year "2099".
            String expireDate = vipInfo.getDeviceExpireDate().substring(0, 10);
            String substring = expireDate.substring(0, 4);
            // A numeric year of 2099 or later shows the fixed label instead of the date. With the
            // example above, 2099 passes the check. A non-numeric year shows the date as it is.
            if (FormatCheckUtil.isNumber(substring) && Integer.parseInt(substring) >= 2099) {
                tv_vip_expire.setText("终身有效");
            } else {
                tv_vip_expire.setText(expireDate);
            }
            // State 2 and state 1 each set a fixed icon and text colour. Any other state loads the
            // level icon URL into the badge with Glide and keeps the default colour.
            int state = vipInfo.getState();
            if (state == 2) {
                iv_vip.setImageResource(R.mipmap.ic_service_expired);
                tv_vip_expire.setTextColor(getResources().getColor(R.color.txt_vip));
            } else if (state == 1) {
                iv_vip.setImageResource(R.mipmap.ic_service_expire);
                tv_vip_expire.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                String levelIcon = vipInfo.getLevelIcon();
                Glide.with(mContext).load(levelIcon).into(iv_vip);
            }
        } else {
            iv_vip.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataBean.getStorageCreate())) {
            tv_create_time.setText(dataBean.getStorageCreate());
        }
        if (!TextUtils.isEmpty(dataBean.getCreatorName())) {
            tv_create_user.setText(dataBean.getCreatorName());
        }
        // Online without alarm shows the normal label in green. Online with alarm shows the alarm
        // label in red. Offline shows red, with the alarm label appended when there is an alarm.
        if (dataBean.isOnlineFlag()) {
            if (!dataBean.isAlarmFlag()) {
                tv_device_state.setText(R.string.prj_nomal);
                tv_device_state.setTextColor(getResources().getColor(R.color.green));
            } else {
                tv_device_state.setText(R.string.device_alarm);
                tv_device_state.setTextColor(getResources().getColor(R.color.red));
            }
        } else {
            if (!dataBean.isAlarmFlag()) {
                tv_device_state.setText(R.string.offline);
            } else {
                tv_device_state.setText(getString(R.string.offline) + " " + getString(R.string.device_alarm));
            }
            tv_device_state.setTextColor(getResources().getColor(R.color.red));
        }
        // The time zone label comes from a dictionary query, so every redraw starts
        // queryTimeZoneDict, and the label appears when that call returns.
        if (!TextUtils.isEmpty(dataBean.getTimeZone())) {
            queryTimeZoneDict(dataBean.getTimeZone());
        }
        if (!TextUtils.isEmpty(dataBean.getGmtRealTimeData())) {
            tv_last_time.setText(dataBean.getGmtRealTimeData());
        }
        if (!TextUtils.isEmpty(dataBean.getDeviceGuid())) {
            tv_device_guid.setText(dataBean.getDeviceGuid());
        }

        if (!TextUtils.isEmpty(dataBean.getCompressor())) {
            tv_compressor.setText(dataBean.getCompressor());
        }
        if (!TextUtils.isEmpty(dataBean.getAirConditioner())) {
            tv_airConditioner.setText(dataBean.getAirConditioner());
        }
        if (!TextUtils.isEmpty(dataBean.getElectricControlBox())) {
            tv_electricControlBox.setText(dataBean.getElectricControlBox());
        }

        if (!TextUtils.isEmpty(dataBean.getDeviceTypeName())) {
            tv_device_type.setText(dataBean.getDeviceTypeName());
        }
        if (!TextUtils.isEmpty(dataBean.getVoltage())) {
            tv_voltage.setText(dataBean.getVoltage() + "V");
        }
        // Signal buckets: 80 or more shows 4 bars, above 50 shows 3, above 20 shows 2, above 0
        // shows 1, anything else shows the lowest icon. For example a strength of 65 gives 3 bars
        // and 20 gives 1. netType 2 uses SIM icons, netType 1 Wi-Fi icons, and other types hide
        // the icon.
        if (dataBean.isOnlineFlag()) {
            if (dataBean.getSignalStrength() != null) {
                Integer sig = dataBean.getSignalStrength();
                if (dataBean.getNetType() == 2) {
                    iv_wifi_state.setVisibility(View.VISIBLE);
                    if (sig >= 80) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_4);
                    } else if (sig > 50) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_3);
                    } else if (sig > 20) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_2);
                    } else if (sig > 0) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_1);
                    } else {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_0);
                    }
                } else if (dataBean.getNetType() == 1){
                    // Only the Wi-Fi icon becomes tappable. onClick then opens a setup screen
                    // chosen by dataBean's wifiType.
                    iv_wifi_state.setOnClickListener(this);
                    iv_wifi_state.setVisibility(View.VISIBLE);
                    if (sig >= 80) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_4);
                    } else if (sig > 50) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_3);
                    } else if (sig > 20) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_2);
                    } else if (sig > 0) {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_1);
                    } else {
                        iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_offline_config);
                    }
                } else {
                    iv_wifi_state.setVisibility(View.GONE);
                }
            } else {
                // Online with no reported strength shows full bars, Wi-Fi for netType 1 and SIM
                // for every other type.
                if (dataBean.getNetType() == 1) {
                    iv_wifi_state.setOnClickListener(this);
                    iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_online_4);
                } else {
                    iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_4);
                }
                iv_wifi_state.setVisibility(View.VISIBLE);
            }
        } else {
            // Offline devices show the Wi-Fi setup icon for netType 1, tappable, and the empty SIM
            // icon otherwise. Either way the icon is visible.
            if (dataBean.getNetType() == 1) {
                iv_wifi_state.setOnClickListener(this);
                iv_wifi_state.setImageResource(R.drawable.ic_device_wifi_offline_config);
            } else {
                iv_wifi_state.setImageResource(R.drawable.ic_device_sim_online_0);
            }
            iv_wifi_state.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Uploads the file at addImageList[uploadIndex]. onActivityResult sets the index to 0, sets
     * the progress dialog's max and shows the dialog before the first call. The picked URI is
     * resolved to a file path with FileUtils.getPath first.
     */
    private void uploadFile() {
        ImageItem imageItem = addImageList.get(uploadIndex);
        File file = new File(FileUtils.getPath(mContext, imageItem.uri));
        APIAction.uploadFile(mContext, mOkHttpHelper, file, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                // A non-zero code ends the chain. The dialog is closed and the paths already in
                // imgUrlList are saved.
                if (response1.getCode() != 0) {
                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    saveStorageImg();
                } else {
                    response1 = JsonUtils.fromJson(result, BaseResponse.class);
                    // The data field holds the uploaded file's server path. Only that path is
                    // stored, and updateImageList adds the host prefix again when displaying it.
                    String url = (String) response1.getData();
                    imgUrlList.add(url);
                    uploadIndex++;
                    progressDialog.setProgress(uploadIndex);
                    // Uploads run one at a time. Each success appends the returned path to
                    // imgUrlList, bumps uploadIndex and starts the next file. For example, with 3
                    // picked images the progress goes 1, 2, 3, and then the full list is saved.
                    // Only a successful upload advances the index. Any other outcome ends the
                    // chain and saves the paths uploaded so far.
                    if (uploadIndex < addImageList.size()) {
                        uploadFile();
                    } else {
                        progressDialog.dismiss();
                        saveStorageImg();
                    }
                }
            }

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                progressDialog.dismiss();
                // A 401 closes the dialog and asks for login without saving. Other HTTP errors and
                // network failures save whatever was uploaded before the failure.
                if (response.code() == 401) {
                    relogin();
                } else {
                    saveStorageImg();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressDialog.dismiss();
                saveStorageImg();
            }
        });
    }
    /**
     * Confirmation dialog for turning energy saving off. The content text comes from onClick.
     * showReport hides or shows the report link and is passed on to disableEnergy, which then
     * picks the bill summary or the plain success dialog.
     */
    public void closeEcoDialog(String content, boolean showReport) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_close, null);
        TextView view_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_view_report = view.findViewById(R.id.tv_view_report);
        if (!showReport) {
            tv_view_report.setVisibility(View.GONE);
        }
        MaterialDialog alertDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Same sizing as the other dialogs: 80% of the display width, height wrapping the content.
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The dialog is dismissed before the request starts, so the loading indicator from
                // disableEnergy is not hidden behind it.
                disableEnergy(showReport);
            }
        });
        tv_view_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The report screen gets the bill id and the whole ecoData, without turning energy
                // saving off.
                Map<String, Object> params = new HashMap<>();
                params.put("billId", ecoData.getBillId());
                params.put("ecoData", ecoData);
                IntentUtil.startActivity(mContext, EcoBillReportActivity.class, params);
            }
        });
    }

    /**
     * Routes the results of the screens started from this fragment. RESULT_OK covers the map pick,
     * network setup and advanced settings. The image picker's own result codes cover photo picks
     * and previews. RESULT_CANCELED is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_LOCATION) {
                // A location result is applied only when its extras contain an address. The new
                // values go into both the address field and the open dialog's address box.
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey("address")) {
                    address = bundle.getString("address", "");
                    // et_address exists here because the map is opened only from showModifyDialog,
                    // which assigns it first.
                    this.et_address.setText(address);
                    // getDouble returns 0.0 for a missing key, so a result carrying an address but
                    // no coordinates saves 0.0.
                    latitude = bundle.getDouble("latitude");
                    longitude = bundle.getDouble("longitude");
                }
            } else if (requestCode == REQUEST_CODE_CONFIG_WIFI) {
                // After a successful network setup the user is asked whether the storage location
                // changed. Confirming opens the edit dialog and the map picker together.
                new MaterialDialog.Builder(mContext).title(R.string.logger_tip)
                        .content("是否需要修改当前冷库位置？")
                        .positiveText(R.string.label_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                showModifyDialog(true);
                            }
                        })
                        .negativeText(R.string.label_cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else if (requestCode == REQUEST_CODE_ADVANCE_SETTING) {
                    // The settings screen may have changed energy data, so it is loaded again.
                    getDeviceEnergyInfo();
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            // The image picker replies with its own result codes, which is why this branch sits
            // outside the RESULT_OK check.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        boolean isFormatError = false;
                        for (ImageItem imageItem : images) {
                            String path = imageItem.path;
                            // A path passes when it contains png, jpg or jpeg anywhere. For
                            // example "/dcim/a.jpg" passes and "/dcim/a.gif" fails. An empty path
                            // is not checked. One failing item rejects the whole batch.
                            if (!TextUtils.isEmpty(path) && !path.contains("png") && !path.contains("jpg") && !path.contains("jpeg")) {
                                isFormatError = true;
                                break;
                            }
                        }
                        if (isFormatError) {
                            Toast.makeText(mContext, R.string.toast_no_support_image, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The batch is shown in the grid at once and uploaded one file at a time.
                        // The dialog's max equals the batch size, so picking 3 images gives a bar
                        // that ends at 3.
                        addImageList.clear();
                        addImageList.addAll(images);
                        selImageList.addAll(addImageList);
                        adapter.setImages(selImageList);
                        progressDialog.setMax(addImageList.size());
                        progressDialog.show();
                        uploadIndex = 0;
                        uploadFile();
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    // The preview returns the images the user kept. Only items whose URI carries
                    // the image host prefix give back a server path. Kept items without it are
                    // left out of the saved list.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                        imgUrlList.clear();
                        for (ImageItem imageItem : images) {
                            String url = imageItem.uri.toString();
                            if (url.contains("http://images.example")) {
                                url = url.replace("http://images.example", "");
                                imgUrlList.add(url);
                            }
                        }
                        saveStorageImg();
                    } else {
                        // With no list returned, the server's photo list is replaced by an empty
                        // one.
                        imgUrlList.clear();
                        saveStorageImg();
                    }

                }
            }
        }
    }

    /**
     * Handles the switch, the Wi-Fi icon, the two text links and the package row. The switch and
     * the package row use ecoData and the Wi-Fi icon uses dataBean, so each needs its load to have
     * succeeded first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_eco:
                // Turning off: payment type 1 gets a plain question. Other types get a message
                // with the money saved, and also a report link when billMoney is above 0 and
                // billStatus is 0.
                if (ecoData.getEcoStatus() == 1) {
                    if (ecoData.getEcoPayType() == 1) {
                        closeEcoDialog("确认要退出节能模式吗？", false);
                    } else {
                        String msg = "ECO²节能服务已经累计为您节约了" + ecoData.getCurrentSaveMoney() + "元电费，关闭节能服务会导致联网受限，无法实时监控，货物存在安全风险，是否继续关闭？";
                        if (ecoData.getBillMoney() > 0 && ecoData.getBillStatus() == 0) {
                            closeEcoDialog(msg, true);
                        } else {
                            closeEcoDialog(msg, false);
                        }
                    }
                } else {
                    // Turning on with payment type 1: no power value shows the no-power dialog, an
                    // expired state opens the payment screen, and anything else enables directly.
                    if (ecoData.getEcoPayType() == 1) {
                        if (ecoData.getEcoPower() == null) {
                            showNoPowerDialog();
                        } else {
                            if (ecoData.isExpiredStatus()) {
                                gotoRecharge();
                            } else {
                                saveDeviceEnergy();
                            }
                        }
                    } else {
                        // Other payment types with an outstanding bill amount check the bill first
                        // through queryBillEcoInfo. Without one they follow the same power check
                        // and enable.
                        if (ecoData.getBillMoney() > 0) {
                            queryBillEcoInfo();
                        } else {
                            if (ecoData.getEcoPower() == null) {
                                showNoPowerDialog();
                            } else {
                                saveDeviceEnergy();
                            }
                        }
                    }
                }
                break;
            case R.id.iv_wifi_state:
                // wifiType 1, 3, 2 and 5 each open their own setup screen, and any other value
                // opens WiFiConfigActivity. With no wifiType nothing opens. Every screen returns
                // under REQUEST_CODE_CONFIG_WIFI.
                if (dataBean.getWifiType() != null) {
                    Intent intent;
                    switch (dataBean.getWifiType()) {
                        case 1:
                            intent = new Intent(getActivity(), SmartLinkConfigActivity.class);
                            break;
                        case 3:
                            intent = new Intent(getActivity(), EsptouchConfigActivity.class);
                            break;
                        case 2:
                            intent = new Intent(getActivity(), EasyLinkConfigActivity.class);
                            break;
                        case 5:
                            intent = new Intent(getActivity(), BleConfigNetActivity.class);
                            break;
                        default:
                            intent = new Intent(getActivity(), WiFiConfigActivity.class);
                            break;
                    }
                    startActivityForResult(intent, REQUEST_CODE_CONFIG_WIFI);
                }
                break;
            case R.id.tv_advance_setting:
                getDeviceEnergyInfoForSetting();
                break;
            case R.id.tv_contact_setting:
                setContactDialog();
                break;
            case R.id.ll_change_type:
                showChangeTypeDialog();
                break;
        }
    }

    /**
     * Copies the arguments from getInstance into fields and takes both install permissions from
     * the first DEVICE_INSTALL_MESSAGE entry. Without such an entry both stay 0, which hides the
     * install section and blocks photo changes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getLong("deviceId");
        coldStorageId = getArguments().getLong("coldStorageId");
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        setStatus = getArguments().getInt("setStatus");
        energyModel = getArguments().getInt("energyModel");
        for (int i = 0; i < permissionList.size(); i++) {
            DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
            if (dataBean.getPermissionCode().equals("DEVICE_INSTALL_MESSAGE")) {//安装信息
                installSetPermission = dataBean.getSetStatus();
                installViewPermission = dataBean.getViewStatus();
                break;
            }
        }
    }

    /**
     * Inflates and sets up the layout only on the first call and returns the cached view after
     * that. The progress dialog is created here, so it exists before any upload can start.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_coldstorage_info, null);
            ButterKnife.bind(this, view);
            initView();
            if (installViewPermission == 1 || installSetPermission == 1) {
                ll_install_info.setVisibility(View.VISIBLE);
            } else {
                ll_install_info.setVisibility(View.GONE);
            }
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage(getString(R.string.msg_upload_photo));
            initAdapter();
            initImagePicker();
        }
        return view;
    }

    /**
     * Needs the install set permission. The add tile lowers the shared picker's limit to the free
     * slots, for example 9 - 6 = 3. Any other tile opens a preview of all current images at the
     * tapped position.
     */
    @Override
    public void onItemClick(View view, int position) {
        if(installSetPermission<1){
            Toast.makeText(mContext,R.string.permission_denied,Toast.LENGTH_SHORT).show();
            return;
        }
        if (position == IMAGE_ITEM_ADD) {
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            Intent intent = new Intent(getActivity(), ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * A pull-to-refresh reloads the same data as onResume, with the loading indicator and the
     * scene list included.
     */
    @Override
    public void onRefresh() {
        if (energyModel > 0) {
            ll_eco_info.setVisibility(View.VISIBLE);
            getDeviceEnergyInfo();
        }
        getColdStorageInfo(true);
    }

    /**
     * Every return to this fragment reloads the storage details, and the energy data when
     * energyModel is above zero. Changes made on other screens show up without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (energyModel > 0) {
            ll_eco_info.setVisibility(View.VISIBLE);
            getDeviceEnergyInfo();
        }
        getColdStorageInfo(true);
    }

    /**
     * Shown before enabling energy saving when a bill exists that does not need recharging. Cancel
     * still goes on with saveDeviceEnergy, OK opens the bill detail screen, and the close icon
     * only dismisses.
     */
    public void openBillDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_open_bill, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        final MaterialDialog alertDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                saveDeviceEnergy();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("billId", ecoData.getBillId());
                params.put("ecoData", ecoData);
                IntentUtil.startActivity(mContext, EcoBillDetailActivity.class, params);
            }
        });
    }

    /**
     * Success dialog after enabling energy saving. It cannot be cancelled by tapping outside.
     * Either close control asks for an energy contact when ecoData has none yet.
     */
    public void openEcoDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_open_success, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_close = view.findViewById(R.id.tv_close);
        final MaterialDialog alertDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (TextUtils.isEmpty(ecoData.getContact())) {
                    setContactDialog();
                }
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (TextUtils.isEmpty(ecoData.getContact())) {
                    setContactDialog();
                }
            }
        });
    }

    /**
     * Loads the time zone dictionary into dataBeanList and timeZoneList, then shows the label
     * whose data code equals timezoneId. The time zone picker in initView works only once this has
     * filled timeZoneList.
     */
    public void queryTimeZoneDict(final String timezoneId) {
        paramsMap.clear();
        paramsMap.put("dataType", "TIME_ZONE");
        APIAction.queryTimezoneList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                if (response1.getCode() != 0) {
                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DictListResponse response2 = JsonUtils.fromJson(result, DictListResponse.class);
                    int index = 0;
                    timeZoneList.clear();
                    dataBeanList.clear();
                    dataBeanList.addAll(response2.getData());
                    for (DictListResponse.DataBean bean : dataBeanList) {
                        timeZoneList.add(bean.getLabel());
                    }
                    // When no data code matches, index stays 0 and the first dictionary label is
                    // shown. An empty id shows the fixed Shanghai label without a lookup.
                    if (!TextUtils.isEmpty(timezoneId)) {
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            if (dataBeanList.get(i).getDataCode().equals(timezoneId)) {
                                index = i;
                                break;
                            }
                        }
                        tv_device_timezone.setText(timeZoneList.get(index));
                    } else {
                        tv_device_timezone.setText("(GMT+08:00)Shanghai");
                    }
                }
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * Edits the energy contact, prefilled from ecoData. autoDismiss is off, so a failed check
     * keeps the dialog open with its input, and the dialog closes only after all checks pass.
     */
    public void setContactDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_eco_contact_dialog, null);
        final ContainsEmojiEditText et_name = view.findViewById(R.id.et_name);
        if (!TextUtils.isEmpty(ecoData.getContact())) {
            et_name.setText(ecoData.getContact());
        }
        final ClearableEditText et_phone = view.findViewById(R.id.et_phone);
        if (!TextUtils.isEmpty(ecoData.getPhone())) {
            et_phone.setText(ecoData.getPhone());
        }
        final ClearableEditText et_email = view.findViewById(R.id.et_email);
        if (!TextUtils.isEmpty(ecoData.getEmail())) {
            et_email.setText(ecoData.getEmail());
        }
        new MaterialDialog.Builder(mContext).customView(view, false).positiveText(R.string.label_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction which) {
                String name = et_name.getText().toString().trim();
                // The trimmed name must be 1 to 50 characters, so a 51-character name is rejected.
                // The phone must pass FormatCheckUtil.isMobileNO. The email is sent as typed, even
                // when empty.
                if (TextUtils.isEmpty(name) || name.length() > 50) {
                    Toast.makeText(mContext, "请输入50个字以内的联系人名称！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || !FormatCheckUtil.isMobileNO(phone)) {
                    Toast.makeText(mContext, getString(R.string.user_phone_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                String email = et_email.getText().toString().trim();
                materialDialog.dismiss();
                updateDeviceEnergyContact(name, phone, email);
            }
        }).cancelable(false).autoDismiss(false).show();
    }

    /**
     * Summary shown after disabling energy saving with a report. It shows the run time from
     * ecoCount, cast to int for DateUtils, plus the money saved and the bill amount, with red text
     * set through RxTextToolUtil. The view bill link passes closeEco true.
     */
    public void showBillDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_show_bill, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        double ecoCount = ecoData.getEcoCount();
        RxTextToolUtil.getBuilder("").append("ECO²节能关闭成功，").append("本次节能运行" + DateUtils.getTimeDifferenceHour((int) ecoCount) + "，节约电费" + ecoData.getCurrentSaveMoney() + "元，账单" + ecoData.getBillMoney() + "元。")
                .setForegroundColor(getResources().getColor(R.color.red)).into(tv_content);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_view_bill = view.findViewById(R.id.tv_view_bill);
        final MaterialDialog alertDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_view_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("billId", ecoData.getBillId());
                params.put("ecoData", ecoData);
                params.put("closeEco", true);
                IntentUtil.startActivity(mContext, EcoBillDetailActivity.class, params);
            }
        });
    }

    /**
     * Shows ecoData's package details. OK cancels the package through cancelPackInfo, and cancel
     * or the close icon only dismiss.
     */
    public void showChangeTypeDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_change_type, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(ecoData.getEcoPackageDetailInfo());
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        final MaterialDialog alertDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                cancelPackInfo();
            }
        });
    }

    /**
     * Reuses the bill summary layout for a plain success message, and turns its view bill link
     * into a close button that only dismisses.
     */
    public void showCloseEcoSuccessDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_show_bill, null);
        TextView view_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("节能关闭成功");
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_view_bill = view.findViewById(R.id.tv_view_bill);
        tv_view_bill.setText("关闭");
        final MaterialDialog alertDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_view_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Shown when ecoData has no power value. All three controls only dismiss, so energy saving
     * stays off.
     */
    public void showNoPowerDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        final MaterialDialog alertDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Shown when queryBillEcoInfo finds billType 1 with billStatus 0. OK opens the bill detail
     * screen without the closeEco flag, and energy saving is not turned on.
     */
    public void showRechargeDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_recharge, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        final MaterialDialog alertDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("billId", ecoData.getBillId());
                params.put("ecoData", ecoData);
                IntentUtil.startActivity(mContext, EcoBillDetailActivity.class, params);
            }
        });
    }
    /**
     * 修改冷库
     */
    private void modifyColdStorage(final AlertDialog dialog) {
        // Sends paramsObjectMap as it is, so callers must fill it right before calling: the time
        // zone picker passes null, the edit dialog passes itself. Code 0 closes the given dialog
        // and quietly reloads the details. Other codes only show the server message.
        APIAction.modifyColdStorage(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                if (response1.getCode() == 0) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Only the full edit puts storageName in the map, so only that path raises the
                    // addDevice preference flag. A time zone change does not.
                    if (paramsObjectMap.containsKey("storageName")) {
                        PreferenceUtils.setPrefBoolean(getActivity(), "addDevice", true);
                    }
                    getColdStorageInfo(false);
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }
        });
    }
}
