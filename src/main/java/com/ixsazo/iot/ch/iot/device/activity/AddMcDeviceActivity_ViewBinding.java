/*
 * Connects AddMcDeviceActivity's @BindView fields to the views of its layout and releases them
 * again. The one-argument constructor uses the activity's window decor view as the search root and
 * delegates to the two-argument one. That constructor looks up each id and assigns the typed view
 * straight into the activity's public field. unbind clears the back-reference and then every
 * field, and may only be called once.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

import butterknife.internal.Utils;

/**
 * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
 */
public class AddMcDeviceActivity_ViewBinding implements Unbinder {
  private AddMcDeviceActivity target;

  public AddMcDeviceActivity_ViewBinding(AddMcDeviceActivity target) {
    // The decor view holds the whole content layout, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AddMcDeviceActivity_ViewBinding(AddMcDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field from the quoted description
    // if the id is missing or the view has another type, so every listed view must exist in the
    // layout.
    target.mNav = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNav'", NavigationBar.class);
    target.tv_device_guid = Utils.findRequiredViewAsType(source, R.id.tv_device_guid, "field 'tv_device_guid'", TextView.class);
    target.et_device_name = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", ClearableEditText.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_select_location = Utils.findRequiredViewAsType(source, R.id.tv_select_location, "field 'tv_select_location'", TextView.class);
    target.et_device_address_detail = Utils.findRequiredViewAsType(source, R.id.et_device_address_detail, "field 'et_device_address_detail'", ClearableEditText.class);
    target.acb_add = Utils.findRequiredViewAsType(source, R.id.acb_add, "field 'acb_add'", AppCompatButton.class);
    target.ll_machine_info = Utils.findRequiredViewAsType(source, R.id.ll_machine_info, "field 'll_machine_info'", LinearLayout.class);
    target.tv_modelVolume = Utils.findRequiredViewAsType(source, R.id.tv_modelVolume, "field 'tv_modelVolume'", TextView.class);
    target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
    target.tv_modelName = Utils.findRequiredViewAsType(source, R.id.tv_modelName, "field 'tv_modelName'", TextView.class);
    target.tv_temper_range = Utils.findRequiredViewAsType(source, R.id.tv_temper_range, "field 'tv_temper_range'", TextView.class);
    target.tv_control_type = Utils.findRequiredViewAsType(source, R.id.tv_control_type, "field 'tv_control_type'", TextView.class);
    target.tv_cooling_power = Utils.findRequiredViewAsType(source, R.id.tv_cooling_power, "field 'tv_cooling_power'", TextView.class);
    target.tv_defrost_power = Utils.findRequiredViewAsType(source, R.id.tv_defrost_power, "field 'tv_defrost_power'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMcDeviceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views so they can be released
    // along with the layout.
    target.mNav = null;
    target.tv_device_guid = null;
    target.et_device_name = null;
    target.tv_location = null;
    target.tv_select_location = null;
    target.et_device_address_detail = null;
    target.acb_add = null;
    target.ll_machine_info = null;
    target.tv_modelVolume = null;
    target.iv_model = null;
    target.tv_modelName = null;
    target.tv_temper_range = null;
    target.tv_control_type = null;
    target.tv_cooling_power = null;
    target.tv_defrost_power = null;
  }
}
