/*
 * Builds the tooltip of a combined bar and line chart from three string lists indexed by the
 * entry's x value: time, bar value and line value. refreshContent joins the pieces it finds with
 * line breaks, shows them in tvContent and clears the cached offset so getOffset recomputes it for
 * the new size. getOffset places the marker centred above the point, getOffsetRight fully to its
 * left and above. The lists are kept by reference, so the caller must keep them in step with the
 * chart's entries.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.fragment.MarkerViewNew;

import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Marker of the bar + line combined chart: the time of the x index, then the bar value and the
 * line value at that index.
 */
public class CombinedChartMarkerView extends MarkerViewNew {
    private TextView tvContent;
    private List<String> data1List;     //柱状数据集合
    private List<String> data2List;     //折线数据集合
    private List<String> timeList;
    private String valueMessage = "";
    private MPPointF mOffset;
    private Context context;

    public CombinedChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public CombinedChartMarkerView(Context context, CombinedChart chart, int layoutId, List<String> data1List,
                                   List<String> data2List, List<String> timeList) {
        super(context, layoutId);
        this.context = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.data1List = data1List;
        this.data2List = data2List;
        this.timeList = timeList;
        // Gives the marker the chart it is drawn on, which MPAndroidChart uses when placing it.
        setChartView(chart);
    }

    @Override
    public MPPointF getOffset() {
        if (mOffset == null) {
            // Example: a marker 200 wide and 80 high gets offset (-100, -80), centred horizontally
            // with its bottom edge on the point.
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates, so x 3.0 maps to list position 3; entries must use list positions as
        // x.
        int index = (int) e.getX();
        if (index >= 0 && index < timeList.size()) {
            String time = timeList.get(index);
            // A time such as 10:00(Mon) is cut to 10:00 before display.
            if (time.contains("(") && time.contains(")")) {
                time = time.substring(0, time.indexOf("("));
            }
            valueMessage = time + "\n";
            // Each value list is checked separately, so a shorter bar or line list just leaves its
            // row out.
            if (data1List != null && index < data1List.size()) {
                valueMessage = valueMessage + data1List.get(index) + "\n";
            }
            if (data2List != null && index < data2List.size()) {
                valueMessage = valueMessage + data2List.get(index) + "\n";
            }
        }
        // When the index is out of range, valueMessage keeps the previous text, so the last
        // tooltip is shown again; the final line break is then dropped.
        if (!TextUtils.isEmpty(valueMessage) && valueMessage.endsWith("\n")) {
            valueMessage = valueMessage.substring(0, valueMessage.length() - 1);
        }
        tvContent.setText(valueMessage);
        // Clearing it makes getOffset measure again once the new text has resized the view.
        mOffset = null;
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());
    }
}
