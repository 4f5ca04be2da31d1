// Stand-in for the bytedance ad SDK's loaded splash ad (not served here): it puts one plain
// placeholder over the container it is given, which goes away when tapped or after the usual
// five seconds.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    public void showSplashView(ViewGroup container) {
        View view = TTAdNative.placeholder(container.getContext());
        Runnable close = () -> container.removeView(view);
        view.setOnClickListener(v -> close.run());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.postDelayed(close, 5000);
    }
}
