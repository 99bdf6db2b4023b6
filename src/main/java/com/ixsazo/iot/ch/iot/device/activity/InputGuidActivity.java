/*
 * Takes a device GUID that is typed in, passed in by the launching intent or scanned from a QR
 * code, checks it, and asks the server which use scenes the device supports before moving on to
 * AddDeviceActivity. onCreate fills the field from a "guid" extra and wires the scanner button and
 * the next button. A scan result comes back through onActivityResult and only fills the field. The
 * next button runs queryDeviceScenes, which checks the field's text, sends it with addType "1",
 * and opens AddDeviceActivity only when some returned case has a data value of 9.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bean.QrCodeBean;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceScenesResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.MipcaActivityCapture;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class InputGuidActivity extends BaseActivity {

    /**
     * Request code for the scanner screen; onActivityResult acts only on results that carry this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_QRCODE = 1;
    /**
     * Holds the last QR code parsed from a scan that contained '#'; only its GUID is used on this
     * screen.
     */
    private QrCodeBean mTempQrCodeBean;
    private ClearableEditText mCetDeviceGuid;
    private NavigationBar mNav;
    private AppCompatButton acb_next;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_QRCODE) {
            Bundle bundle = data.getExtras();
            if (bundle == null || !bundle.containsKey("result"))
                return;
            String result = bundle.getString("result", "");
            // Results shorter than 20 characters are rejected here, but longer ones pass; the
            // exact 20-character rule is enforced later by queryDeviceScenes.
            if (TextUtils.isEmpty(result) || result.length() < 20) {
                Toast.makeText(mContext, R.string.toast_qr_code_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // A result containing '#' is parsed by QrCodeBean and only its GUID goes into the
            // field, with a null parse treated as an unreadable code. Any other result is copied
            // into the field unchanged, so a 25-character string without '#' fills the field and
            // is then refused by the length check when next is tapped.
            if (result.contains("#")) {
                mTempQrCodeBean = QrCodeBean.generateQRCode(result);
                if (mTempQrCodeBean == null) {
                    Toast.makeText(mContext, R.string.toast_qr_code_error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.toast_scan_success, Toast.LENGTH_SHORT).show();
                    mCetDeviceGuid.setText(mTempQrCodeBean.getGuid());
                }
            } else {
                mCetDeviceGuid.setText(result);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_guid);
        // The field is looked up before the extra is read, because the "guid" extra is written
        // straight into it.
        mCetDeviceGuid = findViewById(R.id.et_device_guid);
        Intent payIntent = getIntent();
        if (payIntent.getExtras() != null && payIntent.getExtras().containsKey("guid")) {
            String guid = payIntent.getStringExtra("guid");
            mCetDeviceGuid.setText(guid);
        }
        initView();
    }

    private void initView() {
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.title_add_device));
        mNav.setBtnRight(R.drawable.ic_scaner);
        mNav.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil
                        .startActivity(mContext, MipcaActivityCapture.class, true,
                                REQUEST_CODE_QRCODE);
            }
        });

        acb_next = findViewById(R.id.acb_next);
        acb_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryDeviceScenes();
            }
        });
    }

    /**
     * Requires exactly 20 characters, with its own toast for an empty field, and clears the shared
     * paramsMap first so no earlier entries go out with this request.
     */
    private void queryDeviceScenes() {
        final String guid = mCetDeviceGuid.getText().toString();
        if (TextUtils.isEmpty(guid)) {
            Toast.makeText(mContext, R.string.toast_guid_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        if (guid.length() != 20) {
            Toast.makeText(mContext, R.string.toast_guid_length, Toast.LENGTH_SHORT).show();
            return;
        }
        paramsMap.clear();
        paramsMap.put("deviceGuid", guid);
        paramsMap.put("addType", "1");
        APIAction.queryDeviceScenes(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                BaseResponse baseResponse = JsonUtils.fromJson(data, BaseResponse.class);

                // A nonzero code shows the server's message and stops; only code 0 leads to the
                // second parse as DeviceScenesResponse.
                if (baseResponse.getCode() != 0)
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                else {
                    DeviceScenesResponse deviceScenesResponse =
                            JsonUtils.fromJson(data, DeviceScenesResponse.class);
                    if (deviceScenesResponse.getData() != null) {
                        List<DeviceScenesResponse.DataBean.CasesBean> casesList =
                                deviceScenesResponse.getData().getCases();
                        // A missing or empty case list returns without any toast, so the user sees
                        // nothing happen.
                        if (casesList == null || casesList.size() <= 0)
                            return;
                        boolean legalGuid = false;
                        // The first case with data value 9 makes the GUID usable: values [3, 9]
                        // pass, while [3, 5] end in the illegal-scene toast.
                        for (DeviceScenesResponse.DataBean.CasesBean casesBean : casesList) {
                            if (casesBean.getDataValue() == 9) {
                                legalGuid = true;
                                break;
                            }
                        }
                        if (legalGuid) {
                            Intent intent = new Intent(mContext, AddDeviceActivity.class);
                            // The GUID is passed on under the same "guid" key that this screen
                            // reads in onCreate.
                            intent.putExtra("guid", guid);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "非法的使用场景！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "未查询到使用场景！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A 401 status sends the user to log in again; other errors and failures are
                // dropped silently.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

}
