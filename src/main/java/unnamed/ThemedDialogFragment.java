package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class ThemedDialogFragment extends DialogFragment {

    /**
     * Dialogs that are not ThemedDialog get the default setup.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (!(dialog instanceof ThemedDialog)) {
            super.setupDialog(dialog, style);
            return;
        }
        ThemedDialog themedDialog = (ThemedDialog) dialog;
        // Styles 1 to 3 set mode 1, and style 3 also adds window flags. Any other style returns
        // with the dialog unchanged.
        switch (style) {
            case 1:
            case 2:
                break;
            case 3:
                dialog.getWindow().addFlags(24);
                break;
            default:
                return;
        }
        themedDialog.setMode(1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ThemedDialog(getContext(), getTheme());
    }
}
