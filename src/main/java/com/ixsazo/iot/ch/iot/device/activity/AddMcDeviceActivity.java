/*
 * Collects what is needed to register a device: it shows the device GUID and optional model
 * details passed in through the Intent, fills the location from the application-wide cached
 * address or a live location lookup, and lets the user open a map picker to change it. The
 * looked-up or picked address is written both to the read-only label and to the editable detail
 * field, and the coordinates go into latitude and longitude. Tapping add runs checkAndAdd, which
 * validates the GUID and name and then calls addFridge. That request posts the shared
 * paramsObjectMap, and on a zero response code it sets a preference flag and moves on to
 * HomeActivity.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceTypeGUIDResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.GetLocationUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import java.util.HashMap;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bumptech.glide.Glide;

public class AddMcDeviceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.nav_bar)
    public NavigationBar mNav;
    @BindView(R.id.tv_device_guid)
    public TextView tv_device_guid;
    @BindView(R.id.et_device_name)
    public ClearableEditText et_device_name;
    @BindView(R.id.tv_location)
    public TextView tv_location;
    @BindView(R.id.tv_select_location)
    public TextView tv_select_location;
    @BindView(R.id.et_device_address_detail)
    public ClearableEditText et_device_address_detail;
    @BindView(R.id.acb_add)
    public AppCompatButton acb_add;

    /**
     * Panel holding the model details; initView hides it entirely when no machineInfo extra was
     * passed.
     */
    @BindView(R.id.ll_machine_info)
    public LinearLayout ll_machine_info;
    @BindView(R.id.tv_modelVolume)
    public TextView tv_modelVolume;//modelVolume型容量 L
    @BindView(R.id.iv_model)
    public ImageView iv_model;//modelLogo型号图标
    @BindView(R.id.tv_modelName)
    public TextView tv_modelName;//modelName型号名称
    @BindView(R.id.tv_temper_range)
    public TextView tv_temper_range;//temperatureRangeLower~temperatureRangeUpper温区范围
    @BindView(R.id.tv_control_type)
    public TextView tv_control_type;//typeName控制方式
    @BindView(R.id.tv_cooling_power)
    public TextView tv_cooling_power;//modelRefrigerationPower制冷功率
    @BindView(R.id.tv_defrost_power)
    public TextView tv_defrost_power;//modelDefrostPower 化霜功率

    /**
     * Comes from the guid Intent extra and must be exactly 20 characters for checkAndAdd to
     * submit.
     */
    private String guid;
    /**
     * Latitude and longitude stay 0.0 until the cached location, the location listener or the map
     * picker sets them, and they are sent as they are in addFridge.
     */
    private double latitude;
    private double longitude;
    private String address,addressDetail;
    /**
     * Sent unchanged as typeScenes by both request builders.
     */
    private int typeScenes = 3;

    private String typeName;//typeName控制方式
    /**
     * Optional model details from the machineInfo extra; null means the info panel is hidden.
     */
    private DeviceTypeGUIDResponse.DataBean.DeviceTypeModelBean machineInfo;

    /**
     * Matched in onActivityResult to recognise the map picker's answer.
     */
    private static final int REQUEST_CODE_SELECT_LOCATION = 1;//选择地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_mc);
        // Binding must come after setContentView so the layout's views exist, and before initView,
        // which uses them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        guid = intent.getStringExtra("guid");
        typeName=intent.getStringExtra("typeName");
        // Checking getExtras first avoids reading an extra when there are none; machineInfo stays
        // null otherwise.
        if(intent.getExtras()!=null&&intent.getExtras().containsKey("machineInfo")){
            machineInfo = (DeviceTypeGUIDResponse.DataBean.DeviceTypeModelBean) intent.getSerializableExtra("machineInfo");
        }

        tv_device_guid.setText(guid);
        initView();
    }

    private void initView(){
        HideIMEUtil.wrap(this);
        mNav.setTitleString(getString(R.string.title_add_device));
        mNav.setBtnRight(-1);
        // An empty cached address starts a live lookup; otherwise the cached address and
        // coordinates are reused without asking location services.
        if(TextUtils.isEmpty(MyApplication.myAdress)){
            getLocation();
        }else {
            address = MyApplication.myAdress;
            tv_location.setText(address);
            et_device_address_detail.setText(address);
            latitude = MyApplication.lat;
            longitude = MyApplication.lng;
        }

        if(machineInfo==null){
            ll_machine_info.setVisibility(View.GONE);
        }else {
            ll_machine_info.setVisibility(View.VISIBLE);
            // Each numeric field falls back to a dashed placeholder when null, so a missing value
            // shows as "--L" or "--W" instead of "nullL".
            if(machineInfo.getModelVolume()==null) tv_modelVolume.setText("--L");
            else tv_modelVolume.setText(machineInfo.getModelVolume()+"L");//型容量
            tv_modelName.setText(machineInfo.getModelName());//型号名称
            // Example: lower -18 and upper 4 give "-18℃ ~ 4℃"; a null lower with upper 4 gives
            // "--℃ ~ 4℃".
            String tRangeLower = machineInfo.getTemperatureRangeLower()!=null ? String.valueOf(machineInfo.getTemperatureRangeLower()) : "--";
            String tRangeUpper = machineInfo.getTemperatureRangeUpper()!=null ? String.valueOf(machineInfo.getTemperatureRangeUpper()) : "--";
            tv_temper_range.setText(tRangeLower+"℃ ~ "+tRangeUpper+"℃");//温区范围
            // The control type comes from the typeName extra, not from machineInfo.
            tv_control_type.setText(typeName);
            if(machineInfo.getModelRefrigerationPower()==null) tv_cooling_power.setText("--W");
            else tv_cooling_power.setText(machineInfo.getModelRefrigerationPower()+"W");//制冷功率
            if(machineInfo.getModelDefrostPower()==null) tv_defrost_power.setText("--W");
            else tv_defrost_power.setText(machineInfo.getModelDefrostPower()+"W");//化霜功率

            // The logo is loaded only for a non-empty string; otherwise iv_model keeps whatever
            // the layout gives it.
            if (!TextUtils.isEmpty(machineInfo.getModelLogo())) {
                Glide.with(mContext).load(machineInfo.getModelLogo()).into(iv_model);//型号图标
            }
        }

        acb_add.setOnClickListener(this);
        tv_select_location.setOnClickListener(this);
    }

    //获取地址
    private GetLocationUtil locationUtil;
    /**
     * The null check sets the lookup up at most once per activity instance; later calls do
     * nothing, even if the first lookup produced no location.
     */
    private void getLocation(){
        if(locationUtil==null){
            locationUtil = GetLocationUtil.getInstance();
            try {
                locationUtil.initLocation(this, true);
                locationUtil.setGetLocationResultListener(new GetLocationUtil.GetLocationResultListener() {
                    @Override
                    public void onSuccess(BDLocation location) {
                        // A null location is ignored, leaving the previous address and coordinates
                        // in place.
                        if (location != null) {
                            address = location.getAddrStr();
                            tv_location.setText(address);
                            et_device_address_detail.setText(address);
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acb_add:
                checkAndAdd();
                break;
            case R.id.tv_select_location:
                // The current address and coordinates are handed to the map picker as its starting
                // point; its answer comes back in onActivityResult under
                // REQUEST_CODE_SELECT_LOCATION.
                Map<String, Object> map = new HashMap<>();
                map.put("latitude", latitude);
                map.put("longitude", longitude);
                map.put("address", address);
                IntentUtil.startActivity(mContext, SelectLocationBDMapActivity.class, map, true, REQUEST_CODE_SELECT_LOCATION);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the location request changes state; cancelled and other results leave
        // the fields as they were.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_SELECT_LOCATION:
                        Bundle bundle = data.getExtras();
                        // The bundle must carry an address key. getString falls back to an empty
                        // string for a null address, and getDouble returns 0.0 for a missing
                        // coordinate.
                        if (null != bundle && bundle.containsKey("address")) {
                            address = bundle.getString("address", "");
                            tv_location.setText(address);
                            et_device_address_detail.setText(address);
                            latitude = bundle.getDouble("latitude");
                            longitude = bundle.getDouble("longitude");
                        }
                        break;
                    default:

                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: GUID empty, GUID not exactly
     * 20 characters, then name blank. For example, a 19-character GUID shows toast_guid_length,
     * and a name of three spaces is rejected by the trim check even though it is not empty.
     */
    private void checkAndAdd() {
        String name = et_device_name.getText().toString();
        if (TextUtils.isEmpty(this.guid)) {
            Toast.makeText(this, R.string.toast_guid_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.guid.length() != 20) {
            Toast.makeText(this, R.string.toast_guid_length, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            Toast.makeText(this, R.string.toast_install_empty_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is passed untrimmed, so leading and trailing spaces reach the server.
        addFridge(name);
    }

    /**
     * Registration request that sends deviceName instead of fridgeName, with no coordinates or
     * address and with useFlag true. Unlike addFridge, it shows the loading state with addLoad
     * before the call and clears it with removeLoad on every outcome.
     */
    private void addMCFridge(String fridgeName){
        // paramsObjectMap is shared with other requests, so it is cleared first to keep stale keys
        // out of this body.
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceGuid", guid);
        paramsObjectMap.put("deviceName", fridgeName);
        // The time zone is fixed to the Asia/Shanghai zone ID rather than taken from the phone's
        // settings.
        paramsObjectMap.put("timeZone", "Asia/Shanghai");
        paramsObjectMap.put("typeScenes", typeScenes);
        paramsObjectMap.put("useFlag", true);
        APIAction.addMCFridge(mContext, mOkHttpHelper,
                paramsObjectMap, new BaseCallback<String>() {
                    @Override
                    public void onRequestBefore() {
                        addLoad();
                    }

                    @Override
                    public void onFailure(Request call, Exception e) {
                        removeLoad();
                    }

                    @Override
                    public void onSuccess(Response response, String resJson) {
                        removeLoad();
                        BaseResponse baseBean =
                                JsonUtils.fromJson(resJson, BaseResponse.class);
                        // Any non-zero code counts as failure and shows the server's message; only
                        // zero means success.
                        if (baseBean.getCode() != 0) {
                            Toast.makeText(mContext, baseBean.getMessage(), Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            // On success the addDevice preference is set to true, then
                            // HomeActivity is opened and this screen is finished.
                            PreferenceUtils.setPrefBoolean(AddMcDeviceActivity.this, "addDevice", true);
                            Toast.makeText(mContext,getString(R.string.toast_add_device_success), Toast.LENGTH_SHORT).show();
                            IntentUtil.startActivityAndFinish(mContext, HomeActivity.class);
                        }
                    }

                    @Override
                    public void onError(Response response,int code,Exception e) {
                        removeLoad();
                        // Only HTTP 401 triggers relogin; other errors just clear the loading
                        // state.
                        if(response.code()==401){
                            relogin();
                        }
                    }
                });
    }

    private void addFridge(final String fridgeName) {
        // The address sent is whatever the detail field holds at submit time, so the user's edits
        // override the looked-up or picked address.
        addressDetail=et_device_address_detail.getText().toString();
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceGuid", guid);
        paramsObjectMap.put("fridgeName", fridgeName);
        paramsObjectMap.put("longitude", longitude);
        paramsObjectMap.put("latitude", latitude);
        paramsObjectMap.put("timeZone", "Asia/Shanghai");
        paramsObjectMap.put("address", addressDetail);
        paramsObjectMap.put("typeScenes", typeScenes);
        APIAction.addFridge(mContext, mOkHttpHelper,
                paramsObjectMap, new BaseCallback<String>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onFailure(Request call, Exception e) {
                    }

                    @Override
                    public void onSuccess(Response response, String resJson) {
                        BaseResponse baseBean =
                                JsonUtils.fromJson(resJson, BaseResponse.class);
                        // Same result handling as addMCFridge but with no loading state: code 0
                        // sets addDevice, shows the success toast and moves to HomeActivity, while
                        // any other code shows the server message.
                        if (baseBean.getCode() != 0) {
                            Toast.makeText(mContext, baseBean.getMessage(), Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            PreferenceUtils.setPrefBoolean(AddMcDeviceActivity.this, "addDevice", true);
                            Toast.makeText(mContext,getString(R.string.toast_add_device_success), Toast.LENGTH_SHORT).show();
                            IntentUtil.startActivityAndFinish(mContext, HomeActivity.class);
                        }
                    }

                    @Override
                    public void onError(Response response,int code,Exception e) {
                        // Only 401 leads to relogin; network failures and other HTTP errors
                        // produce no message.
                        if(response.code()==401){
                            relogin();
                        }
                    }
                });
    }
}
