/*
 * Connects a FridgeOverViewFragment's eight view fields to views in the fragment's layout and
 * clears them again on unbind. The fields are the refresh layout, the three lists, the remote
 * section, the scroll content, the slide overlay and its slider. Each lookup fails with an
 * exception naming the field if the id is missing or the view has another type, so the layout must
 * hold all eight ids. unbind may run only once, because a second call throws.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.SlideView;

import butterknife.internal.Utils;

public class FridgeOverViewFragment_ViewBinding implements Unbinder {
  private FridgeOverViewFragment target;

  public FridgeOverViewFragment_ViewBinding(FridgeOverViewFragment target, View source) {
    this.target = target;

    target.srl_detail = Utils.findRequiredViewAsType(source, R.id.srl_detail, "field 'srl_detail'", SwipeRefreshLayout.class);
    target.rcv_probe = Utils.findRequiredViewAsType(source, R.id.rcv_probe, "field 'rcv_probe'", RecyclerView.class);
    target.rcv_state = Utils.findRequiredViewAsType(source, R.id.rcv_state, "field 'rcv_state'", RecyclerView.class);
    target.rcv_remote = Utils.findRequiredViewAsType(source, R.id.rcv_remote, "field 'rcv_remote'", RecyclerView.class);
    target.ll_remote = Utils.findRequiredViewAsType(source, R.id.ll_remote, "field 'll_remote'", LinearLayout.class);
    target.nsv_content = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsv_content'", NestedScrollView.class);
    target.ll_slideToggleView = Utils.findRequiredViewAsType(source, R.id.ll_slideToggleView, "field 'll_slideToggleView'", LinearLayout.class);
    // The slider field is looked up under the id slideview, which differs from the field name
    // mSlideView.
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slideview, "field 'mSlideView'", SlideView.class);
  }

  @Override
  public void unbind() {
    FridgeOverViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are set to null, so any later unbind throws instead
    // of running twice.
    this.target = null;

    target.srl_detail = null;
    target.rcv_probe = null;
    target.rcv_state = null;
    target.rcv_remote = null;
    target.ll_remote = null;
    target.nsv_content = null;
    target.ll_slideToggleView = null;
    target.mSlideView = null;
  }
}
