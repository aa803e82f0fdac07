/*
 * Drives an ExoPlayer from on-screen controls and mirrors its state back. setPlayer registers one
 * ComponentListener, which handles player events, seek bar drags and button clicks, and every
 * change funnels into updateAll, which redraws the play icon, times and seek bar. Play/pause and
 * seek requests go through a ControlDispatcher, and a PlayerViewListener hears of pauses, resumes
 * and fullscreen clicks. While the view is shown, two posted runnables run on its queue: a
 * once-a-second progress tick and a hide countdown that show() and each interaction restart.
 */
package com.android.player.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Locale;

/**
 * Playback controls laid over the video: a top bar (back button, title, clarity) and a bottom bar
 * (play/pause, position, seek bar, duration, rotate and fullscreen buttons). Shown by show() and
 * hidden again after the show timeout.
 * <p>
 * Inflated from XML it stands in the player layout as a placeholder; VideoPlayerManager swaps it
 * for a Body or Head controller.
 */
public class PlaybackControllerView extends FrameLayout {

    /**
     * Carries out the controller's play/pause and seek requests, so the owner can veto them.
     */
    public interface ControlDispatcher {
        /**
         * Returns whether the request was carried out; the controller notifies its
         * PlayerViewListener of a pause or resume only on true.
         */
        boolean dispatchSetPlayWhenReady(ExoPlayer player, boolean playWhenReady);

        boolean dispatchSeekTo(ExoPlayer player, int windowIndex, long positionMs);
    }

    /**
     * Forwards straight to the player and always reports success; setControlDispatcher(null) falls
     * back to it.
     */
    private static final ControlDispatcher DEFAULT_CONTROL_DISPATCHER = new ControlDispatcher() {
        @Override
        public boolean dispatchSetPlayWhenReady(ExoPlayer player, boolean playWhenReady) {
            player.setPlayWhenReady(playWhenReady);
            return true;
        }

        @Override
        public boolean dispatchSeekTo(ExoPlayer player, int windowIndex, long positionMs) {
            player.seekTo(windowIndex, positionMs);
            return true;
        }
    };

    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;
    /**
     * The seek bar runs from 0 to 1000, so on a 120000 ms video one step is 120 ms of playback.
     */
    private static final int PROGRESS_BAR_MAX = 1000;

    protected SimpleExoPlayer player;
    protected PlayerViewListener playerViewListener;
    /**
     * Only stored here; subclasses read it, and nothing in this class redraws a view when it
     * changes.
     */
    protected boolean fullScreen;
    private ControlDispatcher controlDispatcher = DEFAULT_CONTROL_DISPATCHER;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    /**
     * True while the user's finger is on the seek bar, so the once-a-second refresh does not pull
     * the thumb away from where it is being dragged.
     */
    private boolean dragging;

    private final ComponentListener componentListener = new ComponentListener();

