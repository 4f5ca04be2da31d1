/*
 * Startup screen that sets up app-wide state on CApplication in a fixed order. It first sets up
 * the database and WebView settings. It then copies the search url and show type from string
 * resources and parses the ad configuration from a raw JSON resource. Next it initialises the
 * analytics, ad and device SDKs, and finally it puts the main fragment into the content frame.
 */
package com.talrator.channel.activity;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.model.newdata.NewAdData;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.myinterface.AliyunDeviceListener;
import com.google.gson.Gson;
import com.talrator.channel.R;
import com.talrator.channel.fragment.MainFragment5;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 启动页：初始化数据库和 WebView，设置搜索地址和展示类型，读取广告配置并初始化各SDK，显示我的页面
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
        //广告ID配置 随应用发布
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.ad_config), StandardCharsets.UTF_8)) {
            CApplication.getInstance().newAdData = new Gson().fromJson(reader, NewAdData.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //配置读取后才能初始化友盟 穿山甲 阿里云
        CApplication.getInstance().initUmeng();
        // Both callbacks only log. A failed ad SDK start is not retried and does not stop startup.
        CApplication.getInstance().initAdSDK(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.e("TTAdSdk", "穿山甲初始化成功");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("TTAdSdk", "穿山甲初始化失败 " + code + " " + msg);
            }
        });
        CApplication.getInstance().initAliyunDeivice(new AliyunDeviceListener() {
            @Override
            public void initDevice(int code) {
                Log.d("AliyunDevice", "initDevice: " + code);
            }
        });
        // replace swaps out any fragment already in fl_content. commit is scheduled, so the
        // fragment appears after this method returns.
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
