/*
 * Wires an instance of ColdStorageStatisticsEcoFragment to its inflated view tree, then detaches
 * it again. The constructor looks up each child view by resource id under the given root and
 * stores it directly into a matching field of the fragment, using ButterKnife's Utils. Those
 * fields include the swipe-refresh container, device state icons, temperature and energy text, two
 * pie charts, two line charts and an alarm list. unbind() nulls the same fields and drops the
 * stored fragment reference. A binding is meant to be built once per inflated view and unbound
 * once, and a second unbind() fails. The fragment is the only shared state, and its fields are
 * written from outside because the binding sets them directly.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.util.widget.MyLineChart;

import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps it and calls unbind()
 * when the fragment's views are no longer used. The constructor and unbind() must cover the same
 * set of fields.
 */
public class ColdStorageStatisticsEcoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. It stays non-null from construction until the first
     * unbind(), and null afterwards, which is how unbind() detects a repeated call.
     */
    private ColdStorageStatisticsEcoFragment target;

    /**
     * source must be the root view that contains every id looked up below. Each lookup is a
     * required one: if an id is absent, or the view found is not assignable to the requested
     * class, Utils throws. The quoted "field '...'" text is only used to build that error message.
     * Lookups run in order, so a failure partway through leaves the earlier fields set and the
     * later ones at their old values.
     */
    public ColdStorageStatisticsEcoFragment_ViewBinding(ColdStorageStatisticsEcoFragment target,
                                                        View source) {
        // Stored before any lookup so the reference exists for unbind(). If a lookup below throws,
        // the constructor never returns, so no caller receives this binding.
        this.target = target;

        // The fragment field types must match the classes passed here, otherwise the assignment
        // would not compile. Changing a view's type in the fragment therefore means changing the
        // class argument on its line as well.
        target.srl_detail = Utils.findRequiredViewAsType(source, R.id.srl_detail, "field 'srl_detail'", SwipeRefreshLayout.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        target.iv_cold_storage_bg = Utils.findRequiredViewAsType(source, R.id.iv_cold_storage_bg, "field 'iv_cold_storage_bg'", ImageView.class);
        // Each image view is bound as a plain ImageView. Whatever the fragment shows in it, such
        // as an animated image, is set up elsewhere.
        target.iv_cooling_gif = Utils.findRequiredViewAsType(source, R.id.iv_cooling_gif, "field 'iv_cooling_gif'", ImageView.class);
        target.iv_cold_storage_defrost = Utils.findRequiredViewAsType(source, R.id.iv_cold_storage_defrost, "field 'iv_cold_storage_defrost'", ImageView.class);
        target.iv_cold_storage_cooling = Utils.findRequiredViewAsType(source, R.id.iv_cold_storage_cooling, "field 'iv_cold_storage_cooling'", ImageView.class);
        target.iv_cold_storage_power = Utils.findRequiredViewAsType(source, R.id.iv_cold_storage_power, "field 'iv_cold_storage_power'", ImageView.class);
        target.iv_cold_storage_door = Utils.findRequiredViewAsType(source, R.id.iv_cold_storage_door, "field 'iv_cold_storage_door'", ImageView.class);
        target.iv_cold_storage_light = Utils.findRequiredViewAsType(source, R.id.iv_cold_storage_light, "field 'iv_cold_storage_light'", ImageView.class);
        target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
        target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
        target.tv_avg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tv_avg'", TextView.class);
        // Requested as the app's own MyLineChart rather than the library LineChart. The element
        // with this id must be that class or a subclass, or the type check in Utils fails.
        target.lc_temp = Utils.findRequiredViewAsType(source, R.id.lc_temp, "field 'lc_temp'", MyLineChart.class);
        target.tv_on_off = Utils.findRequiredViewAsType(source, R.id.tv_on_off, "field 'tv_on_off'", TextView.class);
        target.tv_current_temperature = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature, "field 'tv_current_temperature'", TextView.class);
        target.tv_current_temperature_2 = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature_2, "field 'tv_current_temperature_2'", TextView.class);
        target.tv_current_humidity = Utils.findRequiredViewAsType(source, R.id.tv_current_humidity, "field 'tv_current_humidity'", TextView.class);
        target.ll_humidity = Utils.findRequiredViewAsType(source, R.id.ll_humidity, "field 'll_humidity'", LinearLayout.class);
        target.ll_electric = Utils.findRequiredViewAsType(source, R.id.ll_electric, "field 'll_electric'", LinearLayout.class);
        target.tv_electric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tv_electric'", TextView.class);
        // ll_eco_un_tip and ll_eco_tip are separate containers, both bound unconditionally. Both
        // ids must be present in the layout even if only one is visible at a time.
        target.ll_eco_un_tip = Utils.findRequiredViewAsType(source, R.id.ll_eco_un_tip, "field 'll_eco_un_tip'", LinearLayout.class);
        target.ll_eco_tip = Utils.findRequiredViewAsType(source, R.id.ll_eco_tip, "field 'll_eco_tip'", LinearLayout.class);
        target.tv_eco_open = Utils.findRequiredViewAsType(source, R.id.tv_eco_open, "field 'tv_eco_open'", TextView.class);
        target.tv_today_money = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tv_today_money'", TextView.class);
        target.tv_today_energy = Utils.findRequiredViewAsType(source, R.id.tv_today_energy, "field 'tv_today_energy'", TextView.class);
        target.tv_yesterday_money = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_money, "field 'tv_yesterday_money'", TextView.class);
        target.tv_yesterday_reduce = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_reduce, "field 'tv_yesterday_reduce'", TextView.class);
        target.tv_month_money = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tv_month_money'", TextView.class);
        target.tv_month_reduce = Utils.findRequiredViewAsType(source, R.id.tv_month_reduce, "field 'tv_month_reduce'", TextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.ll_eco_detail = Utils.findRequiredViewAsType(source, R.id.ll_eco_detail, "field 'll_eco_detail'", LinearLayout.class);
        target.tv_yesterday_electric = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_electric, "field 'tv_yesterday_electric'", TextView.class);
        target.tv_yesterday_electric_charge = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_electric_charge, "field 'tv_yesterday_electric_charge'", TextView.class);
        target.tv_yesterday_reduce_percent = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_reduce_percent, "field 'tv_yesterday_reduce_percent'", TextView.class);
        target.tv_yesterday_reduce_charge = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_reduce_charge, "field 'tv_yesterday_reduce_charge'", TextView.class);
        target.tv_yesterday_reduce_cer = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_reduce_cer, "field 'tv_yesterday_reduce_cer'", TextView.class);
        target.tv_yesterday_eco_running = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_eco_running, "field 'tv_yesterday_eco_running'", TextView.class);
        target.iv_yesterday_eco_status = Utils.findRequiredViewAsType(source, R.id.iv_yesterday_eco_status, "field 'iv_yesterday_eco_status'", ImageView.class);
        target.ll_yesterday_eco_running = Utils.findRequiredViewAsType(source, R.id.ll_yesterday_eco_running, "field 'll_yesterday_eco_running'", LinearLayout.class);
        // PieChart comes from the MPAndroidChart library. Only the view reference is captured
        // here, and no data or styling is applied.
        target.pc_yesterday_eco = Utils.findRequiredViewAsType(source, R.id.pc_yesterday_eco, "field 'pc_yesterday_eco'", PieChart.class);
        target.tv_last_month_title = Utils.findRequiredViewAsType(source, R.id.tv_last_month_title, "field 'tv_last_month_title'", TextView.class);
        target.tv_last_month_electric = Utils.findRequiredViewAsType(source, R.id.tv_last_month_electric, "field 'tv_last_month_electric'", TextView.class);
        target.tv_last_month_electric_charge = Utils.findRequiredViewAsType(source, R.id.tv_last_month_electric_charge, "field 'tv_last_month_electric_charge'", TextView.class);
        target.tv_last_month_reduce_percent = Utils.findRequiredViewAsType(source, R.id.tv_last_month_reduce_percent, "field 'tv_last_month_reduce_percent'", TextView.class);
        target.tv_last_month_reduce_charge = Utils.findRequiredViewAsType(source, R.id.tv_last_month_reduce_charge, "field 'tv_last_month_reduce_charge'", TextView.class);
        target.tv_last_month_reduce_cer = Utils.findRequiredViewAsType(source, R.id.tv_last_month_reduce_cer, "field 'tv_last_month_reduce_cer'", TextView.class);
        target.tv_last_month_eco_running = Utils.findRequiredViewAsType(source, R.id.tv_last_month_eco_running, "field 'tv_last_month_eco_running'", TextView.class);
        target.iv_last_month_eco_status = Utils.findRequiredViewAsType(source, R.id.iv_last_month_eco_status, "field 'iv_last_month_eco_status'", ImageView.class);
        target.ll_last_month_eco_running = Utils.findRequiredViewAsType(source, R.id.ll_last_month_eco_running, "field 'll_last_month_eco_running'", LinearLayout.class);
        // Second pie chart, looked up the same way as pc_yesterday_eco. The two are independent
        // views with different ids.
        target.pc_last_month_eco = Utils.findRequiredViewAsType(source, R.id.pc_last_month_eco, "field 'pc_last_month_eco'", PieChart.class);
        target.tv_total_cer = Utils.findRequiredViewAsType(source, R.id.tv_total_cer, "field 'tv_total_cer'", TextView.class);
        target.tv_reduce_cer = Utils.findRequiredViewAsType(source, R.id.tv_reduce_cer, "field 'tv_reduce_cer'", TextView.class);
        target.tv_total_charge = Utils.findRequiredViewAsType(source, R.id.tv_total_charge, "field 'tv_total_charge'", TextView.class);
        target.tv_total_reduce_charge = Utils.findRequiredViewAsType(source, R.id.tv_total_reduce_charge, "field 'tv_total_reduce_charge'", TextView.class);
        target.tv_total_use_electricity = Utils.findRequiredViewAsType(source, R.id.tv_total_use_electricity, "field 'tv_total_use_electricity'", TextView.class);
        target.tv_total_reduce_use_electricity = Utils.findRequiredViewAsType(source, R.id.tv_total_reduce_use_electricity, "field 'tv_total_reduce_use_electricity'", TextView.class);
        // Only the RecyclerView reference is bound. Its layout manager and adapter must be
        // attached by the fragment before it can show items.
        target.rv_alarm = Utils.findRequiredViewAsType(source, R.id.rv_alarm, "field 'rv_alarm'", RecyclerView.class);
        // tv_no_data and tv_more are ordinary required views. Their visibility is not touched
        // here.
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.tv_energy_tip = Utils.findRequiredViewAsType(source, R.id.tv_energy_tip, "field 'tv_energy_tip'", TextView.class);
        target.iv_wifi_state = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'iv_wifi_state'", ImageView.class);
        target.iv_bill_red = Utils.findRequiredViewAsType(source, R.id.iv_bill_red, "field 'iv_bill_red'", ImageView.class);
        target.iv_bill_green = Utils.findRequiredViewAsType(source, R.id.iv_bill_green, "field 'iv_bill_green'", ImageView.class);
        target.tv_eco_tip_un = Utils.findRequiredViewAsType(source, R.id.tv_eco_tip_un, "field 'tv_eco_tip_un'", TextView.class);
        target.tv_eco_tip_2_un = Utils.findRequiredViewAsType(source, R.id.tv_eco_tip_2_un, "field 'tv_eco_tip_2_un'", TextView.class);
        target.tv_eco_tip_3_un = Utils.findRequiredViewAsType(source, R.id.tv_eco_tip_3_un, "field 'tv_eco_tip_3_un'", TextView.class);
        target.tv_eco_tip = Utils.findRequiredViewAsType(source, R.id.tv_eco_tip, "field 'tv_eco_tip'", TextView.class);
        target.tv_eco_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_eco_tip_2, "field 'tv_eco_tip_2'", TextView.class);
        // Unlike lc_temp, this chart is requested as the library LineChart. A plain LineChart or
        // any subclass in the layout satisfies the check.
        target.lc_energy_price = Utils.findRequiredViewAsType(source, R.id.lc_energy_price, "field 'lc_energy_price'", LineChart.class);
        target.iv_offline_tip = Utils.findRequiredViewAsType(source, R.id.iv_offline_tip, "field 'iv_offline_tip'", ImageView.class);
        target.iv_online_ask = Utils.findRequiredViewAsType(source, R.id.iv_online_ask, "field 'iv_online_ask'", ImageView.class);
        target.tv_energy_title = Utils.findRequiredViewAsType(source, R.id.tv_energy_title, "field 'tv_energy_title'", TextView.class);
        target.tv_electric_value = Utils.findRequiredViewAsType(source, R.id.tv_electric_value, "field 'tv_electric_value'", TextView.class);
        // Last lookup. After the constructor returns normally, every field listed here holds a
        // non-null view from source.
        target.tv_electric_price = Utils.findRequiredViewAsType(source, R.id.tv_electric_price, "field 'tv_electric_price'", TextView.class);
    }

    /**
     * Releases the view references held by the fragment.
     */
    @Override
    public void unbind() {
        // Reads the reference into a local so the field can be cleared first while the nulling
        // below still has a target.
        ColdStorageStatisticsEcoFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing. Callers must call unbind() at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a later unbind() call is rejected by the check
        // above.
        this.target = null;

        // Each field is reset to null so the fragment no longer holds views from a discarded tree.
        // Code in the fragment that reads these fields after unbind() gets null and must check for
        // it.
        target.srl_detail = null;
        target.ll_detail = null;
        target.iv_cold_storage_bg = null;
        target.iv_cooling_gif = null;
        target.iv_cold_storage_defrost = null;
        target.iv_cold_storage_cooling = null;
        target.iv_cold_storage_power = null;
        target.iv_cold_storage_door = null;
        target.iv_cold_storage_light = null;
        target.tv_max = null;
        target.tv_min = null;
        target.tv_avg = null;
        target.lc_temp = null;
        target.tv_on_off = null;
        target.tv_current_temperature = null;
        target.tv_current_temperature_2 = null;
        target.tv_current_humidity = null;
        target.ll_humidity = null;
        target.ll_electric = null;
        target.tv_electric = null;
        target.ll_eco_un_tip = null;
        target.ll_eco_tip = null;
        target.tv_eco_open = null;
        target.tv_today_money = null;
        target.tv_today_energy = null;
        target.tv_yesterday_money = null;
        target.tv_yesterday_reduce = null;
        target.tv_month_money = null;
        target.tv_month_reduce = null;
        target.iv_more = null;
        target.ll_eco_detail = null;
        target.tv_yesterday_electric = null;
        target.tv_yesterday_electric_charge = null;
        target.tv_yesterday_reduce_percent = null;
        target.tv_yesterday_reduce_charge = null;
        target.tv_yesterday_reduce_cer = null;
        target.tv_yesterday_eco_running = null;
        target.iv_yesterday_eco_status = null;
        target.ll_yesterday_eco_running = null;
        // Charts are released the same way as simple views. Nothing here clears their data or
        // listeners; the view reference is simply dropped.
        target.pc_yesterday_eco = null;
        target.tv_last_month_title = null;
        target.tv_last_month_electric = null;
        target.tv_last_month_electric_charge = null;
        target.tv_last_month_reduce_percent = null;
        target.tv_last_month_reduce_charge = null;
        target.tv_last_month_reduce_cer = null;
        target.tv_last_month_eco_running = null;
        target.iv_last_month_eco_status = null;
        target.ll_last_month_eco_running = null;
        target.pc_last_month_eco = null;
        target.tv_total_cer = null;
        target.tv_reduce_cer = null;
        target.tv_total_charge = null;
        target.tv_total_reduce_charge = null;
        target.tv_total_use_electricity = null;
        target.tv_total_reduce_use_electricity = null;
        target.rv_alarm = null;
        target.tv_no_data = null;
        target.tv_more = null;
        target.tv_energy_tip = null;
        target.iv_wifi_state = null;
        target.iv_bill_red = null;
        target.iv_bill_green = null;
        target.tv_eco_tip_un = null;
        target.tv_eco_tip_2_un = null;
        target.tv_eco_tip_3_un = null;
        target.tv_eco_tip = null;
        target.tv_eco_tip_2 = null;
        target.lc_energy_price = null;
        target.iv_offline_tip = null;
        target.iv_online_ask = null;
        target.tv_energy_title = null;
        target.tv_electric_value = null;
        // Nulls the same fields, in the same order, as the constructor binds them. A field added
        // to one method must be added to the other, or it will keep its old view after unbinding.
        target.tv_electric_price = null;
    }
}
