package com.ixsazo.iot.ch.util.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ixsazo.iot.ch.R;

/**
 * HomeActivity's bottom tab bar: five equal tabs (devices, messages, projects, map, mine) with the
 * ids rb_tab0 to rb_tab4. Tapping a tab reports its index (0-4, the order of the tabs, hidden ones
 * included) to the OnCheckedChangeListener; setCheckedItem only marks a tab and reports nothing.
 * Tabs declared as children in the layout are used instead of the built-in ones.
 */
public class TabBarViewNew extends LinearLayout {

    private static final String[] TITLES = {"设备", "消息", "项目", "地图", "我的"};
    private static final int[] IDS = {R.id.rb_tab0, R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4};

    private OnCheckedChangeListener mListener;
    private int mCheckedIndex = -1;

    public TabBarViewNew(Context context) {
        this(context, null);
    }

    public TabBarViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupTabs();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupTabs();
    }

    /** Builds the default tabs when there are none, then wires every tab's click. */
    private void setupTabs() {
        if (getChildCount() == 0) {
            float density = getResources().getDisplayMetrics().density;
            int padding = (int) (8 * density);
            ColorStateList colors = new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.parseColor("#2196F3"), Color.GRAY});
            for (int i = 0; i < TITLES.length; i++) {
                RadioButton tab = new RadioButton(getContext());
                tab.setId(IDS[i]);
                tab.setText(TITLES[i]);
                tab.setButtonDrawable(null);
                tab.setBackground(null);
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tab.setTextColor(colors);
                tab.setPadding(0, padding, 0, padding);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            View child = getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedItem(index);
                    if (mListener != null) {
                        mListener.onCheckedChanged(index);
                    }
                }
            });
        }
        if (mCheckedIndex >= 0) {
            setCheckedItem(mCheckedIndex);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        if (getChildCount() == 0) {
            setupTabs();
        }
    }

    /** Marks the tab at position as checked and the others as not; no callback. */
    public void setCheckedItem(int position) {
        if (getChildCount() == 0) {
            setupTabs();
        }
        mCheckedIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean checked = i == position;
            if (child instanceof android.widget.Checkable) {
                ((android.widget.Checkable) child).setChecked(checked);
            }
            child.setSelected(checked);
        }
    }

    public int getCheckedItem() {
        return mCheckedIndex;
    }

    public interface OnCheckedChangeListener {
        /** checkedId is the tab's index, 0-4. */
        void onCheckedChanged(int checkedId);
    }
}
