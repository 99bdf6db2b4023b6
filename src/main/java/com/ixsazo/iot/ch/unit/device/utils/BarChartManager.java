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

import unnamed.AxisBase;
import unnamed.AxisValueFormatter;
import unnamed.BarData;
import unnamed.BarDataSet;
import unnamed.Description;
import unnamed.Easing.EasingOption;
import unnamed.LimitLine;
import unnamed.LineData;
import unnamed.XAxis;
import unnamed.YAxis;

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
     * barChart must not be null: its three axes are read and kept here. The lists are stored as
     * given, not copied, so later changes to them show up in labels and markers.
     */
    public BarChartManager(Context context, BarChart barChart, List<String> dataList, List<String> timeList,
                           String unit) {
        this.context = context;
        this.barChart = barChart;
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        xAxis = barChart.getXAxis();
        this.dataList = dataList;
        this.timeList = timeList;
        this.unit = unit;
    }

    /**
     * Use this form when the marker must read descList; the other constructor leaves descList
     * null.
     */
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
        if (barChart == null) {
            return;
        }
        // The marker gets the same lists, so item i of dataList, timeList and descList must
        // describe the bar at x = i.
        BarChartMarkerView mv = new BarChartMarkerView(context, barChart, R.layout.layout_custom_marker_view, dataList, timeList, descList, label, decimalFormat, unit);
        barChart.setMarker(mv);
        barChart.setDrawBorders(false); ///是否在折线图上添加边框

        barChart.animateY(1000, EasingOption.Linear);
        barChart.animateX(1000, EasingOption.Linear);
        barChart.setContentDescription("Chart Data Content");
        barChart.setNoDataText(context.getString(R.string.tv_no_data));
        barChart.invalidate();
        // enable touch gestures 交互使能
        barChart.setTouchEnabled(true);
        // enable scaling and dragging 拖拽、缩放使能
        barChart.setDragEnabled(true);

        barChart.setScaleXEnabled(true);
        //Y轴不允许进行缩放
        barChart.setScaleYEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setEnabled(false);
        //高亮显示
        barChart.setHighlightPerDragEnabled(true);

        barChart.setHighlightPerTapEnabled(true);
        // 图例设置
        barChart.getLegend().g(false);
        barChart.getLegend().J(false);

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
                // Bars sit at x = 0, 1, 2 and so on, so the axis value is cast to a list index.
                // The cast truncates toward zero, so -0.5 maps to index 0. An index at or past the
                // end of timeList gets an empty label.
                int index = (int) value;

                String time = "";
                if (index >= 0 && index < timeList.size()) {
                    time = timeList.get(index);
                    // Everything from the first "(" on is dropped, e.g. "10:00(Mon)" is shown as
                    // "10:00".
                    if (time.contains("(")) {
                        time = time.split("\\(")[0];
                    }
                }

                return time;
            }
        });

        //与Y轴的左侧面和右侧面设置相反

        rightAxis.g(true);
        rightAxis.O(false);
        rightAxis.P(false);
        rightAxis.h(0);
        rightAxis.o0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.k(10f);


        // Dash pattern in pixels: 15 drawn, 15 skipped, used by the DashPathEffect below.
        float dashes[] = {15 ,15};
        //Y轴左侧面  注：y轴的网格线与x轴的网格线是垂直的
        leftAxis.j(tfRegular);
        leftAxis.P(true);
        leftAxis.O(false);
        leftAxis.T(new DashPathEffect(dashes, 0));
        leftAxis.N(0f);
        leftAxis.Y(new AxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // A new DecimalFormat is built for every label from the pattern given to
                // showBarChart. The unit is appended with no space, e.g. "0.00" and "kg" turn 3.5
                // into "3.50kg". A null unit appends the text "null".
                DecimalFormat decimalFormatParams = new DecimalFormat(decimalFormat);
                return decimalFormatParams.format(value) + unit;
            }
        });
        // Colours follow the dark-mode state at the moment of this call. A theme change only shows
        // after showBarChart runs again.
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

    public void setDescription(String des) {
        Description description = new Description();
        description.p(des);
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
        // Works on the left axis of the lineChart passed in, not on barChart. lineData supplies
        // the data max and min used for the bounds.
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.J();

        float maxValue = lineData.p();
        float minValue = lineData.r();

        // A null or empty limit skips this block. Text that is not a number throws
        // NumberFormatException from Float.valueOf.
        if (!TextUtils.isEmpty(cpvUpperLimit)) {
            float upperLimitValue = Float.valueOf(cpvUpperLimit);
            int oThreshold = 999999;

            // A limit of 999999 or more counts as "no upper limit": no line is added and the top
            // is set to the data max plus 10.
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

                // The top sits 10 above the higher of the data max and the limit, so both stay in
                // view, e.g. max 42 and limit 50 give 60.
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

            // A limit of -999999 or less counts as "no lower limit": no line is added and the
            // bottom is set to the data min minus 10.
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

                // The bottom sits 10 below the lower of the data min and the limit, e.g. min 5 and
                // limit 0 give -10.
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
        // Unlike setYAxis, this passes true and does not check that maxValue is at least minValue.
        xAxis.V(labelCount, true);
        barChart.invalidate();
    }

    public void setYAxis(float maxValue, float minValue, int labelCount) {
        // An inverted range is ignored and leaves both axes as they were. Equal values are let
        // through. Both sides get the same range so their labels line up.
        if (maxValue < minValue) {
            return;
        }
        leftAxis.M(maxValue);
        leftAxis.N(minValue);
        leftAxis.V(labelCount, false);

        rightAxis.M(maxValue);
        rightAxis.N(minValue);
        rightAxis.V(labelCount, false);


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
        // The init runs on every call, so the marker and formatters are rebuilt with this call's
        // name and decimalFormat. decimalFormat must not be null, because it is compared with
        // equals below.
        initBarChart(name, decimalFormat);
        /***柱状图数据 start***/
        List<BarEntry> barEntries = new ArrayList<>();
        // The x value is the list position, the same index the axis formatter and the marker use,
        // so barDataList must line up with timeList and dataList.
        for (int i = 0; i < barDataList.size(); i++) {
            BarEntry barEntry = new BarEntry(i, barDataList.get(i));
            barEntries.add(barEntry);
        }

        // 每一个BarDataSet代表一类柱状图
        BarDataSet barDataSet = new BarDataSet(barEntries, name);
        barDataSet.V0(barColor);
        barDataSet.G0(false);
        barDataSet.l0(9f);
        barDataSet.U0(YAxis.AxisDependency.LEFT);

        BarData barData = new BarData(barDataSet);

        // Headroom above the tallest bar depends on the format. For "0.00" it adds 0.6 when the
        // max is below 1 (0.4 gives 1.0) and 1 otherwise. Any other format adds 5. The bottom is
        // fixed at 0.
        String str = "0.00";
        if (decimalFormat.equals(str)) {
            if (barData.p() < 1.0f) {
                leftAxis.M(barData.p() + 0.6f);
            } else {
                leftAxis.M(barData.p() + 1f);
            }

        } else {
            leftAxis.M(barData.p() + 5f);
        }

        leftAxis.N(0f);
        barChart.setData(barData);
        //柱状图处理
        xAxis.M(barData.n() + 0.5f);
        // Zooming in can never show fewer than posotion x units at once.
        barChart.setVisibleXRangeMinimum(posotion);

        /***柱状图 end***/
        barChart.invalidate();

    }

}
