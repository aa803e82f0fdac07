/*
 * Checks the two help screens that show a page in a WebView. MyDataActivity picks its title and
 * address from the position extra, here "2", while MyHelpCenterActivity loads one fixed address.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The help pages are started by nothing in the app; the test starts them with the extra they read. */
public class MyDataActivityTest extends ScreenTest {
    @Test
    public void eachHelpPageLoadsItsAddressInTheWebView() {
        // The position extra is passed as a string, not an int.
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class, new Intent().putExtra("position", "2")).setup().get();
        assertEquals("如何添加选修课", text(data, R.id.commom_iv_title));
        assertEquals("http://www.help.example/shtml/theme/app-zt/ques4.html",
                shadowOf((WebView) data.findViewById(R.id.webview)).getLastLoadedUrl());

        MyHelpCenterActivity center = Robolectric.setupActivity(MyHelpCenterActivity.class);
        // The help centre's WebView has no id in the layout; it is found as the first child of the
        // web_view container.
        WebView page = (WebView) ((LinearLayout) center.findViewById(R.id.web_view)).getChildAt(0);
        assertEquals("http://www.baidu.com", shadowOf(page).getLastLoadedUrl());
    }
}
