/*
 * Loads the permission rows for one device from the server, lets the user switch each row's set
 * and view flags on or off, and saves them as a named template. onCreate reads the device id,
 * wires the buttons and builds an adapter over permissionList, then starts the fetch. The fetch
 * appends rows into that same list. Row taps change the row objects in place, so savePermission
 * sends the user's edits simply by sending the list. A saved template returns RESULT_OK and closes
 * the screen; an HTTP 401 on either request calls relogin.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Description: 设备权限设置
 */
public class DeviceAuthoritySettingActivity extends BaseActivity {

    private NavigationBar mNav;
    private ListView lv_permission;
    private CommonAdapter<DevicePermissionResponse.DataBean> commonAdapter;
    private EditText et_model_name;
    private Button btn_cancel, btn_save;
    /**
     * The adapter, the fetch callback, the row click handlers and savePermission all share this
     * one list instance, so it must be filled in place and never replaced.
     */
    private List<DevicePermissionResponse.DataBean> permissionList = new ArrayList<>();
    private long deviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_authority);
        // Falls back to 0 when the starting intent carries no "deviceId" extra, and 0 is then sent
        // to both requests.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.title_device_authority));
        lv_permission = findViewById(R.id.lv_permission);
        et_model_name = findViewById(R.id.et_model_name);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceAuthoritySettingActivity.this.finish();
            }
        });
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePermission();
            }
        });
        commonAdapter = new CommonAdapter<DevicePermissionResponse.DataBean>(mContext, R.layout.item_select_permission, permissionList) {
            @Override
            public void convert(ViewHolder holder, final DevicePermissionResponse.DataBean dataBean) {
                holder.setText(R.id.tv_permission_label, dataBean.getPermissionName());
                // Each status is read as 1 for a green checked icon, 0 for a gray unchecked icon,
                // and any other value hides that toggle for the row. For example, a row with
                // setStatus 2 and viewStatus 0 shows only an unchecked view toggle.
                if (dataBean.getSetStatus() == 1) {
                    holder.setVisibility(R.id.ll_set, View.VISIBLE);
                    holder.setImageResource(R.id.iv_set, R.mipmap.ic_select_green);
                } else if (dataBean.getSetStatus() == 0) {
                    holder.setVisibility(R.id.ll_set, View.VISIBLE);
                    holder.setImageResource(R.id.iv_set, R.mipmap.ic_unselected_gray);
                } else {
                    holder.setVisibility(R.id.ll_set, View.GONE);
                }
                if (dataBean.getViewStatus() == 1) {
                    holder.setVisibility(R.id.ll_view, View.VISIBLE);
                    holder.setImageResource(R.id.iv_view, R.mipmap.ic_select_green);
                } else if (dataBean.getViewStatus() == 0) {
                    holder.setVisibility(R.id.ll_view, View.VISIBLE);
                    holder.setImageResource(R.id.iv_view, R.mipmap.ic_unselected_gray);
                } else {
                    holder.setVisibility(R.id.ll_view, View.GONE);
                }
                // Listeners are set again on every bind because views are reused, and each one
                // captures the row bound this time. A toggle can only be tapped while visible,
                // which means its status is 0 or 1, so a tap just flips between those two values.
                holder.getView(R.id.ll_set).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getSetStatus() == 1) {
                            dataBean.setSetStatus(0);
                        } else {
                            dataBean.setSetStatus(1);
                        }
                        // Rebinding all rows redraws the tapped icon from the changed status.
                        commonAdapter.notifyDataSetChanged();
                    }
                });
                holder.getView(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getViewStatus() == 1) {
                            dataBean.setViewStatus(0);
                        } else {
                            dataBean.setViewStatus(1);
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        lv_permission.setAdapter(commonAdapter);
        // Runs after the adapter is attached, so the notify in the success callback refreshes a
        // list that is already showing.
        selectDevicePermission();
    }

    /**
     * 请求权限列表
     */
    private void selectDevicePermission() {
        // The shared paramsMap is cleared first so that keys left from an earlier request are not
        // sent with this one.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                // The body is parsed twice: first only for its code and message, and then, if the
                // code is 0, as the full permission response.
                BaseResponse commonResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (commonResponse.getCode() != 0) {
                    Toast.makeText(mContext, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePermissionResponse devicePermissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                    // Rows are appended, not replaced, so the list is correct only because this
                    // fetch runs once, from onCreate.
                    permissionList.addAll(devicePermissionResponse.getData());
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception e) {
                // Only a 401 is handled, by calling relogin; other errors and onFailure do
                // nothing, which leaves the list empty.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * 添加模板
     */
    private void savePermission() {
        String modelName = et_model_name.getText().toString();

        // Rejects both an empty name and one made only of spaces, since "   " trims to "".
        if (TextUtils.isEmpty(modelName) || TextUtils.isEmpty(modelName.trim())) {
            Toast.makeText(mContext, R.string.toast_template_name_empty, Toast.LENGTH_SHORT).show();
        } else {
            // A separate map with Object values carries the row list and the long device id
            // without turning them into strings.
            Map<String, Object> params = new HashMap<>();
            // These are the same row objects the user toggled, so their current set and view
            // statuses are what gets saved.
            params.put("detailList", permissionList);
            params.put("modelName", modelName);
            params.put("deviceId", deviceId);
            APIAction.savePermission(mContext, mOkHttpHelper, params, new BaseCallback<String>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }

                @Override
                public void onSuccess(Response httpResponse, String result) {
                    BaseResponse commonResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    // The server message is shown whatever the code is, so the user sees the
                    // reason for a rejected save as well as a success notice.
                    Toast.makeText(mContext, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    if (commonResponse.getCode() == 0) {
                        // Only a code of 0 reports RESULT_OK and closes the screen; any other code
                        // keeps it open with the entered name and toggles, so the user can retry.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onError(Response httpResponse, int i, Exception e) {
                    if (httpResponse.code() == 401) {
                        relogin();
                    }
                }
            });
        }
    }
}
