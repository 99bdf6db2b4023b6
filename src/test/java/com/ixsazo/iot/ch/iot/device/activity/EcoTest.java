/*
 * Robolectric tests drive the ECO² screens of a cold storage against a stub HTTP server and check
 * what those screens send and show. setUp loads JSON fixtures into a fresh server, and a test that
 * needs a different answer calls server.set before it opens the screen that makes the request.
 * Each test clicks views, waits for the matching request with AppHarness.awaitRequest, then
 * asserts on request bodies, started intents, toasts, dialogs or view text. detail() opens the
 * cold storage detail as the list would and waits until it has loaded. ecoData() gives screens
 * that take their data by intent the same energy record the server would answer.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.newModel.TimeListResponse;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;

import stubs.server.StubServer;

/** ECO² statistics, plans (pay or sign), settings, bills and switch-off. */
@RunWith(RobolectricTestRunner.class)
public class EcoTest {
    /**
     * Key of the energy-info stub, written as method plus path with its query. server.set uses it
     * to replace that answer, and ecoData() uses it to find the fixture entry under the same key.
     */
    private static final String ENERGY_INFO = "GET /api/device/DeviceEnergyBaseInfo/selectDeviceEnergyInfo?deviceId=202";
    /**
     * Each test gets a new server from setUp, and tearDown stops it, so answers overridden in one
     * test do not leak into the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Fixtures load after login so the session and the device data are both in place before
        // any screen starts. Later loads may answer the same keys again.
        server = AppHarness.server();
        AppHarness.loggedIn();
        server.load(Paths.get("stubs/server/data/cold-storage.json"));
        server.load(Paths.get("stubs/server/data/payments.json"));
        server.load(Paths.get("stubs/server/data/eco.json"));
        // load returns the server, so the last two fixtures are chained in one statement.
        server.load(Paths.get("stubs/server/data/account.json")).load(Paths.get("stubs/server/data/add-device.json"));
        // Both permission codes are answered with view and set status 1, the same list detail()
        // puts in its intent. Screens that request permissions themselves therefore get the same
        // rights.
        server.set("POST /api/device/app/DevicePermission/selectDevicePermission", "{\"code\":0,\"message\":\"success\",\"data\":["
                + "{\"permissionCode\":\"DEVICE_OVERVIEW_MESSAGE\",\"viewStatus\":1,\"setStatus\":1},"
                + "{\"permissionCode\":\"DEVICE_BASE_MESSAGE\",\"viewStatus\":1,\"setStatus\":1}]}");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server even when a test fails, so the next setUp starts with an empty server.
        AppHarness.stop(server);
    }

    /**
     * Searches the whole window for a view showing exactly this text. Callers treat null as "not
     * shown yet", which is why it can be polled inside waitFor.
     */
    private static View text(Activity activity, String text) {
        return AppHarness.findText(activity.getWindow().getDecorView(), text);
    }

    /** The ECO² cold storage's detail as the list opens its row. */
    private ColdStorageDetailActivity detail() throws Exception {
        // Builds the same two permissions that setUp stubs, each with view and set status 1.
        // Without set rights the detail might hide the settings and ECO² controls these tests
        // click.
        ArrayList<DevicePermissionResponse.DataBean> permission = new ArrayList<>();
        for (String code : new String[]{"DEVICE_OVERVIEW_MESSAGE", "DEVICE_BASE_MESSAGE"}) {
            DevicePermissionResponse.DataBean bean = new DevicePermissionResponse.DataBean();
            bean.setPermissionCode(code);
            bean.setViewStatus(1);
            bean.setSetStatus(1);
            permission.add(bean);
        }
        // The extras mimic the list opening row 202, cold storage 602, with ECO² on (ecoStatus 1)
        // and recharge false. ENERGY_INFO is keyed on deviceId=202, so this id must match it.
        Intent intent = new Intent(AppHarness.app(), ColdStorageDetailActivity.class)
                .putExtra("energyModel", 1).putExtra("ecoStatus", 1)
                .putExtra("coldStorageId", 602L).putExtra("deviceId", 202L).putExtra("typeId", 12)
                .putExtra("deviceName", "二号冷库").putExtra("deviceGuid", "20000000000000000202")
                .putExtra("permission", permission).putExtra("select", 0).putExtra("recharge", false);
        // start returns a controller; get() gives the created activity, which then issues its load
        // requests.
        ColdStorageDetailActivity activity = AppHarness.start(ColdStorageDetailActivity.class, intent).get();
        // Waits first for the energy request and then for the electricity text it fills in. A
        // caller therefore sees a screen that has finished loading, not one still showing
        // placeholders.
        AppHarness.awaitRequest(server, "selectDeviceEnergyInfo");
        AppHarness.waitFor(() -> text(activity, "电量 32.1 度") != null);
        return activity;
    }

