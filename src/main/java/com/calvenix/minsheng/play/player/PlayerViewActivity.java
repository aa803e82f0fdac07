/*
 * Plays one course video inside a player view, shows that course's details below it, and lists
 * other courses fetched from the server. The start position comes from the intent's "videoView"
 * extra, possibly replaced by a position stored in the local database. onProgress keeps
 * playPosition current. For unfinished courses, playback reports are sent to the server on start,
 * pause and completion, and a confirmation dialog pauses playback at 300-second checkpoints. An
 * EventBus AnswerEvent switches to another video. On stop, the position is saved to preferences
 * and the database. Orientation follows the accelerometer unless the screen is locked, and
 * portrait and landscape layouts are swapped around the player.
 */
package com.calvenix.minsheng.play.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.player.player.PlayerListener;
import com.android.player.player.PlayerView;
import com.android.player.player.VideoPlayerManager;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.AnswerEvent;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.CourseStatusInfo;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.CourseInfoBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.model.dao.VideoDao;
import com.calvenix.minsheng.model.dao.VideoFinishDao;
import com.calvenix.minsheng.model.db.Category;
import com.calvenix.minsheng.model.db.Tag;
import com.calvenix.minsheng.play.Alarm.AlarmHelper;
import com.calvenix.minsheng.play.Alarm.PollingService;
import com.calvenix.minsheng.ui.adapter.minsheng.PlayerCourseListAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.ContentDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

/**
 * 播放界面
 */

public class PlayerViewActivity extends Activity implements PlayerListener, SensorEventListener {
    /**
     * Looked up in initPlayer. Its controller view and underlying player are driven directly by
     * pausePlayback, resumePlayback and the checkpoint dialog.
     */
    private PlayerView playerView;
    /**
     * Created in initPlayer and used by almost every callback. Its public portraitMode flag
     * decides which layout toggleFullscreen switches to.
     */
    private VideoPlayerManager playerManager;

    /**
     * True after enterLandscapeLayout and false after enterPortraitLayout. onBackClick and
     * onBackPressed use it to leave landscape instead of closing the screen.
     */
    private boolean isFullscreen;

    /**
     * These four texts come from the intent or from an AnswerEvent. They fill the info labels with
     * their prefixes and are written to preferences in onStop.
     */
    private String mediaTitle;
    private String mediaTime;
    private String mediaTotalTime;
    private String mediaAttribute;

    @BindView(R.id.mediaplay_title)
    TextView mMediaplayTitle;
    @BindView(R.id.mediaplay_attribute)
    TextView mMediaplayAttribute;
    @BindView(R.id.mediaplay_time)
    TextView mMediaplayTime;
    @BindView(R.id.mediaplay_totaltime)
    TextView mMediaplayTotaltime;
    @BindView(R.id.media_play_course_list)
    AutoLoadRecyclerView mMediaPlayCourseList;

    /**
     * Set by onPlayStart. It is cleared while a checkpoint dialog is open and while a newly
     * switched video loads. While it is false, onPlayComplete and onPause do nothing.
     */
    private boolean playStarted;
    /**
     * When true, seeking is enabled and no pause, start or completion reports or checkpoint
     * dialogs happen. It comes from the intent value "1" and can be overridden by the local record
     * in loadFinishState.
     */
    private boolean isFinish;
    /**
     * Replaced by a fresh instance on every accelerometer event.
     */
    private Calendar calendar;//日历
    /**
     * Previous accelerometer axis readings, truncated to int. onSensorChanged compares each new
     * reading against them.
     */
    private int lastAccelX;
    private int lastAccelY;
    private int lastAccelZ;
    private PlayerCourseListAdapter courseListAdapter;
    /**
     * Read from preferences with "" as default. It is sent with every server call and to
     * playVideo.
     */
    private String token;

    /**
     * While true, onSensorChanged ignores readings, so the pinned orientation stays.
     */
    private boolean isScreenLocked;//屏幕方向是否锁定

