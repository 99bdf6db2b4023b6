/*
 * Binds the seven view fields of ColdStorageOverViewFragmentOld from an inflated layout and clears
 * them again when unbound. The constructor must run, through ButterKnife.bind, before those fields
 * are used; initView and the click handlers read them.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.SlideToggleView;

import butterknife.internal.Utils;

public class ColdStorageOverViewFragmentOld_ViewBinding implements Unbinder {
  private ColdStorageOverViewFragmentOld target;

  /**
   * Each lookup finds a view by id and casts it to the field's type. A missing or mismatched view
   * throws, and the message names the field.
   */
  public ColdStorageOverViewFragmentOld_ViewBinding(ColdStorageOverViewFragmentOld target,
                                                    View source) {
    this.target = target;

    target.rcv_probe = Utils.findRequiredViewAsType(source, R.id.rcv_probe, "field 'rcv_probe'", RecyclerView.class);
    target.rcv_state = Utils.findRequiredViewAsType(source, R.id.rcv_state, "field 'rcv_state'", RecyclerView.class);
    target.rcv_remote = Utils.findRequiredViewAsType(source, R.id.rcv_remote, "field 'rcv_remote'", RecyclerView.class);
    target.ll_remote = Utils.findRequiredViewAsType(source, R.id.ll_remote, "field 'll_remote'", LinearLayout.class);
    target.nsv_content = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsv_content'", NestedScrollView.class);
    target.ll_slideToggleView = Utils.findRequiredViewAsType(source, R.id.ll_slideToggleView, "field 'll_slideToggleView'", LinearLayout.class);
    target.slideToggleView = Utils.findRequiredViewAsType(source, R.id.slideToggleView, "field 'slideToggleView'", SlideToggleView.class);
  }

  @Override
  public void unbind() {
    ColdStorageOverViewFragmentOld target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_probe = null;
    target.rcv_state = null;
    target.rcv_remote = null;
    target.ll_remote = null;
    target.nsv_content = null;
    target.ll_slideToggleView = null;
    target.slideToggleView = null;
  }
}
