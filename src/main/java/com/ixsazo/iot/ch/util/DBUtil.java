/*
 * Makes sure a local copy of the bundled food_temper database exists by copying the raw resource
 * into the app's database path. importData copies unconditionally when forced, and otherwise only
 * when isDbExist reports the file missing. Each method resolves the file through the MyApplication
 * instance, which must already exist.
 */
package com.ixsazo.iot.ch.util;

import android.content.res.Resources;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBUtil {
    public static final String DATABASE_FOOD_TEMPER_FILENAME = "food_temper.db";

    public DBUtil() {
    }

    private static void copyDbFiles() {
        File f = MyApplication.getInstance().getDatabasePath(DATABASE_FOOD_TEMPER_FILENAME);
        try {
            // mkdir creates only the immediate parent directory, not any missing ancestors.
            if(!f.getParentFile().exists())f.getParentFile().mkdir();
            if(!f.exists())f.createNewFile();

            Resources r = MyApplication.getInstance().getResources();
            InputStream is = r.openRawResource(R.raw.food_temper);
            // Opening the stream truncates an existing file, so a forced import replaces the old
            // database completely.
            FileOutputStream fos = new FileOutputStream(f);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            is.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void importData(boolean force) {
        if (force) {
            copyDbFiles();
        } else {
            if (!isDbExist()) {
                copyDbFiles();
            }
        }
    }

    public static boolean isDbExist() {
        return new File(MyApplication.getInstance().getDatabasePath(DATABASE_FOOD_TEMPER_FILENAME).getAbsolutePath()).exists();
    }
}
