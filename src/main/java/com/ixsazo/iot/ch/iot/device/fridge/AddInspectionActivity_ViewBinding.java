/*
 * Sets the activity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup raises an error if the view is missing or is not of the expected type.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;

public class AddInspectionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. It is nulled by unbind, which is how a second unbind is
   * detected.
   */
  private AddInspectionActivity target;

  public AddInspectionActivity_ViewBinding(AddInspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddInspectionActivity_ViewBinding(AddInspectionActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is missing or the view has
    // the wrong type.
    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
    target.tv_deviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tv_deviceName'", TextView.class);
    target.tv_deviceGuid = Utils.findRequiredViewAsType(source, R.id.tv_deviceGuid, "field 'tv_deviceGuid'", TextView.class);
    target.tv_deviceType = Utils.findRequiredViewAsType(source, R.id.tv_deviceType, "field 'tv_deviceType'", TextView.class);
    target.tv_checkUserName = Utils.findRequiredViewAsType(source, R.id.tv_checkUserName, "field 'tv_checkUserName'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.et_result = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'et_result'", ContainsEmojiEditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", ContainsEmojiEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.acb_add = Utils.findRequiredViewAsType(source, R.id.acb_add, "field 'acb_add'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AddInspectionActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding.
    target.nav_bar = null;
    target.tv_deviceName = null;
    target.tv_deviceGuid = null;
    target.tv_deviceType = null;
    target.tv_checkUserName = null;
    target.tv_status = null;
    target.ll_result = null;
    target.et_result = null;
    target.et_remark = null;
    target.recyclerView = null;
    target.acb_add = null;
  }
}
