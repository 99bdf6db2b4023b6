/*
 * Shows a device's service status and lets the user pick a service level to subscribe to, or buy
 * SMS and voice credit. onCreate reads deviceId and an optional ecoData extra and wires the two
 * click handlers. It then starts two independent requests: one fills the top panel from the device
 * service info, and the other loads the device's service items and, only when there are some,
 * chains to a request for the level list that builds one tab and page per level. deviceServiceInfo
 * and selectLevel are shared state read by the click handlers and by updateServiceView, and the
 * two responses may arrive in either order. onResume reacts to a stored payResult flag by either
 * returning that result to the caller or refreshing the service info.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.iot.device.adapter.ServiceTabFragmentPagerAdapter;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceServiceItemFragment;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceInfoResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceItemListResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceLevelListResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * The public view fields are filled by ButterKnife.bind in onCreate and are null before that call.
 */
public class ServiceNewActivity extends BaseActivity {

    @BindView(R.id.nav_bar)
    public NavigationBar mNav;
    @BindView(R.id.tv_level_name)
    public TextView tv_level_name;
    @BindView(R.id.iv_level)
    public ImageView iv_level;
    @BindView(R.id.tv_level_des)
    public TextView tv_level_des;
    @BindView(R.id.tv_service_expire)
    public TextView tv_service_expire;
    @BindView(R.id.tv_voice_count)
    public TextView tv_voice_count;
    @BindView(R.id.tv_sms_count)
    public TextView tv_sms_count;
    @BindView(R.id.tv_buy_sms_voice)
    public TextView tv_buy_sms_voice;
    @BindView(R.id.btn_subscribe)
    public Button btn_subscribe;
    @BindView(R.id.tv_gateway)
    public TextView tv_gateway;
    @BindView(R.id.ll_service_item_detail)
    public LinearLayout ll_service_item_detail;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    /**
     * Optional object from the launching intent; whether it is null decides what onResume does,
     * and it is forwarded to RechargeServiceActivity when present.
     */
    private EcoInfoResponse.DataBean ecoData;

    /**
     * Falls back to 0 when the intent has no deviceId extra; it is sent with every request this
     * screen makes.
     */
    private long deviceId;
    /**
     * Null until queryDeviceServiceInfo succeeds; the subscribe handler and updateServiceView
     * check for null, while the SMS/voice handler passes it on as it is.
     */
    private DeviceServiceInfoResponse.DataBean deviceServiceInfo;
    /**
     * Both lists are cleared and refilled in place on each successful response rather than
     * reassigned.
     */
    private List<DeviceServiceItemListResponse.DataBean> serviceItemList = new ArrayList<>();
    private List<DeviceServiceLevelListResponse.DataBean> serviceLevelList = new ArrayList<>();
    /**
     * Level of the page currently shown; null until the level list has loaded, then set to index 0
     * when tabs are built and replaced on each page change.
     */
    private DeviceServiceLevelListResponse.DataBean selectLevel;

