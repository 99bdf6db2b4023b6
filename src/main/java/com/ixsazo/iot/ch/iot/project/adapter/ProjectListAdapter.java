/*
 * Binds project entries from a list it holds by reference to rows of a ListView, showing each
 * project's name, creation time and device count. Rows are recycled: a new row is inflated only
 * when no convertView is offered, and its three TextViews are cached in a ViewHolder kept as the
 * view's tag, so reused rows skip the findViewById lookups.
 */
package com.ixsazo.iot.ch.iot.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.ProjectListResponse;

import java.util.List;

public class ProjectListAdapter extends BaseAdapter {

    private LayoutInflater  inflater;
    private List<ProjectListResponse.DataBean.ListBean> list;
    private Context context;

    public ProjectListAdapter(Context context, List<ProjectListResponse.DataBean.ListBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is reported as empty, so the list view draws no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the backing list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_project, null);
            holder.project_name = (TextView) convertView.findViewById(R.id.project_name);
            holder.project_time = (TextView) convertView.findViewById(R.id.project_time);
            holder.project_device_num = (TextView) convertView.findViewById(R.id.project_device_num);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set on it in the inflate branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectListResponse.DataBean.ListBean bean = list.get(position);

        holder.project_name.setText(bean.getProjectName());
        holder.project_time.setText(bean.getGmtCreate());
        // The count is concatenated with a localized suffix, so a count of 5 shows as 5 followed
        // by that string.
        holder.project_device_num.setText(bean.getDeviceCount()+context.getString(R.string.project_device_count));

        return convertView;
    }

    public final class ViewHolder {
        public TextView project_name;
        public TextView project_time;
        public TextView project_device_num;
    }
}
