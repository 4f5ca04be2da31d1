/*
 * Drives RewardVideoAdUtil's load-then-show flow for the 激励视频 placement and records each listener
 * callback as a string, so a test compares the whole sequence at once. showAd is called only from
 * the loaded callback, so it never runs before a load succeeds, and each case varies just
 * newAdData or the isVip preference.
 */
package com.calbevik.common.ad.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.model.newdata.NewAdData;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdUtilTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by the test instance; watch clears it so each returned list covers one run only.
     */
    private final List<String> events = new ArrayList<>();

    private List<String> watch(String adData) {
        events.clear();
        // A null argument removes the config entirely; otherwise the JSON becomes the newAdData
        // the util reads its placement from.
        CApplication.getInstance().newAdData = adData == null ? null : new Gson().fromJson(adData, NewAdData.class);
        RewardVideoAdUtil.getInstance().loadAd("激励视频", activity, new RewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                events.add("loaded");
                RewardVideoAdUtil.getInstance().showAd(activity);
            }

            @Override
            public void onRewardFailed(String message) {
                events.add("failed");
            }

            @Override
            public void onReward(boolean rewarded, String extra) {
                events.add("reward " + rewarded);
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        // Idling the main looper runs any callbacks posted to it before the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void configuredPlacementLoadsThenRewardsThenCloses() {
        // A configured jlsp gives loaded, a granted reward, then close, in that order.
        assertEquals(Arrays.asList("loaded", "reward true", "close"), watch("{status:1,jlsp:'x'}"));
    }

    @Test
    public void failureIsReportedWithoutPlacementOrForVip() {
        assertEquals(Arrays.asList("failed"), watch(null));
        assertEquals(Arrays.asList("failed"), watch("{status:1,jlsp:''}"));
        // 总开关关闭时广告位ID为空 加载报错
        assertEquals(Arrays.asList("failed"), watch("{status:0,jlsp:'x'}"));
        // Same config as the success case, so this failure comes from the isVip flag alone.
        SPUtils.setParam("isVip", true);
        assertEquals(Arrays.asList("failed"), watch("{status:1,jlsp:'x'}"));
    }
}
