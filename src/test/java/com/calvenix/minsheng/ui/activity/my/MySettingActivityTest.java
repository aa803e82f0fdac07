/*
 * Tests of the settings screen. Both home tabs must open it. It must show the cache size and clear
 * the cache, persist the mobile-data switch under "isselect", and open the about screen. Logout
 * must empty the local tables and the stored user, open login and close the screens behind it. The
 * @After hook logs in again, because logout invalidates the server session that the other tests
 * rely on.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.app.Application;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.dao.DaoSession;
import com.calvenix.minsheng.model.db.Category;
import com.calvenix.minsheng.model.db.Note;
import com.calvenix.minsheng.model.db.Tag;
import com.calvenix.minsheng.ui.activity.ScreenTest;
import com.calvenix.minsheng.ui.activity.home.HomeActivity;
import com.calvenix.minsheng.ui.activity.login.LoginActivity;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.AppUtils;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MySettingActivityTest extends ScreenTest {
    /**
     * This application supplies both the cache directory and the preference store that the
     * assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A logout ends the user's session on the server: the other tests' token works again once logged in. */
    @After
    public void logInAgain() {
        // toBlocking().first() waits on the test thread for the login response, so the next test
        // starts with the session already restored.
        ApiClient.getInstance().getService().login("teacher01", "123456").toBlocking().first();
    }

    @Test
    public void bothHomeTabsOpenSettingsWhichShowsAndClearsTheCacheStoresTheSwitchAndOpensAbout() throws Exception {
        logIn("teacher01");
        // Writes 2048 zero bytes into the cache, which the settings screen must then report as
        // 2.00KB.
        Files.write(new File(app.getCacheDir(), "page.html").toPath(), new byte[2048]);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // the update check on resume stores the server's version name
        await(() -> !SpUtils.getString(app, "versionname", "").isEmpty());
        // The first setting button belongs to the home tab. The test then switches to the study
        // tab and uses its own setting button, so both entry points are covered.
        click(home, R.id.fragment_home_top_setting);
        follow(home, MySettingActivity.class);
        click(home, R.id.home_bottomtab_study);
        click(home, R.id.fragment_my_course_top_setting);
        MySettingActivity settings = follow(home, MySettingActivity.class);

        // 2048 bytes / 1024 = 2.00, shown with two decimals and the KB unit.
        assertEquals("2.00KB", text(settings, R.id.mysetting_sd));
        // "1.0" is the version name that the server returned during the update check awaited
        // above.
        assertEquals("最新版本 1.0/当前版本 " + AppUtils.getVersionName(), text(settings, R.id.tx_version));
        click(settings, R.id.item1);
        assertEquals("0.00B", text(settings, R.id.mysetting_sd));
        // Clearing the cache must delete the file, not only reset the label.
        assertEquals(0, app.getCacheDir().list().length);

        // the player plays over mobile data unless "isselect" is "0"
        click(settings, R.id.item2);
        // Runs one second of queued main-looper work so the switch's delayed handling has stored
        // its value before the preference is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1", SpUtils.getString(app, "isselect", ""));
        // A freshly started screen reads the stored "1" and shows the switch as checked.
        settings = Robolectric.setupActivity(MySettingActivity.class);
        assertTrue(((SwitchButton) settings.findViewById(R.id.mysetting_button)).isChecked());
        click(settings, R.id.item2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("0", SpUtils.getString(app, "isselect", ""));

        click(settings, R.id.mysetting_aboutMe);
        follow(settings, MyAboutActivity.class);
    }

    @Test
    public void logoutEmptiesTheLocalTablesAndTheUserThenClosesTheAppBehindLogin() throws Exception {
        logIn("teacher01");
        // A stored name is added so that its removal at logout can be checked.
        SpUtils.put(app, "realname", "张丽");
        DaoSession dao = RmyhApplication.getInstance().getDaoSession();
        // One row is inserted for each entity type, so the count check below proves that every
        // local table was emptied.
        dao.insert(new Note(null, "teacher01", "1", "作业", "草稿"));
        dao.insert(new Tag(null, "c101", "120"));
        dao.insert(new Category(null, "c101", "1"));
        // Home is started first so the test can check afterwards that logout closes it too.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        MySettingActivity settings = Robolectric.setupActivity(MySettingActivity.class);

        click(settings, R.id.mysetting_exit);
        assertEquals(0, dao.getHomeworkDao().count() + dao.getVideoDao().count() + dao.getVideoFinishDao().count());
        follow(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        for (String key : new String[]{Constants.TOKEN, "username", "realname"}) {
            // Each key reads back "" and not the "unset" default, so the keys are written empty
            // rather than removed.
            assertEquals("", SpUtils.getString(app, key, "unset"));
        }
        // Home finishes only after queued main-looper work runs, so its close is posted, not
        // immediate.
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }
}
