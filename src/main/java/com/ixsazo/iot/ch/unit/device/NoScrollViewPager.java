/*
 * A ViewPager whose swipe paging can be switched off: while noScroll is true, both touch hooks
 * return false, so a drag never turns the page. With paging on, canScroll reports any child whose
 * class name contains "chart" or "map" as scrollable, which leaves horizontal drags to that child
 * instead of the pager. Paging in code through setCurrentItem always goes straight to the
 * superclass, whatever the flag.
 */
package com.ixsazo.iot.ch.unit.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Read on every touch event, so a change made through setNoScroll takes effect from the next
     * event onward.
     */
    private boolean noScroll = true;//true表示不可滑动，false表示可滑动。

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true tells ViewPager the child can scroll by dx, so the pager does not take
        // over the drag; the lower-cased "chart" test also matches the LineChart name and any
        // other class whose full name contains "chart".
        if(v.getClass().getName().equals("com.github.mikephil.charting.charts.LineChart")||v.getClass().getName().toLowerCase().contains("chart")){
            return true;
        }
        // Same rule for maps: any fully qualified class name containing "map", in any case and in
        // the package part as well, counts as scrollable.
        if ( v.getClass().getName().equals("com.baidu.mapapi.map.MapView")||v.getClass().getName().toLowerCase().contains("map")){
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
    /*** 设置ViewPager是否可以滑动*/
    public void setNoScroll(boolean noScrool){
        this.noScroll = noScrool;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if(noScroll){
            // Not intercepting leaves every event to the children.
            return false;
        }else{
            return super.onInterceptTouchEvent(arg0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if(noScroll){
            // Returning false means the pager does not consume the gesture, so it is handed back
            // up to the parent.
            return false;
        }else{
            return super.onTouchEvent(arg0);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
