/*
 * Binds chat room characters into list rows: a circular avatar loaded from its address, the title,
 * the greeting and a heat label.
 */
package com.talrator.channel.adapter;

import android.widget.ImageView;

import com.calbevik.common.util.ImageLoaderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;
import com.talrator.channel.data.ChatRoomData;

import java.util.List;

/**
 * 聊天室角色列表：头像、名称、问候语、热度
 */
public class ChatRoomAdapter extends BaseQuickAdapter<ChatRoomData, BaseViewHolder> {

    public ChatRoomAdapter(List<ChatRoomData> data) {
        super(R.layout.item_chat_room, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatRoomData item) {
        ImageView img = holder.getView(R.id.img_avatar);
        // The image is loaded with the adapter's context, the same context the rows are inflated
        // with.
        ImageLoaderManager.loadCircleImage(getContext(), item.getAvatar(), img);
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_greeting, item.getGreeting());
        // hot is a double, so concatenation prints a decimal part; a heat of 12 shows as "热度
        // 12.0".
        holder.setText(R.id.tv_hot, "热度 " + item.getHot());
    }
}
