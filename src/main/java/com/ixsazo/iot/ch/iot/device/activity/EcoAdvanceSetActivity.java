/*
 * Lets the user edit four temperature thresholds, a start and a stop value for each of two periods
 * called peak and valley, then submits them to the server. It also lists two sets of time spans
 * with prices. onCreate reads the lists, thresholds, limits and ids from the launching Intent, and
 * initView binds adapters, click listeners and text watchers. The four double fields follow the
 * edit boxes: each watcher parses its box into a field, and the +/- buttons only rewrite the box
 * text so that the watcher updates the field. Save re-validates every box, sends the values
 * through updateDeviceEnergy and, when the server returns code 0, hands them back to the caller
 * and finishes.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.TimeListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 自定义能效设置
 */

public class EcoAdvanceSetActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;


    @BindView(R.id.rv_time_high)
    public RecyclerView rv_time_high;

    @BindView(R.id.rv_time_low)
    public RecyclerView rv_time_low;

    @BindView(R.id.tv_peak_start_reduce)
    public TextView tv_peak_start_reduce;

    @BindView(R.id.et_peak_start)
    public EditText et_peak_start;

    @BindView(R.id.tv_peak_start_add)
    public TextView tv_peak_start_add;

    @BindView(R.id.tv_peak_stop_reduce)
    public TextView tv_peak_stop_reduce;

    @BindView(R.id.et_peak_stop)
    public EditText et_peak_stop;

    @BindView(R.id.tv_peak_stop_add)
    public TextView tv_peak_stop_add;

    @BindView(R.id.tv_valley_start_reduce)
    public TextView tv_valley_start_reduce;

    @BindView(R.id.et_valley_start)
    public EditText et_valley_start;

    @BindView(R.id.tv_valley_start_add)
    public TextView tv_valley_start_add;

    @BindView(R.id.tv_valley_stop_reduce)
    public TextView tv_valley_stop_reduce;

    @BindView(R.id.et_valley_stop)
    public EditText et_valley_stop;

    @BindView(R.id.tv_valley_stop_add)
    public TextView tv_valley_stop_add;

    @BindView(R.id.btn_save)
    public Button btn_save; //提交数据保存

    /**
     * Both lists are replaced in onCreate by the lists passed in the Intent, and the adapters
     * built in initView display those same list objects.
     */
    private List<TimeListResponse.DataBean> highTimeList = new ArrayList<>();
    private List<TimeListResponse.DataBean> lowTimeList = new ArrayList<>();
    /**
     * The current thresholds are written by the text watchers and by the save handler, and read by
     * the +/- handlers. updateDeviceEnergy sends them, and a successful save returns them to the
     * caller.
     */
    private double valleyStartTemp;
    private double valleyStopTemp;
    private double peakStartTemp;
    private double peakStopTemp;

    /**
     * These defaults never take effect, because onCreate overwrites both limits with Intent extras
     * that default to 0. If the caller omits them, minTemp and maxTemp are both 0.
     */
    private double minTemp = -50d;
    private double maxTemp = 50d;
    private int ecoStatus;
    /**
     * ecoId is sent as "id" in the update request, next to deviceId.
     */
    private int ecoId;
    private long deviceId;

    private CommonRecycleAdapter<TimeListResponse.DataBean> commonAdapterHigh;
    private CommonRecycleAdapter<TimeListResponse.DataBean> commonAdapterLow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_eco_advance);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout. initView relies on these bound views.
        ButterKnife.bind(this);

        Intent intentGet = getIntent();
        // getSerializableExtra returns null when the extra is absent, and the cast is unchecked.
        highTimeList = (List<TimeListResponse.DataBean>) intentGet.getSerializableExtra("highTimeList");
        lowTimeList = (List<TimeListResponse.DataBean>)intentGet.getSerializableExtra("lowTimeList");
        valleyStartTemp = intentGet.getDoubleExtra("valleyStartTemp",0d);
        valleyStopTemp  = intentGet.getDoubleExtra("valleyStopTemp", 0d);
        peakStartTemp = intentGet.getDoubleExtra("peakStartTemp", 0d);
        peakStopTemp = intentGet.getDoubleExtra("peakStopTemp", 0d);
        minTemp = intentGet.getDoubleExtra("minTemp", 0d);
        maxTemp = intentGet.getDoubleExtra("maxTemp", 0d);
        ecoStatus = intentGet.getIntExtra("ecoStatus", 0);
        ecoId = intentGet.getIntExtra("ecoId", 0);
        deviceId = intentGet.getLongExtra("deviceId", 0);

        // initView runs last, after every Intent value is in place, because it writes the
        // thresholds into the edit boxes.
        initView();
    }

    private void initView(){
        nav_bar.setTitleString("自定义设置");
        // Each row shows "start - end" and the item's price divided by 100. The low-list adapter
        // builds its rows the same way.
        commonAdapterHigh = new CommonRecycleAdapter<TimeListResponse.DataBean>(mContext,
                R.layout.item_eco_time, highTimeList) {
            @Override
            public void convert(ViewHolderRecycle holder, TimeListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_time, (dataBean.getStartTime() + " - " + dataBean.getEndTime()));
                holder.setText(R.id.tv_price, "电价：" + dataBean.getPrice()/100 + " 元/千瓦时");
            }
        };

        // The divider decoration uses a transparent drawable, so it only spaces the rows apart.
        rv_time_high.addItemDecoration(new SimpleDividerItemDecoration(
                mContext, getResources().getDrawable(R.drawable.transparent), 20));
        rv_time_high.setAdapter(commonAdapterHigh);

        // The second list reuses the row layout and the convert logic of the first.
        commonAdapterLow = new CommonRecycleAdapter<TimeListResponse.DataBean>(mContext,
                R.layout.item_eco_time, lowTimeList) {
            @Override
            public void convert(ViewHolderRecycle holder, TimeListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_time, (dataBean.getStartTime() + " - " + dataBean.getEndTime()));
                holder.setText(R.id.tv_price, "电价：" + dataBean.getPrice()/100 + " 元/千瓦时");
            }
        };

        rv_time_low.addItemDecoration(new SimpleDividerItemDecoration(
                mContext, getResources().getDrawable(R.drawable.transparent), 20));
        rv_time_low.setAdapter(commonAdapterLow);


        // All eight +/- controls and the save button share onClick, which switches on the view id.
        tv_peak_start_reduce.setOnClickListener(this);
        tv_peak_start_add.setOnClickListener(this);
        tv_peak_stop_reduce.setOnClickListener(this);
        tv_peak_stop_add.setOnClickListener(this);

        tv_valley_start_reduce.setOnClickListener(this);
        tv_valley_start_add.setOnClickListener(this);
        tv_valley_stop_reduce.setOnClickListener(this);
        tv_valley_stop_add.setOnClickListener(this);

        btn_save.setOnClickListener(this);

        // The boxes are filled before any watcher is attached, so the initial values trigger no
        // watcher logic and no warning toasts.
        updateSeekRangeView();

        et_peak_start.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, or a lone "-" or "-." while a negative number is being typed,
                // is skipped, because Double.parseDouble would throw on it.
                if (isIncomplete(s.toString()))
                    return;
                // Input is cut to one decimal place. For "12.34" the dot sits at index 2 and
                // 5-1-2=2 is more than 1, so the text becomes "12.3". setText notifies the
                // watchers, so afterTextChanged runs again on the cut text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        CharSequence sequence = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        et_peak_start.setText(sequence);
                        et_peak_start.setSelection(sequence.length());
                    }
                }
                // A lone "." passes isIncomplete, so it is turned into "0." with the cursor after
                // it, and this pass ends without parsing.
                if (s.toString().trim().equals(".")) {
                    et_peak_start.setText("0.");
                    et_peak_start.setSelection(2);
                    return;
                }

                // A leading zero followed by anything but a dot is cut back to "0". For example
                // "05" gives substring "5", so the box shows "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_peak_start.setText(s.subSequence(0, 1));
                        et_peak_start.setSelection(1);
                    }
                }
                if (TextUtils.isEmpty(s.toString())){
                    return;
                }
                double peakStartTemp2 = Double.parseDouble(s.toString());
                // Above maxTemp only the field is capped. With maxTemp 50 and "60" typed,
                // peakStartTemp becomes 50 but the box still shows 60.
                if (peakStartTemp2 > maxTemp) {
                    peakStartTemp = maxTemp;
                } else {
                    peakStartTemp = peakStartTemp2;
                    // The toast only warns, and the field keeps the new value. With peakStopTemp
                    // 20, typing 20.5 stores 20.5 and shows the warning because 20.5 < 21.
                    if (peakStartTemp < peakStopTemp + 1) {
                        Toast.makeText(mContext,"开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    }

                }


            }
        });

        et_peak_stop.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isIncomplete(s.toString()))
                    return;
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        CharSequence sequence = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        et_peak_stop.setText(sequence);
                        et_peak_stop.setSelection(sequence.length());
                    }
                }
                if (s.toString().trim().equals(".")) {
                    et_peak_stop.setText("0.");
                    et_peak_stop.setSelection(2);
                    return;
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_peak_stop.setText(s.subSequence(0, 1));
                        et_peak_stop.setSelection(1);
                    }
                }
                if (TextUtils.isEmpty(s.toString())){
                    return;
                }
                double peakStopTemp2 = Double.parseDouble(s.toString());
                // Stop values are floored at minTemp instead of capped. Unlike the start watcher,
                // the gap check below runs whether or not the floor applied.
                if (peakStopTemp2 < minTemp) {
                    peakStopTemp = minTemp;
                } else {
                    peakStopTemp = peakStopTemp2;
                }
                // With peakStartTemp 25, any stop value above 24 shows the warning, but it is
                // still stored.
                if (peakStopTemp > peakStartTemp - 1) {
                    Toast.makeText(mContext,"停机温度必须比开机温度至少小1度！", Toast.LENGTH_SHORT).show();
                }

            }
        });

        et_valley_start.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isIncomplete(s.toString()))
                    return;
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        CharSequence sequence = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        et_valley_start.setText(sequence);
                        et_valley_start.setSelection(sequence.length());
                    }
                }
                if (s.toString().trim().equals(".")) {
                    et_valley_start.setText("0.");
                    et_valley_start.setSelection(2);
                    return;
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_valley_start.setText(s.subSequence(0, 1));
                        et_valley_start.setSelection(1);
                    }
                }
                if (TextUtils.isEmpty(s.toString())){
                    return;
                }
                // The valley start watcher mirrors the peak start watcher: it caps at maxTemp and
                // warns only when the value is not capped.
                double valleyStartTemp2 = Double.parseDouble(s.toString());
                if (valleyStartTemp2 > maxTemp) {
                    valleyStartTemp =maxTemp;
                } else {
                    valleyStartTemp = valleyStartTemp2;
                    if (valleyStartTemp < valleyStopTemp + 1) {
                        Toast.makeText(mContext,"开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

        et_valley_stop.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isIncomplete(s.toString()))
                    return;
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        CharSequence sequence = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        et_valley_stop.setText(sequence);
                        et_valley_stop.setSelection(sequence.length());
                    }
                }
                if (s.toString().trim().equals(".")) {
                    et_valley_stop.setText("0.");
                    et_valley_stop.setSelection(2);
                    return;
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_valley_stop.setText(s.subSequence(0, 1));
                        et_valley_stop.setSelection(1);
                    }
                }
                if (TextUtils.isEmpty(s.toString())){
                    return;
                }
                // The valley stop watcher mirrors the peak stop watcher, with a minTemp floor and
                // a gap check against valleyStartTemp.
                double valleyStopTemp2 = Double.parseDouble(s.toString());

                if (valleyStopTemp2 < minTemp) {
                    valleyStopTemp = minTemp;
                } else {
                    valleyStopTemp =  valleyStopTemp2;
                }
                if (valleyStopTemp > valleyStartTemp - 1) {
                    Toast.makeText(mContext,"停机温度必须比开机温度至少小1度！", Toast.LENGTH_SHORT).show();
                }

            }
        });



    }



    /**
     * 修改设备能效方法
     */
    private void updateDeviceEnergy(){
        // paramsObjectMap is shared through the base class, so it is cleared first to keep entries
        // from an earlier request out of this one.
        paramsObjectMap.clear();
        paramsObjectMap.put("valleyStartTemp", valleyStartTemp);
        paramsObjectMap.put("valleyStopTemp", valleyStopTemp);
        paramsObjectMap.put("peakStartTemp", peakStartTemp);
        paramsObjectMap.put("peakStopTemp", peakStopTemp);
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("id", ecoId);
        // The loading indicator is added before the request and removed in each of the failure,
        // success and error callbacks.
        APIAction.updateDeviceEnergy(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                // The server message is shown whatever the code is. Only code 0 ends the screen
                // with a result.
                BaseResponse responseBody = JsonUtils.fromJson(result, BaseResponse.class);
                int code = responseBody.getCode();
                String message = responseBody.getMessage();
                Toast.makeText(mContext,message, Toast.LENGTH_SHORT).show();
                if (code == 0) {
                    // The result carries only the four thresholds. The time lists and ids are not
                    // sent back.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putDouble("valleyStartTemp", valleyStartTemp);
                    bundle.putDouble("valleyStopTemp", valleyStopTemp);
                    bundle.putDouble("peakStartTemp", peakStartTemp);
                    bundle.putDouble("peakStopTemp", peakStopTemp);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError(Response httpResponse, int errorCode, Exception e) {
                removeLoad();
                // An HTTP 401 response starts relogin. Other error codes only remove the loading
                // indicator.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * String.valueOf on a double always includes a decimal part. For example 25 becomes "25.0" and
     * -3.5 becomes "-3.5", and both pass the one-decimal rule in the watchers.
     */
    private void updateSeekRangeView() {
        et_peak_start.setText(String.valueOf(peakStartTemp));
        et_peak_stop.setText(String.valueOf(peakStopTemp));
        et_valley_start.setText(String.valueOf(valleyStartTemp));
        et_valley_stop.setText(String.valueOf(valleyStopTemp));
    }

    /**
     * This covers the states a user passes through while typing a number, in which a box cannot
     * yet be parsed.
     */
    private static boolean isIncomplete(String s) {
        return TextUtils.isEmpty(s) || s.equals("-") || s.equals("-.");
    }

    /**
     * Text such as "." or "1-" throws NumberFormatException, so the caller's fallback, the stored
     * field, is used instead.
     */
    private double parseOr(EditText et, double fallback) {
        try {
            return Double.parseDouble(et.getText().toString());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public void onClick(View v) {
        double iPadStartTemp;
        double iPadStopTemp;
        double iValleyStartTemp;
        double iValleyStopTemp;
        switch (v.getId()){
            // Raising a start value checks only maxTemp, not the gap to the stop value. With
            // maxTemp 50, 49.8 + 0.5 = 50.3 is rejected silently, and the box stays unchanged.
            case R.id.tv_peak_start_add:
                // Text that cannot be parsed falls back to the stored value. The
                // new value reaches peakStartTemp through the watcher when setText runs.
                iPadStartTemp = parseOr(et_peak_start, peakStartTemp);
                iPadStartTemp = iPadStartTemp + 0.5;
                if (iPadStartTemp <= maxTemp) {
                    et_peak_start.setText(String.valueOf(iPadStartTemp));
                }
                break;

            // Lowering a start value must keep it at least 1 above the stored stop value. With
            // peakStopTemp 20.5, lowering 22 gives 21.5, which is allowed, but lowering 21.5 gives
            // 21, which is less than 21.5, so the toast shows and the box is left unchanged.
            case R.id.tv_peak_start_reduce:
                iPadStartTemp = parseOr(et_peak_start, peakStartTemp);
                iPadStartTemp = iPadStartTemp - 0.5;
                if (iPadStartTemp < peakStopTemp + 1) {
                    Toast.makeText(mContext,"开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    return;
                }
                et_peak_start.setText(String.valueOf(iPadStartTemp));
                break;

            // Raising a stop value must keep it at least 1 below the stored start value. With
            // peakStartTemp 25, 23.5 + 0.5 = 24 is allowed, but 24 + 0.5 = 24.5 is refused with a
            // toast.
            case R.id.tv_peak_stop_add:
                iPadStopTemp = parseOr(et_peak_stop, peakStopTemp);
                iPadStopTemp = iPadStopTemp + 0.5;
                if (iPadStopTemp > peakStartTemp - 1) {
                    Toast.makeText(mContext,"停机温度必须比开机温度至少小1度！", Toast.LENGTH_SHORT).show();
                    return;
                }
                et_peak_stop.setText(String.valueOf(iPadStopTemp));
                break;

            // Lowering a stop value below minTemp is refused without a toast. With minTemp -50,
            // -49.8 - 0.5 = -50.3 is dropped.
            case R.id.tv_peak_stop_reduce:
                iPadStopTemp = parseOr(et_peak_stop, peakStopTemp);
                iPadStopTemp = iPadStopTemp - 0.5;
                if (iPadStopTemp < minTemp) {
                    return;
                }
                et_peak_stop.setText(String.valueOf(iPadStopTemp));
                break;

            // The valley buttons mirror the peak buttons, comparing against valleyStopTemp,
            // valleyStartTemp, maxTemp and minTemp.
            case R.id.tv_valley_start_add:
                iValleyStartTemp = parseOr(et_valley_start, valleyStartTemp);
                iValleyStartTemp = iValleyStartTemp + 0.5;
                if (iValleyStartTemp <= maxTemp) {
                    et_valley_start.setText(String.valueOf(iValleyStartTemp));
                }
                break;

            case R.id.tv_valley_start_reduce:
                iValleyStartTemp = parseOr(et_valley_start, valleyStartTemp);
                iValleyStartTemp = iValleyStartTemp - 0.5;
                if (iValleyStartTemp < valleyStopTemp + 1) {
                    Toast.makeText(mContext,"开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    return;
                }
                et_valley_start.setText(String.valueOf(iValleyStartTemp));
                break;

            case R.id.tv_valley_stop_add:
                iValleyStopTemp = parseOr(et_valley_stop, valleyStopTemp);
                iValleyStopTemp = iValleyStopTemp + 0.5;
                if (iValleyStopTemp > valleyStartTemp - 1) {
                    Toast.makeText(mContext,"停机温度必须比开机温度至少小1度！", Toast.LENGTH_SHORT).show();
                    return;
                }
                et_valley_stop.setText(String.valueOf(iValleyStopTemp));
                break;

            case R.id.tv_valley_stop_reduce:
                iValleyStopTemp = parseOr(et_valley_stop, valleyStopTemp);
                iValleyStopTemp = iValleyStopTemp - 0.5;
                if (iValleyStopTemp < minTemp) {
                    return;
                }
                et_valley_stop.setText(String.valueOf(iValleyStopTemp));
                break;
            // Checks run in a fixed order: peak start, peak stop, peak gap, valley start, valley
            // stop, valley gap. The first failure shows a toast and returns. Fields already read
            // before that point keep their capped values, so with maxTemp 50 a box showing 60
            // leaves peakStartTemp at 50.
            case R.id.btn_save:
                // Saving re-reads all four values from the visible text. The stored fields are
                // overwritten, with the same maxTemp and minTemp caps the watchers apply.
                String etPeakStartStr = et_peak_start.getText().toString();
                if (isIncomplete(etPeakStartStr)){
                    Toast.makeText(mContext,"请输入峰电开机温度！", Toast.LENGTH_SHORT).show();
                    return;
                }
                peakStartTemp = Math.min(Double.parseDouble(etPeakStartStr), maxTemp);

                String etPeakStopStr = et_peak_stop.getText().toString();
                if (isIncomplete(etPeakStopStr)){
                    Toast.makeText(mContext,"请输入峰电停机温度！", Toast.LENGTH_SHORT).show();
                    return;
                }
                peakStopTemp = Math.max(Double.parseDouble(etPeakStopStr), minTemp);

                // The gap is checked on the capped values. With start 30 typed as 60 under maxTemp
                // 50 and stop 49.5, the gap is 0.5 and save is refused.
                if(peakStartTemp - peakStopTemp < 1){
                    Toast.makeText(mContext,"峰电开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    return;
                }

                String etValleyStartStr = et_valley_start.getText().toString();
                if (isIncomplete(etValleyStartStr)){
                    Toast.makeText(mContext,"请输入谷电开机温度！", Toast.LENGTH_SHORT).show();
                    return;
                }
                valleyStartTemp =  Math.min(Double.parseDouble(etValleyStartStr), maxTemp);

                String etValleyStopStr = et_valley_stop.getText().toString();
                if (isIncomplete(etValleyStopStr)){
                    Toast.makeText(mContext,"请输入谷电停机温度！", Toast.LENGTH_SHORT).show();
                    return;
                }
                valleyStopTemp =  Math.max(Double.parseDouble(etValleyStopStr), minTemp);

                // A failed valley check still leaves both peak fields and both valley fields
                // updated from their boxes.
                if(valleyStartTemp - valleyStopTemp < 1){
                    Toast.makeText(mContext,"谷电开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request is sent only after all four boxes parse and both gaps are at least
                // 1.
                updateDeviceEnergy();
                break;
        }
    }
}
