/*
 * Drives registration end to end against a stub server: each test starts at the login screen,
 * follows the register link and an account-type button to the form, fills its fields and clicks
 * register. One test sends a code request and a company registration and checks that the token is
 * stored and the home screen opens. One runs the form's local checks one by one and checks that
 * nothing is sent. One has the server refuse a personal registration and checks that the user
 * stays on the form. The server and application come from the harness before each test, and the
 * server is stopped after it.
 */
package com.ixsazo.iot.ch.iot.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.util.Md5Util;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Register from the login screen through the account type choice. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, so the routes set by one test never answer another.
        server = AppHarness.server();
        app = AppHarness.app();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Login screen → register link → the type button → the register form. */
    private Activity openForm(int typeButton) throws Exception {
        // Each step waits on the harness to return the screen the previous click started: login,
        // then the type choice, then the form of the chosen type.
        Activity login = AppHarness.start(IxsaZoLoginActivity.class, new Intent()).get();
        login.findViewById(R.id.tv_register).performClick();
        Activity select = AppHarness.follow(login);
        select.findViewById(typeButton).performClick();
        return AppHarness.follow(select);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Sets all five fields each time, so a later call fully replaces the values left by an earlier
     * one in the same test.
     */
    private static void fill(Activity a, String user, String phone, String pwd, String confirm, String code) {
        type(a, R.id.et_account, user);
        type(a, R.id.et_phone_email, phone);
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_pwd_confirm, confirm);
        type(a, R.id.et_code, code);
    }

    /**
     * Reads the inline message the form shows when one of its own checks fails.
     */
    private static String tip(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void companyRegistersAndOpensHome() throws Exception {
        server.set("GET /api/base/BaseAccount/code/phone", "{\"code\":0,\"message\":\"验证码已发送\",\"data\":null}");
        server.set("POST /api/base/BaseAccount/register", "{\"code\":0,\"message\":\"注册成功\",\"data\":{\"token\":\"tok-new\"}}");
        Activity form = openForm(R.id.btn_register_company);

        type(form, R.id.et_phone_email, "13912345678");
        form.findViewById(R.id.acb_send_code).performClick();
        // The company button makes the code request carry type=2, the same value the register body
        // carries below.
        StubServer.Request code = AppHarness.awaitRequest(server, "/base/BaseAccount/code/phone");
        assertTrue(code.path, code.path.contains("type=2") && code.path.contains("phone=13912345678"));

        fill(form, "zhangwei_01", "13912345678", "abc12345", "abc12345", "123456");
        type(form, R.id.et_company, "杭州冷链科技");
        form.findViewById(R.id.btn_register).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/base/BaseAccount/register");
        // Only peeks, so the started intent is still there for the getNextStartedActivity check at
        // the end.
        AppHarness.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        assertTrue(sent.body.contains("\"type\":\"2\""));
        assertTrue(sent.body.contains("\"organizationName\":\"杭州冷链科技\""));
        // The expected hash comes from the app's own Md5Util, so the body must hold that hash of
        // the typed password and not the plain text.
        assertTrue(sent.body.contains("\"accountPassword\":\"" + Md5Util.md5Decode32("abc12345") + "\""));
        // An empty default means a missing token reads as "", the value the refusal test expects.
        assertEquals("tok-new", PreferenceUtils.getPrefString(app, "token", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** The form's own checks, in the order it makes them; none of them reaches the server. */
    @Test
    public void formChecksStopBeforeSending() throws Exception {
        Activity company = openForm(R.id.btn_register_company);
        // Every field but the company name is valid, so the company-name message shows that this
        // check fails first.
        fill(company, "zhangwei_01", "13912345678", "abc12345", "abc12345", "123456");
        company.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入2-50个字以内的企业名称！", tip(company));

        Activity form = openForm(R.id.btn_register_personal);
        // A user name that starts with a digit is rejected before the password is looked at.
        fill(form, "1zhang", "13912345678", "abc12345", "abc12345", "123456");
        form.findViewById(R.id.btn_register).performClick();
        assertTrue(tip(form).startsWith("请输入6~50位用户名"));

        // A password of digits only fails the password rule even though both entries match.
        fill(form, "zhangwei", "13912345678", "12345678", "12345678", "123456");
        form.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.register_pwd_illegal), tip(form));

        fill(form, "zhangwei", "13912345678", "abc12345", "abc12346", "123456");
        form.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.toast_register_empty_pwd_not_fit), tip(form));

        // An empty code is caught last, after the password pair matches.
        fill(form, "zhangwei", "13912345678", "abc12345", "abc12345", "");
        form.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.toast_register_empty_code), tip(form));

        AppHarness.idle();
        // The list is empty after all the clicks, so neither opening the forms nor any of the five
        // attempts sent a request.
        assertTrue(server.requests().isEmpty());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** A refused registration keeps the user on the form with no token. */
    @Test
    public void refusedRegistrationStaysOnForm() throws Exception {
        server.set("POST /api/base/BaseAccount/register", "{\"code\":1,\"message\":\"验证码错误\",\"data\":null}");
        Activity form = openForm(R.id.btn_register_personal);
        // Mixed-script name, a symbol in the password and a four-digit code all pass the form's
        // checks, since the request is sent.
        fill(form, "李雷Lei2024", "13577778888", "Lei@2024", "Lei@2024", "4321");
        form.findViewById(R.id.btn_register).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/base/BaseAccount/register");
        // The toast text is the server's message, shown as it came.
        AppHarness.awaitToast("验证码错误");

        assertTrue(sent.body.contains("\"type\":\"1\""));
        // The personal form leaves the company key out of the body entirely, not just blank.
        assertFalse(sent.body.contains("organizationName"));
        assertEquals("", PreferenceUtils.getPrefString(app, "token", ""));
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }
}
