/*
 * Search-style navigation bar. Each constructor inflates R.layout.navigation_search_bar into
 * itself and then runs init, which finds the back and scan icons and makes back finish the hosting
 * Activity. Callers swap either action through setLeftClickListener and setRightClickListener.
 * These must be called after construction because they use fields that init fills.
 */
package com.ixsazo.iot.ch.base.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

public class NavigationSearchBar extends LinearLayout {

    private ImageView iv_scan;
    private ClearableEditText et_guid_orderId;
    private ImageView nav_imgBtn_back;

    public NavigationSearchBar(Context context) {
        super(context);
        LinearLayout.inflate(context, R.layout.navigation_search_bar, this);
        init();
    }

    public NavigationSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(context, R.layout.navigation_search_bar, this);
        init();
    }



    /**
     * 初始化
     */
    public void init() {
        this.setClickable(true);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.nav_imgBtn_back = (ImageView) this.findViewById(R.id.nav_imgBtn_back);
        this.iv_scan = (ImageView) this.findViewById(R.id.iv_scan);

        // Default back action. The cast requires the view's context to be an Activity, and
        // setLeftClickListener replaces it.
        setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setLeftClickListener(OnClickListener listener)
    {
        nav_imgBtn_back.setOnClickListener(listener);
    }
    public void setRightClickListener(OnClickListener listener)
    {
        // The right-hand listener goes to the iv_scan icon.
        iv_scan.setOnClickListener(listener);
    }

}
