// Stand-in for the Baidu location SDK (native, not served): start() delivers one configured fix to the listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each {@link #start()} on a stopped client posts one {@link BDLocation} to the main looper and
 * hands it to every registered listener (if the client is still started then). The fix is built
 * from the process-wide values set with {@link #setStandInLocation}; defaults: 31.2304,
 * 121.4737, "上海市", adCode "310000", {@link BDLocation#TypeGpsLocation}. Scan span and other
 * options are stored but do not cause repeats. A client stays started until {@link #stop()}.
 */
public class LocationClient {
    private static final Object LOCK = new Object();
    private static double standInLatitude = 31.2304;
    private static double standInLongitude = 121.4737;
    private static String standInAddress = "上海市";
    private static String standInAdCode = "310000";
    private static int standInLocType = BDLocation.TypeGpsLocation;

    private static volatile boolean agreePrivacy;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;
    private int generation; // bumped by each start(), so a fix posted before stop() is dropped

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * Sets the fix every later start() delivers (stand-in only; for tests and runs).
     *
     * @param addrStr address text, may be null (as when none is known)
     * @param adCode  administrative division code, may be null
     * @param locType one of the BDLocation.Type* codes; a failure code still carries the values
     */
    public static void setStandInLocation(double latitude, double longitude, String addrStr,
                                          String adCode, int locType) {
        synchronized (LOCK) {
            standInLatitude = latitude;
            standInLongitude = longitude;
            standInAddress = addrStr;
            standInAdCode = adCode;
            standInLocType = locType;
        }
    }

    /** Privacy consent; stored only (the stand-in locates either way). */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final int startGeneration = ++generation;
        final BDLocation fix = currentFix();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || generation != startGeneration) {
                    return;
                }
                List<BDLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners);
                }
                for (BDLocationListener l : copy) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation currentFix() {
        synchronized (LOCK) {
            boolean gps = standInLocType == BDLocation.TypeGpsLocation;
            return new BDLocation(standInLatitude, standInLongitude, gps ? 10f : 40f, 0f, 0f,
                    gps ? 8 : 0, standInAddress, standInAdCode, standInLocType);
        }
    }
}
