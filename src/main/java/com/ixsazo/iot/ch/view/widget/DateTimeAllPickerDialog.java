/*
 * Dialog fragment at the bottom of the screen for picking a date, a 24-hour time and seconds, each
 * in its own picker, and reporting them to a listener as one Date. onCreateDialog builds and
 * styles the window, then initDataAndView finds the pickers, sets the seconds range and applies
 * any preset from setSelectedDateTime, which therefore has to be called before creation. onClick
 * reads all three pickers on confirm; neither button dismisses the dialog.
 */
package com.ixsazo.iot.ch.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixsazo.iot.ch.R;

import java.util.Calendar;
import java.util.Date;

import androidx.fragment.app.DialogFragment;

public class DateTimeAllPickerDialog extends DialogFragment implements View.OnClickListener {

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private TextView mTvCancel;
    private TextView mTvSure;
    private NumberPicker mNumberPicker;

    private Date selectedDateTime;

    private OnDateTimeAllPickerClickListener mOnDateTimeAllPickerClickListener;

    public interface OnDateTimeAllPickerClickListener{
        void onAcceptClick(Date date);
        void onCancelClick();
    }

    @Override
    public void onClick(View view) {
        // Without a listener, clicks on both buttons are ignored.
        if (mOnDateTimeAllPickerClickListener == null) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                mOnDateTimeAllPickerClickListener.onCancelClick();
                break;
            case R.id.tv_sure:
                int year = mDatePicker.getYear();
                int month = mDatePicker.getMonth();
                int day = mDatePicker.getDayOfMonth();
                // The time picker is in 24-hour mode, so the hour is 0 to 23, the same scale as
                // Calendar.HOUR_OF_DAY used for presetting.
                int hour = mTimePicker.getCurrentHour();
                int minute = mTimePicker.getCurrentMinute();
                int second = mNumberPicker.getValue();
                Calendar c = Calendar.getInstance();
                // Month from DatePicker is zero-based like Calendar's; milliseconds are not set
                // and keep the value from getInstance, so two confirms of the same choice can
                // differ below a second.
                c.set(year , month, day,hour,minute,second);
                mOnDateTimeAllPickerClickListener.onAcceptClick(c.getTime());
                break;

        }
    }

    private Dialog getConfiguredDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomTimePickerDialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog_style;
        dialog.setContentView(R.layout.layout_custom_datetime_all_picker_dialog);
        // Tapping outside cancels the dialog without reaching onCancelClick.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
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
        mNumberPicker = (NumberPicker) dialog.findViewById(R.id.np_choose_number);
        mTvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) dialog.findViewById(R.id.tv_sure);

        // The seconds range 0 to 59 is set before setValue below, so a preset second lands inside
        // the picker's range.
        mNumberPicker.setMaxValue(59);
        mNumberPicker.setMinValue(0);

        // Blocking descendant focus keeps the inner fields of all three pickers from taking focus
        // for typed input.
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDatePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mTimePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        if (selectedDateTime != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(selectedDateTime);
            mDatePicker.updateDate(c.get(Calendar.YEAR) , c.get(Calendar.MONTH) , c.get(Calendar.DAY_OF_MONTH));
            // setCurrentHour and setCurrentMinute take the preset's HOUR_OF_DAY and MINUTE
            // directly, matching the 24-hour view.
            mTimePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(c.get(Calendar.MINUTE));
            mNumberPicker.setValue(c.get(Calendar.SECOND));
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

    public void setOnDateTimeAllPickerClickListener(OnDateTimeAllPickerClickListener listener){
        mOnDateTimeAllPickerClickListener = listener;
    }

    public void setSelectedDateTime(Date d) {
        this.selectedDateTime = d;
    }

}