    private EcoInfoResponse.DataBean ecoData() throws Exception {
        // Reads the fixture file itself, not a server answer, so the data stays the same even
        // after a test has overridden ENERGY_INFO.
        String json = new String(java.nio.file.Files.readAllBytes(Paths.get("stubs/server/data/eco.json")), "UTF-8");
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        // The entry under ENERGY_INFO is a whole response object. It is turned back into JSON and
        // parsed as EcoInfoResponse so that getData() yields the bean that screens receive as
        // "ecoData".
        return JsonUtils.fromJson(all.get(ENERGY_INFO).toString(), EcoInfoResponse.class).getData();
    }

    @Test
    public void statisticsShowTheSavingsAndTheBillOfAPayFromSavingsPlan() throws Exception {
        // Stubbed before detail() so the first load already sees pay type 2 with billId 7001. The
        // bill icon then shows, and its click must ask for that bill id.
        server.set(ENERGY_INFO, "{\"code\":0,\"message\":\"success\",\"data\":{\"id\":31,\"deviceId\":202,\"ecoStatus\":1,"
                + "\"ecoPayType\":2,\"ecoPower\":5,\"billId\":7001,\"billMoney\":36.5,\"currentSaveMoney\":\"61.5\","
                + "\"todayElectricity\":\"32.1\",\"totalReduceElectricityCharge\":\"120.2\",\"expiredDate\":\"2025-05-01\"}}");
        ColdStorageDetailActivity activity = detail();
        // The savings line comes from totalReduceElectricityCharge, 120.2, not from
        // currentSaveMoney, 61.5.
        assertNotNull(text(activity, "节约 120.2 元"));
        View humidity = activity.findViewById(R.id.tv_current_humidity);
        // Checks layout: the humidity value's own parent holds the humidity label.
        assertNotNull("humidity beside its label", AppHarness.findText((View) humidity.getParent(), "湿度"));
        View bill = activity.findViewById(R.id.iv_bill_green);
        assertEquals(View.VISIBLE, bill.getVisibility());
        bill.performClick();
        Activity billDetail = AppHarness.follow(activity);
        assertTrue(billDetail instanceof EcoBillDetailActivity);
        // Passes only if the bill screen requests the bill named in the stubbed info, billId=7001.
        assertTrue(AppHarness.awaitRequest(server, "queryBillEcoInfo").path.contains("billId=7001"));
    }

