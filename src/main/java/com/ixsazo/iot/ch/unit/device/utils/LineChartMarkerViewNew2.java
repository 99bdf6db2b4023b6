/*
 * Builds the tooltip text for a multi-series line chart whose series come from a chart response
 * model. refreshContent turns the highlighted entry's x value into an index. It writes the time at
 * that index, cut off at an opening parenthesis, and then a line for each series that has a value
 * there, using the probe name and unit code from probes. Values that FormatCheckUtil does not
 * accept as numbers are shown as they are, with no unit. valueMessage is rebuilt on each
 * highlight, and mOffset caches getOffset until refreshContent clears it.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.ProbeBean;
import com.ixsazo.iot.ch.network.newModel.DeviceDataChartResponse;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.view.fragment.MarkerViewNew;

import java.util.List;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChartMarkerViewNew2 extends MarkerViewNew {
    /**
     * Found by the id tvContent, so every layout given to a constructor needs a view with that id.
     */
    private TextView tvContent;

    /**
     * Time labels indexed by chart x position; only the six-argument constructor sets it.
     */
    private List<String> timeList;
    /**
     * One list of value strings per entry in probes, matched by position; each inner list is
     * indexed by x position and may be null.
     */
    private List<List<String>> dataList;
    /**
     * Supplies the probe name and unit code for each series in dataList.
     */
    private List<DeviceDataChartResponse.DataBean> probes;

    /**
     * Tooltip text being assembled; each in-range highlight restarts it with the time line.
     */
    private String valueMessage = "";
    private MPPointF mOffset;
    private Context context;

    public LineChartMarkerViewNew2(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public LineChartMarkerViewNew2(Context context, int layoutResource, List<List<String>> dataList, String label) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
    }

    /**
     * Stores context, which setProbeValue needs to read string resources.
     */
    public LineChartMarkerViewNew2(Context context, int layoutId, List<List<String>> dataList, List<DeviceDataChartResponse.DataBean> probes) {
        super(context, layoutId);
        this.context = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
        this.probes = probes;
    }

    /**
     * Sets all three lists that refreshContent reads and attaches the marker to chart via
     * setChartView.
     */
    public LineChartMarkerViewNew2(Context context, LineChart chart, int layoutId, List<List<String>> dataList, List<DeviceDataChartResponse.DataBean> probes, List<String> timeList) {
        super(context, layoutId);
        this.context = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
        this.probes = probes;
        this.timeList = timeList;
        setChartView(chart);
    }


    /**
     * Appends a line for probeBean to valueMessage. State 0 writes the closed string. Every other
     * state writes value plus type when the value is non-empty, or the error string when it is
     * null or empty; states 2 and 3 take the same path as the final else. Needs context to be set.
     */
    private void setProbeValue(ProbeBean probeBean) {
        String value = probeBean.getCurrentValue();
        String unit = probeBean.getType();
        int state = probeBean.getState();
        if (0 == state) {
            valueMessage = valueMessage + probeBean.getName() + ":" + context.getString(R.string.probe_closed) + "\n";
        } else if (3 == state) {
            if (value != null && value.length() != 0) {
                valueMessage = valueMessage + probeBean.getName() + ":" + value + unit + "\n";
            } else {
                valueMessage = valueMessage + probeBean.getName() + ":" + context.getString(R.string.probe_error) + "\n";
            }
        } else if (2 == state) {
            if (value != null && value.length() != 0) {
                valueMessage = valueMessage + probeBean.getName() + ":" + value + unit + "\n";
            } else {
                valueMessage = valueMessage + probeBean.getName() + ":" + context.getString(R.string.probe_error) + "\n";
            }
        } else if (value != null && value.length() != 0) {
            valueMessage = valueMessage + probeBean.getName() + ":" + value + unit + "\n";
        } else {
            valueMessage = valueMessage + probeBean.getName() + ":" + context.getString(R.string.probe_error) + "\n";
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
        // Truncating cast: an entry at x = 4.7 maps to index 4.
        int index = (int) e.getX();
        // Replaces valueMessage only when the index is within timeList, so the time line always
        // comes first in a fresh message.
        if (index >= 0 && index < timeList.size()) {
            String time = timeList.get(index);
            // Keeps the text before the first "(" when both parentheses appear, so "12:30(a)"
            // becomes "12:30"; without both, the time is shown unchanged.
            if (time.contains("(") && time.contains(")")) {
                time = time.substring(0, time.indexOf("("));
            }
            valueMessage = time+"\n";
        }

        // Walks probes and reads dataList at the same position, so dataList needs at least
        // probes.size() lists.
        for (int i = 0; i < probes.size(); i++) {
            List<String> listValue = dataList.get(i);
            // Skips a series that is null or has no value at this index, so gaps in one series
            // leave the other lines intact.
            if (listValue != null && listValue.size() > index) {
                String value = listValue.get(index);
                // Non-numeric text is shown without the unit, and the %RH rule below is not
                // applied to it.
                if (!FormatCheckUtil.isNumber(value)) {
                    valueMessage = valueMessage + probes.get(i).getProbeName() + ":" + value + "\n";
                    continue;
                }
                // A %RH value with a minus sign, such as "-1.5", is shown as "0%RH"; a lone "-" is
                // treated by the isNumber check above rather than here.
                if (probes.get(i).getUnitCode().equals("%RH") && value.contains("-") && !value.equals("-")) {
                    valueMessage = valueMessage + probes.get(i).getProbeName() + ":" + 0 + "%RH" + "\n";
                } else {
                    valueMessage = valueMessage + probes.get(i).getProbeName() + ":" + value + probes.get(i).getUnitCode() + "\n";
                }
            }
        }

        // Strips one trailing newline so the last line of the view is not blank.
        if (!TextUtils.isEmpty(valueMessage)) {
            if (valueMessage.substring(valueMessage.length() - 1).equals("\n")) {
                valueMessage = valueMessage.substring(0, valueMessage.length() - 1);
            }
        }
        tvContent.setText(valueMessage);
        // Forces getOffset to recompute from the size after the new text.
        mOffset = null;
        super.refreshContent(e, highlight);
    }

    /**
     * Places the marker fully to the left of and above the point: 200×80 gives (-200, -80), built
     * fresh on each call.
     */
    @Override
    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());
    }


}
