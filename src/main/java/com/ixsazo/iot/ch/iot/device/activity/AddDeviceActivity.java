/*
 * Collects what is needed to register a new device (a 20-character guid, a name, an address with
 * coordinates and, on one path, photos), sends it to the server and then moves the user to a Wi-Fi
 * setup screen or the home screen. onCreate reads optional intent extras, and initView then fills
 * the address either from values cached on MyApplication or through the permission,
 * location-services and location-client flow. The add button runs checkAndAddColdStorage, which
 * validates the form and calls addFreezer; its success handler hands netType and wifiType to
 * addDeviceSuccess, which picks the next screen. The fields address, latitude, longitude and
 * adCode are shared state. The location callback, the map picker result or the cached values write
 * them, and the request builders read them. selImageList is shared with the image adapter;
 * uploadFile uploads its images one at a time and then calls addColdStorage.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bean.QrCodeBean;
import com.ixsazo.iot.ch.bleLogger.utils.FileUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.adapter.ImagePickerAdapter;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.network.newModel.AddDeviceResponse;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.imageloader.GlideImageLoader;
import com.ixsazo.iot.ch.util.GetLocationUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.EasyLinkConfigActivity;
import com.ixsazo.iot.ch.view.activity.EsptouchConfigActivity;
import com.ixsazo.iot.ch.view.activity.SmartLinkConfigActivity;
import com.ixsazo.iot.ch.view.activity.WiFiConfigActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.lzy.imagepicker.ImagePicker;
import unnamed.LocationUtils;
import unnamed.MessageEvent;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the view click listener, the image adapter's item listener and the EasyPermissions
 * callbacks, so every form, image-grid and permission event lands in this activity and works on
 * its fields.
 */
