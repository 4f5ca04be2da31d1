/*
 * Reuses WebActivity's browser page unchanged, except that the title is set after WebActivity's
 * own view setup so it takes effect.
 */
package com.talrator.channel.activity;

import com.calbevik.common.activity.WebActivity;

/**
 * 浏览器页：打开传入的 "url" 网页
 */
public class MainActivity2 extends WebActivity {

    @Override
    protected void setView() {
        super.setView();
        setTitle("浏览器");
    }
}
