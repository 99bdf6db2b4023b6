package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AxisBase;
import unnamed.AxisValueFormatter;
import unnamed.BarData;
import unnamed.BarDataSet;
import unnamed.CombinedData;
import unnamed.Description;
import unnamed.Easing.EasingOption;
import unnamed.LimitLine;
import unnamed.LineData;
import unnamed.LineDataSet;
import unnamed.LineDataSet.LineDataSetMode;
import unnamed.XAxis;
import unnamed.YAxis;

/**
 * @Description 描述: 折线图与柱状图组合图表
 */
public class CombinedChartManager {

    private static final String TAG = "CombinedChartManager";
    private Context context;
    private CombinedChart combinedChart;
    //Y轴
    private YAxis leftAxis;
    private YAxis rightAxis;
    //X轴
    private XAxis xAxis;

    //Y轴的数据集合
    private List<String> data1List;     //柱状数据集合
    private List<String> data2List;     //折线数据集合
    //轴的时间集合
    private List<String> timeList;

    /**
     * combinedChart must not be null: its axes are read here. data1List feeds the bars, data2List
     * feeds the line and timeList feeds the x labels. All three are indexed by x and stored
     * without copying.
     */
    public CombinedChartManager(Context context, CombinedChart combinedChart, List<String> data1List, List<String> data2List, List<String> timeList) {
        this.context = context;
        this.combinedChart = combinedChart;
        leftAxis = combinedChart.getAxisLeft();
        rightAxis = combinedChart.getAxisRight();
        xAxis = combinedChart.getXAxis();
        this.data1List = data1List;
        this.data2List = data2List;
        this.timeList = timeList;
    }

