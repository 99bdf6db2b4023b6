/*
 * Shows the probe parameters of one device in a list and lets the user edit each probe's name,
 * type, upper and lower limit, and on/off switch. onCreate reads the device id, parameter
 * classification and edit permission from the arguments that getInstance stores. onCreateView
 * builds the list adapter once and calls getDeviceSettingList, which refills the shared
 * deviceParamVoList. Row taps attach only when setStatus is 1; they open dialogs that check the
 * input, write the new value into the row's bean and call one of three setDeviceParam overloads.
 * Each overload posts the whole bean through saveProbeParam and restores the old value when the
 * request fails or the server returns a non-zero code.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceProbeParamResponse;
import com.ixsazo.iot.ch.network.newModel.ParamBitBean;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 探头参数设置
 */

public class DeviceProbeSetFragment extends BaseFragment {

    /**
     * Root view kept across onCreateView calls, so the list, adapter and first load happen only
     * once per fragment instance.
     */
    private View view;
    private ListView lv_device_setting;
    /**
     * Read from the arguments in onCreate, sent with the load request, and stamped on every bean
     * before each save.
     */
    private long deviceId;

    /**
     * Backing list of commonAdapter. It is cleared and refilled in place, so the adapter keeps
     * pointing at the same instance.
     */
    private List<DeviceProbeParamResponse.DataBean.ProbeListBean> deviceParamVoList = new ArrayList<DeviceProbeParamResponse.DataBean.ProbeListBean>();
    private CommonAdapter<DeviceProbeParamResponse.DataBean.ProbeListBean> commonAdapter;
    /**
     * One spinner shared by all three save overloads. It is shown in onRequestBefore and dismissed
     * in every outcome callback.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Sent as "paramClassify" with the load request and not otherwise read here.
     */
    private int paramClassify;
    /**
     * Only when this equals 1 do rows attach the click listeners that open edit dialogs or save
     * the switch.
     */
    private int setStatus;

    private TextView tv_no_available;

    /**
     * Options for the probe-type dialog. They are rebuilt from the bean's probeTypes map on each
     * editProbeParam call and shared with probeTypeAdapter and the dialog's click handlers.
     */
    private List<ParamBitBean> bitList = new ArrayList<>();
    private CommonAdapter<ParamBitBean> probeTypeAdapter;

