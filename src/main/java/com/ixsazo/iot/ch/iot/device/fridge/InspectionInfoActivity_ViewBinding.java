/*
 * Connects the inspection detail activity's eleven view fields to its layout and clears them
 * again. The one-argument constructor binds against the activity window's decor view, while the
 * two-argument one does the lookups and writes each field directly. unbind nulls the same fields
 * once and rejects a second call.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;

import butterknife.internal.Utils;

public class InspectionInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private InspectionInfoActivity target;

    public InspectionInfoActivity_ViewBinding(InspectionInfoActivity inspectionInfoActivity) {
        // Using the decor view means every id is searched in the activity's whole window, so
        // setContentView must have run before this binding is created.
        this(inspectionInfoActivity, inspectionInfoActivity.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        InspectionInfoActivity inspectionInfoActivity = this.target;
        // A repeat unbind throws, because target is already null.
        if (inspectionInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops the activity before clearing its fields, keeping only the local copy
        // for the rest of the method.
        this.target = null;
        inspectionInfoActivity.nav_bar = null;
        inspectionInfoActivity.tv_deviceName = null;
        inspectionInfoActivity.tv_deviceGuid = null;
        inspectionInfoActivity.tv_deviceType = null;
        inspectionInfoActivity.tv_time = null;
        inspectionInfoActivity.tv_checkUserName = null;
        inspectionInfoActivity.tv_status = null;
        inspectionInfoActivity.ll_result = null;
        inspectionInfoActivity.tv_result = null;
        inspectionInfoActivity.tv_remark = null;
        inspectionInfoActivity.recyclerView = null;
    }

    /**
     * Each lookup throws IllegalStateException naming the field if the id is missing or the view
     * has the wrong class. Fields bound before that point remain set.
     */
    public InspectionInfoActivity_ViewBinding(InspectionInfoActivity inspectionInfoActivity, View view) {
        this.target = inspectionInfoActivity;
        inspectionInfoActivity.nav_bar = Utils.findRequiredViewAsType(view, R.id.nav_bar, "field 'nav_bar'", NavigationBar.class);
        inspectionInfoActivity.tv_deviceName = Utils.findRequiredViewAsType(view, R.id.tv_deviceName, "field 'tv_deviceName'", TextView.class);
        inspectionInfoActivity.tv_deviceGuid = Utils.findRequiredViewAsType(view, R.id.tv_deviceGuid, "field 'tv_deviceGuid'", TextView.class);
        inspectionInfoActivity.tv_deviceType = Utils.findRequiredViewAsType(view, R.id.tv_deviceType, "field 'tv_deviceType'", TextView.class);
        inspectionInfoActivity.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        inspectionInfoActivity.tv_checkUserName = Utils.findRequiredViewAsType(view, R.id.tv_checkUserName, "field 'tv_checkUserName'", TextView.class);
        inspectionInfoActivity.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        inspectionInfoActivity.ll_result = Utils.findRequiredViewAsType(view, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        inspectionInfoActivity.tv_result = Utils.findRequiredViewAsType(view, R.id.tv_result, "field 'tv_result'", TextView.class);
        inspectionInfoActivity.tv_remark = Utils.findRequiredViewAsType(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        inspectionInfoActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
