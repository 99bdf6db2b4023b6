package com.ixsazo.iot.ch.view.activity;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bean.QrCodeBean;
import com.ixsazo.iot.ch.iot.device.activity.InputGuidActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫描二维码页面。相机权限允许后，后置相机的预览显示在 fl_preview 的 SurfaceView 中；每一帧预览（NV21）
 * 在主线程由 ZXing 解码，解出的文本交给 handleDecode，结果以 RESULT_OK 和 extra "result" 交回调用方。
 * 页面暂停时释放相机。extra "showInput"（默认 true）为 true 时显示“手动输入”按钮，
 * 它打开 InputGuidActivity 手动输入设备 GUID。
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 12;
    private NavigationBar mNav;
    private Button btn_manual_input;
    private boolean showInput = true;
    private SurfaceHolder holder;
    private boolean hasSurface;
    private Camera camera;
    private Camera.Size previewSize;
    private String lastText;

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
        holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        holder.addCallback(this);
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, getString(R.string.toast_camera_permission), REQUEST_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** Opens the back camera once the camera permission is granted; its preview frames come to onPreviewFrame. */
    @AfterPermissionGranted(REQUEST_CAMERA)
    private void openCamera() {
        if (camera != null || !EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            return;
        }
        camera = Camera.open();
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        previewSize = parameters.getPreviewSize();
        camera.setPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        if (camera == null || !hasSurface) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Decodes the luminance plane of a preview frame. The camera keeps sending the same code many
     * times a second, so only a text other than the last one read goes to handleDecode.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false)))).getText();
            if (!text.equals(lastText)) {
                lastText = text;
                handleDecode(text);
            }
        } catch (ReaderException e) {
            // No QR code in this frame: wait for the next one.
        }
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
