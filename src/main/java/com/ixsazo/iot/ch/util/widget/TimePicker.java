/*
 * Uses only the hour and minute fields of DateTimeWheelPicker and maps its protected setters and
 * getters onto them. The mode argument is never read, so both constructors give the same 24-hour
 * wheels. Wheel turns go to OnWheelListener; submit first runs normalize so values set through
 * setSelectedItem or the range setters are brought into range before being reported as two-digit
 * texts.
 */
package com.ixsazo.iot.ch.util.widget;

import android.app.Activity;

/**
 * Hour and minute wheels (24-hour) within a time range; submit reports "HH", "mm" texts.
 */
public class TimePicker extends DateTimeWheelPicker {

    /** 24-hour mode, the one the callers use. */
    public static final int HOUR_24 = 3;
    /** Kept for the callers' constants; shown as 24-hour too. */
    public static final int HOUR_12 = 4;

    private OnTimePickListener onTimePickListener;
    private OnWheelListener onWheelListener;

    public TimePicker(Activity activity) {
        this(activity, HOUR_24);
    }

    public TimePicker(Activity activity, int mode) {
        super(activity, false, true);
        // Replaces the default hour and minute labels with empty text.
        setLabel("", "");
    }

    public void setRangeStart(int hour, int minute) {
        setTimeStart(hour, minute);
    }

    public void setRangeEnd(int hour, int minute) {
        setTimeEnd(hour, minute);
    }

    /**
     * Values are not checked here: with setRangeStart(8, 30) and setSelectedItem(7, 0), normalize
     * moves the hour to 8, the minute list becomes 30-59, and submit reports "08" and "30".
     */
    public void setSelectedItem(int hour, int minute) {
        setSelected(HOUR, hour);
        setSelected(MINUTE, minute);
    }

    public void setLabel(String hour, String minute) {
        setLabelText(HOUR, hour);
        setLabelText(MINUTE, minute);
    }

    public String getSelectedHour() {
        return getSelected(HOUR);
    }

    public String getSelectedMinute() {
        return getSelected(MINUTE);
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected void onWheeled(int field, int index, String value) {
        // Only HOUR and MINUTE wheels exist in this picker, so other fields never arrive.
        if (onWheelListener == null) return;
        if (field == HOUR) onWheelListener.onHourWheeled(index, value);
        else if (field == MINUTE) onWheelListener.onMinuteWheeled(index, value);
    }

    @Override
    protected void onSubmit() {
        // Must run before the getters, otherwise unclamped setter values would be reported.
        normalize();
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(getSelectedHour(), getSelectedMinute());
        }
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    public interface OnWheelListener {
        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }
}
