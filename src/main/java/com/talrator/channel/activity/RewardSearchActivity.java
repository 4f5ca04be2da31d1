/*
 * Search task page. The word from the text field is put into the app-wide search url template and
 * loaded in the embedded WebView. The shared isRewardPage flag on CApplication is then raised so
 * other code can act on it.
 */
package com.talrator.channel.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;

/**
 * 搜索任务：输入词搜索一次即完成一步（返回隐私区提示页后生效）
 */
public class RewardSearchActivity extends BaseActivity {

    private EditText edtSearch;
    private WebView webView;

    @Override
    protected int setLayout() {
        return R.layout.activity_reward_search;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("搜索");
        edtSearch = fvbi(R.id.edt_search);
        webView = fvbi(R.id.web_view);
        // A plain WebViewClient keeps page and redirect loading inside this WebView instead of
        // passing it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed, so a word made only of spaces counts as empty and is
                // rejected with a toast.
                String word = edtSearch.getText().toString().trim();
                if (word.isEmpty()) {
                    ToastUtil.showShortToast("请输入后查询");
                    return;
                }
                // replace swaps every literal "{搜索词}" in the template. For example, a template
                // ending "q={搜索词}" with the word "cat" loads a url ending "q=cat".
                webView.loadUrl(CApplication.getInstance().browserSearchUrl.replace("{搜索词}", word));
                // The flag is raised on every accepted search, before the page has finished
                // loading.
                CApplication.getInstance().isRewardPage = true;
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
