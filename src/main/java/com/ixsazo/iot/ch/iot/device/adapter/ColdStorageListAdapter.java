/*
 * Binds cold-storage device rows for a list and handles the charge button on each row. getView
 * reuses rows through ViewHolder tags and fills them from a ListBean: the first sensor's reading
 * and alarm state come from setProbeValue, up to three active bit states from setStateValue, then
 * the dimming and the eco label. A tap on the charge view calls selectDevicePermission, which asks
 * the server for the device's permissions. With a positive energy model it goes on to
 * getDeviceEnergyInfo, which shows the no-power dialog or opens the pay-type screen through
 * gotoRecharge; otherwise it opens the detail screen. addLoad and removeLoad share the single
 * progressDialog field across these requests.
 */
package com.ixsazo.iot.ch.iot.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.ixsazo.iot.ch.iot.device.activity.EcoSelectPayTypeActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceListResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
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
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * mContext is kept as an Activity because showNoPowerDialog calls its getWindowManager.
 */
public class ColdStorageListAdapter extends BaseAdapter {

    private static final String TAG = ColdStorageListAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private Activity mContext;
    /**
     * The caller's list backs the adapter directly; getCount treats null as empty, and positions
     * index straight into it.
     */
    private List<DeviceListResponse.DataBean.PageInfoBean.ListBean> list;
    /**
     * The one loader shared by addLoad and removeLoad; it stays assigned after being cancelled,
     * which is why removeLoad also checks isShowing.
     */
    private CustomProgressDialog progressDialog;

    public ColdStorageListAdapter(Activity mContext, List<DeviceListResponse.DataBean.PageInfoBean.ListBean> list) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated; the
     * holder is stored as the row's tag.
     */
    public class ViewHolder {
        public LinearLayout ll_device;//item整个
        public TextView device_name;//冷库名称
        public TextView device_guid;//冷库id
        public TextView tv_probe_value;//温度
        public TextView tv_probe_unit;//单位
        public TextView tv_state;//报警说明
        public ImageView iv_probe_image;//温度状态
        public ImageView iv_service_type;
        public TextView tv_charge;//充值费用
        public LinearLayout ll_status1;//状态1
        public ImageView iv_status1;//状态图片1
        public TextView tv_status1;//状态说明1

        public LinearLayout ll_status2;//状态2
        public ImageView iv_status2;//状态图片2
        public TextView tv_status2;//状态说明2

        public LinearLayout ll_status3;//状态3
        public ImageView iv_status3;//状态图片3
        public TextView tv_status3;//状态说明3

        public LinearLayout ll_eco;//智能化省电
        public TextView tv_eco_status;//智能化省电状态
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so getView and getItem are not reached for it.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, not the device ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled one is passed in; otherwise its holder comes
        // back from the tag. Everything set below has to be set on every path, because a recycled
        // row still shows the last device bound to it.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the inflater does not apply the root's layout_* attributes from
            // the XML.
            convertView = inflater.inflate(R.layout.item_device_cold_storage_eco, null);
            holder.ll_device = (LinearLayout) convertView.findViewById(R.id.ll_device);
            holder.device_name = (TextView) convertView.findViewById(R.id.device_name);
            holder.device_guid = (TextView) convertView.findViewById(R.id.tv_device_guid);
            holder.tv_probe_value = (TextView) convertView.findViewById(R.id.tv_probe_value);
            holder.tv_probe_unit = (TextView) convertView.findViewById(R.id.tv_probe_unit);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.iv_probe_image = (ImageView) convertView.findViewById(R.id.iv_probe_image);
            holder.iv_service_type = (ImageView) convertView.findViewById(R.id.iv_service_type);
            holder.tv_charge = (TextView) convertView.findViewById(R.id.tv_charge);

