/*
 * Checks the home screen's first-run dialog, its two bottom tabs and its double-back exit, with a
 * token stored so the screen opens logged in. Tab fragments are found by the tags 0 and 1. After
 * each tab click the main looper is idled so the posted fragment change has run before visibility
 * is read.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.fragment.HomeFragment;
import com.calvenix.minsheng.ui.fragment.MyCourseFragment;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTest {
    @Before
    public void loggedIn() {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher01");
    }

    @Test
    public void opensWithTwoTabsAndTheFirstRunDialogOnce() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.check_stand_commit).performClick();
        assertFalse(dialog.isShowing());

        // Both tab fragments stay in the manager. The tab not chosen is hidden rather than
        // removed, which is why first can later be shown again as the same instance.
        Fragment first = home.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(first instanceof HomeFragment && first.isVisible());
        home.findViewById(R.id.home_bottomtab_study).performClick();
        ShadowLooper.idleMainLooper();
        Fragment second = home.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(second instanceof MyCourseFragment && second.isVisible());
        assertTrue(first.isHidden());
        home.findViewById(R.id.home_bottomtab_home).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isVisible() && second.isHidden());

        // Clearing the dialog record means a null latest dialog below proves the second launch
        // showed nothing, instead of finding the first launch's dialog.
        ShadowDialog.reset();
        Robolectric.setupActivity(HomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Moving the looper clock two seconds puts the next press outside the window, so that
        // press only warns again. The third press comes at once, falls inside the new window and
        // finishes the screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
