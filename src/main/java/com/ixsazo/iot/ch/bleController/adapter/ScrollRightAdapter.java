/*
 * Binds the right-hand section list: header entries show their header text in right_title, and
 * regular entries show the text of their t object in right_text.
 */
package com.ixsazo.iot.ch.bleController.adapter;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bleController.model.ScrollBean;

import java.util.List;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 右侧菜单 适配器
 * */
public class ScrollRightAdapter extends BaseSectionQuickAdapter<ScrollBean, BaseViewHolder> {

    public ScrollRightAdapter(int layoutResId, int sectionHeadResId,List<ScrollBean> data) {
        super(layoutResId, sectionHeadResId,data);
    }

    @Override
    public void convert(BaseViewHolder helper, ScrollBean item) {
        helper.setText(R.id.right_text,item.t.getText());
    }

    @Override
    public void convertHead(BaseViewHolder helper, ScrollBean item) {
        helper.setText(R.id.right_title,item.header);
    }
}
