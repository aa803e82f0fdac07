/*
 * Static helpers shared by screen tests: storing a session, clicking, typing, reading text, and
 * following a started screen into a newly built activity. A chain of screens is walked one follow
 * at a time.
 */
package com.calvenix.minsheng.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the login, settings and account screens share. */
public abstract class ScreenTest extends AppTest {
    /**
     * Skips the login screen by writing the preferences directly. The token takes the form token-
     * plus the user name.
     */
    public static void logIn(String username) {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-" + username);
        SpUtils.put(RuntimeEnvironment.getApplication(), "username", username);
    }

    /** Clicks, then runs what the click posted, among it ButterKnife's re-enabling of clicks. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the screen from to start, checks it is next and creates it from its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> next) throws Exception {
        // The peek leaves the intent queued so the wait does not consume it.
        // getNextStartedActivity then removes it, so a later follow sees only the next screen
        // started.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps the extras exactly as the app sent them.
        return Robolectric.buildActivity(next, intent).setup().get();
    }
}
