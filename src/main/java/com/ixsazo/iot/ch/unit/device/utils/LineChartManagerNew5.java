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
import com.ixsazo.iot.ch.network.newModel.ElectricityListDTO;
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

public class LineChartManagerNew5 {
    private LineChart lineChart;
    private jd1 leftAxis;
    private jd1 rightAxis;
    private ed1 xAxis;
    private Context context;
    private static final String TAG = "LineChartManager";
    private String unit;
    private List<Float> energyFloatListUnXu = new ArrayList<>();
    private List<Float> energyFloatListUn = new ArrayList<>();
    private List<Float> energyFloatList = new ArrayList<>();
    private List<Float> energyFloatListXu = new ArrayList<>();
    private List<String> energyTimeList = new ArrayList<>();
    private List<ElectricityListDTO> electricityListDTOList = new ArrayList<>();

    public LineChartManagerNew5(Context context, LineChart lineChart, List<Float> energyFloatListUnXu, List<Float> energyFloatListUn,
                                List<Float> energyFloatList, List<Float> energyFloatListXu, List<String> energyTimeList, String unit) {
        this.context = context;
        this.lineChart = lineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        this.energyFloatListUnXu = energyFloatListUnXu;
        this.energyFloatListUn = energyFloatListUn;
        this.energyFloatList = energyFloatList;
        this.energyFloatListXu = energyFloatListXu;
        this.energyTimeList = energyTimeList;
        this.unit = unit;
        initLineChartNew();
    }

    /**
     * This constructor leaves the four float lists and energyTimeList empty and unit null. The
     * marker view and the x-axis labels are built from those values.
     */
    public LineChartManagerNew5(Context context, LineChart lineChart, List<ElectricityListDTO> electricityListDTOList) {
        this.context = context;
        this.lineChart = lineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        this.electricityListDTOList = electricityListDTOList;
        initLineChartNew();
    }

