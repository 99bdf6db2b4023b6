/*
 * Every startActivity overload passes its arguments to the five-argument form, which builds an
 * explicit intent, copies the map through putExtras and then either requests a result or does a
 * plain start, depending on the flag and on what kind of context it was given.
 * startActivityAndFinish reuses the map form and then closes the calling activity. The file and
 * browser helpers build ACTION_VIEW intents and add FLAG_ACTIVITY_NEW_TASK, so any context can
 * start them. toFileActivity needs a FileProvider registered under the package name plus
 * ".fileprovider".
 */
package com.ixsazo.iot.ch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * Starts screens with the map's entries as extras (each by its own type), for a result when
 * asked, and opens files and links in other apps.
 */
public class IntentUtil {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, false, 0);
    }

    public static void startActivity(Context context, Class<?> cls, Map<String, ?> extras) {
        startActivity(context, cls, extras, false, 0);
    }

    public static void startActivity(Context context, Class<?> cls, boolean forResult, int requestCode) {
        startActivity(context, cls, null, forResult, requestCode);
    }

    public static void startActivity(Context context, Class<?> cls, Map<String, ?> extras, boolean forResult, int requestCode) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            putExtras(intent, extras);
        }
        // A result is only requested when the context is an Activity; a non-activity context with
        // forResult true falls through to a plain start, so requestCode is ignored and no result
        // comes back.
        if (forResult && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void startActivityAndFinish(Context context, Class<?> cls) {
        startActivityAndFinish(context, cls, null);
    }

    public static void startActivityAndFinish(Context context, Class<?> cls, Map<String, ?> extras) {
        startActivity(context, cls, extras);
        // finish runs right after the start call; with a non-activity context the new screen still
        // starts but nothing is finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The type checks run in order and the first match wins: String and the boxed numbers are
     * tested before Serializable, and Bundle before Parcelable, because each also matches the
     * later test. Values of any other type, and null values, are skipped without adding an extra.
     */
    static void putExtras(Intent intent, Map<String, ?> extras) {
        for (Map.Entry<String, ?> entry : extras.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (long) (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (double) (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (float) (Float) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            }
        }
    }

    /** Opens a downloaded file with an app that can view its type. */
    public static void toFileActivity(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the chosen app open the content URI, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooser = Intent.createChooser(intent, file.getName());
        // The chooser is a separate intent, so it needs its own new-task flag for starts from
        // non-activity contexts.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void toBrowserActivity(Context context, String url) {
        // Uri.parse does not check the string; if no installed app can handle the resulting URI,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