    /**
     * Sets the title and the two click handlers; the handlers read shared fields at click time,
     * not at wiring time.
     */
    private void initView() {
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.btn_recharge));

        // Opens the SMS/voice recharge screen with the current service info under the key
        // deviceServiceInfo.
        tv_buy_sms_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("deviceServiceInfo", deviceServiceInfo);
                IntentUtil.startActivity(ServiceNewActivity.this.mContext, RechargeSMSVoiceActivity.class, map);
            }
        });
        // Sends the selected level's ids and name plus deviceId; jcIccidStatus and ecoData are
        // added only when present, so the next screen must cope with their absence.
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("levelId", selectLevel.getLevelId());
                map.put("packageId", selectLevel.getPackageId());
                map.put("levelName", selectLevel.getLevelName());
                map.put("deviceId", deviceId);
                if (deviceServiceInfo != null) {
                    map.put("jcIccidStatus", deviceServiceInfo.isJcIccidStatus());
                }
                if (ecoData != null) {
                    map.put("ecoData", ecoData);
                }
                IntentUtil.startActivity(mContext, RechargeServiceActivity.class, map);
            }
        });
    }

    /**
     * Loads the device's service info into deviceServiceInfo and redraws the top panel; unlike the
     * item/level chain it shows no load indicator and ignores transport failures, and only an HTTP
     * 401 leads to relogin.
     */
    private void queryDeviceServiceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        APIAction.selectDeviceServiceInfo(mContext, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                // The body is parsed twice: first as a BaseResponse to read code and message,
                // then, only when code is 0, as the typed response.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DeviceServiceInfoResponse infoResponse = JsonUtils.fromJson(result, DeviceServiceInfoResponse.class);
                    deviceServiceInfo = infoResponse.getData();
                    updateTopView();
                }
            }

            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {

            }
        });
    }

    /**
     * First step of a two-request chain that ends in the tab pages. The addLoad here is matched by
     * one removeLoad on every path: in this callback for errors, failures, non-zero codes and
     * empty lists, otherwise in selectDeviceDepositInfo's callbacks.
     */
    private void selectAllServiceItemByDevice() {
        // paramsMap is shared with the base activity, so it is cleared first to drop keys left by
        // earlier requests; deviceId goes in as a String here.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectAllServiceItemByDevice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    removeLoad();
                } else {
                    DeviceServiceItemListResponse itemListResponse = JsonUtils.fromJson(result, DeviceServiceItemListResponse.class);
                    // A null or empty item list hides the detail section, the subscribe button and
                    // the gateway text and ends the chain, so no tabs are built.
                    if (itemListResponse.getData() != null && itemListResponse.getData().size() > 0) {
                        serviceItemList.clear();
                        serviceItemList.addAll(itemListResponse.getData());
                        // The load indicator stays on until this second request finishes.
                        selectDeviceDepositInfo();
                    } else {
                        removeLoad();
                        ll_service_item_detail.setVisibility(View.GONE);
                        btn_subscribe.setVisibility(View.GONE);
                        tv_gateway.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                removeLoad();
                if (httpResponse.code() == 401) {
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
     * Second step of the chain, reached only with a non-empty item list; it loads the level list
     * and ends the load indicator on every callback path.
     */
    private void selectDeviceDepositInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        APIAction.selectDeviceDepositInfo(mContext, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // Every non-zero code shows a toast, but only 2307 changes the layout: detail,
                    // subscribe and SMS/voice controls are hidden and the same message is shown in
                    // tv_gateway. Other codes leave visibility unchanged.
                    if (baseResponse.getCode() == 2307) {
                        ll_service_item_detail.setVisibility(View.GONE);
                        btn_subscribe.setVisibility(View.GONE);
                        tv_buy_sms_voice.setVisibility(View.GONE);
                        tv_gateway.setVisibility(View.VISIBLE);
                        tv_gateway.setText(baseResponse.getMessage());
                    }
                } else {
                    // On success the controls hidden by a 2307 response are shown again before the
                    // tabs are rebuilt.
                    tv_gateway.setVisibility(View.GONE);
                    ll_service_item_detail.setVisibility(View.VISIBLE);
                    btn_subscribe.setVisibility(View.VISIBLE);
                    tv_buy_sms_voice.setVisibility(View.VISIBLE);
                    DeviceServiceLevelListResponse serviceLevelListResponse = JsonUtils.fromJson(result, DeviceServiceLevelListResponse.class);
                    serviceLevelList.clear();
                    serviceLevelList.addAll(serviceLevelListResponse.getData());
                    updateServiceView();
                }
            }

            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                removeLoad();
                if (httpResponse.code() == 401) {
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
     * Builds one title, icon and DeviceServiceItemFragment per level, in list order, each fragment
     * getting its level and the shared item list. pos becomes the index of the last level whose id
     * equals the device's current levelId. If deviceServiceInfo is still null, levelId stays 0 and
     * pos stays 0 unless a level has id 0. Example: levels with ids 1, 2, 3 and current level 2
     * give pos 1.
     */
    private void updateServiceView() {
        List<String> titles = new ArrayList<>();
        List<String> icons = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        int levelId = 0;
        int pos = 0;
        if (deviceServiceInfo != null) {
            levelId = deviceServiceInfo.getLevelId();
        }
        for (int i = 0; i < serviceLevelList.size(); i++) {
            DeviceServiceLevelListResponse.DataBean dataBean = serviceLevelList.get(i);
            titles.add(dataBean.getLevelName());
            icons.add(dataBean.getLevelIcon());
            fragments.add(DeviceServiceItemFragment.getInstance(dataBean, serviceItemList));
            if (dataBean.getLevelId() == levelId) {
                pos = i;
            }
        }
        ServiceTabFragmentPagerAdapter adapter = new ServiceTabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // The indicator listener makes the tabs follow swipes; setupWithViewPager then creates one
        // tab per adapter page, which is why the tabs are fetched by index afterwards.
        view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        view_pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(view_pager);
        // Each tab gets the custom layout with its level name. Only index 0 is styled as selected
        // here, and selectLevel and the button text start from level 0; the later move to pos
        // updates them through onPageSelected.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_device_service);
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tabTitle.setText(titles.get(i));
                if (i == 0) {
                    tabTitle.setBackground(getResources().getDrawable(R.drawable.shape_round_top_primary));
                    tabTitle.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_42));
                    View lineView = tab.getCustomView().findViewById(R.id.v_line);
                    lineView.setVisibility(View.GONE);

                    selectLevel = serviceLevelList.get(i);
                    int serviceFee = selectLevel.getServiceFee();
                    int dataFee = selectLevel.getDataFee();
                    // Price is the sum of both fees divided by 100 with integer division, so
                    // fractions are dropped: serviceFee 9900 and dataFee 2000 give 11900 / 100 =
                    // 119, and 9950 with 0 gives 99.
                    btn_subscribe.setText((serviceFee + dataFee) / 100 + getString(R.string.money_year) + "  " + getString(R.string.btn_order_standard_service));
                }
            }
        }
        // Selected tabs get the primary background, dark text, the larger size and a hidden
        // divider; unselected tabs get the smaller size, a visible divider, and text and
        // background colors that depend on dark mode status.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tabTitle.setBackground(getResources().getDrawable(R.drawable.shape_round_top_primary));
                tabTitle.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_42));
                View lineView = tab.getCustomView().findViewById(R.id.v_line);
                lineView.setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                if (getDarkModeStatus(MyApplication.getInstance())) {
                    tabTitle.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                    tabTitle.setBackground(getResources().getDrawable(R.drawable.shape_round_top_white));
                } else {
                    tabTitle.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    tabTitle.setBackground(getResources().getDrawable(R.drawable.shape_round_top_black));
                }
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_36));
                View lineView = tab.getCustomView().findViewById(R.id.v_line);
                lineView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Besides the initial setup, this is the only place that updates selectLevel, the level
        // labels and the button price, so the subscribe button acts on the page last selected.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                view_pager.setCurrentItem(position);
                // position indexes serviceLevelList directly because pages were created in the
                // same order as the list.
                selectLevel = serviceLevelList.get(position);
                tv_level_name.setText(selectLevel.getLevelName());
                tv_level_des.setText(selectLevel.getLevelDescribe());

                int serviceFee = selectLevel.getServiceFee();
                int dataFee = selectLevel.getDataFee();
                btn_subscribe.setText((serviceFee + dataFee) / 100 + getString(R.string.money_year) + "  " + getString(R.string.btn_order_standard_service));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listeners are attached, so a move to pos runs onPageSelected and fills
        // the level labels. When pos is already shown, the labels are filled here.
        view_pager.setCurrentItem(pos);
        // The size check guards an empty level list, where pos is 0 but there is no entry to read.
        if (view_pager.getCurrentItem() == pos && pos < serviceLevelList.size()) {
            tv_level_name.setText(serviceLevelList.get(pos).getLevelName());
            tv_level_des.setText(serviceLevelList.get(pos).getLevelDescribe());
        }
    }

    /**
     * Runs only after deviceServiceInfo is set from a successful response. An empty or null expiry
     * shows "--". Values longer than 10 characters are cut to their first 10 (a 19-character value
     * keeps characters 0 to 9), unless the first 4 characters are numeric and at least 2099, in
     * which case a fixed label replaces the value. Values of 10 characters or fewer are shown
     * unchanged, with no year check.
     */
    private void updateTopView() {
        String expireDate = deviceServiceInfo.getServiceExpiredDate();
        if (TextUtils.isEmpty(expireDate)) {
            tv_service_expire.setText("--");
        } else {
            if (expireDate.length() > 10) {
                String year = expireDate.substring(0, 4);
                if (FormatCheckUtil.isNumber(year) && Integer.parseInt(year) >= 2099) {
                    expireDate = "终身有效";
                } else {
                    expireDate = expireDate.substring(0, 10);
                }
            }
            tv_service_expire.setText(expireDate);
        }

        // Each count is shown after a colon and followed by the same string resource.
        tv_voice_count.setText(":" + deviceServiceInfo.getVoiceCount() + getString(R.string.check_sms_text3));
        tv_sms_count.setText(":" + deviceServiceInfo.getSmsCount() + getString(R.string.check_sms_text3));
    }

    /**
     * ButterKnife.bind must follow setContentView because binding looks the views up in the
     * window's content. Both requests start together and either may finish first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_storage_service_new);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        deviceId = intent.getLongExtra("deviceId", 0);
        // The key check leaves ecoData null when the extra is absent, which onResume and the
        // subscribe handler depend on.
        if (intent.getExtras().containsKey("ecoData")) {
            ecoData = (EcoInfoResponse.DataBean) intent.getSerializableExtra("ecoData");
        }
        initView();
        queryDeviceServiceInfo();
        selectAllServiceItemByDevice();
    }

    /**
     * Also runs right after onCreate, so a payResult flag already set when the screen opens takes
     * effect at once. With ecoData present, a true flag returns RESULT_OK with payResult=true and
     * closes the screen; without it, a true flag only reloads the top panel. The flag is read here
     * but not cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean result = PreferenceUtils.getPrefBoolean(this, "payResult", false);
        if (ecoData != null) {
            if (result) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("payResult", true);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            if (result) {
                queryDeviceServiceInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
