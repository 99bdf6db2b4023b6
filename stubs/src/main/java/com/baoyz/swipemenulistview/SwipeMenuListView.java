// Stand-in for SwipeMenuListView (not served by any registry here): a ListView whose rows get a menu from a SwipeMenuCreator, opened by a left swipe or smoothOpenMenu(position), whose buttons call OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Returning false closes the menu after the click. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int openPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        refresh();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Shows the menu of the row at position (closing any other open menu). */
    public void smoothOpenMenu(int position) {
        // Nothing animates here, unlike the library, which slides the row open: this only records
        // the row and rebinds every row, so the menu appears at once.
        openPosition = position;
        refresh();
    }

    public void smoothCloseMenu() {
        openPosition = INVALID_POSITION;
        refresh();
    }


    /** Clicks menu item index of the row at position, as a tap on that menu button does. */
    public boolean performMenuItemClick(int position, int index) {
        if (menuCreator == null) {
            return false;
        }
        SwipeMenu menu = createMenu(position);
        if (index < 0 || index >= menu.getMenuItems().size()) {
            return false;
        }
        boolean keepOpen = onMenuItemClickListener != null
                && onMenuItemClickListener.onMenuItemClick(position, menu, index);
        if (!keepOpen) {
            smoothCloseMenu();
        }
        return true;
    }

    private void refresh() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof MenuAdapter) {
            ((MenuAdapter) adapter).notifyChanged();
        }
    }

    private SwipeMenu createMenu(int position) {
        SwipeMenu menu = new SwipeMenu(getContext());
        ListAdapter adapter = getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            menu.setViewType(adapter.getItemViewType(position));
        }
        menuCreator.create(menu);
        return menu;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            swiping = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuCreator == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The row does not follow the finger here, unlike the library, where the row
                // slides with the move. Any leftward swipe past the touch slop opens the menu on
                // release, and any other swipe closes it.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    float dx = ev.getX() - downX;
                    if (dx < 0 && downPosition != INVALID_POSITION) {
                        smoothOpenMenu(downPosition);
                    } else {
                        smoothCloseMenu();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** One row: the adapter's view, then the menu buttons (shown while the row's menu is open). */
    private static final class MenuRow extends LinearLayout {
        View content;
        LinearLayout menuView;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }
    }

    private final class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;
        private final android.database.DataSetObservable observable = new android.database.DataSetObservable();

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    observable.notifyChanged();
                }

                @Override
                public void onInvalidated() {
                    observable.notifyInvalidated();
                }
            });
        }

        void notifyChanged() {
            observable.notifyChanged();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View inner = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != inner) {
                row = new MenuRow(parent.getContext());
                if (inner.getParent() instanceof ViewGroup) {
                    ((ViewGroup) inner.getParent()).removeView(inner);
                }
                row.content = inner;
                ViewGroup.LayoutParams innerParams = inner.getLayoutParams();
                int height = innerParams != null ? innerParams.height : LayoutParams.WRAP_CONTENT;
                if (height == LayoutParams.MATCH_PARENT) {
                    height = LayoutParams.WRAP_CONTENT;
                }
                // Unlike the library, which lays the menu under the content and reveals it by
                // sliding, the buttons sit beside the content here. The content has weight 1, so
                // it narrows while the menu shows.
                row.addView(inner, new LinearLayout.LayoutParams(0, height, 1f));
                row.menuView = new LinearLayout(parent.getContext());
                row.menuView.setOrientation(LinearLayout.HORIZONTAL);
                row.addView(row.menuView, new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            row.menuView.removeAllViews();
            if (menuCreator != null) {
                // The creator runs on every bind here. The library builds a row's menu only when
                // it makes a new row view and reuses it for recycled rows.
                final SwipeMenu menu = createMenu(position);
                for (int i = 0; i < menu.getMenuItems().size(); i++) {
                    final int index = i;
                    row.menuView.addView(buildItemView(menu.getMenuItem(i), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean keepOpen = onMenuItemClickListener != null
                                    && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                            if (!keepOpen) {
                                smoothCloseMenu();
                            }
                        }
                    }));
                }
            }
            row.menuView.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
            return row;
        }

        private View buildItemView(SwipeMenuItem item, View.OnClickListener listener) {
            Context ctx = getContext();
            LinearLayout view = new LinearLayout(ctx);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            view.setBackground(item.getBackground());
            view.setClickable(true);
            view.setFocusable(false);
            view.setOnClickListener(listener);
            int width = item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(ctx);
                icon.setImageDrawable(item.getIcon());
                icon.setOnClickListener(listener);
                view.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(ctx);
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                title.setOnClickListener(listener);
                if (item.getTitleSize() > 0) {
                    title.setTextSize(item.getTitleSize());
                }
                if (item.getTitleColor() != 0) {
                    title.setTextColor(item.getTitleColor());
                }
                view.addView(title);
            }
            return view;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
