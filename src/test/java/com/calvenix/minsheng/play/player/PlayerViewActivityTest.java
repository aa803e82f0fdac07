/*
 * Exercises the course player screen end to end against the local server. It checks what the
 * player plays and from which second, and the reports it sends on start, pause and end. It checks
 * what it stores in preferences and the database, the checkpoint dialog, the mobile-data notice
 * and switching courses from the list. One test registers itself on the EventBus to capture the
 * CourseStatusInfo posted when a course ends. The server's own view of a course is read through
 * ApiClient to confirm it recorded a finish.
 */
package com.calvenix.minsheng.play.player;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.player.player.PlayerView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.CourseInfoBean;
import com.calvenix.minsheng.model.dao.VideoDao;
import com.calvenix.minsheng.model.dao.VideoFinishDao;
import com.calvenix.minsheng.model.db.Tag;
import com.calvenix.minsheng.play.Alarm.PollingService;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.CourseStatusInfo;
import com.calvenix.minsheng.util.SpUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerViewActivityTest extends PlayerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onCourseStatus only while this test object is registered on the default EventBus.
     */
    private final List<CourseStatusInfo> posted = new ArrayList<>();

    @Subscribe
    public void onCourseStatus(CourseStatusInfo info) {
        posted.add(info);
    }

    /** The course as the server now shows it to the user. */
    private static CourseInfoBean course(String tcId) {
        // Calls getRandomCourses with the argument "100" and blocks for its single reply. It
        // returns the course whose tcId matches and fails the test if none does.
        for (CourseInfoBean course : ApiClient.getInstance().getService().getRandomCourses(TOKEN, "100").toBlocking().single().getData()) {
            if (course.getTcId().equals(tcId)) {
                return course;
            }
        }
        throw new AssertionError(tcId);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private boolean alarmSet() {
        // True while any alarm is scheduled, which is how these tests tell that the polling check
        // is running.
        return !shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty();
    }

    @Test
    public void playsTheCourseStreamFromTheSavedSecondWithItsTitleAndFigures() throws Exception {
        // A videoView of "2" is the saved second, so the first ready position should be 2000 ms or
        // more.
        PlayerViewActivity activity = open("103", "0", "2").get();
        SimpleExoPlayer player = playUntil(activity, Player.STATE_READY);
        assertTrue(player.getPlayWhenReady() && player.getCurrentPosition() >= 2000);
        // The stream address is video.base.url followed by "c" + tcId + ".m3u8".
        assertEquals("http://localhost:" + server.port() + "/stream/c103.m3u8", player.getCurrentMediaItem().playbackProperties.uri.toString());
        View screen = activity.getWindow().getDecorView();
        assertEquals("课程103", text(screen, R.id.mediaplay_title));
        assertEquals("所属课程：李明", text(screen, R.id.mediaplay_attribute));
        assertEquals("时长：1800", text(screen, R.id.mediaplay_totaltime));
        // Each label puts a fixed prefix before the extra it was opened with: mediaAttribute for
        // the attribute line, mediaTotalTime for the duration and mediaAttribute "2" for the
        // credit line.
        assertEquals("学时：2", text(screen, R.id.mediaplay_time));
    }

    @Test
    public void onMobileDataWithTheSettingOffTheNoticeShowsUntilTapped() throws Exception {
        // With mobile data not allowed, the player should wait behind the notice and stay idle.
        SpUtils.put(app, "isselect", "0");
        PlayerViewActivity activity = open("104", "0", "0").get();
        View notice = activity.findViewById(R.id.four_g_view);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(Player.STATE_IDLE, ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer().getPlaybackState());
        // Tapping the notice lets loading start and hides the notice once playback is ready.
        notice.performClick();
        playUntil(activity, Player.STATE_READY);
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void aStreamRefusedForItsTokenShowsTheNetworkError() throws Exception {
        // The server does not know this token, so it refuses the stream and the error view
        // appears.
        SpUtils.put(app, Constants.TOKEN, "token-unknown");
        PlayerViewActivity activity = open("104", "0", "0").get();
        advanceUntil(() -> activity.findViewById(R.id.network_error_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void startPauseAndEndAreReportedAndTheEndIsStoredAndPosted() throws Exception {
        // Registering here lets posted receive the event sent when the course ends. It is
        // unregistered before the assertions on posted.
        EventBus.getDefault().register(this);
        ActivityController<PlayerViewActivity> controller = open("201", "0", "0");
        SimpleExoPlayer player = playUntil(controller.get(), Player.STATE_READY);
        await(() -> logged("开始播放成功") == 1);
        // By the time the first start report is answered, the status report has been answered
        // exactly once.
        assertEquals(1, logged("设置状态成功"));
        // The course is still unfinished on the server while it plays.
        assertEquals("0", course("201").getIsFinish());
        assertTrue(alarmSet());
        // Pausing the activity stops the player at once, and the reply to the pause report arrives
        // later.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        await(() -> logged("暂停播放成功") == 1);
        controller.resume();
        assertTrue(player.getPlayWhenReady());
        // Resuming sends a second start report, so the count reaches 2.
        await(() -> logged("开始播放成功") == 2);

        playUntil(controller.get(), Player.STATE_ENDED);
        await(() -> logged("播放完成成功") == 1);
        EventBus.getDefault().unregister(this);
        assertEquals("学习完成", ShadowToast.getTextOfLatestToast());
        // The server now marks course 201 as finished.
        assertEquals("1", course("201").getIsFinish());
        // in seconds: the last tick before the 4-second stream ends
        assertTrue(course("201").getView().matches("[34]"));
        // The end is also stored locally, under ccid "c201" with detail "1".
        assertEquals("1", RmyhApplication.getInstance().getDaoSession().getVideoFinishDao().queryBuilder()
                .where(VideoFinishDao.Properties.ccid.eq("c201")).unique().getDetail());
        assertEquals(1, posted.size());
        assertEquals("c201", posted.get(0).getCode());
        assertEquals("1", posted.get(0).getIsFinish());
        // The posted status names the course by its code "c201" and carries a non-empty status.
        assertFalse(posted.get(0).getStatus().isEmpty());
        // finished: the poll goes on, and leaving reports no pause
        assertTrue(alarmSet());
        controller.pause();
        waitOutReports();
        // Still only one pause report, the one from before the end, even though the activity was
        // paused again.
        assertEquals(1, logged("暂停播放成功"));
        // closing the screen ends the poll
        controller.stop().destroy();
        assertFalse(alarmSet());
    }

    @Test
    public void every300SecondsOfAnUnfinishedCourseTheCheckpointPausesUntilConfirmed() throws Exception {
        PlayerViewActivity activity = open("202", "0", "0").get();
        SimpleExoPlayer player = playUntil(activity, Player.STATE_READY);
        await(() -> logged("开始播放成功") == 1);
        // past second 0: after the checkpoint at 300, the player's own tick at 0 would count as the next one
        advanceUntil(() -> player.getCurrentPosition() >= 1000);
        // onProgress takes seconds. At 299, one short of the first checkpoint, no dialog has
        // appeared yet.
        activity.onProgress(299);
        assertNull(ShadowDialog.getLatestDialog());
        // At 300, the first multiple of 300, the dialog shows and playback pauses, and the pause
        // is reported.
        activity.onProgress(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(player.getPlayWhenReady());
        await(() -> logged("暂停播放成功") == 1);
        // Confirming closes the dialog, restarts playback and reports a second start.
        dialog.findViewById(R.id.dialog_play_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(player.getPlayWhenReady());
        await(() -> logged("开始播放成功") == 2);
        // The next multiple, 600, brings the dialog up again.
        activity.onProgress(600);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingKeepsThePositionAndReopeningResumesThereOrFromTheStartOnceFinished() throws Exception {
        // Starts at second 1 and plays past 2.6 s before leaving.
        ActivityController<PlayerViewActivity> controller = open("203", "0", "1");
        SimpleExoPlayer player = playUntil(controller.get(), Player.STATE_READY);
        advanceUntil(() -> player.getCurrentPosition() >= 2600);
        controller.pause().stop().destroy();
        // the keys the home tab's continue bar reopens the player with, the position in whole seconds
        String saved = SpUtils.getString(app, "videoView", "");
        // 2.6 s and more, in whole seconds, is saved as 2 or 3, depending on when the position was
        // last read.
        assertTrue(saved, saved.matches("[23]"));
        assertEquals("课程203", SpUtils.getString(app, "title", ""));
        assertEquals("c203", SpUtils.getString(app, "ccId", ""));
        assertEquals("203", SpUtils.getString(app, "tcId", ""));
        // isFinish is saved as "2" here, not as the "0" the player was opened with.
        assertEquals("2", SpUtils.getString(app, "isFinish", ""));
        // The same second is also stored in the video table, under ccid "c203", as its code.
        assertEquals(saved, RmyhApplication.getInstance().getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.ccid.eq("c203")).unique().getCode());

        // a card still showing an older second: the later local position wins
        controller = open("203", "0", "0");
        // The card says 0 and the local record says 2 or 3, so playback must start at or after the
        // local second.
        assertTrue(playUntil(controller.get(), Player.STATE_READY).getCurrentPosition() >= Long.parseLong(saved) * 1000);
        playUntil(controller.get(), Player.STATE_ENDED);
        controller.pause().stop().destroy();
        // After playing to the end, the saved position is reset to "0".
        assertEquals("0", SpUtils.getString(app, "videoView", ""));

        // a card still showing it unfinished at its last second: finished here, it plays from the start, unpolled
        PlayerViewActivity finished = open("203", "0", "4").get();
        // Under one second means playback started from the start, even though the card gave second
        // 4.
        assertTrue(playUntil(finished, Player.STATE_READY).getCurrentPosition() < 1000);
        assertFalse(alarmSet());
    }

    @Test
    public void aFinishedCourseWithNoLocalRecordAndAnUnfinishedOneWithAnOlderLocalSecondStartAtTheServersSecond() throws Exception {
        // Course 136 is finished on the server at second 3 and has no local record, so it starts
        // at 3000 ms or later.
        assertTrue(playUntil(open("136", "1", "3").get(), Player.STATE_READY).getCurrentPosition() >= 3000);
        // A local record for "c137" at second 1, behind the card's second 3, so the card's second
        // must win.
        Tag older = new Tag();
        older.setName("c137");
        older.setCode("1");
        RmyhApplication.getInstance().getDaoSession().insert(older);
        assertTrue(playUntil(open("137", "0", "3").get(), Player.STATE_READY).getCurrentPosition() >= 3000);
    }

    @Test
    public void thePlayersOwnButtonPausesAndResumesWithTheirReports() throws Exception {
        PlayerViewActivity activity = open("138", "0", "0").get();
        SimpleExoPlayer player = playUntil(activity, Player.STATE_READY);
        await(() -> logged("开始播放成功") == 1);
        // The pause and play button belongs to the PlayerView's controller view. Two taps pause
        // and then resume, each with its own report.
        View button = ((PlayerView) activity.findViewById(R.id.player_view)).getControllerView().findViewById(R.id.controller_play);
        button.performClick();
        await(() -> logged("暂停播放成功") == 1);
        assertFalse(player.getPlayWhenReady());
        button.performClick();
        await(() -> logged("开始播放成功") == 2);
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void tappingAnotherCourseInTheListSavesThisOneAndPlaysThatOne() throws Exception {
        PlayerViewActivity activity = open("102", "0", "0").get();
        RecyclerView list = activity.findViewById(R.id.media_play_course_list);
        // Rows are drawn only after the course list reply arrives.
        await(() -> list.getChildCount() > 0);
        // the drawn courses as the server sent them, less the one playing
        List<String> expected = new ArrayList<>();
        // Rebuilds the expected titles from the logged response bodies. Each body that carries a
        // data array adds its titles in order, leaving out tcId 102.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
            if (item.msg.startsWith("response body:") && item.msg.contains("\"data\":[")) {
                // substring(14) drops the 14-character prefix "response body:", leaving just the
                // JSON.
                for (JsonElement drawn : new Gson().fromJson(item.msg.substring(14), JsonObject.class).getAsJsonArray("data")) {
                    if (!drawn.getAsJsonObject().get("tcId").getAsString().equals("102")) {
                        expected.add(drawn.getAsJsonObject().get("title").getAsString());
                    }
                }
            }
        }
        List<String> shown = new ArrayList<>();
        // Each adapter position is read from the child at the same index, so every row must be
        // laid out on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(text(list.getChildAt(i), R.id.layout_course_video_item_title));
        }
        assertEquals(expected, shown);
        playUntil(activity, Player.STATE_READY);

        View row = list.getChildAt(0);
        row.performClick();
        // The tapped row's title becomes the player's title at once, before the new stream loads.
        assertEquals(text(row, R.id.layout_course_video_item_title), text(activity.getWindow().getDecorView(), R.id.mediaplay_title));
        // Switching saves a video record for the course being left, "c102".
        assertNotNull(RmyhApplication.getInstance().getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.ccid.eq("c102")).unique());
        // The poll's request parameter now holds the tapped course's id rather than "102".
        assertNotEquals("102", PollingService.requestParam);
        String uri = playUntil(activity, Player.STATE_READY).getCurrentMediaItem().playbackProperties.uri.toString();
        // The stream that now plays ends in "c" plus that same id, which ties the poll to the
        // newly played course.
        assertTrue(uri, uri.endsWith("/stream/c" + PollingService.requestParam + ".m3u8"));
    }
}
