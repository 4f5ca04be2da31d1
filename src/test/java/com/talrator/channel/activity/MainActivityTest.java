package com.talrator.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.talrator.channel.R;
import com.talrator.channel.dialog.AddHomeBookmarkDialog;
import com.talrator.channel.dialog.ClearDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheMineTabSignedOut() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CApplication app = CApplication.getInstance();
        assertEquals("https://www.baidu.com/s?wd=书签", app.browserSearchUrl.replace("{搜索词}", "书签"));
        assertEquals("短剧", app.showType);
        // 广告配置来自 res/raw/ad_config.json 之后各SDK初始化
        assertEquals("960000003", app.getPlacementId("Banner"));
        assertEquals("穿山甲初始化成功", ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);
        assertTrue(app.isShowAd("热启动开屏1"));

        assertEquals("未登录", ((TextView) a.findViewById(R.id.tv_nickname)).getText().toString());
        a.findViewById(R.id.ll_to_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // 工具栏：书签 添加书签 下载 清理 设置
        RecyclerView tools = a.findViewById(R.id.rv_list);
        Class<?>[] screens = {BookmarkDirActivity.class, AddHomeBookmarkDialog.class, DownloadActivity.class, ClearDialog.class, SetActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tools.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next == null ? ShadowDialog.getLatestDialog().getClass().getName() : next.getComponent().getClassName());
        }
    }
}
