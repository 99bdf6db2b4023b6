/*
 * Wraps one inflated RecyclerView row and hands out its child views by id, remembering each lookup
 * so that repeated binds of the same recycled row skip findViewById. Every setter goes through
 * getView and returns the holder, so one bind can chain several calls.
 */
package com.ixsazo.iot.ch.bleLogger.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView holder of CommonRecycleAdapter, with the same child-view helpers as ViewHolder.
 */
public class ViewHolderRecycle extends RecyclerView.ViewHolder {

    /**
     * Child views keyed by view id. getView fills it lazily, and it lives as long as this holder,
     * so each cached view belongs to this one row.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolderRecycle(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    public static ViewHolderRecycle get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only so the layout keeps its own layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolderRecycle(itemView);
    }

    public View getConvertView() {
        return mConvertView;
    }

    /** The row's child with this id (cached after the first lookup), or null. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A miss stores null, so an id that is absent from the row is searched again on every
            // call rather than being cached.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view, or a
        // ClassCastException is thrown at the assignment, for example when setText is called with
        // an ImageView's id.
        return (T) view;
    }

    public ViewHolderRecycle setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** color is an ARGB colour value. */
    public ViewHolderRecycle setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolderRecycle setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolderRecycle setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /** visibility is View.VISIBLE, INVISIBLE or GONE. */
    public ViewHolderRecycle setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolderRecycle setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox or a Switch, or the cast below
        // throws.
        View view = getView(viewId);
        ((Checkable) view).setChecked(checked);
        return this;
    }

    public ViewHolderRecycle setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
