/*
 * Binds collected short dramas into rows of cover image and title, reading both directly from the
 * SDK's drama fields.
 */
package com.talrator.channel.adapter;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.calbevik.common.util.ImageLoaderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;

import java.util.List;

/**
 * 我的页面收藏的短剧：封面和剧名
 */
public class DJXDramaCollectionAdapter extends BaseQuickAdapter<DJXDrama, BaseViewHolder> {

    public DJXDramaCollectionAdapter(List<DJXDrama> data) {
        super(R.layout.item_dj_collection_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DJXDrama drama) {
        // coverImage and title are public fields of DJXDrama, read directly without getters or
        // null checks.
        ImageLoaderManager.loadImage(getContext(), drama.coverImage, holder.getView(R.id.img_cover));
        holder.setText(R.id.tv_title, drama.title);
    }
}
