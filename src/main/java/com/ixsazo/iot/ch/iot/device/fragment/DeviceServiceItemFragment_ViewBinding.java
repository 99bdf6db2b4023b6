/*
 * Looks up the ListView in the inflated layout and assigns it to lv_service_item, failing if the
 * id is missing or the view has another type. unbind clears that field and the stored target.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class DeviceServiceItemFragment_ViewBinding implements Unbinder {
  private DeviceServiceItemFragment target;

  public DeviceServiceItemFragment_ViewBinding(DeviceServiceItemFragment target, View source) {
    this.target = target;

    target.lv_service_item = Utils.findRequiredViewAsType(source, R.id.lv_service_item, "field 'lv_service_item'", ListView.class);
  }

  @Override
  public void unbind() {
    DeviceServiceItemFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_service_item = null;
  }
}
