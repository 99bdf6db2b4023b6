package com.ixsazo.iot.ch.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.util.MyJavascriptInterface;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

/**
 * A web page: shows the "title" extra and loads the "url" extra. A pay page (its callers pass
 * "orderCode", "money", "orderId" and, for ECO², "ecoData" and "closeEco") gets
 * MyJavascriptInterface as "android", so the page's startFunction("1") opens the receipt.
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        NavigationBar mNav = findViewById(R.id.nav_bar);
        mNav.setTitleString(getIntent().getStringExtra("title"));
        mNav.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String orderCode = getIntent().getStringExtra("orderCode");
        if (orderCode != null) {
            webView.addJavascriptInterface(new MyJavascriptInterface(this, orderCode,
                    getIntent().getStringExtra("money"), getIntent().getLongExtra("orderId", 0),
                    (EcoInfoResponse.DataBean) getIntent().getSerializableExtra("ecoData"),
                    getIntent().getBooleanExtra("closeEco", false)), "android");
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
