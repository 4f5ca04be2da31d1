// Stand-in for the Aliyun device security SDK (not served here): init reports success at once
// and identifies no device.
package net.security.device.api;

import android.content.Context;

import java.util.Map;

public class SecurityDevice {
    public static final int NO_IDENTIFY_DEVICE_DATA = 1;
    public static final int SUCCESS = 10000;
    private static final SecurityDevice INSTANCE = new SecurityDevice();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void initWithOptions(Context context, String key, Map<String, String> options, SecurityInitListener listener) {
        listener.onInitFinish(SUCCESS);
    }
}
