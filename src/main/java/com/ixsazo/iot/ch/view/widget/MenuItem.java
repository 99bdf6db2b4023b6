/*
 * Builds the row in code as a horizontal LinearLayout of four children and fills them from three
 * framework attributes read in the constructor. Its setters change a child's content and hide that
 * child when the content is empty. The title has weight 1, so it takes the leftover width and
 * pushes the value and arrow to the right edge.
 */
package com.ixsazo.iot.ch.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A clickable settings row: an optional icon, the title, an optional value on the right and a
 * "›" arrow. In a layout the title comes from android:text, the icon from android:src and the
 * value from android:hint.
 */
public class MenuItem extends LinearLayout {

    /** Sorted by id, as obtainStyledAttributes needs: src, text, hint. */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text, android.R.attr.hint};

    private ImageView mIcon;
    private TextView mTitle;
    private TextView mValue;
    private TextView mArrow;

    public MenuItem(Context context) {
        this(context, null);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        // The 15dp default on all sides applies only when the layout set neither left nor right
        // padding; at density 3 that is 45px.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, padding, padding, padding);
        }
        setMinimumHeight((int) (50 * density));

        mIcon = new ImageView(context);
        // A fixed 22dp square icon with a 10dp gap before the title.
        LayoutParams iconParams = new LayoutParams((int) (22 * density), (int) (22 * density));
        iconParams.rightMargin = (int) (10 * density);
        addView(mIcon, iconParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitle.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1: the title takes whatever space the icon, value and arrow
        // leave.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mValue = new TextView(context);
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mValue.setTextColor(Color.GRAY);
        addView(mValue, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mArrow = new TextView(context);
        mArrow.setText("›");
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mArrow.setTextColor(Color.GRAY);
        mArrow.setPadding((int) (8 * density), 0, 0, 0);
        addView(mArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        CharSequence title = null;
        Drawable icon = null;
        CharSequence value = null;
        if (attrs != null) {
            // Indexes 0, 1 and 2 follow the order of ATTRS: src, text and hint.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            icon = a.getDrawable(0);
            title = a.getText(1);
            value = a.getText(2);
            a.recycle();
        }
        // Always called, even without attributes, so the icon and value start hidden when they are
        // absent.
        setTitle(title);
        setIcon(icon);
        setValue(value);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    /** The text on the right, before the arrow; empty hides it. */
    public void setValue(CharSequence value) {
        mValue.setText(value);
        mValue.setVisibility(value == null || value.length() == 0 ? GONE : VISIBLE);
    }

    /** A null icon hides the icon. */
    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
        mIcon.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setIconResource(int resId) {
        // Shows the icon for any resource id, unlike setIcon, which hides it for null.
        mIcon.setImageResource(resId);
        mIcon.setVisibility(VISIBLE);
    }

    public void setArrowVisible(boolean visible) {
        mArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
