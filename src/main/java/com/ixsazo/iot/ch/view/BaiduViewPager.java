/*
 * A pager whose scroll check answers true for a map view at any offset and defers to the parent
 * otherwise.
 */
package com.ixsazo.iot.ch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaiduViewPager extends LazyViewPager {

    public BaiduViewPager(Context context) {
        super(context);
    }

    public BaiduViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


	@Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Compares exact class names, so MapView subclasses fall through to the parent check.
        final String name = v.getClass().getName();
        if (name.equals("com.baidu.mapapi.map.MapView")) {//你要过滤的view类名
             return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
