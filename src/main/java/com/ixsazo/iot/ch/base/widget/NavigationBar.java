/*
 * Top navigation bar view. Each constructor inflates R.layout.navigation_bar into itself and then
 * runs init, which looks up every child view and wires the back icon to finish the hosting
 * Activity. Setters then show or hide the optional parts: left, right and share icons, several
 * text slots, a title arrow, a subtitle and a RoundProgress. Most of them use -1 or an empty
 * string to hide a part and any other value to show it. Every setter dereferences a field filled
 * in init, so the order inflate, then init, then setters must hold.
 */
package com.ixsazo.iot.ch.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.view.widget.RoundProgress;

public class NavigationBar extends LinearLayout {

    private String searchHint;
    /**
     * Public so callers can reach the text button directly; setBtnText shows or hides it and
     * setRightTextClickListener listens on it.
     */
    public TextView btnText;
    public ImageView btnLeft, btnRight;
    private TextView btnTitle, mSubTitle;
    private PopupWindow mPop;
    public TextView nav_back_text;
    public LinearLayout ll_nv_title;
    public ImageView iv_nv_down_sanjiao;
    private ImageView nav_device_share;
    private ImageView nav_imgBtn_left;
    public TextView tvRight;
    private TextView nav_right_text;// 右侧文本
    private RoundProgress roundProgress;

