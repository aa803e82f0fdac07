/*
 * Hosts the video surface, the loading indicator and four overlay views, and links them to
 * whichever SimpleExoPlayer and controller the manager hands in. setPlayer moves the surface and
 * the size listener from the old player to the new one, and size reports from the player set the
 * content frame's aspect ratio. setVideoState keeps only the view that matches the current state
 * showing. Touch and trackball input toggle the controller, and that input only shows it while the
 * state is Normal or Loading. A controller must be set before touches arrive, because the touch
 * handler reads it whenever a player is attached.
 */
package com.android.player.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public class PlayerView extends FrameLayout {

    private Context context;

    private SurfaceView surfaceView;
    private AspectRatioFrameLayout contentFrame;
    private LoadingView loadingView;
    private VideoPlayerErrorView networkErrorView;
    private VideoPlayerErrorView notFoundErrorView;
    private VideoPlayerErrorView lastVideoFinishedView;
    private VideoPlayerErrorView fourGView;
    private PlaybackControllerView controllerView;

    private ComponentListener componentListener;

    private SimpleExoPlayer player;
    /**
     * Last state passed to setVideoState; showControllerTimeout reads it so the controller is
     * never shown over an error or FourG overlay.
     */
    private VideoPlayerManager.VideoState videoState;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the listener and the inflated children exist before any
     * setter runs.
     */
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        componentListener = new ComponentListener();

        initView(context);
    }

    private void initView(Context context) {

        this.context = context;

        int playerLayoutId = R.layout.player_view;
        LayoutInflater.from(context).inflate(playerLayoutId, this);

        contentFrame = (AspectRatioFrameLayout) findViewById(R.id.content_frame);
        if (contentFrame != null) {
            // Default Fit
            contentFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }

        // Create Video Frame
        if (contentFrame != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Added at index 0 so the surface sits beneath anything else the layout placed in the
            // content frame; without a content frame surfaceView stays null.
            surfaceView = new SurfaceView(context);
            surfaceView.setLayoutParams(lp);
            contentFrame.addView(surfaceView, 0);
        }

        // These casts rely on the layout providing these view types under these ids, and
        // setVideoState uses all five without null checks.
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        networkErrorView = (VideoPlayerErrorView) findViewById(R.id.network_error_view);
        notFoundErrorView = (VideoPlayerErrorView) findViewById(R.id.not_found_error_view);
        lastVideoFinishedView = (VideoPlayerErrorView) findViewById(R.id.last_video_finished_view);
        fourGView = (VideoPlayerErrorView) findViewById(R.id.four_g_view);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Passing the current player again does nothing. Otherwise the old player loses the surface
     * and size listener before the new one gains them, so only one player renders here and reports
     * sizes. Null detaches without attaching anything.
     */
    public void setPlayer(SimpleExoPlayer player) {
        if (this.player == player) {
            return;
        }

        if (this.player != null) {
            this.player.removeVideoListener(componentListener);
            this.player.clearVideoSurfaceView(surfaceView);
        }

        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
            player.addVideoListener(componentListener);
        }
    }


    public PlaybackControllerView getControllerView() {
        return controllerView;
    }

    public void setControllerView(PlaybackControllerView controllerView) {
        this.controllerView = controllerView;
    }

    /**
     * Each branch hides every overlay except the one for the new state. Loading is the only state
     * that forces the loading view visible before starting it; all others call hideLoading. A null
     * state matches no branch and leaves the views as they were.
     */
    public void setVideoState(VideoPlayerManager.VideoState videoState) {
        this.videoState = videoState;

        if (videoState == VideoPlayerManager.VideoState.Normal) {
            loadingView.hideLoading();

            networkErrorView.setVisibility(View.GONE);
            notFoundErrorView.setVisibility(View.GONE);
            lastVideoFinishedView.setVisibility(View.GONE);
            fourGView.setVisibility(View.GONE);
        }
        if (videoState == VideoPlayerManager.VideoState.Loading) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();

            networkErrorView.setVisibility(View.GONE);
            notFoundErrorView.setVisibility(View.GONE);
            lastVideoFinishedView.setVisibility(View.GONE);
            fourGView.setVisibility(View.GONE);
        }
        if (videoState == VideoPlayerManager.VideoState.NetworkError) {
            loadingView.hideLoading();

            networkErrorView.setVisibility(View.VISIBLE);
            notFoundErrorView.setVisibility(View.GONE);
            lastVideoFinishedView.setVisibility(View.GONE);
            fourGView.setVisibility(View.GONE);
        }
        if (videoState == VideoPlayerManager.VideoState.NotFoundError) {
            loadingView.hideLoading();

            networkErrorView.setVisibility(View.GONE);
            notFoundErrorView.setVisibility(View.VISIBLE);
            lastVideoFinishedView.setVisibility(View.GONE);
            fourGView.setVisibility(View.GONE);
        }
        if (videoState == VideoPlayerManager.VideoState.LastVideoFinished) {
            loadingView.hideLoading();

            networkErrorView.setVisibility(View.GONE);
            notFoundErrorView.setVisibility(View.GONE);
            lastVideoFinishedView.setVisibility(View.VISIBLE);
            fourGView.setVisibility(View.GONE);
        }
        if (videoState == VideoPlayerManager.VideoState.FourG) {
            loadingView.hideLoading();

            networkErrorView.setVisibility(View.GONE);
            notFoundErrorView.setVisibility(View.GONE);
            lastVideoFinishedView.setVisibility(View.GONE);
            fourGView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (!controllerView.isVisible()) {
            showControllerTimeout(true);
        } else {
            controllerView.hide();
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Any trackball event forces the controller up, after FrameLayout's own handling runs.
        super.onTrackballEvent(ev);
        if (player == null) {
            return false;
        }
        showControllerTimeout(true);
        return true;
    }

    /**
     * force skips the visibility test but not the state check. The timeout is recomputed on every
     * call: idle, ended or paused gives 0, meaning stay up, otherwise the default. Example: paused
     * and hidden with force false gives showIndefinitely true, so show() runs. Playing and hidden
     * with force false stores the default timeout without showing. Playing while visible with a
     * timeout of 0 sets showShortTimeout, so show() runs again with the new default timeout.
     */
    private void showControllerTimeout(boolean force) {
        if (player == null || !(videoState == VideoPlayerManager.VideoState.Normal
                || videoState == VideoPlayerManager.VideoState.Loading)) {
            return;
        }

        int playerPlaybackState = player.getPlaybackState();

        // 1 = idle, 4 = ended
        boolean showIndefinitely = (playerPlaybackState == Player.STATE_IDLE || playerPlaybackState == Player.STATE_ENDED
                || !player.getPlayWhenReady());
        boolean showShortTimeout = controllerView.isVisible() && controllerView.getShowTimeoutMs() <= 0;

        controllerView.setShowTimeoutMs(showIndefinitely ? 0 : PlaybackControllerView.DEFAULT_SHOW_TIMEOUT_MS);
        if (force || showIndefinitely || showShortTimeout) {

            controllerView.show();

        }
    }

    private final class ComponentListener implements com.google.android.exoplayer2.video.VideoListener {

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (contentFrame != null) {
                // Width is scaled by the pixel aspect ratio before dividing: 1280 by 720 at ratio
                // 1.0 gives about 1.78; a zero height gives 1 instead of dividing by zero.
                float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                contentFrame.setAspectRatio(aspectRatio);
            }
        }
    }
}
