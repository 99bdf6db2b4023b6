/*
 * Bottom-anchored date picker dialog fragment that reports the chosen day, or a cancel, to a
 * registered listener. onCreateDialog builds the window, then finds the views and applies any
 * preset date, so setSelectedDateTime must be called before the dialog is created to take effect.
 * The buttons do not dismiss the dialog; the listener decides that.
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

import com.ixsazo.iot.ch.R;

import java.util.Calendar;
import java.util.Date;

import androidx.fragment.app.DialogFragment;

public class DatePickerDialog extends DialogFragment implements View.OnClickListener {

    private DatePicker mDatePicker;
    private TextView mTvCancel;
    private TextView mTvSure;

    private Date selectedDateTime;

    private OnDatePickerClickListener mOnDatePickerClickListener;

    public interface OnDatePickerClickListener{

        void onAcceptClick(Date date);

        void onCancelClick();

    }

    @Override
    public void onClick(View view) {
        // With no listener both buttons do nothing at all.
        if (mOnDatePickerClickListener == null) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                mOnDatePickerClickListener.onCancelClick();
                break;
            case R.id.tv_sure:
                // DatePicker months are zero-based like Calendar's, so they pass through
                // unchanged.
                int year = mDatePicker.getYear();
                int month = mDatePicker.getMonth();
                int day = mDatePicker.getDayOfMonth();
                // Only year, month and day are set, so the returned Date keeps the current hour,
                // minute, second and millisecond from getInstance.
                Calendar c = Calendar.getInstance();
                c.set(year , month, day);
                mOnDatePickerClickListener.onAcceptClick(c.getTime());
                break;

        }
    }

    private Dialog getConfiguredDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomTimePickerDialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialog_style;
        dialog.setContentView(R.layout.layout_custom_date_picker_dialog);
        // A touch outside cancels the dialog without calling onCancelClick, which only the cancel
        // button triggers.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width and content height makes the dialog a sheet along the
        // screen's bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    private void initDataAndView(Dialog dialog) {
        mDatePicker = (DatePicker) dialog.findViewById(R.id.dp_choose_date);
        mTvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        // Blocking descendant focus keeps the picker's inner fields from taking focus for typed
        // input.
        mDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        if (selectedDateTime != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(selectedDateTime);
            mDatePicker.updateDate(c.get(Calendar.YEAR) , c.get(Calendar.MONTH) , c.get(Calendar.DAY_OF_MONTH));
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

    public void setOnDatePickerClickListener(OnDatePickerClickListener listener){
        mOnDatePickerClickListener = listener;
    }

    public void setSelectedDateTime(Date d) {
        this.selectedDateTime = d;
    }

}
