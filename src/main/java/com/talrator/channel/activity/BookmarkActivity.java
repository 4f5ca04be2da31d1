/*
 * Lists, searches, adds and deletes bookmarks for one directory, whose id and name arrive in the
 * starting intent. getBookmarkList posts the userId, directory and optional title, then replaces
 * the shared list that BookmarkAdapter displays. Adding goes through AddBookmarkDialog, and both
 * add and delete refetch the list on a 200 reply. A long press toggles selection mode on every row
 * and shows or hides the delete bar. In that mode, taps tick rows, and isAll with imgAll track
 * whether all are ticked. Outside it, a tap opens the bookmark in WebActivity.
 */
package com.talrator.channel.activity;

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
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.adapter.BookmarkAdapter;
import com.talrator.channel.dialog.AddBookmarkDialog;
import com.talrator.channel.model.bookmark.BookmarkData;
import com.talrator.channel.model.bookmark.BookmarkModel;
import com.talrator.channel.myinterface.AddBookmarkListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BookmarkActivity extends BaseActivity {

    private EditText edtContent;

    private RecyclerView rvList;
    private BookmarkAdapter adapter;
    private List<BookmarkData> bookmarkDataList;
    private View vEmpty;

    /**
     * Directory id from the intent (0 when absent); it filters every list request and is passed to
     * the add dialog.
     */
    private int id;
    private String name;

    private LinearLayout llDelete;
    private ImageView imgAll;
    private TextView tvAll,tvDelete;
    /**
     * Whether every row is ticked; toggleCheckAll, row taps and a successful delete keep it in
     * step with imgAll's icon.
     */
    private boolean isAll;

    @Override
    protected void setView() {

        edtContent = fvbi(R.id.edt_search);
        rvList = fvbi(R.id.rv_list);

        setBack(com.calbevik.common.R.mipmap.img_back_black_bg);
        setTitle("书签",Color.BLACK);

        llDelete = fvbi(R.id.ll_delete);
        imgAll = fvbi(R.id.img_all);
        tvAll = fvbi(R.id.tv_all);
        tvDelete = fvbi(R.id.tv_delete);

        // Inflated without a parent; as the adapter's empty view it shows whenever the list has no
        // rows, including while a request is pending after the list was cleared.
        vEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_layout,null);
    }

    @Override
    protected void setData() {

        id = getIntent().getIntExtra("id",0);
        name = getIntent().getStringExtra("name");

        // initAdpater must run before getBookmarkList, which clears bookmarkDataList and would
        // fail while the list is still null.
        initAdpater();

        getBookmarkList();
    }

    @Override
    protected void setClick() {

        fvbi(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog receives this directory's name and id; its callback returns the
                // chosen title, url and directory, which addBookmark posts.
                AddBookmarkDialog addBookmarkDialog = new AddBookmarkDialog(mContext,name,id, new AddBookmarkListener() {
                    @Override
                    public void addBookmarkListener(String name, String url,long directory) {

                        addBookmark(name,url,directory);
                    }
                });
                addBookmarkDialog.show();
            }
        });

        fvbi(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getBookmarkList();
            }
        });

        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes the keyboard search action; other actions return false
                // and keep their default handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){

                    getBookmarkList();

                    return true;
                }
                return false;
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

                PublicTextDialog publicTextDialog = new PublicTextDialog(mContext,"删除书签","您确定要删除所选中书签吗？", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {

                        deleteBookmark();
                    }

                    @Override
                    public void cancleClick() {

                    }
                });
                publicTextDialog.show();
            }
        });
    }

    /**
     * Flips isAll and writes the same state to every row, so after a partial selection the first
     * tap ticks all rows and the next clears them all.
     */
    private void toggleCheckAll(){

        if (isAll){

            isAll = false;

            for (BookmarkData bookmarkData:adapter.getData()){
                bookmarkData.setCheck(false);
            }
            imgAll.setImageResource(R.mipmap.icon_item_normal_bg);
        }else {

            isAll = true;

            for (BookmarkData bookmarkData:adapter.getData()){
                bookmarkData.setCheck(true);
            }
            imgAll.setImageResource(R.mipmap.icon_item_check_bg);
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteBookmark(){

        Map<String,Object> data = new HashMap<>();

        List<Long> bookmarks = new ArrayList<>();

        // Only rows whose check flag is set contribute their ids to the delete request.
        for (BookmarkData bookmarkData:adapter.getData()){

            if (bookmarkData.isCheck()){

                bookmarks.add(bookmarkData.getId());
            }
        }

        data.put("bookmarkIds",bookmarks);

        HttpBuiler.postStringBuilder("http://api.example/yg-api/common/adShow/deleteBookmark").content(new Gson().toJson(data)).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {

                if (response.getCode() == 200){

                    ToastUtil.showShortToast("删除成功");

                    // After a successful delete, the select-all flag and icon are reset and the
                    // delete bar is hidden before the list is fetched again.
                    isAll = false;

                    imgAll.setImageResource(R.mipmap.icon_item_normal_bg);

                    llDelete.setVisibility(View.GONE);

                    getBookmarkList();
                }
            }
        });
    }

    private void addBookmark(String name, String url,long directory){

        Map<String,Object> data = new HashMap<>();

        data.put("title",name);
        data.put("url",url);
        data.put("directory",directory);
        // userId is sent as a number here (0 when none is saved).
        data.put("userId",SPUtils.getParam("userId",0L));

        HttpBuiler.postStringBuilder("http://api.example/yg-api/common/adShow/insertBookmark").content(new Gson().toJson(data)).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {

                if (response.getCode() == 200){

                    ToastUtil.showShortToast("添加成功");

                    getBookmarkList();
                }
            }
        });

    }

    private void getBookmarkList(){

        // Clearing first removes stale rows while the request is in flight; if the request fails
        // the list stays empty.
        bookmarkDataList.clear();

        adapter.notifyDataSetChanged();

        Map<String,Object> data = new HashMap<>();

        data.put("userId", SPUtils.getParam("userId",0L));
        data.put("directory",id);

        // The title key is sent only for non-empty text, so an empty search box requests the
        // directory without a title filter.
        if (!edtContent.getText().toString().isEmpty()){

            data.put("title",edtContent.getText().toString());
        }

        HttpBuiler.postStringBuilder("http://api.example/yg-api/common/adShow/getBookmarkList").content(new Gson().toJson(data)).build().execute(new GenericsCallback<BookmarkModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(BookmarkModel response, int id) {

                ConvertUtil<List<BookmarkData>> convertUtil = new ConvertUtil<>(mContext);

                List<BookmarkData> data = convertUtil.convert(response);

                // The reply replaces the list rather than appending to it, so overlapping requests
                // such as repeated search taps cannot duplicate rows; a null conversion result
                // leaves the list empty.
                if (data != null){

                    bookmarkDataList.clear();
                    bookmarkDataList.addAll(data);

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initAdpater(){

        // The adapter holds this same list object, so clearing or filling bookmarkDataList and
        // then calling notifyDataSetChanged is how the rows are updated.
        bookmarkDataList = new ArrayList<>();

        adapter = new BookmarkAdapter(bookmarkDataList);

        rvList.setLayoutManager(new LinearLayoutManager(mContext));

        rvList.setAdapter(adapter);

        adapter.setEmptyView(vEmpty);

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // A long press flips the show flag of every row, toggling selection mode for the
                // whole list at once; the pressed row's new flag then decides whether the delete
                // bar appears.
                for (BookmarkData bookmarkData:bookmarkDataList){

                    bookmarkData.setShow(!bookmarkData.isShow());
                }

                if (bookmarkDataList.get(position).isShow()){

                    llDelete.setVisibility(View.VISIBLE);
                    // Entering selection mode resets the select-all icon to unticked.
                    imgAll.setImageResource(R.mipmap.icon_item_normal_bg);
                }else {

                    llDelete.setVisibility(View.GONE);

                }

                adapter.notifyDataSetChanged();

                return true;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // In selection mode a tap toggles the row's tick and recomputes isAll by assuming
                // true and clearing it on any unticked row. For example, with three rows of which
                // two are ticked, isAll ends false. The return keeps the tap from also opening the
                // page.
                if (bookmarkDataList.get(position).isShow()){

                    bookmarkDataList.get(position).setCheck(!bookmarkDataList.get(position).isCheck());

                    imgAll.setImageResource(R.mipmap.icon_item_check_bg);
                    isAll = true;
                    for (BookmarkData bookmarkData:bookmarkDataList){

                        if (!bookmarkData.isCheck()){

                            isAll = false;

                            imgAll.setImageResource(R.mipmap.icon_item_normal_bg);
                        }
                    }

                    adapter.notifyDataSetChanged();

                    return;
                }

                Bundle bundle = new Bundle();

                // Outside selection mode a tap opens the bookmark's url in WebActivity; only the
                // url is passed, with no title.
                bundle.putString("url",bookmarkDataList.get(position).getUrl());

                toClass(WebActivity.class,bundle);
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bookmark;
    }
}
