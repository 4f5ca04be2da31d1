/*
 * Binds each string in the list as an image address and loads it into the row's image view, one
 * recommended image per row.
 */
package com.talrator.channel.adapter;

import android.widget.ImageView;

import com.calbevik.common.util.ImageLoaderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;

import java.util.List;

/**
 * 聊天室顶部推荐角色（图片地址）
 */
public class ChatRoomTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatRoomTopAdapter(List<String> data) {
        super(R.layout.item_chat_room_top, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView img = holder.getView(R.id.img_image);
        // Each item is passed to the loader as it stands, with no check for null or empty strings.
        ImageLoaderManager.loadImage(getContext(), item, img);
    }
}
