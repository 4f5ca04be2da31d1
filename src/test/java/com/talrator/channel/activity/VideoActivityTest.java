package com.talrator.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.talrator.channel.R;
import com.talrator.channel.data.VideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    private static String playing(android.app.Activity activity) {
        StyledPlayerView view = activity.findViewById(R.id.video_view);
        return view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static View marker(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_playing);
    }

    @Test
    public void playsTheFirstSwitchesOnTapAndHandsTheCurrentToFullScreen() {
        VideoData data = new Gson().fromJson("{videoUrls:['http://v.example/1.mp4','http://v.example/2.mp4']}", VideoData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("data", data);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals("http://v.example/1.mp4", playing(activity));
        assertEquals(View.VISIBLE, marker(list, 0).getVisibility());
        assertEquals(View.GONE, marker(list, 1).getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://v.example/2.mp4", playing(activity));
        assertEquals(View.GONE, marker(list, 0).getVisibility());
        assertEquals(View.VISIBLE, marker(list, 1).getVisibility());

        activity.findViewById(R.id.ll_full).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("http://v.example/2.mp4", full.getStringExtra("url"));
        assertEquals("http://v.example/2.mp4", playing(Robolectric.buildActivity(FullActivity.class, full).setup().get()));
    }
}
