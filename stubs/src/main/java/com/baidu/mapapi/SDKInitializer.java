// Stand-in for the Baidu map SDK (native, not served): records privacy consent, initialization and coordinate type.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

/**
 * Process-wide SDK switches. {@link #initialize} fails with {@link BaiduMapSDKException} until
 * {@link #setAgreePrivacy} has been called with {@code true}, as the real SDK documents.
 */
public class SDKInitializer {
    private static volatile boolean agreePrivacy;
    private static volatile boolean initialized;
    private static volatile CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) throws BaiduMapSDKException {
        if (!agreePrivacy) {
            throw new BaiduMapSDKException("privacy agreement not accepted: call setAgreePrivacy(context, true) first");
        }
        initialized = true;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
