/*
 * Builds and styles an MPAndroidChart bar chart with one bar per value, drawn from left to right
 * by list index. The constructor captures the chart and its three axes once. showBarChart is the
 * entry point: it restyles the chart through initBarChart, turns the floats into entries at x =
 * 0..n-1, gives the left axis headroom above the tallest bar and sets the data. The x labels and
 * the BarChartMarkerView popup both read timeList, dataList and descList by the same index, so
 * those lists must line up with the bar values. setXAxis, setYAxis and setDescription adjust the
 * chart afterwards. setUpLimits works on a separate LineChart that the caller passes in.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.animation.Easing.EasingOption;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * @Description 描述: 柱状图
 */
public class BarChartManager {

    private static final String TAG = "CombinedChartManager";
    private Context context;
    private BarChart barChart;
    //Y轴
    private YAxis leftAxis;
    private YAxis rightAxis;
    //X轴
    private XAxis xAxis;

    //Y轴的数据集合
    private List<String> dataList;
    //轴的时间集合
    private List<String> timeList;
    // 描述的集合
    private List<String> descList;
    // 单位
    private String unit;

    /**
     * This constructor leaves descList null, so markers built from this instance have no
     * description list to read.
     */
    public BarChartManager(Context context, BarChart barChart, List<String> dataList, List<String> timeList,
                           String unit) {
        this.context = context;
        this.barChart = barChart;
        // The axis objects belong to the chart itself, so every later setting on these fields
        // changes what the chart draws.
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        xAxis = barChart.getXAxis();
        this.dataList = dataList;
        this.timeList = timeList;
        this.unit = unit;
    }

    public BarChartManager(Context context, BarChart barChart, List<String> dataList, List<String> timeList, List<String> descList,
                           String unit) {
        this.context = context;
        this.barChart = barChart;
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        xAxis = barChart.getXAxis();
        this.dataList = dataList;
        this.timeList = timeList;
        this.descList = descList;
        this.unit = unit;
    }

