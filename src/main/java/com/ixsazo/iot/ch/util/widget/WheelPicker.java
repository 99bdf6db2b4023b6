/*
 * Builds and shows a dialog anchored to the bottom of the screen. Its content is assembled once,
 * on the first show(), from the fields set before then, and later show() calls reuse that same
 * dialog and only reapply the outside-touch setting. Subclasses supply the wheel area and the
 * submit action, and use the protected helpers to make NumberPicker wheels, labels and rows styled
 * from the shared protected fields. Control goes from show() to makeContentView(), which calls the
 * subclass's makeCenterView(), and comes back through the two top-bar buttons: cancel only
 * dismisses, while submit dismisses and then hands over to the subclass.
 */
package com.ixsazo.iot.ch.util.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Base of the bottom picker dialogs (SinglePicker, DoublePicker, TriplePicker, DatePicker,
 * TimePicker, DateTimePicker): a top bar with cancel, title and submit, a line, and the wheels
 * (NumberPickers) that subclasses build in makeCenterView. Cancel dismisses; submit dismisses and
 * then calls onSubmit. Settings take effect at show().
 */
public abstract class WheelPicker {

    /**
     * Context for the dialog and every view, and the source of the display metrics used by dp()
     * and the sp conversions.
     */
    protected final Activity activity;
    /**
     * Null until the first show(). The dialog and its views are built only once, so after that,
     * setters that only store a field change nothing visible.
     */
    private Dialog dialog;
    private TextView cancelButton;
    private TextView submitButton;
    private TextView titleView;

    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private CharSequence titleText = "";
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int titleTextColor = Color.BLACK;
    /**
     * Zero or less keeps the 15 sp that makeButton gives the button; only a positive value
     * overrides it.
     */
    private int cancelTextSize = 0;
    private boolean cancelVisible = true;
    private int topBackgroundColor = Color.WHITE;
    private int topLineColor = 0xFFDDDDDD;
    private int backgroundColor = Color.WHITE;
    /**
     * A negative value means no vertical padding on the top bar. The value is used as pixels and
     * is not converted by dp().
     */
    private int topPadding = -1;
    private boolean canceledOnTouchOutside = true;
    private boolean titleVisible = true;

    /**
     * Shared by wheels and labels: makeWheel converts it from sp to pixels, and makeLabel passes
     * it on as sp.
     */
    protected int textSize = 16;
    protected int textColor = Color.BLACK;
    protected int labelTextColor = Color.BLACK;
    protected int dividerColor = Color.LTGRAY;
    protected boolean dividerVisible = true;
    /**
     * Wheels get the inverse of this as their wrap setting, so the default true makes them stop at
     * their ends.
     */
    protected boolean cycleDisable = true;
    /**
     * Read by addWheel. With weight, the wheels share the row width equally; without it, each
     * wheel takes only its own width.
     */
    protected boolean useWeight = true;
    protected boolean resetWhileWheel = true;
    /**
     * Both content paddings are in dp and are converted when the content view is built.
     */
    protected int contentPaddingLeftRight = 0;
    protected int contentPaddingTopBottom = 0;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** The wheels, built at show(). */
    protected abstract View makeCenterView();

    /** Called after submit, with the dialog already dismissed. */
    protected abstract void onSubmit();

