package com.ixsazo.iot.ch.view.widget.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-down refresh and a "load more" footer.
 * <p>
 * Refresh: pulling the list down from its top past the header's threshold, or firstLoad(), shows
 * the header as refreshing and calls onRefresh(); stopRefresh() hides it again. Load more: while
 * enabled, a footer row is shown; tapping it, or scrolling to the end of the list, calls
 * onLoadMore() once until stopLoadMore().
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final float OFFSET_RADIO = 1.8f;
    private static final int HEADER_TRIGGER_DP = 60;

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;

    private LinearLayout mHeaderView;
    private LinearLayout mHeaderContent;
    private TextView mHeaderText;
    private TextView mHeaderTime;
    private LinearLayout mFooterView;
    private TextView mFooterText;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private int mFetchMore = 1;
    private int mHeaderTrigger;
    private float mLastY = -1;
    private int mHeaderHeight = 0;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderTrigger = (int) (HEADER_TRIGGER_DP * density);
        int padding = (int) (10 * density);

        // The list measures its header row by content, so the row wraps an inner box whose height
        // follows the pull: at rest the box is gone and the row takes no room and shows nothing.
        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderText = makeText(context, padding);
        mHeaderText.setText("下拉刷新");
        mHeaderTime = makeText(context, 0);
        mHeaderTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeaderTime.setVisibility(View.GONE);
        mHeaderContent.addView(mHeaderText);
        mHeaderContent.addView(mHeaderTime);
        mHeaderContent.setVisibility(View.GONE);
        mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterText = makeText(context, padding);
        mFooterText.setText("加载更多");
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterView.addView(mFooterText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterText.setVisibility(View.GONE);
        addFooterView(mFooterView, null, false);
    }

    private TextView makeText(Context context, int padding) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return text;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public IXListViewListener getXListViewListener() {
        return mListViewListener;
    }

    /** Turns pull-down refresh on or off; off also hides a header left showing. */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable && !mPullRefreshing) {
            setHeaderHeight(0);
        }
    }

    /** Shows or hides the load-more footer; showing it also ends a load left running. */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mPullLoading = false;
        mFooterText.setText("加载更多");
        mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Scrolling to within this many rows of the end asks for the next page (1: the last row). */
    public void setFetchMore(int fetchMore) {
        mFetchMore = Math.max(fetchMore, 1);
    }

    public boolean isRefreshing() {
        return mPullRefreshing;
    }

    public boolean isLoadingMore() {
        return mPullLoading;
    }

    /** Shows the refreshing header and calls onRefresh(), as a finished pull would. */
    public void firstLoad() {
        startRefresh();
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        mHeaderText.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
        }
        mFooterText.setText("加载更多");
    }

    /** Text shown under the header's label, for example the last refresh time. */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
        mHeaderTime.setVisibility(time == null || time.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Calls onLoadMore() once when loading more is enabled and no load is running. */
    public void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterText.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderText.setText("正在刷新...");
        setHeaderHeight(mHeaderTrigger);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = Math.max(height, 0);
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        lp.height = mHeaderHeight;
        mHeaderContent.setLayoutParams(lp);
        mHeaderContent.setVisibility(mHeaderHeight > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderHeight > 0 || deltaY > 0)) {
                    setHeaderHeight(mHeaderHeight + (int) (deltaY / OFFSET_RADIO));
                    mHeaderText.setText(mHeaderHeight >= mHeaderTrigger ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                    // The list gets a cancel, so the row under the finger is not clicked when it lifts.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && mHeaderHeight > 0) {
                    if (mHeaderHeight >= mHeaderTrigger) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a scroll the user made asks for more; layout passes do not.
        if (scrollState == SCROLL_STATE_IDLE && mEnablePullLoad
                && getLastVisiblePosition() >= getCount() - 1 - mFetchMore) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
