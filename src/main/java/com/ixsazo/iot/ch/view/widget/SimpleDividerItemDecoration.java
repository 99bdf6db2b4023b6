/*
 * Reserves divider space through getItemOffsets and, for linear lists only, paints the divider
 * drawable into that space in onDraw. Both methods skip items with no adapter position and the
 * last item by the state's count, so the painting lines up with the reserved gaps. Grids get the
 * spacing but no painting.
 */
package com.ixsazo.iot.ch.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space, optionally painted with a drawable, between the items of a RecyclerView. In a list the
 * space goes after every item but the last, along the list's orientation; in a grid it goes
 * between columns (shared evenly) and between rows.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mDividerHeight;

    /**
     * The theme's list divider, one divider-height thick. The orientation argument is kept for the
     * callers; the layout manager's own orientation decides.
     */
    public SimpleDividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // A missing divider gives null and a colour drawable reports an intrinsic height of -1, so
        // both fall back to 1px.
        int height = mDivider == null ? 1 : Math.max(mDivider.getIntrinsicHeight(), 1);
        mDividerHeight = height;
    }

    /** dividerHeight px of space between items, painted with divider when it is not null. */
    public SimpleDividerItemDecoration(Context context, Drawable divider, int dividerHeight) {
        mDivider = divider;
        // A negative height becomes 0, which turns off both the spacing and the painting.
        mDividerHeight = Math.max(dividerHeight, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no position, so it gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int count = state.getItemCount();
        // Checked before the linear case, because GridLayoutManager extends LinearLayoutManager.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            int row = lookup.getSpanGroupIndex(position, spanCount);
            // Splits each gap so every cell gives up the same total and the columns stay equal.
            // With 3 spans and 9px the columns get (0, 6), (3, 3) and (6, 0), so each neighbouring
            // pair has 6 + 3 = 9px between them.
            int before = column * mDividerHeight / spanCount;
            int after = mDividerHeight - (column + 1) * mDividerHeight / spanCount;
            // Only rows after the first get space above, so the grid has no leading gap.
            int top = row > 0 ? mDividerHeight : 0;
            if (grid.getOrientation() == RecyclerView.VERTICAL) {
                outRect.set(before, top, after, 0);
            } else {
                // A horizontal grid swaps the axes: rows run along x and spans lie along y.
                outRect.set(top, before, 0, after);
            }
            return;
        }
        // count comes from the state: the adapter's item count for this layout pass.
        boolean last = position == count - 1;
        int space = last ? 0 : mDividerHeight;
        // Any other layout manager falls through to the vertical case.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || mDividerHeight == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Painting is done for plain linear lists only.
        if (manager instanceof GridLayoutManager || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        boolean horizontal = ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // The divider starts past the child's margin, where the offset from getItemOffsets
                // begins, and spans the parent's padded height.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight);
            }
            mDivider.draw(c);
        }
    }
}
