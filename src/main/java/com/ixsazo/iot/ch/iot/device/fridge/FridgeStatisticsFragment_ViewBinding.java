/*
 * Connects the statistics fragment's view fields to the views of an inflated layout, and later
 * disconnects them. The two-argument constructor looks up each view by resource id under the given
 * root, checks its class, and writes it straight into the fragment's field, so the fragment can
 * use those fields only after the constructor has run. unbind reverses this once: it nulls every
 * field the constructor filled and drops its reference to the fragment, and a second call fails.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class FridgeStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can reach the fragment. It becomes null after the first unbind,
     * which is how a repeat call is detected.
     */
    private FridgeStatisticsFragment target;

    /**
     * The fragment's fields must be non-private and of types that accept the classes passed below,
     * because they are assigned directly. If an id is missing from view, or names a view of
     * another class, the lookup throws IllegalStateException with the quoted field name in its
     * message. The constructor then stops partway, and the fields bound before that point stay
     * set.
     */
    public FridgeStatisticsFragment_ViewBinding(FridgeStatisticsFragment fridgeStatisticsFragment, View view) {
        this.target = fridgeStatisticsFragment;
        fridgeStatisticsFragment.srl_detail = Utils.findRequiredViewAsType(view, R.id.srl_detail, "field 'srl_detail'", SwipeRefreshLayout.class);
        fridgeStatisticsFragment.iv_model_pic = Utils.findRequiredViewAsType(view, R.id.iv_model_pic, "field 'iv_model_pic'", ImageView.class);
        fridgeStatisticsFragment.tv_day = Utils.findRequiredViewAsType(view, R.id.tv_day, "field 'tv_day'", TextView.class);
        fridgeStatisticsFragment.tv_week = Utils.findRequiredViewAsType(view, R.id.tv_week, "field 'tv_week'", TextView.class);
        fridgeStatisticsFragment.tv_month = Utils.findRequiredViewAsType(view, R.id.tv_month, "field 'tv_month'", TextView.class);
        fridgeStatisticsFragment.tv_max = Utils.findRequiredViewAsType(view, R.id.tv_max, "field 'tv_max'", TextView.class);
        fridgeStatisticsFragment.tv_min = Utils.findRequiredViewAsType(view, R.id.tv_min, "field 'tv_min'", TextView.class);
        fridgeStatisticsFragment.tv_avg = Utils.findRequiredViewAsType(view, R.id.tv_avg, "field 'tv_avg'", TextView.class);
        // The chart is looked up as the charting library's LineChart, so the layout element with
        // this id must be that class or a subclass.
        fridgeStatisticsFragment.lc_temp = Utils.findRequiredViewAsType(view, R.id.lc_temp, "field 'lc_temp'", LineChart.class);
        fridgeStatisticsFragment.tv_match = Utils.findRequiredViewAsType(view, R.id.tv_match, "field 'tv_match'", TextView.class);
        fridgeStatisticsFragment.tv_reduce = Utils.findRequiredViewAsType(view, R.id.tv_reduce, "field 'tv_reduce'", TextView.class);
        fridgeStatisticsFragment.tv_increase = Utils.findRequiredViewAsType(view, R.id.tv_increase, "field 'tv_increase'", TextView.class);
        // These three are bound as ProgressBar, not TextView, so a change to either kind of
        // element in the layout must keep the class passed here in step.
        fridgeStatisticsFragment.pb_match = Utils.findRequiredViewAsType(view, R.id.pb_match, "field 'pb_match'", ProgressBar.class);
        fridgeStatisticsFragment.pb_reduce = Utils.findRequiredViewAsType(view, R.id.pb_reduce, "field 'pb_reduce'", ProgressBar.class);
        fridgeStatisticsFragment.pb_increase = Utils.findRequiredViewAsType(view, R.id.pb_increase, "field 'pb_increase'", ProgressBar.class);
        fridgeStatisticsFragment.tv_energy = Utils.findRequiredViewAsType(view, R.id.tv_energy, "field 'tv_energy'", TextView.class);
        fridgeStatisticsFragment.tv_door_length = Utils.findRequiredViewAsType(view, R.id.tv_door_length, "field 'tv_door_length'", TextView.class);
        fridgeStatisticsFragment.tv_door_times = Utils.findRequiredViewAsType(view, R.id.tv_door_times, "field 'tv_door_times'", TextView.class);
        fridgeStatisticsFragment.tv_alarm_count = Utils.findRequiredViewAsType(view, R.id.tv_alarm_count, "field 'tv_alarm_count'", TextView.class);
        fridgeStatisticsFragment.tv_defrost_length = Utils.findRequiredViewAsType(view, R.id.tv_defrost_length, "field 'tv_defrost_length'", TextView.class);
        fridgeStatisticsFragment.tv_defrost_times = Utils.findRequiredViewAsType(view, R.id.tv_defrost_times, "field 'tv_defrost_times'", TextView.class);
        fridgeStatisticsFragment.tv_on_off = Utils.findRequiredViewAsType(view, R.id.tv_on_off, "field 'tv_on_off'", TextView.class);
        fridgeStatisticsFragment.iv_temper_image = Utils.findRequiredViewAsType(view, R.id.iv_temper_image, "field 'iv_temper_image'", ImageView.class);
        fridgeStatisticsFragment.tv_current_temperature = Utils.findRequiredViewAsType(view, R.id.tv_current_temperature, "field 'tv_current_temperature'", TextView.class);
        fridgeStatisticsFragment.tv_temperature_unit = Utils.findRequiredViewAsType(view, R.id.tv_temperature_unit, "field 'tv_temperature_unit'", TextView.class);
        fridgeStatisticsFragment.tv_current_humidity = Utils.findRequiredViewAsType(view, R.id.tv_current_humidity, "field 'tv_current_humidity'", TextView.class);
        fridgeStatisticsFragment.iv_humidity_image = Utils.findRequiredViewAsType(view, R.id.iv_humidity_image, "field 'iv_humidity_image'", ImageView.class);
        // The humidity container is the last lookup. Adding a view to the fragment means adding a
        // lookup here and a matching null assignment in unbind.
        fridgeStatisticsFragment.ll_humidity = Utils.findRequiredViewAsType(view, R.id.ll_humidity, "field 'll_humidity'", LinearLayout.class);
    }

    /**
     * Must be called at most once per binding object. It only clears references and does not touch
     * the views themselves.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        FridgeStatisticsFragment fridgeStatisticsFragment = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (fridgeStatisticsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding lets go of the fragment first. The local copy keeps the fragment reachable
        // while its fields are cleared.
        this.target = null;
        // Every field set in the constructor is nulled here, so fragment code that runs after
        // unbind sees null rather than views from the old layout.
        fridgeStatisticsFragment.srl_detail = null;
        fridgeStatisticsFragment.iv_model_pic = null;
        fridgeStatisticsFragment.tv_day = null;
        fridgeStatisticsFragment.tv_week = null;
        fridgeStatisticsFragment.tv_month = null;
        fridgeStatisticsFragment.tv_max = null;
        fridgeStatisticsFragment.tv_min = null;
        fridgeStatisticsFragment.tv_avg = null;
        fridgeStatisticsFragment.lc_temp = null;
        fridgeStatisticsFragment.tv_match = null;
        fridgeStatisticsFragment.tv_reduce = null;
        fridgeStatisticsFragment.tv_increase = null;
        fridgeStatisticsFragment.pb_match = null;
        fridgeStatisticsFragment.pb_reduce = null;
        fridgeStatisticsFragment.pb_increase = null;
        fridgeStatisticsFragment.tv_energy = null;
        fridgeStatisticsFragment.tv_door_length = null;
        fridgeStatisticsFragment.tv_door_times = null;
        fridgeStatisticsFragment.tv_alarm_count = null;
        fridgeStatisticsFragment.tv_defrost_length = null;
        fridgeStatisticsFragment.tv_defrost_times = null;
        fridgeStatisticsFragment.tv_on_off = null;
        fridgeStatisticsFragment.iv_temper_image = null;
        fridgeStatisticsFragment.tv_current_temperature = null;
        fridgeStatisticsFragment.tv_temperature_unit = null;
        fridgeStatisticsFragment.tv_current_humidity = null;
        fridgeStatisticsFragment.iv_humidity_image = null;
        fridgeStatisticsFragment.ll_humidity = null;
    }
}
