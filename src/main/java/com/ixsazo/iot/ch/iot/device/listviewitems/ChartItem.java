package com.ixsazo.iot.ch.iot.device.listviewitems;

import android.content.Context;
import android.view.View;

import unnamed.fe;

public abstract class ChartItem {

	public static final int TYPE_BARCHART = 0;
	public static final int TYPE_LINECHART = 1;
	public static final int TYPE_PIECHART = 2;

	public fe<?> mChartData;

	public ChartItem(fe<?> cd) {
		this.mChartData = cd;
	}

	public abstract int getItemType();

	public abstract View getView(int position, View convertView, Context c);
}
