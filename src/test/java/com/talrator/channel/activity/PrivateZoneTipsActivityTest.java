/*
 * Tests the two-step tips screen. In the normal case each step is marked done on tap, while on a
 * risk device step 1 goes through a search page. Only after both steps does the finish button
 * store two flags, open MainActivity and close the tips screen.
 */
package com.talrator.channel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.talrator.channel.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivateZoneTipsActivityTest {
    private final CApplication app = CApplication.getInstance();
    private ActivityController<PrivateZoneTipsActivity> controller;
    private PrivateZoneTipsActivity activity;

    @Before
    public void open() {
        // MainActivity is set up first so that the startup it performs has run before the tips
        // screen opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        controller = Robolectric.buildActivity(PrivateZoneTipsActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Taps a view, runs work posted to the main looper, then returns the view's current text.
     */
    private String tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bothStepsByRewardVideoThenTheFinishOpensTheMainScreen() {
        assertEquals("已完成", tap(R.id.tv_finish_1));
        assertEquals("已完成", tap(R.id.tv_finish_2));
        assertEquals("进入无删减版无码模式", tap(R.id.btn_next));
        assertEquals(true, SPUtils.getParam("tipsDialog", false));
        assertEquals(true, SPUtils.getParam("lockDate", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stepsOutOfOrderAreRefused() {
        // Tapping step 2 before step 1 keeps its "去完成" label and shows a toast.
        assertEquals("去完成", tap(R.id.tv_finish_2));
        assertEquals("请按照步骤操作", ShadowToast.getTextOfLatestToast());
        tap(R.id.btn_next);
        // The finish button then starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRiskDeviceDoesTheStepBySearching() {
        // With isRiskDevice set, step 1 opens RewardSearchActivity.
        app.isRiskDevice = true;
        app.browserSearchUrl = "https://s.example/?q={搜索词}";
        tap(R.id.tv_finish_1);
        RewardSearchActivity search = Robolectric.buildActivity(RewardSearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入后查询", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edt_search)).setText("天气");
        search.findViewById(R.id.tv_search).performClick();
        // The typed word replaces the template placeholder as typed.
        assertEquals("https://s.example/?q=天气", shadowOf((WebView) search.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Pausing and resuming the tips screen, as returning from the search page would, marks
        // step 1 done and clears isRewardPage.
        controller.pause().resume();
        assertEquals("已完成", ((TextView) activity.findViewById(R.id.tv_finish_1)).getText().toString());
        assertFalse(app.isRewardPage);
    }
}
