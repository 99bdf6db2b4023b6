// Stand-in for MPAndroidChart (not served by any registry here): draws a chart's data (lines, bars, slices) and its value texts onto the canvas.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

public abstract class DataRenderer {
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public DataRenderer() {
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws the data sets (called with the canvas clipped to the chart's content). */
    public abstract void drawData(Canvas c);

    /** Draws the value texts of the sets whose values are enabled. */
    public void drawValues(Canvas c) {
    }

    protected void applyValueTextStyle(IDataSet<?> set) {
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize());
        mValuePaint.setTypeface(set.getValueTypeface());
    }

    protected String formatValue(float value) {
        return mValueFormat.format(value);
    }
}
