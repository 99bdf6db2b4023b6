/*
 * Draws a line chart of energy values over time using MPAndroidChart, holding up to four value
 * lists of equal length where each index is one x position and NaN marks a gap. The constructors
 * store the lists and configure the chart, axes, marker and formatters once; showLineChartNew then
 * splits each list into gap-free segments, styles each segment as solid or dashed and green or
 * red, and installs them as the chart data. updateLineChart can instead replace the data with a
 * single series. The limit-line and axis setters adjust the same axis objects afterwards, so they
 * are meant to run after construction.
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
import com.ixsazo.iot.ch.network.newModel.ElectricityListDTO;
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
 * Holds the chart and its three axis objects so every setter below changes the same instances the
 * constructor configured.
 */
public class LineChartManagerNew5 {
    private LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    private Context context;
    private static final String TAG = "LineChartManager";
    private String unit;
    /**
     * Four parallel value lists read by index: a NaN at index i means that series has no point at
     * x = i, and each segment builder borrows its companion list's value at a gap edge.
     */
    private List<Float> energyFloatListUnXu = new ArrayList<>();
    private List<Float> energyFloatListUn = new ArrayList<>();
    private List<Float> energyFloatList = new ArrayList<>();
    private List<Float> energyFloatListXu = new ArrayList<>();
    /**
     * X-axis labels, one per index of the value lists; also decides whether the label count is
     * capped in initLineChartNew.
     */
    private List<String> energyTimeList = new ArrayList<>();
    private List<ElectricityListDTO> electricityListDTOList = new ArrayList<>();

    /**
     * The lists must be non-null, since initLineChartNew reads energyTimeList.size() at once and
     * the segment builders index the companion lists at the same positions.
     */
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
     * Leaves the value lists, the time list and unit at their field initializers, so the marker
     * view and x-axis formatter see empty lists and a null unit; only electricityListDTOList is
     * stored.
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

