/*
 * Offers a local file to other apps. It builds a content uri through the app's FileProvider,
 * guesses the MIME type from the file name's extension, and starts a send chooser titled with the
 * file name.
 */
package com.ixsazo.iot.ch.bleLogger.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a downloaded file with another app through the app's FileProvider
 * (authority "<package>.fileprovider", as IntentUtil.toFileActivity uses).
 */
public class FileShareUtil {

    public static void shareFile(Context context, File file) {
        // A null or missing file is ignored silently, and no chooser appears.
        if (file == null || !file.exists()) {
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooser = Intent.createChooser(intent, file.getName());
        // The chooser is the intent actually started, so it needs NEW_TASK as well when the
        // context is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
