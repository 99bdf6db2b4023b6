package com.ixsazo.iot.ch.view.fragment;

import android.content.Context;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A chart marker that opens on the left of the touched point when the usual placement
 * (getOffset(), normally centred above the point) would run past the chart's right edge; that
 * placement is getOffsetRight(). Either way the marker is then kept inside the chart.
 */
public class MarkerViewNew extends MarkerView {

    private final MPPointF mOffsetToDraw = new MPPointF();

    public MarkerViewNew(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /** The offset used near the right edge: by default wholly left of and above the point. */
    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        MPPointF offset = getOffset();
        if (chart != null && posX + offset.x + width > chart.getWidth()) {
            offset = getOffsetRight();
        }
        mOffsetToDraw.x = offset.x;
        mOffsetToDraw.y = offset.y;
        if (posX + mOffsetToDraw.x < 0) {
            mOffsetToDraw.x = -posX;
        } else if (chart != null && posX + width + mOffsetToDraw.x > chart.getWidth()) {
            mOffsetToDraw.x = chart.getWidth() - posX - width;
        }
        if (posY + mOffsetToDraw.y < 0) {
            mOffsetToDraw.y = -posY;
        } else if (chart != null && posY + height + mOffsetToDraw.y > chart.getHeight()) {
            mOffsetToDraw.y = chart.getHeight() - posY - height;
        }
        return mOffsetToDraw;
    }
}
