/*
 * Same forwarding as the date-only picker, but the base is built with (true, true) and the HOUR
 * and MINUTE keys are added. The date ranges, time ranges, selection and labels go to the base
 * class field by field. The onWheeled and onSubmit hooks are routed to two optional listeners,
 * with onSubmit calling normalize before the five values are read.
 */
package com.ixsazo.iot.ch.util.widget;

import android.app.Activity;

/**
 * Year, month, day, hour and minute wheels (24-hour); submit reports "yyyy", "MM", "dd", "HH",
 * "mm" texts.
 */
public class DateTimePicker extends DateTimeWheelPicker {

    /** 24-hour mode, the one the callers use. */
    public static final int HOUR_24 = 3;
    /** Kept for the callers' constants; shown as 24-hour too. */
    public static final int HOUR_12 = 4;

    private OnYearMonthDayTimePickListener onDateTimePickListener;
    private OnWheelListener onWheelListener;

    /**
     * timeMode is neither stored nor passed to the base class, so every value gives the same
     * picker.
     */
    public DateTimePicker(Activity activity, int timeMode) {
        super(activity, true, true);
    }

    public void setDateRangeStart(int year, int month, int day) {
        setDateStart(year, month, day);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        setDateEnd(year, month, day);
    }

    public void setTimeRangeStart(int hour, int minute) {
        setTimeStart(hour, minute);
    }

    public void setTimeRangeEnd(int hour, int minute) {
        setTimeEnd(hour, minute);
    }

    /** month is 1-12. */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        // The fields are set in order from year to minute, so the date is in place before the
        // time.
        setSelected(YEAR, year);
        setSelected(MONTH, month);
        setSelected(DAY, day);
        setSelected(HOUR, hour);
        setSelected(MINUTE, minute);
    }

    public void setLabel(String year, String month, String day, String hour, String minute) {
        setLabelText(YEAR, year);
        setLabelText(MONTH, month);
        setLabelText(DAY, day);
        setLabelText(HOUR, hour);
        setLabelText(MINUTE, minute);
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

    public String getSelectedHour() {
        return getSelected(HOUR);
    }

    public String getSelectedMinute() {
        return getSelected(MINUTE);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected void onWheeled(int field, int index, String value) {
        // With no wheel listener set, all wheel changes are dropped.
        if (onWheelListener == null) return;
        switch (field) {
            case YEAR:
                onWheelListener.onYearWheeled(index, value);
                break;
            case MONTH:
                onWheelListener.onMonthWheeled(index, value);
                break;
            case DAY:
                onWheelListener.onDayWheeled(index, value);
                break;
            case HOUR:
                onWheelListener.onHourWheeled(index, value);
                break;
            // Any field other than year, month, day or hour goes to the minute callback, whereas
            // the date-only picker drops unknown fields.
            default:
                onWheelListener.onMinuteWheeled(index, value);
                break;
        }
    }

    @Override
    protected void onSubmit() {
        // normalize runs before the five getters, so the listener receives the values as they are
        // after normalizing.
        normalize();
        // Without a date-time listener, submitting has no effect beyond normalize.
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(getSelectedYear(), getSelectedMonth(),
                    getSelectedDay(), getSelectedHour(), getSelectedMinute());
        }
    }

    /**
     * Gets the five selected values as the base class returns them as text.
     */
    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);

        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }
}
