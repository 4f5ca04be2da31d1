/*
 * Checks that WebActivity loads the url extra into its WebView, shows the title extra in tv_title,
 * and finishes when the back area is tapped.
 */
package com.calbevik.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calbevik.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void opensTheGivenUrlUnderTheGivenTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://chat.example/chatlink.html")
                .putExtra("title", "实时客服");
        // setup drives create, start and resume, so the page load has already been requested when
        // the shadow reports the last loaded url.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webview1);
        assertEquals("http://chat.example/chatlink.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("实时客服", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Clicking the ll_back container must call finish, which isFinishing then reports.
        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
