/*
 * Lets the user edit a device's energy-saving settings: either one flat electricity price, or peak
 * and valley start/stop temperatures, with the province and city picked from server lists.
 * onCreate reads the EcoInfoResponse data passed in, then sends requests that load the area lists,
 * the city's type-3 price (minPrice), the device's time-of-day price slots and the allowed
 * temperature range; their callbacks fill shared fields and views. The first entry of the examine
 * list, when present, decides whether the screen shows an under-review or needs-correction state
 * and whether the controls are locked. Saving goes to one of four requests, chosen by that state,
 * by the visible panel and by how the entered price compares with minPrice.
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
import android.widget.LinearLayout;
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
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.network.newModel.AreaListResponse;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceOnOffParamResponse;
import com.ixsazo.iot.ch.network.newModel.EcoExamineDTO;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.newModel.TimeListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.GsonUtils;

/**
 * Handles every click itself through onClick, which tells views apart by id. The views below are
 * bound by ButterKnife in onCreate, so none of them may be used before ButterKnife.bind has run.
 */
public class EcoAdvanceSetActivityNew extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_yes)
    public TextView tv_yes;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.et_price)
    public EditText et_price;
    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;
    @BindView(R.id.tv_province)
    public TextView tv_province;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    @BindView(R.id.tv_set_valley)
    public TextView tv_set_valley;
    @BindView(R.id.ll_peak_valley_un)
    public LinearLayout ll_peak_valley_un;
    @BindView(R.id.ll_valley)
    public LinearLayout ll_valley;
    @BindView(R.id.tv_peak_start_reduce)
    public TextView tv_peak_start_reduce;
    @BindView(R.id.tv_peak_start_add)
    public TextView tv_peak_start_add;
    @BindView(R.id.tv_peak_stop_reduce)
    public TextView tv_peak_stop_reduce;
    @BindView(R.id.tv_peak_stop_add)
    public TextView tv_peak_stop_add;
    @BindView(R.id.tv_valley_start_reduce)
    public TextView tv_valley_start_reduce;
    @BindView(R.id.tv_valley_start_add)
    public TextView tv_valley_start_add;
    @BindView(R.id.tv_valley_stop_reduce)
    public TextView tv_valley_stop_reduce;
    @BindView(R.id.tv_valley_stop_add)
    public TextView tv_valley_stop_add;
    @BindView(R.id.btn_save)
    public Button btn_save;
    /**
     * Shows the review state of ecoExamineDTO. Any edit of et_price hides it again, so code that
     * sets both must write the price first.
     */
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.tv_valley_start_un)
    public TextView tv_valley_start_un;
    @BindView(R.id.tv_valley_stop_un)
    public TextView tv_valley_stop_un;
    @BindView(R.id.ll_peak_start)
    public LinearLayout ll_peak_start;
    @BindView(R.id.ll_peak_stop)
    public LinearLayout ll_peak_stop;
    @BindView(R.id.ll_valley_start)
    public LinearLayout ll_valley_start;
    @BindView(R.id.ll_valley_stop)
    public LinearLayout ll_valley_stop;
    @BindView(R.id.et_peak_start)
    public EditText et_peak_start;
    @BindView(R.id.et_peak_stop)
    public EditText et_peak_stop;
    @BindView(R.id.et_valley_start)
    public EditText et_valley_start;
    @BindView(R.id.et_valley_stop)
    public EditText et_valley_stop;
    /**
     * Shown while the typed flat price is below minPrice, together with the apply label and
     * outlined style on btn_save.
     */
    @BindView(R.id.tv_price_tip)
    public TextView tv_price_tip;

    @BindView(R.id.rv_time_high)
    public RecyclerView rv_time_high;
    @BindView(R.id.rv_time_low)
    public RecyclerView rv_time_low;
    /**
     * Adapters over highTimeList and lowTimeList. Those lists are only cleared and refilled in
     * place, never reassigned, and each refill is followed by notifyDataSetChanged on the matching
     * adapter.
     */
    private CommonRecycleAdapter<TimeListResponse.DataBean> commonAdapterHigh;
    private CommonRecycleAdapter<TimeListResponse.DataBean> commonAdapterLow;
    /**
     * Energy settings passed in under the "ecoData" extra and replaced by getDeviceEnergyInfo. Its
     * province and city are overwritten with the current picker choice before it is handed to
     * EcoPeakValleySetActivity.
     */
    private EcoInfoResponse.DataBean ecoData;

    /**
     * provinceList and provinceStringList are filled in the same loop, so a name's index in the
     * picker is also its index in provinceList; the city pair follows the same rule, and the
     * picker callbacks rely on it.
     */
    private List<AreaListResponse.DataBean> provinceList = new ArrayList<>();
    private List<String> provinceStringList = new ArrayList<>();
    private List<AreaListResponse.DataBean> cityList = new ArrayList<>();
    private List<String> cityStringList = new ArrayList<>();
    /**
     * allTimeList keeps every slot, including types other than 1, 2 and 3, and is what gets passed
     * to EcoPeakValleySetActivity; highTimeList holds types 1 and 2 and lowTimeList holds type 3.
     */
    private List<TimeListResponse.DataBean> allTimeList = new ArrayList<>();
    private List<TimeListResponse.DataBean> highTimeList = new ArrayList<>();
    private List<TimeListResponse.DataBean> lowTimeList = new ArrayList<>();

    /**
     * The two defaults come from the device's on/off parameters. The four peak/valley values hold
     * either the loaded values or the last value a text watcher parsed, and the add/reduce buttons
     * fall back to them when a field's text does not parse.
     */
    private double defaultStartTemp;
    private double defaultStopTemp;
    private double peakStartTemp;
    private double peakStopTemp;
    private double valleyStartTemp;
    private double valleyStopTemp;
    /**
     * Bounds used until queryOnOffParam replaces them with the server's paramMax and paramMin.
     */
    private double minTemp = -50;
    private double maxTemp = 50;

    /**
     * Current location codes, sent with every save. They come from the examine entry, else from
     * ecoData, else from the first entry of the loaded list.
     */
    private String provinceNo;
    private String cityNo;
    private long deviceId;
    /**
     * Only the first entry of examineList is read. ecoExamineDTO null means there is no review
     * entry; examineStatus 0 is shown as under review and 1 as needing correction.
     */
    private List<EcoExamineDTO> examineList = new ArrayList<>();
    private EcoExamineDTO ecoExamineDTO = null;
    /**
     * Threshold in hundredths of a yuan, so 0.56 is stored as 56. A flat price below it is sent
     * through applyEnergyPrice for review instead of being written directly. It stays 0 until a
     * type-3 city price arrives.
     */
    private double minPrice = 0;
    /**
     * Request code for EcoPeakValleySetActivity; onActivityResult reloads the data when that
     * screen returns RESULT_OK.
     */
    private final static int REQUEST_CODE_PEAK_VALLEY_SETTING = 201;

    /**
     * Order matters: views are bound, the codes are taken from ecoData, initView attaches adapters
     * and watchers, and only then does updateDataView write texts that fire those watchers. The
     * network requests are sent last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_eco_advance_new);
        ButterKnife.bind(this);
        // Cast without a null check, so the activity must be started with an "ecoData" extra.
        ecoData = (EcoInfoResponse.DataBean) getIntent().getSerializableExtra("ecoData");
        deviceId = ecoData.getDeviceId();
        examineList = ecoData.getExamineList();
        // A review entry takes priority over ecoData for the province and city codes, so the
        // screen shows the location that was submitted rather than the device's saved one.
        if (examineList != null && examineList.size() > 0) {
            ecoExamineDTO = examineList.get(0);
            provinceNo = ecoExamineDTO.getProvinceNo();
            cityNo = ecoExamineDTO.getCityNo();
        } else {
            ecoExamineDTO = null;
            provinceNo = ecoData.getProvinceNo();
            cityNo = ecoData.getCityNo();
        }
        // initView must come before updateDataView, because updateDataView notifies the adapters
        // and sets texts that the watchers react to.
        initView();
        updateDataView();
        // The device's time slots are fetched only when there is no peak-valley review entry;
        // otherwise updateDataView has already built the tables from examineList.
        if (ecoExamineDTO == null || ecoExamineDTO.getPriceType() == 0) {
            selectElectricityByDevice();
        }
        // Loads minPrice for the starting city whatever the review state is.
        selectElectricityByCity2();
        // Also labels the province and then loads its cities through getAreaList.
        getAllProvinceList();
        // Loads the temperature bounds and writes the four temperatures into their inputs.
        queryOnOffParam();
    }

    /**
     * Builds both slot tables, routes clicks to onClick, and adds watchers that keep the
     * temperature inputs to one decimal place and in range, and keep btn_save's label in step with
     * the typed price.
     */
    private void initView() {
        nav_bar.setTitleString("自定义设置");
        // Each row shows a slot's time span and its price converted from hundredths, rounded half
        // up to two places: a price of 56 is shown as 0.56.
        commonAdapterHigh = new CommonRecycleAdapter<TimeListResponse.DataBean>(mContext, R.layout.item_eco_time, highTimeList) {
            @Override
            public void convert(ViewHolderRecycle holder, TimeListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_time, dataBean.getStartTime() + " - " + dataBean.getEndTime());
                holder.setText(R.id.tv_price, "电价：" + BigDecimal.valueOf(dataBean.getPrice() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " 元/千瓦时");
            }
        };
        // A transparent divider of size 20 only puts space between rows.
        rv_time_high.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 20));
        rv_time_high.setAdapter(commonAdapterHigh);

        // Same row layout and price conversion as the high table, bound to lowTimeList.
        commonAdapterLow = new CommonRecycleAdapter<TimeListResponse.DataBean>(mContext, R.layout.item_eco_time, lowTimeList) {
            @Override
            public void convert(ViewHolderRecycle holder, TimeListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_time, dataBean.getStartTime() + " - " + dataBean.getEndTime());
                holder.setText(R.id.tv_price, "电价：" + BigDecimal.valueOf(dataBean.getPrice() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " 元/千瓦时");
            }
        };
        rv_time_low.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 20));
        rv_time_low.setAdapter(commonAdapterLow);

        // Every view listed here is handled in onClick; setViewEnable disables these same views
        // while a review is pending.
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_peak_start_reduce.setOnClickListener(this);
        tv_peak_start_add.setOnClickListener(this);
        tv_peak_stop_reduce.setOnClickListener(this);
        tv_peak_stop_add.setOnClickListener(this);
        tv_valley_start_reduce.setOnClickListener(this);
        tv_valley_start_add.setOnClickListener(this);
        tv_valley_stop_reduce.setOnClickListener(this);
        tv_valley_stop_add.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        tv_set_valley.setOnClickListener(this);
        // Normalises the peak start text, then parses it into peakStartTemp. Each corrective
        // setText fires this watcher again on the corrected text, so each correction returns at
        // once instead of going on with the old text.
        et_peak_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone minus sign, or one followed by a point, is let through so a negative
                // temperature can be typed. It is not parsed.
                if (s.toString().equals("-") || s.toString().equals("-.")) {
                    return;
                }
                /*判断小数点后只能输入一位*/
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 1) {
                    // Example: "12.34" has its point at index 2 and two digits after it, so it is
                    // cut to "12.3" and the cursor is put at the end.
                    CharSequence temp = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                    et_peak_start.setText(temp);
                    et_peak_start.setSelection(temp.length());
                    return;
                }
                /*如果第一个输入的是"."则自动变成"0."*/
                if (s.toString().trim().equals(".")) {
                    // A lone point becomes "0." with the cursor after it, so the next digit lands
                    // after the point.
                    et_peak_start.setText("0.");
                    et_peak_start.setSelection(2);
                    return;
                }

                /*如果第一个数字是0，第二个不是点，就不允许输入*/
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // "05" is cut back to "0"; "0.5" passes because its second character is the
                    // point.
                    if (s.toString().charAt(1) != '.') {
                        et_peak_start.setText(s.subSequence(0, 1));
                        et_peak_start.setSelection(1);
                        return;
                    }
                }
                // An empty field leaves peakStartTemp at its previous value.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                double startPriceTemp = Double.parseDouble(s.toString());
                // A value above maxTemp stores maxTemp but leaves the typed text as it is; the
                // save handler clamps the text value the same way.
                if (startPriceTemp > maxTemp) {
                    peakStartTemp = maxTemp;
                    return;
                }
                peakStartTemp = startPriceTemp;
                // Only warns: the value is still stored, and the save handler repeats the
                // one-degree check before anything is sent.
                if (peakStartTemp < peakStopTemp + 1) {
                    Toast.makeText(mContext, "开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        // Same input rules as the peak start watcher, but it clamps upward to minTemp and compares
        // against peakStartTemp.
        et_peak_stop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("-") || s.toString().equals("-.")) {
                    return;
                }
                /*判断小数点后只能输入一位*/
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 1) {
                    CharSequence temp = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                    et_peak_stop.setText(temp);
                    et_peak_stop.setSelection(temp.length());
                    return;
                }
                /*如果第一个输入的是"."则自动变成"0."*/
                if (s.toString().trim().equals(".")) {
                    et_peak_stop.setText("0.");
                    et_peak_stop.setSelection(2);
                    return;
                }

                /*如果第一个数字是0，第二个不是点，就不允许输入*/
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (s.toString().charAt(1) != '.') {
                        et_peak_stop.setText(s.subSequence(0, 1));
                        et_peak_stop.setSelection(1);
                        return;
                    }
                }
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                double stopPriceTemp = Double.parseDouble(s.toString());
                // Unlike the start watchers, the clamped value is stored and the gap check below
                // still runs. Example with minTemp −50: "−60" is stored as −50.
                if (stopPriceTemp < minTemp) {
                    stopPriceTemp = minTemp;
                }
                peakStopTemp = stopPriceTemp;
                // peakStartTemp here is whatever the start watcher, a loaded value or a save last
                // put there.
                if (peakStopTemp > peakStartTemp - 1) {
                    Toast.makeText(mContext, "停机温度必须比开机温度至少小1度！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        // Mirrors the peak start watcher for the valley start input and valleyStartTemp.
        et_valley_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("-") || s.toString().equals("-.")) {
                    return;
                }
                /*判断小数点后只能输入一位*/
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 1) {
                    CharSequence temp = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                    et_valley_start.setText(temp);
                    et_valley_start.setSelection(temp.length());
                    return;
                }
                /*如果第一个输入的是"."则自动变成"0."*/
                if (s.toString().trim().equals(".")) {
                    et_valley_start.setText("0.");
                    et_valley_start.setSelection(2);
                    return;
                }

                /*如果第一个数字是0，第二个不是点，就不允许输入*/
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (s.toString().charAt(1) != '.') {
                        et_valley_start.setText(s.subSequence(0, 1));
                        et_valley_start.setSelection(1);
                        return;
                    }
                }
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                double startPriceTemp = Double.parseDouble(s.toString());
                if (startPriceTemp > maxTemp) {
                    valleyStartTemp = maxTemp;
                    return;
                }
                valleyStartTemp = startPriceTemp;
                // Compared against valleyStopTemp, so the valley pair is checked independently of
                // the peak pair.
                if (valleyStartTemp < valleyStopTemp + 1) {
                    Toast.makeText(mContext, "开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        // Mirrors the peak stop watcher for the valley stop input and valleyStopTemp.
        et_valley_stop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("-") || s.toString().equals("-.")) {
                    return;
                }
                /*判断小数点后只能输入一位*/
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 1) {
                    CharSequence temp = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                    et_valley_stop.setText(temp);
                    et_valley_stop.setSelection(temp.length());
                    return;
                }
                /*如果第一个输入的是"."则自动变成"0."*/
                if (s.toString().trim().equals(".")) {
                    et_valley_stop.setText("0.");
                    et_valley_stop.setSelection(2);
                    return;
                }

                /*如果第一个数字是0，第二个不是点，就不允许输入*/
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (s.toString().charAt(1) != '.') {
                        et_valley_stop.setText(s.subSequence(0, 1));
                        et_valley_stop.setSelection(1);
                        return;
                    }
                }
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                double stopPriceTemp = Double.parseDouble(s.toString());
                if (stopPriceTemp < minTemp) {
                    stopPriceTemp = minTemp;
                }
                valleyStopTemp = stopPriceTemp;
                // Warns only; the save handler enforces the valley one-degree gap again.
                if (valleyStopTemp > valleyStartTemp - 1) {
                    Toast.makeText(mContext, "停机温度必须比开机温度至少小1度！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        // Relabels btn_save as the user types: a price below minPrice shows tv_price_tip and the
        // apply style, otherwise the save style. The onClick handler for tv_no repeats this logic,
        // since this watcher only runs when the text changes.
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the review message, which is why updateDataView writes the price
                // before it sets tv_status.
                if (tv_status.getVisibility() == View.VISIBLE) {
                    tv_status.setVisibility(View.GONE);
                }
                String aimPrice = s.toString();
                // Text that FormatCheckUtil rejects leaves the button and tip as they were.
                if (FormatCheckUtil.isNumber(aimPrice)) {
                    double inputPrice = Double.parseDouble(aimPrice);
                    // minPrice is converted to yuan at two places before comparing. Example:
                    // minPrice 50 gives 0.50, so 0.45 selects apply and 0.50 selects save.
                    if (inputPrice < (BigDecimal.valueOf(minPrice / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())) {
                        tv_price_tip.setVisibility(View.VISIBLE);
                        btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little_trans);
                        btn_save.setTextColor(getResources().getColor(R.color.colorPrimary));
                        btn_save.setText("申请");
                    } else {
                        tv_price_tip.setVisibility(View.GONE);
                        btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little);
                        btn_save.setTextColor(getResources().getColor(R.color.white));
                        btn_save.setText("保存");
                    }
                }
            }
        });
    }

    /**
     * Requests the area list with no parameters and treats the reply as the province list. It
     * labels the saved province, or takes the first province when there is no code, then loads
     * that province's cities with the current cityNo.
     */
    private void getAllProvinceList() {
        // paramsMap is shared by every request in this class, so each one clears it before putting
        // its own keys.
        paramsMap.clear();
        APIAction.getAreaList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The body is parsed twice: first as BaseResponse to read the code, then as the
                // typed response only when the code is 0.
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseWrapper.getCode() == 0) {
                    AreaListResponse response1 = JsonUtils.fromJson(result, AreaListResponse.class);
                    provinceList.clear();
                    provinceStringList.clear();
                    provinceList.addAll(response1.getData());
                    if (!TextUtils.isEmpty(provinceNo)) {
                        // The loop runs to the end even after a match, so the whole name list is
                        // built for the picker.
                        for (AreaListResponse.DataBean provinceData : provinceList) {
                            provinceStringList.add(provinceData.getProvinceName());
                            if (provinceData.getProvinceNo().equals(provinceNo)) {
                                tv_province.setText(provinceData.getProvinceName());
                            }
                        }
                    } else {
                        for (AreaListResponse.DataBean provinceData : provinceList) {
                            provinceStringList.add(provinceData.getProvinceName());
                        }
                        // With no saved code the first province is taken, which needs the reply to
                        // hold at least one entry.
                        tv_province.setText(provinceStringList.get(0));
                        provinceNo = provinceList.get(0).getProvinceNo();
                    }
                    // The city request waits for this reply because it needs provinceNo, which may
                    // only just have been set above.
                    getAreaList(cityNo);
                } else {
                    Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A 401 sends the user to log in again; other error codes and connection failures
                // are dropped without a message.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }
        });
    }

    /**
     * Loads the cities of provinceNo. With selectCityNo given, only the label and cityNo of the
     * matching city change; with null or empty, the first city is chosen and, unless a peak-valley
     * review entry exists, minPrice is reloaded for it.
     */
    private void getAreaList(String selectCityNo) {
        paramsMap.clear();
        // The province code is the only parameter that turns the area request into a city request.
        paramsMap.put("provinceNo", provinceNo);
        APIAction.getAreaList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseWrapper.getCode() == 0) {
                    AreaListResponse response1 = JsonUtils.fromJson(result, AreaListResponse.class);
                    cityList.clear();
                    cityStringList.clear();
                    cityList.addAll(response1.getData());
                    if (!TextUtils.isEmpty(selectCityNo)) {
                        for (AreaListResponse.DataBean cityData : cityList) {
                            cityStringList.add(cityData.getCityName());
                            if (cityData.getCityNo().equals(selectCityNo)) {
                                // If no city matches, cityNo and the label keep their previous
                                // values.
                                cityNo = cityData.getCityNo();
                                tv_city.setText(cityData.getCityName());
                            }
                        }
                    } else {
                        for (AreaListResponse.DataBean provinceData : cityList) {
                            cityStringList.add(provinceData.getCityName());
                        }
                        // Taking the first city needs the reply to hold at least one entry.
                        cityNo = cityList.get(0).getCityNo();
                        tv_city.setText(cityStringList.get(0));
                    }
                    // Only a fresh city choice fetches a new minPrice here; a passed-in code keeps
                    // the minPrice already loaded.
                    if (TextUtils.isEmpty(selectCityNo) && (ecoExamineDTO == null || ecoExamineDTO.getPriceType() == 0)) {
                        selectElectricityByCity();
                    }
                } else {
                    Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }
        });
    }

    /**
     * Reloads the device's energy data after the peak-valley screen returns or a cancel succeeds,
     * and repeats onCreate's choice of ecoExamineDTO, provinceNo and cityNo. It labels the
     * province from the cached provinceList rather than requesting it again, then reloads cities,
     * redraws the state, reloads the temperatures and, when there is no peak-valley review entry,
     * the device's time slots.
     */
    private void getDeviceEnergyInfo() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getDeviceEnergyInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseWrapper.getCode() == 0) {
                    EcoInfoResponse response1 = JsonUtils.fromJson(result, EcoInfoResponse.class);
                    // Replaces ecoData, so later saves use the fresh record id and default price.
                    ecoData = response1.getData();
                    examineList = ecoData.getExamineList();
                    if (examineList != null && examineList.size() > 0) {
                        ecoExamineDTO = examineList.get(0);
                        provinceNo = ecoExamineDTO.getProvinceNo();
                        cityNo = ecoExamineDTO.getCityNo();
                    } else {
                        ecoExamineDTO = null;
                        provinceNo = ecoData.getProvinceNo();
                        cityNo = ecoData.getCityNo();
                    }
                    if (!TextUtils.isEmpty(provinceNo)) {
                        for (AreaListResponse.DataBean provinceData : provinceList) {
                            if (provinceData.getProvinceNo().equals(provinceNo)) {
                                tv_province.setText(provinceData.getProvinceName());
                            }
                        }
                    } else {
                        // This fallback needs provinceList and provinceStringList already filled
                        // by getAllProvinceList.
                        tv_province.setText(provinceStringList.get(0));
                        provinceNo = provinceList.get(0).getProvinceNo();
                    }
                    // Passing cityNo keeps the current minPrice; getAreaList requests a new one
                    // only for an empty code.
                    getAreaList(cityNo);
                    updateDataView();
                    queryOnOffParam();
                    if (ecoExamineDTO == null || ecoExamineDTO.getPriceType() == 0) {
                        selectElectricityByDevice();
                    }
                } else {
                    Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }
        });
    }

    /**
     * Sets minPrice from the city's type-3 price. When ecoData has a nonzero defaultPrice the
     * smaller of the two is used: city 60 with default 50 gives 50, city 40 with default 50 gives
     * 40. If several type-3 entries come back, the last one wins.
     */
    private void selectElectricityByCity() {
        paramsMap.clear();
        paramsMap.put("cityNo", cityNo);
        APIAction.selectElectricityByCity(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseWrapper.getCode() == 0) {
                    TimeListResponse response1 = JsonUtils.fromJson(result, TimeListResponse.class);
                    List<TimeListResponse.DataBean> electricityPriceByCityList = response1.getData();
                    // A null or empty reply leaves minPrice unchanged.
                    if (electricityPriceByCityList != null && electricityPriceByCityList.size() > 0) {
                        for (TimeListResponse.DataBean electricityPrice : electricityPriceByCityList) {
                            if (electricityPrice.getPriceType() == 1 || electricityPrice.getPriceType() == 2) {
                            } else if (electricityPrice.getPriceType() == 3) {
                                if (ecoData.getDefaultPrice() != 0 && electricityPrice.getPrice() >= ecoData.getDefaultPrice()) {
                                    minPrice = ecoData.getDefaultPrice();
                                } else {
                                    minPrice = electricityPrice.getPrice();
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }
        });
    }

    /**
     * Computes minPrice the same way as selectElectricityByCity; onCreate uses this one for the
     * starting city.
     */
    private void selectElectricityByCity2() {
        paramsMap.clear();
        paramsMap.put("cityNo", cityNo);
        APIAction.selectElectricityByCity(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseWrapper.getCode() == 0) {
                    TimeListResponse response1 = JsonUtils.fromJson(result, TimeListResponse.class);
                    List<TimeListResponse.DataBean> electricityPriceByCityList = response1.getData();
                    if (electricityPriceByCityList != null && electricityPriceByCityList.size() > 0) {
                        for (TimeListResponse.DataBean electricityPrice : electricityPriceByCityList) {
                            // With defaultPrice 0 the city price is used as it is.
                            if (electricityPrice.getPriceType() == 3) {
                                if (ecoData.getDefaultPrice() != 0 && electricityPrice.getPrice() >= ecoData.getDefaultPrice()) {
                                    minPrice = ecoData.getDefaultPrice();
                                } else {
                                    minPrice = electricityPrice.getPrice();
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }
        });
    }

    /**
     * Fetches the device's time-of-day price slots for the current location and rebuilds the three
     * slot lists from them.
     */
    private void selectElectricityByDevice() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("cityNo", cityNo);
        paramsMap.put("provinceNo", provinceNo);
        APIAction.selectElectricityByDevice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseWrapper.getCode() == 0) {
                    TimeListResponse response1 = JsonUtils.fromJson(result, TimeListResponse.class);
                    // The lists are cleared before the null check, so an empty reply empties both
                    // tables.
                    allTimeList.clear();
                    highTimeList.clear();
                    lowTimeList.clear();
                    List<TimeListResponse.DataBean> electricityPriceByDeviceList = response1.getData();
                    if (electricityPriceByDeviceList != null && electricityPriceByDeviceList.size() > 0) {
                        allTimeList.addAll(electricityPriceByDeviceList);
                        for (TimeListResponse.DataBean electricityPrice : electricityPriceByDeviceList) {
                            if (electricityPrice.getPriceType() == 1 || electricityPrice.getPriceType() == 2) {
                                highTimeList.add(electricityPrice);
                            } else if (electricityPrice.getPriceType() == 3) {
                                lowTimeList.add(electricityPrice);
                            }
                        }
                    }
                    // Only the high list is sorted, by start time compared as strings; this puts
                    // "08:00" before "18:00" when times are zero-padded. The low list keeps server
                    // order.
                    Collections.sort(highTimeList, new Comparator<TimeListResponse.DataBean>() {
                        @Override
                        public int compare(TimeListResponse.DataBean o1, TimeListResponse.DataBean o2) {
                            return o1.getStartTime().compareTo(o2.getStartTime());
                        }
                    });
                    // Both adapters must be told, because both lists were cleared above.
                    commonAdapterHigh.notifyDataSetChanged();
                    commonAdapterLow.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }
        });
    }

    /**
     * Loads the device's start/stop parameters. The UPPER code supplies maxTemp and the default
     * start, the LOWER code minTemp and the default stop, and values saved in ecoData override the
     * defaults for the peak and valley inputs.
     */
    private void queryOnOffParam() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.queryOnOffParam(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // Each addLoad here is matched by a removeLoad in success, error and failure
                // alike.
                addLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseWrapper.getCode() == 0) {
                    DeviceOnOffParamResponse response1 = JsonUtils.fromJson(result, DeviceOnOffParamResponse.class);
                    List<DeviceOnOffParamResponse.DataBean> dataList = response1.getData();
                    if (dataList != null && dataList.size() > 0) {
                        for (DeviceOnOffParamResponse.DataBean data : dataList) {
                            if (data.getVocationalWorkCode().equals("CUSTOM_MAIN_SENSOR_UPPER")) {
                                maxTemp = Double.parseDouble(data.getParamMax());
                                defaultStartTemp = Double.parseDouble(data.getParamDefault());
                                // A null saved value means none was set, so the default is used.
                                if (ecoData.getValleyStartTemp() == null) {
                                    valleyStartTemp = defaultStartTemp;
                                } else {
                                    valleyStartTemp = ecoData.getValleyStartTemp();
                                }
                                if (ecoData.getPeakStartTemp() == null) {
                                    peakStartTemp = defaultStartTemp;
                                } else {
                                    peakStartTemp = ecoData.getPeakStartTemp();
                                }
                            }
                            if (data.getVocationalWorkCode().equals("CUSTOM_MAIN_SENSOR_LOWER")) {
                                minTemp = Double.parseDouble(data.getParamMin());
                                defaultStopTemp = Double.parseDouble(data.getParamDefault());
                                if (ecoData.getValleyStopTemp() == null) {
                                    valleyStopTemp = defaultStopTemp;
                                } else {
                                    valleyStopTemp = ecoData.getValleyStopTemp();
                                }
                                if (ecoData.getPeakStopTemp() == null) {
                                    peakStopTemp = defaultStopTemp;
                                } else {
                                    peakStopTemp = ecoData.getPeakStopTemp();
                                }
                            }
                        }
                    }
                    // Every field is set before this runs, so the watchers it fires compare
                    // against final values rather than zeros. It also runs when no code matched,
                    // writing whatever the fields already hold.
                    updateSeekRangeView();
                } else {
                    Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Withdraws the device's pending price review. The server message is shown whatever the
     * outcome; on success the data is reloaded so the screen leaves the under-review state.
     */
    private void cancelEnergyPrice() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.cancelEnergyPrice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseWrapper.getCode() == 0) {
                    // Reloading redraws the screen from the new examine list rather than closing
                    // it.
                    getDeviceEnergyInfo();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Sends the peak-valley settings. The btn_save handler clears paramsObjectMap and puts the
     * status and four temperatures first; this method only adds the location, device and record
     * id, so it must be called after that.
     */
    private void updateDeviceEnergy() {
        paramsObjectMap.put("provinceNo", provinceNo);
        paramsObjectMap.put("cityNo", cityNo);
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("id", ecoData.getId());
        APIAction.updateDeviceEnergy(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseWrapper.getCode() == 0) {
                    // Returns RESULT_OK to the caller before closing.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Submits a flat price below minPrice for review: one EcoExamineDTO of price type 0, in
     * hundredths, from 00:00 to 00:00, sent as a JSON array string.
     */
    private void applyEnergyPrice(int price) {
        List<EcoExamineDTO> electricityPriceList = new ArrayList<>();
        EcoExamineDTO electricityPrice = new EcoExamineDTO();
        electricityPrice.setPrice(price);
        electricityPrice.setPriceType(0);
        electricityPrice.setDeviceId(deviceId);
        electricityPrice.setCityNo(cityNo);
        electricityPrice.setProvinceNo(provinceNo);
        electricityPrice.setStartTime("00:00");
        electricityPrice.setEndTime("00:00");
        electricityPriceList.add(electricityPrice);
        // The list form matches the body used by updateDeviceElectricityPrice for the direct path.
        String electrcityPriceListString = GsonUtils.toJson(electricityPriceList);
        APIAction.applyEnergyPrice(mContext, mOkHttpHelper, electrcityPriceListString, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseWrapper.getCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Draws the screen from ecoExamineDTO and ecoData. With a review entry, its price type picks
     * the panel and its status picks the message, the button label and whether controls are
     * locked. Without one, peakValleyStatus picks the panel, the button reads save and controls
     * stay enabled.
     */
    private void updateDataView() {
        if (ecoExamineDTO != null) {
            // A peak-valley review entry: the tables are rebuilt from examineList, converting each
            // entry, so they show what was submitted rather than the device's current slots.
            if (ecoExamineDTO.getPriceType() != 0) {
                tv_no.setAlpha(0.5f);
                tv_no.setBackgroundResource(R.drawable.transparent);

                tv_yes.setAlpha(1.0f);
                tv_yes.setBackgroundResource(R.drawable.shape_round_white);
                ll_valley.setVisibility(View.VISIBLE);
                ll_peak_valley_un.setVisibility(View.GONE);
                allTimeList.clear();
                highTimeList.clear();
                lowTimeList.clear();
                for (EcoExamineDTO electricityPrice : examineList) {
                    if (electricityPrice.getPriceType() == 1 || electricityPrice.getPriceType() == 2) {
                        highTimeList.add(new TimeListResponse.DataBean(electricityPrice));
                    } else if (electricityPrice.getPriceType() == 3) {
                        lowTimeList.add(new TimeListResponse.DataBean(electricityPrice));
                    }
                    // Every entry goes into allTimeList, whatever its type, so it can be passed on
                    // unfiltered.
                    allTimeList.add(new TimeListResponse.DataBean(electricityPrice));
                }
                Collections.sort(highTimeList, new Comparator<TimeListResponse.DataBean>() {
                    @Override
                    public int compare(TimeListResponse.DataBean o1, TimeListResponse.DataBean o2) {
                        return o1.getStartTime().compareTo(o2.getStartTime());
                    }
                });
                commonAdapterHigh.notifyDataSetChanged();
                commonAdapterLow.notifyDataSetChanged();
                // 0 means no default price and is shown as an empty field.
                if (ecoData.getDefaultPrice() != 0) {
                    et_price.setText(BigDecimal.valueOf(ecoData.getDefaultPrice() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    et_price.setText("");
                }
            } else {
                tv_yes.setAlpha(0.5f);
                tv_yes.setBackgroundResource(R.drawable.transparent);
                tv_no.setAlpha(1.0f);
                tv_no.setBackgroundResource(R.drawable.shape_round_white);

                ll_peak_valley_un.setVisibility(View.VISIBLE);
                ll_valley.setVisibility(View.GONE);
                // A flat-price entry shows its own submitted price: 45 is shown as "0.45".
                et_price.setText(BigDecimal.valueOf(ecoExamineDTO.getPrice() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            // This block comes after et_price is set because that setText fires the price watcher,
            // which hides tv_status and relabels btn_save; this block then restores them. Status 1
            // asks for correction and re-enables editing; any other status is shown as under
            // review, with a cancel label, and locks the controls.
            if (ecoExamineDTO.getExamineStatus() == 1) {
                tv_status.setText("您的电价输入有误，请核实修改！");
                tv_status.setTextColor(getResources().getColor(R.color.red));
                tv_status.setVisibility(View.VISIBLE);
                btn_save.setText("申请");
                setViewEnable(true);
            } else {
                tv_status.setText("申请审核中，请耐心等待！");
                tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_status.setVisibility(View.VISIBLE);
                btn_save.setText("取消申请");
                setViewEnable(false);
            }
        } else {
            tv_status.setVisibility(View.GONE);
            btn_save.setText("保存");
            setViewEnable(true);
            // A null status leaves the toggle and panels as they already are.
            if (ecoData.getPeakValleyStatus() != null) {
                if (ecoData.getPeakValleyStatus() == 1) {
                    tv_no.setAlpha(0.5f);
                    tv_no.setBackgroundResource(R.drawable.transparent);

                    tv_yes.setAlpha(1.0f);
                    tv_yes.setBackgroundResource(R.drawable.shape_round_white);
                    ll_valley.setVisibility(View.VISIBLE);
                    ll_peak_valley_un.setVisibility(View.GONE);
                } else {
                    tv_yes.setAlpha(0.5f);
                    tv_yes.setBackgroundResource(R.drawable.transparent);
                    tv_no.setAlpha(1.0f);
                    tv_no.setBackgroundResource(R.drawable.shape_round_white);

                    ll_peak_valley_un.setVisibility(View.VISIBLE);
                    ll_valley.setVisibility(View.GONE);
                }
            }
            // Written last in this branch, so the price watcher may still switch the label to
            // apply if the default is below a minPrice already loaded.
            if (ecoData.getDefaultPrice() != 0) {
                et_price.setText(BigDecimal.valueOf(ecoData.getDefaultPrice() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            } else {
                et_price.setText("");
            }
        }
    }

    /**
     * Locks or unlocks the editable controls and greys their backgrounds. btn_save is not changed,
     * so in the locked state it still works and, while examineStatus is 0, cancels the review.
     */
    private void setViewEnable(boolean enable) {
        et_price.setEnabled(enable);
        tv_province.setEnabled(enable);
        tv_city.setEnabled(enable);
        tv_yes.setEnabled(enable);
        tv_no.setEnabled(enable);
        tv_set_valley.setEnabled(enable);
        tv_peak_start_reduce.setEnabled(enable);
        tv_peak_start_add.setEnabled(enable);
        tv_peak_stop_reduce.setEnabled(enable);
        tv_peak_stop_add.setEnabled(enable);
        tv_valley_start_reduce.setEnabled(enable);
        tv_valley_start_add.setEnabled(enable);
        tv_valley_stop_reduce.setEnabled(enable);
        tv_valley_stop_add.setEnabled(enable);
        // tv_set_valley is hidden but keeps its space when locked, so the layout does not shift.
        if (enable) {
            tv_set_valley.setVisibility(View.VISIBLE);
            tv_province.setBackgroundResource(R.drawable.edittext_bg);
            tv_city.setBackgroundResource(R.drawable.edittext_bg);
            ll_peak_start.setBackgroundResource(R.drawable.shape_white_radius_little);
            ll_peak_stop.setBackgroundResource(R.drawable.shape_white_radius_little);
            ll_valley_start.setBackgroundResource(R.drawable.shape_white_radius_little);
            ll_valley_stop.setBackgroundResource(R.drawable.shape_white_radius_little);
            tv_province.setAlpha(1.0f);
            tv_city.setAlpha(1.0f);
            ll_valley.setAlpha(1.0f);
        } else {
            tv_set_valley.setVisibility(View.INVISIBLE);
            tv_province.setBackgroundResource(R.drawable.edittext_bg_disable);
            tv_city.setBackgroundResource(R.drawable.edittext_bg_disable);
            ll_peak_start.setBackgroundResource(R.drawable.edittext_bg_disable);
            ll_peak_stop.setBackgroundResource(R.drawable.edittext_bg_disable);
            ll_valley_start.setBackgroundResource(R.drawable.edittext_bg_disable);
            ll_valley_stop.setBackgroundResource(R.drawable.edittext_bg_disable);
            tv_province.setAlpha(0.5f);
            tv_city.setAlpha(0.5f);
            ll_valley.setAlpha(0.5f);
        }
    }

    /**
     * Returns fallback when the text is not a number, such as "" or "-". The save handler passes
     * NaN as fallback to detect that case; the add/reduce buttons pass the stored value.
     */
    private double parseTemp(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Writes the four temperatures into their inputs, each of which fires its watcher, and shows
     * the two defaults. Text uses Double's string form, so 25 appears as "25.0".
     */
    private void updateSeekRangeView() {
        et_peak_start.setText(String.valueOf(peakStartTemp));
        et_peak_stop.setText(String.valueOf(peakStopTemp));
        et_valley_start.setText(String.valueOf(valleyStartTemp));
        et_valley_stop.setText(String.valueOf(valleyStopTemp));
        tv_valley_start_un.setText(String.valueOf(defaultStartTemp));
        tv_valley_stop_un.setText(String.valueOf(defaultStopTemp));
    }

    /**
     * Only a RESULT_OK from the peak-valley screen triggers a reload; other codes and results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PEAK_VALLEY_SETTING:
                    getDeviceEnergyInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Panel toggles change only what is shown; nothing is sent until btn_save is pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches to the peak-valley panel without saving. With a correction-needed entry the
            // button offers apply, and the review message is shown only if that entry was itself a
            // peak-valley one.
            case R.id.tv_yes:
                tv_no.setAlpha(0.5f);
                tv_no.setBackgroundResource(R.drawable.transparent);
                tv_yes.setAlpha(1.0f);
                tv_yes.setBackgroundResource(R.drawable.shape_round_white);
                ll_valley.setVisibility(View.VISIBLE);
                ll_peak_valley_un.setVisibility(View.GONE);

                if (ecoExamineDTO != null && ecoExamineDTO.getExamineStatus() == 1) {
                    btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little_trans);
                    btn_save.setTextColor(getResources().getColor(R.color.colorPrimary));
                    btn_save.setText("申请");
                    if (ecoExamineDTO.getPriceType() != 0) {
                        tv_status.setVisibility(View.VISIBLE);
                    } else {
                        tv_status.setVisibility(View.GONE);
                    }
                } else {
                    btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little);
                    btn_save.setTextColor(getResources().getColor(R.color.white));
                    btn_save.setText("保存");
                }
                break;
            // Switches to the flat-price panel and repeats the price watcher's minPrice comparison
            // on the current text; text that does not parse falls back to the save style.
            case R.id.tv_no:
                tv_yes.setAlpha(0.5f);
                tv_yes.setBackgroundResource(R.drawable.transparent);
                tv_no.setAlpha(1.0f);
                tv_no.setBackgroundResource(R.drawable.shape_round_white);
                ll_peak_valley_un.setVisibility(View.VISIBLE);
                ll_valley.setVisibility(View.GONE);

                String aimPrice = et_price.getText().toString();
                if (FormatCheckUtil.isNumber(aimPrice)) {
                    double inputPrice = Double.parseDouble(aimPrice);
                    if (inputPrice < (BigDecimal.valueOf(minPrice / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())) {
                        tv_price_tip.setVisibility(View.VISIBLE);
                        btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little_trans);
                        btn_save.setTextColor(getResources().getColor(R.color.colorPrimary));
                        btn_save.setText("申请");
                    } else {
                        tv_price_tip.setVisibility(View.GONE);
                        btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little);
                        btn_save.setTextColor(getResources().getColor(R.color.white));
                        btn_save.setText("保存");
                    }
                } else {
                    tv_price_tip.setVisibility(View.GONE);
                    btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little);
                    btn_save.setTextColor(getResources().getColor(R.color.white));
                    btn_save.setText("保存");
                }
                // The review message stays only for a correction-needed flat-price entry.
                if (ecoExamineDTO != null && ecoExamineDTO.getExamineStatus() == 1 && ecoExamineDTO.getPriceType() == 0) {
                    tv_status.setVisibility(View.VISIBLE);
                } else {
                    tv_status.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_province:
                // The picker index is used in provinceList because the name list was built in the
                // same order.
                PickerUtils.onSinglePicker(mActivity, tv_province, provinceStringList, new PickerUtils.MyPickClickListener2() {
                    @Override
                    public void onPickClick(int index, String option) {
                        // Picking the name already shown does nothing. A new province passes null,
                        // so the first city is taken and minPrice reloaded.
                        if (!option.equals(tv_province.getText().toString())) {
                            tv_province.setText(option);
                            provinceNo = provinceList.get(index).getProvinceNo();
                            getAreaList(null);
                        }
                    }
                });
                break;
            case R.id.tv_city:
                PickerUtils.onSinglePicker(mActivity, tv_city, cityStringList, new PickerUtils.MyPickClickListener2() {
                    @Override
                    public void onPickClick(int index, String option) {
                        // A new city updates cityNo and reloads minPrice; the button label is not
                        // recomputed until the price is edited or the flat option is tapped again.
                        if (!option.equals(tv_city.getText().toString())) {
                            cityNo = cityList.get(index).getCityNo();
                            tv_city.setText(option);
                            selectElectricityByCity();
                        }
                    }
                });
                break;
            case R.id.tv_set_valley:
                // Copies the current picker choice into ecoData so the next screen sees it, even
                // though nothing has been saved yet.
                ecoData.setCityNo(cityNo);
                ecoData.setProvinceNo(provinceNo);
                Map<String, Object> dataMap0 = new HashMap<>();
                dataMap0.put("ecoData", ecoData);
                dataMap0.put("allTimeList", allTimeList);
                // The request code lets onActivityResult reload the data when that screen returns
                // RESULT_OK.
                IntentUtil.startActivity(mContext, EcoPeakValleySetActivity.class, dataMap0, true, REQUEST_CODE_PEAK_VALLEY_SETTING);
                break;
            // Each add/reduce button steps by 0.5 from the field's text, or from the stored value
            // when the text does not parse, and writes the result back so the watcher stores it.
            // Example: text "25.0" with peakStopTemp 24.0 gives 24.5, which is below 25.0, so the
            // step is refused with a warning.
            case R.id.tv_peak_start_reduce:
                //峰电开机温度
                double startPriceTemp = parseTemp(et_peak_start.getText().toString(), peakStartTemp) - 0.5;
                if (startPriceTemp < peakStopTemp + 1) {
                    Toast.makeText(mContext, "开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    break;
                }
                et_peak_start.setText(String.valueOf(startPriceTemp));
                break;
            case R.id.tv_peak_start_add:
                // Steps past maxTemp are dropped without a message.
                startPriceTemp = parseTemp(et_peak_start.getText().toString(), peakStartTemp) + 0.5;
                if (startPriceTemp > maxTemp) {
                    break;
                }
                et_peak_start.setText(String.valueOf(startPriceTemp));
                break;
            case R.id.tv_peak_stop_reduce:
                //峰电停机温度
                double stopPriceTemp = parseTemp(et_peak_stop.getText().toString(), peakStopTemp) - 0.5;
                // Steps below minTemp are dropped without a message.
                if (stopPriceTemp < minTemp) {
                    break;
                }
                et_peak_stop.setText(String.valueOf(stopPriceTemp));
                break;
            // Raising the stop temperature is checked against the stored peakStartTemp, not
            // against the start field's text.
            case R.id.tv_peak_stop_add:
                stopPriceTemp = parseTemp(et_peak_stop.getText().toString(), peakStopTemp) + 0.5;
                if (stopPriceTemp > peakStartTemp - 1) {
                    Toast.makeText(mContext, "停机温度必须比开机温度至少小1度！", Toast.LENGTH_SHORT).show();
                    break;
                }
                et_peak_stop.setText(String.valueOf(stopPriceTemp));
                break;
            // Same stepping rules as the peak buttons, checked against the valley values.
            case R.id.tv_valley_start_reduce:
                //谷电开机温度
                startPriceTemp = parseTemp(et_valley_start.getText().toString(), valleyStartTemp) - 0.5;
                if (startPriceTemp < valleyStopTemp + 1) {
                    Toast.makeText(mContext, "开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                    break;
                }
                et_valley_start.setText(String.valueOf(startPriceTemp));
                break;
            case R.id.tv_valley_start_add:
                startPriceTemp = parseTemp(et_valley_start.getText().toString(), valleyStartTemp) + 0.5;
                if (startPriceTemp > maxTemp) {
                    break;
                }
                et_valley_start.setText(String.valueOf(startPriceTemp));
                break;
            case R.id.tv_valley_stop_reduce:
                //谷电停机温度
                stopPriceTemp = parseTemp(et_valley_stop.getText().toString(), valleyStopTemp) - 0.5;
                if (stopPriceTemp < minTemp) {
                    break;
                }
                et_valley_stop.setText(String.valueOf(stopPriceTemp));
                break;
            case R.id.tv_valley_stop_add:
                stopPriceTemp = parseTemp(et_valley_stop.getText().toString(), valleyStopTemp) + 0.5;
                if (stopPriceTemp > valleyStartTemp - 1) {
                    Toast.makeText(mContext, "停机温度必须比开机温度至少小1度！", Toast.LENGTH_SHORT).show();
                    break;
                }
                et_valley_stop.setText(String.valueOf(stopPriceTemp));
                break;
            // btn_save serves as cancel, apply or save depending on the review entry, the visible
            // panel and the entered price.
            case R.id.btn_save:
                // A review entry with status 0 makes the button cancel that review.
                if (ecoExamineDTO != null && ecoExamineDTO.getExamineStatus() == 0) {
                    cancelEnergyPrice();
                } else {
                    // Cleared here so the peak-valley branch can add its keys before
                    // updateDeviceEnergy adds the rest.
                    paramsObjectMap.clear();
                    // The visible panel, not a stored flag, decides which kind of setting is
                    // saved.
                    if (ll_valley.getVisibility() == View.VISIBLE) {
                        // After a correction-needed review, the peak-valley times are edited on
                        // EcoPeakValleySetActivity instead of being saved here.
                        if (ecoExamineDTO != null && ecoExamineDTO.getExamineStatus() == 1) {
                            ecoData.setCityNo(cityNo);
                            ecoData.setProvinceNo(provinceNo);
                            Map<String, Object> dataMap = new HashMap<>();
                            dataMap.put("ecoData", ecoData);
                            dataMap.put("allTimeList", allTimeList);
                            IntentUtil.startActivity(mContext, EcoPeakValleySetActivity.class, dataMap, true, REQUEST_CODE_PEAK_VALLEY_SETTING);
                        } else {
                            // These local strings share the fields' names, so the fields are
                            // written through this.
                            String peakStartTemp = et_peak_start.getText().toString();
                            if (Double.isNaN(parseTemp(peakStartTemp, Double.NaN))) {
                                Toast.makeText(mContext, "请输入峰电开机温度！", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // Each text is checked for a number and then clamped: start to at most
                            // maxTemp, stop to at least minTemp. Example with maxTemp 50: start
                            // "55" becomes 50, stop "48" passes, and 50 − 48 = 2 meets the
                            // one-degree gap.
                            this.peakStartTemp = Math.min(Double.parseDouble(peakStartTemp), maxTemp);
                            String peakStopTemp = et_peak_stop.getText().toString();
                            if (Double.isNaN(parseTemp(peakStopTemp, Double.NaN))) {
                                Toast.makeText(mContext, "请输入峰电停机温度！", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            this.peakStopTemp = Math.max(Double.parseDouble(peakStopTemp), minTemp);
                            // The first failed check stops the save with a message; the fields
                            // already written keep their clamped values.
                            if (this.peakStartTemp - this.peakStopTemp < 1) {
                                Toast.makeText(mContext, "峰电开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                                break;
                            }

                            String valleyStartTemp = et_valley_start.getText().toString();
                            if (Double.isNaN(parseTemp(valleyStartTemp, Double.NaN))) {
                                Toast.makeText(mContext, "请输入谷电开机温度！", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            this.valleyStartTemp = Math.min(Double.parseDouble(valleyStartTemp), maxTemp);
                            String valleyStopTemp = et_valley_stop.getText().toString();
                            if (Double.isNaN(parseTemp(valleyStopTemp, Double.NaN))) {
                                Toast.makeText(mContext, "请输入谷电停机温度！", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            this.valleyStopTemp = Math.max(Double.parseDouble(valleyStopTemp), minTemp);
                            if (this.valleyStartTemp - this.valleyStopTemp < 1) {
                                Toast.makeText(mContext, "谷电开机温度必须比停机温度至少大1度！", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            //峰谷电状态
                            paramsObjectMap.put("peakValleyStatus", 1);
                            //谷电开机温度
                            paramsObjectMap.put("valleyStartTemp", this.valleyStartTemp);
                            //谷电停机温度
                            paramsObjectMap.put("valleyStopTemp", this.valleyStopTemp);
                            //峰电开机温度
                            paramsObjectMap.put("peakStartTemp", this.peakStartTemp);
                            //峰电停机温度
                            paramsObjectMap.put("peakStopTemp", this.peakStopTemp);
                            // Sends with peakValleyStatus 1; the location and ids are added inside
                            // updateDeviceEnergy.
                            updateDeviceEnergy();
                        }
                    } else {
                        // The flat price is read as yuan from the text, not from any stored value.
                        String priceString = et_price.getText().toString();
                        if (FormatCheckUtil.isNumber(priceString)) {
                            double priceTemp = Double.parseDouble(priceString);
                            // Zero and negative prices are refused before any conversion.
                            if (priceTemp <= 0) {
                                Toast.makeText(mContext, "电价必须大于零！", Toast.LENGTH_SHORT).show();
                            } else {
                                // Converts yuan to hundredths, rounding half up: 0.56 becomes 56.
                                BigDecimal priceDecimal = BigDecimal.valueOf(priceTemp * 100.0).setScale(0, BigDecimal.ROUND_HALF_UP);
                                // Matches the price watcher's choice: below minPrice goes to
                                // review, otherwise the price is written directly. Example with
                                // minPrice 50: 0.45 gives 45 and is applied for review, 0.50 gives
                                // 50 and is saved.
                                if (priceDecimal.intValue() < minPrice) {
                                    applyEnergyPrice(priceDecimal.intValue());
                                } else {
                                    // The direct update sends the same one-entry, 00:00 to 00:00
                                    // list shape as applyEnergyPrice, built from
                                    // TimeListResponse.DataBean.
                                    List<TimeListResponse.DataBean> electricityPriceList = new ArrayList<>();
                                    TimeListResponse.DataBean electricityPrice = new TimeListResponse.DataBean();
                                    electricityPrice.setPrice(priceDecimal.intValue());
                                    electricityPrice.setPriceType(0);
                                    electricityPrice.setDeviceId(deviceId);
                                    electricityPrice.setCityNo(cityNo);
                                    electricityPrice.setProvinceNo(provinceNo);
                                    electricityPrice.setStartTime("00:00");
                                    electricityPrice.setEndTime("00:00");
                                    electricityPriceList.add(electricityPrice);
                                    String electrcityPriceListString = GsonUtils.toJson(electricityPriceList);
                                    updateDeviceElectricityPrice(electrcityPriceListString);
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "请输入正确的电价！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes a flat price at or above minPrice directly, with a loading indicator around the
     * request.
     */
    private void updateDeviceElectricityPrice(String electricityPriceListString) {
        APIAction.updateDeviceElectricityPrice(mContext, mOkHttpHelper, electricityPriceListString, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseWrapper = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseWrapper.getCode() == 0) {
                    // Closes the screen on success without calling setResult, unlike the other
                    // save paths, so onActivityResult in the caller gets the default result.
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }
        });
    }
}
