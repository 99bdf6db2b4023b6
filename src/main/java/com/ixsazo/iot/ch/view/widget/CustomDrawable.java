/*
 * Draws a chart's extreme-value marker as a Drawable whose size follows its text. The setters
 * change the text, colour or direction and call invalidateSelf so the host redraws.
 * getIntrinsicWidth and getIntrinsicHeight give the bounds a caller should set, and draw places
 * the bubble and pointer around the centre of those bounds. All sizes are dp values scaled by the
 * density read once in the constructor.
 */
package com.ixsazo.iot.ch.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The badge a chart draws at its highest or lowest point: a rounded bubble with white text and a
 * small pointer towards the point. The chart centres the drawable on the point, so the bubble is
 * drawn in the upper half pointing down when isUp (the maximum), else in the lower half pointing
 * up.
 */
public class CustomDrawable extends Drawable {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * True by default, so a new drawable puts the bubble above its centre with the pointer facing
     * down.
     */
    private boolean mIsUp = true;
    private String mText = "";

    public CustomDrawable(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mBgPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(10 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setmIsUp(boolean isUp) {
        mIsUp = isUp;
        invalidateSelf();
    }

    public void setmBackGroundColor(int color) {
        mBgPaint.setColor(color);
        invalidateSelf();
    }

    public void setmText(String text) {
        // A null text becomes the empty string, so measureText and drawText are never given null.
        mText = text == null ? "" : text;
        invalidateSelf();
    }

    private float padding() {
        return 4 * mDensity;
    }

    private float arrow() {
        return 4 * mDensity;
    }

    private float bubbleHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent + 2 * padding();
    }

    @Override
    public int getIntrinsicWidth() {
        // Text width plus two paddings on each side: at density 2 a 40px text gives 40 + 32 =
        // 72px. In draw the bubble stretches to the full width of the bounds.
        return (int) Math.ceil(mTextPaint.measureText(mText) + 4 * padding());
    }

    @Override
    public int getIntrinsicHeight() {
        // Doubled so the bubble and pointer fill one half and the other half stays empty, which
        // keeps the pointer tip on the centre. At density 2 with a 26px font height, the bubble is
        // 26 + 16 = 42 and the total is 2 × (42 + 8) = 100px.
        return (int) Math.ceil(2 * (bubbleHeight() + arrow()));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float bubbleH = bubbleHeight();
        float arrow = arrow();
        // Pointing down, the bubble ends arrow px above the centre; pointing up, it starts arrow
        // px below it. The gap is left for the pointer triangle.
        float top = mIsUp ? cy - arrow - bubbleH : cy + arrow;
        RectF bubble = new RectF(b.left, top, b.right, top + bubbleH);
        float radius = 3 * mDensity;
        canvas.drawRoundRect(bubble, radius, radius, mBgPaint);
        Path pointer = new Path();
        if (mIsUp) {
            // The triangle's base lies on the bubble's edge and its tip on the centre, the point
            // the chart anchors the drawable on.
            pointer.moveTo(cx - arrow, bubble.bottom);
            pointer.lineTo(cx + arrow, bubble.bottom);
            pointer.lineTo(cx, cy);
        } else {
            pointer.moveTo(cx - arrow, bubble.top);
            pointer.lineTo(cx + arrow, bubble.top);
            pointer.lineTo(cx, cy);
        }
        pointer.close();
        canvas.drawPath(pointer, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting the average of ascent and descent centres the glyphs
        // vertically in the bubble.
        float baseline = bubble.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, cx, baseline, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Paint.setColor also sets alpha, so a later setmBackGroundColor replaces the alpha given
        // here for the background.
        mBgPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBgPaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
