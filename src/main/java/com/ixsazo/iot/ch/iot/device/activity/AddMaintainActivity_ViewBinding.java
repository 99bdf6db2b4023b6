/*
 * Connects each bound field of AddMaintainActivity to its view by id and sets them back to null on
 * unbind. ButterKnife.bind(activity) finds this class by its name and calls the one-argument
 * constructor.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

public class AddMaintainActivity_ViewBinding implements Unbinder {
  private AddMaintainActivity target;

  /**
   * Searches the window's decor view, so the layout must already be set, as onCreate does with
   * setContentView before binding.
   */
  public AddMaintainActivity_ViewBinding(AddMaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMaintainActivity_ViewBinding(AddMaintainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
    target.tv_deviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tv_deviceName'", TextView.class);
    target.tv_deviceGuid = Utils.findRequiredViewAsType(source, R.id.tv_deviceGuid, "field 'tv_deviceGuid'", TextView.class);
    target.tv_deviceType = Utils.findRequiredViewAsType(source, R.id.tv_deviceType, "field 'tv_deviceType'", TextView.class);
    target.tv_reportTime = Utils.findRequiredViewAsType(source, R.id.tv_reportTime, "field 'tv_reportTime'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    target.et_checkUserName = Utils.findRequiredViewAsType(source, R.id.et_checkUserName, "field 'et_checkUserName'", EditText.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_standard = Utils.findRequiredViewAsType(source, R.id.et_standard, "field 'et_standard'", EditText.class);
    target.et_result = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'et_result'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.acb_add = Utils.findRequiredViewAsType(source, R.id.acb_add, "field 'acb_add'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AddMaintainActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the activity no longer holds its views; any use of a field after
    // unbind sees null.
    target.nav_bar = null;
    target.tv_deviceName = null;
    target.tv_deviceGuid = null;
    target.tv_deviceType = null;
    target.tv_reportTime = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.et_userName = null;
    target.et_checkUserName = null;
    target.et_reason = null;
    target.et_content = null;
    target.et_standard = null;
    target.et_result = null;
    target.recyclerView = null;
    target.acb_add = null;
  }
}
