/*
 * Sets up an MPAndroidChart LineChart for probe readings and fills it with line data built from
 * lists of floats. Each show method first runs the private setup, which installs the marker, axis
 * styling and an x-axis formatter, and then builds entries whose x value is the list index. The
 * formatter turns that index back into a monitor time from dataList, so data lists and dataList
 * must be in the same order. updateLineChart skips the setup and only replaces the data, so the
 * styling and time labels come from any earlier show call. setUpLimits, the limit-line methods and
 * the axis setters change the axes after data is set.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.DeviceDataChartResponse;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.components.AxisBase;

/**
 * 图表管理类
 */

public class LineChartManagerNew4 {
    private static final String TAG = "LineChartManager";

    private Context context;
    private LineChart lineChart;
    private XAxis xAxis;//x轴
    private YAxis leftAxis;//y轴
    private YAxis rightAxis;//右侧Y轴
    /**
     * Readings used for x-axis labels and handed to the marker view; position i here labels the
     * entry with x value i. It must be non-null before setup runs, since its size is read there.
     */
    private List<DeviceDataChartResponse.DataBean.ProbeDataListBean> dataList;

    /**
     * Caches the three axis objects once, so lineChart must already be non-null here even though
     * the setup method checks for null later.
     */
    public LineChartManagerNew4(Context context, LineChart lineChart, List<DeviceDataChartResponse.DataBean.ProbeDataListBean> dataList) {
        this.context = context;
        this.lineChart = lineChart;
        leftAxis = lineChart.getAxisLeft();//获取到Y轴
        rightAxis = this.lineChart.getAxisRight();//获取到右侧Y轴
        xAxis = this.lineChart.getXAxis();//获取到x轴
        this.dataList = dataList;
    }

    /**
     * Shared chart styling, run at the start of each show method, so every show call installs a
     * fresh marker and fresh formatters on the same axes.
     */
    private void initLineChartNew2() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");//字体
        if (lineChart == null) {
            return;
        }

        //添加图表标签
        LineChartMarkerViewNew4 mv = new LineChartMarkerViewNew4(context, lineChart, R.layout.layout_custom_marker_view, dataList);
        lineChart.setMarker(mv);

        // 不显示图表的边框(包括x,y轴)
        lineChart.setDrawBorders(false);

        lineChart.animateY(200, Easing.EasingOption.Linear);//Y轴的数据动画
        lineChart.animateX(200, Easing.EasingOption.Linear);//X轴的数据动画
        lineChart.setContentDescription("Chart Data Content");   //The content description property is typically used for accessibility purposes.
        lineChart.setNoDataText("无数据");//没有数据时显示的文字

        lineChart.invalidate();//refresh
        lineChart.setTouchEnabled(true);// 设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setScaleXEnabled(true);//设置是否可以收缩X轴
        lineChart.setScaleYEnabled(false);// 是否可以缩放 仅y轴
        lineChart.setPinchZoom(false);// 设置x轴和y轴能否同时缩放。默认是否
        lineChart.setEnabled(false);//设置是否能触摸
        lineChart.setHighlightPerDragEnabled(true);//拖拽的时候显示marker标签
        lineChart.setHighlightPerTapEnabled(true);//点击的时候显示marker标签

        //图例
        lineChart.getLegend().setEnabled(false);
        lineChart.getLegend().setDrawInside(false);

