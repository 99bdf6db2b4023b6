/*
 * Base for list rows that each hold one chart's data. Subclasses report one of the TYPE_ constants
 * from getItemType and build or reuse their row view in getView.
 */
package com.ixsazo.iot.ch.iot.device.listviewitems;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

public abstract class ChartItem {

	public static final int TYPE_BARCHART = 0;
	public static final int TYPE_LINECHART = 1;
	public static final int TYPE_PIECHART = 2;

	public ChartData<?> mChartData;

	public ChartItem(ChartData<?> cd) {
		this.mChartData = cd;
	}

	public abstract int getItemType();

	public abstract View getView(int position, View convertView, Context c);
}
