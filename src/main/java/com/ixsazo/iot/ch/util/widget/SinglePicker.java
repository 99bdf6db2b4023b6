/*
 * Copies the items at construction and shows each as String.valueOf, so a null item shows as
 * "null". selectedIndex only seeds the wheel; once the wheel exists, getSelectedIndex reads the
 * wheel instead. onSubmit passes the index and its item only when a listener is set and there are
 * items.
 */
package com.ixsazo.iot.ch.util.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel over a list of items; submit reports the chosen index and item.
 */
public class SinglePicker<T> extends WheelPicker {

    private final List<T> items = new ArrayList<>();
    private int selectedIndex = 0;
    private String label = "";
    private NumberPicker wheel;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setSelectedItem(T item) {
        // indexOf compares with equals and returns -1 for an item not in the list, which
        // setSelectedIndex ignores.
        setSelectedIndex(items.indexOf(item));
    }

    /** Text after the wheel. */
    public void setLabel(String label) {
        this.label = label;
    }

    public int getSelectedIndex() {
        return wheel != null ? wheel.getValue() : selectedIndex;
    }

    public T getSelectedItem() {
        int index = getSelectedIndex();
        // Gives null for any index outside the list, which covers an empty list.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        wheel = makeWheel(texts, selectedIndex);
        LinearLayout row = makeRow();
        addWheel(row, null, wheel, label);
        return row;
    }

    @Override
    protected void onSubmit() {
        // The emptiness check is what keeps items.get below from running on an empty list.
        if (onItemPickListener != null && !items.isEmpty()) {
            int index = getSelectedIndex();
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
