/*
 * Shows a tooltip for a single-series line chart. refreshContent maps the highlighted x value to
 * an index and writes the time label from timeList, cut at an opening parenthesis. Below it, it
 * writes label, a full-width colon, the value from dataList at the same index and, if set, the
 * unit, then shows the text in tvContent. dataList and timeList are read at the same index, so
 * dataList must be at least as long as timeList. mOffset caches the centred offset until the next
 * refresh.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.ProbeBean;
import com.ixsazo.iot.ch.view.fragment.MarkerViewNew;

import java.util.List;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChartMarkerViewNew3 extends MarkerViewNew {
    /**
     * Resolved by the id tvContent, so every layout passed in must define it.
     */
    private TextView tvContent;
    /**
     * Time labels by x position; the in-range check in refreshContent uses this list's size.
     */
    private List<String> timeList;
    /**
     * Values by x position, read with the index checked only against timeList.
     */
    private List<String> dataList;
    /**
     * Caption written before each value.
     */
    private String label;
    /**
     * Optional suffix after the value; null or empty adds nothing.
     */
    private String unit;
    /**
     * Tooltip text; each in-range refresh replaces it with time and value lines.
     */
    private String valueMessage = "";
    private MPPointF mOffset;
    private Context context;

    public LineChartMarkerViewNew3(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public LineChartMarkerViewNew3(Context context, LineChart chart, int layoutId, List<String> dataList, List<String> timeList, String label) {
        super(context, layoutId);
        this.context = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
        this.timeList = timeList;
        this.label = label;
        setChartView(chart);
    }

    /**
     * Same as the six-argument constructor, but also stores unit so values get a suffix.
     */
    public LineChartMarkerViewNew3(Context context, LineChart chart, int layoutId, List<String> dataList, List<String> timeList, String label, String unit) {
        super(context, layoutId);
        this.context = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
        this.timeList = timeList;
        this.label = label;
        this.unit = unit;
        setChartView(chart);
    }


    /**
     * Appends dtProbeData's line to valueMessage: the closed string for state 0, otherwise value
     * plus type when the value is non-empty, or the error string. States 2 and 3 behave like the
     * final branch. context must be non-null.
     */
    private void setProbeValue(ProbeBean dtProbeData) {
        String value = dtProbeData.getCurrentValue();
        String unit = dtProbeData.getType();
        int state = dtProbeData.getState();
        if (0 == state) {
            valueMessage = valueMessage + dtProbeData.getName() + ":" + context.getString(R.string.probe_closed) + "\n";
        } else if (3 == state) {
            if (value != null && value.length() != 0) {
                valueMessage = valueMessage + dtProbeData.getName() + ":" + value + unit + "\n";
            } else {
                valueMessage = valueMessage + dtProbeData.getName() + ":" + context.getString(R.string.probe_error) + "\n";
            }
        } else if (2 == state) {
            if (value != null && value.length() != 0) {
                valueMessage = valueMessage + dtProbeData.getName() + ":" + value + unit + "\n";
            } else {
                valueMessage = valueMessage + dtProbeData.getName() + ":" + context.getString(R.string.probe_error) + "\n";
            }
        } else if (value != null && value.length() != 0) {
            valueMessage = valueMessage + dtProbeData.getName() + ":" + value + unit + "\n";
        } else {
            valueMessage = valueMessage + dtProbeData.getName() + ":" + context.getString(R.string.probe_error) + "\n";
        }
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
        // Truncating cast, so x = 1.9 gives index 1.
        int index = (int) e.getX();
        if (index >= 0 && index < timeList.size()) {
            String time = timeList.get(index);
            // Cuts at the first "(" only when a ")" is also present, so "08:00(x)" becomes
            // "08:00".
            if (time.contains("(") && time.contains(")")) {
                time = time.substring(0, time.indexOf("("));
            }
            valueMessage = time+"\n";
            // Uses a full-width colon; with label "T", value "5" and unit "C" the line reads
            // "T：5C".
            valueMessage = valueMessage + label + "："+dataList.get(index);
            if (!TextUtils.isEmpty(unit)) {
                valueMessage = valueMessage + unit;
            }
            valueMessage = valueMessage + "\n";
        }

        // Drops the trailing newline added just above so the view has no blank last line.
        if (!TextUtils.isEmpty(valueMessage)) {
            if (valueMessage.substring(valueMessage.length() - 1).equals("\n")) {
                valueMessage = valueMessage.substring(0, valueMessage.length() - 1);
            }
        }
        tvContent.setText(valueMessage);
        // Makes getOffset measure again after the text changes.
        mOffset = null;
        super.refreshContent(e, highlight);
    }

    /**
     * Offsets by the full width and height, so 200×80 gives (-200, -80); not cached.
     */
    @Override
    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());
    }


}
