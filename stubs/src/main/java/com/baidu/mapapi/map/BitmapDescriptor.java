// Stand-in for the Baidu map SDK (native, not served): an icon image for markers and info windows, wrapping a Bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Wraps a Bitmap. Descriptors made from a resource id decode it on first {@link #getBitmap()},
 * because apps build them in field initializers, before any context is at hand.
 */
public final class BitmapDescriptor {
    interface Source {
        Bitmap load();
    }

    private Bitmap bitmap;
    private Source source;
    private boolean recycled;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    BitmapDescriptor(Source source) {
        this.source = source;
    }

    /** The image, or null once recycled. */
    public synchronized Bitmap getBitmap() {
        if (recycled) {
            return null;
        }
        if (bitmap == null && source != null) {
            bitmap = source.load();
            source = null;
        }
        return bitmap;
    }

    /** Frees the image; the descriptor holds nothing afterwards. */
    public synchronized void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        source = null;
        recycled = true;
    }
}
