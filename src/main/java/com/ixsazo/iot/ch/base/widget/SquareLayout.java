/*
 * RelativeLayout that forces itself square, using its resolved width for both sides whatever
 * height it is offered.
 */
package com.ixsazo.iot.ch.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 resolves the width from the parent's spec. Under an
        // UNSPECIFIED width it returns 0, so the square collapses to 0 by 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        // Both specs are the same EXACTLY spec built from the width. A parent offering 300 by 500
        // gives the layout and its children 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
