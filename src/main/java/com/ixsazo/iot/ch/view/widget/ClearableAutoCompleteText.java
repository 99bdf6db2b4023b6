/*
 * Autocomplete field that shows a tinted clear icon on its right while it is focused and
 * non-empty, and empties itself when that icon is tapped. init registers the view as its own
 * touch, focus and text listener through the super setters. The overridden public setters only
 * store outside listeners, which the handlers call after their own work. onTouch reads the icon's
 * visible flag, kept by setClearIconVisible, to tell clear taps apart from other touches.
 */
package com.ixsazo.iot.ch.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ixsazo.iot.ch.R;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;

public class ClearableAutoCompleteText extends AutoCompleteTextView
        implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearTextIcon;

    private View.OnTouchListener mOnTouchListener;
    private View.OnFocusChangeListener mOnFocusChangeListener;

    public ClearableAutoCompleteText(Context context) {
        super(context);
        init(context);
    }

    public ClearableAutoCompleteText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableAutoCompleteText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int iconId = R.drawable.selector_close_light;
        Drawable drawable = ContextCompat.getDrawable(context, iconId);
        drawable = DrawableCompat.wrap(drawable);

        int color = getCurrentHintTextColor();
        DrawableCompat.setTint(drawable, color);
        mClearTextIcon = drawable;

        // Bounds are a square sized by the icon's intrinsic height; setCompoundDrawables draws
        // with the bounds already set on each drawable, so they must be set first.
        mClearTextIcon.setBounds(0, 0, drawable.getIntrinsicHeight(), drawable.getIntrinsicHeight());
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        mClearTextIcon.setVisible(visible, false);

        // The array holds left, top, right and bottom in that order, so only the right slot
        // changes and any other drawables are kept.
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                visible ? mClearTextIcon : null,
                compoundDrawables[3]
        );
    }

    /**
     * Stores the caller's listener instead of replacing this view's own, and onFocusChange
     * forwards to it after updating the icon.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    /**
     * Updates the icon only while focused, so text set while unfocused leaves the icon hidden
     * until focus returns.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (isFocused()) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        // The hit area is everything right of width minus right padding minus icon width; for
        // example width 400, padding 16 and icon 48 give taps at x above 336.
        if (mClearTextIcon.isVisible()
                && x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()) {
            // Every event in that area is consumed so the field does not react, but the text and
            // any error are cleared only on ACTION_UP.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            return true;
        }

        if (mOnTouchListener != null && mOnTouchListener.onTouch(view, motionEvent)) {
            return true;
        }

        return false;
    }

}
