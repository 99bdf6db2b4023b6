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

import unnamed.e40;
import unnamed.ed1;
import unnamed.go;
import unnamed.jd1;
import unnamed.qb0;
import unnamed.sb0;
import unnamed.tq;
import unnamed.u40;
import unnamed.ub0;
import unnamed.y5;

/**
 * 图表管理类
 */

public class LineChartManagerNew4 {
    private static final String TAG = "LineChartManager";

    private Context context;
    private LineChart lineChart;
    private ed1 xAxis;//x轴
    private jd1 leftAxis;//y轴
    private jd1 rightAxis;//右侧Y轴
    private List<DeviceDataChartResponse.DataBean.ProbeDataListBean> dataList;

    /**
     * dataList is kept by reference and read when labels and markers are drawn, so later changes
     * to the list show up there. It must not be null, since its size is read during setup.
     */
    public LineChartManagerNew4(Context context, LineChart lineChart, List<DeviceDataChartResponse.DataBean.ProbeDataListBean> dataList) {
        this.context = context;
        this.lineChart = lineChart;
        leftAxis = lineChart.getAxisLeft();//获取到Y轴
        rightAxis = this.lineChart.getAxisRight();//获取到右侧Y轴
        xAxis = this.lineChart.getXAxis();//获取到x轴
        this.dataList = dataList;
    }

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

        lineChart.animateY(200, tq.c.Linear);//Y轴的数据动画
        lineChart.animateX(200, tq.c.Linear);//X轴的数据动画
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
        lineChart.getLegend().g(false);
        lineChart.getLegend().J(false);

        // XY轴的设置
        xAxis.c0(ed1.a.BOTTOM);//x轴在图表的位置
        xAxis.j(typeface);
        xAxis.P(true);
        xAxis.O(true);
        xAxis.S(0);
        // Only runs with more than four points; with four or fewer this call is skipped.
        if (dataList.size() > 4) {
            xAxis.V(4, true);
        }
        xAxis.R(true);
        xAxis.Q(1f);

        xAxis.Y(new e40() {
            @Override
            public String getFormattedValue(float value, y5 axis) {
                int position = (int) value;
                String newXValue;
                // The axis value is truncated to an int index into dataList, so x positions must
                // match list indexes, as the entries built with x = j do. Out-of-range positions
                // get an empty label.
                if (position >= 0 && position < dataList.size()) {
                    String xiValue = dataList.get(position).getMonitorTime(); //"2018-09-20 17:39:58(12分钟)"
                    String standardValue;
                    // Drops a trailing "(...)" suffix, e.g. "2018-09-20 17:39:58(12分钟)" becomes
                    // "2018-09-20 17:39:58".
                    if (xiValue.contains("(")) {
                        standardValue = xiValue.split("\\(")[0];
                    } else {
                        standardValue = xiValue; // 2018-09-20 17:39:58
                    }
                    // Cuts the year and the seconds: "2018-09-20 17:39:58" becomes "09-20 17:39".
                    // Strings of 8 characters or fewer are kept whole, and any length above 8
                    // keeps the substring bounds valid.
                    if (standardValue.length() > 8) {
                        newXValue = standardValue.substring(5, standardValue.length() - 3);
                    } else {
                        newXValue = standardValue;
                    }
                } else {
                    newXValue = "";
                }
                return newXValue;
            }
        });


        //右边Y轴不显示
        rightAxis.g(true);
        //右侧Y轴不绘制文本
        rightAxis.O(false);
        //不绘制右侧Y轴label
        rightAxis.P(false);
        rightAxis.h(0);
        rightAxis.S(0);
        rightAxis.k(8);

        // Dash of 15 followed by a gap of 15.
        float dash[] = {15, 15};

        // Y轴的设置
        leftAxis.j(typeface);
        leftAxis.P(true);
        leftAxis.O(false);
        leftAxis.T(new DashPathEffect(dash, 0f));  // 设置虚线 DashPathEffect（float[] intervals,float phase） ； intervals:虚线的长度 phase:从哪个地方开始绘制，一般为0.f

