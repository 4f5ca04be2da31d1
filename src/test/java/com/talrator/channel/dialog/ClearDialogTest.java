/*
 * Tests ClearDialog. The ticked items decide which LitePal tables are emptied, and the cache
 * directory is emptied as well. The dialog also carries one banner ad unless the user is a VIP.
 */
package com.talrator.channel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.talrator.channel.activity.MainActivity;
import com.talrator.channel.R;
import com.talrator.channel.data.WebHistroyData;
import com.talrator.channel.model.SearchHistroy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ClearDialogTest {

    @Test
    public void clearsOnlyTheCheckedTablesAndTheCache() throws Exception {
        CApplication.getInstance().initLitePal();
        new WebHistroyData().save();
        SearchHistroy word = new SearchHistroy();
        word.setContent("天气");
        word.save();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A file inside a subfolder checks that clearing removes nested cache content, not just
        // top-level files.
        File cached = new File(activity.getCacheDir(), "images/a");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        ClearDialog dialog = new ClearDialog(activity);
        dialog.show();
        // Item 1 is tapped once and item 2 twice, which returns item 2 to its starting state; the
        // results below show web history kept and search history cleared.
        dialog.findViewById(R.id.img_clear_1).performClick();
        dialog.findViewById(R.id.img_clear_2).performClick();
        dialog.findViewById(R.id.img_clear_2).performClick();
        dialog.findViewById(R.id.tv_dialog_enter).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(1, LitePal.findAll(WebHistroyData.class).size());
        assertEquals(0, LitePal.findAll(SearchHistroy.class).size());
        // list() counts entries, so 0 means the images subfolder is gone too.
        assertEquals(0, activity.getCacheDir().list().length);
    }

    private int banners(Activity activity) {
        ClearDialog dialog = new ClearDialog(activity);
        dialog.show();
        // Idling lets a banner posted after show() attach to fl_banner.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FrameLayout) dialog.findViewById(R.id.fl_banner)).getChildCount();
    }

    @Test
    public void bannerAfterTheStartButNotForVip() {
        // Hosting the dialog on a set-up MainActivity means the app's startup has run first.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, banners(activity));
        // The isVip preference alone turns the banner off for the next dialog.
        SPUtils.setParam("isVip", true);
        assertEquals(0, banners(activity));
    }
}
