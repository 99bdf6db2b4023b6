/*
 * Configures an MPAndroidChart LineChart for a weekly energy report and fills it from a list of
 * report points. The constructor caches the chart, its three axes, the point list, the unit and
 * two TextViews. showLineChartNew2 first runs initLineChartNew2, which attaches a marker view and
 * an x-axis formatter that both read that same cached list, then plots one series whose x is each
 * point's list index. updateLineChart plots a plain float list instead, and the limit-line and
 * axis setters adjust the chart afterwards, each ending with invalidate so the chart redraws.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.ColdStorageEnergyReportResponse;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.components.AxisBase;

public class LineChartManagerNew6 {
    private static final String TAG = "LineChartManager";
    private Context context;
    private LineChart lineChart;
    private XAxis xAxis;
    private YAxis leftAxis;    // 左侧Y轴
    private YAxis rightAxis;    // 右侧Y轴
    /**
     * The x labels and the marker read this list while showLineChartNew2 plots its own argument,
     * so a label matches its point only when both lists share the same order.
     */
    private List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> dataList;
    /**
     * The unit and both TextViews are only handed on to the marker view; no other code in this
     * class reads them.
     */
    private String unit;
    private TextView tv_time;
    private TextView tv_value;

    /**
     * Only stores references, so nothing on the chart changes until a show or setter method runs;
     * the axes are fetched here, so a null lineChart throws NullPointerException at once.
     */
    public LineChartManagerNew6(Context context, LineChart lineChart, List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> dataList, String unit, TextView tv_time, TextView tv_value) {
        this.context = context;
        this.lineChart = lineChart;
        this.leftAxis = lineChart.getAxisLeft();
        this.rightAxis = lineChart.getAxisRight();
        this.xAxis = lineChart.getXAxis();
        this.dataList=dataList;
        this.unit=unit;
        this.tv_time=tv_time;
        this.tv_value=tv_value;
    }


    /**
     * 初始化折线图-周
     */
    private void initLineChartNew2(final String keyNew) {
        // Loaded from the app's assets on every call and shared by the x-axis and left-axis
        // labels.
        Typeface tfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");

        if (lineChart == null) {
            return;
        }
        // The marker receives the same list, unit and TextViews as this manager plus keyNew, which
        // showLineChartNew2 always passes as an empty string.
        LineChartMarkerViewNew6 lcmvn = new LineChartMarkerViewNew6(context, lineChart, R.layout.layout_custom_marker_view_null, dataList,keyNew,unit, tv_time, tv_value);
        // 设置标记视图
        lineChart.setMarker(lcmvn);

        lineChart.setDrawBorders(false);  //是否在折线图上添加边框

        // Both animations last 1000 ms with linear easing, so points grow in vertically and sweep
        // in horizontally together.
        lineChart.animateY(1000, Easing.EasingOption.Linear);//折线动画效果
        lineChart.animateX(1000, Easing.EasingOption.Linear);//折线动画效果
        lineChart.setContentDescription("Chart Data Content");
        lineChart.setNoDataText(context.getString(R.string.tv_no_data));//没有数据时显示的文字

        lineChart.setNoDataTextColor(Color.GRAY);//没有数据时显示文字的颜色

        lineChart.invalidate();

        // 是否可以触摸
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true); //是否可以拖动
        // Only horizontal zooming is allowed, so the user can stretch the week along x while the y
        // range set by the show methods stays fixed.
        lineChart.setScaleXEnabled(true);//X轴上是否可以缩放
        lineChart.setScaleYEnabled(false);//Y轴上是否可以缩放

        // 缩放
        lineChart.setPinchZoom(false);

        lineChart.setEnabled(false);
        // Highlighting on tap and on drag is what makes the chart draw the marker view for the
        // touched point.
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);

        lineChart.getLegend().setEnabled(false);//隐藏图例
        lineChart.getLegend().setDrawInside(false);


