/*
 * Feeds ChartItem rows to a list view, with each item building its own row view and reporting its
 * own view type.
 */
package com.ixsazo.iot.ch.iot.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixsazo.iot.ch.iot.device.listviewitems.ChartItem;

import java.util.List;

public class ChartDataAdapter extends ArrayAdapter<ChartItem> {

    public ChartDataAdapter(Context context, List<ChartItem> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //noinspection ConstantConditions
        return getItem(position).getView(position, convertView, getContext());
    }

    @Override
    public int getItemViewType(int position) {
        ChartItem item = getItem(position);
        return item != null ? item.getItemType() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // ArrayAdapter needs getItemViewType to return 0 up to this count minus one, so every
        // ChartItem type must fall in 0..2; a null item maps to 0.
        return 3; // we have 3 different item-types
    }
}
