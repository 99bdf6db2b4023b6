/*
 * Finds each of the six annotated views of the activity by id and assigns it to the matching
 * field; a view that is missing or of the wrong type makes the lookup throw. unbind sets those
 * fields back to null and can run only once per binding.
 */
package com.ixsazo.iot.ch.iot.project.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import butterknife.internal.Utils;

public class ProjectSelectDeviceListActivity_ViewBinding implements Unbinder {
  private ProjectSelectDeviceListActivity target;

  public ProjectSelectDeviceListActivity_ViewBinding(ProjectSelectDeviceListActivity target) {
    // With no view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectSelectDeviceListActivity_ViewBinding(ProjectSelectDeviceListActivity target,
      View source) {
    this.target = target;

    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
    target.et_query = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'et_query'", ClearableEditText.class);
    target.nullTip = Utils.findRequiredViewAsType(source, R.id.nullTip, "field 'nullTip'", AppCompatTextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'mListView'", XListView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    ProjectSelectDeviceListActivity target = this.target;
    // A second unbind call throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_bar = null;
    target.et_query = null;
    target.nullTip = null;
    target.mListView = null;
    target.iv_search = null;
    target.btn_save = null;
  }
}
