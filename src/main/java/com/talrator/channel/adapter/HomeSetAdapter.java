/*
 * Binds settings entries into rows, each showing a drawable icon by resource id and a name.
 */
package com.talrator.channel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;
import com.talrator.channel.data.SetData;

import java.util.List;

/**
 * 设置页列表：每行一个图标和名称
 */
public class HomeSetAdapter extends BaseQuickAdapter<SetData, BaseViewHolder> {

    public HomeSetAdapter(List<SetData> data) {
        super(R.layout.item_home_set_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SetData setData) {
        // The icon is set from an int resource id, so the id stored in SetData must point to an
        // existing drawable.
        holder.setImageResource(R.id.img_icon, setData.getMipmapRes());
        holder.setText(R.id.tv_name, setData.getName());
    }
}
