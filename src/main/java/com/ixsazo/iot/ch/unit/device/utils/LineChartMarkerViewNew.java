/*
 * Builds the text of a tooltip marker for a multi-series line chart from lists that run side by
 * side. When a point is highlighted, refreshContent turns the entry's x value into a list index.
 * It writes a shortened timestamp from timeList, then a "name:value unit" line for each probe
 * whose series has a value at that index, and shows the result in tvContent. Probe i in probes and
 * list i in dataList describe the same series. valueMessage holds the text being built, and
 * mOffset caches the offset from getOffset; refreshContent clears mOffset so the next call
 * measures the view again.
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

public class LineChartMarkerViewNew extends MarkerViewNew {
    /**
     * Looked up by the id tvContent in the inflated layout by every constructor, so any layout
     * passed in must contain that id.
     */
    private TextView tvContent;

    /**
     * Timestamps indexed by chart x position; only the six-argument constructor sets it, and
     * refreshContent reads it.
     */
    private List<String> timeList;
    /**
     * One list of display strings per probe, in the same order as probes; each inner list is
     * indexed by the chart x position.
     */
    private List<List<String>> dataList;
    private List<ProbeBean> probes;

    /**
     * Marker text built up line by line; refreshContent starts it afresh with the time line and
     * trims its trailing newline before showing it.
     */
    private String valueMessage = "";
    private MPPointF mOffset;
    private Context context;

    public LineChartMarkerViewNew(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public LineChartMarkerViewNew(Context context, int layoutResource, List<List<String>> dataList, String label) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
    }

    /**
     * Keeps context because setProbeValue resolves string resources through it.
     */
    public LineChartMarkerViewNew(Context context, int layoutId, List<List<String>> dataList, List<ProbeBean> probes) {
        super(context, layoutId);
        this.context = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
        this.probes = probes;
    }

    /**
     * The only constructor here that sets timeList, probes and dataList together, which are the
     * three lists refreshContent reads, and it ties the marker to chart through setChartView.
     */
    public LineChartMarkerViewNew(Context context, LineChart chart, int layoutId, List<List<String>> dataList, List<ProbeBean> probes, List<String> timeList) {
        super(context, layoutId);
        this.context = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
        this.probes = probes;
        this.timeList = timeList;
        setChartView(chart);
    }


    /**
     * Appends one line for probeBean to valueMessage. State 0 gives the name with the closed
     * string. Any other state, including 2 and 3, gives name, current value and type when the
     * value is non-empty, and the error string when it is null or empty. context must be set, so
     * this needs one of the constructors that store it.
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
     * Moves the marker left by half its width and up by its full height. For example, a 200×80
     * view gives (-100, -80). The value is cached until the next refreshContent, which may change
     * the size.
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
        // The cast truncates toward zero, so an entry at x = 2.9 reads index 2.
        int index = (int) e.getX();
        // Writes the time line only when the index falls inside timeList; that assignment replaces
        // any earlier valueMessage rather than appending to it.
        if (index >= 0 && index < timeList.size()) {
            String time = timeList.get(index);
            // Drops the first five and last three characters, so a 19-character string keeps its
            // characters 5 through 15; a string shorter than 8 characters throws.
            time = time.substring(5, time.length()-3);
            valueMessage = time+"\n";
        }

        // dataList must hold at least as many lists as probes has entries, since dataList.get(i)
        // runs for every probe.
        for (int i = 0; i < probes.size(); i++) {
            // A negative index or a series shorter than the index makes this probe produce no line
            // instead of throwing.
            if (index < 0 || index >= dataList.get(i).size()) {
                continue;
            }
            // For %RH probes, a value containing a minus sign is shown as 0, so "-3.2" becomes
            // "0%RH"; a lone "-" falls through to the else branch and shows as "-%RH".
            if (probes.get(i).getType().equals("%RH") && dataList.get(i).get(index).contains("-") && !dataList.get(i).get(index).equals("-")) {
                valueMessage = valueMessage + probes.get(i).getName() + ":" + 0 + "%RH" + "\n";
            } else {
                valueMessage = valueMessage + probes.get(i).getName() + ":" + dataList.get(i).get(index) + probes.get(i).getType() + "\n";
            }
        }

        // Removes a single trailing newline so the text view has no empty last line.
        if (!TextUtils.isEmpty(valueMessage)) {
            if (valueMessage.substring(valueMessage.length() - 1).equals("\n")) {
                valueMessage = valueMessage.substring(0, valueMessage.length() - 1);
            }
        }
        tvContent.setText(valueMessage);
        // Clearing the cache makes the next getOffset use the size the view has after this new
        // text.
        mOffset = null;
        super.refreshContent(e, highlight);
    }

    /**
     * Shifts left by the full width and up by the full height, so 200×80 gives (-200, -80); unlike
     * getOffset, nothing is cached.
     */
    @Override
    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());
    }


}
