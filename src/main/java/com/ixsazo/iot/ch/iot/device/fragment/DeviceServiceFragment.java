/*
 * Shows a device's service plan screen: the current plan's expiry and remaining voice and SMS
 * counts at the top, and one tab per purchasable service level below, each tab paging to a
 * DeviceServiceItemFragment. When the view is first created, two requests start side by side. When
 * the item-list request returns items, it chains into the level request. Both the level reply and
 * the service-info reply can call updateServiceView, which rebuilds every tab from
 * serviceLevelList, serviceItemList and deviceServiceInfo. The level of the page on show is kept
 * in selectLevel, which the subscribe button reads to open the recharge screen. onResume
 * re-queries the info once a payment flag is set.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixsazo.iot.ch.iot.device.activity.RechargeSMSVoiceActivity;
import com.ixsazo.iot.ch.iot.device.activity.RechargeServiceActivity;
import com.ixsazo.iot.ch.iot.device.adapter.ServiceTabFragmentPagerAdapter;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceInfoResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceItemListResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceLevelListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class DeviceServiceFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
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
    private View view;
    /**
     * Filled by selectAllServiceItemByDevice and replaced in place (clear, then addAll). The same
     * whole list is handed to every level tab's fragment.
     */
    private List<DeviceServiceItemListResponse.DataBean> serviceItemList = new ArrayList<>();
    /**
     * Filled by selectDeviceDepositInfo in tab order, so tab and page index i map to element i of
     * this list.
     */
    private List<DeviceServiceLevelListResponse.DataBean> serviceLevelList = new ArrayList<>();
    /**
     * Level of the page now shown. It stays null until updateServiceView first runs, and the
     * subscribe button does nothing while it is null.
     */
    private DeviceServiceLevelListResponse.DataBean selectLevel;

    private long deviceId;
    private String deviceName;
    /**
     * Reply of queryDeviceServiceInfo, null until that request succeeds. While it is null, the top
     * panel is unset, no tab is marked as current and the subscribe button does nothing.
     */
    private DeviceServiceInfoResponse.DataBean deviceServiceInfo;

    /**
     * Stores both values in the arguments Bundle, which onCreate reads back. Creating the fragment
     * any other way leaves getArguments() null.
     */
    public static DeviceServiceFragment getInstance(long deviceId, String deviceName){
        DeviceServiceFragment fragment = new DeviceServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment gets the same arguments Bundle back, so deviceId and deviceName
        // survive recreation.
        deviceId = getArguments().getLong("deviceId");
        deviceName = getArguments().getString("deviceName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView returns it unchanged and
        // the requests below run only on the first creation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_device_service, null);
            ButterKnife.bind(this, view);
            initView();
            // These two requests run independently. updateServiceView reads deviceServiceInfo only
            // to mark the current level, so if this reply arrives later, the tabs are redrawn then.
            queryDeviceServiceInfo();
            selectAllServiceItemByDevice();
        }
        return view;
    }

    private void initView() {
        // Opens the SMS/voice recharge screen with whatever deviceServiceInfo holds at the moment
        // of the click.
        tv_buy_sms_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("deviceServiceInfo", deviceServiceInfo);
                IntentUtil.startActivity(mContext, RechargeSMSVoiceActivity.class, params);
            }
        });
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No level is selected until the tabs are built, so an early tap is ignored.
                if (selectLevel == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("levelId", selectLevel.getLevelId());
                params.put("packageId", selectLevel.getPackageId());
                params.put("levelName", selectLevel.getLevelName());
                params.put("deviceId", deviceId);
                // The activity starts only when both a level and the service info are present,
                // because jcIccidStatus comes from the info.
                if (deviceServiceInfo == null) {
                    return;
                }
                params.put("jcIccidStatus", deviceServiceInfo.isJcIccidStatus());
                IntentUtil.startActivity(mContext, RechargeServiceActivity.class, params);
            }
        });
    }

    private void queryDeviceServiceInfo() {
        // Uses its own map rather than paramsMap, so this request's parameters are unaffected when
        // selectAllServiceItemByDevice clears paramsMap.
        Map<String, Object> deviceServiceInfoMap = new HashMap<>();
        deviceServiceInfoMap.put("deviceId", deviceId);
        APIAction.selectDeviceServiceInfo(mContext, mOkHttpHelper, deviceServiceInfoMap, new BaseCallback<String>() {
            // Shows no loading indicator, and a network failure leaves the top panel as it was.
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The body is parsed twice: first as BaseResponse to read the code and message,
                // then, only when the code is 0, as the typed reply.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    DeviceServiceInfoResponse deviceServiceInfoResponse = JsonUtils.fromJson(result, DeviceServiceInfoResponse.class);
                    deviceServiceInfo = deviceServiceInfoResponse.getData();
                    updateTopView();
                    // Redraws the tabs only if the level list has already arrived; otherwise the
                    // later level reply draws them using this info.
                    if (!serviceLevelList.isEmpty()) {
                        updateServiceView();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An HTTP 401 sends the user to log in again; other errors are not reported.
                if (response.code() == 401){
                    relogin();
                }
            }
        });
    }

    private void selectAllServiceItemByDevice() {
        // paramsMap comes from the base class and is cleared before use. Here deviceId goes in as
        // a String, unlike in the other two requests.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectAllServiceItemByDevice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The loading indicator opened here is closed on every failure path below, or by
                // selectDeviceDepositInfo when items are present.
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    removeLoad();
                } else {
                    DeviceServiceItemListResponse deviceServiceInfoResponse = JsonUtils.fromJson(result, DeviceServiceItemListResponse.class);
                    // With no items there is nothing to subscribe to, so the detail area,
                    // subscribe button and gateway notice are hidden and no level request is made.
                    if (deviceServiceInfoResponse.getData() == null || deviceServiceInfoResponse.getData().size() <= 0){
                        removeLoad();
                        ll_service_item_detail.setVisibility(View.GONE);
                        btn_subscribe.setVisibility(View.GONE);
                        tv_gateway.setVisibility(View.GONE);
                    } else {
                        serviceItemList.clear();
                        serviceItemList.addAll(deviceServiceInfoResponse.getData());
                        // The loading indicator stays open; the chained level request closes it.
                        selectDeviceDepositInfo();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401){
                    relogin();
                }
            }
        });
    }

    private void selectDeviceDepositInfo() {
        Map<String, Object> deviceServiceInfoMap = new HashMap<>();
        deviceServiceInfoMap.put("deviceId", deviceId);
        // onRequestBefore stays empty because the indicator opened by selectAllServiceItemByDevice
        // is still showing.
        APIAction.selectDeviceDepositInfo(mContext, mOkHttpHelper, deviceServiceInfoMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The indicator is closed first, so it goes away whatever the reply code is.
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // For code 2307 the message is shown in tv_gateway in place of the purchase
                    // area. Other non-zero codes only show the toast and leave visibility as it
                    // was.
                    if (baseResponse.getCode() == 2307){
                        ll_service_item_detail.setVisibility(View.GONE);
                        btn_subscribe.setVisibility(View.GONE);
                        tv_buy_sms_voice.setVisibility(View.GONE);
                        tv_gateway.setVisibility(View.VISIBLE);
                        tv_gateway.setText(baseResponse.getMessage());
                    }
                } else {
                    // Success undoes whatever the 2307 branch or the empty item list hid.
                    tv_gateway.setVisibility(View.GONE);
                    ll_service_item_detail.setVisibility(View.VISIBLE);
                    btn_subscribe.setVisibility(View.VISIBLE);
                    tv_buy_sms_voice.setVisibility(View.VISIBLE);
                    DeviceServiceLevelListResponse deviceServiceLevelListResponse = JsonUtils.fromJson(result, DeviceServiceLevelListResponse.class);
                    // Replaced in place, so the indexes match the tabs built next.
                    serviceLevelList.clear();
                    serviceLevelList.addAll(deviceServiceLevelListResponse.getData());
                    updateServiceView();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401){
                    relogin();
                }
            }
        });
    }

    /**
     * Rebuilds the pager and tabs from scratch: one DeviceServiceItemFragment per level, tab
     * styling, the current-level mark and the subscribe button for the first level. For example,
     * level ids 1, 2 and 3 with the device on level 2 give selectPosition 1, so tab 1 shows
     * iv_selected and the pager moves there at the end.
     */
    private void updateServiceView() {
        List<String> levelNames = new ArrayList<>();
        List<String> levelIcons = new ArrayList<>();
        // Stays 0 when deviceServiceInfo has not arrived. In that case selectPosition stays -1
        // and no level is marked until the info arrives and the tabs are redrawn.
        int currentLevelId = 0;
        List<Fragment> fragments = new ArrayList<>();
        // A value of -1 matches no index, so no tab gets the mark. A value of 0 is the default
        // when the info exists but no level id matches.
        int selectPosition = deviceServiceInfo == null ? -1 : 0;
        if (deviceServiceInfo != null) {
            currentLevelId = deviceServiceInfo.getLevelId();
        }

        for (int i = 0; i < serviceLevelList.size(); i++) {
            DeviceServiceLevelListResponse.DataBean dataBean = serviceLevelList.get(i);
            levelNames.add(dataBean.getLevelName());
            levelIcons.add(dataBean.getLevelIcon());
            // Each page gets its own level and the same full item list.
            fragments.add(DeviceServiceItemFragment.getInstance(dataBean, serviceItemList));
            if (deviceServiceInfo != null && dataBean.getLevelId() == currentLevelId) {
                selectPosition = i;
            }
        }

        ServiceTabFragmentPagerAdapter serviceTabFragmentPagerAdapter = new ServiceTabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // A redraw rebuilds the tabs: the previous tabs' listener goes first, since the new tabs
        // have no custom view yet when the adapter selects one.
        tabLayout.setOnTabSelectedListener(null);
        // Keeps the tab strip's indicator following swipes of the pager.
        view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        view_pager.setAdapter(serviceTabFragmentPagerAdapter);
        // Creates one tab per adapter page in place of the old tabs, so tab i, page i and
        // serviceLevelList element i all refer to the same level.
        tabLayout.setupWithViewPager(view_pager);

        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                //把每一个tab设置成自定义的布局
                tabAt.setCustomView(R.layout.item_tab_device_service);
                LinearLayout linearLayout = tabAt.getCustomView().findViewById(R.id.ll_tab);
                TextView tv_tab_title = tabAt.getCustomView().findViewById(R.id.tv_tab_title);
                tv_tab_title.setText(levelNames.get(i));
                ImageView iv_selected = tabAt.getCustomView().findViewById(R.id.iv_selected);
                // Tab 0 is styled by hand as selected, and its level is loaded into the header and
                // button, because the adapter starts on page 0 before the listeners below are
                // attached.
                if (i == 0){
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_round_top_primary));
                    tv_tab_title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_42));
                    tabAt.getCustomView().findViewById(R.id.v_line).setVisibility(View.GONE);

                    selectLevel =  serviceLevelList.get(i);
                    tv_level_name.setText(selectLevel.getLevelName());
                    tv_level_des.setText(selectLevel.getLevelDescribe());
                    int serviceFee = selectLevel.getServiceFee();
                    int dataFee = selectLevel.getDataFee();
                    // A zero service fee shows the plain order label on a gray, disabled button.
                    if (serviceFee == 0){
                        btn_subscribe.setText(getString(R.string.btn_order_standard_service));
                        btn_subscribe.setEnabled(false);
                        btn_subscribe.setBackgroundResource(R.drawable.shape_round_gray_big_2);
                    } else {
                        // The price is the two fees summed and integer-divided by 100, which drops
                        // the remainder: 9900 + 1050 = 10950 gives 109. The money_year text and
                        // the order label follow the number.
                        String text = (serviceFee + dataFee) / 100 + getString(R.string.money_year) + "  " + getString(R.string.btn_order_standard_service);
                        btn_subscribe.setText(text);
                        btn_subscribe.setEnabled(true);
                        btn_subscribe.setBackgroundResource(R.drawable.login_btn_selector);
                    }

                } else {
                    // Unselected tabs take the background and text color for the current dark or
                    // light mode.
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        tv_tab_title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                        linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_round_top_white));
                    } else {
                        tv_tab_title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                        linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_round_top_black));
                    }
                }

                // iv_selected marks the device's current level, regardless of which tab is on
                // show.
                if (i == selectPosition) {
                    iv_selected.setVisibility(View.VISIBLE);
                } else {
                    iv_selected.setVisibility(View.GONE);
                }

            }
        }

        // From here on, each selection change restyles both the tab that gains selection and the
        // tab that loses it.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout linearLayout = tab.getCustomView().findViewById(R.id.ll_tab);
                TextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                linearLayout.setBackgroundResource(R.drawable.shape_round_top_primary);
                tv_tab_title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_42));
                tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = tab.getCustomView().findViewById(R.id.ll_tab);
                TextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    tv_tab_title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                    linearLayout.setBackgroundResource(R.drawable.shape_round_top_white);
                } else {
                    tv_tab_title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    linearLayout.setBackgroundResource(R.drawable.shape_round_top_black);
                }
                // The unselected title uses sp_36; the selected title uses sp_42.
                tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_36));
                tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Keeps selectLevel, the header text and the subscribe button in step with the page
            // shown, using the same fee rules as tab 0 above.
            @Override
            public void onPageSelected(int position) {
                view_pager.setCurrentItem(position);
                selectLevel = serviceLevelList.get(position);
                tv_level_name.setText(selectLevel.getLevelName());
                tv_level_des.setText(selectLevel.getLevelDescribe());
                int serviceFee = selectLevel.getServiceFee();
                int dataFee = selectLevel.getDataFee();
                if (serviceFee == 0){
                    btn_subscribe.setText(getString(R.string.btn_order_standard_service));
                    btn_subscribe.setEnabled(false);
                    btn_subscribe.setBackgroundResource(R.drawable.shape_round_gray_big_2);
                } else {
                    String text = (serviceFee + dataFee) / 100 + getString(R.string.money_year) + "  " + getString(R.string.btn_order_standard_service);
                    btn_subscribe.setText(text);
                    btn_subscribe.setEnabled(true);
                    btn_subscribe.setBackgroundResource(R.drawable.login_btn_selector);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Moves to the current level's page, or stays on page 0 when none is known. Moving to a
        // different page fires onPageSelected above, which replaces the selectLevel set for tab 0.
        view_pager.setCurrentItem(Math.max(selectPosition, 0));
    }

    /**
     * Fills the header from deviceServiceInfo, which must be non-null. Only the success path of
     * queryDeviceServiceInfo calls this, right after assigning the field.
     */
    private void updateTopView() {
        String serviceExpiredDate = deviceServiceInfo.getServiceExpiredDate();
        if (TextUtils.isEmpty(serviceExpiredDate)){
            tv_service_expire.setText("--");
        } else {
            // A string longer than 10 characters, such as a date with a time part, is cut to its
            // first 10. If its first 4 characters form a number of 2099 or more, a fixed label is
            // shown instead. A string of 10 characters or fewer is shown as is.
            if (serviceExpiredDate.length() > 10){
                String year = serviceExpiredDate.substring(0, 4);
                if (FormatCheckUtil.isNumber(year)){
                    if (Integer.parseInt(year) >= 2099){
                        serviceExpiredDate = "终身有效";
                    } else {
                        serviceExpiredDate = serviceExpiredDate.substring(0, 10);
                    }
                } else {
                    serviceExpiredDate = serviceExpiredDate.substring(0, 10);
                }
            }
            tv_service_expire.setText(serviceExpiredDate);
        }

        // Each count follows a colon and is followed by the check_sms_text3 string, so a count of
        // 5 shows ":5" plus that text.
        tv_voice_count.setText(":" + deviceServiceInfo.getVoiceCount() + getString(R.string.check_sms_text3));
        tv_sms_count.setText(":" + deviceServiceInfo.getSmsCount() + getString(R.string.check_sms_text3));

    }

    @Override
    public void onResume() {
        super.onResume();
        // After a payment sets payResult, returning to this screen re-queries the info so the
        // expiry and counts update. The tabs are redrawn as well if the levels are loaded.
        if (PreferenceUtils.getPrefBoolean(getActivity(), "payResult", false)){
            queryDeviceServiceInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
