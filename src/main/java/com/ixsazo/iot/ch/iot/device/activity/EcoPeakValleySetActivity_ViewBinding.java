/*
 * Fills the activity's four annotated view fields by looking up required views by id inside a
 * source view. The one-argument constructor uses the window's decor view as that source. unbind
 * clears the fields, and a second call throws because the target reference has already been
 * cleared.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

public class EcoPeakValleySetActivity_ViewBinding implements Unbinder {
  private EcoPeakValleySetActivity target;

  public EcoPeakValleySetActivity_ViewBinding(EcoPeakValleySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcoPeakValleySetActivity_ViewBinding(EcoPeakValleySetActivity target, View source) {
    this.target = target;

    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
    target.rv_peak_valley = Utils.findRequiredViewAsType(source, R.id.rv_peak_valley, "field 'rv_peak_valley'", RecyclerView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    EcoPeakValleySetActivity target = this.target;
    // A target that is already null means unbind ran before, so this call fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_bar = null;
    target.rv_peak_valley = null;
    target.tv_status = null;
    target.btn_save = null;
  }
}
