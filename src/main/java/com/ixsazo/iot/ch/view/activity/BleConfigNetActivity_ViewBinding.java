/*
 * Binds the views of BleConfigNetActivity's layout to its fields when constructed, and sets those
 * fields back to null on unbind, which each binding allows only once.
 */
package com.ixsazo.iot.ch.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;

public class BleConfigNetActivity_ViewBinding implements Unbinder {
  private BleConfigNetActivity target;

  public BleConfigNetActivity_ViewBinding(BleConfigNetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BleConfigNetActivity_ViewBinding(BleConfigNetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted text
    // names the field in that error.
    target.mNav = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNav'", NavigationBar.class);
    target.mSsidEditText = Utils.findRequiredViewAsType(source, R.id.et_smartlink_ssid, "field 'mSsidEditText'", TextView.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_smartlink_pwd, "field 'mPasswordEditText'", ClearableEditText.class);
    target.mStartButton = Utils.findRequiredViewAsType(source, R.id.acb_start, "field 'mStartButton'", AppCompatButton.class);
    target.tv_config_log = Utils.findRequiredViewAsType(source, R.id.tv_config_log, "field 'tv_config_log'", TextView.class);
  }

  @Override
  public void unbind() {
    BleConfigNetActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so any later unbind call fails fast.
    this.target = null;

    target.mNav = null;
    target.mSsidEditText = null;
    target.mPasswordEditText = null;
    target.mStartButton = null;
    target.tv_config_log = null;
  }
}
