/*
 * Keeps a selected value for each of five fields (year, month, day, hour, minute) and derives each
 * field's allowed list from the start and end bounds and from the selections of the fields above
 * it. makeCenterView first pulls every shown field into range, then builds one wheel per field. A
 * wheel turn stores the new value, rebuilds the dependent lists (year to month and day, month to
 * day, hour to minute) and then calls onWheeled. Setters only store values, so subclasses call
 * normalize before reading getSelected. hasDate and hasTime pick the span of fields shown: YEAR to
 * DAY, HOUR to MINUTE, or all five.
 */
package com.ixsazo.iot.ch.util.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The wheels shared by DatePicker, TimePicker and DateTimePicker: year, month and day within a date
 * range, hour and minute within a time range. Months, days and minutes follow the outer wheels
 * (only the days of the chosen month, only the part of the range the year or hour allows).
 * Values are reported as text: the year as 4 digits, the others as 2 ("2024", "03", "07").
 */
public abstract class DateTimeWheelPicker extends WheelPicker {

    /**
     * Indexes into selected, labels, wheels and values; refreshAll and makeCenterView walk
     * contiguous spans of them, so the order matters.
     */
    protected static final int YEAR = 0;
    protected static final int MONTH = 1;
    protected static final int DAY = 2;
    protected static final int HOUR = 3;
    protected static final int MINUTE = 4;

    private final boolean hasDate;
    private final boolean hasTime;

    /**
     * Month and day bounds apply only in the start or end year (and month): a range starting
     * 2020-06-15 allows months 6-12 in 2020 but 1-12 in later years.
     */
    private int startYear, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    /**
     * The minute bounds apply only while the selected hour equals startHour or endHour.
     */
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;

    /** Selected year, month (1-12), day, hour, minute. */
    private final int[] selected = new int[5];
    private final String[] labels = {"年", "月", "日", "时", "分"};
    /**
     * Stays null until makeCenterView runs, so a refresh before then only updates selected and
     * values.
     */
    private final NumberPicker[] wheels = new NumberPicker[5];
    /**
     * The integers currently on each field's wheel; a wheel index maps back to a value through
     * this list.
     */
    private final List<List<Integer>> values = new ArrayList<>();

    protected DateTimeWheelPicker(Activity activity, boolean hasDate, boolean hasTime) {
        super(activity);
        this.hasDate = hasDate;
        this.hasTime = hasTime;
        // By default the range is ten years either side of the current year, and the selection is
        // the current moment.
        Calendar now = Calendar.getInstance();
        startYear = now.get(Calendar.YEAR) - 10;
        endYear = now.get(Calendar.YEAR) + 10;
        selected[YEAR] = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while selected stores months 1-12.
        selected[MONTH] = now.get(Calendar.MONTH) + 1;
        selected[DAY] = now.get(Calendar.DAY_OF_MONTH);
        selected[HOUR] = now.get(Calendar.HOUR_OF_DAY);
        selected[MINUTE] = now.get(Calendar.MINUTE);
        // One placeholder list per field, so values.set in refresh has a slot to replace.
        for (int i = 0; i < 5; i++) {
            values.add(new ArrayList<Integer>());
        }
    }

    protected void setDateStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    protected void setDateEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    protected void setTimeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    protected void setTimeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    /**
     * No range check here; an out-of-range value is moved into range by the next refresh.
     */
    protected void setSelected(int field, int value) {
        selected[field] = value;
    }

    protected void setLabelText(int field, String label) {
        labels[field] = label;
    }

    /** The field's current value as reported text. */
    protected String getSelected(int field) {
        return format(field, selected[field]);
    }

    /**
     * Locale.US keeps the zero-padded digits ASCII, e.g. 7 becomes "07", and a year of 2024 stays
     * "2024".
     */
    private static String format(int field, int value) {
        return field == YEAR ? String.valueOf(value) : String.format(Locale.US, "%02d", value);
    }

    /** Called after a wheel turned, with the new index and text. */
    protected abstract void onWheeled(int field, int index, String value);

