package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow that drops down below its anchor, aligned by a horizontal gravity (START by
 * default; CENTER_HORIZONTAL centres it on the anchor, END aligns the right edges) and shifted
 * vertically by an offset (negative moves it up over the anchor). Outside touches dismiss it.
 */
public class DropDownPopup extends PopupWindow {

    private int popupGravity = Gravity.START;
    private int offsetY;

    /** Width and height in pixels or ViewGroup.LayoutParams.MATCH_PARENT/WRAP_CONTENT. */
    public DropDownPopup(Context context, int width, int height) {
        super(context);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setPopupGravity(int gravity) {
        this.popupGravity = gravity;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** Same as showAsDropDown(anchor). */
    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }

    /** Shows below the anchor with the gravity and vertical offset set on this popup. */
    @Override
    public void showAsDropDown(View anchor) {
        int horizontal = Gravity.getAbsoluteGravity(popupGravity, anchor.getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int xOff = 0;
        if (horizontal == Gravity.CENTER_HORIZONTAL || horizontal == Gravity.RIGHT) {
            int popupWidth = getWidth();
            if (popupWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                popupWidth = anchor.getRootView().getWidth();
            } else if (popupWidth == ViewGroup.LayoutParams.WRAP_CONTENT && getContentView() != null) {
                getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                popupWidth = getContentView().getMeasuredWidth();
            }
            int space = anchor.getWidth() - popupWidth;
            xOff = horizontal == Gravity.RIGHT ? space : space / 2;
        }
        showAsDropDown(anchor, xOff, offsetY);
    }
}