    /**
     * Called from both constructors; the chart has no data yet at this point, so it only sets
     * appearance and interaction, and the no-data text shows until a later setData.
     */
    private void initLineChartNew() {
        Typeface mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        if (lineChart == null) {
            return;
        } else {
            // The marker view is given the current list fields and unit, so with the second
            // constructor it receives the empty initial lists.
            LineChartMarkerViewNew5 mv = new LineChartMarkerViewNew5(context, lineChart, R.layout.layout_custom_marker_view_energy, energyFloatListUnXu,
                    energyFloatListUn, energyFloatListXu, energyFloatList, energyTimeList, unit);
            lineChart.setMarker(mv);
            lineChart.setDrawBorders(false);
            lineChart.animateY(500, Easing.EasingOption.Linear);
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
            // View-level enable flag of the chart widget, set separately from the touch, drag and
            // highlight switches configured around it.
            lineChart.setEnabled(false);
            // 设置是否高亮和选中点击到的数据
            lineChart.setHighlightPerDragEnabled(true);
            lineChart.setHighlightPerTapEnabled(true);
            /***XY轴的设置***/
            lineChart.getLegend().setEnabled(false);
            lineChart.getLegend().setDrawInside(false);
            // X轴设置显示位置在底部`
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(mTf);
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setGridColor(Color.TRANSPARENT);
            // 设置X轴最多可以显示的点的个数
            if (energyTimeList.size() > 10) {
                xAxis.setLabelCount(10, true);
            }
            // Granularity 1 keeps unforced labels on whole index steps, so no two labels map to
            // the same time string.
            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String time = "";
                    // Casting truncates, so 3.7 shows the label at index 3; a value outside the
                    // list, including a negative one, yields an empty label.
                    int index = (int) value;
                    if (index >= 0 && index < energyTimeList.size()) {
                        time = energyTimeList.get(index);
                        // Keeps only the text before the first parenthesis, so a label such as
                        // "08:00(1)" is shown as "08:00".
                        if (time.contains("(")) {
                            time = time.split("\\(")[0];
                        }
                    }
                    return time;
                }
            });


            // 右侧Y轴
            rightAxis.setEnabled(true);
            // The right axis stays enabled but draws no lines and has transparent text, so it
            // still reserves room for its labels and the 10-pixel offset at the right edge of the
            // chart.
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setTextColor(Color.TRANSPARENT);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            rightAxis.setXOffset(10f);

            // 网格线设置为虚线
            float lineLength = 15f;
            // Grid lines are drawn as 15-pixel dashes followed by 15-pixel gaps.
            float spaceLength = 15f;
            float[] floats = {lineLength, spaceLength};
            // 左侧Y轴
            leftAxis.setTypeface(mTf);
            leftAxis.setDrawGridLines(true);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setGridDashedLine(new DashPathEffect(floats, 0f));
            // Left axis labels always show one decimal: 7 becomes "7.0" and 12.34 becomes "12.3".
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    return decimalFormat.format(value);
                }
            });

            // Text and grid colours follow the app's dark-mode state at construction time; a later
            // mode change is not picked up by this chart.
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
    }

    /**
     * Builds solid green segments from energyFloatList starting at index, appending one
     * LineDataSet per run of non-NaN values. Example with energyFloatList = [1, 2, NaN, NaN, 5,
     * 6]: indices 0-1 form set [(0,1),(1,2)]; index 2 closes it and recurses from 3; index 3 is
     * NaN with nothing collected, so it recurses from 4; index 4 follows a NaN, so it first adds
     * (3, energyFloatListXu[3]) and then (4,5),(5,6), giving a second set.
     */
    private void setLineDataSet(ArrayList<ILineDataSet> iLineDataSetList, int index) {
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = index; i < energyFloatList.size(); i++) {
            if (!energyFloatList.get(i).isNaN()) {
                // When a run starts right after a gap, the point just before it is taken from
                // energyFloatListXu, so this segment joins the end of the dashed green series at
                // the gap edge; energyFloatListXu must have an entry at i - 1.
                if (i > 0 && energyFloatList.get(i - 1).isNaN()) {
                    yValue.add(new Entry(i - 1, energyFloatListXu.get(i - 1)));
                }
                yValue.add(new Entry(i, energyFloatList.get(i)));
            } else {
                // A NaN ends the current run; the rest of the list is handled by the recursive
                // call and the loop stops, so each NaN adds one level of recursion.
                if (yValue.size() > 0) {
                    LineDataSet lineDataSet = new LineDataSet(yValue, "");
                    initLineDataSet(lineDataSet, context.getResources().getColor(R.color.green), false);
                    iLineDataSetList.add(lineDataSet);
                    yValue = new ArrayList<>();
                }
                setLineDataSet(iLineDataSetList, i + 1);
                break;
            }
        }
        // Emits the last run when the list ends without a trailing NaN; after a recursive call
        // yValue is empty here, so nothing is added twice.
        if (yValue.size() > 0) {
            LineDataSet lineDataSet = new LineDataSet(yValue, "");
            initLineDataSet(lineDataSet, context.getResources().getColor(R.color.green), false);
            iLineDataSetList.add(lineDataSet);
        }
    }

    /**
     * Same segmenting as setLineDataSet but for energyFloatListUn, drawn solid red.
     */
    private void setLineDataSetUn(ArrayList<ILineDataSet> iLineDataSetList, int index) {
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = index; i < energyFloatListUn.size(); i++) {
            if (!energyFloatListUn.get(i).isNaN()) {
                // Bridges into a gap from the dashed red series: the point before a run comes from
                // energyFloatListUnXu at i - 1.
                if (i > 0 && energyFloatListUn.get(i - 1).isNaN()) {
                    yValue.add(new Entry(i - 1, energyFloatListUnXu.get(i - 1)));
                }
                yValue.add(new Entry(i, energyFloatListUn.get(i)));
            } else {
                if (yValue.size() > 0) {
                    LineDataSet lineDataSet = new LineDataSet(yValue, "");
                    initLineDataSet(lineDataSet, context.getResources().getColor(R.color.red), false);
                    iLineDataSetList.add(lineDataSet);
                    yValue = new ArrayList<>();
                }
                setLineDataSetUn(iLineDataSetList, i + 1);
                break;
            }
        }
        if (yValue.size() > 0) {
            LineDataSet lineDataSet = new LineDataSet(yValue, "");
            initLineDataSet(lineDataSet, context.getResources().getColor(R.color.red), false);
            iLineDataSetList.add(lineDataSet);
        }
    }

    /**
     * Segments energyFloatListUnXu the same way, styled dashed red through initLineDataSetXu.
     */
    private void setLineDataSetUnXu(ArrayList<ILineDataSet> iLineDataSetList, int index) {
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = index; i < energyFloatListUnXu.size(); i++) {
            if (!energyFloatListUnXu.get(i).isNaN()) {
                // Here the bridge point before a run comes from energyFloatListUn, the solid red
                // series, so the dashed and solid red pieces meet at each boundary.
                if (i > 0 && energyFloatListUnXu.get(i - 1).isNaN()) {
                    yValue.add(new Entry(i - 1, energyFloatListUn.get(i - 1)));
                }
                yValue.add(new Entry(i, energyFloatListUnXu.get(i)));
            } else {
                if (yValue.size() > 0) {
                    LineDataSet lineDataSet = new LineDataSet(yValue, "");
                    initLineDataSetXu(lineDataSet, context.getResources().getColor(R.color.red), false);
                    iLineDataSetList.add(lineDataSet);
                    yValue = new ArrayList<>();
                }
                setLineDataSetUnXu(iLineDataSetList, i + 1);
                break;
            }
        }
        if (yValue.size() > 0) {
            LineDataSet lineDataSet = new LineDataSet(yValue, "");
            initLineDataSetXu(lineDataSet, context.getResources().getColor(R.color.red), false);
            iLineDataSetList.add(lineDataSet);
        }
    }

    /**
     * Segments energyFloatListXu, styled dashed green through initLineDataSetXu.
     */
    private void setLineDataSetXu(ArrayList<ILineDataSet> iLineDataSetList, int index) {
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = index; i < energyFloatListXu.size(); i++) {
            if (!energyFloatListXu.get(i).isNaN()) {
                // The bridge point before each run is taken from energyFloatList, linking the
                // dashed green piece to the solid green one.
                if (i > 0 && energyFloatListXu.get(i - 1).isNaN()) {
                    yValue.add(new Entry(i - 1, energyFloatList.get(i - 1)));
                }
                yValue.add(new Entry(i, energyFloatListXu.get(i)));
            } else {
                if (yValue.size() > 0) {
                    LineDataSet lineDataSet = new LineDataSet(yValue, "");
                    initLineDataSetXu(lineDataSet, context.getResources().getColor(R.color.green), false);
                    iLineDataSetList.add(lineDataSet);
                    yValue = new ArrayList<>();
                }
                setLineDataSetXu(iLineDataSetList, i + 1);
                break;
            }
        }
        if (yValue.size() > 0) {
            LineDataSet lineDataSet = new LineDataSet(yValue, "");
            initLineDataSetXu(lineDataSet, context.getResources().getColor(R.color.green), false);
            iLineDataSetList.add(lineDataSet);
        }
    }

    /**
     * 初始化LineDataSet
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean isCubic) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(2F);//设置线宽
        lineDataSet.setCircleRadius(3F);
        lineDataSet.setCubicIntensity(0.2F);
        lineDataSet.setDrawValues(false);
        // A one-point set cannot draw a line, so circles are drawn only when the set has a single
        // entry; longer sets show just the line.
        if (lineDataSet.getEntryCount() > 1) {
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(9f);//设置折线上显示数据的字体大小
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setValueTextSize(9f);//设置折线上显示数据的字体大小
            lineDataSet.setDrawCircles(true);
        }
        // Every call in this code passes false, so segments are never filled; setFillColor below
        // only matters when isCubic is true.
        if (isCubic) {
            lineDataSet.setDrawFilled(true);//设置曲线背景是否填充
        } else {
            lineDataSet.setDrawFilled(false);//设置曲线背景是否填充
        }
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFillColor(color);//设置曲线填充颜色
        lineDataSet.setFormSize(15f);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    }

    /**
     * Identical to initLineDataSet except that the line and its highlight line are dashed, which
     * is what tells the Xu series apart from the solid ones.
     */
    private void initLineDataSetXu(LineDataSet lineDataSet, int color, boolean isCubic) {
        // Dashes of 10 pixels, gaps of 10 pixels, starting at phase 10.
        lineDataSet.enableDashedLine(10f, 10f, 10f);
        lineDataSet.enableDashedHighlightLine(10f, 10f, 10f);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(2F);//设置线宽
        lineDataSet.setCircleRadius(3F);
        lineDataSet.setCubicIntensity(0.2F);
        lineDataSet.setDrawValues(false);
        if (lineDataSet.getEntryCount() > 1) {
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(9f);//设置折线上显示数据的字体大小
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setValueTextSize(9f);//设置折线上显示数据的字体大小
            lineDataSet.setDrawCircles(true);
        }
        if (isCubic) {
            lineDataSet.setDrawFilled(true);//设置曲线背景是否填充
        } else {
            lineDataSet.setDrawFilled(false);//设置曲线背景是否填充
        }
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFillColor(color);//设置曲线填充颜色
        lineDataSet.setFormSize(15f);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    }

    /**
     * Styles a set with per-segment line colours and per-point circle colours taken from the given
     * lists, instead of the single colour the instance helpers use.
     */
    public static void setupLineDataSet(LineDataSet lineDataSet, List<Integer> colors, List<Integer> circleColors) {
        // A zero space length gives dashes with no gaps, so the line draws as solid.
        lineDataSet.enableDashedLine(10f, 0f, 0f);
        lineDataSet.enableDashedHighlightLine(10f, 0f, 0f);
        lineDataSet.setColors(colors);
        lineDataSet.setCircleColors(circleColors);
        lineDataSet.setCubicIntensity(0.2F);
        lineDataSet.setLineWidth(2F);//设置线宽
        lineDataSet.setCircleRadius(3F);
        lineDataSet.setCubicIntensity(0.2F);
        lineDataSet.setDrawValues(false);
        // Same rule as initLineDataSet: circles only for a single-entry set.
        if (lineDataSet.getEntryCount() > 1) {
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(9f);//设置折线上显示数据的字体大小
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setValueTextSize(9f);//设置折线上显示数据的字体大小
            lineDataSet.setDrawCircles(true);
        }
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15f);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    }

    /**
     * 设置描述信息
     */
    public void setDescription(String str) {
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        //该方法需要调用一次 否则不显示该描述信息
        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to a fixed label; each call adds another line, since nothing here
        // removes earlier ones.
        if (name == null) {
            name = "高限制线";
        }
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
        // Takes an int threshold, sets no colour so the library default line colour applies, and,
        // like the high line, adds to the lines already on the left axis.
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
     * 设置预警
     */
    public void setUpLimits(String dataHighMax, String dataLowMin, String name,
                            String unit, LineData mLineData, LineChart mLineChart) {
        // Works on the axis of the chart passed in, not the leftAxis field, and clears every limit
        // line first so repeated calls do not stack old thresholds.
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();

        float yMax = mLineData.getYMax();
        float yMin = mLineData.getYMin();

        // An empty or null string leaves the upper bound of the axis unchanged; a non-numeric
        // string makes Float.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(dataHighMax)) {
            float high = Float.valueOf(dataHighMax);

            // Only thresholds below 999999 get a drawn line; otherwise the axis top is just yMax +
            // 10.
            if (high < 999999f) {
                LimitLine limitHigh = new LimitLine(high, name);
                limitHigh.setLineWidth(2f);
                limitHigh.enableDashedLine(20f, 15f, 0f);
                limitHigh.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                limitHigh.setLineColor(context.getResources().getColor(R.color.red));
                limitHigh.setTextSize(6f);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    limitHigh.setTextColor(Color.WHITE);
                } else {
                    limitHigh.setTextColor(Color.BLACK);
                }
                leftAxis.addLimitLine(limitHigh);

                float yMaxTmp;
                // The top is 10 above whichever is higher, data or threshold: yMax 80 with high
                // 100 gives 110, yMax 120 with high 100 gives 130.
                if (yMax > high) {
                    yMaxTmp = yMax + 10;
                } else {
                    yMaxTmp = high + 10;
                }
                leftAxis.setAxisMaximum(yMaxTmp);
            } else {
                leftAxis.setAxisMaximum(yMax + 10f);
            }
        }

        // The low line is labelled with the unit argument, while the high line uses name.
        if (!TextUtils.isEmpty(dataLowMin)) {
            float low = Float.valueOf(dataLowMin);

            // Only thresholds above -999999 get a drawn line; otherwise the axis bottom is yMin -
            // 10.
            if (low > -999999f) {
                LimitLine limitLow = new LimitLine(low, unit);
                limitLow.setLineWidth(2f);
                limitLow.enableDashedLine(20f, 15f, 0f);
                limitLow.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                limitLow.setLineColor(context.getResources().getColor(R.color.mediumblue));
                limitLow.setTextSize(6f);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    limitLow.setTextColor(Color.WHITE);
                } else {
                    limitLow.setTextColor(Color.BLACK);
                }
                leftAxis.addLimitLine(limitLow);

                float yMinTmp;
                // The bottom is 10 below whichever is lower: yMin 5 with low 10 gives -5, yMin 20
                // with low 10 gives 0.
                if (yMin < low) {
                    yMinTmp = yMin - 10;
                } else {
                    yMinTmp = low - 10;
                }
                leftAxis.setAxisMinimum(yMinTmp);
            } else {
                leftAxis.setAxisMinimum(yMin - 10f);
            }
        }
    }

    /**
     * 设置x坐标数据
     */
    public void setXAxis(float maxValue, float minValue, int count) {
        // Fixes the x range and forces exactly count evenly spaced labels, replacing the cap of 10
        // set in initLineChartNew.
        xAxis.setAxisMaximum(maxValue);
        xAxis.setAxisMinimum(minValue);
        xAxis.setLabelCount(count, true);
        lineChart.invalidate();
    }

    /**
     * 设置Y坐标数据
     */
    public void setYAxis(float maxValue, float minValue, int count) {
        // A reversed range is ignored without any change; equal bounds are accepted.
        if (maxValue < minValue) {
            return;
        }
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(minValue);
        leftAxis.setLabelCount(count, false);
        // The right axis gets the same range and label count so its reserved label space matches
        // the left axis.
        rightAxis.setAxisMaximum(maxValue);
        rightAxis.setAxisMinimum(minValue);
        rightAxis.setLabelCount(count, false);
        lineChart.invalidate();
    }

    public void showLineChartNew() {
        // Builds all segments in a fixed order: dashed red, solid red, dashed green, then solid
        // green last in the LineData. Every list read here must be at least as long as the list
        // being walked, because of the gap bridges.
        ArrayList<ILineDataSet> iLineDataSetList = new ArrayList<>();
        //在每段离线不发生重合的情况下，高发电部分
        setLineDataSetUnXu(iLineDataSetList, 0);
        //低发电部分重合
        setLineDataSetUn(iLineDataSetList, 0);
        //在每段离线不发生重合的情况下，低发电部分
        setLineDataSetXu(iLineDataSetList, 0);
        //高发电部分重合
        setLineDataSet(iLineDataSetList, 0);
        LineData lineData = new LineData(iLineDataSetList);

        // The axis spans 10 above the highest point and 5 below the lowest across all segments:
        // values from 3 to 42 give an axis from -2 to 52.
        leftAxis.setAxisMaximum(lineData.getYMax() + 10 + 0f);
        leftAxis.setAxisMinimum(lineData.getYMin() - 5 + 0f);
        lineChart.setData(lineData);
        // The user cannot zoom in to fewer than 7 x units on screen.
        lineChart.setVisibleXRangeMinimum(7F);
        lineChart.invalidate();
    }

    public void updateLineChart(List<Float> dataList, int color) {
        // Every value becomes a point at x = its index, NaN included, in one series; the four
        // stored lists and the segmenting logic are not used.
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            yValue.add(new Entry(i, dataList.get(i)));
        }
        // The legend is turned off in initLineChartNew, so this label is not shown on the chart.
        LineDataSet lineDataSet = new LineDataSet(yValue, "库温");
        initLineDataSet(lineDataSet, color, false);
        ArrayList<ILineDataSet> iLineDataSetList = new ArrayList<>();
        iLineDataSetList.add(lineDataSet);
        LineData lineData = new LineData(iLineDataSetList);
        // These bounds come from the new data set built above, with a ±5 margin.
        lineChart.getAxisLeft().setAxisMaximum(lineDataSet.getYMax() + 5);
        lineChart.getAxisLeft().setAxisMinimum(lineDataSet.getYMin() - 5);
        lineChart.setData(lineData);
        // Zooming stops at 4 visible x units for this single-series view.
        lineChart.setVisibleXRangeMinimum(4F);
        lineChart.invalidate();
    }

    /**
     * Variant with a caller-chosen line width and straight LINEAR segments instead of the
     * horizontal bezier curves used by the other helpers.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean isCubic, float width) {
        // Zero gap length, so the line draws solid.
        lineDataSet.enableDashedLine(10f, 0f, 0f);
        lineDataSet.enableDashedHighlightLine(10f, 0f, 0f);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(width);
        lineDataSet.setCircleRadius(3F);
        lineDataSet.setCubicIntensity(0.2f);

        lineDataSet.setDrawValues(false);
        if (lineDataSet.getEntryCount() > 1) {
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(9f);//设置折线上显示数据的字体大小
            lineDataSet.setDrawCircles(false);
        } else {
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setDrawCircles(true);
        }
        if (isCubic) {
            lineDataSet.setDrawFilled(true);
        } else {
            lineDataSet.setDrawFilled(false);
        }
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFillColor(color);
        lineDataSet.setFormSize(15f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
    }
}
