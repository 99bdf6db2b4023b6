package com.ixsazo.iot.ch.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.espressif.iot.esptouch.EsptouchTask;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.fogcloud.sdk.easylink.api.EasyLink;
import stubs.server.StubServer;

/** Job 32: setting a device's Wi-Fi by Esptouch, SmartLink, EasyLink, all three at once, and BLE. */
@RunWith(RobolectricTestRunner.class)
public class WifiConfigTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
        EsptouchTask.setDevice(null);
        MulticastSmartLinker.setDevice(null);
        EasyLink.setDevice(null);
    }

    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent = new Intent(AppHarness.app(), cls).putExtra("newPlatform", true).putExtra("addDevice", true);
        return AppHarness.start(cls, intent).get();
    }

    private static void start(Activity screen, String ssid, String password) {
        ((TextView) screen.findViewById(R.id.et_smartlink_ssid)).setText(ssid);
        ((TextView) screen.findViewById(R.id.et_smartlink_pwd)).setText(password);
        screen.findViewById(R.id.acb_start).performClick();
    }

    /** The result dialog's message, once the run has answered. */
    private static String resultMessage() throws InterruptedException {
        AppHarness.waitFor(() -> resultDialog() != null);
        AlertDialog dialog = resultDialog();
        assertNotNull("result dialog", dialog);
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }

    /** The last shown dialog that is not the waiting (progress) dialog. */
    private static AlertDialog resultDialog() {
        AlertDialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) && d.isShowing()) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    @Test
    public void esptouchSendsTheNetworkAndNamesTheDevice() throws Exception {
        EsptouchTask.Device module = new EsptouchTask.Device("18:FE:34:A1:B2:C3", "127.0.0.21");
        EsptouchTask.setDevice(module);
        start(open(EsptouchConfigActivity.class), "Office-2G", "pass1234");
        assertTrue(resultMessage().contains("18FE34A1B2C3"));
        assertEquals("Office-2G", module.getReceivedSsid());
        assertEquals("pass1234", module.getReceivedPassword());
    }

    @Test
    public void smartLinkSendsTheNetworkAndNamesTheDevice() throws Exception {
        MulticastSmartLinker.Device module = new MulticastSmartLinker.Device("AC:CF:23:00:11:22", "127.0.0.22");
        MulticastSmartLinker.setDevice(module);
        Activity screen = open(SmartLinkConfigActivity.class);
        start(screen, "Store-2G", "cold-chain");
        assertEquals(screen.getString(R.string.label_wifi_config_tips_content), resultMessage());
        // SmartLink names the joined module in a toast before its success dialog.
        assertTrue(ShadowToast.showedToast("ACCF23001122" + screen.getString(R.string.label_wifi_config_tips_msg)));
        assertEquals("Store-2G", module.getReceivedSsid());
        assertEquals("cold-chain", module.getReceivedPassword());
    }

    @Test
    public void easyLinkSendsTheNetworkAndNamesTheDevice() throws Exception {
        EasyLink.Device module = new EasyLink.Device("C8:93:46:A1:B2:C3", "127.0.0.23");
        EasyLink.setDevice(module);
        start(open(EasyLinkConfigActivity.class), "Office-2G", "pass1234");
        assertTrue(resultMessage().contains("C8:93:46:A1:B2:C3"));
        assertEquals("pass1234", module.getReceivedPassword());
    }

    @Test
    public void multiMethodScreenNamesWhicheverDeviceAnswers() throws Exception {
        MulticastSmartLinker.Device module = new MulticastSmartLinker.Device("AC:CF:23:00:11:33", "127.0.0.24");
        MulticastSmartLinker.setDevice(module);
        Activity screen = open(WiFiConfigActivity.class);
        start(screen, "Lab-2G", "lab-pass");
        assertEquals(screen.getString(R.string.label_wifi_config_tips_content), resultMessage());
        assertTrue(ShadowToast.showedToast("ACCF23001133" + screen.getString(R.string.label_wifi_config_tips_msg)));
        assertEquals("Lab-2G", module.getReceivedSsid());
    }

    @Test
    public void emptySsidIsRefusedAndNothingIsSent() {
        EsptouchTask.Device module = new EsptouchTask.Device("18:FE:34:A1:B2:C3", "127.0.0.21");
        EsptouchTask.setDevice(module);
        Activity screen = open(EsptouchConfigActivity.class);
        start(screen, "", "pass1234");
        assertEquals(screen.getString(R.string.label_input_ssid_name), ShadowToast.getTextOfLatestToast());
        assertEquals(null, module.getReceivedSsid());
    }

    @Test
    public void noAnsweringDeviceShowsTheFailure() throws Exception {
        Activity screen = open(SmartLinkConfigActivity.class);
        start(screen, "Office-2G", "pass1234");
        Thread.sleep(MulticastSmartLinker.NO_ANSWER_TIMEOUT_MS);
        assertEquals(screen.getString(R.string.label_wifi_config_tips_fail_content), resultMessage());
    }

    @Test
    public void bleSetupOpensAndFindsNoDevice() throws Exception {
        // The phone runs the app's BLE service when the screen binds it.
        android.app.Service service = org.robolectric.Robolectric.buildService(
                com.smart.ble.service.bleController.SmartBleControllerService.class).create().get();
        org.robolectric.Shadows.shadowOf(AppHarness.app()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(AppHarness.app(), service.getClass()), service.onBind(new Intent()));
        Activity screen = open(BleConfigNetActivity.class);
        assertFalse(screen.isFinishing());
        start(screen, "Office-2G", "pass1234");
        AppHarness.idle();
        assertEquals("Your Phone don't support ble!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
