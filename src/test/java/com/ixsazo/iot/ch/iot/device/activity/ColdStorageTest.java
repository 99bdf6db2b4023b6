/*
 * Robolectric tests walk the cold-storage screens against a stub server loaded from JSON data
 * files. They cover the list reached from the home screen's fourth tab, its map view, the detail
 * screen's tabs and "more" menu, and the list's long-press popup. Opening a detail and each menu
 * action first post a permission query, so permit sets which permission codes the stub grants,
 * each with view and set rights; tests call it before the screen asks. Private fields the screens
 * hold, such as the list view, popups, cluster manager and map, are read by reflection through
 * field. Helpers wait for requests to reach the stub and for text to appear before asserting,
 * because answers are shown only after the requests have gone out.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.fragment.ColdStorageListFragment;
import com.ixsazo.iot.ch.iot.main.AllColdStorageLocationFragment;
import com.ixsazo.iot.ch.iot.main.ColdStorageActivity;
import com.ixsazo.iot.ch.iot.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import stubs.server.StubServer;

/** Cold storages: list, map, detail tabs and menu. */
@RunWith(RobolectricTestRunner.class)
public class ColdStorageTest {
    /**
     * The permission query behind every detail opening and menu action; permit and the
     * denied-action test replace its answer.
     */
    private static final String PERMISSION = "POST /api/device/app/DevicePermission/selectDevicePermission";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        AppHarness.loggedIn();
        // The data files supply the list, detail, base-info and report answers, including the row
        // names and ids the tests expect: device 201 and storage 601 for the first cold storage,
        // device 202 and storage 602 for the second.
        server.load(Paths.get("stubs/server/data/device-detail.json"));
        server.load(Paths.get("stubs/server/data/cold-storage.json"));
        server.load(Paths.get("stubs/server/data/account.json")).load(Paths.get("stubs/server/data/projects.json"))
                .load(Paths.get("stubs/server/data/add-device.json")).load(Paths.get("stubs/server/data/payments.json"));
        // These are the default grants; a test that needs other rights calls permit again before
        // opening the detail.
        permit("DEVICE_OVERVIEW_MESSAGE", "DEVICE_REMOTE_CONTROL", "DEVICE_BASE_MESSAGE");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** The permission answer: each code with view and set rights. */
    private void permit(String... codes) {
        StringBuilder data = new StringBuilder();
        // Joins each code's JSON object with a comma, with none before the first; two codes give
        // two objects separated by one comma.
        for (String code : codes) {
            data.append(data.length() == 0 ? "" : ",")
                    .append("{\"permissionCode\":\"").append(code).append("\",\"viewStatus\":1,\"setStatus\":1}");
        }
        server.set(PERMISSION, "{\"code\":0,\"message\":\"success\",\"data\":[" + data + "]}");
    }

    private static View text(Activity activity, String text) {
        return AppHarness.findText(activity.getWindow().getDecorView(), text);
    }

