/*
 * Styles an MPAndroidChart combined chart that draws bars from data1 and a line from data2 over
 * the same x positions, labelled from timeList. showCombinedChart is the entry point. It restyles
 * the chart through initCombinedChart, builds a bar set on the left axis and a line set on the
 * disabled right axis, merges both into one CombinedData and pads the x range by half a unit each
 * side. setYAxis copies one range onto both y axes, which is what puts bars and line on a common
 * scale. setHightLimitLine and setLowLimitLine add lines to the left axis. setUpLimits instead
 * edits a separate LineChart that the caller passes in.
 */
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

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.animation.Easing.EasingOption;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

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
     * The axes are taken from the chart once, so later settings on these fields change what the
     * chart draws.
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
        // When there is no chart, nothing is styled.
        if (combinedChart == null) {
            return;
        }
        // The marker receives both value lists and the times, so it can show the bar and line
        // values for one index.
        CombinedChartMarkerView mv = new CombinedChartMarkerView(context, combinedChart, R.layout.layout_custom_marker_view, data1List, data2List, timeList);
        combinedChart.setMarker(mv);
        combinedChart.setDrawBorders(false); ///是否在折线图上添加边框

        combinedChart.animateY(1000, EasingOption.Linear);
        combinedChart.animateX(1000, EasingOption.Linear);
        combinedChart.setContentDescription("Chart Data Content");
        combinedChart.setNoDataText(context.getString(R.string.tv_no_data));
        // The first redraw shows the no-data text until showCombinedChart supplies data.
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
        combinedChart.getLegend().setEnabled(false);
        combinedChart.getLegend().setDrawInside(false);
        // 先绘制柱状图, 再绘制折线图
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        /***XY轴的设置***/
        //X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTypeface(tfRegular);

        // 设置X轴上x-axis：拖拽缩放  通常会跟  -0.5f一起使用, 否则会显示不全
        xAxis.setDrawGridLines(true);
        //设置X轴是否绘制网格线
        xAxis.setDrawAxisLine(true);
        // Vertical grid lines are enabled but coloured transparent, so they do not show.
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
                // The float position is truncated to an index. Positions outside timeList get an
                // empty label, and text from the first "(" onwards is dropped.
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

        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setGridColor(Color.TRANSPARENT);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // The dash pattern is 15 drawn, 15 blank, for the horizontal grid lines of the left axis.
        float dashes[] = {15 ,15};
        //Y轴左侧面  注：y轴的网格线与x轴的网格线是垂直的
        leftAxis.setTypeface(tfRegular);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridDashedLine(new DashPathEffect(dashes, 0));
        // Bars start from zero. No maximum is set here or in showCombinedChart, so the top follows
        // the data unless setYAxis is called.
        leftAxis.setAxisMinimum(0f);
        // Axis text and grid colours follow the app's dark-mode state at the time the chart is
        // initialised.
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
     * 折线图数据集的样式设置
     *
     * @param lineDataSet 折线图数据集
     * @param color       折线颜色
     * @param isFill      是否填充
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean isFill) {

        // With a zero gap, the dashed line and the dashed highlight line are drawn as continuous
        // strokes.
        lineDataSet.enableDashedLine(10f, 0f, 0f);
        lineDataSet.enableDashedHighlightLine(10f, 0f, 0f);

        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        //线宽度
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setCubicIntensity(0.2f);//折点圆大小
        //折线图 禁用绘制值
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawCircles(false);
        // isFill controls whether the area under the line is shaded; showCombinedChart passes
        // false.
        lineDataSet.setDrawFilled(isFill);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15f);
        lineDataSet.setMode(Mode.LINEAR);

    }

    /**
     * Replaces the chart description with the given text and redraws.
     */
    public void setDescription(String des) {
        Description description = new Description();
        description.setText(des);
        combinedChart.setDescription(description);
        combinedChart.invalidate();
    }


    /**
     * 高限制线设置
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to a default label. Each call adds another line without removing
        // earlier ones. For example, setHightLimitLine(80f, null, red) adds a red line at 80
        // labelled 高限制线.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        combinedChart.invalidate();
    }

    /**
     * The integer level is widened to float. No colour is set, so the line and label keep
     * LimitLine's own defaults, with a thicker width of 4.
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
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
        // Works on the given line chart's left axis and clears its limit lines first, so repeated
        // calls do not stack.
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.removeAllLimitLines();

        float maxValue = lineData.getYMax();
        float minValue = lineData.getYMin();

        if (!TextUtils.isEmpty(cpvUpperLimit)) {
            // Float.valueOf throws NumberFormatException if the text is not a number.
            float upperLimitValue = Float.valueOf(cpvUpperLimit);
            int oThreshold = 999999;

            // At 999999 or above, no line is drawn and the top is the data max + 10. Otherwise the
            // top is the higher of data and limit, plus 10. A limit of "50" with a data max of 42
            // gives 60.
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

        if (!TextUtils.isEmpty(cpvLowerLimit)) {
            float lowerLimitValue = Float.valueOf(cpvLowerLimit);
            int oThreshold = -999999;

            // At -999999 or below, no line is drawn and the bottom is the data min - 10. Otherwise
            // the bottom is the lower of data and limit, minus 10. A limit of "5" with a data min
            // of 2 gives -8.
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
     * A forced label count spreads exactly labelCount labels evenly between the bounds.
     */
    public void setXAxis(float maxValue, float minValue, int labelCount) {
        xAxis.setAxisMaximum(maxValue);
        xAxis.setAxisMinimum(minValue);
        xAxis.setLabelCount(labelCount, true);
        combinedChart.invalidate();
    }

    public void setYAxis(float maxValue, float minValue, int labelCount) {
        // An inverted range is ignored. Equal bounds pass.
        if (maxValue < minValue) {
            return;
        }
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(minValue);
        leftAxis.setLabelCount(labelCount, false);

        // Copying the range to the right axis puts the line, which depends on that axis, on the
        // same scale as the bars. Without this call, the two axes scale to their own data.
        rightAxis.setAxisMaximum(maxValue);
        rightAxis.setAxisMinimum(minValue);
        rightAxis.setLabelCount(labelCount, false);


        combinedChart.invalidate();
    }

    /**
     * 展示组合图
     *
     * @param barDataList  柱状图数据
     * @param lineDataList 折线图数据
     */
    public void showCombinedChart( List<Float> barDataList, List<Float> lineDataList) {
        // Every call rebuilds the styling and the marker before any data is built.
        initCombinedChart();
        CombinedData combinedData = new CombinedData();
        /***柱状图数据 start***/
        List<BarEntry> barEntries = new ArrayList<>();
        // Bar i and line point i share x = i. Both lists should match timeList index for index.
        for (int i = 0; i < barDataList.size(); i++) {
            BarEntry barEntry = new BarEntry(i, barDataList.get(i));
            barEntries.add(barEntry);
        }

        // 每一个BarDataSet代表一类柱状图
        BarDataSet barDataSet = new BarDataSet(barEntries, null);
        barDataSet.setColor(context.getResources().getColor(R.color.linechart_legend5));
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextSize(9f);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarData barData = new BarData(barDataSet);
        // Bars and line are held in one CombinedData, so a single setData call draws both with the
        // order set in initCombinedChart.
        combinedData.setData(barData);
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
        // The line is bound to the hidden right axis; see setYAxis for how it is kept on the bars'
        // scale.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        LineData lineData = new LineData(lineDataSet);

        combinedData.setData(lineData);
        /***折线图 end***/
        combinedChart.setData(combinedData);

        //折线图与柱状图居中显示
        xAxis.setAxisMaximum(combinedData.getXMax() + 0.5f);
        // The user cannot zoom in past 12 x units. This is applied after the data and x range are
        // set.
        combinedChart.setVisibleXRangeMinimum(12f);

        combinedChart.invalidate();
    }

}
