/*
 * Bottom-anchored dialog fragment for choosing a date and a 24-hour time to the minute, reported
 * to a listener as one Date. onCreateDialog builds the window, then initDataAndView finds the
 * pickers and applies any preset from setSelectedDateTime, so the preset must be given before
 * creation. Confirming reads both pickers; neither button dismisses the dialog.
 */
package com.ixsazo.iot.ch.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixsazo.iot.ch.R;

import java.util.Calendar;
import java.util.Date;

import androidx.fragment.app.DialogFragment;

public class DateTimeNewPickerDialog extends DialogFragment implements View.OnClickListener {

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private TextView mTvCancel;
    private TextView mTvSure;

    private Date selectedDateTime;

    private OnDateTimeNewPickerClickListener mOnDateTimeNewPickerClickListener;

    public interface OnDateTimeNewPickerClickListener {

        void onAcceptClick(Date date);

        void onCancelClick();

    }

    @Override
    public void onClick(View view) {
        // No listener means both buttons do nothing.
        if (mOnDateTimeNewPickerClickListener == null) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                mOnDateTimeNewPickerClickListener.onCancelClick();
                break;
            case R.id.tv_sure:
                int year = mDatePicker.getYear();
                int month = mDatePicker.getMonth();
                int day = mDatePicker.getDayOfMonth();
                // With the 24-hour view set in initDataAndView, the hour runs from 0 to 23,
                // matching Calendar.HOUR_OF_DAY.
                int hour = mTimePicker.getCurrentHour();
                int minute = mTimePicker.getCurrentMinute();
                Calendar c = Calendar.getInstance();
                // Seconds and milliseconds are not set and keep the current values from
                // getInstance; for example a confirm made 12 seconds into a minute gives a Date 12
                // seconds past the chosen minute.
                c.set(year, month, day, hour, minute);
                mOnDateTimeNewPickerClickListener.onAcceptClick(c.getTime());
                break;

        }
    }

    private Dialog getConfiguredDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomTimePickerDialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog_style;
        dialog.setContentView(R.layout.layout_custom_datetime_picker_dialog);
        // A touch outside cancels the dialog without calling onCancelClick.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity, full width and content height place the dialog as a sheet along the
        // screen's bottom.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    private void initDataAndView(Dialog dialog) {
        mDatePicker = (DatePicker) dialog.findViewById(R.id.dp_choose_date);
        mTimePicker = (TimePicker) dialog.findViewById(R.id.dp_choose_time);
        mTimePicker.setIs24HourView(true);
        mTvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) dialog.findViewById(R.id.tv_sure);

        // Blocking descendant focus stops the pickers' inner fields from taking focus for typed
        // input.
        mDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        mTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);


        if (selectedDateTime != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(selectedDateTime);
            // The preset's month from Calendar is zero-based, the same scale updateDate expects.
            mDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            mTimePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        }

        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = getConfiguredDialog();
        initDataAndView(dialog);
        return dialog;
    }

    public void setOnDateTimeNewPickerClickListener(OnDateTimeNewPickerClickListener listener) {
        mOnDateTimeNewPickerClickListener = listener;
    }

    public void setSelectedDateTime(Date d) {
        this.selectedDateTime = d;
    }

}
