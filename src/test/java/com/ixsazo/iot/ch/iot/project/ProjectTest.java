/*
 * Drives the projects tab of HomeActivity and the project detail screen under Robolectric against
 * a StubServer that is loaded with home, project and account data. It then checks the requests the
 * app sends and what the screens show. Tests reach their screen through projectsTab or
 * openProject, which wait for the project page request and follow the started activity. menu,
 * field and devices reach private popups, the list view and the device fragment by reflection.
 * Requests and list updates arrive asynchronously, so every assertion comes after AppHarness.idle,
 * waitFor or shown has let the main looper run.
 */
package com.ixsazo.iot.ch.iot.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.iot.project.activity.ProjectDetailActivity;
import com.ixsazo.iot.ch.iot.project.activity.ProjectSelectDeviceListActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The projects tab, a project's page, its devices and binding devices. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {
    /**
     * Created fresh in setUp and stopped in tearDown; tests assert on the requests it has
     * recorded.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        server.load(Paths.get("stubs/server/data/home.json"));
        server.load(Paths.get("stubs/server/data/projects.json"));
        server.load(Paths.get("stubs/server/data/account.json"));
        // Fixes the reply to the GET version check before any screen starts, so the check gets a
        // known answer.
        server.set("GET /apiv2/app/check", "{\"code\":1,\"message\":\"none\"}");
        // Stores the login state through AppHarness; this must happen before HomeActivity is
        // started in a test.
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /**
     * Starts HomeActivity, clicks rb_tab2 and blocks until the app has requested a page of
     * projects, so callers find the list request already sent. It returns the home activity
     * itself, because the tab's views are looked up through its window.
     */
    private Activity projectsTab() throws Exception {
        Activity home = AppHarness.start(HomeActivity.class, new Intent()).get();
        home.findViewById(R.id.rb_tab2).performClick();
        AppHarness.awaitRequest(server, "/BaseProject/get/page");
        return home;
    }

    /**
     * Takes the most recent dialog, types into its input field and returns it so the caller can
     * inspect or press its buttons. The cast fails if the latest dialog is not a MaterialDialog.
     */
    private static MaterialDialog inputDialog(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        return dialog;
    }

    @Test
    public void refusesShortAndEmojiNames() throws Exception {
        Activity home = projectsTab();
        home.findViewById(R.id.iv_add).performClick();
        // A one-character name leaves the positive button disabled.
        MaterialDialog dialog = inputDialog("冷");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());

        // The text here is two characters plus one emoji written as a surrogate pair. Pressing the
        // button must toast the emoji message, and no insert request may be sent.
        inputDialog("冷库\uD83D\uDE00").getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.idle();
        assertEquals(home.getString(R.string.toast_no_support_emoji), ShadowToast.getTextOfLatestToast());
        assertTrue(server.lastRequest("/BaseProject/insert") == null);
    }

    /**
     * Reads ProjectDetailActivity's private popup field and clicks the item with the given id in
     * its content view, then runs the main looper so the click's work lands. Callers click
     * nav_imgBtn_to first; if the field is still null, getContentView throws a
     * NullPointerException.
     */
    private static void menu(Activity detail, int id) throws Exception {
        java.lang.reflect.Field f = ProjectDetailActivity.class.getDeclaredField("popup");
        f.setAccessible(true);
        ((android.widget.PopupWindow) f.get(detail)).getContentView().findViewById(id).performClick();
        AppHarness.idle();
    }

    private Activity openProject() throws Exception {
        Activity home = projectsTab();
        AppHarness.waitFor(() -> AppHarness.findText(home.getWindow().getDecorView(), "华东仓储") != null);
        // The text view of the row sits two levels below the ListView, so two getParent calls
        // reach the list.
        ListView list = (ListView) AppHarness.findText(home.getWindow().getDecorView(), "华东仓储").getParent().getParent();
        int position = 1;
        // The same number serves as the child index and as the adapter position, and the two agree
        // only while the list is scrolled to its top.
        list.performItemClick(list.getChildAt(position), position, position);
        Activity detail = AppHarness.follow(home);
        assertTrue(detail instanceof ProjectDetailActivity);
        return detail;
    }

    @Test
    public void projectPageShowsItsDevices() throws Exception {
        Activity detail = openProject();
        // The device list request must name the project that was clicked by carrying projectId=11
        // in its query.
        assertTrue(AppHarness.awaitRequest(server, "/DeviceFridge/fridgeList").path.contains("projectId=11"));
        AppHarness.waitFor(() -> AppHarness.findText(detail.getWindow().getDecorView(), "一号冷柜") != null);
        assertTrue(AppHarness.findText(detail.getWindow().getDecorView(), "一号冷柜") != null);
    }

    /**
     * Runs under Robolectric's native graphics mode, which the showsImage drawable check below
     * depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void renamesAndDeletesAProject() throws Exception {
        Activity detail = openProject();
        // The bar's menu button shows 更多 where the white bar would hide a white one.
        assertTrue(AppHarness.showsImage(((ImageView) detail.findViewById(R.id.nav_imgBtn_to)).getDrawable(), R.mipmap.ic_action_more));
        detail.findViewById(R.id.nav_imgBtn_to).performClick();
        menu(detail, R.id.tv_edit);
        inputDialog("华东冷链").getActionButton(DialogAction.POSITIVE).performClick();
        // The rename is sent as a PUT whose body holds the new projectName and the id 11.
        StubServer.Request update = AppHarness.awaitRequest(server, "/BaseProject/update");
        assertEquals("PUT", update.method);
        assertTrue(update.body.contains("\"projectName\":\"华东冷链\"") && update.body.contains("11"));

        detail.findViewById(R.id.nav_imgBtn_to).performClick();
        menu(detail, R.id.tv_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The delete request carries the key at the end of the path, not in the body, and the
        // detail screen then finishes.
        assertTrue(AppHarness.awaitRequest(server, "/BaseProject/delete").path.endsWith("pk=11"));
        AppHarness.waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
    }


    /**
     * Advances the main looper's clock by 300 ms before searching the views, so delayed posts such
     * as list refreshes can run. Each call moves the clock again, so polling with shown inside
     * waitFor keeps time moving.
     */
    private static android.view.View shown(Activity a, String text) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        return AppHarness.findText(a.getWindow().getDecorView(), text);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class. An inherited field
        // throws NoSuchFieldException, and a null owner throws NullPointerException.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void addsAProjectAndSearchesByName() throws Exception {
        Activity home = projectsTab();
        home.findViewById(R.id.iv_add).performClick();
        // The name is typed with spaces around it.
        inputDialog(" 冷链二部 ").getActionButton(DialogAction.POSITIVE).performClick();
        StubServer.Request insert = AppHarness.awaitRequest(server, "/BaseProject/insert");
        // Spaces are removed from the whole body before the comparison, so it ignores JSON spacing
        // and the spaces around the typed name alike.
        assertEquals("{\"projectName\":\"冷链二部\"}", insert.body.replace(" ", ""));
        AppHarness.awaitToast("添加成功");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Waits for a page request recorded after the insert, which shows that the list reloads
        // after adding. indexOf of a missing request is -1, which stays below the insert's index,
        // so the wait holds until the reload arrives.
        AppHarness.waitFor(() -> server.requests().indexOf(server.lastRequest("/BaseProject/get/page")) > server.requests().indexOf(insert));

        // From here on, a page request returns only 门店冷柜 (id 12), so a filtered list can be told
        // apart from the first one.
        server.set("POST /api/base/BaseProject/get/page", "{\"code\":0,\"message\":\"success\",\"data\":{\"isLastPage\":true,"
                + "\"list\":[{\"id\":12,\"projectName\":\"门店冷柜\",\"deviceCount\":0}]}}");
        ((android.widget.EditText) home.findViewById(R.id.et_query)).setText("门店");
        // Checked right after typing and before the query button is pressed: the last page request
        // still lacks the search word.
        assertTrue(server.lastRequest("/BaseProject/get/page").body.indexOf("门店") < 0);
        home.findViewById(R.id.btn_query).performClick();
        // The search is sent as a projectName field in the body of the page request.
        AppHarness.waitFor(() -> server.lastRequest("/BaseProject/get/page").body.contains("\"projectName\":\"门店\""));
        AppHarness.awaitRequest(server, "/BaseProject/get/page");
        // shown advances the clock inside the wait so the new list can render, and 华东仓储 must have
        // dropped out.
        AppHarness.waitFor(() -> shown(home, "门店冷柜") != null && shown(home, "华东仓储") == null);
        assertTrue(shown(home, "门店冷柜") != null && shown(home, "华东仓储") == null);

        ((android.widget.EditText) home.findViewById(R.id.et_query)).setText("");
        // Clearing the box sends a fresh page request with no projectName field at all, rather
        // than one with an empty name.
        AppHarness.awaitRequest(server, "/BaseProject/get/page");
        assertFalse(server.lastRequest("/BaseProject/get/page").body.contains("projectName"));
    }

    @Test
    public void bindsTickedDevicesToTheProject() throws Exception {
        Activity detail = openProject();
        detail.findViewById(R.id.nav_imgBtn_to).performClick();
        menu(detail, R.id.tv_bind_device);
        Activity select = AppHarness.follow(detail);
        assertTrue(select instanceof ProjectSelectDeviceListActivity);
        AppHarness.awaitRequest(server, "/queryCouldAssignDeviceOfProject");

        // Saving with nothing ticked is refused with a toast, and no insert is sent.
        select.findViewById(R.id.btn_save).performClick();
        assertEquals(select.getString(R.string.toast_select_device), ShadowToast.getTextOfLatestToast());
        assertTrue(server.lastRequest("/DeviceProjectDeviceRef/insert") == null);

        AppHarness.waitFor(() -> shown(select, "四号冷库") != null);
        // Clicking the 四号冷库 row ticks it. The insert then carries project 11 and device 104 as a
        // one-element array.
        shown(select, "四号冷库").performClick();
        select.findViewById(R.id.btn_save).performClick();
        StubServer.Request insert = AppHarness.awaitRequest(server, "/DeviceProjectDeviceRef/insert");
        assertTrue(insert.body, insert.body.contains("\"projectId\":11") && insert.body.contains("\"deviceIds\":[104]"));
        // A successful bind finishes the selection screen.
        AppHarness.waitFor(select::isFinishing);
        assertTrue(select.isFinishing());
    }

    /** The project detail's device list fragment. */
    private static androidx.fragment.app.Fragment devices(Activity detail) {
        // Keeps the last matching fragment and returns null if none is attached yet. In that case
        // the later field() call on it throws a NullPointerException.
        androidx.fragment.app.Fragment devices = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ixsazo.iot.ch.iot.project.fragment.ProjectFridgeListFragment) {
                devices = f;
            }
        }
        return devices;
    }

    @Test
    public void removesADeviceFromTheProject() throws Exception {
        Activity detail = openProject();
        AppHarness.awaitRequest(server, "/DeviceFridge/fridgeList");
        androidx.fragment.app.Fragment devices = devices(detail);
        ListView list = (ListView) field(devices, "mListView");
        // Counts data rows as the adapter count minus header and footer views, and waits until
        // there are at least two.
        AppHarness.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        // Calls the long-click listener directly with position 2; getView builds a fresh row view
        // for that position. The request below expects device 102 for this row.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(2, null, list), 2, 2);
        // The fragment's own popup field holds the row menu, and its remove item must be visible.
        android.view.View remove = ((android.widget.PopupWindow) field(devices, "popup")).getContentView().findViewById(R.id.tv_delete_from_project);
        assertEquals(android.view.View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // The confirm dialog is a custom layout, so its ok button is found by the btn_ok id rather
        // than through a DialogAction.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        StubServer.Request request = AppHarness.awaitRequest(server, "/deleteProjectDevice");
        assertTrue(request.body, request.body.contains("\"projectId\":11") && request.body.contains("\"deviceIds\":[102]"));
        AppHarness.awaitToast("移除成功");
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
    }

    /** A long press on the device list's header row opens no menu and leaves the rows shown. */
    @Test
    public void longPressOnTheListHeaderOpensNothing() throws Exception {
        Activity detail = openProject();
        AppHarness.awaitRequest(server, "/DeviceFridge/fridgeList");
        androidx.fragment.app.Fragment devices = devices(detail);
        ListView list = (ListView) field(devices, "mListView");
        AppHarness.waitFor(() -> shown(detail, "一号冷柜") != null);
        // Child 0 of the list sits at adapter position 0, which is the header row.
        android.view.View header = list.getChildAt(0);
        assertEquals(0, list.getPositionForView(header));
        // performLongClick returns false because nothing handles the long press on that row.
        assertFalse(header.performLongClick());
        AppHarness.idle();
        // The fragment's popup field stays null, so no row menu was ever built.
        assertTrue(field(devices, "popup") == null);
        assertTrue(shown(detail, "一号冷柜") != null);
    }

    @Test
    public void coldStoragePageLoadsTheProjectsColdStorages() throws Exception {
        Activity detail = openProject();
        AppHarness.clickText(detail, detail.getString(R.string.smart_cold_storage));
        StubServer.Request request = AppHarness.awaitRequest(server, "/DeviceColdStorage/coldStorageList");
        // The cold storage list is requested for project 11 with typeScenes=2 in the query.
        assertTrue(request.path, request.path.contains("projectId=11") && request.path.contains("typeScenes=2"));
        AppHarness.waitFor(() -> shown(detail, "华东一号冷库") != null);
        assertTrue(shown(detail, "华东一号冷库") != null);
    }
}
