/*
 * Lists one device's parameters of one classification in a ListView and lets the user edit and
 * save them. In onCreateView a single fetch (getDeviceSettingList) fills deviceParamVoList, and
 * the row adapter shares that same list instance. Tapping a row either shows a read-only bit list
 * for data type 12 or, when the device is settable, opens the editor that dialogSetting picks for
 * the parameter's data type: a text input, a number input, a boolean list, an enum list, or a
 * date, time or date-time picker. Every editor ends in setDeviceParam, which writes the new value
 * into the row's bean, posts it to the server and refreshes the list when the server accepts it.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.iot.device.adapter.DeviceOtherSettingAdapter;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.OtherParamListResponse;
import com.ixsazo.iot.ch.network.newModel.ParamBitBean;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.DatePickerDialog;
import com.ixsazo.iot.ch.view.widget.DateTimeAllPickerDialog;
import com.ixsazo.iot.ch.view.widget.TimePickerDialog;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

/**
 * 设置Fragment
 */
public class DeviceOtherSetFragment extends BaseFragment {
    /**
     * Root view, inflated once and cached, so a later onCreateView call returns it without
     * inflating again or fetching again.
     */
    private View view;
    private ListView lv_device_setting;
    private TextView tv_no_available;
    /**
     * Read from the fragment arguments in onCreate; sent as a query parameter when listing and
     * written onto each bean before saving.
     */
    private long deviceId;// 设备信息
    /**
     * Sent with deviceId so the server returns only the parameters of this classification.
     */
    private int paramClassify;
    /**
     * Only the value 1 lets a tap open an edit dialog, and only for a row whose read/write type is
     * not 1; bit-list rows open whatever this value is.
     */
    private int setStatus;// 设备是否可设置  1:可设置
    /**
     * Created in onCreateView; shown while a save request runs and dismissed by every outcome of
     * that request.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Each picker is created lazily on first use and then reused, keeping the latest listener and
     * selection.
     */
    public DatePickerDialog mDatePickerDialog;
    public TimePickerDialog mTimePickerDialog;
    public DateTimeAllPickerDialog mDateTimeAllPickerDialog;
    /**
     * Each pattern both parses the stored default, to preselect the picker, and formats the picked
     * value back, so a saved value has the same shape as the one it replaced.
     */
    private final String DEFAULT_SHOWN_DATE_PATTERN = "yyyy-MM-dd";
    private final String DEFAULT_SHOWN_TIME_PATTERN = "HH:mm:ss";
    private final String DEFAULT_SHOWN_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * The adapter holds this exact instance, so refreshes clear and refill it in place; assigning
     * a new list would leave the adapter showing stale rows.
     */
    private List<OtherParamListResponse.DataBean.ParamListBean> deviceParamVoList = new ArrayList<>();// 参数列表

    private DeviceOtherSettingAdapter settingListAdapter;
    private CommonAdapter<ParamBitBean> commonAdapter;

    /**
     * Filled by the row click handler just before showBitListView binds it to the popup's adapter.
     */
    private List<ParamBitBean> bitList = new ArrayList<>();