//        ------------------x轴设置----------------

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tfLight);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setGridColor(Color.TRANSPARENT);


        // With more than seven points the axis is forced to exactly seven evenly spaced labels, so
        // 10 points still get 7 labels; with seven or fewer the library picks the count.
        if (dataList.size() > 7) {
            xAxis.setLabelCount(7, true);
        }

        xAxis.setGranularityEnabled(true);
        // Granularity 1 keeps labels at least one x unit apart, which matches x values being list
        // indexes that the formatter truncates to int.
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value is truncated, so 2.6 reads index 2; anything outside 0 to size-1, such
                // as axis padding past either end, gets an empty label.
                int IValue = (int) value;
                ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart listBean;
                String time = "";
                if (IValue < 0 || IValue >= dataList.size()) {
                    return "";
                } else {
                    listBean = dataList.get(IValue);
                    time = listBean.getXvalue();
                    // Only the text before the first '(' is kept, so an xvalue such as 'A(B)'
                    // shows as 'A'; text without '(' is shown whole.
                    if (time.contains("(")) {
                        String[] timeS = time.split("\\(");
                        time = timeS[0];
                    }
                }

                return time;
            }
        });
//---------------------Y轴设置右侧---------------------
        rightAxis.setEnabled(true);  //是否绘制y坐标
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        // The right axis stays enabled but draws no line, no grid and transparent labels; placed
        // outside the chart with a 10 offset, its invisible labels reserve room on the right edge.
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        /*设置Y轴标签的大小*/
        rightAxis.setXOffset(10f);

