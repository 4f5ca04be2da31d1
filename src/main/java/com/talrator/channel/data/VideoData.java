/*
 * Serializable holder for a list of video addresses, which has only a getter.
 */
package com.talrator.channel.data;

import java.io.Serializable;
import java.util.List;

/**
 * 视频数据：一组播放地址
 */
public class VideoData implements Serializable {

    private List<String> videoUrls;

    public List<String> getVideoUrls() {
        return videoUrls;
    }
}
