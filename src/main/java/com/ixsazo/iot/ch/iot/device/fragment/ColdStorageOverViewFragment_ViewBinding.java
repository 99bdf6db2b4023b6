/*
 * Binds sixteen views of ColdStorageOverViewFragment by id and later clears them. These include a
 * SwipeRefreshLayout, the probe, state and remote lists, the slide overlay with its SlideView, and
 * the eco-diagnosis and contact text views. The fragment's fields stay null until the constructor
 * runs. After unbind they are null again, so code that runs later must not touch them.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.SlideView;

import butterknife.internal.Utils;

public class ColdStorageOverViewFragment_ViewBinding implements Unbinder {
  private ColdStorageOverViewFragment target;

  /**
   * Each required lookup casts the found view to the stated class. If the id is absent or the type
   * differs, binding fails with an exception naming the field.
   */
  public ColdStorageOverViewFragment_ViewBinding(ColdStorageOverViewFragment target, View source) {
    this.target = target;

    target.srl_detail = Utils.findRequiredViewAsType(source, R.id.srl_detail, "field 'srl_detail'", SwipeRefreshLayout.class);
    target.rcv_probe = Utils.findRequiredViewAsType(source, R.id.rcv_probe, "field 'rcv_probe'", RecyclerView.class);
    target.rcv_state = Utils.findRequiredViewAsType(source, R.id.rcv_state, "field 'rcv_state'", RecyclerView.class);
    target.rcv_remote = Utils.findRequiredViewAsType(source, R.id.rcv_remote, "field 'rcv_remote'", RecyclerView.class);
    target.ll_remote = Utils.findRequiredViewAsType(source, R.id.ll_remote, "field 'll_remote'", LinearLayout.class);
    target.nsv_content = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsv_content'", NestedScrollView.class);
    target.ll_slideToggleView = Utils.findRequiredViewAsType(source, R.id.ll_slideToggleView, "field 'll_slideToggleView'", LinearLayout.class);
    // The field name mSlideView differs from its layout id slideview, so renaming either one means
    // updating this line.
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slideview, "field 'mSlideView'", SlideView.class);
    target.ll_eco_diagnosis = Utils.findRequiredViewAsType(source, R.id.ll_eco_diagnosis, "field 'll_eco_diagnosis'", LinearLayout.class);
    target.tv_eco_setting = Utils.findRequiredViewAsType(source, R.id.tv_eco_setting, "field 'tv_eco_setting'", TextView.class);
    target.tv_eco_status = Utils.findRequiredViewAsType(source, R.id.tv_eco_status, "field 'tv_eco_status'", TextView.class);
    target.tv_reducePercentage = Utils.findRequiredViewAsType(source, R.id.tv_reducePercentage, "field 'tv_reducePercentage'", TextView.class);
    target.tv_expiredDate = Utils.findRequiredViewAsType(source, R.id.tv_expiredDate, "field 'tv_expiredDate'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    ColdStorageOverViewFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_detail = null;
    target.rcv_probe = null;
    target.rcv_state = null;
    target.rcv_remote = null;
    target.ll_remote = null;
    target.nsv_content = null;
    target.ll_slideToggleView = null;
    target.mSlideView = null;
    target.ll_eco_diagnosis = null;
    target.tv_eco_setting = null;
    target.tv_eco_status = null;
    target.tv_reducePercentage = null;
    target.tv_expiredDate = null;
    target.tv_contact = null;
    target.tv_email = null;
    target.tv_phone = null;
  }
}
