package com.ixsazo.iot.ch.iot.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Jobs 47 and 48: the projects tab, a project's page, its devices and binding devices. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        server.load(Paths.get("stubs/server/data/home.json"));
        server.load(Paths.get("stubs/server/data/projects.json"));
        server.set("GET /apiv2/app/check", "{\"code\":1,\"message\":\"none\"}");
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity projectsTab() throws Exception {
        Activity home = AppHarness.start(HomeActivity.class, new Intent()).get();
        home.findViewById(R.id.rb_tab2).performClick();
        AppHarness.awaitRequest(server, "/BaseProject/get/page");
        return home;
    }

    private static MaterialDialog inputDialog(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        return dialog;
    }

    @Test
    public void refusesShortAndEmojiNames() throws Exception {
        Activity home = projectsTab();
        home.findViewById(R.id.iv_add).performClick();
        MaterialDialog dialog = inputDialog("冷");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());

        inputDialog("冷库\uD83D\uDE00").getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.idle();
        assertEquals(home.getString(R.string.toast_no_support_emoji), ShadowToast.getTextOfLatestToast());
        assertTrue(server.lastRequest("/BaseProject/insert") == null);
    }

    private static void menu(Activity detail, int id) throws Exception {
        java.lang.reflect.Field f = ProjectDetailActivity.class.getDeclaredField("popup");
        f.setAccessible(true);
        ((android.widget.PopupWindow) f.get(detail)).getContentView().findViewById(id).performClick();
        AppHarness.idle();
    }

    private Activity openProject() throws Exception {
        Activity home = projectsTab();
        ListView list = (ListView) AppHarness.findText(home.getWindow().getDecorView(), "华东仓储").getParent().getParent();
        int position = 1;
        list.performItemClick(list.getChildAt(position), position, position);
        Activity detail = AppHarness.follow(home);
        assertTrue(detail instanceof ProjectDetailActivity);
        return detail;
    }

    @Test
    public void projectPageShowsItsDevices() throws Exception {
        Activity detail = openProject();
        assertTrue(AppHarness.awaitRequest(server, "/DeviceFridge/fridgeList").path.contains("projectId=11"));
        assertTrue(AppHarness.findText(detail.getWindow().getDecorView(), "一号冷柜") != null);
    }

    @Test
    public void renamesAndDeletesAProject() throws Exception {
        Activity detail = openProject();
        detail.findViewById(R.id.nav_imgBtn_to).performClick();
        menu(detail, R.id.tv_edit);
        inputDialog("华东冷链").getActionButton(DialogAction.POSITIVE).performClick();
        StubServer.Request update = AppHarness.awaitRequest(server, "/BaseProject/update");
        assertEquals("PUT", update.method);
        assertTrue(update.body.contains("\"projectName\":\"华东冷链\"") && update.body.contains("11"));

        detail.findViewById(R.id.nav_imgBtn_to).performClick();
        menu(detail, R.id.tv_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppHarness.awaitRequest(server, "/BaseProject/delete").path.endsWith("pk=11"));
        assertTrue(detail.isFinishing());
    }

}
