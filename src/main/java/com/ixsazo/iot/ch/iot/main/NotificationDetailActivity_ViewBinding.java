/*
 * Binds the four views of the notification detail layout into fields of a
 * NotificationDetailActivity and clears them again through ButterKnife's Unbinder. The
 * one-argument constructor searches under the activity window's decor view. The two-argument form
 * takes any root view. unbind may run only once, because it nulls its target first.
 */
package com.ixsazo.iot.ch.iot.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not of the
    // requested class.
    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
    target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tv_tip_title'", TextView.class);
    target.tv_content_detail = Utils.findRequiredViewAsType(source, R.id.tv_content_detail, "field 'tv_content_detail'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_bar = null;
    target.tv_tip_title = null;
    target.tv_content_detail = null;
    target.tv_time = null;
  }
}
