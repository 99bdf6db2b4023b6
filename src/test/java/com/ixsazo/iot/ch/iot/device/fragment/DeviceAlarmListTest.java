/*
 * Checks a device's alarm tab, reached the way a user gets there: HomeActivity's online list, the
 * fridge row, its FridgeDetailActivity and the tab titled 告警列表. setUp loads device-detail, account
 * and alarms data, then answers the alarm page with two rows built from ROW (open alarm 9001 with
 * a fault code, handled alarm 9003) and gives fixed answers for handling and export. The page and
 * handle requests carry their values as JSON strings, while the export sends deviceId as a number.
 * queries() counts page requests, so a test can tell whether the list was asked for again.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.fridge.FridgeDetailActivity;
import com.ixsazo.iot.ch.iot.main.DownloadCenterActivity;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.view.activity.WebActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A device's alarm tab in its detail screen: query, handle, export, smart repair. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmListTest {
    /**
     * Template for one alarm row, filled with id, alarm name, handleState and a raw tail of extra
     * fields; the tail must be empty or start with a comma to keep the object valid JSON.
     */
    private static final String ROW = "{\"id\":%d,\"deviceId\":101,\"alarmRuleId\":41,\"alarmName\":\"%s\","
            + "\"alarmMessage\":\"探头1 温度 12.5℃\",\"alarmTime\":\"2024-05-20 08:15:32\",\"handleState\":%d%s}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // load returns the server, so the three files chain; the set calls that follow give the
        // responses these tests assert on.
        server = AppHarness.server().load(Paths.get("stubs/server/data/device-detail.json"))
                .load(Paths.get("stubs/server/data/account.json")).load(Paths.get("stubs/server/data/alarms.json"));
        AppHarness.loggedIn();
        // Keys for set name the HTTP method and the full path, while awaitRequest and lastRequest
        // match a fragment of the path.
        server.set("POST /api/device/app/alarm/page", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":true,\"list\":["
                + String.format(ROW, 9001, "温度超上限告警", 0, ",\"faultCode\":\"E01\"") + ","
                + String.format(ROW, 9003, "温度告警解除", 1, ",\"handleContent\":\"已调整设定值\",\"userName\":\"demo\"") + "]}}");
        // The response message 处理成功 is the toast that queriesTheDeviceAlarmsAndHandlesOne waits
        // for.
        server.set("POST /api/device/app/alarm/handle", "{\"code\":0,\"message\":\"处理成功\",\"data\":null}");
        server.set("POST /api/device/app/export/excel", "{\"code\":0,\"message\":\"ok\",\"data\":null}");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Home's device list → the fridge's detail → its alarm tab; returns the tab's view. */
    static View openTab(StubServer server, String tab, Class<? extends Fragment> cls) throws Exception {
        // Starts Home with no intent and switches it to the 在线 list before looking for the fridge
        // row.
        Activity home = AppHarness.start(HomeActivity.class, null).get();
        AppHarness.clickText(home, "在线");
        AppHarness.waitFor(() -> AppHarness.findText(home.getWindow().getDecorView(), "一号冷柜") != null);
        View row = AppHarness.findText(home.getWindow().getDecorView(), "一号冷柜");
        // Climbs from the matched text view up to the row that is a direct child of the ListView,
        // because getPositionForView and performItemClick need that row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        // Uses the row's real position and item id, as a tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Opening a device first asks for its permissions; exportWithoutTheRightIsDenied changes
        // this answer to refuse export.
        AppHarness.awaitRequest(server, "/DevicePermission/selectDevicePermission");
        // Peeks so that follow can still take the started intent.
        AppHarness.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        FridgeDetailActivity detail = (FridgeDetailActivity) AppHarness.follow(home);
        AppHarness.clickText(detail, tab);
        return fragment(detail, cls).getView();
    }

    /**
     * Returns the first fragment of the class among the support manager's fragments; throwing
     * AssertionError makes a missing tab fail as a test failure rather than as a
     * NullPointerException.
     */
    static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Presses query even though opening the tab already sent a page request (see
     * openingTheTabListsItsAlarms), so lastRequest then returns this explicit query.
     */
    private View alarms() throws Exception {
        View tab = openTab(server, "告警列表", DeviceAlarmListFragment.class);
        tab.findViewById(R.id.btn_query).performClick();
        AppHarness.awaitRequest(server, "/device/app/alarm/page");
        AppHarness.waitFor(() -> AppHarness.findText(tab, "温度超上限告警") != null);
        return tab;
    }

    private static Activity activity(View view) {
        // The cast holds because the tab's views are inflated with the detail activity as their
        // context.
        return (Activity) view.getContext();
    }

    @Test
    public void queriesTheDeviceAlarmsAndHandlesOne() throws Exception {
        View tab = alarms();
        StubServer.Request query = server.lastRequest("/device/app/alarm/page");
        assertTrue(query.body.contains("\"deviceId\":\"101\""));
        // The page size goes as the string "20", like every value in this body.
        assertTrue(query.body.contains("\"rows\":\"20\""));
        assertNotNull(AppHarness.findText(tab, "温度超上限告警"));
        ListView list = tab.findViewById(R.id.xl_alarm);
        // Header and footer views are subtracted, leaving the two rows from ROW.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Taken before handling, so the reload that follows the handle is counted.
        long queries = queries();
        // findViewById returns the first tv_action, the one in the row of open alarm 9001.
        tab.findViewById(R.id.tv_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_result)).setText("已更换门封");
        dialog.findViewById(R.id.btn_ok).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/device/app/alarm/handle");
        assertTrue(sent.body.contains("\"id\":\"9001\""));
        assertTrue(sent.body.contains("\"handleState\":\"1\""));
        assertTrue(sent.body.contains("\"handleResult\":\"已更换门封\""));
        // The toast follows the handle response, so it is waited for.
        AppHarness.awaitToast("处理成功");
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // the list is asked again so that the new state shows
        AppHarness.waitFor(() -> queries() > queries);
        // Exactly one more request: the list is reloaded once after handling.
        assertEquals(queries + 1, queries());
    }

    private long queries() {
        return server.requests().stream().filter(r -> r.path.contains("/device/app/alarm/page")).count();
    }

    @Test
    public void noHandleRecordsStateZeroWithItsText() throws Exception {
        View tab = alarms();
        tab.findViewById(R.id.tv_action).performClick();
        // tv_no_handle sends handleState 0 with the no_handle text as its result, with nothing
        // typed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_handle).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/device/app/alarm/handle");
        assertTrue(sent.body.contains("\"handleState\":\"0\""));
        assertTrue(sent.body.contains("\"handleResult\":\"" + activity(tab).getString(R.string.no_handle) + "\""));
    }

    @Test
    public void emptyOrTooLongHandlingTextSendsNothing() throws Exception {
        View tab = alarms();
        tab.findViewById(R.id.tv_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A text of 51 characters, which the dialog refuses just as it refuses an empty one.
        String tooLong = new String(new char[51]).replace('\0', '字');
        for (String text : new String[]{"", tooLong}) {
            ((EditText) dialog.findViewById(R.id.et_result)).setText(text);
            dialog.findViewById(R.id.btn_ok).performClick();
            AppHarness.idle();
            assertEquals(activity(tab).getString(R.string.please_input_handle_result), ShadowToast.getTextOfLatestToast());
        }
        // After both refusals the dialog stays open, so the text can still be corrected.
        assertTrue(dialog.isShowing());
        assertNull(server.lastRequest("/device/app/alarm/handle"));
    }

    @Test
    public void openingTheTabListsItsAlarms() throws Exception {
        View tab = openTab(server, "告警列表", DeviceAlarmListFragment.class);
        assertTrue(AppHarness.awaitRequest(server, "/device/app/alarm/page").body.contains("\"deviceId\":\"101\""));
        AppHarness.waitFor(() -> AppHarness.findText(tab, "温度超上限告警") != null);
        assertNotNull(AppHarness.findText(tab, "温度超上限告警"));
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        // Does not use alarms(): only the request made on opening is awaited, and query is then
        // pressed with a bad range.
        View tab = openTab(server, "告警列表", DeviceAlarmListFragment.class);
        AppHarness.awaitRequest(server, "/device/app/alarm/page");
        long queries = queries();
        ((TextView) tab.findViewById(R.id.actv_end_date_time)).setText("2020-01-01 00:00");
        tab.findViewById(R.id.btn_query).performClick();
        AppHarness.idle();
        assertEquals(activity(tab).getString(R.string.timeLimit), ShadowToast.getTextOfLatestToast());
        assertEquals(queries, queries());
    }

    @Test
    public void exportOffersTheDownloadCenter() throws Exception {
        View tab = alarms();
        // Kept so that its startTime can be compared with the one the export sends.
        String query = server.lastRequest("/device/app/alarm/page").body;
        tab.findViewById(R.id.btn_export).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/device/app/export/excel");
        assertTrue(sent.body.contains("\"deviceId\":101"));
        // Pulls the startTime digits out of the query body; with no match replaceAll returns the
        // whole body unchanged and the next check fails.
        String start = query.replaceAll(".*\"startTime\":\"(\\d+)\".*", "$1");
        assertTrue(sent.body.contains("\"startTime\":\"" + start + "\""));
        // The dialog appears only after the export response, so both its presence and its
        // content_download text are polled for.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity(tab).getString(R.string.content_download)) != null);

        // Keeps the last showing MaterialDialog among all shown dialogs; if there is none, dialog
        // stays null and the next statement throws.
        MaterialDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog && shown.isShowing()) {
                dialog = (MaterialDialog) shown;
            }
        }
        assertEquals(activity(tab).getString(R.string.content_download), ((TextView) AppHarness.findText(dialog.getWindow().getDecorView(),
                activity(tab).getString(R.string.content_download))).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button of that dialog starts DownloadCenterActivity.
        Intent next = shadowOf(activity(tab)).getNextStartedActivity();
        assertEquals(DownloadCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exportWithoutTheRightIsDenied() throws Exception {
        // Grants viewing of alarm records but sets export's setStatus to 0, which the tab answers
        // with permission_denied and no export request.
        server.set("POST /api/device/app/DevicePermission/selectDevicePermission", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"permissionCode\":\"DEVICE_ALARM_RECORD\",\"viewStatus\":1,\"setStatus\":1},"
                + "{\"permissionCode\":\"DEVICE_ALARM_EXPORT\",\"viewStatus\":1,\"setStatus\":0}]}");
        View tab = alarms();
        tab.findViewById(R.id.btn_export).performClick();
        AppHarness.idle();
        assertEquals(activity(tab).getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/device/app/export/excel"));
    }

    @Test
    public void smartRepairOpensTheFaultPage() throws Exception {
        // The fault data has a deviceTypeName with a space, which shows up later as + in the URL.
        server.set("GET /api/device/DeviceAlarmRule/getAlarmFault", "{\"code\":0,\"message\":\"ok\",\"data\":{\"id\":41,"
                + "\"deviceTypeName\":\"ECB 1000\",\"faultCode\":\"E01\",\"faultInterpretation\":\"箱内温度高\","
                + "\"handleSuggestions\":\"检查门封\"}}");
        View tab = alarms();
        AppHarness.clickText(activity(tab), "智能维修");
        StubServer.Request sent = AppHarness.awaitRequest(server, "/DeviceAlarmRule/getAlarmFault");
        // ruleId 41 is the alarmRuleId from ROW, and deviceId 101 is the device that was opened.
        assertTrue(sent.path.contains("ruleId=41"));
        assertTrue(sent.path.contains("deviceId=101"));

        Activity web = AppHarness.follow(activity(tab));
        assertTrue(web instanceof WebActivity);
        assertEquals("智能维修", ((TextView) web.findViewById(R.id.bar_title)).getText().toString());
        // The URL is read from the starting intent and then compared with the one the WebView
        // actually loaded.
        String url = web.getIntent().getStringExtra("url");
        assertTrue(url.startsWith("http://cloud.example/appDownLoad/faultCode?"));
        // The space is encoded as +, and deviceTypeName comes before faultCode.
        assertTrue(url.contains("deviceTypeName=ECB+1000&faultCode=E01"));
        assertEquals(url, shadowOf(((android.webkit.WebView) findWebView(web.getWindow().getDecorView()))).getLastLoadedUrl());
    }

    /** An alarm rule without handling suggestions still opens the smart-repair page, with that field empty. */
    @Test
    public void smartRepairWithoutHandlingSuggestionsOpensTheFaultPage() throws Exception {
        server.set("GET /api/device/DeviceAlarmRule/getAlarmFault", "{\"code\":0,\"message\":\"ok\",\"data\":{\"id\":41,"
                + "\"deviceTypeName\":\"ECB 1000\",\"faultCode\":\"E01\",\"faultInterpretation\":\"箱内温度高\"}}");
        View tab = alarms();
        AppHarness.clickText(activity(tab), "智能维修");
        AppHarness.awaitRequest(server, "/DeviceAlarmRule/getAlarmFault");

        Activity web = AppHarness.follow(activity(tab));
        assertTrue(web instanceof WebActivity);
        assertEquals("智能维修", ((TextView) web.findViewById(R.id.bar_title)).getText().toString());
        String url = web.getIntent().getStringExtra("url");
        // The exact prefix pins the order of the parameters; the url is passed as the message, so
        // a failure prints it.
        assertTrue(url, url.startsWith("http://cloud.example/appDownLoad/faultCode?deviceTypeName=ECB+1000&faultCode=E01&"));
        // A missing handleSuggestions becomes an empty last parameter rather than being left out.
        assertTrue(url, url.endsWith("&handleSuggestions="));
    }

    /**
     * Depth-first search for the first WebView under root; returns null when there is none.
     */
    private static View findWebView(View root) {
        if (root instanceof android.webkit.WebView) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
