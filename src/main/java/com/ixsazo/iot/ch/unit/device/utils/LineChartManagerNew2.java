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

public class LineChartManagerNew2 {

    private static final String TAG = "LineChartManager";
    private LineChart lineChart;
    private Context context;

    private ed1 xAxis;                //X轴
    private jd1 leftAxis;             //左侧Y轴
    private jd1 rightAxis;            //右侧Y轴


    private List<DeviceDataChartResponse.DataBean> newProbes;
    private List<List<String>> dataList;
    private List<String> timeList;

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
        // The marker gets the same list objects as this manager, so later changes to those lists
        // show up in the marker too.
        LineChartMarkerViewNew2 lineChartMarkerView = new LineChartMarkerViewNew2(context, lineChart, R.layout.layout_custom_marker_view, dataList, newProbes, timeList);
        lineChart.setMarker(lineChartMarkerView);
        lineChart.setDrawBorders(false);

        lineChart.animateY(1000, tq.c.Linear);
        lineChart.animateX(1000, tq.c.Linear);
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
        lineChart.setScaleYEnabled(false);

        lineChart.setPinchZoom(false);
        lineChart.setEnabled(false);

        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);

        lineChart.getLegend().g(false);
        lineChart.getLegend().J(false);


        xAxis.c0(ed1.a.BOTTOM);
        xAxis.j(tf);
        xAxis.P(true);
        xAxis.O(true);
        xAxis.S(Color.TRANSPARENT);
        // With four or fewer time labels this call is skipped and the axis keeps its defaults.
        if (timeList.size() > 4) {
            xAxis.V(4, true);
        }
        xAxis.R(true);

        xAxis.Q(1f); // 间隔1
        xAxis.Y(new e40() {
            @Override
            public String getFormattedValue(float value, y5 axis) {

                int p = (int) value;

                String s = "";
                // A value is truncated to an int index into timeList. Indices outside the list get
                // an empty label, so ticks beyond the data stay blank.
                if (p >= 0 && p < timeList.size()) {
                    s = timeList.get(p);
                    if (s.contains("(")) {
                        s = s.split("\\(")[0];
                    }
                    // Only text before the first "(" is kept. Labels longer than 8 characters then
                    // lose their first 5 and last 3 characters, so a 16-character label keeps
                    // characters 5 through 12. Any length of 9 or more leaves a valid range.
                    if (s.length() > 8) {
                        s = s.substring(5, s.length() - 3);
                    }
                }
                return s;
            }
        });

        rightAxis.g(true);
        rightAxis.O(false);
        rightAxis.P(false);
        rightAxis.h(Color.TRANSPARENT);
        rightAxis.S(Color.TRANSPARENT);
        rightAxis.k(5f);
        //虚线
        float lineLength = 15f;

        float spaceLength = 15f;
        float phase = 0f;

        leftAxis.j(tf);
        leftAxis.P(true);
        leftAxis.O(false);
        // Dashes are 15 long with 15-long gaps, starting at phase 0.
        leftAxis.T(new DashPathEffect(new float[]{lineLength, spaceLength}, phase));
        leftAxis.k(8f);
        leftAxis.o0(jd1.b.OUTSIDE_CHART);
        leftAxis.Y(new e40() {
            @Override
            public String getFormattedValue(float value, y5 axis) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String p = decimalFormat.format(value);
                // Every label uses the unit of the first probe, so newProbes must not be empty
                // when the axis is drawn. For example, 23.46 is shown as "23.5" followed by that
                // unit.
                return p + newProbes.get(0).getUnitCode();
            }
        });

        // Dark mode is read once per init, so the axis colours only follow a theme change after
        // the chart is set up again.
        boolean darkModeStatus = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
        if (darkModeStatus) {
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
     * 初始化折线DataSet
     *
     * @param lineDataSet 折线DataSet
     * @param color       折线颜色
     */
    private void initLineDataSet(ub0 lineDataSet, int color, boolean mode) {
        lineDataSet.j1(10f, 0f, 0f);
        lineDataSet.f1(10f, 0f, 0f);
        lineDataSet.V0(color);
        lineDataSet.l1(color);
        lineDataSet.i1(2f);

        lineDataSet.n1(3f);
        lineDataSet.o1(0.2f);
        //不显示数据转换得曲线坐标点
        lineDataSet.G0(false);

        if (lineDataSet.I0() > 1) {
            //不显示圈圈
            lineDataSet.p1(false);
            lineDataSet.l0(9f);
            lineDataSet.q1(false);
        } else {
            //显示圈圈
            lineDataSet.p1(true);
            lineDataSet.l0(9f);
            lineDataSet.q1(true);
        }

        lineDataSet.g1(mode);
        //点击触摸后十字线
        lineDataSet.X0(1f);
        lineDataSet.Y0(15f);

        lineDataSet.r1(ub0.a.LINEAR);
    }


    /**
     * 设置图表标题
     *
     * @param des 标题
     */
    public void setDescription(String des) {
        go description = new go();
        description.p(des);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * 给左边Y轴添加高限制线
     */
    public void setHightLimitLine(float high, String name, int color) {
        // Only null gets the default name. An empty string is used as it is.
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
     * 给左边Y轴设置低限制线
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        qb0 hightLimit = new qb0(low, name);
        hightLimit.w(4f);
        hightLimit.i(10f);
        leftAxis.m(hightLimit);
        lineChart.invalidate();
    }


    public void setUpLimits(String nums1, String nums2, String p, String p2, sb0 lineData, LineChart lineChart) {

        // This uses the axis of the chart passed in, not the leftAxis field, so it affects
        // whichever chart the caller supplies.
        jd1 leftAxis = lineChart.getAxisLeft();
        leftAxis.J();

        float yMin = lineData.p();
        float yMax = lineData.r();

        if (!TextUtils.isEmpty(nums1)) {
            //设置上阈值
            float v = Float.valueOf(nums1);

            // A value of 999999 or more counts as no upper threshold: no line is drawn and only
            // yMin + 10 is used.
            if (v < 999999) {
                qb0 ll1 = new qb0(v, p);
                ll1.w(2f);
                ll1.m(20f, 15f, 0f);
                ll1.u(qb0.a.RIGHT_TOP);

                ll1.v(context.getResources().getColor(R.color.red));
                ll1.i(6f);
                boolean darkModeStatus = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if (darkModeStatus) {
                    ll1.h(Color.WHITE);
                } else {
                    ll1.h(Color.BLACK);
                }
                leftAxis.m(ll1);

                // This takes the larger of yMin and the threshold, plus 10. With v = 30 and yMin =
                // 20 it uses 40; with v = 15 it uses 30.
                if (yMin > v) {
                    leftAxis.M(yMin + 10);
                } else {
                    leftAxis.M(v + 10);
                }
            } else {
                leftAxis.M(yMin + 10);
            }
        }


        if (!TextUtils.isEmpty(nums2)) {
            float k = Float.valueOf(nums2);
            // A value of -999999 or less counts as no lower threshold: no line is drawn and only
            // yMax - 10 is used.
            if (k > -999999) {
                qb0 limitLine2 = new qb0(k, p2);
                limitLine2.w(2f);
                limitLine2.m(20f, 15f, 0f);
                limitLine2.u(qb0.a.RIGHT_BOTTOM);
                limitLine2.v(context.getResources().getColor(R.color.mediumblue));
                limitLine2.i(6f);
                boolean darkModeStatus = BaseActivity.getDarkModeStatus(MyApplication.getInstance());

                if (darkModeStatus) {
                    limitLine2.h(Color.WHITE);
                } else {
                    limitLine2.h(Color.BLACK);
                }
                leftAxis.m(limitLine2);

                // This takes the smaller of yMax and the threshold, minus 10. With k = 5 and yMax
                // = 12 it uses -5.
                if (yMax < k) {
                    leftAxis.N(yMax - 10);
                } else {
                    leftAxis.N(k - 10);
                }
            } else {
                leftAxis.N(yMax - 10);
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
        xAxis.M(start);
        xAxis.N(end);
        xAxis.V(ctNum, true);
        lineChart.invalidate();
    }

    /**
     * Y轴
     *
     * @param start 开始
     * @param end   结束
     */
    public void setYAxis(float start, float end, int ctNum) {

        if (start < end) {
            return;
        }

        leftAxis.M(start);
        leftAxis.N(end);
        leftAxis.V(ctNum, false);

        rightAxis.M(start);
        rightAxis.N(end);
        rightAxis.V(ctNum, false);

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
        // The chart is set up again on every call, so the marker, formatters and colours are
        // rebuilt each time data is shown.
        initLineChartNew2();


        List<u40> lineDataSetList = new ArrayList<>();
        //创建多条折线的数据
        for (int i = 0; i < dataList.size(); i++) {
            List<Entry> entryList = new ArrayList<>();
            for (int j = 0; j < dataList.get(i).size(); j++) {
                // The x value is the position in the list, not a time. The x formatter turns it
                // back into timeList.get(j), so each data list must line up index for index with
                // timeList.
                entryList.add(new Entry(j, dataList.get(i).get(j)));
            }
            // nameList and colourList must have at least as many elements as dataList, or get(i)
            // throws.
            ub0 dataSet = new ub0(entryList, nameList.get(i));
            initLineDataSet(dataSet, colourList.get(i), false);

            lineDataSetList.add(dataSet);
        }
        sb0 lineData = new sb0(lineDataSetList);
        lineChart.setData(lineData);
        // Zooming in can never narrow the view below 4 x positions, which means 4 samples.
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
        initLineChartNew2();
        List<Entry> entryList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            entryList.add(new Entry(i, dataList.get(i)));
        }
        // The probe name becomes the data set label.
        ub0 dataSet = new ub0(entryList, name.getProbeName());

        initLineDataSet(dataSet, colour, false);
        List<u40> lineDataSetList = new ArrayList<>();
        lineDataSetList.add(dataSet);
        sb0 lineData = new sb0(lineDataSetList);
        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();
    }

}
