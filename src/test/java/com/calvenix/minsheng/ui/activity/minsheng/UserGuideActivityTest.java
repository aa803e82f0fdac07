/*
 * Opens the user guide screen, checks its title and the guide address its WebView loads, and
 * checks that the back button finishes it.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.webkit.WebView;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserGuideActivityTest extends AppTest {
    @Test
    public void loadsTheGuidePageAndBackCloses() {
        UserGuideActivity activity = Robolectric.setupActivity(UserGuideActivity.class);
        assertEquals("使用指南", ((TextView) activity.findViewById(R.id.commom_iv_title)).getText());
        WebView page = activity.findViewById(R.id.progress_webview);
        assertEquals("http://portal.example/html/guide/guide.html", shadowOf(page).getLastLoadedUrl());
        activity.findViewById(R.id.commom_iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
