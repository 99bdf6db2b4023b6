/*
 * Connects a ColdStorageEnergyFragment to its inflated layout. The constructor looks up each view
 * by resource id inside the given root view and stores it, cast to its widget or chart type, in a
 * matching field of the fragment. unbind later sets every one of those fields back to null. The
 * two calls form a pair that must run in that order, and a second unbind throws. Period selectors,
 * summary texts, section layouts and the MPAndroidChart line, bar and pie charts all come from the
 * same root, so that root must contain every id used here.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class ColdStorageEnergyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and later cleared; unbind sets it to null to mark the
   * binding as spent.
   */
  private ColdStorageEnergyFragment target;

  /**
   * source must be the root of the fragment's inflated layout, because lookups only search beneath
   * it, so this must run after inflation and before the fragment reads any of these fields.
   */
  public ColdStorageEnergyFragment_ViewBinding(ColdStorageEnergyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class, throwing
    // IllegalStateException if the id is absent or the view has another type; the quoted field
    // name is used only in that error message, so rename it along with the field.
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.ll_select_data = Utils.findRequiredViewAsType(source, R.id.ll_select_data, "field 'll_select_data'", LinearLayout.class);
    target.tv_select_data_title = Utils.findRequiredViewAsType(source, R.id.tv_select_data_title, "field 'tv_select_data_title'", TextView.class);
    target.tv_select_data_time = Utils.findRequiredViewAsType(source, R.id.tv_select_data_time, "field 'tv_select_data_time'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_eco_state = Utils.findRequiredViewAsType(source, R.id.iv_eco_state, "field 'iv_eco_state'", ImageView.class);
    target.tv_electricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tv_electricity'", TextView.class);
    target.tv_electricity_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_electricity_yesterday, "field 'tv_electricity_yesterday'", TextView.class);
    target.tv_save_percent = Utils.findRequiredViewAsType(source, R.id.tv_save_percent, "field 'tv_save_percent'", TextView.class);
    target.tv_save_value = Utils.findRequiredViewAsType(source, R.id.tv_save_value, "field 'tv_save_value'", TextView.class);
    target.tv_carbon_reduction_value = Utils.findRequiredViewAsType(source, R.id.tv_carbon_reduction_value, "field 'tv_carbon_reduction_value'", TextView.class);
    target.tv_running_time = Utils.findRequiredViewAsType(source, R.id.tv_running_time, "field 'tv_running_time'", TextView.class);
    target.tv_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tv_suggestion'", TextView.class);
    target.ll_energy = Utils.findRequiredViewAsType(source, R.id.ll_energy, "field 'll_energy'", LinearLayout.class);
    // The layout must declare a LineChart, BarChart or PieChart element for each chart id, or the
    // type check above throws during binding.
    target.lc_energy = Utils.findRequiredViewAsType(source, R.id.lc_energy, "field 'lc_energy'", LineChart.class);
    target.ll_door_open = Utils.findRequiredViewAsType(source, R.id.ll_door_open, "field 'll_door_open'", LinearLayout.class);
    target.tv_door_open_count = Utils.findRequiredViewAsType(source, R.id.tv_door_open_count, "field 'tv_door_open_count'", TextView.class);
    target.tv_door_open_duration = Utils.findRequiredViewAsType(source, R.id.tv_door_open_duration, "field 'tv_door_open_duration'", TextView.class);
    target.bc_door_open = Utils.findRequiredViewAsType(source, R.id.bc_door_open, "field 'bc_door_open'", BarChart.class);
    target.ll_cooling_duration = Utils.findRequiredViewAsType(source, R.id.ll_cooling_duration, "field 'll_cooling_duration'", LinearLayout.class);
    target.tv_cooling_duration = Utils.findRequiredViewAsType(source, R.id.tv_cooling_duration, "field 'tv_cooling_duration'", TextView.class);
    target.bc_cooling_duration = Utils.findRequiredViewAsType(source, R.id.bc_cooling_duration, "field 'bc_cooling_duration'", BarChart.class);
    target.ll_defrost = Utils.findRequiredViewAsType(source, R.id.ll_defrost, "field 'll_defrost'", LinearLayout.class);
    target.tv_defrost_count = Utils.findRequiredViewAsType(source, R.id.tv_defrost_count, "field 'tv_defrost_count'", TextView.class);
    target.tv_defrost_duration = Utils.findRequiredViewAsType(source, R.id.tv_defrost_duration, "field 'tv_defrost_duration'", TextView.class);
    target.bc_defrost = Utils.findRequiredViewAsType(source, R.id.bc_defrost, "field 'bc_defrost'", BarChart.class);
    // Any field added to the fragment and bound here needs a matching null assignment in unbind,
    // otherwise that view stays referenced after unbinding.
    target.pc_energy = Utils.findRequiredViewAsType(source, R.id.pc_energy, "field 'pc_energy'", PieChart.class);
  }

  /**
   * Valid only once per binding; afterwards every view field on the fragment reads as null until a
   * new binding is created.
   */
  @Override
  public void unbind() {
    ColdStorageEnergyFragment target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored reference first marks the binding spent before any field is touched, so
    // later calls take the exception path above.
    this.target = null;

    // Nulling each field releases the fragment's references to the old views, so they are not kept
    // alive through the fragment; any code that reads these fields after unbind gets null.
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_year = null;
    target.ll_select_data = null;
    target.tv_select_data_title = null;
    target.tv_select_data_time = null;
    target.tv_search = null;
    target.iv_eco_state = null;
    target.tv_electricity = null;
    target.tv_electricity_yesterday = null;
    target.tv_save_percent = null;
    target.tv_save_value = null;
    target.tv_carbon_reduction_value = null;
    target.tv_running_time = null;
    target.tv_suggestion = null;
    target.ll_energy = null;
    target.lc_energy = null;
    target.ll_door_open = null;
    target.tv_door_open_count = null;
    target.tv_door_open_duration = null;
    target.bc_door_open = null;
    target.ll_cooling_duration = null;
    target.tv_cooling_duration = null;
    target.bc_cooling_duration = null;
    target.ll_defrost = null;
    target.tv_defrost_count = null;
    target.tv_defrost_duration = null;
    target.bc_defrost = null;
    target.pc_energy = null;
  }
}