    /**
     * Used when the bar is inflated from XML. inflate attaches the layout as children of this bar
     * before init searches them with findViewById.
     */
    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(context, R.layout.navigation_bar, this);
        init();
    }

    /**
     * The code-only constructor keeps the same inflate-then-init order.
     */
    public NavigationBar(Context context) {
        super(context);
        LinearLayout.inflate(context, R.layout.navigation_bar, this);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // A clickable view consumes the touches it receives, so taps on empty parts of the bar do
        // not fall through to views beneath it.
        this.setClickable(true);
        // Gives the bar full-width, wrap-content LinearLayout params as a default.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        btnLeft = (ImageView) this.findViewById(R.id.nav_imgBtn_back);
        nav_back_text = (TextView) this.findViewById(R.id.nav_back_text);
        // Default back action finishes the owning Activity. The cast throws ClassCastException if
        // the view's context is not an Activity instance. setLeftClickListener replaces this
        // action.
        setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });

        this.ll_nv_title = (LinearLayout) this.findViewById(R.id.ll_nv_title);
        this.iv_nv_down_sanjiao = (ImageView) this.findViewById(R.id.iv_nv_down_sanjiao);
        btnTitle = (TextView) this.findViewById(R.id.bar_title);
        mSubTitle = (TextView) this.findViewById(R.id.bar_sub_title);

        tvRight = (TextView) this.findViewById(R.id.nav_tv_to);
        btnRight = (ImageView) this.findViewById(R.id.nav_imgBtn_to);
        nav_right_text = (TextView) this.findViewById(R.id.nav_right_text);
        btnText = (TextView) this.findViewById(R.id.nav_imgBtn_text);
        nav_imgBtn_left = (ImageView) this.findViewById(R.id.nav_imgBtn_left);
        this.nav_device_share = (ImageView) this.findViewById(R.id.nav_device_share);
        this.roundProgress = (RoundProgress) this.findViewById(R.id.roundProgress);
        // These five parts start hidden, and their setters reveal them. Example: the RoundProgress
        // stays GONE until setRoundProgress(View.VISIBLE) is called.
        this.tvRight.setVisibility(View.GONE);
        this.btnRight.setVisibility(View.GONE);
        this.nav_imgBtn_left.setVisibility(View.GONE);
        this.roundProgress.setVisibility(View.GONE);
        this.iv_nv_down_sanjiao.setVisibility(View.GONE);
    }

    /**
     * Reads back the text currently shown, so it reflects the last setTitleString or whatever the
     * layout supplied.
     */
    public String getTitleString() {
        return btnTitle.getText().toString();
    }

    /**
     * 左侧图标设置
     *
     * @param drawable
     */
    public void setBtnLeft(int drawable) {
        // -1 is the hide sentinel, and any other value is used as a drawable resource id and makes
        // the icon visible. Example: setBtnLeft(-1) hides the back icon, so its finish action can
        // no longer be tapped.
        if (drawable == -1) {
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setImageResource(drawable);
            btnLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右侧图标设置
     *
     * @param drawable
     */
    public void setBtnRight(int drawable) {
        // Same -1 rule for the right icon, which init hides.
        if (drawable == -1) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setImageResource(drawable);
            btnRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listens on nav_imgBtn_left, a second icon that init hides. setBtnRightLeft makes it visible.
     */
    public void setRightLeftClickListener(OnClickListener listener) {
        nav_imgBtn_left.setOnClickListener(listener);
    }

    public void setBtnRightLeft(int drawable) {
        if (drawable == -1) {
            nav_imgBtn_left.setVisibility(View.GONE);
        } else {
            nav_imgBtn_left.setImageResource(drawable);
            nav_imgBtn_left.setVisibility(View.VISIBLE);
        }
    }

    public void setBtnText(String s) {
        // Null and "" both hide the text button, and any other text shows it. setLeftText,
        // setRightText and setSubTitle follow the same rule for their own views.
        if (s == null || s.equals("")) {
            btnText.setVisibility(View.GONE);
        } else {
            btnText.setVisibility(View.VISIBLE);
            btnText.setText(s);
        }

    }

    /**
     * 设置home图标
     *
     * @param drawable
     */
    public void setHome(Drawable drawable) {
        // Disabling the left icon stops its click listener from firing on taps, including the
        // default finish action. Nothing in this class re-enables it. The title is also
        // left-aligned.
        btnLeft.setEnabled(false);
        btnLeft.setImageDrawable(drawable);
        btnTitle.setGravity(Gravity.LEFT);
    }

    public void setImageShare(int drawable) {
        // Same -1 hide rule for the share icon.
        if (drawable == -1) {
            this.nav_device_share.setVisibility(View.GONE);
        } else {
            this.nav_device_share.setImageResource(drawable);
            this.nav_device_share.setVisibility(View.VISIBLE);
        }
    }

    public void setImageShareClickListener(OnClickListener listener) {
        this.nav_device_share.setOnClickListener(listener);
    }

    /**
     * Replaces the finish listener installed by init.
     */
    public void setLeftClickListener(OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setLeftText(String s) {
        if (s == null || s.equals("")) {
            nav_back_text.setVisibility(View.GONE);
        } else {
            nav_back_text.setVisibility(View.VISIBLE);
            nav_back_text.setText(s);
        }
    }

    public void setLeftTextClickListener(OnClickListener listener) {
        nav_back_text.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }

    public void setRightText(String s) {
        if (s == null || s.equals("")) {
            nav_right_text.setVisibility(View.GONE);
        } else {
            nav_right_text.setVisibility(View.VISIBLE);
            nav_right_text.setText(s);
        }
    }

    /**
     * Targets nav_right_text, which setRightText fills. This is a different view from the one used
     * by setRightTextClickListener.
     */
    public void setRightText1ClickListener(OnClickListener listener) {
        nav_right_text.setOnClickListener(listener);
    }

    /**
     * Listens on btnText, the view controlled by setBtnText, not on nav_right_text.
     */
    public void setRightTextClickListener(OnClickListener listener) {
        btnText.setOnClickListener(listener);
    }

    /**
     * Listens on tvRight, the view filled by setTextRight.
     */
    public void setRightTextImageClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) directly, not a drawable id.
     */
    public void setRoundProgress(int visibility) {
        this.roundProgress.setVisibility(visibility);
    }

    public void setRoundProgressMax(int max) {
        this.roundProgress.setMax(max);
    }

    public void setRoundProgressValue(int value) {
        this.roundProgress.setProgress(value);
    }

    public void setSearchHint(String s) {
        this.searchHint = s;
    }

    /**
     * 设置子标题
     *
     * @param title
     */
    public void setSubTitle(String title) {
        if (title == null || title.equals("")) {
            mSubTitle.setVisibility(View.GONE);
        } else {
            mSubTitle.setVisibility(View.VISIBLE);
            mSubTitle.setText(title);
        }
    }

    /**
     * 设置右侧文本icon
     *
     * @param s
     */
    public void setTextRight(String s) {
        // Has no hide case: any text, including an empty string, makes tvRight visible.
        this.tvRight.setText(s);
        this.tvRight.setVisibility(View.VISIBLE);
    }

    public void setTitleClickListener(OnClickListener listener) {
        this.ll_nv_title.setOnClickListener(listener);
    }

    /**
     * 设置title小箭头
     *
     * @param drawable
     */
    public void setTitleRightImage(int drawable) {
        if (drawable == -1) {
            this.iv_nv_down_sanjiao.setVisibility(View.GONE);
        } else {
            this.iv_nv_down_sanjiao.setImageResource(drawable);
            this.iv_nv_down_sanjiao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题内容
     *
     * @param title
     */
    public void setTitleString(String title) {
        // The title must be non-null, because length() is called on it after the text is set.
        // Titles over 20 characters use sp_42 and others use sp_48. For example, 21 characters
        // gives sp_42 and exactly 20 gives sp_48. getDimensionPixelSize already yields pixels,
        // hence COMPLEX_UNIT_PX.
        btnTitle.setText(title);
        btnTitle.setBackgroundColor(Color.TRANSPARENT);

        if (title.length() > 20) {
            btnTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_42));
        } else {
            btnTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_48));
        }
    }
}
