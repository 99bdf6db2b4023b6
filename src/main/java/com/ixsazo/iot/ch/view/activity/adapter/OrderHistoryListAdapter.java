/*
 * Binds a list of PayOrderVo records into rows of an order-history list, reusing recycled rows
 * through a ViewHolder kept in each row's tag. Each bind fills in the order code, a fee derived
 * from getPaidFee, an invoice text chosen from two flags, the formatted creation time and a status
 * text. The extra image iv_bu is shown only for state 2 when neither the invoice flag nor the
 * apply flag is 1.
 */
package com.ixsazo.iot.ch.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.PayOrderVo;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;

import java.math.BigDecimal;
import java.util.List;

public class OrderHistoryListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<PayOrderVo> list;

    public OrderHistoryListAdapter(Context context, List<PayOrderVo> list) {

        mContext = context;
        inflater = LayoutInflater.from(context);

        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list view never asks getView to bind
        // anything.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder;
        // Views are looked up only when a new row is inflated. A recycled row reuses the holder
        // stored with setTag, so every field must be set again below on each bind.
        if (arg1 == null) {
            holder = new ViewHolder();
            View view = inflater.inflate(R.layout.order_history_list_item, null);
            holder.txtOrderNo = view.findViewById(R.id.txtOrderNo);
            holder.txtFee = view.findViewById(R.id.txtFee);
            holder.txtInvoiceStatus = view.findViewById(R.id.txtInvoiceStatus);
            holder.txtTime = view.findViewById(R.id.txtTime);
            holder.txtOrderStatus = view.findViewById(R.id.txtOrderStatus);
            holder.iv_bu = view.findViewById(R.id.iv_bu);
            view.setTag(holder);
            arg1 = view;
        } else {
            holder = (ViewHolder) arg1.getTag();
        }

        PayOrderVo orderVo = list.get(arg0);
        holder.txtOrderNo.setText(orderVo.getCode());

        // getPaidFee is shown divided by 100, followed by the unit string. For example, 1250 gives
        // 1250 % 100 = 50, so BigDecimal 1250 / 100 prints "12.5". 1200 takes the integer path and
        // prints "12". Zero or a negative value prints 0. Dividing by 100 always ends in a finite
        // decimal, so the unscaled BigDecimal divide cannot throw.
        int paiFee = orderVo.getPaidFee();
        if (paiFee > 0) {
            if (orderVo.getPaidFee() % 100 > 0) {
                String feeStr = BigDecimal.valueOf(Long.valueOf(paiFee)).divide(new BigDecimal(100)).toString();
                holder.txtFee.setText(feeStr + mContext.getResources().getString(R.string.unit));
            } else {
                holder.txtFee.setText(paiFee / 100 + mContext.getResources().getString(R.string.unit));
            }
        } else {
            holder.txtFee.setText(0 + mContext.getResources().getString(R.string.unit));
        }

        int invoice_status = orderVo.getInvoliceFlag();
        int apply_status = orderVo.getApplyFlag();

        // The invoice flag is checked first, so a row with both flags at 1 shows
        // order_invoicestatus1.
        if (invoice_status == 1) {
            holder.txtInvoiceStatus.setText(mContext.getResources().getString(R.string.order_invoicestatus1));
        } else if (apply_status == 1) {
            holder.txtInvoiceStatus.setText(mContext.getResources().getString(R.string.order_invoicestatus2));
        } else {
            holder.txtInvoiceStatus.setText(mContext.getResources().getString(R.string.order_invoicestatus3));
        }

        holder.txtTime.setText(DateUtils.formatDate1(orderVo.getCreateTime().time, "yyyy-MM-dd HH:mm:ss"));

        // Hidden again on every bind because a recycled row may still show the image from its
        // previous item.
        holder.iv_bu.setVisibility(View.INVISIBLE);

        int status = orderVo.getState();
        if (status == 1) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.order_status1));
        } else if (status == 2) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.order_status2));
            // 未开票且未申请时显示补开按钮
            if (invoice_status != 1
                    && apply_status != 1) {
                holder.iv_bu.setVisibility(View.VISIBLE);
            }

        } else if (status == 3) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.order_status3));
        }
        return arg1;
    }

    public class ViewHolder {
        public AppCompatTextView txtFee, txtInvoiceStatus, txtOrderNo, txtTime, txtOrderStatus;
        public ImageView iv_bu;

    }

}
