/*
 * Checks where the launch screen sends the user after its delay, and that a stored version
 * differing from the app's wipes preferences. route builds the screen and steps the main looper
 * clock, requiring that nothing has started by 900 ms and then returning the class started by 1100
 * ms.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.content.Context;
import android.content.Intent;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.ui.activity.home.HomeActivity;
import com.calvenix.minsheng.ui.activity.splash.SplashActivity;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Class<?> route() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        // Checking at 900 ms and again 200 ms later brackets the one-second delay, so starting too
        // early or too late fails one of the two checks.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(guide).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(guide).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void routesAfterOneSecondByGuideAndToken() {
        // With nothing stored the splash screen comes first. With the guide marked shown but no
        // token the route is login, and with both it is home.
        assertEquals(SplashActivity.class, route());
        SpUtils.putBoolean(context, Constants.KEY_GUIDE_SHOWN, true);
        assertEquals(LoginActivity.class, route());
        SpUtils.put(context, Constants.TOKEN, "token-teacher01");
        assertEquals(HomeActivity.class, route());
    }

    @Test
    public void aChangedVersionCodeClearsTheStoredPreferences() {
        SpUtils.put(context, "version", "99");
        SpUtils.put(context, Constants.TOKEN, "token-teacher01");
        SpUtils.putBoolean(context, Constants.KEY_GUIDE_SHOWN, true);
        // A stored version of 99 differs from the app's, so the token and guide flag are wiped and
        // routing falls back to the splash screen. The current version, 1, is then stored.
        assertEquals(SplashActivity.class, route());
        assertEquals("", SpUtils.getString(context, Constants.TOKEN, ""));
        assertEquals("1", SpUtils.getString(context, "version", ""));
    }
}
