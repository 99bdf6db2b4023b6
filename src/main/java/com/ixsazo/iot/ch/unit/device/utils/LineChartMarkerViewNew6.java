/*
 * Shows the time and value of the highlighted point of a weekly report chart. It writes them into
 * two text views handed in by the caller rather than found in the marker's own layout.
 * refreshContent reads the record at the highlighted x index, cuts its x label at "(" and shows
 * its y value with unit appended. mOffset is computed once by getOffset and never cleared, so the
 * first measured size stays in use.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.network.newModel.ColdStorageEnergyReportResponse;
import com.ixsazo.iot.ch.view.fragment.MarkerViewNew;

import java.util.List;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChartMarkerViewNew6 extends MarkerViewNew {

    private TextView tv_time;
    private TextView tv_value;

    /**
     * Chart records indexed by x position; each gives the x label and y value for one point.
     */
    private List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> dataList;
    private String label;
    private String unit;
    private MPPointF mOffset;
    private Context context;


    public LineChartMarkerViewNew6(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /**
     * Takes tv_time and tv_value from the caller, so the text goes into whatever views the caller
     * passes.
     */
    public LineChartMarkerViewNew6(Context context, LineChart chart, int layoutId, List<ColdStorageEnergyReportResponse.DataBean.DeviceEcoWeekReportChart> dataList,
                                   String label, String unit, TextView tv_time, TextView tv_value) {
        super(context, layoutId);
        this.context = context;
        this.dataList = dataList;
        this.label = label;
        this.unit = unit;
        this.tv_time = tv_time;
        this.tv_value = tv_value;
        setChartView(chart);
    }


    /**
     * Left by half the width and up by the full height, so 200×80 gives (-100, -80); cached after
     * the first call.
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
        int index = (int) e.getX();
        // A negative or too-large index leaves both views as they were.
        if (index >= 0 && index < dataList.size()) {
            String time = dataList.get(index).getXvalue();
            // Keeps text before the first "(" when a ")" is also present, so "Mon(a)" becomes
            // "Mon".
            if (time.contains("(") && time.contains(")")) {
                time = time.substring(0, time.indexOf("("));
            }
            tv_time.setText(time);
            float aFloat = dataList.get(index).getYvalue();
            // Float concatenation prints a value like 12.5 as "12.5" followed by unit.
            tv_value.setText(aFloat + unit);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());
    }


}
