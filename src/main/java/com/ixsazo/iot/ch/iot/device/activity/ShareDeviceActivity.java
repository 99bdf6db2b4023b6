/*
 * Lets the user either share one device with another user under a chosen permission model, or
 * transfer a fridge or cold storage to another user, depending on the actionFlag extra (1 shares,
 * any other value transfers). The recipient is entered by phone number or picked from a user list
 * screen, and when the typed number reaches 11 digits a server lookup fills in and locks the user
 * name field. In share mode the permission models are loaded into two parallel lists, one of
 * models and one of their names, and a picker or the authority settings screen chooses among them,
 * with the list reloaded on return. The save button validates the fields and then calls
 * shareDevice or transferDevice, which close the screen when the server answers with code 0.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import unnamed.GsonUtils;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.PermissionModelListResponse;
import com.ixsazo.iot.ch.network.newModel.QueryUserResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.MessageEvent;

/**
 * Builds and sends the share or transfer request from the recipient phone, user name and note name
 * fields, using mContext, mOkHttpHelper, paramsMap, paramsObjectMap, relogin, addLoad and
 * removeLoad, which are not declared here and so come from BaseActivity.
 */
public class ShareDeviceActivity extends BaseActivity implements View.OnClickListener {
    private NavigationBar mNav;
    private TextView tv_share_history_user;
    private Button btn_customize, btn_cancel, btn_save;
    /**
     * Read from the launching intent with 0 as the default; deviceId is sent when loading
     * permission models and when sharing, and transferDevice tests fridgeId > 0 to choose between
     * the fridge and the cold storage request.
     */
    private long deviceId, coldStorageId, fridgeId;
    private ContainsEmojiEditText et_source_name;//备注名称
    private EditText et_phone_number;//被分享用户或者被转移用户的手机号
    private EditText et_user_name;//被分享用户或者被转移用户的用户名称
    private TextView tv_permission, tv_user_info_title, tv_transfer_tip;
    private LinearLayout ll_share_auth;
    private static final int REQUEST_CODE_SELECT_USER = 1;//选取用户的请求码
    private static final int REQUEST_CODE_SELECT_PERMISSION = 2;//选择权限的请求码
    private int actionFlag;//操作标识，1=分享设备，否则转移设备
    /**
     * Parallel lists: entry i of permissionModelStrList is the model name of entry i of
     * permissionModelList, so a picker position can index both.
     */
    private List<PermissionModelListResponse.DataBean> permissionModelList = new ArrayList<>();
    private List<String> permissionModelStrList = new ArrayList<>();
    /**
     * Sent as deviceAuthId when sharing; it stays -1 until selectModelList loads at least one
     * model or the user picks one.
     */
    private int permissionModelId = -1;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share);
        Intent intent = getIntent();
        deviceId = intent.getLongExtra("deviceId", 0);
        coldStorageId = intent.getLongExtra("coldStorageId", 0);
        fridgeId = intent.getLongExtra("fridgeId", 0);
        // A missing actionFlag extra reads as 0, which puts the screen in transfer mode.
        actionFlag = intent.getIntExtra("actionFlag", 0);
        mNav = (NavigationBar) findViewById(R.id.nav_bar);
        tv_share_history_user = (TextView) findViewById(R.id.tv_share_history_user);
        tv_share_history_user.setOnClickListener(this);
        tv_user_info_title = (TextView) findViewById(R.id.tv_user_info_title);
        tv_transfer_tip = (TextView) findViewById(R.id.tv_transfer_tip);
        ll_share_auth = (LinearLayout) findViewById(R.id.ll_share_auth);
        tv_permission = (TextView) findViewById(R.id.tv_permission);

        // Share mode loads the permission models right away, while transfer mode hides
        // ll_share_auth and never loads them.
        if (actionFlag == 1) {
            mNav.setTitleString(getString(R.string.title_share_device));
            tv_share_history_user.setText(R.string.select_shared_user);
            tv_user_info_title.setText(R.string.shared_user_info);
            tv_transfer_tip.setVisibility(View.GONE);

            //查询可选择的权限列表
            selectModelList();
        } else {
            mNav.setTitleString(getString(R.string.title_transfer_device));
            tv_user_info_title.setText(R.string.transfer_user_info);
            ll_share_auth.setVisibility(View.GONE);
        }

        btn_customize = (Button) findViewById(R.id.btn_customize);
        btn_customize.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        tv_permission.setOnClickListener(this);
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        et_phone_number.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Together with the length check in afterTextChanged, this cap makes the lookup fire as
        // the 11th digit is typed, e.g. ten digits leave the name editable and one more digit
        // calls getAccountInfoByPhone.
        et_phone_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//只能输入11个字符

        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_source_name = (ContainsEmojiEditText) findViewById(R.id.et_source_name);

        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears the user name, while any length other than 11 only
                // re-enables the name field and keeps a name filled in earlier.
                String phone = s.toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() == 11) {//输入的是手机号，通过手机号查询用户名称
                        // Sends the trimmed number under the key "phone"; the reply decides
                        // whether the name field is filled and locked.
                        getAccountInfoByPhone("phone", s.toString().trim());
                    } else {
                        et_user_name.setEnabled(true);
                        et_user_name.setAlpha(1f);
                    }
                } else {
                    et_user_name.setText("");
                }
            }
        });
    }


    /**
     * 邮箱查询用户名称
     */
    private void getAccountInfoByEmail(String key, String value) {
        paramsMap.clear();
        paramsMap.put(key, value);
        APIAction.getAccountInfoByEmail(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    QueryUserResponse userResponse = JsonUtils.fromJson(result, QueryUserResponse.class);
                    QueryUserResponse.DataBean dataBean = userResponse.getData();
                    if (dataBean != null) {
                        et_user_name.setText(dataBean.getUserName());
                        et_user_name.setEnabled(false);
                        et_user_name.setAlpha(0.3f);
                    } else {
                        et_user_name.setEnabled(true);
                        et_user_name.setAlpha(1f);
                    }
                } else {
                    et_user_name.setEnabled(true);
                    et_user_name.setAlpha(1f);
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
     * 手机号查询用户名称
     */
    private void getAccountInfoByPhone(String key, String value) {
        // The inherited paramsMap is cleared first so keys left over from an earlier request are
        // not sent along.
        paramsMap.clear();
        paramsMap.put(key, value);
        APIAction.getAccountInfoByPhone(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The reply is parsed twice, first as BaseResponse to read the code, then as
                // QueryUserResponse for the user data.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    QueryUserResponse userResponse = JsonUtils.fromJson(result, QueryUserResponse.class);
                    QueryUserResponse.DataBean dataBean = userResponse.getData();
                    // Code 0 with data fills the name and greys the field out at alpha 0.3, while
                    // no data or any other code leaves it editable at full opacity.
                    if (dataBean != null) {
                        et_user_name.setText(dataBean.getUserName());
                        et_user_name.setEnabled(false);
                        et_user_name.setAlpha(0.3f);
                    } else {
                        et_user_name.setEnabled(true);
                        et_user_name.setAlpha(1f);
                    }
                } else {
                    et_user_name.setEnabled(true);
                    et_user_name.setAlpha(1f);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only a 401 status leads to relogin; other errors and failures leave the name
                // field as it is.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }


    /**
     * 获取权限列表
     */
    private void selectModelList() {
        paramsMap.clear();
        // The device id goes as a string in the shared map, which is cleared first like the lookup
        // requests.
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectModelList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response httpResponse, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    PermissionModelListResponse authResponse = JsonUtils.fromJson(result, PermissionModelListResponse.class);
                    // Both lists are emptied before refilling so a reload after the settings
                    // screen adds no duplicates; if the server returns no models they stay empty
                    // while the label and permissionModelId keep their earlier values.
                    permissionModelList.clear();
                    permissionModelStrList.clear();
                    if (authResponse.getData() != null && authResponse.getData().size() > 0) {
                        permissionModelList.addAll(authResponse.getData());
                        for (PermissionModelListResponse.DataBean dataBean : permissionModelList) {
                            permissionModelStrList.add(dataBean.getModelName());
                        }
                        // The first model becomes the default, so each reload resets the selection
                        // to index 0.
                        tv_permission.setText(permissionModelStrList.get(0));
                        permissionModelId = permissionModelList.get(0).getId();
                    }
                } else {
                    // A non-zero code shows the server's message and leaves both lists empty.
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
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


    /**
     * 共享设备
     */
    private void shareDevice(String phone, String userName, String sourceUserName) {
        // The share request takes a list of device ids, here holding only this screen's deviceId;
        // a local map shadows the inherited paramsMap so it can carry a list and a number.
        List<Long> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("deviceIdList", deviceIdList);
        paramsMap.put("phoneNumber", phone);
        paramsMap.put("userName", userName);
        paramsMap.put("sourceUserName", sourceUserName);
        paramsMap.put("deviceAuthId", permissionModelId);
        APIAction.shareDevice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The loading indicator is shown before the request and removed in the failure,
                // success and error callbacks.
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
                // The server message is shown for every code, but only code 0 closes the screen.
                if (baseResponse.getCode() == 0) {//成功
                    finish();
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
     * 转移设备
     */
    private void transferDevice(String phone, String receiveUserName, String transferUserName) {
        // The inherited paramsObjectMap is cleared first; the looked-up user name goes as
        // receiveUserName and the note name from et_source_name as transferUserName.
        paramsObjectMap.clear();
        paramsObjectMap.put("phoneNumber", phone);
        paramsObjectMap.put("receiveUserName", receiveUserName);
        paramsObjectMap.put("transferUserName", transferUserName);
        // A fridge is transferred by its fridgeId, a cold storage by its coldStorageId.
        if (fridgeId > 0) {
            paramsObjectMap.put("fridgeId", fridgeId);
        } else {
            paramsObjectMap.put("coldStorageId", coldStorageId);
        }
        // The same fridgeId > 0 test picks the fridge transfer path from APIAction, otherwise the
        // device transfer path, so the id key in the body and the endpoint always match.
        String transferUrl = "http://cloud.iot-platform.example/api" + (fridgeId > 0 ? APIAction.FRIDGE_TRANSFER_URL : APIAction.DEVICE_TRANSFER_URL);
        // The map is serialized to a JSON body and posted directly through mOkHttpHelper instead
        // of an APIAction helper.
        mOkHttpHelper.post(mContext, transferUrl, GsonUtils.toJson(paramsObjectMap), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {//成功
                    // On success a "modify_device_info" event goes to subscribers on the default
                    // EventBus and RESULT_OK is returned to the caller before finishing; the share
                    // path does neither.
                    EventBus.getDefault().post(MessageEvent.of("modify_device_info"));
                    setResult(RESULT_OK);
                    finish();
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
     * 选择分享的用户或刷新权限列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of either child screen changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_USER) {//分享用户回调
                Bundle bundle = data.getExtras();
                if (null == bundle) {
                    return;
                }
                // The user list result is applied only when it carries "userName" and either
                // "phone" or "email"; with only an email the phone field is set to an empty
                // string.
                if (bundle.containsKey("phone") || bundle.containsKey("email")) {
                    if (bundle.containsKey("userName")) {
                        String phone = bundle.getString("phone", "");
                        // Setting the text fires the phone watcher, so an 11-digit number also
                        // starts a lookup whose reply may replace the name set just below.
                        et_phone_number.setText(phone);
                        String userName = bundle.getString("userName", "");
                        et_user_name.setText(userName);
                        et_user_name.setEnabled(false);
                        et_user_name.setAlpha(0.3f);
                    }
                }
            } else if (requestCode == REQUEST_CODE_SELECT_PERMISSION) {//刷新权限列表
                // Returning from the authority settings screen reloads the models so the list
                // reflects changes made there.
                selectModelList();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> paramsMap;
        switch (view.getId()) {
            case R.id.btn_customize:
                // Opens the authority settings screen for this device with its result expected
                // under REQUEST_CODE_SELECT_PERMISSION.
                paramsMap = new HashMap<>();
                paramsMap.put("deviceId", deviceId);
                IntentUtil.startActivity(mContext, DeviceAuthoritySettingActivity.class, paramsMap, true, REQUEST_CODE_SELECT_PERMISSION);
                break;
            case R.id.tv_permission:
                // The picker shows the model names, and the chosen position indexes
                // permissionModelList because both lists are built in the same order.
                PickerUtils.onSinglePicker2(this, tv_permission, permissionModelStrList, new PickerUtils.MyPickClickListener2() {
                    @Override
                    public void onPickClick(int position, String s) {
                        tv_permission.setText(s);
                        permissionModelId = permissionModelList.get(position).getId();
                    }
                }, new PickerUtils.MyPickClickListener4() {
                    @Override
                    public void onCancelClick() {
                        // Cancelling the picker opens the authority settings screen just as
                        // btn_customize does, and its result reloads the models.
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("deviceId", deviceId);
                        IntentUtil.startActivity(mContext, DeviceAuthoritySettingActivity.class, paramsMap, true, REQUEST_CODE_SELECT_PERMISSION);
                    }
                });
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_save:
                String phone = et_phone_number.getText().toString();
                String userName = et_user_name.getText().toString();
                String sourceName = et_source_name.getText().toString();
                // The phone must be non-empty and pass FormatCheckUtil.checkPhone, else
                // user_phone_error is shown; these fields are not trimmed, unlike the text in the
                // watcher.
                if (!TextUtils.isEmpty(phone) && FormatCheckUtil.checkPhone(phone)) {//输入的是手机号
                    // A user name and a note name of at least two characters are required, e.g. a
                    // note of "A" shows please_input_source_name even with a valid phone and name.
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(sourceName) || sourceName.length() < 2) {
                        Toast.makeText(mContext, R.string.please_input_source_name, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The same actionFlag test as in onCreate picks the request, so share mode
                    // always shares and any other value transfers.
                    if (actionFlag == 1) {//分享
                        shareDevice(phone, userName, sourceName);//共享设备
                    } else {//转移
                        transferDevice(phone, userName, sourceName);//转移设备
                    }
                } else {
                    Toast.makeText(mContext, R.string.user_phone_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_share_history_user:
                paramsMap = new HashMap<>();
                // Passes the current mode on to the user list screen, whose result arrives in
                // onActivityResult under REQUEST_CODE_SELECT_USER.
                paramsMap.put("actionFlag", actionFlag);
                IntentUtil.startActivity(mContext, SelectUserListActivity.class, paramsMap, true, REQUEST_CODE_SELECT_USER);
                break;
            default:
                break;
        }
    }
}
