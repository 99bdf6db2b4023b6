/*
 * Shows a device's service levels as swipeable tabs and lets the user subscribe to a level or buy
 * SMS and voice credit. Creating the view starts two request paths at once. One fetches the
 * device's current service info for the header. The other fetches all service items and then, on
 * success, the list of levels, which builds the tabs; the level response always builds them, and a
 * later info response rebuilds them so the device's current level is marked. The level equal to
 * ECO_LEVEL_ID has its own subscribe path, which fetches energy info and then opens either a
 * pay-type screen or a notice dialog.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.device.activity.EcoSelectPayTypeActivity;
import com.ixsazo.iot.ch.iot.device.activity.RechargeSMSVoiceActivity;
import com.ixsazo.iot.ch.iot.device.activity.RechargeServiceActivity;
import com.ixsazo.iot.ch.iot.device.adapter.ServiceTabFragmentPagerAdapter;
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
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 节能装置设备服务
 */
public class EcoDeviceServiceFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate. Every request sends it as deviceId: as a number in the
     * fresh maps, and as a string in paramsMap.
     */
    private long deviceId;
    private String deviceName;
    /**
     * Null until queryDeviceServiceInfo succeeds, then replaced on each later success. While it is
     * null, a subscribe tap on a non-eco level does nothing, and updateServiceView treats the
     * device level as 0.
     */
    private DeviceServiceInfoResponse.DataBean deviceServiceInfo;

    /**
     * Root view cached across onCreateView calls, so inflating, binding and the first requests
     * happen once per fragment instance.
     */
    private View view;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    @BindView(R.id.iv_level)
    public ImageView iv_level;
    @BindView(R.id.tv_level_name)
    public TextView tv_level_name;
    @BindView(R.id.tv_gateway)
    public TextView tv_gateway;
    @BindView(R.id.tv_level_des)
    public TextView tv_level_des;
    @BindView(R.id.ll_service_item_detail)
    public LinearLayout ll_service_item_detail;
    @BindView(R.id.btn_subscribe)
    public Button btn_subscribe;
    @BindView(R.id.tv_buy_sms_voice)
    public TextView tv_buy_sms_voice;
    @BindView(R.id.tv_voice_count)
    public TextView tv_voice_count;
    @BindView(R.id.tv_sms_count)
    public TextView tv_sms_count;

    /**
     * Level of the page now shown, set by the tab-0 setup in updateServiceView and by
     * onPageSelected, and read by the subscribe button. It is null before the tabs are first
     * built, and a subscribe tap then does nothing.
     */
    private DeviceServiceLevelListResponse.DataBean selectLevel;

    /**
     * A level with this id uses the energy-info subscribe flow and keeps the subscribe button
     * enabled whatever its fees. It is also the only level whose own serviceExpiredDate is shown.
     */
    public static final int ECO_LEVEL_ID = 5002;

    /**
     * Filled from selectAllServiceItemByDevice and handed whole to the item fragment of every tab.
     */
    private List<DeviceServiceItemListResponse.DataBean> serviceItemList = new ArrayList<>();
    /**
     * One entry per tab, in tab order, so a page position indexes straight into it.
     */
    private List<DeviceServiceLevelListResponse.DataBean> serviceLevelList = new ArrayList<>();
    @BindView(R.id.tv_service_expire)
    public TextView tv_service_expire;

    public static EcoDeviceServiceFragment getInstance(long deviceId, String deviceName){
        EcoDeviceServiceFragment fragment = new EcoDeviceServiceFragment();
        //设置参数
        Bundle args = new Bundle();
        // The keys written here must match the ones onCreate reads back.
        args.putLong("deviceId", deviceId);
        args.putString("deviceName", deviceName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by getInstance; getLong gives 0 when the key is absent.
        deviceId = getArguments().getLong("deviceId");
        deviceName = getArguments().getString("deviceName");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        if(view == null){
            // Inflated without a parent, so no layout params come from the container; later calls
            // return this cached view unchanged.
            view = inflater.inflate(R.layout.fragment_device_service,null);
            ButterKnife.bind(this,view);
            initView();
            // The two requests run in parallel; updateServiceView is where their results meet.
            queryDeviceServiceInfo();
            selectAllServiceItemByDevice();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A payResult flag stored as true causes the header data to be fetched again. The flag is
        // not cleared here, so every resume refetches while it stays true.
        if(PreferenceUtils.getPrefBoolean(getActivity(), "payResult", false)){
            queryDeviceServiceInfo();
        }
    }


    /**
     * 初始化view
     */
    private void initView() {
        // Passes the current deviceServiceInfo, which is still null if the info request has not
        // succeeded yet.
        tv_buy_sms_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("deviceServiceInfo", deviceServiceInfo);
                IntentUtil.startActivity(mContext, RechargeSMSVoiceActivity.class, maps);
            }
        });
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectLevel == null){
                    return;
                }
                // Eco level: nothing is sent from here. The energy-info request chooses between
                // the notice dialog and the pay-type screen.
                if(selectLevel.getLevelId() == ECO_LEVEL_ID){
                    getDeviceEnergyInfo();
                }else{
                    if(deviceServiceInfo == null){
                        return;
                    }
                    // jcIccidStatus comes from the device info, which is why this branch needs
                    // deviceServiceInfo and the eco branch does not.
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("levelId", selectLevel.getLevelId());
                    maps.put("packageId", selectLevel.getPackageId());
                    maps.put("levelName", selectLevel.getLevelName());
                    maps.put("deviceId", deviceId);
                    maps.put("jcIccidStatus", deviceServiceInfo.isJcIccidStatus());
                    IntentUtil.startActivity(mContext, RechargeServiceActivity.class, maps);
                }
            }
        });
    }

    /**
     * 查询设备信息
     */
    private void queryDeviceServiceInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("deviceId", deviceId);
        // No load indicator is shown for this request, and a failure passes silently; only a 401
        // triggers relogin.
        APIAction.selectDeviceServiceInfo(mContext, mOkHttpHelper, maps, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // On a non-zero code the server message is toasted, and deviceServiceInfo keeps
                // its previous value.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DeviceServiceInfoResponse deviceServiceInfoResponse = JsonUtils.fromJson(result, DeviceServiceInfoResponse.class);
                    deviceServiceInfo = deviceServiceInfoResponse.getData();
                    //更新顶部view信息
                    updateTopView();
                    // If the levels have already arrived, the tabs are rebuilt so
                    // currentSelectPosition uses the new levelId. If not, the later level response
                    // builds them using this info.
                    if(!serviceLevelList.isEmpty()){
                        updateServiceView();
                    }
                }
            }

            @Override
            public void onError(Response o, int id, Exception e) {
                if (o.code() == 401) {
                    relogin();
                }
            }
        });
    }


    /**
     * 查询所有的服务项目，为展示服务项目缓存
     */
    private void selectAllServiceItemByDevice() {
        // paramsMap is shared with getDeviceEnergyInfo, so it is cleared first to drop the other
        // request's keys.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectAllServiceItemByDevice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // On the success path with items, this indicator stays up through the chained
                // level request, whose callbacks remove it.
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
                    DeviceServiceItemListResponse deviceServiceItemListResponse = JsonUtils.fromJson(result, DeviceServiceItemListResponse.class);
                    if(deviceServiceItemListResponse.getData()!=null&&deviceServiceItemListResponse.getData().size()>0){
                        serviceItemList.clear();
                        serviceItemList.addAll(deviceServiceItemListResponse.getData());
                        // removeLoad is not called on this branch; the indicator is removed by
                        // selectDeviceDepositInfo.
                        selectDeviceDepositInfo();
                    }else{
                        // No items: the detail area, subscribe button and gateway text are hidden,
                        // and levels are never fetched, so no tabs are built.
                        removeLoad();
                        ll_service_item_detail.setVisibility(View.GONE);
                        btn_subscribe.setVisibility(View.GONE);
                        tv_gateway.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response o, int id, Exception e) {
                removeLoad();
                if (o.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * 查询所有开启的服务
     */
    private void selectDeviceDepositInfo() {
        // Runs only after the item list came back non-empty. Its onRequestBefore adds no
        // indicator, because one is already showing.
        Map<String, Object> maps = new HashMap<>();
        maps.put("deviceId", deviceId);
        APIAction.selectDeviceDepositInfo(mContext, mOkHttpHelper, maps, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                // Removes the indicator before parsing, so it goes away whatever code comes back.
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // Only code 2307 changes the layout: the service area and both purchase
                    // controls are hidden, and the server message appears in tv_gateway. Any other
                    // non-zero code just toasts and leaves the views as they were.
                    if(baseResponse.getCode() == 2307) {
                        ll_service_item_detail.setVisibility(View.GONE);
                        btn_subscribe.setVisibility(View.GONE);
                        tv_buy_sms_voice.setVisibility(View.GONE);
                        tv_gateway.setVisibility(View.VISIBLE);
                        tv_gateway.setText(baseResponse.getMessage());
                    }
                } else {
                    tv_gateway.setVisibility(View.GONE);
                    ll_service_item_detail.setVisibility(View.VISIBLE);
                    btn_subscribe.setVisibility(View.VISIBLE);
                    tv_buy_sms_voice.setVisibility(View.VISIBLE);
                    DeviceServiceLevelListResponse deviceServiceLevelListResponse = JsonUtils.fromJson(result, DeviceServiceLevelListResponse.class);
                    // The list is replaced, not appended to, so a repeated response does not
                    // duplicate tabs.
                    serviceLevelList.clear();
                    serviceLevelList.addAll(deviceServiceLevelListResponse.getData());
                    updateServiceView();
                }
            }

            @Override
            public void onError(Response o, int id, Exception e) {
                removeLoad();
                if (o.code() == 401) {
                    relogin();
                }
            }
        });
    }


    /**
     * Builds one tab and one DeviceServiceItemFragment per level, marks the device's current
     * level, and styles the first tab as selected while filling the header and button from it. It
     * then installs listeners that restyle tabs and refresh the header, button and expiry label
     * when the page changes. It can run more than once, and each run replaces the adapter and the
     * tabs.
     */
    private void updateServiceView() {
        //服务等级tab名
        List<String> levelTabName = new ArrayList<>();
        //服务等级tab icon
        List<String> levelTabIcon = new ArrayList<>();
        //tab固定fragment集合
        List<Fragment> pageIndicatorFragments = new ArrayList<>();

        //获取设备已开通的服务信息
        int currentSelectPosition = 0;
        // Stays 0 when device info has not arrived yet.
        int levelId = 0;
        if (null != deviceServiceInfo) {
            levelId = deviceServiceInfo.getLevelId();
        }

        // Example: level ids 11, 12, 13 in order, with the device on 12, give
        // currentSelectPosition 1. When no id matches, it stays 0.
        for(int i=0; i<serviceLevelList.size(); i++) {
            //服务等级信息
            DeviceServiceLevelListResponse.DataBean levelBean = serviceLevelList.get(i);
            levelTabName.add(levelBean.getLevelName());
            levelTabIcon.add(levelBean.getLevelIcon());

            //服务项目fragment
            DeviceServiceItemFragment deviceServiceItemFragment = DeviceServiceItemFragment.getInstance(levelBean, serviceItemList);
            pageIndicatorFragments.add(deviceServiceItemFragment);

            //获取当前已开通服务的等级位置
            if(levelBean.getLevelId() == levelId) currentSelectPosition = i;
        }

        //1.创建适配器
        ServiceTabFragmentPagerAdapter fragmentPagerAdapter = new ServiceTabFragmentPagerAdapter(getChildFragmentManager(),pageIndicatorFragments);
        //2.给ViewPager设置适配器
        // A redraw rebuilds the tabs: the previous tabs' listener goes first, since the new tabs
        // have no custom view yet when the adapter selects one.
        tabLayout.setOnTabSelectedListener(null);
        // Keeps the tab indicator following swipes; setupWithViewPager below then creates one tab
        // per adapter page.
        view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        view_pager.setAdapter(fragmentPagerAdapter);
        //3.将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(view_pager);
        //4.设置每个tab的样式
        for(int i = 0; i < pageIndicatorFragments.size(); i++){
            // Tabs come from the adapter pages, so index i lines up with levelTabName and
            // serviceLevelList.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(null != tab) {
                //设置tab自定义view
                tab.setCustomView(R.layout.item_tab_device_service);
                //设置标题
                LinearLayout linearLayout = (LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab);
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                title.setText(levelTabName.get(i));
                ImageView iv_selected = (ImageView) tab.getCustomView().findViewById(R.id.iv_selected);

                // The pager sits on page 0 after setAdapter, so this branch fills the header and
                // button for the first level. The setCurrentItem call at the end moves to the
                // device's level when that is elsewhere.
                if(i == 0){
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_round_top_primary));
                    title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_42));
                    // v_line is hidden on the selected tab; onTabUnselected shows it again.
                    tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.GONE);
                    selectLevel = serviceLevelList.get(i);
                    tv_level_name.setText(selectLevel.getLevelName());
                    tv_level_des.setText(selectLevel.getLevelDescribe());

                    //年服务费
                    int serviceFee = selectLevel.getServiceFee();
                    //流量费
                    int dataFee = selectLevel.getDataFee();
                    // Eco level: always enabled with the plain label, whatever its fees.
                    if(selectLevel.getLevelId() == ECO_LEVEL_ID){
                        btn_subscribe.setText(getString(R.string.btn_order_standard_service));
                        btn_subscribe.setEnabled(true);
                        btn_subscribe.setBackgroundResource(R.drawable.login_btn_selector);
                    }else {
                        // Non-eco level with zero serviceFee: plain label, disabled and grey, even
                        // when dataFee is non-zero.
                        if (serviceFee == 0) {
                            btn_subscribe.setText(getString(R.string.btn_order_standard_service));
                            btn_subscribe.setEnabled(false);
                            btn_subscribe.setBackgroundResource(R.drawable.shape_round_gray_big_2);
                        } else {
                            String btnText = getString(R.string.money_year);
                            String standardServiceText = getString(R.string.btn_order_standard_service);
                            // The sum is integer-divided by 100 before the money_year text is
                            // appended. For example, serviceFee 9900 and dataFee 2050 give 11950 /
                            // 100 = 119, so any remainder below 100 is dropped.
                            String serviceYear = (serviceFee + dataFee) / 100 + btnText;
                            String text = serviceYear + "  " + standardServiceText;
                            btn_subscribe.setText(text);
                            btn_subscribe.setEnabled(true);
                            btn_subscribe.setBackgroundResource(R.drawable.login_btn_selector);
                        }
                    }
                }else{
                    // The other tabs take their colours from the dark-mode state at build time.
                    // They keep the layout's default text size until onTabUnselected sets sp_36.
                    if(BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                        title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                        linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_round_top_white));
                    }else{
                        title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                        linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_round_top_black));
                    }
                }

                // The check mark follows the device's current level, not the tab being viewed, so
                // it stays in place while the user swipes.
                if(i == currentSelectPosition){
                    iv_selected.setVisibility(View.VISIBLE);
                }else{
                    iv_selected.setVisibility(View.GONE);
                }
            }
        }

        // Registered only after every tab has its custom view, so getCustomView is non-null for
        // the tabs it receives.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same selected style as the tab-0 branch of the build loop; the two must change
                // together.
                LinearLayout linearLayout = (LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab);
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                linearLayout.setBackgroundResource(R.drawable.shape_round_top_primary);
                title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_42));
                tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab);
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);

                // Dark mode is checked on each call, so a theme change shows on the next swipe.
                if(BaseActivity.getDarkModeStatus(MyApplication.getInstance())){
                    title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_light));
                    linearLayout.setBackgroundResource(R.drawable.shape_round_top_white);
                }else{
                    title.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.main_text_color_dark));
                    linearLayout.setBackgroundResource(R.drawable.shape_round_top_black);
                }
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_36));
                tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.VISIBLE);
            }
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        //设置可以滑动的监听事件
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滚动事件
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            //页面选择事件
            @Override
            public void onPageSelected(int position) {
                //设置视图显示第几个页面
                view_pager.setCurrentItem(position);
                // The position indexes serviceLevelList because pages were built from it in order.
                selectLevel = serviceLevelList.get(position);
                tv_level_name.setText(selectLevel.getLevelName());
                tv_level_des.setText(selectLevel.getLevelDescribe());

                //年服务费
                int serviceFee = selectLevel.getServiceFee();
                //流量费
                int dataFee = selectLevel.getDataFee();
                // Same button rules as the tab-0 branch of the build loop; keep both in step.
                if(selectLevel.getLevelId() == ECO_LEVEL_ID){
                    btn_subscribe.setText(getString(R.string.btn_order_standard_service));
                    btn_subscribe.setEnabled(true);
                    btn_subscribe.setBackgroundResource(R.drawable.login_btn_selector);
                }else {
                    if (serviceFee == 0) {
                        btn_subscribe.setText(getString(R.string.btn_order_standard_service));
                        btn_subscribe.setEnabled(false);
                        btn_subscribe.setBackgroundResource(R.drawable.shape_round_gray_big_2);
                    } else {
                        String btnText = getString(R.string.money_year);
                        String standardServiceText = getString(R.string.btn_order_standard_service);
                        String serviceYear = (serviceFee + dataFee) / 100 + btnText;
                        String text = serviceYear + "  " + standardServiceText;
                        btn_subscribe.setText(text);
                        btn_subscribe.setEnabled(true);
                        btn_subscribe.setBackgroundResource(R.drawable.login_btn_selector);
                    }
                }

                // Without device info, the expiry label keeps whatever updateTopView last wrote.
                if(deviceServiceInfo != null){
                    String serviceExpireTime = "";
                    // The date shown depends on the device level and the viewed level. Device on
                    // eco, viewing eco: serviceExpiredDate. Device on eco, viewing another level:
                    // baseServiceExpiredDate. Device not on eco, viewing eco: nothing, shown as
                    // --. Otherwise: baseServiceExpiredDate.
                    if(deviceServiceInfo.getLevelId() == ECO_LEVEL_ID){
                        if(selectLevel.getLevelId() == ECO_LEVEL_ID){
                            serviceExpireTime = deviceServiceInfo.getServiceExpiredDate();
                        }else{
                            serviceExpireTime = deviceServiceInfo.getBaseServiceExpiredDate();
                        }
                    }else{
                        if(selectLevel.getLevelId() == ECO_LEVEL_ID){
                            serviceExpireTime = "";
                        }else{
                            serviceExpireTime = deviceServiceInfo.getBaseServiceExpiredDate();
                        }
                    }

                    if(TextUtils.isEmpty(serviceExpireTime)){
                        tv_service_expire.setText("--");
                    }else {
                        // Values of 10 characters or fewer are shown unchanged. For a longer
                        // value, if its first four characters are numeric and at least 2099, a
                        // fixed label replaces it. Otherwise only the first 10 characters are
                        // kept, so a 19-character date-time string becomes its 10-character date
                        // part.
                        if(serviceExpireTime.length() > 10) {
                            String s = serviceExpireTime.substring(0, 4);
                            if(FormatCheckUtil.isNumber(s) && Integer.parseInt(s) >= 2099){
                                serviceExpireTime = "\u7ec8\u8eab\u6709\u6548";
                            }else{
                                serviceExpireTime = serviceExpireTime.substring(0, 10);
                            }
                        }
                        tv_service_expire.setText(serviceExpireTime);
                    }
                }
            }

            //页面滚动状态
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
        // Moves to the device's level. At position 0 the pager is already there, and the tab-0
        // setup above stands.
        view_pager.setCurrentItem(currentSelectPosition);
    }

    /**
     * 更新顶部view信息
     */
    private void updateTopView() {
        // Only the eco level's serviceExpiredDate is shown here; for any other level the label
        // becomes --. onPageSelected may later show the base date instead.
        String serviceExpireTime = "";
        if(deviceServiceInfo.getLevelId() == ECO_LEVEL_ID){
            serviceExpireTime = deviceServiceInfo.getServiceExpiredDate();
        }
        if(TextUtils.isEmpty(serviceExpireTime)){
            tv_service_expire.setText("--");
        }else {
            // Same trimming and far-year rule as in onPageSelected.
            if(serviceExpireTime.length() > 10) {
                String s = serviceExpireTime.substring(0, 4);
                if(FormatCheckUtil.isNumber(s) && Integer.parseInt(s) >= 2099){
                    serviceExpireTime = "\u7ec8\u8eab\u6709\u6548";
                }else{
                    serviceExpireTime = serviceExpireTime.substring(0, 10);
                }
            }
            tv_service_expire.setText(serviceExpireTime);
        }
        // Each count is shown as a colon, then the number, then the check_sms_text3 string.
        tv_voice_count.setText(":" + deviceServiceInfo.getVoiceCount() + getString(R.string.check_sms_text3));
        tv_sms_count.setText(":" + deviceServiceInfo.getSmsCount() + getString(R.string.check_sms_text3));
    }


    /**
     * Fetches energy data for an eco subscribe tap and acts on its ecoPower value, showing the
     * load indicator while the request runs.
     */
    private void getDeviceEnergyInfo() {
        // Uses the shared paramsMap, cleared first as in selectAllServiceItemByDevice.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getDeviceEnergyInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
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
                // Removed before parsing, so the indicator goes away on every success, whatever
                // the code.
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    EcoInfoResponse ecoInfoResponse = JsonUtils.fromJson(result, EcoInfoResponse.class);
                    EcoInfoResponse.DataBean data = ecoInfoResponse.getData();
                    // A null ecoPower opens the notice dialog; any non-null value goes on to the
                    // pay-type screen.
                    if (data.getEcoPower() == null) {
                        showNoPowerDialog();
                    } else {
                        gotoRecharge(data);
                    }

                }
            }

            @Override
            public void onError(Response o, int id, Exception e) {
                removeLoad();
                if (o.code() == 401) {
                    relogin();
                }
            }
        });
    }

    private void gotoRecharge(EcoInfoResponse.DataBean data) {
        Map<String, Object> map = new HashMap<>();
        // deviceId comes from the response data, not from the fragment field, and the whole data
        // object goes along as ecoData.
        map.put("deviceId", data.getDeviceId());
        map.put("ecoData", data);
        IntentUtil.startActivity(mContext, EcoSelectPayTypeActivity.class, map);
    }

    public void showNoPowerDialog() {
        // This local view shadows the cached root field and is used only as the dialog content.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        final MaterialDialog dialog =   new MaterialDialog.Builder(mContext)
                .customView(view, false)
                .show();
        // Cancelable, so the back key also closes the dialog.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 80% of the display width, truncated: 1080 px gives 864.
        params.width = (int) (defaultDisplay.getWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        // Close, cancel and OK all just dismiss the dialog; none of them starts another action.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onPause() {
        // Keeps no state of its own; the payResult refresh lives in onResume.
        super.onPause();
    }
}
