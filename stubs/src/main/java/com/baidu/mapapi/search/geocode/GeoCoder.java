// Stand-in for the Baidu map SDK (native, not served): reverse geocoding answered locally from the point itself.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

/**
 * Answers {@link #reverseGeoCode} through the listener, posted to the main looper (asynchronous,
 * like the real service). No lookup is made: the address is the point formatted as
 * "lat, lng" with six decimals (e.g. "31.230400, 121.473700") and the adcode is always
 * {@link #ADCODE} (Shanghai, matching the stand-in location's default). A request without a
 * location answers RESULT_NOT_FOUND.
 */
public class GeoCoder {
    /** Adcode of every answer. */
    public static final int ADCODE = 310000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** @return false when the option is null (nothing is sent) */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null) {
            return false;
        }
        final LatLng point = option.location;
        final ReverseGeoCodeResult result;
        if (point == null) {
            result = new ReverseGeoCodeResult(null, null, 0);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            String address = String.format(Locale.US, "%.6f, %.6f", point.latitude, point.longitude);
            result = new ReverseGeoCodeResult(point, address, ADCODE);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (l != null) {
                    l.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Drops the listener: no answer is delivered after this. */
    public void destroy() {
        listener = null;
    }
}
