/*
 * Saves a page as a bookmark on the server. The title and address fields are prefilled from the
 * constructor, and the folder is picked through a nested SelectBookmarkDirDialog. Confirm
 * validates the input, then addBookmark posts it as JSON. The chosen folder is kept in dirId,
 * which stays 0 until a folder is picked, so confirm is refused until then. The dialog stays open
 * while the request runs and closes only when the server answers with code 200.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryData;
import com.talrator.channel.myinterface.SelectBookmarketDirListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddHomeBookmarkDialog extends Dialog {

    /**
     * Set only by the folder picker callback. 0 means nothing has been picked yet.
     */
    private long dirId;

    public AddHomeBookmarkDialog(Context context, String title, String url) {
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_add_bookmark_layout);

        final EditText edtTitle = findViewById(R.id.edt_title);
        final EditText edtUrl = findViewById(R.id.edt_url);
        final TextView tvDir = findViewById(R.id.tv_dir);

        edtTitle.setText(title);
        edtUrl.setText(url);

        // Tapping the folder label opens the picker on top of this dialog. The picker's choice
        // overwrites both dirId and the label, so picking again replaces the earlier choice.
        tvDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SelectBookmarkDirDialog(getContext(), new SelectBookmarketDirListener() {
                    @Override
                    public void selectDirListener(BookmarkDirectoryData bookmarkDirectoryData) {
                        dirId = bookmarkDirectoryData.getId();
                        tvDir.setText(bookmarkDirectoryData.getName());
                    }
                }).show();
            }
        });

        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order title, address, then folder, and only the first failure
                // is shown as a toast.
                if (edtTitle.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("标题不能为空");
                } else if (edtUrl.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("网址不能为空");
                } else if (dirId == 0) {
                    ToastUtil.showShortToast("请选择目录");
                } else {
                    // Addresses without a scheme are given https://
                    if (edtUrl.getText().toString().startsWith("http://") || edtUrl.getText().toString().startsWith("https://")) {
                        // No dismiss here: closing waits for the server reply, so a failed save
                        // keeps the typed input for another try.
                        addBookmark(edtTitle.getText().toString(), edtUrl.getText().toString(), dirId);
                    } else {
                        addBookmark(edtTitle.getText().toString(), "https://" + edtUrl.getText().toString(), dirId);
                    }

                }
            }
        });

    }

    /**
     * Builds a JSON body with the keys title, url, directory and userId and posts it. userId is
     * read from shared preferences with 0L passed as the fallback. Each tap on confirm while a
     * request is pending sends another request.
     */
    private void addBookmark(String title, String url, long dirId) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("url", url);
        params.put("directory", dirId);
        params.put("userId", SPUtils.getParam("userId", 0L));
        HttpBuiler.postStringBuilder("http://api.example/yg-api/common/adShow/insertBookmark").content(new Gson().toJson(params))
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or parsing failures only show the exception message and leave the dialog
                // open.
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {
                // Only code 200 counts as saved; it shows a toast and closes the dialog. Any other
                // code shows the server's message and keeps the dialog open for a retry.
                if (response.getCode() == 200) {
                    ToastUtil.showShortToast("添加成功");
                    dismiss();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

}
