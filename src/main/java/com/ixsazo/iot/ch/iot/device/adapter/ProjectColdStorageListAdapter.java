/*
 * Shows a list of cold-storage devices. Each row gives the device name and GUID, a service-level
 * badge, the first custom sensor's reading coloured by its state, up to three active status flags,
 * an online-or-state label and an eco-mode block. Rows reuse views through ViewHolder, so getView
 * resets every visibility, colour and alpha it touches on each bind. Tapping the badge sends a
 * device-permission request through APIAction, and addLoad and removeLoad show and hide the single
 * progress dialog held in progressDialog while it runs. A successful reply opens
 * ColdStorageDetailActivity with the device's fields as extras.
 */
package com.ixsazo.iot.ch.iot.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.dialog.CustomProgressDialog;
import com.ixsazo.iot.ch.iot.device.activity.ColdStorageDetailActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageListResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.okhttp.OkHttpHelper;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bumptech.glide.Glide;

public class ProjectColdStorageListAdapter extends BaseAdapter {

    private static final String TAG = ProjectColdStorageListAdapter.class.getSimpleName();

    /**
     * Used for inflation, resource colours, Glide loads and toasts, and for launching the detail
     * and login screens.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds only the latest dialog made by addLoad, which is the one removeLoad cancels.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Rows to display; may be null, in which case getCount reports zero rows.
     */
    private List<ColdStorageListResponse.DataBean.ListBean> list;

    public ProjectColdStorageListAdapter(Context mContext, List<ColdStorageListResponse.DataBean.ListBean> list) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Child views are looked up only for a freshly inflated row; a recycled row brings its
        // holder back through the tag set below.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_device_cold_storage_eco, null);
            holder.ll_device = view.findViewById(R.id.ll_device);
            holder.device_name = view.findViewById(R.id.device_name);
            holder.device_guid = view.findViewById(R.id.tv_device_guid);
            holder.tv_probe_value = view.findViewById(R.id.tv_probe_value);
            holder.tv_probe_unit = view.findViewById(R.id.tv_probe_unit);
            holder.tv_state = view.findViewById(R.id.tv_state);
            holder.iv_probe_image = view.findViewById(R.id.iv_probe_image);
            holder.iv_service_type = view.findViewById(R.id.iv_service_type);

            holder.ll_status1 = view.findViewById(R.id.ll_status1);
            holder.iv_status1 = view.findViewById(R.id.iv_status1);
            holder.tv_status1 = view.findViewById(R.id.tv_status1);

            holder.ll_status2 = view.findViewById(R.id.ll_status2);
            holder.iv_status2 = view.findViewById(R.id.iv_status2);
            holder.tv_status2 = view.findViewById(R.id.tv_status2);

            holder.ll_status3 = view.findViewById(R.id.ll_status3);
            holder.iv_status3 = view.findViewById(R.id.iv_status3);
            holder.tv_status3 = view.findViewById(R.id.tv_status3);

