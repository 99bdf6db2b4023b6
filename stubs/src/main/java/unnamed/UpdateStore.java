// Stand-in for the Pgyer update SDK (not served by any registry here): the pending forced update and its prompt.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/** Holds the forced update's page, note and version; show tells the user and opens the page. */
public class UpdateStore {
    private static final UpdateStore INSTANCE = new UpdateStore();

    private String shortcutUrl;
    private String releaseNote;
    private String versionNo;

    public static UpdateStore getInstance() {
        return INSTANCE;
    }

    public void setShortcutUrl(String shortcutUrl) {
        this.shortcutUrl = shortcutUrl;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }



    public String getVersionNo() {
        return versionNo;
    }

    /** Shows "版本更新 <version>: <note>" and opens the build's page in a browser. */
    public void show(Context context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, "版本更新 " + versionNo + ": " + releaseNote, Toast.LENGTH_LONG).show();
        if (!TextUtils.isEmpty(shortcutUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shortcutUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.debug("PGY_UpdateStore", "cannot open " + shortcutUrl + ": " + e);
            }
        }
    }
}
