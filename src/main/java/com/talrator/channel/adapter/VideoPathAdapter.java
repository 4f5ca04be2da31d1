/*
 * Binds video addresses into rows. The item flagged as playing gets blue text and a visible
 * "playing" label, and the other rows get dark text with the label hidden.
 */
package com.talrator.channel.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;
import com.talrator.channel.fragment.VideoPathData;

import java.util.List;

/**
 * 视频地址列表，正在播放的一行标出
 */
public class VideoPathAdapter extends BaseQuickAdapter<VideoPathData, BaseViewHolder> {

    public VideoPathAdapter(List<VideoPathData> data) {
        super(R.layout.item_video_path, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoPathData item) {
        holder.setText(R.id.tv_url, item.getUrl());
        // Both the colour and the label follow the play flag. Marking a different row as playing
        // needs the flags updated and the rows rebound.
        holder.setTextColor(R.id.tv_url, item.isPlay() ? Color.parseColor("#1677FF") : Color.parseColor("#333333"));
        holder.setGone(R.id.tv_playing, !item.isPlay());
    }
}
