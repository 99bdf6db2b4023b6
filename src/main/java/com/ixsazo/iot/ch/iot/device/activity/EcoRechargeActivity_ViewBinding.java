/*
 * Finds each view that EcoRechargeActivity declares with @BindView in a root view and assigns it
 * to the matching field; unbind clears those fields again. The one-argument constructor uses the
 * activity window's decor view as the root.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

public class EcoRechargeActivity_ViewBinding implements Unbinder {
  private EcoRechargeActivity target;

  public EcoRechargeActivity_ViewBinding(EcoRechargeActivity target) {
    // Uses the whole window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EcoRechargeActivity_ViewBinding(EcoRechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when an id is missing or the
    // view has another type, so the layout must hold all eight views.
    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_service_expire = Utils.findRequiredViewAsType(source, R.id.tv_service_expire, "field 'tv_service_expire'", TextView.class);
    target.tv_voice_count = Utils.findRequiredViewAsType(source, R.id.tv_voice_count, "field 'tv_voice_count'", TextView.class);
    target.tv_sms_count = Utils.findRequiredViewAsType(source, R.id.tv_sms_count, "field 'tv_sms_count'", TextView.class);
    target.tv_pay_type_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_name, "field 'tv_pay_type_name'", TextView.class);
    target.tv_bill_money = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tv_bill_money'", TextView.class);
    target.btn_recharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
  }

  @Override
  public void unbind() {
    EcoRechargeActivity target = this.target;
    // unbind is allowed only once; because target is set to null next, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.nav_bar = null;
    target.tv_service_name = null;
    target.tv_service_expire = null;
    target.tv_voice_count = null;
    target.tv_sms_count = null;
    target.tv_pay_type_name = null;
    target.tv_bill_money = null;
    target.btn_recharge = null;
  }
}
