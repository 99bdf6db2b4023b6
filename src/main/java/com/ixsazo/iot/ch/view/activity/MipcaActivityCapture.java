package com.ixsazo.iot.ch.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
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
     * Called by the decoder with the decoded text: hands it back as RESULT_OK with extra "result"
     * and closes the scanner.
     */
    public void handleDecode(String result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
