/*
 * Shows a paged, searchable list of devices from the server and lets the user tick devices to
 * assign to the project whose id arrives in the launching intent. onCreate binds the views, wires
 * the listeners in initView and loads the first page through onQuery(true). The search box, the
 * search icon and load-more all go through onQuery, which fills the shared arrays list behind the
 * adapter. Ticks are kept separately in selectDeviceList, so they survive new searches and
 * reloads. Saving sends their ids with the project id through insertDeviceOfProject, then posts an
 * event and closes the screen.
 */
package com.ixsazo.iot.ch.iot.project.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.network.newModel.BackupDeviceListResponse;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceBeanNew;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.MessageEvent;

public class ProjectSelectDeviceListActivity extends BaseActivity {
    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;
    @BindView(R.id.et_query)
    public ClearableEditText et_query;
    @BindView(R.id.nullTip)
    public AppCompatTextView nullTip;
    @BindView(R.id.lv_device)
    public XListView mListView;
    @BindView(R.id.iv_search)
    public ImageView iv_search;
    @BindView(R.id.btn_save)
    public Button btn_save;

    private CommonAdapter<DeviceBeanNew> commonAdapter;

    /**
     * Next start value to request on load-more: it is reset to 1 by a refresh and increased after
     * each response that is not the last page.
     */
    public int page = 1;
    private int pageSize = 10;
    /**
     * Backing list handed to the adapter; it is only changed in place (clear/addAll), so the
     * adapter keeps seeing the same list object.
     */
    private List<DeviceBeanNew> arrays = new ArrayList<>();

