// Stand-in for MPAndroidChart (not served by any registry here): a chart view that draws the bar and line parts of CombinedData in a set order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private DrawOrder[] mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        final BarChartRenderer bars = new BarChartRenderer(this);
        final LineChartRenderer lines = new LineChartRenderer(this);
        mRenderer = new DataRenderer() {
            private DataRenderer pick(DrawOrder o) {
                // Only bars and lines have renderers in this stub, so BUBBLE, CANDLE and SCATTER
                // entries in the draw order draw nothing. MPAndroidChart's CombinedChart renders
                // all five kinds.
                return o == DrawOrder.BAR ? bars : o == DrawOrder.LINE ? lines : null;
            }

            @Override
            public void drawData(Canvas c) {
                for (DrawOrder o : mDrawOrder) {
                    DataRenderer r = pick(o);
                    if (r != null) r.drawData(c);
                }
            }

            @Override
            public void drawValues(Canvas c) {
                for (DrawOrder o : mDrawOrder) {
                    DataRenderer r = pick(o);
                    if (r != null) r.drawValues(c);
                }
            }
        };
    }

    /** Which kinds are drawn, first one at the back; kinds left out are not drawn. */
    public void setDrawOrder(DrawOrder[] order) {
        if (order == null || order.length <= 0) return;
        mDrawOrder = order;
    }

}
