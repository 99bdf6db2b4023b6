package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {

    /**
     * Dialogs that are not AppCompatDialog get the default setup.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (!(dialog instanceof AppCompatDialog)) {
            super.setupDialog(dialog, style);
            return;
        }
        AppCompatDialog appCompatDialog = (AppCompatDialog) dialog;
        // Styles NO_TITLE, NO_FRAME and NO_INPUT drop the title, and NO_INPUT also adds window
        // flags. Any other style returns with the dialog unchanged.
        switch (style) {
            case STYLE_NO_TITLE:
            case STYLE_NO_FRAME:
                break;
            case STYLE_NO_INPUT:
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                break;
            default:
                return;
        }
        appCompatDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getContext(), getTheme());
    }
}
