/*
 * Takes a typed query or link and keeps a local LitePal history of past queries. Each submission
 * is first reported to a remote endpoint. Text starting with "http" opens directly in
 * MainActivity2. Other text is saved to history if new, placed into the app's search-URL template,
 * and opened in MainActivity2. The history grid loads with the last-saved rows first; tvClear,
 * tvClearAll and tvComplete switch between normal and delete mode by setting every entry's check
 * flag.
 */
package com.talrator.channel.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.adapter.SearchHistroyAdapter;
import com.talrator.channel.model.SearchHistroy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.litepal.LitePal;

public class SearchActivity extends BaseActivity {

    private TextView tvClear, tvClearAll, tvComplete;
    private RecyclerView rvList;
    private EditText edtSearch;

    /**
     * getDataList builds the adapter on this same list object. The delete handlers therefore
     * change the list in place and then notify the adapter.
     */
    private List<SearchHistroy> histroyList;
    private SearchHistroyAdapter searchHistroyAdapter;
    private View vEmpty;
    /**
     * Flipped by tvClear, by confirmed clear-all and by tvComplete. Each entry's check flag is
     * then set to the new value before the grid is redrawn.
     */
    private boolean isShowDelete = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("搜索");
        tvClear = fvbi(R.id.tv_clear);
        tvClearAll = fvbi(R.id.tv_clear_all);
        tvComplete = fvbi(R.id.tv_complete);
        rvList = fvbi(R.id.rv_list);
        edtSearch = fvbi(R.id.edt_sarch);
        // Inflated without a parent and given to the adapter as the view it shows while the
        // history list is empty.
        vEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
    }

    @Override
    protected void setData() {
        getDataList();
    }

    @Override
    protected void setClick() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returning true). Other actions
                // return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        fvbi(R.id.img_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters delete mode: tvClear is hidden and the clear-all and complete buttons
                // appear. Every entry is then marked with the new flag.
                isShowDelete = !isShowDelete;
                tvClear.setVisibility(View.GONE);
                tvClearAll.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
                for (SearchHistroy history : histroyList) {
                    history.setCheck(isShowDelete);
                }
                searchHistroyAdapter.notifyDataSetChanged();
            }
        });
        tvClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the dialog is confirmed; cancelling leaves both the
                // list and delete mode as they were.
                new PublicTextDialog(mContext, "提示", "确定要清空历史么？删除后不可恢复", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        isShowDelete = !isShowDelete;
                        tvClear.setVisibility(View.VISIBLE);
                        tvClearAll.setVisibility(View.GONE);
                        tvComplete.setVisibility(View.GONE);
                        // Each row is deleted from the database before the in-memory list is
                        // emptied. The mode then returns to normal.
                        for (SearchHistroy history : histroyList) {
                            history.delete();
                        }
                        histroyList.clear();
                        searchHistroyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void cancleClick() {

                    }

                }).show();
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowDelete = !isShowDelete;
                tvClear.setVisibility(View.VISIBLE);
                tvClearAll.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                for (SearchHistroy history : histroyList) {
                    history.setCheck(isShowDelete);
                }
                searchHistroyAdapter.notifyDataSetChanged();
            }
        });

    }

    private void search() {
        String input = edtSearch.getText().toString();
        // Reporting happens before the empty check, so an empty submission is reported too.
        reportSearchWord(input);
        if (input.isEmpty()) {
            ToastUtil.showShortToast("请输入后查询");
            return;
        }
        // Links skip the history and the search template and are passed on as typed.
        if (input.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", input);
            toClass(MainActivity2.class, bundle);
            finish();
        } else {
            // Duplicates are found by exact content equality: submitting "cat" twice stores one
            // row. The new row goes only to the database; the list is not refreshed, because the
            // activity finishes right after.
            if (!input.isEmpty() && histroyList != null) {
                boolean alreadySaved = false;
                for (SearchHistroy histroy : histroyList) {
                    if (input.equals(histroy.getContent())) {
                        alreadySaved = true;
                        break;
                    }
                }
                if (!alreadySaved) {
                    SearchHistroy searchHistroy = new SearchHistroy();
                    searchHistroy.setContent(input);
                    searchHistroy.save();
                }
            }
            Bundle bundle = new Bundle();
            // The encoded text replaces the {搜索词} placeholder in the app-wide search template.
            bundle.putString("url", CApplication.getInstance().browserSearchUrl.replace("{搜索词}", Uri.encode(input)));
            toClass(MainActivity2.class, bundle);
            finish();
        }
    }

    //上报搜索词
    private void reportSearchWord(String word) {
        Map<String, Object> fieldsMap = new HashMap<>();
        fieldsMap.put("searchWord", word);

        // The request is sent without waiting. Both callbacks are empty, so a failed report
        // neither blocks navigation nor shows anything.
        HttpBuiler.postStringBuilder("http://api.example/yg-api/app/appAdvert/reportSearchRecord")
                .content(new Gson().toJson(fieldsMap)).build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicData publicData, int id) {
            }
        });
    }

    /**
     * Empties the current list, then reassigns the field to a fresh query result, reversed and
     * trimmed the same way as in getDataList.
     */
    private void updateData() {
        histroyList.clear();
        histroyList = LitePal.findAll(SearchHistroy.class);
        Collections.reverse(histroyList);
        if (histroyList.size() > 10) {
            histroyList.get(histroyList.size() - 1).delete();
            histroyList.remove(histroyList.size() - 1);
        }
        searchHistroyAdapter.notifyDataSetChanged();
    }

    private void getDataList() {
        histroyList = LitePal.findAll(SearchHistroy.class);
        // Reversing the query result puts the last rows first. When there are more than ten, only
        // the final element — the first row saved — is deleted from both the database and the
        // list. Example: 12 rows become 11 on this load and 10 on the next.
        Collections.reverse(histroyList);
        if (histroyList.size() > 10) {
            histroyList.get(histroyList.size() - 1).delete();
            histroyList.remove(histroyList.size() - 1);
        }
        searchHistroyAdapter = new SearchHistroyAdapter(histroyList);
        // History entries are laid out in two columns.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvList.setAdapter(searchHistroyAdapter);
        searchHistroyAdapter.setEmptyView(vEmpty);
        searchHistroyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping an entry reports the word again and builds the same template URL as
                // search(). It does not add a new history row.
                reportSearchWord(histroyList.get(position).getContent());
                Bundle bundle = new Bundle();
                bundle.putString("url", CApplication.getInstance().browserSearchUrl.replace("{搜索词}", Uri.encode(histroyList.get(position).getContent())));
                toClass(MainActivity2.class, bundle);
                finish();
            }
        });
        // Only clicks on the delete icon inside an item reach the child listener below.
        searchHistroyAdapter.addChildClickViewIds(R.id.img_delete);
        searchHistroyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new PublicTextDialog(mContext, "提示", "确定要删除历史么？删除后不可恢复", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        // The position captured at click time picks the entry. Its database row is
                        // deleted before the list element is removed.
                        histroyList.get(position).delete();
                        histroyList.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void cancleClick() {

                    }

                }).show();
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
