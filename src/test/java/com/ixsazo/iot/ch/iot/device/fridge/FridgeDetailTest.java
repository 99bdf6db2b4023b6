/*
 * Opens a device's detail from the home list, checks which tabs the permission answer allows and
 * what the overview shows, and exercises the detail menu's share, transfer and delete actions.
 * openDetail is also used by DeviceDetailTabsTest. Each menu action first asks the server for
 * permission again. The test then finds either a started activity, a dialog or a denial toast.
 * Stub answers are overridden per test with server.set, keyed by method and path.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.activity.ShareDeviceActivity;
import com.ixsazo.iot.ch.iot.main.HomeActivity;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Permitted tabs, menu share, transfer and delete. */
@RunWith(RobolectricTestRunner.class)
public class FridgeDetailTest {
    /**
     * Key under which tests replace the permission answer; both the detail's tab list and each
     * menu action read it.
     */
    private static final String PERMISSION = "POST /api/device/app/DevicePermission/selectDevicePermission";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Default answers shared by every test; individual tests replace single endpoints
        // afterwards.
        server = AppHarness.server().load(Paths.get("stubs/server/data/cold-storage.json")).load(Paths.get("stubs/server/data/projects.json"))
                .load(Paths.get("stubs/server/data/account.json")).load(Paths.get("stubs/server/data/device-detail.json"));
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Opens HomeActivity's device list, taps the row named {@code name} and follows to the detail screen. */
    static FridgeDetailActivity openDetail(StubServer server, String name) throws Exception {
        return openDetail(server, AppHarness.start(HomeActivity.class, null).get(), name);
    }

    private static FridgeDetailActivity openDetail(StubServer server, Activity home, String name) throws Exception {
        // Chooses the "在线" filter first, so the device rows are listed before the search for the
        // name.
        AppHarness.clickText(home, "在线");
        AppHarness.waitFor(() -> AppHarness.findText(home.getWindow().getDecorView(), name) != null);
        View row = AppHarness.findText(home.getWindow().getDecorView(), name);
        // Climbs from the name's text to the ListView's direct child, the row that
        // performItemClick needs with its position and id.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // The detail is started only after the permission lookup, so the test waits for that
        // request and then for the started intent.
        AppHarness.awaitRequest(server, "/DevicePermission/selectDevicePermission");
        AppHarness.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return (FridgeDetailActivity) AppHarness.follow(home);
    }

