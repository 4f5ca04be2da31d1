/*
 * Callback contract that RewardVideoAdUtil uses to report a loaded ad, a failure message, a reward
 * result with its type as text, and the ad closing.
 */
package com.calbevik.common.ad.myinterface;

/**
 * 激励视频回调
 */
public interface RewardVideoExListener {
    void onRewardedVideoAdLoaded();

    void onRewardFailed(String message);

    void onReward(boolean rewarded, String extra);

    void onClose();
}
