/*
 * Checks the screens reached from the "我的" tab of the home screen while logged in: account info
 * and account deletion, password change, settings (time zone, push), about, the Bluetooth scan
 * screen and contact us. Before each test the stub server loads the home data, answers the version
 * check with code 1 and serves a fixed account, and the harness marks the user as logged in. Each
 * test then uses openRow to tap a row and get the screen it starts, and drives that screen through
 * its views, dialogs and outgoing requests. Assertions read request bodies, view text, toasts,
 * started intents, shared preferences and files written to storage.
 */
package com.ixsazo.iot.ch.iot.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.baidu.android.pushservice.PushManager;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bleController.BleControllerStandIn;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.util.Md5Util;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;
import com.ixsazo.iot.ch.view.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.StubServer;

/** The screens the More tab opens (my info, change password, settings, about, contact us). */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    /**
     * The account 1024 named demo with phone 13812345678 and time zone Asia/Shanghai; the my-info
     * and settings tests expect these exact values on screen.
     */
    private static final String ACCOUNT_INFO = "{\"code\":0,\"message\":\"success\",\"data\":{"
            + "\"baseAccount\":{\"id\":1024,\"userName\":\"demo\",\"phone\":\"13812345678\"},"
            + "\"userProfile\":{\"accountId\":1024,\"timeZone\":\"Asia/Shanghai\",\"temperatureUnit\":1}}}";
    /**
     * Success reply with no data, used wherever only the code matters.
     */
    private static final String OK = "{\"code\":0,\"message\":\"success\",\"data\":null}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        // Relative path, so it resolves against the working directory of the test run.
        server.load(java.nio.file.Paths.get("stubs/server/data/home.json"));
        server.set("GET /apiv2/app/check", "{\"code\":1,\"message\":\"none\"}");
        server.set("GET /api/base/BaseAccount/accountInfo", ACCOUNT_INFO);
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Home → the "我的" tab → the row with {@code text} → the screen it starts. */
    private static Activity openRow(String text) throws Exception {
        // A new home screen for each call; the idle after the tab click lets the tab's content
        // settle before its row text is looked for.
        Activity home = AppHarness.start(HomeActivity.class, new Intent()).get();
        home.findViewById(R.id.rb_tab4).performClick();
        AppHarness.idle();
        AppHarness.clickText(home, text);
        return AppHarness.follow(home);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker it meets, or null if
     * there is none; the picker dialog is searched this way because the test has no id for its
     * wheel.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myInfoShowsAccountAndDeletesIt() throws Exception {
        server.set("POST /api/base/BaseAccount/cancelWithNoParam", OK);
        Activity info = openRow("我的信息");
        // The account info arrives asynchronously, so the test waits for the request and then for
        // the name to appear before reading the fields.
        AppHarness.awaitRequest(server, "/base/BaseAccount/accountInfo");
        AppHarness.waitFor(() -> "demo".equals(text(info, R.id.tv_user_name)));
        assertEquals("demo", text(info, R.id.tv_user_name));
        assertEquals("13812345678", text(info, R.id.tv_user_phone_email));

        info.findViewById(R.id.ll_delete_account).performClick();
        // The delete row asks for confirmation first; only the positive button sends the cancel
        // request.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.awaitRequest(server, "/base/BaseAccount/cancelWithNoParam");
        AppHarness.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);

        // Once the account is gone the screen that starts next is the login screen.
        assertEquals(IxsaZoLoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordSendsHashesAndCode() throws Exception {
        server.set("POST /api/base/BaseAccount/modifyPhoneAndPassword", OK);
        Activity info = openRow("我的信息");
        info.findViewById(R.id.ll_modify_password).performClick();
        Activity modify = AppHarness.follow(info);

        type(modify, R.id.et_oldpwd, "abc12345");
        type(modify, R.id.et_newpwd, "xyz98765");
        type(modify, R.id.et_pwd_confirm, "xyz98765");
        type(modify, R.id.et_phone, "13812345678");
        type(modify, R.id.et_code, "556677");
        modify.findViewById(R.id.btn_modify).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/base/BaseAccount/modifyPhoneAndPassword");

        // Both the old and the new password go out hashed with the same Md5Util the app uses.
        assertTrue(sent.body.contains("\"accountPassword\":\"" + Md5Util.md5Decode32("abc12345") + "\""));
        assertTrue(sent.body.contains("\"newAccountPassword\":\"" + Md5Util.md5Decode32("xyz98765") + "\""));
        assertTrue(sent.body.contains("\"phoneCode\":\"556677\""));
        AppHarness.awaitToast(modify.getString(R.string.toast_modifypwd_success));
        assertEquals(modify.getString(R.string.toast_modifypwd_success), ShadowToast.getTextOfLatestToast());
        // the login screen remembered no password, so none is stored now
        assertFalse(AppHarness.app().getSharedPreferences("user_info", Context.MODE_PRIVATE).contains("password"));
    }

    /** The new password must differ from the old one, and a refusal shows the server's message. */
    @Test
    public void changePasswordChecksAndRefusal() throws Exception {
        server.set("POST /api/base/BaseAccount/modifyPhoneAndPassword", "{\"code\":1,\"message\":\"原密码错误\",\"data\":null}");
        Activity info = openRow("我的信息");
        info.findViewById(R.id.ll_modify_password).performClick();
        Activity modify = AppHarness.follow(info);

        // New equal to old, so the local check stops the request before anything is sent.
        type(modify, R.id.et_oldpwd, "abc12345");
        type(modify, R.id.et_newpwd, "abc12345");
        type(modify, R.id.et_pwd_confirm, "abc12345");
        type(modify, R.id.et_phone, "13812345678");
        type(modify, R.id.et_code, "556677");
        modify.findViewById(R.id.btn_modify).performClick();
        assertEquals(modify.getString(R.string.toast_new_old_password_same), text(modify, R.id.tv_tip));
        // No request to this path was recorded, which proves the check ran on the device.
        assertEquals(null, server.lastRequest("/modifyPhoneAndPassword"));

        type(modify, R.id.et_newpwd, "xyz98765");
        type(modify, R.id.et_pwd_confirm, "xyz98765");
        modify.findViewById(R.id.btn_modify).performClick();
        AppHarness.awaitRequest(server, "/base/BaseAccount/modifyPhoneAndPassword");
        // The server refuses with code 1, and its message replaces the inline tip.
        AppHarness.waitFor(() -> "原密码错误".equals(text(modify, R.id.tv_tip)));
        assertEquals("原密码错误", text(modify, R.id.tv_tip));
    }

    @Test
    public void settingsPickTimeZoneAndTogglePush() throws Exception {
        // Two zones with dataCode and label; the screen shows the label, while the update sends
        // the dataCode.
        server.set("GET /api/base/BaseDict/queryTimeZoneByType", "{\"code\":0,\"message\":\"success\",\"data\":["
                + "{\"id\":301,\"dataCode\":\"Asia/Shanghai\",\"label\":\"(UTC+08:00) 北京\"},"
                + "{\"id\":302,\"dataCode\":\"Asia/Tokyo\",\"label\":\"(UTC+09:00) 东京\"}]}");
        server.set("GET /api/base/BaseUnit/queryUnitByDataCode", "{\"code\":0,\"message\":\"success\",\"data\":["
                + "{\"id\":1,\"unitCode\":\"℃\"},{\"id\":2,\"unitCode\":\"℉\"}]}");
        server.set("POST /api/base/BaseUserProfile/update", OK);
        Activity settings = openRow("设置");
        // Waiting on the unit query, which is the later of the two lookups, before reading both
        // fields.
        AppHarness.awaitRequest(server, "/base/BaseUnit/queryUnitByDataCode");
        AppHarness.waitFor(() -> "(UTC+08:00) 北京".equals(text(settings, R.id.tv_timezone)) && "℃".equals(text(settings, R.id.tv_temperature_unit)));
        assertEquals("(UTC+08:00) 北京", text(settings, R.id.tv_timezone));
        assertEquals("℃", text(settings, R.id.tv_temperature_unit));

        settings.findViewById(R.id.ll_timezone).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView done = (TextView) AppHarness.findText(picker, "完成");
        // The done button's parent must have a ColorDrawable background, or this cast fails; that
        // color is the sheet the text is measured against.
        int sheet = ((ColorDrawable) ((View) done.getParent()).getBackground()).getColor();
        // 4.5:1 is the WCAG contrast minimum for normal text.
        assertTrue("picker text readable on its sheet", ColorUtils.calculateContrast(done.getCurrentTextColor(), sheet) >= 4.5);
        // Value 1 picks the second listed zone; the exact body below confirms that it maps to
        // Asia/Tokyo.
        wheel(picker).setValue(1);
        done.performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/base/BaseUserProfile/update");
        // The body holds only the changed field, not the whole profile.
        assertEquals("{\"timeZone\":\"Asia/Tokyo\"}", sent.body);
        AppHarness.waitFor(() -> "(UTC+09:00) 东京".equals(text(settings, R.id.tv_timezone)));
        assertEquals("(UTC+09:00) 东京", text(settings, R.id.tv_timezone));

        // Each click flips the push state, so two clicks check both directions.
        settings.findViewById(R.id.checkbox).performClick();
        assertFalse(PushManager.isPushEnabled(settings));
        settings.findViewById(R.id.checkbox).performClick();
        assertTrue(PushManager.isPushEnabled(settings));
    }

    @Test
    public void aboutOpensPrivacyPage() throws Exception {
        Activity about = openRow("关于我们");
        assertTrue(text(about, R.id.tv_version).startsWith("V"));
        about.findViewById(R.id.menu_privacy).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(about.getString(R.string.privacy_policy), web.getStringExtra("title"));
        // Only the file name is checked, so the host of the page can change without breaking the
        // test.
        assertTrue(web.getStringExtra("url").endsWith("appright_app.html"));
    }

    @Test
    public void bleScanWithNoControllerNearSaysSoMidScreen() throws Exception {
        // Installs the phone-side Bluetooth setup before the scan screen opens, so the scan finds
        // no controller.
        BleControllerStandIn.installPhone(AppHarness.app());
        Activity scan = openRow("蓝牙温控器");
        View empty = scan.findViewById(R.id.tv_empty);
        // Waits until the empty view is laid out, since a zero width would make the centre check
        // meaningless.
        AppHarness.waitFor(() -> empty.isShown() && empty.getWidth() > 0);
        int[] at = new int[2];
        empty.getLocationOnScreen(at);
        View screen = scan.getWindow().getDecorView();
        // 2x + w − W is zero when the view's centre sits on the screen's centre: with W=1080,
        // w=400, x=340 gives 680+400−1080=0. Horizontally a 2-pixel slack is allowed; vertically
        // anything within a quarter of the screen height counts.
        assertTrue("not mid-screen", Math.abs(2 * at[0] + empty.getWidth() - screen.getWidth()) <= 2
                && Math.abs(2 * at[1] + empty.getHeight() - screen.getHeight()) < screen.getHeight() / 4);
    }

    @Test
    public void contactUsSavesQrToGallery() throws Exception {
        Activity contact = openRow("联系我们");
        contact.findViewById(R.id.tv_save).performClick();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The image is expected in the public Pictures/Screenshots folder.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        File[] saved = dir.listFiles();
        // listFiles returns null when the folder does not exist, so this fails if nothing was
        // saved.
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
