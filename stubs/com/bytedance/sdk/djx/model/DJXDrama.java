// Stand-in for the bytedance short-drama SDK's drama (see DJXSdk): the fields the app reads.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
}
