/*
 * Thin layer over DateTimeWheelPicker, built with the flags (true, false). The range, selection
 * and label setters forward each field to the base class under the YEAR, MONTH and DAY keys. The
 * base class's onWheeled and onSubmit hooks are routed to two optional listeners, and submit calls
 * normalize before the three values are read.
 */
package com.ixsazo.iot.ch.util.widget;

import android.app.Activity;

/**
 * Year, month and day wheels; submit reports "yyyy", "MM", "dd" texts.
 */
public class DatePicker extends DateTimeWheelPicker {

    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        super(activity, true, false);
    }

    public void setRangeStart(int year, int month, int day) {
        setDateStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDateEnd(year, month, day);
    }

    /** month is 1-12. */
    public void setSelectedItem(int year, int month, int day) {
        // The year and month are set before the day.
        setSelected(YEAR, year);
        setSelected(MONTH, month);
        setSelected(DAY, day);
    }

    public void setLabel(String year, String month, String day) {
        setLabelText(YEAR, year);
        setLabelText(MONTH, month);
        setLabelText(DAY, day);
    }

    public String getSelectedYear() {
        return getSelected(YEAR);
    }

    public String getSelectedMonth() {
        return getSelected(MONTH);
    }

    public String getSelectedDay() {
        return getSelected(DAY);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected void onWheeled(int field, int index, String value) {
        // With no wheel listener set, wheel changes are dropped; a field other than the three gets
        // no call at all.
        if (onWheelListener == null) return;
        if (field == YEAR) onWheelListener.onYearWheeled(index, value);
        else if (field == MONTH) onWheelListener.onMonthWheeled(index, value);
        else if (field == DAY) onWheelListener.onDayWheeled(index, value);
    }

    @Override
    protected void onSubmit() {
        // normalize runs first, so the listener receives the values as they are after normalizing.
        normalize();
        // Without a date listener, submitting has no effect beyond normalize.
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