            holder.ll_status1 = (LinearLayout) convertView.findViewById(R.id.ll_status1);
            holder.iv_status1 = (ImageView) convertView.findViewById(R.id.iv_status1);
            holder.tv_status1 = (TextView) convertView.findViewById(R.id.tv_status1);

            holder.ll_status2 = (LinearLayout) convertView.findViewById(R.id.ll_status2);
            holder.iv_status2 = (ImageView) convertView.findViewById(R.id.iv_status2);
            holder.tv_status2 = (TextView) convertView.findViewById(R.id.tv_status2);

            holder.ll_status3 = (LinearLayout) convertView.findViewById(R.id.ll_status3);
            holder.iv_status3 = (ImageView) convertView.findViewById(R.id.iv_status3);
            holder.tv_status3 = (TextView) convertView.findViewById(R.id.tv_status3);

            holder.ll_eco = (LinearLayout) convertView.findViewById(R.id.ll_eco);
            holder.tv_eco_status = (TextView) convertView.findViewById(R.id.tv_eco_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DeviceListResponse.DataBean.PageInfoBean.ListBean bean = list.get(position);

        holder.device_name.setText(bean.getStorageName());
        holder.device_guid.setText(bean.getDeviceGuid());

        setProbeValue(bean, holder.iv_probe_image, holder.tv_probe_value, holder.tv_probe_unit, holder.tv_state);

        // All three status slots are hidden first so that slots filled for an earlier device do
        // not survive recycling.
        holder.ll_status1.setVisibility(View.GONE);
        holder.ll_status2.setVisibility(View.GONE);
        holder.ll_status3.setVisibility(View.GONE);
        List<DeviceListResponse.DataBean.PageInfoBean.ListBean.BitStateModelListBean> bitStateModelList = bean.getBitStateModelList();
        if (bitStateModelList != null && bitStateModelList.size() > 0) {
            int currentIndex = 0;
            // Only entries whose state is true take a slot, in list order, and the fourth true
            // entry ends the loop. Example: flags true, false, true, true, true put entries 0, 2
            // and 3 into slots 1, 2 and 3, and entry 4 raises currentIndex to 4 and breaks.
            for (DeviceListResponse.DataBean.PageInfoBean.ListBean.BitStateModelListBean stateModelListBean : bitStateModelList) {
                if (stateModelListBean.isState()) {
                    currentIndex++;
                    if (currentIndex > 3) {
                        break;
                    }
                    if (currentIndex == 1) {
                        holder.ll_status1.setVisibility(View.VISIBLE);
                        setStateValue(mContext,stateModelListBean,holder.tv_status1, holder.iv_status1);
                    }else if (currentIndex == 2) {
                        holder.ll_status2.setVisibility(View.VISIBLE);
                        setStateValue(mContext,stateModelListBean,holder.tv_status2, holder.iv_status2);
                    }else {
                        holder.ll_status3.setVisibility(View.VISIBLE);
                        setStateValue(mContext,stateModelListBean,holder.tv_status3, holder.iv_status3);
                    }
                }

            }
        }

        // A device that is disabled, or enabled but offline, is drawn at 30% opacity. Only an
        // enabled online device gets full opacity, which also undoes dimming left on a recycled
        // row.
        if (!bean.isUseFlag()) {
            holder.ll_device.setAlpha(0.3f);
        }else {
            if (!bean.isOnlineFlag()) {
                holder.ll_device.setAlpha(0.3f);
            }else {
                holder.ll_device.setAlpha(1f);
            }
        }

        // The listener is replaced on each bind so a tap acts on the bean at this position, not on
        // one bound earlier.
        holder.tv_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDevicePermission(bean);
            }
        });

        // A null or non-positive energy model hides the eco block with INVISIBLE, so it still
        // takes up space. An ecoStatus of exactly 1 shows 已开启; null or any other value shows 未开启.
        if (bean.getEnergyModel() == null || bean.getEnergyModel() <= 0) {
            holder.ll_eco.setVisibility(View.INVISIBLE);
        }else {
            holder.ll_eco.setVisibility(View.VISIBLE);
            Integer ecoStatus = bean.getEcoStatus();
            if (ecoStatus != null && ecoStatus == 1) {
                holder.tv_eco_status.setText("已开启");
            }else {
                holder.tv_eco_status.setText("未开启");
            }
        }
        return convertView;
    }

    /**
     * Reads only the first entry of the custom sensor list, and later sensors are ignored. Each
     * path sets the text colours, icon visibility and texts again, since the views may come from a
     * recycled row.
     */
    private void setProbeValue(DeviceListResponse.DataBean.PageInfoBean.ListBean bean,ImageView probeImage,TextView probeValue,TextView probeUnit,TextView state) {
        String temp = "--";
        String unit = "";
        int type = 0;
        String statusDesc = "";

        List<DeviceListResponse.DataBean.PageInfoBean.ListBean.CustomSensorListBean> customSensorList = bean.getCustomSensorList();
        if (customSensorList != null && customSensorList.size() > 0) {
            DeviceListResponse.DataBean.PageInfoBean.ListBean.CustomSensorListBean listBean = customSensorList.get(0);
            temp = listBean.getValue();
            if (TextUtils.isEmpty(temp)) {
                temp = "--";
            }
            unit = listBean.getUnitCode();
            if(TextUtils.isEmpty(unit)){
                unit = "";
            }
            // A value that FormatCheckUtil.isNumber rejects is shown without a unit, so a text
            // reading never gets one appended.
            if (!FormatCheckUtil.isNumber(temp)) {
                unit = "";
            }
            // States 1 and 2 turn the texts red and load the alarm picture. State 3 turns them
            // orange and loads the unit picture. Any other value uses the normal text colour for
            // the current dark-mode setting and the unit picture. A missing picture hides the icon
            // instead of leaving a recycled image.
            type = listBean.getState();
            if (type == 1) {//温度超限
                probeValue.setTextColor(mContext.getResources().getColor(R.color.red));
                probeUnit.setTextColor(mContext.getResources().getColor(R.color.red));
                state.setTextColor(mContext.getResources().getColor(R.color.red));
                if (TextUtils.isEmpty(listBean.getAlarmPic())) {
                    probeImage.setVisibility(View.INVISIBLE);
                }else {
                    Glide.with(mContext).load(listBean.getAlarmPic()).into(probeImage);
                    probeImage.setVisibility(View.VISIBLE);
                }
                statusDesc = "温度超限";
            }else if (type == 2) {//探头故障
                probeValue.setTextColor(mContext.getResources().getColor(R.color.red));
                probeUnit.setTextColor(mContext.getResources().getColor(R.color.red));
                state.setTextColor(mContext.getResources().getColor(R.color.red));
                if (TextUtils.isEmpty(listBean.getAlarmPic())) {
                    probeImage.setVisibility(View.INVISIBLE);
                }else {
                    Glide.with(mContext).load(listBean.getAlarmPic()).into(probeImage);
                    probeImage.setVisibility(View.VISIBLE);
                }
                statusDesc = "探头故障";
            }else if (type == 3) {//温度预警
                probeValue.setTextColor(mContext.getResources().getColor(R.color.orange));
                probeUnit.setTextColor(mContext.getResources().getColor(R.color.orange));
                state.setTextColor(mContext.getResources().getColor(R.color.orange));
                if (TextUtils.isEmpty(listBean.getUnitPic())) {
                    probeImage.setVisibility(View.INVISIBLE);
                }else {
                    Glide.with(mContext).load(listBean.getUnitPic()).into(probeImage);
                    probeImage.setVisibility(View.VISIBLE);
                }
                statusDesc = "温度预警";
            }else {
                // Only this branch leaves statusDesc empty, so an online device with a normal
                // reading shows the green online text below.
                if(BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                    probeValue.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    probeUnit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                }else {
                    probeValue.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                    probeUnit.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                }
                if (TextUtils.isEmpty(listBean.getUnitPic())) {
                    probeImage.setVisibility(View.INVISIBLE);
                }else {
                    Glide.with(mContext).load(listBean.getUnitPic()).into(probeImage);
                    probeImage.setVisibility(View.VISIBLE);
                }
            }
            probeValue.setText(temp);
            probeUnit.setText(unit);
        }else{
            // With no sensor at all the row shows the placeholder reading, no unit and no icon, in
            // the normal text colour.
            probeValue.setText("--");
            probeUnit.setText("");
            probeImage.setVisibility(View.INVISIBLE);
            int normalColor = MyApplication.getInstance().getResources().getColor(BaseActivity.getDarkModeStatus(MyApplication.getInstance()) ? R.color.main_text_color_dark : R.color.main_text_color_light);
            probeValue.setTextColor(normalColor);
            probeUnit.setTextColor(normalColor);
        }

        // Offline always wins and shows red offline text even if a sensor alarm was found. Online
        // shows the alarm text, whose colour was set above, or green online text when there was
        // none, so the status view gets a colour on every path.
        if (bean.isOnlineFlag()) {//在线
            if (TextUtils.isEmpty(statusDesc)) {
                state.setText("在线");
                state.setTextColor(mContext.getResources().getColor(R.color.green));
            }else {
                state.setText(statusDesc);
            }
        }else {
            state.setText("离线");
            state.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    /**
     * Public and static, needing only a Context. The icon URL is the fixed base plus the entry's
     * detail code plus _1.png, so detail code 12 loads .../12_1.png into the view and replaces any
     * recycled image.
     */
    public static void setStateValue(Context context, DeviceListResponse.DataBean.PageInfoBean.ListBean.BitStateModelListBean bitSensor, TextView textView, ImageView imageView) {
        String desc = bitSensor.getVocationalCodeDesc();
        textView.setText(desc);
        String stateUrl = "http://cloud.device-vendor.example/upload/statusCode/" + bitSensor.getVocationalDetailCode() + "_1.png";
        Glide.with(context).load(stateUrl).into(imageView);
    }

    /**
     * Second request of the charge flow, made from selectDevicePermission only when the energy
     * model is positive. It shows no loader of its own, so its removeLoad calls do nothing unless
     * a dialog is still showing.
     */
    private void getDeviceEnergyInfo(DeviceListResponse.DataBean.PageInfoBean.ListBean bean) {
        OkHttpHelper helper = OkHttpHelper.getInstance(mContext);
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("deviceId", String.valueOf(bean.getId()));
        APIAction.getDeviceEnergyInfo(mContext, helper, map, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                // The reply is parsed twice. First it is read as BaseResponse for the code: a
                // non-zero code shows the server message and stops. Then it is read as
                // EcoInfoResponse for the data.
                BaseResponse baseResponse = JsonUtils.fromJson(result,BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                    return;
                }
                EcoInfoResponse infoResponse = JsonUtils.fromJson(result,EcoInfoResponse.class);
                EcoInfoResponse.DataBean dataBean = infoResponse.getData();
                if (dataBean.getEcoPower() == null) {
                    //无功率配置
                    showNoPowerDialog();
                }else {
                    // The storage id comes from the tapped row's bean, not from the energy reply.
                    gotoRecharge(dataBean,bean.getStorageId());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // Only HTTP 401 is acted on: the login screen opens with CLEAR_TOP, which closes
                // activities above an existing login screen in the task. Other errors only close
                // the loader.
                if (response.code() == 401) {
                    Intent intent = new Intent(mContext, IxsaZoLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * The device id comes from the energy reply, and the reply data as a whole is passed under
     * ecoData together with the tapped row's cold-storage id.
     */
    private void gotoRecharge(EcoInfoResponse.DataBean dataBean, long storageId) {
        Map<String,Object> extraMap = new HashMap<>();
        extraMap.put("deviceId",dataBean.getDeviceId());
        extraMap.put("coldStorageId",storageId);
        extraMap.put("ecoData",dataBean);

        IntentUtil.startActivity(mContext, EcoSelectPayTypeActivity.class,extraMap);
    }

    /**
     * Ids of zero or below show a no-data toast and send nothing. Otherwise the permission request
     * runs with a loader. Success needs both a zero code and non-null data; without them the
     * server message or a permission-denied toast is shown.
     */
    private void selectDevicePermission(final DeviceListResponse.DataBean.PageInfoBean.ListBean bean) {
        if (bean.getId() <= 0) {
            Toast.makeText(mContext,R.string.toast_no_data,Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpHelper helper = OkHttpHelper.getInstance(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", String.valueOf(bean.getId()));
        APIAction.selectDevicePermission(mContext, helper, map, new BaseCallback<String>() {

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
                BaseResponse baseResponse = JsonUtils.fromJson(result,BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                    return;
                }
                DevicePermissionResponse permissionResponse = JsonUtils.fromJson(result,DevicePermissionResponse.class);
                if (permissionResponse.getData() != null) {
                    Map<String,Object> extraMap = new HashMap<>();
                    // A null energy model counts as 0. A positive value hands over to
                    // getDeviceEnergyInfo, and extraMap then goes unused.
                    int energyModel = bean.getEnergyModel() == null ? 0 : bean.getEnergyModel();
                    if (energyModel > 0) {
                        getDeviceEnergyInfo(bean);
                    }else {
                        // For 0 or less the detail screen opens with the row's fields and the
                        // permission data, with select set to 0 and recharge set to true; a null
                        // ecoStatus is passed as 0.
                        int ecoStatus = bean.getEcoStatus() == null ? 0 : bean.getEcoStatus();
                        extraMap.put("energyModel",energyModel);
                        extraMap.put("ecoStatus",ecoStatus);
                        extraMap.put("coldStorageId",bean.getStorageId());
                        extraMap.put("deviceId",bean.getId());
                        extraMap.put("typeId",bean.getTypeId());
                        extraMap.put("deviceName",bean.getStorageName());
                        extraMap.put("deviceGuid",bean.getDeviceGuid());
                        extraMap.put("deviceTypeName",bean.getDeviceTypeName());
                        extraMap.put("gmtRealTimeData",bean.getGmtRealTimeData());
                        extraMap.put("permission",permissionResponse.getData());
                        extraMap.put("select",0);
                        extraMap.put("recharge",true);
                        IntentUtil.startActivity(mContext, ColdStorageDetailActivity.class,extraMap);
                    }
                }else {
                    Toast.makeText(mContext,R.string.permission_denied,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // Same 401 handling as in getDeviceEnergyInfo.
                if (response.code() == 401) {
                    Intent intent = new Intent(mContext, IxsaZoLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Any dialog still showing is cancelled first, then a new one is created and kept in the
     * field for removeLoad.
     */
    public void addLoad() {
        removeLoad();
        progressDialog = CustomProgressDialog.createDialog(mContext);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Cancels a dialog only while it is showing, and the field keeps its reference. Before the
     * first addLoad it does nothing.
     */
    public void removeLoad() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Popup shown when the energy reply has no eco power. The close, cancel and OK views all just
     * dismiss it, and because it is cancelable a back press does too.
     */
    public void showNoPowerDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action, null);
        ImageView closeImg = (ImageView) layout.findViewById(R.id.iv_close);
        TextView cancelTv = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView okTv = (TextView) layout.findViewById(R.id.tv_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(layout, false).show();
        dialog.setCancelable(true);
        // The window background and size are changed after show(), on the live dialog window.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 80% of the display width, truncated to an int, so a 1080-pixel display gives
        // 864; the height wraps the content.
        lp.width = (int) (display.getWidth() * 0.80);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
