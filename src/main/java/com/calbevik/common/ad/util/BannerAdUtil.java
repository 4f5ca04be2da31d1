/*
 * Loads one banner express ad through TTAdSdk and places its view into a container supplied by the
 * caller. initAd remembers the container and starts an asynchronous load. The load callback fills
 * the container only while that field is still set. destroyAd releases the ad and clears the
 * field, so a callback that arrives later does nothing.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calbevik.common.CApplication;

import java.util.List;

/**
 * Banner广告 加载后放进给定的容器 页面关闭时destroyAd
 */
public class BannerAdUtil {
    private TTNativeExpressAd bannerAd;
    private FrameLayout container;

    public void initAd(Activity activity, String placementId, FrameLayout container) {
        //VIP或没有配置广告
        if (!CApplication.getInstance().isShowAd("Banner")) {
            // When CApplication rejects the "Banner" type, no request is made and the container is
            // left untouched.
            return;
        }
        this.container = container;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(placementId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("BannerAd", code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                //已经destroyAd 不再展示
                if (BannerAdUtil.this.container == null || ads == null || ads.isEmpty()) {
                    return;
                }
                // If several ads are returned, only the first is shown; removeAllViews keeps a
                // repeated load from stacking a second view on top.
                bannerAd = ads.get(0);
                container.removeAllViews();
                container.addView(bannerAd.getExpressAdView());
            }
        });
    }

    /**
     * Can be called repeatedly or before any ad has loaded: the null check skips destroy, and
     * container is cleared in every case.
     */
    public void destroyAd() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        container = null;
    }
}
