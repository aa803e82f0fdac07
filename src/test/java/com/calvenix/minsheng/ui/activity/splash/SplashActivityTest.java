/*
 * Checks the first-run guide. After setup the guide-shown flag is stored, and the pager holds
 * three pages with three indicator points. The red point moves with the current page, the enter
 * button shows only on the last page, and tapping it opens login and finishes the splash.
 */
package com.calvenix.minsheng.ui.activity.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.login.LoginActivity;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {
    @Test
    public void threePagesWithAMovingPointAndTheEnterButtonOnTheLast() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(SpUtils.getBoolean(splash, Constants.KEY_GUIDE_SHOWN, false));
        ViewPager pager = splash.findViewById(R.id.splash_VP);
        View enter = splash.findViewById(R.id.splash_tv_but);
        View red = splash.findViewById(R.id.guide_iv_red);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) splash.findViewById(R.id.guide_ll_points)).getChildCount());

        // Passing false moves the pager without animation; idling then runs the page-change
        // callbacks that move the point and toggle the button.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, enter.getVisibility());
        // On page 1 the point is shifted by 20dp converted to pixels. At density 2.0 that is 40px,
        // checked within 1px.
        assertEquals(20 * splash.getResources().getDisplayMetrics().density, red.getTranslationX(), 1f);

        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, enter.getVisibility());

        // back past the first page: the pages left behind are destroyed
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, enter.getVisibility());

        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        enter.performClick();
        // The inner shadowOf gives the started intent, and the outer one gives the class that
        // intent targets.
        assertEquals(LoginActivity.class, shadowOf(shadowOf(splash).getNextStartedActivity()).getIntentClass());
        assertTrue(splash.isFinishing());
    }
}
