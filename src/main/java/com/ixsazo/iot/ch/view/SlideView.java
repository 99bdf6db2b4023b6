/*
 * Draws a grey rounded track, a centred hint and a blue block whose left edge is mBlockLeft, and
 * moves that block with the finger. On ACTION_DOWN, onTouchEvent decides whether the press grabbed
 * the block. Each move clamps the block between 0 and maxBlockLeft(). On release, the view either
 * sets mSucceeded and notifies the listeners, or snaps the block back to the start. While
 * mSucceeded is set, every touch is consumed without effect until reset() clears it.
 */
package com.ixsazo.iot.ch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Slide to confirm: a rounded track with a block at its start and a hint text. Dragging the block
 * to the end of the track calls onSlideSuccess() once; letting go earlier sends the block back.
 * reset() puts the block back at the start for the next use.
 */
public class SlideView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Listeners are called in the order they were added, once per successful slide.
     */
    private final List<OnSlideListener> mListeners = new ArrayList<>();

    private String mHint = "向右滑动确认";
    private float mBlockLeft = 0;
    private float mDownX;
    /**
     * Block position at ACTION_DOWN; each move adds the finger's travel since mDownX to it.
     */
    private float mDownBlockLeft;
    private boolean mDragging;
    private boolean mSucceeded;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(Color.parseColor("#E0E0E0"));
        mBlockPaint.setColor(Color.parseColor("#2196F3"));
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void addSlideListener(OnSlideListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void setHint(String hint) {
        mHint = hint;
        invalidate();
    }

    /** Back to the start, ready for another slide. */
    public void reset() {
        mBlockLeft = 0;
        mDragging = false;
        mSucceeded = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The 280dp by 48dp default applies only when the parent leaves the size open: resolveSize
        // keeps an exact size and caps the default at an AT_MOST limit. At density 3 the default
        // is 840 by 144 px.
        int width = resolveSize((int) (280 * density), widthMeasureSpec);
        int height = resolveSize((int) (48 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float blockWidth() {
        // The block is as wide as the view is tall, so with the half-height corner radius it draws
        // as a circle.
        return getHeight();
    }

    private float maxBlockLeft() {
        // The floor of 0 stops a view narrower than it is tall from giving a negative range. For
        // an 840 by 144 view the block travels 0..696.
        return Math.max(getWidth() - blockWidth(), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically, since ascent is negative. For example, ascent -40 and
        // descent 10 in a 144 px view give a baseline of 72 + 15 = 87.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mHint, getWidth() / 2f, baseline, mTextPaint);
        mRect.set(mBlockLeft, 0, mBlockLeft + blockWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBlockPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mSucceeded) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the block starts a drag. A press elsewhere is still consumed
                // so the rest of the gesture arrives, but it cannot move the block.
                mDragging = event.getX() >= mBlockLeft && event.getX() <= mBlockLeft + blockWidth();
                mDownX = event.getX();
                mDownBlockLeft = mBlockLeft;
                if (mDragging && getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Example in an 840 by 144 view: down at x 50 with the block at 0, finger now
                    // at 800, so 0 + 750 is clamped to 696.
                    mBlockLeft = Math.min(Math.max(mDownBlockLeft + event.getX() - mDownX, 0), maxBlockLeft());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is judged like a lift. The maxBlockLeft() > 0 test keeps a zero-length
                // track from succeeding on the spot.
                if (mDragging && mBlockLeft >= maxBlockLeft() && maxBlockLeft() > 0) {
                    mSucceeded = true;
                    mDragging = false;
                    // Iterates over a copy, so a listener that adds listeners during its callback
                    // does not disturb the loop.
                    for (OnSlideListener listener : new ArrayList<>(mListeners)) {
                        listener.onSlideSuccess();
                    }
                } else {
                    mDragging = false;
                    mBlockLeft = 0;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnSlideListener {
        void onSlideSuccess();
    }
}
