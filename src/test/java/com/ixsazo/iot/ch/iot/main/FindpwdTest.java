/*
 * Tests password reset against a stubbed forgot endpoint. One test opens reset from login for a
 * result and fills in account, new password and SMS code. It then checks the request body, with
 * the password encoded by Md5Util.md5Decode32, that reset finishes with RESULT_OK, and that login
 * then fills in the account and password. The other test starts reset directly and checks that
 * local validation tips block the request until the input is valid. It also checks that a server
 * refusal's message is shown while the screen stays open.
 */
package com.ixsazo.iot.ch.iot.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.util.Md5Util;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Reset the password with an SMS code, then back at login with the account filled in. */
@RunWith(RobolectricTestRunner.class)
public class FindpwdTest {
    /**
     * Stub key for the reset request; each test sets its own reply.
     */
    private static final String FORGOT = "POST /api/base/BaseAccount/forgot";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void resetReturnsToLoginWithAccount() throws Exception {
        server.set(FORGOT, "{\"code\":0,\"message\":\"密码已重置\",\"data\":null}");
        Activity login = AppHarness.start(IxsaZoLoginActivity.class, new Intent()).get();
        login.findViewById(R.id.tv_reset_pwd).performClick();
        // Kept so that the reset screen's result can be delivered back to login by hand later.
        Intent toReset = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity reset = AppHarness.follow(login);

        type(reset, R.id.et_account, "13698765432");
        type(reset, R.id.et_pwd, "newpass88");
        type(reset, R.id.et_code, "908172");
        reset.findViewById(R.id.btn_register).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/base/BaseAccount/forgot");
        // The screen finishes only after the success answer arrives, so the test waits for that
        // before asserting.
        AppHarness.waitFor(reset::isFinishing);

        assertTrue(sent.body.contains("\"userName\":\"13698765432\""));
        assertTrue(sent.body.contains("\"verCode\":\"908172\""));
        assertTrue(sent.body.contains("\"accountPassword\":\"" + Md5Util.md5Decode32("newpass88") + "\""));
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // The data is null, yet both fields must still be filled in, so the values cannot come
        // from the result intent.
        shadowOf(login).receiveResult(toReset, Activity.RESULT_OK, null);
        assertEquals("13698765432", text(login, R.id.et_account));
        assertEquals("newpass88", text(login, R.id.et_pwd));
    }

    /** A malformed phone, a weak password or a missing code is caught here; a server refusal is shown. */
    @Test
    public void checksAndRefusalShowTheirMessages() throws Exception {
        server.set(FORGOT, "{\"code\":1,\"message\":\"验证码已过期\",\"data\":null}");
        Activity reset = AppHarness.start(FindpwdActivityNew.class, new Intent()).get();

        // A seven-digit number fails the phone check before anything is sent.
        type(reset, R.id.et_account, "1369876");
        type(reset, R.id.et_pwd, "newpass88");
        type(reset, R.id.et_code, "908172");
        reset.findViewById(R.id.btn_register).performClick();
        assertEquals(reset.getString(R.string.user_phone_error), text(reset, R.id.tv_tip));

        type(reset, R.id.et_account, "13698765432");
        // Eight letters with no digit are refused as an illegal password, while newpass88 passes.
        type(reset, R.id.et_pwd, "abcdefgh");
        reset.findViewById(R.id.btn_register).performClick();
        assertEquals(reset.getString(R.string.register_pwd_illegal), text(reset, R.id.tv_tip));

        type(reset, R.id.et_pwd, "newpass88");
        // An empty code is the last local check to fail.
        type(reset, R.id.et_code, "");
        reset.findViewById(R.id.btn_register).performClick();
        assertEquals(reset.getString(R.string.toast_register_empty_code), text(reset, R.id.tv_tip));
        AppHarness.idle();
        // None of the three invalid submits may reach the server.
        assertTrue(server.requests().isEmpty());

        type(reset, R.id.et_code, "111111");
        reset.findViewById(R.id.btn_register).performClick();
        // Now that the input is valid, the request goes out, and the stub's refusal message
        // replaces the tip without finishing the screen.
        AppHarness.awaitRequest(server, "/base/BaseAccount/forgot");
        AppHarness.waitFor(() -> "验证码已过期".equals(text(reset, R.id.tv_tip)));
        assertEquals("验证码已过期", text(reset, R.id.tv_tip));
        assertFalse(reset.isFinishing());
    }
}
