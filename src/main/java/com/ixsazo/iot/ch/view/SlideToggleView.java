/*
 * Draws a rounded track, centred text and a square block whose side equals the view's height, and
 * moves the block with a drag that starts on it. mBlockLeft holds the block's offset, and every
 * change goes through moveBlock, which redraws and reports the offset and progress. mOpen blocks
 * touch input until closeToggle() clears it, and open() does nothing when already open, so
 * onSlideOpen fires once per opening.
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

/**
 * A slide toggle: a track with a block that the user drags from the start to the end. Each move
 * reports the block position and progress (0-100); reaching the end opens the toggle and calls
 * onSlideOpen(); letting go earlier closes it again. closeToggle() puts the block back.
 */
public class SlideToggleView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private SlideToggleListener mListener;
    private String mText = "滑动开启";
    private float mBlockLeft = 0;
    private float mDownX;
    private float mDownBlockLeft;
    /**
     * True only for a gesture that began on the block; moves from any other gesture are ignored.
     */
    private boolean mDragging;
    private boolean mOpen;

    public SlideToggleView(Context context) {
        this(context, null);
    }

    public SlideToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The colours are fixed here; there are no setters for them.
        mTrackPaint.setColor(Color.parseColor("#E0E0E0"));
        mBlockPaint.setColor(Color.parseColor("#2196F3"));
        mTextPaint.setColor(Color.GRAY);
        // 14 dp converted with density rather than scaled density, so the text does not follow the
        // user's font scale.
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setSlideToggleListener(SlideToggleListener listener) {
        mListener = listener;
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public boolean isOpen() {
        return mOpen;
    }

    /** Moves the block back to the start and closes the toggle. */
    public void closeToggle() {
        mOpen = false;
        mDragging = false;
        moveBlock(0);
    }

    /** Moves the block to the end and opens the toggle, calling onSlideOpen(). */
    public void openToggle() {
        moveBlock(maxBlockLeft());
        open();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default 280 by 48 dp under an unspecified spec, and otherwise caps
        // it or takes the exact size.
        int width = resolveSize((int) (280 * density), widthMeasureSpec);
        int height = resolveSize((int) (48 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float blockWidth() {
        return getHeight();
    }

    private float maxBlockLeft() {
        // Zero when the view is no wider than it is tall, which also makes progress 0 and stops a
        // drag from opening the toggle.
        return Math.max(getWidth() - blockWidth(), 0);
    }

    private void moveBlock(float left) {
        mBlockLeft = left;
        invalidate();
        if (mListener != null) {
            float max = maxBlockLeft();
            // Progress is the share of the way travelled: a width of 280 px and a height of 48 px
            // give a maximum of 232, so a block at 116 reports 50.
            int progress = max > 0 ? (int) (left * 100 / max) : 0;
            // y is always reported as 0.
            mListener.onBlockPositionChanged(this, (int) left, 0, progress);
        }
    }

    private void open() {
        if (mOpen) {
            return;
        }
        mOpen = true;
        if (mListener != null) {
            mListener.onSlideOpen(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean from the middle
        // centres the glyphs vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
        // The block is drawn last and covers the text beneath it.
        mRect.set(mBlockLeft, 0, mBlockLeft + blockWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBlockPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the toggle is open, or the view is disabled, every event is consumed without moving
        // the block.
        if (!isEnabled() || mOpen) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press on the block itself starts a drag; other presses are still
                // consumed.
                mDragging = event.getX() >= mBlockLeft && event.getX() <= mBlockLeft + blockWidth();
                mDownX = event.getX();
                mDownBlockLeft = mBlockLeft;
                if (mDragging && getParent() != null) {
                    // Stops a scrolling parent from taking the gesture away while the block is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // The block keeps its offset from the point where it was pressed and is
                    // clamped between 0 and the end.
                    moveBlock(Math.min(Math.max(mDownBlockLeft + event.getX() - mDownX, 0), maxBlockLeft()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so a cancelled gesture with the block at the end
                // still opens the toggle. Anything short of the end snaps back to 0 and reports
                // progress 0.
                if (mDragging && mBlockLeft >= maxBlockLeft() && maxBlockLeft() > 0) {
                    mDragging = false;
                    open();
                } else {
                    closeToggle();
                }
                return true;
            default:
                return true;
        }
    }

    public interface SlideToggleListener {
        /** The block reached the end. */
        void onSlideOpen(SlideToggleView view);

        /** The block moved to x (px from the start), y, progress 0-100. */
        void onBlockPositionChanged(SlideToggleView view, int x, int y, int progress);
    }
}
