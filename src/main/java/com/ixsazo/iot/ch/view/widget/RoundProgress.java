/*
 * Keeps progress and max under the view's lock so they can be set from any thread, with
 * postInvalidate asking for a redraw. onDraw copies both values under the same lock, then draws a
 * faint full ring, a white arc for the filled fraction and the whole-number percentage. The
 * default size is 32dp.
 */
package com.ixsazo.iot.ch.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max, with the percentage in
 * its middle.
 */
public class RoundProgress extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private int mMax = 100;
    private int mProgress = 0;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(3 * density);
        mRingPaint.setColor(Color.parseColor("#55FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(3 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public synchronized int getMax() {
        return mMax;
    }

    /** A max below 1 is taken as 1. */
    public synchronized void setMax(int max) {
        // Keeping max at least 1 means the division in onDraw never sees zero. Pulling progress
        // down keeps progress ≤ max.
        mMax = Math.max(max, 1);
        if (mProgress > mMax) {
            mProgress = mMax;
        }
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    /** Clamped to 0..max; may be called from any thread. */
    public synchronized void setProgress(int progress) {
        mProgress = Math.min(Math.max(progress, 0), mMax);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 32dp unless the parent gives an exact size or a smaller limit.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRingPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The square of the smaller side is centred, then inset by half the stroke so the stroke
        // stays inside the view. A 40×32 view with a 6px stroke gives the oval 7..33 × 3..29.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        mOval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        int progress;
        int max;
        // Both values are read together, so a concurrent setMax cannot pair a new max with an old
        // progress.
        synchronized (this) {
            progress = mProgress;
            max = mMax;
        }
        // The arc starts at -90°, the top; 25 of 100 sweeps 90°.
        canvas.drawArc(mOval, -90, 360f * progress / max, false, mProgressPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        // Integer division truncates, so 1 of 3 shows 33%.
        canvas.drawText(progress * 100 / max + "%", getWidth() / 2f, baseline, mTextPaint);
    }
}
