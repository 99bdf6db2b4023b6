package com.ixsazo.iot.ch.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a PNG in the shared pictures folder and tells the media scanner about it.
 */
public class SaveImageUtil {

    /**
     * Writes bitmap to Pictures/dirName/IMG_time.png and returns the file. A folder that cannot be
     * created or a file that cannot be opened or fully written throws FileNotFoundException.
     */
    public static File saveImage(Bitmap bitmap, Context context, String dirName) throws FileNotFoundException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new FileNotFoundException("cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        boolean written = false;
        try {
            written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                written = false;
            }
        }
        if (!written) {
            file.delete();
            throw new FileNotFoundException("cannot write " + file);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
