/*
 * Shows the user's bookmark directories in a list and lets them search, add and delete directories
 * through JSON POST requests. The list field is handed to the adapter when it is created, and
 * every change to it is made in place and followed by a notifyDataSetChanged call. A successful
 * add or delete, a search and the first load all refill the list through getDirectoryList. Each
 * item has a show flag for selection mode and a check flag for being marked for deletion, and
 * isAll tracks whether every item is checked. Opening a directory starts BookmarkActivity, and if
 * that activity returns OK, this screen also returns OK and closes.
 */
package com.talrator.channel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.PublicEditInterface;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.view.dialog.PublicEditDialog;
import com.talrator.channel.R;
import com.talrator.channel.adapter.BookmarkDirectoryAdapter;
import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryData;
import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BookmarkDirActivity extends BaseActivity {
    private EditText edtContent;
    private RecyclerView rvList;
    private LinearLayout llDelete;
    private ImageView imgAll;
    /**
     * True only when every loaded item is checked. It picks the select-all icon and is reset after
     * a successful delete.
     */
    private boolean isAll;
    private TextView tvAll, tvDelete;
    private View vEmpty;
    private BookmarkDirectoryAdapter adapter;
    /**
     * Stays null until initAdapter runs, so nothing may touch it before setData.
     */
    List<BookmarkDirectoryData> bookmarkDirectoryDataList;

    @Override
    protected void setView() {
        edtContent = fvbi(R.id.edt_search);
        rvList = fvbi(R.id.rv_list);
        setBack(com.calbevik.common.R.mipmap.img_back_black_bg);
        setTitle("书签目录", Color.BLACK);
        llDelete = fvbi(R.id.ll_delete);
        imgAll = fvbi(R.id.img_all);
        tvAll = fvbi(R.id.tv_all);
        tvDelete = fvbi(R.id.tv_delete);
        // Inflated with no parent and attached to the adapter in initAdapter as its empty view.
        vEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
    }

    @Override
    protected void setData() {
        // The adapter and list must exist first, because getDirectoryList clears the list and
        // notifies the adapter straight away.
        initAdapter();
        getDirectoryList();
    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered text goes to addDirectory unchanged, empty text included. Cancel
                // does nothing.
                new PublicEditDialog(mContext, "添加目录", new PublicEditInterface() {
                    @Override
                    public void enter(String content) {
                        addDirectory(content);
                    }

                    @Override
                    public void cancle() {

                    }
                }).show();
            }
        });

        imgAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheckAll();
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheckAll();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the user confirms in this dialog.
                new PublicTextDialog(mContext, "删除目录", "您确定要删除所选中目录吗？", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        deleteDirectory();
                    }

                    @Override
                    public void cancleClick() {

                    }
                }).show();
            }
        });

        // Only the keyboard's search action reloads the list with the current text, and returning
        // true consumes it. Any other action returns false and keeps its default handling.
        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getDirectoryList();
                    return true;
                }
                return false;
            }
        });

        fvbi(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDirectoryList();
            }
        });
    }

    /**
     * Flips isAll and sets every item's check flag to match. For example, with 3 items of which 2
     * are checked and isAll false, all 3 become checked. Items are changed whether or not
     * selection mode is on.
     */
    private void toggleCheckAll() {
        if (isAll) {
            isAll = false;
            for (BookmarkDirectoryData bookmarkDirectoryData : adapter.getData()) {
                bookmarkDirectoryData.setCheck(false);
            }
            imgAll.setImageResource(R.mipmap.icon_item_normal_bg);
        } else {
            isAll = true;
            for (BookmarkDirectoryData bookmarkDirectoryData : adapter.getData()) {
                bookmarkDirectoryData.setCheck(true);
            }
            imgAll.setImageResource(R.mipmap.icon_item_check_bg);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids of checked items and sends them as {"directoryIds":[...]}. If nothing is
     * checked, an empty array is still sent.
     */
    private void deleteDirectory() {
        Map<String, Object> params = new HashMap<>();
        List<Integer> deleteList = new ArrayList<>();
        for (BookmarkDirectoryData directoryData : adapter.getData()) {
            if (directoryData.isCheck()){
                deleteList.add(directoryData.getId());
            }
        }
        params.put("directoryIds",deleteList);
        // The map is serialized with Gson and posted as the raw request body, the same way as in
        // the other requests here.
        HttpBuiler.postStringBuilder("http://api.example/yg-api/common/adShow/deleteDirectory")
                .content(new Gson().toJson(params)).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {
                // A code of 200 counts as success. After that, the select-all state is cleared,
                // the delete bar is hidden and the list is reloaded. Any other code shows the
                // server's message.
                if (response.getCode() == 200) {
                    ToastUtil.showShortToast("删除成功");
                    isAll = false;
                    imgAll.setImageResource(R.mipmap.icon_item_normal_bg);
                    llDelete.setVisibility(View.GONE);
                    getDirectoryList();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Sends the directory name, a fixed package name and the stored userId, with 0L given to
     * SPUtils as the fallback.
     */
    private void addDirectory(String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", title);
        params.put("packageName", "com.example.bookmark");
        params.put("userId", SPUtils.getParam("userId", 0L));
        HttpBuiler.postStringBuilder("http://api.example/yg-api/common/adShow/insertDirectory")
                .content(new Gson().toJson(params)).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {
                if (response.getCode() == 200) {
                    ToastUtil.showShortToast("添加成功");
                    // Reloading uses the current search text, so a new directory appears only if
                    // it matches that filter.
                    getDirectoryList();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Clears the list and refreshes the view before the request, so old entries disappear while
     * loading. On a network error the list stays empty and only a toast is shown.
     */
    private void getDirectoryList() {
        bookmarkDirectoryDataList.clear();
        adapter.notifyDataSetChanged();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getParam("userId", 0L));
        // The search box text is sent as a name filter. An empty box sends an empty string.
        params.put("name", edtContent.getText().toString());
        HttpBuiler.postStringBuilder("http://api.example/yg-api/common/adShow/getDirectoryList")
                .content(new Gson().toJson(params)).build().execute(new GenericsCallback<BookmarkDirectoryModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(BookmarkDirectoryModel response, int id) {
                // ConvertUtil turns the response into the item list. A null result leaves the list
                // cleared.
                List<BookmarkDirectoryData> list = new ConvertUtil<List<BookmarkDirectoryData>>(mContext).convert(response);
                if (list != null) {
                    // Clearing again here means that if two loads overlap, only the last
                    // response's items stay instead of both being appended.
                    bookmarkDirectoryDataList.clear();
                    bookmarkDirectoryDataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initAdapter() {
        bookmarkDirectoryDataList = new ArrayList<>();
        adapter = new BookmarkDirectoryAdapter(bookmarkDirectoryDataList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        adapter.setEmptyView(vEmpty);
        // A long press flips the show flag on every item, which enters or leaves selection mode
        // for the whole list. The pressed item's new flag decides whether the delete bar is shown.
        // Returning true consumes the press so the click listener does not also fire.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                for (BookmarkDirectoryData data : bookmarkDirectoryDataList) {
                    data.setShow(!data.isShow());
                }
                if (bookmarkDirectoryDataList.get(position).isShow()) {
                    llDelete.setVisibility(View.VISIBLE);
                    // Entering selection mode resets only the icon. The isAll field and the check
                    // flags are left as they were.
                    imgAll.setImageResource(R.mipmap.icon_item_normal_bg);
                } else {
                    llDelete.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // In selection mode a tap toggles the item's check flag and then recomputes isAll:
                // it starts as true and any unchecked item sets it back to false. For example,
                // with 3 items where 2 are checked, tapping the third makes isAll true and keeps
                // the checked icon.
                if (bookmarkDirectoryDataList.get(position).isShow()) {
                    bookmarkDirectoryDataList.get(position).setCheck(!bookmarkDirectoryDataList.get(position).isCheck());
                    imgAll.setImageResource(R.mipmap.icon_item_check_bg);
                    isAll =true;
                    for (BookmarkDirectoryData data : bookmarkDirectoryDataList) {
                        if (!data.isCheck()) {
                            isAll=false;
                            imgAll.setImageResource(R.mipmap.icon_item_normal_bg);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside selection mode the tap opens the directory, passing its name and id.
                    // The request code 1001 is matched in onActivityResult.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", bookmarkDirectoryDataList.get(position).getName());
                    bundle.putInt("id", bookmarkDirectoryDataList.get(position).getId());
                    toClass(BookmarkActivity.class, bundle, 1001);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the opened directory is passed on to this screen's caller, and this
        // screen closes. Any other code or result is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected String getPlacementName() {
        // A fixed placement name handed to the base class through this override.
        return "热启动开屏1";
    }

    @Override
    protected int setLayout() {
        // The layout that contains the views looked up in setView, such as the search box, list
        // and delete bar.
        return R.layout.activity_bookmark_dir;
    }
}
