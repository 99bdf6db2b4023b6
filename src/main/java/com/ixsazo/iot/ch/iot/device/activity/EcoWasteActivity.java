/*
 * Shows the energy-saving statistics for one device and lets the user switch its eco feature on.
 * onCreate reads the ecoData bean from the launching Intent, wires the back and open buttons, and
 * requests the waste summary that fills three headline text views. The open button routes on pay
 * type, bill amount, power and expiry to enabling the feature, the recharge screen, a bill lookup
 * or one of several dialogs. After a successful enable, the success dialog can chain into a
 * contact dialog, and saving the contact finishes the screen. ecoData is shared by every step, and
 * each request helper clears the inherited paramsMap or paramsObjectMap before filling it.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.EcoBillDetailDTO;
import com.ixsazo.iot.ch.network.newModel.EcoBillDetailResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.newModel.EcoWasteDto;
import com.ixsazo.iot.ch.network.newModel.EcoWasteResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import java.util.HashMap;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.GsonUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

/**
 * @Explain 节电统计
 */
public class EcoWasteActivity extends BaseActivity {

    /**
     * Holds the most recently created screen; set in onCreate and cleared in onDestroy.
     */
    public static Activity instance;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tv_day_all)
    public TextView tv_day_all;

    @BindView(R.id.tv_money_all)
    public TextView tv_money_all;

    @BindView(R.id.tv_money_last_month)
    public TextView tv_money_last_month;

    @BindView(R.id.btn_open)
    public Button btn_open;

    /**
     * Set only by a successful queryWaste response and read only by updateTopView, which runs
     * right after the assignment.
     */
    private EcoWasteDto ecoWasteDto;
    /**
     * Comes from the "ecoData" Intent extra. Every request and dialog method reads it, and
     * saveDeviceEnergy changes it in place.
     */
    private EcoInfoResponse.DataBean ecoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eco_waste);
        // Binding must come after setContentView so the views exist, and before initView, which
        // attaches listeners to them.
        ButterKnife.bind(this);
        instance = this;

        // The extra is required: queryWaste, called two lines below, dereferences ecoData with no
        // null check, and so does the open button handler.
        ecoData = (EcoInfoResponse.DataBean) this.getIntent().getSerializableExtra("ecoData");

        initView();

        // Runs once per creation. The three top views keep their layout text until this request
        // succeeds.
        queryWaste();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older screen
        // does not wipe a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pay type 1, a missing power value shows the no-power dialog, an expired
                // state goes to recharge, and otherwise the feature is enabled. Any other pay type
                // with billMoney above 0 checks the bill first. Expiry is not tested on that
                // branch. For example, pay type 2 with billMoney 0 and power set enables directly.
                if (ecoData.getEcoPayType() == 1) {
                    if (ecoData.getEcoPower() == null) {
                        showNoPowerDialog();
                    } else if (ecoData.isExpiredStatus()) {
                        gotoRecharge();
                    } else {
                        saveDeviceEnergy();
                    }
                } else {
                    if (ecoData.getBillMoney() > 0) {
                        queryBillEcoInfo();
                    } else {
                        if (ecoData.getEcoPower() == null) {
                            showNoPowerDialog();
                        } else {
                            saveDeviceEnergy();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the bill for ecoData's billId. If the bill has type 1 and status 0, the recharge
     * dialog opens; otherwise the open-bill dialog opens. A network failure only hides the loader.
     */
    private void queryBillEcoInfo() {
        paramsMap.clear();
        paramsMap.put("billId", String.valueOf(ecoData.getBillId()));
        APIAction.queryBillEcoInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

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
                // The body is parsed twice: first as BaseResponse for code and message, then as
                // the typed response for its data.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    EcoBillDetailResponse ecoBillDetailResponse = JsonUtils.fromJson(result, EcoBillDetailResponse.class);
                    EcoBillDetailDTO data = ecoBillDetailResponse.getData();
                    // A null data object falls through to openBillDialog, as any other type or
                    // status does.
                    if (data != null && data.getBillType() == 1 && data.getBillStatus() == 0) {
                        showRechargeDialog();
                    } else {
                        openBillDialog();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // Only HTTP 401 triggers relogin. Other error codes just remove the loader, with
                // no message.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * 节电统计
     */
    private void queryWaste() {
        // Requests the waste summary for the device and, when data is returned, stores it and
        // redraws the top views. A non-zero code shows the server message instead.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(ecoData.getDeviceId()));
        APIAction.queryWaste(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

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
                    EcoWasteResponse ecoWasteResponse = JsonUtils.fromJson(result, EcoWasteResponse.class);
                    // A success code with null data leaves the views unchanged and ecoWasteDto
                    // null.
                    if (ecoWasteResponse.getData() != null) {
                        ecoWasteDto = ecoWasteResponse.getData();
                        updateTopView();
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
     * Builds the request body from the whole ecoData bean rather than from paramsMap.
     */
    private void saveDeviceEnergy() {
        ecoData.setEcoStatus(1);
        ecoData.setExpiredDate(null);
        // The JSON is captured between the two setEcoStatus calls, so the request carries status 1
        // while the in-memory bean goes back to 0. The expiredDate cleared above stays null in
        // memory.
        String ecoDataStr = GsonUtils.toJson(ecoData);
        ecoData.setEcoStatus(0);
        APIAction.enableEnergy(mContext, mOkHttpHelper, ecoDataStr, new BaseCallback<String>() {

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
                if (baseResponse.getCode() == 0) {
                    // On success the "ecoChange" preference is set to true before the success
                    // dialog appears.
                    PreferenceUtils.setPrefBoolean(EcoWasteActivity.this.mContext, "ecoChange", true);
                    openEcoDialog();
                } else if (baseResponse.getCode() == 2711 || baseResponse.getCode() == 2701 || baseResponse.getCode() == 2702) {
                    gotoRecharge();
                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Passes deviceId and the current ecoData to the pay-type screen and finishes this one in the
     * same call.
     */
    private void gotoRecharge() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", ecoData.getDeviceId());
        map.put("ecoData", ecoData);
        IntentUtil.startActivityAndFinish(mContext, EcoSelectPayTypeActivity.class, map);
    }

    /**
     * Sends the contact fields together with the device id and record id from ecoData. The dialog
     * is passed in so it can be closed only on success or on a 401.
     */
    private void updateDeviceEnergyContact(final String contact, final String phone, final String email, final MaterialDialog regionDialog) {
        paramsObjectMap.clear();
        paramsObjectMap.put("contact", contact);
        paramsObjectMap.put("phone", phone);
        paramsObjectMap.put("email", email);
        paramsObjectMap.put("deviceId", ecoData.getDeviceId());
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
            public void onSuccess(Response response, final String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is toasted for every successful HTTP response, whether the
                // code signals success or failure.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    // Dismissing triggers the contact dialog's dismiss listener, which also calls
                    // finish.
                    regionDialog.dismiss();
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    regionDialog.dismiss();
                    relogin();
                }
            }
        });
    }

    /**
     * Each view gets a bold centred value at 2.5 times size followed by a unit. For example, an
     * eco close count of 12 renders as an enlarged "12" then "天", and a waste money of 3.5 as
     * "3.5" then "元".
     */
    private void updateTopView() {
        RxTextToolUtil.getBuilder("").setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append(String.valueOf(ecoWasteDto.getEcoCloseCount())).setProportion(2.5f).setBold()
                .append("天")
                .into(tv_day_all);

        RxTextToolUtil.getBuilder("").setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append(String.valueOf(ecoWasteDto.getWasteMoney())).setProportion(2.5f).setBold()
                .append("元")
                .into(tv_money_all);

        RxTextToolUtil.getBuilder("").setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append(String.valueOf(ecoWasteDto.getLastMonthWasteMoney())).setProportion(2.5f).setBold()
                .append("元")
                .into(tv_money_last_month);
    }

    /**
     * Shown when the bill is not in the recharge state. Cancel still enables the feature. OK opens
     * the bill detail screen without finishing this one. The close icon only dismisses.
     */
    public void openBillDialog() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View root = inflater.inflate(R.layout.layout_custom_popup_eco_action_open_bill, null);
        ImageView iv_close = (ImageView) root.findViewById(R.id.iv_close);
        TextView tv_cancel = (TextView) root.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) root.findViewById(R.id.tv_ok);

        final MaterialDialog regionDialog = new MaterialDialog.Builder(mContext)
                .customView(root, false)
                .show();
        regionDialog.setCancelable(true);
        regionDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = regionDialog.getWindow().getAttributes();
        // The cast truncates: a 1080-pixel display gives 864, and a 1081-pixel one gives 864 as
        // well (864.8).
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的0.8
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        regionDialog.getWindow().setAttributes(lp);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog.dismiss();
                // The dialog is dismissed before the enable request starts, so the loader and any
                // follow-up dialog appear without it.
                saveDeviceEnergy();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                // billId and ecoData are the extras the bill detail screen is given, the same pair
                // showRechargeDialog sends.
                map.put("billId", ecoData.getBillId());
                map.put("ecoData", ecoData);
                IntentUtil.startActivity(mContext, EcoBillDetailActivity.class, map);
            }
        });

    }

    /**
     * Success dialog after enabling. The close icon and the close button behave identically: an
     * empty contact leads to the contact dialog, and otherwise the screen finishes.
     */
    public void openEcoDialog() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View root = inflater.inflate(R.layout.layout_custom_popup_eco_action_open_success, null);
        ImageView iv_close = (ImageView) root.findViewById(R.id.iv_close);
        TextView tv_close = (TextView) root.findViewById(R.id.tv_close);

        final MaterialDialog regionDialog = new MaterialDialog.Builder(mContext)
                .customView(root, false)
                .show();
        // Back press and outside touches cannot dismiss it, so the user has to leave through one
        // of the two controls.
        regionDialog.setCancelable(false);
        regionDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = regionDialog.getWindow().getAttributes();
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的0.8
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        regionDialog.getWindow().setAttributes(lp);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog.dismiss();
                // TextUtils.isEmpty treats both null and "" as missing, so either prompts for a
                // contact.
                if (TextUtils.isEmpty(ecoData.getContact())) {
                    setContactDialog();
                } else {
                    finish();
                }
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog.dismiss();
                if (TextUtils.isEmpty(ecoData.getContact())) {
                    setContactDialog();
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * Prefills the stored contact, phone and email. autoDismiss(false) keeps the dialog open when
     * validation fails, and cancelable(false) blocks back and outside dismissal.
     */
    public void setContactDialog() {

        View root = getLayoutInflater().inflate(R.layout.layout_eco_contact_dialog, null);
        final ContainsEmojiEditText et_name = (ContainsEmojiEditText) root.findViewById(R.id.et_name);
        if (!TextUtils.isEmpty(ecoData.getContact())) {
            et_name.setText(ecoData.getContact());
        }
        final ClearableEditText et_phone = (ClearableEditText) root.findViewById(R.id.et_phone);
        if (!TextUtils.isEmpty(ecoData.getPhone())) {
            et_phone.setText(ecoData.getPhone());
        }
        final ClearableEditText et_email = (ClearableEditText) root.findViewById(R.id.et_email);
        if (!TextUtils.isEmpty(ecoData.getEmail())) {
            et_email.setText(ecoData.getEmail());
        }

        new MaterialDialog.Builder(mContext)
                .customView(root, false)
                .positiveText(R.string.label_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String contact = et_name.getText().toString().trim();
                        // After trimming, the name must have 1 to 50 characters; 51 characters is
                        // rejected with a toast and the dialog stays open.
                        if (TextUtils.isEmpty(contact) || contact.length() > 50) {
                            Toast.makeText(mContext, "请输入50个字以内的联系人名称！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String phone = et_phone.getText().toString().trim();
                        // The phone must pass FormatCheckUtil.isMobileNO. The email is trimmed but
                        // not checked, so it may be sent empty.
                        if (TextUtils.isEmpty(phone) || !FormatCheckUtil.isMobileNO(phone)) {
                            Toast.makeText(mContext, getString(R.string.user_phone_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String email = et_email.getText().toString().trim();
                        updateDeviceEnergyContact(contact, phone, email, dialog);
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal closes the screen, including the dismissals made by
                        // updateDeviceEnergyContact on success and on 401.
                        finish();
                    }
                })
                .cancelable(false)
                .autoDismiss(false)
                .show();
    }

    /**
     * Sized and styled like the other dialogs. All three controls only dismiss it and start
     * nothing.
     */
    public void showNoPowerDialog() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View root = inflater.inflate(R.layout.layout_custom_popup_eco_action, null);
        ImageView iv_close = (ImageView) root.findViewById(R.id.iv_close);
        TextView tv_cancel = (TextView) root.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) root.findViewById(R.id.tv_ok);

        final MaterialDialog regionDialog = new MaterialDialog.Builder(mContext)
                .customView(root, false)
                .show();
        regionDialog.setCancelable(true);
        regionDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = regionDialog.getWindow().getAttributes();
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的0.8
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        regionDialog.getWindow().setAttributes(lp);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog.dismiss();
            }
        });

    }

    /**
     * Reached when the bill has type 1 and status 0. OK opens the bill detail screen with the same
     * extras as openBillDialog, and the close icon only dismisses.
     */
    public void showRechargeDialog() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View root = inflater.inflate(R.layout.layout_custom_popup_eco_action_recharge, null);
        TextView tv_title = (TextView) root.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) root.findViewById(R.id.tv_content);
        ImageView iv_close = (ImageView) root.findViewById(R.id.iv_close);
        TextView tv_ok = (TextView) root.findViewById(R.id.tv_ok);

        final MaterialDialog regionDialog = new MaterialDialog.Builder(mContext)
                .customView(root, false)
                .show();
        regionDialog.setCancelable(true);
        regionDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = regionDialog.getWindow().getAttributes();
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕的0.8
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        regionDialog.getWindow().setAttributes(lp);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the dialog from lingering over the detail screen, since
                // this activity is not finished.
                regionDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("billId", ecoData.getBillId());
                map.put("ecoData", ecoData);
                IntentUtil.startActivity(mContext, EcoBillDetailActivity.class, map);
            }
        });

    }

}
