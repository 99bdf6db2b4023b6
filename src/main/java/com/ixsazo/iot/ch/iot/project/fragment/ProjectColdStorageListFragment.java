/*
 * Shows one project's cold-storage devices as a paged pull-to-refresh list, with a long-press menu
 * to share, subscribe, delete or remove a device from the project. Each action sends a network
 * request whose callback parses the JSON reply as BaseResponse and acts only when its code is 0.
 * It then updates deviceList, the same list object the adapter wraps, and calls
 * notifyDataSetChanged. Taps and the share entry first fetch the device's permission list and open
 * the detail or share screen from that reply. Rows without their own id fall back to their mother
 * device. The fragment registers with EventBus in onCreate and unregisters in onDestroy, and
 * reloads page 1 when either device-change message arrives.
 */
package com.ixsazo.iot.ch.iot.project.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.device.activity.ColdStorageDetailActivity;
import com.ixsazo.iot.ch.iot.device.activity.ShareDeviceActivity;
import com.ixsazo.iot.ch.iot.device.adapter.ProjectColdStorageListAdapter;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageListResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.MotherDeviceBean;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import unnamed.DropDownPopup;
import unnamed.MessageEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import org.greenrobot.eventbus.Subscribe;
import com.squareup.okhttp.Response;
import org.greenrobot.eventbus.EventBus;
import com.squareup.okhttp.Request;

public class ProjectColdStorageListFragment extends BaseFragment {
    private View view;
    private AppCompatTextView nullTip;
    private XListView mListView;
    private ProjectColdStorageListAdapter mListAdapter;
    /**
     * Backing list handed to the adapter by reference; list view position p maps to index p - 1
     * here, because the code treats position 0 as a non-data row.
     */
    private List<ColdStorageListResponse.DataBean.ListBean> deviceList = new ArrayList<ColdStorageListResponse.DataBean.ListBean>();
    /**
     * Most recently shown long-press menu; each menu entry's click handler dismisses it through
     * this field before running its action.
     */
    private DropDownPopup popup;
    /**
     * Read from the arguments in onCreate; a value above 0 makes the remove-from-project entry
     * visible and is sent with that removal request.
     */
    private long projectId;
    /**
     * Set only after a successful subscribe and cleared only when a reload has rows to scroll to,
     * so an empty reload leaves it set for the next one.
     */
    private boolean actionFlag = false; //定位标志，用于订阅操作完成后，滚动到最顶部
    /**
     * Next page number to request: reset to 1 on refresh and advanced by one after each page that
     * is not the last, e.g. after page 1 of a longer result it becomes 2 for the next load-more.
     */
    private int page = 1;

