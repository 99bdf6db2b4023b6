package com.ixsazo.iot.ch.bleLogger.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Turns what the image picker hands back (a plain path, a file:// or a content:// address) into a
 * file system path that can be opened as a File.
 */
public class FileUtils {

    /** A plain path comes back unchanged; file:// and content:// addresses are resolved. */
    public static String getPath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (path.startsWith(ContentResolver.SCHEME_CONTENT + "://")
                || path.startsWith(ContentResolver.SCHEME_FILE + "://")) {
            String resolved = getPath(context, Uri.parse(path));
            return resolved != null ? resolved : path;
        }
        return path;
    }

    /**
     * The file path behind a uri: the path part of a file uri, the media DATA column of a content
     * uri, or null when the provider does not give one.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