    public void show() {
        // Window.requestWindowFeature must come before setContentView, which is why the no-title
        // request is made before the content is built.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(makeContentView());
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background removes the default dialog frame. Bottom gravity,
                // full width and wrapped height then lay the panel across the bottom edge of the
                // screen.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
        // Applied on every show, unlike the other settings, so a change takes effect the next time
        // the picker is shown.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        // Example: a topPadding of -1 gives 0 px above and below the buttons, while 20 gives 20 px
        // on each side.
        int topPad = topPadding >= 0 ? topPadding : 0;
        top.setPadding(dp(10), topPad, dp(10), topPad);

        cancelButton = makeButton(cancelText, cancelTextColor);
        if (cancelTextSize > 0) {
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
        }
        // INVISIBLE rather than GONE keeps the cancel button's width, so the weighted title
        // between the two buttons stays in place.
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.INVISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setText(titleText);
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.INVISIBLE);
        submitButton = makeButton(submitText, submitTextColor);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means onSubmit runs with the dialog already closed, so it may
                // show the picker again or open another window.
                dismiss();
                onSubmit();
            }
        });
        top.addView(cancelButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the title take all the space left between the two
        // wrap-content buttons and centre its text there.
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submitButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top);

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The subclass view is created here, during the first show(), so the wheels start from
        // whatever subclass data was set before that call.
        View center = makeCenterView();
        // Any padding the subclass set on its center view is replaced by the content padding.
        center.setPadding(dp(contentPaddingLeftRight), dp(contentPaddingTopBottom),
                dp(contentPaddingLeftRight), dp(contentPaddingTopBottom));
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView makeButton(CharSequence text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(10), dp(8), dp(10), dp(8));
        return button;
    }

    protected int dp(float value) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A wheel over these texts, styled by the picker's settings, at index selected. */
    protected NumberPicker makeWheel(List<String> items, int selected) {
        NumberPicker wheel = new NumberPicker(activity);
        // Blocking descendant focus keeps the NumberPicker's inner text field from taking focus,
        // so touching a wheel neither opens the soft keyboard nor allows typed input.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setWheelItems(wheel, items, selected);
        wheel.setWrapSelectorWheel(!cycleDisable);
        // NumberPicker.setTextColor and setTextSize exist only from API 29; earlier versions keep
        // the platform's wheel text. setTextSize takes pixels, so 16 sp at a scaled density of 3
        // becomes 48 px.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
        }
        return wheel;
    }

    /** Replaces a wheel's texts, keeping the index within range. */
    protected void setWheelItems(NumberPicker wheel, List<String> items, int selected) {
        // A null or empty list becomes one blank entry, so the range 0..0 stays valid and the
        // wheel shows nothing instead of failing.
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        // The old texts are cleared before the range changes, so the wheel never pairs the new
        // range with an array of a different length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // The index is clamped into the new range: with 3 items, 7 becomes 2 and -1 becomes 0.
        wheel.setValue(Math.min(Math.max(selected, 0), values.length - 1));
        // Re-applied after the range is set, so the wrap setting holds for the new item count.
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    /** A label beside a wheel; null when there is no text. */
    protected TextView makeLabel(String text) {
        // Null and empty text both give no label, and addWheel then adds nothing on that side.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(labelTextColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /** A horizontal row for wheels. */
    protected LinearLayout makeRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** Adds prefix label, wheel and suffix label to the row; the wheel shares the width when useWeight. */
    protected void addWheel(LinearLayout row, String prefix, NumberPicker wheel, String suffix) {
        TextView pre = makeLabel(prefix);
        if (pre != null) {
            row.addView(pre);
        }
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(wheel, params);
        TextView post = makeLabel(suffix);
        if (post != null) {
            row.addView(post);
        }
    }

    public TextView getCancelButton() {
        // Calling this before the first show() builds and shows the dialog, since the button
        // exists only after that.
        if (cancelButton == null) {
            show();
        }
        return cancelButton;
    }

    public TextView getSubmitButton() {
        // Like getCancelButton, this shows the picker if it has not been built yet.
        if (submitButton == null) {
            show();
        }
        return submitButton;
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
        // The cancel, submit and title text, the title colour and the title visibility also update
        // the built view; the other setters only store their field.
        if (cancelButton != null) cancelButton.setText(text);
    }

    public void setCancelText(int resId) {
        setCancelText(activity.getString(resId));
    }

    public void setSubmitText(CharSequence text) {
        submitText = text;
        if (submitButton != null) submitButton.setText(text);
    }

    public void setSubmitText(int resId) {
        setSubmitText(activity.getString(resId));
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) titleView.setText(text);
    }

    public void setTitleText(int resId) {
        setTitleText(activity.getString(resId));
    }

    /** Shows or hides the title text in the top bar (shown by default). */
    public void setShowTitle(boolean show) {
        titleVisible = show;
        if (titleView != null) titleView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCancelTextColor(int color) {
        // Only stored, so it affects the button only if set before the first show().
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
        if (titleView != null) titleView.setTextColor(color);
    }

    /** In sp. */
    public void setCancelTextSize(int size) {
        cancelTextSize = size;
    }

    public void setCancelVisible(boolean visible) {
        cancelVisible = visible;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** In px. */
    public void setTopPadding(int padding) {
        topPadding = padding;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /** Wheel text size in sp. */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    /** True: a wheel stops at its ends; false: it wraps around. */
    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Whether dependent wheels go back to their first item when an outer wheel turns. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    /** Padding around the wheels, in dp. */
    public void setContentPadding(int leftRight, int topBottom) {
        contentPaddingLeftRight = leftRight;
        contentPaddingTopBottom = topBottom;
    }
}
