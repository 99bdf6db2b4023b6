/*
 * Lets the user edit a device's peak, flat and valley time slots and their prices, then submits
 * them to the server. onCreate reads the device info and the slot list from the intent, sorts the
 * slots, seeds minPrice and builds the half-hour picker choices. initView then binds the list and
 * the save button, and selectElectricityByCity fetches city valley prices that can lower minPrice.
 * Prices are kept in hundredths and shown with two decimals. On save, the slots are validated and
 * go either to applyEnergyPrice or to updateDeviceElectricityPrice, depending on whether the
 * lowest valley price falls below minPrice.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.EcoExamineDTO;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.newModel.TimeListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.GsonUtils;

public class EcoPeakValleySetActivity extends BaseActivity {


    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;

    @BindView(R.id.rv_peak_valley)
    public RecyclerView rv_peak_valley;

    @BindView(R.id.tv_status)
    public TextView tv_status;

    @BindView(R.id.btn_save)
    public Button btn_save;

    /**
     * Replaced in onCreate by the list from the intent. The adapter shows this same list, the
     * pickers and price watchers edit its beans in place, and the save button validates and
     * serializes it.
     */
    private List<TimeListResponse.DataBean> allTimeList = new ArrayList<>();
    /**
     * Holds 48 labels from "00:00" to "23:30", filled in onCreate, and is the choice list for both
     * the start and the end picker.
     */
    private ArrayList<String> valleyStrList = new ArrayList<>();
    private CommonRecycleAdapter<TimeListResponse.DataBean> commonAdapter;

    /**
     * Comes from the intent and supplies the device id, the province and city numbers, and the
     * examine list whose non-empty state marks the screen as starting in "申请" mode.
     */
    private EcoInfoResponse.DataBean ecoData;

    /**
     * Kept in hundredths like the slot prices. A value of 0 counts as unset in
     * selectElectricityByCity, and any valley price below it routes the save to the apply request
     * instead of a direct update.
     */
    private double minPrice; //设备原有的最低价


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_eco_peak_valley);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        ecoData = (EcoInfoResponse.DataBean) intent.getSerializableExtra("ecoData");
        allTimeList = (List<TimeListResponse.DataBean>) intent.getSerializableExtra("allTimeList");
        // Orders the slots by price type ascending, so type 1 (peak) comes before 2 (flat) and 3
        // (valley).
        Collections.sort(allTimeList, new Comparator<TimeListResponse.DataBean>() {
            @Override
            public int compare(TimeListResponse.DataBean bean1, TimeListResponse.DataBean bean2) {
                int typeDifference = bean1.getPriceType() - bean2.getPriceType();
                return typeDifference;
            }
        });
        // Compares start-time strings only between slots of the same price type and reports slots
        // of different types as equal.
        Collections.sort(allTimeList, new Comparator<TimeListResponse.DataBean>() {
            @Override
            public int compare(TimeListResponse.DataBean bean1, TimeListResponse.DataBean bean2) {
                if(bean1.getPriceType() == bean2.getPriceType()){
                    int timeDifference = bean1.getStartTime().compareTo(bean2.getStartTime());
                    return timeDifference;
                }
                return 0;
            }
        });
        // Stamps the device id on every slot. When no examine list is pending, each valley slot's
        // price is copied into minPrice, so with several valley slots the last one wins.
        for (TimeListResponse.DataBean bean : allTimeList) {
            bean.setDeviceId(ecoData.getDeviceId());
            if(bean.getPriceType() == 3){
                if(ecoData.getExamineList() == null || ecoData.getExamineList().size() == 0){
                    minPrice = bean.getPrice();
                }
            }
        }
        // Zero-pads hours below 10, so i = 9 yields "09:00" and "09:30", while i = 15 yields
        // "15:00" and "15:30".
        for (int i = 0; i < 24; i++) {
            if(i < 10){
                valleyStrList.add("0"+i+":00");
                valleyStrList.add("0"+i+":30");
            } else {
                valleyStrList.add(i+":00");
                valleyStrList.add(i+":30");
            }

        }
        // initView must run first because the city-price callback calls
        // commonAdapter.notifyDataSetChanged, and that adapter is created in initView.
        initView();
        selectElectricityByCity();
        // A non-empty examine list shows the status text and the outlined "申请" button style.
        // Otherwise the filled "保存" style is used, which is the same pair the valley price watcher
        // switches between.
        if(ecoData.getExamineList() != null && ecoData.getExamineList().size() > 0){
            tv_status.setVisibility(View.VISIBLE);
            btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little_trans);
            btn_save.setTextColor(getResources().getColor(R.color.colorPrimary));
            btn_save.setText("申请");
        } else {
            tv_status.setVisibility(View.GONE);
            btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little);
            btn_save.setTextColor(getResources().getColor(R.color.white));
            btn_save.setText("保存");
        }
    }

    private void initView() {
        nav_bar.setTitleString("调整峰谷时间段和电价");
        commonAdapter = new CommonRecycleAdapter<TimeListResponse.DataBean>(mContext, R.layout.item_eco_peak_valley, allTimeList) {
            @Override
            public void convert(ViewHolderRecycle viewHolderRecycle, TimeListResponse.DataBean data) {
                TextView tv_start = viewHolderRecycle.getView(R.id.tv_start);
                TextView tv_end = viewHolderRecycle.getView(R.id.tv_end);
                EditText priceEdit = viewHolderRecycle.getView(R.id.et_price);
                // A recycled row still carries the watcher of the bean it showed before. Removing
                // that watcher before the setText below stops the new text from being written into
                // the previous row's bean.
                Object oldWatcher = priceEdit.getTag(R.id.et_price);
                if(oldWatcher instanceof TextWatcher){
                    priceEdit.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                viewHolderRecycle.setText(R.id.tv_start, data.getStartTime());
                viewHolderRecycle.setText(R.id.tv_end, data.getEndTime());
                // Converts hundredths to units with two decimals, so a stored 56 is shown as
                // "0.56".
                viewHolderRecycle.setText(R.id.et_price, BigDecimal.valueOf(data.getPrice()/100.000).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

                final int priceType = data.getPriceType();

                if(priceType == 1){
                    viewHolderRecycle.setText(R.id.tv_time_type, "峰电时段：");
                    tv_start.setAlpha(1.0f);
                    tv_end.setAlpha(1.0f);
                } else if(priceType == 2){
                    viewHolderRecycle.setText(R.id.tv_time_type, "平电时段：");
                    tv_start.setAlpha(1.0f);
                    tv_end.setAlpha(1.0f);
                } else {
                    viewHolderRecycle.setText(R.id.tv_time_type, "谷电时段：");
                    tv_start.setAlpha(0.5f);
                    tv_end.setAlpha(0.5f);
                }
                // Only peak and flat rows get time pickers. Valley rows are dimmed, and their
                // listeners are cleared so that a recycled row does not keep a picker from an
                // earlier binding.
                if(priceType != 3){
                    tv_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PickerUtils.onSinglePicker(mActivity, tv_start, valleyStrList, new PickerUtils.MyPickClickListener() {
                                @Override
                                public void onPickClick(String pictureText) {
                                    tv_start.setText(pictureText);
                                    data.setStartTime(pictureText);
                                }
                            });
                        }
                    });
                    tv_end.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PickerUtils.onSinglePicker(mActivity, tv_end, valleyStrList, new PickerUtils.MyPickClickListener() {
                                @Override
                                public void onPickClick(String pictureText) {
                                    // Only the end picker rejects a value equal to the start time.
                                    // The start picker accepts any label.
                                    if(pictureText.equals(data.getStartTime())){
                                        Toast.makeText(mContext, "开始时间和结束时间不能相同！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        tv_end.setText(pictureText);
                                        data.setEndTime(pictureText);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    tv_start.setOnClickListener(null);
                    tv_end.setOnClickListener(null);
                }


                TextWatcher priceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // Non-numeric text leaves the bean's price unchanged. Numeric text is scaled
                    // to hundredths with half-up rounding, so "0.5" becomes 50.
                    @Override
                    public void afterTextChanged(Editable s) {
                        String priceStr = s.toString();
                        if(FormatCheckUtil.isNumber(priceStr)){
                            double priceDouble = Double.parseDouble(priceStr);
                            data.setPrice(BigDecimal.valueOf(priceDouble*100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                            // For valley rows, the entered value is compared with minPrice
                            // converted to units and rounded to two decimals. A lower value
                            // switches the button to "申请", otherwise it switches to "保存". The
                            // check runs only while typing.
                            if(priceType == 3){
                                if(priceDouble < BigDecimal.valueOf(minPrice/100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()){
                                    tv_status.setVisibility(View.VISIBLE);
                                    btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little_trans);
                                    btn_save.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    btn_save.setText("申请");
                                } else {
                                    tv_status.setVisibility(View.GONE);
                                    btn_save.setBackgroundResource(R.drawable.shape_primary_radius_little);
                                    btn_save.setTextColor(getResources().getColor(R.color.white));
                                    btn_save.setText("保存");
                                }
                            }
                        }
                    }
                };
                priceEdit.addTextChangedListener(priceWatcher);
                // The watcher is stored on the view under the et_price key so the next bind of
                // this row can find and remove it.
                priceEdit.setTag(R.id.et_price, priceWatcher);
            }
        };
        rv_peak_valley.addItemDecoration(new SimpleDividerItemDecoration(mContext, null, DividerItemDecoration.VERTICAL));
        rv_peak_valley.setAdapter(commonAdapter);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates every slot and then picks the request. Any failed check shows a toast
                // and returns without sending anything.
                List<EcoExamineDTO> examineList = new ArrayList<>();
                //检查所有阶段时间段是否重合，峰电>平电>谷电
                int minPeak = 99999;
                int minFlat = 99999;
                int minValley = 99999;
                int maxFlat = 0;
                int maxValley = 0;
                int allMinute = 0; //检查设置的时间段是否包含全部当天时间，即24*60=1440分钟
                // Pairs each slot with every other slot through DateUtils.checkDate, so each pair
                // is tested twice, and the first overlap found stops the save.
                for (TimeListResponse.DataBean data : allTimeList) {
                    for(TimeListResponse.DataBean preData : allTimeList){
                        if(data != preData){
                            if(DateUtils.checkDate(data.getStartTime(),preData.getStartTime(),data.getEndTime(),preData.getEndTime())){
                                Toast.makeText(mContext, "时间段不能重合，请重新选择！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    // Adds up each slot's length in minutes for the coverage check below.
                    allMinute = allMinute + DateUtils.getMinuteLength(data.getStartTime(), data.getEndTime());
                    // Copies the province, city and device onto each slot so that both serialized
                    // payloads carry them.
                    data.setProvinceNo(ecoData.getProvinceNo());
                    data.setCityNo(ecoData.getCityNo());
                    data.setDeviceId(ecoData.getDeviceId());
                    int priceType = data.getPriceType();
                    int price = data.getPrice();
                    // A price of zero or less, including one left by an empty or unparsed field,
                    // aborts the save.
                    if(price <= 0){
                        Toast.makeText(mContext, "电价必须大于零！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(priceType == 1){
                        if(price < minPeak){
                            minPeak = price;
                        }
                    } else if(priceType == 2){
                        if(price < minFlat){
                            minFlat = price;
                        }
                        if(price > maxFlat){
                            maxFlat = price;
                        }
                    } else if(priceType == 3){
                        if(price < minValley){
                            minValley = price;
                        }
                        if(price > maxValley){
                            maxValley = price;
                        }
                    }
                    examineList.add(new EcoExamineDTO(data));
                }
                // Requires every peak price to be above every flat price, and every flat price to
                // be above every valley price. For example, peak 100 with valley 100 gives minPeak
                // <= maxValley, so the save is rejected.
                if(minPeak <= maxFlat || minPeak <= maxValley || minFlat <= maxValley){
                    Toast.makeText(mContext, "电价设置要求：峰段电价>平段电价>谷段电价", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The threshold is 23.85 hours, which is about 1431 minutes, just below the full
                // 1440. A total of 1430 minutes is therefore rejected.
                if(allMinute < BigDecimal.valueOf(23.85).setScale(2, BigDecimal.ROUND_DOWN).doubleValue()*60){
                    Toast.makeText(mContext, "设置的时间范围错误，没有包含到全部时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no valley slot, minValley stays 99999 and the direct update is taken. The
                // apply path sends the EcoExamineDTO copies, while the update path sends the slot
                // beans themselves.
                if(minValley < minPrice){ //调价
                    String applyEnergyPriceJson = GsonUtils.toJson(examineList); //申请调价时传申请的数据
                    applyEnergyPrice(applyEnergyPriceJson);
                } else { //不调价
                    String energyPriceJson = GsonUtils.toJson(allTimeList); //不调价直接修改电价
                    updateDeviceElectricityPrice(energyPriceJson);
                }

            }
        });
    }

    /**
     * 查询最低电价接口
     */
    private void selectElectricityByCity(){
        // paramsMap is shared, so it is cleared first to drop keys left by earlier requests.
        paramsMap.clear();
        paramsMap.put("cityNo", ecoData.getCityNo());
        APIAction.selectElectricityByCity(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String rawData) {
                BaseResponse infoResponse = JsonUtils.fromJson(rawData, BaseResponse.class);
                // The body is parsed twice: first for the status code, and then, only on code 0,
                // as the slot list.
                if(infoResponse.getCode() != 0){
                    Toast.makeText(mContext, infoResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    TimeListResponse timeListResponse = JsonUtils.fromJson(rawData, TimeListResponse.class);
                    List<TimeListResponse.DataBean> timeList = timeListResponse.getData();
                    if(timeList != null && timeList.size() > 0){
                        for (TimeListResponse.DataBean data : timeList) {
                            if(data.getPriceType() == 3){
                                // Sets minPrice from any valley price if it is still 0, or lowers
                                // it to a cheaper one, then redraws the rows. The button state is
                                // not recomputed here.
                                if(minPrice == 0 || data.getPrice() < minPrice){
                                    minPrice = data.getPrice();
                                    commonAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only a 401 is handled, by calling relogin. Other errors and network failures are
                // ignored silently.
                if(response.code() == 401){
                    relogin();
                }
            }
        });
    }

    /**
     * 申请调整电价接口
     */
    private void applyEnergyPrice(String energyPriceJson){
        // The loading indicator is added before the request and removed on failure, error and
        // success alike.
        APIAction.applyEnergyPrice(mContext, mOkHttpHelper, energyPriceJson, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
               removeLoad();
            }

            @Override
            public void onSuccess(Response response, String rawData) {
                removeLoad();
                BaseResponse infoResponse = JsonUtils.fromJson(rawData, BaseResponse.class);
                Toast.makeText(mContext, infoResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // On code 0 the screen reports RESULT_OK to its caller and closes. Any other code
                // only shows the server's message and keeps the edits on screen.
                if(infoResponse.getCode() == 0){
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if(response.code() == 401){
                    relogin();
                }
            }
        });
    }

    /**
     * 更新某个设备的电价
     */
    private void updateDeviceElectricityPrice(String energyPriceJson){
        // Sends the full slot list as a direct price change and handles the loading indicator, the
        // result and 401 errors exactly as applyEnergyPrice does.
        APIAction.updateDeviceElectricityPrice(mContext, mOkHttpHelper, energyPriceJson, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String rawData) {
                removeLoad();
                BaseResponse infoResponse = JsonUtils.fromJson(rawData, BaseResponse.class);
                Toast.makeText(mContext, infoResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if(infoResponse.getCode() == 0){
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if(response.code() == 401){
                    relogin();
                }
            }
        });
    }


}