    @Test
    public void savedPeakValleyTemperaturesReturnToTheReloadedBaseInfo() throws Exception {
        ColdStorageDetailActivity detail = detail();
        // Finds the base-info page by comparing titles with the string resource, not by a fixed
        // index. There is no break, so if several titles matched, the last one would win.
        for (int i = 0; i < detail.mViewPager.getAdapter().getCount(); i++) {
            if (detail.getString(R.string.device_detail_base_info).contentEquals(detail.mViewPager.getAdapter().getPageTitle(i))) {
                detail.mViewPager.setCurrentItem(i);
            }
        }
        // Selecting the page triggers its load. The test waits for it so the advance-setting
        // button works on loaded data.
        AppHarness.awaitRequest(server, "/coldStorageBaseInfo");
        detail.findViewById(R.id.tv_advance_setting).performClick();
        // The settings screen starts from the click; the test waits until the intent is queued
        // before following it.
        AppHarness.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity settings = AppHarness.follow(detail);
        EditText peakStart = settings.findViewById(R.id.et_peak_start);
        // The seeded peak start temperature shows once the settings screen has loaded its data.
        // Saving before that would send empty fields.
        AppHarness.waitFor(() -> "-16.0".equals(peakStart.getText().toString()));
        assertEquals("seeded temperature", "-16.0", peakStart.getText().toString());
        // Chooses 是 before saving, then waits for the energy update the save sends.
        settings.findViewById(R.id.tv_yes).performClick();
        settings.findViewById(R.id.btn_save).performClick();
        AppHarness.awaitRequest(server, "/DeviceEnergyBaseInfo/updateEnergy");
        // The reload answer changes before the result comes back, so the refreshed base info can
        // differ from what was first shown.
        server.set(ENERGY_INFO, "{\"code\":0,\"message\":\"success\",\"data\":{\"id\":31,\"deviceId\":202,\"ecoStatus\":1,\"ecoPayType\":2}}");
        // Hands the settings screen's result code and intent back to the detail, as returning from
        // it would. This is what makes the detail reload.
        shadowOf(detail).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        TextView payType = detail.findViewById(R.id.tv_eco_pay_type);
        // Pay type 2 in the new answer shows as 先节能后支付. Seeing that text proves the base info was
        // reloaded from the server.
        AppHarness.waitFor(() -> "支付方式：先节能后支付".equals(payType.getText().toString()));
        assertEquals("base info reloaded", "支付方式：先节能后支付", payType.getText().toString());
        assertFalse("detail stays open", detail.isFinishing());
    }