    /**
     * Current position in seconds as delivered by onProgress. It is seeded from videoViewTime and
     * set back to 0 once the video completes.
     */
    private long playPosition;
    /**
     * courseId stays the intent's value for the life of the screen. courseClassId and
     * teacherCourseId are replaced in changeVideo. courseClassId keys the local records, and
     * teacherCourseId is what the server calls receive.
     */
    private String courseId;
    private String courseClassId;
    /**
     * Start position in seconds as text; it may carry a fraction, such as "125.7". It is parsed
     * with Double.parseDouble and truncated wherever it is used.
     */
    private String videoViewTime = "0";
    private String teacherCourseId;
    private NestedScrollView infoScrollView;
    /**
     * Used only by setOrientationFromRotation to read the current display rotation.
     */
    private WindowManager windowManager;
    /**
     * A new dialog is built at each checkpoint. onDestroy cancels whichever one is current.
     */
    private ContentDialog confirmDialog;
    private ConnectivityManager connectivityManager;
    /**
     * The accelerometer listener is registered in onResume, after unlocking and after leaving
     * fullscreen with Back, and unregistered in onStop.
     */
    private SensorManager sensorManager;

    /**
     * Shown in place of the course list when the fetched list has no course other than the current
     * one.
     */
    @BindView(R.id.player_empty)
    RelativeLayout playerEmpty;

    /**
     * Registered in onCreate for the "com.calvenix.brouad" action and unregistered in onDestroy.
     * Each broadcast pauses playback and shows the multi-play warning.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pausePlayback();
            PlayDialogUtils.showMultiPlayWarning(PlayerViewActivity.this);
        }
    };

    /**
     * Set to mediaTitle only when playback starts, so onStop saves "" if no video ever started.
     */
    private String title = "";

