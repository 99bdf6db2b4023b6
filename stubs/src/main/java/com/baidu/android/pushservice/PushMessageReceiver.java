// Stand-in for the Baidu push SDK (native, not served): a BroadcastReceiver that dispatches push events to abstract callbacks by intent extras.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app subclasses this and declares it in the manifest with an intent filter for
 * {@link #ACTION_EVENT}. {@link #onReceive} reads {@link #EXTRA_METHOD} and calls the callback of
 * that name with these extras (missing strings are null, missing ints 0, missing lists empty):
 * <pre>
 *   method                 extras used
 *   onBind                 errorCode, appid, userId, channelId, requestId
 *   onUnbind               errorCode, requestId
 *   onSetTags / onDelTags  errorCode, successTags, failTags, requestId
 *   onListTags             errorCode, tags, requestId
 *   onMessage              message, customContentString
 *   onNotificationArrived  title, description, customContentString
 *   onNotificationClicked  title, description, customContentString
 * </pre>
 * Tag lists are String ArrayList extras; errorCode is an int extra (0 = success). Intents with
 * another or no method are ignored. PushManager sends onBind/onUnbind this way; a test or run
 * sends the rest with {@link #eventIntent} plus extras.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_EVENT = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHANNEL_ID = "channelId";
    public static final String EXTRA_REQUEST_ID = "requestId";
    public static final String EXTRA_SUCCESS_TAGS = "successTags";
    public static final String EXTRA_FAIL_TAGS = "failTags";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CUSTOM_CONTENT = "customContentString";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";

    /** An {@link #ACTION_EVENT} intent for {@code method}, addressed to the context's own package. */
    public static Intent eventIntent(Context context, String method) {
        Intent intent = new Intent(ACTION_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_METHOD, method);
        return intent;
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
                                String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
                                   List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
                                   List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
                                               String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String method = intent.getStringExtra(EXTRA_METHOD);
        if (method == null) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
        switch (method) {
            case "onBind":
                onBind(context, errorCode, intent.getStringExtra(EXTRA_APP_ID),
                        intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
                break;
            case "onUnbind":
                onUnbind(context, errorCode, requestId);
                break;
            case "onSetTags":
                onSetTags(context, errorCode, list(intent, EXTRA_SUCCESS_TAGS), list(intent, EXTRA_FAIL_TAGS), requestId);
                break;
            case "onDelTags":
                onDelTags(context, errorCode, list(intent, EXTRA_SUCCESS_TAGS), list(intent, EXTRA_FAIL_TAGS), requestId);
                break;
            case "onListTags":
                onListTags(context, errorCode, list(intent, EXTRA_TAGS), requestId);
                break;
            case "onMessage":
                onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
                break;
            case "onNotificationArrived":
                onNotificationArrived(context, intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_DESCRIPTION), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
                break;
            case "onNotificationClicked":
                onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_DESCRIPTION), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
                break;
            default:
                break;
        }
    }

    private static List<String> list(Intent intent, String key) {
        ArrayList<String> value = intent.getStringArrayListExtra(key);
        return value != null ? value : new ArrayList<String>();
    }
}