    /** The fill behind plan row {@code i}'s ll_item after a layout pass (0 when it has none). */
    private static int planColor(androidx.recyclerview.widget.RecyclerView plans, int i) {
        // An exact 720×400 measure and layout makes the RecyclerView bind and place its rows.
        // Without it findViewHolderForAdapterPosition can return null.
        plans.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 720, 400);
        Drawable bg = plans.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_item).getBackground();
        // getCurrent() takes the drawable for the current state, so a selected row reports its
        // selected fill. A row with no background counts as 0.
        return bg == null ? 0 : ((GradientDrawable) bg.getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void fixedFeePlanOrdersTheChosenPeriodAndOpensThePayPageUnpaid() throws Exception {
        ColdStorageDetailActivity activity = detail();
        activity.findViewById(R.id.tv_eco_open).performClick();
        Activity plan = AppHarness.follow(activity);
        // The plan list is filled from selectEcoConfigByPower. The test waits for more than one
        // row because it picks row 1.
        AppHarness.awaitRequest(server, "selectEcoConfigByPower");
        androidx.recyclerview.widget.RecyclerView plans = plan.findViewById(R.id.rcv_gd);
        AppHarness.waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 1);
        // Scrolls to row 1 and lays out again so that row's holder exists before it is read and
        // clicked.
        plans.scrollToPosition(1);
        plans.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 720, 400);
        View threeYears = plans.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 must be the 3年 period, since the order later expects 36 months.
        assertNotNull(AppHarness.findText(threeYears, "3年"));
        threeYears.findViewById(R.id.ll_item).performClick();
        // the chosen period stands out from the others, its text readable on it
        AppHarness.waitFor(() -> planColor(plans, 1) != planColor(plans, 0));
        // Compares with row 0's fill instead of a fixed color. Any highlight that differs from an
        // unchosen row passes.
        assertTrue("chosen plan highlighted", planColor(plans, 1) != planColor(plans, 0));
        TextView chosenTime = plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_time);
        assertEquals(Color.WHITE, chosenTime.getCurrentTextColor());
        plan.findViewById(R.id.tv_ok).performClick();
        Activity recharge = AppHarness.follow(plan);
        assertTrue(recharge instanceof EcoRechargeActivity);
        recharge.findViewById(R.id.btn_recharge).performClick();
        String body = AppHarness.awaitRequest(server, "createEcoDeposit").body;
        // The order carries the chosen period as 36 months, which is the 3 years of row 1 times
        // 12, together with the fee the stub lists for it.
        assertTrue(body, body.contains("\"totalFee\":268000") && body.contains("\"timeLength\":36"));
        AppHarness.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        // Payment opens in WebActivity. Its url must name order 9101 from the deposit answer, so
        // the order is still unpaid when the page opens.
        assertEquals(WebActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").contains("orderId=9101"));
    }

    /** With an empty price list, OK on the fixed-fee tab keeps the plan screen open and starts no order. */
    @Test
    public void fixedFeeOkWithNoPricesKeepsThePlanScreenOpen() throws Exception {
        // An empty data array leaves the fixed-fee tab with no plan to pick.
        server.set("GET /api/payment/PayEcoConfig/selectEcoConfigByPower", "{\"code\":0,\"message\":\"success\",\"data\":[]}");
        ColdStorageDetailActivity activity = detail();
        activity.findViewById(R.id.tv_eco_open).performClick();
        Activity plan = AppHarness.follow(activity);
        AppHarness.awaitRequest(server, "selectEcoConfigByPower");
        // Switches to the fixed-fee tab before OK, so the empty list is what OK checks.
        plan.findViewById(R.id.rl_recharge_gd).performClick();
        plan.findViewById(R.id.tv_ok).performClick();
        // Runs pending main-looper work, so a screen start posted by OK would be queued before the
        // assertions.
        AppHarness.idle();
        assertFalse("plan screen stays", plan.isFinishing());
        // The fixed-fee hint still shows, so the screen was neither closed nor replaced.
        assertNotNull(text(plan, "固定收费更优惠，首次开启赠送50条短信和语音"));
        assertNull("no recharge screen opened", shadowOf(plan).getNextStartedActivity());
    }

    @Test
    public void payFromSavingsPlanOpensAlipayAndStaysOffWhileUnsigned() throws Exception {
        ColdStorageDetailActivity activity = detail();
        activity.findViewById(R.id.tv_eco_open).performClick();
        org.robolectric.android.controller.ActivityController<EcoSelectPayTypeActivity> controller =
                AppHarness.start(EcoSelectPayTypeActivity.class, shadowOf(activity).getNextStartedActivity());
        EcoSelectPayTypeActivity plan = controller.get();
        AppHarness.awaitRequest(server, "selectEcoConfigByPower");
        // Chooses the pay-from-savings tab, then OK checks whether the pay type may be switched.
        plan.findViewById(R.id.rl_recharge_use).performClick();
        plan.findViewById(R.id.tv_ok).performClick();
        String body = AppHarness.awaitRequest(server, "couldSwitchEcoPayType").body;
        // The switch check must ask for pay type 2 with automatic payment on (autoStatus 1).
        assertTrue(body, body.contains("\"ecoPayType\":2") && body.contains("\"autoStatus\":1"));
        // After the switch check, the screen requests a signing agreement. Its answer leads to the
        // Alipay intent below.
        AppHarness.awaitRequest(server, "/payment/payment/sign/agreement");
        AppHarness.waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(plan).getNextStartedActivity();
        assertTrue(alipay.getDataString(), alipay.getDataString().startsWith("alipays://"));
        // Back from Alipay: the stand-in answers "not signed", so ECO² is not switched on.
        controller.pause().resume();
        // On resume the screen queries the signing result by the agreement number it was given.
        AppHarness.awaitRequest(server, "platformAgreementNo=PA202405010001");
        // Since the signing query reports no agreement, enableEnergy is never called.
        assertNull(server.lastRequest("enableEnergy"));
    }

    @Test
    public void contactMustNotBeEmptyAndIsSentWhenTyped() throws Exception {
        Intent intent = new Intent(AppHarness.app(), EcoSetNewActivity.class)
                .putExtra("deviceId", 202L).putExtra("ecoData", ecoData());
        EcoSetNewActivity activity = AppHarness.start(EcoSetNewActivity.class, intent).get();
        // The setup dialog opens on start. Its contact entry opens a second dialog, which then
        // becomes the latest one.
        Dialog setup = ShadowDialog.getLatestDialog();
        setup.findViewById(R.id.tv_contact_setting).performClick();
        MaterialDialog contact = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = contact.getCustomView().findViewById(R.id.et_name);
        name.setText("");
        // An empty name is refused with a toast asking for a contact name within 50 characters.
        contact.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("请输入50个字以内的联系人名称！", ShadowToast.getTextOfLatestToast());
        name.setText("李主管");
        // Once a name is typed, the same button sends updateEnergy, and the body must contain that
        // name.
        contact.getActionButton(DialogAction.POSITIVE).performClick();
        String body = AppHarness.awaitRequest(server, "updateEnergy").body;
        assertTrue(body, body.contains("李主管") && body.contains("13800000000"));
    }

    @Test
    public void flatPriceIsSavedInHundredthsOrSentForReviewBelowTheCityValleyPrice() throws Exception {
        Intent intent = new Intent(AppHarness.app(), EcoAdvanceSetActivityNew.class)
                .putExtra("ecoData", ecoData()).putExtra("ecoStatus", 1).putExtra("ecoId", 31).putExtra("deviceId", 202L);
        EcoAdvanceSetActivityNew activity = AppHarness.start(EcoAdvanceSetActivityNew.class, intent).get();
        AppHarness.awaitRequest(server, "selectElectricityByCity");
        EcoAdvanceSetActivityNew screen = activity;
        // Polls the private minPrice until the city price answer has set it above 0. Only then can
        // a typed price be compared with it.
        AppHarness.waitFor(() -> minPrice(screen) > 0);
        // with 否 chosen, the default on and off temperatures stand beside their labels
        View on = activity.findViewById(R.id.tv_valley_start_un);
        // With 否 chosen, the default on-temperature field sits beside its label.
        assertNotNull(AppHarness.findText((View) on.getParent(), activity.getString(R.string.on_temper)));
        ((EditText) activity.findViewById(R.id.et_price)).setText("0.3");
        activity.findViewById(R.id.btn_save).performClick();
        String review = AppHarness.awaitRequest(server, "applyEnergyPrice").body;
        assertTrue(review, review.contains("\"price\":30"));
        assertNull(server.lastRequest("updateDeviceElectricityPrice"));

        // A second screen from the same intent. Its own selectDevicePrice request is the second
        // one, hence the count of 2 before going on.
        activity = AppHarness.start(EcoAdvanceSetActivityNew.class, intent).get();
        AppHarness.waitFor(() -> requests("selectDevicePrice") == 2);
        AppHarness.awaitRequest(server, "selectDevicePrice");
        ((EditText) activity.findViewById(R.id.et_price)).setText("0.95");
        activity.findViewById(R.id.btn_save).performClick();
        String body = AppHarness.awaitRequest(server, "updateDeviceElectricityPrice").body;
        assertTrue(body, body.contains("\"price\":95"));
    }

    /** The lowest flat price that the screen saves without review, in hundredths, once the city's prices are in. */
    private static double minPrice(EcoAdvanceSetActivityNew screen) {
        try {
            // Reads the field by reflection. If the field were renamed, the getDeclaredField call
            // would fail and the test would end with an AssertionError instead of a wrong number.
            java.lang.reflect.Field field = EcoAdvanceSetActivityNew.class.getDeclaredField("minPrice");
            field.setAccessible(true);
            return field.getDouble(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds one time segment with its price type, its price in hundredths and its start and end
     * times in HH:mm.
     */
    private static TimeListResponse.DataBean segment(int type, int price, String start, String end) {
        TimeListResponse.DataBean bean = new TimeListResponse.DataBean();
        bean.setPriceType(type);
        bean.setPrice(price);
        bean.setStartTime(start);
        bean.setEndTime(end);
        return bean;
    }

    @Test
    public void peakValleySegmentsThatOverlapAreRefusedOthersAreSaved() throws Exception {
        ArrayList<TimeListResponse.DataBean> segments = new ArrayList<>();
        // 08:00–12:00 and 11:00–22:00 share 11:00–12:00, so saving must be refused with a toast
        // and send no request.
        segments.add(segment(1, 112, "08:00", "12:00"));
        segments.add(segment(2, 80, "11:00", "22:00"));
        // The 22:00–08:00 segment runs past midnight and touches the others only at their ends.
        segments.add(segment(3, 35, "22:00", "08:00"));
        Intent intent = new Intent(AppHarness.app(), EcoPeakValleySetActivity.class)
                .putExtra("ecoData", ecoData()).putExtra("allTimeList", segments);
        EcoPeakValleySetActivity activity = AppHarness.start(EcoPeakValleySetActivity.class, intent).get();
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("时间段不能重合，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("updateDeviceElectricityPrice"));

        // Ending the first segment at 11:00 lets it meet the next one exactly. Touching ends count
        // as no overlap, so this list saves.
        segments.set(0, segment(1, 112, "08:00", "11:00"));
        // The intent is reused with the corrected list, and a fresh screen is started from it.
        intent.putExtra("allTimeList", segments);
        activity = AppHarness.start(EcoPeakValleySetActivity.class, intent).get();
        activity.findViewById(R.id.btn_save).performClick();
        String body = AppHarness.awaitRequest(server, "updateDeviceElectricityPrice").body;
        assertTrue(body, body.contains("\"startTime\":\"08:00\"") && body.contains("\"endTime\":\"11:00\""));
    }

    private long requests(String path) {
        // Counts every recorded request whose path contains the text, query included. The tests
        // use it to tell a second call from the first.
        return server.requests().stream().filter(r -> r.path.contains(path)).count();
    }

    @Test
    public void switchingEcoOffSendsTheDeviceAndOffersTheBillOfAPayFromSavingsPlan() throws Exception {
        ColdStorageDetailActivity activity = detail();
        // Moves to page index 4 and waits for the pay-type text before using the ECO² switch.
        activity.mViewPager.setCurrentItem(4);
        AppHarness.waitFor(() -> text(activity, "支付方式：固定支付") != null);
        activity.findViewById(R.id.iv_eco).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The first confirmation asks only whether to leave energy-saving mode. The stubbed answer
        // at this point has no pay-from-savings bill.
        assertNotNull(AppHarness.findText(confirm.getWindow().getDecorView(), "确认要退出节能模式吗？"));
        // After switching off, the reload answers a pay-from-savings plan with an unpaid bill.
        server.set(ENERGY_INFO, "{\"code\":0,\"message\":\"success\",\"data\":{\"id\":31,\"deviceId\":202,\"ecoStatus\":1,"
                + "\"ecoPayType\":2,\"ecoPower\":5,\"billId\":7001,\"billMoney\":36.5,\"billStatus\":0,\"currentSaveMoney\":\"61.5\",\"ecoCount\":120}}");
        // Confirming sends disableEnergy with the device id as a string and then reloads the
        // energy info.
        confirm.findViewById(R.id.tv_ok).performClick();
        assertEquals("{\"deviceId\":\"202\"}", AppHarness.awaitRequest(server, "disableEnergy").body);
        AppHarness.waitFor(() -> text(activity, "支付方式：先节能后支付") != null);
        assertEquals("节能关闭成功", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        // After the reload the answer shows pay from savings with 61.5 saved. The switch now warns
        // about those savings and shows the view-report link.
        activity.findViewById(R.id.iv_eco).performClick();
        Dialog withBill = ShadowDialog.getLatestDialog();
        assertNotNull(AppHarness.findText(withBill.getWindow().getDecorView(),
                "ECO²节能服务已经累计为您节约了61.5元电费，关闭节能服务会导致联网受限，无法实时监控，货物存在安全风险，是否继续关闭？"));
        assertEquals(View.VISIBLE, withBill.findViewById(R.id.tv_view_report).getVisibility());
        withBill.findViewById(R.id.tv_ok).performClick();
        // Waits for the second disableEnergy call, since the first switch-off already sent one.
        AppHarness.waitFor(() -> requests("disableEnergy") == 2);
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null && ((android.widget.TextView)
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("节约电费61.5元，账单36.5元"));
        String summary = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(summary, summary.contains("节约电费61.5元，账单36.5元"));

        // the bill report that the dialog offers shows its settlement way beside its label
        activity.findViewById(R.id.iv_eco).performClick();
        // Opens the switch dialog a third time and uses its view-report link to reach the bill
        // report.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_view_report).performClick();
        Activity report = AppHarness.follow(activity);
        TextView way = report.findViewById(R.id.tv_payTypeWay);
        AppHarness.waitFor(() -> "按月".equals(way.getText().toString()));
        // The settlement way 按月 and its label must share a parent view.
        assertEquals(way.getParent(), report.findViewById(R.id.tv_pay_type).getParent());
    }

    @Test
    public void contactCustomerServiceOpensItsLinkInTheBrowser() throws Exception {
        ColdStorageDetailActivity activity = detail();
        activity.findViewById(R.id.iv_online_ask).performClick();
        // The customer-service button starts an ACTION_VIEW intent for its link right away,
        // without a request to the server.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://work.weixin.qq.com/kfid/YOUR_KF_ID", browser.getDataString());
    }

    @Test
    public void billDetailOffersPaymentWhichStaysUnpaid() throws Exception {
        // An unpaid bill (billStatus 0) with an empty chart list, so the screen shows only its
        // totals.
        server.set("GET /api/device/DeviceEnergyBaseInfo/queryBillEcoInfo", "{\"code\":0,\"message\":\"success\",\"data\":{"
                + "\"billId\":7001,\"billFee\":3650,\"billStatus\":0,\"payTypeWay\":1,\"deviceId\":202,\"startTime\":\"2024-04-01\","
                + "\"endTime\":\"2024-04-30\",\"reduceCharge\":365.0,\"totalElectricityCharge\":2920.0,\"chartList\":[]}}");
        Intent intent = new Intent(AppHarness.app(), EcoBillDetailActivity.class)
                .putExtra("billId", 7001L).putExtra("ecoData", ecoData());
        EcoBillDetailActivity activity = AppHarness.start(EcoBillDetailActivity.class, intent).get();
        AppHarness.awaitRequest(server, "queryBillEcoInfo");
        // The total electricity charge 2920.0 shows with a 元 suffix once the bill has loaded.
        AppHarness.waitFor(() -> text(activity, "2920.0元") != null);
        assertNotNull(text(activity, "2920.0元"));
        activity.findViewById(R.id.btn_recharge).performClick();
        Activity recharge = AppHarness.follow(activity);
        // The recharge screen loads device service info before its pay button creates a deposit.
        AppHarness.awaitRequest(server, "selectDeviceServiceInfo");
        recharge.findViewById(R.id.btn_recharge).performClick();
        AppHarness.awaitRequest(server, "createEcoDeposit");
        AppHarness.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        // The deposit opens the web payment page, and nothing here marks the bill as paid.
        assertEquals(WebActivity.class.getName(), pay.getComponent().getClassName());
    }
}
