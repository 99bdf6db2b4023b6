/*
 * Wires the views of the push-settings detail screen into a DevicePushSetDetailFragment. The
 * constructor resolves 27 view ids under the root view and assigns each to a fragment field, and
 * unbind nulls those same 27 fields. The fragment can rely on these fields only between creating
 * this binding and calling unbind, which may be called once.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class DevicePushSetDetailFragment_ViewBinding implements Unbinder {
  private DevicePushSetDetailFragment target;

  public DevicePushSetDetailFragment_ViewBinding(DevicePushSetDetailFragment target,
      View source) {
    // The target is kept so that unbind can later clear this same fragment's fields.
    this.target = target;

    // Each lookup is independent, so their order does not matter. Every id must still exist in the
    // inflated layout, or construction throws with the quoted field name in the message.
    target.tv_push_model_sms = Utils.findRequiredViewAsType(source, R.id.tv_push_model_sms, "field 'tv_push_model_sms'", TextView.class);
    target.tv_push_model_email = Utils.findRequiredViewAsType(source, R.id.tv_push_model_email, "field 'tv_push_model_email'", TextView.class);
    target.tv_push_model_weixin = Utils.findRequiredViewAsType(source, R.id.tv_push_model_weixin, "field 'tv_push_model_weixin'", TextView.class);
    target.tv_push_model_voice = Utils.findRequiredViewAsType(source, R.id.tv_push_model_voice, "field 'tv_push_model_voice'", TextView.class);
    target.tv_push_count = Utils.findRequiredViewAsType(source, R.id.tv_push_count, "field 'tv_push_count'", TextView.class);
    target.tv_push_interval = Utils.findRequiredViewAsType(source, R.id.tv_push_interval, "field 'tv_push_interval'", TextView.class);
    // Container and text views are all searched from source itself, not from inside any of the
    // bound LinearLayouts, so an id only has to appear somewhere under the root.
    target.ll_alarm_time_range = Utils.findRequiredViewAsType(source, R.id.ll_alarm_time_range, "field 'll_alarm_time_range'", LinearLayout.class);
    target.tv_alarm_push_start = Utils.findRequiredViewAsType(source, R.id.tv_alarm_push_start, "field 'tv_alarm_push_start'", TextView.class);
    target.tv_alarm_push_end = Utils.findRequiredViewAsType(source, R.id.tv_alarm_push_end, "field 'tv_alarm_push_end'", TextView.class);
    target.ll_alarm_time = Utils.findRequiredViewAsType(source, R.id.ll_alarm_time, "field 'll_alarm_time'", LinearLayout.class);
    // The three numbered time views are separate fields. Adding a fourth needs a new fragment
    // field, a lookup here and a matching null in unbind.
    target.tv_alarm_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time_1, "field 'tv_alarm_time_1'", TextView.class);
    target.tv_alarm_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time_2, "field 'tv_alarm_time_2'", TextView.class);
    target.tv_alarm_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time_3, "field 'tv_alarm_time_3'", TextView.class);
    target.tv_alarm_push_level = Utils.findRequiredViewAsType(source, R.id.tv_alarm_push_level, "field 'tv_alarm_push_level'", TextView.class);
    target.ll_alarm_push_single = Utils.findRequiredViewAsType(source, R.id.ll_alarm_push_single, "field 'll_alarm_push_single'", LinearLayout.class);
    target.ll_single_user = Utils.findRequiredViewAsType(source, R.id.ll_single_user, "field 'll_single_user'", LinearLayout.class);
    target.tv_new_alarm_push_delay = Utils.findRequiredViewAsType(source, R.id.tv_new_alarm_push_delay, "field 'tv_new_alarm_push_delay'", TextView.class);
    target.tv_add_contact = Utils.findRequiredViewAsType(source, R.id.tv_add_contact, "field 'tv_add_contact'", TextView.class);
    target.ll_alarm_push_multi = Utils.findRequiredViewAsType(source, R.id.ll_alarm_push_multi, "field 'll_alarm_push_multi'", LinearLayout.class);
    target.ll_alarm_push_level = Utils.findRequiredViewAsType(source, R.id.ll_alarm_push_level, "field 'll_alarm_push_level'", LinearLayout.class);
    // These are requested as Button. Changing one of these widgets in the layout to another view
    // type makes binding fail when this object is constructed.
    target.btn_add_level = Utils.findRequiredViewAsType(source, R.id.btn_add_level, "field 'btn_add_level'", Button.class);
    target.btn_delete_level = Utils.findRequiredViewAsType(source, R.id.btn_delete_level, "field 'btn_delete_level'", Button.class);
    target.btn_use_all = Utils.findRequiredViewAsType(source, R.id.btn_use_all, "field 'btn_use_all'", Button.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    // The last three text views are bound like the rest; a missing id here also aborts
    // construction after the earlier fields are already assigned.
    target.tv_sms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tv_sms'", TextView.class);
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
  }

  @Override
  public void unbind() {
    DevicePushSetDetailFragment target = this.target;
    // The same once-only guard as in any Unbinder: a cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field bound above but left out
    // here would keep its view referenced after unbind.
    target.tv_push_model_sms = null;
    target.tv_push_model_email = null;
    target.tv_push_model_weixin = null;
    target.tv_push_model_voice = null;
    target.tv_push_count = null;
    target.tv_push_interval = null;
    target.ll_alarm_time_range = null;
    target.tv_alarm_push_start = null;
    target.tv_alarm_push_end = null;
    target.ll_alarm_time = null;
    target.tv_alarm_time_1 = null;
    target.tv_alarm_time_2 = null;
    target.tv_alarm_time_3 = null;
    target.tv_alarm_push_level = null;
    target.ll_alarm_push_single = null;
    target.ll_single_user = null;
    target.tv_new_alarm_push_delay = null;
    target.tv_add_contact = null;
    target.ll_alarm_push_multi = null;
    target.ll_alarm_push_level = null;
    target.btn_add_level = null;
    target.btn_delete_level = null;
    target.btn_use_all = null;
    target.btn_save = null;
    target.tv_sms = null;
    target.tv_voice = null;
    target.tv_charge = null;
  }
}
