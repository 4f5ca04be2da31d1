/*
 * One row of the video address list, holding the url and whether that video is the one currently
 * playing.
 */
package com.talrator.channel.fragment;

/**
 * 视频列表的一行：地址和是否正在播放
 */
public class VideoPathData {

    private String url;
    private boolean play;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
