/*
 * Configures an MPAndroidChart LineChart for daily industrial readings and plots up to two series
 * from the records held in dataList. The constructor stores the chart, its axes and the records,
 * then at once styles the chart and attaches a marker view and an x-axis formatter that read the
 * same record list. showLineChartNew later walks those records, turns the first and second
 * parameter of each into two NaN-padded float series kept in valueFloatList, builds one data set
 * per series, and sets the chart's data and y range. It also appends max, min and average for each
 * series to the list the caller passes in, so the caller reads those statistics back from its own
 * argument.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.IndustrialDailyDataResponse;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.components.AxisBase;

public class LineChartManagerNew7 {
    private static final String TAG = "LineChartManager";
    private Context context;
    private LineChart lineChart;
    private XAxis xAxis;
    private YAxis leftAxis;    // 左侧Y轴
    private YAxis rightAxis;    // 右侧Y轴
    /**
     * The empty list is replaced by the constructor's argument, and the marker, the x formatter
     * and showLineChartNew all read that replacement by reference.
     */
    private List<IndustrialDailyDataResponse.DataDTO> dataList = new ArrayList<>();
    /**
     * Holds one point list per series: index 0 comes from the first parameter, index 1 from the
     * second. It is cleared at the start of each call.
     */
    private List<List<Float>> valueFloatList = new ArrayList<>();

    /**
     * Styling runs here, so the chart is configured as soon as the manager exists; dataList must
     * be non-null, since initLineChartNew reads its size.
     */
    public LineChartManagerNew7(Context context, LineChart lineChart, List<IndustrialDailyDataResponse.DataDTO> dataList) {
        this.context = context;
        this.lineChart = lineChart;
        this.leftAxis = lineChart.getAxisLeft();
        this.rightAxis = lineChart.getAxisRight();
        this.xAxis = lineChart.getXAxis();
        this.dataList = dataList;
        initLineChartNew();
    }


    /**
     * 初始化折线图
     */
    private void initLineChartNew() {
        // Loaded from the app's assets and shared by the x-axis and left-axis labels.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        if (lineChart == null) {
            return;
        }
        // The marker gets the same record list, so the reading it shows lines up with the x index
        // of the touched point.
        LineChartMarkerViewNew7 lcmvn = new LineChartMarkerViewNew7(context, lineChart, R.layout.layout_custom_marker_view, dataList);
        // 设置标记视图
        lineChart.setMarker(lcmvn);

        lineChart.setDrawBorders(false);  //是否在折线图上添加边框

        // Only a 500 ms vertical animation runs here, with no horizontal animation.
        lineChart.animateY(500, Easing.EasingOption.Linear);//折线动画效果

        lineChart.setContentDescription("Chart Data Content");
        lineChart.setNoDataText(context.getString(R.string.tv_no_data));//没有数据时显示的文字

        lineChart.setNoDataTextColor(Color.GRAY);//没有数据时显示文字的颜色

        lineChart.invalidate();

        // 是否可以触摸
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true); //是否可以拖动
        // Only horizontal zooming is allowed, so the y range set by showLineChartNew stays fixed
        // while the user stretches the day.
        lineChart.setScaleXEnabled(true);//X轴上是否可以缩放
        lineChart.setScaleYEnabled(false);//Y轴上是否可以缩放

        // 缩放
        lineChart.setPinchZoom(false);

        lineChart.setEnabled(false);
        // Highlighting on tap and on drag is what makes the chart draw the marker view for the
        // touched point.
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);

        lineChart.getLegend().setEnabled(false);//隐藏图例
        lineChart.getLegend().setDrawInside(false);


//        ------------------x轴设置----------------

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(true);

        xAxis.setDrawAxisLine(true);
        xAxis.setGridColor(Color.TRANSPARENT);


        // More than four records forces exactly four evenly spaced labels, so 24 records still
        // show four; with four or fewer the library picks the count.
        if (dataList.size() > 4) {
            xAxis.setLabelCount(4, true);
        }
        xAxis.setGranularityEnabled(true);
        /*设置x轴上标签之间的间隔，flag没有限制*/
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x is truncated to a record index; out-of-range values, such as padding past
                // either end, get an empty label.
                int IValue = (int) value;

                IndustrialDailyDataResponse.DataDTO listBean;
                String time = "";
                if (IValue < 0 || IValue >= dataList.size()) {
                    return "";
                } else {
                    listBean = dataList.get(IValue);
                    time = listBean.getMonitorTime();
                    // Only times containing '(' are shortened; any other time is shown in full.
                    if (time.contains("(")) {
                        String[] timeS = time.split("\\(");
                        // Keeps the part before '(' and drops its first 10 and last 3 characters,
                        // so a 19-character prefix leaves characters 10 to 15, six in all; a
                        // prefix shorter than 13 characters makes substring throw
                        // StringIndexOutOfBoundsException.
                        time = timeS[0].substring(10, timeS[0].length() - 3);
                    }
                }

                return time;
            }
        });