    /**
     * Returns null when parsing fails, for example a time-only default such as "12:30:00" read
     * with the date pattern; the picker then keeps its previous selection.
     */
    private Date getDateByPattern(String dateStr, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(dateStr);
        } catch (Exception e) {
            e.getLocalizedMessage();
            return null;
        }
    }

    /**
     * Returns null when formatting throws; that null is then passed to setDeviceParam as the
     * value.
     */
    private String getDateStrByPattern(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.format(date);
        } catch (Exception e) {
            e.getLocalizedMessage();
            return null;
        }
    }

    /**
     * 实例化fragment支持传值
     */
    public static DeviceOtherSetFragment getInstance(long deviceId, int paramClassify, int setStatus) {
        // The bundle keys must match the ones onCreate reads, or the fragment starts with zero ids
        // and no settable status.
        DeviceOtherSetFragment otherSetFragment = new DeviceOtherSetFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        bundle.putInt("paramClassify", paramClassify);
        bundle.putInt("setStatus", setStatus);
        otherSetFragment.setArguments(bundle);
        return otherSetFragment;
    }

    /**
     * Shows the bit entries of a type-12 parameter in a popup; it displays them only and never
     * saves anything.
     */
    private void showBitListView(String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_param_bit_list, null);

        ListView listView = view.findViewById(R.id.lv_bit);
        // The adapter wraps the shared bitList, so the caller must fill bitList before calling
        // this method.
        commonAdapter  = new CommonAdapter<ParamBitBean>(mContext, R.layout.item_param_bit, bitList) {
            @Override
            public void convert(ViewHolder holder, ParamBitBean bean) {
                holder.setText(R.id.tv_name, bean.getName());
                // A bit whose value is "1" is drawn in red. Any other value uses the normal text
                // color for the current light or dark mode.
                if (bean.getValue().equals("1")) {
                    holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.red));
                }else {
                    boolean mBooleanDarkMode = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                    if (mBooleanDarkMode) {
                        holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.main_text_color_dark));
                    }else {
                        holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.main_text_color_light));
                    }
                }
            }
        };
        listView.setAdapter(commonAdapter);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        // The popup can be cancelled and also closes from its own cancel button. Its width is 80%
        // of the display width, so 1080 px gives 864 px, and its height wraps the content.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(view, false)
                .show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 弹出对话框，设置参数
     */
    public void dialogSetting(final OtherParamListResponse.DataBean.ParamListBean data) {
        // Routes the tapped parameter to an editor by its data type, following the mapping in the
        // comment below.
        String paramName = data.getParamName();
        int dataType = data.getDataType();
        final String paramDefault = data.getParamDefault();
        // 1,10,11,14:字符串 2:布尔 7:日期 8:时间 9:日期与时间 13:枚举 其他:数字
        switch (dataType) {
            case 1:
            case 10:
            case 11:
            case 14:// 字符串
                editDeviceParamString(data, paramDefault);
                break;
            case 2:// 布尔
                // The two labels come from string resources, so the chosen label is mapped back to
                // "1" or "0" by comparing it with the true label.
                final String[] arrValue = new String[2];
                arrValue[0] = getString(R.string.boolean_true);
                arrValue[1] = getString(R.string.boolean_false);

                final int indexOf;
                // "1" preselects the true item at index 0. Any other default, including null,
                // preselects the false item at index 1.
                indexOf = "1".equals(paramDefault) ? 0 : 1;

                new MaterialDialog.Builder(mContext)
                        .title(paramName)
                        .items(arrValue)
                        .itemsColorRes(R.color.colorPrimary)
                        .alwaysCallSingleChoiceCallback()
                        .itemsCallbackSingleChoice(indexOf, new MaterialDialog.ListCallbackSingleChoice() {

                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView,
                                                       int which, CharSequence text) {
                                // A negative index means no item is selected, so only a hint is
                                // shown and nothing is saved.
                                if (which < 0) {
                                    Toast.makeText(mContext, R.string.toast_select_title,
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    String s = arrValue[which];
                                    String value = getString(R.string.boolean_true).equals(s) ? "1" : "0";
                                    // No dialog is passed, so setDeviceParam dismisses nothing;
                                    // this list dialog is closed by its own buttons.
                                    setDeviceParam(data, value, null);
                                }
                                return false;
                            }
                        }).positiveText(R.string.dialog_set)
                        .negativeText(R.string.cancel)
                        .show();
                break;
            case 13:// 枚举型
                // The range must contain a comma, so a single option such as "0:Off" returns
                // without showing any dialog.
                if (TextUtils.isEmpty(data.getValueRange()) || !data.getValueRange().contains(",")) {
                    return;
                }
                // A range of "0:Off,1:On" gives the options ["0:Off","1:On"]. Each option's key
                // comes before the colon and its label comes after it.
                final String[] options = data.getValueRange().split(",");
                if (options.length <= 0) {
                    return;
                }
                String[] labels = new String[options.length];
                for (int i = 0; i < options.length; i++) {
                    String option = options[i];
                    // An option with no colon, or of length two or less, leaves its label null.
                    // The option still keeps its index, so labels and options stay aligned.
                    if (option != null && option.contains(":") && option.length() > 2) {
                        labels[i] = option.split(":")[1];
                    }
                }
                // With the range "0:Off,1:On" and a default of "1", the second item is
                // preselected. A default that matches no key gives -1.
                final int optionKey = getOptionKey(options, paramDefault);
                new MaterialDialog.Builder(mContext)
                        .title(paramName)
                        .items(labels)
                        .itemsColorRes(R.color.colorPrimary)
                        .alwaysCallSingleChoiceCallback()
                        .itemsCallbackSingleChoice(optionKey, new MaterialDialog.ListCallbackSingleChoice() {

                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView,
                                                       int which, CharSequence text) {
                                if (which < 0) {
                                    Toast.makeText(mContext, R.string.toast_select_title,
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    // labels was built in the same order as options, so the tapped
                                    // index picks the option whose key is sent.
                                    String option = options[which];
                                    // An option without a colon is saved as "0".
                                    String value = "0";
                                    if (option != null && option.contains(":")) {
                                        value = option.split(":")[0];
                                    }
                                    setDeviceParam(data, value, null);
                                }
                                return false;
                            }
                        }).positiveText(R.string.dialog_set)
                        .negativeText(R.string.cancel)
                        .show();
                break;
            case 7:
                // The picker opens only when a default exists; with a null default the tap does
                // nothing. The same holds for the time and date-time cases below.
                if(paramDefault != null) {
                    showDatePickerDialog(new DatePickerDialog.OnDatePickerClickListener() {
                        @Override
                        public void onAcceptClick(java.util.Date selectedDateTime) {
                            String dateStr = getDateStrByPattern(selectedDateTime, DEFAULT_SHOWN_DATE_PATTERN);
                            // The picker is closed before the request starts. The save itself runs
                            // without a dialog, since the picker is not a MaterialDialog.
                            hideDatePickerDialog();

                            setDeviceParam(data, dateStr, null);
                        }
                        @Override
                        public void onCancelClick() {
                            hideDatePickerDialog();
                        }
                    }, getDateByPattern(paramDefault, DEFAULT_SHOWN_DATE_PATTERN));
                }
                break;
            case 8:
                if(paramDefault != null) {
                    showTimePickerDialog(new TimePickerDialog.OnTimePickerClickListener() {
                        @Override
                        public void onAcceptClick(java.util.Date selectedDateTime) {
                            String timeStr = getDateStrByPattern(selectedDateTime, DEFAULT_SHOWN_TIME_PATTERN);
                            hideTimePickerDialog();
                            setDeviceParam(data, timeStr, null);
                        }

                        @Override
                        public void onCancelClick() {
                            hideTimePickerDialog();
                        }
                    }, getDateByPattern(paramDefault, DEFAULT_SHOWN_TIME_PATTERN));
                }
                break;
            case 9:
                if(paramDefault != null) {
                    showDateTimeAllPickerDialog(new DateTimeAllPickerDialog.OnDateTimeAllPickerClickListener() {
                        @Override
                        public void onAcceptClick(java.util.Date selectedDateTime) {
                            String dateTimeStr = getDateStrByPattern(selectedDateTime, DEFAULT_SHOWN_DATETIME_PATTERN);
                            hideDateTimeAllPickerDialog();
                            setDeviceParam(data, dateTimeStr, null);
                        }

                        @Override
                        public void onCancelClick() {
                            hideDateTimeAllPickerDialog();
                        }
                    }, getDateByPattern(paramDefault, DEFAULT_SHOWN_DATETIME_PATTERN));
                }
                break;
            default:// 数字
                // Every data type not listed above is edited as a number.
                editDeviceParamDouble(data, paramDefault);
                break;
        }
    }

    /**
     * 设置具体参数
     */
    public void editDeviceParamDouble(final OtherParamListResponse.DataBean.ParamListBean data, final String paramDefault) {
        // Builds a numeric input dialog whose content line shows the allowed range and whose
        // callback checks the typed value against the bean's bounds before saving.
        final String paramMin = data.getParamMin();
        final String paramMax = data.getParamMax();
        String paramUnitName = data.getParamUnitName();

        if (TextUtils.isEmpty(paramUnitName)) {
            paramUnitName = "";
        }
        // The range line is added only when both bounds exist. With a min of "0", a max of "100"
        // and unit "V", it reads "(0 ~100)V" after the range label.
        String title = null;
        if (!TextUtils.isEmpty(paramMin) && !TextUtils.isEmpty(paramMax)) {
            title = getString(R.string.range) + "(" + paramMin + " ~" + paramMax + ")" + paramUnitName;
        }
        // The signed flag allows negative values. When the precision unit is 0, the decimal flag
        // is dropped, so the keyboard offers integers only.
        int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        if (data.getPrecisionUnit() == 0) {
            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
        }
        new MaterialDialog.Builder(mContext)
                .title(data.getParamName())
                .content(title)
                .inputType(inputType)
                .inputRange(0, 10)
                .input(paramDefault, paramDefault,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The text must be 1 to 10 characters after trimming and must
                                // parse as a double. It must then pass the max check and the min
                                // check, in that order, and the first failure shows a toast and
                                // keeps the dialog open.
                                String str = input.toString();
                                if (!TextUtils.isEmpty(str) && str.trim().length() > 0
                                        && str.trim().length() <= 10) {
                                    try {
                                        // This rejects text such as "1.2.3" or "-" before any
                                        // bound is compared.
                                        Double.parseDouble(str);
                                    } catch (NumberFormatException e) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // A missing bound skips its check. With a max of "100", the
                                    // value 100 fails when isParamMaxEqual is false and passes
                                    // when it is true; 100.5 fails in both cases.
                                    if (TextUtils.isEmpty(paramMax)) {
                                        // No upper bound is configured.
                                    } else if (!data.isParamMaxEqual()) {
                                        if (Double.parseDouble(str) >= Double.parseDouble(paramMax)) {
                                            Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (Double.parseDouble(str) > Double.parseDouble(paramMax)) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // This mirrors the max check: with a min of "0", the value 0
                                    // passes only when isParamMinEqual is true, and -0.1 always
                                    // fails.
                                    if (TextUtils.isEmpty(paramMin)) {
                                        // No lower bound is configured.
                                    } else if (!data.isParamMinEqual()) {
                                        if (Double.parseDouble(str) <= Double.parseDouble(paramMin)) {
                                            Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else if (Double.parseDouble(str) < Double.parseDouble(paramMin)) {
                                        Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The trimmed text is sent, and the dialog is passed along so
                                    // that it closes only after the server accepts the value.
                                    setDeviceParam(data, str.trim(), dialog);

                                } else if (str.trim().length() > 10) {
                                    // Only trimmed text longer than 10 reaches this branch. Empty
                                    // or blank input falls to the empty-data toast below.
                                    Toast.makeText(mContext, R.string.toast_data_too_long,
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, R.string.toast_data_empty,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // autoDismiss is off so that invalid input keeps the dialog open, which
                        // means Cancel must close it explicitly.
                        dialog.cancel();
                    }
                })
                .autoDismiss(false)
                .show();
    }

    /**
     * 设置具体参数
     */
    public void editDeviceParamString(final OtherParamListResponse.DataBean.ParamListBean data, final String paramDefault) {
        // Works like the numeric editor, but for free text: 1 to 50 trimmed characters, no emoji,
        // and no range line.
        new MaterialDialog.Builder(mContext)
                .title(data.getParamName())
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(0, 50)
                .input(paramDefault, paramDefault,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String str = input.toString();
                                if (!TextUtils.isEmpty(str) && str.trim().length() > 0
                                        && str.trim().length() <= 50) {
                                    // The emoji check runs on the untrimmed text, while the
                                    // trimmed text is what gets saved.
                                    if (!ContainsEmojiEditText.containsEmoji(str)) {
                                        setDeviceParam(data, str.trim(), dialog);
                                    } else {
                                        Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                                    }
                                } else if (str.trim().length() > 50) {
                                    Toast.makeText(mContext, R.string.toast_data_too_long,
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, R.string.toast_data_empty,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).positiveText(R.string.dialog_set)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                })
                .autoDismiss(false)
                .show();
    }

    /**
     * 获取设备相关参数设置值
     */
    public void getDeviceSettingList() {
        // paramsMap is shared through the base class, so it is cleared to drop keys left by any
        // earlier request.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("paramClassify", String.valueOf(paramClassify));
        // Loading is shown while the request runs. Every callback path removes it before doing
        // anything else.
        APIAction.selectDeviceParamByClassify(mContext, mOkHttpHelper,
                paramsMap, new BaseCallback<String>() {
                    @Override
                    public void onRequestBefore() {
                        addLoad();
                    }

                    @Override
                    public void onFailure(Request request, Exception exception) {
                        removeLoad();
                    }

                    @Override
                    public void onSuccess(Response response, String result) {
                        removeLoad();
                        // The result is parsed first as a BaseResponse to read the code. A nonzero
                        // code shows the server message and leaves the current rows untouched.
                        BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                        if (baseResponse.getCode() != 0) {
                            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            OtherParamListResponse data = JsonUtils.fromJson(result, OtherParamListResponse.class);
                            // The shared list is cleared in place so that the adapter keeps its
                            // reference.
                            if (deviceParamVoList != null) {
                                deviceParamVoList.clear();
                            }
                            if (data.getData() != null && data.getData().size() > 0) {
                                // Groups are flattened in server order: groups holding 3 and 2
                                // parameters give 5 rows. Groups with a null or empty list add
                                // nothing.
                                for (OtherParamListResponse.DataBean dataBean : data.getData()){
                                    if (dataBean.getParamList() != null && dataBean.getParamList().size() > 0) {
                                        deviceParamVoList.addAll(dataBean.getParamList());
                                    }
                                }
                            }
                            // The adapter is refreshed even when the list is empty. The list and
                            // the empty-state text then swap visibility according to the row
                            // count.
                            settingListAdapter.notifyDataSetChanged();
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
                        // A 401 status triggers relogin. Any other error only removes the loading
                        // indicator.
                        if (response.code() == 401) {
                            relogin();
                        }
                    }
                });
    }

    /**
     * Returns the index of the first option whose text before the colon equals key exactly, or -1.
     * Options without a colon never match, and a null key matches nothing.
     */
    public int getOptionKey(String[] options, String key) {
        for (int i = 0; i < options.length; i++) {
            String option = options[i];
            if (option != null && option.contains(":")) {
                String optionKey = option.split(":")[0];
                if (optionKey.equals(key)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Safe to call before the picker has ever been shown. It dismisses only while the fragment is
     * resumed, so no dismiss transaction is committed while the fragment is not in the foreground.
     */
    public void hideDatePickerDialog() {
        if(mDatePickerDialog == null) {
            return;
        }
        // isHidden refers to the picker fragment's hidden state, not to whether its dialog window
        // is showing.
        if(!mDatePickerDialog.isHidden() && isResumed()) {
            mDatePickerDialog.dismiss();
        }
    }

    public void hideDateTimeAllPickerDialog() {
        if(mDateTimeAllPickerDialog == null) {
            return;
        }
        if(!mDateTimeAllPickerDialog.isHidden() && isResumed()) {
            mDateTimeAllPickerDialog.dismiss();
        }
    }

    public void hideTimePickerDialog() {
        if(mTimePickerDialog == null) {
            return;
        }
        if(!mTimePickerDialog.isHidden() && isResumed()) {
            mTimePickerDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be set, as getInstance does; creating the fragment any other way
        // would throw here.
        deviceId = getArguments().getLong("deviceId");
        paramClassify = getArguments().getInt("paramClassify");
        setStatus = getArguments().getInt("setStatus");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard makes inflation, adapter setup and the first fetch happen only once for each
        // fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_device_other_param, null);
            lv_device_setting = (ListView) view.findViewById(R.id.lv_device_setting);
            tv_no_available = (TextView) view.findViewById(R.id.tv_no_available);
            // The adapter receives the shared list, which is still empty at this point;
            // getDeviceSettingList fills it later.
            settingListAdapter = new DeviceOtherSettingAdapter(getActivity(), deviceParamVoList);
            lv_device_setting.setAdapter(settingListAdapter);

            // The progress dialog is non-cancelable by touch so that it stays up until the save
            // callback dismisses it.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getString(R.string.dialog_is_setting));

            lv_device_setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // position indexes deviceParamVoList directly, which holds only because the
                    // ListView has no header rows.
                    final OtherParamListResponse.DataBean.ParamListBean bean = deviceParamVoList.get(position);
                    // Type 12 is a bit list. It is shown read-only from either the stored default
                    // or, when that is empty, the bit labels, and it ignores setStatus.
                    if (bean.getDataType() == 12) {
                        String paramDefault = bean.getParamDefault();
                        bitList.clear();
                        // With no stored value, every bit starts at "0" and its full label entry
                        // is shown. An entry is skipped only if it is empty or its text before the
                        // first colon is empty, as with ":x".
                        if (TextUtils.isEmpty(paramDefault)) {
                            String bitLabel = bean.getBitLabel();
                            // bitLabel is split without a null check, so a type-12 bean with an
                            // empty default must carry bit labels.
                            String[] options = bitLabel.split(",");
                            if (options.length > 0) {
                                for (int i = 0; i < options.length; i++) {
                                    String key = options[i];
                                    if (!TextUtils.isEmpty(key)) {
                                        String name = key;
                                        if (key.contains(":")) {
                                            name = key.split(":")[0];
                                        }

                                        if (!TextUtils.isEmpty(name)) {
                                            ParamBitBean bitBean = new ParamBitBean();
                                            bitBean.setValue("0");
                                            bitBean.setName(key);
                                            bitList.add(bitBean);
                                        }
                                    }
                                }
                            }
                        }else {
                            // Each entry is one value character followed by a name. For
                            // "1Alarm:,0Fault:" this gives Alarm with value "1" and Fault with
                            // value "0".
                            String[] options = paramDefault.split(",");
                            if (options.length > 0) {
                                for (int i = 0; i < options.length; i++) {
                                    String key = options[i];
                                    // 首字符为该位的值，其后为名称
                                    String sign = "0";
                                    // An empty entry keeps the sign "0" and is then skipped by the
                                    // emptiness check below.
                                    if (key.length() > 0) {
                                        sign = key.substring(0, 1);
                                    }
                                    if (!TextUtils.isEmpty(key)) {
                                        String name = key.substring(1);

                                        // An entry with nothing after its value character, such as
                                        // "1", or one whose name starts with a colon, such as
                                        // "1:x", is skipped.
                                        if (!TextUtils.isEmpty(name) && !name.startsWith(":")) {
                                            ParamBitBean bitBean = new ParamBitBean();
                                            bitBean.setValue(sign);
                                            // replace removes every colon in the name, not just
                                            // the trailing one, so "1a:b:" becomes the name "ab".
                                            if (name.endsWith(":")) {
                                                name = name.replace(":", "");
                                            }
                                            bitBean.setName(name);
                                            bitList.add(bitBean);
                                        }
                                    }
                                }
                            }
                        }

                        // The bit list is fully rebuilt before the popup shows it, since the
                        // popup's adapter wraps bitList itself.
                        showBitListView(bean.getParamName());
                    } else if (setStatus == 1 && bean.getReadWriteType() != 1) {
                        // An edit dialog is offered only when the device is settable and the row's
                        // read/write type is not 1.
                        dialogSetting(bean);
                    }
                }

            });
            // The first fetch runs only after the adapter and click listener are in place, so the
            // rows it loads are immediately clickable.
            getDeviceSettingList();
        }
        return view;
    }


    public void setDeviceParam(final OtherParamListResponse.DataBean.ParamListBean data, String settingValue,
                               final MaterialDialog dialog) {
        // The new value is written into the displayed bean before the request is sent. The refresh
        // on success then shows it without another fetch.
        data.setParamDefault(settingValue);
        // The bean carries the device id as a BigInteger, so the long is converted for each save.
        data.setDeviceId(BigInteger.valueOf(deviceId));
        APIAction.saveParam(mContext, mOkHttpHelper, data, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // mProgressDialog is created in onCreateView, so this method may only be called
                // after the view exists.
                mProgressDialog.show();
            }

            @Override
            public void onFailure(Request request, Exception exception) {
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
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The input dialog closes only on code 0. On any error the dialog and the text
                    // typed into it stay on screen.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    settingListAdapter.notifyDataSetChanged();
                    // The response data is cast to Double. A value of 0 or less shows the modified
                    // message, and a positive value shows the wait-for-device-reply message.
                    if ((Double) baseResponse.getData() <= 0) {
                        Toast.makeText(mContext, R.string.modify_success, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, R.string.toast_wait_device_reply, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.code() == 401) {
                    // As in the list fetch, only a 401 status triggers relogin.
                    relogin();
                }
            }
        });
    }

    /**
     * Reuses one picker instance. A null date leaves whatever the picker last held, and the
     * listener is replaced on every call so only the latest edit target receives the result.
     */
    public void showDatePickerDialog(DatePickerDialog.OnDatePickerClickListener listener, Date date) {
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new DatePickerDialog();
        }
        if (date != null) {
            mDatePickerDialog.setSelectedDateTime(date);
        }
        mDatePickerDialog.setOnDatePickerClickListener(listener);
        if (!mDatePickerDialog.isVisible()) {
            // Pending fragment transactions are flushed first, so isAdded also reports a show that
            // was committed but not yet run. This prevents adding the same picker twice on quick
            // repeated taps.
            boolean flag = getFragmentManager().executePendingTransactions();
            if (!mDatePickerDialog.isAdded()) {
                mDatePickerDialog.show(getFragmentManager(), "datePickerDialog");
            }
        }
    }

    /**
     * Same flow as showDatePickerDialog, applied to the combined date-time picker.
     */
    public void showDateTimeAllPickerDialog(DateTimeAllPickerDialog.OnDateTimeAllPickerClickListener listener, Date date) {
        if (mDateTimeAllPickerDialog == null) {
            mDateTimeAllPickerDialog = new DateTimeAllPickerDialog();
        }
        if (date != null) {
            mDateTimeAllPickerDialog.setSelectedDateTime(date);
        }
        mDateTimeAllPickerDialog.setOnDateTimeAllPickerClickListener(listener);
        if (!mDateTimeAllPickerDialog.isVisible()) {
            boolean flag = getFragmentManager().executePendingTransactions();
            if (!mDateTimeAllPickerDialog.isAdded()) {
                mDateTimeAllPickerDialog.show(getFragmentManager(), "dateTimePickerDialog");
            }
        }
    }

    /**
     * Same flow as showDatePickerDialog, applied to the time picker.
     */
    public void showTimePickerDialog(TimePickerDialog.OnTimePickerClickListener listener, Date date) {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new TimePickerDialog();
        }
        if (date != null) {
            mTimePickerDialog.setSelectedDateTime(date);
        }
        mTimePickerDialog.setOnTimePickerClickListener(listener);
        if (!mTimePickerDialog.isVisible()) {
            boolean flag = getFragmentManager().executePendingTransactions();
            if (!mTimePickerDialog.isAdded()) {
                mTimePickerDialog.show(getFragmentManager(), "dateTimePickerDialog");
            }
        }
    }
}
