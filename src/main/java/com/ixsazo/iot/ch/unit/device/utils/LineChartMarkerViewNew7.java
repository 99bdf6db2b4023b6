/*
 * Builds the tooltip of an industrial-refrigeration line chart from a list of daily records
 * indexed by the entry's x value. refreshContent takes the record's monitor time, then one line
 * per parameter giving probe name, value and unit, shows the text in tvContent and clears the
 * cached offset so getOffset recomputes it for the new size. getOffset centres the marker above
 * the point and getOffsetRight places it fully to its left and above. The list is kept by
 * reference, so it must stay in step with the chart's entries.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.IndustrialDailyDataResponse;
import com.ixsazo.iot.ch.view.fragment.MarkerViewNew;

import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Industrial-refrigeration marker: the record at the entry's x index gives the time and one line
 * per parameter (probe name, value and unit).
 */
public class LineChartMarkerViewNew7 extends MarkerViewNew {
    private TextView tvContent;
    /**
     * Each record's position in this list is the x value of its chart entry.
     */
    private List<IndustrialDailyDataResponse.DataDTO> dataList;
    private String valueMessage = "";
    private MPPointF mOffset;
    private Context context;

    public LineChartMarkerViewNew7(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public LineChartMarkerViewNew7(Context context, LineChart chart, int layoutId, List<IndustrialDailyDataResponse.DataDTO> dataList) {
        super(context, layoutId);
        this.context = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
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
        // The cast truncates, so x 5.0 selects the record at position 5.
        int index = (int) e.getX();
        if (index >= 0 && index < dataList.size()) {
            IndustrialDailyDataResponse.DataDTO bean = dataList.get(index);
            String time = bean.getMonitorTime();
            // A null time is allowed here and shows as an empty first line; a bracketed suffix
            // such as 10:00(Mon) is cut to 10:00.
            if (time != null && time.contains("(") && time.contains(")")) {
                time = time.substring(0, time.indexOf("("));
            }
            valueMessage = (time == null ? "" : time) + "\n";
            List<IndustrialDailyDataResponse.DataDTO.ParamDataModelListDTO> params = bean.getParamDataModelList();
            // A record without a parameter list shows only its time.
            if (params != null) {
                for (IndustrialDailyDataResponse.DataDTO.ParamDataModelListDTO param : params) {
                    String value = param.getParamValue();
                    // A missing reading or "-" shows as "--" without a unit.
                    if (TextUtils.isEmpty(value) || value.equals("-")) {
                        // Example: probe T1 with value "-" gives the line T1：--.
                        valueMessage = valueMessage + param.getProbeName() + "：--\n";
                    } else {
                        // A null unit adds nothing, so value 4.5 with unit ℃ gives 4.5℃ and with
                        // no unit just 4.5.
                        String unit = param.getUnitCode() == null ? "" : param.getUnitCode();
                        valueMessage = valueMessage + param.getProbeName() + "：" + value + unit + "\n";
                    }
                }
            }
        }
        // Drops the final "\n" so the text view has no trailing blank line.
        if (!TextUtils.isEmpty(valueMessage) && valueMessage.endsWith("\n")) {
            // When the index is out of range, valueMessage still holds the previous record's text,
            // which is shown again.
            valueMessage = valueMessage.substring(0, valueMessage.length() - 1);
        }
        tvContent.setText(valueMessage);
        // Clearing it makes getOffset measure again once the new text has resized the view.
        mOffset = null;
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetRight() {
        // Shifts the marker by its full width and height, so it sits left of and above the point.
        return new MPPointF(-getWidth(), -getHeight());
    }
}
