/*
 * Tests the download center, reached from the home drawer, against a stub server. downloadCenter
 * opens the screen and waits for the file page, the type dictionary and the picker's three labels.
 * download taps the file's download button, picks an action in the dialog, checks the download
 * request and unwraps the chooser intent the screen starts. One test opens and then shares the
 * file and checks what was saved. The other picks a type and checks that it is sent, then stops
 * the server so that a download fails with an error toast and starts nothing.
 */
package com.ixsazo.iot.ch.iot.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import com.ixsazo.iot.ch.AppHarness;
import com.ixsazo.iot.ch.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The download center from the home drawer: files by type, download, open or share. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCenterTest {
    /**
     * Path of the paged file list request, which is sent when the screen opens and again after a
     * type is chosen.
     */
    private static final String PAGE = "/FileDownload/getPageInfoByCondition";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
        server.load(Paths.get("stubs/server/data/home.json"));
        server.load(Paths.get("stubs/server/data/account.json"));
        server.set("GET /apiv2/app/check", "{\"code\":1,\"message\":\"none\"}");
        AppHarness.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /**
     * Runs the main looper for half a second so delayed UI work has happened, then searches the
     * activity for a view with that text; returns null if there is none.
     */
    private static View text(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return AppHarness.findText(a.getWindow().getDecorView(), text);
    }

    /**
     * Same wait as text, but searches the most recently created dialog instead of the activity.
     */
    private static View inDialog(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the dialog's list row that reads {@code text}. */
    private static void choose(String text) {
        View row = inDialog(text);
        // The row's parent is taken to be the dialog's ListView. performItemClick needs the row's
        // position in it so that the dialog's item listener fires.
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
    }

    private Activity downloadCenter() throws Exception {
        // Waits for home's device list first, so the drawer is ready before the menu is opened.
        Activity home = AppHarness.start(HomeActivity.class, new Intent()).get();
        AppHarness.awaitRequest(server, "/DeviceFridge/fridgeList");
        home.findViewById(R.id.iv_menu).performClick();
        ((View) text(home, "下载中心").getParent()).performClick();
        Activity center = AppHarness.follow(home);
        assertTrue(center instanceof DownloadCenterActivity);
        AppHarness.awaitRequest(server, PAGE);
        AppHarness.awaitRequest(server, "dataType=FILE_DOWN_TYPE");
        java.util.List<?> types = types(center);
        // Three labels means the "all" label plus the dictionary's types. Also waiting for the
        // file row makes sure both first requests have been answered.
        AppHarness.waitFor(() -> types.size() == 3 && AppHarness.findText(center.getWindow().getDecorView(), "一号冷柜数据导出") != null);
        return center;
    }

    /** The type picker's labels: the "all" label, then one per type of the dictionary once it is in. */
    private static java.util.List<?> types(Activity center) throws ReflectiveOperationException {
        // typeList is private, so it is read by reflection. The live list object is returned,
        // which lets the wait in downloadCenter see it grow.
        java.lang.reflect.Field field = DownloadCenterActivity.class.getDeclaredField("typeList");
        field.setAccessible(true);
        return (java.util.List<?>) field.get(center);
    }

    private Intent download(Activity center, String action) throws Exception {
        text(center, "下载").performClick();
        choose(action);
        StubServer.Request request = AppHarness.awaitRequest(server, "/downLoadSysFile");
        // The fixture's file is expected to be downloaded by fileId 301.
        assertTrue(request.path.endsWith("fileId=301"));
        AppHarness.waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        // The screen wraps its open or share intent in a chooser; the wrapped intent in
        // EXTRA_INTENT is what the tests inspect.
        Intent chooser = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void listsFilesDownloadsAndOpensOrSharesOne() throws Exception {
        Activity center = downloadCenter();
        // The row's type label depends on which of the two first answers comes back first, so only
        // the file is checked here.
        AppHarness.waitFor(() -> text(center, "一号冷柜数据导出") != null);
        assertTrue(text(center, "一号冷柜数据导出") != null);

        Intent open = download(center, "打开");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The download is saved under the app's external files dir in Export, named after the file
        // id, and must match the fixture's CSV text exactly.
        File saved = new File(center.getExternalFilesDir(null), "Export/report-301.csv");
        assertEquals("时间,温度\n2024-05-20 10:00,4.5\n2024-05-20 10:05,4.6\n",
                new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(open.getData().toString().endsWith("report-301.csv"));

        // A second download of the same file through share gives an ACTION_SEND intent whose
        // stream points at the saved file.
        Intent share = download(center, "分享");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("report-301.csv"));
    }

    @Test
    public void aChosenTypeIsSentAndAFailedDownloadSaysSo() throws Exception {
        Activity center = downloadCenter();
        center.findViewById(R.id.tv_type).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // Turning the wheel to index 2 must send typeId 2 with the next page request.
        wheel.setValue(2);
        inDialog("完成").performClick();
        StubServer.Request request = AppHarness.awaitRequest(server, PAGE);
        assertTrue(request.body, request.body.contains("\"typeId\":2"));

        // With the server stopped, the next download fails; that must show the file error toast
        // and start no chooser.
        server.stop();
        text(center, "下载").performClick();
        choose("打开");
        AppHarness.awaitToast(center.getString(R.string.logger_file_error));
        assertEquals(center.getString(R.string.logger_file_error), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(center).peekNextStartedActivity() == null);
    }

    /**
     * Depth-first search that returns the first view of cls, the root included, already cast to
     * that type, or null.
     */
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
