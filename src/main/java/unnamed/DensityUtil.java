package unnamed;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels with the display density of the context.
 */
public class DensityUtil {

    /** dp in pixels, rounded to the nearest pixel; negative dp gives negative pixels. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
