/*
 * Dialog for picking a bookmark directory. On creation it shows an empty list and starts a request
 * for the current user's directories. When the reply arrives, the list is filled in place and
 * redrawn. Tapping a row passes that directory to the listener and closes the dialog.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.adapter.BookmarkDirectoryAdapter;
import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryData;
import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryModel;
import com.talrator.channel.myinterface.SelectBookmarketDirListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择书签目录 列出用户的目录 点击后回调并关闭
 */
public class SelectBookmarkDirDialog extends Dialog {

    /**
     * The adapter holds this same list object, so adding to it and notifying is enough to refresh
     * the rows.
     */
    private List<BookmarkDirectoryData> bookmarkDirectoryDataList = new ArrayList<>();
    private BookmarkDirectoryAdapter adapter;

    public SelectBookmarkDirDialog(Context context, SelectBookmarketDirListener listener) {
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_select_bookmark_dir_layout);

        RecyclerView rvList = findViewById(R.id.rv_list);
        adapter = new BookmarkDirectoryAdapter(bookmarkDirectoryDataList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        // Shown while the list is empty, which includes the time before the request returns and
        // the case where the server returns nothing.
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_layout, null));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the shared list, which the adapter displays directly, so the
                // tapped row and the item passed on match.
                listener.selectDirListener(bookmarkDirectoryDataList.get(position));
                dismiss();
            }
        });

        // The request is made from the constructor, so each new dialog fetches the list again and
        // begins empty.
        getDirectoryList();
    }

    private void getDirectoryList() {
        Map<String, Object> params = new HashMap<>();
        // The stored user id defaults to 0L when no login has saved one, and the request is still
        // sent with that value.
        params.put("userId", SPUtils.getParam("userId", 0L));
        // An empty name is sent with every request; no filter text is taken from the user.
        params.put("name", "");
        HttpBuiler.postStringBuilder("http://api.example/yg-api/common/adShow/getDirectoryList")
                .content(new Gson().toJson(params)).build().execute(new GenericsCallback<BookmarkDirectoryModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(BookmarkDirectoryModel response, int id) {
                // ConvertUtil pulls the directory list out of the response; a null result leaves
                // the list and the empty view unchanged.
                List<BookmarkDirectoryData> list = new ConvertUtil<List<BookmarkDirectoryData>>(getContext()).convert(response);
                if (list != null) {
                    // The new items are appended to whatever the list already holds, then the
                    // whole list is redrawn.
                    bookmarkDirectoryDataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
