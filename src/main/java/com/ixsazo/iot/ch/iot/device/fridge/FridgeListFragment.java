/*
 * Shows a paged, searchable list of fridge devices filtered by status tabs, and lets the user
 * open, share, subscribe to or delete a device. Every list load goes through onQuery, which runs
 * when the search box changes, a tab is picked, a matching EventBus message arrives or a subscribe
 * succeeds. onQuery fills the shared paramsMap, requests one page and replaces or extends
 * deviceList, the same list the adapter reads. Row taps and the long-press popup turn list
 * positions into deviceList indexes by subtracting one, then either fetch the device's permissions
 * first or fall back to its mother device. The register in onCreate and the unregister in
 * onDestroy must stay paired so EventBus refreshes stop with the fragment.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.device.activity.ShareDeviceActivity;
import com.ixsazo.iot.ch.iot.device.adapter.FridgeListAdapter;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeListResponse;
import com.ixsazo.iot.ch.network.newModel.MotherDeviceBean;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.MipcaActivityCapture;
import com.ixsazo.iot.ch.view.fragment.ListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import unnamed.DropDownPopup;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.MessageEvent;

/**
 * mListView, mListAdapter, page, paramsMap, mOkHttpHelper, nullTip and the load, empty-view and
 * relogin helpers are not declared here, so they come from ListFragment; initAdapterURL supplies
 * the adapter over deviceList.
 */
