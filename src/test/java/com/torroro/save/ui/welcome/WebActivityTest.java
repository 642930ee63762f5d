/*
 * Builds WebActivity twice through Robolectric. With a "link" extra it shows the "title" extra and
 * loads that URL, and its back button finishes it. With a "body" extra it loads the HTML as data
 * rather than as a URL.
 */
package com.torroro.save.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torroro.save.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** WebActivity as the agreements, bulletins and share pages open it: a link or an HTML body, and back. */
public class WebActivityTest extends AppTestBase {

    @Test
    public void showsLinkOrBody_backCloses() {
        WebActivity link = Robolectric.buildActivity(WebActivity.class, new Intent(context(), WebActivity.class)
                .putExtra("title", "隐私协议").putExtra("link", "https://www.legal.example/#/PrivacyPolicy")).setup().get();
        // The "title" extra goes straight into the title text view.
        assertEquals("隐私协议", link.binding.titleText.getText().toString());
        assertEquals("https://www.legal.example/#/PrivacyPolicy", shadowOf(link.binding.webView).getLastLoadedUrl());
        link.binding.backButton.performClick();
        assertTrue(link.isFinishing());

        WebActivity body = Robolectric.buildActivity(WebActivity.class, new Intent(context(), WebActivity.class)
                .putExtra("title", "公告").putExtra("body", "<p>今日更新</p>")).setup().get();
        // A body is loaded as data, so the check reads the last loadDataWithBaseURL call instead
        // of getLastLoadedUrl.
        assertEquals("<p>今日更新</p>", shadowOf(body.binding.webView).getLastLoadDataWithBaseURL().data);
    }
}
