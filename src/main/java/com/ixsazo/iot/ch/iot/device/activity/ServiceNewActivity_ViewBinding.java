/*
 * Looks up each bound view of ServiceNewActivity by id and stores it in the matching public field,
 * and unbind clears those fields again. The one-argument constructor searches the activity
 * window's decor view, so it only finds the views once setContentView has run. Each lookup fails
 * with a message naming the field when a view is missing or has another type.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

public class ServiceNewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; whether it is null tells if the bindings are still live.
   */
  private ServiceNewActivity target;

  public ServiceNewActivity_ViewBinding(ServiceNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the description strings are used only in the error
   * raised when a required view cannot be bound.
   */
  public ServiceNewActivity_ViewBinding(ServiceNewActivity target, View source) {
    this.target = target;

    target.mNav = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNav'", NavigationBar.class);
    target.tv_level_name = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_level_des = Utils.findRequiredViewAsType(source, R.id.tv_level_des, "field 'tv_level_des'", TextView.class);
    target.tv_service_expire = Utils.findRequiredViewAsType(source, R.id.tv_service_expire, "field 'tv_service_expire'", TextView.class);
    target.tv_voice_count = Utils.findRequiredViewAsType(source, R.id.tv_voice_count, "field 'tv_voice_count'", TextView.class);
    target.tv_sms_count = Utils.findRequiredViewAsType(source, R.id.tv_sms_count, "field 'tv_sms_count'", TextView.class);
    target.tv_buy_sms_voice = Utils.findRequiredViewAsType(source, R.id.tv_buy_sms_voice, "field 'tv_buy_sms_voice'", TextView.class);
    target.btn_subscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btn_subscribe'", Button.class);
    target.tv_gateway = Utils.findRequiredViewAsType(source, R.id.tv_gateway, "field 'tv_gateway'", TextView.class);
    target.ll_service_item_detail = Utils.findRequiredViewAsType(source, R.id.ll_service_item_detail, "field 'll_service_item_detail'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  /**
   * May run only once: target is cleared before the fields, so a second call throws. Nulling the
   * fields drops the activity's references to its view tree.
   */
  @Override
  public void unbind() {
    ServiceNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNav = null;
    target.tv_level_name = null;
    target.iv_level = null;
    target.tv_level_des = null;
    target.tv_service_expire = null;
    target.tv_voice_count = null;
    target.tv_sms_count = null;
    target.tv_buy_sms_voice = null;
    target.btn_subscribe = null;
    target.tv_gateway = null;
    target.ll_service_item_detail = null;
    target.tabLayout = null;
    target.view_pager = null;
  }
}