public class FridgeListFragment extends ListFragment {
    private View view;
    private ImageView iv_menu;
    private EditText et_query;
    private TextView tv_add;
    private XTabLayout tabs;
    /**
     * One popup is created in onCreate and reused for every long press; only its content view is
     * replaced each time.
     */
    private DropDownPopup popup;
    /**
     * Rows in display order, where the device at list position p is deviceList.get(p - 1). The
     * adapter holds this same list, so it is cleared and refilled in place and never reassigned.
     */
    private List<FridgeListResponse.DataBean.ListBean> deviceList = new ArrayList<>();
    /**
     * Set after a successful subscribe; the next successful load scrolls to the first device row
     * and then clears it.
     */
    private boolean actionFlag = false;
    /**
     * state is sent as the "state" parameter unless it is -1, and tab positions 0 to 4 map to -1,
     * 2, 3, 4, 5. projectId is sent only when positive.
     */
    private int projectId, state = -1; // -1:全部 2:在线 3:离线 4:告警 5:到期
    /**
     * Incremented by each onQuery call; a success callback whose captured number no longer matches
     * is dropped.
     */
    private int queryGeneration = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onGetMessage receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        popup = new DropDownPopup(mContext, DensityUtil.dp2px(getActivity(), 150), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept across calls so a fragment coming back reuses it with its
        // listeners. A View can have only one parent, so the else branch detaches the cached view
        // from its old parent before it is returned again.
        if (view == null) {
            // The list view built by the superclass is nested inside the container of the
            // fragment_my_device layout.
            View v = super.onCreateView(inflater, container, savedInstanceState);
            view = inflater.inflate(R.layout.fragment_my_device, null);
            ViewGroup container0 = view.findViewById(R.id.container);
            container0.addView(v);
            iv_menu = view.findViewById(R.id.iv_menu);
            et_query = view.findViewById(R.id.et_query);
            tv_add = view.findViewById(R.id.tv_add);
            tabs = view.findViewById(R.id.tabs);

            et_query.setHint("输入设备名称/GUID");
            iv_menu.setVisibility(View.VISIBLE);
            iv_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawerLayout drawerLayout = view.getRootView().findViewById(R.id.drawer_layout);
                    if (drawerLayout != null) {
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                }
            });
            et_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The Done, Search, Send and Go IME actions, or a hardware Enter key-down,
                    // trigger a first-page query and hide the keyboard. Returning true consumes
                    // every editor action, including ones that do nothing here.
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                        onQuery(true);
                        hintKbTwo();
                    }
                    return true;
                }
            });

            et_query.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit starts a fresh first-page query, so fast typing sends overlapping
                    // requests; queryGeneration keeps only the newest result.
                    onQuery(true);
                }
            });

            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, MipcaActivityCapture.class);
                    startActivity(it);
                }
            });
        } else {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        // These list settings run on every onCreateView, including the cached-view path; setting
        // the long-click listener again replaces the earlier one.
        nullTip.setText(getString(R.string.no_device));
        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDivider(new ColorDrawable());
        mListView.setDividerHeight(-1);

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not a device row, so positions 1..size map to indexes 0..size-1;
                // for example, position 3 is deviceList.get(2). Returning false lets other
                // handling take an out-of-range press.
                if (position < 1 || position > deviceList.size()) {
                    return false;
                }
                FridgeListResponse.DataBean.ListBean device = deviceList.get(position - 1);
                // Highlights the pressed row while the popup is open; the dismiss listener below
                // restores the white background.
                view.findViewById(R.id.ll_device).setBackgroundResource(R.drawable.shape_round_light_gray);
                LayoutInflater popupInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = popupInflater.inflate(R.layout.layout_popup_device_action, null);
                TextView tv_share = v.findViewById(R.id.tv_share);
                tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        FridgeListResponse.DataBean.ListBean bean = deviceList.get(position - 1);
                        // A device with a positive id has its own permissions checked for
                        // DEVICE_DETAIL_SHARE. Otherwise the mother device's id is checked
                        // instead. When neither id is usable, a no-data toast is shown.
                        if (bean.getId() > 0) {
                            selectDevicePermission(position - 1, "DEVICE_DETAIL_SHARE");
                        } else {
                            MotherDeviceBean deivceInfo = bean.getMotherDeivceInfo();
                            if (deivceInfo != null && deivceInfo.getId() > 0) {
                                selectDevicePermissionToShare(deivceInfo.getId());
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                TextView tv_top = v.findViewById(R.id.tv_top);
                // The label follows the row's current subscription flag, but the click sends the
                // same subscribe request whichever label is shown.
                if (device.isSubscribe()) {
                    tv_top.setText(R.string.unsubscribe);
                } else {
                    tv_top.setText(R.string.subscribe);
                }
                tv_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        subscribeFridge(device.getFridgeId());
                    }
                });

                TextView tv_delete = v.findViewById(R.id.tv_delete);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        // Delete opens the confirmation dialog directly, with no permission
                        // request first.
                        showDeleteDialog(position - 1);
                    }
                });

                // The 150dp width matches the width given to the popup's constructor, so the
                // content fills the popup exactly.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dp2px(getActivity(), 150), LinearLayout.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(lp);
                popup.setContentView(v);
                popup.setAnimationStyle(1);
                // A -50dp offset draws the popup 50dp higher than a plain drop-down, so it
                // overlaps the pressed row.
                popup.setOffsetY(DensityUtil.dp2px(getActivity(), -50));
                popup.showAsDropDown(view);
                // The listener is attached after showing, so it fires when an action button
                // dismisses the popup or the user touches outside it.
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.findViewById(R.id.ll_device).setBackgroundResource(R.drawable.shape_round_white);
                    }
                });
                return true;
            }
        });

        // Without this guard the cached view would get a second set of tabs and listeners each
        // time onCreateView runs. Tab order defines the state mapping in onTabSelected.
        if (tabs.getTabCount() == 0) {
        XTabLayout.Tab tab0 = tabs.newTab();
        tab0.setText("全部");
        tabs.addTab(tab0);
        XTabLayout.Tab tab1 = tabs.newTab();
        tab1.setText("在线");
        tabs.addTab(tab1);
        XTabLayout.Tab tab2 = tabs.newTab();
        tab2.setText("离线");
        tabs.addTab(tab2);
        XTabLayout.Tab tab3 = tabs.newTab();
        tab3.setText("告警");
        tabs.addTab(tab3);
        XTabLayout.Tab tab5 = tabs.newTab();
        tab5.setText("到期");
        tabs.addTab(tab5);
        tabs.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // For example, the fourth tab (position 3) sets state 4 and onQuery sends state=4,
                // while position 0 sets -1 and no state parameter is sent.
                int ix = tab.getPosition();
                switch (ix) {
                    case 0:
                        state = -1;
                        break;
                    case 1:
                        state = 2;
                        break;
                    case 2:
                        state = 3;
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 5;
                        break;
                }
                // A filter change always restarts from page 1 and replaces the list.
                onQuery(true);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        // Only these three message strings trigger a refresh; event.message must be non-null
        // because equals is called on it.
        if (event.message.equals("modify_device_info") || event.message.equals("eco_change")
                || event.message.equals("project_device_modify")) {
            //刷新设备列表
            onQuery(true);
        }
    }

    //收起键盘
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token; otherwise nothing happens.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a device row and is ignored.
        if (position > 0) {
            //冰箱
            FridgeListResponse.DataBean.ListBean fridgeInfo = deviceList.get(position - 1);
            // A device with its own id has its permissions fetched, and the detail screen opens
            // from that callback. Otherwise, with a valid mother device, the detail opens at once
            // with an empty permission list and the mother device's id.
            if (fridgeInfo.getId() > 0) {
                selectDevicePermission(position - 1, null);
            } else {
                MotherDeviceBean deivceInfo = fridgeInfo.getMotherDeivceInfo();
                if (deivceInfo != null && deivceInfo.getId() > 0) {
                    Map<String, Object> intentMap = new HashMap<>();
                    intentMap.put("fridgeId", fridgeInfo.getFridgeId());
                    intentMap.put("deviceId", fridgeInfo.getId());
                    intentMap.put("motherDeviceId", deivceInfo.getId());
                    intentMap.put("typeId", fridgeInfo.getTypeId());
                    intentMap.put("deviceName", fridgeInfo.getFridgeName());
                    intentMap.put("deviceGuid", fridgeInfo.getDeviceGuid());
                    intentMap.put("deviceTypeName", fridgeInfo.getDeviceTypeName());
                    intentMap.put("gmtRealTimeData", fridgeInfo.getGmtRealTimeData());
                    intentMap.put("permission", new ArrayList<DevicePermissionResponse.DataBean>());
                    intentMap.put("select", 0);
                    intentMap.put("recharge", false);
                    IntentUtil.startActivity(mContext, FridgeDetailActivity.class, intentMap);
                } else {
                    Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onQuery(final boolean refresh) {
        String deviceName = "";
        if (et_query != null) {
            deviceName = et_query.getText().toString();
        }
        // Refresh resets paging to page 1; a load-more call keeps the page number that the last
        // success advanced.
        if (refresh) {
            page = 1;
        }
        // paramsMap is shared with the permission and subscribe requests, so it is cleared and
        // rebuilt here. For example, a refresh with the search text "A1" on the offline tab sends
        // pageSize=10, start=1, typeScenes=9, fridgeName=A1, state=3.
        paramsMap.clear();
        paramsMap.put("pageSize", "10");
        paramsMap.put("start", String.valueOf(page));
        paramsMap.put("typeScenes", String.valueOf(9));
        if (!TextUtils.isEmpty(deviceName))
            paramsMap.put("fridgeName", deviceName);
        if (projectId > 0)
            paramsMap.put("projectId", String.valueOf(projectId));
        if (state != -1)
            paramsMap.put("state", String.valueOf(state));
        // The callback captures the number this call was given, so it can tell whether a newer
        // query has started since.
        final int generation = ++queryGeneration;
        APIAction.getFridgeList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure only stops the refresh and load-more indicators and leaves the list as
                // it was; no generation check is made here.
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onSuccess(Response response, String result) {
                // Example: two quick edits issue generations 5 and 6; when the response for 5
                // arrives, queryGeneration is already 6, so it is dropped whichever response
                // returns first.
                if (generation != queryGeneration) {
                    return;
                }
                mListView.stopRefresh();
                mListView.stopLoadMore();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // A nonzero code shows the server's message and leaves the list untouched.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    FridgeListResponse listResponse = JsonUtils.fromJson(result, FridgeListResponse.class);
                    if (listResponse.getData().getList() != null) {
                        // A refresh replaces the rows, while a load-more appends the new page
                        // after them.
                        if (refresh) {
                            deviceList.clear();
                        }
                        deviceList.addAll(listResponse.getData().getList());
                        mListAdapter.notifyDataSetChanged();
                        showNull(deviceList.size() == 0);
                        // The last page disables pull-to-load. Otherwise page is advanced, so
                        // after a first page that is not the last, page becomes 2 for the next
                        // load-more.
                        if (listResponse.getData().isIsLastPage()) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                            page++;
                        }
                        if (actionFlag) {
                            // Posting delays the scroll until the list has laid out the new rows;
                            // selection 1 is the first device row. The flag stays set when the
                            // list is empty, so the next load tries again.
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (deviceList.size() > 0) {
                                        mListView.setSelection(1);
                                        actionFlag = false;
                                    }
                                }
                            });
                        }
                    } else {
                        // A null list shows the empty view on refresh; on load-more nothing
                        // changes.
                        if (refresh) {
                            showNull(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // An HTTP 401 triggers relogin; other error codes only stop the indicators.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }


    //查询设备权限
    private void selectDevicePermission(final int position, final String action) {
        // position is already a deviceList index. A null action opens the detail screen, and a
        // non-empty action checks for that permission code.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceList.get(position).getId()));
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // The loading indicator added here is removed in the failure, success and error
                // callbacks.
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePermissionResponse permissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                    if (permissionResponse.getData() != null) {
                        // The action is allowed only when an entry with a matching code has
                        // setStatus 1; for example, DEVICE_DETAIL_SHARE with setStatus 0 leads to
                        // the permission-denied toast.
                        if (!TextUtils.isEmpty(action)) {
                            //权限检查
                            boolean enable = false;
                            for (DevicePermissionResponse.DataBean permission : permissionResponse.getData()) {
                                if (action.equals(permission.getPermissionCode()) && permission.getSetStatus() == 1) {
                                    enable = true;
                                    break;
                                }
                            }
                            if (enable) {
                                // The delete action opens the confirmation dialog, and the share
                                // action opens sharing for the device's own id with scenesType 3.
                                if ("DEVICE_DETAIL_DELETE".equals(action)) {
                                    showDeleteDialog(position);
                                } else if ("DEVICE_DETAIL_SHARE".equals(action)) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("deviceId", deviceList.get(position).getId());
                                    map.put("actionFlag", 1);
                                    map.put("scenesType", 3);
                                    IntentUtil.startActivity(mContext, ShareDeviceActivity.class, map);
                                }
                            } else {
                                Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The fetched permission list is passed to the detail screen along
                            // with the row's fields.
                            FridgeListResponse.DataBean.ListBean fridgeInfo = deviceList.get(position);
                            Map<String, Object> intentMap = new HashMap<>();
                            intentMap.put("fridgeId", fridgeInfo.getFridgeId());
                            intentMap.put("deviceId", fridgeInfo.getId());
                            intentMap.put("typeId", fridgeInfo.getTypeId());
                            intentMap.put("deviceName", fridgeInfo.getFridgeName());
                            intentMap.put("deviceGuid", fridgeInfo.getDeviceGuid());
                            intentMap.put("deviceTypeName", fridgeInfo.getDeviceTypeName());
                            intentMap.put("gmtRealTimeData", fridgeInfo.getGmtRealTimeData());
                            intentMap.put("permission", permissionResponse.getData());
                            intentMap.put("select", 0);
                            intentMap.put("recharge", false);
                            IntentUtil.startActivity(mContext, FridgeDetailActivity.class, intentMap);
                        }
                    } else {
                        // A response with no permission data is treated as permission denied.
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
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
     * Used for rows without their own id. It checks the mother device's permissions, and on
     * success opens sharing with the mother device's id and scenesType 2.
     */
    private void selectDevicePermissionToShare(final long deviceId) {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePermissionResponse permissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                    if (permissionResponse.getData() != null) {
                        //权限检查
                        boolean enable = false;
                        for (DevicePermissionResponse.DataBean permission : permissionResponse.getData()) {
                            if ("DEVICE_DETAIL_SHARE".equals(permission.getPermissionCode()) && permission.getSetStatus() == 1) {
                                enable = true;
                                break;
                            }
                        }
                        if (enable) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("deviceId", deviceId);
                            map.put("actionFlag", 1);
                            map.put("scenesType", 2);
                            IntentUtil.startActivity(mContext, ShareDeviceActivity.class, map);
                        } else {
                            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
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
     * i is a deviceList index; the dialog title formats delete_device_title with that fridge's
     * name, and the dialog can be cancelled.
     */
    public void showDeleteDialog(final int i) {
        View mLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_delete_device, null);
        TextView tv_title = mLayout.findViewById(R.id.tv_title);
        String title = String.format(getString(R.string.delete_device_title), deviceList.get(i).getFridgeName());
        tv_title.setText(title);
        Button btn_cancel = mLayout.findViewById(R.id.btn_cancel);
        Button btn_ok = mLayout.findViewById(R.id.btn_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(mLayout, false)
                .show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is 80% of the display width; for example, a 1080px-wide display gives 864px.
        lp.width = (int) (display.getWidth() * 0.8); // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The delete request is sent only after OK; Cancel just closes the dialog.
                deleteFridge(i);
            }
        });
    }


    /**
     * The row is captured by reference now, and the request uses a form-style string instead of
     * paramsMap, so the shared map is left alone.
     */
    private void deleteFridge(final int position) {
        final FridgeListResponse.DataBean.ListBean deletedFridge = deviceList.get(position);
        String params = "fridgeId=" + deletedFridge.getFridgeId();
        // No loading indicator is shown, and a failure does nothing visible.
        APIAction.deleteFridge(mContext, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server's message is shown whether or not the delete succeeded; the list
                // changes only on code 0.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    // The row whose fridgeId was sent when OK was pressed is removed, even if
                    // an earlier delete has shifted the indexes since.
                    deviceList.remove(deletedFridge);
                    mListAdapter.notifyDataSetChanged();
                    if (deviceList.size() < 1) {
                        showNull(true);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * The same request is sent whether the popup showed subscribe or unsubscribe.
     */
    private void subscribeFridge(long fridgeId) {
        paramsMap.clear();
        paramsMap.put("fridgeId", String.valueOf(fridgeId));
        APIAction.subscribeFridge(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    // On success the list reloads from page 1 and, through actionFlag, scrolls
                    // back to the first device row.
                    actionFlag = true;
                    onQuery(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    @Override
    public void initAdapterURL() {
        // The adapter wraps deviceList itself, so changes to that list followed by
        // notifyDataSetChanged appear on screen.
        mListAdapter = new FridgeListAdapter(mContext, deviceList);
    }

    /**
     * Takes no arguments, so projectId stays 0 and state starts at -1 (all devices).
     */
    public static FridgeListFragment getInstance() {
        return new FridgeListFragment();
    }
}
