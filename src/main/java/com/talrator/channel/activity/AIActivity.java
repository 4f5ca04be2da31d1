/*
 * Shows an AI character page with a back button. The title and a circular avatar come from the
 * launching intent's "title" and "avatar" extras. There is no click handling.
 */
package com.talrator.channel.activity;

import android.widget.ImageView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ImageLoaderManager;
import com.talrator.channel.R;

/**
 * AI 角色页：显示传入的 "title" 和 "avatar"
 */
public class AIActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_ai;
    }

    @Override
    protected void setView() {
        setBack();
    }

    @Override
    protected void setData() {
        // A missing extra yields a null title and a null image address; both go straight to the
        // calls below with no check.
        setTitle(getIntent().getStringExtra("title"));
        ImageView imgAvatar = fvbi(R.id.img_avatar);
        ImageLoaderManager.loadCircleImage(mContext, getIntent().getStringExtra("avatar"), imgAvatar);
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
