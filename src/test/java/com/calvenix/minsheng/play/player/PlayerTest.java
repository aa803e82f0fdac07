/*
 * Shared set-up for the player screen tests. Before each test it logs the user in, points
 * video.base.url at the server's /stream/ path and allows mobile data. Activities opened through
 * open are recorded, so closeAll can tear down any still alive afterwards. The log under the tag
 * records the server's replies, and logged, waitOutReports and the wait loops read it. Clock time
 * moves only through the main looper, in small steps that let the player's threads advance.
 */
package com.calvenix.minsheng.play.player;

import android.app.Activity;
import android.content.Intent;

import com.android.player.player.PlayerView;
import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/** Base of the player tests: a user, the stream address on the stand-in server, and the players' clock. */
public abstract class PlayerTest extends AppTest {
    /**
     * The token every player test logs in with. PollingServiceTest also sends it directly to the
     * server as a second device.
     */
    protected static final String TOKEN = "token-teacher02";
    /**
     * Every controller that open returned, in opening order. closeAll destroys those still alive.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Logged in, video.base.url pointed at the stand-in server, mobile data allowed (setting "isselect"). */
    @Before
    public void loggedInWithMobileDataAllowed() {
        System.setProperty("video.base.url", "http://localhost:" + server.port() + "/stream/");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, TOKEN);
        SpUtils.put(RuntimeEnvironment.getApplication(), "isselect", "1");
    }

    /**
     * Closes what the test opened (an open player stays on the EventBus and keeps its threads) and waits
     * out the reports still on their way, so that they land in this test.
     */
    @After
    public void closeAll() throws InterruptedException {
        for (ActivityController<?> controller : opened) {
            // Skips controllers that the test already destroyed itself.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs after teardown, so replies to the reports sent by pausing and destroying still land
        // in this test and not the next.
        waitOutReports();
    }

    /** Waits until no more of the app's requests are answered. */
    protected static void waitOutReports() throws InterruptedException {
        int logs;
        // Two reads of the log 200 ms apart, with a looper idle between them, must agree. Any new
        // entry starts another round.
        do {
            logs = ShadowLog.getLogsForTag("tag").size();
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        } while (ShadowLog.getLogsForTag("tag").size() != logs);
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Opens the course player with the extras a course card passes (course tcId, code "c" + tcId). */
    protected ActivityController<PlayerViewActivity> open(String tcId, String isFinish, String videoView) {
        // For tcId "103", the ccId is "c103" and the title is "课程103". The other extras are fixed,
        // and videoView gives the starting second.
        return open(PlayerViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class)
                .putExtra("ccId", "c" + tcId).putExtra("tcId", tcId).putExtra("isFinish", isFinish)
                .putExtra("mediaTitle", "课程" + tcId).putExtra("mediaTime", "李明").putExtra("mediaTotalTime", "1800")
                .putExtra("mediaAttribute", "2").putExtra("videoView", videoView).putExtra("courseid", ""));
    }

    /** Moves the clock while the player's threads load and play, until the condition holds. */
    protected static void advanceUntil(Callable<Boolean> condition) throws Exception {
        // Uses a ten-second wall-clock limit. Each round moves the main looper 100 ms of clock and
        // sleeps 5 ms so the player's own threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("not reached in time", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    protected static SimpleExoPlayer playUntil(Activity activity, int state) throws Exception {
        // The player is taken from the PlayerView, so it must already exist after setup.
        SimpleExoPlayer player = ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        advanceUntil(() -> player.getPlaybackState() == state);
        return player;
    }

    /** How often the app logged the server accepting a request, e.g. "开始播放成功" for the report "2". */
    protected static int logged(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
            // Only exact matches of "onNext: " plus the text count, so other log lines containing
            // the same words are ignored.
            count += item.msg.equals("onNext: " + text) ? 1 : 0;
        }
        return count;
    }
}
