/*
 * Shows one fridge's detail screen as a pager of tabs, chosen from a permission list passed in the
 * launching Intent, with share, transfer and delete actions in a drop-down menu. onCreate reads
 * the extras, then initView builds parallel fragment and title lists and records where the alarm
 * and recharge tabs land, so onCreate can open one of them. Each menu action first asks the server
 * for fresh permissions through selectDevicePermission. Only a granted set permission opens the
 * share screen or the delete confirmation, which leads to deleteFridge. The "addFridge" preference
 * is cleared on create and set after a delete, and onResume closes the screen when it is set.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.annotation.SuppressLint;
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

import com.androidkun.xtablayout.XTabLayout;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.iot.device.activity.ShareDeviceActivity;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceAlarmListFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceLogListFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceMaintainListFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceParamSetFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DevicePushSetFragment;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceServiceFragment;
import com.ixsazo.iot.ch.iot.device.fragment.StorageDataChartFragment2;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.NoScrollViewPager;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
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
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.Response;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentPagerAdapter;
import com.squareup.okhttp.Request;

public class FridgeDetailActivity extends BaseActivity {

    private NavigationBar mNav;
    /**
     * Index-aligned with fragmentTitles: position i of each list is the same tab. Both lists are
     * rebuilt by initView and handed by reference to the pager adapter and the tab popup.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> fragmentTitles = new ArrayList<>();
    public NoScrollViewPager mViewPager;
    public XTabLayout tabLayout;
    /**
     * Filled from Intent extras and passed on to the tab fragments. Each is null when its extra is
     * absent.
     */
    private String deviceName, deviceTypeName, gmtRealTimeData, deviceGuid;
    /**
     * Optional alarm time window. When startDateTime is non-empty, the alarm tab gets both bounds
     * instead of its default range.
     */
    private String startDateTime, endDateTime;
    private int typeId;
    private NewTabFragmentPagerAdapter mAdapter;
    /**
     * A value above zero builds the full tab set. Zero, which is also the default when the extra
     * is absent, builds only the base info tab and the last tab, and permission queries then use
     * motherDeviceId.
     */
    private long deviceId;
    private long fridgeId;
    /**
     * popup is created once in onCreate and gets new content each time showPopup runs. popupTab is
     * recreated on every showTabPopup call.
     */
    private DropDownPopup popup;
    private DropDownPopup popupTab;
    private CommonRecycleAdapter<String> commonRecycleAdapter;
    private ImageView iv_tab_more;
    private long motherDeviceId = 0;
    private boolean recharge = false;
    /**
     * Replaced in onCreate by the "permission" extra. Each entry pairs a permission code with a
     * view status and a set status, where 1 means granted.
     */
    private List<DevicePermissionResponse.DataBean> permissionList = new ArrayList<>();
    /**
     * Index of the recharge tab. It stays 0 when deviceId is not positive, because that branch
     * adds no recharge tab.
     */
    private int chargePosition = 0;
    private boolean goAlarm = false;//是否跳到告警列表
    /**
     * Index of the alarm tab. It stays 0 when the tab is not added, so a goAlarm launch then lands
     * on the first tab.
     */
    private int alarmPosition = 0;

    /**
     * Sends the delete as a form-style string, e.g. fridgeId 42 gives "fridgeId=42". The loader is
     * shown before the request and removed in every callback.
     */
    private void deleteFridge() {
        String paramsString = "fridgeId=" + fridgeId;
        APIAction.deleteFridge(mContext, mOkHttpHelper, paramsString, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String strRep) {
                removeLoad();
                // The server message is shown for any reply code, so the user also sees the reason
                // when the delete is refused.
                BaseResponse baseResponse = JsonUtils.fromJson(strRep, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // On success, the flag and the "modify_device_info" event tell other screens the
                // fridge list changed, then this screen closes.
                if (baseResponse.getCode() == 0) {
                    PreferenceUtils.setPrefBoolean(mContext, "addFridge", true);
                    EventBus.getDefault().post(MessageEvent.of("modify_device_info"));
                    finish();
                }
            }

            @Override
            public void onError(Response httpResponse, int errorCode, Exception e) {
                removeLoad();
                // A 401 reply sends the user to log in again. Other error codes only hide the
                // loader.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

        });
    }

    /**
     * Wires the menu and tab-more buttons, then adds tabs in a fixed order. Each permission block
     * scans for its code, adds its tab only if the view or set status is 1, and stops at the first
     * entry with that code. With every permission granted there are 12 tabs: system overview,
     * monitoring control, chart, alarm, push setting, parameters, base info, operation log,
     * maintenance, recharge, and the final tab.
     */
    private void initView() {
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(deviceName);
        mNav.setImageShare(-1);
        mNav.setBtnText(getString(R.string.tab_more) + "  ");
        mNav.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        iv_tab_more = findViewById(R.id.iv_tab_more);
        iv_tab_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTabPopup();
            }
        });

        // Clearing first means a second build does not append duplicates. The adapter and tab
        // popup hold these same list objects.
        fragments.clear();
        fragmentTitles.clear();

        if (deviceId > 0) {
            for (int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if (dataBean.getPermissionCode().equals("DEVICE_OVERVIEW_MESSAGE")) {
                    // This one permission yields two tabs, system overview and monitoring control,
                    // so later tab indexes shift by two when it is granted.
                    if (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        fragments.add(IndustrialRefrigerationFragment.getInstance(fridgeId, deviceId, permissionList));
                        fragmentTitles.add(getString(R.string.system_overview));
                        fragments.add(FridgeOverViewFragment.getInstance(fridgeId, deviceId, permissionList));
                        fragmentTitles.add(getString(R.string.monitoring_control));
                    }
                    break;
                }
            }

            for (int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if (dataBean.getPermissionCode().equals("DEVICE_DATA_GRAPH")) {
                    if (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        fragments.add(StorageDataChartFragment2.getInstance(deviceId, typeId, gmtRealTimeData, permissionList));
                        fragmentTitles.add(getString(R.string.cold_storage_chart));
                    }
                    break;
                }
            }

            for (int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if (dataBean.getPermissionCode().equals("DEVICE_ALARM_RECORD")) {
                    if (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        // Without a start time the alarm list uses its own default range.
                        // Otherwise both the start and end extras are forwarded.
                        if (TextUtils.isEmpty(startDateTime)) {
                            fragments.add(DeviceAlarmListFragment.getInstance(deviceId, deviceTypeName, permissionList));
                        } else {
                            fragments.add(DeviceAlarmListFragment.getInstance(deviceId, deviceTypeName, permissionList, startDateTime, endDateTime));
                        }
                        fragmentTitles.add(getString(R.string.alarm_list));
                        // Read right after the add, so it matches the tab's actual place, which
                        // depends on earlier grants. With overview and chart granted it is 3; with
                        // neither granted it is 0.
                        alarmPosition = fragments.size() - 1;
                    }
                    break;
                }
            }
            for (int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if (dataBean.getPermissionCode().equals("DEVICE_ALARM_SETTING")) {
                    if (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        // Besides the whole list, the matching entry's own set status is passed to
                        // the fragment.
                        fragments.add(DevicePushSetFragment.getInstance(deviceId, permissionList, dataBean.getSetStatus()));
                        fragmentTitles.add(getString(R.string.device_detail_push));
                    }
                    break;
                }
            }
            for (int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if (dataBean.getPermissionCode().equals("DEVICE_PARAM_SETTING")) {
                    if (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        fragments.add(DeviceParamSetFragment.getInstance(deviceId, typeId, permissionList, deviceGuid));
                        fragmentTitles.add(getString(R.string.logger_config_parameter));
                    }
                    break;
                }
            }
            for (int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if (dataBean.getPermissionCode().equals("DEVICE_BASE_MESSAGE")) {
                    if (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        fragments.add(FridgeInfoFragment.getInstance(deviceId, fridgeId, permissionList, dataBean.getSetStatus()));
                        fragmentTitles.add(getString(R.string.device_detail_base_info));
                    }
                    break;
                }
            }
            // Added without any permission check whenever deviceId is positive.
            fragments.add(DeviceLogListFragment.getInstance(deviceId, typeId));
            fragmentTitles.add(getString(R.string.tab_operate_log));

            for (int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if (dataBean.getPermissionCode().equals("DEVICE_MAINTAIN_PAGE")) {
                    if (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                        fragments.add(DeviceMaintainListFragment.getInstance(deviceName, deviceGuid, deviceTypeName, deviceId, permissionList));
                        fragmentTitles.add(getString(R.string.maintenance_records));
                    }
                    break;
                }
            }
            // Always the last tab of this branch. Its index is kept so a recharge launch can open
            // it.
            fragments.add(DeviceServiceFragment.getInstance(deviceId, deviceName));
            fragmentTitles.add(getString(R.string.btn_recharge));
            chargePosition = fragments.size() - 1;
        } else {
            // With no positive deviceId, only base info is built. It gets motherDeviceId and a set
            // status of 0.
            fragments.add(FridgeInfoFragment.getInstance(motherDeviceId, fridgeId, permissionList, 0));
            fragmentTitles.add(getString(R.string.device_detail_base_info));
        }
        // Added in both branches as the very last tab, with a fixed literal title instead of a
        // string resource.
        fragments.add(DeviceInspectionListFragment.getInstance(deviceName, deviceGuid, deviceTypeName, deviceId, permissionList));
        fragmentTitles.add("巡检");
        tabLayout = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new NewTabFragmentPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(mAdapter);
        // Linked only after the adapter is set, so the tab labels come from the adapter's
        // getPageTitle and follow the fragmentTitles order.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // All three callbacks are empty, so this listener has no effect on paging.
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
     * Asks the server for the device's current permissions rather than using the Intent list. The
     * action runs only if an entry with the given code has set status 1. Example:
     * "DEVICE_DETAIL_DELETE" with set status 1 opens the delete confirmation, while view-only
     * access shows the permission-denied toast. When deviceId is not positive, motherDeviceId is
     * sent instead.
     */
    private void selectDevicePermission(final String code) {
        // paramsMap comes from the base class and is shared between requests, so it is cleared to
        // drop keys left by an earlier call.
        paramsMap.clear();
        if (deviceId > 0) {
            paramsMap.put("deviceId", String.valueOf(deviceId));
        } else {
            paramsMap.put("deviceId", String.valueOf(motherDeviceId));
        }
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            // The before and failure callbacks do nothing, so a failed request leaves the tap with
            // no visible response.
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response httpResponse, String strRep) {
                // The reply is parsed twice: first as BaseResponse for the code and message, then
                // as DevicePermissionResponse for the entries.
                BaseResponse baseResponse = JsonUtils.fromJson(strRep, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    boolean powerOn = false;
                    DevicePermissionResponse shareResponse = JsonUtils.fromJson(strRep, DevicePermissionResponse.class);
                    for (DevicePermissionResponse.DataBean dataBean : shareResponse.getData()) {
                        // Only a matching entry with set status 1 ends the scan. A matching entry
                        // with status 0 does not, so a later duplicate entry can still grant the
                        // action.
                        if (code.equals(dataBean.getPermissionCode())) {
                            if (dataBean.getSetStatus() == 1) {
                                powerOn = true;
                                break;
                            }
                        }
                    }
                    if (powerOn) {
                        switch (code) {
                            case "DEVICE_DETAIL_SHARE":
                                Map<String, Object> params = new HashMap<>();
                                // Share is keyed by device id and transfer by fridgeId. Both open
                                // the same screen, told apart by actionFlag 1 or 2 with scenesType
                                // 3.
                                if (deviceId > 0) {
                                    params.put("deviceId", deviceId);
                                } else {
                                    params.put("deviceId", motherDeviceId);
                                }
                                params.put("actionFlag", 1);
                                params.put("scenesType", 3);
                                IntentUtil.startActivity(mContext, ShareDeviceActivity.class, params);
                                break;
                            case "DEVICE_DETAIL_TRANSFER":
                                Map<String, Object> paramsTransfer = new HashMap<>();
                                paramsTransfer.put("fridgeId", fridgeId);
                                paramsTransfer.put("actionFlag", 2);
                                paramsTransfer.put("scenesType", 3);
                                IntentUtil.startActivity(mContext, ShareDeviceActivity.class, paramsTransfer);
                                break;
                            // No server call happens here. The confirmation dialog's confirm
                            // button is what calls deleteFridge.
                            case "DEVICE_DETAIL_DELETE":
                                String title = getString(R.string.title_delete_freezer);
                                String content = getString(R.string.delete_device_content);
                                showActionDialog(title, content);
                                break;
                            default:
                                break;
                        }
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response httpResponse, int errorCode, Exception e) {
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

        });
    }


    /**
     * Builds a fresh menu view on each call and sets it into the popup created in onCreate, so
     * this needs onCreate to have run. Each item dismisses the popup before starting its
     * permission request. The popup drops down under the navigation bar's text button.
     */
    private void showPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_popup_device_detail_action, null);
        TextView tv_share = view.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                selectDevicePermission("DEVICE_DETAIL_SHARE");
            }
        });

        TextView tv_transfer = view.findViewById(R.id.tv_transfer);
        tv_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                selectDevicePermission("DEVICE_DETAIL_TRANSFER");
            }
        });

        TextView tv_delete = view.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                selectDevicePermission("DEVICE_DETAIL_DELETE");
            }
        });
        // The shared menu layout also has deprecate and stop-use entries, which are hidden on this
        // screen.
        view.findViewById(R.id.tv_deprecate).setVisibility(View.GONE);
        view.findViewById(R.id.tv_stop_use).setVisibility(View.GONE);
        // 150dp matches the width the popup was created with in onCreate.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(mContext, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        popup.setContentView(view);
        popup.setAnimationStyle(1);
        popup.showAsDropDown(mNav.btnText);
    }

    /**
     * Shows every tab title in a four-column grid, and tapping one selects that page. This works
     * because the grid's adapter uses the same fragmentTitles list as the pager, so grid position
     * equals page index.
     */
    private void showTabPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_popup_list, null);
        RecyclerView rcv_data = view.findViewById(R.id.rcv_data);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rcv_data.setLayoutManager(layoutManager);
        commonRecycleAdapter = new CommonRecycleAdapter<String>(mContext, R.layout.item_type, fragmentTitles) {
            @Override
            public void convert(final ViewHolderRecycle holder, String data) {
                holder.setText(R.id.tv_name, data);
                holder.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's position in the grid is the page index, e.g. the third cell
                        // opens page 2.
                        mViewPager.setCurrentItem(holder.getPosition());
                        popupTab.dismiss();
                    }
                });
            }
        };
        rcv_data.addItemDecoration(new SimpleDividerItemDecoration(mContext, this.getResources().getDrawable(R.drawable.transparent), 30));
        rcv_data.setAdapter(commonRecycleAdapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        // A popup still on screen is dismissed before it is replaced, so only one tab popup shows
        // at a time.
        if (popupTab != null) {
            popupTab.dismiss();
        }
        popupTab = new DropDownPopup(mContext, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupTab.setContentView(view);
        popupTab.setAnimationStyle(1);
        popupTab.setFocusable(false);
        popupTab.showAsDropDown(iv_tab_more);
    }

    /**
     * BackPressHelper gets the first chance to handle back. The activity finishes only when the
     * helper reports that it did not handle it.
     */
    @Override
    public void onBackPressed() {
        if (!BackPressHelper.handleBackPressed(this)) {
            finish();
        }
    }

    /**
     * The order matters. Extras must be read before initView, because the tabs depend on deviceId,
     * permissionList and the date range. The popup must exist before the menu opens. The starting
     * tab is chosen after initView, because that is where the recorded positions are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail_new);
        // Reset on open so that onResume, which runs right after onCreate, does not close the
        // screen because of a value left from an earlier delete.
        PreferenceUtils.setPrefBoolean(mContext, "addFridge", false);
        Intent intent = this.getIntent();
        fridgeId = intent.getLongExtra("fridgeId", 0);
        deviceId = intent.getLongExtra("deviceId", 0);
        // Optional extras are read only when present, so fields keep their defaults otherwise.
        if (intent.getExtras().containsKey("motherDeviceId")) {
            motherDeviceId = intent.getLongExtra("motherDeviceId", 0);
        }
        typeId = intent.getIntExtra("typeId", 0);
        deviceName = intent.getStringExtra("deviceName");
        deviceTypeName = intent.getStringExtra("deviceTypeName");
        gmtRealTimeData = intent.getStringExtra("gmtRealTimeData");
        deviceGuid = intent.getStringExtra("deviceGuid");
        permissionList = (List<DevicePermissionResponse.DataBean>) getIntent().getSerializableExtra("permission");
        if (intent.getExtras().containsKey("recharge")) {
            recharge = intent.getBooleanExtra("recharge", false);
        }
        if (intent.getExtras().containsKey("startDateTime")) {
            startDateTime = intent.getStringExtra("startDateTime");
            endDateTime = intent.getStringExtra("endDateTime");
        }
        if (intent.getExtras().containsKey("goAlarm")) {
            goAlarm = intent.getBooleanExtra("goAlarm", false);
        }
        popup = new DropDownPopup(mContext, DensityUtil.dp2px(mContext, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // Priority is recharge, then goAlarm, then an explicit select index. For example, with
        // recharge and goAlarm both true, the recharge tab opens.
        if (recharge) {
            mViewPager.setCurrentItem(chargePosition);
        } else if (goAlarm) {
            mViewPager.setCurrentItem(alarmPosition);
        } else if (intent.getExtras().containsKey("select")) {
            int select = intent.getIntExtra("select", 0);
            mViewPager.setCurrentItem(select);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set after a successful delete and cleared when a detail opens, so only a
        // delete made while this screen is open closes it on return.
        boolean addFridge = PreferenceUtils.getPrefBoolean(mContext, "addFridge", false);
        if (addFridge) {
            finish();
        }
    }

    /**
     * Shows a custom confirmation dialog that can be cancelled. Cancel only dismisses it; confirm
     * dismisses it and then calls deleteFridge.
     */
    public void showActionDialog(String title, String content) {
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_delete_device, null);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText(content);
        Button cancel = dialogView.findViewById(R.id.btn_cancel);
        Button confirm = dialogView.findViewById(R.id.btn_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(dialogView, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // 80% of the display width, cut to an int, e.g. 1080 pixels gives 864.
        attributes.width = (int) (display.getWidth() * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteFridge();
            }
        });
    }


    /**
     * Serves fragments and titles by index from the lists passed to its constructors. Those lists
     * are stored by reference, not copied, so the count and titles follow the activity's lists.
     */
    public static class NewTabFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * These initial empty lists are replaced by the constructor arguments.
         */
        private List<Fragment> mFragmentList = new ArrayList<>();
        private List<String> mFragmentTitleList = new ArrayList<>();

        public NewTabFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
            super(fm);
            this.mFragmentList = mFragmentList;
        }

        public NewTabFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<String> mFragmentTitleList) {
            super(fm);
            this.mFragmentList = mFragmentList;
            this.mFragmentTitleList = mFragmentTitleList;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }


        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The title at each position must line up with the fragment at the same position in
            // mFragmentList.
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * Only hands the result to the base class; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only calls through to the base class; nothing extra is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