//---------------------Y轴设置右侧---------------------
        rightAxis.setEnabled(false);  //是否绘制y坐标

//--------------------Y轴设置左侧----------------------
        /*设置虚线间隔*/
        float[] dashIntervals = {15, 15};   //定义虚线
        /*设置网格虚线间隔*/
        leftAxis.setTypeface(typeface);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // Grid lines are dashed with 15-unit dashes and 15-unit gaps starting at phase 0.
        leftAxis.setGridDashedLine(new DashPathEffect(dashIntervals, 0f));//虚线设置
        // Left-axis labels show one decimal place, for example 7.26 becomes 7.3.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //返回Y轴坐标上的内容
                return new DecimalFormat("0.0").format(value);
            }
        });
        // Dark mode is read from the context given to this manager, and only the x axis and left
        // axis follow it.
        if (BaseActivity.getDarkModeStatus(context)) {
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
     * 初始化折线的属性
     *
     * @param lineDataSet 所有数据
     * @param color       指定数据集颜色
     * @param drawFilled  是否画阴影，用于设置面下方是否填充颜色
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean drawFilled) {
        // Draws HORIZONTAL_BEZIER and, unlike the other overloads, makes no
        // enableDashedLine/enableDashedHighlightLine calls.
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        // 线宽
        lineDataSet.setLineWidth(2f);

        // 空心圆的大小
        lineDataSet.setCircleRadius(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.setCubicIntensity(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.setDrawValues(false);


        // The two branches differ only in the flags passed to setDrawCircleHole and setDrawCircles;
        // setValueTextSize gets 9 either way.
        if (lineDataSet.getEntryCount() > 1) {
            // 显示圆 true 默认
            lineDataSet.setDrawCircleHole(false);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(false);
        } else {
            // With one entry there is no segment to draw, so hollow circles are turned on to keep
            // the lone point visible.
            lineDataSet.setDrawCircleHole(true);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(true);
        }

        // 是否显示在点上的文字 默认false
        lineDataSet.setDrawFilled(drawFilled);

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFillColor(color);
        lineDataSet.setFormSize(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

    }

    /**
     * 初始化折线的属性
     *
     * @param lineDataSet  所有数据
     * @param color        指定数据集颜色
     * @param drawFilled   是否画阴影，用于设置面下方是否填充颜色
     */
    private void initLineDataSetXu(LineDataSet lineDataSet, int color, boolean drawFilled) {
        // Matches initLineDataSet except that enableDashedLine and
        // enableDashedHighlightLine get (10, 10, 10).
        lineDataSet.enableDashedLine(10, 10, 10);
        // Dashes of 10 with gaps of 10 at phase 10 make both the line and its highlight visibly
        // broken, unlike the zero-gap pattern in the other overloads.
        lineDataSet.enableDashedHighlightLine(10, 10, 10);

        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        // 线宽
        lineDataSet.setLineWidth(2f);

        // 空心圆的大小
        lineDataSet.setCircleRadius(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.setCubicIntensity(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.setDrawValues(false);


        if (lineDataSet.getEntryCount() > 1) {
            // 显示圆 true 默认
            lineDataSet.setDrawCircleHole(false);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(true);
        }

        // 是否显示在点上的文字 默认false
        lineDataSet.setDrawFilled(drawFilled);

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFillColor(color);
        lineDataSet.setFormSize(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

    }

    /**
     * 初始化折线的属性
     *
     * @param lineDataSet 所有数据
     * @param colorFs     上半段数据颜色列表
     * @param circleColors 下半段数据颜色列表
     */
    public static void setupLineDataSet(LineDataSet lineDataSet, List<Integer> colorFs,
                                        List<Integer> circleColors) {
        // Static, so it needs no manager instance. It takes colour lists rather than a single
        // colour, skips setDrawFilled/setFillColor, and draws HORIZONTAL_BEZIER.
        lineDataSet.enableDashedLine(10, 0, 0);
        lineDataSet.enableDashedHighlightLine(10, 0, 0);

        // colorFs colours the line segments and circleColors the point circles; each list is
        // cycled when it is shorter than the entry count.
        lineDataSet.setColors(colorFs);
        lineDataSet.setCircleColors(circleColors);

        // 线宽
        lineDataSet.setCubicIntensity(.2f);
        lineDataSet.setLineWidth(2f);

        // 空心圆的大小
        lineDataSet.setCircleRadius(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.setCubicIntensity(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.setDrawValues(false);


        if (lineDataSet.getEntryCount() > 1) {
            // 显示圆 true 默认
            lineDataSet.setDrawCircleHole(false);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(true);
        }

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

    }


    /**
     * 描述信息
     */
    public void setDescription(String str) {
        // Each call installs a new Description holding only the text, replacing whatever
        // description the chart had.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }






    /**
     * 生成多数据-日
     */
    public void showLineChartNew(List<List<Float>> valueList) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // The 9999 starting values act as sentinels: if a series has no valid reading, its
        // reported max stays -9999 and its min 9999. The Water fields track parameter 0 and the
        // Temp fields parameter 1.
        float maxWater = -9999, minWater = 9999; // 最高值/最低值
        float maxTemp = -9999, minTemp = 9999; // 最高值/最低值
        float totalWater = 0, totalTemp = 0; // 累计值，用于求均值
        // The counts are floats, so the average below divides in floating point.
        float cntWater = 0, cntTemp = 0; // 有效数据个数，用于求均值

        // Clearing here means each call rebuilds both series from dataList from scratch.
        valueFloatList.clear();
        // recordIndex is the x position of the current record and equals how many slots each
        // existing series already holds.
        int recordIndex = 0;
        for (IndustrialDailyDataResponse.DataDTO dataDTO : dataList) {
            List<IndustrialDailyDataResponse.DataDTO.ParamDataModelListDTO> paramDataModelList = dataDTO.getParamDataModelList();
            // A record with a null or empty parameter list adds nothing here; the padding loop
            // below gives each existing series a NaN for it.
            if (paramDataModelList != null&&paramDataModelList.size() > 0) {
                //正常
                if (!TextUtils.isEmpty(paramDataModelList.get(0).getParamValue()) && !paramDataModelList.get(0).getParamValue().equals("-") && FormatCheckUtil.isNumber(paramDataModelList.get(0).getParamValue())) {
                    float yValue = Float.valueOf(paramDataModelList.get(0).getParamValue());

                    totalWater += yValue;
                    cntWater++;
                    if (yValue > maxWater) {
                        maxWater = yValue;
                    }
                    if (yValue < minWater) {
                        minWater = yValue;
                    }
                    //正常
                    if (valueFloatList.size() > 0) {
                        valueFloatList.get(0).add(yValue);
                    }else {
                        // The first value seen for series 0 creates it, prefilled with recordIndex
                        // NaNs so indexes match records: first seen at record 2 gives [NaN, NaN,
                        // value].
                        List<Float> list = new ArrayList<>(Collections.nCopies(recordIndex, Float.NaN));
                        list.add(yValue);
                        valueFloatList.add(list);
                    }
                } else {
                    //有异常
                    if (valueFloatList.size() > 0) {
                        valueFloatList.get(0).add(Float.NaN);
                    }else {
                        List<Float> list = new ArrayList<>(Collections.nCopies(recordIndex, Float.NaN));
                        list.add(Float.NaN);
                        valueFloatList.add(list);
                    }
                }

                // The second parameter is read only when present; a record with one parameter
                // leaves series 1 short, and the padding loop fills the slot.
                if (paramDataModelList != null&&paramDataModelList.size() > 1) {
                    if (!TextUtils.isEmpty(paramDataModelList.get(1).getParamValue()) && !paramDataModelList.get(1).getParamValue().equals("-") && FormatCheckUtil.isNumber(paramDataModelList.get(1).getParamValue())) {
                        float yValue = Float.valueOf(paramDataModelList.get(1).getParamValue());

                        totalTemp += yValue;
                        cntTemp++;
                        if (yValue > maxTemp) {
                            maxTemp = yValue;
                        }
                        if (yValue < minTemp) {
                            minTemp = yValue;
                        }
                        if (valueFloatList.size() > 1) {
                            //正常
                            valueFloatList.get(1).add(yValue);
                        }else {
                            // Series 1 is created the same way, and series 0 always exists by now
                            // because parameter 0 was handled just above.
                            List<Float> list = new ArrayList<>(Collections.nCopies(recordIndex, Float.NaN));
                            list.add(yValue);
                            valueFloatList.add(list);
                        }
                    } else {
                        if(valueFloatList.size() > 1){
                            //有异常
                            valueFloatList.get(1).add(Float.NaN);
                        }else {
                            List<Float> list = new ArrayList<>(Collections.nCopies(recordIndex, Float.NaN));
                            list.add(Float.NaN);
                            valueFloatList.add(list);
                        }

                    }
                }

            }
            // Padding brings every series to recordIndex + 1 values. Trace: record 0 has only 3,
            // record 1 has 4 and 5, record 2 has no parameters; the result is series 0 [3, 4, NaN]
            // and series 1 [NaN, 5, NaN].
            for (List<Float> series : valueFloatList) {
                while (series.size() <= recordIndex) {
                    series.add(Float.NaN);
                }
            }
            recordIndex++;
        }
        // One data set per series, with x being the record index, so each point's x matches the
        // dataList index used by the formatter and the marker.
        for (int i = 0; i < valueFloatList.size(); i++) {
            List<Float> list= valueFloatList.get(i);
            ArrayList<Entry> yVals = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                yVals.add(new Entry(j, Float.valueOf(list.get(j))));
            }

            LineDataSet set1 = new LineDataSet(yVals, "");
            if(i==0){
                // Series 0 uses colour linechart_legend5 and series 1 linechart_legend4, both with
                // horizontal Bézier styling and no fill.
                initLineDataSet(set1, context.getResources().getColor(R.color.linechart_legend5), false);

                // Statistics are stored as max, min, average. The average rounds half up to one
                // decimal: a total of 10 over 3 readings gives 3.3, and 0.25 gives 0.3.
                List<Float> calaverageList = new ArrayList<>();
                calaverageList.add(maxWater);
                calaverageList.add(minWater);
                if (cntWater > 0) {
                    BigDecimal bg = BigDecimal.valueOf(totalWater / cntWater).setScale(1, RoundingMode.HALF_UP);
                    calaverageList.add(bg.floatValue());
                } else {
                    calaverageList.add(Float.NaN);
                }

                // This changes the caller's list: after the call it holds one extra entry per
                // series that exists, with series 0 first.
                valueList.add(calaverageList);
            }else if (i==1){
                initLineDataSet(set1, context.getResources().getColor(R.color.linechart_legend4), false);

                List<Float> calaverageList = new ArrayList<>();
                calaverageList.add(maxTemp);
                calaverageList.add(minTemp);
                if (cntTemp > 0) {
                    BigDecimal bg = BigDecimal.valueOf(totalTemp / cntTemp).setScale(1, RoundingMode.HALF_UP);
                    calaverageList.add(bg.floatValue());
                } else {
                    calaverageList.add(Float.NaN);
                }

                valueList.add(calaverageList);
            }

            // create a data object with the datasets
            dataSets.add(set1);

        }

        LineData data = new LineData(dataSets);// create a data object with the datasets


        // set data
        leftAxis.setAxisMaximum(data.getYMax() + 10f);
        leftAxis.setAxisMinimum(data.getYMin() - 5f);

        lineChart.setData(data);
        // At least 7 x units stay visible when zooming in.
        lineChart.setVisibleXRangeMinimum(7f);

        lineChart.invalidate();
    }

    /**
     * 初始化折线的属性
     * @param lineDataSet  所有数据
     * @param color        指定数据集颜色
     * @param drawFilled   是否画阴影，用于设置面下方是否填充颜色
     * @param lineWidth    线条宽度
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean drawFilled, float lineWidth) {
        // The line width is passed in. Apart from that it matches the three-argument overload, but
        // draws LINEAR.
        lineDataSet.enableDashedLine(10, 0, 0);
        lineDataSet.enableDashedHighlightLine(10, 0, 0);

        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        // 线宽
        lineDataSet.setLineWidth(lineWidth);

        // 空心圆的大小
        lineDataSet.setCircleRadius(3f);
        // 在点上画一个透明的空心圆
        lineDataSet.setCubicIntensity(.2f);

        // 显示高亮指示符线。水平和垂直线可以单独使用
        lineDataSet.setDrawValues(false);


        // A single-entry set gets hollow circles so its lone point stays visible; larger sets draw
        // the line without circles.
        if (lineDataSet.getEntryCount() > 1) {
            // 显示圆 true 默认
            lineDataSet.setDrawCircleHole(false);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            // 空心圆的大小 默认
            lineDataSet.setValueTextSize(9f);
            // 画圆孔  当需要显示实心圆的时候，设置false
            lineDataSet.setDrawCircles(true);
        }

        // 是否显示在点上的文字 默认false
        lineDataSet.setDrawFilled(drawFilled);

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFillColor(color);
        lineDataSet.setFormSize(15.f);

        //设置折线的样式，默认为线性
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);

    }


}