    /**
     * Falls back to 0 when the intent carries no "projectId" extra.
     */
    private int projectId;
    /**
     * Ticked devices, which are not cleared when arrays is reloaded; onQuery uses it to re-tick
     * returned devices whose id matches an entry.
     */
    private List<DeviceBeanNew> selectDeviceList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_device_list);
        ButterKnife.bind(this);
        projectId = getIntent().getIntExtra("projectId", 0);
        initView();
        // Initial load starts at page 1 with whatever text the query field holds.
        onQuery(true);
    }

    private void initView() {
        nav_bar.setTitleString(getString(R.string.select_device));
        et_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Runs the search for the search, done, send and go IME actions, and for a
                // hardware Enter key-down.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    onQuery(true);
                    hintKbTwo();
                }
                // Returning true consumes every editor action, including ones that start no
                // search.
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
                // Only clearing the field reloads, which brings back the unfiltered list; other
                // edits wait for an explicit search.
                if (TextUtils.isEmpty(s.toString())) {
                    onQuery(true);
                }
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuery(true);
            }
        });

        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        // Pull-to-refresh and load-more start disabled; onQuery enables load-more only after a
        // successful page that is not the last.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(mListViewListener);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
        mListView.setDividerHeight(1);

        // Each row shows a device from arrays, with the checkbox state taken from the device's own
        // select flag.
        commonAdapter = new CommonAdapter<DeviceBeanNew>(mContext, R.layout.item_assets_select_device, arrays) {
            @Override
            public void convert(ViewHolder holder, DeviceBeanNew deviceBeanNew) {
                holder.setText(R.id.tv_name, deviceBeanNew.getDeviceName());
                holder.setText(R.id.tv_guid, deviceBeanNew.getDeviceGuid());
                holder.setChecked(R.id.cb_check, deviceBeanNew.isSelect());
                // Toggles the row's flag and mirrors it in selectDeviceList: unticking removes the
                // first entry with the same id, which also finds an equal device loaded as a
                // different object by an earlier query.
                holder.getView(R.id.cb_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deviceBeanNew.setSelect(!deviceBeanNew.isSelect());
                        holder.setChecked(R.id.cb_check, deviceBeanNew.isSelect());
                        if (!deviceBeanNew.isSelect()) {
                            for (int i = 0; i < selectDeviceList.size(); i++) {
                                DeviceBeanNew deviceBeanNew1 = selectDeviceList.get(i);
                                if (deviceBeanNew1.getId() == deviceBeanNew.getId()) {
                                    selectDeviceList.remove(deviceBeanNew1);
                                    break;
                                }
                            }
                        } else {
                            selectDeviceList.add(deviceBeanNew);
                        }
                    }
                });
                // Tapping the name does exactly what tapping the checkbox does.
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deviceBeanNew.setSelect(!deviceBeanNew.isSelect());
                        holder.setChecked(R.id.cb_check, deviceBeanNew.isSelect());
                        if (!deviceBeanNew.isSelect()) {
                            for (int i = 0; i < selectDeviceList.size(); i++) {
                                DeviceBeanNew deviceBeanNew1 = selectDeviceList.get(i);
                                if (deviceBeanNew1.getId() == deviceBeanNew.getId()) {
                                    selectDeviceList.remove(deviceBeanNew1);
                                    break;
                                }
                            }
                        } else {
                            selectDeviceList.add(deviceBeanNew);
                        }
                    }
                });
            }
        };
        mListView.setAdapter(commonAdapter);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least one ticked device; with none, only a toast is shown and no
                // request is sent.
                if (selectDeviceList.size() < 1) {
                    Toast.makeText(mContext, R.string.toast_select_device, Toast.LENGTH_SHORT).show();
                    return;
                }
                insertDeviceOfProject();
            }
        });

    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when it is active and the focused view is attached to a window,
        // so a null focus or token cannot cause a crash.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {
            // Starts again from the first page and hides the empty-state tip until the new
            // response decides it.
            page = 1;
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
     * 未指定设备列表
     */
    public void onQuery(final boolean isRefresh) {
        // A refresh always asks for start 1, while load-more asks for the stored page; for
        // example, after a non-last first page, page is 2, so load-more sends start 2 and then
        // moves page on to 3.
        final int start = isRefresh ? 1 : page;
        final String deviceName = et_query.getText().toString();
        // paramsObjectMap is shared with insertDeviceOfProject, so it is cleared first to keep
        // fields such as projectId out of this request.
        paramsObjectMap.clear();
        paramsObjectMap.put("pageSize", pageSize);
        paramsObjectMap.put("start", start);
        paramsObjectMap.put("typeScenes", 9);
        if (!TextUtils.isEmpty(deviceName)) {
            paramsObjectMap.put("deviceName", deviceName);
        }
        APIAction.assignDeviceOfProject(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                removeLoad();
                // The body is parsed twice: first as a generic response to check the code, then as
                // the typed list response.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                BackupDeviceListResponse deviceListResponse = JsonUtils.fromJson(result, BackupDeviceListResponse.class);
                List<DeviceBeanNew> deviceList = deviceListResponse.getData().getList();
                if (deviceList != null) {
                    // Old rows are dropped only once a refresh has succeeded, so a failed search
                    // leaves the previous list on screen.
                    if (isRefresh) {
                        arrays.clear();
                        page = 1;
                    }
                    // Restores the tick on every returned device that is already in
                    // selectDeviceList, comparing ids; this scans the selection once per returned
                    // device.
                    for (DeviceBeanNew deviceBeanNew : deviceList) {
                        for (DeviceBeanNew deviceBeanNew1 : selectDeviceList) {
                            if (deviceBeanNew1.getId() == deviceBeanNew.getId()) {
                                deviceBeanNew.setSelect(true);
                            }
                        }
                    }
                    arrays.addAll(deviceList);
                    commonAdapter.notifyDataSetChanged();
                    showNull(arrays.size() == 0 ? true : false);
                    // On the last page load-more is turned off and page stays where it is;
                    // otherwise it is turned on and page moves forward.
                    if (deviceListResponse.getData().isIsLastPage()) {
                        mListView.setPullLoadEnable(false);
                    } else {
                        mListView.setPullLoadEnable(true);
                        page++;
                    }
                } else {
                    // A null list clears the screen and shows the empty tip on a refresh, but
                    // leaves the rows unchanged on load-more.
                    if (isRefresh) {
                        arrays.clear();
                        page = 1;
                        commonAdapter.notifyDataSetChanged();
                        showNull(true);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                removeLoad();
                // An HTTP 401 sends the user to log in again; other errors only stop the list's
                // loading indicators.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onRequestBefore() {
                // The loading overlay appears only for a refresh with an empty query, although
                // every outcome calls removeLoad.
                if (isRefresh && TextUtils.isEmpty(deviceName)) {
                    addLoad();
                }
            }
        });
    }

    /**
     * 批量指定设备列表
     */
    public void insertDeviceOfProject() {
        paramsObjectMap.clear();
        paramsObjectMap.put("projectId", projectId);
        // Ids are sent in the order the devices were ticked.
        List<Integer> deviceIds = new ArrayList<>();
        for (DeviceBeanNew deviceBean : selectDeviceList) {
            deviceIds.add(deviceBean.getId());
        }
        paramsObjectMap.put("deviceIds", deviceIds);

        APIAction.insertDeviceOfProject(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown whether or not the code signals success.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() != 0) {
                    return;
                }
                // Listeners subscribed to "project_device_modify" are told the project's devices
                // changed before this screen closes.
                EventBus.getDefault().post(MessageEvent.of("project_device_modify"));
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }
        });
    }

    /**
     * Shows the empty-state tip when true and removes it from the layout (GONE) when false.
     */
    public void showNull(boolean isShow) {
        if (isShow) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }
}
