/*
 * Taps a character in the first and third lists of ChatRoomActivity and checks that each tap
 * starts AIActivity with that character's title and avatar. It then checks that AIActivity shows
 * the title it was given.
 */
package com.talrator.channel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrator.channel.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    @Test
    public void aCharacterTappedInEitherListOpensItsChat() {
        ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.rv_list_1)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the second read below sees only
        // the second tap.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("程序员", chat.getStringExtra("title"));
        // The avatar address is URL-encoded; "%20" is an encoded space.
        assertTrue(chat.getStringExtra("avatar").endsWith("%2045.png"));

        View row = ((RecyclerView) activity.findViewById(R.id.rv_list_3)).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("破防哥", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("破防哥", chat.getStringExtra("title"));
        assertTrue(chat.getStringExtra("avatar").endsWith("%2042.png"));

        // The chat screen is built from the very intent the list sent.
        AIActivity ai = Robolectric.buildActivity(AIActivity.class, chat).setup().get();
        assertEquals("破防哥", ((TextView) ai.findViewById(com.calbevik.common.R.id.tv_title)).getText().toString());
    }
}
