/*
 * Robolectric tests of MainActivity's user area and favourite-drama list. The first test stores a
 * signed-in user and shows that the VIP status reported by the backend rule replaces the stored
 * VIP flag. It then tracks that status through resumes and clicks. The second test adds a drama to
 * the SDK's in-memory favourites and follows its list row into the detail screen.
 */
package com.talrator.channel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.net.BackendRule;
import com.calbevik.common.util.SPUtils;
import com.talrator.channel.R;
import com.talrator.channel.activity.DJDetailActivity;
import com.talrator.channel.activity.MainActivity;
import com.talrator.channel.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainFragment5Test {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Casts without checking, so an id that is missing or not a TextView fails the test with an
     * exception rather than an assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next recorded start off Robolectric's queue, so two calls see two
     * different intents; with nothing started, getNextStartedActivity gives null and this throws.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedInUserWithTheServersVipAnswer() {
        // These values are stored before setup() so that the activity's first load already sees a
        // signed-in user.
        SPUtils.setParam("token", "t1");
        SPUtils.setParam("nickname", "小明");
        SPUtils.setParam("userNumber", "8001");
        SPUtils.setParam("isVip", true); // 旧的标记：以服务器为准
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        assertEquals("小明", text(a, R.id.tv_nickname));
        assertEquals("ID:8001", text(a, R.id.tv_user_id));
        // Waits until the status reply has turned the stored flag false; the default true means a
        // missing key also keeps it waiting.
        backend.await(() -> !(boolean) SPUtils.getParam("isVip", true));
        assertEquals("开通VIP，畅享高级功能", text(a, R.id.tv_vip));
        a.findViewById(R.id.ll_to_login).performClick();
        assertEquals(UserInfoActivity.class.getName(), next(a));

        // The pause and resume make the activity ask for the status again; the expected text keeps
        // only the date part of endTime, so "2099-12-31 23:59:59" shows as "2099-12-31到期".
        backend.server().markVip("t1", "2099-12-31 23:59:59");
        c.pause().resume();
        backend.await(() -> text(a, R.id.tv_vip).equals("2099-12-31到期"));
        assertTrue((boolean) SPUtils.getParam("isVip", false));
        // Resumes once more, now with the stored VIP flag true, before checking that the service
        // icon is visible and opens WebActivity.
        c.pause().resume();
        View kefu = a.findViewById(R.id.img_kefu);
        assertEquals(View.VISIBLE, kefu.getVisibility());
        kefu.performClick();
        assertEquals(WebActivity.class.getName(), next(a));
    }

    @Test
    public void favouriteDramaShownAndOpened() {
        DJXDrama drama = new DJXDrama();
        drama.id = 42;
        drama.title = "回家的路";
        // The favourites list is static and shared by all tests, so it is filled before the
        // activity asks for its first page and emptied in finally.
        DJXSdk.favorites().add(drama);
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The SDK answer is posted to the main looper; without idling it the list stays empty
            // and findViewHolderForAdapterPosition(0) gives null.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rv = a.findViewById(R.id.rv_list_2);
            View item = rv.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("回家的路", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
            item.performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            // The captured intent starts the detail screen, which proves that the row passed on
            // the drama id 42.
            DJDetailActivity detail = Robolectric.buildActivity(DJDetailActivity.class, intent).setup().get();
            assertEquals("短剧ID：42", text(detail, R.id.tv_content));
        } finally {
            DJXSdk.favorites().clear();
        }
    }
}
