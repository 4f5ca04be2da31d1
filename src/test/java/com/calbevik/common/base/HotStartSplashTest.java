/*
 * Checks the hot-start splash that appears over an activity's content when it returns from the
 * background. Each case counts the children of android.R.id.content before and after a background
 * trip, since a shown splash adds one view there, with WebActivity as an ordinary host. Whether
 * the splash shows depends on the rqdkp1 placement and on isVip, which the tests vary.
 */
package com.calbevik.common.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.model.newdata.NewAdData;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HotStartSplashTest {
    private static final String SPLASH_ON = "{status:1,rqdkp1:'r1'}";

    private void config(String adData) {
        CApplication.getInstance().newAdData = new Gson().fromJson(adData, NewAdData.class);
    }

    /** Splash views over WebActivity's content after it goes to the background and comes back. */
    private int splashesAfterComingBack(String adData) {
        config(adData);
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        int before = content.getChildCount();
        // pause, stop, restart and resume together simulate leaving for the background and coming
        // back.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = content.getChildCount() - before;
        // 没有再去后台：即使现在可以展示 也不再展示
        config(SPLASH_ON);
        SPUtils.setParam("isVip", false);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The count must stay at its post-return value, so a pause and resume without stop adds
        // nothing.
        assertEquals(before + shown, content.getChildCount());
        return shown;
    }

    @Test
    public void splashShownOnceAfterComingBackFromBackground() {
        assertEquals(1, splashesAfterComingBack(SPLASH_ON));
    }

    @Test
    public void noSplashAfterARotation() {
        config(SPLASH_ON);
        // recreate tears down and rebuilds the activity as a rotation does; content must still
        // hold only its one layout child.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void noSplashWhenIsShowAdSaysNo() {
        // An empty rqdkp1 and, separately, isVip set to true each suppress the splash.
        assertEquals(0, splashesAfterComingBack("{status:1,rqdkp1:''}"));
        SPUtils.setParam("isVip", true);
        assertEquals(0, splashesAfterComingBack(SPLASH_ON));
    }
}
