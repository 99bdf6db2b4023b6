/*
 * Holds two string lists copied at construction and a stored index for each. makeCenterView builds
 * both wheels from them, and from then on the getters read the wheels' values instead of the
 * stored indexes. Labels and the starting selection are read only while the view is built, so they
 * must be set before that. onSubmit passes both indexes only when a listener is set and both lists
 * have items.
 */
package com.ixsazo.iot.ch.util.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Two independent wheels side by side, each with optional text before and after it; submit reports
 * both indexes.
 */
public class DoublePicker extends WheelPicker {

    /**
     * Copies, so later changes to the caller's lists do not reach the wheels.
     */
    private final List<String> firstData = new ArrayList<>();
    private final List<String> secondData = new ArrayList<>();
    private int selectedFirstIndex = 0;
    private int selectedSecondIndex = 0;
    private String firstPrefixLabel;
    private String firstSuffixLabel;
    private String secondPrefixLabel;
    private String secondSuffixLabel;
    private NumberPicker firstWheel;
    private NumberPicker secondWheel;
    private OnPickListener onPickListener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        if (firstData != null) this.firstData.addAll(firstData);
        if (secondData != null) this.secondData.addAll(secondData);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        // Each index is checked on its own; one outside its list, e.g. 5 on a 3-item list, leaves
        // the previous index in place.
        if (firstIndex >= 0 && firstIndex < firstData.size()) selectedFirstIndex = firstIndex;
        if (secondIndex >= 0 && secondIndex < secondData.size()) selectedSecondIndex = secondIndex;
    }

    /** Texts before and after the first wheel; null for none. */
    public void setFirstLabel(String prefix, String suffix) {
        firstPrefixLabel = prefix;
        firstSuffixLabel = suffix;
    }

    /** Texts before and after the second wheel; null for none. */
    public void setSecondLabel(String prefix, String suffix) {
        secondPrefixLabel = prefix;
        secondSuffixLabel = suffix;
    }

    public int getSelectedFirstIndex() {
        // Before the wheel exists this is the stored index; afterwards the wheel's current value
        // is taken as the index.
        return firstWheel != null ? firstWheel.getValue() : selectedFirstIndex;
    }

    public int getSelectedSecondIndex() {
        return secondWheel != null ? secondWheel.getValue() : selectedSecondIndex;
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        firstWheel = makeWheel(firstData, selectedFirstIndex);
        secondWheel = makeWheel(secondData, selectedSecondIndex);
        addWheel(row, firstPrefixLabel, firstWheel, firstSuffixLabel);
        addWheel(row, secondPrefixLabel, secondWheel, secondSuffixLabel);
        return row;
    }

    @Override
    protected void onSubmit() {
        // An empty list has no item to point at, so no callback is made.
        if (onPickListener != null && !firstData.isEmpty() && !secondData.isEmpty()) {
            onPickListener.onPicked(getSelectedFirstIndex(), getSelectedSecondIndex());
        }
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }
}
