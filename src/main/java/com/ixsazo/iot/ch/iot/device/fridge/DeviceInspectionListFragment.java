/*
 * Shows one device's maintenance records of maintainType 1 in a paged, pull-to-refresh list, and
 * lets the user add, delete and open records, or insert one after a scan. onCreateView reads the
 * arguments that getInstance packed, turns the permission list into four flags, then calls
 * showView, which wires the widgets and loads page 1. getMaintainList fills the inner Adapter,
 * whose mData list the fragment also reads directly. deleteMaintain and the add, open and scan
 * paths each check a permission flag first; after an add or a scan, onActivityResult or
 * insertMaintainByScan reloads the list from page 1.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.MaintainListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.afollestad.materialdialogs.MaterialDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;

/**
 * 巡检管理
 */
public class DeviceInspectionListFragment extends BaseFragment {
    /**
     * Next page number to request. A refresh resets it to 1, and each loaded page that is not the
     * last increments it; e.g. page 1 loads and is not last, so page becomes 2 and the next bottom
     * pull sends start=2.
     */
    private int page = 1;
    /**
     * Cached root view, so onCreateView inflates, reads arguments and loads data only on its first
     * call; later calls return the same view.
     */
    private View view;
    private Adapter mAdapter;
    private RecyclerView recyclerView;
    private String deviceName, deviceGuid,deviceTypeName;
    private long deviceId;
    private QMUIPullLayout pull_layout;
    private ImageButton ib_add;
    /**
     * Request codes that onActivityResult matches against to choose between reloading the list and
     * inserting a record by scan.
     */
    private static final int REQUEST_CODE_ADD_MAINTAIN = 201;
    private static final int REQUEST_CODE_QRCODE = 202;
    private List<DevicePermissionResponse.DataBean> permissionList;// 权限
    /**
     * Permission flags copied from the setStatus of matching permission codes; a value above 0
     * allows the action, and a flag whose code is absent from the list stays 0 and denies it.
     */
    private int addPermission = 0;
    private int editPermission = 0;
    private int viewPermission = 0;
    private int deletePermission = 0;
    private AppCompatTextView nullTip;

    /**
     * Called with the adapter position of a swiped or tapped row; the record at that position is
     * captured before the dialog so the confirm step deletes that record even if the list shifts
     * meanwhile.
     */
    private void deleteMaintain(final int position) {
        if (deletePermission > 0) {
            final MaintainListResponse.DataBean.ListBean item = mAdapter.mData.get(position);
            new MaterialDialog.Builder(mContext)
                    .title(R.string.logger_tip)
                    .content(R.string.content_delete_record)
                    .positiveText(R.string.label_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            //执行删除b逻辑
                            List<Long> ids = new ArrayList<>();
                            // The id list is sent as its toString form, so a single record with id
                            // 42 goes out as "[42]".
                            ids.add(item.getId());
                            APIAction.deleteMaintain(mContext, mOkHttpHelper, ids.toString(), new BaseCallback<String>() {

                                @Override
                                public void onError(Response response, int code, Exception e) {
                                    // A 401 status sends the user to log in again; other errors
                                    // are ignored and the row stays.
                                    if (response.code() == 401) {// 重新登录
                                        relogin();
                                    }
                                }

                                @Override
                                public void onSuccess(Response response, String strResult) {
                                    BaseResponse data = JsonUtils.fromJson(strResult, BaseResponse.class);
                                    Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                                    // The row is removed only when the server reports code 0. The
                                    // row is the one captured when the swipe or click happened,
                                    // looked up again at its current position.
                                    if (data.getCode() == 0) {
                                        //通知adapter
                                        int index = mAdapter.mData.indexOf(item);
                                        // If a reload replaced the list while the request was in
                                        // flight and the captured record is no longer found,
                                        // indexOf returns -1 and nothing is removed.
                                        if (index >= 0) {
                                            mAdapter.remove(index);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Request call, Exception e) {
                                }

                                @Override
                                public void onRequestBefore() {
                                }
                            });
                        }
                    })
                    .negativeText(R.string.label_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Cancelling only closes the dialog; no request is sent and the row
                            // stays.
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // Without delete permission no dialog is shown, only a denial toast.
            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Packs the arguments under the keys onCreateView reads back; deviceCode is stored as
     * "deviceGuid", and permissionList is cast to Serializable, so the list passed in must be a
     * serializable implementation such as ArrayList, and it must not be null because onCreateView
     * iterates it.
     */
    public static DeviceInspectionListFragment getInstance(String deviceName, String deviceCode,String deviceTypeName, long deviceId, List<DevicePermissionResponse.DataBean> permissionList) {
        DeviceInspectionListFragment modelTypeManagerFragment = new DeviceInspectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceName", deviceName);
        bundle.putString("deviceGuid", deviceCode);
        bundle.putString("deviceTypeName", deviceTypeName);
        bundle.putLong("deviceId", deviceId);
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        modelTypeManagerFragment.setArguments(bundle);
        return modelTypeManagerFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act; a cancelled add or scan leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_MAINTAIN) {
                // A record was added on the add screen, so the list is reloaded from page 1 rather
                // than patched locally.
                getMaintainList(true, null);
            } else if (requestCode == REQUEST_CODE_QRCODE) {
                // After a successful scan a record is inserted for this device; only deviceId is
                // sent, and the returned intent's extras are not read.
                insertMaintainByScan();
            }
        }
    }

    /**
     * Sends deviceId through the inherited paramsObjectMap, shows the loading indicator in
     * onRequestBefore and removes it in every outcome, then reloads from page 1 when the server
     * returns code 0.
     */
    private void insertMaintainByScan() {
        // The map is shared with other calls of the base class, so it is cleared first to keep
        // earlier parameters out of this request.
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceId", deviceId);
        APIAction.insertMaintainByScan(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {// 重新登录
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String strResult) {
                removeLoad();
                BaseResponse data = JsonUtils.fromJson(strResult, BaseResponse.class);
                Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 0) {
                    //刷新页面
                    getMaintainList(true, null);
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }
        });
    }