//--------------------Y轴设置左侧----------------------
        /*设置虚线间隔*/
        float[] dashIntervals = {15, 15};   //定义虚线
        /*设置网格虚线间隔*/
        leftAxis.setTypeface(tfLight);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // Grid lines are dashed with 15-unit dashes and 15-unit gaps starting at phase 0.
        leftAxis.setGridDashedLine(new DashPathEffect(dashIntervals, 0f));//虚线设置
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //返回Y轴坐标上的内容
               return new DecimalFormat("0.0").format(value);
            }
        });
        // Dark mode is read from the application instance rather than the context field, and only
        // the x axis and left axis follow it; the right axis stays transparent either way.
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
     * 初始化折线的属性
     * @param lineDataSet  所有数据
     * @param color        指定数据集颜色
     * @param drawFilled   是否画阴影，用于设置面下方是否填充颜色
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean drawFilled) {
         // A zero gap length makes the dash effect draw as a continuous line, and the same holds
         // for the highlight line.
         lineDataSet.enableDashedLine(10, 0, 0);
         lineDataSet.enableDashedHighlightLine(10, 0, 0);

        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        // 线宽
        lineDataSet.setLineWidth(2f);

        // 空心圆的大小
        lineDataSet.setCircleRadius(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.setCubicIntensity(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.setDrawValues(false);


        // The two branches differ only in the flags passed to setDrawCircleHole and setDrawCircles;
        // setValueTextSize gets 9 either way.
        if (lineDataSet.getEntryCount() > 1) {
            // 显示圆 true 默认
            lineDataSet.setDrawCircleHole(false);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(false);
        } else {
            // With one entry there is no segment to draw, so hollow circles are turned on to keep
            // the lone point visible; with two or more entries the line alone shows the data.
            lineDataSet.setDrawCircleHole(true);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(true);
        }

        // 是否显示在点上的文字 默认false
        lineDataSet.setDrawFilled(drawFilled);

        lineDataSet.setFormLineWidth(1f);
        // The fill colour only shows when drawFilled is true; showLineChartNew2 and
        // updateLineChart both pass false.
        lineDataSet.setFillColor(color);
        lineDataSet.setFormSize(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

    }

    /**
     * 初始化折线的属性
     * @param lineDataSet 所有数据
     * @param colorFs 上半段数据颜色列表
     * @param circleColors 下半段数据颜色列表
     */
    public static void setupLineDataSet(LineDataSet lineDataSet, List<Integer> colorFs,
                                        List<Integer> circleColors) {
        // Static, so it needs no manager instance. It takes colour lists rather than a single
        // colour, skips setDrawFilled/setFillColor, and draws HORIZONTAL_BEZIER.
        lineDataSet.enableDashedLine(10, 0, 0);
        lineDataSet.enableDashedHighlightLine(10, 0, 0);

        // colorFs colours the line segments and circleColors the point circles; the library cycles
        // through each list when it is shorter than the entry count.
        lineDataSet.setColors(colorFs);
        lineDataSet.setCircleColors(circleColors);

        // 线宽
        lineDataSet.setCubicIntensity(.2f);
        lineDataSet.setLineWidth(2f);

        // 空心圆的大小
        lineDataSet.setCircleRadius(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.setCubicIntensity(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.setDrawValues(false);


        if (lineDataSet.getEntryCount() > 1) {
            // 显示圆 true 默认
            lineDataSet.setDrawCircleHole(false);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(true);
        }

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

    }

    /**
     * 描述信息
     */
    public void setDescription(String str) {
        // Each call installs a new Description holding only the text, so any earlier description
        // settings are replaced by defaults.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to a fixed label; an empty string is kept as given.
        if (name == null) {
            name = "高限制线";
        }
        // Each call adds another line to the left axis without removing earlier ones; setUpLimits
        // clears them all when it runs on this same chart.
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置低限制线
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // The low line is drawn 4 wide with the library's default colours, unlike the coloured
        // high line; the int value is widened to float.
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }


    /**
     * 设置 线性分布 点数值间的最大最小值
     * 单位
     *
     * @param mScore      上限值
     * @param mMinScore   下限值
     * @param unitMax     上限刻度
     * @param unitmin     下限刻度
     * @param lineData    数据
     * @param mLineChart  LineChart图表
     */
    public void setUpLimits(String mScore, String mMinScore, String unitMax, String unitmin, LineData lineData, LineChart mLineChart) {
        // Works on the chart passed in rather than the manager's own field, though the line
        // colours still come from this manager's context.
        AxisBase ll = mLineChart.getAxisLeft();

        // Clearing first lets repeated calls replace the thresholds instead of stacking them, and
        // it also removes lines added earlier by setHightLimitLine or setLowLimitLine on the same
        // axis.
        ll.removeAllLimitLines();

        // lineData must already hold the points, since the axis bounds below are derived from its
        // y extremes.
        float max = lineData.getYMax();
        float min = lineData.getYMin();

        if (!TextUtils.isEmpty(mScore)) {

            // A non-numeric string throws NumberFormatException here; a null or empty string skips
            // the upper bound entirely and leaves the axis maximum untouched.
            float score = Float.valueOf(mScore);
            // A value of 999999 or more counts as no limit: no line is drawn and the maximum
            // becomes the data maximum plus 10.
            if (score < 999999) {
                LimitLine limitLine = new LimitLine(score, unitMax);
                limitLine.setLineWidth(2f);
                limitLine.enableDashedLine(20, 15, 0);
                limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                limitLine.setLineColor(context.getResources().getColor(R.color.red));
                limitLine.setTextSize(6);

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    limitLine.setTextColor(Color.WHITE);
                } else {
                    limitLine.setTextColor(Color.BLACK);
                }


                ll.addLimitLine(limitLine);

                // The top is 10 above whichever is higher, data or limit: a data max of 40 with a
                // limit of 50 gives 60, and a data max of 70 with a limit of 50 gives 80.
                if (max > score) {
                    ll.setAxisMaximum(max + 10);
                } else {
                    ll.setAxisMaximum(score + 10);
                }
            } else {
                ll.setAxisMaximum(max + 10);
            }

        }

        if (!TextUtils.isEmpty(mMinScore)) {

            float minScore = Float.valueOf(mMinScore);
            // A value of -999999 or lower counts as no lower limit, so only the data minimum sets
            // the bottom.
            if (minScore > -999999) {
                LimitLine limitLine1 = new LimitLine(minScore, unitmin);
                limitLine1.setLineWidth(2f);
                limitLine1.enableDashedLine(20, 15, 0);
                limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                limitLine1.setLineColor(context.getResources().getColor(R.color.mediumblue));
                limitLine1.setTextSize(6);

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    limitLine1.setTextColor(Color.WHITE);
                } else {
                    limitLine1.setTextColor(Color.BLACK);
                }


                ll.addLimitLine(limitLine1);

                // The bottom is 10 below whichever is lower: a data min of 5 with a limit of 0
                // gives -10, and a data min of -3 with a limit of 0 gives -13.
                if (min < minScore) {
                    ll.setAxisMinimum(min - 10);
                } else {
                    ll.setAxisMinimum(minScore - 10);
                }
            } else {
                ll.setAxisMinimum(min - 10);
            }

        }

    }


    /**
     * 设置X轴的值
     */
    public void setXAxis(float min, float max, int labelCount) {
        // Sets both x bounds and forces exactly labelCount evenly spaced labels across them.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, true);
        lineChart.invalidate();
    }

    /**
     * 设置Y轴值
     */
    public void setYAxis(float max, float min, int labelCount) {

        // An inverted range leaves every axis unchanged; equal max and min are accepted.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // force is false, so labelCount is a target the library may adjust to reach rounder label
        // values.
        leftAxis.setLabelCount(labelCount, false);

        // The hidden right axis gets the same range so both axes scale identically.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);

        lineChart.invalidate();
    }



    /**
     * 生成一个数据-周
     */
    public void showLineChartNew2(List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> list, int color) {
        // create a dataset and give it a type
        initLineChartNew2("");

        // Each point's x is its list index and its y is getYvalue, so the formatter maps index i
        // back to dataList element i.
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
                ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart keyValuesBean = list.get(i);
                yVals.add(new Entry(i,  keyValuesBean.getYvalue()));
            }
        LineDataSet set1 = new LineDataSet(yVals, "");
        initLineDataSet(set1, color, false);
        // create a data object with the datasets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        // set data
        leftAxis.setAxisMaximum(data.getYMax() + 5f);
        leftAxis.setAxisMinimum(0f);

        lineChart.setData(data);
        // Zooming in cannot show fewer than 7 x units, which with index-based x means seven
        // points.
        lineChart.setVisibleXRangeMinimum(7f);

        lineChart.invalidate();

    }


    /**
     * 生成一个数据-日
     */
    public void updateLineChart(List<Float> list, int color) {
        // create a dataset and give it a type
        //初始化所有坐标
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            // x is again the index; a null element in list throws NullPointerException when it is
            // unboxed for Float.valueOf.
            yVals.add(new Entry(j, Float.valueOf(list.get(j))));
        }

        // This path does not run initLineChartNew2, so the marker, formatters and axis styling are
        // whatever the chart already has.
        LineDataSet set1 = new LineDataSet(yVals, "库温");

        initLineDataSet(set1, color, false);

        // create a data object with the datasets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // With values 3, 8 and 6 the left axis runs from -2 to 13.
        LineData data = new LineData(dataSets);

        // set data
        lineChart.getAxisLeft().setAxisMaximum(set1.getYMax() + 5f);
        // Both bounds come from the new data set built above, padded by 5.
        lineChart.getAxisLeft().setAxisMinimum(set1.getYMin() - 5f);//设置最小值
        lineChart.setData(data);
        // At least 4 x units stay visible when zooming in, narrower than the weekly chart's 7.
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();
    }

    /**
     * 初始化折线的属性
     * @param lineDataSet  所有数据
     * @param color        指定数据集颜色
     * @param drawFilled   是否画阴影，用于设置面下方是否填充颜色
     * @param lineWidth    线条宽度
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean drawFilled, float lineWidth) {
        // The line width is passed in. Apart from that it matches the three-argument overload, but
        // draws LINEAR.
        lineDataSet.enableDashedLine(10, 0, 0);
        lineDataSet.enableDashedHighlightLine(10, 0, 0);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        // 线宽
        lineDataSet.setLineWidth(lineWidth);

        // 空心圆的大小
        lineDataSet.setCircleRadius(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.setCubicIntensity(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.setDrawValues(false);


        if (lineDataSet.getEntryCount() > 1) {
            // 显示圆 true 默认
            lineDataSet.setDrawCircleHole(false);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(true);
        }

        // 是否显示在点上的文字 默认false
        lineDataSet.setDrawFilled(drawFilled);

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFillColor(color);
        lineDataSet.setFormSize(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);

    }

}
