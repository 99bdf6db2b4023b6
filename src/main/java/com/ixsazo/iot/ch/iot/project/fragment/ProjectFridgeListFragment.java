/*
 * Shows a paged, pull-to-refresh list of one project's fridge devices and offers actions on each
 * row. The project id comes from the fragment arguments. onQuery fills deviceList, which the
 * adapter shares; a refresh replaces the rows and later pages append to them. Tapping a row, or
 * choosing share from the long-press menu, first checks device permissions before opening the
 * detail or share screen. Subscribe, delete and remove-from-project lead to their own confirmation
 * dialogs or requests, and the list changes are broadcast as a MessageEvent that this fragment
 * also listens for, reloading page 1.
 */
package com.ixsazo.iot.ch.iot.project.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.device.activity.ShareDeviceActivity;
import com.ixsazo.iot.ch.iot.device.adapter.FridgeListAdapter;
import com.ixsazo.iot.ch.iot.device.fridge.FridgeDetailActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeListResponse;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.MessageEvent;

public class ProjectFridgeListFragment extends BaseFragment {

    private View view;
    /**
     * Text shown in place of the list when it has no rows; toggled only through showNull.
     */
    private AppCompatTextView nullTip;
    private FridgeListAdapter mListAdapter;
    /**
     * Backing rows for the list; the same instance is handed to the adapter in init, so every add,
     * remove or clear here appears once notifyDataSetChanged runs. List positions are offset by
     * one from these indexes: position p maps to index p - 1, and the click handlers ignore
     * position 0.
     */
    private List<FridgeListResponse.DataBean.ListBean> deviceList = new ArrayList<FridgeListResponse.DataBean.ListBean>();
    /**
     * Replaced on each long-press; the menu entries dismiss whichever popup is current.
     */
    private DropDownPopup popup;//下拉框
    /**
     * Created in code in init rather than taken from the layout file.
     */
    private XListView mListView;

    //订阅操作后，刷新完成时滚动到列表顶部
    private boolean actionFlag = false;

    /**
     * Read from the arguments in onCreate and sent with every list query and remove-from-project
     * request; a positive value is what makes the remove-from-project menu entry visible.
     */
    private long projectId;

    /**
     * Holds the next page number to request: reset to 1 on a refresh and advanced only after a
     * page arrives that is not the last one.
     */
    private int page = 1;//默认加载第一页

