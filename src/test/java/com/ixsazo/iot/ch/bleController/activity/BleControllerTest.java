package com.ixsazo.iot.ch.bleController.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bleController.BleControllerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsazo.iot.ch.network.newModel.BleParamListResponse;

import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The BLE temperature controllers, from the scan list through the dashboards to
 * the settings screens, against two controller stand-ins (an ECB-4000 and an STC-1100M).
 */
@RunWith(RobolectricTestRunner.class)
public class BleControllerTest {
    private StubServer server;
    private BleControllerStandIn ecb;
    private BleControllerStandIn stc;
    private ActivityController<? extends Activity> dashboard;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        server.load(java.nio.file.Paths.get("stubs/server/data/ble-controller.json"));
        AppHarness.loggedIn();
        ecb = BleControllerStandIn.ecb4000();
        stc = BleControllerStandIn.stc1100m();
        BleControllerStandIn.install(AppHarness.app(), Arrays.asList(ecb, stc));
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Lets ms of phone time pass, with the BLE service's worker thread and HTTP running. */
    static void advance(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        AppHarness.idle();
    }

    /** Lets phone time pass, with the worker thread and HTTP running, until {@code done} holds (at most 30 s of phone time). */
    static void advanceUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        AppHarness.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the scan list and taps the row of the given device type; returns the dashboard. */
    private Activity openDashboard(String type, String request) throws Exception {
        Activity scan = AppHarness.start(BleControllerScanActivity.class, new Intent()).get();
        ListView list = scan.findViewById(R.id.lv_stop);
        advanceUntil(() -> list.getCount() == 2);
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (type.equals(((com.ixsazo.iot.ch.bleController.model.BleControllerDevice) list.getItemAtPosition(i)).getType())) position = i;
        }
        assertTrue("scan found no " + type, position >= 0);
        list.performItemClick(null, position, position);
        AppHarness.awaitRequest(server, request);
        dashboard = open(scan);
        advance(3000);
        advanceUntil(() -> text(dashboard.get(), R.id.tv_temperature_current).matches("-?\\d.*"));
        return dashboard.get();
    }

    /** Sets up the screen that from last started, keeping its controller so that it can close again. */
    static ActivityController<? extends Activity> open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /** Opens what the dashboard started over it, pausing and stopping the dashboard as the phone does. */
    private ActivityController<? extends Activity> openOverDashboard() throws Exception {
        dashboard.pause();
        ActivityController<? extends Activity> screen = open(dashboard.get());
        dashboard.stop();
        return screen;
    }

    /** Back from a screen opened over the dashboard: it is destroyed and the dashboard resumes. */
    private void back(ActivityController<? extends Activity> screen) {
        screen.get().finish();
        screen.pause().stop().destroy();
        dashboard.restart().resume();
    }

    /** The scan lists both controllers by their advertised type and temperature. */
    @Test
    public void scanListsBothControllers() throws Exception {
        Activity scan = AppHarness.start(BleControllerScanActivity.class, new Intent()).get();
        View root = scan.getWindow().getDecorView();
        advanceUntil(() -> AppHarness.findText(root, "C8:FD:19:4A:10:01") != null && AppHarness.findText(root, "C8:FD:19:4A:20:02") != null);
        assertNotNull(AppHarness.findText(root, "C8:FD:19:4A:10:01"));
        assertNotNull(AppHarness.findText(root, "C8:FD:19:4A:20:02"));
        assertNotNull(AppHarness.findText(root, "-18.5℃"));
        assertEquals(View.GONE, scan.findViewById(R.id.tv_empty).getVisibility());
    }

    /** ECB-4000: connects, polls the controller into the dashboard and sets its clock. */
    @Test
    public void ecbDashboardShowsStateAndSyncsClock() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        assertTrue(server.lastRequest("selectListByTypeName").path.contains("typeName=ECB-4000"));
        advanceUntil(() -> "-18.0℃".equals(text(dash, R.id.tv_temperature_off)) && ecb.register(273) == Calendar.getInstance().get(Calendar.YEAR) - 2000);
        assertEquals("在线", text(dash, R.id.tv_online));
        assertTrue(text(dash, R.id.tv_temperature_current), text(dash, R.id.tv_temperature_current).startsWith("-18.5"));
        assertEquals("-18.0℃", text(dash, R.id.tv_temperature_off));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2000, ecb.register(273));
    }

    /** Old platform: the STC-1100M dashboard shows its temperature and its alarm. */
    @Test
    public void oldDashboardShowsAlarm() throws Exception {
        Activity dash = openDashboard("STC-1100M", "getDeviceTypeParamList");
        assertTrue(server.lastRequest("getDeviceTypeParamList").path.contains("deviceType=STC-1100M"));
        assertTrue(text(dash, R.id.tv_temperature_current), text(dash, R.id.tv_temperature_current).startsWith("3.5"));
        advanceUntil(() -> dash.findViewById(R.id.tv_alarm).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dash.findViewById(R.id.tv_alarm).getVisibility());
        dash.findViewById(R.id.tv_alarm).performClick();
        ListView alarms = findList(dialog().getWindow().getDecorView());
        assertEquals(1, alarms.getCount());
        assertEquals("高温报警", alarms.getItemAtPosition(0).toString());
    }

    /** The stored records are read in packages and shown as a table. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recordsAreReadIntoTable() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        dash.findViewById(R.id.btn_data).performClick();
        advanceUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
        Activity data = AppHarness.follow(dash);
        View root = data.getWindow().getDecorView();
        advanceUntil(() -> AppHarness.findText(root, "2026-12-16 22:20") != null);
        View value = AppHarness.findText(root, "-18.5℃");
        View row = value;
        while (row.findViewById(R.id.tv_time) == null) row = (View) row.getParent();
        assertTrue("time on more than two lines", ((TextView) row.findViewById(R.id.tv_time)).getLineCount() <= 2);
        assertEquals("placeholder beside a value", View.GONE, ((View) value.getParent()).findViewById(R.id.iv_remark).getVisibility());
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the latest dialog's input and presses its positive button. */
    static void answer(String input) {
        MaterialDialog d = dialog();
        d.getInputEditText().setText(input);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.idle();
    }

    /** Clicks the nearest clickable ancestor of the view showing text. */
    static void tap(View root, String text) {
        View v = AppHarness.findText(root, text);
        assertNotNull("no view with text " + text, v);
        while (!v.isClickable() && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppHarness.idle();
    }

    /** Taps the row of the parameter list showing the named parameter. */
    static void tapParam(Activity screen, String name) {
        ListView list = screen.findViewById(R.id.lv_device_setting);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((BleParamListResponse.DataBean.TypeParamListBean) list.getItemAtPosition(i)).getParamName())) {
                list.performItemClick(null, i, i);
                AppHarness.idle();
                return;
            }
        }
        throw new AssertionError("no parameter " + name);
    }

    /** Old platform: the STC-1100M's records reach the same table. */
    @Test
    public void oldRecordsAreReadIntoTable() throws Exception {
        Activity dash = openDashboard("STC-1100M", "getDeviceTypeParamList");
        shadowOf(dash).getNextStartedActivity();
        dash.findViewById(R.id.btn_data).performClick();
        advanceUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
        StringBuilder sent = new StringBuilder();
        for (byte[] f : stc.received) sent.append(unnamed.ByteUtils.bytesToHexString(f)).append(' ');
        Activity data = AppHarness.follow(dash);
        advanceUntil(() -> AppHarness.findText(data.getWindow().getDecorView(), "2026-12-16 21:30") != null);
        assertNotNull(sent.toString(), AppHarness.findText(data.getWindow().getDecorView(), "2026-12-16 21:30"));
    }

    /** A controller with no stored records says so and goes back to polling. */
    @Test
    public void emptyRecordStoreSaysNoData() throws Exception {
        ecb.records.clear();
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        shadowOf(dash).getNextStartedActivity();
        dash.findViewById(R.id.btn_data).performClick();
        advanceUntil(() -> dash.getString(R.string.tv_no_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(dash.getString(R.string.tv_no_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    /** When the controller goes away the dashboard retries, then closes with a message. */
    @Test
    public void lostLinkClosesDashboard() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        ecb.powerOff();
        advanceUntil(() -> dash.isFinishing() && dash.getString(R.string.toast_connect_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(dash.getString(R.string.toast_connect_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(dash.isFinishing());
    }

    /** 断开 closes the link on purpose; the link icon turns from its linked look to its unlinked one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void disconnectChangesLinkIconAndCloses() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        ImageView link = dash.findViewById(R.id.iv_wifi_status);
        Bitmap linked = ((BitmapDrawable) link.getDrawable()).getBitmap();
        link.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        advanceUntil(dash::isFinishing);
        assertEquals(dash.getString(R.string.conn_closed), ShadowToast.getTextOfLatestToast());
        assertFalse(linked.sameAs(((BitmapDrawable) link.getDrawable()).getBitmap()));
    }

    /** A wrong settings password shows the app's message and opens nothing. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        shadowOf(dash).getNextStartedActivity();
        dash.findViewById(R.id.btn_config).performClick();
        answer("999");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    /** With the right password a parameter is written to the controller and shown back. */
    @Test
    public void parameterWriteReachesController() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        shadowOf(dash).getNextStartedActivity();
        dash.findViewById(R.id.btn_config).performClick();
        answer("123");
        Activity settings = AppHarness.follow(dash);
        advanceUntil(() -> ((ListView) settings.findViewById(R.id.lv_device_setting)).getCount() > 0);
        tapParam(settings, "设定温度");
        answer("-20.5");
        advanceUntil(() -> ecb.register(258) == -205 && shows(settings.getWindow().getDecorView(), "-20.5"));
        assertEquals(-205, ecb.register(258));
        assertTrue(shows(settings.getWindow().getDecorView(), "-20.5"));
    }

    /** Opens quick set from the dashboard and taps 冷冻肉; returns the popup with its range. */
    private View frozenMeatPopup() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        dash.findViewById(R.id.btn_quick_set).performClick();
        Activity quick = AppHarness.follow(dash);
        advanceUntil(() -> AppHarness.findText(quick.getWindow().getDecorView(), "冷冻肉") != null);
        tap(quick.getWindow().getDecorView(), "冷冻肉");
        return dialog().getCustomView();
    }

    /** Picking a food writes its range as set point and backlash. */
    @Test
    public void quickSetByFood() throws Exception {
        View popup = frozenMeatPopup();
        AppHarness.waitFor(() -> popup.getHeight() > 0);
        assertTrue("titles not beside their fields", AppHarness.sameRow(popup.findViewById(R.id.tv_off_title), popup.findViewById(R.id.et_off_temper))
                && AppHarness.sameRow(popup.findViewById(R.id.tv_on_title), popup.findViewById(R.id.et_on_temper)));
        assertTrue("close icon not in the top row", AppHarness.sameRow(popup.findViewById(R.id.et_off_temper), popup.findViewById(R.id.iv_close)));
        popup.findViewById(R.id.btn_ok).performClick();
        advanceUntil(() -> ecb.register(258) == -200 && ecb.register(259) == 20);
        assertEquals(-200, ecb.register(258));
        assertEquals(20, ecb.register(259));
    }

    /** A typed on-temperature of -17.7 over 冷冻肉's -20.0 sends the backlash 2.3 as 23, not one step low. */
    @Test
    public void quickSetBacklashIsNotTruncated() throws Exception {
        View popup = frozenMeatPopup();
        ((TextView) popup.findViewById(R.id.et_on_temper)).setText("-17.7");
        popup.findViewById(R.id.btn_ok).performClick();
        advanceUntil(() -> ecb.register(258) == -200 && ecb.register(259) == 23);
        assertEquals(-200, ecb.register(258));
        assertEquals(23, ecb.register(259));
    }

    /** The user menu offers only the everyday settings, not the password. */
    @Test
    public void userMenuListsCommonSettings() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        dash.findViewById(R.id.btn_user_menu).performClick();
        Activity menu = AppHarness.follow(dash);
        View root = menu.getWindow().getDecorView();
        advanceUntil(() -> AppHarness.findText(root, "设定温度:") != null && AppHarness.findText(root, "化霜周期:") != null);
        assertNotNull(AppHarness.findText(root, "设定温度:"));
        assertNotNull(AppHarness.findText(root, "化霜周期:"));
        assertNull(AppHarness.findText(root, "参数进入密码:"));
    }

    /** Switching night saving on opens its settings, whose set-point shift is written. */
    @Test
    public void nightSavingIsSwitchedOnAndSet() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        dash.findViewById(R.id.btn_save_energy).performClick();
        answer("123");
        ListView items = findList(dialog().getWindow().getDecorView());
        items.performItemClick(null, 1, 1);
        advanceUntil(() -> ecb.register(1026) == 1 && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals(1, ecb.register(1026));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.idle();
        Activity energy = AppHarness.follow(dash);
        advanceUntil(() -> "2.0℃".equals(text(energy, R.id.tv_set_value)));
        assertEquals("2.0℃", text(energy, R.id.tv_set_value));
        energy.findViewById(R.id.ll_set_value).performClick();
        answer("3");
        advanceUntil(() -> ecb.register(267) == 30 && "3.0℃".equals(text(energy, R.id.tv_set_value)));
        assertEquals(30, ecb.register(267));
        assertEquals("3.0℃", text(energy, R.id.tv_set_value));
    }

    /** A finger on the shown start time opens its picker (the row's click handler, not the bare text). */
    @Test
    public void tapOnShownStartTimeOpensPicker() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        dash.findViewById(R.id.btn_save_energy).performClick();
        answer("123");
        findList(dialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        advanceUntil(() -> ecb.register(1026) == 1 && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.idle();
        Activity energy = AppHarness.follow(dash);
        View shown = energy.findViewById(R.id.tv_start_time);
        View target = shown;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertNotNull("nothing handles a tap on the shown start time", target);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        target.performClick();
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "22"));
    }

    /** Whether a shown TextView under v contains part. */
    static boolean shows(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    /** How many reads of the register block (1 int, 4 enum) the ECB-4000 got from its from-th frame on. */
    private int reads(int from, int block) {
        int n = 0;
        for (byte[] f : ecb.received.subList(from, ecb.received.size())) if (f[1] == 3 && f[2] == block) n++;
        return n;
    }

    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** A value written on the user menu is polled back once the menu closes, and shown when it reopens. */
    @Test
    public void writtenValueShowsAfterBackAndReopen() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        dash.findViewById(R.id.btn_user_menu).performClick();
        ActivityController<? extends Activity> menu = openOverDashboard();
        tapParam(menu.get(), "设定温度");
        answer("-19.5");
        advanceUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        int sent = ecb.received.size();
        back(menu);
        // A whole poll round after the close: its last (enum) block is answered before the next round starts.
        advanceUntil(() -> reads(sent, 4) > 0 && reads(sent, 1) > 1);
        assertEquals("-19.5℃", text(dash, R.id.tv_temperature_off));
        dash.findViewById(R.id.btn_user_menu).performClick();
        View reopened = openOverDashboard().get().getWindow().getDecorView();
        advanceUntil(() -> shows(reopened, "-19.5"));
        assertTrue(shows(reopened, "-19.5"));
    }

    /** After a settings screen has closed, switching night saving on still reaches the controller. */
    @Test
    public void nightSavingAfterSettingsScreenCloses() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        dash.findViewById(R.id.btn_quick_set).performClick();
        back(openOverDashboard());
        dash.findViewById(R.id.btn_save_energy).performClick();
        answer("123");
        findList(dialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        advanceUntil(() -> ecb.register(1026) == 1);
        assertEquals(1, ecb.register(1026));
    }

    /** Old platform: after the user menu has closed, the STC-1100M's records still reach the table. */
    @Test
    public void oldRecordsAfterUserMenuCloses() throws Exception {
        Activity dash = openDashboard("STC-1100M", "getDeviceTypeParamList");
        dash.findViewById(R.id.btn_user_menu).performClick();
        back(openOverDashboard());
        dash.findViewById(R.id.btn_data).performClick();
        advanceUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
        Activity data = open(dash).get();
        advanceUntil(() -> AppHarness.findText(data.getWindow().getDecorView(), "2026-12-16 21:30") != null);
        assertNotNull(AppHarness.findText(data.getWindow().getDecorView(), "2026-12-16 21:30"));
    }

    /** No manual is known for the controller, so the app says so instead of opening one. */
    @Test
    public void manualWithoutFileSaysSo() throws Exception {
        Activity dash = openDashboard("ECB-4000", "/device/DeviceTypeParam/selectListByTypeName");
        shadowOf(dash).getNextStartedActivity();
        dash.findViewById(R.id.btn_manual).performClick();
        assertEquals("暂无说明书", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dash).getNextStartedActivity());
    }
}
