/*
 * Adapts a list of strings to the left-hand menu and highlights one entry. tv maps each data
 * position to its bound TextView so selectItem can restyle every visible entry: the selected one
 * gets a blue background, white text and a marquee, and the others get colours by dark mode and
 * end ellipsis. convert records each bound view and reapplies the stored selection. When tv first
 * grows to the data size, it selects item 0.
 */
package com.ixsazo.iot.ch.bleController.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 左侧菜单 适配器
 * */
public class ScrollLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the text view bound to each data position, which selectItem indexes. A position whose
     * view was recycled for another row holds null.
     */
    private List<TextView> tv = new ArrayList<>();
    /**
     * -1 until selectItem first runs; convert then reapplies this index to rebound views.
     */
    private int selected = -1;
    public ScrollLeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * 选中的Item
     * */
    public void selectItem(int selectPosition){
        selected = selectPosition;
        // tv needs an entry for every data position when this runs, because tv.get(i) is called
        // for each index up to getData().size().
        for(int i=0;i<getData().size();i++){
            // Positions whose view was recycled away are skipped; they are styled when convert
            // binds them again.
            if(tv.get(i) == null){
                continue;
            }
            if(selectPosition == i){
                tv.get(i).setBackgroundColor(0xFF0068B7);
                tv.get(i).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                //文字滚动
                tv.get(i).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Marquee text scrolls only while the view has focus, and a repeat limit of -1
                // keeps it scrolling without end.
                tv.get(i).setFocusable(true);
                tv.get(i).setFocusableInTouchMode(true);
                tv.get(i).setMarqueeRepeatLimit(-1);
            } else {
                // Unselected entries take colours for the current mode, read again on each pass.
                boolean darkMode = BaseActivity.getDarkModeStatus(MyApplication.getInstance());
                if(darkMode){
                    tv.get(i).setBackgroundColor(Color.TRANSPARENT);
                    tv.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }else{
                    tv.get(i).setBackgroundColor(0xFFFFFFFF);
                    tv.get(i).setTextColor(ContextCompat.getColor(mContext,R.color.black));
                }

                tv.get(i).setEllipsize(TextUtils.TruncateAt.END);
                tv.get(i).setFocusable(false);
                tv.get(i).setFocusableInTouchMode(false);
                tv.get(i).setMarqueeRepeatLimit(0);
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.left_text,item)
                .addOnClickListener(R.id.item);
        int position = helper.getLayoutPosition();
        TextView view = (TextView) helper.getView(R.id.left_text);
        // A view being rebound to another position is cleared from its old slot, so one TextView
        // never sits at two positions.
        int old = tv.indexOf(view);
        if (old >= 0) {
            tv.set(old, null);
        }
        // A position at or past the end of tv is appended; otherwise its slot is overwritten.
        boolean added = position >= tv.size();
        if (added) {
            tv.add(view);
        } else {
            tv.set(position, view);
        }

        // This runs only when an append makes tv match the data size: with 5 items, appending the
        // fifth view selects item 0.
        if(added && tv != null && getData() != null && tv.size() == getData().size()){
            selectItem(0);
        } else if (selected >= 0) {
            // A recycled view takes the selection state of its new position.
            selectItem(selected);
        }
        helper.getView(R.id.item).setSelected(true);
    }
}
