/*
 * Runs the Wi-Fi provisioning screens under Robolectric against WifiModuleStandIn. That module is
 * installed with the phone's SSID and a device MAC, records each message it hears, and fails to
 * answer once closed. Each test opens a screen, types a password and starts with start, then reads
 * the result AlertDialog with resultMessage. threadsIn and provisioningRuns inspect live thread
 * stacks to tell when the runs have ended. The EasyLink and BLE tests go on to the add-device
 * screens, with BleControllerStandIn providing the BLE device, and check the server requests.
 * tearDown stops the server and closes the module.
 */
package com.ixsazo.iot.ch.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bleController.BleControllerStandIn;
import com.ixsazo.iot.ch.iot.device.activity.AddDeviceActivity;
import com.ixsazo.iot.ch.iot.device.activity.AddMcDeviceActivity;
import com.ixsazo.iot.ch.iot.main.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import io.fogcloud.sdk.easylink.api.EasyLink;
import stubs.device.WifiModuleLink;
import stubs.server.StubServer;

/** Setting a device's Wi-Fi by Esptouch, SmartLink, EasyLink, all three at once, and BLE. */
@RunWith(RobolectricTestRunner.class)
public class WifiConfigTest {
    private StubServer server;
    /**
     * Set by each test. tearDown closes whichever module is set last, and a test that replaces one
     * closes the earlier module itself.
     */
    private WifiModuleStandIn module;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
        if (module != null) {
            module.close();
        }
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return launch(cls).get();
    }

    private static <T extends Activity> ActivityController<T> launch(Class<T> cls) {
        // Every screen is started with newPlatform and addDevice both true. launch returns the
        // controller so the lifecycle test can pause and destroy the screen.
        Intent intent = new Intent(AppHarness.app(), cls).putExtra("newPlatform", true).putExtra("addDevice", true);
        return AppHarness.start(cls, intent);
    }

    /** Types the password into the screen (the SSID comes from the phone's Wi-Fi) and starts. */
    private static void start(Activity screen, String password) {
        ((TextView) screen.findViewById(R.id.et_smartlink_pwd)).setText(password);
        // Clicking acb_start begins provisioning with the SSID field's current text and the
        // password just typed.
        screen.findViewById(R.id.acb_start).performClick();
    }

    /** The result dialog's message, once the run has answered. */
    private static String resultMessage() throws InterruptedException {
        // Waits for a dialog other than the progress dialog and then reads its message through the
        // shadow. String.valueOf turns a null message into "null", so the assertion fails rather
        // than throwing.
        AppHarness.waitFor(() -> resultDialog() != null);
        AlertDialog dialog = resultDialog();
        assertNotNull("result dialog", dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The last shown dialog that is not the waiting (progress) dialog. */
    private static AlertDialog resultDialog() {
        // Walks every dialog shown so far and keeps the last AlertDialog that is still showing.
        // ProgressDialog extends AlertDialog, so it has to be excluded explicitly. The result is
        // null while only the progress dialog is up.
        AlertDialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) && d.isShowing()) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    /** How many live threads have a frame of a class whose name starts with {@code prefix}. */
    private static int threadsIn(String prefix) {
        // The break counts each thread once, at its first matching frame. For example, three
        // threads each blocked inside WifiModuleLink give 3, even if each has several
        // WifiModuleLink frames.
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(prefix)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Whether a provisioning run has yet to hand over its result: SmartLink's and EasyLink's run on
     * their own threads, Esptouch's in the app's only AsyncTask, which posts its result before it leaves.
     */
    private static boolean provisioningRuns() {
        // Any positive sum counts as running. The AsyncTask prefix matches any thread with an
        // android.os.AsyncTask frame, not only the app's own task.
        return threadsIn(MulticastSmartLinker.class.getName()) + threadsIn(EasyLink.class.getName())
                + threadsIn("android.os.AsyncTask") > 0;
    }

    private void assertReceived(String method, String ssid, String password) {
        // Checks the last message the module recorded. optString yields an empty string for a
        // missing key, so a missing field fails against the expected value.
        JSONObject got = module.last();
        assertNotNull("the module heard nothing", got);
        assertEquals(method, got.optString("method"));
        assertEquals(ssid, got.optString("ssid"));
        assertEquals(password, got.optString("password"));
    }

    @Test
    public void esptouchSendsTheNetworkAndNamesTheDevice() throws Exception {
        module = WifiModuleStandIn.install(AppHarness.app(), "Office-2G", "18:FE:34:A1:B2:C3");
        Activity screen = open(EsptouchConfigActivity.class);
        // The SSID field is already filled from the module's network before anything is typed.
        assertEquals("Office-2G", ((TextView) screen.findViewById(R.id.et_smartlink_ssid)).getText().toString());
        start(screen, "pass1234");
        // The result names the device by its MAC with the colons removed, followed by a newline.
        assertTrue(resultMessage().startsWith("18FE34A1B2C3\n"));
        assertReceived("esptouch", "Office-2G", "pass1234");
        // The module also receives the network's BSSID, in lower-case hex with no separators.
        assertEquals("50bd5f112233", module.last().optString("bssid"));
    }

    @Test
    public void smartLinkSendsTheNetworkAndNamesTheDevice() throws Exception {
        module = WifiModuleStandIn.install(AppHarness.app(), "Store-2G", "AC:CF:23:00:11:22");
        Activity screen = open(SmartLinkConfigActivity.class);
        start(screen, "cold-chain");
        // SmartLink's result is the colon-free MAC, a newline and the tips text.
        assertEquals("ACCF23001122\n" + screen.getString(R.string.label_wifi_config_tips_content), resultMessage());
        assertReceived("smartlink", "Store-2G", "cold-chain");
    }

    @Test
    public void easyLinkSetsUpTheModuleThenAddsItWithItsModel() throws Exception {
        // Stubs the model lookup, which returns the GUID and model, and the add call that follows
        // it.
        server.set("GET /api/device/DeviceApp/app/getDeviceTypeInfo", "{\"code\":0,\"message\":\"success\",\"data\":{\"deviceGuid\":\"C8934612AB34CD56EF78\","
                + "\"deviceTypeModel\":{\"modelCode\":4097,\"modelName\":\"IX-F100 智能冰箱\",\"modelVolume\":300,\"temperatureRangeLower\":-25,\"temperatureRangeUpper\":10}}}");
        server.set("POST /api/device/DeviceFridge/app/addFridge", "{\"code\":0,\"message\":\"success\",\"data\":{\"netType\":1,\"wifiType\":2}}");
        module = WifiModuleStandIn.install(AppHarness.app(), "Store-2G", "C8:93:46:A1:B2:C3");
        // The model's caller passes its code (hex) and control type along with addDevice.
        Intent intent = new Intent(AppHarness.app(), EasyLinkConfigActivity.class).putExtra("newPlatform", true)
                .putExtra("addDevice", true).putExtra("machineCode", "1001").putExtra("typeName", "智能温控");
        Activity screen = AppHarness.start(EasyLinkConfigActivity.class, intent).get();
        start(screen, "cold-chain");
        // Unlike Esptouch and SmartLink, EasyLink's result keeps the MAC with its colons.
        assertTrue(resultMessage().startsWith("C8:93:46:A1:B2:C3\n"));
        assertReceived("easylink", "Store-2G", "cold-chain");

        resultDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        // Confirming the result leads to the type lookup; advancing the clock three seconds lets
        // delayed work on the main looper run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String lookup = AppHarness.awaitRequest(server, "getDeviceTypeInfo").path;
        // The machineCode extra "1001", read as hex, is sent as 4097 (0x1001 = 4096 + 1). hardId
        // is "h" followed by the lower-case MAC hex with no colons.
        assertTrue(lookup, lookup.contains("deviceModelCode=4097") && lookup.contains("hardId=hc89346a1b2c3"));

        Activity add = AppHarness.follow(screen);
        assertTrue(add instanceof AddMcDeviceActivity);
        // The add screen shows the GUID and model name from the lookup, and the typeName extra as
        // the control type.
        assertEquals("C8934612AB34CD56EF78", ((TextView) add.findViewById(R.id.tv_device_guid)).getText().toString());
        assertEquals("IX-F100 智能冰箱", ((TextView) add.findViewById(R.id.tv_modelName)).getText().toString());
        assertEquals("智能温控", ((TextView) add.findViewById(R.id.tv_control_type)).getText().toString());
        ((TextView) add.findViewById(R.id.et_device_name)).setText("后厨冰箱");
        add.findViewById(R.id.acb_add).performClick();
        String body = AppHarness.awaitRequest(server, "/device/DeviceFridge/app/addFridge").body;
        // The add request carries the looked-up GUID and the name typed on the add screen. After a
        // success the app moves to HomeActivity.
        assertTrue(body, body.contains("C8934612AB34CD56EF78") && body.contains("后厨冰箱"));
        AppHarness.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void multiMethodScreenSendsByAllThreeAndNamesTheDevice() throws Exception {
        module = WifiModuleStandIn.install(AppHarness.app(), "Office-2G", "AC:CF:23:00:11:33");
        Activity screen = open(WiFiConfigActivity.class);
        start(screen, "pass1234");
        // The combined screen shows only the tips text in its dialog and reports the colon-free
        // MAC in a toast instead.
        assertEquals(screen.getString(R.string.label_wifi_config_tips_content), resultMessage());
        assertTrue(ShadowToast.showedToast("ACCF23001133" + screen.getString(R.string.label_wifi_config_tips_msg)));
        Set<String> methods = new HashSet<>();
        // Every received message must carry the same network, and together they must cover all
        // three methods.
        for (JSONObject m : module.received) {
            assertEquals("Office-2G", m.optString("ssid"));
            assertEquals("pass1234", m.optString("password"));
            methods.add(m.optString("method"));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("easylink", "smartlink", "esptouch")), methods);
    }

    @Test
    public void emptySsidIsRefusedAndNothingIsSent() throws Exception {
        module = WifiModuleStandIn.install(AppHarness.app(), "Office-2G", "18:FE:34:A1:B2:C3");
        Activity screen = open(EsptouchConfigActivity.class);
        ((TextView) screen.findViewById(R.id.et_smartlink_ssid)).setText("");
        start(screen, "pass1234");
        // An emptied SSID field is refused with a toast.
        assertEquals(screen.getString(R.string.label_input_ssid_name), ShadowToast.getTextOfLatestToast());
        // The pause gives a background sender, if one had started, time to reach the module before
        // the check that nothing arrived.
        Thread.sleep(200);
        assertNull(module.last());
    }

    @Test
    public void noAnsweringDeviceShowsTheFailure() throws Exception {
        module = WifiModuleStandIn.install(AppHarness.app(), "Office-2G", "AC:CF:23:00:11:22");
        // Closing the module right after it is installed leaves no device to answer, so the run
        // ends in the failure text.
        module.close();
        Activity screen = open(SmartLinkConfigActivity.class);
        start(screen, "pass1234");
        assertEquals(screen.getString(R.string.label_wifi_config_tips_fail_content), resultMessage());
    }

    @Test
    public void cancelStopsTheMethodsSoStartingAgainSucceeds() throws Exception {
        module = WifiModuleStandIn.install(AppHarness.app(), "Office-2G", "AC:CF:23:00:11:44");
        module.close();
        Activity screen = open(WiFiConfigActivity.class);
        start(screen, "pass1234");
        AppHarness.waitFor(() -> threadsIn(WifiModuleLink.class.getName()) == 3);  // all three wait on the module
        ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Whatever the cancelled runs still report arrives before the next start.
        AppHarness.waitFor(() -> !provisioningRuns());
        // A fresh, open module lets the second run be answered. Its success shows that the
        // cancelled runs no longer hold the methods.
        module = WifiModuleStandIn.install(AppHarness.app(), "Office-2G", "AC:CF:23:00:11:44");
        start(screen, "pass1234");
        assertEquals(screen.getString(R.string.label_wifi_config_tips_content), resultMessage());
    }

    @Test
    public void leavingTheScreenStopsTheMethods() throws Exception {
        module = WifiModuleStandIn.install(AppHarness.app(), "Office-2G", "AC:CF:23:00:11:44");
        module.close();
        ActivityController<WiFiConfigActivity> controller = launch(WiFiConfigActivity.class);
        // A run that is not stopped ends only when its wait for an answer times out.
        long timeout = System.currentTimeMillis() + EasyLink.NO_ANSWER_TIMEOUT_MS;
        start(controller.get(), "pass1234");
        AppHarness.waitFor(() -> threadsIn(WifiModuleLink.class.getName()) == 3);  // all three wait on the module
        // Pausing, stopping and destroying the screen must end all three runs.
        controller.pause().stop().destroy();
        AppHarness.waitFor(() -> !provisioningRuns());
        assertTrue("the runs went on after the screen was left", System.currentTimeMillis() < timeout);
        // Leaving the screen also leaves no result dialog showing.
        assertNull(resultDialog());
    }

    @Test
    public void bleSetupSendsTheNetworkAndAddsTheDeviceByItsGuid() throws Exception {
        module = WifiModuleStandIn.install(AppHarness.app(), "Office-2G", "AC:CF:23:00:11:22");  // the phone's Wi-Fi
        // A BLE module with its MAC and the byte array it reports. The result below must show the
        // GUID and this MAC.
        BleWifiModuleStandIn dtu = new BleWifiModuleStandIn("C8:FD:19:5B:30:03", new byte[]{20, 26, 12, 16, 10, 0, 0, 0, 4, 2});
        BleControllerStandIn.install(AppHarness.app(), Collections.singletonList(dtu));
        Activity screen = open(BleConfigNetActivity.class);
        start(screen, "cold-chain");
        // The device's link, replies and the screen's delays run on the phone's clock.
        for (int i = 0; i < 150 && resultDialog() == null; i++) {
            // Each pass moves the phone's clock 100 ms and sleeps 5 ms for background threads. At
            // most 150 passes run, which is 15 seconds of phone time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        String message = resultMessage();
        assertTrue(message, message.contains("GUID：20261216100000000402") && message.contains("MAC：C8:FD:19:5B:30:03"));
        // The BLE module must have received the phone's SSID and the typed password.
        assertEquals("Office-2G", dtu.receivedSsid);
        assertEquals("cold-chain", dtu.receivedPassword);

        // Confirming the result opens AddDeviceActivity with the GUID in the guid extra.
        resultDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20261216100000000402", next.getStringExtra("guid"));
    }
}