    //修改探头类型
    private void editProbeParam(final DeviceProbeParamResponse.DataBean.ProbeListBean probeListBean) {
        // Clearing first keeps options from a previously opened dialog out of this one.
        bitList.clear();
        String probeType = probeListBean.getProbeType();
        Map<String,String> probeTypes = probeListBean.getProbeTypes();
        // Each entry becomes one option: the key is the value saved into the bean, and the value
        // is the label shown. Option order follows the map's iteration order.
        for (Map.Entry<String, String> entry : probeTypes.entrySet()) {
            ParamBitBean paramBitBean = new ParamBitBean();
            String key = entry.getKey();
            paramBitBean.setName(entry.getValue());
            paramBitBean.setValue(key);
            // Preselects the option matching the current type. getProbeType must be non-null
            // because equals is called on it. If no key matches, nothing is selected, and OK then
            // leaves the type unchanged.
            if(probeType.equals(key)){
                paramBitBean.setSelect(true);
            }else{
                paramBitBean.setSelect(false);
            }
            bitList.add(paramBitBean);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_probe_param_edit, null);
        //弹出框中的确定，取消按钮，还有修改框设置
        final EditText et_probe_name = (EditText) view.findViewById(R.id.et_probe_name);
        // An empty custom name leaves the field with its inflated contents.
        if (!TextUtils.isEmpty(probeListBean.getDeviceProbeName())) {
            et_probe_name.setText(probeListBean.getDeviceProbeName());
        }
        ListView lv_probe_type = (ListView) view.findViewById(R.id.lv_probe_type);
        probeTypeAdapter = new CommonAdapter<ParamBitBean>(mContext, R.layout.item_param_type, bitList) {
            @Override
            public void convert(com.ixsazo.iot.ch.bleLogger.common.ViewHolder holder, ParamBitBean paramBitBean) {
                holder.setText(R.id.tv_name, paramBitBean.getName());
                // When type changes are not permitted, the options are dimmed to 0.3 alpha. The
                // click listener below is also skipped, so the preselected option cannot move.
                if (probeListBean.isProbeTypeStatus()) {
                    holder.getView(R.id.tv_name).setAlpha(1.0f);
                } else {
                    holder.getView(R.id.tv_name).setAlpha(0.3f);
                }
                // Only the selected option shows the check mark.
                if (paramBitBean.isSelect()) {
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_select, View.GONE);
                }
            }
        };
        lv_probe_type.setAdapter(probeTypeAdapter);
        if (probeListBean.isProbeTypeStatus()) {
            lv_probe_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Keeps a single selection: every option is cleared, then the tapped position
                    // is set and the list redrawn.
                    for (ParamBitBean cur : bitList) {
                        cur.setSelect(false);
                    }
                    bitList.get(position).setSelect(true);
                    probeTypeAdapter.notifyDataSetChanged();
                }
            });
        }
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        // The dialog is shown before its window is adjusted, because getWindow is used right after
        // show.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext).customView(view, false);
        final MaterialDialog dialog = builder.show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a dialog 864 pixels wide (1080 × 0.8,
        // truncated by the int cast).
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_probe_name.getText().toString();
                String oldProbeName;
                String oldProbeType;
                // A name longer than 40 characters after trimming only shows a toast and saves
                // nothing. An empty or whitespace-only name clears the custom name to "" but still
                // saves the chosen type; the list then falls back to getProbeName for that row.
                if (TextUtils.isEmpty(name) || (name.trim().length() <= 0) || (name.trim().length() > 40)) {
                    if (name.trim().length() > 40) {
                        Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                    } else {
                        // The old name and type are captured before the bean is changed, so the
                        // overload can put both back if the save fails.
                        oldProbeName = probeListBean.getDeviceProbeName();
                        probeListBean.setDeviceProbeName("");
                        oldProbeType = probeListBean.getProbeType();
                        // Copies the selected option's key into the bean. With no option selected,
                        // the type stays as it was.
                        for (ParamBitBean cur : bitList) {
                            if (cur.isSelect()) {
                                probeListBean.setProbeType(cur.getValue());
                            }
                        }
                        // The dialog is handed over so it closes only after the server accepts the
                        // change. On failure it stays open.
                        setDeviceParam(probeListBean, oldProbeName, oldProbeType,dialog);
                    }
                } else {
                    // A non-empty name containing emoji is rejected with a toast and the dialog
                    // stays open. Otherwise the trimmed name is stored before saving.
                    if (!ContainsEmojiEditText.containsEmoji(name)) {
                        oldProbeName = probeListBean.getDeviceProbeName();
                        probeListBean.setDeviceProbeName(name.trim());
                        oldProbeType = probeListBean.getProbeType();
                        for (ParamBitBean cur : bitList) {
                            if (cur.isSelect()) {
                                probeListBean.setProbeType(cur.getValue());
                            }
                        }
                        setDeviceParam(probeListBean, oldProbeName, oldProbeType,dialog);
                    } else {
                        Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    /**
     * The bundle keys must match the ones read in onCreate. Storing the values as fragment
     * arguments lets them survive when the system recreates the fragment.
     */
    public static DeviceProbeSetFragment getInstance(long deviceId, int paramClassify, int setStatus) {
        DeviceProbeSetFragment deviceSetFragment = new DeviceProbeSetFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        bundle.putInt("paramClassify", paramClassify);
        bundle.putInt("setStatus", setStatus);
        deviceSetFragment.setArguments(bundle);
        return deviceSetFragment;
    }


    //修改上下限
    public void editDeviceParamDouble(final DeviceProbeParamResponse.DataBean.ProbeListBean probeListBean, final String title, final String num) {
        // Opens a numeric dialog for one limit of a probe. The title decides whether the upper or
        // lower limit is edited, and num is the current value, used both as hint and prefill and
        // as the rollback value. min and max are the bean's allowed range as strings and must
        // parse as numbers when a value is checked.
        final String min = probeListBean.getParamMin();
        final String max = probeListBean.getParamMax();
        // For example, min "-40" and max "125" produce the range label followed by "(-40 ~ 125) ".
        String content = getString(R.string.range) + "(" + min + " ~ " + max + ") ";
        new MaterialDialog.Builder(mContext)
                .title(title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .inputRange(0, 10)
                .input(num, num, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String name = input.toString();
                        // A trimmed length from 1 to 10 passes. Otherwise a toast says too long or
                        // empty. Because autoDismiss is false, the dialog stays open after every
                        // rejection so the user can correct the value.
                        if (!TextUtils.isEmpty(name) && (name.trim().length() > 0) && (name.trim().length() <= 10)) {
                            String data = name.trim();
                            // 输入不是合法数字（如单独的 "-"）时提示非法
                            try {
                                Double.parseDouble(data);
                            } catch (NumberFormatException e) {
                                Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Inclusive range check: with min -40 and max 125, "125" passes and
                            // "126" shows the illegal-value toast.
                            if ((Double.parseDouble(data) >= Double.parseDouble(min)) && (Double.parseDouble(data) <= Double.parseDouble(max))) {
                                // A title equal to the upper_limit string edits the upper limit;
                                // any other title edits the lower one. The title comes from the
                                // row's label in onCreateView, so that label text must match these
                                // resources for the upper branch and for the rollback in
                                // setDeviceParam.
                                if (title.equals(getString(R.string.upper_limit))) {
                                    String lowerLimit = probeListBean.getLowerLimit();
                                    // The upper limit must stay strictly above the current lower
                                    // limit. With lower "10", an input of "10" is rejected and
                                    // "11" is accepted.
                                    if (Double.parseDouble(data) <= Double.parseDouble(lowerLimit)) {
                                        Toast.makeText(mContext, R.string.tosat_upper_big_lower, Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The bean is changed before the request. setDeviceParam
                                        // puts num back if the save fails or is refused.
                                        probeListBean.setUpperLimit(data);
                                        setDeviceParam(probeListBean, num, dialog, title);
                                    }
                                } else {
                                    String upperLimit = probeListBean.getUpperLimit();
                                    // The lower limit must stay strictly below the current upper
                                    // limit. With upper "50", an input of "50" is rejected.
                                    if (Double.parseDouble(data) >= Double.parseDouble(upperLimit)) {
                                        Toast.makeText(mContext, R.string.tosat_lower_small_upper, Toast.LENGTH_SHORT).show();
                                    } else {
                                        probeListBean.setLowerLimit(data);
                                        setDeviceParam(probeListBean, num, dialog, title);
                                    }
                                }
                            } else {
                                Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (name.trim().length() > 10) {
                                Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        // autoDismiss(false) keeps the buttons from closing the dialog by
                        // themselves, so cancel must close it explicitly. No value is changed.
                        dialog.cancel();
                    }
                })
                .autoDismiss(false)
                .show();
    }

    /**
     * Edits only the custom name, for probes without type options. The input allows up to 40
     * characters and is prefilled with the current custom name.
     */
    public void editDeviceParamString(final DeviceProbeParamResponse.DataBean.ProbeListBean probeListBean) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.title_probe_name)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(0, 40)
                .input(getString(R.string.hint_please_input_probe_name), probeListBean.getDeviceProbeName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String name = input.toString();
                        // Same length and emoji rules as editProbeParam, except that an empty name
                        // is rejected here instead of clearing the custom name.
                        if (!TextUtils.isEmpty(name) && (name.trim().length() > 0) && (name.trim().length() <= 40)) {
                            if (!ContainsEmojiEditText.containsEmoji(name)) {
                                // Holds the previous name so setDeviceParam can restore it if the
                                // save does not go through.
                                String number = probeListBean.getDeviceProbeName();
                                probeListBean.setDeviceProbeName(name.trim());
                                // Passing the title_probe_name string as the type makes
                                // setDeviceParam roll back the name on failure and set the
                                // name-change preference flags on success.
                                setDeviceParam(probeListBean, number, dialog, getString(R.string.title_probe_name));
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (name.trim().length() > 40) {
                                Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        dialog.cancel();

                    }
                })
                .autoDismiss(false)
                .show();
    }

    public void getDeviceSettingList() {
        // paramsMap is inherited and shared, so it is cleared to drop keys left by earlier
        // requests.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("paramClassify", String.valueOf(paramClassify));
        APIAction.selectDeviceProbeParam(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // addLoad is paired with removeLoad, which every outcome callback below calls.
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                // The body is parsed twice: first as BaseResponse to read the code, then as
                // DeviceProbeParamResponse for the data. A non-zero code shows the server message
                // and leaves the list as it was.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();

                } else {

                    DeviceProbeParamResponse deviceProbeParamResponse = JsonUtils.fromJson(result, DeviceProbeParamResponse.class);

                    if (deviceParamVoList != null) {
                        // The list is cleared even when the response holds no probes, so the empty
                        // message is shown below.
                        deviceParamVoList.clear();
                    }
                    // Probe lists from all data entries are concatenated in response order. Null
                    // or empty lists are skipped.
                    if (deviceProbeParamResponse.getData() != null && deviceProbeParamResponse.getData().size() > 0) {
                        for (DeviceProbeParamResponse.DataBean dataBean : deviceProbeParamResponse.getData()) {
                            if (dataBean.getProbeList() != null && dataBean.getProbeList().size() > 0) {
                                deviceParamVoList.addAll(dataBean.getProbeList());
                            }
                        }
                    }
                    // The adapter holds this same list instance, so a notify is enough to redraw
                    // it.
                    commonAdapter.notifyDataSetChanged();
                    // Exactly one of the list and the "no data" text is visible at a time.
                    if (deviceParamVoList.size() > 0) {
                        lv_device_setting.setVisibility(View.VISIBLE);
                        tv_no_available.setVisibility(View.GONE);
                    } else {
                        tv_no_available.setVisibility(View.VISIBLE);
                        lv_device_setting.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // A 401 response starts relogin. Other error codes only stop the loading
                // indicator.
                if(response.code() == 401){
                    relogin();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here, which holds when the fragment is created through
        // getInstance.
        deviceId = getArguments().getLong("deviceId");
        paramClassify = getArguments().getInt("paramClassify");
        setStatus = getArguments().getInt("setStatus");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is returned as is, so its adapter and loaded data are
        // reused and no reload happens.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_device_probe_param, null);
            lv_device_setting = (ListView) view.findViewById(R.id.lv_device_setting);
            tv_no_available = (TextView) view.findViewById(R.id.tv_no_available);
            // Built once here and reused by every save request.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
            commonAdapter = new CommonAdapter<DeviceProbeParamResponse.DataBean.ProbeListBean>(mContext, R.layout.item_device_probe_param, deviceParamVoList) {
                @Override
                public void convert(final com.ixsazo.iot.ch.bleLogger.common.ViewHolder holder, final DeviceProbeParamResponse.DataBean.ProbeListBean probeListBean) {
                    // Shows the custom name, or the default probe name when the custom name is
                    // empty, which is how a name cleared in editProbeParam appears.
                    holder.setText(R.id.tv_probe_name, TextUtils.isEmpty(probeListBean.getDeviceProbeName()) ? probeListBean.getProbeName() : probeListBean.getDeviceProbeName());
                    holder.setSCChecked(R.id.sc_on_off, probeListBean.isProbeStatus());
                    // Both branches set clickable state and alpha, so every row gets explicit
                    // values whatever it showed before.
                    if (!probeListBean.isProbeReadWriteStatus()) {
                        holder.getView(R.id.sc_on_off).setClickable(false);
                        holder.getView(R.id.sc_on_off).setAlpha(0.3f);
                    } else {
                        holder.getView(R.id.sc_on_off).setClickable(true);
                        holder.getView(R.id.sc_on_off).setAlpha(1.0f);
                        if (setStatus == 1) {
                            holder.getView(R.id.sc_on_off).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The model is flipped before the request, and the old state
                                    // is passed along. A refusal from the server or a network
                                    // failure then restores both the bean and the switch.
                                    boolean isProbeStatus = probeListBean.isProbeStatus();
                                    probeListBean.setProbeStatus(!isProbeStatus);
                                    // The switch is passed along so the status overload can set it
                                    // back directly when the save fails or is refused.
                                    setDeviceParam(probeListBean, isProbeStatus, (SwitchCompat) holder.getView(R.id.sc_on_off));
                                }
                            });
                        }
                    }
                    holder.setText(R.id.tv_up_limit_value, probeListBean.getUpperLimit());
                    // A disabled view does not fire its click listener, so a limit that cannot be
                    // edited never opens the dialog, even when setStatus is 1.
                    if (!probeListBean.isUpperLimitStatus()) {
                        holder.getView(R.id.tv_up_limit_value).setEnabled(false);
                        holder.getView(R.id.tv_up_limit_value).setAlpha(0.3f);
                    } else {
                        holder.getView(R.id.tv_up_limit_value).setEnabled(true);
                        holder.getView(R.id.tv_up_limit_value).setAlpha(1.0f);
                    }
                    holder.setText(R.id.tv_low_limit_value, probeListBean.getLowerLimit());
                    if (!probeListBean.isLowerLimitStatus()) {
                        holder.getView(R.id.tv_low_limit_value).setEnabled(false);
                        holder.getView(R.id.tv_low_limit_value).setAlpha(0.3f);
                    } else {
                        holder.getView(R.id.tv_low_limit_value).setEnabled(true);
                        holder.getView(R.id.tv_low_limit_value).setAlpha(1.0f);
                    }
                    if (setStatus == 1) {
                        // The edit icon opens the type-and-name dialog when the probe has type
                        // options. Otherwise it opens the name-only dialog.
                        holder.getView(R.id.iv_modify).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String,String> probeTypes = probeListBean.getProbeTypes();
                                if(probeTypes != null && probeTypes.size() > 0){
                                    editProbeParam(probeListBean);
                                }else{
                                    editDeviceParamString(probeListBean);
                                }
                            }
                        });
                    }
                    if (setStatus == 1) {
                        holder.getView(R.id.tv_up_limit_value).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The row's label text becomes the dialog title, and
                                        // editDeviceParamDouble uses that title to tell the upper
                                        // limit from the lower one.
                                        String title = ((TextView) holder.getView(R.id.tv_up_limit_name)).getText().toString();
                                        editDeviceParamDouble(probeListBean, title, probeListBean.getUpperLimit());
                                    }
                                });
                        holder.getView(R.id.tv_low_limit_value).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String title = ((TextView) holder.getView(R.id.tv_low_limit_name)).getText().toString();
                                        editDeviceParamDouble(probeListBean, title, probeListBean.getLowerLimit());
                                    }
                                });
                    }
                }
            };
            // The adapter is attached before loading, so the refill in getDeviceSettingList has an
            // adapter to notify.
            lv_device_setting.setAdapter(commonAdapter);
            getDeviceSettingList();
        }

        return view;
    }


    //修改探头名称或上下限
    public void setDeviceParam(final DeviceProbeParamResponse.DataBean.ProbeListBean probeListBean, final String oldValue, final MaterialDialog dialog, final String type) {

        // Saves a name or limit edit. type names the field to restore if the save does not go
        // through: the title_probe_name, upper_limit or lower_limit string. Any other type
        // restores nothing. The dialog, if not null, is dismissed only on a successful code.
        probeListBean.setDeviceId(BigInteger.valueOf(deviceId));
        APIAction.saveProbeParam(this.mContext, this.mOkHttpHelper, probeListBean, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                mProgressDialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // When the request cannot be sent, the edited field is reverted and the input
                // dialog stays open.
                if (type.equals(getString(R.string.title_probe_name))) {
                    probeListBean.setDeviceProbeName(oldValue);
                } else if (type.equals(getString(R.string.upper_limit))) {
                    probeListBean.setUpperLimit(oldValue);
                } else if (type.equals(getString(R.string.lower_limit))) {
                    probeListBean.setLowerLimit(oldValue);
                }
                // Redraws the row so it shows the reverted value.
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Response response, String result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Rollback also happens when the server answers with a non-zero code. In that
                // case the input dialog stays open, since it is dismissed only on success.
                if (baseResponse.getCode() != 0) {
                    if (type.equals(getString(R.string.title_probe_name))) {
                        probeListBean.setDeviceProbeName(oldValue);
                    } else {
                        if (type.equals(getString(R.string.upper_limit))) {
                            probeListBean.setUpperLimit(oldValue);
                        } else {
                            if (type.equals(getString(R.string.lower_limit))) {
                                probeListBean.setLowerLimit(oldValue);
                            }
                        }
                    }
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // With code 0, the data value decides the message. Zero or below shows
                    // "modified", while a positive value shows the wait-for-device-reply message.
                    // For example, data 0 shows success and data 1 shows the wait message.
                    double data = (double)baseResponse.getData();
                    if (data <= 0) {
                        if (type.equals(getString(R.string.title_probe_name))) {
                            // Only a name change sets these two preference flags to true. Limit
                            // changes leave them alone.
                            PreferenceUtils.setPrefBoolean(mContext, "modify_probe_name_detail", true);
                            PreferenceUtils.setPrefBoolean(mContext, "modify_probe_name_data", true);
                        }
                        Toast.makeText(mContext, R.string.modify_success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.toast_wait_device_reply, Toast.LENGTH_SHORT).show();
                    }
                }
                // The redraw runs after both a refusal and a success, so the row shows either the
                // restored or the saved value.
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // On an error response, the spinner is hidden and a 401 starts relogin. The bean
                // keeps its edited value in this path.
                if(response.code() == 401){
                    relogin();
                }
            }

        });
    }

    //修改探头类型
    public void setDeviceParam(final DeviceProbeParamResponse.DataBean.ProbeListBean probeListBean, final String oldProbeName, final String oldProbeType, final MaterialDialog dialog) {

        // Saves a change made in editProbeParam, where both name and type may have changed, so
        // both old values are carried for rollback.
        probeListBean.setDeviceId(BigInteger.valueOf(deviceId));
        APIAction.saveProbeParam(this.mContext, this.mOkHttpHelper, probeListBean, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                mProgressDialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Name and type are restored together because the dialog changed them together.
                probeListBean.setDeviceProbeName(oldProbeName);
                probeListBean.setProbeType(oldProbeType);
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Response response, String result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    probeListBean.setDeviceProbeName(oldProbeName);
                    probeListBean.setProbeType(oldProbeType);
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    double data = (double)baseResponse.getData();
                    // Unlike the name-or-limit overload, the name flags are set on every applied
                    // save from this dialog, since the name may have changed along with the type.
                    if (data <= 0) {
                        PreferenceUtils.setPrefBoolean(mContext, "modify_probe_name_detail", true);
                        PreferenceUtils.setPrefBoolean(mContext, "modify_probe_name_data", true);
                        Toast.makeText(mContext, R.string.modify_success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.toast_wait_device_reply, Toast.LENGTH_SHORT).show();
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if(response.code() == 401){
                    relogin();
                }
            }

        });
    }

    //设置探头状态
    public void setDeviceParam(final DeviceProbeParamResponse.DataBean.ProbeListBean probeListBean, final boolean oldValue, final SwitchCompat sc_view) {

        // Saves the on/off switch. The bean was already flipped by the caller, and oldValue is the
        // state before the tap.
        probeListBean.setDeviceId(BigInteger.valueOf(deviceId));
        APIAction.saveProbeParam(this.mContext, this.mOkHttpHelper, probeListBean, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                mProgressDialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                probeListBean.setProbeStatus(oldValue);
                // The tap has already toggled the switch on screen, so it is set back here along
                // with the bean instead of relying on a list redraw.
                sc_view.setChecked(oldValue);
            }

            @Override
            public void onSuccess(Response response, String result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    probeListBean.setProbeStatus(oldValue);
                    sc_view.setChecked(oldValue);
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    // Only a data value of exactly -1 counts as applied here. Any other value,
                    // including 0, shows the wait-for-device-reply message, which differs from the
                    // other two overloads.
                    double data = (double)baseResponse.getData();
                    if (data == -1) {
                        Toast.makeText(mContext, R.string.modify_success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.toast_wait_device_reply, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // As in the other overloads, only a 401 leads to relogin. The switch and bean keep
                // the new state on other error responses.
                if(response.code() == 401){
                    relogin();
                }
            }

        });
    }

}
