/*
 * Binds search history entries into rows of text, with a delete button shown only on items whose
 * check flag is set.
 */
package com.talrator.channel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;
import com.talrator.channel.model.SearchHistroy;

import java.util.List;

/**
 * 搜索历史 清除模式下显示删除按钮
 */
public class SearchHistroyAdapter extends BaseQuickAdapter<SearchHistroy, BaseViewHolder> {

    public SearchHistroyAdapter(List<SearchHistroy> data) {
        super(R.layout.item_search_histroy_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHistroy item) {
        holder.setText(R.id.tv_content, item.getContent());
        // In this adapter the check flag controls only the delete icon's visibility; the row text
        // is bound the same way either way.
        holder.setGone(R.id.img_delete, !item.isCheck());
    }
}
