/*
 * Tests the home screen against a stub server loaded with device, home and account fixtures, with
 * the update check stubbed to report no new build. The list test stubs three list answers by query
 * to check paging, search by device number, clearing the search and the state tabs. Another test
 * drives the list's long-press menu to subscribe and delete. The map test checks clustered
 * markers, that a search replaces them, and that tapping one opens the device detail. The last two
 * tests check the update dialog. Private fields are read by reflection, and each step waits for a
 * request or the UI before asserting.
 */
package com.ixsazo.iot.ch.iot.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.fridge.FridgeDetailActivity;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The home screen's device list, map, drawer and update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Path of the device list request; home sends it on start, so home() waits for it before
     * returning.
     */
    private static final String LIST = "/device/DeviceFridge/fridgeList";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        server.load(Paths.get("stubs/server/data/device-detail.json"));
        server.load(Paths.get("stubs/server/data/home.json"));
        server.load(Paths.get("stubs/server/data/account.json"));
        // The data field is itself a JSON string, hence the escaped quotes; it reports that there
        // is no new build.
        server.set("GET /apiv2/app/check", "{\"code\":0,\"message\":\"\",\"data\":\"{\\\"buildHaveNewVersion\\\":false}\"}");
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    private Activity home() throws Exception {
        Activity home = AppHarness.start(HomeActivity.class, new Intent()).get();
        AppHarness.awaitRequest(server, LIST);
        return home;
    }

    /**
     * Reads a private field by name, walking up the class chain because the field may be declared
     * on a superclass. Throws NoSuchFieldException once the chain runs out.
     */
    private static Object field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Fragment tab(Activity home, int i) {
        // Home tags its tab fragments as currentFragment plus the index; the tests use 0 for the
        // list and 3 for the map.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("currentFragment" + i);
    }

    private static boolean shows(Activity a, String text) {
        // Runs the looper for 100 ms so that pending list updates are drawn before the text is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return AppHarness.findText(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Builds a list page answer from "id,name,guid" rows, using the id for both id and fridgeId.
     * For example, page(true, "103,三号冷柜,86010003") gives one entry with id and fridgeId 103 and
     * deviceGuid 86010003, and isLastPage true.
     */
    private static String page(boolean last, String... rows) {
        StringBuilder list = new StringBuilder();
        for (String row : rows) {
            String[] f = row.split(",");
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(f[0]).append(",\"fridgeId\":").append(f[0])
                    .append(",\"fridgeName\":\"").append(f[1]).append("\",\"deviceGuid\":\"").append(f[2]).append("\"}");
        }
        return "{\"code\":0,\"message\":\"success\",\"data\":{\"isLastPage\":" + last + ",\"list\":[" + list + "]}}";
    }

    /** A tall screen lays out the whole page of device rows. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void listSearchesLoadsMoreAndSendsTheStateTab() throws Exception {
        // The stubs are matched on the query. Page 1 is not last, so load-more is offered; page 2
        // is last; the search returns only the matching device.
        server.set("GET /api/device/DeviceFridge/fridgeList?start=1", page(false, "101,一号冷柜,86010001", "102,二号冷库,86010002"));
        server.set("GET /api/device/DeviceFridge/fridgeList?start=2", page(true, "103,三号冷柜,86010003"));
        server.set("GET /api/device/DeviceFridge/fridgeList?start=1&fridgeName=86010002", page(true, "102,二号冷库,86010002"));
        Activity home = home();
        AppHarness.waitFor(() -> shows(home, "一号冷柜") && shows(home, "二号冷库"));
        assertTrue(shows(home, "一号冷柜") && shows(home, "二号冷库"));

        AppHarness.clickText(home, "加载更多");
        // Load more asks for start=2, keeps typeScenes=9, and appends its row without dropping
        // page 1.
        assertTrue(AppHarness.awaitRequest(server, "start=2").path.contains("typeScenes=9"));
        AppHarness.waitFor(() -> shows(home, "三号冷柜") && shows(home, "一号冷柜"));
        assertTrue(shows(home, "三号冷柜") && shows(home, "一号冷柜"));

        EditText query = home.findViewById(R.id.et_query);
        // Typing alone triggers the list search here; no editor action is needed.
        query.setText("86010002");
        AppHarness.awaitRequest(server, "fridgeName=86010002");
        AppHarness.waitFor(() -> shows(home, "二号冷库") && !shows(home, "一号冷柜") && !shows(home, "三号冷柜"));
        assertTrue(shows(home, "二号冷库") && !shows(home, "一号冷柜") && !shows(home, "三号冷柜"));

        // The request count is taken first, so the wait below only passes once clearing the query
        // sends a new request, and that request must lack fridgeName.
        int before = server.requests().size();
        query.setText("");
        AppHarness.waitFor(() -> server.requests().size() > before);
        AppHarness.awaitRequest(server, LIST);
        assertTrue(!server.lastRequest(LIST).path.contains("fridgeName"));
        AppHarness.waitFor(() -> shows(home, "一号冷柜") && shows(home, "二号冷库"));
        assertTrue(shows(home, "一号冷柜") && shows(home, "二号冷库"));

        // The offline tab sends state=3 from start=1, and the all tab then sends no state at all.
        AppHarness.clickText(home, "离线");
        assertTrue(AppHarness.awaitRequest(server, "state=3").path.contains("start=1"));
        AppHarness.clickText(home, "全部");
        AppHarness.waitFor(() -> !server.lastRequest(LIST).path.contains("state=3"));
        assertTrue(!server.lastRequest(LIST).path.contains("state="));
    }

    @Test
    public void subscribeAndDeleteSendTheirCallsAndRefresh() throws Exception {
        Activity home = home();
        AppHarness.waitFor(() -> shows(home, "二号冷库"));
        Fragment list = tab(home, 0);
        XListView listView = (XListView) field(list, "mListView");
        // Requests after this count are the ones that subscribe and delete trigger.
        int before = server.requests().size();

        // The long click is invoked directly with a freshly built row view; position 1 must map to
        // fridgeId 5001 and position 2 to 5002.
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getAdapter().getView(1, null, listView), 1, 1);
        PopupWindow popup = (PopupWindow) field(list, "popup");
        TextView top = popup.getContentView().findViewById(R.id.tv_top);
        // The menu text must reach a contrast ratio of at least 4.5 against the panel's solid
        // background colour.
        int panel = ((ColorDrawable) popup.getContentView().getBackground()).getColor();
        assertTrue("menu text readable on its panel", ColorUtils.calculateContrast(top.getCurrentTextColor(), panel) >= 4.5);
        top.performClick();
        AppHarness.awaitRequest(server, "/DeviceFridge/subscribe");
        assertTrue(server.lastRequest("/DeviceFridge/subscribe").path.contains("fridgeId=5001"));
        // Subscribing must be followed by a list refresh, which is looked for only among requests
        // sent after the earlier count.
        AppHarness.waitFor(() -> server.requests().stream().skip(before).anyMatch(r -> r.path.contains(LIST)));
        AppHarness.awaitToast("订阅成功");
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getAdapter().getView(2, null, listView), 2, 2);
        popup.getContentView().findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation first; the call then goes out as an HTTP DELETE with
        // fridgeId in the query, and the row disappears.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        StubServer.Request delete = AppHarness.awaitRequest(server, "/deleteFridge");
        assertEquals("DELETE", delete.method);
        assertTrue(delete.path.endsWith("fridgeId=5002"));
        AppHarness.waitFor(() -> !shows(home, "二号冷库"));
        assertTrue(!shows(home, "二号冷库"));
    }

    @Test
    public void mapShowsMarkersAndATapOpensTheDevice() throws Exception {
        Activity home = home();
        home.findViewById(R.id.rb_tab3).performClick();
        // Selecting the map tab loads devices in a single page of 9999, and the fixture gives two
        // markers.
        AppHarness.awaitRequest(server, "pageSize=9999");
        Fragment map = tab(home, 3);
        @SuppressWarnings("unchecked")
        ClusterManager<?> clusters = (ClusterManager<?>) field(map, "mClusterManager");
        AppHarness.waitFor(() -> clusters.getMarkers().size() == 2);
        assertEquals(2, clusters.getMarkers().size());

        // A search's answer replaces the earlier devices: only its one marker stays on the map.
        server.set("GET /api" + LIST + "?fridgeName=86010002", "{\"code\":0,\"message\":\"success\",\"data\":{\"list\":"
                + "[{\"id\":102,\"fridgeId\":5002,\"fridgeName\":\"二号冷库\",\"latitude\":31.2989,\"longitude\":120.5853}]}}");
        // The map's search is sent through the search editor action on its query field.
        EditText query = map.getView().findViewById(R.id.et_query);
        query.setText("86010002");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.awaitRequest(server, "fridgeName=86010002");
        BaiduMap baiduMap = (BaiduMap) field(map, "mBaiduMap");
        // Every overlay must now sit at the searched device's latitude, compared exactly with the
        // value in the stub.
        AppHarness.waitFor(() -> baiduMap.getOverlays().stream().allMatch(o -> ((Marker) o).getPosition().latitude == 31.2989));
        assertTrue(baiduMap.getOverlays().stream().allMatch(o -> ((Marker) o).getPosition().latitude == 31.2989));
        assertEquals(1, clusters.getMarkers().size());
        Marker first = clusters.getMarkers().get(0);
        // A marker tap shows an info window; tapping that window checks permission and then opens
        // the device detail.
        baiduMap.performMarkerClick(first);
        assertNotNull(baiduMap.getInfoWindow());
        baiduMap.performInfoWindowClick();
        AppHarness.awaitRequest(server, "/selectDevicePermission");
        AppHarness.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(FridgeDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsDialogAndUpdateOpensBrowser() throws Exception {
        // Loading home.json again is expected to replace the no-update stub from setUp with the
        // fixture's update answer.
        server.load(Paths.get("stubs/server/data/home.json"));
        Activity home = AppHarness.start(HomeActivity.class, new Intent()).get();
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The update check goes to its own host, not to the API host the other requests use.
        assertTrue(server.lastRequest("/apiv2/app/check").host.equals("www.pgyer.com"));
        View update = AppHarness.findText(dialog.getWindow().getDecorView(), "立即更新");
        update.performClick();
        // The update button opens a browser VIEW intent on the install page taken from the
        // fixture.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.pgyer.com/app/install/abc123", browser.getDataString());
    }

    @Test
    public void noNewerVersionShowsNoDialog() throws Exception {
        home();
        AppHarness.awaitRequest(server, "/apiv2/app/check");
        // Passes if no dialog was created at all, or if the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
