/*
 * Drives the fridge detail screen's tabs through a stub server, with each test opening the detail
 * from the home device list via FridgeDetailTest.openDetail. The tests cover the overview figures
 * and status events, remote commands sent by a slide gesture, base info editing with a map pick,
 * sharing with a custom rights model and a past user, the operation log filter, and the service
 * levels. Each test reaches a tab's fragment through the pager adapter. Where the app starts an
 * activity for a result, the test hands the result back itself. After every UI action, the test
 * waits for the matching stub request or view state.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.activity.DeviceAuthoritySettingActivity;
import com.ixsazo.iot.ch.iot.device.activity.SelectLocationBDMapActivity;
import com.ixsazo.iot.ch.iot.device.activity.SelectUserListActivity;
import com.ixsazo.iot.ch.iot.device.activity.ShareDeviceActivity;
import com.ixsazo.iot.ch.iot.device.fragment.DeviceServiceFragment;
import com.ixsazo.iot.ch.view.SlideView;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The overview, remote commands, base info, sharing and operation log inside a device's detail, each from the device list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTabsTest {
    /**
     * Built fresh in setUp and stopped in tearDown, so answers changed by server.set in one test
     * do not carry over to the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // These four data files give every test its default answers; a test that needs something
        // else overrides a single endpoint with server.set or loads another file before opening
        // the detail.
        server = AppHarness.server().load(Paths.get("stubs/server/data/device-detail.json")).load(Paths.get("stubs/server/data/account.json"))
                .load(Paths.get("stubs/server/data/add-device.json")).load(Paths.get("stubs/server/data/device-records.json"));
        // Marks the session as logged in before any activity starts, so the home list loads
        // without a login step.
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including failed ones, so the next test's server starts clean.
        AppHarness.stop(server);
    }

    /**
     * Switches the pager to a tab and returns that tab's fragment view, relying on the adapter's
     * getItem handing back the fragment the pager shows at the same position.
     */
    private static View page(FridgeDetailActivity detail, int position) throws Exception {
        detail.mViewPager.setCurrentItem(position);
        Fragment fragment = ((FridgeDetailActivity.NewTabFragmentPagerAdapter) detail.mViewPager.getAdapter()).getItem(position);
        // The fragment's view only exists once the pager has attached it, so the helper waits for
        // it instead of returning null.
        AppHarness.waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** Taps a row by its text, as a finger would: the nearest clickable view under it takes it. */
    private static void tap(View root, String label) {
        // Precondition: the label must be on screen and lie inside some clickable ancestor;
        // otherwise the climb below fails on a null view or a parent that is not a View.
        View view = AppHarness.findText(root, label);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets posted work from the click run before the caller checks requests or views.
        AppHarness.idle();
    }

    /**
     * The id must name a TextView inside root, or the cast fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitText(View root, int id, String expected) throws InterruptedException {
        // The assert that follows repeats the check, so a timeout reports the text actually shown.
        AppHarness.waitFor(() -> expected.equals(text(root, id)));
        assertEquals(expected, text(root, id));
    }

    /**
     * Checks that the default period shows the stub's figures, that the week tab asks again with
     * timeType=1 and shows new figures, and that "more" opens the events list, whose 7-day button
     * sends a ranged query.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overviewShowsStatisticsByPeriodAndOpensEventsByRange() throws Exception {
        FridgeDetailActivity detail = FridgeDetailTest.openDetail(server, "一号冷柜");
        View overview = page(detail, 0);
        waitText(overview, R.id.tv_over_duration_p1, "2小时");
        assertEquals("8%", text(overview, R.id.tv_over_percent_p1));
        // the figures under the pie stand in the rows of their labels; a four-character state keeps to one line
        View over = overview.findViewById(R.id.tv_over_duration_p1);
        View alarms1 = overview.findViewById(R.id.tv_alarm_number_p1);
        // Row alignment can only be judged after layout, hence the wait for a nonzero height
        // first.
        AppHarness.waitFor(() -> over.getHeight() > 0 && AppHarness.sameRow(over, AppHarness.findText(overview, "升高")));
        assertTrue(AppHarness.sameRow(over, AppHarness.findText(overview, "升高")));
        assertTrue(AppHarness.sameRow(alarms1, AppHarness.findText(overview, "告警次数")));
        TextView fan = (TextView) AppHarness.findText(overview, "风机运行");
        // getLineCount is only meaningful after layout, so the test waits for it to settle at one
        // line.
        AppHarness.waitFor(() -> fan.getLineCount() == 1);
        assertEquals(1, fan.getLineCount());
        waitText(overview, R.id.tv_max1, "-17.6℃");
        androidx.recyclerview.widget.RecyclerView alarms = overview.findViewById(R.id.rv_alarm);
        // The stub data holds two alarms, so the list's adapter must report exactly two rows.
        AppHarness.waitFor(() -> alarms.getAdapter() != null && alarms.getAdapter().getItemCount() == 2);
        assertEquals(2, alarms.getAdapter().getItemCount());

        overview.findViewById(R.id.tv_week).performClick();
        // The week request carries both the period code and the device id in its query string.
        assertTrue(AppHarness.awaitRequest(server, "timeType=1").path.contains("deviceId=101"));
        waitText(overview, R.id.tv_over_duration_p1, "9小时");

        overview.findViewById(R.id.tv_more).performClick();
        Activity events = AppHarness.follow(detail);
        assertTrue(events instanceof DeviceStatusChangeListActivity);
        events.findViewById(R.id.btn_7_day).performClick();
        // Waits for a pageList request that carries startTimeStamp, so the list's first, unranged
        // request is not the one checked.
        AppHarness.waitFor(() -> server.lastRequest("/DeviceStatusChangeRecord/pageList").body.contains("startTimeStamp"));
        String body = AppHarness.awaitRequest(server, "/DeviceStatusChangeRecord/pageList").body;
        assertTrue(body, body.contains("\"deviceId\":\"101\"") && body.contains("startTimeStamp"));
        // The ListView wraps its adapter to add headers or footers; unwrapping gives only the data
        // rows, here the stub's two events.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) ((android.widget.ListView) events.findViewById(R.id.xl_alarm)).getAdapter()).getWrappedAdapter();
        AppHarness.waitFor(() -> rows.getCount() == 2);
        assertEquals(2, rows.getCount());
    }

    @Test
    public void remoteCommandIsSentAfterSlideThenWaitsOrIsDone() throws Exception {
        // A data of 0 means the command is done, which the app reports with the set-success toast.
        server.set("PUT /api/device/DeviceParam/remoteParamSet", "{\"code\":0,\"message\":\"success\",\"data\":0}");
        FridgeDetailActivity detail = FridgeDetailTest.openDetail(server, "一号冷柜");
        View monitor = page(detail, 1);
        AppHarness.waitFor(() -> AppHarness.findText(monitor, "开机") != null);
        tap(monitor, "开机");
        // Tapping a command only selects it; nothing is sent until the slide completes.
        assertNull(server.lastRequest("/remoteParamSet"));

        SlideView slide = monitor.findViewById(R.id.slideview);
        AppHarness.waitFor(() -> slide.getWidth() > 0);
        // Simulates a finger dragging from x=1 to the full width at mid-height, with events 50 and
        // 60 ms apart, so the slide reaches its end.
        long t = SystemClock.uptimeMillis();
        float y = slide.getHeight() / 2f;
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slide.getWidth(), y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, slide.getWidth(), y, 0));
        String body = AppHarness.awaitRequest(server, "/remoteParamSet").body;
        // The body names the tapped command's key, 201, and the numeric device id.
        assertTrue(body, body.contains("\"paramKey\":201") && body.contains("\"deviceId\":101"));
        AppHarness.awaitToast(detail.getString(R.string.toast_set_success));
        assertEquals(detail.getString(R.string.toast_set_success), ShadowToast.getTextOfLatestToast());

        // A positive answer is the seconds the device still needs: the overview's dialog says so.
        server.set("PUT /api/device/DeviceParam/remoteParamSet", "{\"code\":0,\"message\":\"success\",\"data\":30}");
        // The overview's remote button opens a dialog listing the same commands, sent directly
        // from there.
        page(detail, 0).findViewById(R.id.btn_remote).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHarness.waitFor(() -> AppHarness.findText(dialog.getWindow().getDecorView(), "强制化霜") != null);
        tap(dialog.getWindow().getDecorView(), "强制化霜");
        // Waits for key 202 specifically, because the last remoteParamSet request before this one
        // still carries 201.
        AppHarness.waitFor(() -> server.lastRequest("/remoteParamSet").body.contains("\"paramKey\":202"));
        assertTrue(AppHarness.awaitRequest(server, "/remoteParamSet").body.contains("\"paramKey\":202"));
        AppHarness.awaitToast(detail.getString(R.string.toast_wait_device_reply));
        assertEquals(detail.getString(R.string.toast_wait_device_reply), ShadowToast.getTextOfLatestToast());
        // After answering, the dialog closes itself.
        AppHarness.waitFor(() -> !dialog.isShowing());
        assertTrue(!dialog.isShowing());
    }

    /**
     * Checks that a map tap fills the address field in the edit dialog, and that saving is refused
     * with a blank name but sends the name, the fridge id and the picked coordinates once one is
     * given.
     */
    @Test
    public void baseInfoTakesAMapPointAndSavesOnlyWithAName() throws Exception {
        FridgeDetailActivity detail = FridgeDetailTest.openDetail(server, "一号冷柜");
        // Position 6 is the base info tab when the stub grants every tab.
        View info = page(detail, 6);
        waitText(info, R.id.tv_address, "上海市浦东新区张江路1号");
        // each value stands beside its label
        assertEquals(info.findViewById(R.id.tv_address).getParent(), AppHarness.findText(info, "地址").getParent());
        assertEquals(info.findViewById(R.id.tv_last_time).getParent(), AppHarness.findText(info, "数据时间").getParent());
        // The pencil opens the edit dialog, which the test then takes as the latest dialog shown.
        info.findViewById(R.id.iv_modify).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_select_location).performClick();

        Activity map = AppHarness.follow(detail);
        assertTrue(map instanceof SelectLocationBDMapActivity);
        ((MapView) map.findViewById(R.id.bmapView)).getMap().performMapClick(new LatLng(39.9, 116.4));
        // The address is filled after the tap, so the test waits for nonempty text before
        // confirming.
        AppHarness.waitFor(() -> text(map.getWindow().getDecorView(), R.id.tv_address).length() > 0);
        map.findViewById(R.id.btn_ok).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        // Robolectric does not deliver activity results by itself; the map's result intent is
        // handed to the detail against the request it made.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        String address = text(map.getWindow().getDecorView(), R.id.tv_address);
        assertEquals(address, ((EditText) dialog.findViewById(R.id.et_address)).getText().toString());

        ((EditText) dialog.findViewById(R.id.et_fridge_name)).setText("");
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(detail.getString(R.string.toast_input_freezer_name), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/updateFridgeInfo"));

        ((EditText) dialog.findViewById(R.id.et_fridge_name)).setText("冷柜甲");
        dialog.findViewById(R.id.btn_sure).performClick();
        String body = AppHarness.awaitRequest(server, "/DeviceFridge/updateFridgeInfo").body;
        assertTrue(body, body.contains("\"fridgeName\":\"冷柜甲\"") && body.contains("\"fridgeId\":5001")
                && body.contains("\"latitude\":39.9") && body.contains("\"longitude\":116.4"));
        AppHarness.waitFor(() -> ShadowToast.showedToast("修改成功"));
        assertTrue(ShadowToast.showedToast("修改成功"));
    }

    /**
     * Opens the share screen from the detail's menu, saves a custom rights model, picks a past
     * user from a paged list, and checks the share request and its success.
     */
    @Test
    public void shareToAPastUserWithAPickedRightsModel() throws Exception {
        FridgeDetailActivity detail = FridgeDetailTest.openDetail(server, "一号冷柜");
        detail.findViewById(R.id.nav_imgBtn_text).performClick();
        // The menu popup is a private field, so it is read by reflection to reach the share entry.
        Field field = FridgeDetailActivity.class.getDeclaredField("popup");
        field.setAccessible(true);
        ((PopupWindow) field.get(detail)).getContentView().findViewById(R.id.tv_share).performClick();
        AppHarness.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity share = AppHarness.follow(detail);
        assertTrue(share instanceof ShareDeviceActivity);
        // The share screen loads its rights models first; waiting here keeps later clicks from
        // racing that load.
        AppHarness.awaitRequest(server, "/selectModelList");

        share.findViewById(R.id.btn_customize).performClick();
        Activity rights = AppHarness.follow(share);
        assertTrue(rights instanceof DeviceAuthoritySettingActivity);
        AppHarness.waitFor(() -> AppHarness.findText(rights.getWindow().getDecorView(), "远程控制") != null);
        ((EditText) rights.findViewById(R.id.et_model_name)).setText("仓管");
        rights.findViewById(R.id.btn_save).performClick();
        String saved = AppHarness.awaitRequest(server, "/savePermission").body;
        // The saved model must carry the typed name and the remote-control permission code.
        assertTrue(saved, saved.contains("\"modelName\":\"仓管\"") && saved.contains("DEVICE_REMOTE_CONTROL"));
        AppHarness.waitFor(rights::isFinishing);
        assertTrue(rights.isFinishing());

        share.findViewById(R.id.tv_share_history_user).performClick();
        Activity users = AppHarness.follow(share);
        assertTrue(users instanceof SelectUserListActivity);
        // The first page does not show the wanted user; "加载更多" fetches another page.
        tap(users.getWindow().getDecorView(), "加载更多");
        AppHarness.awaitRequest(server, "/queryShareMember");
        AppHarness.waitFor(() -> AppHarness.findText(users.getWindow().getDecorView(), "wangwu") != null);
        View row = AppHarness.findText(users.getWindow().getDecorView(), "wangwu");
        // The text view sits inside a row layout; climbing to the ListView's direct child gives
        // the row the list can click.
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        users.findViewById(R.id.btn_ok).performClick();
        // The share screen may have started other activities for a result; this skips to the user
        // picker's request. If there is none, pick ends null and the hand-off below fails.
        ShadowActivity.IntentForResult pick = shadowOf(share).getNextStartedActivityForResult();
        while (pick != null && !pick.intent.getComponent().getClassName().endsWith("SelectUserListActivity")) {
            pick = shadowOf(share).getNextStartedActivityForResult();
        }
        Intent picked = shadowOf(users).getResultIntent();
        shadowOf(share).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        AppHarness.idle();
        // The picked user's name fills the user field once the result is received.
        assertEquals("wangwu", text(share.getWindow().getDecorView(), R.id.et_user_name));

        ((EditText) share.findViewById(R.id.et_source_name)).setText("张三");
        share.findViewById(R.id.btn_save).performClick();
        String body = AppHarness.awaitRequest(server, "/DeviceApp/app/shareDevice").body;
        // The phone number comes with the picked user and was never typed; deviceAuthId 1 is the
        // model chosen on this screen.
        assertTrue(body, body.contains("\"phoneNumber\":\"13900139000\"") && body.contains("\"userName\":\"wangwu\"")
                && body.contains("\"deviceIdList\":[101]") && body.contains("\"deviceAuthId\":1"));
        AppHarness.awaitToast("分享成功");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // A successful share closes the share screen.
        assertTrue(share.isFinishing());
    }

    /**
     * Checks that picking a type in the operation log filter sends a page-1 query for that type
     * and device, and that the stub's entries are then listed.
     */
    @Test
    public void operationLogFiltersByPickedType() throws Exception {
        FridgeDetailActivity detail = FridgeDetailTest.openDetail(server, "一号冷柜");
        View log = page(detail, 7);
        // The filter's type list comes from this dictionary request, so the popup is opened only
        // after it is answered.
        AppHarness.awaitRequest(server, "dataType=LOG_OPERATE_TYPE");
        log.findViewById(R.id.btn_query).performClick();
        AppHarness.idle();
        Field field = com.ixsazo.iot.ch.iot.device.fragment.DeviceLogListFragment.class.getDeclaredField("popup");
        field.setAccessible(true);
        // The filter popup is a private field of the log fragment, which is reached through the
        // pager adapter at position 7.
        View popupRoot = ((PopupWindow) field.get(((FridgeDetailActivity.NewTabFragmentPagerAdapter) detail.mViewPager.getAdapter()).getItem(7))).getContentView();
        tap(popupRoot, "远程控制");

        StubServer.Request sent = AppHarness.awaitRequest(server, "/data/operatorLog/page");
        // Picking "远程控制" maps to operateType=2 in the query, which also carries the device id and
        // a start time.
        assertTrue(sent.path, sent.path.contains("operateType=2") && sent.path.contains("deviceId=101")
                && sent.path.contains("startTimeStamp="));
        assertTrue(sent.body, sent.body.contains("\"pageIndex\":1"));
        AppHarness.waitFor(() -> AppHarness.findText(log, "强制化霜") != null);
        assertTrue(AppHarness.findText(log, "回风温度上限改为-15℃") != null);
    }

    /**
     * A failing deposit-info answer leaves no service level loaded; the subscribe button must then
     * start no activity.
     */
    @Test
    public void subscribeWithNoLevelLoadedOpensNothing() throws Exception {
        server.load(Paths.get("stubs/server/data/payments.json"));
        server.set("/api/payment/app/PayService/selectDeviceDepositInfo", "{\"code\":1,\"message\":\"暂无可订购服务\",\"data\":null}");
        FridgeDetailActivity detail = FridgeDetailTest.openDetail(server, "一号冷柜");
        View recharge = page(detail, 9);
        AppHarness.awaitRequest(server, "/PayService/selectDeviceDepositInfo");
        recharge.findViewById(R.id.btn_subscribe).performClick();
        AppHarness.idle();
        // Any started activity would show up here; null proves the click did nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** A tall screen leaves the level pages room below the service header. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aServiceLevelPagedAwayBeforeItWasShownListsItsItemsWhenPicked() throws Exception {
        // Four levels: the first and third list 数据存储, the second and fourth 短信告警.
        server.load(Paths.get("stubs/server/data/payments.json"));
        server.set("/api/payment/app/PayService/selectDeviceDepositInfo", "{\"code\":0,\"message\":\"success\",\"data\":["
                + "{\"levelId\":1,\"levelName\":\"基础版\",\"serviceFee\":10000,\"itemLevelRelList\":[{\"itemId\":1,\"itemCode\":\"DATA_STORE\",\"itemName\":\"数据存储\"}]},"
                + "{\"levelId\":2,\"levelName\":\"专业版\",\"serviceFee\":30000,\"itemLevelRelList\":[{\"itemId\":2,\"itemCode\":\"SMS_ALARM\",\"itemName\":\"短信告警\"}]},"
                + "{\"levelId\":3,\"levelName\":\"企业版\",\"serviceFee\":50000,\"itemLevelRelList\":[{\"itemId\":1,\"itemCode\":\"DATA_STORE\",\"itemName\":\"数据存储\"}]},"
                + "{\"levelId\":4,\"levelName\":\"旗舰版\",\"serviceFee\":90000,\"itemLevelRelList\":[{\"itemId\":2,\"itemCode\":\"SMS_ALARM\",\"itemName\":\"短信告警\"}]}]}");
        FridgeDetailActivity detail = FridgeDetailTest.openDetail(server, "一号冷柜");
        View recharge = page(detail, 9);
        DeviceServiceFragment service = (DeviceServiceFragment) ((FridgeDetailActivity.NewTabFragmentPagerAdapter) detail.mViewPager.getAdapter()).getItem(9);
        // both answers in: the header's expiry and the four level tabs, so no later redraw swaps the pages
        AppHarness.waitFor(() -> "2025-05-01".equals(text(recharge, R.id.tv_service_expire)) && service.tabLayout.getTabCount() == 4);
        // Levels are picked on the pager as a settled tab tap leaves it (a tap's smooth scroll never settles here, nothing
        // being drawn). Picking the fourth drops the view of the second, made beside the first but never shown.
        Fragment second = ((androidx.fragment.app.FragmentPagerAdapter) service.view_pager.getAdapter()).getItem(1);
        service.view_pager.setCurrentItem(3, false);
        // Once the pager moves to the fourth page, the second page's view is dropped.
        AppHarness.waitFor(() -> second.getView() == null);
        assertNull(second.getView());

        // Returning without smooth scroll rebuilds the second page, which must then list its
        // items.
        service.view_pager.setCurrentItem(1, false);
        AppHarness.waitFor(() -> second.getView() != null && AppHarness.findText(second.getView(), "数据存储") != null
                && AppHarness.findText(second.getView(), "短信告警") != null);
        assertNotNull("the second level lists 数据存储", AppHarness.findText(second.getView(), "数据存储"));
        assertNotNull("the second level lists 短信告警", AppHarness.findText(second.getView(), "短信告警"));
    }
}
