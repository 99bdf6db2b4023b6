// Stand-in for the phone's photo gallery: a MediaStore provider listing the photos put there.
package com.ixsazo.iot.ch.iot.device.fragment;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's gallery: a MediaStore provider (authority "media") that lists the photo files a
 * test put there, as the image picker stand-in and FileUtils.getPath read them.
 */
public class GalleryStandIn extends ContentProvider {
    /**
     * Lists the JPEG files that install writes to a new temp folder, held in one static list:
     * query gives the file at position i the id i + 1, and keeps only that row when the URI ends
     * in a number.
     */
    private static final List<File> PHOTOS = new ArrayList<>();

    /** Puts a small JPEG for each name into a fresh gallery and registers the provider; returns the first. */
    public static File install(String... names) throws Exception {
        PHOTOS.clear();
        File dir = java.nio.file.Files.createTempDirectory("gallery").toFile();
        for (String name : names) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9});
            }
            PHOTOS.add(file);
        }
        Robolectric.setupContentProvider(GalleryStandIn.class, "media");
        return PHOTOS.get(0);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String last = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < PHOTOS.size(); i++) {
            long id = i + 1;
            if (last != null && last.matches("\\d+") && Long.parseLong(last) != id) continue;
            File file = PHOTOS.get(i);
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.Images.Media._ID: row[c] = id; break;
                    case MediaStore.Images.Media.DISPLAY_NAME: row[c] = file.getName(); break;
                    case MediaStore.Images.Media.DATA: row[c] = file.getAbsolutePath(); break;
                    case MediaStore.Images.Media.SIZE: row[c] = file.length(); break;
                    case MediaStore.Images.Media.MIME_TYPE: row[c] = "image/jpeg"; break;
                    case MediaStore.Images.Media.DATE_ADDED: row[c] = file.lastModified() / 1000; break;
                    // Any other column gets 100 here, whereas the real MediaStore provider rejects
                    // an unknown column.
                    default: row[c] = 100;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
