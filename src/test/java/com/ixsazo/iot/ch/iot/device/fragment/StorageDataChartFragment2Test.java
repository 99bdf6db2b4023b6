/*
 * Robolectric tests for StorageDataChartFragment2, the detail's data tab. They cover its table,
 * paging, query check, chart mode, remarks, Excel and PDF exports, and Bluetooth printing. open()
 * starts FridgeDetailActivity with the given permission codes, waits for the chartData request,
 * and returns once at least two data rows are listed. The file also provides perm, texts and
 * findType for DeviceParamSetTest, and getField for the paging test.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.fridge.FridgeDetailActivity;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsazo.iot.ch.iot.main.DownloadCenterActivity;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;

import java.nio.file.Paths;
import java.util.ArrayList;

import stubs.server.StubServer;

/** The data tab's table, charts, remarks, exports and printing. */
@RunWith(RobolectricTestRunner.class)
public class StorageDataChartFragment2Test {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Here the loads are called on the server already assigned, and their return value is not
        // kept.
        server = AppHarness.server();
        server.load(Paths.get("stubs/server/data/device-records.json")).load(Paths.get("stubs/server/data/device-detail.json"));
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /**
     * Grants the code with both view and set status 1, so the code permits viewing and changing.
     * DeviceParamSetTest builds its permission extras with this too.
     */
    static DevicePermissionResponse.DataBean perm(String code) {
        DevicePermissionResponse.DataBean bean = new DevicePermissionResponse.DataBean();
        bean.setPermissionCode(code);
        bean.setViewStatus(1);
        bean.setSetStatus(1);
        return bean;
    }

    private Activity open(String... codes) throws Exception {
        ArrayList<DevicePermissionResponse.DataBean> perms = new ArrayList<>();
        for (String code : codes) {
            perms.add(perm(code));
        }
        // Unlike DeviceParamSetTest, this adds gmtRealTimeData. Device id 101 is the prefix of the
        // row keys checked below.
        Intent intent = new Intent(AppHarness.app(), FridgeDetailActivity.class)
                .putExtra("fridgeId", 501L).putExtra("deviceId", 101L).putExtra("typeId", 9)
                .putExtra("deviceName", "一号冷柜").putExtra("deviceTypeName", "工业制冷机组")
                .putExtra("deviceGuid", "10000000000000000101").putExtra("gmtRealTimeData", "2024-05-01 10:00:00")
                .putExtra("permission", perms);
        Activity activity = AppHarness.start(FridgeDetailActivity.class, intent).get();
        AppHarness.awaitRequest(server, "/data/app/device/chartData");
        ListView list = activity.findViewById(R.id.mListView);
        // Data rows are the adapter count minus header and footer views. For example, 4 items with
        // one header and one footer give 2 rows, the minimum needed because positions 1 and 2 are
        // read.
        AppHarness.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        return activity;
    }

    /**
     * Concatenates, depth-first, each TextView's text followed by "|". An empty text still adds
     * "|", so cells "a", "b" and "" give "a|b||". Views that are neither TextViews nor groups add
     * nothing.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks position in the first ListView of the latest dialog, then idles so its handler
     * finishes.
     */
    private static void pickItem(int position) {
        ListView items = (ListView) findType(dialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, position, position);
        AppHarness.idle();
    }

