/*
 * Sets up an MPAndroidChart LineChart for device readings: axis styling, markers, value
 * formatters, limit lines and the data sets themselves. The constructor caches the chart's three
 * axes together with the data list, time list and unit; all three are shared by the axis
 * formatters and the marker views. Each show method runs one of two styling routines, builds
 * entries whose x is the list index, styles the set, fixes the Y bounds, then calls setData, sets
 * the minimum visible X range and invalidates. updateLineChart skips the styling routines, so a
 * show call has to run first. The limit-line and axis helpers work on the same cached axes and can
 * be called afterwards.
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
import com.ixsazo.iot.ch.util.widget.MyLineChartRenderer;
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
 * 折线图工具类
 */
public class LineChartManagerNew3 {

    private static final String TAG = "LineChartManager";

    /**
     * Used to load the typeface asset, resource strings and colours, and handed to each marker
     * view.
     */
    private Context context;
    private LineChart lineChart;
    /**
     * Cached once in the constructor. Every later axis change in the instance methods goes to
     * these same axis objects. The exception is setUpLimits, which reads the left axis from its
     * own chart parameter.
     */
    private YAxis leftAxis;       //Y轴 左边
    private YAxis rightAxis;      //Y轴 右边
    private XAxis xAxis;          //X轴
    /**
     * Goes to the marker views unchanged. The show methods take a parameter with the same name,
     * and that parameter hides this field inside them, so the plotted values and the marker's list
     * may be different lists.
     */
    private List<String> dataList;
    /**
     * Indexed by the X axis formatters with the entry index as the key, so it should line up with
     * the plotted points by position.
     */
    private List<String> timeList;
    /**
     * Appended to every left-axis label and passed to the marker built in initLineChartNew3.
     */
    private String unit;


    /**
     * 传入图表
     *
     * @param lineChart
     */
    public LineChartManagerNew3(Context context, LineChart lineChart, List<String> dataList, List<String> timeList, String unit) {
        this.context = context;
        this.lineChart = lineChart;
        this.leftAxis = this.lineChart.getAxisLeft();
        this.rightAxis = this.lineChart.getAxisRight();
        this.xAxis = this.lineChart.getXAxis();

        this.dataList = dataList;
        this.timeList = timeList;
        this.unit = unit;

    }


    /**
     * 初始化
     *
     * @param name
     */
    private void initLineChartNew2(String name) {
        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");

        // The typeface asset above is loaded even when this returns early.
        if (lineChart == null) return;

        // This marker gets no unit. The one built in initLineChartNew3 does.
        LineChartMarkerViewNew3 markerViewNew = new LineChartMarkerViewNew3(this.context,
               this. lineChart,
                R.layout.layout_custom_marker_view, dataList, timeList, name);
        lineChart.setMarker(markerViewNew);

        //     图表显示边框 和 背景 颜色
        lineChart.setDrawBorders(false);

        //动画
        lineChart.animateY(1000, Easing.EasingOption.Linear);    //立即执行的动画,Y轴
        // Both animations take 1000 ms, so the line grows along both axes at once.
        lineChart.animateX(1000, Easing.EasingOption.Linear);    //立即执行的动画,X轴

        lineChart.setContentDescription("Chart Data Content");
        //图表无数据的时候 会 展示此 字符文字
        lineChart.setNoDataText("无数据");
        // Redraws so that the no-data text shows before any data is set.
        lineChart.invalidate();

        //是否可以触摸
        lineChart.setTouchEnabled(true);
        //是否可以拖拽
        lineChart.setDragEnabled(true);
        //是否可以缩放
        lineChart.setScaleXEnabled(true);
        // Only horizontal zoom is allowed, so the Y bounds set by the show methods stay fixed
        // under gestures.
        lineChart.setScaleYEnabled(false);          //是否可以缩放 仅y轴
        //是否可以两根手指缩放
        lineChart.setPinchZoom(false);
        lineChart.setEnabled(false);
        //拖拽时高亮
        lineChart.setHighlightPerDragEnabled(true);
        //点击时高亮
        lineChart.setHighlightPerTapEnabled(true);

        //设置比例图标示  可以理解为曲线注释
        lineChart.getLegend().setEnabled(false);
        lineChart.getLegend().setDrawInside(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTypeface(tfRegular);
        xAxis.setDrawGridLines(true);      //有数据的时候 取消 x轴 坐标值
        xAxis.setDrawAxisLine(true);      //true 绘制网格 轴线
        // Grid lines are turned on but painted transparent, so no vertical grid line can be seen.
        xAxis.setGridColor(Color.TRANSPARENT);     //网格线颜色

        // The label count is forced only when there are more than four time points. Example: 10
        // points cover x 0 to 9, and a forced count of 4 puts labels at 0, 3, 6 and 9.
        if (timeList.size() > 4) {
            xAxis.setLabelCount(4, true);     //设置只显示4个点的时间
        }

        // With an unforced label count, a granularity of 1 keeps the label step at one index or
        // more. The int cast in the formatter would otherwise turn steps like 0.5 into repeated
        // labels.
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {    //设置 x轴 所对应的 值
            @Override //标签索引标识
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates. A label position of 2.9 shows the time at index 2.
                int i = (int) value;
                String s = "";
                // Positions outside the time list, including negative ones after dragging, get an
                // empty label.
                if (i >= 0 && i < timeList.size()) {
                    s = timeList.get(i);
                    // Only the part before the first "(" is shown. Example: "12:00(x)" becomes
                    // "12:00".
                    if (s.contains("(")) {
                        String bf = "\\(";
                        s = s.split(bf)[0];  //切割截取需要的值 显示为x轴 坐标值
                    }
                }
                return s;
            }
        });

