/*
 * Robolectric tests drive the device-adding flow against a stub server: the scanner or the GUID
 * screen leads to the add form, which queries the device's scenes and then posts the new fridge.
 * setUp starts every test logged in, with a scenes answer offering two cases and an add answer
 * with netType and wifiType 0. A test that needs a different answer replaces it with server.set
 * before the screen sends that request. Helpers start screens through AppHarness, wait for the
 * named request to reach the stub, and then follow the activity that was started, so each step
 * sees the previous screen's outcome.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.view.activity.EasyLinkConfigActivity;
import com.ixsazo.iot.ch.view.activity.MipcaActivityCapture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Adding a device by a scanned QR code or a typed GUID. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Method and path keys the stub answers; tests swap the answer for a key with server.set.
     */
    private static final String SCENES = "GET /api/device/Device/queryDeviceScenes";
    private static final String ADD = "POST /api/device/DeviceFridge/app/addFridge";
    /**
     * Twenty characters long; the wrong-length test types the same text one character short.
     */
    private static final String GUID = "A1B2C3D4E5F6A7B8C9D0";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        AppHarness.loggedIn();
        // Two cases, with dataValue 3 and 9; the scanned-code test expects the add request to
        // carry typeScenes 9, the value of the second case.
        server.set(SCENES, "{\"code\":0,\"message\":\"success\",\"data\":{\"deviceGuid\":\"" + GUID
                + "\",\"cases\":[{\"id\":1,\"dataValue\":3,\"label\":\"冷库\"},{\"id\":2,\"dataValue\":9,\"label\":\"冰箱\"}]}}");
        // netType 0 and wifiType 0 end at the home screen in the scanned-code test; the typed-GUID
        // test replaces them with 1 and 2 to get the network setup offer instead.
        server.set(ADD, "{\"code\":0,\"message\":\"success\",\"data\":{\"netType\":0,\"wifiType\":0}}");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    private MipcaActivityCapture scanner() {
        return AppHarness.start(MipcaActivityCapture.class, new Intent(AppHarness.app(), MipcaActivityCapture.class)).get();
    }

    private Activity inputGuid() {
        return AppHarness.start(InputGuidActivity.class, new Intent(AppHarness.app(), InputGuidActivity.class)).get();
    }

    /** Types the GUID, presses Next and opens the add form the app started. */
    private Activity nextToAddForm(Activity input) throws Exception {
        input.findViewById(R.id.acb_next).performClick();
        // follow runs only after the scenes query has reached the stub, since the form is started
        // from that query's answer.
        AppHarness.awaitRequest(server, "queryDeviceScenes");
        return AppHarness.follow(input);
    }

    /** The next screen the activity started, past the system's permission request. */
    private static Intent nextScreen(Activity from) {
        Intent next;
        // Started intents with no component, such as the system permission request, are skipped;
        // the loop stops at the first intent that names a screen, or at null when none are left,
        // which the assertion then reports with the activity's name.
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return next;
    }

    private StubServer.Request add(Activity form, String name) throws Exception {
        ((EditText) form.findViewById(R.id.et_fridgeName)).setText(name);
        form.findViewById(R.id.acb_add).performClick();
        // Returns the recorded addFridge request so callers can check its JSON body.
        return AppHarness.awaitRequest(server, "addFridge");
    }

    @Test
    public void scannedCodeAddsTheDeviceAndGoesHome() throws Exception {
        MipcaActivityCapture scanner = scanner();
        // Six fields sit between the '#' marks; the refused code in a later test has one fewer.
        AppHarness.scan(scanner, "#" + GUID + "#20230101#1#0#1#2#");
        // With no calling activity, the scanner finishes and starts the GUID screen, which is
        // followed next with the GUID already filled in.
        assertTrue(scanner.isFinishing());
        Activity input = AppHarness.follow(scanner);
        assertEquals(GUID, ((EditText) input.findViewById(R.id.et_device_guid)).getText().toString());

        Activity form = nextToAddForm(input);
        // The GUID travels to the scenes query as the deviceGuid query parameter.
        assertTrue(server.lastRequest("queryDeviceScenes").path.contains("deviceGuid=" + GUID));
        assertEquals(GUID, ((TextView) form.findViewById(R.id.tv_device_guid)).getText().toString());
        String body = add(form, "一号冰箱").body;
        // The add body must hold the GUID, the typed name, and typeScenes 9, which comes from the
        // second case in setUp's scenes answer.
        assertTrue(body, body.contains("\"deviceGuid\":\"" + GUID + "\"") && body.contains("\"fridgeName\":\"一号冰箱\"")
                && body.contains("\"typeScenes\":9"));
        // The test waits until the success toast is shown before checking it as the latest toast.
        AppHarness.awaitToast(form.getString(R.string.toast_add_device_success));
        assertEquals(form.getString(R.string.toast_add_device_success), ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), nextScreen(form).getComponent().getClassName());
    }

    @Test
    public void typedGuidAddsTheDeviceAndOffersItsWifiSetup() throws Exception {
        // netType 1 and wifiType 2 make the add form offer network setup rather than going home.
        server.set(ADD, "{\"code\":0,\"message\":\"success\",\"data\":{\"netType\":1,\"wifiType\":2}}");
        Activity input = inputGuid();
        ((EditText) input.findViewById(R.id.et_device_guid)).setText("B1B2C3D4E5F6A7B8C9D1");
        Activity form = nextToAddForm(input);
        assertTrue(add(form, "二号冰箱").body.contains("\"deviceGuid\":\"B1B2C3D4E5F6A7B8C9D1\""));

        // Waits until the latest dialog is the one titled with the add-success label; its positive
        // button accepts the network setup.
        AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && form.getString(R.string.label_input_add_device_success)
                .contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("network setup offer", dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        Intent next = nextScreen(form);
        assertEquals(EasyLinkConfigActivity.class.getName(), next.getComponent().getClassName());
        // The wifi setup screen gets addDevice true, so it knows it was opened right after adding
        // a device.
        assertTrue(next.getBooleanExtra("addDevice", false));
    }

    @Test
    public void scannerHandsTheTextBackToTheScreenThatAskedForIt() throws Exception {
        MipcaActivityCapture scanner = scanner();
        // With a calling activity, the scanner returns its text as a result instead of starting
        // the GUID screen.
        shadowOf(scanner).setCallingActivity(new ComponentName(AppHarness.app(), HomeActivity.class));
        AppHarness.scan(scanner, "#" + GUID + "#20230101#1#0#1#2#");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The whole scanned text comes back unparsed under the "result" extra.
        assertEquals("#" + GUID + "#20230101#1#0#1#2#", shadowOf(scanner).getResultIntent().getStringExtra("result"));
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void codeThatIsNotADevicesIsRefusedAndScanningGoesOnTillThePause() throws Exception {
        ActivityController<MipcaActivityCapture> controller = AppHarness.start(MipcaActivityCapture.class,
                new Intent(AppHarness.app(), MipcaActivityCapture.class));
        MipcaActivityCapture scanner = controller.get();
        // One field short of the accepted code, so it is refused with the QR error toast.
        AppHarness.scan(scanner, "#" + GUID + "#20230101#1#0#1#");
        assertEquals(scanner.getString(R.string.toast_qr_code_error), ShadowToast.getTextOfLatestToast());
        // AppHarness.scan returns the camera it used, which is checked for release after the
        // pause.
        Camera camera = AppHarness.scan(scanner, "https://x.cn/a");
        // Both refusals showed a toast, and the scanner neither finished nor started another
        // screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // Pausing the activity releases the camera.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void guidOfWrongLengthIsRefusedBeforeAnyRequest() {
        Activity input = inputGuid();
        ((EditText) input.findViewById(R.id.et_device_guid)).setText("A1B2C3D4E5F6A7B8C9D");
        input.findViewById(R.id.acb_next).performClick();
        assertEquals(input.getString(R.string.toast_guid_length), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("queryDeviceScenes"));
    }

    @Test
    public void guidWithoutTheFridgeSceneIsRefused() throws Exception {
        // The answer holds only the case with dataValue 3 and no deviceGuid, so the GUID is
        // refused after the query and no form starts.
        server.set(SCENES, "{\"code\":0,\"message\":\"success\",\"data\":{\"cases\":[{\"id\":1,\"dataValue\":3}]}}");
        Activity input = inputGuid();
        ((EditText) input.findViewById(R.id.et_device_guid)).setText(GUID);
        input.findViewById(R.id.acb_next).performClick();
        AppHarness.awaitRequest(server, "queryDeviceScenes");
        AppHarness.awaitToast("非法的使用场景！");
        assertEquals("非法的使用场景！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void emptyNameIsRefusedBeforeAnyRequest() {
        // Starting the add form directly, with the GUID in the "guid" extra, skips the GUID screen
        // and its scenes query.
        Intent intent = new Intent(AppHarness.app(), AddDeviceActivity.class).putExtra("guid", GUID);
        Activity form = AppHarness.start(AddDeviceActivity.class, intent).get();
        ((EditText) form.findViewById(R.id.et_fridgeName)).setText("  ");
        form.findViewById(R.id.acb_add).performClick();
        assertEquals("设备名称为空，请输入！", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("addFridge"));
    }
}
