/*
 * Binds document types into rows of icon and name. The checked row is set apart with green text
 * and a highlighted background, and the rest get grey text and the normal background.
 */
package com.talrator.channel.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;
import com.talrator.channel.model.DocumentScanningData;

import java.util.List;

/**
 * 证件种类，选中的一项标绿
 */
public class DocumentScanningAdapter extends BaseQuickAdapter<DocumentScanningData, BaseViewHolder> {

    public DocumentScanningAdapter(List<DocumentScanningData> data) {
        super(R.layout.item_document_scanning, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentScanningData item) {
        holder.setImageResource(R.id.img_icon, item.getMipmapRes());
        holder.setText(R.id.tv_name, item.getName());
        // The colours are parsed from hex strings on every bind. Which rows count as checked
        // depends only on each item's flag, which callers change through setCheck.
        holder.setTextColor(R.id.tv_name, item.isCheck() ? Color.parseColor("#07C160") : Color.parseColor("#999999"));
        holder.setBackgroundResource(R.id.ll_item, item.isCheck() ? R.drawable.doc_check_bg : R.drawable.doc_normal_bg);
    }
}
