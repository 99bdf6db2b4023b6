/*
 * An ImageTarget that receives its result as a Bitmap through onBitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback extends ImageTarget {
    void onBitmap(Bitmap bitmap);
}
