package com.ixsazo.iot.ch.receiver;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

/**
 * Starts and stops Baidu push for the app. The API key is read from the manifest's
 * application meta-data "api_key", as Baidu's own sample does; with none there, startWork gets an
 * empty key and the bind fails (onBind with a nonzero errorCode).
 */
public class BaiduPushUtils {

    /** Binds this app to Baidu push with its API key; the result arrives in MyPushMessageReceiver.onBind. */
    public static void initWithApiKey(Context context) {
        PushManager.startWork(context.getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY,
                getMetaValue(context, "api_key"));
    }

    /** Unbinds this app from push; MyPushMessageReceiver.onUnbind then switches the channel off on the server. */
    public static void unBindForApp(Context context) {
        PushManager.stopWork(context.getApplicationContext());
    }

    /** The application meta-data string under metaKey, or "" when absent. */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null) {
                String value = metaData.getString(metaKey);
                if (value != null) {
                    return value;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
