/*
 * Tests SearchActivity in three parts. A typed word is reported to the BackendRule server, saved
 * once to the LitePal history table and opened in MainActivity2 through the search template. An
 * address opens as typed. The history list is shown newest first, trimmed, edited and cleared.
 */
package com.talrator.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.net.BackendRule;
import com.talrator.channel.R;
import com.talrator.channel.model.SearchHistroy;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public BackendRule rule = new BackendRule();

    @Before
    public void setUp() {
        // History lives in LitePal, so it must be initialized before any SearchHistroy row is
        // saved or read.
        CApplication.getInstance().initLitePal();
        CApplication.getInstance().browserSearchUrl = "https://s.example/s?wd={搜索词}";
    }

    private SearchActivity search(String text) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_sarch)).setText(text);
        activity.findViewById(R.id.img_search).performClick();
        return activity;
    }

    /**
     * Reads and removes the next started intent, checks that it targets MainActivity2 and that the
     * search page closes, then returns its url extra.
     */
    private static String opened(SearchActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return intent.getStringExtra("url");
    }

    private static List<SearchHistroy> stored() {
        // The history test expects the oldest remaining row at index 0.
        return LitePal.findAll(SearchHistroy.class);
    }

    @Test
    public void wordIsReportedSavedOnceAndOpenedThroughTheTemplate() {
        // The word is percent-encoded before it fills the template: "&" becomes %26 and the space
        // %20, not "+".
        assertEquals("https://s.example/s?wd=a%26b%20c", opened(search("a&b c")));
        assertEquals("https://s.example/s?wd=a%26b%20c", opened(search("a&b c")));
        // Two searches give two reports but only one stored row, so a repeated word is not saved
        // twice.
        rule.await(() -> rule.server().searchWords().size() == 2);
        assertEquals("a&b c", rule.server().searchWords().get(0));
        assertEquals(1, stored().size());
        assertEquals("a&b c", stored().get(0).getContent());
    }

    @Test
    public void addressOpensAsItIsAndEmptyWordIsRefused() {
        // A full address skips both the template and the history.
        assertEquals("https://a.example/p?q=1", opened(search("https://a.example/p?q=1")));
        assertEquals(0, stored().size());

        SearchActivity activity = search("");
        assertEquals("请输入后查询", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_enter).performClick();
        // Idling lets the list refresh after a delete, before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void historyNewestFirstTrimmedDeletedOneByOneAndCleared() {
        // Twelve words, w#0 to w#11, are saved in that order before the screen opens.
        for (int i = 0; i < 12; i++) {
            SearchHistroy word = new SearchHistroy();
            word.setContent("w#" + i);
            word.save();
        }
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // 12 stored: the oldest one is trimmed, 11 stay
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(11, stored().size());
        // The trimmed row is w#0, removed from the table itself, and the list runs newest first.
        assertEquals("w#1", stored().get(0).getContent());
        assertEquals("w#11", row(list, 0));
        assertEquals("w#10", row(list, 1));

        View delete = list.getChildAt(0).findViewById(R.id.img_delete);
        // Per-row delete icons stay hidden until tv_clear switches the list into edit mode.
        assertEquals(View.GONE, delete.getVisibility());
        activity.findViewById(R.id.tv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        delete = list.getChildAt(0).findViewById(R.id.img_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirm();
        // After confirmation, deleting the top row removes w#11, leaving 10 rows with w#10 on top.
        assertEquals(10, stored().size());
        assertEquals("w#10", row(list, 0));

        list.getChildAt(0).performClick();
        // Tapping a history row searches it again, and "#" is encoded as %23.
        assertEquals("https://s.example/s?wd=w%2310", opened(activity));

        activity.findViewById(R.id.tv_clear_all).performClick();
        confirm();
        // Clear all also asks for confirmation, then empties the table.
        assertEquals(0, stored().size());
        assertEquals(1, list.getAdapter().getItemCount()); // only the empty view
    }
}
