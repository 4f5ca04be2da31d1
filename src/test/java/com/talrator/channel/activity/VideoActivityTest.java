/*
 * Tests VideoActivity with two inline data: URIs. It starts on the first, switches when a list row
 * is tapped and moves the "playing" marker to that row. It then hands the current video to
 * FullActivity for full screen.
 */
package com.talrator.channel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.talrator.channel.R;
import com.talrator.channel.data.VideoData;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    private static Player player(Activity activity) {
        return ((StyledPlayerView) activity.findViewById(R.id.video_view)).getPlayer();
    }

    private static String playing(Activity activity) {
        return player(activity).getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void playsTheFirstSwitchesOnTapAndHandsTheCurrentToFullScreen() throws Exception {
        // Gson reads this lenient JSON, with unquoted keys and single quotes, into two video
        // addresses that need no network.
        VideoData data = new Gson().fromJson("{videoUrls:['data:,1','data:,2']}", VideoData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("data", data);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals("data:,1", playing(activity));
        // 第一个视频还在加载时点选第二个
        assertTrue(player(activity).isLoading());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The tap lands while the first video is still loading, so the switch must replace an item
        // that has not finished preparing.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("data:,2", playing(activity));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_playing).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_playing).getVisibility());

        activity.findViewById(R.id.ll_full).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        // FullActivity is built from the intent VideoActivity sent and must play the second video,
        // the one current at that moment.
        assertEquals("data:,2", playing(Robolectric.buildActivity(FullActivity.class, full).setup().get()));
    }
}
