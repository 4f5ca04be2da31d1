/*
 * Drama detail page on the shared plain layout; it only prints the launching intent's "djId" long
 * extra under a fixed title.
 */
package com.talrator.channel.activity;

import android.widget.TextView;

import com.calbevik.common.base.BaseActivity;
import com.talrator.channel.R;

/**
 * 短剧详情页：显示传入的短剧 id（djId）
 */
public class DJDetailActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("短剧详情");
    }

    /**
     * A missing "djId" extra falls back to 0, so the page shows an ID of 0 instead of failing.
     */
    @Override
    protected void setData() {
        ((TextView) fvbi(R.id.tv_content)).setText("短剧ID：" + getIntent().getLongExtra("djId", 0));
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