    /**
     * Binds the widgets, then sets up the add button, pull actions, swipe-to-delete, layout
     * manager and adapter; the adapter must exist before the first getMaintainList call because
     * its callback writes into mAdapter.
     */
    private void showView() {
        nullTip = view.findViewById(R.id.nullTip);
        pull_layout = view.findViewById(R.id.pull_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        ib_add = view.findViewById(R.id.ib_add);
        ib_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addPermission > 0) {
                    Intent intent = new Intent(mContext, AddInspectionActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("deviceTypeName", deviceTypeName);
                    intent.putExtra("deviceGuid", deviceGuid);
                    // type 1 tells the add screen which kind of record to create; its result comes
                    // back under REQUEST_CODE_ADD_MAINTAIN.
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REQUEST_CODE_ADD_MAINTAIN);
                } else {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            }
        });
        pull_layout.setActionListener(new QMUIPullLayout.ActionListener() {
            @Override
            public void onActionTriggered(QMUIPullLayout.PullAction pullAction) {
                // A top pull reloads page 1 and a bottom pull fetches the next page; the pull
                // action is handed on so the request callback can finish it.
                if (pullAction.getPullEdge() == QMUIPullLayout.PULL_EDGE_TOP) {
                    getMaintainList(true, pullAction);
                } else if (pullAction.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
                    getMaintainList(false, pullAction);
                }
            }
        });

        // Only a left swipe is allowed; both a full swipe and a tap on the revealed delete button
        // go through deleteMaintain, so the permission check and confirmation apply to both.
        QMUIRVItemSwipeAction swipeActionHelper = new QMUIRVItemSwipeAction(false, new QMUIRVItemSwipeAction.Callback() {
            @Override
            public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return QMUIRVItemSwipeAction.SWIPE_LEFT;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                deleteMaintain(viewHolder.getAdapterPosition());
            }

            @Override
            public void onClickAction(QMUIRVItemSwipeAction helper, RecyclerView.ViewHolder viewHolder, QMUISwipeAction action) {
                super.onClickAction(helper, viewHolder, action);
                deleteMaintain(viewHolder.getAdapterPosition());
            }
        });
        swipeActionHelper.attachToRecyclerView(recyclerView);

        // Default layout params are overridden so each row fills the list width and wraps its
        // height.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        mAdapter = new Adapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        // The first load passes no pull action, so its callback has no pull indicator to finish.
        getMaintainList(true, null);
    }


    /**
     * Holds the displayed records in mData, which the fragment also reads for deletion and
     * empty-state checks; one delete swipe action is built here and shared by every row.
     */
    public class Adapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {
        private List<MaintainListResponse.DataBean.ListBean> mData;
        private final QMUISwipeAction mDeleteAction;

        public Adapter(Context context) {
            mData = new ArrayList<>();
            // The delete button uses white 14sp text on a red background with 14dp padding on each
            // side.
            mDeleteAction = new QMUISwipeAction.ActionBuilder()
                    .textSize(QMUIDisplayHelper.sp2px(context, 14))
                    .textColor(Color.WHITE)
                    .paddingStartEnd(QMUIDisplayHelper.dp2px(getContext(), 14))
                    .text(getString(R.string.logger_nearby_foot_delete))
                    .backgroundColor(Color.RED)
                    .build();
        }

        public void add(int position, MaintainListResponse.DataBean.ListBean item) {
            mData.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * Adds a page's records at the end; a null list leaves the data unchanged but still
         * triggers a full redraw.
         */
        public void append(List<MaintainListResponse.DataBean.ListBean> items) {
            if (items != null) {
                mData.addAll(items);
            }
            notifyDataSetChanged();
        }

        public void prepend(List<MaintainListResponse.DataBean.ListBean> items) {
            mData.addAll(0, items);
            notifyDataSetChanged();
        }

        /**
         * Removes one row with an item-removal notification, so only that row animates out instead
         * of the whole list redrawing.
         */
        public void remove(int position) {
            mData.remove(position);
            //通知列表更新数据
            notifyItemRemoved(position);
        }

        /**
         * Replaces all records; a null list leaves the adapter empty, which getMaintainList then
         * reports through showNull.
         */
        public void setData(List<MaintainListResponse.DataBean.ListBean> items) {
            mData.clear();
            if (items != null) {
                mData.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(QMUISwipeViewHolder holder, int position) {
            // Status 0 shows green "正常"; any other status shows red "异常：" followed by the reason,
            // or "--" when the reason is empty.
            MaintainListResponse.DataBean.ListBean dataBean = mData.get(position);
            TextView tv_status = holder.itemView.findViewById(R.id.tv_status);
            if (dataBean.getStatus() == 0) {
                tv_status.setText("正常");
                tv_status.setTextColor(getResources().getColor(R.color.green));
            } else {
                if (TextUtils.isEmpty(dataBean.getReason())) {
                    tv_status.setText("异常：--");
                } else {
                    tv_status.setText("异常：" + dataBean.getReason());
                }
                tv_status.setTextColor(getResources().getColor(R.color.red));
            }
            TextView tv_userName = (TextView) holder.itemView.findViewById(R.id.tv_userName);
            tv_userName.setText(dataBean.getUserName());
            TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);
            tv_time.setText(dataBean.getReportTime());
        }

        @Override
        public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_inspection, parent, false);
            QMUISwipeViewHolder holder = new QMUISwipeViewHolder(view);
            // The same action object is added to every holder, so each row reveals an identical
            // delete button.
            holder.addSwipeAction(mDeleteAction);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Either view or edit permission opens the detail screen; the record is read
                    // at the holder's current adapter position at click time, and editPermission
                    // is passed along.
                    if (viewPermission > 0 || editPermission > 0) {
                        Intent intent = new Intent(mContext, InspectionInfoActivity.class);
                        intent.putExtra("deviceName", deviceName);
                        intent.putExtra("deviceTypeName", deviceTypeName);
                        intent.putExtra("deviceGuid", deviceGuid);
                        intent.putExtra("dataBean", (Serializable) mData.get(holder.getAdapterPosition()));
                        intent.putExtra("type", 2);
                        intent.putExtra("editPermission", editPermission);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return holder;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with a null root, so the layout's root params are not applied against the
            // container.
            view = inflater.inflate(R.layout.fragment_device_maintain_list, null);
            deviceName = getArguments().getString("deviceName");
            deviceTypeName = getArguments().getString("deviceTypeName");
            deviceGuid = getArguments().getString("deviceGuid");
            deviceId = getArguments().getLong("deviceId");
            permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
            // For each entry, a matching code overwrites the flag, so if the same code appears
            // twice the later entry wins.
            for (int i = 0; i < permissionList.size(); i++) {
                DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
                if (dataBean.getPermissionCode().equals("DEVICE_MAINTAIN_ADD")) {
                    addPermission = dataBean.getSetStatus();
                }
                if (dataBean.getPermissionCode().equals("DEVICE_MAINTAIN_EDIT")) {
                    editPermission = dataBean.getSetStatus();
                }
                if (dataBean.getPermissionCode().equals("DEVICE_MAINTAIN_VIEW")) {
                    viewPermission = dataBean.getSetStatus();
                }
                if (dataBean.getPermissionCode().equals("DEVICE_MAINTAIN_DEL")) {
                    deletePermission = dataBean.getSetStatus();
                }
            }

            // Runs only after the flags are set, so the listeners that showView installs see the
            // final permissions.
            showView();
        }
        return view;
    }

    /**
     * Returns true only when DATE2 is strictly later than DATE1 under the given pattern; e.g.
     * pattern "HH:mm" with "08:00" and "09:30" gives true, equal times give false, and a parse
     * failure also gives false because the exception is caught and flag keeps its default.
     */
    public boolean compareDate(String DATE1, String DATE2, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date dt1 = null;
        Date dt2 = null;
        boolean flag = false;
        try {
            dt1 = df.parse(DATE1);
            dt2 = df.parse(DATE2);
            if (dt2.getTime() - dt1.getTime() > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return flag;
    }

    /**
     * Shows the empty-list tip when isNull is true and removes it from layout otherwise.
     */
    public void showNull(boolean isNull) {
        if (isNull) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    /**
     * Requests page `page` with 10 records for this device and maintainType 1, resetting page to 1
     * first on a refresh; the inherited paramsMap is cleared so no earlier parameters leak in.
     */
    public void getMaintainList(final boolean refresh, final QMUIPullLayout.PullAction pullAction) {
        paramsMap.clear();
        if (refresh) {
            page = 1;
        }
        paramsMap.put("start", String.valueOf(page));
        paramsMap.put("pageSize", "10");
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("maintainType", "1");
        APIAction.getMaintainList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onError(Response response, int code, Exception e) {
                // The pull indicator is finished before any other handling, so it stops even when
                // a 401 leads to re-login.
                if (pullAction != null) {
                    pull_layout.finishActionRun(pullAction);
                }
                if (response.code() == 401) {// 重新登录
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String strResult) {
                if (pullAction != null) {
                    pull_layout.finishActionRun(pullAction);
                }
                BaseResponse baseResponse = JsonUtils.fromJson(strResult, BaseResponse.class);
                // A non-zero code only shows the server message; the list and page counter stay as
                // they were.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The same JSON is parsed a second time as the full list response once the
                    // common code check has passed.
                    MaintainListResponse data = JsonUtils.fromJson(strResult, MaintainListResponse.class);
                    if (data != null) {
                        if (refresh) {
                            mAdapter.setData(data.getData().getList());
                        } else {
                            mAdapter.append(data.getData().getList());
                        }
                        // The empty tip is based on the whole adapter list, so appending an empty
                        // page to a non-empty list keeps the tip hidden.
                        showNull(mAdapter.mData.size() == 0);
                        // On the last page only the top edge stays enabled, so load-more is
                        // disabled and page is not incremented; otherwise page advances and all
                        // edges are enabled, e.g. page 1 not last gives page 2, and if page 2 is
                        // last it stays 2.
                        if (data.getData().isIsLastPage()) {
                            pull_layout.setEnabledEdges(QMUIPullLayout.PULL_EDGE_TOP);
                        } else {
                            page++;
                            pull_layout.setEnabledEdges(QMUIPullLayout.PULL_EDGE_LEFT | QMUIPullLayout.PULL_EDGE_TOP
                                    | QMUIPullLayout.PULL_EDGE_RIGHT | QMUIPullLayout.PULL_EDGE_BOTTOM);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                // A transport failure only stops the pull indicator; no message is shown and the
                // list is unchanged.
                if (pullAction != null) {
                    pull_layout.finishActionRun(pullAction);
                }
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

}
