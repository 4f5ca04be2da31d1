/*
 * Callback contract that InterstitialAdUtil uses to report a successful load, a failed load or the
 * ad closing.
 */
package com.calbevik.common.ad.myinterface;

/**
 * 插屏广告回调
 */
public interface IntersititialAdListener {
    void adLoaded();

    void adClose();

    void adLoadFail();
}
