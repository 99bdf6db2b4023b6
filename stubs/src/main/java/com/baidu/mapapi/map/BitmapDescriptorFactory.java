// Stand-in for the Baidu map SDK (native, not served): makes BitmapDescriptors from a drawable resource or a drawn View.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * The drawable drawn into a Bitmap at its intrinsic size (1x1 when it has none). Decoded on
     * first use with the application context; a missing resource gives a 1x1 bitmap.
     */
    public static BitmapDescriptor fromResource(final int resId) {
        return new BitmapDescriptor(new BitmapDescriptor.Source() {
            @Override
            public Bitmap load() {
                Context context = currentApplication();
                Drawable drawable = null;
                if (context != null) {
                    try {
                        drawable = context.getResources().getDrawable(resId, context.getTheme());
                    } catch (RuntimeException e) {
                        drawable = null;
                    }
                }
                if (drawable == null) {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                int w = Math.max(1, drawable.getIntrinsicWidth());
                int h = Math.max(1, drawable.getIntrinsicHeight());
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(new Canvas(bitmap));
                return bitmap;
            }
        });
    }

    /** Measures the view unconstrained, lays it out and draws it into a Bitmap (at least 1x1). */
    public static BitmapDescriptor fromView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    /** The running Application (hidden ActivityThread API), or null when there is none. */
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