    /**
     * Inclusive of both ends; empty when from is greater than to.
     */
    private List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private List<Integer> valuesOf(int field) {
        switch (field) {
            case YEAR:
                return range(startYear, endYear);
            case MONTH: {
                int y = selected[YEAR];
                return range(y == startYear ? startMonth : 1, y == endYear ? endMonth : 12);
            }
            case DAY: {
                int y = selected[YEAR];
                int m = selected[MONTH];
                // clear() drops the current time so the calendar is exactly day 1 of the month;
                // getActualMaximum then gives 29 for February 2024, and an endDay of 31 in an
                // April end month is cut to 30.
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(y, m - 1, 1);
                int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                int from = y == startYear && m == startMonth ? startDay : 1;
                int to = y == endYear && m == endMonth ? Math.min(endDay, max) : max;
                return range(from, to);
            }
            case HOUR:
                return range(startHour, endHour);
            case MINUTE:
            // Any field index other than the four above is treated as MINUTE.
            default: {
                int h = selected[HOUR];
                return range(h == startHour ? startMinute : 0, h == endHour ? endMinute : 59);
            }
        }
    }

    /** Rebuilds the field's list and puts its selection back in range (or on the first item when reset). */
    private void refresh(int field, boolean reset) {
        List<Integer> list = valuesOf(field);
        // Inverted bounds give an empty list; the current value becomes the only item so the
        // lookups below always find an index.
        if (list.isEmpty()) {
            list.add(selected[field]);
        }
        values.set(field, list);
        int index = list.indexOf(selected[field]);
        // A value above the list moves to the last item, any other missing value to the first:
        // days 1-30 with 31 selected gives 30, minutes 20-59 with 5 selected gives 20. With reset
        // the first item is always chosen.
        if (reset || index < 0) {
            if (!reset && selected[field] > list.get(list.size() - 1)) {
                index = list.size() - 1;
            } else {
                index = 0;
            }
        }
        selected[field] = list.get(index);
        NumberPicker wheel = wheels[field];
        if (wheel != null) {
            List<String> texts = new ArrayList<>();
            for (Integer v : list) {
                texts.add(format(field, v));
            }
            setWheelItems(wheel, texts, index);
        }
    }

    private void refreshAll() {
        // Outer fields are refreshed first, so MONTH sees the clamped year and DAY the clamped
        // month.
        for (int field = hasDate ? YEAR : HOUR; field <= (hasTime ? MINUTE : DAY); field++) {
            refresh(field, false);
        }
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        int first = hasDate ? YEAR : HOUR;
        int last = hasTime ? MINUTE : DAY;
        // Clamping first guarantees each selection is in its list, so the starting index passed to
        // makeWheel is never -1.
        refreshAll();
        for (int field = first; field <= last; field++) {
            List<String> texts = new ArrayList<>();
            for (Integer v : values.get(field)) {
                texts.add(format(field, v));
            }
            final int f = field;
            NumberPicker wheel = makeWheel(texts, values.get(field).indexOf(selected[field]));
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(f, newVal);
                }
            });
            wheels[field] = wheel;
            addWheel(row, null, wheel, labels[field]);
        }
        return row;
    }

    private void onWheelChanged(int field, int index) {
        List<Integer> list = values.get(field);
        // Ignores wheel values outside the current list.
        if (index < 0 || index >= list.size()) {
            return;
        }
        selected[field] = list.get(index);
        // resetWhileWheel decides whether dependents jump to their first item or keep their value
        // when still allowed; without reset, moving from January 31 to February 2023 leaves the
        // day at 28.
        if (field == YEAR) {
            refresh(MONTH, resetWhileWheel);
            refresh(DAY, resetWhileWheel);
        } else if (field == MONTH) {
            refresh(DAY, resetWhileWheel);
        } else if (field == HOUR && hasTime) {
            refresh(MINUTE, resetWhileWheel);
        }
        // Runs after the dependents are rebuilt, so the subclass already sees the adjusted month,
        // day or minute.
        onWheeled(field, index, format(field, selected[field]));
    }

    /** Puts the selection inside the ranges before it is reported. */
    protected void normalize() {
        refreshAll();
    }
}
