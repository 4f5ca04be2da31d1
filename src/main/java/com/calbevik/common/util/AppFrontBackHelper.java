/*
 * Tracks app visibility by counting started activities through lifecycle callbacks registered on
 * the Application. A count moving from 0 to 1 reports onFront. A count dropping to 0 reports
 * onBack, unless the stopping activity is being recreated for a configuration change. register
 * must run before any activity starts, or the count begins out of step.
 */
package com.calbevik.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听 最后一个可见的页面停止时回调onBack(旋转等重建页面不算) 再有页面开始时回调onFront
 */
public class AppFrontBackHelper {
    private OnAppStatusListener mOnAppStatusListener;
    /**
     * Number of activities between onStart and onStop.
     */
    private int activityStartCount = 0;

    public void register(Application application, OnAppStatusListener listener) {
        mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            // During a rotation, the old activity stops at 0 without onBack, and the new one
            // brings the count back to 1, which does call onFront.
            if (activityStartCount == 1) {
                mOnAppStatusListener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            // Example: A starts (1, onFront), B starts (2), A stops (1), B stops (0, onBack).
            if (activityStartCount == 0 && !activity.isChangingConfigurations()) {
                mOnAppStatusListener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
