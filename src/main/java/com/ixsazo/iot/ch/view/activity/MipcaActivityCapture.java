package com.ixsazo.iot.ch.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bean.QrCodeBean;
import com.ixsazo.iot.ch.iot.device.activity.InputGuidActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

/**
 * 扫描二维码页面。相机预览放在 fl_preview 中；解码器解出文本后调用 handleDecode，结果以 RESULT_OK
 * 和 extra "result" 交回调用方。extra "showInput"（默认 true）为 true 时显示“手动输入”按钮，
 * 它打开 InputGuidActivity 手动输入设备 GUID。
 */
public class MipcaActivityCapture extends BaseActivity {

    private NavigationBar mNav;
    private Button btn_manual_input;
    private boolean showInput = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipca_capture);
        Intent intent = getIntent();
        if (intent.getExtras() != null && intent.getExtras().containsKey("showInput")) {
            showInput = intent.getBooleanExtra("showInput", true);
        }
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.title_scan_qr_code));
        btn_manual_input = findViewById(R.id.btn_manual_input);
        btn_manual_input.setVisibility(showInput ? View.VISIBLE : View.GONE);
        btn_manual_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings back an InputGuidActivity already below this screen (one that opened the
                // scanner) instead of stacking a second one.
                Intent input = new Intent(mContext, InputGuidActivity.class);
                input.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(input);
                finish();
            }
        });
    }

    /**
     * Called by the decoder with the decoded text. Started for a result (inspection,
     * InputGuidActivity): hands it back as RESULT_OK with extra "result" and closes the scanner.
     * Started plainly (the "+" of the device lists and maps), nobody waits for a result: a device
     * code "#guid#date#type#neutral#site#wifi#" (or a bare GUID of 20 or more characters) goes on
     * to InputGuidActivity with its GUID filled in; any other text shows the QR error and the
     * scanner stays open.
     */
    public void handleDecode(String result) {
        if (getCallingActivity() == null) {
            // The same rules as InputGuidActivity's and AddDeviceActivity's scan results.
            String guid = null;
            if (!TextUtils.isEmpty(result) && result.length() >= 20) {
                QrCodeBean qrCodeBean = result.contains("#") ? QrCodeBean.generateQRCode(result) : null;
                guid = !result.contains("#") ? result : qrCodeBean == null ? null : qrCodeBean.getGuid();
            }
            if (guid == null) {
                Toast.makeText(mContext, R.string.toast_qr_code_error, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(mContext, R.string.toast_scan_success, Toast.LENGTH_SHORT).show();
            Intent input = new Intent(mContext, InputGuidActivity.class);
            input.putExtra("guid", guid);
            startActivity(input);
            finish();
            return;
        }
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
