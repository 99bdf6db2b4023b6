/*
 * Builds the popup text for a highlighted bar from string lists indexed by the bar's x position.
 * The normal form is a time line (with any "(...)" suffix removed), then "label：value" formatted
 * with the given pattern plus the unit. When the label is 化霜时长, the time line is skipped and a
 * 开始时间 line from descList is added instead. The text is set before the base class refreshes, and
 * the cached offset is reset so it is recomputed for the new size.
 */
package com.ixsazo.iot.ch.unit.device.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.fragment.MarkerViewNew;

import java.text.DecimalFormat;
import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChartMarkerView extends MarkerViewNew {
    // 需要显示的内容
    private TextView tvContent;
    private List<String> dataList;
    private List<String> timeList;

    private List<String> descList;
    // 标签
    private String label = "";
    /**
     * valueMessage is kept between highlights and is overwritten only when the index is inside
     * timeList.
     */
    private String valueMessage = "";
    private MPPointF mOffset;

    private String decimalFormat;

    private String unit;

    private Context context;

    /**
     * With this constructor, every list stays null and the label stays "". Each refresh then shows
     * an empty popup.
     */
    public BarChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public MPPointF getOffset() {
        if (mOffset == null) {
            // Computed on the first call after each refreshContent, centring the marker above the
            // point at its current size.
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // If there is no timeList (the two-argument constructor) or the index falls outside it,
        // valueMessage keeps the text from the previous highlight.
        int xIndex = (int) e.getX();
        if (timeList != null && xIndex >= 0 && xIndex < timeList.size()) {
            // Only the 化霜时长 label leaves out the time line.
            if (!label.equals("化霜时长")) {
                String time = timeList.get(xIndex);
                // Unlike the x-axis formatter, this requires both brackets before cutting.
                // "12:00(a)" becomes "12:00", but "12:00(a" is kept whole.
                if (time.contains("(") && time.contains(")")) {
                    time = time.substring(0, time.indexOf("("));
                }
                valueMessage = time + "\n";
            } else {
                valueMessage = "";
            }

            DecimalFormat decimalFormatParams = new DecimalFormat(decimalFormat);

            // dataList must be at least as long as timeList and hold numeric strings. For label
            // "Temp", format "0.0", value "21.456" and unit "℃", the result is "Temp：21.5℃".
            valueMessage += label + "：" + decimalFormatParams.format(Float.valueOf(dataList.get(xIndex)));

            if (!TextUtils.isEmpty(unit)) {
                valueMessage += unit;
            }
            valueMessage += "\n";

            if (label.equals("化霜时长")) {
                // For this label, descList must be non-null and cover the index. An empty
                // description adds nothing.
                String desc = descList.get(xIndex);
                if (!TextUtils.isEmpty(desc)) {
                    valueMessage += "开始时间：" + desc;
                }
            }
        }

        // At most one trailing newline is removed, so the popup does not end with a blank line.
        if (!TextUtils.isEmpty(valueMessage)) {
            String lastStr = valueMessage.substring(valueMessage.length() - 1);
            if (lastStr.equals("\n")) {
                valueMessage = valueMessage.substring(0, valueMessage.length() - 1);
            }
        }

        tvContent.setText(valueMessage);
        // The text is set before super.refreshContent so that the size used for the new offset
        // reflects the new text.
        mOffset = null;
        super.refreshContent(e, highlight);

    }

    public BarChartMarkerView(Context context, BarChart barChart, int layoutResource, List<String> dataList, List<String> timeList, String label, String decimalFormat, String unit) {
        super(context, layoutResource);
        this.context = context;
        this.tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
        this.timeList = timeList;
        this.label = label;
        this.decimalFormat = decimalFormat;
        this.unit = unit;

        // The chart is registered with the base marker class so the marker is tied to the chart it
        // is drawn on.
        setChartView(barChart);
    }

    public BarChartMarkerView(Context context, BarChart barChart, int layoutResource, List<String> dataList, List<String> timeList,
                              List<String> descList, String label, String decimalFormat, String unit) {
        super(context, layoutResource);
        this.context = context;
        this.tvContent = (TextView) findViewById(R.id.tvContent);
        this.dataList = dataList;
        this.timeList = timeList;
        this.descList = descList;
        this.label = label;
        this.decimalFormat = decimalFormat;
        this.unit = unit;

        setChartView(barChart);
    }

    /**
     * 右侧弹出时的偏移
     */
    @Override
    public MPPointF getOffsetRight() {
        // Shifts the marker a full width left and a full height up, so its lower-right corner sits
        // on the point.
        return new MPPointF(-getWidth(), -getHeight());
    }
}
