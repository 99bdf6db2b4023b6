package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the indeterminate spinner dialog used while a connection is being made; the caller sets
 * cancelability and shows it.
 */
public class ProgressDialogs {

    public static ProgressDialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        return dialog;
    }
}
