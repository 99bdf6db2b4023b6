// Stand-in for the Baidu push SDK (native, not served): keeps the push-enabled flag and broadcasts bind/unbind results to the app's receiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * No push server is contacted. {@link #startWork} sets the enabled flag and broadcasts an onBind
 * event ({@link PushMessageReceiver} scheme) with errorCode 0, appid {@link #APP_ID}, userId
 * {@link #USER_ID}, channelId {@link #CHANNEL_ID} (errorCode 1 and no ids when the API key is
 * empty, and the flag stays off). {@link #stopWork} clears the flag and broadcasts onUnbind with
 * errorCode 0. {@link #resumeWork} sets the flag only. The flag starts off.
 */
public final class PushManager {
    public static final String APP_ID = "stand-in-app";
    public static final String USER_ID = "stand-in-user";
    public static final String CHANNEL_ID = "stand-in-channel";

    private static volatile boolean enabled;
    private static int requestCounter;

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
        Intent intent = PushMessageReceiver.eventIntent(context, "onBind");
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, nextRequestId());
        if (TextUtils.isEmpty(apiKey)) {
            intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 1);
        } else {
            enabled = true;
            intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
            intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, APP_ID);
            intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, USER_ID);
            intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, CHANNEL_ID);
        }
        context.sendBroadcast(intent);
    }

    public static void stopWork(Context context) {
        enabled = false;
        Intent intent = PushMessageReceiver.eventIntent(context, "onUnbind");
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, nextRequestId());
        context.sendBroadcast(intent);
    }

    public static void resumeWork(Context context) {
        enabled = true;
    }

    public static boolean isPushEnabled(Context context) {
        return enabled;
    }

    private static synchronized String nextRequestId() {
        return "stand-in-request-" + (++requestCounter);
    }
}