            holder.ll_eco = view.findViewById(R.id.ll_eco);
            holder.tv_eco_status = view.findViewById(R.id.tv_eco_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ColdStorageListResponse.DataBean.ListBean bean = list.get(i);
        holder.device_name.setText(bean.getStorageName());
        holder.device_guid.setText(bean.getDeviceGuid());
        ColdStorageListResponse.DataBean.ListBean.VipInfoBean vipInfo = bean.getVipInfo();
        if (vipInfo != null) {
            // Visibility is set again because a recycled row may have hidden the badge for a
            // previous device without VIP info.
            holder.iv_service_type.setVisibility(View.VISIBLE);
            int serviceState = vipInfo.getState();
            // States 2 and 1 each show a fixed local icon; any other state loads the icon from
            // getLevelIcon with Glide.
            if (serviceState == 2) {
                holder.iv_service_type.setImageResource(R.mipmap.ic_service_expired);
            } else if (serviceState == 1) {
                holder.iv_service_type.setImageResource(R.mipmap.ic_service_expire);
            } else {
                Glide.with(mContext)
                        .load(vipInfo.getLevelIcon())
                        .into(holder.iv_service_type);
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without VIP
            // info line up.
            holder.iv_service_type.setVisibility(View.INVISIBLE);
        }
        setProbeValue(bean, holder.iv_probe_image, holder.tv_probe_value, holder.tv_probe_unit, holder.tv_state);

        // All three status slots are hidden first because a recycled row may still show slots from
        // its previous device.
        holder.ll_status1.setVisibility(View.GONE);
        holder.ll_status2.setVisibility(View.GONE);
        holder.ll_status3.setVisibility(View.GONE);

        List<ColdStorageListResponse.DataBean.ListBean.BitStateModelListBean> bitStateModelList = bean.getBitStateModelList();
        if (bitStateModelList != null && bitStateModelList.size() > 0) {
            int stateNumber = 0;
            // Only entries with isState true are counted, and the first three fill slots 1 to 3 in
            // list order. Example: flags [true, false, true, true, true] put entries 0, 2 and 3
            // into the slots; entry 4 raises the count to 4 and ends the loop.
            for (ColdStorageListResponse.DataBean.ListBean.BitStateModelListBean modelListBean : bitStateModelList) {
                if (modelListBean.isState()) {
                    stateNumber++;
                    if (stateNumber > 3) {
                        break;
                    }
                    if (stateNumber == 1) {
                        holder.ll_status1.setVisibility(View.VISIBLE);
                        setStateValue(mContext, modelListBean, holder.tv_status1, holder.iv_status1);
                    } else if (stateNumber == 2) {
                        holder.ll_status2.setVisibility(View.VISIBLE);
                        setStateValue(mContext, modelListBean, holder.tv_status2, holder.iv_status2);
                    } else {
                        holder.ll_status3.setVisibility(View.VISIBLE);
                        setStateValue(mContext, modelListBean, holder.tv_status3, holder.iv_status3);
                    }
                }
            }
        }
        // Disabled and offline rows get the same 0.3 alpha; alpha is set in every branch so a
        // recycled row never keeps another device's dimming.
        if (!bean.isUseFlag()) {//禁用
            holder.ll_device.setAlpha(0.3f);
        } else if (!bean.isOnlineFlag()) { //离线
            holder.ll_device.setAlpha(0.3f);
        } else {
            holder.ll_device.setAlpha(1.0f);
        }
        // A new listener is set on every bind so that a recycled row's badge acts on its current
        // bean, not the one the row was first made for.
        holder.iv_service_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDevicePermission(bean);
            }
        });

        // Both values are nullable Integers, so each is null-checked before unboxing; a null or
        // non-positive energy model hides the eco block but keeps its space.
        if (bean.getEnergyModel() != null && bean.getEnergyModel() > 0) {
            holder.ll_eco.setVisibility(View.VISIBLE);
            Integer ecoStatus = bean.getEcoStatus();
            // Only an eco status of exactly 1 reads as enabled; null and every other value show
            // the not-enabled text.
            if (ecoStatus != null && ecoStatus == 1) {//开启
                holder.tv_eco_status.setText("已开启");
            } else {
                holder.tv_eco_status.setText("未开启");
            }
            holder.ll_eco.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            holder.ll_eco.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Caches a row's child views so recycled rows skip repeated findViewById calls; one instance
     * is stored as each row's tag.
     */
    public class ViewHolder {
        public ImageView iv_status1;
        public TextView tv_status1;
        public LinearLayout ll_device;
        public LinearLayout ll_status1;

        public ImageView iv_status2;
        public TextView tv_status2;
        public LinearLayout ll_status2;

        public ImageView iv_status3;
        public TextView tv_status3;
        public LinearLayout ll_status3;

        public LinearLayout ll_eco;
        public TextView tv_eco_status;
        public ImageView iv_service_type;
        public TextView device_name;
        public TextView device_guid;
        public TextView tv_probe_value;
        public TextView tv_probe_unit;
        public TextView tv_state;

        public ImageView iv_probe_image;
    }

    /**
     * 设置探头的值
     */
    private void setProbeValue(ColdStorageListResponse.DataBean.ListBean bean, ImageView imageView, TextView tvProbeValue, TextView tvProbeUnit, TextView tvState) {
        // Only the first custom sensor is shown; with none, the else branch shows "--" with no
        // unit, no image and the theme text colour.
        List<ColdStorageListResponse.DataBean.ListBean.CustomSensorListBean> customSensorList = bean.getCustomSensorList();
        String value = "--";
        String unitStr = "";
        String extraDesc = "";
        if (customSensorList != null && customSensorList.size() > 0) {
            ColdStorageListResponse.DataBean.ListBean.CustomSensorListBean customSensorListBean = customSensorList.get(0);
            String sensorValue = customSensorListBean.getValue();
            if (!TextUtils.isEmpty(sensorValue)) {
                value = sensorValue;
            }
            String extra = customSensorListBean.getUnitCode();
            if (TextUtils.isEmpty(extra)) {
                extra = "";
            }
            unitStr = extra;
            // The unit is dropped whenever FormatCheckUtil does not accept the value as a number,
            // so the default "--" or a text reading is shown alone.
            if (!FormatCheckUtil.isNumber(value)) {
                unitStr = "";
            }

            // States 1 and 2 colour the value, unit and state label red and show the alarm
            // picture; state 3 colours them orange and shows the unit picture. Any other state
            // uses the theme colour and the unit picture. Each branch hides the image when its
            // picture URL is empty, so a recycled row never keeps an old picture visible.
            int state = customSensorListBean.getState();
            if (state == 1) {//温度超限
                tvProbeValue.setTextColor(mContext.getResources().getColor(R.color.red));
                tvProbeUnit.setTextColor(mContext.getResources().getColor(R.color.red));
                tvState.setTextColor(mContext.getResources().getColor(R.color.red));
                if (TextUtils.isEmpty(customSensorListBean.getAlarmPic())) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(mContext).load(customSensorListBean.getAlarmPic()).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                }
                extraDesc = "温度超限";
            } else if (state == 2) { //探头故障
                tvProbeValue.setTextColor(mContext.getResources().getColor(R.color.red));
                tvProbeUnit.setTextColor(mContext.getResources().getColor(R.color.red));
                tvState.setTextColor(mContext.getResources().getColor(R.color.red));
                if (TextUtils.isEmpty(customSensorListBean.getAlarmPic())) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(mContext).load(customSensorListBean.getAlarmPic()).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                }
                extraDesc = "探头故障";
            } else if (state == 3) { //温度预警
                tvProbeValue.setTextColor(mContext.getResources().getColor(R.color.orange));
                tvProbeUnit.setTextColor(mContext.getResources().getColor(R.color.orange));
                tvState.setTextColor(mContext.getResources().getColor(R.color.orange));
                if (TextUtils.isEmpty(customSensorListBean.getUnitPic())) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(mContext).load(customSensorListBean.getUnitPic()).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                }
                extraDesc = "温度预警";
            } else {//正常
                // The normal branch leaves the state label's colour alone; the online check at the
                // end of this method sets it to green or red.
                boolean darkMode = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (darkMode) {
                    tvProbeValue.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    tvProbeUnit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                } else {
                    tvProbeValue.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                    tvProbeUnit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                }
                if (TextUtils.isEmpty(customSensorListBean.getUnitPic())) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(mContext).load(customSensorListBean.getUnitPic()).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            tvProbeValue.setText(value);
            tvProbeUnit.setText(unitStr);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            // The theme colour comes from the same app-wide dark-mode check used in the normal
            // branch above.
            int textColor = MyApplication.getInstance().getResources().getColor(BaseActivity.getDarkModeStatus(MyApplication.getInstance()) ? R.color.main_text_color_dark : R.color.main_text_color_light);
            tvProbeValue.setTextColor(textColor);
            tvProbeUnit.setTextColor(textColor);
            tvProbeValue.setText(value);
            tvProbeUnit.setText(unitStr);
        }
        // Offline takes precedence over any sensor state, and the label reads "离线" in red. Online
        // with no state description reads "在线" in green. Otherwise the description is shown and
        // keeps the red or orange already set on the label.
        boolean onlineFlag = bean.isOnlineFlag();
        if (onlineFlag) {
            if (TextUtils.isEmpty(extraDesc)) {
                tvState.setText("在线");
                tvState.setTextColor(mContext.getResources().getColor(R.color.green));
            } else {
                tvState.setText(extraDesc);
            }
        } else {
            tvState.setText("离线");
            tvState.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    /**
     * Shows the status description, then uses Glide to load the status icon from a URL formed by
     * inserting the detail code into a fixed path. It is static, so it takes the caller's Context.
     */
    public static void setStateValue(Context mContext, ColdStorageListResponse.DataBean.ListBean.BitStateModelListBean modelListBean, TextView tv, ImageView imageView) {
        String vocationalCodeDesc = modelListBean.getVocationalCodeDesc();
        tv.setText(vocationalCodeDesc);
        String vocationalDetailCode = modelListBean.getVocationalDetailCode();
        Glide.with(mContext)
                .load("http://status-images.example/upload/statusCode/" + vocationalDetailCode + "_1.png")
                .into(imageView);
    }

    /**
     * Cancels only a dialog that is currently showing, so it can be called when none was ever
     * created or the last one already closed.
     */
    public void removeLoad() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Any dialog still showing is cancelled first, then a new one is created and kept in the
     * field for removeLoad.
     */
    public void addLoad() {
        removeLoad();
        progressDialog = CustomProgressDialog.createDialog(mContext);
        // The dialog cannot be dismissed by touching outside it, so it stays until a request
        // callback calls removeLoad.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void selectDevicePermission(ColdStorageListResponse.DataBean.ListBean bean) {
        long id = bean.getId();
        // A non-positive id never reaches the server; a no-data toast is shown instead.
        if (id <= 0) {
            Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", String.valueOf(id));
        APIAction.selectDevicePermission(mContext, okHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // onRequestBefore shows the dialog, and onFailure, onSuccess and onError each
                // remove it first, so every finished request closes it.
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String s) {
                removeLoad();
                // The reply is parsed twice: first as BaseResponse to read the shared code and
                // message, then, only for code 0, as DevicePermissionResponse to get the typed
                // permission data.
                BaseResponse response = JsonUtils.fromJson(s, BaseResponse.class);
                if (response.getCode() != 0) {
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePermissionResponse response1 = JsonUtils.fromJson(s, DevicePermissionResponse.class);
                    // A null permission object ends the flow with a permission-denied toast
                    // instead of opening the detail screen.
                    if (response1.getData() != null) {
                        Map<String, Object> paramsMap = new HashMap<>();
                        int eco, energy;
                        // A null eco status or energy model is sent as 0, so both extras are
                        // always ints.
                        if (bean.getEcoStatus() == null) {
                            eco = 0;
                        } else {
                            eco = bean.getEcoStatus();
                        }
                        if (bean.getEnergyModel() == null) {
                            energy = 0;
                        } else {
                            energy = bean.getEnergyModel();
                        }
                        paramsMap.put("energyModel", energy);
                        paramsMap.put("ecoStatus", eco);
                        // coldStorageId and deviceId come from different bean fields, getStorageId
                        // and getId, so the detail screen receives both identifiers.
                        paramsMap.put("coldStorageId", bean.getStorageId());
                        paramsMap.put("deviceId", bean.getId());
                        paramsMap.put("typeId", bean.getTypeId());
                        paramsMap.put("deviceName", bean.getStorageName());
                        paramsMap.put("deviceGuid", bean.getDeviceGuid());
                        paramsMap.put("deviceTypeName", bean.getDeviceTypeName());
                        paramsMap.put("gmtRealTimeData", bean.getGmtRealTimeData());
                        paramsMap.put("permission", response1.getData());
                        paramsMap.put("select", 0);
                        paramsMap.put("recharge", true);
                        IntentUtil.startActivity(mContext, ColdStorageDetailActivity.class, paramsMap);
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception e) {
                removeLoad();
                // Only status 401 is handled, by starting the login screen with
                // FLAG_ACTIVITY_CLEAR_TOP; any other error code just closes the dialog.
                if (401 == httpResponse.code()) {
                    Intent intent = new Intent(mContext, IxsaZoLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
