// Stand-in for MPAndroidChart (not served by any registry here): draws each bar entry as a filled rectangle from zero to its value, with optional shadow and values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws bars and their values without MPAndroidChart's animation phase or highlight drawing; each
 * entry is one rectangle from zero to its y, whereas the library draws stacked entries segment by
 * segment.
 */
public class BarChartRenderer extends DataRenderer {
    protected final BarLineChartBase<?> mChart;

    public BarChartRenderer(BarLineChartBase<?> chart) {
        mChart = chart;
    }

    protected BarData getBarData() {
        ChartData<?> d = mChart.getData();
        if (d instanceof BarData) return (BarData) d;
        if (d instanceof CombinedData) return ((CombinedData) d).getBarData();
        return null;
    }

    private RectF barRect(BarEntry e, IBarDataSet set, float barWidth) {
        float left = mChart.getPixelForX(e.getX() - barWidth / 2f);
        float right = mChart.getPixelForX(e.getX() + barWidth / 2f);
        float top = mChart.getPixelForY(Math.max(e.getY(), 0f), set.getAxisDependency());
        float bottom = mChart.getPixelForY(Math.min(e.getY(), 0f), set.getAxisDependency());
        return new RectF(left, top, right, bottom);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = getBarData();
        if (data == null) return;
        boolean shadow = mChart instanceof BarChart && ((BarChart) mChart).isDrawBarShadowEnabled();
        RectF content = mChart.getContentRect();
        mRenderPaint.reset();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            if (set == null || !set.isVisible()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e == null || Float.isNaN(e.getY())) continue;
                RectF r = barRect(e, set, data.getBarWidth());
                if (shadow) {
                    mRenderPaint.setColor(set.getBarShadowColor());
                    c.drawRect(r.left, content.top, r.right, content.bottom, mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(r, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = getBarData();
        if (data == null) return;
        for (IBarDataSet set : data.getDataSets()) {
            if (set == null || !set.isVisible() || !set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e == null || Float.isNaN(e.getY())) continue;
                RectF r = barRect(e, set, data.getBarWidth());
                // Values always sit outside the bar end, while MPAndroidChart's BarChart can put
                // them inside with setDrawValueAboveBar(false).
                float y = e.getY() >= 0 ? r.top - mValuePaint.getTextSize() * 0.3f : r.bottom + mValuePaint.getTextSize();
                c.drawText(formatValue(e.getY()), r.centerX(), y, mValuePaint);
            }
        }
    }
}
