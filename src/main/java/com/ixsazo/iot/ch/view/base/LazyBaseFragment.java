/*
 * Abstract lazy-loading fragment that turns each visibility hint into an onVisible or onInvisible
 * call. onVisible runs lazyLoad, so data loads once the page is shown to the user.
 */
package com.ixsazo.iot.ch.view.base;

import android.view.View;

/**
 * 空闲懒加载模式
 * lazy base fragment
 */

public abstract class LazyBaseFragment extends BaseFragment {

    /**
     * Holds the latest hint value, set just before the matching callback runs.
     */
    public boolean isVisible;

    public View view;

    /**
     * 实现Fragment数据的缓加载
     * 判断Fragment对用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }


    /**
     * 初始化view的回调方法
     */
    public abstract View initView();


    public abstract void initData();

    public void onInvisible() {}
    /**
     * 懒加载，当Fragment设置可见的时候，才加载数据
     */
    public void onVisible() {
        lazyLoad();
    }
    public abstract void lazyLoad();
}
