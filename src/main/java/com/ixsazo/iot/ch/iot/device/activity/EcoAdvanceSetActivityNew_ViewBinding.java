/*
 * Connects the views of the EcoAdvanceSetActivityNew layout to the activity's fields and later
 * releases them. The one-argument constructor takes the window's decor view as the search root and
 * hands off to the two-argument constructor. That constructor looks up each id under the root and
 * stores the view in the matching field of the target. unbind clears every one of those fields and
 * drops the target. It works only once, because the cleared target makes a second call throw.
 * Binding must run after the activity's content view is set, or the required lookups fail.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

/**
 * Implements the Unbinder contract, so whoever creates this object owns it and must call unbind
 * once when the views should no longer be reachable from the activity.
 */
public class EcoAdvanceSetActivityNew_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private EcoAdvanceSetActivityNew target;

  public EcoAdvanceSetActivityNew_ViewBinding(EcoAdvanceSetActivityNew target) {
    // Searching from the decor view covers the whole window, so any id in the content layout is
    // found. The activity must already have a window, which is why this runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EcoAdvanceSetActivityNew_ViewBinding(EcoAdvanceSetActivityNew target, View source) {
    // Each lookup below throws IllegalStateException, with the quoted field description in its
    // message, if the id is absent under source or the view is not of the given class. The layout
    // must therefore contain all 32 ids with these view types.
    this.target = target;

    // Every lookup is independent of the others, so their order does not matter. A field added
    // here needs a matching null assignment in unbind, or the activity keeps that view after
    // unbinding.
    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_set_valley = Utils.findRequiredViewAsType(source, R.id.tv_set_valley, "field 'tv_set_valley'", TextView.class);
    target.rv_time_high = Utils.findRequiredViewAsType(source, R.id.rv_time_high, "field 'rv_time_high'", RecyclerView.class);
    target.tv_peak_start_reduce = Utils.findRequiredViewAsType(source, R.id.tv_peak_start_reduce, "field 'tv_peak_start_reduce'", TextView.class);
    target.et_peak_start = Utils.findRequiredViewAsType(source, R.id.et_peak_start, "field 'et_peak_start'", EditText.class);
    target.tv_peak_start_add = Utils.findRequiredViewAsType(source, R.id.tv_peak_start_add, "field 'tv_peak_start_add'", TextView.class);
    target.tv_peak_stop_reduce = Utils.findRequiredViewAsType(source, R.id.tv_peak_stop_reduce, "field 'tv_peak_stop_reduce'", TextView.class);
    target.et_peak_stop = Utils.findRequiredViewAsType(source, R.id.et_peak_stop, "field 'et_peak_stop'", EditText.class);
    target.tv_peak_stop_add = Utils.findRequiredViewAsType(source, R.id.tv_peak_stop_add, "field 'tv_peak_stop_add'", TextView.class);
    target.rv_time_low = Utils.findRequiredViewAsType(source, R.id.rv_time_low, "field 'rv_time_low'", RecyclerView.class);
    target.tv_valley_start_reduce = Utils.findRequiredViewAsType(source, R.id.tv_valley_start_reduce, "field 'tv_valley_start_reduce'", TextView.class);
    target.et_valley_start = Utils.findRequiredViewAsType(source, R.id.et_valley_start, "field 'et_valley_start'", EditText.class);
    target.tv_valley_start_add = Utils.findRequiredViewAsType(source, R.id.tv_valley_start_add, "field 'tv_valley_start_add'", TextView.class);
    target.tv_valley_stop_reduce = Utils.findRequiredViewAsType(source, R.id.tv_valley_stop_reduce, "field 'tv_valley_stop_reduce'", TextView.class);
    target.et_valley_stop = Utils.findRequiredViewAsType(source, R.id.et_valley_stop, "field 'et_valley_stop'", EditText.class);
    target.tv_valley_stop_add = Utils.findRequiredViewAsType(source, R.id.tv_valley_stop_add, "field 'tv_valley_stop_add'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.ll_valley = Utils.findRequiredViewAsType(source, R.id.ll_valley, "field 'll_valley'", LinearLayout.class);
    target.ll_peak_valley_un = Utils.findRequiredViewAsType(source, R.id.ll_peak_valley_un, "field 'll_peak_valley_un'", LinearLayout.class);
    target.tv_price_tip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tv_price_tip'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_valley_start_un = Utils.findRequiredViewAsType(source, R.id.tv_valley_start_un, "field 'tv_valley_start_un'", TextView.class);
    target.tv_valley_stop_un = Utils.findRequiredViewAsType(source, R.id.tv_valley_stop_un, "field 'tv_valley_stop_un'", TextView.class);
    target.ll_peak_start = Utils.findRequiredViewAsType(source, R.id.ll_peak_start, "field 'll_peak_start'", LinearLayout.class);
    target.ll_peak_stop = Utils.findRequiredViewAsType(source, R.id.ll_peak_stop, "field 'll_peak_stop'", LinearLayout.class);
    target.ll_valley_start = Utils.findRequiredViewAsType(source, R.id.ll_valley_start, "field 'll_valley_start'", LinearLayout.class);
    target.ll_valley_stop = Utils.findRequiredViewAsType(source, R.id.ll_valley_stop, "field 'll_valley_stop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field. The guard and clear then happen
    // first, and the nulling below still has an activity to write to.
    EcoAdvanceSetActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before touching the views means a second unbind throws instead of
    // silently nulling an already released activity.
    this.target = null;

    // Each field is set back to null so the activity no longer references its views. Activity code
    // that reads these fields after unbind gets null.
    target.nav_bar = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_set_valley = null;
    target.rv_time_high = null;
    target.tv_peak_start_reduce = null;
    target.et_peak_start = null;
    target.tv_peak_start_add = null;
    target.tv_peak_stop_reduce = null;
    target.et_peak_stop = null;
    target.tv_peak_stop_add = null;
    target.rv_time_low = null;
    target.tv_valley_start_reduce = null;
    target.et_valley_start = null;
    target.tv_valley_start_add = null;
    target.tv_valley_stop_reduce = null;
    target.et_valley_stop = null;
    target.tv_valley_stop_add = null;
    target.tv_status = null;
    target.btn_save = null;
    target.tv_yes = null;
    target.tv_no = null;
    target.ll_valley = null;
    target.ll_peak_valley_un = null;
    target.tv_price_tip = null;
    target.et_price = null;
    target.tv_valley_start_un = null;
    target.tv_valley_stop_un = null;
    target.ll_peak_start = null;
    target.ll_peak_stop = null;
    target.ll_valley_start = null;
    target.ll_valley_stop = null;
  }
}
