/*
 * Uses the same pattern for EcoSelectPayTypeActivity, assigning seventeen views found by id: one
 * image view, two relative layouts, one linear layout, two recycler views and eleven text views.
 * The one-argument constructor searches the activity window's decor view, and unbind sets every
 * one of those fields back to null.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class EcoSelectPayTypeActivity_ViewBinding implements Unbinder {
  private EcoSelectPayTypeActivity target;

  public EcoSelectPayTypeActivity_ViewBinding(EcoSelectPayTypeActivity target) {
    // Uses the decor view as the search root, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public EcoSelectPayTypeActivity_ViewBinding(EcoSelectPayTypeActivity target, View source) {
    // Keeping the target lets unbind later clear the same activity's fields.
    this.target = target;

    // Each lookup fails with an error naming the field if its id is absent or the view has another
    // type, so the layout must contain all seventeen.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rl_recharge_gd = Utils.findRequiredViewAsType(source, R.id.rl_recharge_gd, "field 'rl_recharge_gd'", RelativeLayout.class);
    target.tv_recharge_gd = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gd, "field 'tv_recharge_gd'", TextView.class);
    target.rl_recharge_use = Utils.findRequiredViewAsType(source, R.id.rl_recharge_use, "field 'rl_recharge_use'", RelativeLayout.class);
    target.tv_recharge_use = Utils.findRequiredViewAsType(source, R.id.tv_recharge_use, "field 'tv_recharge_use'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // Both lists are assigned like the other views; nothing here sets their adapters or layout
    // managers.
    target.rcv_gd = Utils.findRequiredViewAsType(source, R.id.rcv_gd, "field 'rcv_gd'", RecyclerView.class);
    target.rcv_use = Utils.findRequiredViewAsType(source, R.id.rcv_use, "field 'rcv_use'", RecyclerView.class);
    target.ll_tip_auto_recharge = Utils.findRequiredViewAsType(source, R.id.ll_tip_auto_recharge, "field 'll_tip_auto_recharge'", LinearLayout.class);
    target.tv_tip_auto_recharge = Utils.findRequiredViewAsType(source, R.id.tv_tip_auto_recharge, "field 'tv_tip_auto_recharge'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tv_tip_1'", TextView.class);
    target.tv_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tv_tip_2'", TextView.class);
    target.tv_eco_service = Utils.findRequiredViewAsType(source, R.id.tv_eco_service, "field 'tv_eco_service'", TextView.class);
    target.tv_auto_service = Utils.findRequiredViewAsType(source, R.id.tv_auto_service, "field 'tv_auto_service'", TextView.class);
    target.tv_current_gd = Utils.findRequiredViewAsType(source, R.id.tv_current_gd, "field 'tv_current_gd'", TextView.class);
    target.tv_current_use = Utils.findRequiredViewAsType(source, R.id.tv_current_use, "field 'tv_current_use'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoSelectPayTypeActivity target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    // Each field the constructor assigned is reset, dropping the activity's references to its
    // views.
    target.iv_close = null;
    target.rl_recharge_gd = null;
    target.tv_recharge_gd = null;
    target.rl_recharge_use = null;
    target.tv_recharge_use = null;
    target.tv_tip = null;
    target.rcv_gd = null;
    target.rcv_use = null;
    target.ll_tip_auto_recharge = null;
    target.tv_tip_auto_recharge = null;
    target.tv_ok = null;
    target.tv_tip_1 = null;
    target.tv_tip_2 = null;
    target.tv_eco_service = null;
    target.tv_auto_service = null;
    target.tv_current_gd = null;
    target.tv_current_use = null;
  }
}
