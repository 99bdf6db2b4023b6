/*
 * Binds the SMS and voice recharge screen's views to the activity's fields and clears them again.
 * The one-argument constructor looks the views up from the activity window's decor view, so it can
 * run only after the content view has been set. Each lookup fails with an error naming the field
 * if the view is missing or has another type. unbind nulls every field the constructor set, and it
 * may run only once.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

public class RechargeSMSVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call throws instead of
   * clearing the fields twice.
   */
  private RechargeSMSVoiceActivity target;

  public RechargeSMSVoiceActivity_ViewBinding(RechargeSMSVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeSMSVoiceActivity_ViewBinding(RechargeSMSVoiceActivity target, View source) {
    this.target = target;

    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_service_expire = Utils.findRequiredViewAsType(source, R.id.tv_service_expire, "field 'tv_service_expire'", TextView.class);
    target.tv_voice_count = Utils.findRequiredViewAsType(source, R.id.tv_voice_count, "field 'tv_voice_count'", TextView.class);
    target.tv_sms_count = Utils.findRequiredViewAsType(source, R.id.tv_sms_count, "field 'tv_sms_count'", TextView.class);
    target.rcv_sms_meal = Utils.findRequiredViewAsType(source, R.id.rcv_sms_meal, "field 'rcv_sms_meal'", RecyclerView.class);
    target.rcv_voice_meal = Utils.findRequiredViewAsType(source, R.id.rcv_voice_meal, "field 'rcv_voice_meal'", RecyclerView.class);
    target.ll_pay_weichat = Utils.findRequiredViewAsType(source, R.id.ll_pay_weichat, "field 'll_pay_weichat'", LinearLayout.class);
    target.btn_recharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
  }

  @Override
  public void unbind() {
    RechargeSMSVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder keeps no reference to the activity once unbind has
    // run.
    this.target = null;

    target.nav_bar = null;
    target.tv_service_name = null;
    target.tv_service_expire = null;
    target.tv_voice_count = null;
    target.tv_sms_count = null;
    target.rcv_sms_meal = null;
    target.rcv_voice_meal = null;
    target.ll_pay_weichat = null;
    target.btn_recharge = null;
  }
}
