// Stand-in for the Pgyer update SDK (not served by any registry here): holds the application context and the forced-update flag.
package unnamed;

import android.content.Context;

/**
 * The real SDK gets the context at its init; here setContext may give it, and without that
 * getContext falls back to the running Application (ActivityThread.currentApplication()).
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;
    private boolean forceUpdate;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }


    public Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception e) {
                Logger.debug("PGY_AppContextHolder", "no application context: " + e);
            }
        }
        return context;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
