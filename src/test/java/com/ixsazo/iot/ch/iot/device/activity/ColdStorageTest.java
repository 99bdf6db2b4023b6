package com.ixsazo.iot.ch.iot.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.main.ColdStorageActivity;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.server.StubServer;

/** Jobs 11b, 12 (cold storages), 16 and the cold storage's base info: list, map, detail tabs. */
@RunWith(RobolectricTestRunner.class)
public class ColdStorageTest {
    private static final String PERMISSION = "POST /api/device/app/DevicePermission/selectDevicePermission";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        AppHarness.loggedIn();
        server.set(PERMISSION, "{\"code\":0,\"message\":\"success\",\"data\":["
                + "{\"permissionCode\":\"DEVICE_OVERVIEW_MESSAGE\",\"viewStatus\":1,\"setStatus\":1},"
                + "{\"permissionCode\":\"DEVICE_REMOTE_CONTROL\",\"viewStatus\":1,\"setStatus\":1},"
                + "{\"permissionCode\":\"DEVICE_BASE_MESSAGE\",\"viewStatus\":1,\"setStatus\":1}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View text(Activity activity, String text) {
        return AppHarness.findText(activity.getWindow().getDecorView(), text);
    }

    /** The detail screen as the list opens it for a row, with the permissions given. */
    private static ColdStorageDetailActivity detail(String... codes) {
        ArrayList<DevicePermissionResponse.DataBean> permission = new ArrayList<>();
        for (String code : codes) {
            DevicePermissionResponse.DataBean bean = new DevicePermissionResponse.DataBean();
            bean.setPermissionCode(code);
            bean.setViewStatus(1);
            bean.setSetStatus(1);
            permission.add(bean);
        }
        Intent intent = new Intent(AppHarness.app(), ColdStorageDetailActivity.class)
                .putExtra("energyModel", 0).putExtra("ecoStatus", 0)
                .putExtra("coldStorageId", 601L).putExtra("deviceId", 201L).putExtra("typeId", 12)
                .putExtra("deviceName", "一号冷库").putExtra("deviceGuid", "20000000000000000201")
                .putExtra("permission", permission).putExtra("select", 0).putExtra("recharge", false);
        return AppHarness.start(ColdStorageDetailActivity.class, intent).get();
    }

    @Test
    public void listsSearchesAndOpensAColdStorage() throws Exception {
        Activity list = AppHarness.start(ColdStorageActivity.class, new Intent()).get();
        assertTrue(AppHarness.awaitRequest(server, "/DeviceColdStorage/app/coldStorageList").path.contains("typeScenes=2"));
        assertNotNull(text(list, "二号冷库"));
        assertNotNull(text(list, "全部(2)"));

        ((EditText) list.findViewById(R.id.et_query)).setText("一号");
        AppHarness.waitFor(() -> server.lastRequest("coldStorageName=") != null);
        assertNotNull("search sent", server.lastRequest("coldStorageName=%E4%B8%80%E5%8F%B7"));

        View row = text(list, "一号冷库");
        View parent = row;
        while (!(parent.getParent() instanceof ListView)) {
            parent = (View) parent.getParent();
        }
        ListView listView = (ListView) parent.getParent();
        listView.performItemClick(parent, listView.getPositionForView(parent), 0);
        assertEquals("{\"deviceId\":\"201\"}", AppHarness.awaitRequest(server, "selectDevicePermission").body);

        Activity detail = AppHarness.follow(list);
        assertTrue(detail instanceof ColdStorageDetailActivity);
        assertNotNull(text(detail, detail.getString(R.string.system_overview)));
        assertNotNull(text(detail, detail.getString(R.string.monitoring_control)));
    }

    @Test
    public void mapLoadsEveryColdStorage() throws Exception {
        Activity screen = AppHarness.start(ColdStorageActivity.class, new Intent()).get();
        AppHarness.awaitRequest(server, "/DeviceColdStorage/app/coldStorageList");
        screen.findViewById(R.id.rb_cold_storage_map).performClick();
        String path = AppHarness.awaitRequest(server, "pageSize=9999").path;
        assertTrue(path, path.contains("/DeviceColdStorage/app/coldStorageList") && path.contains("typeScenes=2"));
        assertTrue(screen.findViewById(R.id.bmapView).isShown());
    }

    @Test
    public void showsStatisticsAndSendsARemoteCommand() throws Exception {
        ColdStorageDetailActivity detail = detail("DEVICE_OVERVIEW_MESSAGE", "DEVICE_REMOTE_CONTROL");
        assertTrue(AppHarness.awaitRequest(server, "/cold/selectStatisticsByDevice").path.contains("deviceId=201"));
        assertNotNull("max temperature", text(detail, "-16.2℃"));

        detail.mViewPager.setCurrentItem(1);
        AppHarness.waitFor(() -> text(detail, "远程化霜") != null);
        ((View) text(detail, "远程化霜").getParent()).performClick();
        AppHarness.idle();
        View slide = detail.findViewById(R.id.mSlideView);
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100000, 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100000, 1, 0));

        String body = AppHarness.awaitRequest(server, "/DeviceParam/remoteParamSet").body;
        assertTrue(body, body.contains("\"id\":21") && body.contains("\"paramKey\":21") && body.contains("\"paramDefault\":1"));
        assertEquals(detail.getString(R.string.toast_set_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baseInfoRefusesAnEmptyNameAndSaves() throws Exception {
        ColdStorageDetailActivity detail = detail("DEVICE_BASE_MESSAGE");
        detail.mViewPager.setCurrentItem(1);
        AppHarness.awaitRequest(server, "/DeviceColdStorage/coldStorageBaseInfo");
        detail.findViewById(R.id.iv_modify).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.et_coldStorage_name);
        assertEquals("一号冷库", name.getText().toString());

        name.setText("");
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(detail.getString(R.string.toast_input_storage_name), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastRequest("updateColdStorageInfo"));

        name.setText("一号冷库B");
        dialog.findViewById(R.id.btn_sure).performClick();
        String body = AppHarness.awaitRequest(server, "/DeviceColdStorage/updateColdStorageInfo").body;
        assertTrue(body, body.contains("\"storageName\":\"一号冷库B\"") && body.contains("\"storageId\":601"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
