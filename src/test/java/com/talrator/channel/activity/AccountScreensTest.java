/*
 * Robolectric tests for the account screens against the local BackendServer: SetActivity's
 * settings list, the update check, logout and account deletion, BindingActivity's phone binding,
 * and UserInfoActivity's nickname and avatar changes. signIn writes a session into SPUtils and
 * rebuilds SetActivity, rows, click and enter read and drive the list and the latest dialog, and
 * awaitToast idles the main looper until a given toast appears. Some tests point http.proxyPort at
 * a refused port to force a network failure.
 */
package com.talrator.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.model.newdata.NewAdData;
import com.calbevik.common.net.BackendRule;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrator.channel.R;
import com.talrator.channel.dialog.UpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public BackendRule rule = new BackendRule();
    private SetActivity set;

    /**
     * The token and userId must agree with the server's record for t1 so later requests are
     * accepted; set is rebuilt after the preferences are written so its rows are read with the
     * signed-in state.
     */
    private void signIn() {
        SPUtils.setParam("token", "t1");
        SPUtils.setParam("userId", rule.server().userId("t1"));
        SPUtils.setParam("loginChannel", "YK");
        SPUtils.setParam("nickname", "小明");
        SPUtils.setParam("headimgurl", "1");
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    /**
     * Idles first so pending work settles, then reads tv_name from each row currently attached to
     * the RecyclerView.
     */
    private List<String> rows() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = set.findViewById(R.id.rv_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Clicks the row whose label matches and returns the next started activity's intent as a
     * string, which is "null" when nothing was started, so callers can search it for a class name.
     */
    private String click(String row) {
        ((RecyclerView) set.findViewById(R.id.rv_list)).getChildAt(rows().indexOf(row)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(set).getNextStartedActivity() + "";
    }

    private void enter() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_enter).performClick();
    }

    private void awaitToast(String text) {
        rule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingRowsFollowTheLoginState() {
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Signed out there are five rows; signing in adds 绑定账号, 退出登录 and 注销账号 at the end.
        assertEquals(List.of("历史记录", "检查更新", "用户协议", "意见反馈", "隐私政策"), rows());
        assertTrue(click("用户协议").contains("WebActivity"));
        signIn();
        assertEquals(List.of("历史记录", "检查更新", "用户协议", "意见反馈", "隐私政策", "绑定账号", "退出登录", "注销账号"), rows());
        assertTrue(click("绑定账号").contains("BindingActivity"));
    }

    @Test
    public void updateShowsAboveVersion1000AndHandsOnItsAddress() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        click("检查更新");
        // Without a newer version in the config the check only shows the 暂无更新 toast; with
        // nowVersion 1001 and a download address it opens UpdateDialog instead.
        assertEquals("暂无更新", ShadowToast.getTextOfLatestToast());
        CApplication.getInstance().newAdData = new Gson().fromJson("{nowVersion:1001,downloadUrl:'http://x.example/a.apk'}", NewAdData.class);
        click("检查更新");
        assertEquals(UpdateDialog.class, ShadowDialog.getLatestDialog().getClass());
        // Confirming stores the download address on SetActivity and asks for the external-storage
        // write permission.
        enter();
        assertEquals("http://x.example/a.apk", set.downloadUrl);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(set).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * Shared by logout and deletion: each confirms through a dialog, waits for the server's toast,
     * drops back to the five signed-out rows and clears the token, and they differ only in whether
     * the nickname survives.
     */
    private void confirm(String row, String toast, String nickname) {
        signIn();
        click(row);
        enter();
        awaitToast(toast);
        assertEquals(5, rows().size());
        assertEquals("", SPUtils.getParam("token", ""));
        assertEquals(nickname, SPUtils.getParam("nickname", ""));
    }

    @Test
    public void logoutKeepsTheProfile() {
        confirm("退出登录", "退出成功", "小明");
    }

    @Test
    public void deletionClearsEverything() {
        confirm("注销账号", "注销成功", "");
    }

    private BindingActivity bind;

    private String tap(int button, String phone, String code) {
        ((EditText) bind.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) bind.findViewById(R.id.edt_code)).setText(code);
        bind.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bindingChecksItsInput() {
        bind = Robolectric.buildActivity(BindingActivity.class).setup().get();
        // The checks run in order: an 11-digit number starting with 2 is refused at get-code, a
        // valid phone then hits the policy check, and after the box is ticked a 10-digit phone and
        // a 3-digit code are each refused.
        assertEquals("手机号错误", tap(R.id.tv_get_code, "23800000000", ""));
        assertEquals("请确认同意政策", tap(R.id.btn_login, "13800000000", "1234"));
        // Ticking img_check accepts the policy, so the failures that follow come from the phone
        // and code checks.
        bind.findViewById(R.id.img_check).performClick();
        assertEquals("手机号错误", tap(R.id.btn_login, "1380000000", "1234"));
        assertEquals("验证码长度错误", tap(R.id.btn_login, "13800000000", "123"));
    }

    @Test
    public void sentCodeBindsThePhoneAndAWrongOneIsRefused() {
        signIn();
        bind = Robolectric.buildActivity(BindingActivity.class).setup().get();
        bind.findViewById(R.id.img_check).performClick();
        tap(R.id.tv_get_code, "13800000000", "");
        awaitToast("验证码发送成功");
        TextView tvCode = bind.findViewById(R.id.tv_get_code);
        // One second after sending, the countdown label reads 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", tvCode.getText().toString());
        // The server's recorded code lets the test send a guaranteed wrong one first: 1111 when
        // the real code is 0000, otherwise 0000.
        String code = rule.server().sentCode("13800000000");
        tap(R.id.btn_login, "13800000000", code.equals("0000") ? "1111" : "0000");
        awaitToast("验证码错误");
        tap(R.id.btn_login, "13800000000", code);
        awaitToast("绑定成功");
        // A successful bind switches loginChannel from YK to SJ, stores the phone and closes the
        // screen.
        assertEquals("SJ", SPUtils.getParam("loginChannel", ""));
        assertEquals("13800000000", SPUtils.getParam("phone", ""));
        assertTrue(bind.isFinishing());
        // Sixty more seconds, 61 in all since sending, end the countdown and the label returns to
        // 获取.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取", tvCode.getText().toString());
    }

    private UserInfoActivity info;

    /**
     * Taps the nickname to open the shared edit dialog, types the name into its field and
     * confirms.
     */
    private void rename(String name) {
        info.findViewById(R.id.tv_nickname).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.edt_content)).setText(name);
        enter();
    }

    @Test
    public void nicknameChangesThroughTheServer() throws Exception {
        signIn();
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The first attempt goes to a refused port and must end in 修改失败; restoring the server's
        // port lets the second attempt succeed.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        }
        rename("小红");
        awaitToast("修改失败");
        System.setProperty("http.proxyPort", "" + rule.server().port());
        rename("小红");
        // Success shows both in the stored nickname and in the refreshed text view.
        rule.await(() -> "小红".equals(SPUtils.getParam("nickname", "")));
        assertEquals("小红", ((TextView) info.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void pickedPhotoIsUploadedAndSaved() throws Exception {
        signIn();
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // Grants image read access up front so the avatar tap can start the picker activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        info.findViewById(R.id.img_user_photo).performClick();
        // The picker is built from the intent that the avatar tap started, then a three-byte file
        // named 头像.png is selected through its fragment and confirmed.
        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        File photo = new File(app.getCacheDir(), "头像.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ((PictureSelectorFragment) picker.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG))
                .confirmSelect(LocalMedia.generateLocalMedia(app, photo.getPath()), false);
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // The saved headimgurl must end in the URL-encoded form of the photo's file name, and the
        // nickname must stay 小明.
        rule.await(() -> SPUtils.getParam("headimgurl", "").toString().endsWith("/%E5%A4%B4%E5%83%8F.png"));
        assertEquals("小明", SPUtils.getParam("nickname", ""));
    }
}
