/*
 * Tests the periodic playback check. A course plays, the alarm the player scheduled is fired by
 * hand, and the service it starts sends one check to the server. A second registration of the same
 * course through /videoCheck/set makes the next check raise an alert and pause playback. Closing
 * the player then leaves no alarm scheduled.
 */
package com.calvenix.minsheng.play.Alarm;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.android.player.player.PlayerView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.play.player.PlayerTest;
import com.calvenix.minsheng.play.player.PlayerViewActivity;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PollingServiceTest extends PlayerTest {
    /** The alarm fires; the service it starts runs one check, whose answer the main thread handles. */
    private static void poll(ShadowAlarmManager alarms) throws Exception {
        // Counting before the alarm fires lets the wait below tell this check's reply from earlier
        // ones.
        int checks = checks();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run started services on its own. The intent the alarm sent is
        // therefore built into a PollingService and given one start command.
        Robolectric.buildService(PollingService.class, started).create().startCommand(0, 1);
        await(() -> checks() > checks);
        // Waiting out the remaining replies keeps late ones from being counted in the next poll or
        // assertion.
        waitOutReports();
    }

    private static int checks() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
            // A check counts once the reply for a /videoCheck/check request is logged under the
            // tag.
            count += item.msg.startsWith("Received response for") && item.msg.contains("/videoCheck/check") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void whileAnUnfinishedCoursePlaysASecondDeviceOnItPausesThisOneWithAWarning() throws Exception {
        ActivityController<PlayerViewActivity> controller = open("204", "0", "0");
        playUntil(controller.get(), Player.STATE_READY);
        await(() -> logged("开始播放成功") == 1);
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // The alarm repeats every 30000 ms, which is 30 seconds.
        assertEquals(30000, alarms.peekNextScheduledAlarm().interval);
        poll(alarms);
        // With only this device on the course, the first check raises no alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Posts the same token and course id directly to the server, as a second device starting
        // this course would.
        HttpURLConnection secondDevice = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/videoCheck/set").openConnection();
        secondDevice.setDoOutput(true);
        secondDevice.getOutputStream().write(("token=" + TOKEN + "&tcId=204").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, secondDevice.getResponseCode());
        poll(alarms);
        // The alert comes from the reply handled on the main thread, so the test waits for it
        // rather than expecting it right after poll.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        await(() -> logged("暂停播放成功") == 1);
        // The player's play-when-ready flag is off, so playback has stopped and not just the
        // report.
        assertFalse(((PlayerView) controller.get().findViewById(R.id.player_view)).getPlayer().getPlayWhenReady());

        controller.pause().stop().destroy();
        // Destroying the player must cancel the repeating alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