    /**
     * Stores the project id in the argument bundle so it is kept with the fragment; onCreate reads
     * it back.
     */
    public static ProjectColdStorageListFragment getInstance(long projectId) {
        ProjectColdStorageListFragment fragment = new ProjectColdStorageListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("projectId",projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onGetMessage keeps receiving events
        // for the whole fragment lifetime, including while its view is not shown.
        EventBus.getDefault().register(this);
        // Bundle.getLong yields 0 when the key is missing, which keeps the remove-from-project
        // entry hidden.
        projectId = getArguments().getLong("projectId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so init runs once and later calls return the same
        // view with its list and loaded rows intact.
        if (view == null) {
            view = inflater.inflate(R.layout.project_device_list_fragment, null);
            init();
        }
        return view;
    }

    private void init() {
        nullTip = (AppCompatTextView) view.findViewById(R.id.nullTip);
        nullTip.setText(getString(R.string.no_device));
        // The list view is built in code and added to the layout's container, with pull-to-refresh
        // on and its refresh and load-more events routed to mListViewListener.
        mListView = new XListView(getActivity());
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setVerticalScrollBarEnabled(false);
        ColorDrawable divider = new ColorDrawable();
        mListView.setDivider(divider);
        mListView.setDividerHeight(-1);
        ViewGroup viewGroup = view.findViewById(R.id.container);
        viewGroup.addView(mListView);
        // Long press opens a popup menu anchored to the pressed row; returning true consumes the
        // event so no item click follows it.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Position 0 is not a data row, so it gets no menu and the event is left
                // unconsumed.
                if (position < 1) {
                    return false;
                }
                // Captured once for the subscribe label and action; the share handler instead
                // re-reads the row from deviceList when it is clicked.
                final ColdStorageListResponse.DataBean.ListBean device = deviceList.get(position - 1);
                // The row is tinted gray while its menu is open; the dismiss listener set below
                // restores the white background.
                view.findViewById(R.id.ll_device).setBackgroundResource(R.drawable.shape_round_light_gray);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.layout_popup_device_action, null);
                TextView tvShare = popupView.findViewById(R.id.tv_share);
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        ColdStorageListResponse.DataBean.ListBean device = deviceList.get(position - 1);
                        // A row with its own id is shared as a sub-device after checking
                        // DEVICE_DETAIL_SHARE on it; otherwise the mother device id is checked and
                        // shared, and a row with neither shows a no-data toast.
                        if (device.getId() > 0) {
                            selectDevicePermission(position - 1, "DEVICE_DETAIL_SHARE");
                        } else {
                            MotherDeviceBean motherDeivceInfo = device.getMotherDeivceInfo();
                            if (motherDeivceInfo != null && motherDeivceInfo.getId() > 0) {
                                selectDevicePermissionToShare(motherDeivceInfo.getId());
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                TextView tvTop = popupView.findViewById(R.id.tv_top);
                // The label follows the row's current subscription state, but both labels send the
                // same subscribe request, carrying the row's storage id rather than its own id.
                if (device.isSubscribe()) {
                    tvTop.setText(R.string.unsubscribe);
                } else {
                    tvTop.setText(R.string.subscribe);
                }
                tvTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        subscribeDevice(device.getStorageId());
                    }
                });

                TextView tvDelete = popupView.findViewById(R.id.tv_delete);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        // Deletion goes straight to the confirmation dialog, without the
                        // permission request the share entry makes.
                        showDeleteDialog(position - 1);
                    }
                });

                TextView tvDeleteFromProject = popupView.findViewById(R.id.tv_delete_from_project);
                // Shown only inside a project; rows without their own id (id below 1) get a
                // disabled, gray entry, and a disabled view does not deliver the click set below.
                if (projectId > 0) {
                    tvDeleteFromProject.setVisibility(View.VISIBLE);
                    if (deviceList.get(position - 1).getId() < 1) {
                        tvDeleteFromProject.setEnabled(false);
                        tvDeleteFromProject.setTextColor(getResources().getColor(R.color.lightgray));
                    }
                }
                tvDeleteFromProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        showDeleteFromProjectDialog(position - 1);
                    }
                });

                // Both the content view and the popup are 150 dp wide; the popup is centered
                // horizontally and given a -50 dp vertical offset from the pressed row.
                popupView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getActivity(), 150), ViewGroup.LayoutParams.WRAP_CONTENT));
                popup = new DropDownPopup(mContext, DensityUtil.dp2px(mContext, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setContentView(popupView);
                popup.setPopupGravity(Gravity.CENTER_HORIZONTAL);
                popup.setOffsetY(DensityUtil.dp2px(getActivity(), -50));
                popup.showAsDropDown(view);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.findViewById(R.id.ll_device).setBackgroundResource(R.drawable.shape_round_white);
                    }
                });
                return true;
            }
        });

        // A tap on a data row opens the detail screen. Rows with their own id go through the
        // permission request first. Rows without one but with a mother device open the detail
        // directly, with energyModel and ecoStatus 0, the row's own id as deviceId, the mother id
        // as motherDeviceId and an empty permission list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    final ColdStorageListResponse.DataBean.ListBean bean = deviceList.get(position - 1);
                    if (bean.getId() > 0) {
                        selectDevicePermission(position - 1, null);
                    } else {
                        MotherDeviceBean motherDeivceInfo = bean.getMotherDeivceInfo();
                        if (motherDeivceInfo != null && motherDeivceInfo.getId() > 0) {
                            Map<String, Object> objectMap = new HashMap<>();
                            objectMap.put("energyModel", 0);
                            objectMap.put("ecoStatus", 0);
                            objectMap.put("coldStorageId", bean.getStorageId());
                            objectMap.put("deviceId", bean.getId());
                            objectMap.put("motherDeviceId", motherDeivceInfo.getId());
                            objectMap.put("typeId", bean.getTypeId());
                            objectMap.put("deviceName", bean.getStorageName());
                            objectMap.put("deviceGuid", bean.getDeviceGuid());
                            objectMap.put("deviceTypeName", bean.getDeviceTypeName());
                            objectMap.put("gmtRealTimeData", bean.getGmtRealTimeData());
                            objectMap.put("permission", new ArrayList<DevicePermissionResponse.DataBean>());
                            objectMap.put("select", 0);
                            objectMap.put("recharge", false);
                            IntentUtil.startActivity(mContext, ColdStorageDetailActivity.class, objectMap);
                        } else {
                            Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // The adapter wraps the same deviceList instance every callback mutates, so
        // notifyDataSetChanged after each add, clear or remove is what refreshes the rows; it is
        // attached before firstLoad is called.
        mListAdapter = new ProjectColdStorageListAdapter(mContext, deviceList);
        mListView.setAdapter(mListAdapter);
        mListView.firstLoad();
    }

    /**
     * 查看设备权限列表
     */
    private void selectDevicePermission(final int position, final String permissionCode) {
        // The inherited paramsMap is shared by every request, so it is cleared before use; here it
        // carries only the row's id as a string. position is already a deviceList index, one below
        // the list view position.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceList.get(position).getId()));
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // A loading indicator is added before the request and removed again in each of the
                // failure, success and error callbacks.
                ProjectColdStorageListFragment.this.addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                ProjectColdStorageListFragment.this.removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                ProjectColdStorageListFragment.this.removeLoad();
                // The reply is parsed twice: first as BaseResponse for its code and message, then,
                // for code 0, as DevicePermissionResponse for the permission entries.
                BaseResponse baseRes = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseRes.getCode() == 0) {
                    DevicePermissionResponse devicePermissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                    // A missing or empty permission list ends here with a failure toast, on both
                    // the detail path and the share path.
                    if (devicePermissionResponse.getData() != null && devicePermissionResponse.getData().size() > 0) {
                        boolean hasPermission = false;
                        // With a permission code, access needs an entry whose code matches and
                        // whose setStatus is 1; e.g. a DEVICE_DETAIL_SHARE entry with setStatus 0
                        // still ends in permission denied.
                        if (!TextUtils.isEmpty(permissionCode)) {
                            for (DevicePermissionResponse.DataBean data : devicePermissionResponse.getData()) {
                                if (permissionCode.equals(data.getPermissionCode()) && data.getSetStatus() == 1) {
                                    hasPermission = true;
                                    break;
                                }
                            }
                            if (hasPermission) {
                                // DEVICE_DETAIL_DELETE opens the delete dialog for the same index;
                                // DEVICE_DETAIL_SHARE opens the share screen as a sub-device share
                                // (scenesType 1) with actionFlag 1; any other granted code does
                                // nothing.
                                if ("DEVICE_DETAIL_DELETE".equals(permissionCode)) {
                                    showDeleteDialog(position);
                                } else if ("DEVICE_DETAIL_SHARE".equals(permissionCode)) {
                                    Map<String, Object> objectMap = new HashMap<>();
                                    objectMap.put("deviceId", deviceList.get(position).getId());
                                    objectMap.put("actionFlag", 1);
                                    objectMap.put("scenesType", 1); //1表示子设备共享，2表示主设备共享
                                    IntentUtil.startActivity(mContext, ShareDeviceActivity.class, objectMap);
                                }
                            } else {
                                Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Without a permission code the detail screen opens with the full
                            // permission list passed along; a null energyModel or ecoStatus is
                            // sent as 0.
                            ColdStorageListResponse.DataBean.ListBean bean = deviceList.get(position);
                            Map<String, Object> objectMap = new HashMap<>();
                            int energyModel = bean.getEnergyModel() == null ? 0 : bean.getEnergyModel();
                            int ecoStatus = bean.getEcoStatus() == null ? 0 : bean.getEcoStatus();
                            objectMap.put("energyModel", energyModel);
                            objectMap.put("ecoStatus", ecoStatus);
                            objectMap.put("coldStorageId", bean.getStorageId());
                            objectMap.put("deviceId", bean.getId());
                            objectMap.put("typeId", bean.getTypeId());
                            objectMap.put("deviceName", bean.getStorageName());
                            objectMap.put("deviceGuid", bean.getDeviceGuid());
                            objectMap.put("deviceTypeName", bean.getDeviceTypeName());
                            objectMap.put("gmtRealTimeData", bean.getGmtRealTimeData());
                            objectMap.put("permission", devicePermissionResponse.getData());
                            objectMap.put("select", 0);
                            objectMap.put("recharge", false);
                            IntentUtil.startActivity(mContext, ColdStorageDetailActivity.class, objectMap);
                        }
                    } else {
                        Toast.makeText(mContext, "权限列表获取失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A nonzero code shows the server's message unchanged.
                    Toast.makeText(mContext, baseRes.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ProjectColdStorageListFragment.this.removeLoad();
                // Only HTTP 401 in the error path leads to relogin; other error codes just clear
                // the loading indicator.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * 查看设备权限列表，跳转共享页面，即主设备共享
     */
    private void selectDevicePermissionToShare(final long deviceId) {
        // Same permission request as selectDevicePermission, but for a mother device id passed in
        // directly rather than read from deviceList.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                ProjectColdStorageListFragment.this.addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                ProjectColdStorageListFragment.this.removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                ProjectColdStorageListFragment.this.removeLoad();
                BaseResponse baseRes = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseRes.getCode() == 0) {
                    DevicePermissionResponse devicePermissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                    // A null list counts as denied, and an empty list ends the same way because
                    // the loop finds no entry; only DEVICE_DETAIL_SHARE with setStatus 1 opens the
                    // share screen, marked as a mother-device share (scenesType 2).
                    if (devicePermissionResponse.getData() != null) {
                        boolean hasPermission = false;
                        for (DevicePermissionResponse.DataBean data : devicePermissionResponse.getData()) {
                            if ("DEVICE_DETAIL_SHARE".equals(data.getPermissionCode()) && data.getSetStatus() == 1) {
                                hasPermission = true;
                                break;
                            }
                        }
                        if (hasPermission) {
                            Map<String, Object> objectMap = new HashMap<>();
                            objectMap.put("deviceId", deviceId);
                            objectMap.put("actionFlag", 1);
                            objectMap.put("scenesType", 2); //1表示子设备共享，2表示主设备共享
                            IntentUtil.startActivity(mContext, ShareDeviceActivity.class, objectMap);
                        } else {
                            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, baseRes.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ProjectColdStorageListFragment.this.removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }


    /**
     * Sends the subscribe request with the given id under the key deviceId; the menu passes the
     * row's storage id for both its subscribe and unsubscribe labels. No loading indicator is
     * shown for it.
     */
    private void subscribeDevice(final long id) {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(id));
        APIAction.subscribeDevice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseRes = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown whatever the code; only code 0 sets actionFlag and
                // reloads page 1, after which onQuery scrolls back to the first row.
                Toast.makeText(mContext, baseRes.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseRes.getCode() == 0) {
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

    /**
     * Deletes by storage id, sent as a ready-made parameter string, e.g. storage id 42 gives
     * "coldStorageId=42". It takes the row object rather than an index, so the row chosen when the
     * dialog opened is the one removed.
     */
    private void deleteDevice(final ColdStorageListResponse.DataBean.ListBean deletedBean) {
        String params = "coldStorageId=" + deletedBean.getStorageId();
        APIAction.deleteDevice(mContext, mOkHttpHelper, params, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseRes = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseRes.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseRes.getCode() == 0) {
                    // The row captured when the dialog opened is removed locally instead of
                    // reloading the list.
                    deviceList.remove(deletedBean);
                    // After the local removal an empty list shows the no-device tip.
                    mListAdapter.notifyDataSetChanged();
                    if (deviceList.size() < 1) {
                        showNull(true);
                    }
                    // This fragment is itself registered, so its own onGetMessage receives this
                    // message too and reloads page 1, as do any other subscribers.
                    EventBus.getDefault().post(MessageEvent.of("project_device_modify"));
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
     * 从项目中删除设备
     */
    private void deleteDeviceFromProject(final int position) {
        // Uses the separate inherited paramsObjectMap, cleared first because it is shared, to send
        // the project id with a one-element list holding the row's id.
        List<Long> deviceIds = new ArrayList<Long>();
        deviceIds.add(deviceList.get(position).getId());
        paramsObjectMap.clear();
        paramsObjectMap.put("projectId", projectId);
        paramsObjectMap.put("deviceIds", deviceIds);
        APIAction.deleteDeviceOfProject(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseRes = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseRes.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseRes.getCode() == 0) {
                    // On success the row is removed by the index passed in when the dialog was
                    // confirmed, followed by the same empty-tip check and event as deleteDevice.
                    deviceList.remove(position);
                    mListAdapter.notifyDataSetChanged();
                    if (deviceList.size() < 1) {
                        showNull(true);
                    }
                    EventBus.getDefault().post(MessageEvent.of("project_device_modify"));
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
     * Delivered on the main thread; either device-change message reloads page 1 and every other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        if (event.message.equals("project_device_modify") || event.message.equals("modify_device_info")) {
            onQuery(true);
        }
    }

    /**
     * Pull-down hides the empty tip and turns load-more off until the reply shows whether more
     * pages exist; pull-up requests the next page without clearing.
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {
            showNull(false);
            mListView.setPullLoadEnable(false);
            onQuery(true);
        }

        @Override
        public void onLoadMore() {
            onQuery(false);
        }
    };

    /**
     * Loads one page of 10 storages for this project with typeScenes 2. A refresh resets page to 1
     * and, on success, replaces the rows, while a load-more appends to them. The start parameter
     * carries the page number, not a row offset.
     */
    public void onQuery(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        paramsMap.clear();
        paramsMap.put("pageSize", String.valueOf(10));
        paramsMap.put("start", String.valueOf(page));
        paramsMap.put("projectId", String.valueOf(projectId));
        paramsMap.put("typeScenes", String.valueOf(2));
        APIAction.getColdStorageListByProject(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                // Both indicators are stopped in every outcome, because the same method serves
                // refresh and load-more.
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                BaseResponse baseRes = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseRes.getCode() == 0) {
                    ColdStorageListResponse deviceListRes = JsonUtils.fromJson(result, ColdStorageListResponse.class);
                    if (deviceListRes != null) {
                        if (isRefresh) {
                            deviceList.clear();
                        }
                        // The list is cleared only once a successful reply has arrived, so a
                        // refresh that fails keeps the old rows on screen.
                        deviceList.addAll(deviceListRes.getData().getList());
                        mListAdapter.notifyDataSetChanged();
                        showNull(deviceList.size() == 0);
                        // Not the last page: load-more stays on and page advances. E.g. a refresh
                        // returns page 1, not last, so page becomes 2; load-more then requests
                        // start 2, and if that is the last page, load-more turns off and page
                        // stays 2.
                        if (deviceListRes.getData().isIsLastPage()) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                            page += 1;
                        }

                        // After a subscribe, the scroll is posted so it runs after the list has
                        // handled the data change; setSelection(1) targets the first data row
                        // because position 0 is not data.
                        if (actionFlag) {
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
                    }
                } else {
                    // A nonzero code shows the server message and leaves the rows and page
                    // unchanged.
                    Toast.makeText(mContext, baseRes.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * onQuery passes whether the list ended up empty; deletions pass true once the last row is
     * gone.
     */
    public void showNull(boolean flag) {
        if (flag) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    /**
     * Delete confirmation titled with the storage name; confirming deletes the row captured when
     * it opened.
     */
    public void showDeleteDialog(final int position) {
        // The row is captured when the dialog opens, and its storage name is formatted into the
        // delete_device_title string for the title.
        final ColdStorageListResponse.DataBean.ListBean deletedBean = deviceList.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_custom_popup_delete_device, null);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(String.format(getString(R.string.delete_device_title), deletedBean.getStorageName()));
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnOk = view.findViewById(R.id.btn_ok);
        // Once shown, the dialog is set to 80% of the display width, e.g. a 1080 px wide display
        // gives 864 px, with its height wrapping the content.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialog.getWindow().setAttributes(lp);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the delete request starts; Cancel only dismisses
                // it.
                dialog.dismiss();
                deleteDevice(deletedBean);
            }
        });
    }

    /**
     * Confirmation for removing a row from the project, sized like the delete dialog; it passes
     * the index, not the row object, on to deleteDeviceFromProject.
     */
    public void showDeleteFromProjectDialog(final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_custom_popup_delete_device_from_project, null);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnOk = view.findViewById(R.id.btn_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialog.getWindow().setAttributes(lp);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteDeviceFromProject(position);
            }
        });
    }
}
