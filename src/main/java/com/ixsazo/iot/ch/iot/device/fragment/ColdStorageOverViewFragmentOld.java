/*
 * Shows a cold-storage overview screen with three lists, one each for probe readings, on/off
 * states and remote commands, filled from a single overview request, and lets the user send a
 * remote command. getInstance packs the storage id, device id and permission list into arguments.
 * onCreate reads those arguments and the remote-control permission flags. onCreateView inflates
 * and binds the layout once, builds the adapters and requests the overview. A remote command runs
 * in four steps: tap an item, drag the slide toggle open, accept a confirmation dialog, then
 * remoteParamSet posts the parameter. The chosen item is kept in remoteBean between those steps.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageOverViewResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.SlideToggleView;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragmentBackHandler;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackPressHelper;
import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bumptech.glide.Glide;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The back key goes through interceptBackPressed, so a visible slide overlay is closed before any
 * other back handling runs.
 */
public class ColdStorageOverViewFragmentOld extends BaseFragmentBackHandler {
    private static final String TAG = "ColdStorageOverView";

    @BindView(R.id.rcv_probe)
    public RecyclerView rcv_probe;
    @BindView(R.id.rcv_state)
    public RecyclerView rcv_state;
    @BindView(R.id.rcv_remote)
    public RecyclerView rcv_remote;
    @BindView(R.id.ll_remote)
    public LinearLayout ll_remote;
    @BindView(R.id.nsv_content)
    public NestedScrollView nsv_content;
    @BindView(R.id.ll_slideToggleView)
    public LinearLayout ll_slideToggleView;
    @BindView(R.id.slideToggleView)
    public SlideToggleView slideToggleView;

    /**
     * Each adapter is built over the matching list below and keeps that reference. A refresh
     * therefore clears and refills the list in place and then calls notifyDataSetChanged;
     * assigning a new list would leave the adapter showing the old one.
     */
    private CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.CustomSensorListBean> probeRecycleAdapter;
    private CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.BitStateModelListBean> stateRecycleAdapter;
    private CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.RemoteListBean> remoteRecycleAdapter;

