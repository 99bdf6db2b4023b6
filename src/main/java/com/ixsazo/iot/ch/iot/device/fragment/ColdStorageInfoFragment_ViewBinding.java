/*
 * Connects a ColdStorageInfoFragment to its inflated layout. The constructor looks up each view by
 * resource id within the given root and stores it, cast to its declared type, in a matching field
 * of the fragment. unbind later sets every one of those fields to null. The constructor must run
 * before the fragment reads the fields, and unbind may run only once. A second call throws. The
 * views include a pull-to-refresh container, a list, status icons, many text fields and section
 * layouts, all of which the root layout must contain.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class ColdStorageInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind nulls it so that a repeated unbind can be detected.
   */
  private ColdStorageInfoFragment target;

  /**
   * source must be the root of the fragment's inflated layout. Each lookup searches only beneath
   * it, so a missing or mistyped id fails here rather than later.
   */
  public ColdStorageInfoFragment_ViewBinding(ColdStorageInfoFragment target, View source) {
    this.target = target;

    // The refresh container is typed as the AndroidX SwipeRefreshLayout, so the layout element for
    // this id must be that class or a subclass, or the cast check throws IllegalStateException.
    target.srl_detail = Utils.findRequiredViewAsType(source, R.id.srl_detail, "field 'srl_detail'", SwipeRefreshLayout.class);
    // The quoted field names feed only the error message of a failed lookup; keep them in step
    // with the field names when renaming.
    target.tv_coldStorage_name = Utils.findRequiredViewAsType(source, R.id.tv_coldStorage_name, "field 'tv_coldStorage_name'", TextView.class);
    target.tv_coldStorage_volume = Utils.findRequiredViewAsType(source, R.id.tv_coldStorage_volume, "field 'tv_coldStorage_volume'", TextView.class);
    target.tv_coldStorage_area = Utils.findRequiredViewAsType(source, R.id.tv_coldStorage_area, "field 'tv_coldStorage_area'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_vip_expire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire, "field 'tv_vip_expire'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_create_user = Utils.findRequiredViewAsType(source, R.id.tv_create_user, "field 'tv_create_user'", TextView.class);
    target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    target.iv_wifi_state = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'iv_wifi_state'", ImageView.class);
    target.tv_device_timezone = Utils.findRequiredViewAsType(source, R.id.tv_device_timezone, "field 'tv_device_timezone'", TextView.class);
    target.tv_last_time = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tv_last_time'", TextView.class);
    target.tv_device_guid = Utils.findRequiredViewAsType(source, R.id.tv_device_guid, "field 'tv_device_guid'", TextView.class);
    target.tv_compressor = Utils.findRequiredViewAsType(source, R.id.tv_compressor, "field 'tv_compressor'", TextView.class);
    target.tv_airConditioner = Utils.findRequiredViewAsType(source, R.id.tv_airConditioner, "field 'tv_airConditioner'", TextView.class);
    target.tv_electricControlBox = Utils.findRequiredViewAsType(source, R.id.tv_electricControlBox, "field 'tv_electricControlBox'", TextView.class);
    target.tv_device_type = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tv_device_type'", TextView.class);
    target.tv_voltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tv_voltage'", TextView.class);
    target.iv_modify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'iv_modify'", ImageView.class);
    target.ll_install_info = Utils.findRequiredViewAsType(source, R.id.ll_install_info, "field 'll_install_info'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The list is bound under the generic id recyclerView. The layout must give exactly that id to
    // a RecyclerView element.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_scenes = Utils.findRequiredViewAsType(source, R.id.tv_scenes, "field 'tv_scenes'", TextView.class);
    target.ll_eco_info = Utils.findRequiredViewAsType(source, R.id.ll_eco_info, "field 'll_eco_info'", LinearLayout.class);
    target.tv_advance_setting = Utils.findRequiredViewAsType(source, R.id.tv_advance_setting, "field 'tv_advance_setting'", TextView.class);
    target.tv_contact_setting = Utils.findRequiredViewAsType(source, R.id.tv_contact_setting, "field 'tv_contact_setting'", TextView.class);
    target.iv_eco = Utils.findRequiredViewAsType(source, R.id.iv_eco, "field 'iv_eco'", ImageView.class);
    target.ll_change_type = Utils.findRequiredViewAsType(source, R.id.ll_change_type, "field 'll_change_type'", LinearLayout.class);
    target.tv_eco_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_eco_pay_type, "field 'tv_eco_pay_type'", TextView.class);
    target.tv_change_type = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'tv_change_type'", TextView.class);
    // A field added here needs a matching null assignment in unbind, or its view stays referenced
    // after unbinding.
    target.iv_change_type = Utils.findRequiredViewAsType(source, R.id.iv_change_type, "field 'iv_change_type'", ImageView.class);
  }

  /**
   * Valid only once per binding; afterwards every bound view field on the fragment reads as null.
   */
  @Override
  public void unbind() {
    ColdStorageInfoFragment target = this.target;
    // A repeated call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before the fields marks the binding spent, so any later call
    // takes the exception path.
    this.target = null;

    // Nulling each field releases the fragment's hold on the old view hierarchy; fragment code
    // that touches these fields after unbind must expect null.
    target.srl_detail = null;
    target.tv_coldStorage_name = null;
    target.tv_coldStorage_volume = null;
    target.tv_coldStorage_area = null;
    target.iv_vip = null;
    target.tv_vip_expire = null;
    target.tv_create_time = null;
    target.tv_create_user = null;
    target.tv_device_state = null;
    target.iv_wifi_state = null;
    target.tv_device_timezone = null;
    target.tv_last_time = null;
    target.tv_device_guid = null;
    target.tv_compressor = null;
    target.tv_airConditioner = null;
    target.tv_electricControlBox = null;
    target.tv_device_type = null;
    target.tv_voltage = null;
    target.iv_modify = null;
    target.ll_install_info = null;
    target.tv_address = null;
    target.recyclerView = null;
    target.tv_scenes = null;
    target.ll_eco_info = null;
    target.tv_advance_setting = null;
    target.tv_contact_setting = null;
    target.iv_eco = null;
    target.ll_change_type = null;
    target.tv_eco_pay_type = null;
    target.tv_change_type = null;
    target.iv_change_type = null;
  }
}
