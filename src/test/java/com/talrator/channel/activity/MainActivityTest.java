/*
 * Checks the app's launch path and the mine tab of MainActivity against the BackendRule server.
 * The first test resolves the launcher intent and lets startup work run. It then checks the
 * application-wide settings that were loaded, the signed-out header and where each toolbar entry
 * leads. The second test signs in through LoginActivity and brings the main screen back to the
 * foreground. It checks the profile now shown, then adds a directory from the bookmark screen.
 */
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
import com.calbevik.common.net.BackendRule;
import com.calbevik.common.util.SPUtils;
import com.talrator.channel.R;
import com.talrator.channel.dialog.AddHomeBookmarkDialog;
import com.talrator.channel.dialog.ClearDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public BackendRule rule = new BackendRule();

    @Test
    public void launcherShowsTheMineTabSignedOut() {
        // Limiting the launcher query to this package makes resolveActivity answer for this app
        // alone.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling the main looper runs work that MainActivity posted during setup, before the
        // application state is read.
        shadowOf(Looper.getMainLooper()).idle();
        CApplication app = CApplication.getInstance();
        // browserSearchUrl is a template whose "{搜索词}" placeholder receives the search word.
        assertEquals("https://www.baidu.com/s?wd=书签", app.browserSearchUrl.replace("{搜索词}", "书签"));
        assertEquals("短剧", app.showType);
        // 广告配置来自 res/raw/ad_config.json 之后各SDK初始化
        assertEquals("960000003", app.getPlacementId("Banner"));
        // The first log line under the ad SDK's tag reports that its initialization succeeded.
        assertEquals("穿山甲初始化成功", ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);
        assertTrue(app.isShowAd("热启动开屏1"));

        assertEquals("未登录", ((TextView) a.findViewById(R.id.tv_nickname)).getText().toString());
        a.findViewById(R.id.ll_to_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // 工具栏：书签 添加书签 下载 清理 设置
        RecyclerView tools = a.findViewById(R.id.rv_list);
        // Entries follow the toolbar order, and two of them open dialogs rather than activities.
        Class<?>[] screens = {BookmarkDirActivity.class, AddHomeBookmarkDialog.class, DownloadActivity.class, ClearDialog.class, SetActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tools.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes what it returns, so each pass sees only its own
            // click. When no activity was started, the newest dialog's class is compared instead.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next == null ? ShadowDialog.getLatestDialog().getClass().getName() : next.getComponent().getClassName());
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestSignsInFromTheMineTabAndAddsADirectory() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = main.get();
        a.findViewById(R.id.ll_to_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The login button is tapped with no typed input, and the test waits until the login
        // screen finishes.
        login.findViewById(R.id.btn_login).performClick();
        rule.await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Cycling the main screen through pause, stop, restart and resume mirrors coming back from
        // login; the looper idle lets any work posted meanwhile complete.
        main.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored user id must be the one the server issued for the stored token.
        assertEquals(rule.server().userId(SPUtils.getParam("token", "").toString()), SPUtils.getParam("userId", 0L));
        assertEquals(SPUtils.getParam("nickname", ""), text(a, R.id.tv_nickname));
        assertEquals("ID:" + SPUtils.getParam("userNumber", ""), text(a, R.id.tv_user_id));

        ((RecyclerView) a.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        BookmarkDirActivity dirs = Robolectric.buildActivity(BookmarkDirActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        dirs.findViewById(R.id.tv_right).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_content)).setText("新目录");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_enter).performClick();
        RecyclerView list = dirs.findViewById(R.id.rv_list);
        // The list may still show only its empty view, so the row and its name view are checked
        // before the text.
        rule.await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_name) != null
                && "新目录".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
    }
}
