/*
 * A centred loading dialog whose image plays a frame animation and whose text view can show a
 * message. createDialog is the entry point: it builds the dialog with the CustomProgressDialog
 * style, stores the instance in its own field, sets the layout and centres the window.
 * onWindowFocusChanged and setMessage find their views through that stored field, so they do their
 * work only on instances made by createDialog.
 */
package com.ixsazo.iot.ch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;

/**
 * 加载框控件
 *
 */


public class CustomProgressDialog extends Dialog {

    /**
     * The instance built by createDialog, referring to itself. setMessage and
     * onWindowFocusChanged act on this instance.
     */
    private CustomProgressDialog customProgressDialog = null;
    private Context context = null;

    /**
     * Leaves the self-reference null, so onWindowFocusChanged returns without starting the
     * animation.
     */
    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialog(Context context, int theme){
        super(context,theme);
        this.context = null;
    }

    public static CustomProgressDialog createDialog(Context context){
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        // Set before the dialog can be shown, so the focus handler finds it on the first focus
        // change.
        customProgressDialog.customProgressDialog = customProgressDialog;
        customProgressDialog.setContentView(R.layout.customprogressdialog);
        // Centres the window by editing its live layout attributes in place.
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // A dialog built directly through a constructor has no self-reference, so nothing is
        // animated.
        if (customProgressDialog == null){
            return;
        }
        ImageView imageView = (ImageView) customProgressDialog.findViewById(R.id.loadingImageView);
        // The loading image's background must be an AnimationDrawable or this cast fails; hasFocus
        // is never read, so this runs on gaining and on losing focus alike.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }


    /**
     * 设置提示信息
     */
    public CustomProgressDialog setMessage(String strMessage){
        // If the layout has no message view, the text is skipped. This instance is still
        // returned so calls can be chained.
        TextView tvMsg = (TextView)customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (tvMsg != null){
            tvMsg.setText(strMessage);
        }
        return customProgressDialog;
    }

    /**
     * Ignores strTitle and only returns the stored instance, so it can be chained like setMessage.
     */
    public CustomProgressDialog setTitile(String strTitle){
        return customProgressDialog;
    }
}
