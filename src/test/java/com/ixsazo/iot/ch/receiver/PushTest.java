/*
 * Checks push handling against a StubServer in two ways. Starting HomeActivity must report the
 * push channel to REPORT along with the switch state. A notification click, broadcast through the
 * push SDK's receiver, must open the right screen. tap builds the SDK's click event and broadcasts
 * it, and startNext then builds whichever activity the app asked to start. Stored state lives in
 * the APP_DATA_KEY SharedPreferences, where the tests set the username and read the saved channel.
 */
package com.ixsazo.iot.ch.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.main.HomeActivity;
import com.ixsazo.iot.ch.iot.main.NotificationDetailActivity;
import com.ixsazo.iot.ch.iot.news.NewsFragment;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Binding at Home's start reports the push channel; a tapped notification opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Path suffix of the channel report. setUp puts "POST /api" in front of it to stub the reply,
     * while awaitRequest and lastRequest match on the suffix alone.
     */
    private static final String REPORT = "/message/MessageAppChannel/reportAppChannel";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        app = AppHarness.app();
        // load returns the server, so the three data files are chained onto it.
        server.load(java.nio.file.Paths.get("stubs/server/data/home.json")).load(java.nio.file.Paths.get("stubs/server/data/account.json"))
                .load(java.nio.file.Paths.get("stubs/server/data/alarms.json"));
        server.set("GET /apiv2/app/check", "{\"code\":1,\"message\":\"none\"}");
        server.set("POST /api" + REPORT, "{\"code\":0,\"message\":\"success\",\"data\":null}");
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** What a login stores: the token and the user's name. */
    private void loggedIn() {
        // Adds a username on top of AppHarness.loggedIn. The logged-out test skips this username,
        // and its tap opens the login screen instead.
        AppHarness.loggedIn();
        app.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE).edit().putString("username", "demo").commit();
    }

    /** The push service delivers a tapped notification to the app, as the SDK broadcasts it. */
    private void tap(String title, String description, String custom) {
        // Builds the click event the SDK's receiver expects and fills it with the title,
        // description and custom JSON; a null custom value is passed through as it is.
        Intent event = PushMessageReceiver.eventIntent(app, "onNotificationClicked");
        event.putExtra(PushMessageReceiver.EXTRA_TITLE, title);
        event.putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, description);
        event.putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, custom);
        app.sendBroadcast(event);
        // Runs the main looper so the receiver's handling and its activity start happen before the
        // caller looks.
        AppHarness.idle();
    }

    private Activity startNext() {
        // Pops the next started intent from the application. If nothing was started, next is null
        // and getComponent throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Builds the activity for that intent and takes it through its full setup, as if the
            // system had started it.
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeStartReportsTheBoundChannel() throws Exception {
        loggedIn();
        AppHarness.start(HomeActivity.class, null);
        StubServer.Request sent = AppHarness.awaitRequest(server, REPORT);
        // The body must carry the bound channel id, switchState true, appType as the string "3"
        // and appDepartment as the number 1.
        assertTrue(sent.body.contains("\"channelId\":\"stand-in-channel\""));
        assertTrue(sent.body.contains("\"switchState\":true"));
        assertTrue(sent.body.contains("\"appType\":\"3\""));
        assertTrue(sent.body.contains("\"appDepartment\":1"));
        // The same channel id is also saved under channelId in the app's preferences.
        assertEquals("stand-in-channel",
                app.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE).getString("channelId", ""));
    }

    @Test
    public void pushSwitchedOffUnbindsAndReportsTheChannelOff() throws Exception {
        loggedIn();
        // A channel saved earlier, with push turned off through setRecvMsg("false"), makes the
        // report reuse that channel with switchState false.
        app.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE).edit().putString("channelId", "ch-77").commit();
        MyApplication.getInstance().setRecvMsg("false");
        AppHarness.start(HomeActivity.class, null);
        StubServer.Request sent = AppHarness.awaitRequest(server, REPORT);
        assertTrue(sent.body.contains("\"channelId\":\"ch-77\""));
        assertTrue(sent.body.contains("\"switchState\":false"));
    }

    @Test
    public void tappedNotificationOpensItsDetail() throws Exception {
        loggedIn();
        tap("告警", "1号冷柜 温度超上限", "{\"title\":\"温度超上限告警\"}");
        Activity detail = startNext();
        assertTrue(detail instanceof NotificationDetailActivity);
        // the custom content's title wins over the notification's own
        assertEquals("温度超上限告警", ((TextView) detail.findViewById(R.id.tv_tip_title)).getText().toString());
        assertEquals("1号冷柜 温度超上限", ((TextView) detail.findViewById(R.id.tv_content_detail)).getText().toString());
        // Opening a notification's detail sends no channel report.
        assertNull(server.lastRequest(REPORT));
    }

    @Test
    public void rotatingTheDetailStartsNoOtherScreen() throws Exception {
        loggedIn();
        tap("告警", "1号冷柜 温度超上限", "{\"title\":\"温度超上限告警\"}");
        // Builds the detail from the tap's queued intent and recreates it. The start queue must
        // stay empty afterward, so neither the first start nor the recreate launches another
        // screen.
        Robolectric.buildActivity(NotificationDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().recreate();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tapWhileLoggedOutOpensLoginThenHomeShowsTheNewsTab() throws Exception {
        AppHarness.loggedIn();
        // Without the stored username and with no custom content, the tap is routed to the login
        // screen.
        tap("告警", "1号冷柜 温度超上限", null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IxsaZoLoginActivity.class.getName(), next.getComponent().getClassName());

        // A HomeActivity started afterward must show the fragment tagged currentFragment1, and
        // that fragment must be a visible NewsFragment.
        FragmentActivity home = (FragmentActivity) AppHarness.start(HomeActivity.class, null).get();
        AppHarness.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("currentFragment1") instanceof NewsFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("currentFragment1").isVisible());
    }
}
