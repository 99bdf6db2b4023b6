/*
 * Binds alarm records to list rows, one row per AlarmBean. The device name and guid on every row
 * come from the single DeviceBean passed in. Rows are inflated once and reused through a
 * ViewHolder tag. Each bind sets the time, content, name colour and handling status, and all of
 * these must be rewritten because a reused row still holds the previous alarm's values.
 */
package com.ixsazo.iot.ch.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.AlarmBean;
import com.ixsazo.iot.ch.bean.DeviceBean;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;

import java.util.List;

/**
 * 告警列表适配器
 */
public class WarnListAdapter extends BaseAdapter {

	private LayoutInflater inflater;// 一个可以实例化布局的类
	private List<AlarmBean> list;
	private DeviceBean device;
	/**
	 * Kept so colour resources can be resolved while binding.
	 */
	private Context mContext;
	
	public class ViewHolder {
		public TextView time;
		public TextView content;
		public TextView deviceName;
		public TextView device_guid;
		public TextView tv_deal;
	}

	public WarnListAdapter(Context context, List<AlarmBean> list,
			DeviceBean device) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.device = device;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// There is no view to reuse, so the row layout is inflated and its five text views are
		// cached in a new holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.project_warn_list_item,
					null);

			holder.time = (TextView) convertView.findViewById(R.id.create_time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.deviceName = (TextView) convertView
					.findViewById(R.id.device_name);
			holder.device_guid = (TextView) convertView
					.findViewById(R.id.device_guid);
			holder.tv_deal = (TextView) convertView.findViewById(R.id.tv_deal);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		AlarmBean bean = list.get(position);
		String time = DateUtils.formatDate1(bean.getCreateTime().time,
				"yyyy-MM-dd HH:mm:ss");
		holder.time.setText(time);
		holder.content.setText(bean.getContent());
		holder.deviceName.setText(device.getName());

		// Alarm text containing 解除 shows the device name in green, and any other text shows it in
		// red. Both branches set the colour, so a reused row never keeps the old one.
		if (bean.getContent().contains("解除")) {
			holder.deviceName.setTextColor(mContext.getResources().getColor(
					R.color.green));
		} else {
			holder.deviceName.setTextColor(mContext.getResources().getColor(
					R.color.red));
		}

		holder.device_guid.setText(device.getGuid());
		// Only state 1 shows a handled label, with the alarm classification appended when it is
		// present. Every other state clears the field, for the same reuse reason.
		if (bean.getState() == 1) {
			// 已处理
			if (!TextUtils.isEmpty(bean.getAlarmClassify())) {
				holder.tv_deal.setText("已处理：" + bean.getAlarmClassify());
			} else {
				holder.tv_deal.setText("已处理");
			}
		} else {
			holder.tv_deal.setText("");
		}

		return convertView;
	}
}
