/*
 * Drives inspection records end to end under Robolectric against a stub server. Setup loads
 * device, record and payment fixtures, logs in and stores a real name that the insert request must
 * carry. One test follows the home drawer's inspection entry through the scanner, the device
 * lookup and the add-inspection form with its remark length check, then on to the device detail.
 * The other opens the detail's inspection tab through a shared helper and checks listing, viewing
 * and deleting. Each step waits for the stub server's request or a started activity before
 * asserting, because the app answers asynchronously.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceMaintainTest;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.MipcaActivityCapture;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Inspection records from the detail's 巡检 tab and from the drawer's scan. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {
    /**
     * Stub backend built fresh for each test and stopped in tearDown; assertions on sent requests
     * read its request log.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        server.load(Paths.get("stubs/server/data/device-detail.json"));
        server.load(Paths.get("stubs/server/data/device-records.json"));
        server.load(Paths.get("stubs/server/data/payments.json"));
        // an account without a real name, so that the one the login stored stays
        server.set("GET /api/base/BaseAccount/accountInfo", "{\"code\":0,\"message\":\"success\",\"data\":{}}");
        AppHarness.loggedIn();
        // Set after loggedIn so it replaces whatever name the login stored; the insert body below
        // must carry this value as userName.
        PreferenceUtils.setPrefString(AppHarness.app(), "preference_account_real_name", "张三");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /**
     * Opens the form's status picker, turns its NumberPicker wheel to index and confirms with the
     * done button. The idle afterwards lets the form update its status text before the caller
     * submits. The test picks index 1 and later expects "status":1 in the insert body.
     */
    private static void pickStatus(Activity add, int index) {
        add.findViewById(R.id.tv_status).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        ((NumberPicker) wheel).setValue(index);
        AppHarness.findText(picker.getWindow().getDecorView(), add.getString(R.string.done)).performClick();
        AppHarness.idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root itself included,
     * or null when nothing matches.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void drawerScanAddsAnInspectionThenOpensTheDevice() throws Exception {
        Activity home = AppHarness.start(HomeActivity.class, null).get();
        // The click is sent to the enclosing ll_service row, so the loop below climbs parents from
        // the label until it reaches that row.
        View service = AppHarness.findText(home.getWindow().getDecorView(), "巡检");
        while (service.getId() != R.id.ll_service) service = (View) service.getParent();
        service.performClick();
        // The scanner is started for a result, so its request intent is kept here to be handed
        // back with the scanner's result.
        Intent scanIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
        MipcaActivityCapture scanner = (MipcaActivityCapture) AppHarness.follow(home);
        shadowOf(scanner).setCallingActivity(home.getComponentName()); // started for a result
        AppHarness.scan(scanner, "#10000000000000000101#20240501#9#0#0#1#");
        // Robolectric does not route a finished activity's result back by itself, so the scanner's
        // code and data are delivered to home here.
        shadowOf(home).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The lookup by the scanned device number runs asynchronously; its query is also expected
        // to carry typeScenes=9.
        AppHarness.waitFor(() -> server.lastRequest("fridgeName=10000000000000000101") != null);
        String query = AppHarness.awaitRequest(server, "fridgeName=10000000000000000101").path;
        assertTrue(query, query.contains("typeScenes=9"));

        // Once the lookup answers, home starts the add-inspection screen, and its device name must
        // come from the detail fixture.
        AppHarness.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity add = AppHarness.follow(home);
        assertEquals("一号冷柜", ((TextView) add.findViewById(R.id.tv_deviceName)).getText().toString());
        pickStatus(add, 1);
        ((EditText) add.findViewById(R.id.et_result)).setText("门封条破损");
        // 201 characters is one over the form's limit, so the submit must be refused with a toast
        // and no insert request may be sent.
        StringBuilder longRemark = new StringBuilder();
        for (int i = 0; i < 201; i++) longRemark.append('备');
        ((EditText) add.findViewById(R.id.et_remark)).setText(longRemark);
        add.findViewById(R.id.acb_add).performClick();
        assertEquals("备注信息最大允许输入200字符！", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/insert/inspection"));

        ((EditText) add.findViewById(R.id.et_remark)).setText("已通知维修");
        add.findViewById(R.id.acb_add).performClick();
        // With a valid remark the insert goes out. Its body must hold the picked status, the typed
        // reason, the scanned device id, maintainType 1 and the stored real name.
        String body = AppHarness.awaitRequest(server, "/DeviceMaintainRecord/insert/inspection").body;
        assertTrue(body, body.contains("\"status\":1") && body.contains("\"reason\":\"门封条破损\"")
                && body.contains("\"deviceGuid\":\"10000000000000000101\"") && body.contains("\"maintainType\":1")
                && body.contains("\"userName\":\"张三\""));
        // After the insert, the app checks device permission before it opens the device detail
        // screen.
        AppHarness.awaitRequest(server, "/DevicePermission/selectDevicePermission");
        AppHarness.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Activity device = AppHarness.follow(add);
        assertTrue(device instanceof FridgeDetailActivity);
        assertEquals("一号冷柜", ((TextView) device.findViewById(R.id.bar_title)).getText().toString());
    }

    @Test
    public void tabListsViewsAndDeletesInspections() throws Exception {
        // One-element array so that openTab can hand back the detail activity it starts; the info
        // screen is later followed from that activity.
        FridgeDetailActivity[] out = new FridgeDetailActivity[1];
        // Opens the detail's inspection tab with view and delete permissions granted; the list
        // request must ask for maintainType 1.
        Fragment tab = DeviceMaintainTest.openTab(server, out, "巡检", "DEVICE_MAINTAIN_VIEW", "DEVICE_MAINTAIN_DEL");
        assertTrue(server.lastRequest("/selectMaintainRecord").path.contains("maintainType=1"));
        // Runs of separators are collapsed and a leading one is dropped, so empty cells don't
        // affect the match against status, name and time.
        assertEquals("正常|张三|2024-05-01 08:30:00|", DeviceMaintainTest.row(tab, 0).replaceAll("\\|+", "|").replaceFirst("^\\|", ""));
        assertTrue(DeviceMaintainTest.row(tab, 1).contains("异常：门封条老化"));

        // Tapping the second row opens the inspection info screen, which shows that record's
        // result and status.
        DeviceMaintainTest.shownRow(tab, 1).performClick();
        Activity info = AppHarness.follow(out[0]);
        assertTrue(info instanceof InspectionInfoActivity);
        assertEquals("门封条老化", ((TextView) info.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("异常", ((TextView) info.findViewById(R.id.tv_status)).getText().toString());

        // deleteMaintain is private, so it is called by reflection with position 1 to raise the
        // confirmation dialog.
        java.lang.reflect.Method delete = DeviceInspectionListFragment.class.getDeclaredMethod("deleteMaintain", int.class);
        delete.setAccessible(true);
        delete.invoke(tab, 1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The delete body is a JSON array holding one id. Afterwards the list must shrink from two
        // rows to one.
        assertEquals("[802]", AppHarness.awaitRequest(server, "/DeviceMaintainRecord/delete").body);
        AppHarness.waitFor(() -> DeviceMaintainTest.count(tab) == 1);
        assertEquals(1, DeviceMaintainTest.count(tab));
    }
}