    private static Object field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        // Climbs from the runtime class through its superclasses until one of them declares the
        // field, so a private field of a base class is found too.
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                // setAccessible lets the test read private fields.
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
    }

    /** Home → the "我的" tab → 我的冷库, with the list loaded. */
    private ColdStorageActivity coldStorages() throws Exception {
        // An empty intent is enough to start the home screen.
        Activity home = AppHarness.start(HomeActivity.class, new Intent()).get();
        home.findViewById(R.id.rb_tab4).performClick();
        // idle runs pending work, so the tab's page is shown before its entry is searched for by
        // text.
        AppHarness.idle();
        AppHarness.clickText(home, home.getString(R.string.more_cold_storage));
        ColdStorageActivity screen = (ColdStorageActivity) AppHarness.follow(home);
        AppHarness.awaitRequest(server, "/DeviceColdStorage/app/coldStorageList");
        // The first row's name must be on screen, which shows the list answer was drawn and not
        // only requested.
        AppHarness.waitFor(() -> text(screen, "一号冷库") != null);
        return screen;
    }

    /** The cold-storage list's list view. */
    private static ListView listView(ColdStorageActivity screen) throws Exception {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ColdStorageListFragment) {
                // mListView is private to the fragment, so it is read by reflection.
                return (ListView) field(f, "mListView");
            }
        }
        throw new AssertionError("no list");
    }

    /** The list position of the row showing {@code name}. */
    private static int position(ListView listView, String name) {
        for (int p = 0; p < listView.getAdapter().getCount(); p++) {
            // Builds each row's view afresh from the adapter and searches it for the text; the
            // first match wins.
            if (AppHarness.findText(listView.getAdapter().getView(p, null, listView), name) != null) {
                return p;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the row showing {@code name}. */
    private static void tap(ListView listView, String name) {
        int p = position(listView, name);
        // Passes the freshly built row view, its position, and the position again as the id, which
        // is what the list's click listener receives.
        listView.performItemClick(listView.getAdapter().getView(p, null, listView), p, p);
    }

    /** Long-presses the row showing {@code name}. */
    private static void longPress(ListView listView, String name) {
        int p = position(listView, name);
        // Calls the list's long-click listener directly with the same row view, position and id
        // that tap uses.
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getAdapter().getView(p, null, listView), p, p);
    }

    /** Opens the row {@code name} of the list the way a tap does, after the permission answer. */
    private ColdStorageDetailActivity open(String name) throws Exception {
        ColdStorageActivity list = coldStorages();
        tap(listView(list), name);
        // A tap sends the permission query first, and the detail starts only after its answer, so
        // the test waits for the started intent before following it.
        AppHarness.awaitRequest(server, "selectDevicePermission");
        AppHarness.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return (ColdStorageDetailActivity) AppHarness.follow(list);
    }

    /** Opens the detail's "more" menu and taps one action; returns the screen it starts, if any. */
    private Activity menu(ColdStorageDetailActivity detail, int action) throws Exception {
        // Clears earlier toasts, dialogs and recorded requests, so the waits below see only this
        // action's permission query and its outcome.
        ShadowToast.reset();
        ShadowDialog.reset();
        server.requests().clear();
        detail.findViewById(R.id.nav_imgBtn_text).performClick();
        ((PopupWindow) field(detail, "popup")).getContentView().findViewById(action).performClick();
        AppHarness.awaitRequest(server, "/selectDevicePermission");
        // An action ends in one of three ways: a started screen, a dialog such as the delete
        // confirmation, or the permission-denied toast.
        AppHarness.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null
                || detail.getString(R.string.permission_denied).equals(ShadowToast.getTextOfLatestToast()));
        // Returns null when no screen was started, as for delete and for a denied action.
        return shadowOf(detail).peekNextStartedActivity() != null ? AppHarness.follow(detail) : null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void listsSearchesAndOpensAColdStorage() throws Exception {
        ColdStorageActivity list = coldStorages();
        // The list request asks for typeScenes 2.
        assertTrue(server.lastRequest("/DeviceColdStorage/app/coldStorageList").path.contains("typeScenes=2"));
        // The second tab's label carries the count from the list answer in parentheses.
        assertEquals("在线(1)", ((XTabLayout) list.findViewById(R.id.tabs)).getTabAt(1).getText().toString());

        ((EditText) list.findViewById(R.id.et_query)).setText("一号");
        // Typing alone sends the search; the typed text arrives percent-encoded in the
        // coldStorageName parameter.
        AppHarness.waitFor(() -> server.lastRequest("coldStorageName=") != null);
        assertNotNull("search sent", server.lastRequest("coldStorageName=%E4%B8%80%E5%8F%B7"));

        tap(listView(list), "一号冷库");
        // The permission query posts the tapped row's device id, 201, as a JSON string.
        assertEquals("{\"deviceId\":\"201\"}", AppHarness.awaitRequest(server, "selectDevicePermission").body);

        Activity detail = AppHarness.follow(list);
        assertTrue(detail instanceof ColdStorageDetailActivity);
        assertNotNull(text(detail, detail.getString(R.string.system_overview)));
        assertNotNull(text(detail, detail.getString(R.string.monitoring_control)));
    }

    @Test
    public void mapShowsBothColdStoragesAndAMarkerTapOpensOne() throws Exception {
        ColdStorageActivity screen = coldStorages();
        screen.findViewById(R.id.rb_cold_storage_map).performClick();
        // The map view asks for the same list, this time with pageSize 9999.
        String path = AppHarness.awaitRequest(server, "pageSize=9999").path;
        assertTrue(path, path.contains("/DeviceColdStorage/app/coldStorageList") && path.contains("typeScenes=2"));
        assertTrue(screen.findViewById(R.id.bmapView).isShown());

        Fragment map = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllColdStorageLocationFragment) {
                map = f;
            }
        }
        // mClusterManager holds the markers built from the list answer; the two stub cold storages
        // give two markers.
        ClusterManager<?> clusters = (ClusterManager<?>) field(map, "mClusterManager");
        AppHarness.waitFor(() -> clusters.getMarkers().size() == 2);
        assertEquals(2, clusters.getMarkers().size());
        // A search's answer replaces the earlier cold storages: only its one marker stays.
        server.set("GET /api/device/DeviceColdStorage/app/coldStorageList?coldStorageName=B", "{\"code\":0,\"message\":\"success\",\"data\":{\"deviceCollect\":{},"
                + "\"pageInfo\":{\"list\":[{\"id\":202,\"storageId\":602,\"storageName\":\"二号冷库\",\"latitude\":30.28,\"longitude\":120.13}]}}}");
        EditText query = map.getView().findViewById(R.id.et_query);
        query.setText("B");
        // The search is sent by the keyboard's search action.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.awaitRequest(server, "coldStorageName=B");
        BaiduMap baiduMap = (BaiduMap) field(map, "mBaiduMap");
        // Every overlay must sit at the searched storage's latitude, 30.28, which shows that no
        // marker from the earlier answer remains.
        AppHarness.waitFor(() -> baiduMap.getOverlays().stream().allMatch(o -> ((Marker) o).getPosition().latitude == 30.28));
        assertTrue(baiduMap.getOverlays().stream().allMatch(o -> ((Marker) o).getPosition().latitude == 30.28));
        assertEquals(1, clusters.getMarkers().size());
        // A marker tap opens its info window; a tap on that window then sends the permission query
        // and starts the detail.
        baiduMap.performMarkerClick(clusters.getMarkers().get(0));
        assertNotNull(baiduMap.getInfoWindow());
        // Cleared so that awaitRequest matches the query sent by the info-window tap, not the
        // earlier one.
        server.requests().clear();
        baiduMap.performInfoWindowClick();
        String sent = AppHarness.awaitRequest(server, "/selectDevicePermission").body;
        AppHarness.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ColdStorageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The permission body and the started intent must name the same device id, and 602 is the
        // storage id from the search answer.
        assertEquals(sent, "{\"deviceId\":\"" + next.getLongExtra("deviceId", 0) + "\"}");
        assertEquals(602, next.getLongExtra("coldStorageId", 0));
    }

    @Test
    public void showsStatisticsWithTheirChartAndSendsARemoteCommand() throws Exception {
        // With these two rights, page 0 shows the statistics and page 1 the monitoring controls.
        permit("DEVICE_OVERVIEW_MESSAGE", "DEVICE_REMOTE_CONTROL");
        ColdStorageDetailActivity detail = open("一号冷库");
        assertTrue(AppHarness.awaitRequest(server, "/cold/selectStatisticsByDevice").path.contains("deviceId=201"));
        AppHarness.waitFor(() -> text(detail, "-16.2℃") != null);
        assertNotNull("max temperature", text(detail, "-16.2℃"));
        LineChart chart = detail.findViewById(R.id.lc_temp);
        // The stub sends three samples; the entry at index 0 is -18.0, which shows the chart is
        // drawn oldest first.
        assertEquals("three samples drawn", 3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("oldest sample first", -18.0f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);

        detail.mViewPager.setCurrentItem(1);
        AppHarness.waitFor(() -> text(detail, "远程化霜") != null && text(detail, "65.2%RH") != null);
        assertNotNull("humidity probe", text(detail, "65.2%RH"));
        View states = detail.findViewById(R.id.rcv_state);
        AppHarness.waitFor(() -> AppHarness.findText(states, "制冷") != null);
        View fifth = AppHarness.findText(states, "制冷");
        // Compares on-screen x positions: the right edge of the state label must lie within the
        // state list's right edge, so the fifth state is not cut off.
        int[] at = new int[2], list = new int[2];
        fifth.getLocationOnScreen(at);
        states.getLocationOnScreen(list);
        assertTrue("fifth state past the list's edge", at[0] + fifth.getWidth() <= list[0] + states.getWidth());
        ((View) text(detail, "远程化霜").getParent()).performClick();
        AppHarness.idle();
        View slide = detail.findViewById(R.id.slideview);
        // The slider must be laid out, with a nonzero width, before touch events can move it.
        AppHarness.waitFor(() -> slide.getWidth() > 0);
        assertTrue("slider shown", slide.isShown());
        long t = SystemClock.uptimeMillis();
        // A down at x 1, a move far beyond any width to x 100000, then an up at the same place:
        // the slide runs to its end and sends the command.
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100000, 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100000, 1, 0));

        String body = AppHarness.awaitRequest(server, "/DeviceParam/remoteParamSet").body;
        // The command body carries the control's id and paramKey, 21, with paramDefault 1, values
        // taken from the stub data for that control.
        assertTrue(body, body.contains("\"id\":21") && body.contains("\"paramKey\":21") && body.contains("\"paramDefault\":1"));
        AppHarness.awaitToast(detail.getString(R.string.toast_set_success));
        assertEquals(detail.getString(R.string.toast_set_success), ShadowToast.getTextOfLatestToast());
    }

    /** The fill behind a view (0 when it has none). */
    private static int fill(View v) {
        Drawable bg = v.getBackground();
        // getCurrent picks the drawable shown for the view's present state, and the cast expects a
        // GradientDrawable; a view with no background gives 0, so the comparisons below still
        // work.
        return bg == null ? 0 : ((GradientDrawable) bg.getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void energyTabShowsDayWeekMonthAndYearReports() throws Exception {
        permit("DEVICE_BASE_MESSAGE");
        ColdStorageDetailActivity detail = open("二号冷库");
        // With only the base-info right, page 0 is the energy tab.
        assertEquals(detail.getString(R.string.devicedetail_energy), detail.mViewPager.getAdapter().getPageTitle(0));
        String body = AppHarness.awaitRequest(server, "/DeviceEcoReport/queryEcoWeekReport").body;
        // The first report query is for the day: dateType 1 with a queryValue.
        assertTrue(body, body.contains("\"deviceId\":202") && body.contains("\"dateType\":1") && body.contains("\"queryValue\":\"20"));
        AppHarness.waitFor(() -> text(detail, "当日用电(35.6)度") != null);
        assertNotNull(text(detail, "昨日用电(35.6)度"));
        assertNotNull(text(detail, "11 %"));
        assertNotNull(text(detail, "6次"));
        assertEquals(3, ((LineChart) detail.findViewById(R.id.lc_energy)).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(3, ((BarChart) detail.findViewById(R.id.bc_defrost)).getData().getDataSetByIndex(0).getEntryCount());

        server.requests().clear();
        detail.findViewById(R.id.tv_week).performClick();
        body = AppHarness.awaitRequest(server, "/queryEcoWeekReport").body;
        // The week report is sent with dateType 2 and no queryValue.
        assertTrue(body, body.contains("\"dateType\":2") && !body.contains("queryValue"));
        AppHarness.waitFor(() -> text(detail, "用电(35.6)度") != null);
        assertNotNull("period total", text(detail, "用电(35.6)度"));
        // the chosen period stands out from the others, under its white text
        View week = detail.findViewById(R.id.tv_week), day = detail.findViewById(R.id.tv_day);
        // The chosen period's fill must differ from an unchosen one's and must not be white, so it
        // stays visible under its white text.
        AppHarness.waitFor(() -> fill(week) != fill(day));
        assertTrue("chosen period highlighted", fill(week) != fill(day) && fill(week) != Color.WHITE);

        // The month answer carries a total of 120.5 and savings of 8.8, with an empty energy list.
        server.set("POST /api/device/DeviceEcoReport/queryEcoWeekReport", "{\"code\":0,\"message\":\"success\",\"data\":{"
                + "\"deviceId\":202,\"currentEcoStatus\":1,\"ecoStatus\":1,\"totalElectricity\":\"120.5\",\"reduceCharge\":\"8.8\",\"energyList\":[],\"defrostList\":null}}");
        detail.findViewById(R.id.tv_month).performClick();
        // The month is asked for twice (the date text's watcher, then the click); both answers are
        // shown before the year is asked for, so neither can land after the year's.
        AppHarness.settle();
        assertNotNull("the month's total", text(detail, "用电(120.5)度"));
        assertNotNull("the month's savings", text(detail, "共节约8.8元"));
        // Field order in the JSON body may vary, so both orders are accepted: dateType 3 with a
        // queryValue of four digits, a dash and two digits.
        assertTrue(server.lastRequest("/queryEcoWeekReport").body.matches(".*\"dateType\":3.*\"queryValue\":\"\\d{4}-\\d{2}\".*")
                || server.lastRequest("/queryEcoWeekReport").body.matches(".*\"queryValue\":\"\\d{4}-\\d{2}\".*\"dateType\":3.*"));

        // The year answer has ecoStatus 0 and no reduceCharge.
        server.set("POST /api/device/DeviceEcoReport/queryEcoWeekReport", "{\"code\":0,\"message\":\"success\",\"data\":{"
                + "\"deviceId\":202,\"currentEcoStatus\":0,\"ecoStatus\":0,\"totalElectricity\":\"410.2\",\"energyList\":[],\"defrostList\":null}}");
        detail.findViewById(R.id.tv_year).performClick();
        AppHarness.waitFor(() -> text(detail, "用电(410.2)度") != null);
        // The year query is dateType 4 with a queryValue of four digits, in either field order.
        assertTrue(server.lastRequest("/queryEcoWeekReport").body.matches(".*\"dateType\":4.*\"queryValue\":\"\\d{4}\".*")
                || server.lastRequest("/queryEcoWeekReport").body.matches(".*\"queryValue\":\"\\d{4}\".*\"dateType\":4.*"));
        // With ecoStatus 0 and no reduceCharge in the answer, the savings read 0.
        assertNotNull("no savings without ECO", text(detail, "共节约0元"));
        // The empty energyList leaves the line chart with no data at all, not an empty set.
        assertNull("empty series clears the chart", ((LineChart) detail.findViewById(R.id.lc_energy)).getData());
    }

    @Test
    public void baseInfoRefusesAnEmptyNameAndSaves() throws Exception {
        permit("DEVICE_BASE_MESSAGE");
        ColdStorageDetailActivity detail = open("一号冷库");
        detail.mViewPager.setCurrentItem(1);
        AppHarness.awaitRequest(server, "/DeviceColdStorage/coldStorageBaseInfo");
        // Waits until the base-info answer has filled in the name, so the edit dialog below is
        // prefilled from it.
        AppHarness.waitFor(() -> "一号冷库".equals(((TextView) detail.findViewById(R.id.tv_coldStorage_name)).getText().toString()));
        detail.findViewById(R.id.iv_modify).performClick();
        // iv_modify opens a dialog whose name field holds the current name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.et_coldStorage_name);
        assertEquals("一号冷库", name.getText().toString());

        name.setText("");
        // An empty name is refused with a toast, and no update request is sent.
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(detail.getString(R.string.toast_input_storage_name), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastRequest("updateColdStorageInfo"));

        name.setText("一号冷库B");
        dialog.findViewById(R.id.btn_sure).performClick();
        String body = AppHarness.awaitRequest(server, "/DeviceColdStorage/updateColdStorageInfo").body;
        assertTrue(body, body.contains("\"storageName\":\"一号冷库B\"") && body.contains("\"storageId\":601"));
        // The update sends back the latitude and longitude from the base-info answer unchanged.
        assertTrue("stored point kept", body.contains("\"latitude\":31.21") && body.contains("\"longitude\":121.61"));
    }

    @Test
    public void menuSharesTransfersAndDeletesTheColdStorage() throws Exception {
        permit("DEVICE_OVERVIEW_MESSAGE", "DEVICE_DETAIL_SHARE", "DEVICE_DETAIL_TRANSFER", "DEVICE_DETAIL_DELETE");
        ColdStorageDetailActivity detail = open("一号冷库");

        Activity share = menu(detail, R.id.tv_share);
        assertTrue(share instanceof ShareDeviceActivity);
        type(share, R.id.et_phone_number, "13800138000");
        type(share, R.id.et_user_name, "lisi");
        type(share, R.id.et_source_name, "张三");
        share.findViewById(R.id.btn_save).performClick();
        String body = AppHarness.awaitRequest(server, "/app/shareDevice").body;
        // The share body lists the device id in a one-element array, next to the typed phone
        // number.
        assertTrue(body, body.contains("\"deviceIdList\":[201]") && body.contains("\"phoneNumber\":\"13800138000\""));

        Activity transfer = menu(detail, R.id.tv_transfer);
        type(transfer, R.id.et_phone_number, "13800138000");
        type(transfer, R.id.et_user_name, "lisi");
        type(transfer, R.id.et_source_name, "张三");
        transfer.findViewById(R.id.btn_save).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/DeviceColdStorage/transferColdStorage");
        assertEquals("POST", sent.method);
        assertTrue(sent.body, sent.body.contains("\"coldStorageId\":601") && sent.body.contains("\"receiveUserName\":\"lisi\""));
        // The transfer goes to the cold-storage endpoint, and nothing goes to the fridge one.
        assertNull(server.lastRequest("/transferFridge"));
        AppHarness.waitFor(transfer::isFinishing);
        assertTrue("transfer done closes the screen", transfer.isFinishing());

        ShadowToast.reset();
        ShadowDialog.reset();
        menu(detail, R.id.tv_delete);
        // Delete opens a confirmation dialog; only its OK button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        sent = AppHarness.awaitRequest(server, "/DeviceColdStorage/deleteColdStorage");
        assertEquals("DELETE", sent.method);
        // The delete uses the DELETE method with coldStorageId in the query string.
        assertTrue(sent.path, sent.path.endsWith("coldStorageId=601"));
        AppHarness.waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void menuActionWithoutSetRightIsDenied() throws Exception {
        ColdStorageDetailActivity detail = open("一号冷库");
        // The answer is set after the detail has opened, so only the menu's own permission query
        // gets setStatus 0 for transfer.
        server.set(PERMISSION, "{\"code\":0,\"message\":\"success\",\"data\":["
                + "{\"permissionCode\":\"DEVICE_DETAIL_TRANSFER\",\"viewStatus\":1,\"setStatus\":0}]}");
        assertNull(menu(detail, R.id.tv_transfer));
        assertEquals(detail.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressSubscribesSharesAndDeletes() throws Exception {
        permit("DEVICE_DETAIL_SHARE");
        ColdStorageActivity list = coldStorages();
        ListView listView = listView(list);
        // The popup is read from the list screen's first fragment, the same popup that each long
        // press fills.
        PopupWindow popup = (PopupWindow) field(list.getSupportFragmentManager().getFragments().get(0), "popup");

        longPress(listView, "一号冷库");
        View top = popup.getContentView().findViewById(R.id.tv_top);
        // For the first row the top action reads subscribe; for the second row it reads
        // unsubscribe.
        assertEquals(list.getString(R.string.subscribe), ((TextView) top).getText().toString());
        // Requests recorded up to now are skipped below, so only a list reload sent after the
        // click counts.
        int before = server.requests().size();
        top.performClick();
        assertTrue(AppHarness.awaitRequest(server, "/DeviceColdStorage/subscribe").path.endsWith("coldStorageId=601"));
        // Subscribing reloads the list, shown by a list request recorded after the click.
        AppHarness.waitFor(() -> server.requests().stream().skip(before).anyMatch(r -> r.path.contains("/app/coldStorageList")));
        AppHarness.awaitToast("置顶成功");
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        // idle lets the reloaded list settle before the next long press builds rows from it.
        AppHarness.idle();

        longPress(listView, "二号冷库");
        assertEquals(list.getString(R.string.unsubscribe),
                ((TextView) popup.getContentView().findViewById(R.id.tv_top)).getText().toString());
        popup.getContentView().findViewById(R.id.tv_share).performClick();
        AppHarness.awaitRequest(server, "/selectDevicePermission");
        AppHarness.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareDeviceActivity.class.getName(), share.getComponent().getClassName());
        // The share intent names the second row's device, 202, and carries actionFlag 1.
        assertEquals(202, share.getLongExtra("deviceId", 0));
        assertEquals(1, share.getIntExtra("actionFlag", 0));

        longPress(listView, "二号冷库");
        popup.getContentView().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        StubServer.Request delete = AppHarness.awaitRequest(server, "/DeviceColdStorage/deleteColdStorage");
        assertEquals("DELETE", delete.method);
        assertTrue(delete.path.endsWith("coldStorageId=602"));
        // Header and footer views are subtracted from the adapter's count, so only data rows are
        // compared; one row is left after the delete.
        AppHarness.waitFor(() -> listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount() == 1);
        assertEquals(1, listView.getAdapter().getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount());
        // The remaining row must be the first cold storage; position throws if it is gone.
        position(listView, "一号冷库");
    }
}
