/*
 * The agreement is stored as a boolean in the private "privacy" preferences file. It is read
 * before any view is built and written only from the agree button, so until the user agrees, every
 * call shows the dialog again. The single instance is created lazily and holds no state of its
 * own; everything the dialog needs comes from the arguments.
 */
package com.ixsazo.iot.ch.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;

/**
 * The privacy dialog shown until the user agrees: the rules, a link to the terms of service
 * (oneClick) and one to the privacy policy (twoClick); agree or refuse goes to rule(boolean).
 * Once agreed, later starts skip the dialog and report rule(true) at once.
 */
public class IxsaZoPrivacy {

    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";
    private static IxsaZoPrivacy instance;

    public interface PrivacyListener {
        void oneClick();

        void twoClick();

        void rule(boolean continu);
    }

    /**
     * Lazy creation without synchronisation; since the object has no fields, sharing it carries no
     * state between callers.
     */
    public static IxsaZoPrivacy getInstance() {
        if (instance == null) {
            instance = new IxsaZoPrivacy();
        }
        return instance;
    }

    public void showRuleDialogZh(final Activity activity, String title, String content, int linkColorRes,
                                 final PrivacyListener listener) {
        // For a user who has already agreed, rule(true) is called synchronously inside this call,
        // before any view exists, so callers must be ready for the callback to arrive immediately.
        if (activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)) {
            listener.rule(true);
            return;
        }
        // 16 dp converted to pixels, for example 48 px at density 3; it pads the body on three
        // sides (no bottom) and, halved, sits above each link.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding, padding, 0);
        TextView text = new TextView(activity);
        text.setText(content);
        body.addView(text);
        TextView terms = link(activity, activity.getString(R.string.terms_of_service), linkColorRes, padding);
        // Tapping a link only notifies the listener; the dialog stays open.
        terms.setOnClickListener(v -> listener.oneClick());
        body.addView(terms);
        TextView privacy = link(activity, activity.getString(R.string.privacy_policy), linkColorRes, padding);
        privacy.setOnClickListener(v -> listener.twoClick());
        body.addView(privacy);

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(body)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply updates the in-memory value at once and writes to disk in the
                        // background, so a later call in the same process already skips the
                        // dialog.
                        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply();
                        listener.rule(true);
                    }
                })
                .setNegativeButton(R.string.privacy_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing stores nothing, so the next call shows the dialog again.
                        listener.rule(false);
                    }
                })
                .show();
    }

    private static TextView link(Activity activity, String label, int colorRes, int padding) {
        TextView link = new TextView(activity);
        link.setText("《" + label + "》");
        // colorRes must be a colour resource id, which is resolved here to the actual colour.
        link.setTextColor(activity.getResources().getColor(colorRes));
        link.setPadding(0, padding / 2, 0, 0);
        return link;
    }
}
