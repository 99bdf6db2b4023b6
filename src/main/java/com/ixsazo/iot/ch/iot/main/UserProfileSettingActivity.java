/*
 * Settings screen that switches Baidu push delivery on or off and lets the user pick a time zone
 * and a temperature unit from lists the server supplies. onCreate sets the switch from the stored
 * receive-message flag, then fetches the account info. A successful answer passes the profile's
 * time zone code and temperature unit id to two dictionary queries, which fill the picker lists
 * and show the current choice. Picking an entry maps it back to its code or id and posts it as a
 * profile update. The shared paramsMap is cleared and refilled before each request.
 */
package com.ixsazo.iot.ch.iot.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DictListResponse;
import com.ixsazo.iot.ch.network.newModel.DictUnitListResponse;
import com.ixsazo.iot.ch.network.newModel.UserInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.receiver.BaiduPushUtils;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Clicks on the push switch and on both picker rows are all routed to onClick through this
 * listener.
 */
public class UserProfileSettingActivity extends BaseActivity implements View.OnClickListener {

    private Switch pushSwitch;
    private NavigationBar mNav;
    private TextView tv_temperature_unit;
    private TextView tv_timezone;
    //true代表开，false代表关
    private boolean isChanged = true;
    /**
     * Time zone dictionary entries; timeZoneList holds their labels in the same order, so one
     * index names the same entry in both lists.
     */
    private List<DictListResponse.DataBean> dataBeanList = new ArrayList<>();
    private List<String> timeZoneList = new ArrayList<>();
    /**
     * Temperature unit entries; temperUnitList holds their unit codes in the same order, kept
     * aligned by clearing and refilling both together.
     */
    private List<DictUnitListResponse.DataBean> temperUnitBeanList = new ArrayList<>();
    private List<String> temperUnitList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.setting));
        pushSwitch = findViewById(R.id.checkbox);
        findViewById(R.id.checkbox).setOnClickListener(this);
        findViewById(R.id.ll_temperature_unit).setOnClickListener(this);
        findViewById(R.id.ll_timezone).setOnClickListener(this);

        tv_temperature_unit = (TextView) findViewById(R.id.tv_temperature_unit);
        tv_timezone = (TextView) findViewById(R.id.tv_timezone);

        // Both "true" and an empty stored flag show push as on. Any other value, including null,
        // shows it off and sets isChanged to false.
        String recvMsg = MyApplication.getInstance().getRecvMsg();
        if ("true".equals(recvMsg) || "".equals(recvMsg)) {
            isChanged = true;
            pushSwitch.setChecked(true);
        } else {
            isChanged = false;
            pushSwitch.setChecked(false);
        }

        // 查询个人信息
        getUserInfo();
    }

    /**
     * timezoneId is the profile's time zone data code. If no entry matches it, index stays 0 and
     * the first label is shown. A null or empty id leaves the row blank. On failure the lists keep
     * their old contents, which are empty before the first successful load.
     */
    public void queryTimeZoneDict(final String timezoneId) {
        paramsMap.clear();
        paramsMap.put("dataType", "TIME_ZONE");
        APIAction.queryTimezoneList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                // The body is parsed twice: first as BaseResponse to read the status code, then as
                // the typed response once the code is 0.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                int code = baseResponse.getCode();
                if (code != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    final DictListResponse dictListResponse = JsonUtils.fromJson(result, DictListResponse.class);
                    // Both lists are cleared before refilling so repeated calls neither duplicate
                    // entries nor break the index alignment.
                    timeZoneList.clear();
                    dataBeanList.clear();
                    dataBeanList.addAll(dictListResponse.getData());
                    for (DictListResponse.DataBean b : dataBeanList) {
                        timeZoneList.add(b.getLabel());
                    }
                    int index = 0;
                    if (!TextUtils.isEmpty(timezoneId)) {
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            // Example: with codes [a, b, c] and timezoneId equal to c, the loop
                            // stops at i = 2 and the third label is shown.
                            if (dataBeanList.get(i).getDataCode().equals(timezoneId)) {
                                index = i;
                                break;
                            }
                        }
                        tv_timezone.setText(timeZoneList.get(index));
                    } else {
                        tv_timezone.setText("");
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int responseCode, Exception e) {
                // Only a 401 is acted on, by logging in again; other error codes are ignored.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * temperUnit is the profile's unit id, and 0 means no unit is set, which leaves the row blank.
     * If no id matches, the first unit code is shown.
     */
    public void queryTemperUnitDict(final int temperUnit) {
        paramsMap.clear();
        paramsMap.put("dataCode", "TEMPERATURE_UNIT");
        APIAction.queryUnitByDataCode(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                int code = baseResponse.getCode();
                if (code != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    final DictUnitListResponse dictUnitListResponse = JsonUtils.fromJson(result, DictUnitListResponse.class);
                    temperUnitList.clear();
                    temperUnitBeanList.clear();
                    temperUnitBeanList.addAll(dictUnitListResponse.getData());
                    for (DictUnitListResponse.DataBean b : temperUnitBeanList) {
                        // The picker shows unit codes rather than labels, and updateProfile maps a
                        // chosen code back to its id.
                        temperUnitList.add(b.getUnitCode());
                    }
                    int index = 0;
                    if (temperUnit != 0) {
                        for (int i = 0; i < temperUnitBeanList.size(); i++) {
                            // Example: with ids [1, 2] and temperUnit 2, index becomes 1 and the
                            // second unit code is displayed.
                            if (temperUnitBeanList.get(i).getId() == temperUnit) {
                                index = i;
                                break;
                            }
                        }
                        tv_temperature_unit.setText(temperUnitList.get(index));
                    } else {
                        tv_temperature_unit.setText("");
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int responseCode, Exception e) {
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox:
                // isChanged holds the state before this click. When it is true, the flag is stored
                // as "false" and push work stops. Otherwise the flag is stored as "true", and push
                // either resumes if already enabled or is started with the API key.
                if (isChanged) {
                    MyApplication.getInstance().setRecvMsg("false");
                    PushManager.stopWork(getApplicationContext());
                    pushSwitch.setChecked(false);
                } else {
                    MyApplication.getInstance().setRecvMsg("true");
                    if (PushManager.isPushEnabled(getApplicationContext())) {
                        PushManager.resumeWork(getApplicationContext());
                    } else {
                        BaiduPushUtils.initWithApiKey(mContext);
                    }
                    pushSwitch.setChecked(true);
                }
                // Flipped after the branch so the next click takes the opposite path. setChecked
                // above forces the switch to match the stored state.
                isChanged = !isChanged;
                break;
            case R.id.ll_temperature_unit:
                // The same picker helper serves both rows. The chosen string is passed on to
                // updateProfile, which converts it before sending.
                PickerUtils.onPickerTimezone(this, tv_temperature_unit, temperUnitList, new PickerUtils.MyPickClickListener() {
                    @Override
                    public void onPickClick(String data) {
                        updateProfile("temperatureUnit", data);
                    }
                });
                break;
            case R.id.ll_timezone:
                PickerUtils.onPickerTimezone(this, tv_timezone, timeZoneList, new PickerUtils.MyPickClickListener() {
                    @Override
                    public void onPickClick(String data) {
                        updateProfile("timeZone", data);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * key selects which dictionary translates paramValue, the displayed string. Neither loop
     * breaks, so with duplicate labels or codes the last match wins. With no match, value stays ""
     * and is sent as is. Example: a unit code whose entry has id 2 sends temperatureUnit=2.
     */
    private void updateProfile(final String key, final String paramValue) {
        paramsMap.clear();
        String value = "";
        if ("timeZone".equals(key)) {
            for (DictListResponse.DataBean b : dataBeanList) {
                if (b.getLabel().equals(paramValue)) {
                    value = b.getDataCode();
                }
            }
        } else {
            for (DictUnitListResponse.DataBean b : temperUnitBeanList) {
                if (b.getUnitCode().equals(paramValue)) {
                    value = String.valueOf(b.getId());
                }
            }
        }

        // Each update request carries just this one key.
        paramsMap.put(key, value);

        APIAction.updateProfile(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                int code = baseResponse.getCode();
                if (code != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The row text changes only after the server returns code 0. A non-zero code
                    // shows the server's message and leaves the old text in place.
                    if ("timeZone".equals(key)) {
                        tv_timezone.setText(paramValue);
                    } else {
                        tv_temperature_unit.setText(paramValue);
                    }
                    Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response httpResponse, int responseCode, Exception e) {
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * Entry point for loading the screen's values. removeLoad runs on failure, success and error
     * alike. The dictionary queries start only after a successful account answer, so a failed call
     * leaves both picker lists empty.
     */
    private void getUserInfo() {
        APIAction.getAccountInfo(mContext, mOkHttpHelper, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                int code = baseResponse.getCode();
                if (code != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    UserInfoResponse userInfoResponse = JsonUtils.fromJson(result, UserInfoResponse.class);
                    UserInfoResponse.DataBean.UserProfileBean userProfile = userInfoResponse.getData().getUserProfile();
                    // Both dictionary requests start back to back, and each fills its own list and
                    // row independently.
                    queryTimeZoneDict(userProfile.getTimeZone());
                    queryTemperUnitDict(userProfile.getTemperatureUnit());
                }
            }

            @Override
            public void onError(Response httpResponse, int responseCode, Exception e) {
                removeLoad();
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }
        });
    }

}
