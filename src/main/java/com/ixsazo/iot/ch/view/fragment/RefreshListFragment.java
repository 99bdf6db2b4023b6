/*
 * Builds a full-screen pull-to-refresh list in code: a RelativeLayout holding a zero-height
 * header, an XListView, a centred error tip and a hidden floating button. Pulling down resets page
 * to 1, hides the tip, turns off pull-to-load, and asks the registered OnQueryData for fresh data
 * with onQuery(true); loading more calls onQuery(false). The view must be created before
 * setAdapter, refresh or getListView are used, since mListView is only assigned in onCreateView.
 * refreshData triggers at most one automatic first load per instance, while refresh reloads every
 * time.
 */
package com.ixsazo.iot.ch.view.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.inter.OnQueryData;
import com.ixsazo.iot.ch.base.inter.RefreshData;
import com.ixsazo.iot.ch.util.Utils;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

public class RefreshListFragment extends Fragment implements RefreshData {
    public XListView mListView;
    public RelativeLayout mContainer;
    public TextView nullTip;
    /**
     * Set to 1 here on pull-down refresh, but never advanced here; moving to later pages is left
     * to the query listener.
     */
    public int page = 1;
    private OnQueryData queryListener;
    /**
     * Defaults to true, but becomes false when arguments exist without a "needRefresh" key.
     */
    public boolean needRefresh = true;
    public FloatingActionButton mFloatingAb;

    public RefreshListFragment() {
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            needRefresh = getArguments().getBoolean("needRefresh", false);
        }

    }

    public void refreshData() {
        // hasRefreshed is never reset here, so later calls do nothing; use refresh to force a
        // reload.
        if (hasRefreshed) {
            return;
        }
        hasRefreshed = true;
        // If firstLoad throws, for example because the view is not built yet and mListView is
        // null, the stack trace is printed but hasRefreshed stays true, so this method never
        // retries.
        try {
            mListView.firstLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasRefreshed = false;

    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {
            page = 1;
            showNull(false);
            //网络错误页面 下拉刷新时关掉
            mListView.setPullLoadEnable(false);
            // With no listener registered, pulling or loading more sends no query.
            if (queryListener != null) {
                queryListener.onQuery(true);
            }
        }

        @Override
        public void onLoadMore() {
            if (queryListener != null) {
                queryListener.onQuery(false);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mContainer = new RelativeLayout(getActivity());
        mContainer.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View headView = new View(getActivity());
        // Zero-height placeholder that takes no space.
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mContainer.addView(headView);
        mListView = new XListView(getActivity());
        mListView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setDrawSelectorOnTop(true);
        // Pull-to-load starts disabled and is disabled again on every refresh, so turning it on is
        // left to subclasses.
        mListView.setPullLoadEnable(false);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        mListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mContainer.addView(mListView);
        initNullTip();
        // Added after the list and sized to match the parent, so the visible tip covers the list
        // and takes taps instead of it.
        mContainer.addView(nullTip);

        mFloatingAb = new FloatingActionButton(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the button 16dp from the right and bottom edges, converted to pixels by
        // Utils.dp2px.
        params.setMargins(0, 0,
            Utils.dp2px(getActivity(), 16), Utils.dp2px(getActivity(), 16));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mFloatingAb.setLayoutParams(params);
        mFloatingAb.setSize(FloatingActionButton.SIZE_NORMAL);
        mFloatingAb.setImageResource(R.drawable.ic_call_48);
        // Hidden by default; no click action is set here.
        mFloatingAb.setVisibility(View.GONE);
        mFloatingAb.setClickable(true);
        mContainer.addView(mFloatingAb);

        return mContainer;
    }


    public void showNull(boolean show) {
        if (show) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    private void initNullTip() {
        nullTip = new TextView(getActivity());
        nullTip.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nullTip.setGravity(Gravity.CENTER);
        nullTip.setText("网络出现错误\n点击屏幕刷新重试");
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
        // second time.
        nullTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(R.dimen
            .sp_42));
        nullTip.setTextColor(getActivity().getResources().getColor(R.color.gray));
        nullTip.setVisibility(View.GONE);
        nullTip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the error tip starts a reload and hides the tip straight away, before
                // the load has finished.
                mListView.firstLoad();
                v.setVisibility(View.GONE);
            }
        });
    }

    public XListView getListView() {
        return mListView;
    }

    public void refresh() {
        mListView.firstLoad();
    }

    public void setAdapter(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    /**
     * ListFragment registers itself here, so its onQuery receives both refresh and load-more
     * requests.
     */
    public void setOnQueryLisetener(OnQueryData queryData) {
        this.queryListener = queryData;
    }
}
