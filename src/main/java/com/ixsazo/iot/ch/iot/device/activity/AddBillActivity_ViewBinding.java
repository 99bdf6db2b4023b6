/*
 * A ButterKnife binder that fills the fifteen view fields of AddBillActivity from a view tree and
 * clears them again. The constructor looks up each field by its id and throws if a view is missing
 * or is of the wrong class. unbind nulls the same fields and the stored target, so a second unbind
 * throws.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

public class AddBillActivity_ViewBinding implements Unbinder {
  private AddBillActivity target;

  /**
   * Searches the activity's whole decor view, so the content view must already be set when this
   * runs.
   */
  public AddBillActivity_ViewBinding(AddBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBillActivity_ViewBinding(AddBillActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message when the lookup fails.
    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.ll_taxNumber = Utils.findRequiredViewAsType(source, R.id.ll_taxNumber, "field 'll_taxNumber'", LinearLayout.class);
    target.et_taxNumber = Utils.findRequiredViewAsType(source, R.id.et_taxNumber, "field 'et_taxNumber'", EditText.class);
    target.et_bill_user_name = Utils.findRequiredViewAsType(source, R.id.et_bill_user_name, "field 'et_bill_user_name'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    // Both radio buttons are bound as well as their group, since the activity checks them directly
    // when filling an existing record.
    target.rb_company = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rb_company'", RadioButton.class);
    target.rb_personal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rb_personal'", RadioButton.class);
    target.tv_user_name_title = Utils.findRequiredViewAsType(source, R.id.tv_user_name_title, "field 'tv_user_name_title'", TextView.class);
    target.cb_default = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cb_default'", CheckBox.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    AddBillActivity target = this.target;
    // target doubles as the "bound" flag; clearing it before nulling the fields makes a repeated
    // unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds its views after
    // unbinding.
    target.nav_bar = null;
    target.et_name = null;
    target.et_user_name = null;
    target.ll_taxNumber = null;
    target.et_taxNumber = null;
    target.et_bill_user_name = null;
    target.et_email = null;
    target.et_phone = null;
    target.rg_type = null;
    target.rb_company = null;
    target.rb_personal = null;
    target.tv_user_name_title = null;
    target.cb_default = null;
    target.btn_cancel = null;
    target.btn_save = null;
  }
}