        leftAxis.Y(new e40() {
            @Override
            public String getFormattedValue(float value, y5 axis) {
                // One decimal place always, e.g. 5 shows as "5.0" and 12.34 as "12.3".
                return new DecimalFormat("0.0").format(value);
            }
        });

        // The dark-mode check happens once per setup, so a theme change takes effect only after
        // the next show call.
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
     * 初始化LineDataSet
     */
    public static void initLineDataSet(ub0 lineDataSet, int color, boolean mode) {
        lineDataSet.j1(10, 0, 0);
        lineDataSet.f1(10, 0, 0);

        lineDataSet.V0(color);
        lineDataSet.l1(color);
        lineDataSet.i1(2f);
        lineDataSet.n1(3f);//小圆点大小
        lineDataSet.o1(0.2f);//原点中心空白
        lineDataSet.G0(false);//是否需要显示数据
        // 如果数据只有一个，显示圆点
        if (lineDataSet.I0() > 1) {
            lineDataSet.p1(false);
            lineDataSet.l0(9f);// 设置值得字体大小
            lineDataSet.q1(false);
        } else {
            lineDataSet.p1(true);
            lineDataSet.l0(9f);// 设置值得字体大小
            lineDataSet.q1(true);
        }

        lineDataSet.g1(mode);//拖拽的时候是否显示垂直线
        lineDataSet.X0(1f);
        lineDataSet.Y0(15f);
        lineDataSet.r1(ub0.a.LINEAR);//设置线的效果（直线，圆弧线）
    }

    /**
     * 设置描述
     *
     * @param str   描述内容
     */
    public void setDescription(String str) {
        go description = new go();
        description.p(str);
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
        // Only null is replaced by the default name; an empty string is kept.
        if (name == null) {
            name = "高限制线";
        }
        qb0 hightLimit = new qb0(high, name);
        hightLimit.w(2f);
        hightLimit.i(10f);
        hightLimit.v(color);
        hightLimit.h(color);
        leftAxis.m(hightLimit);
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
        // The int value is widened to float for the line position.
        qb0 hightLimit = new qb0(low, name);
        hightLimit.w(4f);
        hightLimit.i(10f);
        leftAxis.m(hightLimit);
        lineChart.invalidate();
    }

    public void setUpLimits(String highVal, String lowVal, String highName, String lowName, sb0 lineData, LineChart lineChart) {
        y5 leftAxis = lineChart.getAxisLeft();
        leftAxis.J();

        float chartLeftMaxVal = lineData.p();
        float chartLeftMinVal = lineData.r();

        {   // create a limitline
            if (!TextUtils.isEmpty(highVal)) {
                // A non-numeric string throws NumberFormatException here. An empty or null string
                // skips this whole block.
                float high = Float.valueOf(highVal);
                // A high value of 999999 or more adds no limit line; only the data value plus 10
                // is passed.
                if (high < 999999) {
                    qb0 llXAxis = new qb0(high, highName);
                    llXAxis.w(2f);
                    llXAxis.m(20f, 15f, 0f);
                    llXAxis.u(qb0.a.RIGHT_TOP);
                    llXAxis.v(context.getResources().getColor(R.color.red));
                    llXAxis.i(6f);
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        llXAxis.h(Color.WHITE);
                    } else {
                        llXAxis.h(Color.BLACK);
                    }

                    leftAxis.m(llXAxis);
                    // Passes 10 above whichever is larger, the data value or the limit, e.g. data
                    // 30 and limit 25 give 40, data 20 and limit 25 give 35.
                    leftAxis.M(chartLeftMaxVal > high ? (chartLeftMaxVal + 10) : (high + 10));
                } else {
                    leftAxis.M(chartLeftMaxVal + 10);
                }
            }
        }

