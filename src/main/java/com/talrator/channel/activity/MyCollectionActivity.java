/*
 * Screen built on BaseActivity's hooks: it uses the plain layout, calls setBack, sets the title
 * 我的收藏 and gives a fixed placement name through getPlacementName.
 */
package com.talrator.channel.activity;

import com.calbevik.common.base.BaseActivity;
import com.talrator.channel.R;

/**
 * 我的收藏页
 */
public class MyCollectionActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("我的收藏");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
