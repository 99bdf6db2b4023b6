// Stand-in for MPAndroidChart (not served by any registry here): dp-to-pixel conversion and text measuring helpers.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private static float density = -1f;

    private Utils() {
    }

    /** Takes the screen density from the context; without it the system density is used. */
    public static void init(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
    }

    public static float convertDpToPixel(float dp) {
        if (density <= 0f) {
            density = Resources.getSystem().getDisplayMetrics().density;
            if (density <= 0f) density = 1f;
        }
        return dp * density;
    }



    /** Height of one line of text in the paint's font (ascent plus descent). */
    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
