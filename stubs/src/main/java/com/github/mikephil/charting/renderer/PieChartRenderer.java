// Stand-in for MPAndroidChart (not served by any registry here): draws the pie's slices by value share, the hole and transparent ring, centre text, entry labels and values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Draws slices, the hole, centre text, labels and values, without MPAndroidChart's animation phase
 * on the slice angles.
 */
public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart) {
        mChart = chart;
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        RectF box = mChart.getCircleBox();
        float cx = box.centerX(), cy = box.centerY(), r = mChart.getRadius();
        float sum = data == null ? 0f : data.getYValueSum();
        if (set != null && set.isVisible() && sum > 0f) {
            float angle = mChart.getRotationAngle();
            mRenderPaint.reset();
            mRenderPaint.setAntiAlias(true);
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < set.getEntryCount(); j++) {
                float y = set.getEntryForIndex(j).getY();
                if (Float.isNaN(y)) continue;
                float sweep = Math.abs(y) / sum * 360f;
                mRenderPaint.setColor(set.getColor(j));
                c.drawArc(box, angle, sweep, true, mRenderPaint);
                if (set.getSliceSpace() > 0f && set.getEntryCount() > 1) {
                    // the gap: a line in the hole colour along the slice's start edge
                    Paint gap = new Paint(Paint.ANTI_ALIAS_FLAG);
                    gap.setColor(mChart.getHoleColor());
                    gap.setStrokeWidth(set.getSliceSpace());
                    double a = Math.toRadians(angle);
                    c.drawLine(cx, cy, cx + (float) Math.cos(a) * r, cy + (float) Math.sin(a) * r, gap);
                }
                angle += sweep;
            }
        }
        if (mChart.isDrawHoleEnabled()) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            float tr = r * mChart.getTransparentCircleRadius() / 100f;
            float hr = r * mChart.getHoleRadius() / 100f;
            if (tr > hr) {
                p.setColor(mChart.getTransparentCircleColor());
                p.setAlpha(mChart.getTransparentCircleAlpha());
                c.drawCircle(cx, cy, tr, p);
            }
            p.setColor(mChart.getHoleColor());
            p.setAlpha(255);
            c.drawCircle(cx, cy, hr, p);
        }
        CharSequence center = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && center != null && center.length() > 0) {
            // The centre text is always black, whereas MPAndroidChart uses the colour set with
            // setCenterTextColor.
            mLabelPaint.setColor(android.graphics.Color.BLACK);
            mLabelPaint.setTextSize(mChart.getCenterTextSize());
            Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
            String[] lines = center.toString().split("\n");
            float lh = fm.descent - fm.ascent;
            float y = cy - lh * lines.length / 2f - fm.ascent;
            for (String line : lines) {
                c.drawText(line, cx, y, mLabelPaint);
                y += lh;
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data == null ? null : data.getDataSet();
        float sum = data == null ? 0f : data.getYValueSum();
        if (set == null || !set.isVisible() || sum <= 0f) return;
        boolean labels = mChart.isDrawEntryLabelsEnabled();
        boolean values = set.isDrawValuesEnabled();
        if (!labels && !values) return;
        applyValueTextStyle(set);
        mLabelPaint.setColor(mChart.getEntryLabelColor());
        mLabelPaint.setTextSize(mChart.getEntryLabelTextSize());
        RectF box = mChart.getCircleBox();
        float r = mChart.getRadius();
        float inner = mChart.isDrawHoleEnabled() ? r * mChart.getHoleRadius() / 100f : 0f;
        float textR = inner + (r - inner) / 2f;
        float angle = mChart.getRotationAngle();
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            if (Float.isNaN(e.getY())) continue;
            float sweep = Math.abs(e.getY()) / sum * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = box.centerX() + (float) Math.cos(mid) * textR;
            float y = box.centerY() + (float) Math.sin(mid) * textR;
            String label = e.getLabel();
            if (labels && label != null && !label.isEmpty()) {
                c.drawText(label, x, y, mLabelPaint);
                y += mLabelPaint.getTextSize();
            }
            if (values) {
                String v = mChart.isUsePercentValuesEnabled()
                        ? formatValue(Math.abs(e.getY()) / sum * 100f) + " %" : formatValue(e.getY());
                c.drawText(v, x, y, mValuePaint);
            }
            angle += sweep;
        }
    }
}
