/*
 * Connects the 17 views of the energy-saving bill detail layout to EcoBillDetailActivity's fields
 * and releases them. By default the window's decor view is the search root. A single constructor
 * pass assigns the close icon, progress bar, labels, line chart, pay-type link and recharge
 * button. unbind nulls the same fields once, and a repeated call throws.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class EcoBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here marks the bindings as released.
   */
  private EcoBillDetailActivity target;

  public EcoBillDetailActivity_ViewBinding(EcoBillDetailActivity target) {
    // The activity must have set its content view, since the decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public EcoBillDetailActivity_ViewBinding(EcoBillDetailActivity target, View source) {
    // Each lookup throws IllegalStateException, naming the quoted field, if the layout lacks the
    // id or holds a different view class there. The layout therefore needs all 17 ids, and
    // lc_energy must be a LineChart.
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.pb_reducePercentage = Utils.findRequiredViewAsType(source, R.id.pb_reducePercentage, "field 'pb_reducePercentage'", ProgressBar.class);
    target.tv_reducePercentage = Utils.findRequiredViewAsType(source, R.id.tv_reducePercentage, "field 'tv_reducePercentage'", TextView.class);
    target.tv_topPercentage = Utils.findRequiredViewAsType(source, R.id.tv_topPercentage, "field 'tv_topPercentage'", TextView.class);
    target.tv_reduceCharge = Utils.findRequiredViewAsType(source, R.id.tv_reduceCharge, "field 'tv_reduceCharge'", TextView.class);
    target.tv_billFee = Utils.findRequiredViewAsType(source, R.id.tv_billFee, "field 'tv_billFee'", TextView.class);
    target.tv_totalElectricityCharge = Utils.findRequiredViewAsType(source, R.id.tv_totalElectricityCharge, "field 'tv_totalElectricityCharge'", TextView.class);
    target.tv_ecoRunningHour = Utils.findRequiredViewAsType(source, R.id.tv_ecoRunningHour, "field 'tv_ecoRunningHour'", TextView.class);
    target.tv_payTypeWay = Utils.findRequiredViewAsType(source, R.id.tv_payTypeWay, "field 'tv_payTypeWay'", TextView.class);
    target.tv_bill_last_time = Utils.findRequiredViewAsType(source, R.id.tv_bill_last_time, "field 'tv_bill_last_time'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.lc_energy = Utils.findRequiredViewAsType(source, R.id.lc_energy, "field 'lc_energy'", LineChart.class);
    target.tv_change_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_change_pay_type, "field 'tv_change_pay_type'", TextView.class);
    target.btn_recharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the guard throw on a second call before any field is
    // touched.
    EcoBillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code such as updateTopView must not run
    // after unbinding.
    target.iv_close = null;
    target.pb_reducePercentage = null;
    target.tv_reducePercentage = null;
    target.tv_topPercentage = null;
    target.tv_reduceCharge = null;
    target.tv_billFee = null;
    target.tv_totalElectricityCharge = null;
    target.tv_ecoRunningHour = null;
    target.tv_payTypeWay = null;
    target.tv_bill_last_time = null;
    target.tv_duration = null;
    target.tv_pay_type = null;
    target.tv_time = null;
    target.tv_money = null;
    target.lc_energy = null;
    target.tv_change_pay_type = null;
    target.btn_recharge = null;
  }
}
