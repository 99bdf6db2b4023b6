/*
 * Provides Activity transition and list-entry animations. The two transition helpers cast the
 * given Context to Activity, so passing any other Context throws ClassCastException. The closing
 * helper calls finish before overridePendingTransition, so the zoom pair applies to that closing
 * transition.
 */
package com.ixsazo.iot.ch.util;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.ixsazo.iot.ch.R;

public class AnimationUtil {

    /**
     * 页面切换缩放效果
     */
    public static void activityZoomAnimation(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    /**
     * 关闭页面并使用缩放效果
     */
    public static void finishActivityAnimation(Context context) {
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    /**
     * 列表滚动视图动画
     */
    public static LayoutAnimationController getListAnimTranslate() {
        // True makes the fade and the slide share one interpolator.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        //动画时间
        animation.setDuration(500);
        set.addAnimation(animation);

        // Each child slides down from one of its own heights above its place while fading in.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        //动画时间
        animation.setDuration(800);
        set.addAnimation(animation);

        // Each child starts half an animation duration after the previous one, in list order.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }
}
