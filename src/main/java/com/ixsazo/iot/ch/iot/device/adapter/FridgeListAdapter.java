/*
 * Fills fridge device rows with the name, GUID, a service badge, the first sensor's value and
 * state, up to three active bit states, and dims the row when the device is disabled or offline.
 * Tapping the service badge calls selectDevicePermission, which posts the device id to the
 * permission API through APIAction. On success it opens FridgeDetailActivity with the bean's
 * fields and the returned permission data. The request callbacks share the progressDialog field
 * through addLoad and removeLoad, so the loading dialog appears before the request and is
 * cancelled on every outcome. A 401 error sends the user to the login screen.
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
import com.ixsazo.iot.ch.iot.device.fridge.FridgeDetailActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeListResponse;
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

/**
 * 设备列表数据源适配器
 */
public class FridgeListAdapter extends BaseAdapter {
    private static final String TAG = FridgeListAdapter.class.getSimpleName();
    /**
     * Rows come from this list. getCount treats null as empty, but getItem and getView index it
     * directly.
     */
    private List<FridgeListResponse.DataBean.ListBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The field holds one dialog at a time. It stays null until the first addLoad, and cancelling
     * does not clear it.
     */
    private CustomProgressDialog progressDialog;  //加载框

    public FridgeListAdapter(Context context, List<FridgeListResponse.DataBean.ListBean> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // The holder is built once per inflated row and stored in the tag at the end of this
            // block, so recycled views skip the lookups.
            convertView = inflater.inflate(R.layout.item_device_cold_storage, null);
            viewHolder.ll_device = convertView.findViewById(R.id.ll_device);
            viewHolder.device_name = convertView.findViewById(R.id.device_name);
            viewHolder.device_guid = convertView.findViewById(R.id.tv_device_guid);
            viewHolder.tv_probe_value = convertView.findViewById(R.id.tv_probe_value);
            viewHolder.tv_probe_unit = convertView.findViewById(R.id.tv_probe_unit);
            viewHolder.tv_state = convertView.findViewById(R.id.tv_state);
            viewHolder.iv_probe_image = convertView.findViewById(R.id.iv_probe_image);
            viewHolder.iv_service_type = convertView.findViewById(R.id.iv_service_type);

            viewHolder.ll_status1 = convertView.findViewById(R.id.ll_status1);
            viewHolder.iv_status1 = convertView.findViewById(R.id.iv_status1);
            viewHolder.tv_status1 = convertView.findViewById(R.id.tv_status1);
            viewHolder.ll_status2 = convertView.findViewById(R.id.ll_status2);
            viewHolder.iv_status2 = convertView.findViewById(R.id.iv_status2);
            viewHolder.tv_status2 = convertView.findViewById(R.id.tv_status2);
            viewHolder.ll_status3 = convertView.findViewById(R.id.ll_status3);
            viewHolder.iv_status3 = convertView.findViewById(R.id.iv_status3);
            viewHolder.tv_status3 = convertView.findViewById(R.id.tv_status3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final FridgeListResponse.DataBean.ListBean bean = list.get(position);
        viewHolder.device_name.setText(bean.getFridgeName());
        viewHolder.device_guid.setText(bean.getDeviceGuid());

        // With no VIP info the badge is hidden with INVISIBLE, which keeps its space. State 2
        // shows the expired icon, state 1 shows the expiring icon, and any other state loads the
        // level icon.
        FridgeListResponse.DataBean.ListBean.VipInfoBean vipInfo = bean.getVipInfo();
        if (vipInfo != null) {
            viewHolder.iv_service_type.setVisibility(View.VISIBLE);
            if (vipInfo.getState() == 2) {      //过期
                viewHolder.iv_service_type.setImageResource(R.mipmap.ic_service_expired);
            } else {
                if (vipInfo.getState() == 1) {   //即将过期
                    viewHolder.iv_service_type.setImageResource(R.mipmap.ic_service_expire);
                } else {
                    Glide.with(mContext).load(vipInfo.getLevelIcon()).into(viewHolder.iv_service_type);
                }
            }
        } else {
            viewHolder.iv_service_type.setVisibility(View.INVISIBLE);
        }

        // This fills the value, unit, probe image and the status text with its colour from the
        // bean's first custom sensor.
        setProbeValue(bean, viewHolder.iv_probe_image, viewHolder.tv_probe_value, viewHolder.tv_probe_unit, viewHolder.tv_state);

        //逻辑状态显示（逻辑状态最多显示3中状态）
        viewHolder.ll_status1.setVisibility(View.GONE);
        // Together with slot 1 above, all three status slots are hidden before filling, so a
        // recycled row does not keep the bit states of an earlier bean.
        viewHolder.ll_status2.setVisibility(View.GONE);
        viewHolder.ll_status3.setVisibility(View.GONE);
        List<FridgeListResponse.DataBean.ListBean.BitStateModelListBean> bitStateModelList = bean.getBitStateModelList();
        if (bitStateModelList != null && bitStateModelList.size() > 0) {
            int count = 0;
            // Only entries whose state is true are counted and placed in slots 1, 2 and 3 in list
            // order. For the states true, false, true, true, true, the entries at indexes 0, 2 and
            // 3 are shown, and the loop stops at the fourth true entry.
            for (FridgeListResponse.DataBean.ListBean.BitStateModelListBean model : bitStateModelList) {
                if (model.isState()) {
                    count++;
                    if (count > 3) {
                        break;
                    }
                    if (count == 1) {
                        viewHolder.ll_status1.setVisibility(View.VISIBLE);
                        setStateValue(mContext, model, viewHolder.tv_status1, viewHolder.iv_status1);
                    } else {
                        if (count == 2) {
                            viewHolder.ll_status2.setVisibility(View.VISIBLE);
                            setStateValue(mContext, model, viewHolder.tv_status2, viewHolder.iv_status2);
                        } else {
                            viewHolder.ll_status3.setVisibility(View.VISIBLE);
                            setStateValue(mContext, model, viewHolder.tv_status3, viewHolder.iv_status3);
                        }
                    }
                }
            }
        }

        //设备是否启用显示
        if (!bean.isUseFlag()) {
            // A disabled device, or an enabled device that is offline, is drawn at 0.3 alpha. Only
            // an enabled and online device gets full alpha. Alpha is set on every bind.
            viewHolder.ll_device.setAlpha(0.3f);
        } else {
            if (!bean.isOnlineFlag()) {         //设备是否在线
                viewHolder.ll_device.setAlpha(0.3f);
            } else {
                viewHolder.ll_device.setAlpha(1f);
            }
        }

        // A new listener replaces the old one on each bind and captures this row's current bean,
        // so a recycled badge opens the right device.
        viewHolder.iv_service_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDevicePermission(bean);
            }
        });

        return convertView;
    }

    /**
     * 设置探头温度值及颜色
     *
     * @param bean            当前对象
     * @param preImg          当前图标图片
     * @param tv_probe_value  当前探头值
     * @param tv_probe_unit   当前单位
     * @param tv_probe_status 当前设备状态（故障、预警、超限、离线、在线）
     */
    private void setProbeValue(FridgeListResponse.DataBean.ListBean bean, ImageView preImg, TextView tv_probe_value, TextView tv_probe_unit, TextView tv_probe_status) {

        // Only the first sensor is used. A null or empty list takes the else branch, which shows
        // "--" and no image.
        List<FridgeListResponse.DataBean.ListBean.CustomSensorListBean> customSensorList = bean.getCustomSensorList();
        String value = "--";
        String unit = "";
        String status = "";
        if (customSensorList != null && customSensorList.size() > 0) {

            FridgeListResponse.DataBean.ListBean.CustomSensorListBean sensorListBean = customSensorList.get(0);

            if(!TextUtils.isEmpty(sensorListBean.getValue())){
                value = sensorListBean.getValue();
            }else {
                value ="--";
            }

            if(!TextUtils.isEmpty(sensorListBean.getUnitCode())){
                unit = sensorListBean.getUnitCode();
            }else {
                unit = "";
            }

            // When FormatCheckUtil.isNumber rejects the value, the unit is cleared so a
            // non-numeric reading is shown without a unit.
            if (!FormatCheckUtil.isNumber(value)) {
                unit = "";
            }

            // States 1 and 2 colour the value, unit and status red and use the alarm picture.
            // State 3 colours them orange and uses the unit picture. Any other state uses the
            // theme colour and the unit picture, and leaves status empty.
            int state = sensorListBean.getState();
            if (state == 1) {
                tv_probe_value.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_probe_unit.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_probe_status.setTextColor(mContext.getResources().getColor(R.color.red));
                if (TextUtils.isEmpty(sensorListBean.getAlarmPic())) {
                    preImg.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(mContext).load(sensorListBean.getAlarmPic()).into(preImg);
                    preImg.setVisibility(View.VISIBLE);
                }
                // The status label for this state: over-limit temperature, then probe fault for
                // state 2 and temperature warning for state 3. It is applied only if the device is
                // online.
                status = "温度超限";

            } else if (state == 2) {
                tv_probe_value.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_probe_unit.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_probe_status.setTextColor(mContext.getResources().getColor(R.color.red));
                if (TextUtils.isEmpty(sensorListBean.getAlarmPic())) {
                    preImg.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(mContext).load(sensorListBean.getAlarmPic()).into(preImg);
                    preImg.setVisibility(View.VISIBLE);
                }
                status = "探头故障";

            } else if (state == 3) {
                tv_probe_value.setTextColor(mContext.getResources().getColor(R.color.orange));
                tv_probe_unit.setTextColor(mContext.getResources().getColor(R.color.orange));
                tv_probe_status.setTextColor(mContext.getResources().getColor(R.color.orange));
                if (TextUtils.isEmpty(sensorListBean.getUnitPic())) {
                    preImg.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(mContext).load(sensorListBean.getUnitPic()).into(preImg);
                    preImg.setVisibility(View.VISIBLE);
                }
                status = "温度预警";
            } else {
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    tv_probe_value.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    tv_probe_unit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                } else {
                    tv_probe_value.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                    tv_probe_unit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                }
                if (TextUtils.isEmpty(sensorListBean.getUnitPic())) {
                    preImg.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(mContext).load(sensorListBean.getUnitPic()).into(preImg);
                    preImg.setVisibility(View.VISIBLE);
                }
            }
            tv_probe_value.setText(value);
            tv_probe_unit.setText(unit);
        } else {
            // With no sensor, the theme text colour is applied to the value and unit, and the
            // image is hidden.
            int textColor = MyApplication.getInstance().getResources().getColor(BaseActivity.getDarkModeStatus(MyApplication.getInstance()) ? R.color.main_text_color_dark : R.color.main_text_color_light);
            tv_probe_value.setTextColor(textColor);
            tv_probe_unit.setTextColor(textColor);
            preImg.setVisibility(View.INVISIBLE);
            tv_probe_value.setText("--");
            tv_probe_unit.setText("");
            status = "";
        }

        // An offline device always shows the offline label in red, whatever the sensor state. An
        // online device with no status shows the online label in green. Otherwise the status label
        // keeps the colour its state branch chose, so state 3 online shows the warning in orange.
        if (bean.isOnlineFlag()) {
            if (TextUtils.isEmpty(status)) {
                tv_probe_status.setText("在线");
                tv_probe_status.setTextColor(mContext.getResources().getColor(R.color.green));
            } else {
                tv_probe_status.setText(status);
            }
        } else {
            tv_probe_status.setText("离线");
            tv_probe_status.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    /**
     * 设置逻辑状态值
     *
     * @param mContext 当前上下文
     * @param model    当前逻辑状态对象
     * @param tv_state 当前逻辑文字
     * @param iv_state 当前逻辑图标
     */
    public static void setStateValue(Context mContext, FridgeListResponse.DataBean.ListBean.BitStateModelListBean model, TextView tv_state, ImageView iv_state) {
        // The text comes from the code description. The icon address is built from the detail code
        // plus a "_1.png" suffix and loaded with Glide.
        tv_state.setText(model.getVocationalCodeDesc());
        Glide.with(mContext).load("http://cloud.example/upload/statusCode/" + model.getVocationalDetailCode() + "_1.png").into(iv_state);
    }


    /**
     * 创建loadingDialog
     */
    public void addLoad() {
        // Any dialog still showing is cancelled first, then a new one is kept in the field for
        // removeLoad.
        removeLoad();
        // Outside touches do not dismiss the dialog, so it stays until removeLoad cancels it.
        progressDialog = CustomProgressDialog.createDialog(mContext);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 移除loadingDialog
     */
    public void removeLoad() {
        // The null check covers a call before any addLoad, including the first call from addLoad
        // itself.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }


    /**
     * 查询设备权限
     */
    private void selectDevicePermission(final FridgeListResponse.DataBean.ListBean bean) {
        // An id of zero or less is treated as missing data: a toast is shown and no request is
        // sent.
        if (bean.getId() <= 0) {
            Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_SHORT).show();
            return;
        }

        OkHttpHelper instance = OkHttpHelper.getInstance(mContext);

        Map<String, String> formMap = new HashMap<>();

        // The id is sent as a string form field.
        formMap.put("deviceId", String.valueOf(bean.getId()));

        APIAction.selectDevicePermission(mContext, instance, formMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The loading dialog is shown before the request. Each of the three ending
                // callbacks removes it first.
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                // The result is parsed once as BaseResponse to check the code. A non-zero code
                // shows the server's message, and code 0 parses the same string again as
                // DevicePermissionResponse.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {

                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePermissionResponse response1 = JsonUtils.fromJson(result, DevicePermissionResponse.class);

                    // Null permission data shows the permission denied toast instead of opening
                    // the detail screen.
                    if (response1.getData() != null) {
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("fridgeId", bean.getFridgeId());      //保鲜柜标识
                        params.put("deviceId", bean.getId());           //设备Id
                        params.put("typeId", bean.getTypeId());          //保鲜柜类型Id
                        params.put("deviceName", bean.getFridgeName());
                        params.put("deviceGuid", bean.getDeviceGuid());
                        params.put("deviceTypeName", bean.getDeviceTypeName());
                        params.put("gmtRealTimeData", bean.getGmtRealTimeData());

                        // The permission data and the fixed values select 0 and recharge true are
                        // added to the map.
                        params.put("permission", response1.getData());

                        params.put("select", 0);


                        params.put("recharge", true);

                        // The whole map goes to IntentUtil to start FridgeDetailActivity from
                        // mContext.
                        IntentUtil.startActivity(mContext, FridgeDetailActivity.class, params);
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // Only HTTP 401 acts beyond dismissing the dialog: it opens the login activity
                // with FLAG_ACTIVITY_CLEAR_TOP. Other error codes end silently.
                if (response.code() == 401) {
                    Intent intent = new Intent(mContext, IxsaZoLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            }
        });

    }


    /**
     * Holds the row's views, set once at inflation and reused through the view tag.
     */
    public class ViewHolder {
        public LinearLayout ll_device;        //保鲜柜设备父容器

        public TextView device_name;         //保鲜柜名称
        public TextView device_guid;         //保鲜柜唯一编号
        public TextView tv_probe_value;       //探头值
        public TextView tv_probe_unit;        //单位
        public TextView tv_state;             //设备状态
        public ImageView iv_probe_image;      //探头状态

        public ImageView iv_service_type;     //服务类型
        public LinearLayout ll_status1;       //逻辑状态
        public ImageView iv_status1;
        public TextView tv_status1;
        public LinearLayout ll_status2;
        public ImageView iv_status2;
        public TextView tv_status2;
        public LinearLayout ll_status3;
        public ImageView iv_status3;
        public TextView tv_status3;

    }
}
