/*
 * Works like the other group adapter but with BLE parameter list entries as children. The parent
 * list holds group titles, and the child list holds one entry list per group at the same index.
 * Row views are obtained through the shared holder's get and then passed to subclass convertParent
 * or convertChild overrides to bind data. The caller owns both lists, and the adapter reads them
 * directly with no copies or null checks.
 */
package com.ixsazo.iot.ch.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;

import java.util.List;

public abstract class GroupParamExpandbleAdapterNew2 extends BaseExpandableListAdapter {


    public List<String> mDatasParent;
    /**
     * The outer size must be at least the group count, since getChildrenCount and getChild index
     * it by group position directly.
     */
    public List<List<BleParamListResponse.DataBean.TypeParamListBean>> mDatasChild;
    public Context mContext;
    public LayoutInflater mInflater;

    private int mLayoutIdParent;
    private int mLayoutIdChild;


    public GroupParamExpandbleAdapterNew2(Context context, List<String> datas, List<List<BleParamListResponse.DataBean.TypeParamListBean>> datasChild, int layoutIdParent, int layoutIdChild) {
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
        return mDatasChild.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return mDatasParent.get(groupPosition);
    }

    @Override
    public BleParamListResponse.DataBean.TypeParamListBean getChild(int groupPosition, int childPosition) {
        return mDatasChild.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the group position, shared by all siblings, which fits with hasStableIds
        // returning false.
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
        // The stored holder position is the group position here too; the child position reaches
        // subclasses only through convertChild's argument.
        MyViewHolderExpandbleListView viewHolder = MyViewHolderExpandbleListView.get(mContext,
                convertView, parent, mLayoutIdChild, groupPosition);
        convertChild(viewHolder, getChild(groupPosition, childPosition), groupPosition, childPosition);
        return viewHolder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public abstract void convertParent(MyViewHolderExpandbleListView holder, String s, int groupPosition);

    /**
     * Subclasses bind one BLE parameter entry into the holder; both positions are passed so the
     * entry can be located in the lists.
     */
    public abstract void convertChild(MyViewHolderExpandbleListView holder, BleParamListResponse.DataBean.TypeParamListBean s, int groupPosition, int childPosition);
}
