/*
 * Shows a cold-storage device as a row of tabbed fragments, picked from the permission list passed
 * in the launching Intent. onCreate reads the extras, then initView builds parallel fragment and
 * title lists in a fixed order and records where the recharge and alarm tabs landed, so onCreate
 * can open on one of them. The nav bar's right text opens a share/transfer/delete menu, and each
 * choice first asks the server for the device's permissions, acting only if that code has set
 * status 1. Delete goes through a confirm dialog to deleteStorage, which closes the screen on
 * success, and a successful transfer result closes it too.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.androidkun.xtablayout.XTabLayout;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.iot.device.fragment.ColdStorageEnergyFragment;
import com.ixsazo.iot.ch.iot.device.fragment.ColdStorageInfoFragment;
import com.ixsazo.iot.ch.iot.device.fragment.ColdStorageOverViewFragment;
import com.ixsazo.iot.ch.iot.device.fragment.ColdStorageStatisticsEcoFragment;
import com.ixsazo.iot.ch.iot.device.fragment.ColdStorageStatisticsFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceAlarmListFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceMaintainListFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceParamSetFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DevicePushSetFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceServiceFragment;
import com.ixsazo.iot.ch.iot.device.fragment.EcoDeviceServiceFragment;
import com.ixsazo.iot.ch.iot.device.fragment.StorageDataChartFragment2;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.NoScrollViewPager;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BackPressHelper;
import unnamed.DensityUtil;
import unnamed.DropDownPopup;
import unnamed.MessageEvent;
import com.squareup.okhttp.Response;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentPagerAdapter;
import com.squareup.okhttp.Request;

public class ColdStorageDetailActivity extends BaseActivity {

    private NavigationBar mNav;
    /**
     * Request code for the transfer launch of ShareDeviceActivity; onActivityResult finishes this
     * screen only when this request comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE_TRANSFER = 201;
    private ImageView iv_tab_more;
    public XTabLayout tabLayout;
    public NoScrollViewPager mViewPager;
    private NewTabFragmentPagerAdapter mAdapter;
    /**
     * Kept parallel with fragmentTitles: index i of one belongs to index i of the other. The
     * adapter and the tab-grid popup both read these same list objects.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> fragmentTitles = new ArrayList<>();
    private String deviceName;
    private String deviceTypeName;
    private long deviceId;
    /**
     * Stays 0 unless the extra is present; it stands in for deviceId wherever deviceId is not
     * positive.
     */
    private long motherDeviceId = 0;
    private long coldStorageId;
    private DropDownPopup popup;
    private DropDownPopup popupTab;
    private int typeId;
    private String gmtRealTimeData;
    private boolean recharge = false;
    /**
     * Must be non-null when deviceId is positive, since initView calls size() on it in that
     * branch.
     */
    private List<DevicePermissionResponse.DataBean> permissionList = new ArrayList<>();
    private CommonRecycleAdapter<String> commonRecycleAdapter;
    private String deviceGuid;
    private String startDateTime;
    private String endDateTime;
    private int energyModel;
    private int ecoStatus;
    /**
     * Tab index of the recharge page, set by initView; onCreate selects it when the recharge extra
     * is true.
     */
    private int chargePosition = 0;
    private boolean goAlarm = false;
    /**
     * Set only if the alarm-list tab is added; otherwise it stays 0 and both goAlarm and
     * goAlarmAction land on the first tab.
     */
    private int alarmPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail_new);
        Intent intent = getIntent();
        // A positive energyModel switches several tabs to their Eco or energy variants in
        // initView.
        energyModel = intent.getIntExtra("energyModel", 0);
        ecoStatus = intent.getIntExtra("ecoStatus", 0);
        coldStorageId = intent.getLongExtra("coldStorageId", 0);
        deviceId= intent.getLongExtra("deviceId", 0);
        // Optional extras are read only when present so the field defaults above hold for callers
        // that omit them.
        if(intent.getExtras().containsKey("motherDeviceId")) {
            motherDeviceId = intent.getLongExtra("motherDeviceId", 0);
        }
        typeId = intent.getIntExtra("typeId", 0);
        deviceName = intent.getStringExtra("deviceName");
        deviceTypeName = intent.getStringExtra("deviceTypeName");
        gmtRealTimeData = intent.getStringExtra("gmtRealTimeData");
        deviceGuid = intent.getStringExtra("deviceGuid");
        // Unchecked cast of the serialized list; every tab decision in initView reads it.
        permissionList = (List<DevicePermissionResponse.DataBean>) intent.getSerializableExtra("permission");
        if(intent.getExtras().containsKey("recharge")) {
            recharge = intent.getBooleanExtra("recharge", false);
        }
        // endDateTime is only read alongside startDateTime; the alarm list receives the range only
        // when startDateTime is non-empty.
        if(intent.getExtras().containsKey("startDateTime")) {
            startDateTime = intent.getStringExtra("startDateTime");
            endDateTime = intent.getStringExtra("endDateTime");
        }
        if(intent.getExtras().containsKey("goAlarm")) {
            goAlarm = intent.getBooleanExtra("goAlarm", false);
        }
        // Created once at 150dp wide; showPopup replaces its content view on every open.
        popup = new DropDownPopup(mContext, DensityUtil.dp2px(mContext, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run before the setCurrentItem calls, because it creates mViewPager and computes
        // chargePosition and alarmPosition.
        initView();
        // Priority is recharge, then goAlarm, then an explicit select index. With deviceId
        // positive, overview visible and energyModel 0, the tabs are statistics 0, monitoring 1,
        // recharge 2, so recharge opens tab 2.
        if(recharge) {
            mViewPager.setCurrentItem(chargePosition);
        } else if(goAlarm) {
            mViewPager.setCurrentItem(alarmPosition);
        } else if(intent.getExtras().containsKey("select")) {
            int select = intent.getIntExtra("select", 0);
            mViewPager.setCurrentItem(select);
        }
    }

    /**
     * Fetches the device's permissions fresh from the server instead of trusting permissionList,
     * then runs the action tied to code. paramsMap is shared request state, so it is cleared
     * first.
     */
    private void selectDevicePermission(final String code) {
        paramsMap.clear();
        // Same fallback as elsewhere: a non-positive deviceId means the mother device id is sent.
        if(deviceId > 0) {
            paramsMap.put("deviceId", String.valueOf(deviceId));
        } else {
            paramsMap.put("deviceId", String.valueOf(motherDeviceId));
        }
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Code 0 means success; any other code only shows the server's message.
                if (baseResponse.getCode() == 0) {
                    DevicePermissionResponse devicePermissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                    List<DevicePermissionResponse.DataBean> data = devicePermissionResponse.getData();
                    boolean has = false;
                    // Takes the first entry with a matching code and set status 1; view status
                    // alone does not grant the action.
                    for (int i = 0; i < data.size(); i++) {
                        DevicePermissionResponse.DataBean dataBean = data.get(i);
                        if(code.equals(dataBean.getPermissionCode()) && dataBean.getSetStatus() == 1) {
                            has = true;
                            break;
                        }
                    }
                    if(has) {
                        // Codes outside these three cases pass the check but do nothing.
                        switch (code) {
                            case "DEVICE_DETAIL_TRANSFER":
                                // Transfer is keyed by coldStorageId and launched for a result
                                // with REQUEST_CODE_TRANSFER so a completed transfer closes this
                                // screen.
                                Map<String, Object> map = new HashMap<>();
                                map.put("coldStorageId", coldStorageId);
                                map.put("actionFlag", 2);
                                map.put("scenesType", 2);
                                IntentUtil.startActivity(mContext, ShareDeviceActivity.class, map, true, REQUEST_CODE_TRANSFER);
                                break;
                            case "DEVICE_DETAIL_SHARE":
                                // Share is keyed by the device id, falling back to the mother
                                // device id, and starts without waiting for a result.
                                Map<String, Object> map1 = new HashMap<>();
                                if(deviceId > 0) {
                                    map1.put("deviceId", deviceId);
                                } else {
                                    map1.put("deviceId", motherDeviceId);
                                }
                                map1.put("actionFlag", 1);
                                map1.put("scenesType", 2);
                                IntentUtil.startActivity(mContext, ShareDeviceActivity.class, map1);
                                break;
                            case "DEVICE_DETAIL_DELETE":
                                // Delete does not call the server yet; it only opens the confirm
                                // dialog, whose OK button calls deleteStorage.
                                String title = getString(R.string.title_delete_cold_storage);
                                String content = getString(R.string.delete_device_content);
                                showActionDialog(title, content);
                                break;
                        }
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Only HTTP 401 gets a response here, by calling relogin; other errors and transport
            // failures are silent.
            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * Sends coldStorageId as a form-style string. addLoad in onRequestBefore is paired with
     * removeLoad on every outcome path below.
     */
    private void deleteStorage() {
        String param = "coldStorageId=" + coldStorageId;
        APIAction.deleteDevice(mContext, mOkHttpHelper, param, new BaseCallback<String>() {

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
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown whatever the code; only code 0 posts the
                // "modify_device_info" event on the default EventBus and finishes.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if(baseResponse.getCode() == 0) {
                    EventBus.getDefault().post(MessageEvent.of("modify_device_info"));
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
        });
    }

    /**
     * Builds the nav bar handlers, the tab fragments and the pager. The order of additions below
     * fixes the tab order, and positions are read right after each add.
     */
    private void initView() {
        mNav = (NavigationBar) findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.smart_cold_storage));
        mNav.setImageShare(-1);
        // Trailing spaces pad the right-hand button text.
        mNav.setBtnText(getString(R.string.tab_more) + "  ");
        mNav.setRightTextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        iv_tab_more = (ImageView) findViewById(R.id.iv_tab_more);
        iv_tab_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTabPopup();
            }
        });

        // Clearing keeps the lists shared with the adapter and popup free of leftovers if this
        // runs again.
        fragments.clear();
        fragmentTitles.clear();
        // A positive deviceId gets permission-driven tabs; otherwise only a base-info tab for the
        // mother device is shown.
        if(deviceId > 0) {
            // Each permission loop stops at the first entry with its code, whether or not it
            // grants access; a code counts as visible when view or set status is 1.
            for(int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if(dataBean.getPermissionCode().equals("DEVICE_OVERVIEW_MESSAGE")) {
                    if(dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        // This one permission adds two tabs: statistics (Eco or plain, by
                        // energyModel) and monitoring.
                        if(energyModel > 0) {
                            fragments.add(ColdStorageStatisticsEcoFragment.getInstance(coldStorageId, deviceId, ecoStatus));
                        } else {
                            fragments.add(ColdStorageStatisticsFragment.getInstance(coldStorageId, deviceId, 0, ecoStatus));
                        }
                        fragmentTitles.add(getString(R.string.system_overview));
                        fragments.add(ColdStorageOverViewFragment.getInstance(coldStorageId, deviceId, permissionList, energyModel));
                        fragmentTitles.add(getString(R.string.monitoring_control));
                    }
                    break;
                }
            }
            // The energy tab has no permission check; it depends only on energyModel.
            if(energyModel > 0) {
                fragments.add(ColdStorageEnergyFragment.getInstance(coldStorageId, deviceId, ecoStatus));
                fragmentTitles.add(getString(R.string.devicedetail_energy));
            }

            // The recharge tab is always added in this branch, so chargePosition is always valid
            // here.
            if(energyModel > 0) {
                fragments.add(EcoDeviceServiceFragment.getInstance(deviceId, deviceName));
            } else {
                fragments.add(DeviceServiceFragment.getInstance(deviceId, deviceName));
            }
            fragmentTitles.add(getString(R.string.btn_recharge));
            // Read immediately after adding, so it is the recharge tab's index, e.g. 3 when
            // statistics, monitoring and energy precede it.
            chargePosition = fragments.size() - 1;
            int size = permissionList.size();
            for(int i = 0; i< size; i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if(dataBean.getPermissionCode().equals("DEVICE_DATA_GRAPH")) {
                    if(dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        // Chart tab receives the real-time timestamp string taken from the Intent.
                        fragments.add(StorageDataChartFragment2.getInstance(deviceId, typeId, gmtRealTimeData, permissionList));
                        fragmentTitles.add(getString(R.string.cold_storage_chart));
                    }
                    break;
                }
            }
            for(int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if(dataBean.getPermissionCode().equals("DEVICE_ALARM_RECORD")) {
                    if(dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        // The date-range overload is used only when a start time arrived with the
                        // Intent.
                        if (TextUtils.isEmpty(startDateTime)) {
                            fragments.add(DeviceAlarmListFragment.getInstance(deviceId, deviceTypeName, permissionList));
                        } else {
                            fragments.add(DeviceAlarmListFragment.getInstance(deviceId, deviceTypeName, permissionList, startDateTime, endDateTime));
                        }
                        fragmentTitles.add(getString(R.string.alarm_list));
                        // Recorded right after the add so it points at the alarm tab for goAlarm
                        // and goAlarmAction.
                        alarmPosition = fragments.size() - 1;
                    }
                    break;
                }
            }
            for(int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if(dataBean.getPermissionCode().equals("DEVICE_ALARM_SETTING")) {
                    if(dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        // Passes this entry's set status to the fragment alongside the full
                        // permission list.
                        fragments.add(DevicePushSetFragment.getInstance(deviceId, permissionList, dataBean.getSetStatus()));
                        fragmentTitles.add(getString(R.string.device_detail_push));
                    }
                    break;
                }
            }
            for(int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if(dataBean.getPermissionCode().equals("DEVICE_PARAM_SETTING")) {
                    if(dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        // Parameter settings also receive deviceGuid and typeId from the Intent.
                        fragments.add(DeviceParamSetFragment.getInstance(deviceId, typeId, permissionList, deviceGuid));
                        fragmentTitles.add(getString(R.string.logger_config_parameter));
                    }
                    break;
                }
            }
            for(int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if(dataBean.getPermissionCode().equals("DEVICE_BASE_MESSAGE")) {
                    if(dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        // Base info receives both ids, the entry's set status and energyModel.
                        fragments.add(ColdStorageInfoFragment.getInstance(deviceId, coldStorageId, permissionList, dataBean.getSetStatus(), energyModel));
                        fragmentTitles.add(getString(R.string.device_detail_base_info));
                    }
                    break;
                }
            }
            for(int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if(dataBean.getPermissionCode().equals("DEVICE_MAINTAIN_PAGE")) {
                    if(dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        fragments.add(DeviceMaintainListFragment.getInstance(deviceName, deviceGuid, deviceTypeName, deviceId, permissionList));
                        fragmentTitles.add(getString(R.string.maintenance_records));
                    }
                    break;
                }
            }
        } else {
            // Mother-device fallback: a single tab, passed set status 0 instead of a permission
            // entry's value.
            fragments.add(ColdStorageInfoFragment.getInstance(motherDeviceId, coldStorageId, permissionList, 0, energyModel));
            fragmentTitles.add(getString(R.string.device_detail_base_info));
        }

        tabLayout = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.viewpager);
        // The adapter holds the same list objects, so later changes to them would show up in the
        // pager after a data-set notification.
        mAdapter = new NewTabFragmentPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);

        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(mAdapter);
        // Tab labels come from the adapter's getPageTitle, i.e. from fragmentTitles.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates fresh menu content into the shared popup each time. Deprecate and stop-use are
     * hidden, leaving share, transfer and delete, and each dismisses the popup before the
     * permission check.
     */
    private void showPopup() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View group = inflater.inflate(R.layout.layout_popup_device_detail_action, null);
        TextView shareTV = group.findViewById(R.id.tv_share);
        shareTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popup.dismiss();
                selectDevicePermission("DEVICE_DETAIL_SHARE");
            }
        });
        TextView transferTV = group.findViewById(R.id.tv_transfer);
        transferTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popup.dismiss();
                selectDevicePermission("DEVICE_DETAIL_TRANSFER");
            }
        });
        TextView deleteTV = group.findViewById(R.id.tv_delete);
        deleteTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popup.dismiss();
                selectDevicePermission("DEVICE_DETAIL_DELETE");
            }
        });
        View deprecateTV = group.findViewById(R.id.tv_deprecate);
        deprecateTV.setVisibility(View.GONE);
        View stopUseTV = group.findViewById(R.id.tv_stop_use);
        stopUseTV.setVisibility(View.GONE);
        group.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(mContext, 150),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        popup.setContentView(group);

        popup.setAnimationStyle(1);
        // Anchored under the nav bar's text button that opened it.
        popup.showAsDropDown(mNav.btnText);
    }

    /**
     * Opens a full-width grid of four columns listing every tab title; tapping one selects that
     * tab. A new popup is built on each open and kept in popupTab so the item click can dismiss
     * it.
     */
    private void showTabPopup() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View group = inflater.inflate(R.layout.layout_popup_list, null);
        RecyclerView recyclerView = (RecyclerView) group.findViewById(R.id.rcv_data);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        commonRecycleAdapter = new CommonRecycleAdapter<String>(mContext, R.layout.item_type, fragmentTitles) {
            @Override
            public void convert(final ViewHolderRecycle holder, String model) {
                holder.setText(R.id.tv_name, model);
                holder.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder position equals the title's index in fragmentTitles, which is
                        // the matching fragment's pager index because the lists are parallel.
                        mViewPager.setCurrentItem(holder.getPosition());
                        popupTab.dismiss();
                    }
                });
            }
        };
        // Transparent divider spaced at 30, used only to separate grid cells.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 30));
        recyclerView.setAdapter(commonRecycleAdapter);
        group.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        popupTab = new DropDownPopup(mContext, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupTab.setContentView(group);
        popupTab.setAnimationStyle(1);
        // With outside touches disabled, an item tap is the way this popup's own code dismisses
        // it.
        popupTab.setOutsideTouchable(false);
        popupTab.showAsDropDown(iv_tab_more);
    }

    /**
     * Pager adapter over prebuilt fragment instances; it keeps the caller's lists by reference
     * rather than copying them.
     */
    public static class NewTabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList = new ArrayList<>();
        private List<String> mFragmentTitleList = new ArrayList<>();

        /**
         * With this constructor the title list stays empty, so getPageTitle has no entry for any
         * position.
         */
        public NewTabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragmentList = fragments;
        }

        public NewTabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> userTitles) {
            super(fm);
            this.mFragmentList = fragments;
            this.mFragmentTitleList = userTitles;
        }

        /**
         * Requires a title for every fragment position, as initView provides.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Returns the instance built in initView; FragmentPagerAdapter asks for it only when no
         * fragment for that position is already attached.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the transfer request closes the screen; cancelled or other requests
        // are ignored.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TRANSFER:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a confirm dialog with the given title and text. Cancel just dismisses; OK dismisses
     * and calls deleteStorage, so the delete request only starts after confirmation.
     */
    public void showActionDialog(String title, String content) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_delete_device, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        Button cancelTV = (Button) view.findViewById(R.id.btn_cancel);
        Button okTV = (Button) view.findViewById(R.id.btn_ok);
        MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dialog width is 80% of the display width, e.g. 1080 px wide gives 864 px.
        lp.width = (int)(display.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        cancelTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteStorage();
            }
        });
    }

    /**
     * Jumps to the alarm tab recorded by initView; with no alarm tab this selects tab 0.
     */
    public void goAlarmAction() {
        mViewPager.setCurrentItem(alarmPosition);
    }

    @Override
    public void onBackPressed() {
        // Finishes only when BackPressHelper.handleBackPressed returns false for this activity.
        if(!BackPressHelper.handleBackPressed(this)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
