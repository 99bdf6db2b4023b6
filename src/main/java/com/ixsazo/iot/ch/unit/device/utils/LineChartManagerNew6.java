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

import unnamed.e40;
import unnamed.ed1;
import unnamed.fe;
import unnamed.go;
import unnamed.jd1;
import unnamed.qb0;
import unnamed.sb0;
import unnamed.tq;
import unnamed.u40;
import unnamed.ub0;
import unnamed.y5;

public class LineChartManagerNew6 {
    private static final String TAG = "LineChartManager";
    private Context context;
    private LineChart lineChart;
    private ed1 xAxis;
    private jd1 leftAxis;    // 左侧Y轴
    private jd1 rightAxis;    // 右侧Y轴
    private List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> dataList;
    private String unit;
    private TextView tv_time;
    private TextView tv_value;

    /**
     * Only stores references. Styling and the marker are set up later, by showLineChartNew2.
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
        Typeface tfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");

        if (lineChart == null) {
            return;
        }
        LineChartMarkerViewNew6 lcmvn = new LineChartMarkerViewNew6(context, lineChart, R.layout.layout_custom_marker_view_null, dataList,keyNew,unit, tv_time, tv_value);
        // 设置标记视图
        lineChart.setMarker(lcmvn);

        lineChart.setDrawBorders(false);  //是否在折线图上添加边框

        lineChart.animateY(1000, tq.c.Linear);//折线动画效果
        lineChart.animateX(1000, tq.c.Linear);//折线动画效果
        lineChart.setContentDescription("Chart Data Content");
        lineChart.setNoDataText(context.getString(R.string.tv_no_data));//没有数据时显示的文字

        lineChart.setNoDataTextColor(Color.GRAY);//没有数据时显示文字的颜色

        lineChart.invalidate();

        // 是否可以触摸
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true); //是否可以拖动
        lineChart.setScaleXEnabled(true);//X轴上是否可以缩放
        lineChart.setScaleYEnabled(false);//Y轴上是否可以缩放

        // 缩放
        lineChart.setPinchZoom(false);

        lineChart.setEnabled(false);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);

        lineChart.getLegend().g(false);//隐藏图例
        lineChart.getLegend().J(false);


//        ------------------x轴设置----------------

        xAxis.c0(ed1.a.BOTTOM);
        xAxis.j(tfLight);
        xAxis.P(true);
        xAxis.O(true);
        xAxis.S(0);


        // Applied only with more than 7 rows. With 7 or fewer the call is skipped and the axis
        // keeps its existing setting.
        if (dataList.size() > 7) {
            xAxis.V(7, true);
        }

        xAxis.R(true);
        xAxis.Q(1f);

        // X labels are looked up by entry index in dataList. Each entry's x must equal its row's
        // position there, even though showLineChartNew2 plots its own list argument.
        xAxis.Y(new e40() {

            @Override
            public String getFormattedValue(float value, y5 axis) {
                // The cast truncates toward zero, so 2.7 labels row 2 and -0.5 labels row 0. Only
                // values outside 0..size-1 give a blank label.
                int IValue = (int) value;
                ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart listBean;
                String time = "";
                if (IValue < 0 || IValue >= dataList.size()) {
                    return "";
                } else {
                    listBean = dataList.get(IValue);
                    time = listBean.getXvalue();
                    // Only the text before the first '(' is shown, so "A(B)" is labelled "A".
                    // Values without '(' are shown whole.
                    if (time.contains("(")) {
                        String[] timeS = time.split("\\(");
                        time = timeS[0];
                    }
                }

                return time;
            }
        });
//---------------------Y轴设置右侧---------------------
        rightAxis.g(true);  //是否绘制y坐标
        rightAxis.O(false);
        rightAxis.P(false);
        rightAxis.h(Color.TRANSPARENT);
        rightAxis.o0(jd1.b.OUTSIDE_CHART);
        /*设置Y轴标签的大小*/
        rightAxis.k(10f);

//--------------------Y轴设置左侧----------------------
        /*设置虚线间隔*/
        float[] fArr = {15, 15};   //定义虚线
        /*设置网格虚线间隔*/
        leftAxis.j(tfLight);
        leftAxis.P(true);
        leftAxis.O(false);
        leftAxis.T(new DashPathEffect(fArr, 0f));//虚线设置
        leftAxis.Y(new e40() {
            @Override
            public String getFormattedValue(float value, y5 axis) {
                //返回Y轴坐标上的内容
               return new DecimalFormat("0.0").format(value);
            }
        });
        // Axis colours follow the app-wide dark mode flag (white on dark, black otherwise) and are
        // fixed at init time.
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
     * 初始化折线的属性
     * @param lineDataSet  所有数据
     * @param color        指定数据集颜色
     * @param drawFilled   是否画阴影，用于设置面下方是否填充颜色
     */
    private void initLineDataSet(ub0 lineDataSet, int color, boolean drawFilled) {
         // Matches the four-argument overload except for a fixed line width of 2 and CUBIC_BEZIER
         // mode.
         lineDataSet.j1(10, 0, 0);
         lineDataSet.f1(10, 0, 0);

        lineDataSet.V0(color);
        lineDataSet.l1(color);
        // 线宽
        lineDataSet.i1(2f);

        // 空心圆的大小
        lineDataSet.n1(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.o1(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.G0(false);


        // The two branches differ only in the flags passed to p1 and q1; l0 gets 9 either way.
        if (lineDataSet.I0() > 1) {
            // 显示圆 true 默认
            lineDataSet.p1(false);
            // 空心圆的大小 默认
            lineDataSet.l0(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.q1(false);
        } else {
            lineDataSet.p1(true);
            // 空心圆的大小 默认
            lineDataSet.l0(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.q1(true);
        }

        // 是否显示在点上的文字 默认false
        lineDataSet.g1(drawFilled);

        lineDataSet.X0(1f);
        lineDataSet.h1(color);
        lineDataSet.Y0(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.r1(ub0.a.CUBIC_BEZIER);

    }

    /**
     * 初始化折线的属性
     * @param lineDataSet 所有数据
     * @param colorFs 上半段数据颜色列表
     * @param drawFilled 下半段数据颜色列表
     */
    public static void setupLineDataSet(ub0 lineDataSet, List<Integer> colorFs,
                                        List<Integer> drawFilled) {
        // Static, so it needs no manager instance. It takes colour lists rather than a single
        // colour, skips g1/h1, and draws HORIZONTAL_BEZIER.
        lineDataSet.j1(10, 0, 0);
        lineDataSet.f1(10, 0, 0);

        lineDataSet.W0(colorFs);
        lineDataSet.m1(drawFilled);

        // 线宽
        lineDataSet.o1(.2f);
        lineDataSet.i1(2f);

        // 空心圆的大小
        lineDataSet.n1(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.o1(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.G0(false);


        if (lineDataSet.I0() > 1) {
            // 显示圆 true 默认
            lineDataSet.p1(false);
            // 空心圆的大小 默认
            lineDataSet.l0(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.q1(false);
        } else {
            lineDataSet.p1(true);
            // 空心圆的大小 默认
            lineDataSet.l0(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.q1(true);
        }

        lineDataSet.X0(1f);
        lineDataSet.Y0(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.r1(ub0.a.HORIZONTAL_BEZIER);

    }

    /**
     * 描述信息
     */
    public void setDescription(String str) {
        go description = new go();
        description.p(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     */
    public void setHightLimitLine(float high, String name, int color) {
        // Only null is replaced by the default name; an empty string is kept as is.
        // setLowLimitLine behaves the same way.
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
        qb0 hightLimit = new qb0(low, name);
        hightLimit.w(4f);
        hightLimit.i(10f);
        leftAxis.m(hightLimit);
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
    public void setUpLimits(String mScore, String mMinScore, String unitMax, String unitmin, sb0 lineData, LineChart mLineChart) {
        y5 ll = mLineChart.getAxisLeft();

        ll.J();

        // Bounds come from lineData, not from the chart, so lineData should be the data shown in
        // mLineChart.
        float max = lineData.p();
        float min = lineData.r();

        if (!TextUtils.isEmpty(mScore)) {

            // Float.valueOf throws NumberFormatException for non-numeric text. Only null or empty
            // text skips this block.
            float score = Float.valueOf(mScore);
            // Values of 999999 or more mean "no upper limit": no line is drawn, and the axis top
            // is the data max plus 10.
            if (score < 999999) {
                qb0 limitLine = new qb0(score, unitMax);
                limitLine.w(2f);
                limitLine.m(20, 15, 0);
                limitLine.u(qb0.a.RIGHT_TOP);
                limitLine.v(context.getResources().getColor(R.color.red));
                limitLine.i(6);

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    limitLine.h(Color.WHITE);
                } else {
                    limitLine.h(Color.BLACK);
                }


                ll.m(limitLine);

                // The axis top is 10 above the larger of data max and limit. Max 30 with limit 25
                // gives 40; max 20 with limit 25 gives 35.
                if (max > score) {
                    ll.M(max + 10);
                } else {
                    ll.M(score + 10);
                }
            } else {
                ll.M(max + 10);
            }

        }

        if (!TextUtils.isEmpty(mMinScore)) {

            float minScore = Float.valueOf(mMinScore);
            // Values of -999999 or less mean "no lower limit", and the axis bottom is the data min
            // minus 10.
            if (minScore > -999999) {
                qb0 limitLine1 = new qb0(minScore, unitmin);
                limitLine1.w(2f);
                limitLine1.m(20, 15, 0);
                limitLine1.u(qb0.a.RIGHT_BOTTOM);
                limitLine1.v(context.getResources().getColor(R.color.mediumblue));
                limitLine1.i(6);

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    limitLine1.h(Color.WHITE);
                } else {
                    limitLine1.h(Color.BLACK);
                }


                ll.m(limitLine1);

                // The axis bottom is 10 below the smaller of data min and limit. Min 2 with limit
                // 5 gives -8.
                if (min < minScore) {
                    ll.N(min - 10);
                } else {
                    ll.N(minScore - 10);
                }
            } else {
                ll.N(min - 10);
            }

        }

    }


    /**
     * 设置X轴的值
     */
    public void setXAxis(float min, float max, int labelCount) {
        xAxis.M(min);
        xAxis.N(max);
        xAxis.V(labelCount, true);
        lineChart.invalidate();
    }

    /**
     * 设置Y轴值
     */
    public void setYAxis(float max, float min, int labelCount) {

        // Rejects an inverted range, but max equal to min is accepted. Both Y axes get the same
        // bounds and label count.
        if (max < min) {
            return;
        }
        leftAxis.M(max);
        leftAxis.N(min);
        leftAxis.V(labelCount, false);

        rightAxis.M(max);
        rightAxis.N(min);
        rightAxis.V(labelCount, false);

        lineChart.invalidate();
    }



    /**
     * 生成一个数据-周
     */
    public void showLineChartNew2(List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> list, int color) {
        // create a dataset and give it a type
        initLineChartNew2("");

        // Styling is re-applied on every call. Entry x is the row index, which the x formatter
        // maps back into dataList, so list must be in the same order as dataList.
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
                ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart keyValuesBean = list.get(i);
                yVals.add(new Entry(i,  keyValuesBean.getYvalue()));
            }
        ub0 set1 = new ub0(yVals, "");
        initLineDataSet(set1, color, false);
        // create a data object with the datasets
        ArrayList<u40> dataSets = new ArrayList<>();
        dataSets.add(set1);
        fe<u40> data = new sb0(dataSets);
        // set data
        leftAxis.M(data.p() + 5f);
        leftAxis.N(0f);

        lineChart.setData(data);
        // At least 7 x units stay visible, so zooming in stops at seven points' width.
        lineChart.setVisibleXRangeMinimum(7f);

        lineChart.invalidate();

    }


    /**
     * 生成一个数据-日
     */
    public void updateLineChart(List<Float> list, int i) {
        // create a dataset and give it a type
        //初始化所有坐标
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            yVals.add(new Entry(j, Float.valueOf(list.get(j))));
        }

        ub0 set1 = new ub0(yVals, "库温");

        initLineDataSet(set1, i, false);

        // create a data object with the datasets
        ArrayList<u40> dataSets = new ArrayList<>();
        dataSets.add(set1);

        sb0 data = new sb0(dataSets);

        // set data
        lineChart.getAxisLeft().M(lineChart.getYChartMax() + 5f);
        // Both bounds are read from the chart before setData runs. The padding of 5 is therefore
        // applied to what the chart showed previously, not to list.
        lineChart.getAxisLeft().N(lineChart.getYChartMin() - 5f);//设置最小值
        lineChart.setData(data);
        // At least 4 x units stay visible when zoomed in.
        lineChart.setVisibleXRangeMinimum(4f);
        lineChart.invalidate();
    }

    /**
     * 初始化折线的属性
     * @param lineDataSet  所有数据
     * @param color        指定数据集颜色
     * @param drawFilled   是否画阴影，用于设置面下方是否填充颜色
     * @param i            线条宽度
     */
    private void initLineDataSet(ub0 lineDataSet, int color, boolean drawFilled, float i) {
        // Line width comes from i. Apart from that it matches the three-argument overload, but
        // draws LINEAR.
        lineDataSet.j1(10, 0, 0);
        lineDataSet.f1(10, 0, 0);
        lineDataSet.V0(color);
        lineDataSet.l1(color);
        // 线宽
        lineDataSet.i1(i);

        // 空心圆的大小
        lineDataSet.n1(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.o1(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.G0(false);


        if (lineDataSet.I0() > 1) {
            // 显示圆 true 默认
            lineDataSet.p1(false);
            // 空心圆的大小 默认
            lineDataSet.l0(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.q1(false);
        } else {
            lineDataSet.p1(true);
            // 空心圆的大小 默认
            lineDataSet.l0(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.q1(true);
        }

        // 是否显示在点上的文字 默认false
        lineDataSet.g1(drawFilled);

        lineDataSet.X0(1f);
        lineDataSet.h1(color);
        lineDataSet.Y0(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.r1(ub0.a.LINEAR);

    }

}
