/*
 * Generic expandable-list adapter in which group and child rows share one data type T and have
 * separate layouts. The parent list gives the groups, and the child list at the same index gives
 * each group's rows. Views are created or reused by the shared holder and then bound by the
 * subclass's convertParent and convertChild.
 */
package com.ixsazo.iot.ch.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * data:任意,mLayoutIdParent/mLayoutIdChild:分组行和子行的布局
 */
public abstract class MyBaseAdapterExpandbleListview<T> extends BaseExpandableListAdapter {


    public List<T> mDatasParent;
    /**
     * Parallel to mDatasParent, one inner list per group; a shorter outer list makes child lookups
     * throw for the later groups.
     */
    public List<List<T>> mDatasChild;
    public Context mContext;
    public LayoutInflater mInflater;

    private int mLayoutIdParent;
    private int mLayoutIdChild;


    public MyBaseAdapterExpandbleListview(Context context, List<T> datas, List<List<T>> datasChild, int layoutIdParent, int layoutIdChild) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatasParent = datas;
        mDatasChild = datasChild;
        mLayoutIdParent = layoutIdParent;
        mLayoutIdChild = layoutIdChild;
    }


    @Override
    public int getGroupCount() {
        return mDatasParent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null inner list is not guarded against, so every group needs a list, even an empty
        // one.
        return mDatasChild.get(groupPosition).size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return mDatasParent.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return mDatasChild.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Children reuse the group position as their id, so ids repeat within a group;
        // hasStableIds returns false accordingly.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MyViewHolderExpandbleListView viewHolder = MyViewHolderExpandbleListView.get(mContext,
                convertView, parent, mLayoutIdParent, groupPosition);
        convertParent(viewHolder, getGroup(groupPosition), groupPosition);
        return viewHolder.getConvertView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use the child layout but store the group position in the holder.
        MyViewHolderExpandbleListView viewHolder = MyViewHolderExpandbleListView.get(mContext,
                convertView, parent, mLayoutIdChild, groupPosition);
        convertChild(viewHolder, getChild(groupPosition, childPosition), groupPosition, childPosition);
        return viewHolder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public abstract void convertParent(MyViewHolderExpandbleListView holder, T s, int groupPosition);

    public abstract void convertChild(MyViewHolderExpandbleListView holder, T s, int groupPosition, int childPosition);
}
