/*
 * Connects EcoBillReportActivity's annotated fields to its layout. Each constructor looks up all
 * fourteen view ids under a root view, casts each view to its field's type and assigns it. unbind
 * later sets the same fields back to null. Each instance can be unbound once, because unbind
 * clears the stored target and throws if the target is already gone.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class EcoBillReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null once unbind has run, and the check in unbind
   * relies on that.
   */
  private EcoBillReportActivity target;

  /**
   * When no root is given, lookups start from the window's decor view, so the activity's content
   * view must already be set.
   */
  public EcoBillReportActivity_ViewBinding(EcoBillReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcoBillReportActivity_ViewBinding(EcoBillReportActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field (from the quoted description) if the id
    // is absent or the view is another type. This makes a mismatched layout fail at bind time
    // instead of at first use.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.pb_reducePercentage = Utils.findRequiredViewAsType(source, R.id.pb_reducePercentage, "field 'pb_reducePercentage'", ProgressBar.class);
    target.tv_reducePercentage = Utils.findRequiredViewAsType(source, R.id.tv_reducePercentage, "field 'tv_reducePercentage'", TextView.class);
    target.tv_topPercentage = Utils.findRequiredViewAsType(source, R.id.tv_topPercentage, "field 'tv_topPercentage'", TextView.class);
    target.tv_reduceCharge = Utils.findRequiredViewAsType(source, R.id.tv_reduceCharge, "field 'tv_reduceCharge'", TextView.class);
    target.tv_totalElectricityCharge = Utils.findRequiredViewAsType(source, R.id.tv_totalElectricityCharge, "field 'tv_totalElectricityCharge'", TextView.class);
    target.tv_ecoRunningHour = Utils.findRequiredViewAsType(source, R.id.tv_ecoRunningHour, "field 'tv_ecoRunningHour'", TextView.class);
    target.tv_payTypeWay = Utils.findRequiredViewAsType(source, R.id.tv_payTypeWay, "field 'tv_payTypeWay'", TextView.class);
    target.tv_bill_last_time = Utils.findRequiredViewAsType(source, R.id.tv_bill_last_time, "field 'tv_bill_last_time'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.lc_energy = Utils.findRequiredViewAsType(source, R.id.lc_energy, "field 'lc_energy'", LineChart.class);
  }

  @Override
  public void unbind() {
    EcoBillReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    // Nulling every field drops the activity's references to the views, leaving them reachable
    // only through the layout.
    target.iv_close = null;
    target.pb_reducePercentage = null;
    target.tv_reducePercentage = null;
    target.tv_topPercentage = null;
    target.tv_reduceCharge = null;
    target.tv_totalElectricityCharge = null;
    target.tv_ecoRunningHour = null;
    target.tv_payTypeWay = null;
    target.tv_bill_last_time = null;
    target.tv_duration = null;
    target.tv_pay_type = null;
    target.tv_time = null;
    target.tv_money = null;
    target.lc_energy = null;
  }
}