    protected View topLayout;
    protected View backButton;
    protected TextView titleView;
    protected TextView clarityView;
    protected ImageView playButton;
    protected TextView positionView;
    protected SeekBar progressBar;
    protected TextView durationView;
    protected TextView rotateButton;
    protected TextView fullScreenButton;

    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PlaybackControllerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public PlaybackControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, R.layout.body_playback_controller);
    }

    /**
     * Subclasses pass their own layout. It must contain every id bound in initView, because the
     * seek bar and the play and fullscreen buttons are used without a null check.
     */
    protected PlaybackControllerView(Context context, int layoutId) {
        super(context);
        initView(context, layoutId);
    }

    private void initView(Context context, int layoutId) {
        LayoutInflater.from(context).inflate(layoutId, this);

        topLayout = findViewById(R.id.top_layout);
        backButton = findViewById(R.id.controller_back);
        titleView = (TextView) findViewById(R.id.controller_title);
        clarityView = (TextView) findViewById(R.id.controller_clarity);
        playButton = (ImageView) findViewById(R.id.controller_play);
        positionView = (TextView) findViewById(R.id.controller_position);
        progressBar = (SeekBar) findViewById(R.id.controller_progress);
        durationView = (TextView) findViewById(R.id.controller_duration);
        rotateButton = (TextView) findViewById(R.id.controller_rotate);
        fullScreenButton = (TextView) findViewById(R.id.controller_fullscreen);

        progressBar.setMax(PROGRESS_BAR_MAX);
        progressBar.setOnSeekBarChangeListener(componentListener);
        playButton.setOnClickListener(componentListener);
        fullScreenButton.setOnClickListener(componentListener);

        setVisibility(GONE);
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Passing the same player again does nothing, so its listener is never added twice.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        // Refreshes at once so the icon and times match the new player; with null the icon shows
        // play and the time labels keep their old text.
        updateAll();
    }

    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        this.controlDispatcher = controlDispatcher == null ? DEFAULT_CONTROL_DISPATCHER : controlDispatcher;
    }

    /**
     * @param simple      hides the seek bar and the times (a head clip is not sought)
     * @param withTopBar  shows the top bar with the back button and the title
     */
    public void setControllerStyle(boolean simple, boolean withTopBar) {
        topLayout.setVisibility(withTopBar ? VISIBLE : GONE);
        int progressVisibility = simple ? GONE : VISIBLE;
        positionView.setVisibility(progressVisibility);
        progressBar.setVisibility(progressVisibility);
        durationView.setVisibility(progressVisibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setRotateEnabled(boolean enabled) {
        // Changes visibility, while the subclass's setRotatable only changes whether the shown
        // button responds.
        rotateButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public View getRotateButton() {
        // Handed out so the owner can attach its click handling; this class sets no listener on
        // the rotate or back button.
        return rotateButton;
    }

    public View getBackButton() {
        return backButton;
    }

    public void setProgressBarEnable(boolean enable) {
        progressBar.setEnabled(enable);
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    /**
     * @param showTimeoutMs time after show() before the controller hides; 0 or less keeps it shown
     */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        if (!isVisible()) {
            // Made visible before updateAll, because updateProgress schedules its next tick and
            // hideAfterTimeout starts the countdown only when the view is visible.
            setVisibility(VISIBLE);
        }
        updateAll();
        hideAfterTimeout();
    }

    public void hide() {
        if (isVisible()) {
            setVisibility(GONE);
        }
        // Both runnables are cancelled, so a hidden controller neither keeps refreshing nor fires
        // a stale hide.
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }

    private void hideAfterTimeout() {
        // Cancelling first means each call restarts the full countdown instead of queuing a second
        // hide.
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0 && isVisible()) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAll();
        hideAfterTimeout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }

    private void updateAll() {
        updatePlayButton();
        updateProgress();
    }

    /**
     * Buffering with playWhenReady set counts as playing, so the button shows pause while the
     * video loads.
     */
    private boolean isPlaying() {
        return player != null
                && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlaybackState() != Player.STATE_ENDED;
    }

    private void updatePlayButton() {
        boolean playing = isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setContentDescription(getResources().getString(playing ? R.string.player_pause : R.string.player_play));
    }

    private void updateProgress() {
        // Clearing any queued tick first keeps at most one refresh pending, however often this is
        // called.
        removeCallbacks(updateProgressAction);
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = getPlayerDuration();
        positionView.setText(formatTime(position));
        durationView.setText(formatTime(duration));
        if (!dragging) {
            // For example, at 30000 ms of 120000 ms the thumb goes to 30000 * 1000 / 120000 = 250;
            // a zero or unknown duration leaves it at 0.
            progressBar.setProgress(duration > 0 ? (int) (position * PROGRESS_BAR_MAX / duration) : 0);
        }
        int playbackState = player.getPlaybackState();
        // Ticks stop by themselves once the controller is hidden or playback is idle or ended; a
        // state change or show() starts them again.
        if (isVisible() && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            postDelayed(updateProgressAction, 1000);
        }
    }

    private long getPlayerDuration() {
        long duration = player.getDuration();
        // An unknown duration becomes 0, which shows "00:00" and keeps the seek bar at its start.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    private static String formatTime(long timeMs) {
        // Adding 500 rounds to the nearest second, and the max clamps negative times to zero. For
        // example, 3725400 ms gives 3725 s, shown as 1:02:05, and 59600 ms gives 60 s, shown as
        // 01:00.
        long totalSeconds = Math.max(0, (timeMs + 500) / 1000);
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Locale.US keeps the digits ASCII whatever the device language.
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private void togglePlayPause() {
        if (player == null) {
            return;
        }
        if (isPlaying()) {
            if (controlDispatcher.dispatchSetPlayWhenReady(player, false) && playerViewListener != null) {
                playerViewListener.onPlayPause();
            }
        } else {
            // From the ended state, playing again first seeks the current window back to its
            // start.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), 0);
            }
            if (controlDispatcher.dispatchSetPlayWhenReady(player, true) && playerViewListener != null) {
                playerViewListener.onPlayResume();
            }
        }
        updateAll();
    }

    private final class ComponentListener implements Player.EventListener, SeekBar.OnSeekBarChangeListener,
            View.OnClickListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateAll();
        }

        @Override
        public void onClick(View view) {
            if (view == playButton) {
                togglePlayPause();
            } else if (view == fullScreenButton) {
                if (playerViewListener != null) {
                    playerViewListener.onFullscreenClick();
                }
            }
            // Any click keeps the controller up for another full timeout.
            hideAfterTimeout();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            dragging = true;
            // The pending hide is cancelled so the controller cannot vanish mid-drag;
            // onStopTrackingTouch restarts it.
            removeCallbacks(hideAction);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && player != null) {
                // While dragging, only the time label previews the target; no seek happens until
                // the finger lifts.
                positionView.setText(formatTime(getPlayerDuration() * progress / PROGRESS_BAR_MAX));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            dragging = false;
            if (player != null) {
                // Maps the bar back to time: progress 250 on a 120000 ms video seeks to 120000 *
                // 250 / 1000 = 30000 ms.
                long positionMs = getPlayerDuration() * seekBar.getProgress() / PROGRESS_BAR_MAX;
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
            }
            // Runs after dragging is cleared, so the thumb follows the player again.
            updateProgress();
            hideAfterTimeout();
        }
    }
}
