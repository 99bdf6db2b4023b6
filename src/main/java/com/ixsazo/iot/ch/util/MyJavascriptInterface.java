/*
 * Bridge object a WebView exposes to page JavaScript for a payment order. It holds the order code,
 * amount and id, and the longer constructor adds eco data and a flag. When the page calls
 * startFunction with "1", it records recharge success in preferences, opens PaySuccessBackActivity
 * with the order as extras and finishes the host activity.
 */
package com.ixsazo.iot.ch.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ixsazo.iot.ch.app.PaySuccessBackActivity;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;

public class MyJavascriptInterface {
    private Activity context;
    private String orderCode;
    private String money;
    private long orderId;
    private EcoInfoResponse.DataBean ecoData;
    private boolean closeEco;

    public MyJavascriptInterface(Activity context, String orderCode, String money, long orderId) {
        this.context = context;
        this.orderCode = orderCode;
        this.money = money;
        this.orderId = orderId;
        
    }

    public MyJavascriptInterface(Activity context, String orderCode, String money, long orderId, EcoInfoResponse.DataBean mEcoData, boolean closeEco) {
        this.context = context;
        this.orderCode = orderCode;
        this.money = money;
        this.orderId = orderId;
        this.ecoData =mEcoData;
        this.closeEco =closeEco;
    }

    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    @JavascriptInterface
    public void startFunction() {

    }

    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    @JavascriptInterface
    public void startFunction(String sr) {
        // Only the exact string 1 continues; null, empty or any other value does nothing.
        if (TextUtils.isEmpty(sr) || !sr.equals("1")) {
        } else {
            //需要把支付的钱数传递给支付成功的页面
            PreferenceUtils.setPrefBoolean(context, "recharge_success",true);
            Intent intent = new Intent(context, PaySuccessBackActivity.class);
            // The amount string is multiplied by 100 and truncated to int, so 12.5 becomes 1250. A
            // null or non-numeric amount throws here, after the preference is already written and
            // before the page opens.
            intent.putExtra("totalMoney",  (int)(100*Float.parseFloat(money)));
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("orderId", orderId);
            intent.putExtra("fromNew", true);//如果时新的支付，，走新的逻辑
            if(ecoData!=null){//如果有支付成功页面要显示节能内容的话，则需要把节能的数据传递过去
                intent.putExtra("ecoData", ecoData);
                intent.putExtra("closeEco", closeEco);
            }
            context.startActivity(intent);
            // Finishing after the start removes the host activity from the back stack.
            context.finish();
        }
    }


    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    @JavascriptInterface
    public void textClick(String id, String msg) {


    }

    /**
     * 图片点击
     */
    @JavascriptInterface
    public void imageClick(String url) {

    }
}
