package com.talrator.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrator.channel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    @Test
    public void aCharacterTappedInEitherListOpensItsChat() {
        ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class).setup().get();
        RecyclerView top = activity.findViewById(R.id.rv_list_1);
        RecyclerView list = activity.findViewById(R.id.rv_list_3);

        top.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("程序员", chat.getStringExtra("title"));
        assertEquals("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2045.png", chat.getStringExtra("avatar"));

        android.view.View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("破防哥", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("破防哥", chat.getStringExtra("title"));
        assertEquals("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2042.png", chat.getStringExtra("avatar"));

        AIActivity ai = Robolectric.buildActivity(AIActivity.class, chat).setup().get();
        assertEquals("破防哥", ((TextView) ai.findViewById(com.calbevik.common.R.id.tv_title)).getText().toString());
    }
}