        // XY轴的设置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴在图表的位置
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setGridColor(Color.TRANSPARENT);
        // With more than 4 readings the label count is forced to 4, evenly spread over the axis
        // range; with 4 or fewer, granularity 1 keeps labels on whole indices.
        if (dataList.size() > 4) {
            xAxis.setLabelCount(4, true);
        }
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is an entry index; casting drops the fraction, so a label at 2.7,
                // as forced label counts can produce, shows reading 2.
                int position = (int) value;
                String newXValue;
                if (position >= 0 && position < dataList.size()) {
                    String xiValue = dataList.get(position).getMonitorTime(); //"2018-09-20 17:39:58(12分钟)"
                    String standardValue;
                    // Cuts any text from the first "(" onward, leaving only the timestamp part.
                    if (xiValue.contains("(")) {
                        standardValue = xiValue.split("\\(")[0];
                    } else {
                        standardValue = xiValue; // 2018-09-20 17:39:58
                    }
                    // For a "yyyy-MM-dd HH:mm:ss" value (19 chars), substring(5, 16) gives "MM-dd
                    // HH:mm", dropping year and seconds; values of 8 chars or fewer are shown
                    // whole.
                    if (standardValue.length() > 8) {
                        newXValue = standardValue.substring(5, standardValue.length() - 3);
                    } else {
                        newXValue = standardValue;
                    }
                } else {
                    // Positions outside the list, such as axis padding before index 0 or past the
                    // last reading, get an empty label.
                    newXValue = "";
                }
                return newXValue;
            }
        });


        //右边Y轴不显示
        rightAxis.setEnabled(true);
        //右侧Y轴不绘制文本
        rightAxis.setDrawAxisLine(false);
        //不绘制右侧Y轴label
        rightAxis.setDrawGridLines(false);
        // The right axis stays enabled, so its labels still take up room at the right edge, but
        // they are drawn transparent and nothing shows.
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setGridColor(Color.TRANSPARENT);
        rightAxis.setXOffset(8);

        // Dash pattern of 15 drawn, 15 skipped, used for the left axis grid lines.
        float dash[] = {15, 15};

        // Y轴的设置
        leftAxis.setTypeface(typeface);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridDashedLine(new DashPathEffect(dash, 0f));  // 设置虚线 DashPathEffect（float[] intervals,float phase） ； intervals:虚线的长度 phase:从哪个地方开始绘制，一般为0.f

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Left-axis labels always show one decimal place, e.g. 23.46 becomes "23.5".
                return new DecimalFormat("0.0").format(value);
            }
        });

        // Axis text and grid colours follow the app's dark mode setting.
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
     * 初始化LineDataSet
     */
    public static void initLineDataSet(LineDataSet lineDataSet, int color, boolean mode) {
        // A dash with a space length of 0 draws a solid line.
        lineDataSet.enableDashedLine(10, 0, 0);
        lineDataSet.enableDashedHighlightLine(10, 0, 0);

        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(3f);//小圆点大小
        lineDataSet.setCubicIntensity(0.2f);//原点中心空白
        lineDataSet.setDrawValues(false);//是否需要显示数据
        // 如果数据只有一个，显示圆点
        if (lineDataSet.getEntryCount() > 1) {
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(9f);// 设置值得字体大小
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setValueTextSize(9f);// 设置值得字体大小
            lineDataSet.setDrawCircles(true);
        }

        // Controls the fill under the line; every call in this class passes false.
        lineDataSet.setDrawFilled(mode);//拖拽的时候是否显示垂直线
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);//设置线的效果（直线，圆弧线）
    }

    /**
     * 设置描述
     *
     * @param str   描述内容
     */
    public void setDescription(String str) {
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }


    /**
     * 设置高限制线 以左边Y轴为基准
     *
     * @param high  高限制的值
     * @param name  高限制线名称
     * @param color 高限制线颜色
     */
    public void setHightLimitLine(float high, String name, int color) {
        // Adds to the left axis without removing earlier lines, so repeated calls stack limit
        // lines.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置低限制线，以左边Y轴为基准
     *
     * @param low       低限制的值
     * @param name      低限指线名称
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * Works on the chart passed in, not the cached field: the local leftAxis hides the field. All
     * limit lines are removed first so repeated calls do not stack.
     */
    public void setUpLimits(String highVal, String lowVal, String highName, String lowName, LineData lineData, LineChart lineChart) {
        AxisBase leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();

        // The data's own y range decides how far the axis extends beyond a limit.
        float chartLeftMaxVal = lineData.getYMax();
        float chartLeftMinVal = lineData.getYMin();

        {   // create a limitline
            // An empty or null value leaves that axis bound unchanged; a non-numeric value makes
            // Float.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(highVal)) {
                float high = Float.valueOf(highVal);
                // A high of 999999 or more adds no line and only pads the axis to 10 above the
                // data maximum.
                if (high < 999999) {
                    LimitLine llXAxis = new LimitLine(high, highName);
                    llXAxis.setLineWidth(2f);
                    llXAxis.enableDashedLine(20f, 15f, 0f);
                    llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    llXAxis.setLineColor(context.getResources().getColor(R.color.red));
                    llXAxis.setTextSize(6f);
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        llXAxis.setTextColor(Color.WHITE);
                    } else {
                        llXAxis.setTextColor(Color.BLACK);
                    }

                    leftAxis.addLimitLine(llXAxis);
                    // The top is 10 above whichever is higher, data or limit: data max 30 and
                    // limit 25 give 40; limit 35 gives 45.
                    leftAxis.setAxisMaximum(chartLeftMaxVal > high ? (chartLeftMaxVal + 10) : (high + 10));
                } else {
                    leftAxis.setAxisMaximum(chartLeftMaxVal + 10);
                }
            }
        }

        {
            if (!TextUtils.isEmpty(lowVal)) {
                float low = Float.valueOf(lowVal);
                // A low of -999999 or less adds no line and only pads the axis to 10 below the
                // data minimum.
                if (low > -999999) {
                    LimitLine llXAxis2 = new LimitLine(low, lowName);
                    llXAxis2.setLineWidth(2f);
                    llXAxis2.enableDashedLine(20f, 15f, 0f);
                    llXAxis2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                    llXAxis2.setLineColor(context.getResources().getColor(R.color.mediumblue));
                    llXAxis2.setTextSize(6f);
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        llXAxis2.setTextColor(Color.WHITE);
                    } else {
                        llXAxis2.setTextColor(Color.BLACK);
                    }

                    leftAxis.addLimitLine(llXAxis2);
                    // The bottom is 10 below whichever is lower: data min 5 and limit 8 give -5;
                    // limit 2 gives -8.
                    leftAxis.setAxisMinimum(chartLeftMinVal < low ? (chartLeftMinVal - 10) : (low - 10));
                } else {
                    leftAxis.setAxisMinimum(chartLeftMinVal - 10);
                }
            }
        }
    }

    /**
     * 设置x轴的最大和最小值,以及要显示的个数
     *
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param lables   显示x轴Lable的个数
     */
    public void setXAxis(float minValue, float maxValue, int lables) {
        // Fixes the x range and forces exactly this many evenly spaced labels.
        xAxis.setAxisMaximum(maxValue);
        xAxis.setAxisMinimum(minValue);
        xAxis.setLabelCount(lables, true);
        lineChart.invalidate();
    }

    /**
     * 设置左右Y轴的最大和最小值,以及Lable的个数
     */
    public void setYAxis(float max, float min, int lables) {
        // An inverted range is ignored; both Y axes get the same range so the hidden right axis
        // lines up with the left.
        if (max < min) {
            return;
        }
        //左边Y轴
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(lables, false);

        //右边Y轴
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(lables, false);

        lineChart.invalidate();
    }

    /**
     * One line per inner list; names and colour are read by the same index, so each needs at least
     * as many elements as data.
     */
    public void showLineChartNew(List<List<Float>> data, List<String> names, List<Integer> colour) {

        initLineChartNew2();

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            //y轴的数据
            List<Entry> entries = new ArrayList<Entry>();
            for (int j = 0; j < data.get(i).size(); j++) {
                // x is the index within the inner list, which the x-axis formatter maps back to
                // dataList.
                entries.add(new Entry(j, data.get(i).get(j)));
            }

            LineDataSet lineDataSet = new LineDataSet(entries, names.get(i));//显示在比例图上

            initLineDataSet(lineDataSet, colour.get(i), false);
            dataSets.add(lineDataSet);
        }

        LineData lineData = new LineData(dataSets);

        lineChart.setData(lineData);
        // Zooming in cannot show fewer than 4 x units at once.
        lineChart.setVisibleXRangeMinimum(4);

        lineChart.invalidate(); // refresh

    }

    /**
     * Single line with no label; the left axis is padded by 5 around its data range.
     */
    public void showLineChartNew2(List<Float> data, int colour) {

        initLineChartNew2();
        List<Entry> entries = new ArrayList<Entry>();
        for (int j = 0; j < data.size(); j++) {
            entries.add(new Entry(j, data.get(j)));
        }

        LineDataSet lineDataSet = new LineDataSet(entries, null);//显示在比例图上

        initLineDataSet(lineDataSet, colour, false);

        LineData lineData = new LineData(lineDataSet);

        // Values from 10 to 20 give a left axis from 5 to 25.
        lineChart.getAxisLeft().setAxisMaximum(lineDataSet.getYMax() + 5);
        lineChart.getAxisLeft().setAxisMinimum(lineDataSet.getYMin() - 5);

        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(3);

        lineChart.invalidate();
    }

    /**
     * Replaces the chart data without running setup, so axis styling and formatters stay as set by
     * an earlier show call, if any.
     */
    public void updateLineChart(List<Float> data, int Colour) {

        List<Entry> entries = new ArrayList<Entry>();
        for (int j = 0; j < data.size(); j++) {
            entries.add(new Entry(j, data.get(j)));
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "库温");//显示在比例图上

        initLineDataSet(lineDataSet, Colour, false);

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);

        LineData lineData = new LineData(lineDataSets);

        // The padded range comes from the new data set built above.
        lineChart.getAxisLeft().setAxisMaximum(lineDataSet.getYMax() + 5);
        lineChart.getAxisLeft().setAxisMinimum(lineDataSet.getYMin() - 5);

        lineChart.setData(lineData);
        // Same minimum visible x range as showLineChartNew; showLineChartNew2 uses 3.
        lineChart.setVisibleXRangeMinimum(4);
        lineChart.invalidate();
    }
}
