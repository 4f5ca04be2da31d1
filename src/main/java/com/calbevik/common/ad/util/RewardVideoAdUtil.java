/*
 * Loads and shows a rewarded video ad through TTAdSdk from one shared, lazily created instance.
 * loadAd records the listener, drops any earlier ad, and then either fails at once with a fixed
 * message or requests an ad; when it arrives, the ad is stored and announced through
 * onRewardedVideoAdLoaded. showAd, called after that, consumes the stored ad so it plays once. It
 * forwards the reward result and the close to the listener that was current when the ad was shown.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;

/**
 * 激励视频 先loadAd 加载成功后showAd
 */
public class RewardVideoAdUtil {
    private static RewardVideoAdUtil instance;

    public static RewardVideoAdUtil getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdUtil();
        }
        return instance;
    }

    private TTRewardVideoAd rewardVideoAd;
    private RewardVideoExListener listener;

    public void loadAd(String typeName, Activity activity, RewardVideoExListener listener) {
        this.listener = listener;
        // A showAd call made before the new load completes finds null and returns without showing
        // anything.
        rewardVideoAd = null;
        //VIP或没有配置广告
        if (!CApplication.getInstance().isShowAd(typeName)) {
            // When isShowAd rejects typeName, this is reported synchronously, before loadAd
            // returns, with a fixed text instead of an SDK message.
            listener.onRewardFailed("暂无广告");
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CApplication.getInstance().getPlacementId(typeName))
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only the SDK's message reaches the listener; the numeric code is dropped.
                listener.onRewardFailed(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void showAd(Activity activity) {
        // The activity used for showing comes from this call, not from loadAd.
        if (rewardVideoAd == null) {
            return;
        }
        //一个广告只展示一次
        TTRewardVideoAd ad = rewardVideoAd;
        RewardVideoExListener exListener = listener;
        rewardVideoAd = null;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // The integer reward type is passed on as text (for example, 0 becomes "0"), and
                // the extra Bundle is not forwarded.
                exListener.onReward(isRewardValid, String.valueOf(rewardType));
            }

            @Override
            public void onAdClose() {
                exListener.onClose();
            }
        });
        ad.showRewardVideoAd(activity);
    }
}