    private List<ColdStorageOverViewResponse.DataBean.CustomSensorListBean> probeList = new ArrayList<>();
    private List<ColdStorageOverViewResponse.DataBean.BitStateModelListBean> stateList = new ArrayList<>();
    private List<ColdStorageOverViewResponse.DataBean.RemoteListBean> remoteList = new ArrayList<>();
    private long coldStorageId, deviceId;
    /**
     * Both flags stay 0, meaning disabled, unless onCreate finds a DEVICE_REMOTE_CONTROL entry. A
     * value of 1 enables the feature, and the click handler treats anything below 1 as denied.
     */
    private int remoteSetPermission = 0;
    private int remoteViewPermission = 0;
    private List<DevicePermissionResponse.DataBean> permissionList;
    /**
     * The inflated root is kept so that a later onCreateView returns it unchanged, without binding
     * again or sending a new request.
     */
    private View view;
    /**
     * Set when a remote item is tapped and read later by the slide listener and the dialog, so it
     * must be set before the toggle can be opened.
     */
    private ColdStorageOverViewResponse.DataBean.RemoteListBean remoteBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All work below runs only on the first call. The remote section's visibility and the data
        // request are not repeated when the view is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_coldstorage_over_view_old, null);
            ButterKnife.bind(this, view);
            initView();
            // Fragment lifecycle calls onCreate before onCreateView, so the permission flags are
            // already read here. Either the view or the set permission is enough to show the
            // remote list.
            if (remoteViewPermission == 1 || remoteSetPermission == 1) {//如果远程视图权限为开启或者远程设置权限为开启
                ll_remote.setVisibility(View.VISIBLE);
            } else {
                ll_remote.setVisibility(View.GONE);
            }
            getColdStorageOverview();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones written in getInstance. A missing long key reads as 0.
        coldStorageId = getArguments().getLong("coldStorageId");
        deviceId = getArguments().getLong("deviceId");
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        // Every entry is scanned, so if the code appears more than once the last match decides
        // both flags.
        for (int i = 0; i < permissionList.size(); i++) {
            DevicePermissionResponse.DataBean bean = permissionList.get(i);
            if (bean.getPermissionCode().equals("DEVICE_REMOTE_CONTROL")) {
                remoteViewPermission = bean.getViewStatus();
                remoteSetPermission = bean.getSetStatus();
            }
        }
    }

    /**
     * Loads the overview for coldStorageId and refills the probe, state and remote lists from the
     * response.
     */
    private void getColdStorageOverview() {
        // paramsMap is a shared field, so it is cleared before use to drop keys left by an earlier
        // request.
        paramsMap.clear();
        paramsMap.put("coldStorageId", String.valueOf(coldStorageId));
        APIAction.coldStorageOverview(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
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
                // The body is parsed twice, first as a generic response to check the code and then
                // as the full overview. Any nonzero code shows the server message and leaves all
                // three lists as they were.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ColdStorageOverViewResponse resp = JsonUtils.fromJson(result, ColdStorageOverViewResponse.class);

                ColdStorageOverViewResponse.DataBean data = resp.getData();

                // A null list in the response empties the matching section instead of keeping
                // stale rows.
                probeList.clear();
                if (data.getCustomSensorList() != null) {
                    probeList.addAll(data.getCustomSensorList());
                }
                probeRecycleAdapter.notifyDataSetChanged();

                stateList.clear();
                if (data.getBitStateModelList() != null) {
                    stateList.addAll(data.getBitStateModelList());
                }
                stateRecycleAdapter.notifyDataSetChanged();

                remoteList.clear();
                if (data.getRemoteList() != null) {
                    remoteList.addAll(data.getRemoteList());
                }
                remoteRecycleAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // Only HTTP 401 triggers relogin; other error codes just end the loading state.
                if (response.code() == 401) {
                    relogin();
                }
            }

        });
    }

    private void initView() {
        probeRecycleAdapter = new CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.CustomSensorListBean>(mContext, R.layout.item_cold_storage_probe, probeList) {
            @Override
            public void convert(ViewHolderRecycle holder, ColdStorageOverViewResponse.DataBean.CustomSensorListBean bean) {
                // Name and value share a row, and a full-width colon is added after the parameter
                // name.
                holder.setText(R.id.tv_probe_name, bean.getParamName() + "：");
                // Numeric values get the unit appended, for example "4.5" with unit "℃" shows
                // "4.5℃". A non-numeric value is shown as it is, and an empty or null value shows
                // "--".
                if (!TextUtils.isEmpty(bean.getValue())) {
                    if (FormatCheckUtil.isNumber(bean.getValue())) {
                        holder.setText(R.id.tv_probe_value, bean.getValue() + bean.getUnitCode());
                    } else {
                        holder.setText(R.id.tv_probe_value, bean.getValue());
                    }
                } else {
                    holder.setText(R.id.tv_probe_value, "--");
                }
                // States 1 and 2 both colour the value red and state 3 colours it orange. Any
                // other state uses the normal text colour chosen by the app's dark-mode setting.
                int state = bean.getState();
                if (state == 1) {
                    holder.setTextColor(R.id.tv_probe_value, R.color.red);
                } else if (state == 2) {
                    holder.setTextColor(R.id.tv_probe_value, R.color.red);
                } else if (state == 3) {
                    holder.setTextColor(R.id.tv_probe_value, R.color.orange);
                } else {
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        holder.setTextColor(R.id.tv_probe_value, R.color.main_text_color_dark);
                    } else {
                        holder.setTextColor(R.id.tv_probe_value, R.color.main_text_color_light);
                    }
                }
            }
        };
        // The decoration uses a transparent drawable with size 20 to space the probe rows; the
        // remote list below uses 50.
        rcv_probe.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 20));
        rcv_probe.setAdapter(probeRecycleAdapter);

        stateRecycleAdapter = new CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.BitStateModelListBean>(mContext, R.layout.item_cold_storage_state, stateList) {
            @Override
            public void convert(ViewHolderRecycle holder, ColdStorageOverViewResponse.DataBean.BitStateModelListBean bean) {
                TextView tv_state = (TextView) holder.getView(R.id.tv_state);
                ImageView iv_state = (ImageView) holder.getView(R.id.iv_state);
                setStateValue(bean, tv_state, iv_state);
            }
        };
        // State chips run horizontally, unlike the probe and remote lists, which get no layout
        // manager here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_state.setLayoutManager(linearLayoutManager);
        rcv_state.setAdapter(stateRecycleAdapter);

        remoteRecycleAdapter = new CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.RemoteListBean>(mContext, R.layout.item_cold_storage_remote, remoteList) {
            @Override
            public void convert(ViewHolderRecycle holder, ColdStorageOverViewResponse.DataBean.RemoteListBean remoteListBean) {
                holder.setText(R.id.tv_remote, remoteListBean.getVocationalCodeDesc());
                // A new listener is attached on each bind, so a recycled row always acts on the
                // item it currently shows.
                holder.getView(R.id.ll_remote).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without set permission the tap only shows a toast, even if the list is
                        // visible through view permission alone.
                        if (remoteSetPermission < 1) {//如果远程设置权限未开启
                            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        remoteBean = remoteListBean;
                        // The content is dimmed and the toggle is reset to closed before the
                        // overlay appears, so each command starts from a closed slider.
                        nsv_content.setAlpha(0.2f);
                        slideToggleView.closeToggle();
                        ll_slideToggleView.setVisibility(View.VISIBLE);

                    }
                });
            }
        };
        rcv_remote.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 50));
        rcv_remote.setAdapter(remoteRecycleAdapter);

        slideToggleView.setSlideToggleListener(new SlideToggleView.SlideToggleListener() {
            @Override
            public void onSlideOpen(SlideToggleView view) {
                nsv_content.setAlpha(1f);
                ll_slideToggleView.setVisibility(View.GONE);
                // Opening the slide only closes the overlay and restores the content. The command
                // is sent only after the dialog's positive button, and the negative button just
                // dismisses the dialog.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_tip)
                        .content("确定要" + remoteBean.getVocationalCodeDesc() + "吗？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Sends the item stored at tap time, not the row under the slider.
                                remoteParamSet(remoteBean);
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                        .positiveText(R.string.dialog_set)
                        .negativeText(R.string.cancel)
                        .show();

            }

            @Override
            public void onBlockPositionChanged(SlideToggleView view, int x, int y, int progress) {

            }
        });
        // Start with the overlay hidden and the content fully opaque. Tapping the overlay undoes
        // the dimming without sending anything.
        nsv_content.setAlpha(1f);
        ll_slideToggleView.setVisibility(View.GONE);
        ll_slideToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nsv_content.setAlpha(1f);
                ll_slideToggleView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the selected remote parameter to this device and shows a toast whose text depends on
     * the returned value.
     */
    private void remoteParamSet(ColdStorageOverViewResponse.DataBean.RemoteListBean bean) {
        // paramsObjectMap is shared, so it is cleared first so that earlier keys do not leak into
        // this request.
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("id", bean.getParamId());
        // The parameter's "on" value is sent as paramDefault, so each command always sets its
        // parameter to that value.
        paramsObjectMap.put("paramDefault", bean.getParamStatusOnValue());
        paramsObjectMap.put("paramKey", bean.getParamKey());
        APIAction.remoteParamSet(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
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
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The response data is cast to a Double, so a non-numeric data field would throw
                // here.
                double sn = (Double) baseResponse.getData();
                // A value of 0 or less shows a plain success toast. A positive value shows a toast
                // saying the parameters were sent and a device reply is awaited.
                if (sn <= 0) {
                    Toast.makeText(mContext, "设置成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "参数已下发，等待设备回复！", Toast.LENGTH_SHORT).show();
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

    private void setStateValue(ColdStorageOverViewResponse.DataBean.BitStateModelListBean bean, TextView textView, ImageView imageView) {
        textView.setText(bean.getVocationalCodeDesc());
        // Active states use black text and the icon whose name ends in _1; inactive states use
        // gray text and the _0 icon. Both icons are named from the item's detail code.
        if (bean.isState()) {
            textView.setTextColor(getResources().getColor(R.color.black));
            Glide.with(mContext)
                    .load("https://static.example/upload/statusCode/" + bean.getVocationalDetailCode() + "_1.png")
                    .into(imageView);
        } else {
            textView.setTextColor(getResources().getColor(R.color.gray));
            Glide.with(mContext)
                    .load("https://static.example/upload/statusCode/" + bean.getVocationalDetailCode() + "_0.png")
                    .into(imageView);
        }
    }

    @Override
    public boolean interceptBackPressed() {
        // When the overlay is visible, the back press only closes it and returns true so the press
        // is consumed. Otherwise the decision goes to BackPressHelper.
        if (ll_slideToggleView.getVisibility() == View.VISIBLE) {
            nsv_content.setAlpha(1f);
            ll_slideToggleView.setVisibility(View.GONE);
            return true;
        }
        return BackPressHelper.handleBackPressed(this);
    }
    /**
     * Builds the fragment with the argument bundle that onCreate reads; the key names must stay in
     * step with it.
     */
    public static ColdStorageOverViewFragmentOld getInstance(long coldStorageId, long deviceId, List<DevicePermissionResponse.DataBean> permissionList) {
        ColdStorageOverViewFragmentOld fragment = new ColdStorageOverViewFragmentOld();
        Bundle bundle = new Bundle();
        bundle.putLong("coldStorageId", coldStorageId);
        bundle.putLong("deviceId", deviceId);
        // The list is cast to Serializable, so a list class that does not implement it throws
        // ClassCastException here.
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        fragment.setArguments(bundle);
        return fragment;
    }


}
