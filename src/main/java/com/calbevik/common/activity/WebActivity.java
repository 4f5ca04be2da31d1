/*
 * Shows a web page inside the app. The view step reads an optional "title" extra and sets up a
 * WebView with JavaScript and DOM storage turned on, and its load progress drives a progress bar.
 * The data step then loads the "url" extra. BaseActivity calls setView before setData, so webView
 * is already assigned when loadUrl runs.
 */
package com.calbevik.common.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;

/**
 * 网页页面：打开 extra "url"，有 extra "title" 时作为标题。
 */
public class WebActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setView() {
        setBack();
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        webView = fvbi(R.id.webview1);
        progressBar = fvbi(R.id.progressBar1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar follows load progress from 0 to 100 and hides once it reaches 100; for
                // example, 40 keeps it visible at 40 and 100 hides it.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void setData() {
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays empty, since no other page is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        // BaseActivity.onResume uses this name both to decide whether to show the splash ad on
        // return from the background and to look up its placement ID.
        return "热启动开屏1";
    }
}
