// Stand-in for the bytedance ad SDK (not served here): init, start and the ad manager. It shows
// no real ad; start succeeds once init has been given a configuration.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static void start(Callback callback) {
        if (callback == null) {
            return;
        }
        if (config != null) {
            callback.success();
        } else {
            callback.fail(4000, "init not called");
        }
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
