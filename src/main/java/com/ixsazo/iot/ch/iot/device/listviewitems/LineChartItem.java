/*
 * Renders one line-chart row for a probe: the row shows the probe name and a chart of this item's
 * LineData. The x labels and the tap marker both read from the same list of probe readings, and
 * each x value is treated as an index into that list, so entry x positions must match list
 * positions. getView reuses the recycled row's ViewHolder. It then fully configures and fills the
 * chart when the list has readings, or clears the chart to a gray no-data message.
 */
package com.ixsazo.iot.ch.iot.device.listviewitems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.DeviceDataChartResponse;
import com.ixsazo.iot.ch.unit.device.utils.LineChartMarkerViewNew4;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.ChartData;

public class LineChartItem extends ChartItem {

    private final Typeface mTf;
    /**
     * Kept so the marker and the no-data text use the constructor's context rather than the one
     * passed to getView.
     */
    private Context context;
    /**
     * Supplies both the marker view and the x-axis labels; an empty list sends getView to the
     * no-data branch.
     */
    private List<DeviceDataChartResponse.DataBean.ProbeDataListBean> dataList;
    private String probeName;

    public LineChartItem(ChartData<?> cd, Context c, String probeName, List<DeviceDataChartResponse.DataBean.ProbeDataListBean> dataList) {
        super(cd);
        this.context = c;
        this.probeName = probeName;
        this.dataList = dataList;
        mTf = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public int getItemType() {
        return ChartItem.TYPE_LINECHART;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(R.layout.item_chart, null);
            holder.chart = (LineChart) convertView.findViewById(R.id.chart);
            holder.tv_probe_name = (TextView) convertView.findViewById(R.id.tv_probe_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_probe_name.setText(probeName);

        LineChart chart = holder.chart;

        if (dataList.size() > 0) {
            LineChartMarkerViewNew4 mv = new LineChartMarkerViewNew4(this.context, chart, R.layout.layout_custom_marker_view, dataList);   //折线图底部显示提示
            chart.setMarker(mv);

            chart.getDescription().setEnabled(false);
            chart.setDrawGridBackground(false);
            chart.setContentDescription("Chart Data Content");
            //设置无数据时显示信息
            chart.setNoDataText(this.context.getString(R.string.tv_no_data));

            // enable/disable touch-gestures
            chart.setTouchEnabled(true);
            chart.setDragEnabled(true);
            chart.setScaleXEnabled(true);
            chart.setScaleYEnabled(false);
            chart.setPinchZoom(false);
            chart.setEnabled(false);

            chart.setHighlightPerDragEnabled(true);
            chart.setHighlightPerTapEnabled(true);

            // 设置chart图例是否显示
            chart.getLegend().setEnabled(false);
            chart.getLegend().setDrawInside(false);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxisPosition.BOTTOM);
            xAxis.setTypeface(mTf);
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setGridColor(Color.TRANSPARENT);

            //设置x轴显示标签数量
            if (dataList.size() > 4)
                xAxis.setLabelCount(4, true);

            // With more than 4 readings exactly 4 evenly spaced labels are forced; granularity 1
            // keeps labels on whole-number x values so each maps to one list index.
            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1f);

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String retString = "";

                    // Truncation maps x to a list index; values outside the list get an empty
                    // label.
                    int index = (int) value;
                    if (index >= 0 && index < dataList.size()) {
                        //获取采样时间
                        retString = dataList.get(index).getMonitorTime();

                        if (retString.contains("(")) {
                            retString = retString.split("\\(")[0];
                        }
                        // After anything from the first "(" on is dropped, a string longer than 8
                        // characters loses its first 5 and last 3 characters, e.g. 19 characters
                        // keep indices 5 to 15, which is 11 characters; strings of 8 or fewer are
                        // shown whole.
                        if (retString.length() > 8) {
                            retString = retString.substring(5, retString.length() - 3);
                        }
                    }

                    return retString;
                }
            });

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(true);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawGridLines(false);
            // The right axis stays enabled but draws nothing visible: its line and grid are off,
            // and its labels and grid color are transparent; the 8f offset applies to those
            // invisible labels.
            rightAxis.setTextColor(Color.TRANSPARENT);
            rightAxis.setGridColor(Color.TRANSPARENT);
            rightAxis.setXOffset(8f);

            YAxis leftAxis = chart.getAxisLeft();
            float[] arr = {15f, 15f};
            leftAxis.setTypeface(mTf);
            leftAxis.setDrawGridLines(true);
            leftAxis.setDrawAxisLine(false);
            // Grid lines are dashed, with 15-unit dashes and 15-unit gaps.
            leftAxis.setGridDashedLine(new DashPathEffect(arr, 0));
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Labels show one decimal, e.g. 12.345 becomes 12.3.
                    DecimalFormat df1 = new DecimalFormat("0.0");
                    return df1.format(value);
                }
            });

            // 坐标轴颜色随深色模式切换
            if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                xAxis.setTextColor(Color.WHITE);
                leftAxis.setTextColor(Color.WHITE);
                leftAxis.setGridColor(Color.WHITE);
            } else {
                xAxis.setTextColor(Color.BLACK);
                leftAxis.setTextColor(Color.BLACK);
                leftAxis.setGridColor(Color.BLACK);
            }

            // The range is padded by 3 units on each side of the data, e.g. readings from 20 to 25
            // give an axis from 17 to 28.
            leftAxis.setAxisMaximum(mChartData.getYMax() + 3);
            leftAxis.setAxisMinimum(mChartData.getYMin() - 3);

            // set data
            chart.setData((LineData) mChartData);

            // Zooming in on X stops once 3 x units are visible.
            chart.setVisibleXRangeMinimum(3f);

            // do not forget to refresh the chart
            chart.invalidate();
        } else {
            // Clearing removes the data from a recycled chart, so an earlier bind's lines do not
            // show under this probe name.
            chart.clear();
            //设置无数据时显示信息
            chart.setNoDataText(this.context.getString(R.string.tv_no_data));
            chart.setNoDataTextColor(Color.GRAY);

            chart.invalidate();
        }

        return convertView;
    }

    public static class ViewHolder {
        public LineChart chart;
        public TextView tv_probe_name;

        private ViewHolder() {
        }
    }
}