    /**
     * Order matters here. The intent's finish flag is read first, loadFinishState may override it,
     * and then loadVideoRecord uses that flag to choose the start position. Playback does not
     * begin here; the first onResume calls playVideo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_player_view);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.calvenix.brouad");
        registerReceiver(finishReceiver, mIntentFilter);
        windowManager = (WindowManager) RmyhApplication.getAppContext().getSystemService(WINDOW_SERVICE);
        connectivityManager = (ConnectivityManager) RmyhApplication.getAppContext().getSystemService(CONNECTIVITY_SERVICE);
        sensorManager = (SensorManager) RmyhApplication.getAppContext().getSystemService(SENSOR_SERVICE);
        Intent intentData = this.getIntent();
        courseId = intentData.getStringExtra("courseid"); //课程id
        courseClassId = intentData.getStringExtra("ccId"); //ccId
        teacherCourseId = intentData.getStringExtra("tcId");
        // Any value other than "1" counts as unfinished.
        if ((intentData.getStringExtra("isFinish")).equals("1")) { //是否学习完成
            isFinish = true;
        } else {
            isFinish = false;
        }
        // Runs after the intent flag is set, so a locally stored completion state takes
        // precedence.
        loadFinishState(courseClassId);

        mediaTitle = intentData.getStringExtra("mediaTitle");
        mediaTime = intentData.getStringExtra("mediaTime");
        mediaTotalTime = intentData.getStringExtra("mediaTotalTime");
        mediaAttribute = intentData.getStringExtra("mediaAttribute");
        videoViewTime = intentData.getStringExtra("videoView"); //学习的时间进度
        // Must follow loadFinishState because it reads isFinish when deciding whether the stored
        // position replaces the intent's.
        loadVideoRecord(courseClassId); //加载本地存储的课程记录
        try {
            // The text is parsed as a double and truncated, so "125.7" gives 125. A null or
            // non-numeric value falls to the catch, and both positions start at 0.
            lastSavedPosition = (int) Double.parseDouble(videoViewTime);
            playPosition = (long) Double.parseDouble(videoViewTime);
        } catch (Exception e) {
            lastSavedPosition = 0;
            playPosition = 0;
        }
        token = SpUtils.get(this, Constants.TOKEN, "");//用户校验
        // Must run before loadCourseList, whose callback uses courseListAdapter, which
        // showCourseInfo creates inside initPlayer.
        initPlayer();//初始化播放器
        loadCourseList();
    }

    /**
     * Pins the orientation to whichever landscape side the display is on: ROTATION_90 gives
     * LANDSCAPE and ROTATION_270 gives REVERSE_LANDSCAPE. For ROTATION_0 or ROTATION_180, the
     * requested orientation is left as it was.
     */
    private void setOrientationFromRotation() {
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation == Surface.ROTATION_270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    @Override
    public void onPlayStart() {

        Log.e(logTag, "开始播放  Start");
        playStarted = true;
        title = mediaTitle;
        playerManager.setTitle(title);
        playerManager.setProgressBarEnable(isFinish);//是否完成开启进度 拖动
        try {
            // Seeks to the truncated videoViewTime, not playPosition. An unparsable value seeks to
            // 0.
            playerManager.seekTo((int) Double.parseDouble(videoViewTime));
        } catch (Exception e) {
            playerManager.seekTo(0);
        }
        if (!isFinish) {
            AlarmHelper.startRepeatingAlarm(this, 30, PollingService.class, "com.calvenix.service.PollingService");//开启轮询
            setPlayStatus(videoViewTime);//设置播放状态 开始播放
        } else {
            AlarmHelper.cancelAlarm(this, PollingService.class, "com.calvenix.service.PollingService");
        }
    }

    @Override
    public void onPlayError() {
        Log.e(logTag, "播放错误  Error");
    }

    @Override
    public void onPlayComplete() {
        if (playStarted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinish) {
                        // The completion report, code "3", and the toast happen only the first
                        // time, while the course is still unfinished.
                        reportPlayComplete("3", String.valueOf(playPosition));//播放完成，上传播放记录
                        ToastUtils.show("学习完成");
                    }
                    saveFinishState(courseClassId, "1");//修改课程学习完成状态
                    CourseStatusInfo courseStatusInfo = new CourseStatusInfo();
                    courseStatusInfo.setCcId(courseClassId);
                    courseStatusInfo.setPlayPosition(String.valueOf(playPosition));
                    courseStatusInfo.setFinish("1");
                    // Subscribers receive the class id, the final position and finish "1".
                    EventBus.getDefault().post(courseStatusInfo);//事件分发
                    isFinish = true;
                    playerManager.setProgressBarEnable(isFinish);
                    // Because of this reset, a later onStop stores 0 as the saved position for the
                    // completed video.
                    playPosition = 0;
                }
            });
        }
    }

    /**
     * Position, in seconds, of the last checkpoint. It is seeded from videoViewTime so checkpoints
     * count from where playback resumed.
     */
    private long lastSavedPosition = 0;

    @Override
    public void onProgress(long second) {
        Log.e(logTag, "播放时长  second" + second);
        playPosition = second;
        long sinceCheckpoint = second - lastSavedPosition;
        if (!isFinish && ((lastSavedPosition / 300) != (playPosition / 300)) && (sinceCheckpoint % 300 == 0)) {
            lastSavedPosition = playPosition;
            // playStarted is cleared so onPause and onPlayComplete stay inert while the dialog is
            // up. isDialogShowing keeps onResume from restarting playback behind the dialog.
            playStarted = false;
            isDialogShowing = true;
            playerView.getControllerView().hide();
            // Pauses the player directly rather than through pausePlayback, and then sends the
            // pause report itself.
            playerView.getPlayer().setPlayWhenReady(false);
            reportPause("1", String.valueOf(playPosition));//暂停播放，上传到后台
            confirmDialog = new ContentDialog(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_play, null, false);
            Button confirmView = (Button) contentView.findViewById(R.id.dialog_play_confirm);
            Button cancleView = (Button) contentView.findViewById(R.id.dialog_play_canle);
            confirmDialog.setContent(contentView);
            // Continuing clears both flags, resumes playback and reports play status again from
            // the current position.
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playStarted = true;
                    confirmDialog.dismiss();
                    playerView.getControllerView().show();
                    playerView.getPlayer().setPlayWhenReady(true);
                    isDialogShowing = false;
                    setPlayStatus(String.valueOf(playPosition));
                }
            });
            // Cancelling only closes the dialog and leaves playback paused. The user resumes
            // through the controller, which arrives in onPlayResume.
            cancleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playStarted = true;
                    confirmDialog.dismiss();
                    isDialogShowing = false;
                }
            });
            // The dialog cannot be dismissed by Back or an outside touch, so one of its two
            // buttons must close it.
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
    }

    @Override
    public void onPlayResume() {
        Log.e(logTag, "暂停恢复播放  Play");
        if (!isFinish) {
            setPlayStatus(String.valueOf(playPosition));
        }
    }

    @Override
    public void onPlayPause() {
        Log.e(logTag, "暂停播放  pause");
        if (!isFinish) {
            reportPause("1", String.valueOf(playPosition));
        }
    }

    @Override
    public void onNextClick() {
        Toast.makeText(this, "next", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPreviousClick() {
        Toast.makeText(this, "previous", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackClick() {
        if (isFullscreen) {
            toggleFullscreen();
        } else {
            finish();
        }
    }

    @Override
    public void onFullscreenClick() {
        toggleFullscreen();
    }

    @Override
    public void onScreenLockChanged(boolean isLocked) {
        isScreenLocked = isLocked;
        if (isLocked) {
            setOrientationFromRotation();
            ToastUtils.show("已锁定屏幕");
        } else {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            ToastUtils.show("已解开屏幕");
        }

    }

    /**
     * The direction is chosen from playerManager.portraitMode, not isFullscreen, and the
     * orientation request is made before the layout swap.
     */
    private void toggleFullscreen() {
        // portraitMode true means the portrait layout is showing, so this switches to
        // landscape.
        if (playerManager.portraitMode) {
            // Enter landscape fullscreen
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            enterLandscapeLayout();
        } else {
            // Exit fullscreen, back to portrait
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            enterPortraitLayout();
        }
    }

    /**
     * Restores the fixed player height computed by adjustVideoHeight. videoHeight is 0 until that
     * posted runnable has run.
     */
    private void enterPortraitLayout() {
        playerManager.setBodyRotatable(true);
        isFullscreen = false;
        // Exit fullscreen
        playerManager.portraitMode = true;
        playerManager.updateControllerMode();
        // Show status bar
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
        playerManager.getPlayerView().setLayoutParams(layoutParams);
    }

    /**
     * The player fills its parent and the status bar is hidden.
     */
    private void enterLandscapeLayout() {
        isFullscreen = true;
        playerManager.portraitMode = false;
        playerManager.updateControllerMode();
        // Hide status bar
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        playerManager.getPlayerView().setLayoutParams(layoutParams);
    }

    /**
     * Delivered on the main thread. The old video's position is saved and a pause is reported
     * before any identifiers are overwritten, because saveVideoRecord and reportPause read
     * courseClassId and teacherCourseId. The new course's state is then loaded, the labels are
     * refreshed, and playback and the course list restart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeVideo(AnswerEvent answerEvent) {//改变视频指令
        int playlocation = (int) playPosition;
        // The position is stored only when it lies between 0 and the player's duration.
        if (playlocation <= playerManager.getDuration() && playlocation >= 0) {
            saveVideoRecord(courseClassId, String.valueOf(playPosition));
        }
        if (!isFinish) {
            reportPause("1", String.valueOf(playlocation));
        }
        CourseInfoBean courseInfoBean = answerEvent.getCourseInfo();
        courseClassId = courseInfoBean.getCode();
        teacherCourseId = String.valueOf(courseInfoBean.getTcId());
        // isFinish here comes only from the event; loadFinishState is not consulted for the new
        // video.
        if ((courseInfoBean.getIsFinish()).equals("1")) { //是否学习完成
            isFinish = true;
        } else {
            isFinish = false;
        }

        mediaTitle = courseInfoBean.getTitle();
        mediaTime = courseInfoBean.getCName();
        mediaTotalTime = courseInfoBean.getLength();
        mediaAttribute = courseInfoBean.getStudyTime();
        videoViewTime = courseInfoBean.getView(); //学习时间
        // Runs after isFinish is set, for the same reason as in onCreate.
        loadVideoRecord(courseClassId); //加载本地存储的课程记录
        try {
            lastSavedPosition = (int) Double.parseDouble(videoViewTime);
            playPosition = (long) Double.parseDouble(videoViewTime);
        } catch (Exception e) {
            lastSavedPosition = 0;
            playPosition = 0;
        }
        mMediaplayTitle.setText(mediaTitle);
        mMediaplayAttribute.setText("所属课程：" + mediaTime);
        mMediaplayTotaltime.setText("时长：" + mediaTotalTime);
        mMediaplayTime.setText("学时：" + mediaAttribute);
        // Starts the new video. playStarted stays false until its onPlayStart.
        loadVideoWithSession(courseInfoBean.getCode(), true);
        // Refetched so the list leaves out the newly current course.
        loadCourseList();
    }

    /**
     * Reads the "sessionid" string set from preferences, empty if absent, and passes it with the
     * token and class code to playVideo.
     */
    private void loadVideoWithSession(String code, boolean isPlay) {
        playStarted = false;
        Set<String> sessionIds = SpUtils.get(RmyhApplication.getAppContext(), "sessionid", new HashSet<String>());
        playerManager.playVideo(sessionIds, token, code);
    }

    /**
     * Upserts the completion flag. Every row whose ccid matches is updated; otherwise a new row is
     * inserted. The label is taken from courseClassId, which is the value the only caller passes.
     */
    private void saveFinishState(String ccId, String isFinish) {
        List<Category> categoryList = RmyhApplication.getInstance().getDaoSession().getVideoFinishDao().queryBuilder()
                .where(VideoFinishDao.Properties.ccid.eq(ccId))
                .list();
        if (categoryList != null && !categoryList.isEmpty()) {
            for (int i = 0; i < categoryList.size(); i++) {
                Category category = categoryList.get(i);
                category.setLabel(courseClassId);
                category.setDetail(isFinish);
                RmyhApplication.getInstance().getDaoSession().update(category);
            }
        } else {
            Category category = new Category();
            category.setLabel(courseClassId);
            category.setDetail(isFinish);
            RmyhApplication.getInstance().getDaoSession().insert(category);
        }
    }

    /**
     * Only rows whose label equals ccId and whose detail is non-empty count. Detail "1" means
     * finished and anything else means unfinished, and the last matching row wins. With no rows,
     * isFinish keeps its current value.
     */
    private void loadFinishState(String ccId) {
        List<Category> categoryList = RmyhApplication.getInstance().getDaoSession().getVideoFinishDao().queryBuilder()
                .where(VideoFinishDao.Properties.ccid.eq(ccId))
                .list();
        if (categoryList != null && !categoryList.isEmpty()) {
            for (int i = 0; i < categoryList.size(); i++) {
                Category category = categoryList.get(i);
                if (category.getLabel().equals(ccId)) {
                    if (!TextUtils.isEmpty(category.getDetail())) {
                        try {
                            if (category.getDetail().equals("1")) {
                                isFinish = true;
                            } else {
                                isFinish = false;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Same upsert pattern as saveFinishState, storing the position text as code and courseClassId
     * as name.
     */
    private void saveVideoRecord(String ccId, String playPosition) {
        List<Tag> tagList = RmyhApplication.getInstance().getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.ccid.eq(ccId))
                .list();
        if (tagList != null && !tagList.isEmpty()) {
            for (int i = 0; i < tagList.size(); i++) {
                Tag tag = tagList.get(i);
                tag.setName(courseClassId);
                tag.setCode(playPosition);
                RmyhApplication.getInstance().getDaoSession().update(tag);
            }
        } else {
            Tag tag = new Tag();
            tag.setName(courseClassId);
            tag.setCode(playPosition);
            RmyhApplication.getInstance().getDaoSession().insert(tag);
        }
    }

    /**
     * Replaces videoViewTime with the stored position when the course is finished, or when the
     * stored position is larger. Example: intent 120 and stored 300 give 300. Intent 500 and
     * stored 300 keep 500, or give 300 if finished. A parse failure, such as a null videoViewTime,
     * is swallowed and keeps the current value.
     */
    private void loadVideoRecord(String ccId) {
        List<Tag> tagList = RmyhApplication.getInstance().getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.ccid.eq(ccId))
                .list();
        if (tagList != null && !tagList.isEmpty()) {
            for (int i = 0; i < tagList.size(); i++) {
                Tag tag = tagList.get(i);
                if (tag.getName().equals(ccId)) {
                    if (!TextUtils.isEmpty(tag.getCode())) {
                        try {
                            if (isFinish || ((int) Double.parseDouble(videoViewTime) < (int) Double.parseDouble(tag.getCode()))) {
                                videoViewTime = tag.getCode();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Whole seconds since the epoch at the last sensor-triggered orientation change.
     */
    private long lastRotateTime = 0;

    @Override
    public void onBackPressed() {
        if (isFullscreen && playerManager != null && !playerManager.portraitMode) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            enterPortraitLayout();
            isScreenLocked = false;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Distinguishes the first onResume, which loads the video, from later ones, which only resume
     * it.
     */
    private boolean isFirstResume = true;

    @Override
    public void onResume() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        if (!isDialogShowing) {
            if (isFirstResume) {
                isFirstResume = false;
                Set<String> sessionIds = SpUtils.get(RmyhApplication.getAppContext(), "sessionid", new HashSet<String>());
                playerManager.playVideo(sessionIds, token, courseClassId);
            } else {
                resumePlayback();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (playStarted) {
            pausePlayback();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        sensorManager.unregisterListener(this);
        setOrientationFromRotation();
        SpUtils.put(this, "videocourseid", courseId);
        SpUtils.put(this, "videofrom", "");
        SpUtils.put(this, "title", title);
        SpUtils.put(this, "courseid", courseId);
        SpUtils.put(this, "ccId", courseClassId);
        SpUtils.put(this, "tcId", teacherCourseId);
        SpUtils.put(this, "isFinish", isFinish ? "1" : "2");
        SpUtils.put(this, "mediaTitle", mediaTitle);
        SpUtils.put(this, "mediaTime", mediaTime);
        SpUtils.put(this, "mediaTotalTime", mediaTotalTime);
        SpUtils.put(this, "mediaAttribute", mediaAttribute);
        // An out-of-range position writes "0" to preferences and leaves the database record
        // untouched.
        int playlocation = (int) playPosition;
        if (playlocation <= playerManager.getDuration() && playlocation >= 0) {
            SpUtils.put(this, "videoView", String.valueOf(playlocation));
            saveVideoRecord(courseClassId, String.valueOf(playlocation));
        } else {
            SpUtils.put(this, "videoView", String.valueOf(0));
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (playerManager != null) {
            playerManager.release();
            playerManager.unregisterNetworkReceiver();
        }
        AlarmHelper.cancelAlarm(this, PollingService.class, "com.calvenix.service.PollingService");
        unregisterReceiver(finishReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (confirmDialog != null) {
            confirmDialog.cancel();
            confirmDialog = null;
        }
        connectivityManager = null;
        super.onDestroy();
    }


    /**
     * Fetches random courses, 10 per page on tablets and 6 otherwise. Work runs on an IO thread
     * and results arrive on the main thread. Any status other than "200" becomes an error carrying
     * the server's info text.
     */
    private void loadCourseList() {
        showCourseList();
        String pageSize = DeviceUtils.isTablet(this) ? "10" : "6";
        ApiClient.getInstance().getService().getRandomCourses(token, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<CourseInfoBean>>, Observable<List<CourseInfoBean>>>() {
                    @Override
                    public Observable<List<CourseInfoBean>> call(TopResponse<List<CourseInfoBean>> response) {
                        // The status is compared as the string "200".
                        return "200".equals(response.getStatus()) ? Observable.just(response.getData()) : Observable.<List<CourseInfoBean>>error(new Throwable(response.getInfo()));
                    }
                })
                .subscribe(new rx.Subscriber<List<CourseInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries only when the network is unavailable. Other failures leave the
                        // list as it is.
                        if (!NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                            loadCourseList();
                        }
                    }

                    @Override
                    public void onNext(List<CourseInfoBean> courseInfoBeen) {
                        showCourses(courseInfoBeen);
                    }

                    // 列表中去掉当前正在播放的课程
                    public void showCourses(List<CourseInfoBean> list) {
                        mMediaPlayCourseList.setFocusableInTouchMode(false);
                        if (list != null) {
                            List<CourseInfoBean> reCourseList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (!list.get(i).getTcId().equals(teacherCourseId)) {
                                    reCourseList.add(list.get(i));
                                }
                            }
                            if (reCourseList.size() != 0) {
                                showCourseList();
                                courseListAdapter.setCourseList(reCourseList);
                            } else {
                                showEmptyView();
                            }
                        }
                    }
                });
    }

    /**
     * reportPlayComplete, reportPause and reportPlayStart share the same pipeline and differ only
     * in their log text. Callers pass the record code: "3" for completion, "1" for pause and "2"
     * for start. Failures are ignored.
     */
    private void reportPlayComplete(String recordvalues, String second) {
        ApiClient.getInstance().getService().reportVideoView(token, recordvalues, second, teacherCourseId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TopResponse<Object> response) {
                        return "200".equals(response.getStatus()) ? Observable.just(response.getData()) : Observable.error(new Throwable(response.getInfo()));
                    }
                })
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        Log.e("tag", "onNext: 播放完成成功");
                    }
                });
    }

    private void reportPause(String recordvalues, String second) {
        ApiClient.getInstance().getService().reportVideoView(token, recordvalues, second, teacherCourseId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TopResponse<Object> response) {
                        return "200".equals(response.getStatus()) ? Observable.just(response.getData()) : Observable.error(new Throwable(response.getInfo()));
                    }
                })
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        Log.e("tag", "onNext: 暂停播放成功");
                    }
                });
    }

    private void reportPlayStart(String recordvalues, String second) {
        ApiClient.getInstance().getService().reportVideoView(token, recordvalues, second, teacherCourseId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TopResponse<Object> response) {
                        return "200".equals(response.getStatus()) ? Observable.just(response.getData()) : Observable.error(new Throwable(response.getInfo()));
                    }
                })
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        Log.e("tag", "onNext: 开始播放成功");
                    }
                });
    }

    /**
     * Stores teacherCourseId in PollingService.requestParam for the polling alarm, then calls
     * setVideoCheck. The "2" start report is sent only after that call succeeds, so a failed check
     * sends no start report.
     */
    private void setPlayStatus(final String second) {
        String id = teacherCourseId;
        PollingService.requestParam = id;
        ApiClient.getInstance().getService().setVideoCheck(token, id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(TopResponse<Object> response) {
                        return "200".equals(response.getStatus()) ? Observable.just(response.getData()) : Observable.error(new Throwable(response.getInfo()));
                    }
                })
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        Log.e("tag", "onNext: 设置状态成功");
                        reportPlayStart("2", second);
                    }
                });
    }

    /**
     * Fills the labels and sets up the two-column course grid. Nested scrolling is disabled so the
     * list scrolls together with its enclosing scroll view.
     */
    private void showCourseInfo() {
        mMediaplayTitle.setText(mediaTitle);
        mMediaplayAttribute.setText("所属课程：" + mediaTime);
        mMediaplayTotaltime.setText("时长：" + mediaTotalTime);
        mMediaplayTime.setText("学时：" + mediaAttribute);
        courseListAdapter = new PlayerCourseListAdapter(this, 2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mMediaPlayCourseList.setLayoutManager(gridLayoutManager);
        mMediaPlayCourseList.setAdapter(courseListAdapter);
        mMediaPlayCourseList.setNestedScrollingEnabled(false);
    }

    /**
     * The height adjustment is posted before the manager is created. Mobile data playback is
     * allowed only when the "isselect" preference is anything other than "0", its default. The
     * screen is kept on for the whole activity.
     */
    private void initPlayer() {
        showCourseInfo();
        infoScrollView = (NestedScrollView) findViewById(R.id.rl_below_info);
        playerView = (PlayerView) findViewById(R.id.player_view);
        adjustVideoHeight();
        playerManager = new VideoPlayerManager(this, playerView);
        playerManager.setRotatable(false);
        playerManager.setFullScreen(true);
        playerManager.initPlayers();
        playerManager.setPlayerListener(this);
        if (SpUtils.get(this, "isselect", "0").equals("0")) {
            playerManager.setMobileDataAllowed(false);
        } else {
            playerManager.setMobileDataAllowed(true);
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private final String logTag = this.getClass().getSimpleName();

    /**
     * Portrait player height in pixels, set by adjustVideoHeight and reused by
     * enterPortraitLayout.
     */
    int videoHeight;

    /**
     * Posted to the view's queue so it runs after layout. The height is displayWidth × 72 / 128, a
     * 16:9 ratio; for example, 1080 × 72 / 128 = 607.
     */
    private void adjustVideoHeight() {
        playerView.post(new Runnable() {
            @Override
            public void run() {
                int videoWidthReal = playerView.getWidth();
                WindowManager wm = PlayerViewActivity.this.getWindowManager();
                DisplayMetrics displaysMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displaysMetrics);
                int displaysWidth = displaysMetrics.widthPixels;
                videoHeight = (displaysWidth * 72) / 128;
                PlayerViewActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
                playerView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && !isScreenLocked && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[SensorManager.DATA_X];
            int y = (int) event.values[SensorManager.DATA_Y];
            int z = (int) event.values[SensorManager.DATA_Z];
            calendar = Calendar.getInstance();
            long stamp = calendar.getTimeInMillis() / 1000l; // 1970年以来的秒数
            int second = calendar.get(Calendar.SECOND); // 秒
            int px = Math.abs(lastAccelX - x);
            int py = Math.abs(lastAccelY - y);
            int pz = Math.abs(lastAccelZ - z);
            int maxG = PlayDialogUtils.largestOf(px, py, pz);
            if (maxG > 2 && (stamp - lastRotateTime) > 1) {
                lastRotateTime = stamp;
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            // The previous readings are updated on every event, even those that don't trigger a
            // switch.
            lastAccelX = x;
            lastAccelY = y;
            lastAccelZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            enterPortraitLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            enterLandscapeLayout();
        }
    }

    /**
     * Resumes playback, shows the controller again and, for unfinished courses, reports play status.
     */
    private void resumePlayback() {
        playerView.getControllerView().show();
        playerView.getPlayer().setPlayWhenReady(true);
        if (!isFinish) {
            setPlayStatus(String.valueOf(playPosition));
        }
    }

    /**
     * Pauses playback, hides the controller and, for unfinished courses, reports a pause.
     */
    private void pausePlayback() {
        playerView.getControllerView().hide();
        playerView.getPlayer().setPlayWhenReady(false);
        if (!isFinish) {
            reportPause("1", String.valueOf(playPosition));
        }
    }

    /**
     * The empty view and the course list are shown exclusively; each method hides the other.
     */
    public void showEmptyView() {
        playerEmpty.setVisibility(View.VISIBLE);
        mMediaPlayCourseList.setVisibility(View.GONE);
    }

    public void showCourseList() {
        playerEmpty.setVisibility(View.GONE);
        mMediaPlayCourseList.setVisibility(View.VISIBLE);
    }

    /**
     * True only while a checkpoint dialog is open. onResume checks it before starting or resuming
     * playback.
     */
    private boolean isDialogShowing = false;
}
