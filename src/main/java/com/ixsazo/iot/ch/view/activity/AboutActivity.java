/*
 * Shows the about screen: the title bar's left button closes the activity, a label shows the app's
 * version name, and the company info text is hidden. The activity is the click listener for the
 * service, privacy and update menu items. Its onClick opens the terms of service or the privacy
 * policy in WebActivity, passing a page title and address.
 */
package com.ixsazo.iot.ch.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.update.UpdateUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.MenuItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于
 *
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private NavigationBar mNav;
    private TextView tv_version;
    private MenuItem menuUpdate;
    private TextView tv_company_info;
    private MenuItem menu_service;
    private MenuItem menu_privacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getString(R.string.about));
        mNav.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_version = findViewById(R.id.tv_version);
        // Prefixes the version name with V, so a version name of 1.2.0 is shown as V1.2.0.
        tv_version.setText("V" + UpdateUtil.getVerName(this));
        tv_company_info = findViewById(R.id.tv_company_info);
        // Hidden on every creation, whatever the layout declares.
        tv_company_info.setVisibility(View.GONE);
        menu_service = findViewById(R.id.menu_service);
        menu_service.setOnClickListener(this);
        menu_privacy = findViewById(R.id.menu_privacy);
        menu_privacy.setOnClickListener(this);

        menuUpdate = findViewById(R.id.menu_update);
        menuUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case here does nothing.
        switch (v.getId()) {
            case R.id.menu_service: {
                // WebActivity receives the page title and address as map entries under the keys
                // title and url.
                Map<String, Object> bundle = new HashMap<>();
                bundle.put("title", getString(R.string.terms_of_service));
                bundle.put("url", "http://www.company.example/upload/html/user_service_app.html");
                IntentUtil.startActivity(this, WebActivity.class, bundle);
            }
            // The break sits after the block and ends the case, so the service case does not run
            // on into the privacy case.
            break;
            case R.id.menu_privacy: {
                Map<String, Object> bundle = new HashMap<>();
                bundle.put("title", getString(R.string.privacy_policy));
                bundle.put("url", "http://www.company.example/upload/html/appright_app.html");
                IntentUtil.startActivity(this, WebActivity.class, bundle);
            }
            break;
        }
    }
}
