// Stand-in for the bytedance short-drama SDK's extra answer data (see DJXSdk); the app reads none of it.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
