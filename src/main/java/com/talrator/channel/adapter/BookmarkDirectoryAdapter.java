/*
 * Binds each bookmark directory's name into a row. A check image appears only for items whose show
 * flag is set, and its art follows the check flag.
 */
package com.talrator.channel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;
import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryData;

import java.util.List;

/**
 * 书签目录列表 删除模式下显示选中状态
 */
public class BookmarkDirectoryAdapter extends BaseQuickAdapter<BookmarkDirectoryData, BaseViewHolder> {

    public BookmarkDirectoryAdapter(List<BookmarkDirectoryData> data) {
        super(R.layout.item_bookmark_directory_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookmarkDirectoryData item) {
        holder.setText(R.id.tv_name, item.getName());
        // The image is hidden whenever isShow is false. When it is shown, the next line picks the
        // checked or unchecked art from isCheck.
        holder.setGone(R.id.img_check, !item.isShow());
        holder.setImageResource(R.id.img_check, item.isCheck() ? R.mipmap.icon_item_check_bg : R.mipmap.icon_item_normal_bg);
    }
}
