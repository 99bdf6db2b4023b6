// Stand-in for the Baidu push SDK (native, not served): constants for PushManager.startWork.
package com.baidu.android.pushservice;

public final class PushConstants {
    /** Login type for startWork when binding with the app's API key. */
    public static final int LOGIN_TYPE_API_KEY = 0;

    private PushConstants() {
    }
}
