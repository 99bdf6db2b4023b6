/*
 * Builds all of its content in code inside onCreateDialog: a bar with a cancel label and a confirm
 * label above a TimePicker, in a full-width window anchored to the bottom. Clicks on the two
 * labels go to onClick, which reads the picker and calls the one listener. The picker and labels
 * exist only after onCreateDialog. The preset time and the listener are fields that callers set on
 * the fragment.
 */
package com.ixsazo.iot.ch.view.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixsazo.iot.ch.R;

import java.util.Calendar;
import java.util.Date;

import androidx.fragment.app.DialogFragment;

/**
 * Bottom-anchored 24-hour time picker, the time form of DatePickerDialog. The chosen time goes to
 * the listener as a Date of today at that hour and minute (seconds 0); the dialog does not dismiss
 * itself.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {

    private TimePicker mTimePicker;
    private TextView mTvCancel;
    private TextView mTvSure;

    /**
     * Only the hour and minute are used; null leaves the picker at its own starting time.
     */
    private Date selectedDateTime;

    private OnTimePickerClickListener mOnTimePickerClickListener;

    public interface OnTimePickerClickListener {

        void onAcceptClick(Date date);

        void onCancelClick();
    }

    @Override
    public void onClick(View view) {
        // Without a listener, both labels do nothing.
        if (mOnTimePickerClickListener == null) return;
        if (view == mTvCancel) {
            mOnTimePickerClickListener.onCancelClick();
        } else if (view == mTvSure) {
            // getInstance gives the current moment, so the date part is today: 08:30 in the picker
            // gives today at 08:30:00.000.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
            c.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            mOnTimePickerClickListener.onAcceptClick(c.getTime());
        }
    }

    private View buildContent() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        mTvCancel = new TextView(getActivity());
        mTvCancel.setText("取消");
        mTvCancel.setPadding(padding, padding, padding, padding);
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvSure = new TextView(getActivity());
        mTvSure.setText("确定");
        mTvSure.setPadding(padding, padding, padding, padding);
        mTvSure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Each label gets half of the bar, and END gravity pushes the confirm text to the right
        // edge of its half.
        mTvSure.setGravity(Gravity.END);
        bar.addView(mTvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mTvSure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        mTimePicker = new TimePicker(getActivity());
        mTimePicker.setIs24HourView(true);
        // Blocks focus from reaching the picker's child views.
        mTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(mTimePicker, pickerParams);
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomTimePickerDialog_style);
        // Android accepts a window feature only if it is requested before setContentView adds
        // content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog_style;
        dialog.setContentView(buildContent());
        dialog.setCanceledOnTouchOutside(true);
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height make a full-width sheet as
        // tall as the bar and picker.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Read only here: a time set after the dialog exists shows next time it is created.
        if (selectedDateTime != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(selectedDateTime);
            mTimePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        }
        // The listeners are set after buildContent has created the labels; onClick compares the
        // clicked view with these same fields.
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        return dialog;
    }

    public void setOnTimePickerClickListener(OnTimePickerClickListener listener) {
        // Read when a label is clicked, so it can be set before or after the dialog is shown.
        mOnTimePickerClickListener = listener;
    }

    /** Takes effect only when called before the dialog is created. */
    public void setSelectedDateTime(Date d) {
        this.selectedDateTime = d;
    }
}
