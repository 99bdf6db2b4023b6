/*
 * Shows a non-cancelable dialog for one device's energy-saving setup, with actions to open
 * advanced settings, edit contact details, or finish. onCreate reads deviceId and an ecoData bean
 * from the intent, shows the dialog, then fetches energy info that replaces ecoData when the
 * server returns data. The request methods share the inherited paramsMap or paramsObjectMap,
 * clearing it before each use, and each calls relogin on HTTP 401. Contact edits are validated,
 * sent to the server, and copied into ecoData only after a zero response code. Dismissing the
 * dialog finishes the activity.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import java.util.HashMap;
import java.util.Map;

import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;

public class EcoSetNewActivity extends BaseActivity {

    /**
     * Read from the intent, defaulting to 0 when absent; sent as deviceId by getDeviceEnergyInfo
     * and updateDeviceEnergyContact.
     */
    private long deviceId;
    /**
     * Starts as the intent's bean and may be replaced by server data. setContactDialog,
     * getDeviceEnergyInfoForSetting and updateDeviceEnergyContact read it without a null check, so
     * they rely on the intent or the fetch having supplied it.
     */
    private EcoInfoResponse.DataBean ecoData;

    /**
     * Refreshes ecoData in the background; on success nothing is shown and no screen changes.
     */
    private void getDeviceEnergyInfo() {
        // paramsMap is shared with the other request method, so it is cleared to drop keys left by
        // an earlier call.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getDeviceEnergyInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                // Only 401 is handled here; any other error code and onFailure leave the screen
                // unchanged.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                // The same JSON is parsed twice: first as BaseResponse to check the code, then as
                // EcoInfoResponse for the data.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if(baseResponse.getCode()!= 0){
                    Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    EcoInfoResponse response = JsonUtils.fromJson(result, EcoInfoResponse.class);
                    // On success the intent's ecoData is replaced, unless the data field is null.
                    if (response.getData() != null) {
                        ecoData = response.getData();
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Same request as getDeviceEnergyInfo, but keyed by ecoData's deviceId rather than the
     * intent's, and it opens the advanced screen with the fresh result.
     */
    private void getDeviceEnergyInfoForSetting() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(ecoData.getDeviceId()));
        APIAction.getDeviceEnergyInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if(baseResponse.getCode()!= 0){
                    Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    EcoInfoResponse response = JsonUtils.fromJson(result, EcoInfoResponse.class);
                    // Opens the advanced screen only when the server returned data; otherwise asks
                    // the user to refresh and keeps the ecoData it had.
                    if (response.getData() != null) {
                        ecoData = response.getData();
                        Map<String, Object> map = new HashMap<String, Object>();
                        // The bean is passed under the key ecoData, the same key onCreate reads
                        // from its own intent.
                        map.put("ecoData", ecoData);
                        IntentUtil.startActivity(mContext, EcoAdvanceSetActivityNew.class, map);
                    }else {
                        Toast.makeText(mContext,"未获取到节能信息，请刷新重试！",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onRequestBefore() {
            }
        });
    }

    /**
     * Builds the main dialog: Advanced refetches then navigates, Contact opens the contact editor,
     * Complete closes everything.
     */
    private void showSetEcoDialog() {
        final Dialog mAlertDialog = new Dialog(mContext, R.style.CustomProgressDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_eco, null);
        TextView tv_advance_setting = view.findViewById(R.id.tv_advance_setting);
        TextView tv_contact_setting = view.findViewById(R.id.tv_contact_setting);
        TextView tv_complete = view.findViewById(R.id.tv_complete);

        tv_advance_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeviceEnergyInfoForSetting();
            }
        });

        tv_contact_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContactDialog();
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes EcoSelectPayTypeActivity through its static instance when one is still
                // set; dismissing then triggers the dismiss listener, which finishes this activity
                // as well.
                Activity instance = EcoSelectPayTypeActivity.instance;
                if (instance != null) {
                    instance.finish();
                }
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.setContentView(view);


        mAlertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // Dialog width is 90% of the display width, e.g. 1080 px gives 972 px; the height wraps
        // its content.
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mAlertDialog.getWindow().setAttributes(p);     //设置生效

        // With cancel disabled, back and outside taps do not close the dialog, so Complete is the
        // only button that dismisses it; Advanced and Contact leave it open.
        mAlertDialog.setCancelable(false);
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The activity's lifetime is tied to the dialog: any dismiss ends the screen.
                finish();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Saves contact, phone and email for the energy record identified by ecoData's id and the
     * intent's deviceId.
     */
    private void updateDeviceEnergyContact(final String contact, final String phone, final String email) {
        paramsObjectMap.clear();
        paramsObjectMap.put("contact", contact);
        paramsObjectMap.put("phone", phone);
        paramsObjectMap.put("email", email);
        paramsObjectMap.put("deviceId", deviceId);
        paramsObjectMap.put("id", ecoData.getId());
        APIAction.updateDeviceEnergy(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                // Every terminal callback calls removeLoad to balance the addLoad in
                // onRequestBefore.
                removeLoad();
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                BaseResponse response = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown whether or not the update succeeded.
                Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                // The local bean is updated only on code 0, so reopening the contact dialog
                // prefills the values that were saved.
                if (response.getCode() == 0) {
                    ecoData.setContact(contact);
                    ecoData.setPhone(phone);
                    ecoData.setEmail(email);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_eco_new_2);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        deviceId = intent.getLongExtra("deviceId", 0L);
        ecoData = (EcoInfoResponse.DataBean) intent.getSerializableExtra("ecoData");
        // The dialog is shown before the fetch completes; the Advanced button fetches again on its
        // own, so it does not depend on this call having finished.
        showSetEcoDialog();
        getDeviceEnergyInfo();
    }

    /**
     * 设置联系人dialog
     */
    public void setContactDialog() {
        // Fields are prefilled from ecoData only when the stored value is non-empty.
        View view = getLayoutInflater().inflate(R.layout.layout_eco_contact_dialog, null);
        final ContainsEmojiEditText et_name = view.findViewById(R.id.et_name);
        if (!TextUtils.isEmpty(ecoData.getContact())) {
            et_name.setText(ecoData.getContact());
        }
        final ClearableEditText et_phone = view.findViewById(R.id.et_phone);
        if (!TextUtils.isEmpty(ecoData.getPhone())) {
            et_phone.setText(ecoData.getPhone());
        }
        final ClearableEditText et_email = view.findViewById(R.id.et_email);
        if (!TextUtils.isEmpty(ecoData.getEmail())) {
            et_email.setText(ecoData.getEmail());
        }

        new MaterialDialog.Builder(mContext)
                .customView(view, false)
                .positiveText(R.string.label_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String name = et_name.getText().toString().trim();
                        // The trimmed name must be 1 to 50 characters; a 51-character name is
                        // rejected. Because autoDismiss is off, returning keeps the dialog open
                        // for correction.
                        if (TextUtils.isEmpty(name) || name.length() > 50) {
                            Toast.makeText(mContext, "请输入50个字以内的联系人名称！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String phone = et_phone.getText().toString().trim();
                        // The phone must pass FormatCheckUtil.isMobileNO; the email below is not
                        // validated and may be empty.
                        if (TextUtils.isEmpty(phone) || !FormatCheckUtil.isMobileNO(phone)) {
                            Toast.makeText(mContext, getString(R.string.user_phone_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String email = et_email.getText().toString().trim();
                        // The dialog is dismissed only after both checks pass, then the update
                        // request is sent.
                        dialog.dismiss();
                        updateDeviceEnergyContact(name, phone, email);
                    }

                })
                .cancelable(false).autoDismiss(false).show();
    }
}
