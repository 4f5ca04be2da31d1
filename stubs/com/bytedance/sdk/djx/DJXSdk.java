// Stand-in for the bytedance short-drama SDK (com.bytedance.sdk.djx, not served here): only what the
// app calls. The user's favourite dramas are kept in memory; they are empty unless a test's own call
// adds some (favorites()). Answers come on the main thread, as the SDK's do.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.ArrayList;
import java.util.List;

public class DJXSdk {
    private static final List<DJXDrama> FAVORS = new ArrayList<>();

    private static final IDJXService SERVICE = new IDJXService() {
        @Override
        public void getFavorList(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
            List<DJXDrama> list = new ArrayList<>();
            synchronized (FAVORS) {
                // page 从 1 开始，每页 count 条
                for (int i = Math.max(page - 1, 0) * count; i < FAVORS.size() && list.size() < count; i++) {
                    list.add(FAVORS.get(i));
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(list, new DJXOthers()));
        }
    };

    public static IDJXService service() {
        return SERVICE;
    }

    /** Test-only: the user's favourites, as favouriting a drama in the SDK's player would fill them. */
    public static List<DJXDrama> favorites() {
        return FAVORS;
    }
}
