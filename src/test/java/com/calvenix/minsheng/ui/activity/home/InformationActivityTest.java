/*
 * Checks that the web page screen shows the title and loads the URL from its starting intent,
 * reading the address back through the WebView shadow.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InformationActivityTest extends AppTest {
    @Test
    public void showsTheTitleAndPageItIsStartedWith() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class)
                .putExtra("url", "http://portal.example/news/1.html").putExtra("title", "培训通知");
        // The screen is built from this intent because setupActivity would start it without the
        // extras.
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        assertEquals("培训通知", ((TextView) activity.findViewById(R.id.commom_iv_title)).getText());
        assertEquals("http://portal.example/news/1.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
