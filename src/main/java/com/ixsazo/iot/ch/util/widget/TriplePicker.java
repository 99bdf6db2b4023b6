/*
 * Three wheels over string lists copied at construction, each with a stored index, prefix and
 * suffix labels and an optional title. makeCenterView stacks an optional title row, the wheel row
 * and an optional switch vertically. Labels, titles and visibility flags are read only then, while
 * the switch's text, colour and state are also applied to a switch that already exists. Once the
 * wheels are built, getSelectedIndex reads them instead of the stored indexes. onSubmit reports
 * the three indexes only when a listener is set and all three lists have items.
 */
package com.ixsazo.iot.ch.util.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Three independent wheels, each with optional labels and an optional title above it, and an
 * optional switch row under them; submit reports the three indexes (the switch is read through
 * getSwitchCompat()).
 */
public class TriplePicker extends WheelPicker {

    /**
     * A null list becomes an empty one; copies keep later changes in the caller's lists away from
     * the wheels.
     */
    private final List<List<String>> data = new ArrayList<>();
    /**
     * Starting index per wheel, changed only through setSelectedIndex.
     */
    private final int[] selected = new int[3];
    private final String[] prefixLabels = new String[3];
    private final String[] suffixLabels = new String[3];
    private final String[] titles = new String[3];
    private final NumberPicker[] wheels = new NumberPicker[3];
    private boolean showTitle = false;
    private boolean switchVisible = false;
    /**
     * Stored so a switch created later by getSwitchCompat starts with these settings.
     */
    private String switchText = "";
    private int switchTextColor = Color.BLACK;
    private boolean switchChecked = false;
    private Switch switchCompat;
    private OnPickListener onPickListener;

    public TriplePicker(Activity activity, List<String> firstData, List<String> secondData, List<String> thirdData) {
        super(activity);
        data.add(firstData == null ? new ArrayList<String>() : new ArrayList<>(firstData));
        data.add(secondData == null ? new ArrayList<String>() : new ArrayList<>(secondData));
        data.add(thirdData == null ? new ArrayList<String>() : new ArrayList<>(thirdData));
    }

    public void setSelectedIndex(int first, int second, int third) {
        int[] indexes = {first, second, third};
        for (int i = 0; i < 3; i++) {
            // Each index is checked against its own list: with three 3-item lists,
            // setSelectedIndex(1, -1, 9) changes only the first.
            if (indexes[i] >= 0 && indexes[i] < data.get(i).size()) selected[i] = indexes[i];
        }
    }

    public void setFirstLabel(String prefix, String suffix) {
        prefixLabels[0] = prefix;
        suffixLabels[0] = suffix;
    }

    public void setSecondLabel(String prefix, String suffix) {
        prefixLabels[1] = prefix;
        suffixLabels[1] = suffix;
    }

    public void setThirdLabel(String prefix, String suffix) {
        prefixLabels[2] = prefix;
        suffixLabels[2] = suffix;
    }

    /** Also shows the wheel titles (setFirstTitle...) above the wheels. */
    @Override
    public void setShowTitle(boolean show) {
        // The base class receives the flag too; the local copy decides whether makeCenterView adds
        // the title row.
        super.setShowTitle(show);
        showTitle = show;
    }

    public void setFirstTitle(String title) {
        titles[0] = title;
    }

    public void setSecondTitle(String title) {
        titles[1] = title;
    }

    public void setThirdTitle(String title) {
        titles[2] = title;
    }

    public void setSwitchVisible(boolean visible) {
        switchVisible = visible;
    }

    public void setSwitchCompatText(String text) {
        switchText = text;
        // Applied at once to an existing switch; otherwise getSwitchCompat picks up the stored
        // value.
        if (switchCompat != null) switchCompat.setText(text);
    }

    public void setSwitchCompatTextColor(int color) {
        switchTextColor = color;
        if (switchCompat != null) switchCompat.setTextColor(color);
    }

    public void setSwitchCompatStatus(boolean checked) {
        switchChecked = checked;
        if (switchCompat != null) switchCompat.setChecked(checked);
    }

    /** The switch under the wheels (created on first use, so it can be read before show()). */
    public Switch getSwitchCompat() {
        // A single instance serves both makeCenterView and callers, so the state a caller reads is
        // the one shown on screen.
        if (switchCompat == null) {
            switchCompat = new Switch(activity);
            switchCompat.setText(switchText);
            switchCompat.setTextColor(switchTextColor);
            switchCompat.setChecked(switchChecked);
        }
        return switchCompat;
    }

    public int getSelectedIndex(int wheel) {
        // wheel must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        return wheels[wheel] != null ? wheels[wheel].getValue() : selected[wheel];
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Three equal-weight cells, one per wheel; a null title shows as empty text.
        if (showTitle) {
            LinearLayout titleRow = makeRow();
            for (int i = 0; i < 3; i++) {
                TextView title = new TextView(activity);
                title.setText(titles[i] == null ? "" : titles[i]);
                title.setTextColor(labelTextColor);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setGravity(Gravity.CENTER);
                titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(titleRow);
        }
        LinearLayout row = makeRow();
        for (int i = 0; i < 3; i++) {
            // Each build creates new wheels and replaces the stored ones, so getSelectedIndex
            // follows the latest view.
            wheels[i] = makeWheel(data.get(i), selected[i]);
            addWheel(row, prefixLabels[i], wheels[i], suffixLabels[i]);
        }
        root.addView(row);
        // Without visibility the switch is not added, though getSwitchCompat still creates and
        // returns it.
        if (switchVisible) {
            Switch sw = getSwitchCompat();
            sw.setPadding(dp(15), dp(10), dp(15), dp(10));
            root.addView(sw, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    protected void onSubmit() {
        // An empty list on any wheel means no callback.
        if (onPickListener != null && !data.get(0).isEmpty() && !data.get(1).isEmpty() && !data.get(2).isEmpty()) {
            onPickListener.onPicked(getSelectedIndex(0), getSelectedIndex(1), getSelectedIndex(2));
        }
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex, int selectedThirdIndex);
    }
}