    private void initLineChartNew() {
        Typeface mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        if (lineChart == null) {
            return;
        } else {
            // The marker receives the same list objects and unit held by this manager.
            LineChartMarkerViewNew5 mv = new LineChartMarkerViewNew5(context, lineChart, R.layout.layout_custom_marker_view_energy, energyFloatListUnXu,
                    energyFloatListUn, energyFloatListXu, energyFloatList, energyTimeList, unit);
            lineChart.setMarker(mv);
            lineChart.setDrawBorders(false);
            lineChart.animateY(500, tq.c.Linear);
            lineChart.setContentDescription("Chart Data Content");
            lineChart.setNoDataText(context.getString(R.string.tv_no_data));
            lineChart.setNoDataTextColor(Color.GRAY);
            lineChart.invalidate();
            // 首先设置手势开关为打开状态
            lineChart.setTouchEnabled(true);
            // 设置是否能拖拽
            lineChart.setDragEnabled(true);
            // 设置是否能扩大缩小
            lineChart.setScaleXEnabled(true);
            lineChart.setScaleYEnabled(false);
            lineChart.setPinchZoom(false);
            lineChart.setEnabled(false);
            // 设置是否高亮和选中点击到的数据
            lineChart.setHighlightPerDragEnabled(true);
            lineChart.setHighlightPerTapEnabled(true);
            /***XY轴的设置***/
            lineChart.getLegend().g(false);
            lineChart.getLegend().J(false);
            // X轴设置显示位置在底部`
            xAxis.c0(ed1.a.BOTTOM);
            xAxis.j(mTf);
            xAxis.P(true);
            xAxis.O(true);
            xAxis.S(0);
            // 设置X轴最多可以显示的点的个数
            if (energyTimeList.size() > 10) {
                xAxis.V(10, true);
            }
            xAxis.R(true);
            xAxis.Q(1f);
            xAxis.Y(new e40() {
                @Override
                public String getFormattedValue(float value, y5 axis) {
                    String time = "";
                    // The cast truncates fractional positions, so 3.7 shows the label for index 3.
                    // Positions outside energyTimeList get an empty label.
                    int index = (int) value;
                    if (index >= 0 && index < energyTimeList.size()) {
                        time = energyTimeList.get(index);
                        // Only the text before the first "(" is shown. For example, "08:00(a)"
                        // becomes "08:00".
                        if (time.contains("(")) {
                            time = time.split("\\(")[0];
                        }
                    }
                    return time;
                }
            });


            // 右侧Y轴
            rightAxis.g(true);
            rightAxis.O(false);
            rightAxis.P(false);
            rightAxis.h(0);
            rightAxis.o0(jd1.b.OUTSIDE_CHART);
            rightAxis.k(10f);

            // 网格线设置为虚线
            float lineLength = 15f;
            float spaceLength = 15f;
            float[] floats = {lineLength, spaceLength};
            // 左侧Y轴
            leftAxis.j(mTf);
            leftAxis.P(true);
            leftAxis.O(false);
            leftAxis.T(new DashPathEffect(floats, 0f));
            leftAxis.Y(new e40() {
                @Override
                public String getFormattedValue(float value, y5 axis) {
                    // One decimal place. For example, 12.34 is shown as "12.3".
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    return decimalFormat.format(value);
                }
            });

            // Axis text follows the app's dark mode setting when the chart is initialised. It is
            // not updated if the mode changes later.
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
    }

    private void setLineDataSet(ArrayList<u40> iLineDataSetList, int index) {
        ArrayList<Entry> yValue = new ArrayList<>();
        // Splits energyFloatList into separate line segments at each NaN. A NaN closes the current
        // segment, and the method recurses from the next index, so every run of real values
        // becomes its own data set.
        for (int i = index; i < energyFloatList.size(); i++) {
            if (!energyFloatList.get(i).isNaN()) {
                // A segment that starts right after a NaN is joined to the previous index using
                // the value from energyFloatListXu. For example, with main [1, NaN, 3] and Xu
                // [NaN, 2, NaN], this set gets (1,2) from Xu and then (2,3). The Xu list must be
                // at least as long as the main list.
                if (i > 0 && energyFloatList.get(i - 1).isNaN()) {
                    yValue.add(new Entry(i - 1, energyFloatListXu.get(i - 1)));
                }
                yValue.add(new Entry(i, energyFloatList.get(i)));
            } else {
                if (yValue.size() > 0) {
                    // Main-series segments are green and solid; the Un series below uses red.
                    ub0 lineDataSet = new ub0(yValue, "");
                    initLineDataSet(lineDataSet, context.getResources().getColor(R.color.green), false);
                    iLineDataSetList.add(lineDataSet);
                }
                setLineDataSet(iLineDataSetList, i + 1);
                break;
            }
        }
        if (yValue.size() > 0) {
            ub0 lineDataSet = new ub0(yValue, "");
            initLineDataSet(lineDataSet, context.getResources().getColor(R.color.green), false);
            iLineDataSetList.add(lineDataSet);
        }
    }

    private void setLineDataSetUn(ArrayList<u40> iLineDataSetList, int index) {
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = index; i < energyFloatListUn.size(); i++) {
            if (!energyFloatListUn.get(i).isNaN()) {
                // Same bridging as the main series, but the point at i - 1 comes from
                // energyFloatListUnXu. That list must cover every index of energyFloatListUn.
                if (i > 0 && energyFloatListUn.get(i - 1).isNaN()) {
                    yValue.add(new Entry(i - 1, energyFloatListUnXu.get(i - 1)));
                }
                yValue.add(new Entry(i, energyFloatListUn.get(i)));
            } else {
                if (yValue.size() > 0) {
                    ub0 lineDataSet = new ub0(yValue, "");
                    initLineDataSet(lineDataSet, context.getResources().getColor(R.color.red), false);
                    iLineDataSetList.add(lineDataSet);
                }
                setLineDataSetUn(iLineDataSetList, i + 1);
                break;
            }
        }
        if (yValue.size() > 0) {
            ub0 lineDataSet = new ub0(yValue, "");
            initLineDataSet(lineDataSet, context.getResources().getColor(R.color.red), false);
            iLineDataSetList.add(lineDataSet);
        }
    }

