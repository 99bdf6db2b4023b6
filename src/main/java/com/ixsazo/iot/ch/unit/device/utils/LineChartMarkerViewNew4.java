/*
 * Shows a tooltip for a chart whose points are a list of probe data records, one record per x
 * position. refreshContent takes the record at the highlighted index and reads its monitor time
 * and value. It trims the time at an opening parenthesis and writes the time above a fixed caption
 * followed by the value in tvContent. The time and value come from the same record, so they cannot
 * fall out of step. mOffset caches the centred offset until each refresh clears it.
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
import com.ixsazo.iot.ch.view.fragment.MarkerViewNew;

import java.util.List;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChartMarkerViewNew4 extends MarkerViewNew {
    /**
     * Found by the id tvContent, so the layout given to any constructor must include it.
     */
    private TextView tvContent;
    /**
     * Records indexed by chart x position; each supplies both the time and the value for one
     * point.
     */
    private List<DeviceDataChartResponse.DataBean.ProbeDataListBean> dataList;
    /**
     * Tooltip text; an in-range refresh replaces it with the time and value lines.
     */
    private String valueMessage = "";
    private MPPointF mOffset;
    private Context context;

    public LineChartMarkerViewNew4(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    /**
     * Sets the record list that refreshContent indexes and binds the marker to chart with
     * setChartView.
     */
    public LineChartMarkerViewNew4(Context context, LineChart chart, int layoutId, List<DeviceDataChartResponse.DataBean.ProbeDataListBean> dataList) {
        super(context, layoutId);
        this.context = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
        setChartView(chart);
    }


    /**
     * Appends probeBean's line: the closed string when state is 0, otherwise value and type when
     * the value is non-empty, else the error string. States 2 and 3 take the same path as the
     * default branch. context must have been set.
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
        // Truncates x toward zero, so x = 3.6 selects record 3.
        int index = (int) e.getX();
        // Only an in-range index rebuilds the text; getMonitorTime must not return null, because
        // contains is called on it.
        if (index >= 0 && index < dataList.size()) {
            DeviceDataChartResponse.DataBean.ProbeDataListBean bean = dataList.get(index);
            String time = bean.getMonitorTime();
            // Keeps what precedes the first "(" when both parentheses occur, so "10:00(b)" becomes
            // "10:00".
            if (time.contains("(") && time.contains(")")) {
                time = time.substring(0, time.indexOf("("));
            }
            valueMessage = time+"\n";
            valueMessage = valueMessage + "测量值："+bean.getValue()+"\n";
        }
        // Strips the newline after the value line so the view ends on the value.
        if (!TextUtils.isEmpty(valueMessage)) {
            if (valueMessage.substring(valueMessage.length() - 1).equals("\n")) {
                valueMessage = valueMessage.substring(0, valueMessage.length() - 1);
            }
        }
        tvContent.setText(valueMessage);
        // Forces a fresh offset based on the updated size.
        mOffset = null;
        super.refreshContent(e, highlight);
    }

    /**
     * Moves the marker left by its full width and up by its height, so 200×80 gives (-200, -80); a
     * new point each call.
     */
    @Override
    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());
    }


}
