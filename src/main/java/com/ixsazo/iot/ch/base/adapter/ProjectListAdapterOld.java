/*
 * Binds a list of ProjectBean items to list rows, each with a summary line (name and create time)
 * and a detail panel that starts hidden and toggles when the arrow image is tapped. Row views are
 * inflated once and then reused. A ViewHolder stored as the view's tag keeps the summary widgets
 * and the panel, while the panel's four detail fields are looked up again on every bind.
 */
package com.ixsazo.iot.ch.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.ProjectBean;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.util.Const;

import java.util.List;

/**
 * 项目适配器
 */
public class ProjectListAdapterOld extends BaseAdapter {

	private LayoutInflater inflater;// 一个可以实例化布局的类
	private List<ProjectBean> list;
	
	/**
	 * Cached child views of one row, stored as the row's tag so a recycled row skips these
	 * lookups.
	 */
	public final class ViewHolder {
		public TextView project_name;
		public TextView project_time;
		public LinearLayout ll;
		public ImageView showArrow;
	}
	
	public ProjectListAdapterOld(Context context, List<ProjectBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are never asked for a position in
		// that case.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow the position, not the identity of the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means no row is being recycled, so a new one is inflated and its
		// holder filled.
		if (convertView == null) {
			View mView = null;
			holder = new ViewHolder();
			// 使用指定的布局文件成一个view（不填充到根元素）
			mView = inflater.inflate(R.layout.project_list_item_old, null);
			holder.project_name = (TextView) mView
					.findViewById(R.id.project_name);
			holder.project_time = (TextView) mView
					.findViewById(R.id.project_time);
			holder.showArrow = (ImageView) mView
					.findViewById(R.id.deal_group_arrow);
			holder.ll = (LinearLayout) mView.findViewById(R.id.ll_show);
			mView.setTag(holder);
			convertView = mView;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final ProjectBean bean = list.get(position);
		holder.project_name.setText(bean.getName());
		// A formatting failure, for example a null create time, is logged and the time is cleared.
		// The row is still returned.
		try {
			holder.project_time.setText(DateUtils
					.formatDate1(bean.getCreateTime().time, "yyyy-MM-dd HH:mm:ss"));
		} catch (Exception e) {
			e.printStackTrace();
			holder.project_time.setText("");
		}
		
		final LinearLayout ll = holder.ll;
		final ImageView showArrow = holder.showArrow;
		// Collapse the panel and reset the arrow on every bind, because a recycled row may still
		// be expanded from the item it showed before.
		ll.setVisibility(View.GONE);
		showArrow.setImageResource(R.drawable.arrow_down);
		// Each bind replaces the previous listener with one that captures this row's panel and
		// arrow and flips visibility and icon together, so the two stay in step.
		showArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ll.getVisibility() == View.GONE) {
					ll.setVisibility(View.VISIBLE);
					showArrow.setImageResource(R.drawable.arrow_up);
				} else {
					ll.setVisibility(View.GONE);
					showArrow.setImageResource(R.drawable.arrow_down);
				}
			}
		});
		
		// These detail views are found by id on every call instead of being cached in the holder.
		TextView project_name =  (TextView) convertView.findViewById(R.id.project_name_1);
		TextView project_type =  (TextView) convertView.findViewById(R.id.project_type);
		TextView project_creator =  (TextView) convertView.findViewById(R.id.project_creator);
		TextView create_time =  (TextView) convertView.findViewById(R.id.create_time);
		
		project_name.setText(bean.getName());
		// The type label is looked up in Const.DeviceType by the bean's type value.
		project_type.setText(Const.DeviceType.get(bean.getType()));
		project_creator.setText(bean.getCreatorName());
		// Same fallback as the summary time: a formatting failure leaves this field empty.
		try {
			create_time.setText(DateUtils.formatDate1(bean.getCreateTime().time,"yyyy-MM-dd HH:mm:ss"));
		} catch (Exception e) {
			e.printStackTrace();
			create_time.setText("");
		}
		return convertView;
	}

}
