/*
 * Renders one bar-chart row of a chart list. getView either reuses a recycled row through its
 * ViewHolder or inflates a new one, then restyles the chart and binds this item's data on every
 * call. The typeface loaded once in the constructor is shared by both axes and the value labels.
 */
package com.ixsazo.iot.ch.iot.device.listviewitems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.ixsazo.iot.ch.R;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * 描    述：柱状图
 */
public class BarChartItem extends ChartItem {

	/**
	 * Loaded from the app assets once per item, not once per bind.
	 */
	private final Typeface mTf;

	public BarChartItem(ChartData<?> cd, Context c) {
		super(cd);

		mTf = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
	}

	@Override
	public int getItemType() {
		return TYPE_BARCHART;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, Context c) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(c).inflate(R.layout.list_item_barchart, null);
			holder.chart = (BarChart) convertView.findViewById(R.id.chart);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// apply styling
		holder.chart.getDescription().setEnabled(false);
		// Styling is set on every bind, not only at inflation, because a recycled row may hold a
		// chart configured by an earlier bind.
		holder.chart.setDrawGridBackground(false);

		holder.chart.setDrawBarShadow(false);

		XAxis xAxis = holder.chart.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);

		YAxis leftAxis = holder.chart.getAxisLeft();
		leftAxis.setTypeface(mTf);
		leftAxis.setLabelCount(5, false);
		// Both Y axes start at zero and leave 20 percent headroom above the tallest bar; the label
		// count of 5 is approximate because forcing is off.
		leftAxis.setSpaceTop(20f);
		leftAxis.setAxisMinimum(0f);

		YAxis rightAxis = holder.chart.getAxisRight();
		rightAxis.setTypeface(mTf);
		rightAxis.setLabelCount(5, false);
		rightAxis.setSpaceTop(20f);
		rightAxis.setAxisMinimum(0f);

		// set data
		mChartData.setValueTypeface(mTf);
		// The cast requires the ChartData given to the constructor to be BarData, otherwise it
		// throws ClassCastException.
		holder.chart.setData((BarData) mChartData);
		holder.chart.setFitBars(true);

		// The 700 ms rise animation replays every time the row is bound.
		holder.chart.animateY(700);

		return convertView;
	}

	public static class ViewHolder {
		public BarChart chart;

		private ViewHolder() {
		}
	}
}
