package com.ixsazo.iot.ch.util.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import java.util.List;

/**
 * Draws lines like LineChartRenderer, and with the "heart line" on colours each line by value
 * band: colors[0] above max, colors[1] from min to max, colors[2] below min. The colour changes
 * exactly where the line crosses max and min.
 */
public class MyLineChartRenderer extends LineChartRenderer {

    private boolean mHeartLine = false;
    private float mMin;
    private float mMax;
    private int[] mColors;

    public MyLineChartRenderer(BarLineChartBase<?> chart) {
        super(chart);
    }

    /**
     * Turns the band colouring on or off. min and max are values on the set's y axis; colors holds
     * the colours above max, between, and below min.
     */
    public void setHeartLineTwo(boolean enable, float min, float max, int[] colors) {
        mHeartLine = enable && colors != null && colors.length >= 3;
        mMin = Math.min(min, max);
        mMax = Math.max(min, max);
        mColors = colors;
    }

    @Override
    protected void drawDataSet(Canvas c, ILineDataSet set) {
        if (!mHeartLine) {
            super.drawDataSet(c, set);
            return;
        }
        RectF content = mChart.getContentRect();
        List<List<float[]>> runs = getRuns(set);
        float yMax = mChart.getPixelForY(mMax, set.getAxisDependency());
        float yMin = mChart.getPixelForY(mMin, set.getAxisDependency());
        float top = Math.min(yMax, yMin);
        float bottom = Math.max(yMax, yMin);
        if (bottom - top < 1) {
            bottom = top + 1;
        }
        // Hard stops: above the max line colors[0], between the lines colors[1], below colors[2];
        // CLAMP carries the end colours over the rest of the chart.
        Shader shader = new LinearGradient(0, top, 0, bottom,
                new int[]{mColors[0], mColors[1], mColors[1], mColors[2]},
                new float[]{0f, 0.0001f, 0.9999f, 1f}, Shader.TileMode.CLAMP);

        for (List<float[]> run : runs) {
            Path path = buildPath(run, set);
            if (set.isDrawFilledEnabled() && run.size() > 1) {
                Path fill = new Path(path);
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
            if (run.size() > 1) {
                mRenderPaint.reset();
                mRenderPaint.setAntiAlias(true);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(set.getLineWidth());
                mRenderPaint.setPathEffect(set.getDashPathEffect());
                mRenderPaint.setShader(shader);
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
                        c.drawCircle(p[0], p[1], r / 2f, mRenderPaint);
                    }
                }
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
}
