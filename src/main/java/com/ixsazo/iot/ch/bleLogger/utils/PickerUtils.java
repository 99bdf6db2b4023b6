/*
 * Builds and shows wheel-picker dialogs for form fields. Each static method creates a fresh
 * picker, preselects rows (usually by matching the current text of a view), applies shared
 * styling, installs a pick callback and then calls show(). A picked result goes one of two ways:
 * it is written straight back into the given TextView or EditText, or it is passed as a string,
 * index or index triple to one of the listener interfaces declared here. Most methods pick their
 * background and title colours from a dark-mode flag that is read once, through BaseActivity,
 * while the dialog is built. Where one method both parses and writes a field, its parsing code and
 * its formatting code must change together, or the next opening will no longer find the stored
 * value.
 */
package com.ixsazo.iot.ch.bleLogger.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.util.widget.DatePicker;
import com.ixsazo.iot.ch.util.widget.DateTimePicker;
import com.ixsazo.iot.ch.util.widget.DoublePicker;
import com.ixsazo.iot.ch.util.widget.SinglePicker;
import com.ixsazo.iot.ch.util.widget.TimePicker;
import com.ixsazo.iot.ch.util.widget.TriplePicker;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PickerUtils {

    /**
     * Shows a single-column picker over CharSequence items and writes the picked item back into
     * textView. The current text preselects the first item whose toString() equals it: with items
     * "A","B","B" and text "B", index 1 wins because the loop breaks on the first hit. Empty text
     * selects row 0. Non-empty text that matches nothing never calls setSelectedIndex, so the
     * picker keeps its own starting row.
     */
    public static void onSinglePicker(Activity activity, TextView textView, List<CharSequence> data ){
        // The variable has the raw SinglePicker type, so the item type seen by the pick callback
        // is fixed only by the listener declared further down.
        SinglePicker picker = new SinglePicker<>(activity, data);
        picker.setDividerVisible(true);//显示分隔线
        picker.setCycleDisable(true);//禁用循环
        String str = textView.getText().toString();
        if (!TextUtils.isEmpty(str)){
            for (int i=0;i<data.size();i++) {
                // Both sides are compared as Strings because CharSequence does not define content
                // equality. A styled item such as a Spannable would not equal a plain String with
                // the same characters; through toString() it does.
                if (data.get(i).toString().equals(str)) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            // An empty field always starts on row 0. This branch and the matching loop are the
            // only places the initial row is chosen.
            picker.setSelectedIndex(0);
        }
        // Every colour is resolved from the activity's resources when the dialog is built.
        // colorPrimaryDark drives the labels, both buttons, the wheel text, the divider and the
        // top line alike.
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        // The text size 16 and the content padding of 15 and 10 are shared by all the list pickers
        // in this class, so changing them here alone makes this dialog look different from its
        // siblings.
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        // The dark-mode flag is read from the application instance, not from the activity. Only
        // the header background, the body background and the title colour switch between the two
        // palettes; the wheel text keeps the accent colour in both.
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<CharSequence>() {
            @Override
            public void onItemPicked(int index, CharSequence item) {

                // textView is written only from this callback. Dismissing the dialog any other way
                // leaves the field as it was.
                textView.setText(item);
            }
        });
        picker.show();

    }

    /**
     * Receives the result as one formatted string. The listener variants of the single-column
     * picker send the raw item; the time pickers send hour and minute joined with their labels.
     */
    public interface MyPickClickListener{
        void onPickClick(String item);
    }


    /**
     * Receives both the row index and its text, so a caller can look the index up in a parallel
     * list instead of parsing the displayed text.
     */
    public interface MyPickClickListener2{
        void onPickClick(int index ,String item);
    }    public interface MyPickClickListener4{
        /**
         * Called by onSinglePicker2 after its left button has dismissed the dialog. The caller can
         * react to that button separately from a normal pick.
         */
        void onCancelClick();
    }

    /**
     * Receives the switch state, read at the moment of the pick, together with the three selected
     * row indices of the shared-list triple picker. The caller maps the indices back onto its own
     * options list.
     */
    public interface MyPickClickListener3{
        void onPickClick(boolean checked,int Pos1,int Pos2,int Pos3);
    }


    /**
     * Preselects the same way as the CharSequence overload, but with String.equals. The pick goes
     * to myPickClickListener instead of into textView, which is only read here, so the caller
     * decides what, if anything, to show. With a null listener a pick has no effect.
     */
    public static void onSinglePicker(Activity activity, TextView textView, List<String> data ,final MyPickClickListener myPickClickListener){
        SinglePicker picker = new SinglePicker<>(activity, data);
        picker.setDividerVisible(true);//显示分隔线
        picker.setCycleDisable(true);//禁用循环
        // A text that differs only by spacing or case from every item counts as no match, and the
        // picker keeps its own starting row.
        String str = textView.getText().toString();
        if (!TextUtils.isEmpty(str)){
            for (int i=0;i<data.size();i++) {
                if (data.get(i).equals(str)) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            picker.setSelectedIndex(0);
        }
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }

        // The listener is typed to String to match the List<String> passed in, so the item arrives
        // without a cast.
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (myPickClickListener != null){
                    myPickClickListener.onPickClick(item);
                }

            }
        });
        picker.show();

    }

    /**
     * Same as the listener overload above except for the left button: it shows the caller's
     * cancelText at size 20 instead of the shared cancel resource. Preselection, colours and the
     * result path are unchanged.
     */
    public static void onSinglePicker(Activity activity, TextView textView, List<String> data ,String cancelText,final MyPickClickListener myPickClickListener){
        SinglePicker picker = new SinglePicker<>(activity, data);
        picker.setDividerVisible(true);//显示分隔线
        picker.setCycleDisable(true);//禁用循环
        String str = textView.getText().toString();
        if (!TextUtils.isEmpty(str)){
            for (int i=0;i<data.size();i++) {
                if (data.get(i).equals(str)) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            picker.setSelectedIndex(0);
        }
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(cancelText);
        // Only this overload enlarges the cancel text; the other pickers keep the picker's own
        // size for that button.
        picker.setCancelTextSize(20);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (myPickClickListener != null){
                    myPickClickListener.onPickClick(item);
                }

            }
        });
        picker.show();

    }

    /**
     * Single-column picker whose left button is repurposed. Its text comes from
     * R.string.permission_customize in dodgerblue, and pressing it dismisses the dialog and then
     * calls cancelClic. A pick sends (index, item) to myPickClickListener2. Touching outside also
     * closes the dialog, but cancelClic is referenced only from the button handler, so that path
     * does not notify it.
     */
    public static void onSinglePicker2(Activity activity, TextView textView, List<String> data ,final MyPickClickListener2 myPickClickListener2,final MyPickClickListener4 cancelClic){
        SinglePicker picker = new SinglePicker<>(activity, data);
        picker.setDividerVisible(true);//显示分隔线
        picker.setCycleDisable(true);//禁用循环
        String str = textView.getText().toString();
        if (!TextUtils.isEmpty(str)){
            for (int i=0;i<data.size();i++) {
                // contains lets the field hold only part of an item. With text "5" and items
                // "15","5", index 0 is chosen because "15" contains "5" and is found first. The
                // isEmpty check above matters here: every string contains the empty string, so
                // without it row 0 would always win.
                if (data.get(i).toString().contains(str)) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            picker.setSelectedIndex(0);
        }
        // Among the single-column methods, only the ones that match with contains turn on
        // outside-touch dismissal and weighted columns.
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.permission_customize);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.dodgerblue));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (myPickClickListener2 != null){
                    myPickClickListener2.onPickClick(index,item);
                }

            }
        });
        picker.show();
        // The handler is attached after show(). A View holds only one OnClickListener, so this
        // replaces whatever the picker had installed on that button. That is why the handler must
        // call dismiss() itself before it notifies the caller.
        picker.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picker.dismiss();
                if (cancelClic != null){
                    cancelClic.onCancelClick();
                }
            }
        });


    }



    /**
     * Works the same as the CharSequence overload but is typed to String lists, and the pick is
     * written straight into textView. Labels, buttons, wheel text, divider and top line all use
     * colorPrimary instead of colorPrimaryDark.
     */
    public static void onSinglePickerString(Activity activity, TextView textView, List<String> data ){
        SinglePicker picker = new SinglePicker<>(activity, data);
        picker.setDividerVisible(true);//显示分隔线
        picker.setCycleDisable(true);//禁用循环
        String str = textView.getText().toString();
        if (!TextUtils.isEmpty(str)){
            for (int i=0;i<data.size();i++) {
                if (data.get(i).toString().equals(str)) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            picker.setSelectedIndex(0);
        }
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimary)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimary));//上边分割线颜色
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                textView.setText(item);

            }
        });
        picker.show();

    }

    //时区设置
    public static void onSinglePickerTimezone(Activity activity, TextView textView, List<String> data ){
        // Looks for the field's text inside each entry with contains, so a field holding a
        // fragment still lands on the first entry that includes it. A pick replaces the field with
        // the whole entry string, so after one pick the field holds a complete entry.
        SinglePicker picker = new SinglePicker<>(activity, data);
        picker.setDividerVisible(true);//显示分隔线
        picker.setCycleDisable(true);//禁用循环
        String str = textView.getText().toString();
        if (!TextUtils.isEmpty(str)){
            for (int i=0;i<data.size();i++) {
                // Because this is a substring test, the order of data decides ties. An earlier
                // entry that happens to contain the text wins over a later exact match.
                if (data.get(i).contains(str)) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            picker.setSelectedIndex(0);
        }
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                // The field is overwritten with the entry exactly as listed, whatever fragment it
                // held before.
                textView.setText(item);
            }
        });
        picker.show();

    }




    /**
     * EditText overload. Matching and writing work as in the TextView versions, but there is no
     * dark-mode check. The light btn_press background is set unconditionally, and no title colour
     * is set.
     */
    public static void onSinglePicker(Activity activity, EditText editText, List<String> data ){
        SinglePicker picker = new SinglePicker<>(activity, data);
        picker.setDividerVisible(true);//显示分隔线
        picker.setCycleDisable(true);//禁用循环
        String str = editText.getText().toString();
        if (!TextUtils.isEmpty(str)){
            for (int i=0;i<data.size();i++) {
                // The items are Strings already, so toString() changes nothing here; the
                // comparison is a plain exact match.
                if (data.get(i).toString().equals(str)) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            picker.setSelectedIndex(0);
        }
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
        picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                // setText replaces the whole content of the EditText. If the user later types a
                // value that is not in the list, the next opening finds no match and sets no row.
                editText.setText(item);
            }
        });
        picker.show();

    }

    /**
     * Overload taking MyPickClickListener2. It preselects with contains, like onSinglePicker2, but
     * keeps the ordinary cancel button and sends (index, item) on a pick. textView is only read.
     */
    public static void onSinglePicker(Activity activity, TextView textView, List<String> data ,final MyPickClickListener2 myPickClickListener2){
        SinglePicker picker = new SinglePicker<>(activity, data);
        picker.setDividerVisible(true);//显示分隔线
        picker.setCycleDisable(true);//禁用循环
        String str = textView.getText().toString();
        if (!TextUtils.isEmpty(str)){
            for (int i=0;i<data.size();i++) {
                // The first entry containing the text wins. The reported index is the row actually
                // picked on the wheel, not this preselected one.
                if (data.get(i).toString().contains(str)) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            picker.setSelectedIndex(0);
        }
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (myPickClickListener2 != null){
                    myPickClickListener2.onPickClick(index,item);
                }

            }
        });
        picker.show();

    }

    /**
     * Uses contains matching like onSinglePickerTimezone, but reports the pick through
     * MyPickClickListener instead of writing textView, so the caller chooses what text to store.
     */
    public static void onPickerTimezone(Activity activity, TextView textView, List<String> data ,final MyPickClickListener myPickClickListener){
        SinglePicker picker = new SinglePicker<>(activity, data);
        picker.setDividerVisible(true);//显示分隔线
        picker.setCycleDisable(true);//禁用循环
        String str = textView.getText().toString();
        if (!TextUtils.isEmpty(str)){
            for (int i=0;i<data.size();i++) {
                if (data.get(i).toString().contains(str)) {
                    picker.setSelectedIndex(i);
                    break;
                }
            }
        }else {
            picker.setSelectedIndex(0);
        }
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (myPickClickListener != null){
                    myPickClickListener.onPickClick(item);
                }

            }
        });
        picker.show();

    }

    /**
     * Two-column number picker. The field is read as whole part, dot, fraction part and unit:
     * "23.5 ℃" with unit "℃" becomes "23.5", then "23" and "5", and each part is looked up by
     * exact match in its own column. A column with no match stays at index 0. A pick writes
     * options1 + strLable + options2 + " " + unit, which this method can parse again when strLable
     * is ".".
     */
    public static void onDoublePicker(Activity activity, TextView textView, ArrayList<String> options1Items, ArrayList<String> options2Items,String strLable,String unit){
        DoublePicker picker = new DoublePicker(activity, options1Items, options2Items);

        picker.setDividerVisible(true);//显示隔线
        picker.setCycleDisable(true);//禁用循环
        String get_str= textView.getText().toString();
        if (!TextUtils.isEmpty(get_str)){
            // Only the unit together with its leading space is removed. Text written as "23.5℃"
            // keeps the unit on the fraction part, so that column falls back to 0.
            if (get_str.contains(".")){
                get_str=get_str.replace(" "+unit,"");
                // split takes a regular expression, so the dot is escaped. An unescaped "."
                // matches every character and would leave an empty array. Text with a dot must
                // have something after the first dot, because str[1] is read without a length
                // check; anything after a second dot is ignored.
                String[] str = get_str.split("\\.");
                int position1=0;
                int position2=0;
                String Str1 = str[0];
                String Str2 = str[1];
                for (int i=0;i<options1Items.size();i++){
                    if (options1Items.get(i).equals(Str1)){
                        position1=i;
                        break;
                    }
                }
                for (int j=0;j<options2Items.size();j++){
                    if (options2Items.get(j) .equals(Str2)){
                        position2=j;
                        break;
                    }
                }
                // Both positions are applied at once. An unmatched whole part and an unmatched
                // fraction each fall back to 0 independently.
                picker.setSelectedIndex(position1,position2);
            }else{
                // Text without a dot, and an empty field, fall back to fixed first-column rows
                // chosen by unit: 50 for "%RH", 321 for "℉" and 196 for any other unit, always
                // with the second column at 0. These rows depend on the length and order of
                // options1Items as built by the caller, so the list and these numbers must change
                // together. unit must not be null, since equals is called on it.
                if (unit.equals("%RH")){
                    picker.setSelectedIndex(50,0);
                }else if (unit.equals("℉")){
                    picker.setSelectedIndex(321,0);
                }else {
                    picker.setSelectedIndex(196,0);
                }
            }
        }else {
            if (unit.equals("%RH")){
                picker.setSelectedIndex(50,0);
            }else if (unit.equals("℉")){
                picker.setSelectedIndex(321,0);
            }else {
                picker.setSelectedIndex(196,0);
            }
        }
        // Only the second column gets a label, with strLable as its first argument. The unit is
        // not passed to the picker at all and appears only in the text written back.
        picker.setFirstLabel(null,null);
        picker.setSecondLabel(strLable,null);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int position1, int position2) {
                // The text is built from the picked positions in the caller's lists. For example,
                // rows holding "23" and "5", with strLable "." and unit "℃", give "23.5 ℃", which
                // the parser above reads back to the same two rows.
                String str=options1Items.get(position1)+strLable+options2Items.get(position2)+" "+unit;
                textView.setText(str);

            }
        });
        picker.show();

    }


    /**
     * Two-column picker for text made of two space-separated parts. From the first part the
     * R.string.logger_hour text is removed, and from the second the R.string.logger_minute text;
     * what remains is matched exactly against its column. A pick writes options1 + Unit1 + " " +
     * options2 + Unit2, so the field parses back only when Unit1 and Unit2 equal those two
     * resource strings.
     */
    public static void onDoublePickerNFC(Activity activity,
                                         TextView textView,
                                         ArrayList<String> options1Items,
                                         ArrayList<String> options2Items, String Unit1,String Unit2){
        DoublePicker picker = new DoublePicker(activity, options1Items, options2Items);

        picker.setDividerVisible(true);//显示隔线
        picker.setCycleDisable(true);//禁用循环
        String get_str= textView.getText().toString();
        if (!TextUtils.isEmpty(get_str)){
            // Only the first two parts after splitting on a single space are used. Text with a
            // space must have something after it, because str[1] is read unchecked. A unit that
            // itself contains a space would shift the parts.
            if (get_str.contains(" ")){
                String[] str = get_str.split(" ");
                int position1=0;
                int position2=0;
                // replace removes every occurrence of the resource text, not just a trailing one,
                // so a column value that contains that text would be altered before matching.
                String Str1 = str[0];Str1 = Str1.replace(activity.getString(R.string.logger_hour),"");
                String Str2 = str[1];Str2 = Str2.replace(activity.getString(R.string.logger_minute),"");
                for (int i=0;i<options1Items.size();i++){
                    if (options1Items.get(i).equals(Str1)){
                        position1=i;
                        break;
                    }
                }
                for (int j=0;j<options2Items.size();j++){
                    if (options2Items.get(j) .equals(Str2)){
                        position2=j;
                        break;
                    }
                }

                picker.setSelectedIndex(position1,position2);
            }else{

                    // Text without a space, like an empty field, starts both columns at row 0.
                    picker.setSelectedIndex(0,0);
            }
        }else {
            picker.setSelectedIndex(0,0);
        }
        // Here each unit goes in the second label argument and the first is left null, the reverse
        // of onDoublePicker, which passes its separator as the first argument.
        picker.setFirstLabel(null,Unit1);
        picker.setSecondLabel(null,Unit2);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int position1, int position2) {
                // The unit strings are appended directly to each value with no space in between,
                // which is the same shape the parser above expects to strip.
                String str=options1Items.get(position1)+Unit1+" "+options2Items.get(position2)+Unit2;
                textView.setText(str);

            }
        });
        picker.show();

    }



    /**
     * Year-month picker that stores "year-month" with a hyphen. Parsing takes characters 0–3 as
     * the year and everything from index 5 on as the month, skipping index 4. The text therefore
     * needs at least 5 characters, or substring throws. Parts that fail to match leave their
     * column at 0. An empty field sets no row at all.
     */
    public static void onDoubleYearMonthPicker(Activity activity, TextView textView, List<String> years, List<String> months) {

        DoublePicker picker = new DoublePicker(activity, years, months);

        picker.setDividerVisible(true);//显示隔线
        picker.setCycleDisable(true);//禁用循环
        String get_str= textView.getText().toString();
        if (!TextUtils.isEmpty(get_str)){
            int position1=0;
            int position2=0;
            String Str1=get_str.substring(0,4);
            // length()-0 equals length(), so the month runs to the end of the text. The other
            // overload subtracts 1 to drop its trailing 月.
            String Str2=get_str.substring(5,get_str.length()-0);
            for (int i=0;i<years.size();i++){
                if (years.get(i).equals(Str1)){
                    position1=i;
                    break;
                }
            }
            for (int j=0;j<months.size();j++){
                if (months.get(j) .equals(Str2)){
                    position2=j;
                    break;
                }
            }

            picker.setSelectedIndex(position1,position2);
        }
        // 年 (year) and 月 (month) are passed only as wheel labels; the text written back joins the
        // parts with a hyphen, so what is displayed and what is stored differ.
        picker.setFirstLabel(null,"年");
        picker.setSecondLabel(null,"月");
        // This overload uses colorPrimary, while the labelled year-month overload below uses
        // colorPrimaryDark.
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimary)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimary));//上边分割线颜色

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int position1, int position2) {
                // The text is built from list entries, so a year entry that is not exactly four
                // characters breaks the fixed-offset parsing on the next opening.
                String str=years.get(position1)+"-"+months.get(position2);
                textView.setText(str);
            }
        });
        picker.show();
    }

    /**
     * Year-month picker that stores the characters inside the text: a pick writes year + "年" +
     * month + "月". Parsing reads the year from indexes 0–3, treats index 4 as 年 and cuts the final
     * 月 off the month. With a four-character year and month "7", the text is seven characters long
     * and the month is substring(5, 6), which is "7". Text shorter than 6 characters throws.
     */
    public static void onDoublePicker(Activity activity, TextView textView, List<String> years, List<String> months) {

        DoublePicker picker = new DoublePicker(activity, years, months);

        picker.setDividerVisible(true);//显示隔线
        picker.setCycleDisable(true);//禁用循环
        String get_str= textView.getText().toString();
        if (!TextUtils.isEmpty(get_str)){
            int position1=0;
            int position2=0;
            String Str1=get_str.substring(0,4);
            // 去掉末尾的"月"
            String Str2=get_str.substring(5,get_str.length()-1);
            for (int i=0;i<years.size();i++){
                if (years.get(i).equals(Str1)){
                    position1=i;
                    break;
                }
            }
            for (int j=0;j<months.size();j++){
                if (months.get(j) .equals(Str2)){
                    position2=j;
                    break;
                }
            }

            // Called only for non-empty text, so an empty field keeps the picker's own starting
            // rows. Unmatched parts become 0.
            picker.setSelectedIndex(position1,position2);
        }
        picker.setFirstLabel(null,"年");
        picker.setSecondLabel(null,"月");
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int position1, int position2) {
                String str=years.get(position1)+"年"+months.get(position2)+"月";
                textView.setText(str);
            }
        });
        picker.show();
    }

    /**
     * Date-time picker read from text in the fixed layout yyyy-MM-dd HH:mm: the year at 0–3, month
     * at 5–6, day at 8–9, hour at 11–12 and minute at 14–15, each turned into an int by
     * DateUtils.trimZero. The text needs at least 16 characters, so an empty field throws here;
     * onDateTimePicker3 handles that case with a default.
     */
    public static void onDateTimePicker(Activity activity, TextView textView){
        String Time = textView.getText().toString();
        int Year = DateUtils.trimZero(Time.substring(0,4));
        int Month = DateUtils.trimZero(Time.substring(5,7));
        int Day = DateUtils.trimZero(Time.substring(8,10));
        int Hour = DateUtils.trimZero(Time.substring(11,13));
        int Minute = DateUtils.trimZero(Time.substring(14,16));

        // The date range runs from 1 January of year − 5 to 31 December of year + 5, so a parsed
        // year Y offers eleven years, Y − 5 to Y + 5. The time range covers 00:00 to 23:59.
        DateTimePicker picker = new DateTimePicker(activity, 3);
        picker.setDateRangeStart(Year - 5, 1, 1);
        picker.setDateRangeEnd(Year + 5, 12, 31);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        // Five empty labels are given, one each for the year, month, day, hour and minute columns.
        picker.setLabel("","","","","");
        // The range is centred on the parsed year, so the selected year always lies inside it.
        // Month, day, hour and minute are taken as parsed and are not checked here.
        picker.setSelectedItem(Year, Month, Day, Hour, Minute);
        picker.setTextSize(16);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setResetWhileWheel(true);
        picker.setContentPadding(15,15);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));

        // Unlike the list pickers, the wheel text colour follows dark mode here (white or black)
        // instead of staying at the accent colour.
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTextColor(activity.getResources().getColor(R.color.white));
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTextColor(activity.getResources().getColor(R.color.black));
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        // Cycling is turned on for the date and time wheels, the opposite of the list pickers
        // above.
        picker.setCycleDisable(false);
        // The top line uses btn_press_color rather than the accent colour used by the list
        // pickers.
        picker.setTopLineColor(activity.getResources().getColor(R.color.btn_press_color));//上边分割线颜色
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {

            @Override
            public void onDateTimePicked(String year, String month, String day, String hour,
                                         String minute) {
                // The stored text joins the picker's five strings with "-", a space and ":". It
                // lines up with the offsets parsed above only if the year has four digits and the
                // month, day, hour and minute each have two.
                textView.setText(year+"-"+month+"-"+day+" "+hour+":"+minute);
            }
        });

        // Each wheel callback rebuilds the title from the value just delivered for the moving
        // column and reads the other four columns from the picker's getters, so the header tracks
        // the current wheel state.
        picker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day + " " + picker.getSelectedHour()
                        + ":" + picker.getSelectedMinute());
            }

            @Override
            public void onHourWheeled(int index, String hour) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay() + " " + hour
                        + ":" + picker.getSelectedMinute());
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay()
                        + " " + picker.getSelectedHour() + ":" + minute);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay() + " " + picker.getSelectedHour()
                        + ":" + picker.getSelectedMinute());
            }

            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay() + " " + picker.getSelectedHour()
                        + ":" + picker.getSelectedMinute());
            }
        });
        picker.show();
    }

    /**
     * Same as onDateTimePicker, with three differences: an empty field is replaced by the current
     * time from DateUtils.getTodayDate, the colours use colorPrimary, and the stored text adds
     * seconds.
     */
    public static void onDateTimePicker3(Activity activity, TextView textView){
        String Time = textView.getText().toString();
        if (TextUtils.isEmpty(Time)){
            // The default uses the same layout that a pick writes. Only characters up to index 15
            // are parsed, so the seconds are ignored on reading.
            Time = DateUtils.getTodayDate("yyyy-MM-dd HH:mm:ss");
        }

        int Year = DateUtils.trimZero(Time.substring(0,4));
        int Month = DateUtils.trimZero(Time.substring(5,7));
        int Day = DateUtils.trimZero(Time.substring(8,10));
        int Hour = DateUtils.trimZero(Time.substring(11,13));
        int Minute = DateUtils.trimZero(Time.substring(14,16));

        DateTimePicker picker = new DateTimePicker(activity, 3);
        picker.setDateRangeStart(Year - 5, 1, 1);
        picker.setDateRangeEnd(Year + 5, 12, 31);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setLabel("","","","","");
        picker.setSelectedItem(Year, Month, Day, Hour, Minute);
        picker.setTextSize(16);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setResetWhileWheel(true);
        picker.setContentPadding(15,15);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimary));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimary));

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTextColor(activity.getResources().getColor(R.color.white));
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTextColor(activity.getResources().getColor(R.color.black));
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setCycleDisable(false);
        picker.setTopLineColor(activity.getResources().getColor(R.color.btn_press_color));//上边分割线颜色
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {

            @Override
            public void onDateTimePicked(String year, String month, String day, String hour,
                                         String minute) {
                // The fixed ":00" makes the field match yyyy-MM-dd HH:mm:ss, the layout used for
                // the empty-field default, so either source of text parses the same way.
                textView.setText(String.format("%s-%s-%s %s:%s:00",year,month,day,hour,minute));
            }
        });

        picker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day + " " + picker.getSelectedHour()
                        + ":" + picker.getSelectedMinute());
            }

            @Override
            public void onHourWheeled(int index, String hour) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay() + " " + hour
                        + ":" + picker.getSelectedMinute());
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay()
                        + " " + picker.getSelectedHour() + ":" + minute);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay() + " " + picker.getSelectedHour()
                        + ":" + picker.getSelectedMinute());
            }

            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay() + " " + picker.getSelectedHour()
                        + ":" + picker.getSelectedMinute());
            }
        });
        picker.show();
    }

    /**
     * Date-only picker reading yyyy-MM-dd at positions 0–3, 5–6 and 8–9, so the text needs at
     * least 10 characters. The range covers the five years on either side of the parsed year, and
     * a pick writes year, month and day joined by hyphens. There is no dark-mode branch: the light
     * btn_press background is always used.
     */
    public static void onDatePicker(Activity activity, TextView tv){
        String Time = tv.getText().toString();
        int Year = DateUtils.trimZero(Time.substring(0,4));
        int Month = DateUtils.trimZero(Time.substring(5,7));
        int Day = DateUtils.trimZero(Time.substring(8,10));

        DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        // This is the only picker here with an explicit top padding: 10 converted by
        // ConvertUtils.toPx for this activity.
        picker.setTopPadding(ConvertUtils.toPx(activity, 10.0F));
        // The end of the range is set before the start; both bounds are in place before
        // setSelectedItem, and the parsed year lies in the middle of the span.
        picker.setRangeEnd(Year+5,12, 31);
        picker.setRangeStart(Year-5, 1, 1);
        picker.setSelectedItem(Year, Month,Day);
        picker.setResetWhileWheel(true);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
        picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tv.setText(year+"-"+month+"-"+day);
            }
        });
        // Same title-preview scheme as the date-time pickers, over three columns: the moving
        // column's new value plus the other two read from the picker.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }
        });
        picker.show();
    }

    /**
     * Three-column picker for text with three space-separated parts. The R.string.logger_hour,
     * logger_minute and logger_second texts are removed from parts one to three, and the rest is
     * matched exactly. A pick writes each value followed by its label, with single spaces between,
     * so the field parses back when strLable1, strLable2 and strLable3 equal those resource
     * strings. Text with a space must have at least three parts, because str[2] is read unchecked.
     */
    public static void onTriplePicker(Activity activity, TextView textView, ArrayList<String> options1Items,
                                      ArrayList<String> options2Items,ArrayList<String> options3Items,String strLable1,String strLable2,String strLable3){
        TriplePicker picker = new TriplePicker(activity, options1Items, options2Items, options3Items);

        picker.setDividerVisible(true);//显示隔线
        picker.setCycleDisable(true);//禁用循环
        String get_str= textView.getText().toString();
        if (!TextUtils.isEmpty(get_str)){
            if (get_str.contains(" ")){
                String[] str = get_str.split(" ");
                int position1=0;
                int position2=0;
                int position3=0;
                String Str1 = str[0];Str1 = Str1.replace(activity.getString(R.string.logger_hour),"");
                String Str2 = str[1];Str2 = Str2.replace(activity.getString(R.string.logger_minute),"");
                String Str3 = str[2];Str3 = Str3.replace(activity.getString(R.string.logger_second),"");
                for (int i=0;i<options1Items.size();i++){
                    if (options1Items.get(i).equals(Str1)){
                        position1=i;
                        break;
                    }
                }
                for (int j=0;j<options2Items.size();j++){
                    if (options2Items.get(j).equals(Str2)){
                        position2=j;
                        break;
                    }
                }
                // The third loop reuses j as its index name. Any column without a match keeps
                // position 0.
                for (int j=0;j<options3Items.size();j++){
                    if (options3Items.get(j).equals(Str3)){
                        position3=j;
                        break;
                    }
                }

                picker.setSelectedIndex(position1,position2,position3);
            }else{
                picker.setSelectedIndex(0,0,0);
            }
        }else {
            picker.setSelectedIndex(0,0,0);
        }
        // Each label goes in the first argument here, and the written text places each label
        // directly after its value.
        picker.setFirstLabel(strLable1,null);
        picker.setSecondLabel(strLable2,null);
        picker.setThirdLabel(strLable3,null);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setOnPickListener(new TriplePicker.OnPickListener() {
            @Override
            public void onPicked(int position1, int position2,int position3) {
                String str=options1Items.get(position1)+strLable1+" "+options2Items.get(position2)+strLable2+" "+options3Items.get(position3)+strLable3;
                textView.setText(str);

            }
        });
        picker.show();

    }

    /**
     * Three columns share one options list, and each is preselected from its own TextView by exact
     * match; unmatched columns stay at 0. The dialog shows column titles from push_time_1 to
     * push_time_3, the same Unit label on every column, and a switch set to strSwitch and checked,
     * and it hides the cancel button. A pick reports the switch state and the three indices to
     * myPickClickListener3; none of the TextViews is written.
     */
    public static void onTriplePicker(Activity activity, TextView tv1,TextView tv2,TextView tv3, List<String> options,String Unit,String strSwitch,boolean checked, final MyPickClickListener3 myPickClickListener3) {
        // Because one list is passed three times, an index reported for any column is an index
        // into options.
        TriplePicker picker = new TriplePicker(activity, options, options, options);

        picker.setDividerVisible(true);//显示隔线
        picker.setCycleDisable(true);//禁用循环
        String get_str1= tv1.getText().toString();
        String get_str2= tv2.getText().toString();
        String get_str3= tv3.getText().toString();
        int position1=0;
        int position2=0;
        int position3=0;
        String Str1=get_str1;
        String Str2=get_str2;
        String Str3=get_str3;

        // Each loop scans the whole list independently, so two fields holding the same text get
        // the same row in their columns.
        for (int j=0;j<options.size();j++){
            if (options.get(j) .equals(Str1)){
                position1=j;
                break;
            }
        }
        for (int j=0;j<options.size();j++){
            if (options.get(j) .equals(Str2)){
                position2=j;
                break;
            }
        }
        for (int j=0;j<options.size();j++){
            if (options.get(j) .equals(Str3)){
                position3=j;
                break;
            }
        }
        picker.setSelectedIndex(position1,position2,position3);


        picker.setShowTitle(true);
        picker.setFirstTitle(activity.getString(R.string.push_time_1));
        picker.setSecondTitle(activity.getString(R.string.push_time_2));
        picker.setThirdTitle(activity.getString(R.string.push_time_3));
        picker.setFirstLabel(Unit,null);
        picker.setSecondLabel(Unit,null);
        picker.setThirdLabel(Unit,null);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark)); //选项标签 颜色
        picker.setTextSize(16);
        picker.setContentPadding(15,10);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        // With cancel hidden, Done is the only button that triggers a result.
        picker.setCancelVisible(false);
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSwitchVisible(true);
        picker.setSwitchCompatText(strSwitch);
        picker.setSwitchCompatStatus(checked);
        picker.setSwitchCompatTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setOnPickListener(new TriplePicker.OnPickListener() {
            @Override
            public void onPicked(int position1, int position2,int position3) {

                if(myPickClickListener3!=null){
                    // The switch is read at pick time. Toggling it without picking reports
                    // nothing, and its final state arrives only together with the indices.
                    myPickClickListener3.onPickClick( picker.getSwitchCompat().isChecked(),position1,position2,position3);
                }

            }
        });
        picker.show();

    }
    //时间选择器
    public static void onTimePicker17N(Activity activity, int hour, int minute, String hourStr , String minuteStr
            ,final MyPickClickListener myPickClickListener) {
        // Time picker over the whole day, 00:00 to 23:59, starting at the given hour and minute.
        // The callback gets hour + hourStr + " " + minute + minuteStr: hour "8", minute "30",
        // hourStr "h" and minuteStr "m" give "8h 30m". No view is written, and the caller reopens
        // it with ints rather than with that string.
        TimePicker picker = new TimePicker(activity, 3);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        // The selection is applied after the range. hour and minute are not checked here, so
        // callers must pass values within 0–23 and 0–59.
        picker.setSelectedItem(hour, minute);
        picker.setTextSize(16);
        picker.setCanceledOnTouchOutside(true);//点击外部关闭
        picker.setUseWeight(true);
        picker.setResetWhileWheel(true);
        picker.setContentPadding(15,15);
        picker.setShowTitle(false);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setLabel(hourStr, minuteStr);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setCycleDisable(false);//不禁用循环
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        // Wheel text keeps the accent colour in both modes; only backgrounds and title follow dark
        // mode.
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));//设置滚轮文字颜色

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                if(myPickClickListener!=null){
                    myPickClickListener.onPickClick( hour+hourStr+" "+minute+minuteStr);
                }
            }
        });
        picker.show();
    }


    //时间选择器
    public static void onTimePicker(Activity activity, int hour, int minute,final MyPickClickListener myPickClickListener) {
        // Overload with no range call, so the picker's own range applies. Labels come from
        // R.string.hour and R.string.minute, and the result puts a space around each label: hour,
        // space, hour label, space, minute, space, minute label. Unlike the labelled overloads,
        // the wheel text colour follows dark mode.
        TimePicker picker = new TimePicker(activity, 3);
        picker.setSelectedItem(hour, minute);
        picker.setTextSize(16);
        picker.setCanceledOnTouchOutside(true);//点击外部关闭
        picker.setUseWeight(true);
        picker.setResetWhileWheel(true);
        picker.setContentPadding(15,15);
        picker.setShowTitle(false);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setLabel(activity.getString(R.string.hour), activity.getString(R.string.minute));
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setCycleDisable(false);//不禁用循环
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
            picker.setTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
            picker.setTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                if(myPickClickListener!=null){
                    // The labels are fetched again from the activity when the pick happens, so
                    // they match those shown on the wheels.
                    myPickClickListener.onPickClick( hour+" "+ activity.getString(R.string.hour)+" "+minute+" "+activity.getString(R.string.minute));
                }
            }
        });
        picker.show();
    }

    //时间选择器
    public static void onTimePicker(Activity activity, int hour, int minute, String hourStr , String minuteStr
            ,final MyPickClickListener myPickClickListener) {
        // Same as onTimePicker17N except that the range starts at 00:01, so 00:00 is not offered.
        // The result string has the same format.
        TimePicker picker = new TimePicker(activity, 3);
        picker.setRangeStart(0, 1);//00:01
        picker.setRangeEnd(23, 59);//23:59
        // Passing hour 0 and minute 0 asks for a time below the 00:01 start set just above.
        picker.setSelectedItem(hour, minute);
        picker.setTextSize(16);
        picker.setCanceledOnTouchOutside(true);//点击外部关闭
        picker.setUseWeight(true);
        picker.setResetWhileWheel(true);
        picker.setContentPadding(15,15);
        picker.setShowTitle(false);
        picker.setLabelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setLabel(hourStr, minuteStr);
        picker.setCancelText(R.string.label_cancel);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setSubmitText(R.string.done);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setDividerColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        picker.setCycleDisable(false);//不禁用循环
        picker.setTopLineColor(activity.getResources().getColor(R.color.colorPrimaryDark));//上边分割线颜色
        picker.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));//设置滚轮文字颜色

        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_dark));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.white));
        }else {
            picker.setTopBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setBackgroundColor(activity.getResources().getColor(R.color.btn_press));
            picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        }
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                if(myPickClickListener!=null){
                    // This is the same concatenation as onTimePicker17N, with no space between
                    // each value and its label.
                    myPickClickListener.onPickClick( hour+hourStr+" "+minute+minuteStr);
                }
            }
        });
        picker.show();
    }


}
