/*
 * Drives the invoice-title screens and the order history against a StubServer loaded from
 * payments.json, and checks both what the screens show and the requests they send. setUp builds
 * the server, loads the data and logs the user in; tearDown stops it. Tests read requests through
 * AppHarness.awaitRequest, which waits for a matching path, or server.lastRequest, which is null
 * when none was sent. The add test checks that a company title is refused locally before it is
 * saved, the list test edits and then deletes the same row, and the orders test checks the intent
 * that opens the invoice application.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import stubs.server.StubServer;

/** Invoice titles (add, edit, delete) and the order history. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAndOrderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        // Every later assertion on ids, tax numbers and order codes relies on the responses in
        // this data file.
        server.load(Paths.get("stubs/server/data/payments.json"));
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /**
     * Sets the text directly on the field, with no key events; an id that is not an EditText fails
     * with a ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void companyTitleWithoutTaxNumberShowsTheAppsMessage() throws Exception {
        Activity add = AppHarness.start(AddBillActivity.class, new Intent()).get();
        // The company type is chosen first, so the save runs the checks for a company title
        // against a form that only has the name and the company name.
        add.findViewById(R.id.rb_company).performClick();
        type(add, R.id.et_name, "上海冷链");
        type(add, R.id.et_user_name, "上海冷链科技有限公司");
        add.findViewById(R.id.btn_save).performClick();
        // Lets posted work run so the toast raised by the click exists before it is read.
        AppHarness.idle();
        assertEquals("请输入纳税人识别号！", ShadowToast.getTextOfLatestToast());
        // A null here shows the missing tax number stops the save before any request is sent.
        assertNull(server.lastRequest("/PayBillService/insert"));

        type(add, R.id.et_taxNumber, "91310000MA1FL0000X");
        type(add, R.id.et_bill_user_name, "张三");
        type(add, R.id.et_email, "finance@example.com");
        type(add, R.id.et_phone, "13800138000");
        add.findViewById(R.id.btn_save).performClick();
        // awaitRequest waits until the server has seen the path and returns that request; a body
        // that is not a JSON object fails at parsing.
        JsonObject body = JsonParser.parseString(AppHarness.awaitRequest(server, "/PayBillService/insert").body).getAsJsonObject();
        assertEquals(2, body.get("invoiceType").getAsInt());
        assertEquals("91310000MA1FL0000X", body.get("taxNumber").getAsString());
        // companyName is taken from et_user_name, not from et_name.
        assertEquals("上海冷链科技有限公司", body.get("companyName").getAsString());
    }

    @Test
    public void titleListEditsAndDeletes() throws Exception {
        Activity list = AppHarness.start(InvoiceListActivity.class, new Intent()).get();
        AppHarness.awaitRequest(server, "/selectBillList");
        // The list is filled after the response arrives, which can be later than awaitRequest
        // returning, so the row text is polled for.
        AppHarness.waitFor(() -> AppHarness.findText(list.getWindow().getDecorView(), "上海冷链科技有限公司") != null);
        SwipeMenuListView lv = list.findViewById(R.id.lv_invoice);
        assertNotNull(AppHarness.findText(list.getWindow().getDecorView(), "上海冷链科技有限公司"));

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // Clicking the first row starts the edit screen, and follow returns that screen as the
        // running activity.
        Activity edit = AppHarness.follow(list);
        // The edit form comes prefilled from the clicked row's data.
        assertEquals("91310000MA1FL0000X", ((EditText) edit.findViewById(R.id.et_taxNumber)).getText().toString());
        type(edit, R.id.et_email, "billing@example.com");
        edit.findViewById(R.id.btn_save).performClick();
        JsonObject body = JsonParser.parseString(AppHarness.awaitRequest(server, "/PayBillService/update").body).getAsJsonObject();
        // billId 61 ties the update to the row that was clicked.
        assertEquals(61, body.get("billId").getAsInt());
        assertEquals("billing@example.com", body.get("billMail").getAsString());

        // Presses the first swipe-menu button of row 0; this only opens a confirmation, and the
        // delete is sent after the positive button.
        lv.performMenuItemClick(0, 0);
        MaterialDialog dialog = (MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The id travels as a pk query parameter in the path, not in a body.
        assertTrue(AppHarness.awaitRequest(server, "/PayBillService/delete").path.contains("pk=61"));
    }

    @Test
    public void ordersListAndOpenTheInvoiceApplication() throws Exception {
        Activity orders = AppHarness.start(OrderHistoryActivity.class, new Intent()).get();
        AppHarness.awaitRequest(server, "/selectMyOrderList");
        // The list is found as the first child of the container, not by id, so a layout that puts
        // another view first breaks this cast.
        ListView lv = (ListView) ((android.view.ViewGroup) orders.findViewById(R.id.container)).getChildAt(0);
        // the rows stand on screen, not only in the adapter
        AppHarness.waitFor(() -> AppHarness.findText(lv, "SO202404020002") != null);
        assertNotNull(AppHarness.findText(lv, "SO202404010001"));
        assertNotNull(AppHarness.findText(lv, "SO202404020002"));
        // position counts the header row
        lv.performItemClick(null, 1, 0);
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent apply = shadowOf(orders).getNextStartedActivity();
        assertEquals(ApplyBillActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("SO202404010001", apply.getStringExtra("orderCode"));
        // getLongExtra falls back to 0, so an orderId sent with another type shows as 0, not
        // 80001.
        assertEquals(80001L, apply.getLongExtra("orderId", 0));
    }
}
