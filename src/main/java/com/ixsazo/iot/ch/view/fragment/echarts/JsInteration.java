/*
 * Holds one progress dialog built in the constructor from the given Context; showToast displays it
 * and disToast dismisses that same instance.
 */
package com.ixsazo.iot.ch.view.fragment.echarts;

import android.app.ProgressDialog;
import android.content.Context;

public class JsInteration {

    private Context mContext;
    private ProgressDialog pd;

    public JsInteration(Context context) {
        mContext = context;
        pd = new ProgressDialog(mContext);
        pd.setMessage("查询数据中...");
    }

    public void disToast() {
        pd.dismiss();
    }

    public void showToast() {
        pd.show();
    }
}
