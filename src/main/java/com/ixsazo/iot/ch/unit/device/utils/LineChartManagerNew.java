/*
 * Plots probe readings over time on an MPAndroidChart LineChart, using each reading's list index
 * as its x value and mapping that index back to a timestamp string for the axis labels. Two styles
 * are offered: initLineChart draws a bordered chart with a legend and a label-less right axis, and
 * initLineChartNew hides the legend, draws dashed horizontal grid lines and puts unit-suffixed
 * labels inside the chart. Each show method first calls one of these, then builds entries, styles
 * them through initLineDataSet, sets the data and redraws. The single-probe show methods also call
 * setUpLimits, which adds the probe's upper and lower limit lines and pads the left axis around
 * them. The chart, its cached axes and the probe, value and time lists passed to the constructor
 * are shared by the styling code, the axis formatters and the marker view.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.ProbeBean;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.CustomDrawable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;

public class LineChartManagerNew {
    private static final String TAG = "LineChartManager";
    private LineChart lineChart;
    private Context context;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    /**
     * probes, dataList and timeList are passed to the marker view; timeList also drives the x
     * labels, and the new style reads probes.get(0) for the y-axis unit, so probes must not be
     * empty when that style is used.
     */
    private List<ProbeBean> probes;
    private List<List<String>> dataList;
    private List<String> timeList;

    /**
     * lineChart must be non-null here, because its three axes are read and cached once; the
     * setters below change those cached axis objects directly.
     */
    public LineChartManagerNew(Context context, LineChart lineChart, List<ProbeBean> probes, List<List<String>> dataList, List<String> timeList) {
        this.context = context;
        this.lineChart = lineChart;
        this.leftAxis = lineChart.getAxisLeft();
        this.rightAxis = lineChart.getAxisRight();
        this.xAxis = lineChart.getXAxis();
        this.probes = probes;
        this.dataList = dataList;
        this.timeList = timeList;
    }

    /**
     * 初始化LineChart
     */
    private void initLineChart() {
        // The font must exist in the app's assets folder, because createFromAsset throws when it
        // cannot be found.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        if (null == lineChart) return;
        // The marker gets the same lists as this manager so a tapped point can be matched to its
        // probe values and time.
        LineChartMarkerViewNew mv = new LineChartMarkerViewNew(context, lineChart, R.layout.layout_custom_marker_view, dataList, probes, timeList);
        lineChart.setMarker(mv);
        lineChart.setDrawBorders(true);
        lineChart.setBorderColor(Color.LTGRAY);

        // Both directions animate over 1000 ms with linear easing.
        lineChart.animateY(1000, Easing.EasingOption.Linear);
        lineChart.animateX(1000, Easing.EasingOption.Linear);

        lineChart.setContentDescription("Chart Data Content");
        lineChart.setNoDataText(context.getString(R.string.tv_no_data));
        lineChart.invalidate();

        //可触摸
        lineChart.setTouchEnabled(true);
        //可拖拽
        lineChart.setDragEnabled(true);
        //x轴可缩放
        lineChart.setScaleXEnabled(true);
        //y轴不可缩放
        lineChart.setScaleYEnabled(false);
        //避免x轴y轴放大缩小
        lineChart.setPinchZoom(false);
        lineChart.setEnabled(false);
        //高亮可拖动
        lineChart.setHighlightPerDragEnabled(true);
        //高亮可点击
        lineChart.setHighlightPerTapEnabled(true);

        //线的说明
        Legend l = lineChart.getLegend();
        // The legend sits at the top right, outside the plot area, and wraps onto more lines when
        // the entries do not fit.
        l.setTextSize(11f);
        l.setForm(Legend.LegendForm.DEFAULT);
        l.setFormSize(5f);
        l.setWordWrapEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setDrawInside(false);

        // Granularity 1 keeps labels on whole x values, which the formatter below relies on
        // because it casts each value to an int index.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        //设置x轴字体大小
        xAxis.setXOffset(5f);
        //设置x轴显示个数（多了显示不下会改变）
        xAxis.setLabelCount(4, false);
        //x轴平分显示
        xAxis.setGranularityEnabled(true);
        //设置最小间隔为1
        xAxis.setGranularity(1.0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is truncated to an index into timeList, and an out-of-range index
                // gives an empty label. substring drops the first 5 and last 3 characters, so a
                // 19-character time keeps characters 5 to 15. A time shorter than 8 characters
                // makes substring throw StringIndexOutOfBoundsException.
                int index = (int) value;
                String time = "";
                if (index >= 0 && index < timeList.size()) {
                    time = timeList.get(index);
                    time = time.substring(5, time.length() - 3);
                }
                return time;
            }
        });

        //设置两根轴
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(0x00000000);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setTypeface(tf);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        //设置Y轴字体颜色
        if (!BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            xAxis.setTextColor(Color.BLACK);
            xAxis.setGridColor(Color.BLACK);
            leftAxis.setTextColor(Color.BLACK);
            leftAxis.setGridColor(Color.BLACK);
            l.setTextColor(Color.BLACK);
        } else {
            xAxis.setTextColor(Color.WHITE);
            xAxis.setGridColor(Color.WHITE);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setGridColor(Color.WHITE);
            l.setTextColor(Color.WHITE);
        }
    }

    /**
     * 初始化LineChart
     */
    private void initLineChartNew() {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        if (null == lineChart) return;
        LineChartMarkerViewNew mv = new LineChartMarkerViewNew(context, lineChart, R.layout.layout_custom_marker_view, dataList, probes, timeList);
        lineChart.setMarker(mv);
        // No border in this style; the left axis line is also turned off below, which leaves
        // dashed grid lines as the main frame.
        lineChart.setDrawBorders(false);

        lineChart.animateY(1000, Easing.EasingOption.Linear);
        lineChart.animateX(1000, Easing.EasingOption.Linear);

        lineChart.setContentDescription("Chart Data Content");
        lineChart.setNoDataText(context.getString(R.string.tv_no_data));
        lineChart.invalidate();

        //可触摸
        lineChart.setTouchEnabled(true);
        //可拖拽
        lineChart.setDragEnabled(true);
        //x轴可缩放
        lineChart.setScaleXEnabled(true);
        //y轴不可缩放
        lineChart.setScaleYEnabled(false);
        //避免x轴y轴放大缩小
        lineChart.setPinchZoom(false);
        lineChart.setEnabled(false);
        //高亮可拖动
        lineChart.setHighlightPerDragEnabled(true);
        //高亮可点击
        lineChart.setHighlightPerTapEnabled(true);

        //线的说明
        lineChart.getLegend().setEnabled(false);
        lineChart.getLegend().setDrawInside(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        // Vertical grid lines are enabled but transparent, so only the x labels and axis line
        // show.
        xAxis.setGridColor(Color.TRANSPARENT);
        //设置x轴显示个数（多了显示不下会改变）
        xAxis.setLabelCount(4, false);
        //x轴平分显示
        xAxis.setGranularityEnabled(true);
        //设置最小间隔为1
        xAxis.setGranularity(1.0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                String time = "";
                if (index >= 0 && index < timeList.size()) {
                    time = timeList.get(index);
                    time = time.substring(5, time.length() - 3);
                }
                return time;
            }
        });

        //设置两根轴
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(0x00000000);
        rightAxis.setGridColor(Color.TRANSPARENT);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // Dash pattern of 15 px drawn and 15 px gap, starting at phase 0, used for the horizontal
        // grid lines.
        float[] floats = {15, 15};
        leftAxis.setTypeface(tf);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridDashedLine(new DashPathEffect(floats, 0));
        // Y labels are drawn inside the plot area rather than in a margin to its left.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Formats to one decimal place and appends the first probe's type, e.g. 23.456
                // becomes "23.5" followed by that type.
                DecimalFormat format = new DecimalFormat("0.0");
                return format.format(value) + probes.get(0).getType();
            }
        });

        //设置Y轴字体颜色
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
     * 初始化折线（具体的点）
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean isCubic) {
        // A 10 px dash with a 0 px gap, so the line and highlight line look solid.
        lineDataSet.enableDashedLine(10, 0, 0);
        lineDataSet.enableDashedHighlightLine(10, 0, 0);

        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        //线宽
        lineDataSet.setLineWidth(2);
        //拐点大小
        lineDataSet.setCircleRadius(3);
        lineDataSet.setCubicIntensity(0.2f);
        lineDataSet.setDrawValues(false);
        // A single entry has no segment to draw a line through, so it is shown as a hollow circle;
        // with more entries circles are hidden and only the line is drawn.
        if (lineDataSet.getEntryCount() > 1) {
            //设置拐点圆心是否为空心
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setDrawCircles(false);
        } else {
            //设置拐点圆心是否为空心
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setDrawCircles(true);
        }

        // 用y轴的集合来设置参考线
        lineDataSet.setDrawFilled(isCubic);
        lineDataSet.setFormLineWidth(1.0f);
        lineDataSet.setFormSize(15f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
    }

    /**
     * 设置描述信息
     */
    public void setDescription(String text) {
        // Replaces any earlier description and redraws at once.
        Description description = new Description();
        description.setText(text);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to a fixed default label. Each call adds one more line to the
        // left axis. setUpLimits removes every limit line on that axis, so a later single-probe
        // show call clears lines added here.
        if (name == null) name = "\u9ad8\u9650\u5236\u7ebf";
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
        // Like the high line but 4 px wide, in the library's default colours; the int low value
        // becomes the float position of the line.
        if (name == null) name = "\u4f4e\u9650\u5236\u7ebf";
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * A limit of 999999 or more (upper) or -999999 or less (lower) draws no line, and the axis
     * bound comes from the data alone. A null or empty limit lets the axis compute that bound
     * automatically. A non-numeric limit throws NumberFormatException.
     */
    public void setUpLimits(String upNum, String lowNum, String upLabel, String lowLabel, LineData lineData, LineChart lineChart) {

        // Acts on the left axis of the chart passed in. Removing the old limit lines first stops
        // lines from repeated calls piling up.
        AxisBase leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();

        // The extremes come from lineData itself, so this works before that data is set on the
        // chart.
        float dataMax = lineData.getYMax();
        float dataMin = lineData.getYMin();

        if (!TextUtils.isEmpty(upNum)) {
            float max = Float.valueOf(upNum);
            // The axis top is padded 10 above the larger of data max and limit. With limit "30":
            // data max 25 gives axis max 40, and data max 35 gives 45.
            if (max < 999999f) {

                LimitLine ll = new LimitLine(max, upLabel);

                //设置线宽
                ll.setLineWidth(2f);
                ll.enableDashedLine(20f, 15f, 0f);
                ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                // The upper line is red, dashed 20 px on and 15 px off, with its label at the top
                // right.
                ll.setLineColor(context.getResources().getColor(R.color.red));
                ll.setTextSize(6);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    ll.setTextColor(Color.WHITE);
                } else {
                    ll.setTextColor(Color.BLACK);
                }
                leftAxis.addLimitLine(ll);
                if (dataMax > max) {
                    leftAxis.setAxisMaximum(dataMax + 10);
                } else {
                    leftAxis.setAxisMaximum(max + 10);
                }
            } else {
                // At or above the 999999 sentinel, no line is drawn, but the top is still data max
                // plus 10.
                leftAxis.setAxisMaximum(dataMax + 10);
            }
        } else {
            // An empty upper limit hands the top of the axis back to the chart's automatic
            // scaling.
            leftAxis.resetAxisMaximum();
        }
        if (!TextUtils.isEmpty(lowNum)) {
            // Mirrors the upper case. With limit "0": data min 5 gives axis min -10, and data min
            // -3 gives -13.
            float min = Float.valueOf(lowNum);
            if (min > -999999f) {
                LimitLine ll1 = new LimitLine(min, lowLabel);
                //设置线宽
                ll1.setLineWidth(2f);
                ll1.enableDashedLine(20f, 15f, 0f);
                ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                // The lower line is blue, dashed like the upper one, with its label at the bottom
                // right.
                ll1.setLineColor(context.getResources().getColor(R.color.mediumblue));
                ll1.setTextSize(6);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    ll1.setTextColor(Color.WHITE);
                } else {
                    ll1.setTextColor(Color.BLACK);
                }
                leftAxis.addLimitLine(ll1);
                if (dataMin < min) {
                    leftAxis.setAxisMinimum(dataMin - 10);
                } else {
                    leftAxis.setAxisMinimum(min - 10);
                }
            } else {
                leftAxis.setAxisMinimum(dataMin - 10);
            }
        } else {
            leftAxis.resetAxisMinimum();
        }
    }


    /**
     * 设置坐标轴最大/最小数值、轴标签数
     */
    public void setXAxis(float max, float min, int labelCount) {
        // Forcing the label count spaces exactly labelCount labels evenly, so labels can fall on
        // fractional x values, which the formatter truncates to the lower index.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, true);
        lineChart.invalidate();
    }

    /**
     * 设置坐标轴最大/最小数值、轴标签数
     */
    public void setYAxis(float max, float min, int labelCount) {
        // A reversed range is ignored; equal max and min are still applied. Both y axes get the
        // same range so they stay aligned.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * 设置折线图,一条线及相关属性设置
     */
    public void showLineChart(List<Float> dataList, ProbeBean probe, int color) {
        // Styling is reapplied and a new marker created on every call, so this can be called again
        // to redraw with fresh data.
        initLineChart();

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // x is the list position, so it only lines up with timeList when both lists hold the
            // same times index for index.
            entries.add(new Entry(i, dataList.get(i)));
        }
        LineDataSet lineDataSet1 = new LineDataSet(entries, probe.getName());
        initLineDataSet(lineDataSet1, color, false);

        ArrayList<ILineDataSet> lineDataSets1 = new ArrayList<>();
        lineDataSets1.add(lineDataSet1);
        LineData lineData = new LineData(lineDataSets1);

        String max = probe.getUpperLimit();
        String min = probe.getLowerLimit();
        // The limit strings double as the line labels, so each limit line shows its own number.
        setUpLimits(max, min, max, min, lineData, lineChart);
        lineChart.setData(lineData);
        // Zooming in cannot show fewer than 4 x units at once.
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();
    }

    /**
     * Same flow as the single-probe showLineChart, but styled by initLineChartNew.
     */
    public void showLineChartNew(List<Float> dataList, ProbeBean probe, int color) {
        initLineChartNew();

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            entries.add(new Entry(i, dataList.get(i)));
        }
        LineDataSet lineDataSet1 = new LineDataSet(entries, probe.getName());
        initLineDataSet(lineDataSet1, color, false);

        ArrayList<ILineDataSet> lineDataSets1 = new ArrayList<>();
        lineDataSets1.add(lineDataSet1);
        LineData lineData = new LineData(lineDataSets1);

        String max = probe.getUpperLimit();
        String min = probe.getLowerLimit();
        setUpLimits(max, min, max, min, lineData, lineChart);
        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();
    }

    /**
     * 设置折线图，加载多条曲线
     */
    public void showLineChart(List<List<Float>> dataLists, List<String> names, List<Integer> colours) {

        // Unlike the single-probe versions, this sets no limit lines or axis bounds, so any left
        // on the left axis by an earlier call stay.
        initLineChart();

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < dataLists.size(); i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int j = 0; j < dataLists.get(i).size(); j++) {
                entries.add(new Entry(j, dataLists.get(i).get(j)));
            }
            // names and colours must have at least as many elements as dataLists, or get(i) throws
            // IndexOutOfBoundsException.
            LineDataSet lineDataSet = new LineDataSet(entries, names.get(i));
            initLineDataSet(lineDataSet, colours.get(i), false);
            dataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();
    }

    /**
     * 设置折线图,一条线及相关属性设置
     */
    public void showLineChartNew(Context context, List<Float> dataList, ProbeBean probe, int color) {
        // Styling is applied before the empty check, so even a cleared chart has the new style and
        // marker.
        initLineChartNew();

        // An empty dataList clears the chart so it shows its no-data text. A null element throws
        // NullPointerException.
        if (dataList.isEmpty()) {
            lineChart.clear();
            return;
        }
        // Extremes are found across the whole list so they can be tagged below; a null element
        // fails here on unboxing.
        float max = Collections.max(dataList);
        float min = Collections.min(dataList);

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            float value = dataList.get(i);
            // The max check runs first, so a value equal to both extremes, as in [5, 5, 5], gets
            // the red up marker. Every point equal to max or min is tagged, not only the first.
            if (value == max) {
                CustomDrawable customDrawable = new CustomDrawable(context);
                customDrawable.setmIsUp(true);
                customDrawable.setmBackGroundColor(ContextCompat.getColor(context, R.color.color_red));
                // The marker text is the value plus a space and the probe type, e.g. 25.5 becomes
                // "25.5 " followed by the type.
                customDrawable.setmText(max + " " + probe.getType());
                entries.add(new Entry(i, dataList.get(i), customDrawable));
            } else if (value == min) {
                CustomDrawable customDrawable = new CustomDrawable(context);
                customDrawable.setmIsUp(false);
                customDrawable.setmBackGroundColor(ContextCompat.getColor(context, R.color.blue));
                customDrawable.setmText(min + " " + probe.getType());
                entries.add(new Entry(i, dataList.get(i), customDrawable));
            } else {
                entries.add(new Entry(i, dataList.get(i)));
            }
        }
        LineDataSet lineDataSet1 = new LineDataSet(entries, probe.getName());
        initLineDataSet(lineDataSet1, color, false);

        ArrayList<ILineDataSet> lineDataSets1 = new ArrayList<>();
        lineDataSets1.add(lineDataSet1);
        // 设置绘制点上面的值的格式
        LineData lineData = new LineData(lineDataSets1);
        // Point values are not drawn as text; the colour and size set here take effect only if
        // drawing values is turned on later.
        lineData.setValueTextColor(Color.WHITE);
        lineData.setValueTextSize(9f);
        lineData.setDrawValues(false);

        String upperLimit = probe.getUpperLimit();
        String lowerLimit = probe.getLowerLimit();

        // Called before setData, which setUpLimits handles because it reads the extremes from
        // lineData directly.
        setUpLimits(upperLimit, lowerLimit, upperLimit, lowerLimit, lineData, lineChart);
        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();
    }

    /**
     * 设置折线图，加载多条曲线
     */
    public void showLineChartNew(List<List<Float>> dataLists, List<String> names, List<Integer> colours) {

        // Multi-series version in the new style. The y labels still take their unit from
        // probes.get(0), whatever the series are.
        initLineChartNew();

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < dataLists.size(); i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int j = 0; j < dataLists.get(i).size(); j++) {
                entries.add(new Entry(j, dataLists.get(i).get(j)));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, names.get(i));
            initLineDataSet(lineDataSet, colours.get(i), false);
            dataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();
    }
}
