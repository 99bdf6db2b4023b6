package com.ixsazo.iot.ch.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size shared by the data tables (set by the screens from their display metrics before the
 * adapters lay out columns) and a dp to px conversion.
 */
public class Utils {

    /** Screen width in px; starts from the system display until a screen stores its own. */
    public static int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** Screen height in px; starts from the system display until a screen stores its own. */
    public static int displayHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** dp to px, rounded to the nearest pixel: 16 dp at density 3 gives 48. */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
