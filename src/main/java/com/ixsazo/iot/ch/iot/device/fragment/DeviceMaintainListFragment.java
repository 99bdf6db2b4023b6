/*
 * Shows a device's maintenance records as a paged list that can be pulled to refresh or to load
 * more, swiped to delete, and tapped to open a record. Permission flags are read from the fragment
 * arguments when the view is first built, and each action checks its own flag before it runs.
 * getMaintainList is the one loading path: the first build, a pull and a return from
 * AddMaintainActivity all call it. It either replaces or appends the adapter's list and moves the
 * page counter on. The inner Adapter owns the row list, which deletion and item clicks both read
 * by position.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.device.activity.AddMaintainActivity;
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

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

public class DeviceMaintainListFragment extends BaseFragment {

    /**
     * Used for both the add button and the item click, so onActivityResult reloads the list after
     * either launch of AddMaintainActivity returns RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_MAINTAIN = 201;
    private String deviceName;
    private long deviceId;
    private String deviceTypeName;
    private String deviceGuid;
    private List<DevicePermissionResponse.DataBean> permissionList;
    private QMUIPullLayout pull_layout;
    private RecyclerView recyclerView;
    private AppCompatTextView nullTip;
    private ImageButton ib_add;
    private View view;
    private Adapter mAdapter;
    /**
     * Next page number, sent as "start". It is reset to 1 on refresh and goes up by one only after
     * a successful load that is not the last page.
     */
    private int page = 1;
    /**
     * These flags take the setStatus of matching permission codes in onCreateView. A value above 0
     * counts as granted, and a code that is absent from the list leaves the flag at 0, which
     * denies the action.
     */
    private int addPermission = 0;
    private int editPermission = 0;
    private int viewPermission = 0;
    private int deletePermission = 0;

    /**
     * The row is read from the adapter only when the user confirms. It is removed locally only
     * after the server answers with code 0, so a failed request leaves the list unchanged.
     */
    private void deleteMaintain(final int position) {
        if (deletePermission <= 0) {
            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
            return;
        }
        new MaterialDialog.Builder(mContext)
                .title(R.string.logger_tip)
                .content(R.string.content_delete_record)
                .positiveText(R.string.label_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        List<Long> idList = new ArrayList<Long>();
                        // Keeps the bean itself rather than the position, so the success callback
                        // can find the row again if the list changed while the request was
                        // running.
                        final MaintainListResponse.DataBean.ListBean bean = mAdapter.mData.get(position);
                        idList.add(bean.getId());
                        // The id list is sent in its ArrayList toString form, so a single id 42
                        // goes out as "[42]".
                        APIAction.deleteMaintain(mContext, mOkHttpHelper, idList.toString(), new BaseCallback<String>() {
                            @Override
                            public void onError(Response response, int code, Exception e) {
                                // A 401 leads to a new login; other HTTP errors are dropped
                                // without a message.
                                if (response.code() == 401) {
                                    relogin();
                                }
                            }

                            @Override
                            public void onSuccess(Response httpResponse, String result) {
                                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                                // The server message is shown whether or not the delete succeeded.
                                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                if (baseResponse.getCode() == 0) {
                                    // indexOf returns -1 if a refresh replaced the list before the
                                    // reply arrived, and then no row is removed.
                                    int index = mAdapter.mData.indexOf(bean);
                                    if (index >= 0) {
                                        mAdapter.remove(index);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Request call, Exception error) {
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
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Packs every argument into a Bundle for onCreateView to read back. The list is cast to
     * Serializable, so the caller must pass a serializable list such as an ArrayList.
     */
    public static DeviceMaintainListFragment getInstance(String deviceName, String deviceGuid, String deviceTypeName, long deviceId, List<DevicePermissionResponse.DataBean> permissionList) {
        DeviceMaintainListFragment mdf = new DeviceMaintainListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceName", deviceName);
        bundle.putString("deviceGuid", deviceGuid);
        bundle.putString("deviceTypeName", deviceTypeName);
        bundle.putLong("deviceId", deviceId);
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        mdf.setArguments(bundle);
        return mdf;
    }

    /**
     * Binds the views and wires the listeners once per inflated layout. It then starts the first
     * load with a null pull action, because there is no pull indicator to finish.
     */
    private void showView() {
        nullTip = (AppCompatTextView) view.findViewById(R.id.nullTip);
        pull_layout = (QMUIPullLayout) view.findViewById(R.id.pull_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ib_add = (ImageButton) view.findViewById(R.id.ib_add);

        ib_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add mode sends type 1 together with the deviceId; the edit path in the adapter
                // sends type 2 and the record instead.
                if (addPermission > 0) {
                    Intent intent = new Intent(mContext, AddMaintainActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("deviceTypeName", deviceTypeName);
                    intent.putExtra("deviceGuid", deviceGuid);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REQUEST_CODE_ADD_MAINTAIN);
                } else {
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            }
        });

        //上拉下拉刷新监听
        pull_layout.setActionListener(new QMUIPullLayout.ActionListener() {
            @Override
            public void onActionTriggered(QMUIPullLayout.PullAction action) {
                // Edge 2 reloads from page 1 and replaces the list, while edge 8 fetches the next
                // page and appends it. Any other edge is ignored.
                if (action.getPullEdge() == 2) {
                    getMaintainList(true, action);
                } else if (action.getPullEdge() == 8) {
                    getMaintainList(false, action);
                }
            }
        });

        // A left swipe shows the delete action. Finishing the swipe and tapping the action both go
        // to deleteMaintain, which checks the permission and reads the position from the holder at
        // that moment.
        QMUIRVItemSwipeAction deleteHelper = new QMUIRVItemSwipeAction(false, new QMUIRVItemSwipeAction.Callback() {
                    @Override
                    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
                        deleteMaintain(viewHolder.getAdapterPosition());
                    }

                    @Override
                    public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        return QMUIRVItemSwipeAction.SWIPE_LEFT;
                    }

                    @Override
                    public void onClickAction(QMUIRVItemSwipeAction helper, RecyclerView.ViewHolder holder, QMUISwipeAction action) {
                        super.onClickAction(helper, holder, action);
                        deleteMaintain(holder.getAdapterPosition());
                    }
                });
        deleteHelper.attachToRecyclerView(recyclerView);

        // Children that have no layout params of their own get full width and wrap-content height.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        // The adapter must exist before the first getMaintainList call, because its callback
        // writes into mAdapter.
        mAdapter = new Adapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        getMaintainList(true, null);
    }

    /**
     * Returns true only when date2 is strictly later than date1. For example, with "HH:mm",
     * "08:00" and "09:30" give true, while equal or reversed times give false.
     */
    public boolean compareDate(String date1, String date2, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date dt1 = sdf.parse(date1);
            Date dt2 = sdf.parse(date2);
            if (dt2.getTime() > dt1.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // A parse failure is swallowed, so unparseable input falls through to false.
            e.getLocalizedMessage();
        }
        return false;
    }


    /**
     * Loads one page of 10 records for this device. A refresh replaces the adapter's list and a
     * load-more appends to it.
     */
    public void getMaintainList(final boolean refresh, final QMUIPullLayout.PullAction pullAction) {

        // The map is cleared so that keys from an earlier request do not carry into this one.
        paramsMap.clear();
        if (refresh) {
            page = 1;
        }
        paramsMap.put("start", String.valueOf(page));
        paramsMap.put("pageSize", "10");
        paramsMap.put("deviceId", String.valueOf(deviceId));

        APIAction.getMaintainList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onError(Response response, int code, Exception e) {
                if (null != pullAction) {
                    pull_layout.finishActionRun(pullAction);
                }
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception error) {
                if (null != pullAction) {
                    pull_layout.finishActionRun(pullAction);
                }
            }

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                // The pull action is finished in every callback that ends the request, so the
                // indicator stops whatever the outcome.
                if (null != pullAction) {
                    pull_layout.finishActionRun(pullAction);
                }
                // The body is parsed twice: once as BaseResponse to check the code, and again as
                // the full list type only when the code is 0.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    MaintainListResponse maintainListResponse = JsonUtils.fromJson(result, MaintainListResponse.class);
                    if (null != maintainListResponse) {
                        if (refresh) {
                            mAdapter.setData(maintainListResponse.getData().getList());
                        } else {
                            mAdapter.append(maintainListResponse.getData().getList());
                        }
                        // Checked after merging, so the empty tip reflects the whole list and not
                        // just this page.
                        showNull(mAdapter.mData.size() == 0);
                        // Trace: the first load sends start=1; if that is not the last page, page
                        // becomes 2 and 15, which includes the 8 bit, is enabled, so a pull on
                        // edge 8 asks for start=2. On the last page only edge 2 stays enabled and
                        // page is left unchanged.
                        if (maintainListResponse.getData().isIsLastPage()) {
                            pull_layout.setEnabledEdges(2);
                        } else {
                            page = page + 1;
                            pull_layout.setEnabledEdges(15);
                        }
                    }
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Any successful add or edit reloads from page 1 and replaces the whole list.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_ADD_MAINTAIN)) {
            getMaintainList(true, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in a field. Later onCreateView calls return the same view without
        // re-reading the arguments or permissions.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_device_maintain_list, null);
            deviceName = getArguments().getString("deviceName");
            deviceTypeName = getArguments().getString("deviceTypeName");
            deviceGuid = getArguments().getString("deviceGuid");
            deviceId = getArguments().getLong("deviceId");
            permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");

            // If a permission code appears more than once, the last entry's setStatus wins.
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

            showView();
        }
        return view;
    }

    public void showNull(boolean isShow) {
        if (isShow) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the rows behind the RecyclerView; deleteMaintain and the item click listener index
     * mData directly by adapter position.
     */
    public class Adapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {

        private List<MaintainListResponse.DataBean.ListBean> mData = new ArrayList<>();
        private final QMUISwipeAction mDeleteAction;

        public Adapter(Context context) {

            // A single delete action is built here and added to every view holder.
            mDeleteAction = new QMUISwipeAction.ActionBuilder()
                    .textSize(QMUIDisplayHelper.sp2px(context, 14))
                    .textColor(Color.WHITE)
                    .paddingStartEnd(QMUIDisplayHelper.dp2px(getContext(), 14))
                    .text(getString(R.string.logger_nearby_foot_delete))
                    .backgroundColor(Color.RED).build();
        }

        /**
         * Inserts at a position and reports a single insertion; append and prepend report a full
         * data change instead.
         */
        public void add(int position, MaintainListResponse.DataBean.ListBean bean) {
            mData.add(position, bean);
            notifyItemInserted(position);
        }

        public void append(List<MaintainListResponse.DataBean.ListBean> list) {
            mData.addAll(list);
            notifyDataSetChanged();
        }

        public void prepend(List<MaintainListResponse.DataBean.ListBean> list) {
            mData.addAll(0, list);
            notifyDataSetChanged();
        }

        public void remove(int position) {
            mData.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * A null list leaves the adapter empty rather than keeping the old rows.
         */
        public void setData(List<MaintainListResponse.DataBean.ListBean> list) {
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(QMUISwipeViewHolder holder, int position) {//绑定数据
            MaintainListResponse.DataBean.ListBean dataBean = mData.get(position);

            TextView tv_content = (TextView) holder.itemView.findViewById(R.id.tv_content);
            // Null or empty content and result are shown as "--".
            if (TextUtils.isEmpty(dataBean.getContent())) {
                tv_content.setText("--");
            } else {
                tv_content.setText(dataBean.getContent());
            }

            TextView tv_result = (TextView) holder.itemView.findViewById(R.id.tv_result);
            if (TextUtils.isEmpty(dataBean.getResult())) {
                tv_result.setText("--");
            } else {
                tv_result.setText(dataBean.getResult());
            }

            TextView tv_userName = (TextView) holder.itemView.findViewById(R.id.tv_userName);
            // User name and report time are shown as given, with no placeholder.
            tv_userName.setText(dataBean.getUserName());

            TextView tv_reportTime = (TextView) holder.itemView.findViewById(R.id.tv_reportTime);
            tv_reportTime.setText(dataBean.getReportTime());

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建view控件的holder,设置左滑删除事件

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_device_maintain, parent, false);
            // The holder is final so the click listener can read its adapter position when
            // clicked, not when bound.
            final QMUISwipeViewHolder vh = new QMUISwipeViewHolder(view);
            vh.addSwipeAction(mDeleteAction);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the record if either view or edit is granted. It passes editPermission
                    // along with type 2 and the record itself, but not the deviceId.
                    if (viewPermission <= 0 && editPermission <= 0) {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(mContext, AddMaintainActivity.class);
                        intent.putExtra("deviceName", deviceName);
                        intent.putExtra("deviceTypeName", deviceTypeName);
                        intent.putExtra("deviceGuid", deviceGuid);
                        intent.putExtra("dataBean", (Serializable) mData.get(vh.getAdapterPosition()));
                        intent.putExtra("type", 2);
                        intent.putExtra("editPermission", editPermission);
                        startActivityForResult(intent, REQUEST_CODE_ADD_MAINTAIN);
                    }
                }
            });
            return vh;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
