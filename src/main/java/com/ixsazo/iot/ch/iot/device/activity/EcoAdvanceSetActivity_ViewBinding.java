/*
 * Connects the views of the EcoAdvanceSetActivity layout to its fields and releases them again.
 * The lifecycle is the same as in the other binding class in this package: the decor view is the
 * default root, a single constructor pass does all lookups, and one unbind clears everything. Here
 * only 16 views are bound: the navigation bar, the two RecyclerViews, the reduce/edit/add controls
 * for peak and valley start and stop, and the save button.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

public class EcoAdvanceSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private EcoAdvanceSetActivity target;

  public EcoAdvanceSetActivity_ViewBinding(EcoAdvanceSetActivity target) {
    // Uses the window's decor view as the root, so the activity must have its content view set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EcoAdvanceSetActivity_ViewBinding(EcoAdvanceSetActivity target, View source) {
    // Any of the 16 ids missing from the layout, or bound to a view of another class, makes the
    // matching lookup throw. Construction then fails before the remaining fields are set.
    this.target = target;

    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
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
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind fail fast with IllegalStateException.
    EcoAdvanceSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls mirror the constructor's assignments one for one, and the two lists must be kept
    // in step when views are added or removed.
    target.nav_bar = null;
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
    target.btn_save = null;
  }
}
