package com.ixsazo.iot.ch.bleLogger.utils;

import android.content.Context;

/**
 * Unit conversion for the pickers.
 */
public class ConvertUtils {

    /** dp to px, rounded: 10 dp at density 2 gives 20. */
    public static int toPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
