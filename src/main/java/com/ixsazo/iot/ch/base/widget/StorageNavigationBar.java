/*
 * Navigation bar for the storage screens. Each constructor inflates
 * R.layout.navigation_bar_storage and runs init, which finds the back icon, title, right text and
 * right icon and makes back finish the hosting Activity. Setters then fill the title, show or hide
 * the right icon and text, change the right text background and swap listeners. Each of them uses
 * fields set in init, so they work only after construction.
 */
package com.ixsazo.iot.ch.base.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;

public class StorageNavigationBar extends LinearLayout {

    private ImageView nav_iv_back;
    private ImageView nav_iv_to;
    private TextView nv_title;
    private TextView nav_right_text;

    public StorageNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(context, R.layout.navigation_bar_storage, this);
        init();
    }

    public StorageNavigationBar(Context context) {
        super(context);
        LinearLayout.inflate(context, R.layout.navigation_bar_storage, this);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        this.setClickable(true);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.nav_iv_back = (ImageView) this.findViewById(R.id.nav_iv_back);
        // Default back action. It requires an Activity context and is replaced by
        // setLeftClickListener.
        setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });


        this.nv_title = (TextView) this.findViewById(R.id.nv_title);
        this.nav_right_text = (TextView) this.findViewById(R.id.nav_right_text);
        this.nav_iv_to = (ImageView) this.findViewById(R.id.nav_iv_to);
    }

    public void setLeftClickListener(OnClickListener listener)
    {
        this.nav_iv_back.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener)
    {
        this.nav_iv_to.setOnClickListener(listener);
    }

    public void setRightTextClickListener(OnClickListener listener)
    {
        this.nav_right_text.setOnClickListener(listener);
    }

    /**
     * 设置标题
     * @param s
     */
    public void setTitleString(String s) {
        this.nv_title.setText(s);
        // Longer than 20 characters uses sp_42 and otherwise sp_48, both applied as pixels. A null
        // title throws at length() after setText.
        if (s.length() > 20) {
            this.nv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_42));
        } else {
            this.nv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_48));
        }
    }
    /**
     * 右侧图标设置
     *
     * @param resource
     */
    public void setBtnRight(int resource) {
        // -1 makes the icon INVISIBLE rather than GONE, so it still occupies its space in the
        // layout.
        if (resource==-1){
            nav_iv_to.setVisibility(View.INVISIBLE);
        }else {
            nav_iv_to.setImageResource(resource);
            nav_iv_to.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 设置右侧文本
     */
    public void setRightText(String s) {
        // Null or empty hides the right text with GONE, and other text shows it.
        if (s==null||s.equals("")){
            nav_right_text.setVisibility(GONE);
        }
        else {
            nav_right_text.setVisibility(VISIBLE);
            nav_right_text.setText(s);
        }
    }

    public void  setRightBackGround(int resource){
        // Only positive resource ids are applied. Zero or negative leaves the current background
        // unchanged.
        if (resource>0){
            nav_right_text.setBackground(getResources().getDrawable(resource));
        }
    }
}
