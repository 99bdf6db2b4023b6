/*
 * Generic single-level list adapter. It looks up the item at a position, obtains a row view from
 * the shared holder and passes both to the subclass's convert.
 */
package com.ixsazo.iot.ch.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * data:任意,mLayoutId:当前行的布局
 */
public abstract class MyBaseAdapterListview<T> extends BaseAdapter {


    public List<T> mDatas;
    public Context mContext;
    private int mLayoutId;
    public LayoutInflater mInflater;


    public MyBaseAdapterListview(Context context, List<T> paramList, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = paramList;
        mLayoutId = itemLayoutId;
    }


    @Override
    public int getCount() {
        // The list must not be null, since its size is read with no guard, unlike the probe
        // adapter's null check.
        return mDatas.size();
    }

    @Override
    public T getItem(int paramInt) {
        return mDatas.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolderExpandbleListView viewHolder = MyViewHolderExpandbleListView.get(mContext,
                convertView, parent, mLayoutId, position);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }


    public abstract void convert(MyViewHolderExpandbleListView holder, T s, int position);
}