    /**
     * 初始化柱状图
     */
    private void initBarChart(String label, String decimalFormat) {

        /***图表设置***/
        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        // When there is no chart, nothing is styled.
        if (barChart == null) {
            return;
        }
        // The marker gets the same lists, label, number format and unit as the axes, so its popup
        // text matches the bar under the finger.
        BarChartMarkerView mv = new BarChartMarkerView(context, barChart, R.layout.layout_custom_marker_view, dataList, timeList, descList, label, decimalFormat, unit);
        barChart.setMarker(mv);
        barChart.setDrawBorders(false); ///是否在折线图上添加边框

        // Animates bars growing on both axes over 1000 ms, linearly.
        barChart.animateY(1000, EasingOption.Linear);
        barChart.animateX(1000, EasingOption.Linear);
        barChart.setContentDescription("Chart Data Content");
        barChart.setNoDataText(context.getString(R.string.tv_no_data));
        barChart.invalidate();
        // enable touch gestures 交互使能
        barChart.setTouchEnabled(true);
        // enable scaling and dragging 拖拽、缩放使能
        barChart.setDragEnabled(true);

        // Horizontal zoom only. Together with setVisibleXRangeMinimum in showBarChart, this bounds
        // how far the user can zoom in.
        barChart.setScaleXEnabled(true);
        //Y轴不允许进行缩放
        barChart.setScaleYEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setEnabled(false);
        //高亮显示
        barChart.setHighlightPerDragEnabled(true);

        barChart.setHighlightPerTapEnabled(true);
        // 图例设置
        barChart.getLegend().setEnabled(false);
        barChart.getLegend().setDrawInside(false);

        /***XY轴的设置***/
        //X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTypeface(tfRegular);

        // 设置X轴上x-axis：拖拽缩放  通常会跟  -0.5f一起使用, 否则会显示不全
        xAxis.setDrawGridLines(true);
        //设置X轴是否绘制网格线
        xAxis.setDrawAxisLine(true);
        // Vertical grid lines are enabled but coloured transparent, so no vertical grid is
        // visible.
        xAxis.setGridColor(Color.TRANSPARENT);
        //设置当前的分割数

        xAxis.setLabelCount(12, false);
        // 3. 设置是否让增强线均匀化.
        xAxis.setGranularityEnabled(true);

        // 4. 设置增强线之间的间距.
        xAxis.setGranularity(1f);
        // 5. 设置增强线间距之间的偏移距离
        // DESC: 因为增强线并不是真正意义上的线, 而是柱子....
        xAxis.setAxisMinimum(-0.5f);
        // 6. 设置Chart 的数据格式显示.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float position is truncated to a list index. Positions outside timeList get
                // an empty label. Anything from the first "(" onwards is dropped, so "10:00(a)"
                // shows as "10:00".
                int index = (int) value;

                String time = "";
                if (index >= 0 && index < timeList.size()) {
                    time = timeList.get(index);
                    if (time.contains("(")) {
                        time = time.split("\\(")[0];
                    }
                }

                return time;
            }
        });

        //与Y轴的左侧面和右侧面设置相反

        rightAxis.setEnabled(true);
        // The right axis stays enabled but has no line, no grid and transparent text. It is
        // invisible yet keeps its label space, pushed out a further 10 by the x offset.
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setXOffset(10f);


        // The dash pattern is 15 drawn, 15 blank, for the horizontal grid lines.
        float dashes[] = {15 ,15};
        //Y轴左侧面  注：y轴的网格线与x轴的网格线是垂直的
        leftAxis.setTypeface(tfRegular);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridDashedLine(new DashPathEffect(dashes, 0));
        // Bars start from zero. showBarChart sets this again after it computes the maximum.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Uses the pattern passed to initBarChart and appends the unit. With "0.00" and
                // unit "kW", the value 1.5 shows as "1.50kW". A new DecimalFormat is built for
                // every label.
                DecimalFormat decimalFormatParams = new DecimalFormat(decimalFormat);
                return decimalFormatParams.format(value) + unit;
            }
        });
        // Axis text and grid colours follow the app's dark-mode state, which is read once each
        // time the chart is initialised.
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            xAxis.setTextColor(Color.WHITE);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setGridColor(Color.WHITE);
        } else {
            xAxis.setTextColor(Color.BLACK);
            leftAxis.setTextColor(Color.BLACK);
            leftAxis.setGridColor(Color.BLACK);
        }
    }

    /**
     * Replaces the chart description with the given text and redraws.
     */
    public void setDescription(String des) {
        Description description = new Description();
        description.setText(des);
        barChart.setDescription(description);
        barChart.invalidate();
    }


    /**
     * 设置上限值和下限值
     *
     * @param cpvUpperLimit Upper limit 上限值
     * @param cpvLowerLimit Lower limit 下限值
     * @param cpvUpperDesc  Upper limit description 上限值描述
     * @param cpvLowerDesc  Lower limit description 下限值描述
     * @param lineData      Line chart data 折线图数据
     * @param lineChart     Line chart 折线图
     */
    public void setUpLimits(String cpvUpperLimit, String cpvLowerLimit, String cpvUpperDesc, String cpvLowerDesc, LineData lineData, LineChart lineChart) {
        // Works on the left axis of the given line chart, not on this bar chart. Existing limit
        // lines are removed first, so repeated calls do not stack lines.
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.removeAllLimitLines();

        float maxValue = lineData.getYMax();
        float minValue = lineData.getYMin();

        if (!TextUtils.isEmpty(cpvUpperLimit)) {
            // Float.valueOf throws NumberFormatException if the text is not a number.
            float upperLimitValue = Float.valueOf(cpvUpperLimit);
            int oThreshold = 999999;

            // An upper value of 999999 or more draws no line; the axis maximum is then just the
            // data maximum + 10. Otherwise the axis top is whichever is higher, data or limit,
            // plus 10. For a limit of "50", a data max of 42 gives 60, and a data max of 70 gives
            // 80.
            if (upperLimitValue < oThreshold) {
                LimitLine upperLimitLine = new LimitLine(upperLimitValue, cpvUpperDesc);
                upperLimitLine.setLineWidth(2f);
                upperLimitLine.enableDashedLine(20f, 15f, 0f);
                upperLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                upperLimitLine.setLineColor(context.getResources().getColor(R.color.red));
                upperLimitLine.setTextSize(6f);

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    upperLimitLine.setTextColor(Color.WHITE);
                } else {
                    upperLimitLine.setTextColor(Color.BLACK);
                }

                yAxis.addLimitLine(upperLimitLine);

                if (maxValue > upperLimitValue) {
                    yAxis.setAxisMaximum(maxValue + 10f);
                } else {
                    yAxis.setAxisMaximum(upperLimitValue + 10f);
                }
            } else {
                yAxis.setAxisMaximum(maxValue + 10f);
            }

        }

        // The lower limit mirrors the upper one. A value of -999999 or below draws no line and
        // sets the minimum to the data minimum - 10. Otherwise the lower of data and limit, minus
        // 10, is used. For a limit of "5", a data min of 8 gives -5, and a data min of 2 gives -8.
        if (!TextUtils.isEmpty(cpvLowerLimit)) {
            float lowerLimitValue = Float.valueOf(cpvLowerLimit);
            int oThreshold = -999999;

            if (lowerLimitValue > oThreshold) {
                LimitLine lowerLimitLine = new LimitLine(lowerLimitValue, cpvLowerDesc);
                lowerLimitLine.setLineWidth(2f);
                lowerLimitLine.enableDashedLine(20f, 15f, 0f);
                lowerLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                lowerLimitLine.setLineColor(context.getResources().getColor(R.color.mediumblue));
                lowerLimitLine.setTextSize(6f);

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    lowerLimitLine.setTextColor(Color.WHITE);
                } else {
                    lowerLimitLine.setTextColor(Color.BLACK);
                }

                yAxis.addLimitLine(lowerLimitLine);

                if (minValue < lowerLimitValue) {
                    yAxis.setAxisMinimum(minValue - 10f);
                } else {
                    yAxis.setAxisMinimum(lowerLimitValue - 10f);
                }
            } else {
                yAxis.setAxisMinimum(minValue - 10f);
            }

        }
    }

    /**
     * A forced label count (true) spreads exactly labelCount labels evenly between the given
     * bounds.
     */
    public void setXAxis(float maxValue, float minValue, int labelCount) {
        xAxis.setAxisMaximum(maxValue);
        xAxis.setAxisMinimum(minValue);
        xAxis.setLabelCount(labelCount, true);
        barChart.invalidate();
    }

    public void setYAxis(float maxValue, float minValue, int labelCount) {
        // An inverted range is ignored without any change. Equal bounds are accepted.
        if (maxValue < minValue) {
            return;
        }
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(minValue);
        leftAxis.setLabelCount(labelCount, false);

        // The same range is copied onto the hidden right axis, so both y scales stay identical.
        rightAxis.setAxisMaximum(maxValue);
        rightAxis.setAxisMinimum(minValue);
        rightAxis.setLabelCount(labelCount, false);


        barChart.invalidate();
    }

    /**
     * 展示柱状图
     *
     * @param barDataList   柱状图数据
     * @param barColor      柱子颜色
     * @param name          标签
     * @param posotion      X轴最小可见范围
     * @param decimalFormat 显示的格式
     */
    public void showBarChart(List<Float> barDataList, int barColor, String name, float posotion, String decimalFormat) {
        // Every call rebuilds the styling, the marker and the axis formatters with the current
        // name and format.
        initBarChart(name, decimalFormat);
        /***柱状图数据 start***/
        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < barDataList.size(); i++) {
            // The x value is the list index. timeList, dataList and descList must therefore hold
            // the entry for bar i at index i.
            BarEntry barEntry = new BarEntry(i, barDataList.get(i));
            barEntries.add(barEntry);
        }

        // 每一个BarDataSet代表一类柱状图
        BarDataSet barDataSet = new BarDataSet(barEntries, name);
        barDataSet.setColor(barColor);
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextSize(9f);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarData barData = new BarData(barDataSet);

        // The headroom depends on the format. With "0.00", a max below 1 gets +0.6 and any other
        // max gets +1; all other formats get +5. For example, 0.4 becomes 1.0, 3.2 becomes 4.2,
        // and 20 with "0" becomes 25.
        String str = "0.00";
        if (decimalFormat.equals(str)) {
            if (barData.getYMax() < 1.0f) {
                leftAxis.setAxisMaximum(barData.getYMax() + 0.6f);
            } else {
                leftAxis.setAxisMaximum(barData.getYMax() + 1f);
            }

        } else {
            leftAxis.setAxisMaximum(barData.getYMax() + 5f);
        }

        leftAxis.setAxisMinimum(0f);
        barChart.setData(barData);
        //柱状图处理
        xAxis.setAxisMaximum(barData.getXMax() + 0.5f);
        // The user cannot zoom in past showing this many x units. It is applied after the data and
        // x range are set.
        barChart.setVisibleXRangeMinimum(posotion);

        /***柱状图 end***/
        barChart.invalidate();

    }

}
