// Stand-in for the bytedance short-drama SDK's error (see DJXSdk): the field the app reads.
package com.bytedance.sdk.djx.model;

public class DJXError {
    public String msg;
}