    /**
     * Preorder depth-first search that returns root itself if it matches, otherwise the first
     * matching descendant, or null.
     */
    static View findType(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findType(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTableAndLoadsNextRowsOnScroll() throws Exception {
        Activity activity = open("DEVICE_DATA_GRAPH");
        ListView list = activity.findViewById(R.id.mListView);
        // Position 1 is the first data row, and its trailing "||" is an empty remark cell. Row 2's
        // last cell must be the remark from the data.
        assertEquals("2024-05-01 10:00:00|-18.2℃|55.0%||", texts(list.getAdapter().getView(1, null, list)));
        assertTrue(texts(list.getAdapter().getView(2, null, list)).endsWith("开门取货|"));

        ((IXListViewListener) getField(fragment(activity), "mListViewListener")).onLoadMore();
        // Waits until the latest chartData body holds startRowKey, marking the paging request.
        // That request must ask for page 2 starting from the first row's key.
        AppHarness.waitFor(() -> server.requests().size() > 0 && server.lastRequest("/data/app/device/chartData").body.contains("startRowKey"));
        AppHarness.awaitRequest(server, "/data/app/device/chartData");
        String body = server.lastRequest("/data/app/device/chartData").body;
        assertTrue(body, body.contains("\"page\":\"2\"") && body.contains("\"startRowKey\":\"101_1714528800\""));
        // The next page's row must appear after the first two, at position 3.
        AppHarness.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 3);
        assertEquals("2024-05-01 09:50:00|-17.9℃|54.1%||", texts(list.getAdapter().getView(3, null, list)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tableRowShowsItsCellsAsColumnsUnderTheHeaders() throws Exception {
        Activity activity = open("DEVICE_DATA_GRAPH");
        ListView list = activity.findViewById(R.id.mListView);
        View time = AppHarness.findText(list, "2024-05-01 10:00:00");
        View temperature = AppHarness.findText(list, "-18.2℃");
        View header = AppHarness.findText(activity.findViewById(R.id.titleLayout), "箱内温度");
        assertTrue("no table row on screen", list.getHeight() > 0 && time != null && temperature != null);
        // The temperature cell must start at or right of the time cell's right edge and begin
        // above its bottom, so both sit in one row. The header must be right of the time cell and
        // above the temperature cell.
        int[] t = new int[2], c = new int[2], h = new int[2];
        time.getLocationOnScreen(t);
        temperature.getLocationOnScreen(c);
        header.getLocationOnScreen(h);
        assertTrue("cells not side by side", c[0] >= t[0] + time.getWidth() && c[1] < t[1] + time.getHeight());
        assertTrue("header not a row above the cells", h[0] > t[0] && h[1] < c[1]);
        // A long time value may wrap to two lines at most.
        assertTrue("time on more than two lines", ((TextView) time).getLineCount() <= 2);
    }

    @Test
    public void endBeforeStartShowsTheAppsMessageAndSendsNothing() throws Exception {
        Activity activity = open("DEVICE_DATA_GRAPH");
        // Requests are counted before the query, so equal counts afterwards prove the refused
        // query sent nothing.
        int sent = server.requests().size();
        ((TextView) activity.findViewById(R.id.actv_start_date_time)).setText("2024-05-02 10:00");
        ((TextView) activity.findViewById(R.id.actv_end_date_time)).setText("2024-05-01 10:00");
        activity.findViewById(R.id.btn_query).performClick();
        AppHarness.idle();
        assertEquals(activity.getString(R.string.timeLimit), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void chartModeShowsOneChartPerProbe() throws Exception {
        Activity activity = open("DEVICE_DATA_GRAPH");
        activity.findViewById(R.id.tv_change).performClick();
        // Switching to chart mode requests probe data with dataChart=true for device 101, and two
        // probes give two charts.
        String path = AppHarness.awaitRequest(server, "/data/attribute/probe/realtimeData").path;
        assertTrue(path, path.contains("dataChart=true") && path.contains("deviceId=101"));
        ListView charts = activity.findViewById(R.id.lv_chart);
        AppHarness.waitFor(() -> charts.getAdapter() != null && charts.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, charts.getVisibility());
        assertEquals(2, charts.getAdapter().getCount());
        assertNotNull(charts.getAdapter().getView(1, null, charts));
    }

    @Test
    public void remarkIsSentAndShownOnItsRow() throws Exception {
        Activity activity = open("DEVICE_DATA_GRAPH");
        ListView list = activity.findViewById(R.id.mListView);
        // Tapping data row 1 opens the remark input. The remark request must name that row's key,
        // and the row must then end with the remark.
        list.performItemClick(null, 1, 1);
        AppHarness.idle();
        dialog().getInputEditText().setText("除霜");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        String path = AppHarness.awaitRequest(server, "/data/attribute/remark").path;
        assertTrue(path, path.contains("rowKey=101_1714528800"));
        AppHarness.waitFor(() -> texts(list.getAdapter().getView(1, null, list)).endsWith("除霜|"));
        assertTrue(texts(list.getAdapter().getView(1, null, list)).endsWith("除霜|"));
    }

    @Test
    public void exportsNeedTheirPermissionAndOfferTheDownloadCenter() throws Exception {
        // Only Excel export is granted, so picking item 1, the PDF report, is refused with
        // permission_denied.
        Activity activity = open("DEVICE_DATA_GRAPH", "DEVICE_EXPORT_EXCEL");
        activity.findViewById(R.id.btn_export).performClick();
        AppHarness.idle();
        pickItem(1);
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_export).performClick();
        AppHarness.idle();
        // Item 0 opens the Excel form, and its OK posts the export. A dialog offering the download
        // center then follows, and its positive button starts DownloadCenterActivity.
        pickItem(0);
        dialog().getCustomView().findViewById(R.id.btn_ok).performClick();
        String body = AppHarness.awaitRequest(server, "/data/app/device/data/export/excel").body;
        assertTrue(body, body.contains("\"deviceId\""));
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.dialog_content_go_download_center)) != null);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.idle();
        assertEquals(DownloadCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pdfReportNeedsAnIntervalThenSendsItsOptions() throws Exception {
        Activity activity = open("DEVICE_DATA_GRAPH", "DEVICE_PRINT_REPORT");
        activity.findViewById(R.id.btn_export).performClick();
        AppHarness.idle();
        pickItem(1);
        View form = dialog().getCustomView();
        // The interval field must have the same bottom padding as the order number field.
        assertEquals("interval hint on its underline", form.findViewById(R.id.et_orderNumber).getPaddingBottom(),
                form.findViewById(R.id.et_interval).getPaddingBottom());
        // OK with no interval is refused with toast_please_input_data_interval, and no PDF request
        // is made.
        form.findViewById(R.id.btn_ok).performClick();
        AppHarness.idle();
        assertEquals(activity.getString(R.string.toast_please_input_data_interval), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastRequest("/report/export/pdf"));

        ((TextView) form.findViewById(R.id.et_interval)).setText("2");
        ((TextView) form.findViewById(R.id.et_orderNumber)).setText("YD2024050101");
        // The body must carry the interval and order number as strings, plus a temperatureUnit of
        // 1 that the form sets itself.
        form.findViewById(R.id.btn_ok).performClick();
        String body = AppHarness.awaitRequest(server, "/data/app/device/report/export/pdf").body;
        assertTrue(body, body.contains("\"dataInterval\":\"2\"") && body.contains("\"orderNumber\":\"YD2024050101\"")
                && body.contains("\"temperatureUnit\":1"));
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.dialog_content_go_download_center)) != null);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.idle();
        assertEquals(DownloadCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void printsTheTableOnTheBluetoothPrinter() throws Exception {
        Activity activity = open("DEVICE_DATA_GRAPH");
        activity.findViewById(R.id.btn_export).performClick();
        AppHarness.idle();
        // Item 2 opens the printer activity, which AppHarness.follow returns.
        pickItem(2);
        Activity printer = AppHarness.follow(activity);
        // stand connects to the printer activity, and printed() later returns the text sent to it.
        PrinterStandIn stand = new PrinterStandIn("00:11:22:33:44:55");
        stand.connect(printer);
        // The print button and the bar's printer search each show their word.
        assertTrue(AppHarness.showsImage(((ImageView) printer.findViewById(R.id.fab_print)).getDrawable(), R.mipmap.ic_action_print));
        assertTrue(AppHarness.showsImage(((ImageView) printer.findViewById(R.id.nav_imgBtn_to)).getDrawable(), R.mipmap.ic_action_search));
        // The positive button of the confirmation alert starts printing.
        printer.findViewById(R.id.fab_print).performClick();
        AppHarness.idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the remark text, then checks the time, temperature and remark, and the probe's
        // limit line in the printed text.
        AppHarness.waitFor(() -> stand.printed().contains("开门取货"));
        String printed = stand.printed();
        assertTrue(printed, printed.contains("2024-05-01 10:00:00") && printed.contains("-18.2")
                && printed.contains("开门取货") && printed.contains("箱内温度: -25 ~ -10"));
    }

    /**
     * Returns the first StorageDataChartFragment2 among the activity's top-level fragments. It is
     * typed as Object because its only use is getField.
     */
    private static Object fragment(Activity activity) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof StorageDataChartFragment2) return f;
        }
        throw new AssertionError("no data tab");
    }

    /**
     * Reads a field declared on the object's own class by reflection. getDeclaredField skips
     * superclasses, so an inherited field throws NoSuchFieldException.
     */
    static Object getField(Object target, String name) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
