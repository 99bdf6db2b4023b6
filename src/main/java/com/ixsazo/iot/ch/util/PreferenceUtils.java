/*
 * Each getter and setter looks up the default shared preferences through the given context and
 * reads or writes a single key; getters return the caller's default when the key is absent.
 * Setters use apply, which updates memory at once and writes to disk in the background. Reading a
 * key as a different type than it was stored with throws ClassCastException.
 */
package com.ixsazo.iot.ch.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences (token, flags passed between screens).
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Removing a key that is absent has no effect; afterwards every getter returns its default for
     * that key.
     */
    public static void removePreference(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