    /**
     * Passes the id through the arguments bundle so the system can restore it when it recreates
     * the fragment; onCreate reads it back under the same key.
     */
    public static ProjectFridgeListFragment getInstance(long projectId) {
        ProjectFridgeListFragment fragment = new ProjectFridgeListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, including while its view is not attached.
        EventBus.getDefault().register(this);

        // Expects the arguments set by getInstance; the key must match the one written there.
        projectId = getArguments().getLong("projectId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once and then kept in the field, so a recreated
        // fragment view gets back the same list, adapter and loaded rows instead of starting a
        // fresh load.
        if (view == null) {
            view = inflater.inflate(R.layout.project_device_list_fragment, null);
            init();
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
        // Both messages reload the first page. The fragment's own delete handlers post the first
        // one, so each local removal is followed by a full refresh. Any other message is ignored.
        if (event.message.equals("project_device_modify") || event.message.equals("modify_device_info")) {
            onQuery(true);
        }
    }

    /**
     * Builds the list view, places it in the layout's container, wires the item and pull
     * listeners, attaches the adapter over deviceList and starts the first load; it assumes view
     * has just been inflated.
     */
    private void init() {
        nullTip = (AppCompatTextView) view.findViewById(R.id.nullTip);
        nullTip.setText(getString(R.string.no_device));
        // The XListView fills the container it is added to below.
        mListView = new XListView(getActivity());
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        // Pull-to-refresh and load-more both end in onQuery through mListViewListener.
        mListView.setXListViewListener(mListViewListener);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDivider(new ColorDrawable());
        mListView.setDividerHeight(-1);
        ViewGroup container = (ViewGroup) view.findViewById(R.id.container);
        container.addView(mListView);
        // Each long-press builds a fresh action menu anchored to the row. A position below 1
        // returns false, so no menu is shown and the press is not consumed.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View clickedView, final int position, long itemLongId) {
                if (position < 1) {
                    return false;
                }
                // The row is captured once for the subscribe entry and its label; the other
                // entries look the row up again by index when they are clicked.
                final FridgeListResponse.DataBean.ListBean device = deviceList.get(position - 1);
                // Highlights the row while the menu is open; the dismiss listener below restores
                // the white background.
                clickedView.findViewById(R.id.ll_device).setBackgroundResource(R.drawable.shape_round_light_gray);
                View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup_device_action, null);
                TextView tvShare = (TextView) view.findViewById(R.id.tv_share);
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        FridgeListResponse.DataBean.ListBean bean = deviceList.get(position - 1);
                        // A positive id goes through the device's own permission check for
                        // sharing. Otherwise the share rights of the attached mother device are
                        // checked, and a row with neither gets a no-data toast.
                        if (bean.getId() > 0) {
                            selectDevicePermission(position - 1, "DEVICE_DETAIL_SHARE");
                        } else {
                            MotherDeviceBean motherDeivce = bean.getMotherDeivceInfo();
                            if (motherDeivce != null && motherDeivce.getId() > 0) {
                                //加载母设备的分享权限
                                selectDevicePermissionToShare(motherDeivce.getId());
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                TextView tvTop = (TextView) view.findViewById(R.id.tv_top);
                // The label reflects the row's current state, but both labels lead to the same
                // subscribeFridge call.
                if (device.isSubscribe()) {
                    tvTop.setText(R.string.unsubscribe);
                } else {
                    tvTop.setText(R.string.subscribe);
                }
                tvTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        subscribeFridge(device.getFridgeId());
                    }
                });
                TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        // Opens the confirmation dialog; the delete request runs only when OK is
                        // pressed there.
                        showDeleteDialog(position - 1);
                    }
                });
                TextView tvDeleteFromProject = (TextView) view.findViewById(R.id.tv_delete_from_project);
                // With no positive project id the entry keeps its layout visibility, though its
                // click listener is still attached below.
                if (projectId > 0) {
                    tvDeleteFromProject.setVisibility(View.VISIBLE);
                    if (deviceList.get(position - 1).getId() < 1) {//母设备不让删除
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
                // The content and the popup are both sized 150dp wide, so the menu lays out at
                // that width.
                view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getActivity(), 150), LinearLayout.LayoutParams.WRAP_CONTENT));
                popup = new DropDownPopup(mContext, DensityUtil.dp2px(mContext, 150), LinearLayout.LayoutParams.WRAP_CONTENT);
                popup.setContentView(view);
                popup.setPopupGravity(1);
                popup.setOffsetY(DensityUtil.dp2px(getActivity(), -50));
                popup.showPopupWindow(clickedView);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        clickedView.findViewById(R.id.ll_device).setBackgroundResource(R.drawable.shape_round_white);
                    }
                });
                // Returning true marks the long-press as handled, so no item click follows it.
                return true;
            }
        });
        // Tapping a row with a positive id first fetches its permissions and opens the detail
        // screen from that response. For a row with a mother device, the detail screen opens at
        // once with an empty permission list and the mother device id added.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position > 0) {
                    FridgeListResponse.DataBean.ListBean bean = deviceList.get(position - 1);
                    if (bean.getId() > 0) {
                        selectDevicePermission(position - 1, null);
                    } else {
                        MotherDeviceBean motherDeivce = bean.getMotherDeivceInfo();
                        if (motherDeivce != null && motherDeivce.getId() > 0) {
                            // Same keys as the detail launch in selectDevicePermission, plus
                            // motherDeviceId; deviceId here is the row's own id, which is not
                            // positive on this branch.
                            Map<String, Object> params = new HashMap<>();
                            params.put("fridgeId", bean.getFridgeId());
                            params.put("deviceId", bean.getId());
                            params.put("motherDeviceId", motherDeivce.getId());
                            params.put("typeId", bean.getTypeId());
                            params.put("deviceName", bean.getFridgeName());
                            params.put("deviceGuid", bean.getDeviceGuid());
                            params.put("deviceTypeName", bean.getDeviceTypeName());
                            params.put("gmtRealTimeData", bean.getGmtRealTimeData());
                            params.put("permission", new ArrayList<DevicePermissionResponse.DataBean>());
                            params.put("select", 0);
                            params.put("recharge", false);
                            IntentUtil.startActivity(mContext, FridgeDetailActivity.class, params);
                        } else {
                            Toast.makeText(mContext, R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        mListAdapter = new FridgeListAdapter(mContext, deviceList);
        mListView.setAdapter(mListAdapter);
        mListView.firstLoad();
    }

    /**
     * Pull-down hides the empty tip and turns off load-more before asking for page 1; onQuery
     * turns load-more back on if the response says more pages exist. Load-more asks for whatever
     * page currently holds.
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
     * Requests one page of ten fridges for this project and merges it into deviceList. With
     * isPullRefresh true it restarts at page 1 and replaces the rows; with false it appends the
     * page held in page. Example: after a refresh whose page is not the last, page becomes 2, so
     * the next load-more sends start=2 and its rows follow the first ten.
     */
    public void onQuery(final boolean isPullRefresh) {
        if (isPullRefresh) {//下拉刷新时，加载第一页数据
            page = 1;
        }
        // paramsMap is shared with the other requests in this fragment, so it is cleared before
        // this call's keys are added; all values are sent as strings.
        paramsMap.clear();
        paramsMap.put("pageSize", String.valueOf(10));
        paramsMap.put("start", String.valueOf(page));
        paramsMap.put("projectId", String.valueOf(projectId));
        paramsMap.put("typeScenes", String.valueOf(9));
        APIAction.getFridgeList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are stopped on every outcome, because the caller may be either a
                // refresh or a load-more.
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The body is parsed twice. It is read first as BaseResponse for the status code,
                // and only on code 0 as the full list response. A non-zero code shows the server
                // message and leaves the list untouched.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                FridgeListResponse fridgeListResponse = JsonUtils.fromJson(result, FridgeListResponse.class);
                if (fridgeListResponse != null) {
                    if (isPullRefresh) {
                        // Cleared only now, after a good response, so a failed refresh keeps the
                        // previous rows on screen.
                        deviceList.clear();
                    }
                    deviceList.addAll(fridgeListResponse.getData().getList());
                    mListAdapter.notifyDataSetChanged();
                    // The empty tip follows the merged list, so an empty last page after earlier
                    // pages does not show it.
                    showNull(deviceList.size() == 0);
                    //设置可否加载更多
                    if (fridgeListResponse.getData().isIsLastPage()) {
                        mListView.setPullLoadEnable(false);
                    } else {
                        mListView.setPullLoadEnable(true);
                        // page advances only here, so a failed load-more asks for the same page
                        // again next time.
                        page++;
                    }
                    // actionFlag is set by a successful subscribe. The scroll is posted to the
                    // list's queue so that it runs after the data change has been handled, and
                    // selection 1 is the first data row. With an empty list the flag stays set for
                    // the next refresh.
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
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // A 401 status sends the user through relogin; other error codes only stop the
                // indicators.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * 选择设备的权限列表
     *
     * @param position       设备在列表中的位置
     * @param permissionCode 权限码
     */
    private void selectDevicePermission(final int position, final String permissionCode) {
        // position is an index into deviceList, not a list position. With a null or empty
        // permissionCode, the detail screen opens with the full permission list; otherwise the
        // code must appear with setStatus 1. Example: for DEVICE_DETAIL_SHARE and a list holding
        // only that code with setStatus 0, flag stays false and the permission-denied toast is
        // shown.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceList.get(position).getId()));
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // addLoad here is paired with removeLoad in each of the three completion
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
                    return;
                }

                DevicePermissionResponse devicePermissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                // A null or empty permission list ends in the error toast, whether or not a code
                // was given.
                if (devicePermissionResponse.getData() != null && devicePermissionResponse.getData().size() > 0) {
                    if (!TextUtils.isEmpty(permissionCode)) {
                        boolean flag = false;
                        for (DevicePermissionResponse.DataBean bean : devicePermissionResponse.getData()) {
                            if (permissionCode.equals(bean.getPermissionCode()) && bean.getSetStatus() == 1) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            // A granted code other than delete or share does nothing.
                            if ("DEVICE_DETAIL_DELETE".equals(permissionCode)) {
                                showDeleteDialog(position);
                            } else if ("DEVICE_DETAIL_SHARE".equals(permissionCode)) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("deviceId", deviceList.get(position).getId());
                                params.put("actionFlag", 1);
                                // scenesType is 3 when sharing a device directly, against 2 in
                                // selectDevicePermissionToShare.
                                params.put("scenesType", 3);
                                IntentUtil.startActivity(mContext, ShareDeviceActivity.class, params);
                            }
                        } else {
                            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // When no code is given, the detail screen gets the row's fields plus the
                        // whole permission list returned here.
                        FridgeListResponse.DataBean.ListBean bean = deviceList.get(position);
                        Map<String, Object> params = new HashMap<>();
                        params.put("fridgeId", bean.getFridgeId());
                        params.put("deviceId", bean.getId());
                        params.put("typeId", bean.getTypeId());
                        params.put("deviceName", bean.getFridgeName());
                        params.put("deviceGuid", bean.getDeviceGuid());
                        params.put("deviceTypeName", bean.getDeviceTypeName());
                        params.put("gmtRealTimeData", bean.getGmtRealTimeData());
                        params.put("permission", devicePermissionResponse.getData());
                        params.put("select", 0);
                        params.put("recharge", false);
                        IntentUtil.startActivity(mContext, FridgeDetailActivity.class, params);
                    }
                } else {
                    Toast.makeText(mContext, "权限列表获取失败！", Toast.LENGTH_SHORT).show();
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
     * Checks the mother device's permissions and opens the share screen with its id only when
     * DEVICE_DETAIL_SHARE has setStatus 1. An empty list is not handled on its own here: the loop
     * finds nothing and the permission-denied toast is shown, as it is for a null list.
     */
    private void selectDevicePermissionToShare(final long motherDeviceId) {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(motherDeviceId));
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
                    return;
                }

                DevicePermissionResponse devicePermissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                if (devicePermissionResponse.getData() != null) {
                    boolean flag = false;
                    for (DevicePermissionResponse.DataBean bean : devicePermissionResponse.getData()) {
                        if ("DEVICE_DETAIL_SHARE".equals(bean.getPermissionCode()) && bean.getSetStatus() == 1) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("deviceId", motherDeviceId);
                        params.put("actionFlag", 1);
                        params.put("scenesType", 2);
                        IntentUtil.startActivity(mContext, ShareDeviceActivity.class, params);
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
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
     * Sends one subscribe request for the fridge, and the server message is toasted whatever the
     * code. On code 0 it sets actionFlag and reloads page 1, so the list goes back to its top once
     * the new data arrives. The failure path changes nothing on screen, and the error path acts
     * only on a 401.
     */
    private void subscribeFridge(final long fridgeId) {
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
                if (baseResponse.getCode() != 0) {
                    return;
                }
                actionFlag = true;
                onQuery(true);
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
     * Shows a confirmation titled with the fridge name of the row at index position; that row
     * object is captured now and handed to deleteDevice when OK is pressed.
     */
    public void showDeleteDialog(final int position) {
        final FridgeListResponse.DataBean.ListBean deletedBean = deviceList.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_custom_popup_delete_device, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(String.format(getString(R.string.delete_device_title), deletedBean.getFridgeName()));

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        // The dialog is shown first and its window is resized afterwards, with the new attributes
        // applied to the live window.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Example: on a display 1080 pixels wide, 1080 * 0.80 truncates to a dialog 864 pixels
        // wide.
        lp.width = (int) (d.getWidth() * 0.80); // 宽度为屏幕的80%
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
                deleteDevice(deletedBean);
            }
        });
    }

    /**
     * Uses the same dialog sizing as showDeleteDialog, but keeps only the index and passes it to
     * deleteDeviceFromProject when OK is pressed.
     */
    public void showDeleteFromProjectDialog(final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_custom_popup_delete_device_from_project, null);

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.80); // 宽度为屏幕的80%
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
                deleteDeviceFromProject(position);
            }
        });
    }

    /**
     * 删除设备
     */
    private void deleteDevice(final FridgeListResponse.DataBean.ListBean deletedBean) {
        // The fridge id is sent as a form-style string rather than through paramsMap.
        String params = "fridgeId=" + deletedBean.getFridgeId();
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
                // The server message is shown on success and failure alike.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() != 0) {
                    return;
                }
                // The row captured when the dialog opened is removed, even if the list has
                // changed since then.
                deviceList.remove(deletedBean);
                mListAdapter.notifyDataSetChanged();
                if (deviceList.size() < 1) {
                    showNull(true);
                }
                // This fragment is itself subscribed to this message, so it also reloads page 1
                // after the local removal.
                EventBus.getDefault().post(MessageEvent.of("project_device_modify"));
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
     * 把设备从项目中删除，不从柜系统中删除
     */
    private void deleteDeviceFromProject(final int position) {
        // Removes the device only from this project. The project id and a one-element list of
        // device ids are sent through paramsObjectMap, which holds typed values rather than
        // strings.
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(deviceList.get(position).getId());
        paramsObjectMap.clear();
        paramsObjectMap.put("projectId", projectId);
        paramsObjectMap.put("deviceIds", deviceIds);
        APIAction.deleteDeviceOfProject(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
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
                if (baseResponse.getCode() != 0) {
                    return;
                }
                // Removed by the index passed in, after which the same empty-tip and event steps
                // as in deleteDevice follow.
                deviceList.remove(position);
                mListAdapter.notifyDataSetChanged();
                if (deviceList.size() < 1) {
                    showNull(true);
                }
                EventBus.getDefault().post(MessageEvent.of("project_device_modify"));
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
     * Only toggles the tip; the list view is left as it is behind it.
     */
    public void showNull(boolean isShow) {
        if (isShow) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }
}
