/*
 * Shows a fridge's live data in three lists: sensor probes, bit states and remote-control
 * parameters. A user with remote-set permission can send one parameter to the device after
 * confirming with a slide gesture. onCreate reads the fridge id, device id and permission list
 * from the arguments and derives two remote-control permission flags. onCreateView inflates and
 * binds the layout once, builds the three adapters and fires the first overview request. Each
 * overview response refills the three backing lists in place and notifies their adapters, and
 * pull-to-refresh repeats the same request. Tapping a remote item shows a slide overlay, and a
 * completed slide sends that item.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeOverViewResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.SlideView;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragmentBackHandler;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackPressHelper;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bumptech.glide.Glide;

/**
 * 设备实时数据
 */
public class FridgeOverViewFragment extends BaseFragmentBackHandler implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "FridgeOverView";
    @BindView(R.id.srl_detail)
    public SwipeRefreshLayout srl_detail;
    @BindView(R.id.rcv_probe)
    public RecyclerView rcv_probe;  // 探头透面
    @BindView(R.id.rcv_state)
    public RecyclerView rcv_state;  // 状态界面
    @BindView(R.id.rcv_remote)
    public RecyclerView rcv_remote; // 智能调参
    @BindView(R.id.ll_remote)
    public LinearLayout ll_remote;
    @BindView(R.id.nsv_content)
    public NestedScrollView nsv_content;
    @BindView(R.id.ll_slideToggleView)
    public LinearLayout ll_slideToggleView;
    @BindView(R.id.slideview)
    public SlideView mSlideView;


    /**
     * The root view is kept across onCreateView calls, so the layout is inflated, bound and loaded
     * only the first time. Later calls return this same view.
     */
    private View view;
    private long fridgeId;
    private long deviceId;
    private List<DevicePermissionResponse.DataBean> permissionList;


    /**
     * Backing lists handed to the adapters built in initView. They are cleared and refilled in
     * place on each response, never replaced, so each adapter keeps reading the same list object.
     */
    private List<FridgeOverViewResponse.DataBean.CustomSensorListBean> probeList = new ArrayList<>();
    private List<FridgeOverViewResponse.DataBean.BitStateModelListBean> stateList = new ArrayList<>();
    private List<FridgeOverViewResponse.DataBean.RemoteListBean> remoteList = new ArrayList<>();
    private CommonRecycleAdapter<FridgeOverViewResponse.DataBean.CustomSensorListBean> probeRecycleAdapter;    // 探头数据适配器
    private CommonRecycleAdapter<FridgeOverViewResponse.DataBean.BitStateModelListBean> stateRecycleAdapter;    // 状态数据适配器
    private CommonRecycleAdapter<FridgeOverViewResponse.DataBean.RemoteListBean> remoteRecycleAdapter;     // 智能调参数据适配器
    /**
     * The remote item chosen by the most recent permitted tap. It is held until a completed slide
     * sends it, and another tap before sliding overwrites it.
     */
    private FridgeOverViewResponse.DataBean.RemoteListBean remoteBean;

    /**
     * Set and view flags for the DEVICE_REMOTE_CONTROL permission, read in onCreate. They stay 0
     * when that code is absent. The visibility check tests for 1, and the tap check denies
     * anything below 1.
     */
    private int remoteSetPermission = 0;
    private int remoteViewPermission = 0;

    /**
     * Packs both ids and the permission list into the arguments bundle, where onCreate reads them
     * back. The list must be Serializable at runtime, since it is cast to Serializable here.
     */
    public static FridgeOverViewFragment getInstance(long fridgeId, long deviceId, List<DevicePermissionResponse.DataBean> permissionList) {
        FridgeOverViewFragment fridgeOverViewFragment = new FridgeOverViewFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("fridgeId", fridgeId);
        bundle.putLong("deviceId", deviceId);
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        fridgeOverViewFragment.setArguments(bundle);
        return fridgeOverViewFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fridgeId = getArguments().getLong("fridgeId");
        deviceId = getArguments().getLong("deviceId");
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        // If several entries carry DEVICE_REMOTE_CONTROL, the loop keeps the flags of the last
        // one.
        for (int i = 0; i < permissionList.size(); i++) {
            DevicePermissionResponse.DataBean permission = permissionList.get(i);
            if (permission.getPermissionCode().equals("DEVICE_REMOTE_CONTROL")) {
                remoteViewPermission = permission.getViewStatus();
                remoteSetPermission = permission.getSetStatus();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guards against repeat work: returning to this fragment reuses the existing view instead
        // of inflating and requesting again.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_coldstorage_over_view, null);
            ButterKnife.bind(this, view);
            initView();
            // The remote section shows if either flag is 1. With view permission but no set
            // permission, the list is visible but each tap only shows the permission-denied toast.
            if (remoteViewPermission == 1 || remoteSetPermission == 1) {
                ll_remote.setVisibility(View.VISIBLE);
            } else {
                ll_remote.setVisibility(View.GONE);
            }
            // Runs after initView, so the adapters and the refresh layout exist before any
            // response arrives.
            getFridgeOverview();
        }
        return view;
    }

    /**
     * 获取设备实时数据
     */
    private void getFridgeOverview() {
        // paramsMap is an inherited shared map. It is cleared first so keys from an earlier
        // request are not sent again.
        paramsMap.clear();
        paramsMap.put("fridgeId", String.valueOf(fridgeId));
        APIAction.fridgeOverview(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String result) {
                // Every callback removes the loading indicator added in onRequestBefore and stops
                // the refresh spinner. Both the first load and a pull-to-refresh therefore end
                // their indicators whether the request succeeds, fails or errors.
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The body is first parsed as a generic response to read its code. A nonzero code
                // shows the server message and leaves the three lists unchanged.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Only on code 0 is the same text parsed a second time, into the typed
                    // overview response.
                    FridgeOverViewResponse fridgeOverViewResponse = JsonUtils.fromJson(result, FridgeOverViewResponse.class);
                    FridgeOverViewResponse.DataBean dataBean = fridgeOverViewResponse.getData();
                    probeList.clear();
                    List<FridgeOverViewResponse.DataBean.CustomSensorListBean> customSensorList = dataBean.getCustomSensorList();
                    if (customSensorList != null && customSensorList.size() > 0) {
                        for (FridgeOverViewResponse.DataBean.CustomSensorListBean bean : customSensorList) {
                            // Only probes flagged as opened are listed. For example, if three
                            // sensors arrive and one is closed, the probe list shows two rows. An
                            // empty or absent sensor list leaves the probe list empty.
                            if (bean.isOpened()) {
                                probeList.add(bean);
                            }
                        }
                    }
                    probeRecycleAdapter.notifyDataSetChanged();
                    stateList.clear();
                    // A missing state list or remote list clears that section rather than keeping
                    // the rows from the previous response.
                    if (dataBean.getBitStateModelList() != null) {
                        stateList.addAll(dataBean.getBitStateModelList());
                    }
                    stateRecycleAdapter.notifyDataSetChanged();
                    remoteList.clear();
                    if (dataBean.getRemoteList() != null) {
                        remoteList.addAll(dataBean.getRemoteList());
                    }
                    remoteRecycleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
            }

            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                // An HTTP 401 sends the user to log in again. Other error codes only end the
                // indicators.
                if (httpResponse.code() == 401) {
                    relogin();
                }

            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }
        });
    }

    private void initView() {
        srl_detail.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange);
        srl_detail.setOnRefreshListener(this);
        probeRecycleAdapter = new CommonRecycleAdapter<FridgeOverViewResponse.DataBean.CustomSensorListBean>(mContext, R.layout.item_cold_storage_probe, probeList) {
            @Override
            public void convert(ViewHolderRecycle holder, FridgeOverViewResponse.DataBean.CustomSensorListBean bean) {
                // The probe name gets a trailing colon. A numeric value gets its unit code
                // appended, so value 4.5 with unit code C shows 4.5C. A non-numeric value is shown
                // as it is, and an empty value as --.
                holder.setText(R.id.tv_probe_name, bean.getParamName() + ":");
                if (!TextUtils.isEmpty(bean.getValue())) {
                    if (FormatCheckUtil.isNumber(bean.getValue())) {
                        holder.setText(R.id.tv_probe_value, bean.getValue() + bean.getUnitCode());
                    } else {
                        holder.setText(R.id.tv_probe_value, bean.getValue());
                    }
                } else {
                    holder.setText(R.id.tv_probe_value, "--");
                }
                // States 1 and 2 color the value red, and state 3 colors it orange. Any other
                // state uses the normal text color for the current dark or light mode.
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
        // Transparent dividers that only add spacing. The last argument differs per list: 20 for
        // probes, 30 for states and 50 for remote items.
        rcv_probe.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 20));
        rcv_probe.setAdapter(probeRecycleAdapter);

        stateRecycleAdapter = new CommonRecycleAdapter<FridgeOverViewResponse.DataBean.BitStateModelListBean>(mContext, R.layout.item_cold_storage_state, stateList) {
            @Override
            public void convert(ViewHolderRecycle holder, FridgeOverViewResponse.DataBean.BitStateModelListBean bean) {
                TextView tv = (TextView) holder.getView(R.id.tv_state);
                ImageView iv = (ImageView) holder.getView(R.id.iv_state);
                setStateValue(bean, tv, iv);
            }
        };
        rcv_state.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 30));
        rcv_state.setAdapter(stateRecycleAdapter);

        remoteRecycleAdapter = new CommonRecycleAdapter<FridgeOverViewResponse.DataBean.RemoteListBean>(mContext, R.layout.item_cold_storage_remote, remoteList) {
            @Override
            public void convert(ViewHolderRecycle holder, FridgeOverViewResponse.DataBean.RemoteListBean bean) {
                holder.setText(R.id.tv_remote, bean.getVocationalCodeDesc());
                // A new click listener is set every time a row is bound. This way the listener
                // always refers to the item currently shown in that recycled row.
                holder.getView(R.id.ll_remote).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set permission is checked at tap time. Without it, nothing is stored and
                        // the overlay stays hidden.
                        if (remoteSetPermission < 1) {
                            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        remoteBean = bean;
                        // The content is dimmed and the slider's reset is called before the
                        // overlay appears, so each confirmation starts from that reset state.
                        nsv_content.setAlpha(0.2f);
                        mSlideView.reset();
                        ll_slideToggleView.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        rcv_remote.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 50));
        rcv_remote.setAdapter(remoteRecycleAdapter);

        // A completed slide is the only path that sends a remote parameter. It restores the
        // content and hides the overlay, then posts the item stored by the last tap.
        mSlideView.addSlideListener(new SlideView.OnSlideListener() {
            @Override
            public void onSlideSuccess() {
                nsv_content.setAlpha(1f);
                ll_slideToggleView.setVisibility(View.GONE);
                remoteParamSet(remoteBean);
            }
        });
        // The overlay starts hidden with the content at full opacity. Tapping the overlay itself
        // dismisses it without sending anything.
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
     * 设置远控参数
     * @param bean 参数详情
     */
    private void remoteParamSet(FridgeOverViewResponse.DataBean.RemoteListBean bean) {
        // The request carries the device id, not the fridge id. It also carries the parameter's id
        // and key, with the parameter's status-on value sent as paramDefault.
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("id", bean.getParamId());
        paramsObjectMap.put("paramDefault", bean.getParamStatusOnValue());
        paramsObjectMap.put("paramKey", bean.getParamKey());
        APIAction.remoteParamSet(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {

            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                removeLoad();
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // On code 0 the data field is read as a number. Zero or less shows the
                    // set-success toast, and a positive value shows the wait-for-device-reply
                    // toast. For example, 0 means success and 3 means waiting.
                    Double aDouble = (Double) baseResponse.getData();
                    if (aDouble <= 0) {
                        Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.toast_wait_device_reply, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            // A failed request only removes the loading indicator, and no message is shown.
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
     * 设置状态值
     * @param bean 状态数据
     * @param tv 状态名称
     * @param iv 状态图标
     */
    private void setStateValue(FridgeOverViewResponse.DataBean.BitStateModelListBean bean, TextView tv, ImageView iv) {
        // Active states show in white or black depending on dark mode, with the _1 icon. Inactive
        // states are gray, with the _0 icon. Both icon paths are built from the state's detail
        // code.
        tv.setText(bean.getVocationalCodeDesc());
        if (bean.isState()) {
            if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv.setTextColor(getResources().getColor(R.color.black));
            }
            Glide.with(mContext).load("http://cloud.example/upload/statusCode/" + bean.getVocationalDetailCode() + "_1.png").into(iv);
        } else {
            tv.setTextColor(getResources().getColor(R.color.gray));
            Glide.with(mContext).load("http://cloud.example/upload/statusCode/" + bean.getVocationalDetailCode() + "_0.png").into(iv);
        }
    }


    @Override
    public boolean interceptBackPressed() {
        // Back first closes an open slide overlay and consumes the press. Otherwise the press goes
        // to BackPressHelper, whose result says whether it was handled.
        if (ll_slideToggleView.getVisibility() == View.VISIBLE) {
            nsv_content.setAlpha(1f);
            ll_slideToggleView.setVisibility(View.GONE);
            return true;
        } else {
            return BackPressHelper.handleBackPressed(this);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the initial request, and that request's callbacks stop the
        // spinner.
        getFridgeOverview();
    }
}
