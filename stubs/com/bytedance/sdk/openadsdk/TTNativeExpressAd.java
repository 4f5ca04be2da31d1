// Stand-in for the bytedance ad SDK's loaded express (banner) ad (not served here): its view is
// one plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
