// Stand-in for MPAndroidChart (not served by any registry here): base chart view holding the data, x axis, legend, description and marker; draws "no data" text, legend, description and markers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData = null;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected Description mDescription;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected DataRenderer mRenderer;

    protected String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    /** Extra space around the chart, in pixels. */
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        Utils.init(getContext());
        mXAxis = new XAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
    }

    // ---- data ----

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart then shows the no-data text. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Recomputes the data's and the axes' ranges after the data changed, and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            calcMinMax();
        }
        invalidate();
    }

    protected abstract void calcMinMax();

    // ---- settings ----

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }


    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }


    public void setDragDecelerationFrictionCoef(float coef) {
        if (coef < 0f) coef = 0f;
        if (coef >= 1f) coef = 0.999f;
        mDragDecelerationFrictionCoef = coef;
    }


    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }


    public DataRenderer getRenderer() {
        return mRenderer;
    }


    // ---- animation (the stand-in draws the final state at once) ----

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    // ---- highlight ----

    /** Entries to show the marker at; null clears. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = (highs == null || highs.length == 0) ? null : highs;
        invalidate();
    }


    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0;
    }

    /** Pixel position of an entry, for the marker; null when the chart cannot place it. */
    protected float[] getMarkerPosition(Entry e, IDataSet<?> set) {
        // This stub always gives null here, so drawMarkers skips every highlight unless a subclass
        // overrides this. MPAndroidChart's Chart instead places the marker at the highlight's draw
        // coordinates.
        return null;
    }

    // ---- view ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    /**
     * This stub never places child views added to this chart. MPAndroidChart's Chart lays out each
     * child over the chart's full bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // no child views
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Draws axes, data and legend of a chart that has data. */
    protected abstract void drawChart(Canvas canvas);

    protected void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled()) return;
        String text = mDescription.getText();
        if (text == null || text.isEmpty()) return;
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        canvas.drawText(text, getWidth() - mExtraRightOffset - mDescription.getXOffset(),
                getHeight() - mExtraBottomOffset - mDescription.getYOffset(), mDescPaint);
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !valuesToHighlight() || mData == null) return;
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) continue;
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            float[] pos = getMarkerPosition(e, set);
            if (pos == null) continue;
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    // ---- legend ----

    /** One legend row item: label (may be empty) and colour. */
    protected static final class LegendItem {
        final String label;
        final int color;

        LegendItem(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    /** One item per data set with a label; for a pie, one per slice. */
    protected List<LegendItem> computeLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        if (mData == null) return items;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set == null) continue;
            if (set instanceof IPieDataSet) {
                IPieDataSet pie = (IPieDataSet) set;
                for (int j = 0; j < pie.getEntryCount(); j++) {
                    PieEntry pe = pie.getEntryForIndex(j);
                    if (pe.getLabel() != null) items.add(new LegendItem(pe.getLabel(), pie.getColor(j)));
                }
            } else if (set.getLabel() != null) {
                items.add(new LegendItem(set.getLabel(), set.getColor()));
            }
        }
        return items;
    }

    private void applyLegendStyle() {
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
    }

    private float legendItemWidth(LegendItem it) {
        float w = 0f;
        if (mLegend.getForm() != Legend.LegendForm.NONE) w += mLegend.getFormSize() + mLegend.getFormToTextSpace();
        return w + mLegendLabelPaint.measureText(it.label);
    }

    /** Items split into rows that fit the width (one per row when vertical). */
    protected List<List<LegendItem>> layoutLegend(float width) {
        applyLegendStyle();
        List<List<LegendItem>> rows = new ArrayList<>();
        List<LegendItem> row = new ArrayList<>();
        float used = 0f;
        float maxW = width - 2 * mLegend.getXOffset();
        for (LegendItem it : computeLegendItems()) {
            float w = legendItemWidth(it);
            boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
            if (!row.isEmpty() && (vertical || used + mLegend.getXEntrySpace() + w > maxW)) {
                rows.add(row);
                row = new ArrayList<>();
                used = 0f;
            }
            used += (row.isEmpty() ? 0f : mLegend.getXEntrySpace()) + w;
            row.add(it);
        }
        if (!row.isEmpty()) rows.add(row);
        return rows;
    }

    private float legendRowHeight() {
        return Math.max(Utils.getLineHeight(mLegendLabelPaint), mLegend.getFormSize()) + mLegend.getYEntrySpace();
    }

    /** Height the legend takes, 0 when disabled or empty. */
    protected float getLegendHeight(float width) {
        if (mLegend == null || !mLegend.isEnabled()) return 0f;
        List<List<LegendItem>> rows = layoutLegend(width);
        if (rows.isEmpty()) return 0f;
        return rows.size() * legendRowHeight() + 2 * mLegend.getYOffset();
    }

    /** Draws the legend rows within the given area, aligned as the legend says. */
    protected void drawLegend(Canvas canvas, RectF area) {
        if (mLegend == null || !mLegend.isEnabled()) return;
        List<List<LegendItem>> rows = layoutLegend(getWidth());
        if (rows.isEmpty()) return;
        float rowH = legendRowHeight();
        float total = rows.size() * rowH;
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = area.top + mLegend.getYOffset();
                break;
            case CENTER:
                top = area.centerY() - total / 2f;
                break;
            default:
                top = area.bottom - mLegend.getYOffset() - total;
                break;
        }
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        for (List<LegendItem> row : rows) {
            float rowW = 0f;
            for (LegendItem it : row) rowW += legendItemWidth(it);
            rowW += mLegend.getXEntrySpace() * (row.size() - 1);
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case RIGHT:
                    x = area.right - mLegend.getXOffset() - rowW;
                    break;
                case CENTER:
                    x = area.centerX() - rowW / 2f;
                    break;
                default:
                    x = area.left + mLegend.getXOffset();
                    break;
            }
            float midY = top + rowH / 2f;
            for (LegendItem it : row) {
                float fs = mLegend.getFormSize();
                mLegendFormPaint.setColor(it.color);
                switch (mLegend.getForm()) {
                    case NONE:
                        fs = -mLegend.getFormToTextSpace();
                        break;
                    case EMPTY:
                        break;
                    case CIRCLE:
                        mLegendFormPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(x + fs / 2f, midY, fs / 2f, mLegendFormPaint);
                        break;
                    case LINE:
                        mLegendFormPaint.setStyle(Paint.Style.STROKE);
                        mLegendFormPaint.setStrokeWidth(Utils.convertDpToPixel(3f));
                        canvas.drawLine(x, midY, x + fs, midY, mLegendFormPaint);
                        break;
                    default:
                        mLegendFormPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(x, midY - fs / 2f, x + fs, midY + fs / 2f, mLegendFormPaint);
                        break;
                }
                x += fs + mLegend.getFormToTextSpace();
                canvas.drawText(it.label, x, midY - (fm.ascent + fm.descent) / 2f, mLegendLabelPaint);
                x += mLegendLabelPaint.measureText(it.label) + mLegend.getXEntrySpace();
            }
            top += rowH;
        }
    }
}
