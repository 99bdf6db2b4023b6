package com.ixsazo.iot.ch.bleLogger.common;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter for one item layout: subclasses fill an item from its data in convert().
 * The list is the caller's own, so changes to it show after notifyDataSetChanged.
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<ViewHolderRecycle> {

    private final Context context;
    private final int layoutId;
    private final List<T> datas;

    public CommonRecycleAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public ViewHolderRecycle onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderRecycle.get(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolderRecycle holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    public abstract void convert(ViewHolderRecycle holder, T t);
}
