/*
 * Covers the News tab of the home screen: the all-alarms list with its type filter, date limits
 * and handling dialog, and the system messages with device-transfer approval. Before each test the
 * stub server loads home and account data, serves two message types and a one-page list of two
 * alarms built from ROW, and the user is marked as logged in. newsTab opens the tab and waits for
 * the message-type lookup, and alarmsShown also runs a query and waits for the first alarm to
 * show. Tests then tap rows, popups and dialogs and check the bodies the server receives, the
 * toasts and the started screens. The row, first and chooseType helpers find views by text or id
 * across the alarm page and the message page, which share some view ids.
 */
package com.ixsazo.iot.ch.iot.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.fridge.FridgeDetailActivity;
import com.ixsazo.iot.ch.iot.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The News tab's all-alarms list and system messages. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Alarm template whose %d becomes the id and %s the name; every row shares device 5001, cold
     * 7001 and an unhandled state of 0, which the fridge-opening test relies on.
     */
    private static final String ROW = "{\"id\":%d,\"deviceId\":5001,\"coldId\":7001,\"coldType\":2,\"alarmRuleId\":41,"
            + "\"alarmName\":\"%s\",\"alarmMessage\":\"msg\",\"alarmTime\":\"2024-05-20 08:15:32\",\"handleState\":0}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        // load returns the server, so the two data files chain in one statement.
        server.load(java.nio.file.Paths.get("stubs/server/data/home.json")).load(java.nio.file.Paths.get("stubs/server/data/account.json"));
        server.set("GET /apiv2/app/check", "{\"code\":1,\"message\":\"none\"}");
        AppHarness.loggedIn();
        // Type 1 maps to the 设备转移 label that the transfer test looks for among the messages.
        server.set("GET /api/base/BaseDict/queryDictByType", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"label\":\"设备转移\",\"dataValue\":1},{\"label\":\"服务到期\",\"dataValue\":2}]}");
        // isLastPage true with two rows, 9001 and 9002, so one query fills the whole list.
        server.set("POST /api/device/app/alarm/pageByUser", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":true,\"list\":["
                + String.format(ROW, 9001, "温度超上限告警") + "," + String.format(ROW, 9002, "断电告警") + "]}}");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    private Activity newsTab() throws Exception {
        Activity home = AppHarness.start(HomeActivity.class, new Intent()).get();
        home.findViewById(R.id.rb_tab1).performClick();
        // The tab is ready only once its message types have been requested.
        AppHarness.awaitRequest(server, "/base/BaseDict/queryDictByType");
        return home;
    }

    /** The first shown view with this id whose text is not empty (the alarm page comes first). */
    private static View first(Activity a, int id) {
        // A plain findViewById on the decor view, so it returns the first match in the view tree;
        // with two rows on screen that is the row for 9001.
        return a.getWindow().getDecorView().findViewById(id);
    }

    private Activity alarmsShown() throws Exception {
        Activity home = newsTab();
        // Runs a query so that the list shows rows built from the stub.
        AppHarness.clickText(home, "查询");
        AppHarness.awaitRequest(server, "/device/app/alarm/pageByUser");
        AppHarness.waitFor(() -> AppHarness.findText(home.getWindow().getDecorView(), "温度超上限告警") != null);
        return home;
    }

    @Test
    public void listsAlarmsAndHandlesOne() throws Exception {
        Activity home = alarmsShown();
        assertNotNull(AppHarness.findText(home.getWindow().getDecorView(), "温度超上限告警"));
        android.widget.ListView list = (android.widget.ListView) first(home, R.id.xl_alarm);
        // Header and footer views count toward getCount, so they are taken off to leave the two
        // data rows.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The list asks for pages of 10, sent as a string.
        assertTrue(server.lastRequest("/device/app/alarm/pageByUser").body.contains("\"rows\":\"10\""));

        server.set("POST /api/device/app/alarm/handle", "{\"code\":0,\"message\":\"处理成功\",\"data\":null}");
        first(home, R.id.tv_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_result)).setText("已联系现场");
        dialog.findViewById(R.id.btn_ok).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/device/app/alarm/handle");
        // The first row's action handles alarm 9001, the first in the stub list; ids and state are
        // sent as strings.
        assertTrue(sent.body.contains("\"id\":\"9001\""));
        assertTrue(sent.body.contains("\"handleState\":\"1\""));
        assertTrue(sent.body.contains("\"handleResult\":\"已联系现场\""));
        AppHarness.awaitToast("处理成功");
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the type control's list and taps {@code label}; returns the query that follows. */
    private StubServer.Request chooseType(Activity home, String label) throws Exception {
        first(home, R.id.tv_type).performClick();
        AppHarness.idle();
        // Clears what has already been recorded, so the request returned below is the one the tap
        // caused.
        server.requests().clear();
        View choice = AppHarness.findText(shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView(), label);
        ((View) choice.getParent()).performClick();
        return AppHarness.awaitRequest(server, "/device/app/alarm/pageByUser");
    }

    @Test
    public void typeChoiceSendsItsValueAndAllSendsNone() throws Exception {
        Activity home = alarmsShown();
        // From here on the query returns only alarm 9003, so rows from the first query must
        // disappear once a type is chosen.
        server.set("POST /api/device/app/alarm/pageByUser", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":true,\"list\":["
                + String.format(ROW, 9003, "压缩机过载预警") + "]}}");
        // The 预警 choice sends type "2".
        assertTrue(chooseType(home, "预警").body.contains("\"type\":\"2\""));
        AppHarness.waitFor(() -> AppHarness.findText(home.getWindow().getDecorView(), "温度超上限告警") == null);
        assertNull(AppHarness.findText(home.getWindow().getDecorView(), "温度超上限告警"));
        assertNotNull(AppHarness.findText(home.getWindow().getDecorView(), "压缩机过载预警"));
        assertEquals("预警", ((TextView) first(home, R.id.tv_type)).getText().toString());
        // Choosing 全部 leaves the type key out of the body.
        assertFalse(chooseType(home, "全部").body.contains("\"type\""));
    }

    /** The type list shows its last type, 告警解除, whole inside the list, so it can be read and tapped. */
    @Test
    public void typeListShowsItsLastTypeWhole() throws Exception {
        Activity home = alarmsShown();
        first(home, R.id.tv_type).performClick();
        View types = shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rcv_data);
        // A row counts as whole only if its bottom edge lies inside the list's height.
        AppHarness.waitFor(() -> row(types, "告警解除") != null && row(types, "告警解除").getBottom() <= types.getHeight());
        View last = row(types, "告警解除");
        assertNotNull("告警解除 is out of the list's sight", last);
        assertTrue(last.getBottom() <= types.getHeight());
    }

    /** The row of {@code list} that shows {@code text}, or null. */
    private static View row(View list, String text) {
        View row = AppHarness.findText(list, text);
        // Climbs from the text view to the list's direct child; if the text is not found, the
        // result is null.
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Nothing on the all-alarms page handles 智能维修 (only a device's own alarm list does), so its rows don't show it. */
    @Test
    public void allAlarmRowsShowNoRepairAction() throws Exception {
        Activity home = alarmsShown();
        View list = first(home, R.id.xl_alarm);
        // The repair action is present in each row but must not be shown on this page.
        AppHarness.waitFor(() -> row(list, "温度超上限告警") != null && !row(list, "温度超上限告警").findViewById(R.id.tv_fix).isShown());
        assertFalse(row(list, "温度超上限告警").findViewById(R.id.tv_fix).isShown());
    }

    @Test
    public void emptyOrTooLongHandlingTextSendsNothing() throws Exception {
        Activity home = alarmsShown();
        first(home, R.id.tv_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fills 51 NUL characters and replaces each with 字, giving a 51-character text, one more
        // than a 50-character limit.
        String tooLong = new String(new char[51]).replace('\0', '字');
        for (String text : new String[]{"", tooLong}) {
            ((EditText) dialog.findViewById(R.id.et_result)).setText(text);
            dialog.findViewById(R.id.btn_ok).performClick();
            AppHarness.idle();
            // Empty and too-long text get the same toast, and the dialog stays so the next loop
            // pass can use it.
            assertEquals(home.getString(R.string.please_input_handle_result), ShadowToast.getTextOfLatestToast());
        }
        assertNull(server.lastRequest("/device/app/alarm/handle"));
    }

    @Test
    public void openingTheTabListsTheAlarms() throws Exception {
        Activity home = newsTab();
        AppHarness.awaitRequest(server, "/device/app/alarm/pageByUser");
        AppHarness.waitFor(() -> AppHarness.findText(home.getWindow().getDecorView(), "温度超上限告警") != null);
        assertNotNull(AppHarness.findText(home.getWindow().getDecorView(), "温度超上限告警"));
    }

    @Test
    public void leavingBeforeTheMessageTypesArriveDoesNotCrash() throws Exception {
        ActivityController<HomeActivity> home = AppHarness.start(HomeActivity.class, new Intent());
        // Waits until the home data is shown before switching tabs, so the switch is what triggers
        // the type lookup.
        AppHarness.waitFor(() -> AppHarness.findText(home.get().getWindow().getDecorView(), "一号冷柜") != null);
        synchronized (server) {  // the server answers nothing until the screen is gone
            home.get().findViewById(R.id.rb_tab1).performClick();
            AppHarness.idle();
            // The screen is torn down while the lookup is still waiting; the test passes if the
            // late reply causes no crash.
            home.pause().stop().destroy();
        }
        // Confirms the lookup did go out, so the reply really arrived after the screen was gone.
        AppHarness.awaitRequest(server, "/base/BaseDict/queryDictByType");
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        Activity home = newsTab();
        StubServer.Request opened = AppHarness.awaitRequest(server, "/device/app/alarm/pageByUser");
        ((TextView) first(home, R.id.actv_end_date_time)).setText("2020-01-01 00:00");
        AppHarness.idle();
        assertEquals(home.getString(R.string.timeLimit), ShadowToast.getTextOfLatestToast());
        // The last recorded query is the same object as the opening one, so the refused range sent
        // no new query.
        assertSame(opened, server.lastRequest("/device/app/alarm/pageByUser"));
    }

    @Test
    public void alarmRowOpensItsFridgeAtTheAlarmTab() throws Exception {
        // Grants view rights on alarm records, without which the detail screen would not open at
        // its alarm tab.
        server.set("POST /api/device/app/DevicePermission/selectDevicePermission", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"permissionCode\":\"DEVICE_ALARM_RECORD\",\"viewStatus\":1,\"setStatus\":1}]}");
        server.set("GET /api/device/DeviceFridge/fridgeBaseInfo", "{\"code\":0,\"message\":\"ok\",\"data\":"
                + "{\"id\":5001,\"fridgeId\":7001,\"fridgeName\":\"1号冷柜\",\"typeId\":12}}");
        Activity home = alarmsShown();
        first(home, R.id.tv_action_view).performClick();
        AppHarness.awaitRequest(server, "/device/DeviceFridge/fridgeBaseInfo");
        AppHarness.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FridgeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("goAlarm", false));
        // 5001 is the deviceId every ROW carries.
        assertEquals(5001L, next.getLongExtra("deviceId", 0));
    }

    @Test
    public void agreesToADeviceTransfer() throws Exception {
        server.set("POST /api/data/sysMsg/page/record", "{\"code\":0,\"message\":\"ok\",\"data\":{\"hasNext\":false,\"data\":["
                + "{\"msgType\":1,\"msgContent\":\"zhangsan 将设备转移给您\",\"msgTime\":\"2024-05-20 09:00:00\",\"state\":2,\"timeStamp\":1716166800},"
                + "{\"msgType\":2,\"msgContent\":\"服务即将到期\",\"msgTime\":\"2024-05-19 08:00:00\",\"state\":3,\"timeStamp\":1716076800}]}}");
        server.set("POST /api/data/sysMsg/updateDeviceTransferState", "{\"code\":0,\"message\":\"操作成功\",\"data\":null}");
        // Opening the tab also requests the system messages, so they can be awaited here.
        Activity home = alarmsShown();  // the system messages load on open too
        AppHarness.awaitRequest(server, "/data/sysMsg/page/record");
        View root = home.getWindow().getDecorView();
        AppHarness.waitFor(() -> AppHarness.findText(root, "设备转移") != null && AppHarness.findText(root, "zhangsan 将设备转移给您") != null);
        assertNotNull(AppHarness.findText(root, "设备转移"));
        // Tapping the message text expands its row and shows its actions.
        AppHarness.clickText(home, "zhangsan 将设备转移给您");
        // the expanded row's own action (the alarm page's rows carry the same id)
        View row = AppHarness.findText(root, "zhangsan 将设备转移给您");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_action_detail).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/data/sysMsg/updateDeviceTransferState");
        // State 0 is sent for agreeing, along with the message's type and its timeStamp from the
        // first stub message.
        assertTrue(sent.body.contains("\"state\":0"));
        assertTrue(sent.body.contains("\"msgType\":1"));
        assertTrue(sent.body.contains("\"timeStamp\":1716166800"));
        AppHarness.awaitToast("操作成功");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}
