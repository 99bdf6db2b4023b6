/*
 * Shows a tooltip with three text views: time, one energy value and a second energy value. For
 * each pair of series, refreshContent shows the value from the first list of the pair and falls
 * back to the second list when that value is NaN. The pairs are energyFloatListUnXu with
 * energyFloatListUn, and energyFloatListXu with energyFloatList. Every list is read at the index
 * checked against timeList. mOffset caches the centred offset until each refresh clears it.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.fragment.MarkerViewNew;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChartMarkerViewNew5 extends MarkerViewNew {

    /**
     * Shows the value from the pair energyFloatListUnXu / energyFloatListUn.
     */
    private TextView tv_energy_un;

    //能耗
    private TextView tv_energy;

    /**
     * Shows the time label, cut at "(".
     */
    private TextView tv_time;

    /**
     * First choice for tv_energy_un; NaN here means energyFloatListUn is used instead.
     */
    private List<Float> energyFloatListUnXu;
    private List<Float> energyFloatListUn;
    /**
     * Fallback for tv_energy when energyFloatListXu holds NaN at the index.
     */
    private List<Float> energyFloatList;
    /**
     * First choice for tv_energy.
     */
    private List<Float> energyFloatListXu;
    private List<String> energyTimeList;
    /**
     * Time labels; its size alone bounds the index used for every list.
     */
    private List<String> timeList;
    private String unit;
    private MPPointF mOffset;
    private Context context;


    public LineChartMarkerViewNew5(Context context, int layoutResource) {
        super(context, layoutResource);
        energyFloatListUnXu = new ArrayList<>();
        energyFloatListUn = new ArrayList<>();
        energyFloatList = new ArrayList<>();
        energyFloatListXu = new ArrayList<>();
        energyTimeList = new ArrayList<>();
        tv_energy_un = findViewById(R.id.tv_energy_un);
        tv_energy = findViewById(R.id.tv_energy);
        tv_time = findViewById(R.id.tv_time);
    }

    /**
     * Stores all four value lists, timeList and unit, and attaches the marker to chart; the views
     * must exist in the layout under the three ids looked up here.
     */
    public LineChartMarkerViewNew5(Context context, LineChart chart, int layoutId, List<Float> energyFloatListUnXu,
                                   List<Float> energyFloatListUn, List<Float> energyFloatList, List<Float> energyFloatListXu,
                                   List<String> timeList, String unit) {
        super(context, layoutId);
        this.context = context;
        energyTimeList = new ArrayList<>();
        tv_energy_un = findViewById(R.id.tv_energy_un);
        tv_energy = findViewById(R.id.tv_energy);
        tv_time = findViewById(R.id.tv_time);
        this.energyFloatListUnXu = energyFloatListUnXu;
        this.energyFloatListUn = energyFloatListUn;
        this.energyFloatList = energyFloatList;
        this.energyFloatListXu = energyFloatListXu;
        this.timeList = timeList;
        this.unit = unit;
        setChartView(chart);
    }


    /**
     * Moves the marker left by half its width and up by its full height, so 200×80 gives (-100,
     * -80). It is cached until the next refreshContent.
     */
    @Override
    public MPPointF getOffset() {
        if (mOffset == null) {
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Truncating cast, so x = 5.8 reads index 5.
        int index = (int) e.getX();
        if (index >= 0 && index < timeList.size()) {
            String time = timeList.get(index);
            if (time.contains("(") && time.contains(")")) {
                time = time.substring(0, time.indexOf("("));
            }
            tv_time.setText(time);

            // Each of the four lists must have an element at every index valid for timeList; a
            // null element throws when it is unboxed to float.
            Float valueUnXu = energyFloatListUnXu.get(index);
            Float valueUn = energyFloatListUn.get(index);
            float finalValueUn = valueUnXu;
            // Chooses the fallback when the first value is NaN: with NaN and 2.5, the view shows
            // 2.5 followed by unit.
            if (Float.isNaN(valueUnXu)) {
                finalValueUn = valueUn;
            }
            tv_energy_un.setText("非节能模式：" + finalValueUn + unit);

            Float valueXu = energyFloatListXu.get(index);
            Float value = energyFloatList.get(index);
            float finalValue = valueXu;
            // Same rule for the second pair: a NaN in energyFloatListXu makes energyFloatList's
            // value the one shown.
            if (Float.isNaN(valueXu)) {
                finalValue = value;
            }
            tv_energy.setText("节能模式：" + finalValue + unit);
        }
        // Lets getOffset measure again after the texts change.
        mOffset = null;
        super.refreshContent(e, highlight);
    }

    /**
     * Places the marker fully left of and above the point, so 200×80 gives (-200, -80).
     */
    @Override
    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());
    }


}
