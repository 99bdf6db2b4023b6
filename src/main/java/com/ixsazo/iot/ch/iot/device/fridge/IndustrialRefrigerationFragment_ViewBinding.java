/*
 * Connects the industrial refrigeration fragment's view fields to the views of its inflated
 * layout, and disconnects them again. The constructor looks up each view by resource id under the
 * given root, checks its class, and writes it directly into the fragment's non-private field.
 * unbind later nulls exactly the same set of fields and drops the reference to the fragment. The
 * fragment may use these fields only between the two calls, and unbind may run only once per
 * binding object.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.util.widget.MyLineChart;

import butterknife.internal.Utils;

public class IndustrialRefrigerationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. The null state is what marks the binding
     * as spent.
     */
    private IndustrialRefrigerationFragment target;

    /**
     * Lookups run in a fixed order. The first id that is missing under view, or that names a view
     * of the wrong class, throws IllegalStateException carrying the quoted field name, and the
     * fields bound before that point stay set.
     */
    public IndustrialRefrigerationFragment_ViewBinding(IndustrialRefrigerationFragment industrialRefrigerationFragment, View view) {
        this.target = industrialRefrigerationFragment;
        industrialRefrigerationFragment.srl_detail = Utils.findRequiredViewAsType(view, R.id.srl_detail, "field 'srl_detail'", SwipeRefreshLayout.class);
        industrialRefrigerationFragment.iv_model_pic = Utils.findRequiredViewAsType(view, R.id.iv_model_pic, "field 'iv_model_pic'", ImageView.class);
        // Two RecyclerViews are bound here and a third, rv_alarm, further down. The binding only
        // stores them; layout managers and adapters are left to the fragment.
        industrialRefrigerationFragment.rv_status = Utils.findRequiredViewAsType(view, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
        industrialRefrigerationFragment.rv_sensor = Utils.findRequiredViewAsType(view, R.id.rv_sensor, "field 'rv_sensor'", RecyclerView.class);
        industrialRefrigerationFragment.btn_remote = Utils.findRequiredViewAsType(view, R.id.btn_remote, "field 'btn_remote'", Button.class);
        // The statistics container and its empty text are both bound unconditionally. Any choice
        // between showing one or the other is made by the fragment, not here.
        industrialRefrigerationFragment.ll_statistics_data = Utils.findRequiredViewAsType(view, R.id.ll_statistics_data, "field 'll_statistics_data'", LinearLayout.class);
        industrialRefrigerationFragment.tv_statistics_empty = Utils.findRequiredViewAsType(view, R.id.tv_statistics_empty, "field 'tv_statistics_empty'", TextView.class);
        // This pie chart and the five text views after it form one group with the p1 suffix. The
        // same six fields repeat below with p2, and each must match its layout id one to one.
        industrialRefrigerationFragment.pc_1 = Utils.findRequiredViewAsType(view, R.id.pc_1, "field 'pc_1'", PieChart.class);
        industrialRefrigerationFragment.tv_over_duration_p1 = Utils.findRequiredViewAsType(view, R.id.tv_over_duration_p1, "field 'tv_over_duration_p1'", TextView.class);
        industrialRefrigerationFragment.tv_over_percent_p1 = Utils.findRequiredViewAsType(view, R.id.tv_over_percent_p1, "field 'tv_over_percent_p1'", TextView.class);
        industrialRefrigerationFragment.tv_normal_duration_p1 = Utils.findRequiredViewAsType(view, R.id.tv_normal_duration_p1, "field 'tv_normal_duration_p1'", TextView.class);
        industrialRefrigerationFragment.tv_normal_percent_p1 = Utils.findRequiredViewAsType(view, R.id.tv_normal_percent_p1, "field 'tv_normal_percent_p1'", TextView.class);
        industrialRefrigerationFragment.tv_alarm_number_p1 = Utils.findRequiredViewAsType(view, R.id.tv_alarm_number_p1, "field 'tv_alarm_number_p1'", TextView.class);
        industrialRefrigerationFragment.pc_2 = Utils.findRequiredViewAsType(view, R.id.pc_2, "field 'pc_2'", PieChart.class);
        industrialRefrigerationFragment.tv_over_duration_p2 = Utils.findRequiredViewAsType(view, R.id.tv_over_duration_p2, "field 'tv_over_duration_p2'", TextView.class);
        industrialRefrigerationFragment.tv_over_percent_p2 = Utils.findRequiredViewAsType(view, R.id.tv_over_percent_p2, "field 'tv_over_percent_p2'", TextView.class);
        industrialRefrigerationFragment.tv_normal_duration_p2 = Utils.findRequiredViewAsType(view, R.id.tv_normal_duration_p2, "field 'tv_normal_duration_p2'", TextView.class);
        industrialRefrigerationFragment.tv_normal_percent_p2 = Utils.findRequiredViewAsType(view, R.id.tv_normal_percent_p2, "field 'tv_normal_percent_p2'", TextView.class);
        industrialRefrigerationFragment.tv_alarm_number_p2 = Utils.findRequiredViewAsType(view, R.id.tv_alarm_number_p2, "field 'tv_alarm_number_p2'", TextView.class);
        industrialRefrigerationFragment.tv_day = Utils.findRequiredViewAsType(view, R.id.tv_day, "field 'tv_day'", TextView.class);
        industrialRefrigerationFragment.tv_week = Utils.findRequiredViewAsType(view, R.id.tv_week, "field 'tv_week'", TextView.class);
        industrialRefrigerationFragment.tv_month = Utils.findRequiredViewAsType(view, R.id.tv_month, "field 'tv_month'", TextView.class);
        // Each probe group follows the same pattern: a container, a name, then max, min and avg
        // texts. It appears once with suffix 1 and once with suffix 2.
        industrialRefrigerationFragment.ll_probe1 = Utils.findRequiredViewAsType(view, R.id.ll_probe1, "field 'll_probe1'", LinearLayout.class);
        industrialRefrigerationFragment.tv_probe1_name = Utils.findRequiredViewAsType(view, R.id.tv_probe1_name, "field 'tv_probe1_name'", TextView.class);
        industrialRefrigerationFragment.tv_max1 = Utils.findRequiredViewAsType(view, R.id.tv_max1, "field 'tv_max1'", TextView.class);
        industrialRefrigerationFragment.tv_min1 = Utils.findRequiredViewAsType(view, R.id.tv_min1, "field 'tv_min1'", TextView.class);
        industrialRefrigerationFragment.tv_avg1 = Utils.findRequiredViewAsType(view, R.id.tv_avg1, "field 'tv_avg1'", TextView.class);
        industrialRefrigerationFragment.ll_probe2 = Utils.findRequiredViewAsType(view, R.id.ll_probe2, "field 'll_probe2'", LinearLayout.class);
        industrialRefrigerationFragment.tv_probe2_name = Utils.findRequiredViewAsType(view, R.id.tv_probe2_name, "field 'tv_probe2_name'", TextView.class);
        industrialRefrigerationFragment.tv_max2 = Utils.findRequiredViewAsType(view, R.id.tv_max2, "field 'tv_max2'", TextView.class);
        industrialRefrigerationFragment.tv_min2 = Utils.findRequiredViewAsType(view, R.id.tv_min2, "field 'tv_min2'", TextView.class);
        industrialRefrigerationFragment.tv_avg2 = Utils.findRequiredViewAsType(view, R.id.tv_avg2, "field 'tv_avg2'", TextView.class);
        // lc_temp is looked up as the app's own MyLineChart class rather than the library's
        // LineChart. The layout element must therefore be a MyLineChart or a subclass, and the
        // fragment field must accept that type.
        industrialRefrigerationFragment.lc_temp = Utils.findRequiredViewAsType(view, R.id.lc_temp, "field 'lc_temp'", MyLineChart.class);
        industrialRefrigerationFragment.rv_alarm = Utils.findRequiredViewAsType(view, R.id.rv_alarm, "field 'rv_alarm'", RecyclerView.class);
        industrialRefrigerationFragment.tv_no_data = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        industrialRefrigerationFragment.tv_more = Utils.findRequiredViewAsType(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        // The wifi image is the last lookup. Any new bound view needs both a lookup here and a
        // null assignment in unbind.
        industrialRefrigerationFragment.iv_wifi_state = Utils.findRequiredViewAsType(view, R.id.iv_wifi_state, "field 'iv_wifi_state'", ImageView.class);
    }

    /**
     * Only clears the fragment's references. The views, and any adapters or listeners set on them,
     * are left as they are.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        IndustrialRefrigerationFragment industrialRefrigerationFragment = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (industrialRefrigerationFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding lets go of the fragment first. The local copy keeps the fragment reachable
        // while its fields are nulled.
        this.target = null;
        // The nulling list mirrors the constructor field for field, so once this returns none of
        // these fields holds a view.
        industrialRefrigerationFragment.srl_detail = null;
        industrialRefrigerationFragment.iv_model_pic = null;
        industrialRefrigerationFragment.rv_status = null;
        industrialRefrigerationFragment.rv_sensor = null;
        industrialRefrigerationFragment.btn_remote = null;
        industrialRefrigerationFragment.ll_statistics_data = null;
        industrialRefrigerationFragment.tv_statistics_empty = null;
        industrialRefrigerationFragment.pc_1 = null;
        industrialRefrigerationFragment.tv_over_duration_p1 = null;
        industrialRefrigerationFragment.tv_over_percent_p1 = null;
        industrialRefrigerationFragment.tv_normal_duration_p1 = null;
        industrialRefrigerationFragment.tv_normal_percent_p1 = null;
        industrialRefrigerationFragment.tv_alarm_number_p1 = null;
        industrialRefrigerationFragment.pc_2 = null;
        industrialRefrigerationFragment.tv_over_duration_p2 = null;
        industrialRefrigerationFragment.tv_over_percent_p2 = null;
        industrialRefrigerationFragment.tv_normal_duration_p2 = null;
        industrialRefrigerationFragment.tv_normal_percent_p2 = null;
        industrialRefrigerationFragment.tv_alarm_number_p2 = null;
        industrialRefrigerationFragment.tv_day = null;
        industrialRefrigerationFragment.tv_week = null;
        industrialRefrigerationFragment.tv_month = null;
        industrialRefrigerationFragment.ll_probe1 = null;
        industrialRefrigerationFragment.tv_probe1_name = null;
        industrialRefrigerationFragment.tv_max1 = null;
        industrialRefrigerationFragment.tv_min1 = null;
        industrialRefrigerationFragment.tv_avg1 = null;
        industrialRefrigerationFragment.ll_probe2 = null;
        industrialRefrigerationFragment.tv_probe2_name = null;
        industrialRefrigerationFragment.tv_max2 = null;
        industrialRefrigerationFragment.tv_min2 = null;
        industrialRefrigerationFragment.tv_avg2 = null;
        industrialRefrigerationFragment.lc_temp = null;
        industrialRefrigerationFragment.rv_alarm = null;
        industrialRefrigerationFragment.tv_no_data = null;
        industrialRefrigerationFragment.tv_more = null;
        industrialRefrigerationFragment.iv_wifi_state = null;
    }
}
