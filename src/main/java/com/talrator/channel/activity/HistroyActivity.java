/*
 * History page on the shared plain layout with a back button and a fixed title; the data and click
 * hooks are empty, so nothing else is shown.
 */
package com.talrator.channel.activity;

import com.calbevik.common.base.BaseActivity;
import com.talrator.channel.R;

public class HistroyActivity extends BaseActivity {

    @Override
    protected void setView() {
        setBack();
        setTitle("历史记录");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
