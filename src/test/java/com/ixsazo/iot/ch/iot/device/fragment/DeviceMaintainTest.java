/*
 * Tests the maintenance-records tab of FridgeDetailActivity, opened directly with an intent that
 * carries a permission list built from permission codes, through listing, adding with a photo
 * upload, editing and deleting. openTab starts the detail, selects the tab by its title and waits
 * until the list has rows; row, shownRow and count then read that list. maintenanceTab stores the
 * detail in the detail field, so tests can follow the activities it starts and deliver their
 * results back to it. The codes passed decide which actions succeed: without DEVICE_MAINTAIN_DEL,
 * deleteMaintain is refused.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.activity.AddMaintainActivity;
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

/** A device's maintenance records, from the detail's maintenance tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMaintainTest {
    private StubServer server;
    /**
     * Set by maintenanceTab and null until it runs.
     */
    private FridgeDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server().load(Paths.get("stubs/server/data/device-records.json"))
                .load(Paths.get("stubs/server/data/device-detail.json")).load(Paths.get("stubs/server/data/payments.json"));
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Opens the detail with the intent its callers build, then the tab titled {@code title}; returns its fragment. */
    public static Fragment openTab(StubServer server, FridgeDetailActivity[] out, String title, String... codes) throws Exception {
        // Each code becomes one permission entry through StorageDataChartFragment2Test.perm.
        ArrayList<DevicePermissionResponse.DataBean> perms = new ArrayList<>();
        for (String code : codes) {
            perms.add(StorageDataChartFragment2Test.perm(code));
        }
        Intent intent = new Intent(AppHarness.app(), FridgeDetailActivity.class)
                .putExtra("fridgeId", 501L).putExtra("deviceId", 101L).putExtra("typeId", 9)
                .putExtra("deviceName", "一号冷柜").putExtra("deviceTypeName", "工业制冷机组")
                .putExtra("deviceGuid", "10000000000000000101").putExtra("permission", perms);
        FridgeDetailActivity detail = AppHarness.start(FridgeDetailActivity.class, intent).get();
        // The one-element array returns the detail activity, since the method itself returns the
        // fragment.
        out[0] = detail;
        // Stays -1 if no title matches; if several match, the last one wins.
        int page = -1;
        for (int i = 0; i < detail.mViewPager.getAdapter().getCount(); i++) {
            // Page titles are CharSequences, so they are compared by content.
            if (title.contentEquals(detail.mViewPager.getAdapter().getPageTitle(i))) page = i;
        }
        detail.mViewPager.setCurrentItem(page);
        // The records request is awaited after switching to the page.
        AppHarness.awaitRequest(server, "/DeviceMaintainRecord/selectMaintainRecord");
        Fragment tab = ((androidx.fragment.app.FragmentPagerAdapter) detail.mViewPager.getAdapter()).getItem(page);
        // Waits for both the view and at least one row, so the reading helpers have data.
        AppHarness.waitFor(() -> tab.getView() != null && count(tab) > 0);
        return tab;
    }

    /**
     * Binds a new view holder of view type 0 at position, so any row's text can be read without
     * laying the list out, and returns the text that StorageDataChartFragment2Test.texts collects
     * from it.
     */
    public static String row(Fragment tab, int position) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return StorageDataChartFragment2Test.texts(holder.itemView);
    }

    /** The shown row at {@code position}, after laying the list out on a phone-sized screen. */
    public static View shownRow(Fragment tab, int position) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns null, and so throws, when the row does not fit in the 1080 by 1920 layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's items, not the rows on screen.
     */
    public static int count(Fragment tab) {
        return ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private Fragment maintenanceTab(String... codes) throws Exception {
        FridgeDetailActivity[] out = new FridgeDetailActivity[1];
        // The tab title comes from the string resource, so it matches whatever locale the app
        // uses.
        Fragment tab = openTab(server, out, AppHarness.app().getString(R.string.maintenance_records), codes);
        detail = out[0];
        return tab;
    }

    @Test
    public void listThenAddARecordAndTheListReloads() throws Exception {
        // Grants listing, adding and viewing, but neither editing nor deleting.
        Fragment tab = maintenanceTab("DEVICE_MAINTAIN_PAGE", "DEVICE_MAINTAIN_ADD", "DEVICE_MAINTAIN_VIEW");
        assertEquals(2, count(tab));
        assertTrue(row(tab, 0), row(tab, 0).contains("更换压缩机减震垫") && row(tab, 0).contains("王师傅"));
        assertTrue(row(tab, 1), row(tab, 1).contains("清洗冷凝器"));

        tab.getView().findViewById(R.id.ib_add).performClick();
        // The add screen is started for a result; the intent is kept so the result can be handed
        // back to the detail at the end.
        Intent started = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity add = AppHarness.follow(detail);
        assertTrue(add instanceof AddMaintainActivity);

        // An empty save first asks for the date; once a date is picked it asks for the person, so
        // the checks run in that order.
        add.findViewById(R.id.acb_add).performClick();
        assertEquals(add.getString(R.string.hint_select_maintenance_date), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_reportTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the picker's default date.
        AppHarness.findText(picker.getWindow().getDecorView(), add.getString(R.string.done)).performClick();
        add.findViewById(R.id.acb_add).performClick();
        assertEquals(add.getString(R.string.hint_input_maintenance_person), ShadowToast.getTextOfLatestToast());
        // Neither refused save sent an insert.
        assertNull(server.lastRequest("/DeviceMaintainRecord/insert"));

        // a photo from the gallery is uploaded before the record is saved
        GalleryStandIn.install("site.jpg");
        // The path in this answer is the one imgList must carry later.
        server.set("POST /api/device/FileDownload/uploadFile", "{\"code\":0,\"message\":\"success\",\"data\":\"/upload/maintain/site-1.jpg\"}");
        RecyclerView photos = add.findViewById(R.id.recyclerView);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 800);
        // The first cell of the photo list starts the image picker for a result.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity gallery = AppHarness.follow(add);
        android.widget.ListView grid = (android.widget.ListView) StorageDataChartFragment2Test.findType(gallery.getWindow().getDecorView(), android.widget.ListView.class);
        grid.performItemClick(null, 0, 0);
        // The Done label carries the count picked so far and the picker's select limit.
        AppHarness.findText(gallery.getWindow().getDecorView(), "Done(1/" + com.lzy.imagepicker.ImagePicker.getInstance().getSelectLimit() + ")").performClick();
        // The picker's result is handed back to the add screen here, since Robolectric does not
        // deliver results between activities by itself.
        shadowOf(add).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        AppHarness.awaitRequest(server, "/FileDownload/uploadFile");
        // Waits until the latest dialog closes, after the upload has been sent.
        AppHarness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) add.findViewById(R.id.et_userName)).setText("孙师傅");
        ((EditText) add.findViewById(R.id.et_content)).setText("补充冷媒");
        add.findViewById(R.id.acb_add).performClick();
        String body = AppHarness.awaitRequest(server, "/DeviceMaintainRecord/insert").body;
        // reportTime must match the format that ends in :00 seconds, and deviceId goes as a
        // number.
        assertTrue(body, body.contains("\"userName\":\"孙师傅\"") && body.contains("\"content\":\"补充冷媒\"")
                && body.contains("\"deviceId\":101")
                && body.contains("\"imgList\":[\"/upload/maintain/site-1.jpg\"]") && body.matches(".*\"reportTime\":\"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00\".*"));
        AppHarness.awaitToast("添加成功");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // Counts requests before the result reaches the detail, so the first new request can be
        // checked to be the list reload.
        int before = server.requests().size();
        shadowOf(detail).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppHarness.waitFor(() -> server.requests().size() > before);
        assertTrue(server.requests().get(before).path.contains("selectMaintainRecord"));
    }

    @Test
    public void editSendsTheRecordIdAndDeleteNeedsItsRight() throws Exception {
        // Grants editing but not deleting.
        Fragment tab = maintenanceTab("DEVICE_MAINTAIN_PAGE", "DEVICE_MAINTAIN_VIEW", "DEVICE_MAINTAIN_EDIT");
        // Row 1 is the record 702, so its edit form opens with that record's content.
        shownRow(tab, 1).performClick();
        Activity edit = AppHarness.follow(detail);
        assertEquals("清洗冷凝器", ((EditText) edit.findViewById(R.id.et_content)).getText().toString());
        // The content field is expected to share a parent with its label text.
        assertEquals(edit.findViewById(R.id.et_content).getParent(), AppHarness.findText(edit.getWindow().getDecorView(), "维保内容").getParent());
        ((EditText) edit.findViewById(R.id.et_result)).setText("散热恢复正常");
        edit.findViewById(R.id.acb_add).performClick();
        String body = AppHarness.awaitRequest(server, "/updateMaintainRecord").body;
        assertTrue(body, body.contains("\"id\":702") && body.contains("\"result\":\"散热恢复正常\""));

        // no DEVICE_MAINTAIN_DEL: the delete that a swipe asks for is refused
        java.lang.reflect.Method delete = DeviceMaintainListFragment.class.getDeclaredMethod("deleteMaintain", int.class);
        // deleteMaintain is private, so it is made accessible and called by reflection with
        // position 0.
        delete.setAccessible(true);
        delete.invoke(tab, 0);
        assertEquals(detail.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/DeviceMaintainRecord/delete"));
    }

    @Test
    public void swipeDeleteConfirmsSendsTheIdAndDropsTheRow() throws Exception {
        // Grants listing and deleting only.
        Fragment tab = maintenanceTab("DEVICE_MAINTAIN_PAGE", "DEVICE_MAINTAIN_DEL");
        // what the row's swipe-to-delete action calls (QMUI's swipe gesture is not driven here)
        java.lang.reflect.Method delete = DeviceMaintainListFragment.class.getDeclaredMethod("deleteMaintain", int.class);
        delete.setAccessible(true);
        delete.invoke(tab, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StubServer.Request sent = AppHarness.awaitRequest(server, "/DeviceMaintainRecord/delete");
        assertEquals("DELETE", sent.method);
        // The request is a DELETE whose body is a JSON array with the id of row 0, 701.
        assertEquals("[701]", sent.body);
        AppHarness.awaitToast("删除成功");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the success toast the list holds only the other record.
        assertEquals(1, count(tab));
        assertTrue(row(tab, 0).contains("清洗冷凝器"));
    }
}
