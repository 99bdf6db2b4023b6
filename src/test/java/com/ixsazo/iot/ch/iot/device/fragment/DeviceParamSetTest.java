/*
 * Robolectric tests that open FridgeDetailActivity, switch its pager to the parameter tab, and
 * drive the two child pages of DeviceParamSetFragment against a StubServer loaded with the
 * device-records and device-detail data. Every test goes through paramTab(), which waits for the
 * tab's first list request. Tests then reach pages with child() and rows with row(), answer the
 * latest MaterialDialog through input(), and read the saved values back from request bodies. When
 * a path is written twice in one test, sent() searches only the requests made after a count taken
 * before the action, so the earlier save is not mistaken for the new one. Toasts and redraws are
 * awaited before asserting because replies arrive asynchronously.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.fridge.FridgeDetailActivity;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A device's probe parameters and its other parameters, from the detail's parameter tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceParamSetTest {
    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server instance.
     */
    private StubServer server;
    /**
     * Set only by paramTab(). It stays null until then, and the tests use it to resolve string
     * resources for their toast assertions.
     */
    private FridgeDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        // Both data files are loaded before any activity starts, so the detail's first requests
        // find answers. load returns a StubServer, which lets the calls chain and the last result
        // is kept.
        server = AppHarness.server().load(Paths.get("stubs/server/data/device-records.json"))
                .load(Paths.get("stubs/server/data/device-detail.json"));
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Opens the detail with the intent its callers build, then its parameter tab. */
    private Fragment paramTab() throws Exception {
        // perm gives each code view and set status 1. Both codes are passed, matching the
        // parameter and probe parameter settings this tab edits.
        ArrayList<DevicePermissionResponse.DataBean> perms = new ArrayList<>();
        perms.add(StorageDataChartFragment2Test.perm("DEVICE_PARAM_SETTING"));
        perms.add(StorageDataChartFragment2Test.perm("DEVICE_PROBE_PARAM_SETTING"));
        // The deviceId of 101 in these extras is the id the probe save body is later expected to
        // carry.
        Intent intent = new Intent(AppHarness.app(), FridgeDetailActivity.class)
                .putExtra("fridgeId", 501L).putExtra("deviceId", 101L).putExtra("typeId", 9)
                .putExtra("deviceName", "一号冷柜").putExtra("deviceTypeName", "工业制冷机组")
                .putExtra("deviceGuid", "10000000000000000101").putExtra("permission", perms);
        detail = AppHarness.start(FridgeDetailActivity.class, intent).get();
        // The tab's position is not assumed. Each page title is compared with the
        // logger_config_parameter string, and a matching index becomes the current page.
        for (int i = 0; i < detail.mViewPager.getAdapter().getCount(); i++) {
            // contentEquals is used because getPageTitle returns a CharSequence, not a String.
            if (detail.getString(R.string.logger_config_parameter).contentEquals(detail.mViewPager.getAdapter().getPageTitle(i))) {
                detail.mViewPager.setCurrentItem(i);
            }
        }
        // Waits for the tab's first list request, so the fragment found below has started loading.
        AppHarness.awaitRequest(server, "/DeviceParam/selectListByDevice");
        // Searches only the activity's top-level fragments and returns the first
        // DeviceParamSetFragment found. If none is found, the test fails with an AssertionError.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceParamSetFragment) return f;
        }
        throw new AssertionError("no parameter tab");
    }

    /**
     * Returns the first child fragment of tab that is an instance of cls, cast with Class.cast. If
     * none exists, it fails and names the missing class.
     */
    private static <T extends Fragment> T child(Fragment tab, Class<T> cls) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Builds a new row view from the adapter with no view to reuse, so it shows the adapter's
     * current data. It is not the child the list has on screen, which is why redraws are checked
     * through getChildAt separately.
     */
    private static View row(Fragment page, int position) {
        ListView list = page.getView().findViewById(R.id.lv_device_setting);
        return list.getAdapter().getView(position, null, list);
    }

    /** The first request to {@code path} sent after the first {@code before} requests, once its answer is in. */
    private StubServer.Request sent(String path, int before) throws Exception {
        // Scans the recorded requests from index before onward and returns the first whose path
        // contains path. For example, with before = 5 the first five requests are skipped,
        // including any earlier save to the same path.
        java.util.function.Supplier<StubServer.Request> find = () -> {
            java.util.List<StubServer.Request> all = server.requests();
            for (int i = before; i < all.size(); i++) {
                if (all.get(i).path.contains(path)) return all.get(i);
            }
            return null;
        };
        // First waits until the new request appears, then awaitRequest waits for its answer.
        // Callers therefore see the effects of the reply.
        AppHarness.waitFor(() -> find.get() != null);
        AppHarness.awaitRequest(server, path);
        // If the search still finds nothing after both waits, the test fails with a message naming
        // the path.
        if (find.get() == null) throw new AssertionError("no new request to " + path);
        return find.get();
    }

    /**
     * Casts the latest dialog. A ClassCastException follows if the most recent dialog is not a
     * MaterialDialog.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types text into the latest dialog's input and presses its positive button. It then idles, so
     * validation toasts and requests are handled before the caller asserts.
     */
    private static void input(String text) {
        dialog().getInputEditText().setText(text);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.idle();
    }

    @Test
    public void probeLimitsAreSavedDoneOrWaitingForTheDevice() throws Exception {
        Fragment tab = paramTab();
        androidx.viewpager.widget.PagerAdapter groups = ((androidx.viewpager.widget.ViewPager) tab.getView().findViewById(R.id.viewpager)).getAdapter();
        // The inner pager's first two page titles are joined with "|", so one assertion checks
        // both the probe group and the running group titles.
        assertEquals("探头参数|运行参数", groups.getPageTitle(0) + "|" + groups.getPageTitle(1));
        DeviceProbeSetFragment probes = child(tab, DeviceProbeSetFragment.class);
        // Waits for the probe list request, then for more than one row, because rows 0 and 1 are
        // both used below.
        AppHarness.awaitRequest(server, "/selectDeviceProbeParam");
        AppHarness.waitFor(() -> ((ListView) probes.getView().findViewById(R.id.lv_device_setting)).getAdapter().getCount() > 1);
        assertTrue(StorageDataChartFragment2Test.texts(row(probes, 0)).contains("箱内温度"));
        assertTrue(StorageDataChartFragment2Test.texts(row(probes, 1)).contains("探头2"));

        // Sets the first probe's upper limit to -5. The save body must carry it as a string,
        // together with device id 101.
        row(probes, 0).findViewById(R.id.tv_up_limit_value).performClick();
        input("-5");
        String body = AppHarness.awaitRequest(server, "/saveProbeParam").body;
        assertTrue(body, body.contains("\"upperLimit\":\"-5\"") && body.contains("\"deviceId\":101"));
        // The first save gets the server's default reply, which is expected to end in the
        // modify_success toast.
        AppHarness.awaitToast(detail.getString(R.string.modify_success));
        assertEquals(detail.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        ListView shown = probes.getView().findViewById(R.id.lv_device_setting);
        // The list's on-screen child 0, not only a freshly built row, must show -5 after the save.
        AppHarness.waitFor(() -> AppHarness.findText(shown.getChildAt(0), "-5") != null);
        assertTrue("shown row redrawn", AppHarness.findText(shown.getChildAt(0), "-5") != null);

        // Replaces the save reply with one whose data is 30. With this reply, the toast expected
        // below is toast_wait_device_reply instead of modify_success.
        server.set("PUT /api/device/app/DeviceParam/saveProbeParam", "{\"code\":0,\"message\":\"success\",\"data\":30}");
        // The count is taken before the click, so sent() skips the first save to the same path.
        int before = server.requests().size();
        row(probes, 1).findViewById(R.id.tv_low_limit_value).performClick();
        input("10");
        body = sent("/saveProbeParam", before).body;
        assertTrue(body, body.contains("\"lowerLimit\":\"10\"") && body.contains("\"probeName\":\"探头2\""));
        AppHarness.awaitToast(detail.getString(R.string.toast_wait_device_reply));
        assertEquals(detail.getString(R.string.toast_wait_device_reply), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void limitsOutOfRangeOrCrossingShowTheAppsMessages() throws Exception {
        DeviceProbeSetFragment probes = child(paramTab(), DeviceProbeSetFragment.class);
        AppHarness.awaitRequest(server, "/selectDeviceProbeParam");
        AppHarness.waitFor(() -> ((ListView) probes.getView().findViewById(R.id.lv_device_setting)).getAdapter().getCount() > 1);

        // Three refusals on the first probe row. An upper limit of 90 is out of range, an upper
        // limit of -25 falls below the lower limit, and a lower limit of -10 rises above the upper
        // limit. Each must produce its own toast.
        row(probes, 0).findViewById(R.id.tv_up_limit_value).performClick();
        input("90");
        assertEquals(detail.getString(R.string.set_value_illegal), ShadowToast.getTextOfLatestToast());
        input("-25");
        assertEquals(detail.getString(R.string.tosat_upper_big_lower), ShadowToast.getTextOfLatestToast());
        row(probes, 0).findViewById(R.id.tv_low_limit_value).performClick();
        input("-10");
        assertEquals(detail.getString(R.string.tosat_lower_small_upper), ShadowToast.getTextOfLatestToast());
        // After idling, no probe save may have been sent for any of the three refused values.
        AppHarness.idle();
        assertNull(server.lastRequest("/saveProbeParam"));
    }

    @Test
    public void probeNameAndTypeGoOutTogether() throws Exception {
        DeviceProbeSetFragment probes = child(paramTab(), DeviceProbeSetFragment.class);
        AppHarness.awaitRequest(server, "/selectDeviceProbeParam");
        AppHarness.waitFor(() -> ((ListView) probes.getView().findViewById(R.id.lv_device_setting)).getAdapter().getCount() > 1);

        // The modify icon opens a dialog whose custom view holds the name field and the type list.
        row(probes, 0).findViewById(R.id.iv_modify).performClick();
        View popup = dialog().getCustomView();
        ((android.widget.EditText) popup.findViewById(R.id.et_probe_name)).setText(" 冷藏区 ");
        ListView types = popup.findViewById(R.id.lv_probe_type);
        // Type list position 1 is expected to go out as probeType "2", in the same request as the
        // new name.
        types.performItemClick(null, 1, 1);
        popup.findViewById(R.id.btn_ok).performClick();
        String body = AppHarness.awaitRequest(server, "/saveProbeParam").body;
        assertTrue(body, body.contains("\"deviceProbeName\":\"冷藏区\"") && body.contains("\"probeType\":\"2\""));
        // Row 0, rebuilt from the adapter, must show the new name once the save is answered.
        AppHarness.waitFor(() -> StorageDataChartFragment2Test.texts(row(probes, 0)).contains("冷藏区"));
        assertTrue(StorageDataChartFragment2Test.texts(row(probes, 0)).contains("冷藏区"));
    }

    @Test
    public void otherParametersByKind() throws Exception {
        Fragment tab = paramTab();
        ((DeviceParamSetFragment) tab).selected(1);
        AppHarness.awaitRequest(server, "/selectDeviceParamByClassify");
        DeviceOtherSetFragment other = child(tab, DeviceOtherSetFragment.class);
        ListView list = other.getView().findViewById(R.id.lv_device_setting);
        // The classify data holds four parameters. The positions used below are 0 for the yes/no
        // value, 1 for the enum, 2 for the number and 3 for the text.
        AppHarness.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(4, list.getAdapter().getCount());

        // enum: 运行模式 → 除霜 sends its key
        list.performItemClick(null, 1, 1);
        AppHarness.idle();
        // The choice dialog's list is the first ListView found in its decor view.
        ListView items = (ListView) StorageDataChartFragment2Test.findType(dialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, 1, 1);
        String body = AppHarness.awaitRequest(server, "/DeviceParam/saveParam").body;
        assertTrue(body, body.contains("\"paramName\":\"运行模式\"") && body.contains("\"paramDefault\":\"1\""));
        AppHarness.awaitToast(detail.getString(R.string.modify_success));
        assertEquals(detail.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());

        // number: 除霜周期 1 ~ 24 h refuses 30, then sends 12
        int before = server.requests().size();
        list.performItemClick(null, 2, 2);
        AppHarness.idle();
        input("30");
        // 30 is refused with set_value_illegal, and 12 is then typed into the latest dialog.
        assertEquals(detail.getString(R.string.set_value_illegal), ShadowToast.getTextOfLatestToast());
        input("12");
        // Counting from before skips the enum save made earlier to the same path.
        body = sent("/DeviceParam/saveParam", before).body;
        assertTrue(body, body.contains("\"paramName\":\"除霜周期\"") && body.contains("\"paramDefault\":\"12\""));

        // bool: 蜂鸣器 → 否 sends 0; text: 设备备注
        before = server.requests().size();
        // Choosing position 1 in the yes/no list is expected to send "0".
        list.performItemClick(null, 0, 0);
        AppHarness.idle();
        items = (ListView) StorageDataChartFragment2Test.findType(dialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, 1, 1);
        body = sent("/DeviceParam/saveParam", before).body;
        assertTrue(body, body.contains("\"paramName\":\"蜂鸣器\"") && body.contains("\"paramDefault\":\"0\""));
        before = server.requests().size();
        list.performItemClick(null, 3, 3);
        AppHarness.idle();
        input("冷柜B区");
        body = sent("/DeviceParam/saveParam", before).body;
        assertTrue(body, body.contains("\"paramDefault\":\"冷柜B区\""));
    }

    /** A yes/no parameter without a stored value opens with 否 preselected, and choosing it sends 0. */
    @Test
    public void yesNoParameterWithoutValuePreselectsNo() throws Exception {
        // The classify answer is replaced by a single group holding one parameter with dataType 2
        // and no paramDefault key. This is the stored-value-missing case under test.
        server.set("POST /api/device/app/DeviceParam/selectDeviceParamByClassify", "{\"code\":0,\"message\":\"success\",\"data\":["
                + "{\"id\":2,\"typeId\":9,\"groupName\":\"运行参数\",\"paramList\":[{\"id\":201,\"deviceId\":101,"
                + "\"deviceTypeId\":9,\"paramClassify\":2,\"paramKey\":11,\"paramCode\":\"P11\",\"paramName\":\"蜂鸣器\","
                + "\"dataType\":2,\"readWriteType\":2}]}]}");
        Fragment tab = paramTab();
        ((DeviceParamSetFragment) tab).selected(1);
        AppHarness.awaitRequest(server, "/selectDeviceParamByClassify");
        ListView list = child(tab, DeviceOtherSetFragment.class).getView().findViewById(R.id.lv_device_setting);
        // Exactly one row is expected, because the replaced answer carries one parameter.
        AppHarness.waitFor(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        AppHarness.idle();
        assertTrue(dialog().isShowing());
        ListView items = (ListView) StorageDataChartFragment2Test.findType(dialog().getWindow().getDecorView(), ListView.class);
        // Both radio buttons are built from the dialog list's adapter, so their checked states
        // reflect the preselection the app chose.
        android.widget.RadioButton yes = (android.widget.RadioButton) items.getAdapter().getView(0, null, items);
        android.widget.RadioButton no = (android.widget.RadioButton) items.getAdapter().getView(1, null, items);
        assertEquals("是|否", yes.getText() + "|" + no.getText());
        assertTrue("否 preselected", no.isChecked() && !yes.isChecked());
        // Choosing position 1 must send "0" as the parameter's value.
        items.performItemClick(null, 1, 1);
        String body = AppHarness.awaitRequest(server, "/DeviceParam/saveParam").body;
        assertTrue(body, body.contains("\"paramName\":\"蜂鸣器\"") && body.contains("\"paramDefault\":\"0\""));
    }
}