    private void setLineDataSetUnXu(ArrayList<u40> iLineDataSetList, int index) {
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = index; i < energyFloatListUnXu.size(); i++) {
            if (!energyFloatListUnXu.get(i).isNaN()) {
                // Joins the red dashed segment to the preceding red solid value at i - 1, so the
                // two red series meet without a gap.
                if (i > 0 && energyFloatListUnXu.get(i - 1).isNaN()) {
                    yValue.add(new Entry(i - 1, energyFloatListUn.get(i - 1)));
                }
                yValue.add(new Entry(i, energyFloatListUnXu.get(i)));
            } else {
                if (yValue.size() > 0) {
                    ub0 lineDataSet = new ub0(yValue, "");
                    // Dashed variants use initLineDataSetXu; the colours match their solid
                    // counterparts.
                    initLineDataSetXu(lineDataSet, context.getResources().getColor(R.color.red), false);
                    iLineDataSetList.add(lineDataSet);
                }
                setLineDataSetUnXu(iLineDataSetList, i + 1);
                break;
            }
        }
        if (yValue.size() > 0) {
            ub0 lineDataSet = new ub0(yValue, "");
            initLineDataSetXu(lineDataSet, context.getResources().getColor(R.color.red), false);
            iLineDataSetList.add(lineDataSet);
        }
    }

    private void setLineDataSetXu(ArrayList<u40> iLineDataSetList, int index) {
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = index; i < energyFloatListXu.size(); i++) {
            if (!energyFloatListXu.get(i).isNaN()) {
                if (i > 0 && energyFloatListXu.get(i - 1).isNaN()) {
                    yValue.add(new Entry(i - 1, energyFloatList.get(i - 1)));
                }
                yValue.add(new Entry(i, energyFloatListXu.get(i)));
            } else {
                if (yValue.size() > 0) {
                    ub0 lineDataSet = new ub0(yValue, "");
                    initLineDataSetXu(lineDataSet, context.getResources().getColor(R.color.green), false);
                    iLineDataSetList.add(lineDataSet);
                }
                setLineDataSetXu(iLineDataSetList, i + 1);
                break;
            }
        }
        if (yValue.size() > 0) {
            ub0 lineDataSet = new ub0(yValue, "");
            initLineDataSetXu(lineDataSet, context.getResources().getColor(R.color.green), false);
            iLineDataSetList.add(lineDataSet);
        }
    }

    /**
     * 初始化LineDataSet
     */
    private void initLineDataSet(ub0 lineDataSet, int color, boolean isCubic) {
        lineDataSet.V0(color);
        lineDataSet.l1(color);
        lineDataSet.i1(2F);//设置线宽
        lineDataSet.n1(3F);
        lineDataSet.o1(0.2F);
        lineDataSet.G0(false);
        if (lineDataSet.I0() > 1) {
            lineDataSet.p1(false);
            lineDataSet.l0(9f);//设置折线上显示数据的字体大小
            lineDataSet.q1(false);
        } else {
            lineDataSet.p1(true);
            lineDataSet.l0(9f);//设置折线上显示数据的字体大小
            lineDataSet.q1(true);
        }
        if (isCubic) {
            lineDataSet.g1(true);//设置曲线背景是否填充
        } else {
            lineDataSet.g1(false);//设置曲线背景是否填充
        }
        lineDataSet.X0(1f);
        lineDataSet.h1(color);//设置曲线填充颜色
        lineDataSet.Y0(15f);
        lineDataSet.r1(ub0.a.HORIZONTAL_BEZIER);
    }

    /**
     * Same as initLineDataSet, plus two extra settings of 10, 10, 10 applied before the shared
     * styling.
     */
    private void initLineDataSetXu(ub0 lineDataSet, int color, boolean isCubic) {
        lineDataSet.j1(10f, 10f, 10f);
        lineDataSet.f1(10f, 10f, 10f);
        lineDataSet.V0(color);
        lineDataSet.l1(color);
        lineDataSet.i1(2F);//设置线宽
        lineDataSet.n1(3F);
        lineDataSet.o1(0.2F);
        lineDataSet.G0(false);
        if (lineDataSet.I0() > 1) {
            lineDataSet.p1(false);
            lineDataSet.l0(9f);//设置折线上显示数据的字体大小
            lineDataSet.q1(false);
        } else {
            lineDataSet.p1(true);
            lineDataSet.l0(9f);//设置折线上显示数据的字体大小
            lineDataSet.q1(true);
        }
        if (isCubic) {
            lineDataSet.g1(true);//设置曲线背景是否填充
        } else {
            lineDataSet.g1(false);//设置曲线背景是否填充
        }
        lineDataSet.X0(1f);
        lineDataSet.h1(color);//设置曲线填充颜色
        lineDataSet.Y0(15f);
        lineDataSet.r1(ub0.a.HORIZONTAL_BEZIER);
    }

    /**
     * Static variant that takes per-point line and circle colour lists instead of a single colour.
     */
    public static void setupLineDataSet(ub0 lineDataSet, List<Integer> colors, List<Integer> circleColors) {
        lineDataSet.j1(10f, 0f, 0f);
        lineDataSet.f1(10f, 0f, 0f);
        lineDataSet.W0(colors);
        lineDataSet.m1(circleColors);
        lineDataSet.o1(0.2F);
        lineDataSet.i1(2F);//设置线宽
        lineDataSet.n1(3F);
        lineDataSet.o1(0.2F);
        lineDataSet.G0(false);
        if (lineDataSet.I0() > 1) {
            lineDataSet.p1(false);
            lineDataSet.l0(9f);//设置折线上显示数据的字体大小
            lineDataSet.q1(false);
        } else {
            lineDataSet.p1(true);
            lineDataSet.l0(9f);//设置折线上显示数据的字体大小
            lineDataSet.q1(true);
        }
        lineDataSet.X0(1f);
        lineDataSet.Y0(15f);
        lineDataSet.r1(ub0.a.HORIZONTAL_BEZIER);
    }

    /**
     * 设置描述信息
     */
    public void setDescription(String str) {
        go description = new go();
        description.p(str);
        lineChart.setDescription(description);
        //该方法需要调用一次 否则不显示该描述信息
        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to a fixed default label.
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
     * 设置低限制线
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // Low is an int here, unlike the float used by setHightLimitLine.
        qb0 hightLimit = new qb0(low, name);
        hightLimit.w(4f);
        hightLimit.i(10f);
        leftAxis.m(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置预警
     */
    public void setUpLimits(String dataHighMax, String dataLowMin, String name,
                            String unit, sb0 mLineData, LineChart mLineChart) {
        jd1 leftAxis = mLineChart.getAxisLeft();
        leftAxis.J();

        // Limits are added to the chart passed in as mLineChart, not this manager's own chart. The
        // data bounds are read before any axis limits are changed.
        float yMax = mLineData.p();
        float yMin = mLineData.r();

        if (!TextUtils.isEmpty(dataHighMax)) {
            // Float.valueOf throws NumberFormatException for text that is not a number; only empty
            // or null text is skipped.
            float high = Float.valueOf(dataHighMax);

            // 999999 or more means no high limit line. The axis maximum is still set to 10 above
            // the data.
            if (high < 999999f) {
                qb0 limitHigh = new qb0(high, name);
                limitHigh.w(2f);
                limitHigh.m(20f, 15f, 0f);
                limitHigh.u(qb0.a.RIGHT_TOP);
                limitHigh.v(context.getResources().getColor(R.color.red));
                limitHigh.i(6f);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    limitHigh.h(Color.WHITE);
                } else {
                    limitHigh.h(Color.BLACK);
                }
                leftAxis.m(limitHigh);

                float yMaxTmp;
                // The axis top clears both the data and the limit line by 10. For example, yMax 80
                // with high 100 gives 110; yMax 120 gives 130.
                if (yMax > high) {
                    yMaxTmp = yMax + 10;
                } else {
                    yMaxTmp = high + 10;
                }
                leftAxis.M(yMaxTmp);
            } else {
                leftAxis.M(yMax + 10f);
            }
        }

        if (!TextUtils.isEmpty(dataLowMin)) {
            float low = Float.valueOf(dataLowMin);

            // -999999 or less means no low limit line. The axis minimum still becomes 10 below the
            // data.
            if (low > -999999f) {
                qb0 limitLow = new qb0(low, unit);
                limitLow.w(2f);
                limitLow.m(20f, 15f, 0f);
                limitLow.u(qb0.a.RIGHT_BOTTOM);
                limitLow.v(context.getResources().getColor(R.color.mediumblue));
                limitLow.i(6f);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    limitLow.h(Color.WHITE);
                } else {
                    limitLow.h(Color.BLACK);
                }
                leftAxis.m(limitLow);

                float yMinTmp;
                // The axis bottom sits 10 below whichever is lower. For example, yMin 5 with low
                // 20 gives -5.
                if (yMin < low) {
                    yMinTmp = yMin - 10;
                } else {
                    yMinTmp = low - 10;
                }
                leftAxis.N(yMinTmp);
            } else {
                leftAxis.N(yMin - 10f);
            }
        }
    }

    /**
     * 设置x坐标数据
     */
    public void setXAxis(float maxValue, float minValue, int count) {
        // The x bounds and label count replace whatever initLineChartNew set.
        xAxis.M(maxValue);
        xAxis.N(minValue);
        xAxis.V(count, true);
        lineChart.invalidate();
    }

    /**
     * 设置Y坐标数据
     */
    public void setYAxis(float maxValue, float minValue, int count) {
        // Returns without any change when max is below min; equal bounds are accepted. Both the
        // left and the right axis receive the same range.
        if (maxValue < minValue) {
            return;
        }
        leftAxis.M(maxValue);
        leftAxis.N(minValue);
        leftAxis.V(count, false);
        rightAxis.M(maxValue);
        rightAxis.N(minValue);
        rightAxis.V(count, false);
        lineChart.invalidate();
    }

    public void showLineChartNew() {
        ArrayList<u40> iLineDataSetList = new ArrayList<>();
        //在每段离线不发生重合的情况下，高发电部分
        setLineDataSetUnXu(iLineDataSetList, 0);
        //低发电部分重合
        setLineDataSetUn(iLineDataSetList, 0);
        //在每段离线不发生重合的情况下，低发电部分
        setLineDataSetXu(iLineDataSetList, 0);
        //高发电部分重合
        setLineDataSet(iLineDataSetList, 0);
        sb0 lineData = new sb0(iLineDataSetList);

        // Axis bounds come from all segments together: 10 above the highest value and 5 below the
        // lowest. For example, values 3..42 give an axis range of -2..52.
        leftAxis.M(lineData.p() + 10 + 0f);
        leftAxis.N(lineData.r() - 5 + 0f);
        lineChart.setData(lineData);
        // Keeps the visible x-range from zooming in below 7 index units.
        lineChart.setVisibleXRangeMinimum(7F);
        lineChart.invalidate();
    }

    public void updateLineChart(List<Float> dataList, int color) {
        ArrayList<Entry> yValue = new ArrayList<>();
        // Unlike the segmented series, every value becomes an entry, including NaN; nothing is
        // split.
        for (int i = 0; i < dataList.size(); i++) {
            yValue.add(new Entry(i, dataList.get(i)));
        }
        ub0 lineDataSet = new ub0(yValue, "库温");
        initLineDataSet(lineDataSet, color, false);
        ArrayList<u40> iLineDataSetList = new ArrayList<>();
        iLineDataSetList.add(lineDataSet);
        sb0 lineData = new sb0(iLineDataSetList);
        // These bounds use the chart's current data, because setData runs afterwards. The ±5
        // margin therefore follows the previous data, not dataList.
        lineChart.getAxisLeft().M(lineChart.getYChartMax() + 5);
        lineChart.getAxisLeft().N(lineChart.getYChartMin() - 5);
        lineChart.setData(lineData);
        lineChart.setVisibleXRangeMinimum(4F);
        lineChart.invalidate();
    }

    /**
     * Same as the three-argument version, but with a caller-chosen line width and LINEAR mode
     * instead of HORIZONTAL_BEZIER.
     */
    private void initLineDataSet(ub0 lineDataSet, int color, boolean isCubic, float width) {
        lineDataSet.j1(10f, 0f, 0f);
        lineDataSet.f1(10f, 0f, 0f);
        lineDataSet.V0(color);
        lineDataSet.l1(color);
        lineDataSet.i1(width);
        lineDataSet.n1(3F);
        lineDataSet.o1(0.2f);

        lineDataSet.G0(false);
        if (lineDataSet.I0() > 1) {
            lineDataSet.p1(false);
            lineDataSet.l0(9f);//设置折线上显示数据的字体大小
            lineDataSet.q1(false);
        } else {
            lineDataSet.p1(true);
            lineDataSet.l0(9f);
            lineDataSet.q1(true);
        }
        if (isCubic) {
            lineDataSet.g1(true);
        } else {
            lineDataSet.g1(false);
        }
        lineDataSet.X0(1f);
        lineDataSet.h1(color);
        lineDataSet.Y0(15f);
        lineDataSet.r1(ub0.a.LINEAR);
    }
}
