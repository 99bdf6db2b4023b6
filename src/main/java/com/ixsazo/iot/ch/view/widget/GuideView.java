/*
 * Dims the window except for a hole over a target view, and shows a guide view next to it. Builder
 * writes its fields straight into one GuideView, and show attaches it full-size to the decor view.
 * onLayout works out where the target lies in the overlay and places the guide child beside it,
 * and dispatchDraw paints the dim layer with the hole before drawing the children on top. hide
 * detaches the overlay and clears the showing flag, and the same instance can be shown again.
 */
package com.ixsazo.iot.ch.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A first-use guide: a dimmed overlay over the whole window with a clear hole around a target view
 * and a custom view (usually an image) placed next to the hole. Tapping the overlay calls the
 * click callback, or hides the guide when there is none. Build one with Builder, then show().
 */
public class GuideView extends RelativeLayout {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR, ELLIPSE, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    /**
     * CLEAR mode, set in the constructor, erases pixels of the off-screen dim layer instead of
     * painting them, which is what cuts the hole.
     */
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTargetView;
    private View mCustomGuideView;
    private Direction mDirection = Direction.BOTTOM;
    private MyShape mShape = MyShape.CIRCULAR;
    private int mBgColor = 0xCC000000;
    private int mRadius = 0;
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    private OnClickCallback mOnClickCallback;
    private final RectF mHole = new RectF();
    /**
     * Set by show and cleared by hide; it keeps show from adding the overlay twice.
     */
    private boolean mShowing;

    public GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        // The overlay is clickable and fills the window, so it takes every tap, including taps on
        // the hole.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickCallback != null) {
                    mOnClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** Adds the overlay over the target's window (its activity's decor view). */
    public void show() {
        // Without a target there is no hole to compute, so nothing is shown.
        if (mShowing || mTargetView == null) {
            return;
        }
        ViewGroup decor = findDecor();
        if (decor == null) {
            return;
        }
        // hide removes only the overlay, so the guide view stays its child; a second show must not
        // add it again.
        if (mCustomGuideView != null && mCustomGuideView.getParent() == null) {
            addView(mCustomGuideView);
        }
        // MATCH_PARENT on the decor, so the overlay's coordinates cover the whole window.
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mShowing = false;
    }

    private ViewGroup findDecor() {
        Context context = getContext();
        // An Activity context gives the window's decor view. Otherwise the target's root view is
        // used, and a root that is not a ViewGroup returns null, which stops show.
        if (context instanceof Activity) {
            return (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        View root = mTargetView.getRootView();
        return root instanceof ViewGroup ? (ViewGroup) root : null;
    }

    /** The target's bounds in this overlay's coordinates. */
    private void computeHole() {
        int[] target = new int[2];
        int[] self = new int[2];
        mTargetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Both positions are window coordinates, so their difference places the target in this
        // view's space. A target at (100, 300) with the overlay at (0, 0) gives a hole starting at
        // (100, 300).
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        mHole.set(left, top, left + mTargetView.getWidth(), top + mTargetView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout runs first, so the layout call below overrides RelativeLayout's own
        // placement of the guide view. The guide view's measured size comes from RelativeLayout's
        // measure pass.
        super.onLayout(changed, l, t, r, b);
        if (mTargetView == null || mCustomGuideView == null) {
            return;
        }
        computeHole();
        int w = mCustomGuideView.getMeasuredWidth();
        int h = mCustomGuideView.getMeasuredHeight();
        float x;
        float y;
        // Each direction puts the guide view's near edge against the hole. LEFT and TOP subtract
        // its width or height, and RIGHT and BOTTOM start at the hole's far edge. BOTTOM with a
        // hole at left 40, bottom 200 and offset (0, 10) puts its top-left corner at (40, 210).
        switch (mDirection) {
            case LEFT:
                x = mHole.left - w;
                y = mHole.top;
                break;
            case TOP:
                x = mHole.left;
                y = mHole.top - h;
                break;
            case RIGHT:
                x = mHole.right;
                y = mHole.top;
                break;
            case LEFT_TOP:
                x = mHole.left - w;
                y = mHole.top - h;
                break;
            case LEFT_BOTTOM:
                x = mHole.left - w;
                y = mHole.bottom;
                break;
            case RIGHT_TOP:
                x = mHole.right;
                y = mHole.top - h;
                break;
            case RIGHT_BOTTOM:
                x = mHole.right;
                y = mHole.bottom;
                break;
            case BOTTOM:
            default:
                x = mHole.left;
                y = mHole.bottom;
                break;
        }
        int left = (int) (x + mOffsetX);
        int top = (int) (y + mOffsetY);
        mCustomGuideView.layout(left, top, left + w, top + h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mTargetView != null) {
            // Recomputed on every draw, so the hole follows a target that has moved since the last
            // layout.
            computeHole();
            // At least 1×1, because createBitmap rejects a zero width or height before the first
            // layout.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            Canvas overlay = new Canvas(bitmap);
            overlay.drawColor(mBgColor);
            switch (mShape) {
                case RECTANGULAR:
                    overlay.drawRoundRect(mHole, mRadius, mRadius, mHolePaint);
                    break;
                case ELLIPSE:
                    overlay.drawOval(mHole, mHolePaint);
                    break;
                case CIRCULAR:
                default:
                    // A radius of 0 uses half the larger side, so the circle covers the whole
                    // target: a 100×60 hole gets radius 50.
                    float radius = mRadius > 0 ? mRadius
                            : Math.max(mHole.width(), mHole.height()) / 2f;
                    overlay.drawCircle(mHole.centerX(), mHole.centerY(), radius, mHolePaint);
                    break;
            }
            // The dim layer is drawn first and super.dispatchDraw after it, so the guide view
            // lands on top and is not dimmed.
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap.recycle();
        }
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        /**
         * The builder writes into this one instance, so build returns the same GuideView every
         * time it is called.
         */
        private final GuideView guiderView;

        private Builder(Context context) {
            guiderView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guiderView.mTargetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guiderView.mCustomGuideView = view;
            return this;
        }

        /** Where the custom view goes, relative to the target. */
        public Builder setDirction(Direction dir) {
            guiderView.mDirection = dir;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guiderView.mShape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guiderView.mBgColor = color;
            return this;
        }

        /** Corner radius of a rectangular hole, or the radius of a circular one, in px. */
        public Builder setRadius(int radius) {
            guiderView.mRadius = radius;
            return this;
        }

        /** Extra shift of the custom view, in px. */
        public Builder setOffset(int x, int y) {
            guiderView.mOffsetX = x;
            guiderView.mOffsetY = y;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guiderView.mOnClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guiderView;
        }
    }
}
