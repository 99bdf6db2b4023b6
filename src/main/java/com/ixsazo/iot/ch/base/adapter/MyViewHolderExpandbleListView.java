/*
 * Holds one inflated row view and caches its child views by id. Adapters call get to create or
 * reuse a holder for a convert view, then call getView to fetch children and getConvertView to
 * return the row.
 */
package com.ixsazo.iot.ch.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyViewHolderExpandbleListView {

    /**
     * Maps a view id to the child view already found, so repeated binds avoid calling findViewById
     * again.
     */
    private SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;

    public MyViewHolderExpandbleListView(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // The row is inflated against the parent so it takes the parent's layout parameters, but
        // it is not attached because the list view adds rows itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag lets get recover it when the list view passes this row
        // back for reuse.
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */

    public static MyViewHolderExpandbleListView get(Context context, View convertView,
                                                    ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new MyViewHolderExpandbleListView(context, parent, layoutId, position);
        }

        // The reused view is assumed to have been created here, with a holder as its tag.
        MyViewHolderExpandbleListView holder = (MyViewHolderExpandbleListView) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id missing from the layout returns null, which is cached as null, so it is searched
        // again on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

}
