/*
 * Plots probe readings on an MPAndroidChart LineChart, with each reading's list index as its x
 * value and labels taken from a parallel list of time strings. The constructor stores the chart,
 * the probe list, the raw data rows and the time list. It also caches the chart's three axes.
 * Either show method first reapplies all styling (marker, formatters, dark-mode colours) and then
 * builds one dataset per series. setUpLimits, setXAxis, setYAxis and setDescription adjust the
 * chart afterwards. The axis formatters read timeList and newProbes when the chart draws, not when
 * they are created.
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

public class LineChartManagerNew2 {

    private static final String TAG = "LineChartManager";
    private LineChart lineChart;
    private Context context;

    private XAxis xAxis;                //X轴
    private YAxis leftAxis;             //左侧Y轴
    private YAxis rightAxis;            //右侧Y轴


    /**
     * The first element's unit code is appended to every left-axis label, so this list must hold
     * at least one probe before the chart draws.
     */
    private List<DeviceDataChartResponse.DataBean> newProbes;
    private List<List<String>> dataList;
    /**
     * Entry x value i is labelled with element i of this list by the x-axis formatter.
     */
    private List<String> timeList;

    /**
     * The three axes are read from the chart right away, so lineChart must be non-null here. The
     * lists are stored as passed, without copying.
     */
    public LineChartManagerNew2(Context context, LineChart lineChart, List<DeviceDataChartResponse.DataBean> newProbes, List<List<String>> dataList, List<String> timeList) {
        this.context = context;
        this.lineChart = lineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        this.newProbes = newProbes;
        this.dataList = dataList;
        this.timeList = timeList;
    }

    /**
     * 初始化LineChart
     */
    private void initLineChartNew2() {

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");

        if (lineChart == null) {
            return;
        }
        // The marker receives the same lists, so a tapped point is described from the same data
        // that is plotted.
        LineChartMarkerViewNew2 lineChartMarkerView = new LineChartMarkerViewNew2(context, lineChart, R.layout.layout_custom_marker_view, dataList, newProbes, timeList);
        lineChart.setMarker(lineChartMarkerView);
        lineChart.setDrawBorders(false);

        lineChart.animateY(1000, Easing.EasingOption.Linear);
        lineChart.animateX(1000, Easing.EasingOption.Linear);
        /***通用样式***/
        lineChart.setContentDescription("Chart Data Content");
        lineChart.setNoDataText(context.getString(R.string.tv_no_data));//没有数据时显示的文字

        lineChart.invalidate();
        //触摸
        lineChart.setTouchEnabled(true);
        //拖拽
        lineChart.setDragEnabled(true);
        //缩放
        lineChart.setScaleXEnabled(true);
        // Only horizontal scaling is allowed, so the y range set by setUpLimits or setYAxis stays
        // fixed while zooming.
        lineChart.setScaleYEnabled(false);

        lineChart.setPinchZoom(false);
        lineChart.setEnabled(false);

        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);

        lineChart.getLegend().setEnabled(false);
        lineChart.getLegend().setDrawInside(false);


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setGridColor(Color.TRANSPARENT);
        // With five or more time points, exactly four evenly spread labels are forced. With fewer,
        // the library's default label placement is kept.
        if (timeList.size() > 4) {
            xAxis.setLabelCount(4, true);
        }
        xAxis.setGranularityEnabled(true);

        xAxis.setGranularity(1f); // 间隔1
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Labels are made only for in-range indices; any other value gives an empty label.
                // Text from the first "(" onwards is dropped. If the rest is longer than 8
                // characters, its first 5 and last 3 characters are cut. For example,
                // "ABCDEFGHIJKLMNOP" becomes "FGHIJKLM".
                int p = (int) value;

                String s = "";
                if (p >= 0 && p < timeList.size()) {
                    s = timeList.get(p);
                    if (s.contains("(")) {
                        s = s.split("\\(")[0];
                    }
                    if (s.length() > 8) {
                        s = s.substring(5, s.length() - 3);
                    }
                }
                return s;
            }
        });

        // The right axis is enabled but draws nothing visible: its text is transparent and it has
        // no axis or grid line.
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setGridColor(Color.TRANSPARENT);
        rightAxis.setXOffset(5f);
        //虚线
        float lineLength = 15f;

        float spaceLength = 15f;
        float phase = 0f;

        leftAxis.setTypeface(tf);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // The left grid lines are dashed, alternating 15 units drawn with 15 units blank.
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{lineLength, spaceLength}, phase));
        leftAxis.setXOffset(8f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values are rounded to one decimal place and then get the first probe's unit, so
                // 23.456 becomes "23.5" followed by the unit.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String p = decimalFormat.format(value);
                return p + newProbes.get(0).getUnitCode();
            }
        });

        // The app-wide dark-mode flag chooses white text and grid in dark mode and black
        // otherwise.
        boolean darkModeStatus = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
        if (darkModeStatus) {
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
     * 初始化折线DataSet
     *
     * @param lineDataSet 折线DataSet
     * @param color       折线颜色
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean mode) {
        // The gap length is 0, so the "dashed" line and highlight line appear continuous.
        lineDataSet.enableDashedLine(10f, 0f, 0f);
        lineDataSet.enableDashedHighlightLine(10f, 0f, 0f);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(2f);

        lineDataSet.setCircleRadius(3f);
        lineDataSet.setCubicIntensity(0.2f);
        //不显示数据转换得曲线坐标点
        lineDataSet.setDrawValues(false);

        // Circles are drawn only when the series has a single entry. That lone point has no
        // segment to show it, so a hollow circle marks it.
        if (lineDataSet.getEntryCount() > 1) {
            //不显示圈圈
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setDrawCircles(false);
        } else {
            //显示圈圈
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setDrawCircles(true);
        }

        // The mode flag decides whether the area under the line is filled. Both show methods pass
        // false.
        lineDataSet.setDrawFilled(mode);
        //点击触摸后十字线
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15f);

        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
    }


    /**
     * 设置图表标题
     *
     * @param des 标题
     */
    public void setDescription(String des) {
        // A new Description replaces any earlier one on each call.
        Description description = new Description();
        description.setText(des);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * 给左边Y轴添加高限制线
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name gets a default label. The line is drawn in the given colour with width 2.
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
     * 给左边Y轴设置低限制线
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // This low line takes an int value, is drawn 4 wide, and sets no colour, so it uses the
        // library default.
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }


    public void setUpLimits(String highValue, String lowValue, String highLabel, String lowLabel, LineData lineData, LineChart lineChart) {

        // This works on the axis of the chart passed in, not the cached field. Clearing first
        // keeps repeated calls from stacking limit lines.
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();

        // The y range comes from the data passed in, so call this after that data is filled.
        float yMax = lineData.getYMax();
        float yMin = lineData.getYMin();

        // A null or empty high value leaves the maximum untouched. Non-numeric text makes
        // Float.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(highValue)) {
            //设置上阈值
            float v = Float.valueOf(highValue);

            // A value of 999999 or more counts as no upper threshold: no line is drawn and only
            // yMax + 10 is used.
            if (v < 999999) {
                LimitLine ll1 = new LimitLine(v, highLabel);
                ll1.setLineWidth(2f);
                ll1.enableDashedLine(20f, 15f, 0f);
                ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);

                ll1.setLineColor(context.getResources().getColor(R.color.red));
                ll1.setTextSize(6f);
                boolean darkModeStatus = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (darkModeStatus) {
                    ll1.setTextColor(Color.WHITE);
                } else {
                    ll1.setTextColor(Color.BLACK);
                }
                leftAxis.addLimitLine(ll1);

                // This takes the larger of yMax and the threshold, plus 10. With v = 30 and yMax =
                // 20 it uses 40; with v = 15 it uses 30.
                if (yMax > v) {
                    leftAxis.setAxisMaximum(yMax + 10);
                } else {
                    leftAxis.setAxisMaximum(v + 10);
                }
            } else {
                leftAxis.setAxisMaximum(yMax + 10);
            }
        }


        // A null or empty low value leaves the minimum untouched. Non-numeric text throws as
        // above.
        if (!TextUtils.isEmpty(lowValue)) {
            float k = Float.valueOf(lowValue);
            // A value of -999999 or less counts as no lower threshold: no line is drawn and only
            // yMin - 10 is used.
            if (k > -999999) {
                LimitLine limitLine2 = new LimitLine(k, lowLabel);
                limitLine2.setLineWidth(2f);
                limitLine2.enableDashedLine(20f, 15f, 0f);
                limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                limitLine2.setLineColor(context.getResources().getColor(R.color.mediumblue));
                limitLine2.setTextSize(6f);
                boolean darkModeStatus = BaseActivity.getDarkModeStatus(MyApplication.getInstance());

                if (darkModeStatus) {
                    limitLine2.setTextColor(Color.WHITE);
                } else {
                    limitLine2.setTextColor(Color.BLACK);
                }
                leftAxis.addLimitLine(limitLine2);

                // This takes the smaller of yMin and the threshold, minus 10. With k = 5 and yMin
                // = 12 it uses -5.
                if (yMin < k) {
                    leftAxis.setAxisMinimum(yMin - 10);
                } else {
                    leftAxis.setAxisMinimum(k - 10);
                }
            } else {
                leftAxis.setAxisMinimum(yMin - 10);
            }
        }

    }


    /**
     * X轴
     *
     * @param start 开始
     * @param end   结束
     */
    public void setXAxis(float start, float end, int ctNum) {
        // The label count is forced, so labels are spread evenly from start to end.
        xAxis.setAxisMaximum(end);
        xAxis.setAxisMinimum(start);
        xAxis.setLabelCount(ctNum, true);
        lineChart.invalidate();
    }

    /**
     * Y轴
     *
     * @param start 开始
     * @param end   结束
     */
    public void setYAxis(float start, float end, int ctNum) {

        // Here start is the maximum and end the minimum. The call changes nothing when start is
        // less than end. For example, setYAxis(100, 0, 6) gives a range of 0 to 100 with up to 6
        // labels that are not forced.
        if (start < end) {
            return;
        }

        leftAxis.setAxisMaximum(start);
        leftAxis.setAxisMinimum(end);
        leftAxis.setLabelCount(ctNum, false);

        // The hidden right axis gets the same range, keeping both y axes scaled alike.
        rightAxis.setAxisMaximum(start);
        rightAxis.setAxisMinimum(end);
        rightAxis.setLabelCount(ctNum, false);

        lineChart.invalidate();
    }

    /**
     * 展示复数条折线图
     *
     * @param dataList   Y轴 每条折线的数据合集
     * @param nameList   每条折线的名字（显示在图例中）
     * @param colourList 每条折线的颜色
     */
    public void showLineChartNew(List<List<Float>> dataList, List<String> nameList, List<Integer> colourList) {
        // Every call restyles the chart before replacing its data.
        initLineChartNew2();


        List<ILineDataSet> lineDataSetList = new ArrayList<>();
        //创建多条折线的数据
        for (int i = 0; i < dataList.size(); i++) {
            List<Entry> entryList = new ArrayList<>();
            for (int j = 0; j < dataList.get(i).size(); j++) {
                entryList.add(new Entry(j, dataList.get(i).get(j)));
            }
            LineDataSet dataSet = new LineDataSet(entryList, nameList.get(i));
            initLineDataSet(dataSet, colourList.get(i), false);

            lineDataSetList.add(dataSet);
        }
        LineData lineData = new LineData(lineDataSetList);
        lineChart.setData(lineData);
        // Zooming in can never show fewer than four x units.
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();

    }

    /**
     * 显示一条折线图
     *
     * @param dataList 只传入一条折线的数据合集
     * @param name     这条折线的探头，其名字显示在图例中
     * @param colour   这条折线的颜色
     */
    public void showLineChartNew2(List<Float> dataList, DeviceDataChartResponse.DataBean name, int colour) {
        // The single series is labelled with the probe's name and plotted at x = 0, 1, 2 and so
        // on, like the multi-series method.
        initLineChartNew2();
        List<Entry> entryList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            entryList.add(new Entry(i, dataList.get(i)));
        }
        LineDataSet dataSet = new LineDataSet(entryList, name.getProbeName());

        initLineDataSet(dataSet, colour, false);
        List<ILineDataSet> lineDataSetList = new ArrayList<>();
        lineDataSetList.add(dataSet);
        LineData lineData = new LineData(lineDataSetList);
        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();
    }

}