public class AddDeviceActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Position value the image adapter reports for its add tile; onItemClick compares against it
     * to choose between opening the picker and previewing an image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * onActivityResult pairs REQUEST_CODE_SELECT with ImagePicker.RESULT_CODE_ITEMS and
     * REQUEST_CODE_PREVIEW with ImagePicker.RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * A RESULT_OK under this code carries a scanned string under "result", which fills the guid
     * view.
     */
    private static final int REQUEST_CODE_QRCODE = 1;
    /**
     * A RESULT_OK under this code carries "address", "latitude", "longitude" and "adCode" from
     * SelectLocationBDMapActivity.
     */
    private static final int REQUEST_CODE_SELECT_LOCATION = 2;
    @BindView(R.id.nav_bar)
    public NavigationBar mNav;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.acb_add)
    public AppCompatButton acb_add;
    @BindView(R.id.tv_name_title)
    public TextView tv_name_title;
    @BindView(R.id.tv_device_guid)
    public TextView tv_device_guid;
    @BindView(R.id.et_fridgeName)
    public ClearableEditText et_fridgeName;
    @BindView(R.id.tv_voltage)
    public TextView tv_voltage;
    @BindView(R.id.tv_scenario)
    public TextView tv_scenario;
    @BindView(R.id.ll_freezer_info)
    public LinearLayout ll_freezer_info;
    @BindView(R.id.et_freezer_address_detail)
    public ClearableEditText et_freezer_address_detail;
    @BindView(R.id.tv_freezer_location)
    public TextView tv_freezer_location;
    @BindView(R.id.tv_freezer_select_location)
    public TextView tv_freezer_select_location;
    @BindView(R.id.ll_cold_storage_info)
    public LinearLayout ll_cold_storage_info;
    @BindView(R.id.et_storageVolume)
    public ClearableEditText et_storageVolume;
    @BindView(R.id.et_storageArea)
    public ClearableEditText et_storageArea;
    @BindView(R.id.et_compressor)
    public ClearableEditText et_compressor;
    @BindView(R.id.et_airConditioner)
    public ClearableEditText et_airConditioner;
    @BindView(R.id.et_electricControlBox)
    public ClearableEditText et_electricControlBox;
    @BindView(R.id.et_storageName)
    public ClearableEditText et_storageName;
    @BindView(R.id.et_storage_address_detail)
    public ClearableEditText et_storage_address_detail;
    @BindView(R.id.tv_storage_location)
    public TextView tv_storage_location;
    @BindView(R.id.tv_storage_select_location)
    public TextView tv_storage_select_location;

    /**
     * Used as the permission request code; onActivityResult also checks it under RESULT_OK.
     */
    private static final int REQUEST_LOCATION = 200;
    private static final String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};
    private GetLocationUtil locationUtil;
    /**
     * address is the located or picked address. addressDetail, guid and name are read again from
     * the form when the user submits, and those values are what gets sent.
     */
    private String address, adCode, guid, name, addressDetail;
    /**
     * These stay 0.0 until the cached values, the location callback or the map picker set them,
     * and they are sent as they are.
     */
    private double latitude, longitude;

    private ImagePickerAdapter adapter;
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * The same list instance is handed to the adapter. Picker results append to it or replace its
     * contents, and uploadFile walks it by uploadIndex.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Holds one server-returned value per uploaded image, in upload order, and is sent under
     * "img".
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Index of the next image to upload, and also the progress value shown after each upload.
     */
    private int uploadIndex = 0;
    private ProgressDialog progressDialog;
    /**
     * When true, addDeviceSuccess skips the network-setup offer and goes straight home.
     */
    private boolean configNet = false;

    //二维码解析
    private QrCodeBean mTempQrCodeBean;

    /**
     * Choices for the voltage picker. The chosen text lands in tv_voltage, and addColdStorage
     * strips "V", so "380V" is sent as "380".
     */
    private List<CharSequence> voltageList = Arrays.asList("380V", "220V");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_storage);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Extras are optional: without them guid stays null, the guid view stays empty and
        // configNet stays false.
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("guid")) {
                guid = intent.getStringExtra("guid");
            }
            if (intent.getExtras().containsKey("configNet")) {
                configNet = intent.getBooleanExtra("configNet", false);
            }
        }

        // Horizontal style, so the setProgress calls in uploadFile show how many images have been
        // uploaded.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传图片，请稍后...");

        // Only the freezer section is shown, and the submit path reads its address field; the
        // cold-storage inputs stay hidden.
        ll_cold_storage_info.setVisibility(View.GONE);
        ll_freezer_info.setVisibility(View.VISIBLE);
        // These need the views bound by ButterKnife.bind above, so they must run after it.
        initView();
        initAdapter();
        initImagePicker();
    }

    private void initAdapter() {
        // Two-column grid; maxImgCount is passed to the adapter along with the shared image list.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings apply to any picker screen
        // opened later; onItemClick later lowers the select limit to the slots that remain.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                         //显示拍照按钮
        imagePicker.setCrop(false);                         //不裁剪
        imagePicker.setSelectLimit(maxImgCount);               //选中数量限制
        imagePicker.setOutPutX(1000);                         //保存文件的宽度
        imagePicker.setOutPutY(1000);                         //保存文件的高度
    }

    private void initView() {
        mNav.setTitleString(getString(R.string.title_add_device));
        tv_name_title.setText("设备名称");
        et_fridgeName.setHint("设备名称");
        // Shows the guid passed in the intent so it can be submitted; otherwise a QR scan result
        // fills this view.
        if (!TextUtils.isEmpty(guid)) {
            tv_device_guid.setText(guid);
        }
        // Without a cached address the location flow starts; with one, the cached address, adCode
        // and coordinates are reused and no location is requested.
        if (TextUtils.isEmpty(MyApplication.myAdress)) {
            if (EasyPermissions.hasPermissions(mContext, PERMISSIONS_LOCATION)) {
                // Below Android M the location-services check is skipped and location is requested
                // straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isOpen = LocationUtils.isLocationEnabled(mContext);
                    if (!isOpen) {
                        openLocation();
                    } else {
                        getLocation();
                    }
                } else {
                    getLocation();
                }
            } else {
                // The outcome comes back through onRequestPermissionsResult, which routes it to
                // onPermissionsGranted or onPermissionsDenied with REQUEST_LOCATION.
                EasyPermissions.requestPermissions(this, getString(R.string.toast_get_location_permission), REQUEST_LOCATION, PERMISSIONS_LOCATION);
            }

        } else {
            // Copied into both the freezer and the storage views, so whichever section is visible
            // shows the address.
            address = MyApplication.myAdress;
            adCode = MyApplication.adCode;
            tv_storage_location.setText(address);
            et_storage_address_detail.setText(address);
            tv_freezer_location.setText(address);
            et_freezer_address_detail.setText(address);
            latitude = MyApplication.lat;
            longitude = MyApplication.lng;
        }

        // Each listener routes into onClick, which dispatches by view id.
        acb_add.setOnClickListener(this);
        tv_storage_select_location.setOnClickListener(this);
        tv_freezer_select_location.setOnClickListener(this);
        tv_scenario.setOnClickListener(this);
        tv_voltage.setOnClickListener(this);
    }


    /*
     * 开启定位
     * */
    private void openLocation() {
        // The negative button only dismisses the dialog with a toast, so the coordinates stay 0.0
        // unless the map picker sets them.
        new AlertDialog.Builder(mContext).setTitle(R.string.logger_ad_location_title)
                .setMessage(R.string.toast_get_location_permission)
                .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 30 is handled in onActivityResult, which calls getLocation
                        // on RESULT_OK, or on a cancelled result once location is enabled.
                        startActivityForResult(intent, 30); // 此为设置完成后返回到获取界面
                    }
                }).
                setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(mContext, R.string.logger_location_closed, Toast.LENGTH_SHORT).show();
                    }
                }).show();
    }

    /*
     * 获取定位
     * */
    private void getLocation() {
        // The location client is set up only once. Later calls return at once because the field
        // stays set, even if the setup below threw.
        if (locationUtil == null) {
            locationUtil = GetLocationUtil.getInstance();
            try {
                locationUtil.initLocation(this, true);
                locationUtil.setGetLocationResultListener(new GetLocationUtil.GetLocationResultListener() {
                    @Override
                    public void onSuccess(BDLocation location) {
                        // Writes to the same fields and views as the cached path and the map
                        // picker, so whichever source reports last wins.
                        if (location != null) {
                            address = location.getAddrStr(); //获取详细地址信息
                            tv_storage_location.setText(address);
                            et_storage_address_detail.setText(address);
                            tv_freezer_location.setText(address);
                            et_freezer_address_detail.setText(address);
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            adCode = location.getAdCode();
                        }
                    }

                    @Override
                    public void onFaile() {

                    }
                });
                locationUtil.start(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储中心vp
     */
    private void addColdStorage() {
        // Builds the request from the hidden cold-storage inputs plus the shared fields. It is
        // reached only from uploadFile after the last image has uploaded, so imgUrlList then holds
        // one entry per selected image.
        String storageVolume = et_storageVolume.getText().toString();
        String storageArea = et_storageArea.getText().toString();
        String compressor = et_compressor.getText().toString();
        String airConditioner = et_airConditioner.getText().toString();
        String electricControlBox = et_electricControlBox.getText().toString();
        String voltage = tv_voltage.getText().toString().replace("V", "");
        // The shared parameter map is cleared first so keys from an earlier request do not carry
        // over into this one.
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceGuid", guid);
        paramsObjectMap.put("storageName", name);
        paramsObjectMap.put("timeZone", "Asia/Shanghai");
        paramsObjectMap.put("address", addressDetail);
        paramsObjectMap.put("longitude", longitude);
        paramsObjectMap.put("latitude", latitude);
        paramsObjectMap.put("img", imgUrlList);
        paramsObjectMap.put("typeScenes", 9);
        paramsObjectMap.put("storageVolume", storageVolume);
        paramsObjectMap.put("storageArea", storageArea);
        paramsObjectMap.put("compressor", compressor);
        paramsObjectMap.put("voltage", voltage);
        paramsObjectMap.put("airConditioner", airConditioner);
        paramsObjectMap.put("electricControlBox", electricControlBox);
        paramsObjectMap.put("adCode", adCode);

        // onRequestBefore shows loading and every ending callback removes it. A 401 error triggers
        // relogin. A nonzero body code shows the server message, and code 0 parses netType and
        // wifiType from the data.
        APIAction.addDeviceNew(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Announces on the default EventBus that device info changed. This path does
                    // not set the "addDevice" preference that addFreezer sets.
                    EventBus.getDefault().post(MessageEvent.of("modify_device_info"));
                    AddDeviceResponse addDeviceResponse = JsonUtils.fromJson(result, AddDeviceResponse.class);
                    AddDeviceResponse.DataBean deviceBean = addDeviceResponse.getData();
                    addDeviceSuccess(deviceBean.getNetType(), deviceBean.getWifiType());
                }
            }
        });
    }

    /**
     * 新增设备逻辑
     */
    private void addDeviceSuccess(int netType, int wifiType) {
        // When configNet is false and netType is 1, a dialog offers network setup; every other
        // case shows a toast and goes home. Example: netType 1 with wifiType 3 opens
        // EsptouchConfigActivity once the user confirms.
        if (!configNet) {
            if (netType == 1) {
                // The dialog is made non-cancelable after it is shown, so back and outside touches
                // cannot dismiss it and the user must choose setup or home.
                new AlertDialog.Builder(mContext).setTitle(R.string.label_input_add_device_success)
                        .setMessage(R.string.label_input_add_device_success_tips)
                        .setPositiveButton(R.string.label_input_add_device_sure, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // These extras go to whichever config screen is chosen below.
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("newPlatform", true);
                                map.put("addDevice", true);
                                // wifiType 1, 2 and 3 select specific config screens; any other
                                // value, including 0, falls through to WiFiConfigActivity.
                                switch (wifiType) {
                                    case 1:
                                        IntentUtil.startActivityAndFinish(mContext, SmartLinkConfigActivity.class, map);
                                        break;
                                    case 2:
                                        IntentUtil.startActivityAndFinish(mContext, EasyLinkConfigActivity.class, map);
                                        break;
                                    case 3:
                                        IntentUtil.startActivityAndFinish(mContext, EsptouchConfigActivity.class, map);
                                        break;
                                    default:
                                        IntentUtil.startActivityAndFinish(mContext, WiFiConfigActivity.class, map);
                                        break;
                                }
                            }
                        }).setNegativeButton(R.string.label_input_add_device_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtil.startActivityAndFinish(mContext, HomeActivity.class);
                    }
                }).show().setCancelable(false);
            } else {
                Toast.makeText(mContext, getString(R.string.toast_add_device_success), Toast.LENGTH_SHORT).show();
                IntentUtil.startActivityAndFinish(mContext, HomeActivity.class);
            }
        } else {
            Toast.makeText(mContext, getString(R.string.toast_add_device_success), Toast.LENGTH_SHORT).show();
            IntentUtil.startActivityAndFinish(mContext, HomeActivity.class);
        }

    }

    /**
     * 智能冰箱vp
     */
    private void addFreezer() {
        // A smaller request than addColdStorage: guid, name, coordinates and address detail, with
        // no images, voltage or adCode.
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceGuid", guid);
        paramsObjectMap.put("fridgeName", name);
        paramsObjectMap.put("longitude", longitude);
        paramsObjectMap.put("latitude", latitude);
        paramsObjectMap.put("timeZone", "Asia/Shanghai");
        paramsObjectMap.put("address", addressDetail);
        paramsObjectMap.put("typeScenes", 9);

        APIAction.addFridge(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the "addDevice" flag before routing on to the next screen.
                    PreferenceUtils.setPrefBoolean(AddDeviceActivity.this, "addDevice", true);
                    AddDeviceResponse addDeviceResponse = JsonUtils.fromJson(result, AddDeviceResponse.class);
                    AddDeviceResponse.DataBean deviceBean = addDeviceResponse.getData();
                    addDeviceSuccess(deviceBean.getNetType(), deviceBean.getWifiType());
                }
            }
        });
    }

    /**
     * Rules: the guid is read from the view and must be exactly 20 characters, so a 19-character
     * value gets the length toast. A name of only spaces, such as "   ", is rejected by the
     * trimmed check. Only then is addFreezer called.
     */
    private void checkAndAddColdStorage() {
        guid = tv_device_guid.getText().toString();
        name = et_fridgeName.getText().toString();
        // addressDetail comes from the freezer field; addColdStorage also sends this value.
        addressDetail = et_freezer_address_detail.getText().toString();

        if (TextUtils.isEmpty(guid)) {
            Toast.makeText(this, R.string.toast_guid_empty, Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (guid.length() != 20) {
                Toast.makeText(this, R.string.toast_guid_length, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            Toast.makeText(this, "设备名称为空，请输入！", Toast.LENGTH_SHORT).show();
            return;
        }

        addFreezer();
    }

    /**
     * Uploads selImageList[uploadIndex] and, on success, calls itself for the next image, so
     * uploads run one after another. The list must be non-empty and uploadIndex below its size, or
     * the get call throws. Example: with 3 images, indexes 0, 1 and 2 upload, progress goes 1, 2,
     * 3, and then addColdStorage runs.
     */
    private void uploadFile() {
        ImageItem item = selImageList.get(uploadIndex);
        String url = item.path;
        // FileUtils.getPath turns the picker's item path into the path the File is built on.
        File file = new File(FileUtils.getPath(mContext, url));
        APIAction.uploadFile(mContext, mOkHttpHelper, file, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    BaseResponse response1 = JsonUtils.fromJson(result, BaseResponse.class);
                    imgUrlList.add((String) response1.getData());
                    uploadIndex++;
                    progressDialog.setProgress(uploadIndex);
                    // Continue while images remain; after the last one the dialog closes and the
                    // cold-storage request is sent.
                    if (uploadIndex < selImageList.size()) {
                        uploadFile();
                    } else {
                        progressDialog.dismiss();
                        addColdStorage();
                    }
                }
            }

            // On failure or error nothing advances: uploadIndex stays at the failed image, the
            // dialog stays open and addColdStorage is not called.
            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * Branches first on resultCode, then on requestCode. RESULT_OK covers the QR, map, permission
     * and settings results; RESULT_CANCELED covers only the settings page; the two ImagePicker
     * codes cover adding and previewing images.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_QRCODE) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey("result")) {
                    String result = bundle.getString("result", "");
                    // A result must have at least 20 characters. If it contains '#', it is parsed
                    // by QrCodeBean.generateQRCode, and a null parse shows the error toast.
                    if (!TextUtils.isEmpty(result) && result.length() >= 20) {
                        if (result.contains("#")) {
                            mTempQrCodeBean = QrCodeBean.generateQRCode(result);
                            if (mTempQrCodeBean == null) {
                                Toast.makeText(mContext, R.string.toast_qr_code_error, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.toast_scan_success, Toast.LENGTH_SHORT).show();
                                tv_device_guid.setText(mTempQrCodeBean.getGuid());
                            }
                        } else {
                            // Without '#' the whole string becomes the guid. A 24-character string
                            // is accepted here but rejected by the exactly-20 check when the user
                            // submits.
                            tv_device_guid.setText(result);
                        }
                    } else {
                        Toast.makeText(mContext, R.string.toast_qr_code_error, Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (requestCode == REQUEST_CODE_SELECT_LOCATION) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey("address")) {
                    address = bundle.getString("address", "");
                    tv_storage_location.setText(address);
                    et_storage_address_detail.setText(address);
                    tv_freezer_location.setText(address);
                    et_freezer_address_detail.setText(address);

                    // Bundle.getDouble returns 0.0 for a missing key, and getString returns null,
                    // so a partial result can zero the coordinates.
                    latitude = bundle.getDouble("latitude");
                    longitude = bundle.getDouble("longitude");
                    adCode = bundle.getString("adCode");
                }

            } else if (requestCode == REQUEST_LOCATION) {
                // Checks location services again before starting the location client.
                boolean isOpen = LocationUtils.isLocationEnabled(mContext);
                if (!isOpen) {
                    openLocation();
                } else {
                    getLocation();
                }
            } else if (requestCode == 30) {
                getLocation();
            }
        } else if (resultCode == RESULT_CANCELED) {
            // 取消时仅处理定位设置页返回
            if (requestCode == 30 && LocationUtils.isLocationEnabled(mContext)) {
                getLocation();
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Appended to the existing images; the select limit set in onItemClick keeps the
                // total within maxImgCount.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the full remaining list after any deletions, so the list is
                // replaced rather than appended to.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the location-picker case uses this map.
        Map<String, Object> map;
        switch (view.getId()) {
            case R.id.acb_add:
                checkAndAddColdStorage();
                break;
            case R.id.tv_freezer_select_location:
            // Both buttons share one handler. The current coordinates and address are passed so
            // the map can start there, and the answer returns under REQUEST_CODE_SELECT_LOCATION.
            case R.id.tv_storage_select_location:
                map = new HashMap<>();
                map.put("latitude", latitude);
                map.put("longitude", longitude);
                map.put("address", address);
                IntentUtil.startActivity(mContext, SelectLocationBDMapActivity.class, map, true, REQUEST_CODE_SELECT_LOCATION);
                break;
            case R.id.tv_voltage:
                // The picker writes the chosen voltage text into tv_voltage, where addColdStorage
                // later reads it.
                PickerUtils.onSinglePicker(AddDeviceActivity.this, tv_voltage, voltageList);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the preview with the adapter's images and the tapped position; its result returns
        // under REQUEST_CODE_PREVIEW.
        if (position != IMAGE_ITEM_ADD) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            // Limits the picker to the remaining slots. Example: with 4 images already chosen, 9 -
            // 4 = 5 more can be picked.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // After permission is granted, services are checked; if they are off, the user is asked to
        // enable them in settings.
        if (requestCode == REQUEST_LOCATION) {
            Toast.makeText(mContext, R.string.logger_location_granted, Toast.LENGTH_SHORT).show();
            if (!LocationUtils.isLocationEnabled(mContext)) {
                openLocation();
            } else {
                getLocation();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the location stays unset unless the map picker supplies
        // one.
        if (requestCode == REQUEST_LOCATION) {
            Toast.makeText(mContext, R.string.logger_location_denied, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Closes this screen when the stored flag reports a successful Wi-Fi setup. The flag is
        // only read here, not cleared.
        if (PreferenceUtils.getPrefBoolean(mContext, "configWifiSuccess", false)) {
            finish();
        }
    }
}
