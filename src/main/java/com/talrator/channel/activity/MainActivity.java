package com.talrator.channel.activity;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.talrator.channel.R;
import com.talrator.channel.fragment.MainFragment5;

/**
 * 启动页：初始化数据库和 WebView，设置搜索地址和展示类型，显示我的页面
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setData() {
        CApplication.getInstance().initLitePal();
        CApplication.getInstance().initWebViewSet();
        CApplication.getInstance().browserSearchUrl = getString(R.string.browser_search_url);
        CApplication.getInstance().showType = getString(R.string.show_type);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MainFragment5()).commit();
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
