package com.ixsazo.iot.ch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

/**
 * The phone: runs the app's launcher activity under Robolectric with the server stand-in, takes
 * steps from the file named by -Dsteps (else standard input) and prints the screen after each.
 * Steps: type ID TEXT | ime ID | click ID | clicktext TEXT | longclick ID-or-TEXT | back | wait MS |
 * shot NAME | scan TEXT | scroll ID-or-TEXT | swipe ID-or-TEXT left|right|up|down | tap X Y |
 * pick TEXT[ | TEXT...] | marker N | marker info. Clicks go to the nearest clickable ancestor; a
 * disabled one is refused. swipe and tap are touch events through the view's window; pick turns
 * the shown wheels; marker taps the shown map's marker N or its info window. Lines starting with
 * # are skipped. Also prints the requests the server stand-in got, the shown map's markers and
 * what the printer got. Seed data: stubs/server/data/seed.json, plus -Dseed=FILE[,FILE].
 * Switches: -Dble=1 BLE controllers and a BLE Wi-Fi module near, -Dwifi=1 a Wi-Fi module on
 * loopback, -Dprinter=1 a Bluetooth printer. On every run: the app's BLE service bindable
 * (Bluetooth on, none near) and three photos in the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneRun {
  /** One activity of the app's task, and how it was started. */
  static class Screen {
    ActivityController<? extends Activity> ctl; Intent intent; boolean forResult;
    Activity act() { return ctl.get(); }
  }

  private final List<Screen> stack = new ArrayList<>();
  private final Application app = RuntimeEnvironment.getApplication();
  private Toast lastToast;
  private StubServer server;
  private int requestsSeen;
  private com.ixsazo.iot.ch.iot.device.fragment.PrinterStandIn printer;
  private int printedSeen;

  @Test public void run() throws Exception {
    server = new StubServer().start();
    try (java.util.stream.Stream<java.nio.file.Path> seeds = Files.list(Paths.get("stubs/server/data"))) {
      for (java.nio.file.Path seed : (Iterable<java.nio.file.Path>) seeds.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) server.load(seed);
    }
    for (String f : System.getProperty("seed", "").split(",")) if (!f.isBlank()) server.load(Paths.get(f.trim()));
    server.useAsProxy();
    if (System.getProperty("ble") != null) com.ixsazo.iot.ch.bleController.BleControllerStandIn.installDefault(app);  // BLE controller and Wi-Fi module stand-ins (-Dble=1)
    else com.ixsazo.iot.ch.bleController.BleControllerStandIn.installPhone(app);  // the system binds the app's BLE service
    if (System.getProperty("printer") != null) printer = new com.ixsazo.iot.ch.iot.device.fragment.PrinterStandIn("00:11:22:33:44:55");  // -Dprinter=1
    com.ixsazo.iot.ch.iot.device.fragment.GalleryStandIn.install("photo1.jpg", "photo2.jpg", "photo3.jpg");
    if (System.getProperty("wifi") != null) com.ixsazo.iot.ch.view.activity.WifiModuleStandIn.install(app, "Office-2G", "AC:CF:23:A1:B2:C3");  // Wi-Fi module stand-in on loopback (-Dwifi=1)
    try {
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
      open(launch, false);
      follow();
      print("launch");
      String file = System.getProperty("steps");
      BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in)
          : Files.newBufferedReader(Paths.get(file)));
      for (String line; (line = in.readLine()) != null && !stack.isEmpty(); ) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) continue;
        try { step(line); follow(); } catch (Throwable t) { System.out.println("!! " + t); for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.ixsazo") || e.getClassName().startsWith("unnamed")) System.out.println("!!   at " + e); }
        print(line);
      }
    } finally { AppHarness.stop(server); }
  }

  private void step(String line) throws Exception {
    String[] w = line.split("\\s+", 3);
    String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
    switch (w[0]) {
      case "type": { TextView v = (TextView) need(byId(w[1]), w[1]); v.requestFocus(); v.setText(w.length > 2 ? w[2] : ""); break; }
      case "ime": ((TextView) need(byId(w[1]), w[1])).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); break;
      case "click": click(need(byId(w[1]), w[1]), false); break;
      case "clicktext": click(need(byText(arg), arg), false); break;
      case "longclick": click(need(view(arg), arg), true); break;
      case "scroll": scroll(arg); break;
      case "swipe": { String what = arg.substring(0, arg.lastIndexOf(' ')); swipe(need(view(what), what), arg.substring(arg.lastIndexOf(' ') + 1)); break; }
      case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
      case "pick": pick(arg.split(" \\| ")); break;
      case "marker": marker(arg); break;
      case "back": { View root = roots().get(0); root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); break; }
      case "wait": { long end = System.currentTimeMillis() + Long.parseLong(w[1]);
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); frame(); Thread.sleep(20); follow(); } break; }
      case "shot": shot(w[1]); break;
      case "scan": scan(arg); break;
      default: throw new IllegalArgumentException("unknown step: " + w[0]);
    }
  }

  /** Starts an activity of the app through Robolectric, as the system would for the app's intent. */
  private void open(Intent intent, boolean forResult) throws Exception {
    ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
    String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : ri != null ? ri.activityInfo.name : null;
    Class<? extends Activity> c;
    try { c = Class.forName(cls).asSubclass(Activity.class); } catch (Exception | LinkageError e) {
      System.out.println("-- not opened (no such activity here): " + intent);
      return;
    }
    if (!stack.isEmpty()) top().ctl.pause();
    Screen s = new Screen(); s.intent = intent; s.forResult = forResult;
    s.ctl = Robolectric.buildActivity(c, intent);
    if (forResult && !stack.isEmpty()) shadowOf(s.ctl.get()).setCallingActivity(top().act().getComponentName());
    stack.add(s);
    s.ctl.setup();
    if (stack.size() > 1) stack.get(stack.size() - 2).ctl.stop();
  }

  /** Follows the app's own navigation: opens the activities it started, closes the ones it finished. */
  private void follow() throws Exception {
    for (int round = 0; round < 20; round++) {
      settle();
      if (printer != null && !stack.isEmpty()) printer.serve(top().act());
      List<Intent> started = new ArrayList<>();
      for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i);
      List<Intent> forResult = new ArrayList<>();
      for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) if (r.requestCode >= 0) forResult.add(r.intent);
      boolean changed = false;
      for (Intent i : started) { open(i, forResult.contains(i)); changed = true; }
      for (int k = stack.size() - 1; k >= 0; k--) {
        Screen s = stack.get(k);
        if (!s.act().isFinishing()) continue;
        boolean wasTop = k == stack.size() - 1;
        stack.remove(k); changed = true;
        if (s.forResult && k > 0) shadowOf(stack.get(k - 1).act()).receiveResult(s.intent,
            shadowOf(s.act()).getResultCode(), shadowOf(s.act()).getResultIntent());
        s.ctl.pause().stop().destroy();
        if (wasTop && !stack.isEmpty() && !top().act().isFinishing()) top().ctl.restart().resume();  // a finishing screen under it is not shown again
      }
      if (!changed) return;
    }
  }

  private void settle() throws InterruptedException {
    for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10); }
  }

  private Screen top() { return stack.get(stack.size() - 1); }

  /** The camera's part: the QR code of TEXT as a preview frame of the foreground scanner's camera. */
  private void scan(String text) throws Exception {
    AppHarness.scan(top().act(), text);
  }

  private static Activity activityOf(Context c) {
    while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
    return c instanceof Activity ? (Activity) c : null;
  }

  /** Shown windows of the foreground screen, top-most first: its dialogs and popups, then itself. */
  private List<View> roots() {
    Activity fg = top().act();
    List<View> out = new ArrayList<>();
    for (View r : WindowManagerGlobal.getInstance().getWindowViews()) {
      if (r == fg.getWindow().getDecorView() || !r.isShown()) continue;
      boolean other = false;
      for (Screen s : stack) other |= s.act().getWindow().getDecorView() == r;
      Activity owner = activityOf(r.getContext());
      if (!other && (owner == null || owner == fg)) out.add(0, r);
    }
    out.add(fg.getWindow().getDecorView());
    return out;
  }

  private static void collect(View v, Predicate<View> p, List<View> out) {
    if (!v.isShown()) return;
    if (p.test(v)) out.add(v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), p, out);
  }

  private View find(Predicate<View> p) {
    for (View r : roots()) { List<View> l = new ArrayList<>(); collect(r, p, l); if (!l.isEmpty()) return l.get(0); }
    return null;
  }

  private View byId(String name) {
    int id = name.startsWith("android:") ? app.getResources().getIdentifier(name.substring(8), "id", "android")
        : app.getResources().getIdentifier(name, "id", app.getPackageName());
    return id == 0 ? null : find(v -> v.getId() == id);
  }

  private View view(String idOrText) {
    View v = byId(idOrText);
    return v != null ? v : byText(idOrText);
  }

  private View byText(String text) {
    return find(v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text));
  }

  private static View need(View v, String what) {
    if (v == null) throw new IllegalArgumentException("no visible view: " + what);
    return v;
  }

  /** Clicks the nearest clickable ancestor of v, or the list row that holds it. */
  private static void click(View v, boolean longClick) {
    for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
      if (longClick ? p.isLongClickable() : (p.isClickable() || p.hasOnClickListeners())) {
        if (!p.isEnabled()) { System.out.println("-- disabled: " + (p instanceof TextView ? ((TextView) p).getText() : p)); return; }
        if (longClick) p.performLongClick(); else p.performClick();
        return;
      }
      if (p.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) p.getParent();
        int pos = list.getPositionForView(p);
        if (!longClick) list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
        else if (list.getOnItemLongClickListener() != null) list.getOnItemLongClickListener().onItemLongClick(list, p, pos, list.getItemIdAtPosition(pos));
        return;
      }
    }
    System.out.println("-- nothing clickable at " + v);
  }

  /** Scrolls v's scrolling parents to it; a view not built yet (a row below the fold) is sought by swiping the outermost scrollable view up. */
  private void scroll(String what) throws Exception {
    for (int i = 0; i < 30; i++) {
      View v = view(what);
      if (v != null) { v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); return; }
      View list = find(x -> x.canScrollVertically(1) || x.canScrollHorizontally(1));
      if (list == null) break;
      swipe(list, list.canScrollVertically(1) ? "up" : "left");
      follow();
    }
    throw new IllegalArgumentException("no view, even after scrolling: " + what);
  }

  /** Drags a finger from v's edge across its window to the window's other edge, as a user swipes. */
  private void swipe(View v, String dir) {
    int dx = dir.equals("left") ? -1 : dir.equals("right") ? 1 : 0, dy = dir.equals("up") ? -1 : dir.equals("down") ? 1 : 0;
    if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe direction: left|right|up|down");
    int[] at = new int[2];
    v.getLocationInWindow(at);
    View root = v.getRootView();
    float x = at[0] + (dx == 0 ? v.getWidth() / 2f : dx > 0 ? 2 : v.getWidth() - 2), y = at[1] + (dy == 0 ? v.getHeight() / 2f : dy > 0 ? 2 : v.getHeight() - 2);
    touch(root, x, y, dx == 0 ? x : dx > 0 ? root.getWidth() - 2 : 2, dy == 0 ? y : dy > 0 ? root.getHeight() - 2 : 2);
  }

  /** Draws a frame of each shown window, as the phone does while time passes (drawer and scroll animations step in draw). */
  private void frame() {
    for (View r : roots()) if (r.getWidth() > 0 && r.getHeight() > 0) r.draw(new Canvas(Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888)));
  }

  /** A touch at (x, y) of the screenshot, to the top-most window there (for what is drawn, not a view: a row's revealed swipe action). */
  private void tap(float x, float y) {
    List<View> roots = roots();
    for (View r : roots) {
      int[] o = origin(r, roots.get(roots.size() - 1));
      if (x >= o[0] && y >= o[1] && x < o[0] + r.getWidth() && y < o[1] + r.getHeight()) {
        frame();
        touch(r, x - o[0], y - o[1], x - o[0], y - o[1]);
        return;
      }
    }
  }

  /** Finger down at (x0, y0), ten moves 16 ms apart to (x1, y1), then up, through the window's own touch dispatch. */
  private static void touch(View root, float x0, float y0, float x1, float y1) {
    long t0 = android.os.SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x0, y0, 0));
    for (int i = 1; i <= 10 && (x0 != x1 || y0 != y1); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      root.dispatchTouchEvent(MotionEvent.obtain(t0, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
    }
    root.dispatchTouchEvent(MotionEvent.obtain(t0, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
  }

  /** Turns the shown wheels to these texts, each on the first wheel after the last one turned that holds it, as scrolling a wheel does. */
  private void pick(String[] texts) {
    List<View> wheels = new ArrayList<>();
    for (View r : roots()) collect(r, v -> v instanceof NumberPicker, wheels);
    int k = 0;
    for (String t : texts) {
      int index = -1;
      for (; k < wheels.size() && index < 0; k++) {
        NumberPicker wheel = (NumberPicker) wheels.get(k);
        String[] values = wheel.getDisplayedValues();
        index = values != null ? Arrays.asList(values).indexOf(t) : t.matches("-?\\d+") && Integer.parseInt(t) >= wheel.getMinValue() && Integer.parseInt(t) <= wheel.getMaxValue() ? Integer.parseInt(t) - wheel.getMinValue() : -1;
      }
      if (index < 0) throw new IllegalArgumentException("no shown wheel holds: " + t);
      org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheels.get(k - 1), "setValueInternal",
          org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, ((NumberPicker) wheels.get(k - 1)).getMinValue() + index),
          org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }
  }

  /** Taps marker N (from 1) of the shown map, or its info window ("info"), through the map's own click listeners. */
  private void marker(String which) {
    com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) need(find(v -> v instanceof com.baidu.mapapi.map.MapView), "map")).getMap();
    if (which.equals("info")) { if (!map.performInfoWindowClick()) System.out.println("-- no info window"); return; }
    map.performMarkerClick(markers(map).get(Integer.parseInt(which) - 1));
  }

  /** The markers a tap reaches: at each point the top-most (last added) one, in the order the points first appear. */
  private static List<com.baidu.mapapi.map.Marker> markers(com.baidu.mapapi.map.BaiduMap map) {
    Map<String, com.baidu.mapapi.map.Marker> top = new LinkedHashMap<>();
    for (Object o : map.getOverlays()) if (o instanceof com.baidu.mapapi.map.Marker) top.put(((com.baidu.mapapi.map.Marker) o).getPosition().toString(), (com.baidu.mapapi.map.Marker) o);
    return new ArrayList<>(top.values());
  }

  private void print(String step) {
    System.out.println("== " + step);
    if (stack.isEmpty()) { System.out.println("(app closed)"); return; }
    System.out.println("activity: " + top().act().getClass().getName());
    List<View> roots = roots();
    for (int i = roots.size() - 1; i >= 0; i--) {
      if (i < roots.size() - 1) System.out.println("dialog:");
      List<View> texts = new ArrayList<>();
      collect(roots.get(i), v -> v instanceof TextView, texts);
      for (View v : texts) {
        TextView t = (TextView) v;
        String s = t.getText().toString().replace("\n", "\\n");
        if (s.isEmpty() && t instanceof EditText && t.getHint() != null) s = "(empty, hint: " + t.getHint() + ")";
        if (s.isEmpty()) continue;
        String id = "";
        try { if (v.getId() != View.NO_ID) { String pk = v.getResources().getResourcePackageName(v.getId());
          id = "  #" + (pk.equals(app.getPackageName()) ? "" : pk + ":") + v.getResources().getResourceEntryName(v.getId()); } } catch (Exception ignored) { }
        System.out.println("  " + (t instanceof EditText ? "[" + s + "]" : s) + id);
      }
    }
    List<View> wheels = new ArrayList<>();
    for (View r : roots) collect(r, v -> v instanceof NumberPicker, wheels);
    for (View v : wheels) { NumberPicker p = (NumberPicker) v; String[] d = p.getDisplayedValues();
      System.out.println("wheel: " + (d != null ? String.join(" | ", d) : p.getMinValue() + " .. " + p.getMaxValue()) + "  (at " + (d != null ? d[p.getValue() - p.getMinValue()] : p.getValue()) + ")"); }
    View mapView = find(v -> v instanceof com.baidu.mapapi.map.MapView);
    if (mapView != null) {
      com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) mapView).getMap();
      List<com.baidu.mapapi.map.Marker> markers = markers(map);
      for (int i = 0; i < markers.size(); i++) System.out.println("map: marker " + (i + 1) + " at " + markers.get(i).getPosition());
      if (map.getInfoWindow() != null) System.out.println("map: info window at " + map.getInfoWindow().getPosition());
    }
    if (printer != null && printer.printed().length() > printedSeen) { System.out.println("printer: " + printer.printed().substring(printedSeen).replace("\n", "\\n")); printedSeen = printer.printed().length(); }
    List<StubServer.Request> sent = server.requests();
    for (; requestsSeen < sent.size(); requestsSeen++) System.out.println("http: " + sent.get(requestsSeen));
    Toast toast = ShadowToast.getLatestToast();
    if (toast != null && toast != lastToast) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    lastToast = toast;
  }

  /** Where a window sits on the screen: a dialog by its gravity, the screen itself at 0, 0. */
  private static int[] origin(View r, View decor) {
    if (r == decor) return new int[2];
    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) r.getLayoutParams();
    int g = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK, y = (decor.getHeight() - r.getHeight()) / 2;
    if (g == Gravity.BOTTOM) y = decor.getHeight() - r.getHeight();
    if (g == Gravity.TOP) y = lp.y;
    return new int[] {(decor.getWidth() - r.getWidth()) / 2, y};
  }

  /** Draws the foreground screen and its dialogs into target/shots/NAME.png. */
  private void shot(String name) throws Exception {
    List<View> roots = roots();
    View decor = roots.get(roots.size() - 1);
    Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    for (int i = roots.size() - 1; i >= 0; i--) {
      View r = roots.get(i);
      if (i < roots.size() - 1) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) r.getLayoutParams();
        if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawARGB((int) (lp.dimAmount * 255), 0, 0, 0);
        int[] o = origin(r, decor);
        c.save(); c.translate(o[0], o[1]); r.draw(c); c.restore();
      } else decor.draw(c);
    }
    File f = new File("target/shots/" + name + ".png");
    f.getParentFile().mkdirs();
    try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    System.out.println("-- saved " + f.getPath());
  }
}
