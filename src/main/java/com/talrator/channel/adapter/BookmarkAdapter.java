/*
 * Binds each bookmark's title and url into a list row. A check image appears only for items whose
 * show flag is set, and its art reflects the item's check flag.
 */
package com.talrator.channel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;
import com.talrator.channel.model.bookmark.BookmarkData;

import java.util.List;

/**
 * 书签列表 删除模式下显示选中状态
 */
public class BookmarkAdapter extends BaseQuickAdapter<BookmarkData, BaseViewHolder> {

    public BookmarkAdapter(List<BookmarkData> data) {
        super(R.layout.item_bookmark_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookmarkData item) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_url, item.getUrl());
        // setGone hides the image whenever isShow is false. While it is visible, isCheck picks
        // between the checked and unchecked art.
        holder.setGone(R.id.img_check, !item.isShow());
        holder.setImageResource(R.id.img_check, item.isCheck() ? R.mipmap.icon_item_check_bg : R.mipmap.icon_item_normal_bg);
    }
}
