// Stand-in for the Aliyun device security SDK (not served here): its init callback.
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
