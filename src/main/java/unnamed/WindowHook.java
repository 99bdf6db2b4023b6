/*
 * Keeps static references to the current activity and its window, and replaces the window's
 * private mCallback with a WindowCallbackWrapper around the original. hookWindowCallback installs
 * the wrapper. clearWindowHook only drops the references and leaves any installed wrapper in
 * place.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Field;

public class WindowHook {
    public static Window currentWindow;
    public static Activity currentActivity;


    public static void clearWindowHook() {
        try {
            currentWindow = null;
            currentActivity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hookWindowCallback(Activity activity) {
        currentActivity = activity;
        try {
            // Each reflective step can fail; the exception is printed and the callback stays as it
            // was. Hooking the same window twice wraps the existing wrapper again.
            currentWindow = (Window) Activity.class.getDeclaredMethod("getWindow").invoke(currentActivity);
            Logger.logValue("mListenerInfo-->>", currentWindow.toString());
            Field mListenerInfo = Class.forName("android.view.Window").getDeclaredField("mCallback");
            // mCallback is a private field of Window, so it must be made accessible before get and
            // set.
            mListenerInfo.setAccessible(true);
            Window.Callback mCallback = (Window.Callback) mListenerInfo.get(currentWindow);

            WindowCallbackWrapper windowCallbackWrapper = new WindowCallbackWrapper(mCallback);
            mListenerInfo.set(currentWindow, windowCallbackWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