    /**
     * 初始化组合图
     */
    private void initCombinedChart() {

        /***图表设置***/
        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        if (combinedChart == null) {
            return;
        }
        // The marker gets both value lists and the time list, so item i of each must belong to x =
        // i.
        CombinedChartMarkerView mv = new CombinedChartMarkerView(context, combinedChart, R.layout.layout_custom_marker_view, data1List, data2List, timeList);
        combinedChart.setMarker(mv);
        combinedChart.setDrawBorders(false); ///是否在折线图上添加边框

        combinedChart.animateY(1000, EasingOption.Linear);
        combinedChart.animateX(1000, EasingOption.Linear);
        combinedChart.setContentDescription("Chart Data Content");
        combinedChart.setNoDataText(context.getString(R.string.tv_no_data));
        combinedChart.invalidate();
        // enable touch gestures 交互使能
        combinedChart.setTouchEnabled(true);
        // enable scaling and dragging 拖拽、缩放使能
        combinedChart.setDragEnabled(true);

        combinedChart.setScaleXEnabled(true);
        //Y轴允许进行缩放
        combinedChart.setScaleYEnabled(true);
        combinedChart.setPinchZoom(false);
        combinedChart.setEnabled(false);
        //高亮显示
        combinedChart.setHighlightPerDragEnabled(true);

        combinedChart.setHighlightPerTapEnabled(true);
        // 图例设置
        combinedChart.getLegend().g(false);
        combinedChart.getLegend().J(false);
        // 先绘制柱状图, 再绘制折线图
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        /***XY轴的设置***/
        //X轴设置显示位置在底部
        xAxis.c0(XAxis.XAxisPosition.BOTTOM);

        xAxis.j(tfRegular);

        // 设置X轴上x-axis：拖拽缩放  通常会跟  -0.5f一起使用, 否则会显示不全
        xAxis.P(true);
        //设置X轴是否绘制网格线
        xAxis.O(true);
        xAxis.S(0);
        //设置当前的分割数

        xAxis.V(12, false);
        // 3. 设置是否让增强线均匀化.
        xAxis.R(true);

        // 4. 设置增强线之间的间距.
        xAxis.Q(1f);
        // 5. 设置增强线间距之间的偏移距离
        // DESC: 因为增强线并不是真正意义上的线, 而是柱子....
        xAxis.N(-0.5f);
        // 6. 设置Chart 的数据格式显示.
        xAxis.Y(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same rule as the bar chart: the value is truncated toward zero to an index, so
                // -0.5 shows timeList item 0. Past the end, the label is empty. Text from the
                // first "(" on is cut.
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

        rightAxis.g(false);
        rightAxis.O(true);
        rightAxis.P(false);
        rightAxis.h(0);
        rightAxis.S(0);
        rightAxis.o0(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // Dash pattern in pixels, 15 drawn and 15 skipped, for the DashPathEffect below.
        float dashes[] = {15 ,15};
        //Y轴左侧面  注：y轴的网格线与x轴的网格线是垂直的
        leftAxis.j(tfRegular);
        leftAxis.P(true);
        leftAxis.O(false);
        leftAxis.T(new DashPathEffect(dashes, 0));
        leftAxis.N(0f);
        // Colours are picked from dark mode at init time. They change only when showCombinedChart
        // runs again.
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            xAxis.h(Color.WHITE);
            leftAxis.h(Color.WHITE);
            leftAxis.S(Color.WHITE);
        } else {
            xAxis.h(Color.BLACK);
            leftAxis.h(Color.BLACK);
            leftAxis.S(Color.BLACK);
        }
    }
    /**
     * 折线图数据集的样式设置
     *
     * @param lineDataSet 折线图数据集
     * @param color       折线颜色
     * @param isFill      是否填充
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean isFill) {

        lineDataSet.j1(10f, 0f, 0f);
        lineDataSet.f1(10f, 0f, 0f);

        lineDataSet.V0(color);
        lineDataSet.l1(color);
        //线宽度
        lineDataSet.i1(2f);
        lineDataSet.n1(3f);
        lineDataSet.o1(0.2f);//折点圆大小
        //折线图 禁用绘制值
        lineDataSet.G0(false);
        lineDataSet.p1(false);
        lineDataSet.l0(9f);
        lineDataSet.q1(false);
        lineDataSet.g1(isFill);
        lineDataSet.X0(1f);
        lineDataSet.Y0(15f);
        lineDataSet.r1(LineDataSetMode.LINEAR);

    }

    public void setDescription(String des) {
        Description description = new Description();
        description.p(des);
        combinedChart.setDescription(description);
        combinedChart.invalidate();
    }


    /**
     * 高限制线设置
     */
    public void setHightLimitLine(float high, String name, int color) {
        // Only null gets the default name. An empty string is kept as is.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.w(2f);
        hightLimit.i(10f);
        hightLimit.v(color);
        hightLimit.h(color);
        leftAxis.m(hightLimit);
        combinedChart.invalidate();
    }

    /**
     * low is an int, so a fractional limit has to be rounded before it is passed in.
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.w(4f);
        hightLimit.i(10f);
        leftAxis.m(hightLimit);
        combinedChart.invalidate();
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
        // Acts on the passed lineChart's left axis, not on combinedChart. Bounds come from
        // lineData.
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.J();

        float maxValue = lineData.p();
        float minValue = lineData.r();

        // A null or empty limit skips this block. A non-numeric string throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(cpvUpperLimit)) {
            float upperLimitValue = Float.valueOf(cpvUpperLimit);
            int oThreshold = 999999;

            // A value of 999999 or more means no upper line, and the top becomes the data max plus
            // 10.
            if (upperLimitValue < oThreshold) {
                LimitLine upperLimitLine = new LimitLine(upperLimitValue, cpvUpperDesc);
                upperLimitLine.w(2f);
                upperLimitLine.m(20f, 15f, 0f);
                upperLimitLine.u(LimitLine.LimitLabelPosition.RIGHT_TOP);
                upperLimitLine.v(context.getResources().getColor(R.color.red));
                upperLimitLine.i(6f);

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    upperLimitLine.h(Color.WHITE);
                } else {
                    upperLimitLine.h(Color.BLACK);
                }

                yAxis.m(upperLimitLine);

                // Keeps both the data and the limit visible with 10 to spare, e.g. max 42 and
                // limit 50 give a top of 60.
                if (maxValue > upperLimitValue) {
                    yAxis.M(maxValue + 10f);
                } else {
                    yAxis.M(upperLimitValue + 10f);
                }
            } else {
                yAxis.M(maxValue + 10f);
            }

        }

        if (!TextUtils.isEmpty(cpvLowerLimit)) {
            float lowerLimitValue = Float.valueOf(cpvLowerLimit);
            int oThreshold = -999999;

            // A value of -999999 or less means no lower line, and the bottom becomes the data min
            // minus 10.
            if (lowerLimitValue > oThreshold) {
                LimitLine lowerLimitLine = new LimitLine(lowerLimitValue, cpvLowerDesc);
                lowerLimitLine.w(2f);
                lowerLimitLine.m(20f, 15f, 0f);
                lowerLimitLine.u(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                lowerLimitLine.v(context.getResources().getColor(R.color.mediumblue));
                lowerLimitLine.i(6f);

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    lowerLimitLine.h(Color.WHITE);
                } else {
                    lowerLimitLine.h(Color.BLACK);
                }

                yAxis.m(lowerLimitLine);

                // 10 below whichever is lower, e.g. min 5 and limit 0 give a bottom of -10.
                if (minValue < lowerLimitValue) {
                    yAxis.N(minValue - 10f);
                } else {
                    yAxis.N(lowerLimitValue - 10f);
                }
            } else {
                yAxis.N(minValue - 10f);
            }

        }
    }

    public void setXAxis(float maxValue, float minValue, int labelCount) {
        xAxis.M(maxValue);
        xAxis.N(minValue);
        xAxis.V(labelCount, true);
        combinedChart.invalidate();
    }

    public void setYAxis(float maxValue, float minValue, int labelCount) {
        // An inverted range is rejected without changes. Both axes get the same range, so bars and
        // line share one scale only after this call.
        if (maxValue < minValue) {
            return;
        }
        leftAxis.M(maxValue);
        leftAxis.N(minValue);
        leftAxis.V(labelCount, false);

        rightAxis.M(maxValue);
        rightAxis.N(minValue);
        rightAxis.V(labelCount, false);


        combinedChart.invalidate();
    }

    /**
     * 展示组合图
     *
     * @param barDataList  柱状图数据
     * @param lineDataList 折线图数据
     */
    public void showCombinedChart( List<Float> barDataList, List<Float> lineDataList) {
        // The chart is set up again on every call, which replaces the marker and the axis
        // formatter.
        initCombinedChart();
        CombinedData combinedData = new CombinedData();
        /***柱状图数据 start***/
        List<BarEntry> barEntries = new ArrayList<>();
        // x is the list index, matching the formatter and marker lookups. barDataList and
        // lineDataList should have as many items as timeList.
        for (int i = 0; i < barDataList.size(); i++) {
            BarEntry barEntry = new BarEntry(i, barDataList.get(i));
            barEntries.add(barEntry);
        }

        // 每一个BarDataSet代表一类柱状图
        BarDataSet barDataSet = new BarDataSet(barEntries, null);
        barDataSet.V0(context.getResources().getColor(R.color.linechart_legend5));
        barDataSet.G0(false);
        barDataSet.l0(9f);
        barDataSet.U0(YAxis.AxisDependency.LEFT);

        BarData barData = new BarData(barDataSet);
        combinedData.H(barData);
        /***柱状图 end***/

        /***折线图 start***/
        ArrayList<Entry> lineValues = new ArrayList<Entry>();
        for (int i = 0; i < lineDataList.size(); i++) {
            Entry entry = new Entry(i, lineDataList.get(i));
            lineValues.add(entry);
        }
        //初始化折线图
        LineDataSet lineDataSet = new LineDataSet(lineValues, null);
        initLineDataSet(lineDataSet, context.getResources().getColor(R.color.line), false);
        // The line uses the right axis while the bars use the left one, so the two scale on their
        // own unless setYAxis gives both the same range.
        lineDataSet.U0(YAxis.AxisDependency.RIGHT);
        LineData lineData = new LineData(lineDataSet);

        combinedData.I(lineData);
        /***折线图 end***/
        combinedChart.setData(combinedData);

        //折线图与柱状图居中显示
        xAxis.M(combinedData.n() + 0.5f);
        // Zoom-in stops at 12 x units, the same count passed in initCombinedChart.
        combinedChart.setVisibleXRangeMinimum(12f);

        combinedChart.invalidate();
    }

}
