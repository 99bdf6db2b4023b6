/*
 * Generated view binding for EcoWasteActivity: copies the five views from a source tree into its
 * public fields, and on unbind nulls them and forgets the target.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;

import butterknife.internal.Utils;

public class EcoWasteActivity_ViewBinding implements Unbinder {
    private EcoWasteActivity target;

    public EcoWasteActivity_ViewBinding(EcoWasteActivity target) {
        // Without an explicit source, the activity window's decor view is used as the tree to
        // search.
        this(target, target.getWindow().getDecorView());
    }

    public EcoWasteActivity_ViewBinding(EcoWasteActivity target, View source) {
        this.target = target;

        // Each lookup uses the optional variant, so an id missing from the layout leaves its field
        // null instead of failing.
        target.iv_back = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_day_all = Utils.findOptionalViewAsType(source, R.id.tv_day_all, "field 'tv_day_all'", TextView.class);
        target.tv_money_all = Utils.findOptionalViewAsType(source, R.id.tv_money_all, "field 'tv_money_all'", TextView.class);
        target.tv_money_last_month = Utils.findOptionalViewAsType(source, R.id.tv_money_last_month, "field 'tv_money_last_month'", TextView.class);
        target.btn_open = Utils.findOptionalViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
    }

    @Override
    public void unbind() {
        EcoWasteActivity target = this.target;
        // A second unbind throws, because the target reference is cleared right after this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_back = null;
        target.tv_day_all = null;
        target.tv_money_all = null;
        target.tv_money_last_month = null;
        target.btn_open = null;
    }
}
