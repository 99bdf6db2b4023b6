/*
 * Connects a FridgeInfoFragment's view fields to the views of its inflated layout, and later
 * clears them. The constructor looks up each layout id under the given root view. It assigns the
 * matching TextView, ImageView or LinearLayout to the fragment field of the same name. unbind
 * drops the fragment reference and sets every one of those fields back to null. The two methods
 * form a pair: binding happens once with a root view, and unbinding happens once when that view is
 * no longer used.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class FridgeInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private FridgeInfoFragment target;

  /**
   * Butter Knife's findRequiredViewAsType searches for each id under source. It fails with an
   * exception naming the field if the id is absent or the view has a different type, so the layout
   * must contain all 22 ids looked up below.
   */
  public FridgeInfoFragment_ViewBinding(FridgeInfoFragment target, View source) {
    this.target = target;

    target.tv_fridgeName = Utils.findRequiredViewAsType(source, R.id.tv_fridgeName, "field 'tv_fridgeName'", TextView.class);
    target.tv_fridgeVolume = Utils.findRequiredViewAsType(source, R.id.tv_fridgeVolume, "field 'tv_fridgeVolume'", TextView.class);
    target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
    target.tv_modelName = Utils.findRequiredViewAsType(source, R.id.tv_modelName, "field 'tv_modelName'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_vip_expire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire, "field 'tv_vip_expire'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_create_user = Utils.findRequiredViewAsType(source, R.id.tv_create_user, "field 'tv_create_user'", TextView.class);
    target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    target.iv_wifi_state = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'iv_wifi_state'", ImageView.class);
    target.tv_device_timezone = Utils.findRequiredViewAsType(source, R.id.tv_device_timezone, "field 'tv_device_timezone'", TextView.class);
    target.tv_last_time = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tv_last_time'", TextView.class);
    target.tv_device_guid = Utils.findRequiredViewAsType(source, R.id.tv_device_guid, "field 'tv_device_guid'", TextView.class);
    target.tv_control_type = Utils.findRequiredViewAsType(source, R.id.tv_control_type, "field 'tv_control_type'", TextView.class);
    target.tv_temper_range = Utils.findRequiredViewAsType(source, R.id.tv_temper_range, "field 'tv_temper_range'", TextView.class);
    target.tv_modelVoltage = Utils.findRequiredViewAsType(source, R.id.tv_modelVoltage, "field 'tv_modelVoltage'", TextView.class);
    target.tv_cooling_power = Utils.findRequiredViewAsType(source, R.id.tv_cooling_power, "field 'tv_cooling_power'", TextView.class);
    target.tv_defrost_power = Utils.findRequiredViewAsType(source, R.id.tv_defrost_power, "field 'tv_defrost_power'", TextView.class);
    target.ll_install_info = Utils.findRequiredViewAsType(source, R.id.ll_install_info, "field 'll_install_info'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_modify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'iv_modify'", ImageView.class);
    target.tv_scenes = Utils.findRequiredViewAsType(source, R.id.tv_scenes, "field 'tv_scenes'", TextView.class);
  }

  @Override
  public void unbind() {
    FridgeInfoFragment target = this.target;
    // A second call throws instead of quietly doing nothing, because the target was already
    // detached by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null removes the fragment's references to the old views. Any later use
    // of these fields inside the fragment sees null, not a stale view.
    target.tv_fridgeName = null;
    target.tv_fridgeVolume = null;
    target.iv_model = null;
    target.tv_modelName = null;
    target.iv_vip = null;
    target.tv_vip_expire = null;
    target.tv_create_time = null;
    target.tv_create_user = null;
    target.tv_device_state = null;
    target.iv_wifi_state = null;
    target.tv_device_timezone = null;
    target.tv_last_time = null;
    target.tv_device_guid = null;
    target.tv_control_type = null;
    target.tv_temper_range = null;
    target.tv_modelVoltage = null;
    target.tv_cooling_power = null;
    target.tv_defrost_power = null;
    target.ll_install_info = null;
    target.tv_address = null;
    target.iv_modify = null;
    target.tv_scenes = null;
  }
}
