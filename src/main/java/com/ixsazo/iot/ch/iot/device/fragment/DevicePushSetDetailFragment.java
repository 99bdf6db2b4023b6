/*
 * Shows and edits one device's alarm push settings: push channels, push count, interval, allowed
 * hour range, three hourly push times, and the recipients for either single-level or
 * up-to-three-level escalating push. The setting is loaded from the server into dataBean when the
 * view is created, and updateTopView and updatePushUserView then fill the widgets from it. Each
 * picker or toggle sends only its changed keys through updateDevicePush, which adds the device and
 * setting ids and rewrites the matching label once the server accepts. Recipient rows are
 * collected and sent only when the save button runs saveUserList. Every edit handler first
 * requires setStatus to be 1.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.activity.RechargeSMSVoiceActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePushSettingResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

/**
 * Acts as the single click listener for every bound control wired in onCreateView; onClick
 * dispatches by view id, while per-level and per-row controls get their own anonymous listeners in
 * addLevelView, addUserView and addLevelUserView.
 */
public class DevicePushSetDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Section for single-level push; updateDevicePush and updatePushUserView show it only while
     * single-level push is chosen and hide it otherwise, always opposite to or together with
     * ll_alarm_push_multi.
     */
    @BindView(R.id.ll_alarm_push_single)
    public LinearLayout ll_alarm_push_single;
    /**
     * Holds the single-level recipient rows appended by addUserView, at most five; saveUserList
     * reads every child of it when pushModeIndex is 0.
     */
    @BindView(R.id.ll_single_user)
    public LinearLayout ll_single_user;
    @BindView(R.id.tv_add_contact)
    public TextView tv_add_contact;

    /**
     * Section for multi-level push; visible only while multi-level push is chosen, and hidden
     * together with the single-level section when no push level is set.
     */
    @BindView(R.id.ll_alarm_push_multi)
    public LinearLayout ll_alarm_push_multi;
    /**
     * Holds one inflated view per push level, at most three, in level order; each child's position
     * decides its level number, its delay field and the pushLevel sent for its recipients.
     */
    @BindView(R.id.ll_alarm_push_level)
    public LinearLayout ll_alarm_push_level;
    @BindView(R.id.btn_add_level)
    public Button btn_add_level;
    /**
     * Its alpha is 0.3 when only one level exists and 1.0 otherwise; the dimming is visual only,
     * since deleteLevelView itself refuses to remove the last level.
     */
    @BindView(R.id.btn_delete_level)
    public Button btn_delete_level;

    @BindView(R.id.btn_use_all)
    public Button btn_use_all;
    @BindView(R.id.btn_save)
    public Button btn_save;

    /**
     * Read from the arguments in onCreate and sent with every request made here.
     */
    private long deviceId;
    /**
     * Value 1 allows editing; any other value makes each edit handler show the permission-denied
     * toast instead of acting.
     */
    private int setStatus;
    /**
     * One spinner shared by updateDevicePush, applyAllDevice and insertListUser; shown in
     * onRequestBefore and dismissed in each of the failure, success and error callbacks.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The four channel labels use the view's selected state as their on/off flag; selectPushModel
     * maps them to the codes 1 for SMS, 2 for weixin, 3 for email and 4 for voice.
     */
    @BindView(R.id.tv_push_model_sms)
    public TextView tv_push_model_sms;
    @BindView(R.id.tv_push_model_weixin)
    public TextView tv_push_model_weixin;
    @BindView(R.id.tv_push_model_voice)
    public TextView tv_push_model_voice;
    @BindView(R.id.tv_push_model_email)
    public TextView tv_push_model_email;
    @BindView(R.id.tv_push_count)
    public TextView tv_push_count;
    @BindView(R.id.tv_push_interval)
    public TextView tv_push_interval;
    /**
     * Tapping this block opens the start-hour picker; the end-hour picker opens only after the
     * server accepts the start hour.
     */
    @BindView(R.id.ll_alarm_time_range)
    public LinearLayout ll_alarm_time_range;
    @BindView(R.id.tv_alarm_push_start)
    public TextView tv_alarm_push_start;
    @BindView(R.id.tv_alarm_push_end)
    public TextView tv_alarm_push_end;
    @BindView(R.id.tv_alarm_push_level)
    public TextView tv_alarm_push_level;
    /**
     * Label for the single-level delay, written as the delay prefix followed by the formatted
     * duration.
     */
    @BindView(R.id.tv_new_alarm_push_delay)
    public TextView tv_new_alarm_push_delay;

    /**
     * Picker items 1 to 5, each followed by the count unit; the chosen item's unit is stripped to
     * get the number sent as pushCount.
     */
    private List<String> alarmPushCountList = new ArrayList<>();
    /**
     * Filled from a string array resource; every item is expected to end in either the hour or the
     * minute unit, and each picker using it converts the choice to whole minutes.
     */
    private List<String> alarmPushIntervalList = new ArrayList<>();
    /**
     * Last server-accepted delays, in minutes, for levels 1 to 3; addLevelView shows them on new
     * level views, and its pickers check new choices against them to keep level 1 below level 2
     * below level 3.
     */
    private int pushLevel1DelayMinute;
    private int pushLevel2DelayMinute;
    private int pushLevel3DelayMinute;
    /**
     * 0 means single-level, 1 multi-level and 2 none, matching the item order in selectPushLevel's
     * dialog; it starts at 2 and decides which recipients saveUserList sends.
     */
    private int pushModeIndex = 2;
    /**
     * Hour items 0 to 24, 25 entries, for the push time range; index n shows hour n.
     */
    private List<String> alarmPushTimeList = new ArrayList<>();
    /**
     * Hour items 0 to 23 for the three hourly push times; hour values from the server and from the
     * triple picker are used directly as indexes, so they must lie in 0 to 23.
     */
    private List<String> alarmPushTimeList2 = new ArrayList<>();

    /**
     * Root view kept across onCreateView calls so the layout is inflated, bound and wired only
     * once per fragment instance.
     */
    private View view;
    /**
     * Push setting last loaded by selectDevicePushSetting; null until then, and updateDevicePush,
     * saveUserList and the hourly picker do nothing while it is null.
     */
    private DevicePushSettingResponse.DataBean dataBean;
    /**
     * Opens the recharge screen with the current deviceServiceInfo.
     */
    @BindView(R.id.tv_charge)
    public TextView tv_charge;
    /**
     * Show the SMS and voice counts from the last successful service info query.
     */
    @BindView(R.id.tv_sms)
    public TextView tv_sms;
    @BindView(R.id.tv_voice)
    public TextView tv_voice;

    /**
     * Hourly push block; its alpha is 1.0 while hourly push is enabled and 0.5 while disabled.
     */
    @BindView(R.id.ll_alarm_time)
    public LinearLayout ll_alarm_time;
    @BindView(R.id.tv_alarm_time_1)
    public TextView tv_alarm_time_1;
    @BindView(R.id.tv_alarm_time_2)
    public TextView tv_alarm_time_2;
    @BindView(R.id.tv_alarm_time_3)
    public TextView tv_alarm_time_3;

    /**
     * Filled by queryDeviceServiceInfo on each resume; null until the first successful query.
     */
    private DeviceServiceInfoResponse.DataBean deviceServiceInfo;

    /**
     * Stores deviceId and setStatus in the arguments Bundle, which onCreate reads back, so the
     * fragment must be created with these keys or getArguments() returns null there.
     */
    public static DevicePushSetDetailFragment getInstance(long deviceId, int setStatus) {
        DevicePushSetDetailFragment fragment = new DevicePushSetDetailFragment();
        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        args.putInt("setStatus", setStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getLong("deviceId");
        setStatus = getArguments().getInt("setStatus");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is recreated the cached view is returned, so binding, listener wiring and
        // list filling happen on the first call only; the setting query below still runs on every
        // call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_device_push_setting, null);
            ButterKnife.bind(this, view);
            tv_push_model_sms.setOnClickListener(this);
            tv_push_model_email.setOnClickListener(this);
            tv_push_model_weixin.setOnClickListener(this);
            // Builds a two-line centred label: the channel name, then a hint line drawn at 0.6
            // size in gray, written straight into the weixin and voice labels.
            RxTextToolUtil.getBuilder("").setAlign(Layout.Alignment.ALIGN_CENTER)
                    .append(getString(R.string.wechat_public_account)).append("\n")
                    .append(getString(R.string.push_mode_focus_wechat_public_account)).setProportion(0.6f).setForegroundColor(getResources().getColor(R.color.gray)).into(tv_push_model_weixin);

            tv_push_model_voice.setOnClickListener(this);
            RxTextToolUtil.getBuilder("").setAlign(Layout.Alignment.ALIGN_CENTER)
                    .append(getString(R.string.voice)).append("\n")
                    .append(getString(R.string.push_mode_only_alarm)).setProportion(0.6f).setForegroundColor(getResources().getColor(R.color.gray)).into(tv_push_model_voice);

            tv_push_count.setOnClickListener(this);
            tv_push_interval.setOnClickListener(this);
            ll_alarm_time_range.setOnClickListener(this);
            ll_alarm_time.setOnClickListener(this);
            tv_alarm_push_level.setOnClickListener(this);
            tv_new_alarm_push_delay.setOnClickListener(this);
            tv_add_contact.setOnClickListener(this);
            btn_add_level.setOnClickListener(this);
            btn_delete_level.setOnClickListener(this);
            btn_use_all.setOnClickListener(this);
            btn_save.setOnClickListener(this);

            tv_charge.setOnClickListener(this);

            // The spinner can't be dismissed by touching outside, so it stays until a request
            // callback dismisses it.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getString(R.string.dialog_is_setting));


            // Produces the five count items, 1 through 5, each followed by the count unit.
            for (int i = 1; i <= 5; i++) {
                alarmPushCountList.add(i + getString(R.string.push_interval_time));
            }


            // Arrays.asList gives a fixed-size list backed by the resource array; the pickers only
            // read it.
            alarmPushIntervalList = Arrays.asList(getResources().getStringArray(R.array.alarm_push_interval_new));

            // Inclusive bounds give 25 items, 0 through 24.
            for (int i = 0; i <= 24; i++) {
                this.alarmPushTimeList.add(i + getString(R.string.hour));
            }

            // Inclusive bounds give 24 items, 0 through 23.
            for (int i = 0; i <= 23; i++) {
                alarmPushTimeList2.add(i + getString(R.string.hour));
            }
        }
        // Runs on every onCreateView so the setting is reloaded whenever the view is created or
        // reattached.
        selectDevicePushSetting();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the SMS and voice counts refresh after returning from the
        // recharge screen opened by tv_charge.
        queryDeviceServiceInfo();
    }

    // 查询设备服务信息
    private void queryDeviceServiceInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        // deviceId goes as a long here, while selectDevicePushSetting sends it as a String.
        paramsMap.put("deviceId", deviceId);
        APIAction.selectDeviceServiceInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }


            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The body is parsed first as BaseResponse to read the code, and only for code 0
                // again as the typed response whose data fills the counters; transport failures
                // are silent and a 401 error leads to relogin.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DeviceServiceInfoResponse deviceServiceInfoResponse = JsonUtils.fromJson(result, DeviceServiceInfoResponse.class);
                    deviceServiceInfo = deviceServiceInfoResponse.getData();
                    tv_sms.setText("短信：" + deviceServiceInfo.getSmsCount());
                    tv_voice.setText("语音：" + deviceServiceInfo.getVoiceCount());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Every click passes this gate first; with setStatus other than 1 no handler below runs
        // and only the permission-denied toast shows.
        if (setStatus == 1) {
            switch (v.getId()) {
                case R.id.tv_push_model_sms: {
                    // Each channel toggle flips its own selected state and then sends the whole
                    // channel set, not just the changed channel.
                    tv_push_model_sms.setSelected(!tv_push_model_sms.isSelected());
                    selectPushModel();
                    break;
                }
                case R.id.tv_push_model_weixin: {
                    tv_push_model_weixin.setSelected(!tv_push_model_weixin.isSelected());
                    selectPushModel();
                    break;
                }
                case R.id.tv_push_model_voice: {
                    tv_push_model_voice.setSelected(!tv_push_model_voice.isSelected());
                    selectPushModel();
                    break;
                }
                case R.id.tv_push_model_email: {
                    tv_push_model_email.setSelected(!tv_push_model_email.isSelected());
                    selectPushModel();
                    break;
                }
                case R.id.tv_push_count: {
                    // Stripping the unit leaves the bare number, sent as a String; picking 3
                    // followed by the unit sends "3", and updateDevicePush rewrites the label from
                    // that value when the server accepts.
                    PickerUtils.onSinglePicker(getActivity(), tv_push_count, alarmPushCountList, new PickerUtils.MyPickClickListener() {
                        @Override
                        public void onPickClick(String item) {
                            if (!TextUtils.isEmpty(item)) {
                                String array = item.replace(getString(R.string.push_interval_time), "").trim();
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("pushCount", array);
                                updateDevicePush(paramsMap, tv_push_count);
                            }
                        }
                    });
                    break;
                }
                case R.id.tv_push_interval: {
                    PickerUtils.onSinglePicker(getActivity(), tv_push_interval, alarmPushIntervalList, new PickerUtils.MyPickClickListener() {
                        @Override
                        public void onPickClick(String item) {
                            // Hour items are multiplied by 60 and truncated to int, so 1.5 hours
                            // becomes 90 minutes; minute items are parsed as an integer, and items
                            // with neither unit send nothing.
                            if (!TextUtils.isEmpty(item) && item.contains(getString(R.string.push_interval_h))) {
                                int interval = (int) (60f * Float.valueOf(item.replace(getString(R.string.push_interval_h), "").trim()));
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("pushIntervalMinute", interval);
                                updateDevicePush(paramsMap, tv_push_interval);
                            } else if (!TextUtils.isEmpty(item) && item.contains(getString(R.string.push_interval_m))) {
                                int interval = Integer.valueOf(item.replace(getString(R.string.push_interval_m), "").trim());
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("pushIntervalMinute", interval);
                                updateDevicePush(paramsMap, tv_push_interval);
                            }
                        }
                    });
                    break;
                }
                case R.id.ll_alarm_time_range: {
                    // Only the start hour is picked here, into tv_alarm_push_start; start and end
                    // are saved in two separate requests chained through updateDevicePush.
                    PickerUtils.onSinglePicker(getActivity(), tv_alarm_push_start, alarmPushTimeList, getString(R.string.content_logger_started), new PickerUtils.MyPickClickListener() {
                        @Override
                        public void onPickClick(String item) {
                            if (!TextUtils.isEmpty(item) && item.contains(getString(R.string.hour))) {
                                String array = item.replace(getString(R.string.hour), "").trim();
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("pushTimeStart", array);
                                updateDevicePush(paramsMap, tv_alarm_push_start);
                            }
                        }
                    });
                    break;
                }
                case R.id.ll_alarm_time: {
                    // Without a loaded setting there is no enable flag to seed the picker, so the
                    // tap is ignored.
                    if (dataBean == null) {
                        break;
                    }
                    //每时段推送
                    PickerUtils.onTriplePicker(getActivity(), tv_alarm_time_1, tv_alarm_time_2, tv_alarm_time_3, alarmPushTimeList2, "", getString(R.string.hourly_push), dataBean.isHourPushEnable(), new PickerUtils.MyPickClickListener3() {
                        @Override
                        public void onPickClick(boolean enable, int first, int second, int third) {
                            // Zero may appear any number of times, but two equal non-zero hours
                            // are refused with a toast and nothing is sent: 0, 8, 8 is refused
                            // while 0, 0, 8 is accepted.
                            if (first == 0 && second != 0 && second == third) {
                                Toast.makeText(mContext, R.string.hourly_push_time_cannot_same, Toast.LENGTH_SHORT).show();
                                return;//只能不选
                            } else if (second == 0 && first != 0 && first == third) {
                                Toast.makeText(mContext, R.string.hourly_push_time_cannot_same, Toast.LENGTH_SHORT).show();
                                return;//只能不选
                            } else if (third == 0 && first != 0 && first == second) {
                                Toast.makeText(mContext, R.string.hourly_push_time_cannot_same, Toast.LENGTH_SHORT).show();
                                return;//只能不选
                            } else if (first != 0 && second != 0 && third != 0 && (first == second || first == third || second == third)) {
                                Toast.makeText(mContext, R.string.hourly_push_time_cannot_same, Toast.LENGTH_SHORT).show();
                                return;//只能不选
                            } else {
                                // The enable flag, alpha and three labels are applied locally as
                                // soon as the choice passes, without waiting for the server reply;
                                // tv is null because no label branch in updateDevicePush handles
                                // these keys.
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("hourPushEnable", enable);
                                if (enable) {
                                    DevicePushSetDetailFragment.this.ll_alarm_time.setAlpha(1.0f);
                                    dataBean.setHourPushEnable(true);
                                } else {
                                    DevicePushSetDetailFragment.this.ll_alarm_time.setAlpha(0.5f);
                                    dataBean.setHourPushEnable(false);
                                }

                                paramsMap.put("hourPush1", first);
                                tv_alarm_time_1.setText(alarmPushTimeList2.get(first));

                                paramsMap.put("hourPush2", second);
                                tv_alarm_time_2.setText(alarmPushTimeList2.get(second));

                                paramsMap.put("hourPush3", third);
                                tv_alarm_time_3.setText(alarmPushTimeList2.get(third));

                                updateDevicePush(paramsMap, null);
                            }
                        }
                    });

                    break;
                }
                case R.id.tv_alarm_push_level: {
                    // Opens the level dialog, whose callback sends the push-level flags.
                    selectPushLevel();
                    break;
                }
                case R.id.tv_new_alarm_push_delay: {
                    // Same unit conversion as the interval picker, except that a minute item is
                    // sent as the stripped String rather than an int; updateDevicePush parses
                    // either form from toString().
                    PickerUtils.onSinglePicker(getActivity(), tv_new_alarm_push_delay, alarmPushIntervalList, new PickerUtils.MyPickClickListener() {
                        @Override
                        public void onPickClick(String item) {
                            if (!TextUtils.isEmpty(item) && item.contains(getString(R.string.push_interval_h))) {
                                int interval = (int) (60f * Float.valueOf(item.replace(getString(R.string.push_interval_h), "").trim()));
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("pushDelayMinute", interval);
                                updateDevicePush(paramsMap, tv_new_alarm_push_delay);
                            } else if (!TextUtils.isEmpty(item) && item.contains(getString(R.string.push_interval_m))) {
                                String array = item.replace(getString(R.string.push_interval_m), "").trim();
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("pushDelayMinute", array);
                                updateDevicePush(paramsMap, tv_new_alarm_push_delay);
                            }
                        }
                    });
                    break;
                }
                case R.id.tv_add_contact: {
                    // Appends a blank single-level recipient row; addUserView refuses beyond five
                    // rows.
                    addUserView(null);
                    break;
                }
                case R.id.btn_add_level: {
                    // After this call at least two levels exist, whether a level was added or
                    // refused at three, so the delete button is undimmed.
                    addLevelView(null);
                    btn_delete_level.setAlpha(1.0f);
                    break;
                }
                case R.id.btn_delete_level: {
                    deleteLevelView();
                    break;
                }
                case R.id.btn_use_all: {
                    applyAllDevice();
                    break;
                }
                case R.id.btn_save: {
                    // Recipient rows are sent only from here; editing a row changes nothing on the
                    // server until this runs.
                    saveUserList();
                    break;
                }
                case R.id.tv_charge: {
                    // Passes the service info under the key deviceServiceInfo; it is null if the
                    // service query has not yet succeeded.
                    Map<String, Object> map = new HashMap<>();
                    map.put("deviceServiceInfo", deviceServiceInfo);
                    IntentUtil.startActivity(mContext, RechargeSMSVoiceActivity.class, map);
                    break;
                }
            }
        } else {
            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新推送设置
     */
    private void updateDevicePush(final Map<String, Object> paramsMap, final TextView tv) {
        // Every update carries the device id and the setting id. Before dataBean is loaded
        // nothing is sent.
        if (dataBean == null) {
            return;
        }
        // Added here so callers only supply the changed keys; the same map is read again in
        // onSuccess to choose which label to update.
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("id", dataBean.getId());

        APIAction.updateDevicePushSetting(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // Each update shows the shared spinner until one of the outcome callbacks
                // dismisses it.
                mProgressDialog.show();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown whatever the code; the label updates below run only
                // for code 0.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    // One branch runs, chosen by the first matching key in this order; keys such
                    // as pushMode or the hourly push keys match none, so their callers may pass a
                    // null tv.
                    if (paramsMap.containsKey("pushCount")) {
                        String pushCount = paramsMap.get("pushCount").toString();
                        tv.setText(pushCount + getString(R.string.push_interval_time));
                    } else if (paramsMap.containsKey("pushIntervalMinute")) {
                        // Minutes under 60 stay in minutes, whole hours show as an integer (120
                        // gives 2 with the hour unit) and others as a float (90 gives 1.5).
                        int interval = Integer.parseInt(paramsMap.get("pushIntervalMinute").toString());
                        if (interval < 60) {
                            tv.setText(interval + getString(R.string.push_interval_m));
                        } else if (interval % 60 != 0) {
                            tv.setText((float) interval / 60.0f * 10 / 10f + getString(R.string.push_interval_h));
                        } else {
                            tv.setText(interval / 60 + getString(R.string.push_interval_h));
                        }
                    } else if (paramsMap.containsKey("pushTimeStart")) {
                        // Saving the start hour immediately prompts for the end hour; the nested
                        // picker sends pushTimeEnd through this same method, whose branch below
                        // only rewrites the end label.
                        String pushInterval = paramsMap.get("pushTimeStart").toString();
                        tv.setText(pushInterval + getString(R.string.hour));
                        Toast.makeText(mContext, R.string.toast_please_set_end_time, Toast.LENGTH_SHORT).show();
                        PickerUtils.onSinglePicker(getActivity(), tv_alarm_push_end, alarmPushTimeList, getString(R.string.content_logger_end), new PickerUtils.MyPickClickListener() {
                            @Override
                            public void onPickClick(String item) {
                                if (!TextUtils.isEmpty(item) && item.contains(getString(R.string.hour))) {
                                    String array = item.replace(getString(R.string.hour), "").trim();
                                    Map<String, Object> paramsMap = new HashMap<>();
                                    paramsMap.put("pushTimeEnd", array);
                                    updateDevicePush(paramsMap, tv_alarm_push_end);
                                }
                            }
                        });
                    } else if (paramsMap.containsKey("pushTimeEnd")) {
                        String pushInterval = paramsMap.get("pushTimeEnd").toString();
                        tv.setText(pushInterval + getString(R.string.hour));
                    } else if (paramsMap.containsKey("gradePushEnable") || paramsMap.containsKey("pushEnable")) {
                        // selectPushLevel sends pushEnable true, gradePushEnable true, or both
                        // false; the first two choose modes 0 and 1, and the last falls through to
                        // mode 2 with both recipient sections hidden.
                        if (paramsMap.containsKey("pushEnable") && (boolean) paramsMap.get("pushEnable")) {
                            pushModeIndex = 0;
                            tv.setText(R.string.push_alarm_single);
                            ll_alarm_push_single.setVisibility(View.VISIBLE);
                            ll_alarm_push_multi.setVisibility(View.GONE);
                        } else if (paramsMap.containsKey("gradePushEnable") && (boolean) paramsMap.get("gradePushEnable")) {
                            pushModeIndex = 1;
                            tv.setText(R.string.push_alarm_multi_level);
                            ll_alarm_push_single.setVisibility(View.GONE);
                            ll_alarm_push_multi.setVisibility(View.VISIBLE);
                        } else {
                            pushModeIndex = 2;
                            tv.setText(R.string.alarm_level_no);
                            ll_alarm_push_single.setVisibility(View.GONE);
                            ll_alarm_push_multi.setVisibility(View.GONE);
                        }
                    } else if (paramsMap.containsKey("pushDelayMinute")) {
                        // delay may have been sent as a String or as an int, so it is parsed from
                        // toString(); display follows the same minute and hour rule as the
                        // interval.
                        String delay = paramsMap.get("pushDelayMinute").toString();
                        String hour;
                        if (Integer.parseInt(delay) >= 60) {
                            int dd = Integer.parseInt(delay);
                            if (dd % 60 != 0) {
                                hour = (float) dd / 60.0f * 10 / 10f + getString(R.string.push_interval_h);
                            } else {
                                hour = dd / 60 + getString(R.string.push_interval_h);
                            }
                        } else {
                            hour = delay + getString(R.string.push_interval_m);
                        }
                        tv.setText(getString(R.string.push_delay_new_alarm_single) + " " + hour);
                    } else if (paramsMap.containsKey("pushLevel1DelayMinute")) {
                        String delay1Text = "";
                        String delay = paramsMap.get("pushLevel1DelayMinute").toString();
                        // Level delays are copied into their fields only after the server accepts,
                        // so later ordering checks in addLevelView compare against saved values.
                        pushLevel1DelayMinute = Integer.parseInt(delay);
                        if (pushLevel1DelayMinute >= 60) {
                            if (pushLevel1DelayMinute % 60 != 0) {
                                delay1Text = (float) pushLevel1DelayMinute / 60.0f * 10 / 10f + getString(R.string.push_interval_h);
                            } else {
                                delay1Text = pushLevel1DelayMinute / 60 + getString(R.string.push_interval_h);
                            }
                        } else {
                            delay1Text = pushLevel1DelayMinute + getString(R.string.push_interval_m);
                        }
                        tv.setText(getString(R.string.alarm_continue) + " " + delay1Text);
                    } else if (paramsMap.containsKey("pushLevel2DelayMinute")) {
                        String delay2Text = "";
                        String delay = paramsMap.get("pushLevel2DelayMinute").toString();
                        pushLevel2DelayMinute = Integer.parseInt(delay);
                        if (pushLevel2DelayMinute >= 60) {
                            if (pushLevel2DelayMinute % 60 != 0) {
                                delay2Text = (float) pushLevel2DelayMinute / 60.0f * 10 / 10f + getString(R.string.push_interval_h);
                            } else {
                                delay2Text = pushLevel2DelayMinute / 60 + getString(R.string.push_interval_h);
                            }
                        } else {
                            delay2Text = pushLevel2DelayMinute + getString(R.string.push_interval_m);
                        }
                        tv.setText(getString(R.string.alarm_continue) + " " + delay2Text);
                    } else if (paramsMap.containsKey("pushLevel3DelayMinute")) {
                        String delay3Text = "";
                        String delay = paramsMap.get("pushLevel3DelayMinute").toString();
                        pushLevel3DelayMinute = Integer.parseInt(delay);
                        if (pushLevel3DelayMinute >= 60) {
                            if (pushLevel3DelayMinute % 60 != 0) {
                                delay3Text = (float) pushLevel3DelayMinute / 60.0f * 10 / 10f + getString(R.string.push_interval_h);
                            } else {
                                delay3Text = pushLevel3DelayMinute / 60 + getString(R.string.push_interval_h);
                            }
                        } else {
                            delay3Text = pushLevel3DelayMinute + getString(R.string.push_interval_m);
                        }
                        tv.setText(getString(R.string.alarm_continue) + " " + delay3Text);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The spinner is dismissed first; a 401 reply then triggers relogin, other error
                // codes show nothing.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * Joins the codes of the selected channels in the fixed order SMS 1, weixin 2, email 3, voice
     * 4, so SMS plus voice gives "1,4". Each code adds a trailing comma that is removed once at
     * the end; with nothing selected the empty string is sent.
     */
    private void selectPushModel() {
        StringBuilder builder = new StringBuilder();
        if (tv_push_model_sms.isSelected()) {
            builder.append("1");
            builder.append(",");
        }
        if (tv_push_model_weixin.isSelected()) {
            builder.append("2");
            builder.append(",");
        }
        if (tv_push_model_email.isSelected()) {
            builder.append("3");
            builder.append(",");
        }
        if (tv_push_model_voice.isSelected()) {
            builder.append("4");
            builder.append(",");
        }
        String pushModel = builder.toString();
        if (!TextUtils.isEmpty(pushModel) && pushModel.lastIndexOf(",") == pushModel.length() - 1) {
            pushModel = pushModel.substring(0, pushModel.length() - 1);
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pushMode", pushModel);
        updateDevicePush(paramsMap, null);
    }

    private void selectPushLevel() {
        // Item positions 0, 1 and 2 must stay in the order of pushModeIndex, which preselects the
        // current choice.
        final String[] items = {getString(R.string.push_alarm_single), getString(R.string.push_alarm_multi_level), getString(R.string.alarm_level_no)};
        new MaterialDialog.Builder(mContext)
                .title(R.string.alarm_level_selection)
                .items(items)
                .itemsColorRes(R.color.colorPrimary)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(pushModeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        Map<String, Object> paramsMap = new HashMap<>();
                        if (which == 0) {
                            paramsMap.put("pushEnable", true);
                            updateDevicePush(paramsMap, tv_alarm_push_level);
                        } else if (which == 1) {
                            paramsMap.put("gradePushEnable", true);
                            updateDevicePush(paramsMap, tv_alarm_push_level);
                        } else {
                            // Choosing none sends both flags false so neither push level stays
                            // enabled on the server.
                            paramsMap.put("pushEnable", false);
                            paramsMap.put("gradePushEnable", false);
                            updateDevicePush(paramsMap, tv_alarm_push_level);
                        }
                        return false;
                    }
                })
                .positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .show();
    }


    /**
     * 查询单个设备的推送设置
     */
    private void selectDevicePushSetting() {
        // paramsMap is not declared in this method; it is cleared first so keys from an earlier
        // request through the same map are not sent again.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));

        APIAction.selectDevicePushSetting(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // addLoad before the request is matched by removeLoad in each of the three outcome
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePushSettingResponse devicePushSettingResponse = JsonUtils.fromJson(result, DevicePushSettingResponse.class);
                    dataBean = devicePushSettingResponse.getData();
                    // Widgets are filled only when data is present: updateTopView first, then both
                    // recipient sections.
                    if (dataBean != null) {
                        updateTopView();
                        updatePushUserView();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }


    /**
     * Rebuilds both recipient sections from dataBean.getItems(): items without a level go to the
     * single list, items with level 1, 2 or 3 to the matching level view. It also sets
     * pushModeIndex and section visibility from the two enable flags; when both are set the
     * multi-level state, applied later, wins.
     */
    private void updatePushUserView() {
        //推送方式
        if (dataBean.isPushEnable()) {
            tv_alarm_push_level.setText(R.string.push_alarm_single);
            ll_alarm_push_single.setVisibility(View.VISIBLE);
            ll_alarm_push_multi.setVisibility(View.GONE);
            pushModeIndex = 0;
        }

        //单级推送
        String delayText2 = "";
        // Same duration rule as the interval label: 45 shows as 45 minutes, 120 as 2 hours, 90 as
        // 1.5 hours.
        if (dataBean.getPushDelayMinute() >= 60) {
            if (dataBean.getPushDelayMinute() % 60 != 0) {
                delayText2 = (float) dataBean.getPushDelayMinute() / 60.0f * 10 / 10f + getString(R.string.push_interval_h);
            } else {
                delayText2 = dataBean.getPushDelayMinute() / 60 + getString(R.string.push_interval_h);
            }
        } else {
            delayText2 = dataBean.getPushDelayMinute() + getString(R.string.push_interval_m);
        }
        tv_new_alarm_push_delay.setText(getString(R.string.push_delay_new_alarm_single) + " " + delayText2);

        // Existing rows are cleared first because this runs on every reload and addUserView only
        // appends.
        ll_single_user.removeAllViews();
        List<DevicePushSettingResponse.DataBean.ItemsBean> items0 = dataBean.getItems();
        if (items0 != null && items0.size() > 0) {
            for (DevicePushSettingResponse.DataBean.ItemsBean itemsBean : items0) {
                // A null level marks a single-level recipient.
                if (itemsBean.getPushLevel() == null) {
                    addUserView(itemsBean);
                }
            }
        } else {
            // The blank row is added only when items is null or empty.
            addUserView(null);
        }

        //多级推送
        pushLevel1DelayMinute = dataBean.getPushLevel1DelayMinute();
        pushLevel2DelayMinute = dataBean.getPushLevel2DelayMinute();
        pushLevel3DelayMinute = dataBean.getPushLevel3DelayMinute();
        if (dataBean.isGradePushEnable()) {
            tv_alarm_push_level.setText(R.string.push_alarm_multi_level);
            ll_alarm_push_multi.setVisibility(View.VISIBLE);
            ll_alarm_push_single.setVisibility(View.GONE);
            pushModeIndex = 1;
        }
        // Old level views and their recipients are dropped before regrouping.
        ll_alarm_push_level.removeAllViews();
        List<DevicePushSettingResponse.DataBean.ItemsBean> items = dataBean.getItems();
        List<DevicePushSettingResponse.DataBean.ItemsBean> itemsList1 = new ArrayList<>();
        List<DevicePushSettingResponse.DataBean.ItemsBean> itemsList2 = new ArrayList<>();
        List<DevicePushSettingResponse.DataBean.ItemsBean> itemsList3 = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (DevicePushSettingResponse.DataBean.ItemsBean itemsBean : items) {
                if (itemsBean.getPushLevel() != null) {
                    if (itemsBean.getPushLevel() == 1) {
                        itemsList1.add(itemsBean);
                    } else if (itemsBean.getPushLevel() == 2) {
                        itemsList2.add(itemsBean);
                    } else if (itemsBean.getPushLevel() == 3) {
                        itemsList3.add(itemsBean);
                    }
                }
            }
        }
        // Level 1 always gets a view, blank if it has no recipients; levels 2 and 3 get one only
        // when they have recipients, and each call takes the next position, which sets its level
        // number.
        if (itemsList1.size() > 0) {
            addLevelView(itemsList1);
        } else {
            addLevelView(null);
        }
        if (itemsList2.size() > 0) {
            addLevelView(itemsList2);
            btn_delete_level.setAlpha(1.0f);
        } else {
            // Dims the delete button when only the first level was built.
            btn_delete_level.setAlpha(0.3f);
        }
        if (itemsList3.size() > 0) {
            addLevelView(itemsList3);
        }
        // Neither flag set means no push level, so both sections stay hidden and pushModeIndex
        // keeps its current value.
        if (!dataBean.isPushEnable() && !dataBean.isGradePushEnable()) {
            ll_alarm_push_multi.setVisibility(View.GONE);
            ll_alarm_push_single.setVisibility(View.GONE);
        }
    }

    private void deleteLevelView() {
        // Only the last level can be removed, and only when more than one exists; the confirmation
        // text is formatted with the current child count, which is the number of the level to be
        // removed.
        if (ll_alarm_push_level.getChildCount() > 1) {
            String text = String.format(getString(R.string.delete_alarm_push_level), ll_alarm_push_level.getChildCount());
            new MaterialDialog.Builder(mContext)
                    .title(R.string.dialog_tip)
                    .content(text)
                    .positiveText(R.string.label_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction action) {
                            // Removing the last view takes its recipient rows with it; the button
                            // is then dimmed if a single level remains.
                            ll_alarm_push_level.removeViewAt(ll_alarm_push_level.getChildCount() - 1);
                            if (ll_alarm_push_level.getChildCount() <= 1) {
                                btn_delete_level.setAlpha(0.3f);
                            } else {
                                btn_delete_level.setAlpha(1.0f);
                            }
                        }
                    })
                    .negativeText(R.string.label_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction action) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void applyAllDevice() {
        // Sends only the deviceId; the server message is shown whatever the result code.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", deviceId);

        APIAction.applyAllDevice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                mProgressDialog.show();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * Appends one level view, at most three. Its number, the delay field it shows (child count 0
     * gives level 1, 1 gives level 2, otherwise level 3) and the tag on its delay label all come
     * from the child count before adding, so levels stay numbered 1 to n in position order.
     */
    private void addLevelView(List<DevicePushSettingResponse.DataBean.ItemsBean> itemsList) {
        if (ll_alarm_push_level.getChildCount() >= 3) {
            Toast.makeText(mContext, R.string.toast_add_3_level_most, Toast.LENGTH_SHORT).show();
            return;
        }

        final View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_device_alarm_push_level, null);
        TextView tv_level = (TextView) childView.findViewById(R.id.tv_level);
        tv_level.setText(String.format(getString(R.string.push_level_title), ll_alarm_push_level.getChildCount() + 1));

        final TextView tv_alarm_push_continue = (TextView) childView.findViewById(R.id.tv_alarm_push_continue);
        String delayText2 = "";
        int minute;
        if (ll_alarm_push_level.getChildCount() == 0) {
            minute = pushLevel1DelayMinute;
        } else if (ll_alarm_push_level.getChildCount() == 1) {
            minute = pushLevel2DelayMinute;
        } else {
            minute = pushLevel3DelayMinute;
        }
        // Same duration rule as the other delay labels.
        if (minute >= 60) {
            if (minute % 60 != 0) {
                delayText2 = (float) minute / 60.0f * 10 / 10f + getString(R.string.push_interval_h);
            } else {
                delayText2 = minute / 60 + getString(R.string.push_interval_h);
            }
        } else {
            delayText2 = minute + getString(R.string.push_interval_m);
        }
        tv_alarm_push_continue.setText(getString(R.string.alarm_continue) + " " + delayText2);
        // The tag holds this view's level number as a boxed Integer 1 to 3; the click handler
        // compares it with equals(1) and so on, which matches because both sides box to Integer.
        tv_alarm_push_continue.setTag(ll_alarm_push_level.getChildCount() + 1);
        tv_alarm_push_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setStatus == 1) {
                    // Delays must rise strictly with level: level 1 is checked against level 2
                    // and, with three levels, level 3; level 2 against level 1 and, with three
                    // levels, level 3; level 3 against both. With levels at 10, 30 and 60 minutes,
                    // 40 for level 1 is refused while 20 is accepted.
                    PickerUtils.onSinglePicker(getActivity(), tv_alarm_push_continue, alarmPushIntervalList, new PickerUtils.MyPickClickListener() {
                        @Override
                        public void onPickClick(String item) {
                            if (!TextUtils.isEmpty(item) && item.contains(getString(R.string.push_interval_h))) {
                                // Hour items become minutes by multiplying by 60 and truncating,
                                // so 1.5 hours is 90.
                                int interval = (int) (60f * Float.valueOf(item.replace(getString(R.string.push_interval_h), "").trim()));
                                Map<String, Object> paramsMap = new HashMap<>();
                                if (tv_alarm_push_continue.getTag().equals(1)) {
                                    if (ll_alarm_push_level.getChildCount() == 3) {
                                        if (interval < pushLevel2DelayMinute && interval < pushLevel3DelayMinute) {
                                            paramsMap.put("pushLevel1DelayMinute", interval);
                                            updateDevicePush(paramsMap, tv_alarm_push_continue);
                                        } else {
                                            Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (ll_alarm_push_level.getChildCount() == 2) {
                                        if (interval >= pushLevel2DelayMinute) {
                                            Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                        } else {
                                            paramsMap.put("pushLevel1DelayMinute", interval);
                                            updateDevicePush(paramsMap, tv_alarm_push_continue);
                                        }
                                    } else {
                                        // With a single level there is nothing to compare against,
                                        // so any value is sent.
                                        paramsMap.put("pushLevel1DelayMinute", interval);
                                        updateDevicePush(paramsMap, tv_alarm_push_continue);
                                    }

                                } else if (tv_alarm_push_continue.getTag().equals(2)) {
                                    if (ll_alarm_push_level.getChildCount() == 3) {
                                        if (interval > pushLevel1DelayMinute && interval < pushLevel3DelayMinute) {
                                            paramsMap.put("pushLevel2DelayMinute", interval);
                                            updateDevicePush(paramsMap, tv_alarm_push_continue);
                                        } else {
                                            Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (interval <= pushLevel1DelayMinute) {
                                            Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                        } else {
                                            paramsMap.put("pushLevel2DelayMinute", interval);
                                            updateDevicePush(paramsMap, tv_alarm_push_continue);
                                        }
                                    }
                                } else if (tv_alarm_push_continue.getTag().equals(3)) {
                                    if (interval > pushLevel1DelayMinute && interval > pushLevel2DelayMinute) {
                                        paramsMap.put("pushLevel3DelayMinute", interval);
                                        updateDevicePush(paramsMap, tv_alarm_push_continue);
                                    } else {
                                        Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(item) && item.contains(getString(R.string.push_interval_m))) {
                                    // Minute items go through the same ordering checks; items with
                                    // neither unit send nothing.
                                    int interval = Integer.parseInt(item.replace(getString(R.string.push_interval_m), "").trim());
                                    Map<String, Object> paramsMap = new HashMap<>();
                                    if (tv_alarm_push_continue.getTag().equals(1)) {
                                        if (ll_alarm_push_level.getChildCount() == 3) {
                                            if (interval < pushLevel2DelayMinute && interval < pushLevel3DelayMinute) {
                                                paramsMap.put("pushLevel1DelayMinute", interval);
                                                updateDevicePush(paramsMap, tv_alarm_push_continue);
                                            } else {
                                                Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (ll_alarm_push_level.getChildCount() == 2) {
                                            if (interval >= pushLevel2DelayMinute) {
                                                Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                            } else {
                                                paramsMap.put("pushLevel1DelayMinute", interval);
                                                updateDevicePush(paramsMap, tv_alarm_push_continue);
                                            }
                                        } else {
                                            paramsMap.put("pushLevel1DelayMinute", interval);
                                            updateDevicePush(paramsMap, tv_alarm_push_continue);
                                        }
                                    } else if (tv_alarm_push_continue.getTag().equals(2)) {
                                        if (ll_alarm_push_level.getChildCount() == 3) {
                                            if (interval > pushLevel1DelayMinute && interval < pushLevel3DelayMinute) {
                                                paramsMap.put("pushLevel2DelayMinute", interval);
                                                updateDevicePush(paramsMap, tv_alarm_push_continue);
                                            } else {
                                                Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            if (interval <= pushLevel1DelayMinute) {
                                                Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                            } else {
                                                paramsMap.put("pushLevel2DelayMinute", interval);
                                                updateDevicePush(paramsMap, tv_alarm_push_continue);
                                            }
                                        }
                                    } else if (tv_alarm_push_continue.getTag().equals(3)) {
                                        if (interval > pushLevel1DelayMinute && interval > pushLevel2DelayMinute) {
                                            paramsMap.put("pushLevel3DelayMinute", interval);
                                            updateDevicePush(paramsMap, tv_alarm_push_continue);
                                        } else {
                                            Toast.makeText(mContext, R.string.toast_alarm_continue_time_illegal, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each level's own add button appends a recipient row to that level, at most five.
        childView.findViewById(R.id.tv_add_contact_level).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setStatus == 1) {
                    addLevelUserView(childView, null);
                } else {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Levels after the first get a 30-pixel top margin; the params are set here because the
        // view was inflated without a parent and so carries none from its layout.
        if (ll_alarm_push_level.getChildCount() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 30, 0, 0);
            childView.setLayoutParams(layoutParams);
        }
        // Appended at the end; its recipient rows are added afterwards through addLevelUserView,
        // one per item or one blank row when the list is null or empty.
        ll_alarm_push_level.addView(childView, ll_alarm_push_level.getChildCount());
        if (itemsList != null && itemsList.size() > 0) {
            for (DevicePushSettingResponse.DataBean.ItemsBean itemsBean : itemsList) {
                addLevelUserView(childView, itemsBean);
            }
        } else {
            addLevelUserView(childView, null);
        }
    }

    /**
     * Appends one single-level recipient row, filled from itemsBean when given and blank for null;
     * refuses with a toast beyond five rows.
     */
    private void addUserView(DevicePushSettingResponse.DataBean.ItemsBean itemsBean) {
        if (ll_single_user.getChildCount() >= 5) {
            Toast.makeText(mContext, R.string.toast_add_5_recipients_most, Toast.LENGTH_SHORT).show();
            return;
        }

        final View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_device_alarm_push_user, null);
        if (itemsBean != null) {
            SwitchCompat sc_contact = (SwitchCompat) childView.findViewById(R.id.sc_contact);
            sc_contact.setChecked(itemsBean.isPushStatus());
            ContainsEmojiEditText et_contact_name = (ContainsEmojiEditText) childView.findViewById(R.id.et_contact_name);
            et_contact_name.setText(itemsBean.getName());
            String phone = itemsBean.getPhone();
            String code = String.valueOf(itemsBean.getCountryCode());
            // A phone containing + is shown without the + and country code: with code 86 the first
            // three characters are dropped. Phones without + are shown as stored.
            if (!TextUtils.isEmpty(phone) && phone.contains("+")) {
                phone = phone.substring(code.length() + 1);
            }
            EditText et_contact_phone = (EditText) childView.findViewById(R.id.et_contact_phone);
            et_contact_phone.setText(phone);
            EditText et_contact_email = (EditText) childView.findViewById(R.id.et_contact_email);
            et_contact_email.setText(itemsBean.getEmail());
        }

        childView.findViewById(R.id.iv_contact_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setStatus == 1) {
                    // The last remaining row can't be deleted; a tap on its icon then does
                    // nothing.
                    if (ll_single_user.getChildCount() > 1) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.dialog_tip)
                                .content(R.string.content_delete_receiver)
                                .positiveText(R.string.label_confirm)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction action) {
                                        ll_single_user.removeView(childView);
                                    }
                                })
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction action) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The first row's delete icon is hidden with INVISIBLE, which keeps its space so every row
        // lines up.
        if (ll_single_user.getChildCount() == 0) {
            childView.findViewById(R.id.iv_contact_delete).setVisibility(View.INVISIBLE);
        }
        ll_single_user.addView(childView);
    }

    /**
     * Same as addUserView, but the row goes into the given level view's own recipient list, with
     * the five-row limit counted per level.
     */
    private void addLevelUserView(View levelView, DevicePushSettingResponse.DataBean.ItemsBean itemsBean) {
        final View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_device_alarm_push_user, null);
        final LinearLayout ll_multi_user = (LinearLayout) levelView.findViewById(R.id.ll_multi_user);
        if (ll_multi_user.getChildCount() >= 5) {
            Toast.makeText(mContext, R.string.toast_add_5_recipients_most, Toast.LENGTH_SHORT).show();
            return;
        }

        if (itemsBean != null) {
            SwitchCompat sc_contact = (SwitchCompat) childView.findViewById(R.id.sc_contact);
            sc_contact.setChecked(itemsBean.isPushStatus());
            ContainsEmojiEditText et_contact_name = (ContainsEmojiEditText) childView.findViewById(R.id.et_contact_name);
            et_contact_name.setText(itemsBean.getName());
            String phone = itemsBean.getPhone();
            String code = String.valueOf(itemsBean.getCountryCode());
            if (!TextUtils.isEmpty(phone) && phone.contains("+")) {
                phone = phone.substring(code.length() + 1);
            }
            EditText et_contact_phone = (EditText) childView.findViewById(R.id.et_contact_phone);
            et_contact_phone.setText(phone);
            EditText et_contact_email = (EditText) childView.findViewById(R.id.et_contact_email);
            et_contact_email.setText(itemsBean.getEmail());
        }

        childView.findViewById(R.id.iv_contact_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setStatus == 1) {
                    if (ll_multi_user.getChildCount() > 1) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.dialog_tip)
                                .content(R.string.content_delete_receiver)
                                .positiveText(R.string.label_confirm)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction action) {
                                        ll_multi_user.removeView(childView);
                                    }
                                })
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction action) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (ll_multi_user.getChildCount() == 0) {
            childView.findViewById(R.id.iv_contact_delete).setVisibility(View.INVISIBLE);
        }
        ll_multi_user.addView(childView);
    }

    /**
     * Selects the channel labels from the comma-separated pushMode codes; unknown codes are
     * ignored, and labels are only set here, never cleared.
     */
    private void updateTopView() {
        String pushMode = dataBean.getPushMode();
        if (!TextUtils.isEmpty(pushMode)) {
            // A single code has no comma and is matched directly.
            if (pushMode.contains(",")) {
                String[] pushModes = pushMode.split(",");
                for (String pm : pushModes) {
                    switch (pm) {
                        case "1":
                            tv_push_model_sms.setSelected(true);
                            break;
                        case "2":
                            tv_push_model_weixin.setSelected(true);
                            break;
                        case "3":
                            tv_push_model_email.setSelected(true);
                            break;
                        case "4":
                            tv_push_model_voice.setSelected(true);
                            break;
                    }
                }
            } else {
                switch (pushMode) {
                    case "1":
                        tv_push_model_sms.setSelected(true);
                        break;
                    case "2":
                        tv_push_model_weixin.setSelected(true);
                        break;
                    case "3":
                        tv_push_model_email.setSelected(true);
                        break;
                    case "4":
                        tv_push_model_voice.setSelected(true);
                        break;
                }
            }
        }
        // Count and interval labels use the same text the pickers and updateDevicePush produce, so
        // picker items and shown values match.
        tv_push_count.setText(dataBean.getPushCount() + getString(R.string.push_interval_time));
        int interval = dataBean.getPushIntervalMinute();
        if (interval < 60) {
            tv_push_interval.setText(interval + getString(R.string.push_interval_m));
        } else if (interval % 60 != 0) {
            tv_push_interval.setText((float) interval / 60.0f * 10 / 10f + getString(R.string.push_interval_h));
        } else {
            tv_push_interval.setText(interval / 60 + getString(R.string.push_interval_h));
        }

        tv_alarm_push_start.setText(dataBean.getPushTimeStart() + getString(R.string.hour));
        tv_alarm_push_end.setText(dataBean.getPushTimeEnd() + getString(R.string.hour));

        // Hourly values index alarmPushTimeList2 directly, so each must be 0 to 23.
        tv_alarm_time_1.setText(alarmPushTimeList2.get(dataBean.getHourPush1()));
        tv_alarm_time_2.setText(alarmPushTimeList2.get(dataBean.getHourPush2()));
        tv_alarm_time_3.setText(alarmPushTimeList2.get(dataBean.getHourPush3()));
        if (dataBean.isHourPushEnable()) {
            ll_alarm_time.setAlpha(1.0f);
        } else {
            ll_alarm_time.setAlpha(0.5f);
        }
    }

    /**
     * Collects recipients for the current pushModeIndex only and sends them in one insertListUser
     * call; validation stops at the first bad row with a toast and nothing is sent.
     */
    private void saveUserList() {
        if (dataBean == null) {
            return;
        }

        if (pushModeIndex == 0) {
            //单级推送
            List<DevicePushSettingResponse.DataBean.ItemsBean> objectList = new ArrayList<>();
            for (int i = 0, childCount = ll_single_user.getChildCount(); i < childCount; i++) {
                DevicePushSettingResponse.DataBean.ItemsBean itemsBean = new DevicePushSettingResponse.DataBean.ItemsBean();
                LinearLayout childView = (LinearLayout) ll_single_user.getChildAt(i);
                SwitchCompat sc_contact = (SwitchCompat) childView.findViewById(R.id.sc_contact);
                // Every collected item gets country code 86 and its switch state whatever its
                // other fields hold.
                itemsBean.setCountryCode(86);
                itemsBean.setPushStatus(sc_contact.isChecked());
                String name = ((ContainsEmojiEditText) childView.findViewById(R.id.et_contact_name)).getText().toString();
                // Rows are checked in this order: a name is required when the switch is on; a
                // non-empty phone must pass isMobileNO and a non-empty email isEmail even when the
                // switch is off; a switched-on row needs a phone or an email. Row numbers in
                // messages are 1-based.
                if (sc_contact.isChecked() && TextUtils.isEmpty(name)) {
                    String nameText = String.format(getString(R.string.toast_push_receiver_name_empty), i + 1);
                    Toast.makeText(mContext, nameText, Toast.LENGTH_SHORT).show();
                    return;
                }
                itemsBean.setName(name);
                String phone = ((EditText) childView.findViewById(R.id.et_contact_phone)).getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (!FormatCheckUtil.isMobileNO(phone)) {
                        String nameText = String.format(getString(R.string.toast_push_receiver_phone_illegal), i + 1);
                        Toast.makeText(mContext, nameText, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    itemsBean.setPhone(phone);
                }
                String email = ((EditText) childView.findViewById(R.id.et_contact_email)).getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    if (!FormatCheckUtil.isEmail(email)) {
                        String nameText = String.format(getString(R.string.toast_push_receiver_email_illegal), i + 1);
                        Toast.makeText(mContext, nameText, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    itemsBean.setEmail(email);
                }
                if (sc_contact.isChecked() && TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                    String emailAndPhoneEmpty = String.format(getString(R.string.toast_push_receiver_email_and_phone_empty), i + 1);
                    Toast.makeText(mContext, emailAndPhoneEmpty, Toast.LENGTH_SHORT).show();
                    return;
                }
                itemsBean.setPushSettingId(dataBean.getId());
                objectList.add(itemsBean);
            }
            // When no rows were collected, one item carrying only the setting id is sent instead
            // of an empty list.
            if (objectList.size() <= 0) {
                DevicePushSettingResponse.DataBean.ItemsBean itemsBean = new DevicePushSettingResponse.DataBean.ItemsBean();
                itemsBean.setPushSettingId(dataBean.getId());
                objectList.add(itemsBean);
            }
            insertListUser(objectList);
        } else if (pushModeIndex == 1) {
            //多级推送
            List<DevicePushSettingResponse.DataBean.ItemsBean> objectList = new ArrayList<>();
            for (int i = 0, childCount = ll_alarm_push_level.getChildCount(); i < childCount; i++) {
                // A level's position i gives its pushLevel i + 1; its recipient list is taken as
                // its second child, so the level layout must keep that list there.
                LinearLayout levelView = (LinearLayout) ll_alarm_push_level.getChildAt(i);
                if (levelView.getChildCount() > 1) {
                    LinearLayout ll_multi_user = (LinearLayout) levelView.getChildAt(1);
                    for (int j = 0, childCount1 = ll_multi_user.getChildCount(); j < childCount1; j++) {
                        DevicePushSettingResponse.DataBean.ItemsBean itemsBean = new DevicePushSettingResponse.DataBean.ItemsBean();
                        itemsBean.setPushLevel(i + 1);
                        LinearLayout childView = (LinearLayout) ll_multi_user.getChildAt(j);
                        SwitchCompat sc_contact = (SwitchCompat) childView.findViewById(R.id.sc_contact);
                        itemsBean.setCountryCode(86);
                        itemsBean.setPushStatus(sc_contact.isChecked());
                        String name = ((ContainsEmojiEditText) childView.findViewById(R.id.et_contact_name)).getText().toString();
                        if (sc_contact.isChecked() && TextUtils.isEmpty(name)) {
                            // Messages number rows within their level (j + 1), not across levels.
                            String nameText = String.format(getString(R.string.toast_push_receiver_name_empty), j + 1);
                            Toast.makeText(mContext, nameText, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        itemsBean.setName(name);
                        String phone = ((EditText) childView.findViewById(R.id.et_contact_phone)).getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            if (!FormatCheckUtil.isMobileNO(phone)) {
                                String nameText = String.format(getString(R.string.toast_push_receiver_phone_illegal), j + 1);
                                Toast.makeText(mContext, nameText, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            itemsBean.setPhone(phone);
                        }
                        String email = ((EditText) childView.findViewById(R.id.et_contact_email)).getText().toString();
                        if (!TextUtils.isEmpty(email)) {
                            if (!FormatCheckUtil.isEmail(email)) {
                                String nameText = String.format(getString(R.string.toast_push_receiver_email_illegal), j + 1);
                                Toast.makeText(mContext, nameText, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            itemsBean.setEmail(email);
                        }
                        if (sc_contact.isChecked() && TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                            String emailAndPhoneEmpty = String.format(getString(R.string.toast_push_receiver_email_and_phone_empty), j + 1);
                            Toast.makeText(mContext, emailAndPhoneEmpty, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        itemsBean.setPushSettingId(dataBean.getId());
                        objectList.add(itemsBean);
                    }
                }
            }
            // As in single-level mode, an empty collection is replaced by one item holding only
            // the setting id.
            if (objectList.size() <= 0) {
                DevicePushSettingResponse.DataBean.ItemsBean itemsBean = new DevicePushSettingResponse.DataBean.ItemsBean();
                itemsBean.setPushSettingId(dataBean.getId());
                objectList.add(itemsBean);
            }
            insertListUser(objectList);
        } else {
            //清空推送人员
            List<DevicePushSettingResponse.DataBean.ItemsBean> objectList = new ArrayList<>();
            DevicePushSettingResponse.DataBean.ItemsBean itemsBean = new DevicePushSettingResponse.DataBean.ItemsBean();
            itemsBean.setPushSettingId(dataBean.getId());
            objectList.add(itemsBean);
            insertListUser(objectList);
        }
    }

    /**
     * 保存推送人员
     */
    private void insertListUser(List<DevicePushSettingResponse.DataBean.ItemsBean> objectList) {
        // Sends the whole list in one request behind the shared spinner; the server message is
        // shown whatever the result code, and a 401 error leads to relogin.
        APIAction.insertListUser(mContext, mOkHttpHelper, objectList, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                mProgressDialog.show();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
