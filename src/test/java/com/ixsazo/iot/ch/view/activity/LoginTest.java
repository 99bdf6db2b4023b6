/*
 * Tests the app's launcher screen, IxsaZoLoginActivity, reached through the launch intent: first
 * the privacy dialog it shows on start, then account and password login against a StubServer. Each
 * test launches the screen, answers the dialog with privacy and types with typeAndLogin. It then
 * inspects the sent request, the token saved through PreferenceUtils, toasts, the next started
 * activity and whether the screen finishes. The password is sent as Md5Util.md5Decode32 of what
 * was typed, not as plain text.
 */
package com.ixsazo.iot.ch.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.util.Md5Util;
import com.ixsazo.iot.ch.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The privacy dialog and logging in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Method and full path used as the stub's key. Recorded requests are looked up by the path
     * without /api.
     */
    private static final String LOGIN = "POST /api/base/BaseAccount/login";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        app = AppHarness.app();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Starts the manifest's launcher activity, as the phone does. */
    private Activity launch() throws Exception {
        // Resolves the launch intent through the package manager, so the test follows whatever the
        // manifest marks as the launcher. If the package has none, the intent is null and
        // getComponent throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    private static void privacy(int button) {
        // Takes the latest AlertDialog and fails with a clear message if none was shown. It then
        // presses the given button and runs the main looper so the button's effect lands before
        // the next step.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("privacy dialog", dialog);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typeAndLogin(Activity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logsInAndOpensHome() throws Exception {
        server.set(LOGIN, "{\"code\":0,\"message\":\"success\",\"data\":{\"token\":\"tok-1\"}}");
        Activity activity = launch();
        assertTrue(activity instanceof IxsaZoLoginActivity);
        privacy(DialogInterface.BUTTON_POSITIVE);

        typeAndLogin(activity, "demo", "123456");
        // Waits for a queued activity start; peeking leaves it queued for the check below.
        AppHarness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        StubServer.Request sent = server.lastRequest("/base/BaseAccount/login");
        // The expected hash comes from the app's own helper, so the check holds however that
        // helper formats its output.
        assertTrue(sent.body.contains("\"accountPassword\":\"" + Md5Util.md5Decode32("123456") + "\""));
        assertTrue(sent.body.contains("\"userName\":\"demo\""));
        assertEquals("tok-1", PreferenceUtils.getPrefString(app, "token", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The login screen finishes itself once Home has been started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyPasswordSendsNothing() throws Exception {
        Activity activity = launch();
        privacy(DialogInterface.BUTTON_POSITIVE);

        // A password of two spaces counts as empty, so only a toast appears and nothing is sent.
        typeAndLogin(activity, "demo", "  ");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.label_tips_username_or_pwd_null), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void refusedLoginShowsServerMessage() throws Exception {
        // A code-1 reply makes the app toast the server's message and stay on the login screen.
        server.set(LOGIN, "{\"code\":1,\"message\":\"用户名或密码错误\",\"data\":null}");
        Activity activity = launch();
        privacy(DialogInterface.BUTTON_POSITIVE);

        typeAndLogin(activity, "demo", "wrong");
        AppHarness.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No token is saved, so the lookup returns its empty default.
        assertEquals("", PreferenceUtils.getPrefString(app, "token", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusingPrivacyClosesTheApp() throws Exception {
        Activity activity = launch();
        privacy(DialogInterface.BUTTON_NEGATIVE);
        // Pressing the negative button in the privacy dialog finishes the launcher screen.
        assertTrue(activity.isFinishing());
    }
}