        {
            if (!TextUtils.isEmpty(lowVal)) {
                float low = Float.valueOf(lowVal);
                // A low value of -999999 or less adds no limit line; only the data value minus 10
                // is passed.
                if (low > -999999) {
                    qb0 llXAxis2 = new qb0(low, lowName);
                    llXAxis2.w(2f);
                    llXAxis2.m(20f, 15f, 0f);
                    llXAxis2.u(qb0.a.RIGHT_BOTTOM);
                    llXAxis2.v(context.getResources().getColor(R.color.mediumblue));
                    llXAxis2.i(6f);
                    if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                        llXAxis2.h(Color.WHITE);
                    } else {
                        llXAxis2.h(Color.BLACK);
                    }

                    leftAxis.m(llXAxis2);
                    // Passes 10 below whichever is smaller, e.g. data -5 and limit 0 give -15.
                    leftAxis.N(chartLeftMinVal < low ? (chartLeftMinVal - 10) : (low - 10));
                } else {
                    leftAxis.N(chartLeftMinVal - 10);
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
        xAxis.M(minValue);
        xAxis.N(maxValue);
        xAxis.V(lables, true);
        lineChart.invalidate();
    }

    /**
     * 设置左右Y轴的最大和最小值,以及Lable的个数
     */
    public void setYAxis(float max, float min, int lables) {
        // An inverted range leaves both axes unchanged; max equal to min still goes through.
        if (max < min) {
            return;
        }
        //左边Y轴
        leftAxis.M(max);
        leftAxis.N(min);
        leftAxis.V(lables, false);

        //右边Y轴
        rightAxis.M(max);
        rightAxis.N(min);
        rightAxis.V(lables, false);

        lineChart.invalidate();
    }

    public void showLineChartNew(List<List<Float>> data, List<String> names, List<Integer> colour) {

        // Runs the full setup on every call, which builds a new marker and reloads the font each
        // time.
        initLineChartNew2();

        ArrayList<u40> dataSets = new ArrayList<>();
        // names and colour are read with the same index as data, so each must have at least
        // data.size() elements.
        for (int i = 0; i < data.size(); i++) {
            //y轴的数据
            List<Entry> entries = new ArrayList<Entry>();
            for (int j = 0; j < data.get(i).size(); j++) {
                // x is the sample index, not a time, so points are evenly spaced and line up with
                // dataList for the x-axis labels.
                entries.add(new Entry(j, data.get(i).get(j)));
            }

            ub0 lineDataSet = new ub0(entries, names.get(i));//显示在比例图上

            initLineDataSet(lineDataSet, colour.get(i), false);
            dataSets.add(lineDataSet);
        }

        sb0 lineData = new sb0(dataSets);

        lineChart.setData(lineData);
        // Stops zooming in past a span of 4 x units.
        lineChart.setVisibleXRangeMinimum(4);

        lineChart.invalidate(); // refresh

    }

    public void showLineChartNew2(List<Float> data, int colour) {

        initLineChartNew2();
        List<Entry> entries = new ArrayList<Entry>();
        for (int j = 0; j < data.size(); j++) {
            entries.add(new Entry(j, data.get(j)));
        }

        ub0 lineDataSet = new ub0(entries, null);//显示在比例图上

        initLineDataSet(lineDataSet, colour, false);

        sb0 lineData = new sb0(lineDataSet);

        lineChart.getAxisLeft().M(lineDataSet.n() + 5);
        lineChart.getAxisLeft().N(lineDataSet.E() - 5);

        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(3);

        lineChart.invalidate();
    }

    public void updateLineChart(List<Float> data, int Colour) {

        List<Entry> entries = new ArrayList<Entry>();
        for (int j = 0; j < data.size(); j++) {
            entries.add(new Entry(j, data.get(j)));
        }

        ub0 lineDataSet = new ub0(entries, "库温");//显示在比例图上

        initLineDataSet(lineDataSet, Colour, false);

        List<u40> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);

        sb0 lineData = new sb0(lineDataSets);

        // Reads the chart before the new lineData is set below, so the padded range comes from the
        // data the chart held until now.
        lineChart.getAxisLeft().M(lineChart.getYChartMax() + 5);
        lineChart.getAxisLeft().N(lineChart.getYChartMin() - 5);

        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(4);
        lineChart.invalidate();
    }
}
