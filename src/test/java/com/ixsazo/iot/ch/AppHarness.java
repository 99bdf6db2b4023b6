package com.ixsazo.iot.ch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixsazo.iot.ch.network.okhttp.OkHttpHelper;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.squareup.okhttp.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * What the tests share: the server stand-in as the app's proxy, a logged-in token, starting a
 * screen the way the app's own code asked for it, and letting the main looper and HTTP finish.
 */
public final class AppHarness {
    private AppHarness() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The server stand-in, answering as the proxy of the app's fixed hosts. */
    public static StubServer server() throws Exception {
        return new StubServer().start().useAsProxy();
    }

    /**
     * Stops the server stand-in once the app's requests that are still running have ended and
     * their callbacks, with any requests those start, have run on the main looper (at most 10 s),
     * so that none of them reaches the next test. Every test class's teardown stops its server here.
     */
    public static void stop(StubServer server) throws InterruptedException {
        settle();
        server.stop();
    }

    /** Runs the main looper until every request that the app has sent is answered and its callback has run (at most 10 s). */
    public static void settle() throws InterruptedException {
        waitFor(() -> requestsRunning() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * The app's requests not yet ended: OkHttpHelper's calls, running or queued, and Glide's image
     * loads (a load leaves Glide's engine once its result has been handed over on the main looper).
     */
    private static int requestsRunning() {
        try {
            OkHttpClient client = (OkHttpClient) field(OkHttpHelper.class, "mClientInstance").get(null);
            int running = client == null ? 0
                    : client.getDispatcher().getRunningCallCount() + client.getDispatcher().getQueuedCallCount();
            Object glide = field(Glide.class, "glide").get(null);
            if (glide != null) {
                Object engine = field(Glide.class, "engine").get(glide);
                running += ((Map<?, ?>) field(Engine.class, "jobs").get(engine)).size();
            }
            return running;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static void loggedIn() {
        PreferenceUtils.setPrefString(app(), "token", "tok-test");
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Starts the screen that {@code from} last started (waiting for it, at most 10 s), with the intent the app built. */
    public static Activity follow(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code done} holds (HTTP answers arrive there), at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Runs the main looper until the latest toast reads {@code text}, at most 10 s; no later toast is let in. */
    public static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * Waits until the server stand-in got a request whose path contains {@code path}, then lets
     * its answer reach the app (0.6 s of main-looper time).
     */
    public static StubServer.Request awaitRequest(StubServer server, String path) throws InterruptedException {
        waitFor(() -> server.lastRequest(path) != null);
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        StubServer.Request request = server.lastRequest(path);
        if (request == null) {
            throw new AssertionError("no request to " + path + "; sent: " + server.requests());
        }
        return request;
    }

    /** The first shown view under {@code root} whose text is {@code text}. */
    public static View findText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether {@code b}'s vertical middle lies within {@code a}'s height on the screen: the two stand in one row. */
    public static boolean sameRow(View a, View b) {
        int[] p = new int[2], q = new int[2];
        a.getLocationOnScreen(p);
        b.getLocationOnScreen(q);
        int middle = q[1] + b.getHeight() / 2;
        return middle > p[1] && middle < p[1] + a.getHeight();
    }

    /** Whether {@code shown} is image resource {@code image}, pixel for pixel (the test needs native graphics). */
    public static boolean showsImage(Drawable shown, int image) {
        Bitmap want = ((BitmapDrawable) app().getResources().getDrawable(image, null)).getBitmap();
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().sameAs(want);
    }

    public static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view with text " + text);
        }
        view.performClick();
        idle();
    }

    /**
     * The camera's part of a scan: allows the camera permission if the scanner asked for it (the
     * system's permission screen answered), encodes {@code text} as a QR code and hands it to the scanner's open camera as one preview
     * frame (NV21: the luminance plane, then neutral colour). Returns that camera.
     */
    public static Camera scan(Activity scanner, String text) throws Exception {
        PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        if (asked != null && scanner.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            Intent dialog = shadowOf(scanner).peekNextStartedActivity();
            if (dialog != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) {
                shadowOf(scanner).getNextStartedActivity();
            }
        }
        Camera camera = null;
        for (Field field : scanner.getClass().getDeclaredFields()) {
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                camera = (Camera) field.get(scanner);
            }
        }
        if (camera == null) {
            throw new IllegalStateException("no open camera on " + scanner.getClass().getSimpleName());
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        return camera;
    }
}
