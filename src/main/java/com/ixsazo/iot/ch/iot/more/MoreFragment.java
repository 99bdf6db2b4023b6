/*
 * Builds the account menu. Every row id in one array gets this fragment as its click listener, and
 * onClick maps the clicked id to the activity it opens. The logout row instead asks for
 * confirmation in a dialog. Only the positive button runs logout, which overwrites the stored
 * token, sends the exit broadcast and replaces the current screen with the login activity.
 */
package com.ixsazo.iot.ch.iot.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bleController.activity.BleControllerScanActivity;
import com.ixsazo.iot.ch.iot.device.activity.InvoiceListActivity;
import com.ixsazo.iot.ch.iot.device.activity.OrderHistoryActivity;
import com.ixsazo.iot.ch.iot.main.ColdStorageActivity;
import com.ixsazo.iot.ch.iot.main.MyInfoActivity;
import com.ixsazo.iot.ch.iot.main.UserProfileSettingActivity;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.AboutActivity;
import com.ixsazo.iot.ch.view.activity.ContactUsActivity;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;

/**
 * Tab 4 of HomeActivity ("我的"): one row per account screen (my info, settings, orders, invoice
 * titles, BLE controller tool, about, contact us) and a logout row.
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Returns a new fragment on each call; instances share nothing.
     */
    public static MoreFragment getInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Each id listed here must exist in fragment_more, or findViewById returns null and the
        // loop throws. A new row must be added both here and in onClick before its taps do
        // anything.
        int[] rows = {R.id.tv_my_info, R.id.tv_user_setting, R.id.tv_order_history, R.id.tv_invoice_list,
                R.id.tv_ble_controller, R.id.tv_cold_storage, R.id.tv_about, R.id.tv_contact_us, R.id.tv_logout};
        for (int id : rows) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any id that is not matched falls through to default and is ignored.
        switch (v.getId()) {
            case R.id.tv_my_info:
                startActivity(new Intent(mContext, MyInfoActivity.class));
                break;
            case R.id.tv_user_setting:
                startActivity(new Intent(mContext, UserProfileSettingActivity.class));
                break;
            case R.id.tv_order_history:
                startActivity(new Intent(mContext, OrderHistoryActivity.class));
                break;
            case R.id.tv_invoice_list:
                startActivity(new Intent(mContext, InvoiceListActivity.class));
                break;
            case R.id.tv_ble_controller:
                startActivity(new Intent(mContext, BleControllerScanActivity.class));
                break;
            case R.id.tv_cold_storage:
                startActivity(new Intent(mContext, ColdStorageActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.tv_contact_us:
                startActivity(new Intent(mContext, ContactUsActivity.class));
                break;
            case R.id.tv_logout:
                // The negative button has a null listener, so it only dismisses the dialog. logout
                // runs only from the positive button.
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.more_logout)
                        .setMessage(R.string.dialog_content_logout)
                        .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * The server has no logout call (only the old backend's, which the token login does not use):
     * clears the stored token and returns to login the way relogin does, without its "expired" toast.
     */
    private void logout() {
        // Overwrites the saved token before leaving, so the stored session is gone by the time the
        // login screen opens.
        PreferenceUtils.setPrefString(mContext, "token", "");
        Intent intent = new Intent(getActivity(), IxsaZoLoginActivity.class);
        intent.setAction("action.exit");
        // The same action string is set on the login intent and sent as a broadcast.
        mContext.sendBroadcast(new Intent("action.exit"));
        startActivity(intent);
        // Finishing the host activity after starting login removes it from the back stack, so
        // pressing Back on the login screen does not return to it.
        getActivity().finish();
    }
}
