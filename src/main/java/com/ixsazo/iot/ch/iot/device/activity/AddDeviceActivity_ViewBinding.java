/*
 * A ButterKnife binder that assigns 22 view fields of AddDeviceActivity from a view tree and
 * clears them on unbind. Each lookup throws if its id is missing or the view has another class,
 * naming the field in the message. Field names follow their ids except mNav, which is bound from
 * nav_bar. unbind nulls all the fields and the stored target, so it can run only once.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import butterknife.internal.Utils;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  /**
   * Looks in the activity's window decor view, so the activity's layout must be in place before
   * this is called.
   */
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    // The only field whose name differs from its id; the quoted string names the field, not the
    // id, in error messages.
    target.mNav = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNav'", NavigationBar.class);
    target.tv_device_guid = Utils.findRequiredViewAsType(source, R.id.tv_device_guid, "field 'tv_device_guid'", TextView.class);
    target.tv_scenario = Utils.findRequiredViewAsType(source, R.id.tv_scenario, "field 'tv_scenario'", TextView.class);
    target.ll_cold_storage_info = Utils.findRequiredViewAsType(source, R.id.ll_cold_storage_info, "field 'll_cold_storage_info'", LinearLayout.class);
    // These inputs are typed as ClearableEditText, so the layout must use that class at each of
    // these ids or binding throws.
    target.et_storageName = Utils.findRequiredViewAsType(source, R.id.et_storageName, "field 'et_storageName'", ClearableEditText.class);
    target.et_storageVolume = Utils.findRequiredViewAsType(source, R.id.et_storageVolume, "field 'et_storageVolume'", ClearableEditText.class);
    target.et_storageArea = Utils.findRequiredViewAsType(source, R.id.et_storageArea, "field 'et_storageArea'", ClearableEditText.class);
    target.et_compressor = Utils.findRequiredViewAsType(source, R.id.et_compressor, "field 'et_compressor'", ClearableEditText.class);
    target.et_airConditioner = Utils.findRequiredViewAsType(source, R.id.et_airConditioner, "field 'et_airConditioner'", ClearableEditText.class);
    target.et_electricControlBox = Utils.findRequiredViewAsType(source, R.id.et_electricControlBox, "field 'et_electricControlBox'", ClearableEditText.class);
    target.tv_storage_location = Utils.findRequiredViewAsType(source, R.id.tv_storage_location, "field 'tv_storage_location'", TextView.class);
    target.tv_storage_select_location = Utils.findRequiredViewAsType(source, R.id.tv_storage_select_location, "field 'tv_storage_select_location'", TextView.class);
    target.et_storage_address_detail = Utils.findRequiredViewAsType(source, R.id.et_storage_address_detail, "field 'et_storage_address_detail'", ClearableEditText.class);
    // Plain TextViews and LinearLayouts are bound by exact class as well; a different widget at
    // the id fails the type check.
    target.tv_voltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tv_voltage'", TextView.class);
    target.ll_freezer_info = Utils.findRequiredViewAsType(source, R.id.ll_freezer_info, "field 'll_freezer_info'", LinearLayout.class);
    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.et_fridgeName = Utils.findRequiredViewAsType(source, R.id.et_fridgeName, "field 'et_fridgeName'", ClearableEditText.class);
    target.tv_freezer_location = Utils.findRequiredViewAsType(source, R.id.tv_freezer_location, "field 'tv_freezer_location'", TextView.class);
    target.tv_freezer_select_location = Utils.findRequiredViewAsType(source, R.id.tv_freezer_select_location, "field 'tv_freezer_select_location'", TextView.class);
    target.et_freezer_address_detail = Utils.findRequiredViewAsType(source, R.id.et_freezer_address_detail, "field 'et_freezer_address_detail'", ClearableEditText.class);
    // RecyclerView and AppCompatButton are the androidx classes, so the layout must declare those
    // same classes.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.acb_add = Utils.findRequiredViewAsType(source, R.id.acb_add, "field 'acb_add'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A null target means unbind already ran; it throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is nulled here, in the same order, so the activity keeps
    // no references to its views.
    target.mNav = null;
    target.tv_device_guid = null;
    target.tv_scenario = null;
    target.ll_cold_storage_info = null;
    target.et_storageName = null;
    target.et_storageVolume = null;
    target.et_storageArea = null;
    target.et_compressor = null;
    target.et_airConditioner = null;
    target.et_electricControlBox = null;
    target.tv_storage_location = null;
    target.tv_storage_select_location = null;
    target.et_storage_address_detail = null;
    target.tv_voltage = null;
    target.ll_freezer_info = null;
    target.tv_name_title = null;
    target.et_fridgeName = null;
    target.tv_freezer_location = null;
    target.tv_freezer_select_location = null;
    target.et_freezer_address_detail = null;
    target.recyclerView = null;
    target.acb_add = null;
  }
}