    /** Opens the detail's "more" menu and taps one of its actions; the permission is asked again first. */
    private Activity menu(FridgeDetailActivity detail, int action) throws Exception {
        // Clears earlier toasts and dialogs, so a stale one cannot satisfy the wait below.
        ShadowToast.reset();
        ShadowDialog.reset();
        detail.findViewById(R.id.nav_imgBtn_text).performClick();
        Field field = FridgeDetailActivity.class.getDeclaredField("popup");
        field.setAccessible(true);
        ((PopupWindow) field.get(detail)).getContentView().findViewById(action).performClick();
        AppHarness.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null
                || detail.getString(R.string.permission_denied).equals(ShadowToast.getTextOfLatestToast()));
        // Returns null when the action showed a dialog or the denial toast instead of starting a
        // screen.
        return shadowOf(detail).peekNextStartedActivity() != null ? AppHarness.follow(detail) : null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void rowOpensDetailWithEveryPermittedTab() throws Exception {
        FridgeDetailActivity detail = openDetail(server, "一号冷柜");

        // The permission lookup sends the device id as a string.
        assertTrue(server.lastRequest("/selectDevicePermission").body.contains("\"deviceId\":\"101\""));
        assertEquals("一号冷柜", ((android.widget.TextView) detail.findViewById(R.id.bar_title)).getText().toString());
        // The default permission answer grants every tab: 11 pages, from the overview to
        // inspection last.
        assertEquals(11, detail.mViewPager.getAdapter().getCount());
        assertEquals(detail.getString(R.string.system_overview), detail.mViewPager.getAdapter().getPageTitle(0));
        assertEquals("巡检", detail.mViewPager.getAdapter().getPageTitle(10));
        // The title bar's back and the tab strip's more each show their own word, not the launcher icon.
        assertEquals(R.mipmap.ic_action_back, shadowOf(((ImageView) detail.findViewById(R.id.nav_imgBtn_back)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_action_more, shadowOf(((ImageView) detail.findViewById(R.id.iv_tab_more)).getDrawable()).getCreatedFromResId());
    }

    /** One daily record whose first probe reads {@code first} and whose second probe has no reading ("-"). */
    private static String record(String time, String first) {
        // Builds the record by concatenation, so time must be "HH:MM" and first must not contain a
        // quote.
        return "{\"monitorTime\":\"2024-05-01 " + time + ":00\",\"paramDataModelList\":["
                + "{\"probeName\":\"回风温度\",\"paramValue\":\"" + first + "\",\"unitCode\":\"℃\"},"
                + "{\"probeName\":\"蒸发温度\",\"paramValue\":\"-\",\"unitCode\":\"℃\"}]}";
    }

    /**
     * With readings -18.1 at 08:00 and -17.6 at 09:00, the maximum is -17.6 and the minimum -18.1;
     * the all-"-" second probe must not stop its name from showing.
     */
    @Test
    public void overviewShowsTheDailyFiguresWhenOneProbeHasNoReadingAllDay() throws Exception {
        server.set("GET /api/data/attribute/industrial/queryDailyData",
                "{\"code\":0,\"message\":\"success\",\"data\":[" + record("08:00", "-18.1") + "," + record("09:00", "-17.6") + "]}");
        FridgeDetailActivity detail = openDetail(server, "一号冷柜");
        AppHarness.awaitRequest(server, "/industrial/queryDailyData");
        AppHarness.waitFor(() -> "-17.6℃".equals(((TextView) detail.findViewById(R.id.tv_max1)).getText().toString()));

        assertEquals("-18.1℃", ((TextView) detail.findViewById(R.id.tv_min1)).getText().toString());
        assertEquals("蒸发温度", ((TextView) detail.findViewById(R.id.tv_probe2_name)).getText().toString());
    }

    @Test
    public void viewOnlyBaseInfoLeavesOutOverviewAndData() throws Exception {
        // Overview is denied (viewStatus 0) and base info is view-only, leaving four tabs with
        // base info first.
        server.set(PERMISSION, "{\"code\":0,\"message\":\"success\",\"data\":["
                + "{\"permissionCode\":\"DEVICE_OVERVIEW_MESSAGE\",\"viewStatus\":0,\"setStatus\":0},"
                + "{\"permissionCode\":\"DEVICE_BASE_MESSAGE\",\"viewStatus\":1,\"setStatus\":0}]}");
        FridgeDetailActivity detail = openDetail(server, "一号冷柜");

        // base info, operation log, recharge, inspection
        assertEquals(4, detail.mViewPager.getAdapter().getCount());
        assertEquals(detail.getString(R.string.device_detail_base_info), detail.mViewPager.getAdapter().getPageTitle(0));
    }

    /**
     * A fridge transfer goes to transferFridge with fridgeId 5001; no cold-storage field or
     * endpoint may be used.
     */
    @Test
    public void transferNamesTheFridge() throws Exception {
        FridgeDetailActivity detail = openDetail(server, "一号冷柜");
        Activity share = menu(detail, R.id.tv_transfer);
        assertTrue(share instanceof ShareDeviceActivity);

        type(share, R.id.et_phone_number, "13800138000");
        type(share, R.id.et_user_name, "lisi");
        type(share, R.id.et_source_name, "张三");
        share.findViewById(R.id.btn_save).performClick();

        String body = AppHarness.awaitRequest(server, "/DeviceFridge/transferFridge").body;
        assertTrue(body, body.contains("\"fridgeId\":5001"));
        assertFalse(body, body.contains("coldStorageId"));
        assertNull(server.lastRequest("/transferColdStorage"));
    }

    @Test
    public void shareToAMalformedPhoneShowsTheAppsMessage() throws Exception {
        FridgeDetailActivity detail = openDetail(server, "一号冷柜");
        Activity share = menu(detail, R.id.tv_share);

        // A seven-digit number fails the app's phone check before any request.
        type(share, R.id.et_phone_number, "1380013");
        share.findViewById(R.id.btn_save).performClick();
        AppHarness.idle();

        assertEquals(share.getString(R.string.user_phone_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/shareDevice"));
    }

    @Test
    public void menuActionWithoutSetRightIsDenied() throws Exception {
        FridgeDetailActivity detail = openDetail(server, "一号冷柜");
        // Set after the detail opens, because the menu asks for permission again; setStatus 0
        // means the delete is refused.
        server.set(PERMISSION, "{\"code\":0,\"message\":\"success\",\"data\":["
                + "{\"permissionCode\":\"DEVICE_DETAIL_DELETE\",\"viewStatus\":1,\"setStatus\":0}]}");
        menu(detail, R.id.tv_delete);

        assertEquals(detail.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/deleteFridge"));
    }

    @Test
    public void deleteFromMenuConfirmsThenClosesTheDetailAndLeavesTheList() throws Exception {
        // The home screen is kept, so the list can be checked after the delete.
        Activity home = AppHarness.start(HomeActivity.class, null).get();
        FridgeDetailActivity detail = openDetail(server, home, "一号冷柜");
        menu(detail, R.id.tv_delete);
        // The list answer is replaced before the delete is confirmed, so the list the app loads
        // afterwards holds only the other device.
        server.set("GET /api/device/DeviceFridge/fridgeList", "{\"code\":0,\"message\":\"success\",\"data\":{\"isLastPage\":true,\"list\":["
                + "{\"id\":102,\"fridgeId\":5002,\"fridgeName\":\"二号冷库\",\"deviceGuid\":\"10000000000000000102\",\"typeId\":9}]}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();

        StubServer.Request sent = AppHarness.awaitRequest(server, "/DeviceFridge/deleteFridge");
        // The delete goes out as an HTTP DELETE with the fridge id in the query.
        assertEquals("DELETE", sent.method);
        assertTrue(sent.path, sent.path.contains("fridgeId=5001"));
        AppHarness.waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        AppHarness.waitFor(() -> AppHarness.findText(home.getWindow().getDecorView(), "一号冷柜") == null);
        assertNull("the device list drops it", AppHarness.findText(home.getWindow().getDecorView(), "一号冷柜"));
        // Opening another device from the same home proves the refresh left the list usable and a
        // new detail is not closed at once.
        assertFalse("a later detail stays open", openDetail(server, home, "二号冷库").isFinishing());
    }
}
