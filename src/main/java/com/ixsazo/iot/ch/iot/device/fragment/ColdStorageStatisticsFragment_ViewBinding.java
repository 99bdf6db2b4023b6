/*
 * Binds the fields of a ColdStorageStatisticsFragment to views found under a given root, and
 * clears them again. The constructor resolves each required id through ButterKnife's Utils, which
 * checks the type, and writes the result straight into the fragment's fields. The bound views
 * include period tabs, temperature readings, a custom line chart, three progress bars and a
 * TagFlowLayout. unbind() nulls all of those fields and forgets the fragment, and a second call
 * throws.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.util.widget.MyLineChart;
import com.ixsazo.iot.ch.util.widget.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

/**
 * Unbinder for ColdStorageStatisticsFragment. The caller keeps it and calls unbind() once the
 * fragment's views should be released.
 */
public class ColdStorageStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind(). Null afterwards, which is what makes a
     * repeated unbind() throw.
     */
    private ColdStorageStatisticsFragment target;

    /**
     * Each id must exist under source with a compatible class, or Utils throws and the constructor
     * stops, leaving earlier fields assigned. The quoted text only names the field in that error.
     */
    public ColdStorageStatisticsFragment_ViewBinding(ColdStorageStatisticsFragment target,
                                                     View source) {
        this.target = target;

        // The class argument on each line must agree with the fragment field's declared type for
        // the assignment to compile.
        target.srl_detail = Utils.findRequiredViewAsType(source, R.id.srl_detail, "field 'srl_detail'", SwipeRefreshLayout.class);
        target.iv_cold_storage_state = Utils.findRequiredViewAsType(source, R.id.iv_cold_storage_state, "field 'iv_cold_storage_state'", ImageView.class);
        target.iv_cold_storage_door = Utils.findRequiredViewAsType(source, R.id.iv_cold_storage_door, "field 'iv_cold_storage_door'", ImageView.class);
        target.iv_cold_storage_light = Utils.findRequiredViewAsType(source, R.id.iv_cold_storage_light, "field 'iv_cold_storage_light'", ImageView.class);
        // tv_day, tv_week and tv_month are bound as separate text views. Any selection behaviour
        // between them is handled by the fragment, not here.
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
        target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
        target.tv_avg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tv_avg'", TextView.class);
        // Bound as the app's MyLineChart, so the layout element with this id must be that class or
        // a subclass.
        target.lc_temp = Utils.findRequiredViewAsType(source, R.id.lc_temp, "field 'lc_temp'", MyLineChart.class);
        target.tv_match = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'tv_match'", TextView.class);
        target.tv_reduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tv_reduce'", TextView.class);
        target.tv_increase = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tv_increase'", TextView.class);
        // The three progress bars are captured as references only. Their max and progress values
        // are left to the fragment.
        target.pb_match = Utils.findRequiredViewAsType(source, R.id.pb_match, "field 'pb_match'", ProgressBar.class);
        target.pb_reduce = Utils.findRequiredViewAsType(source, R.id.pb_reduce, "field 'pb_reduce'", ProgressBar.class);
        target.pb_increase = Utils.findRequiredViewAsType(source, R.id.pb_increase, "field 'pb_increase'", ProgressBar.class);
        target.tv_energy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tv_energy'", TextView.class);
        target.tv_door_length = Utils.findRequiredViewAsType(source, R.id.tv_door_length, "field 'tv_door_length'", TextView.class);
        target.tv_door_times = Utils.findRequiredViewAsType(source, R.id.tv_door_times, "field 'tv_door_times'", TextView.class);
        target.tv_alarm_count = Utils.findRequiredViewAsType(source, R.id.tv_alarm_count, "field 'tv_alarm_count'", TextView.class);
        target.tv_defrost_length = Utils.findRequiredViewAsType(source, R.id.tv_defrost_length, "field 'tv_defrost_length'", TextView.class);
        target.tv_defrost_times = Utils.findRequiredViewAsType(source, R.id.tv_defrost_times, "field 'tv_defrost_times'", TextView.class);
        target.tv_on_off = Utils.findRequiredViewAsType(source, R.id.tv_on_off, "field 'tv_on_off'", TextView.class);
        target.tv_current_temperature = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature, "field 'tv_current_temperature'", TextView.class);
        // tv_temperature_unit is bound here but has no counterpart in the eco variant's binding.
        // Layouts shared between the two fragments still need this id only for this one.
        target.tv_temperature_unit = Utils.findRequiredViewAsType(source, R.id.tv_temperature_unit, "field 'tv_temperature_unit'", TextView.class);
        target.tv_current_humidity = Utils.findRequiredViewAsType(source, R.id.tv_current_humidity, "field 'tv_current_humidity'", TextView.class);
        target.ll_humidity = Utils.findRequiredViewAsType(source, R.id.ll_humidity, "field 'll_humidity'", LinearLayout.class);
        target.ll_electric = Utils.findRequiredViewAsType(source, R.id.ll_electric, "field 'll_electric'", LinearLayout.class);
        target.tv_electric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tv_electric'", TextView.class);
        target.ll_eco_diagnosis = Utils.findRequiredViewAsType(source, R.id.ll_eco_diagnosis, "field 'll_eco_diagnosis'", LinearLayout.class);
        target.tv_energy_value = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tv_energy_value'", TextView.class);
        target.tv_eco_setting = Utils.findRequiredViewAsType(source, R.id.tv_eco_setting, "field 'tv_eco_setting'", TextView.class);
        target.tv_yesterdayElectricity = Utils.findRequiredViewAsType(source, R.id.tv_yesterdayElectricity, "field 'tv_yesterdayElectricity'", TextView.class);
        target.tv_yesterday_state = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_state, "field 'tv_yesterday_state'", TextView.class);
        target.tv_yesterdayReducePercentage = Utils.findRequiredViewAsType(source, R.id.tv_yesterdayReducePercentage, "field 'tv_yesterdayReducePercentage'", TextView.class);
        target.tv_yesterday_state_eco = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_state_eco, "field 'tv_yesterday_state_eco'", TextView.class);
        target.tv_yesterdayReduceElectricity = Utils.findRequiredViewAsType(source, R.id.tv_yesterdayReduceElectricity, "field 'tv_yesterdayReduceElectricity'", TextView.class);
        target.tv_yesterday_state_reduce = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_state_reduce, "field 'tv_yesterday_state_reduce'", TextView.class);
        target.ll_eco_status = Utils.findRequiredViewAsType(source, R.id.ll_eco_status, "field 'll_eco_status'", LinearLayout.class);
        target.tv_eco_status = Utils.findRequiredViewAsType(source, R.id.tv_eco_status, "field 'tv_eco_status'", TextView.class);
        // TagFlowLayout is the app's own widget. It is bound by id and type like any other view,
        // and its adapter or tags are not set here.
        target.tfl_state = Utils.findRequiredViewAsType(source, R.id.tfl_state, "field 'tfl_state'", TagFlowLayout.class);
    }

    /**
     * Drops the fragment's view references. Valid once per binding.
     */
    @Override
    public void unbind() {
        ColdStorageStatisticsFragment target = this.target;
        // Rejects a repeated call with IllegalStateException, because target was nulled by the
        // first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call. The local copy keeps the
        // fragment reachable for the nulling that follows.
        this.target = null;

        // Each bound field is reset to null, so the fragment stops referencing the old view tree.
        // The fragment must not read these fields again until a new binding is created.
        target.srl_detail = null;
        target.iv_cold_storage_state = null;
        target.iv_cold_storage_door = null;
        target.iv_cold_storage_light = null;
        target.tv_day = null;
        target.tv_week = null;
        target.tv_month = null;
        target.tv_max = null;
        target.tv_min = null;
        target.tv_avg = null;
        target.lc_temp = null;
        target.tv_match = null;
        target.tv_reduce = null;
        target.tv_increase = null;
        target.pb_match = null;
        target.pb_reduce = null;
        target.pb_increase = null;
        target.tv_energy = null;
        target.tv_door_length = null;
        target.tv_door_times = null;
        target.tv_alarm_count = null;
        target.tv_defrost_length = null;
        target.tv_defrost_times = null;
        target.tv_on_off = null;
        target.tv_current_temperature = null;
        target.tv_temperature_unit = null;
        target.tv_current_humidity = null;
        target.ll_humidity = null;
        target.ll_electric = null;
        target.tv_electric = null;
        target.ll_eco_diagnosis = null;
        target.tv_energy_value = null;
        target.tv_eco_setting = null;
        target.tv_yesterdayElectricity = null;
        target.tv_yesterday_state = null;
        target.tv_yesterdayReducePercentage = null;
        target.tv_yesterday_state_eco = null;
        target.tv_yesterdayReduceElectricity = null;
        target.tv_yesterday_state_reduce = null;
        target.ll_eco_status = null;
        target.tv_eco_status = null;
        // Matches the constructor's final lookup. Keep the two lists in step when adding or
        // removing a bound view.
        target.tfl_state = null;
    }
}
