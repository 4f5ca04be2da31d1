/*
 * Loads and shows a full-screen video ad through TTAdSdk from one shared, lazily created instance.
 * loadAd stores the activity and listener, drops any earlier ad, and then either reports failure
 * at once or requests an ad; when it arrives, the ad is stored and announced through adLoaded.
 * showInterstitialFullAd must come after that callback. It moves the stored ad, activity and
 * listener into locals, clears the fields, shows the ad, and reports its close to the listener
 * captured at that moment.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;

/**
 * 插屏(全屏)广告 先loadAd 加载成功后showInterstitialFullAd
 */
public class InterstitialAdUtil {
    private static InterstitialAdUtil instance;

    /**
     * Creates the instance on first call with no synchronization, and every caller shares its ad,
     * listener and activity fields.
     */
    public static InterstitialAdUtil getInstance() {
        if (instance == null) {
            instance = new InterstitialAdUtil();
        }
        return instance;
    }

    private TTFullScreenVideoAd fullScreenVideoAd;
    private IntersititialAdListener listener;
    private Activity activity;

    public void loadAd(Activity activity, String typeName, IntersititialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Because the previous ad is cleared first, a show call made while this load is pending
        // finds null and does nothing.
        fullScreenVideoAd = null;
        //VIP或没有配置广告
        if (!CApplication.getInstance().isShowAd(typeName)) {
            // When isShowAd rejects typeName, failure is reported synchronously, before loadAd
            // returns.
            listener.adLoadFail();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CApplication.getInstance().getPlacementId(typeName))
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's error code and message are dropped, so adLoadFail is the listener's
                // only signal.
                listener.adLoadFail();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                listener.adLoaded();
            }
        });
    }

    public void showInterstitialFullAd() {
        if (fullScreenVideoAd == null || activity == null) {
            return;
        }
        //一个广告只展示一次
        TTFullScreenVideoAd ad = fullScreenVideoAd;
        IntersititialAdListener adListener = listener;
        Activity showActivity = activity;
        fullScreenVideoAd = null;
        activity = null;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                adListener.adClose();
            }
        });
        ad.showFullScreenVideoAd(showActivity);
    }
}
