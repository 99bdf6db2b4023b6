// Stand-in for MPAndroidChart (not served by any registry here): draws each line data set as a linear, stepped or bezier path, with fill, circles, icons and values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each line set as paths with fill, stroke, circles and icons, without MPAndroidChart's
 * animation phase.
 */
public class LineChartRenderer extends DataRenderer {
    protected final BarLineChartBase<?> mChart;

    public LineChartRenderer(BarLineChartBase<?> chart) {
        mChart = chart;
    }

    /** The line data of the chart (the line part of combined data), or null. */
    protected LineData getLineData() {
        ChartData<?> d = mChart.getData();
        if (d instanceof LineData) return (LineData) d;
        if (d instanceof CombinedData) return ((CombinedData) d).getLineData();
        return null;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set != null && set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    /** Pixel points of the set's entries; a NaN value ends a run, so each inner list is one unbroken run. */
    protected List<List<float[]>> getRuns(ILineDataSet set) {
        List<List<float[]>> runs = new ArrayList<>();
        List<float[]> run = new ArrayList<>();
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e == null || Float.isNaN(e.getY()) || Float.isNaN(e.getX())) {
                if (!run.isEmpty()) runs.add(run);
                run = new ArrayList<>();
                continue;
            }
            run.add(new float[]{mChart.getPixelForX(e.getX()),
                    mChart.getPixelForY(e.getY(), set.getAxisDependency()), j});
        }
        if (!run.isEmpty()) runs.add(run);
        return runs;
    }

    protected Path buildPath(List<float[]> pts, ILineDataSet set) {
        Path path = new Path();
        float[] p0 = pts.get(0);
        path.moveTo(p0[0], p0[1]);
        LineDataSet.Mode mode = set.getMode();
        float k = set.getCubicIntensity();
        for (int i = 1; i < pts.size(); i++) {
            float[] prev = pts.get(i - 1);
            float[] cur = pts.get(i);
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(cur[0], prev[1]);
                path.lineTo(cur[0], cur[1]);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mx = prev[0] + (cur[0] - prev[0]) / 2f;
                path.cubicTo(mx, prev[1], mx, cur[1], cur[0], cur[1]);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                float[] before = pts.get(Math.max(0, i - 2));
                float[] next = pts.get(Math.min(pts.size() - 1, i + 1));
                float c1x = prev[0] + (cur[0] - before[0]) * k;
                float c1y = prev[1] + (cur[1] - before[1]) * k;
                float c2x = cur[0] - (next[0] - prev[0]) * k;
                float c2y = cur[1] - (next[1] - prev[1]) * k;
                path.cubicTo(c1x, c1y, c2x, c2y, cur[0], cur[1]);
            } else {
                path.lineTo(cur[0], cur[1]);
            }
        }
        return path;
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        RectF content = mChart.getContentRect();
        List<List<float[]>> runs = getRuns(set);
        boolean multiColor = set.getColors().size() > 1
                && (set.getMode() == LineDataSet.Mode.LINEAR || set.getMode() == LineDataSet.Mode.STEPPED);

        for (List<float[]> run : runs) {
            Path path = buildPath(run, set);
            if (set.isDrawFilledEnabled() && run.size() > 1) {
                Path fill = new Path(path);
                // The fill always reaches the content bottom, whereas MPAndroidChart fills to the
                // line position given by the set's fill formatter, by default zero or an edge of
                // the y range.
                fill.lineTo(run.get(run.size() - 1)[0], content.bottom);
                fill.lineTo(run.get(0)[0], content.bottom);
                fill.close();
                mRenderPaint.reset();
                mRenderPaint.setAntiAlias(true);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.reset();
            mRenderPaint.setAntiAlias(true);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setPathEffect(set.getDashPathEffect());
            if (multiColor) {
                for (int i = 1; i < run.size(); i++) {
                    float[] a = run.get(i - 1);
                    float[] b = run.get(i);
                    mRenderPaint.setColor(set.getColor((int) a[2]));
                    Path seg = new Path();
                    seg.moveTo(a[0], a[1]);
                    if (set.getMode() == LineDataSet.Mode.STEPPED) seg.lineTo(b[0], a[1]);
                    seg.lineTo(b[0], b[1]);
                    c.drawPath(seg, mRenderPaint);
                }
            } else if (run.size() > 1) {
                mRenderPaint.setColor(set.getColor());
                c.drawPath(path, mRenderPaint);
            }
        }

        mRenderPaint.reset();
        mRenderPaint.setAntiAlias(true);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (List<float[]> run : runs) {
            for (float[] p : run) {
                int index = (int) p[2];
                if (set.isDrawCirclesEnabled()) {
                    float r = set.getCircleRadius();
                    mRenderPaint.setColor(set.getCircleColor(index));
                    c.drawCircle(p[0], p[1], r, mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mRenderPaint.setColor(set.getCircleHoleColor());
                        // The hole radius is fixed at half the circle radius, whereas
                        // MPAndroidChart takes it from the set's circle hole radius.
                        c.drawCircle(p[0], p[1], r / 2f, mRenderPaint);
                    }
                }
                // Icons are drawn whatever the set's settings, whereas MPAndroidChart draws them
                // only when isDrawIconsEnabled() is true, and does so in its value pass.
                Drawable icon = set.getEntryForIndex(index).getIcon();
                if (icon != null) {
                    int w = icon.getIntrinsicWidth();
                    int h = icon.getIntrinsicHeight();
                    if (w > 0 && h > 0) {
                        icon.setBounds((int) (p[0] - w / 2f), (int) (p[1] - h / 2f),
                                (int) (p[0] + w / 2f), (int) (p[1] + h / 2f));
                        icon.draw(c);
                    }
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = getLineData();
        if (data == null) return;
        // There is no check against the chart's maximum visible value count, which MPAndroidChart
        // applies before it draws any values.
        for (ILineDataSet set : data.getDataSets()) {
            if (set == null || !set.isVisible() || !set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + mValuePaint.getTextSize() * 0.3f;
            for (List<float[]> run : getRuns(set)) {
                for (float[] p : run) {
                    Entry e = set.getEntryForIndex((int) p[2]);
                    // The text uses the base renderer's fixed one-decimal format rather than a
                    // per-set value formatter as in MPAndroidChart.
                    c.drawText(formatValue(e.getY()), p[0], p[1] - lift, mValuePaint);
                }
            }
        }
    }
}
