/*
 * Starts a looping shrink-and-grow pulse on an ImageView.
 */
package com.talrator.channel.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * 动画工具
 */
public class AnimationUtil {

    /**
     * 以中心缩放，来回重复（clearAnimation 可停止）
     */
    public static void startScaleAnimation(ImageView view) {
        // Both axes scale from 1 to 0.8 around the view's centre, that is 0.5 of its own width and
        // height.
        ScaleAnimation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With REVERSE repeat it shrinks for 600 ms, then grows back for 600 ms, without end.
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