        // The right axis stays enabled but is drawn invisibly (no line, no grid, transparent
        // text). It still takes label space on the right edge, and the X offset widens that space.
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);
        //     Y轴  网格 颜色 设置为  白色透[光度]
        rightAxis.setGridColor(Color.TRANSPARENT);

        rightAxis.setXOffset(8);

        // On and off lengths of 15 px for the dashed horizontal grid lines.
        final float[] dashIntervals = new float[]{15f, 15f};
        leftAxis.setTypeface(tfRegular);

        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridDashedLine(new DashPathEffect(dashIntervals, 0));  //虚线

        //Y轴  数据   设置为  实际的数据值的保存浮点类型 最后一位小数
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // A new DecimalFormat is made on each call. The pattern always gives one decimal:
                // 23.46 becomes "23.5" and 0 becomes "0.0", and the unit follows.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");      //构造方法的字符格式这里如果小数不足1位:0:补0,返回0.0!     1.保留1位:#.#
                return decimalFormat.format(value) + unit;
            }
        });

        // The dark mode flag is read once, at setup. Text and grid colours are not refreshed if
        // the mode changes later.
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
     * 初始化
     *
     * @param name
     */
    private void initLineChartNew3(String name) {
        // Same setup as initLineChartNew2, with four differences: the marker also gets the unit,
        // the no-data text comes from a string resource and is gray, the X axis asks for up to 10
        // labels without forcing the count, and the invisible right axis has its labels outside
        // the chart with a wider offset.
        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");

        if (lineChart == null) return;

        LineChartMarkerViewNew3 markerView = new LineChartMarkerViewNew3(this.context, this.lineChart,
                R.layout.layout_custom_marker_view, dataList, timeList, name, unit);
        lineChart.setMarker(markerView);

        //图表显示边框 和 背景 颜色
        lineChart.setDrawBorders(false);

        //动画
        lineChart.animateY(1000, Easing.EasingOption.Linear);    //立即执行的动画,Y轴
        lineChart.animateX(1000, Easing.EasingOption.Linear);    //立即执行的动画,X轴

        lineChart.setContentDescription("Chart Data Content");
        //图表无数据的时候 会 展示此 字符文字
        lineChart.setNoDataText(context.getString(R.string.tv_no_data));
        lineChart.setNoDataTextColor(Color.GRAY);
        lineChart.invalidate();

        //是否可以触摸
        lineChart.setTouchEnabled(true);
        //是否可以拖拽
        lineChart.setDragEnabled(true);
        //是否可以缩放
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);          //是否可以缩放 仅y轴
        //是否可以两根手指缩放
        lineChart.setPinchZoom(false);
        lineChart.setEnabled(false);
        //拖拽时高亮
        lineChart.setHighlightPerDragEnabled(true);
        //点击时高亮
        lineChart.setHighlightPerTapEnabled(true);


        //设置比例图标示  可以理解为曲线注释
        lineChart.getLegend().setEnabled(false);   //不在绘制图例？
        lineChart.getLegend().setDrawInside(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTypeface(tfRegular);
        xAxis.setDrawGridLines(true);      //有数据的时候 取消 x轴 坐标值
        xAxis.setDrawAxisLine(true);      //true 绘制网格 轴线
        xAxis.setGridColor(Color.TRANSPARENT);     //网格线颜色

        // The count is not forced here, so the library picks a round interval. That interval is at
        // least the granularity of 1 set below.
        xAxis.setLabelCount(10, false);     //设置只显示10个数据

        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override //标签索引标识
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                String s = "";
                if (i >= 0 && i < timeList.size()) {
                    s = timeList.get(i);
                    if (s.contains("(")) {
                        String bf = "\\(";
                        s = s.split(bf)[0];  //切割截取需要的值 显示为x轴 坐标值
                    }
                }
                return s;
            }
        });

        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);

        // Labels placed outside the chart take part in the margin calculation, so this invisible
        // axis leaves a gap on the right.
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setXOffset(10);

        final float[] dashIntervals = new float[]{15f, 15f};
        leftAxis.setTypeface(tfRegular);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);

        leftAxis.setGridDashedLine(new DashPathEffect(dashIntervals, 0));  //虚线
        //Y轴  数据   设置为  实际的数据值的保存浮点类型 最后一位小数
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");      //构造方法的字符格式这里如果小数不足1位:0:补0,返回0.0!     1.保留1位:#.#
                return decimalFormat.format(value) + unit;
            }
        });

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
     *
     * @param dataSet
     */
    private void initLineDataSet(LineDataSet dataSet, int color, boolean mode) {
        // The gap length is 0, so the line is drawn solid even though dashing is turned on.
        dataSet.enableDashedLine(10f, 0f, 0f);    //设置长按之后  按钮提示问语偏移量
        dataSet.enableDashedHighlightLine(10f, 0f, 0f);    //设置长按之后  Y轴提示问语偏移量

        dataSet.setColor(color);
        //设置显示值的文字颜色，默认 红色
        dataSet.setCircleColor(color);
        //-----------------------线条
        //线条宽度
        dataSet.setLineWidth(2f);
        //---------------------------园相关
        //设置园的大小
        dataSet.setCircleRadius(3f);
        // 设置 覆盖内圆  设置小圆球中间内圆半径大小
        dataSet.setCubicIntensity(0.2f);
        //设置不显示 覆盖内圆   默认为 true
        dataSet.setDrawValues(false);

        // The two branches differ only in the arguments to setDrawCircleHole and setDrawCircles.
        // The text size is 9 either way.
        if (dataSet.getEntryCount() > 1) {
            // Sets with two or more points are drawn as a bare line. A single entry has no segment
            // to draw, so the other branch draws circles to keep a lone point visible.
            dataSet.setDrawCircleHole(false);          //设置 圆点   不显示实心
            dataSet.setValueTextSize(9f);     //设置显示值的文字大小
            dataSet.setDrawCircles(false);      //是否 显示 从点击点发散的提示星图 小点
        } else {
            dataSet.setDrawCircleHole(true);                //设置 圆点显示实心
            dataSet.setValueTextSize(9f);                 //设置显示值的文字大小
            dataSet.setDrawCircles(true);               //是否 显示 从点击点发散的提示星图 小点
        }

        // Every caller of this three-argument overload passes false, so no fill is drawn.
        // showLineChartNew3 uses the overload that fills and sets a fill colour.
        dataSet.setDrawFilled(mode);      //   渲染图  填充效果          可以把 显示 以及数据删除 隐藏了
        dataSet.setFormLineWidth(1f);             //    设置 填充 透明度        0 - 1 取值范围 1时  看不到底部 线

        dataSet.setFormSize(15f);

        // LINEAR joins points with straight segments, so the cubic intensity set above does not
        // change the drawing.
        dataSet.setMode(LineDataSet.Mode.LINEAR);
    }

    /**
     * 初始化LineDataSet  多种颜色
     *
     * @param dataSet
     * @param colours      折线颜色
     * @param pointColours 折线点颜色
     */
    public static void setupLineDataSet(LineDataSet dataSet, List<Integer> colours, List<Integer> pointColours) {
        // Static, so it uses no instance state. It differs from initLineDataSet in taking
        // per-segment and per-point colour lists, in never setting a fill, and in drawing with
        // HORIZONTAL_BEZIER curves.
        dataSet.enableDashedLine(10f, 0f, 0f);    //设置长按之后  按钮提示问语偏移量
        dataSet.enableDashedHighlightLine(10f, 0f, 0f);    //设置长按之后  Y轴提示问语偏移量

        dataSet.setColors(colours);
        // Circle colours are matched to entries by index, so the list should have one colour per
        // entry.
        dataSet.setCircleColors(pointColours);
        dataSet.setCubicIntensity(0.2f);
        //线条宽度
        dataSet.setLineWidth(2f);
        //设置园的大小
        dataSet.setCircleRadius(3f);
        dataSet.setCubicIntensity(0.2f);
        dataSet.setDrawValues(false);

        // The same split as in initLineDataSet: only setDrawCircleHole and setDrawCircles change
        // between the branches.
        if (dataSet.getEntryCount() > 1) {
            dataSet.setDrawCircleHole(false);          //设置 圆点   不显示实心
            dataSet.setValueTextSize(9f);     //设置显示值的文字大小
            dataSet.setDrawCircles(false);
        } else {
            dataSet.setDrawCircleHole(true);                //设置 圆点显示实心
            dataSet.setValueTextSize(9f);                 //设置显示值的文字大小
            dataSet.setDrawCircles(true);
        }

        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15f);

        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    }

    /**
     * 给图表添加描述
     *
     * @param str 描述的内容
     */
    public void setDescription(String str) {
        // Replaces the chart description with one that holds only the given text.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     *
     * @param high 示例值至 “38”
     * @param name 示例文字 “高限制线”
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to the default label. An empty string is kept as it is.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);//设置限制线宽度
        hightLimit.setTextSize(10f);//设置限制线大小
        hightLimit.setLineColor(color);//设置限制线的颜色
        hightLimit.setTextColor(color);
        // Nothing is cleared first, so each call adds one more line to the left axis.
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置低限制线
     *
     * @param low  示例值至 “12”
     * @param name 示例文字 “低限制线”
     */
    public void setLowLimitLine(int low, String name) {
        // Takes an int, so a fractional level cannot be given. No colour is set, so the line uses
        // the library's default colours.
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
     * 设置高低限制线
     *
     * @param HEAT_HIGH
     * @param HEAT_LOW
     */
    public void setUpLimits(String HEAT_HIGH, String HEAT_LOW, String pre_high, String pre_low, LineData lineData, LineChart lineChart) {
        // Works on the chart passed in, not the cached field, but colours still come from the
        // cached context. Clearing all limit lines first means repeated calls replace the lines
        // instead of stacking them.
        AxisBase yLeft = lineChart.getAxisLeft();       //Y轴 左边
        yLeft.removeAllLimitLines();      //清除所有限制，包括线和区域

        // The bounds of the whole data object, which covers every data set in it.
        float nowYMax = lineData.getYMax();
        float nowYMin = lineData.getYMin();

        // An empty or null string leaves the maximum untouched. A non-numeric string makes
        // Float.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(HEAT_HIGH)) {
            float high = Float.valueOf(HEAT_HIGH);
            // A value of 999999 or more draws no line, and the top is set to the data maximum plus
            // 10 instead.
            if (high < 999999) {
                LimitLine upper_limit = new LimitLine(high, pre_high);//设置限制线的位置
                upper_limit.setLineWidth(2f);//设置限制线宽度
                upper_limit.enableDashedLine(20, 15, 0f);
                upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                upper_limit.setLineColor(context.getResources().getColor(R.color.red));//设置限制线的颜色
                upper_limit.setTextSize(6f);//设置限制线大小

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    upper_limit.setTextColor(Color.WHITE);
                } else {
                    upper_limit.setTextColor(Color.BLACK);
                }

                yLeft.addLimitLine(upper_limit);//添加限制线

                // The top is 10 above whichever is higher, the limit or the data. Example: limit
                // 30 with a data maximum of 35 gives 45; with a data maximum of 20 it gives 40.
                if (nowYMax > high) {
                    high = nowYMax;
                }
                // Nothing here calls invalidate, so the new lines and bounds show on the chart's
                // next redraw.
                yLeft.setAxisMaximum(high + 10f);//设置高限值限制线后，y轴最大值应该大于限制线
            } else {
                yLeft.setAxisMaximum(nowYMax + 10f);
            }

        }
        if (!TextUtils.isEmpty(HEAT_LOW)) {
            float low = Float.valueOf(HEAT_LOW);
            // A value of -999999 or less draws no line, and the bottom is set to the data minimum
            // minus 10.
            if (low > -999999) {
                LimitLine lower_limit = new LimitLine(low, pre_low);//设置限制线的位置
                lower_limit.setLineWidth(2f);//设置限制线宽度
                lower_limit.enableDashedLine(20, 15, 0f);
                lower_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                lower_limit.setLineColor(context.getResources().getColor(R.color.mediumblue));//设置限制线的颜色
                lower_limit.setTextSize(6f);//设置限制线大小
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    lower_limit.setTextColor(Color.WHITE);
                } else {
                    lower_limit.setTextColor(Color.BLACK);
                }
                yLeft.addLimitLine(lower_limit);//添加限制线

                // The bottom is 10 below whichever is lower. Example: limit 5 with a data minimum
                // of 2 gives -8.
                if (nowYMin < low) {
                    low = nowYMin;
                }
                yLeft.setAxisMinimum(low - 10f);//设置低限值限制线后，y轴最小值应该小于限制线
            } else {
                yLeft.setAxisMinimum(nowYMin - 10f);
            }
        }
    }


    /*      X轴部分           */ //----------------------------------------------------------------

    /**
     * 设置X轴
     *
     * @param max    最大值
     * @param min    最小值
     * @param labels 要显示的条目
     */
    public void setXAxis(float max, float min, int labels) {
        // Fixed X bounds, with the label count forced to exactly the given number spread evenly
        // between them.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labels, true);
        lineChart.invalidate();
    }

    /**
     * 设置Y轴
     *
     * @param max   最大值
     * @param min   最小值
     * @param count 要显示的条目个数
     */
    public void setYAxis(float max, float min, int count) {

        // An inverted range changes nothing. Equal values pass this check.
        if (max < min) {
            return;
        }

        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(count, false);


        // The right axis gets the same range as the left one. Its labels are transparent, but both
        // axes then scale the data the same way.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(count, false);
        lineChart.invalidate();
    }

    /*      折线数据针头部分         */ //----------------------------------------------------------------

    /**
     * 设置折线数据
     */
    public void showLineChartNew(List<List<Float>> dataList, List<String> nameList,
                                 List<Integer> colourList, String name) {
        // Uses the compact styling. Each inner list becomes one line, and nameList and colourList
        // are read at the same index, so both need at least as many items as dataList.
        initLineChartNew2(name);
        //创建多条折线的数据集合
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        //创建折线对象
        for (int i = 0; i < dataList.size(); i++) {
            //创建折线点
            ArrayList<Entry> entries = new ArrayList<>();
            for (int j = 0; j < dataList.get(i).size(); j++) {
                // The X value is the position in the inner list, so every line starts at x 0 and
                // shares the time labels by index.
                entries.add(new Entry(j, dataList.get(i).get(j)));
            }
            //初始化折线并添加数据
            LineDataSet lineDataSet = new LineDataSet(entries, nameList.get(i));
            //初始化折线
            boolean mode = false;
            initLineDataSet(lineDataSet, colourList.get(i), mode);
            lineDataSets.add(lineDataSet);
        }
        // The Y bounds are not set here, so the library fits them to the data unless they were
        // fixed earlier.
        LineData data = new LineData(lineDataSets);
        lineChart.setData(data);
        // Called after setData, because the library works out the zoom limit from the data's X
        // range. A span of at least 4 indices always stays in view.
        lineChart.setVisibleXRangeMinimum(4);
        lineChart.invalidate();
    }

    /**
     * 设置折线数据
     *
     * @param dataList xy轴数据数据
     * @param colour   折线和折线点颜色
     * @param name     折线标题
     */
    public void showLineChartNew2(List<Float> dataList, int colour, String name) {
        // Single-line form of showLineChartNew with the same styling and an axis margin of 5.
        initLineChartNew2(name);

        //创建折线点
        ArrayList<Entry> entries = new ArrayList<>();
        for (int j = 0; j < dataList.size(); j++) {
            entries.add(new Entry(j, dataList.get(j)));
        }

        //初始化折线并添加数据
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        //初始化折线
        boolean mode = false;
        initLineDataSet(lineDataSet, colour, mode);
        //创建多条折线的数据集合
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);
        LineData data = new LineData(lineDataSets);

        //设置 Y轴  最大值
        lineChart.getAxisLeft().setAxisMaximum(lineDataSet.getYMax() + 5);
        //设置 Y轴  最小值
        lineChart.getAxisLeft().setAxisMinimum(lineDataSet.getYMin() - 5);


        lineChart.setData(data);
        lineChart.setVisibleXRangeMinimum(4);
        lineChart.invalidate();
    }

    /**
     * 设置折线数据   图表样式
     *
     * @param dataList             xy轴数据数据
     * @param colour               折线和折线点颜色
     * @param name                 折线标题
     * @param visibleXRangeMinimum 最小可见X轴范围
     * @param lineWidth            线条宽度
     */
    public void showLineChartNew3(List<Float> dataList, int colour, String name, float visibleXRangeMinimum, float lineWidth) {
        // Uses the setup with the unit-aware marker, a filled area, and a line width and zoom
        // limit given by the caller.
        initLineChartNew3(name);

        //创建折线点
        ArrayList<Entry> entries = new ArrayList<>();
        for (int j = 0; j < dataList.size(); j++) {
            entries.add(new Entry(j, dataList.get(j)));
        }

        //初始化折线并添加数据
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        // The four-argument overload also sets the fill colour to the line colour.
        initLineDataSet(lineDataSet, colour, true, lineWidth);

        //创建多条折线的数据集合
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);
        LineData data = new LineData(lineDataSets);

        //设置 Y轴  最大值 最小值
        leftAxis.setAxisMaximum(data.getYMax() * 1.2f);
        // The bottom is fixed at 0 while the top is data.getYMax() scaled by 1.2. Example: 50 gives 60.
        leftAxis.setAxisMinimum(0);

        lineChart.setData(data);
        // Unlike the other show methods, the minimum visible X span comes from the caller instead
        // of being 4.
        lineChart.setVisibleXRangeMinimum(visibleXRangeMinimum);

        lineChart.invalidate();
    }


    /**
     * 刷新设置数据
     *
     * @param dataList xy轴数据数据
     * @param colour   折线和折线点颜色
     */
    public void updateLineChart(List<Float> dataList, int colour) {
        //创建折线点
        ArrayList<Entry> entries = new ArrayList<>();
        // Builds a new data set and replaces the chart's data. The set always gets the same fixed
        // label, whatever the caller is plotting.
        for (int j = 0; j < dataList.size(); j++) {
            entries.add(new Entry(j, dataList.get(j)));
        }
        //初始化折线并添加数据
        LineDataSet lineDataSet = new LineDataSet(entries, "库温");
        //初始化折线
        boolean mode = false;
        initLineDataSet(lineDataSet, colour, mode);
        //创建多条折线的数据集合
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);
        LineData data = new LineData(lineDataSets);

        // These bounds come from the new data set built above. This method does not run any init,
        // so axis styling and the marker come from an earlier show call.
        lineChart.getAxisLeft().setAxisMaximum(lineDataSet.getYMax() + 5);
        lineChart.getAxisLeft().setAxisMinimum(lineDataSet.getYMin() - 5);


        lineChart.setData(data);
        lineChart.setVisibleXRangeMinimum(4);
        lineChart.invalidate();
    }

    /**
     * 线条裁剪
     *
     * @param dataList
     * @param colour
     * @param name
     * @param min      下限
     * @param max      上限
     */
    public void showLineChartNew2(List<Float> dataList, int colour, String name, float min, float max) {
        // Plots one line and colours each point red when it falls outside the range from min to
        // max. It also hands a band to the custom renderer when the chart uses one.
        initLineChartNew2(name);

        //创建折线点
        ArrayList<Entry> entries = new ArrayList<>();
        //折线点颜色
        List<Integer> colourList = new ArrayList<>();
        // Start values that the first reading that is not NaN replaces. They are chosen to lie
        // outside the expected range of readings.
        float maxTemp = -9999;
        float minTemp = 9999;
        for (int j = 0; j < dataList.size(); j++) {
            Float temp = dataList.get(j);
            // Each entry is added before the NaN check, so each entry, NaN included, adds exactly
            // one colour. That keeps colourList aligned with entries by index.
            entries.add(new Entry(j, temp));
            // Float.equals compares bit patterns, so it matches NaN, which the == operator would
            // not. NaN points get the base colour and are left out of the min and max.
            if (temp.equals(Float.NaN)) {
                colourList.add(colour);
                continue;
            }
            //  x轴就是0到size个点
            if (maxTemp < temp) {
                maxTemp = temp;
            }
            if (minTemp > temp) {
                minTemp = temp;
            }
            // Both ends count as inside. Example: with min 60 and max 100, the values 55, 100 and
            // 80 are coloured red, base and base.
            if (temp > max || temp < min) {
                colourList.add(context.getResources().getColor(R.color.red));
            } else {
                colourList.add(colour);
            }
        }
        //设置 Y轴  最大值
        leftAxis.setAxisMaximum(maxTemp + 5);
        //设置 Y轴  最小值
        leftAxis.setAxisMinimum(minTemp - 5);

        //心率线 针对   自定义图表
        float chartHeight = maxTemp - minTemp + 10;
        // Example: readings from 50 to 110 give a span of 70, and 70 / 160 = 0.4375. The band
        // passed on is then from min - 0.4375 to max + 0.4375.
        float value = chartHeight / 160;
        // Only a MyLineChartRenderer receives the band. Any other renderer draws just the
        // per-point colours.
        if (lineChart.getRenderer() instanceof MyLineChartRenderer) {
            ((MyLineChartRenderer) lineChart.getRenderer()).setHeartLineTwo(true, min - value, max + value, new int[]{
                    context.getResources().getColor(R.color.red), colour, context.getResources().getColor(R.color.red)
            });
        }

        //初始化折线并添加数据
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        //初始化折线点颜色
        List<Integer> tempList = new ArrayList<>();
        // The segment colours are the base colour and then red. The per-point colours built above
        // go in as circle colours.
        tempList.add(colour);
        tempList.add(context.getResources().getColor(R.color.red));
        setupLineDataSet(lineDataSet, tempList, colourList);

        //创建多条折线的数据集合
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);
        LineData data = new LineData(lineDataSets);
        lineChart.setData(data);
        lineChart.setVisibleXRangeMinimum(4);
        lineChart.invalidate();
    }


    /**
     * 初始化LineDataSet
     *
     * @param dataSet
     */
    private void initLineDataSet(LineDataSet dataSet, int color, boolean mode, float lineWidth) {
        // Same as the three-argument overload, except that the line width comes from the caller
        // and the fill colour is set as well.
        dataSet.enableDashedLine(10f, 0f, 0f);    //设置长按之后  按钮提示问语偏移量
        dataSet.enableDashedHighlightLine(10f, 0f, 0f);    //设置长按之后  Y轴提示问语偏移量

        dataSet.setColor(color);
        //设置显示值的文字颜色，默认 红色
        dataSet.setCircleColor(color);
        //-----------------------线条
        //线条宽度
        dataSet.setLineWidth(lineWidth);
        //---------------------------园相关
        //设置园的大小
        dataSet.setCircleRadius(3f);
        // 设置 覆盖内圆  设置小圆球中间内圆半径大小
        dataSet.setCubicIntensity(0.2f);
        //设置不显示 覆盖内圆   默认为 true
        dataSet.setDrawValues(false);

        if (dataSet.getEntryCount() > 1) {
            dataSet.setDrawCircleHole(false);          //设置 圆点   不显示实心
            dataSet.setValueTextSize(9f);     //设置显示值的文字大小
            dataSet.setDrawCircles(false);      //是否 显示 从点击点发散的提示星图 小点
        } else {
            dataSet.setDrawCircleHole(true);                //设置 圆点显示实心
            dataSet.setValueTextSize(9f);                 //设置显示值的文字大小
            dataSet.setDrawCircles(true);               //是否 显示 从点击点发散的提示星图 小点
        }

        // When mode is true, the area under the line is filled with the line colour set below.
        dataSet.setDrawFilled(mode);      //   渲染图  填充效果          可以把 显示 以及数据删除 隐藏了
        dataSet.setFormLineWidth(1f);             //    设置 填充 透明度        0 - 1 取值范围 1时  看不到底部 线

        //下半部分填充
        dataSet.setFillColor(color);

        dataSet.setFormSize(15f);

        dataSet.setMode(LineDataSet.Mode.LINEAR);
    }


}
