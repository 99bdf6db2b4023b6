/*
 * wrap takes the first child of the android.R.id.content container and replaces it with an
 * AutoHideIMEFrameLayout that holds the child at full size. The frame gets the child's old layout
 * params. Because the frame sees every touch before its children, its dispatchTouchEvent checks
 * the focused view on each ACTION_DOWN. If the press lands outside a focused EditText, it asks the
 * input method manager to hide the keyboard. A second call to wrap finds the frame already in
 * place and returns, so it does nothing.
 */
package com.ixsazo.iot.ch.util.ime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Hides the soft keyboard when the user touches outside the focused text field. wrap() puts the
 * activity's content view inside a frame that watches every touch; call it after setContentView.
 */
public class HideIMEUtil {

    public static void wrap(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Before setContentView, content has no child, so there is nothing to wrap.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View child = content.getChildAt(0);
        if (child instanceof AutoHideIMEFrameLayout) {
            return;
        }
        // The params are read before removing the child, so the frame takes the child's place with
        // the same size, and the child then fills the frame.
        ViewGroup.LayoutParams params = child.getLayoutParams();
        content.removeView(child);
        AutoHideIMEFrameLayout layout = new AutoHideIMEFrameLayout(activity);
        layout.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(layout, params != null ? params : new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Passes every touch on unchanged; a press outside the focused EditText first hides the
     * keyboard.
     */
    public static class AutoHideIMEFrameLayout extends FrameLayout {

        public AutoHideIMEFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Only the initial press is checked, so a drag triggers at most one hide.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View focus = findFocus();
                // A press inside the focused field, or any press when the focus is not an
                // EditText, leaves the keyboard alone; focus stays where it was either way.
                if (focus instanceof EditText && !isTouchInView(focus, ev)) {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
            }
            // The event is never consumed here, so children get every touch exactly as before.
            return super.dispatchTouchEvent(ev);
        }

        private boolean isTouchInView(View view, MotionEvent ev) {
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The view and the raw touch are both in screen coordinates; for example, a 200x50
            // field at (40,300) contains a raw touch at (100,320).
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
        }
    }
}
