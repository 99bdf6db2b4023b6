/*
 * Shows a cold-storage overview with probe readings, bit states and remote-control buttons, and
 * lets a user with set permission trigger a remote parameter change. Creation arguments give the
 * storage and device ids and a permission list, from which onCreate derives the remote view and
 * set permissions. onCreateView binds the views once, builds three adapters over lists owned by
 * the fragment, and loads the overview. The same load runs again on pull-to-refresh and refills
 * those lists in place. A remote tap opens a slide-to-confirm overlay, and a completed slide sends
 * the set request. If the server reports a wait, a progress dialog, a ticking thread and a handler
 * that polls the pending-parameter queue every 2 s run together until the parameter leaves the
 * queue or the bar fills.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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
import com.ixsazo.iot.ch.network.newModel.ColdStorageOverViewResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.newModel.ToBeIssuedParamListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.SlideView;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragmentBackHandler;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackPressHelper;
import unnamed.MessageEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Response;
import org.greenrobot.eventbus.EventBus;
import com.squareup.okhttp.Request;

/**
 * Registered as its own refresh listener so a swipe on srl_detail calls onRefresh, and it
 * overrides interceptBackPressed so back first closes the confirmation overlay.
 */
public class ColdStorageOverViewFragment extends BaseFragmentBackHandler implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "ColdStorageOverView";

    /**
     * The message code the handler reacts to; it is posted 2000 ms after a set that needs waiting
     * and posted again while the parameter is still queued.
     */
    public static final int SET_PARAM_ERROR = 204;

    /**
     * The only request code onActivityResult looks at.
     */
    private static final int REQUEST_CODE_PAYMENT = 202;

    @BindView(R.id.srl_detail)
    public SwipeRefreshLayout srl_detail;
    @BindView(R.id.rcv_probe)
    public RecyclerView rcv_probe;
    @BindView(R.id.nsv_content)
    public NestedScrollView nsv_content;
    @BindView(R.id.rcv_state)
    public RecyclerView rcv_state;
    @BindView(R.id.rcv_remote)
    public RecyclerView rcv_remote;
    /**
     * The slider the user must drag to confirm a remote command; reset on each tap so a previous
     * slide does not carry over.
     */
    @BindView(R.id.mSlideView)
    public SlideView mSlideView;
    /**
     * Overlay holding the slider; while it is visible the content is dimmed to 0.2 alpha, and
     * every path that hides it restores alpha to 1.0.
     */
    @BindView(R.id.ll_slideToggleView)
    public LinearLayout ll_slideToggleView;
    /**
     * The remote-control section, shown only when either remote permission equals 1.
     */
    @BindView(R.id.ll_remote)
    public LinearLayout ll_remote;
    @BindView(R.id.tv_eco_setting)
    public TextView tv_eco_setting;
    @BindView(R.id.tv_eco_status)
    public TextView tv_eco_status;
    @BindView(R.id.tv_reducePercentage)
    public TextView tv_reducePercentage;
    @BindView(R.id.tv_expiredDate)
    public TextView tv_expiredDate;
    @BindView(R.id.tv_contact)
    public TextView tv_contact;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.tv_email)
    public TextView tv_email;
    @BindView(R.id.ll_eco_diagnosis)
    public LinearLayout ll_eco_diagnosis;

    private long coldStorageId;
    private long deviceId;
    /**
     * Caches the inflated root so onCreateView inflates, binds and loads only once per instance;
     * later calls return the same view.
     */
    private View view;
    /**
     * Created anew for each set that needs waiting, then read by SetThread, the handler and
     * getToBeIssuedParam, so those must only run after remoteParamSet has created it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Filled by getDeviceEnergyInfo; updateDeviceEnergy reads its id, so the energy info must be
     * loaded before a contact edit is sent.
     */
    private EcoInfoResponse.DataBean ecoData;
    private int energyModel;//节能模式

    private List<DevicePermissionResponse.DataBean> permissionList;

    /**
     * Each list below is handed to its adapter once and then cleared and refilled in place, so the
     * adapter keeps the same list and only needs notifyDataSetChanged.
     */
    private CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.CustomSensorListBean> probeRecycleAdapter;
    private List<ColdStorageOverViewResponse.DataBean.CustomSensorListBean> probeList = new ArrayList<>();

    private CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.BitStateModelListBean> stateRecycleAdapter;
    private List<ColdStorageOverViewResponse.DataBean.BitStateModelListBean> stateList = new ArrayList<>();
    private CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.RemoteListBean> remoteRecycleAdapter;
    private List<ColdStorageOverViewResponse.DataBean.RemoteListBean> remoteList = new ArrayList<>();

    /**
     * The remote item last tapped, held until the slider completes and then passed to
     * remoteParamSet.
     */
    private ColdStorageOverViewResponse.DataBean.RemoteListBean remoteBean;

    /**
     * Both permission levels default to 0, which hides the remote section and blocks taps unless
     * the DEVICE_REMOTE_CONTROL entry raises them.
     */
    private int remoteSetPermission = 0;
    private int remoteViewPermission = 0;

    /**
     * Id of the parameter being set; getToBeIssuedParam treats the set as finished once no queued
     * entry carries this id.
     */
    private int setParamId;

    /**
     * Kept so onDestroy can interrupt the progress ticker.
     */
    private Thread setThread;

    /**
     * The permission list is cast to Serializable for the bundle, so callers must pass a list type
     * that implements it, such as ArrayList, or the cast throws.
     */
    public static ColdStorageOverViewFragment getInstance(long id, long deviceId, List<DevicePermissionResponse.DataBean> permissionList, int energyModel) {
        ColdStorageOverViewFragment sf = new ColdStorageOverViewFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("coldStorageId", id);
        bundle.putLong("deviceId", deviceId);
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        bundle.putInt("energyModel", energyModel);//节能模式
        sf.setArguments(bundle);

        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        coldStorageId = getArguments().getLong("coldStorageId");
        deviceId = getArguments().getLong("deviceId");
        energyModel = getArguments().getInt("energyModel");//节能模式
        //权限列表
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        // The loop needs the permission argument to be present and every entry to have a non-null
        // code. If several entries match, the last one wins. If none match, both remote
        // permissions stay 0.
        for (int i = 0; i < permissionList.size(); i++) {
            DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
            if (dataBean.getPermissionCode().equals("DEVICE_REMOTE_CONTROL")) {
                remoteViewPermission = dataBean.getViewStatus();
                remoteSetPermission = dataBean.getSetStatus();
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, since it configures the bound views and builds the adapters
     * over the fragment's lists.
     */
    private void initView() {
        srl_detail.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange);
        srl_detail.setOnRefreshListener(this);

        probeRecycleAdapter = new CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.CustomSensorListBean>(mContext, R.layout.item_cold_storage_probe, probeList) {
            @Override
            public void convert(ViewHolderRecycle holder, ColdStorageOverViewResponse.DataBean.CustomSensorListBean item) {
                TextView tv_probe_name = holder.getView(R.id.tv_probe_name);
                tv_probe_name.setText(item.getParamName() + "：");

                TextView tv_probe_value = holder.getView(R.id.tv_probe_value);

                // A numeric value gets the unit appended, so "4.5" with unit "℃" shows "4.5℃". A
                // non-numeric value such as "OFF" shows as is, and an empty or null value shows
                // "--".
                if (!TextUtils.isEmpty(item.getValue())) {
                    if (FormatCheckUtil.isNumber(item.getValue())) {
                        tv_probe_value.setText(item.getValue() + item.getUnitCode());
                    } else {
                        tv_probe_value.setText(item.getValue());
                    }
                } else {
                    tv_probe_value.setText("--");
                }

                // Every branch sets a color because holders are recycled and would otherwise keep
                // the previous item's color. States 1 and 2 use red, 3 uses orange, and any other
                // value uses the text color for the current dark or light mode.
                int state = item.getState();
                if (state == 1) {
                    //高预警
                    holder.setTextColor(R.id.tv_probe_value, R.color.red);

                } else if (state == 2) {
                    //低预警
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
        rcv_probe.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 20));
        rcv_probe.setAdapter(probeRecycleAdapter);

        stateRecycleAdapter = new CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.BitStateModelListBean>(mContext, R.layout.item_cold_storage_state, stateList) {
            @Override
            public void convert(ViewHolderRecycle holder, ColdStorageOverViewResponse.DataBean.BitStateModelListBean item) {

                TextView tv_state = holder.getView(R.id.tv_state);
                ImageView iv_state = holder.getView(R.id.iv_state);

                // Delegated so the state text color and icon choice live in one method.
                setStateValue(item, tv_state, iv_state);
            }
        };
        rcv_state.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 30));
        rcv_state.setAdapter(stateRecycleAdapter);

        remoteRecycleAdapter = new CommonRecycleAdapter<ColdStorageOverViewResponse.DataBean.RemoteListBean>(mContext, R.layout.item_cold_storage_remote, remoteList) {
            @Override
            public void convert(ViewHolderRecycle holder, ColdStorageOverViewResponse.DataBean.RemoteListBean item) {
                TextView tv_remote = holder.getView(R.id.tv_remote);
                tv_remote.setText(item.getVocationalCodeDesc());

                // The listener is set again on every bind, so the captured item always matches the
                // row currently shown.
                View l_remote = holder.getView(R.id.ll_remote);
                l_remote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A set level below 1 only shows a toast. Otherwise the tapped item is
                        // stored, the content dimmed, the slider reset and the overlay shown.
                        if (remoteSetPermission < 1) {
                            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        } else {
                            remoteBean = item;
                            nsv_content.setAlpha(0.2f);
                            mSlideView.reset();
                            ll_slideToggleView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        rcv_remote.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 50));
        rcv_remote.setAdapter(remoteRecycleAdapter);

        mSlideView.addSlideListener(new SlideView.OnSlideListener() {

            @Override
            public void onSlideSuccess() {
                nsv_content.setAlpha(1.0f);
                ll_slideToggleView.setVisibility(View.GONE);
                remoteParamSet(remoteBean);

            }
        });

        // Starts with the overlay hidden. A tap on the overlay outside the slider cancels without
        // sending anything.
        nsv_content.setAlpha(1.0f);
        ll_slideToggleView.setVisibility(View.GONE);
        ll_slideToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                nsv_content.setAlpha(1.0f);
                ll_slideToggleView.setVisibility(View.GONE);

            }
        });

        // The diagnosis block is hidden and nothing in this class shows it again.
        ll_eco_diagnosis.setVisibility(View.GONE);

    }

    /**
     * Adds 10 to the dialog's progress every second until it equals the max. From 0 to a max of
     * 100 that is ten steps, about 10 s. The loop also ends early if polling sets progress to 100.
     * Afterwards, on the UI thread, it shows a wait-for-device toast and dismisses the dialog only
     * if it is still showing. An interrupt from onDestroy ends it through the InterruptedException
     * branch.
     */
    public class SetThread extends Thread {
        @Override
        public void run() {
            int max = mProgressDialog.getMax();
            try {
                while (max != mProgressDialog.getProgress()) {
                    mProgressDialog.setProgress(mProgressDialog.getProgress() + 10);
                    Thread.sleep(1000);
                }
                // 关闭ProgressDialog
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            Toast.makeText(mContext, R.string.toast_wait_device_reply, Toast.LENGTH_SHORT).show();
                            mProgressDialog.dismiss();
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE_PAYMENT with a non-null extras bundle is looked at.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PAYMENT) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("payResult")) {
                    bundle.getBoolean("payResult");
                }
            }
        }
    }

    /**
     * Back first closes an open confirmation overlay and consumes the press. Otherwise it defers
     * to BackPressHelper.
     */
    @Override
    public boolean interceptBackPressed() {
        if (ll_slideToggleView.getVisibility() == View.VISIBLE) {
            nsv_content.setAlpha(1.0f);
            ll_slideToggleView.setVisibility(View.GONE);
            return true;
        }
        return BackPressHelper.handleBackPressed(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and only on the first call. Later calls skip binding, setup
        // and the initial load.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_coldstorage_over_view, null);
            ButterKnife.bind(this, view);
            initView();
            // The section shows if either permission is 1. Taps are still refused when the set
            // level is below 1, so view-only users see the buttons but get a permission toast.
            if (remoteViewPermission == 1 || remoteSetPermission == 1) {
                ll_remote.setVisibility(View.VISIBLE);
            } else {
                ll_remote.setVisibility(View.GONE);
            }
            getColdStorageOverview();
        }
        return view;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh simply reloads the overview; each callback of that request stops the
        // spinner.
        getColdStorageOverview();
    }

    /**
     * Runs on the main thread for each posted MessageEvent; event.message must be non-null for the
     * equals check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        if (event.message.equals("eco_change")) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取冷库概览
     */
    private void getColdStorageOverview() {
        // paramsMap is shared by the requests in this class, so it is cleared before each use to
        // drop keys from an earlier call.
        paramsMap.clear();
        paramsMap.put("coldStorageId", String.valueOf(coldStorageId));
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.coldStorageOverview(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            // Both the failure and error paths stop the refresh spinner, otherwise it would keep
            // spinning after a failed pull.
            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                // The body is parsed twice: first as the generic envelope to check the code, then
                // as the typed overview only when the code is 0.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    ColdStorageOverViewResponse coldStorageOverViewResponse = JsonUtils.fromJson(result, ColdStorageOverViewResponse.class);
                    ColdStorageOverViewResponse.DataBean overViewBean = coldStorageOverViewResponse.getData();
                    // Each list is cleared before filling, so a null sub-list from the server
                    // leaves that section empty rather than showing stale rows.
                    probeList.clear();
                    if (overViewBean.getCustomSensorList() != null) {
                        probeList.addAll(overViewBean.getCustomSensorList());
                    }
                    probeRecycleAdapter.notifyDataSetChanged();

                    stateList.clear();
                    if (overViewBean.getBitStateModelList() != null) {
                        stateList.addAll(overViewBean.getBitStateModelList());
                    }
                    stateRecycleAdapter.notifyDataSetChanged();

                    remoteList.clear();
                    if (overViewBean.getRemoteList() != null) {
                        remoteList.addAll(overViewBean.getRemoteList());
                    }
                    remoteRecycleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (srl_detail.isRefreshing()) {
                    srl_detail.setRefreshing(false);
                }
                // A 401 reply sends the user to log in again; other HTTP errors only stop the
                // loading indicators.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });

    }

    /**
     * 获取设备节能信息
     */
    private void getDeviceEnergyInfo() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        // Runs without a loading indicator and ignores failures. A success stores the data in
        // ecoData and redraws the energy views.
        APIAction.getDeviceEnergyInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    EcoInfoResponse ecoInfoResponse = JsonUtils.fromJson(result, EcoInfoResponse.class);
                    ecoData = ecoInfoResponse.getData();
                    updateEcoView();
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
     * Picks the icon by appending "_1.png" to the detail code when the state is on and "_0.png"
     * when it is off, under the same image path. For a detail code "X" that gives "X_1.png" or
     * "X_0.png". Text is black or white for the theme when on and gray when off.
     */
    private void setStateValue(ColdStorageOverViewResponse.DataBean.BitStateModelListBean item, TextView tv_state, ImageView iv_state) {
        tv_state.setText(item.getVocationalCodeDesc());
        if (item.isState()) {
            if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                tv_state.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_state.setTextColor(getResources().getColor(R.color.black));
            }
            Glide.with(mContext).load("http://static.example/upload/statusCode/" + item.getVocationalDetailCode() + "_1.png")
                    .into(iv_state);
        } else {
            tv_state.setTextColor(getResources().getColor(R.color.gray));
            Glide.with(mContext).load("http://static.example/upload/statusCode/" + item.getVocationalDetailCode() + "_0.png")
                    .into(iv_state);
        }
    }

    private void remoteParamSet(ColdStorageOverViewResponse.DataBean.RemoteListBean remoteBean) {
        // The server receives the device id, the parameter id, the item's on value as the new
        // default and the parameter key.
        setParamId = remoteBean.getParamId();
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("id", setParamId);
        paramsObjectMap.put("paramDefault", remoteBean.getParamStatusOnValue());
        paramsObjectMap.put("paramKey", remoteBean.getParamKey());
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
                } else {
                    // The data field must deserialize to a non-null Double holding the wait time;
                    // a value of 0 or less means the set took effect at once and only a success
                    // toast appears.
                    Double totaltime = (Double) baseResponse.getData();
                    if (totaltime <= 0) {
                        Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_SHORT).show();
                    } else {
                        // Otherwise a non-cancellable horizontal dialog from 0 to 100 is shown,
                        // the ticker thread starts, and the first queue check is scheduled 2 s
                        // later.
                        mProgressDialog = new ProgressDialog(mContext);
                        // 设置点击外部不可取消
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        // 设置水平进度条样式
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        // 设置提示信息
                        mProgressDialog.setMessage(getString(R.string.dialog_is_setting));
                        // 设置初始进度
                        mProgressDialog.setProgress(0);
                        // 设置最大进度
                        mProgressDialog.setMax(100);
                        // 显示
                        mProgressDialog.show();
                        setThread = new SetThread();
                        setThread.start();
                        handler.sendEmptyMessageDelayed(SET_PARAM_ERROR, 2000);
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
     * Created on the thread that builds the fragment. It only polls while the dialog is still
     * showing, so once the ticker dismisses it the polling chain stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SET_PARAM_ERROR) {
                if (mProgressDialog.isShowing()) {
                    getToBeIssuedParam();
                }
            }
        }
    };

    /**
     * 获取队列中待发送的设备参数
     */
    private void getToBeIssuedParam() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        // No loading indicator here. Failure and error callbacks do not reschedule, so a failed
        // poll ends polling and leaves the dialog to the ticker.
        APIAction.getToBeIssuedParam(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    ToBeIssuedParamListResponse toBeIssuedParamListResponse = JsonUtils.fromJson(result, ToBeIssuedParamListResponse.class);
                    List<ToBeIssuedParamListResponse.DataBean> dataBeanList = toBeIssuedParamListResponse.getData();
                    // An empty or null queue, or a queue with no entry whose id equals setParamId,
                    // counts as done: progress jumps to 100, which also ends the ticker loop, and
                    // the dialog closes. Otherwise another check is scheduled in 2 s.
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        boolean isSetComplete = true;
                        for (ToBeIssuedParamListResponse.DataBean dataBean : dataBeanList) {
                            if (dataBean.getId() == setParamId) {
                                isSetComplete = false;
                                break;
                            }
                        }
                        if (isSetComplete) {
                            mProgressDialog.setProgress(100);
                            mProgressDialog.dismiss();
                            Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_SHORT).show();
                        } else {
                            handler.sendEmptyMessageDelayed(SET_PARAM_ERROR, 2000);
                        }
                    } else {
                        mProgressDialog.setProgress(100);
                        mProgressDialog.dismiss();
                        Toast.makeText(mContext, R.string.toast_set_success, Toast.LENGTH_SHORT).show();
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

    @Override
    public void onDestroy() {
        // Pending poll messages are removed and the ticker interrupted before the dialog is
        // dismissed, so neither can touch the dialog after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        if (setThread != null) {
            setThread.interrupt();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The type argument is compared with InputType constants. autoDismiss(false) keeps the dialog
     * open on invalid input so the user can correct it. Emoji are rejected first, and unchanged
     * input equal to the prefill just closes. The limits are: contact non-empty and at most 50
     * chars; phone at most 11 chars in mobile format; email at most 100 chars in email format. Any
     * other type leaves the dialog open with no action.
     */
    private void updateContact(String title, String hintContent, String tip, int type) {
        //type:1 contact  3 phone 32 email
        new MaterialDialog.Builder(mContext)
                .title(title)
                .content(hintContent)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(tip, tip, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String input2 = input.toString().trim();
                        if (!ContainsEmojiEditText.containsEmoji(String.valueOf(input2))) {
                            if (!TextUtils.isEmpty(tip) && tip.equals(input2)) {
                                dialog.dismiss();
                            } else {
                                if (type == InputType.TYPE_CLASS_TEXT) {
                                    if (TextUtils.isEmpty(input2) || input2.length() > 50) {
                                        Toast.makeText(mContext, "请输入50个字以内的联系人名称！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        dialog.dismiss();
                                        updateDeviceEnergy("contact", input2);
                                    }
                                } else if (type == InputType.TYPE_CLASS_PHONE) {
                                    if (TextUtils.isEmpty(input2) || input2.length() > 11 || !FormatCheckUtil.isMobileNO(input2)) {
                                        Toast.makeText(mContext, getString(R.string.user_phone_error), Toast.LENGTH_SHORT).show();
                                    } else {
                                        dialog.dismiss();
                                        updateDeviceEnergy("phone", input2);
                                    }
                                } else if (type == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                                    if (TextUtils.isEmpty(input2) || input2.length() > 100 || !FormatCheckUtil.isEmail(input2)) {
                                        Toast.makeText(mContext, getString(R.string.toast_logger_email_invalid), Toast.LENGTH_SHORT).show();
                                    } else {
                                        dialog.dismiss();
                                        updateDeviceEnergy("email", input2);
                                    }
                                }
                            }

                        } else {
                            Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .positiveText(R.string.done)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                })
                .autoDismiss(false)
                .show();
    }


    /**
     * @param key   contact联系人  phone 手机  email 邮箱
     * @param value 新的值
     */
    private void updateDeviceEnergy(String key, String value) {
        // Sends only the edited field plus the device id and the energy record id, so ecoData must
        // be loaded first. The server message is shown whatever the code. On code 0 the matching
        // text view is updated locally without reloading.
        paramsObjectMap.clear();
        paramsObjectMap.put(key, value);
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("id", ecoData.getId());
        APIAction.updateDeviceEnergy(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {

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
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    if (key.equals("contact")) {
                        tv_contact.setText(value);
                    } else if (key.equals("phone")) {
                        tv_phone.setText(value);
                    } else if (key.equals("email")) {
                        tv_email.setText(value);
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
     * A null level shows a dash; level 2 shows "ECO L2". Status 1 means on, and any other value
     * means off. A percentage of "15" becomes the saved-power text with 15%. The expiry date turns
     * red when ecoData marks it expired, and empty contact, phone or email fields show "--".
     */
    private void updateEcoView() {
        Integer ecoLevel = ecoData.getEcoLevel();
        if (ecoLevel == null) {
            tv_eco_setting.setText("节能模式：--");
        } else {
            tv_eco_setting.setText("节能模式：智慧冷库ECO L" + ecoLevel);
        }
        int ecoStatus = ecoData.getEcoStatus();
        if (ecoStatus == 1) {
            tv_eco_status.setText("已开启");
        } else {
            tv_eco_status.setText("未开启");
        }
        String reducePercentage = ecoData.getReducePercentage();
        if (!TextUtils.isEmpty(reducePercentage)) {
            tv_reducePercentage.setText("节约" + reducePercentage + "%电量");
        } else {
            tv_reducePercentage.setText("--");
        }

        String expiredDate = ecoData.getExpiredDate();
        if (!TextUtils.isEmpty(expiredDate)) {
            tv_expiredDate.setText(expiredDate);
            if (ecoData.isExpiredStatus()) {
                tv_expiredDate.setTextColor(getResources().getColor(R.color.red));
            } else {
                if (BaseActivity.getDarkModeStatus(mContext)) {
                    tv_expiredDate.setTextColor(getResources().getColor(R.color.main_text_color_dark));
                } else {
                    tv_expiredDate.setTextColor(getResources().getColor(R.color.main_text_color_light));
                }
            }
        } else {
            tv_expiredDate.setText("--");
        }
        String contact = ecoData.getContact();
        if (!TextUtils.isEmpty(contact)) {
            tv_contact.setText(contact);
        } else {
            tv_contact.setText("--");
        }
        String phone = ecoData.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            tv_phone.setText(phone);
        } else {
            tv_phone.setText("--");
        }
        String email = ecoData.getEmail();
        if (!TextUtils.isEmpty(email)) {
            tv_email.setText(email);
        } else {
            tv_email.setText("--");
        }
    }
}
