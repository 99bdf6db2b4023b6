/*
 * Drives LoginByPhoneActivity against a StubServer through its phone field, its get-code link that
 * requests an SMS code, and its login button. codeLoginOpensHome follows the whole path and checks
 * the code request's query, the login body, the token saved through PreferenceUtils and the start
 * of HomeActivity. It also checks that the country code and get-code views share a row with their
 * fields. shortCodeIsRejected shows that a two-digit code is stopped on the device with a toast,
 * and that no request is sent.
 */
package com.ixsazo.iot.ch.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Log in with phone and SMS code. The login screen has no link to this screen yet, so the
 * test starts it the way that link would.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /**
     * Sets the text of any TextView by id; EditText extends TextView, so the cast also holds for
     * input fields.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void codeLoginOpensHome() throws Exception {
        // Both replies are stubbed before the screen starts: the code reply has code 0, and the
        // login reply carries the token tok-sms.
        server.set("GET /api/base/BaseAccount/code/phone", "{\"code\":0,\"message\":\"验证码已发送\",\"data\":null}");
        server.set("POST /api/base/BaseAccount/login", "{\"code\":0,\"message\":\"success\",\"data\":{\"token\":\"tok-sms\"}}");
        Activity screen = AppHarness.start(LoginByPhoneActivity.class, new Intent()).get();

        type(screen, R.id.et_phone, "13812345678");
        screen.findViewById(R.id.tv_get_code).performClick();
        StubServer.Request code = AppHarness.awaitRequest(server, "/base/BaseAccount/code/phone");
        // The code request sends type=1 and the phone number in its query string.
        assertTrue(code.path, code.path.contains("type=1") && code.path.contains("phone=13812345678"));

        type(screen, R.id.et_sms_code, "556677");
        screen.findViewById(R.id.btn_login).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/base/BaseAccount/login");
        // Waits until the screen has queued an activity start. Peeking leaves the start queued for
        // the getNextStartedActivity call below.
        AppHarness.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // The body carries loginType as the string "2" and the typed code as phoneCode.
        assertTrue(sent.body.contains("\"loginType\":\"2\""));
        assertTrue(sent.body.contains("\"phoneCode\":\"556677\""));
        // The token from the reply is saved under the token key.
        assertEquals("tok-sms", PreferenceUtils.getPrefString(screen, "token", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue("+86 and 获取验证码 not beside their fields", AppHarness.sameRow(screen.findViewById(R.id.et_phone), screen.findViewById(R.id.tv_country_code))
                && AppHarness.sameRow(screen.findViewById(R.id.et_sms_code), screen.findViewById(R.id.tv_get_code)));
    }

    @Test
    public void shortCodeIsRejected() throws Exception {
        Activity screen = AppHarness.start(LoginByPhoneActivity.class, new Intent()).get();
        type(screen, R.id.et_phone, "13812345678");
        type(screen, R.id.et_sms_code, "12");
        screen.findViewById(R.id.btn_login).performClick();
        AppHarness.idle();

        assertEquals("请输入正确的短信验证码！", ShadowToast.getTextOfLatestToast());
        // No request reaches the server at all, since the get-code link was never tapped in this
        // test.
        assertTrue(server.requests().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
