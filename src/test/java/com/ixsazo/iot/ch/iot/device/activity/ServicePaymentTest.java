/*
 * Walks the paid-service flows: choosing a plan or SMS and voice packages, checking the order body
 * sent to createDeviceDeposit or createSmsDeposit, and checking the pay page that follows. setUp
 * loads payments.json and logs in; two tests replace a single response with server.set before the
 * activity starts, because the screen asks for it on start. The plan flows end in a running
 * WebActivity with its URL and JavaScript bridge, the package flow in the intent for it. The last
 * test calls the page's "android" JavaScript interface directly, first with an unpaid and then
 * with a paid result, and follows it to the receipt screen.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.PaySuccessBackActivity;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceInfoResponse;
import com.ixsazo.iot.ch.util.MyJavascriptInterface;
import com.ixsazo.iot.ch.view.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import stubs.server.StubServer;

/** A plan or SMS/voice packages become an order and the pay page; the receipt after paying. */
@RunWith(RobolectricTestRunner.class)
public class ServicePaymentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        server.load(Paths.get("stubs/server/data/payments.json"));
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /**
     * Waits until the adapter holds more than position items, then lays the list out at 3000 by
     * 600 pixels so view holders exist; without a layout pass findViewHolderForAdapterPosition
     * returns null. A position that does not fit in that area also gives null and a
     * NullPointerException.
     */
    private static void clickItem(Activity activity, int recyclerId, int position) throws InterruptedException {
        RecyclerView rv = activity.findViewById(recyclerId);
        AppHarness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 3000, 600);
        // The click goes to the row's ll_item view, not to itemView, and idle then runs the work
        // the click posts.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item).performClick();
        AppHarness.idle();
    }

    @Test
    public void secondPlanCreatesItsOrderAndOpensTheUnpaidPayPage() throws Exception {
        // Extras keep their Java types: deviceId is a long, while levelId and packageId are ints.
        Intent intent = new Intent().putExtra("deviceId", 101L).putExtra("levelId", 1)
                .putExtra("packageId", 1).putExtra("levelName", "基础版");
        Activity recharge = AppHarness.start(RechargeServiceActivity.class, intent).get();
        AppHarness.awaitRequest(server, "/selectDepositView");
        AppHarness.awaitRequest(server, "/selectDeviceServiceInfo");
        clickItem(recharge, R.id.rcv_set_meal, 1);
        // The label shows 180 for the second plan, and the order body carries 18000, the same
        // amount times 100.
        assertEquals("立即充值180元", ((TextView) recharge.findViewById(R.id.btn_recharge)).getText().toString());
        recharge.findViewById(R.id.btn_recharge).performClick();

        JsonObject body = JsonParser.parseString(AppHarness.awaitRequest(server, "/createDeviceDeposit").body).getAsJsonObject();
        // levelYearId 22 identifies the plan at position 1 in the data file.
        assertEquals(22, body.get("levelYearId").getAsInt());
        assertEquals(18000, body.get("totalFee").getAsInt());
        assertEquals(101, body.get("deviceId").getAsInt());

        Activity page = AppHarness.follow(recharge);
        assertTrue(page instanceof WebActivity);
        WebView web = page.findViewById(R.id.web_view);
        // The pay URL carries orderId 90001 and the same totalFee of 18000 sent in the order.
        assertEquals("https://www.vendor.example/mobilePay/pay?orderId=90001&totalFee=18000", shadowOf(web).getLastLoadedUrl());
        // The bridge must be registered under the name "android"; the payment test below reaches
        // it by that name.
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        // Unpaid: the page stays, nothing else opens.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(!page.isFinishing());
    }

    /** A discounted plan with a fractional price is preselected and ordered at the amount its row shows. */
    @Test
    public void discountedFractionalPlanIsOrderedAtTheAmountItsRowShows() throws Exception {
        // Replaces the plan list with one plan: serviceFee 1150 and discount 90. The row is
        // expected to show 10, the button 10 and the body 1000, so all three drop the same
        // fraction and agree.
        server.set("/api/payment/app/PayService/selectDepositView", "{\"code\":0,\"message\":\"success\",\"data\":{\"levelYearList\":["
                + "{\"id\":23,\"levelId\":1,\"packageId\":1,\"timeLength\":12,\"serviceFee\":1150,\"dataFee\":0,\"currency\":1,\"discount\":90}]}}");
        Intent intent = new Intent().putExtra("deviceId", 101L).putExtra("levelId", 1)
                .putExtra("packageId", 1).putExtra("levelName", "基础版");
        Activity recharge = AppHarness.start(RechargeServiceActivity.class, intent).get();
        // Only the second start-up request is awaited; the plan list is waited for through the
        // adapter's count instead.
        AppHarness.awaitRequest(server, "/selectDeviceServiceInfo");
        RecyclerView plans = recharge.findViewById(R.id.rcv_set_meal);
        AppHarness.waitFor(() -> plans.getAdapter().getItemCount() > 0);
        // Lays the list out so the holder at position 0 exists and its text can be read.
        plans.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 3000, 600);
        // Nothing is clicked: the single plan is already selected, so the button text reflects it
        // from the start.
        assertEquals("10", ((TextView) plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("立即充值10元", ((TextView) recharge.findViewById(R.id.btn_recharge)).getText().toString());
        recharge.findViewById(R.id.btn_recharge).performClick();

        JsonObject body = JsonParser.parseString(AppHarness.awaitRequest(server, "/createDeviceDeposit").body).getAsJsonObject();
        assertEquals(23, body.get("levelYearId").getAsInt());
        assertEquals(1000, body.get("totalFee").getAsInt());
    }

    @Test
    public void smsAndVoicePackagesCreateTheirOrder() throws Exception {
        // The service info goes in whole as the deviceServiceInfo extra, with only deviceId set.
        DeviceServiceInfoResponse.DataBean info = new DeviceServiceInfoResponse.DataBean();
        info.setDeviceId(101);
        Activity sms = AppHarness.start(RechargeSMSVoiceActivity.class,
                new Intent().putExtra("deviceServiceInfo", info)).get();
        AppHarness.awaitRequest(server, "/selectSmsDepositView");
        // Only the SMS row at position 1 is clicked, yet the body also carries voice package 41.
        clickItem(sms, R.id.rcv_sms_meal, 1);
        sms.findViewById(R.id.btn_recharge).performClick();

        JsonObject body = JsonParser.parseString(AppHarness.awaitRequest(server, "/createSmsDeposit").body).getAsJsonObject();
        assertEquals(32, body.get("smsPackageId").getAsInt());
        assertEquals(41, body.get("voicePackageId").getAsInt());
        assertEquals(45, body.get("smsFee").getAsInt());
        // totalFee 6500 matches the page's money extra of "65" (6500 divided by 100).
        assertEquals(6500, body.get("totalFee").getAsInt());
        // Peeks rather than takes, so the intent is still queued for getNextStartedActivity on the
        // next line.
        AppHarness.waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Intent page = shadowOf(sms).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("SO202405010002", page.getStringExtra("orderCode"));
        assertEquals("65", page.getStringExtra("money"));
    }

    @Test
    public void noPackageChosenShowsTheAppsMessage() throws Exception {
        // Each list holds a single package. Clicking position 0 in both lists is expected to leave
        // nothing chosen, which the toast and the missing request confirm.
        server.set("/api/payment/app/PayService/selectSmsDepositView", "{\"code\":0,\"data\":{\"smsList\":["
                + "{\"packageId\":31,\"packageFee\":1000,\"smsCount\":100,\"discount\":100}],\"voiceList\":["
                + "{\"packageId\":41,\"packageFee\":2000,\"smsCount\":50,\"discount\":100}]}}");
        DeviceServiceInfoResponse.DataBean info = new DeviceServiceInfoResponse.DataBean();
        info.setDeviceId(101);
        Activity sms = AppHarness.start(RechargeSMSVoiceActivity.class,
                new Intent().putExtra("deviceServiceInfo", info)).get();
        AppHarness.awaitRequest(server, "/selectSmsDepositView");
        clickItem(sms, R.id.rcv_sms_meal, 0);
        clickItem(sms, R.id.rcv_voice_meal, 0);
        sms.findViewById(R.id.btn_recharge).performClick();
        // Runs posted work so the toast is shown before it is read.
        AppHarness.idle();
        assertEquals("请至少选择一种进行充值！", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/createSmsDeposit"));
    }

    @Test
    public void paidPageOpensTheReceipt() throws Exception {
        // Starts the pay page directly with the extras a pay flow passes; orderCode is what the
        // receipt shows.
        Intent intent = new Intent().putExtra("title", "充值").putExtra("url", "https://www.vendor.example/mobilePay/pay?orderId=90001&totalFee=18000")
                .putExtra("orderCode", "SO202405010001").putExtra("money", "180").putExtra("orderId", 90001L);
        Activity page = AppHarness.start(WebActivity.class, intent).get();
        // The object registered under "android" is the one the page's script would call.
        MyJavascriptInterface js = (MyJavascriptInterface) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("android");
        // A "0" result leaves the page open and starts nothing.
        js.startFunction("0");
        assertNull(shadowOf(page).getNextStartedActivity());
        // Paid is set here, in the test alone.
        js.startFunction("1");
        // A "1" result finishes the page and starts PaySuccessBackActivity, which shows the order
        // code in tv_orderId.
        assertTrue(page.isFinishing());
        Activity receipt = AppHarness.follow(page);
        assertTrue(receipt instanceof PaySuccessBackActivity);
        assertEquals("支付成功！", ((TextView) receipt.findViewById(R.id.tv_pay_result)).getText().toString());
        assertEquals("SO202405010001", ((TextView) receipt.findViewById(R.id.tv_orderId)).getText().toString());
    }
}
