// Stand-in for the Pgyer update SDK (not served by any registry here): the app icon as the update notification's large icon.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class IconProvider {

    /** The application's icon as a bitmap, or null when there is none. */
    public static Bitmap getLargeIcon() {
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return null;
        }
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            }
            int w = Math.max(1, icon.getIntrinsicWidth());
            int h = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
