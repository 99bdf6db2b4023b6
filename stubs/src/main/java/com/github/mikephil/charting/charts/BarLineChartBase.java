// Stand-in for MPAndroidChart (not served by any registry here): base of line/bar/combined charts; two y axes, value-to-pixel mapping, grid, borders, limit lines, axis labels and legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mDrawBorders = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mHighlightPerDragEnabled = true;
    protected float mVisibleXRangeMinimum = 0f;

    protected final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContentRect = new RectF();

    {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    }

    // ---- axes ----

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    /** Highest value shown on either y axis. */
    public float getYChartMax() {
        return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
    }

    /** Lowest value shown on either y axis. */
    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) return;
        if (mData.getEntryCount() == 0) {
            calcXAxis(0f, 0f);
            mAxisLeft.calculate(0f, 0f);
            mAxisRight.calculate(0f, 0f);
            return;
        }
        calcXAxis(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    protected void calcXAxis(float xMin, float xMax) {
        mXAxis.calculate(xMin, xMax);
    }

    // ---- settings (touch and zoom are not acted on) ----

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }


    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }


    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }


    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Smallest x range a zoom may show; kept, the stand-in always shows the whole range. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
    }


    // ---- value to pixel ----

    /** The area inside the axes where the data is drawn. */
    public RectF getContentRect() {
        return mContentRect;
    }

    public float getPixelForX(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        if (range == 0f) return mContentRect.centerX();
        return mContentRect.left + (x - mXAxis.mAxisMinimum) / range * mContentRect.width();
    }

    public float getPixelForY(float y, YAxis.AxisDependency axis) {
        YAxis a = getAxis(axis);
        float range = a.mAxisMaximum - a.mAxisMinimum;
        if (range == 0f) return mContentRect.centerY();
        return mContentRect.bottom - (y - a.mAxisMinimum) / range * mContentRect.height();
    }

    @Override
    protected float[] getMarkerPosition(Entry e, IDataSet<?> set) {
        return new float[]{getPixelForX(e.getX()), getPixelForY(e.getY(), set.getAxisDependency())};
    }

    // ---- drawing ----

    private void applyLabelStyle(AxisBase axis) {
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
    }

    private float yLabelRoom(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        applyLabelStyle(axis);
        return mAxisLabelPaint.measureText(axis.getLongestLabel()) + axis.getXOffset() * 2f;
    }

    protected void calculateOffsets() {
        // Each side keeps a fixed minimum of 10 dp here, while the library's minimum offset
        // defaults to 15 dp and can be changed with setMinOffset.
        float minOffset = Utils.convertDpToPixel(10f);
        float left = mExtraLeftOffset + yLabelRoom(mAxisLeft);
        float right = mExtraRightOffset + yLabelRoom(mAxisRight);
        float top = mExtraTopOffset;
        float bottom = mExtraBottomOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            applyLabelStyle(mXAxis);
            float h = Utils.getLineHeight(mAxisLabelPaint) + mXAxis.getYOffset();
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        // Only a horizontal legend outside the chart gets room here, while the library also
        // reserves room on the left or right for a vertical legend.
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()
                && mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
            float lh = getLegendHeight(getWidth());
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += lh;
            else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) bottom += lh;
        }
        mContentRect.set(Math.max(minOffset, left), Math.max(minOffset, top),
                getWidth() - Math.max(minOffset, right), getHeight() - Math.max(minOffset, bottom));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        // Ranges and offsets are recomputed on every draw here, whereas the library computes them
        // in notifyDataSetChanged and keeps them until the next call.
        calcMinMax();
        calculateOffsets();
        if (mContentRect.width() <= 0 || mContentRect.height() <= 0) return;

        if (mDrawGridBackground) canvas.drawRect(mContentRect, mGridBackgroundPaint);
        drawGridLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mContentRect);
        if (mRenderer != null) mRenderer.drawData(canvas);
        canvas.restoreToCount(save);

        drawLimitLines(canvas);
        // Axis lines are drawn over the data here, while the library draws them before the data.
        drawAxisLines(canvas);
        if (mRenderer != null) {
            save = canvas.save();
            canvas.clipRect(0, mContentRect.top - Utils.convertDpToPixel(20f), getWidth(), mContentRect.bottom);
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(save);
        }
        drawXLabels(canvas);
        drawYLabels(canvas, mAxisLeft, true);
        drawYLabels(canvas, mAxisRight, false);
        if (mDrawBorders) canvas.drawRect(mContentRect, mBorderPaint);

        RectF legendArea = mLegend.isDrawInsideEnabled() ? mContentRect
                : new RectF(mExtraLeftOffset, mExtraTopOffset, getWidth() - mExtraRightOffset, getHeight() - mExtraBottomOffset);
        drawLegend(canvas, legendArea);
    }

    private void styleLine(int color, float width, android.graphics.PathEffect effect) {
        mLinePaint.reset();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(width);
        mLinePaint.setPathEffect(effect);
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2) {
        Path p = new Path();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        canvas.drawPath(p, mLinePaint);
    }

    protected void drawGridLines(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            styleLine(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDashPathEffect());
            for (float v : mXAxis.mEntries) {
                if (!inRange(v, mXAxis)) continue;
                float x = getPixelForX(v);
                line(canvas, x, mContentRect.top, x, mContentRect.bottom);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            styleLine(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
            for (float v : axis.mEntries) {
                if (!inRange(v, axis)) continue;
                float y = getPixelForY(v, axis.getAxisDependency());
                line(canvas, mContentRect.left, y, mContentRect.right, y);
            }
        }
    }

    private static boolean inRange(float v, AxisBase axis) {
        float eps = Math.abs(axis.mAxisRange) * 1e-4f;
        return v >= axis.mAxisMinimum - eps && v <= axis.mAxisMaximum + eps;
    }

    protected void drawAxisLines(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            styleLine(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.TOP_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED) {
                line(canvas, mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top);
            }
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTTOM_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED) {
                line(canvas, mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            styleLine(mAxisLeft.getAxisLineColor(), mAxisLeft.getAxisLineWidth(), null);
            line(canvas, mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            styleLine(mAxisRight.getAxisLineColor(), mAxisRight.getAxisLineWidth(), null);
            line(canvas, mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom);
        }
    }

    protected void drawLimitLines(Canvas canvas) {
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            for (LimitLine l : axis.getLimitLines()) {
                if (!l.isEnabled()) continue;
                float y = getPixelForY(l.getLimit(), axis.getAxisDependency());
                if (y < mContentRect.top - 1 || y > mContentRect.bottom + 1) continue;
                styleLine(l.getLineColor(), l.getLineWidth(), l.getDashPathEffect());
                line(canvas, mContentRect.left, y, mContentRect.right, y);
                String label = l.getLabel();
                if (label == null || label.isEmpty()) continue;
                mAxisLabelPaint.setTypeface(l.getTypeface());
                mAxisLabelPaint.setTextSize(l.getTextSize());
                mAxisLabelPaint.setColor(l.getTextColor());
                Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
                float above = y - l.getLineWidth() / 2f - l.getYOffset() / 2f - fm.descent;
                float below = y + l.getLineWidth() / 2f + l.getYOffset() / 2f - fm.ascent;
                switch (l.getLabelPosition()) {
                    case RIGHT_TOP:
                        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(label, mContentRect.right - l.getXOffset(), above, mAxisLabelPaint);
                        break;
                    case RIGHT_BOTTOM:
                        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(label, mContentRect.right - l.getXOffset(), below, mAxisLabelPaint);
                        break;
                    case LEFT_TOP:
                        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(label, mContentRect.left + l.getXOffset(), above, mAxisLabelPaint);
                        break;
                    default:
                        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(label, mContentRect.left + l.getXOffset(), below, mAxisLabelPaint);
                        break;
                }
            }
        }
        // X-axis limit lines are drawn without their labels here, while the library also draws
        // those labels.
        for (LimitLine l : mXAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float x = getPixelForX(l.getLimit());
            styleLine(l.getLineColor(), l.getLineWidth(), l.getDashPathEffect());
            line(canvas, x, mContentRect.top, x, mContentRect.bottom);
        }
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    protected void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        applyLabelStyle(mXAxis);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        XAxis.XAxisPosition p = mXAxis.getPosition();
        float off = mXAxis.getYOffset();
        float[] baselines;
        switch (p) {
            case TOP:
                baselines = new float[]{mContentRect.top - off - fm.descent};
                break;
            case TOP_INSIDE:
                baselines = new float[]{mContentRect.top + off - fm.ascent};
                break;
            case BOTTOM_INSIDE:
                baselines = new float[]{mContentRect.bottom - off - fm.descent};
                break;
            case BOTH_SIDED:
                baselines = new float[]{mContentRect.top - off - fm.descent, mContentRect.bottom + off - fm.ascent};
                break;
            default:
                baselines = new float[]{mContentRect.bottom + off - fm.ascent};
                break;
        }
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float v = mXAxis.mEntries[i];
            if (!inRange(v, mXAxis)) continue;
            String text = mXAxis.getFormattedLabel(i);
            if (text.isEmpty()) continue;
            float half = mAxisLabelPaint.measureText(text) / 2f;
            float x = getPixelForX(v);
            // Every label is pulled inside the view here, while the library shifts only the first
            // and last label, and only when setAvoidFirstLastClipping is on.
            x = Math.max(half, Math.min(getWidth() - half, x));
            for (float b : baselines) canvas.drawText(text, x, b, mAxisLabelPaint);
        }
    }

    protected void drawYLabels(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        applyLabelStyle(axis);
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mContentRect.left - axis.getXOffset() : mContentRect.left + axis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mContentRect.right + axis.getXOffset() : mContentRect.right - axis.getXOffset();
        }
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        for (int i = 0; i < axis.mEntries.length; i++) {
            float v = axis.mEntries[i];
            if (!inRange(v, axis)) continue;
            float y = getPixelForY(v, axis.getAxisDependency());
            // outside labels are centred on the grid line, inside labels sit just above it
            float baseline = outside ? y - (fm.ascent + fm.descent) / 2f : y - Utils.convertDpToPixel(2f) - fm.descent;
            canvas.drawText(axis.getFormattedLabel(i), x, baseline + axis.getYOffset(), mAxisLabelPaint);
        }
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
    }
}
