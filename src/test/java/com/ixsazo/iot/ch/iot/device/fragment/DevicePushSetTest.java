/*
 * Robolectric tests for the detail's push tab, covering both its push settings page
 * (DevicePushSetDetailFragment) and its alarm classification page
 * (DevicePushAlarmClassifyFragment), which are children of DevicePushSetFragment. setUp loads
 * three data files, logs in, replaces the setting and service-info answers, and makes every push
 * write endpoint reply with OK. page() opens the tab through the DeviceAlarmListTest helpers,
 * waits for the setting request and a known text, and returns the chosen page's view. Tests then
 * act on controls and check the method and body of the next request, or check that no request was
 * made when an action is refused.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.activity.RechargeSMSVoiceActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The detail's push tab, its push settings page and its alarm classification page. */
@RunWith(RobolectricTestRunner.class)
public class DevicePushSetTest {
    /**
     * Push setting 3001 with modes "1,2", two recipients, alarm rule 41, and warn rule 501 (rule
     * 42, trigger 601) bounded by paramMin -40 and paramMax 50. The tests expect these ids in
     * request bodies and use the bounds to pick refused and accepted thresholds.
     */
    private static final String SETTING = "{\"code\":0,\"message\":\"ok\",\"data\":{\"id\":3001,\"pushMode\":\"1,2\","
            + "\"pushEnable\":true,\"pushCount\":3,\"pushIntervalMinute\":30,\"pushTimeStart\":0,\"pushTimeEnd\":24,"
            + "\"alarmActive\":true,\"warnActive\":true,\"items\":["
            + "{\"pushSettingId\":3001,\"name\":\"张工\",\"countryCode\":86,\"phone\":\"13800138000\",\"pushStatus\":true},"
            + "{\"pushSettingId\":3001,\"name\":\"李经理\",\"countryCode\":86,\"phone\":\"13900139000\",\"pushStatus\":true}],"
            + "\"ruleList\":[{\"ruleId\":41,\"ruleName\":\"温度超上限告警\",\"ruleStatus\":true}],"
            + "\"warnRuleList\":[{\"id\":501,\"ruleId\":42,\"triggerId\":601,\"ruleName\":\"温度预警\",\"comparator\":2,"
            + "\"value\":\"6.0\",\"paramUnitName\":\"℃\",\"paramMin\":\"-40\",\"paramMax\":\"50\"}]}}";
    /**
     * Its message is the text the tests await as the toast after a successful write.
     */
    private static final String OK = "{\"code\":0,\"message\":\"设置成功\",\"data\":null}";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server().load(Paths.get("stubs/server/data/device-detail.json"))
                .load(Paths.get("stubs/server/data/account.json")).load(Paths.get("stubs/server/data/device-records.json"));
        AppHarness.loggedIn();
        // Keys are the HTTP method and the path separated by a space, the same form used for the
        // write endpoints below.
        server.set("POST /api/device/app/DevicePush/selectDeviceSetting", SETTING);
        server.set("POST /api/device/app/DeviceService/selectDeviceServiceInfo",
                "{\"code\":0,\"message\":\"ok\",\"data\":{\"deviceId\":101,\"smsCount\":12,\"voiceCount\":3}}");
        // Each of the five push write endpoints answers with OK.
        for (String key : new String[]{"PUT /api/device/app/DevicePush/update", "PUT /api/device/app/DevicePush/updateRule",
                "PUT /api/device/app/DevicePush/updateWarn", "POST /api/device/app/DevicePush/insertMessageList",
                "POST /api/device/app/DevicePush/applyAllDevice"}) {
            server.set(key, OK);
        }
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Opens the detail's push tab and returns the view of its page {@code cls}, loaded. */
    private View page(Class<? extends Fragment> cls) throws Exception {
        // Opens the tab titled "推送设置". The returned view's context is the detail activity, which
        // is used to find the pager fragment.
        View tab = DeviceAlarmListTest.openTab(server, "推送设置", DevicePushSetFragment.class);
        FragmentActivity detail = (FragmentActivity) tab.getContext();
        Fragment pager = DeviceAlarmListTest.fragment(detail, DevicePushSetFragment.class);
        AppHarness.awaitRequest(server, "/DevicePush/selectDeviceSetting");
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                // The page counts as loaded once a text from SETTING is shown. That text is the
                // second recipient's name for the settings page and the alarm rule name for any
                // other page.
                AppHarness.waitFor(() -> AppHarness.findText(f.getView(), cls == DevicePushSetDetailFragment.class ? "李经理" : "温度超上限告警") != null);
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static Activity activity(View view) {
        return (Activity) view.getContext();
    }

    /** The shown dialog whose texts include {@code title}, or null. */
    private static Dialog picker(String title) {
        // Returns the first dialog that is still showing and has title somewhere in its decor
        // view, or null if there is none.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && AppHarness.findText(shown.getWindow().getDecorView(), title) != null) {
                return shown;
            }
        }
        return null;
    }

    /**
     * Keeps the last showing MaterialDialog in shown order, so the most recently shown one wins.
     * Returns null when none is showing.
     */
    private static MaterialDialog shownMaterialDialog() {
        MaterialDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog && shown.isShowing()) {
                dialog = (MaterialDialog) shown;
            }
        }
        return dialog;
    }

    @Test
    public void channelToggleSendsTheChosenModes() throws Exception {
        View page = page(DevicePushSetDetailFragment.class);
        // SMS is already selected because SETTING's modes include it.
        assertTrue(page.findViewById(R.id.tv_push_model_sms).isSelected());
        // Clicking voice must append 4 to the existing "1,2" in a PUT that carries setting id 3001
        // and device id 101.
        page.findViewById(R.id.tv_push_model_voice).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/DevicePush/update");
        assertEquals("PUT", sent.method);
        assertTrue(sent.body.contains("\"pushMode\":\"1,2,4\""));
        assertTrue(sent.body.contains("\"id\":3001"));
        assertTrue(sent.body.contains("\"deviceId\":101"));
        AppHarness.awaitToast("设置成功");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveSendsTheRecipientsThenApplyToAll() throws Exception {
        View page = page(DevicePushSetDetailFragment.class);
        // Save posts the recipients as a JSON array, each tied to setting 3001.
        page.findViewById(R.id.btn_save).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/DevicePush/insertMessageList");
        assertTrue(sent.body.startsWith("["));
        assertTrue(sent.body.contains("\"name\":\"张工\""));
        assertTrue(sent.body.contains("\"phone\":\"13900139000\""));
        assertTrue(sent.body.contains("\"pushSettingId\":3001"));
        AppHarness.awaitToast("设置成功");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Apply to all is a separate request that carries device id 101.
        page.findViewById(R.id.btn_use_all).performClick();
        assertTrue(AppHarness.awaitRequest(server, "/DevicePush/applyAllDevice").body.contains("\"deviceId\":101"));
    }

    @Test
    public void recipientWithoutPhoneOrEmailIsNotSaved() throws Exception {
        View page = page(DevicePushSetDetailFragment.class);
        LinearLayout users = page.findViewById(R.id.ll_single_user);
        View first = users.getChildAt(0);
        // Layout check: the first recipient's name field must share a row with both its switch and
        // its delete icon.
        assertTrue("switch, name and delete icon not in one row", AppHarness.sameRow(first.findViewById(R.id.et_contact_name), first.findViewById(R.id.sc_contact))
                && AppHarness.sameRow(first.findViewById(R.id.et_contact_name), first.findViewById(R.id.iv_contact_delete)));
        ((EditText) users.getChildAt(1).findViewById(R.id.et_contact_phone)).setText("");
        page.findViewById(R.id.btn_save).performClick();
        AppHarness.idle();
        assertEquals(String.format(activity(page).getString(R.string.toast_push_receiver_email_and_phone_empty), 2),
                ShadowToast.getTextOfLatestToast());
        // The refused save must not reach the server.
        assertNull(server.lastRequest("/DevicePush/insertMessageList"));
    }

    @Test
    public void buySmsAndVoiceOpensTheRechargeScreen() throws Exception {
        View page = page(DevicePushSetDetailFragment.class);
        page.findViewById(R.id.tv_charge).performClick();
        // Robolectric records the started intent, which must target the recharge screen.
        Intent next = shadowOf(activity(page)).getNextStartedActivity();
        assertEquals(RechargeSMSVoiceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void viewOnlyRightChangesNothing() throws Exception {
        // Grants view but not set for the alarm, push and alarm option codes, so every change
        // below must be refused with permission_denied.
        server.set("POST /api/device/app/DevicePermission/selectDevicePermission", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"permissionCode\":\"DEVICE_ALARM_SETTING\",\"viewStatus\":1,\"setStatus\":0},"
                + "{\"permissionCode\":\"DEVICE_PUSH_SETTING\",\"viewStatus\":1,\"setStatus\":0},"
                + "{\"permissionCode\":\"DEVICE_ALARM_OPTION\",\"viewStatus\":1,\"setStatus\":0}]}");
        View page = page(DevicePushSetDetailFragment.class);
        page.findViewById(R.id.tv_push_model_voice).performClick();
        AppHarness.idle();
        assertEquals(activity(page).getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        View classify = AppHarness.findText(page.getRootView(), "温度超上限告警");
        // Toasts are reset so the second assertion cannot pass on the toast left by the first
        // click.
        ShadowToast.reset();
        classify.performClick();
        AppHarness.idle();
        assertEquals(activity(page).getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        // Neither the mode change nor the rule toggle may reach the server.
        assertNull(server.lastRequest("/DevicePush/update"));
        assertNull(server.lastRequest("/DevicePush/updateRule"));
    }

    @Test
    public void warnSwitchAndRuleChipAreSaved() throws Exception {
        View page = page(DevicePushAlarmClassifyFragment.class);
        // warnActive is true in SETTING, so toggling the switch must send false for setting 3001.
        page.findViewById(R.id.sc_warn_push).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/DevicePush/update");
        assertTrue(sent.body.contains("\"warnActive\":false"));
        assertTrue(sent.body.contains("\"id\":3001"));

        // Tapping the rule chip flips rule 41 from true to false. It is sent by PUT with ruleType
        // 1.
        AppHarness.findText(page, "温度超上限告警").performClick();
        sent = AppHarness.awaitRequest(server, "/DevicePush/updateRule");
        assertEquals("PUT", sent.method);
        assertTrue(sent.body.contains("\"ruleId\":41"));
        assertTrue(sent.body.contains("\"ruleStatus\":false"));
        assertTrue(sent.body.contains("\"ruleType\":1"));
        AppHarness.awaitToast("设置成功");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void warnThresholdIsSentOnlyWithinItsRange() throws Exception {
        View page = page(DevicePushAlarmClassifyFragment.class);
        ListView rules = page.findViewById(R.id.lv_warn_rule);
        // The warn row is expected to show the rule name followed by the upper_limit string.
        assertTrue(AppHarness.findText(rules, "温度预警" + activity(page).getString(R.string.upper_limit)) != null);
        rules.performItemClick(rules.getChildAt(0), 0, 0);
        MaterialDialog dialog = shownMaterialDialog();
        // 51 is just above paramMax 50, so it is refused with set_value_illegal and nothing is
        // sent.
        dialog.getInputEditText().setText("51");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.idle();
        assertEquals(activity(page).getString(R.string.set_value_illegal), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/DevicePush/updateWarn"));

        // The same dialog is used again. 7.5 lies within -40 to 50 and must go out as a string
        // with all three warn rule ids.
        dialog.getInputEditText().setText("7.5");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/DevicePush/updateWarn");
        assertTrue(sent.body.contains("\"id\":501"));
        assertTrue(sent.body.contains("\"ruleId\":42"));
        assertTrue(sent.body.contains("\"triggerId\":601"));
        assertTrue(sent.body.contains("\"value\":\"7.5\""));
    }

    @Test
    public void aFingerOnTheShownPushStartTimeOpensItsPicker() throws Exception {
        View page = page(DevicePushSetDetailFragment.class);
        View start = page.findViewById(R.id.tv_alarm_push_start);
        AppHarness.waitFor(() -> start.getWidth() > 0);
        // dispatchTouchEvent on page takes coordinates relative to page, so each point is the
        // target's window location minus the page's, plus half its size. For example, a target at
        // (300, 500), a page at (0, 100) and a 200 by 40 size give (400, 420).
        int[] at = new int[2];
        int[] root = new int[2];
        start.getLocationInWindow(at);
        page.getLocationInWindow(root);
        float x = at[0] - root[0] + start.getWidth() / 2f;
        float y = at[1] - root[1] + start.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a tap on the start time.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        page.dispatchTouchEvent(down);
        page.dispatchTouchEvent(up);
        // The picker is recognised by the content_logger_started text in its window.
        String title = activity(page).getString(R.string.content_logger_started);
        AppHarness.waitFor(() -> picker(title) != null);
        assertTrue(picker(title) != null);
    }
}
