/*
 * Shows the contact screen, whose title bar closes the activity and whose save button stores a
 * picture of the QR code area. Caching is enabled at creation so the click handler can copy the
 * cached rendering into a bitmap, pass it to SaveImageUtil and report the result in a toast.
 */
package com.ixsazo.iot.ch.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.util.SaveImageUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.io.FileNotFoundException;

/**
 * 联系我们
 *
 */
public class ContactUsActivity extends BaseActivity {
    private TextView tv_save;
    private LinearLayout ll_contact_wechat;
    private View v1;

    private NavigationBar mNav;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        mNav =findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.menu_contact_us));
        mNav.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_contact_wechat = findViewById(R.id.ll_contact_wechat);
        v1 = findViewById(R.id.ll_qr);
        // Enables the cache that getDrawingCache reads on a save click; without it no bitmap of
        // the QR area is kept.
        v1.setDrawingCacheEnabled(true);


        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the QR area as it is rendered at the moment of the click.
                Bitmap b = Bitmap.createBitmap(v1.getDrawingCache());

                try {
                    // Only a FileNotFoundException is caught here and shown as the failure toast;
                    // the success toast appears only when the save returns normally.
                    SaveImageUtil.saveImage(b,mContext,"Screenshots");
                    Toast.makeText(mContext,"保存成功",Toast.LENGTH_SHORT).show();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,"保存失败",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
