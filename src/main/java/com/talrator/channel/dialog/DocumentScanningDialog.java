/*
 * Lets the user choose one of seven document types before starting the camera. A horizontal list
 * shows the types, and a large preview image changes to match the selection. The start button
 * reports the chosen index to the listener. Back press and outside touches are disabled, so the
 * start button is the only way out. The selection lives in type, which a list click updates and
 * the button reads.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrator.channel.R;
import com.talrator.channel.adapter.DocumentScanningAdapter;
import com.talrator.channel.model.DocumentScanningData;
import com.talrator.channel.myinterface.DocumentScanningListener;

import java.util.ArrayList;
import java.util.List;

public class DocumentScanningDialog extends Dialog {

    /**
     * Preview images in the same order as the list items, so a list position indexes directly into
     * this list. Both lists must keep seven entries in matching order.
     */
    private List<Integer> imageIds;
    private ImageView img;
    private RecyclerView rvList;
    /**
     * Index of the selected item. It starts at 0 to match the first item being checked and the
     * first preview being shown.
     */
    private int type;

    public DocumentScanningDialog(Context context, DocumentScanningListener listener) {
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_document_scanning_layout);

        img = findViewById(R.id.img_image);
        rvList = findViewById(R.id.rv_list);

        // Must run before the next line, because this call is what fills imageIds.
        initAdapter();

        img.setImageResource(imageIds.get(0));

        findViewById(R.id.btn_start_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.checkListener(type);
            }
        });

        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    private void initAdapter() {
        imageIds = new ArrayList<>();
        imageIds.add(R.mipmap.icon_document_scanning_1_bg);
        imageIds.add(R.mipmap.icon_document_scanning_2_bg);
        imageIds.add(R.mipmap.icon_document_scanning_3_bg);
        imageIds.add(R.mipmap.icon_document_scanning_4_bg);
        imageIds.add(R.mipmap.icon_document_scanning_5_bg);
        imageIds.add(R.mipmap.icon_document_scanning_6_bg);
        imageIds.add(R.mipmap.icon_document_scanning_7_bg);
        List<DocumentScanningData> dataList = new ArrayList<>();
        // Only the first entry starts checked, matching the initial type of 0.
        dataList.add(new DocumentScanningData("身份证", R.mipmap.icon_small_document_scanning_1_bg, true));
        dataList.add(new DocumentScanningData("户口本", R.mipmap.icon_small_document_scanning_2_bg, false));
        dataList.add(new DocumentScanningData("护照", R.mipmap.icon_small_document_scanning_3_bg, false));
        dataList.add(new DocumentScanningData("驾驶证", R.mipmap.icon_small_document_scanning_4_bg, false));
        dataList.add(new DocumentScanningData("行驶证", R.mipmap.icon_small_document_scanning_5_bg, false));
        dataList.add(new DocumentScanningData("银行卡", R.mipmap.icon_small_document_scanning_6_bg, false));
        dataList.add(new DocumentScanningData("通用", R.mipmap.icon_small_document_scanning_7_bg, false));
        DocumentScanningAdapter adapter = new DocumentScanningAdapter(dataList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Unchecking every item and then checking one keeps exactly one item marked. For
                // example, tapping position 2 unchecks 0, checks 2, refreshes the whole list and
                // shows the third preview.
                type = position;
                for (DocumentScanningData d : dataList) {
                    d.setCheck(false);
                }
                dataList.get(position).setCheck(true);
                baseQuickAdapter.notifyDataSetChanged();

                img.setImageResource(imageIds.get(position));

            }
        });
    }

}
