/*
 * Lets the user pick an account type before registering. Each of the three buttons opens
 * RegisterActivityNew with a "type" entry passed through IntentUtil.startActivity: company gives
 * 2, contractors give 3 and personal gives 1. RegisterActivityNew uses that value to decide
 * whether a company name is required.
 */
package com.ixsazo.iot.ch.iot.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.ime.HideIMEUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterSelectActivity extends BaseActivity implements View.OnClickListener {

    private NavigationBar nav_bar;
    private AppCompatButton btn_register_company;
    private AppCompatButton btn_register_contractors;
    private AppCompatButton btn_register_personal;

    public void initDataAndViews() {
        nav_bar = findViewById(R.id.nav_bar);
        nav_bar.setTitleString("选择注册类型");
        btn_register_company = findViewById(R.id.btn_register_company);
        btn_register_contractors = findViewById(R.id.btn_register_contractors);
        btn_register_personal = findViewById(R.id.btn_register_personal);

        btn_register_company.setOnClickListener(this);
        btn_register_personal.setOnClickListener(this);
        btn_register_contractors.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh map is built on each click, so no earlier type carries over. Views with other
        // ids fall through the switch and open nothing.
        Map<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.btn_register_company:
                map.put("type", 2);
                IntentUtil.startActivity(mContext, RegisterActivityNew.class, map);
                break;
            case R.id.btn_register_contractors:
                map.put("type", 3);
                IntentUtil.startActivity(mContext, RegisterActivityNew.class, map);
                break;
            case R.id.btn_register_personal:
                map.put("type", 1);
                IntentUtil.startActivity(mContext, RegisterActivityNew.class, map);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initDataAndViews, because that method finds the buttons by
        // id and attaches this activity as their click listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_select);
        initDataAndViews();
        HideIMEUtil.wrap(this);
    }

}
