/*
 * Plays one video at a time through a head player and a body player that share one PlayerView. It
 * keeps the view's overlays, the swapped-in controller and the listener callbacks in step with
 * those players. initPlayers must run before playVideo, which stops, resets, builds a PlaybackInfo
 * and picks a player; start then registers the connectivity receiver and prepares the media
 * through resumePlayback. Player listeners map state changes and errors to VideoState, head errors
 * or endings fall back to the body player, and updateProgress saves positions once a second. On
 * mobile data without permission, play requests and network changes switch to FourG, which pauses
 * and stops the player.
 */
package com.android.player.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Set;

public class VideoPlayerManager {
    /**
     * Normal and Loading are the playing states; the others are overlay states, which updateState
     * pauses under and which the head and body listeners refuse to overwrite.
     */
    protected enum VideoState {
        Normal, Loading, NetworkError, NotFoundError, LastVideoFinished,FourG
    }

    private Context context;
    final  static private  String logTag = "newVideoPlayer";

    // Views
    private PlayerView playerView;
    private PlaybackControllerView controllerView;
    BodyPlaybackControllerView bodyController;
    HeadPlaybackControllerView headController;
    private Handler mainHandler;

    private PlayerViewListener playerListener;

    private SimpleExoPlayer headPlayer;
    private SimpleExoPlayer bodyPlayer;
    /**
     * Guards the connectivity receiver so it is registered at most once and never unregistered
     * twice.
     */
    boolean receiverRegistered;

    // Factories
    private HttpDataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;

    // Video info
    private PlaybackInfo videoInfo;
    private VideoState videoState = VideoState.Normal;
    /**
     * User's play/pause intent from the controller's dispatcher; resumePlayback reapplies it after
     * re-preparing, and reset restores true.
     */
    private boolean playWhenReady = true;
    private boolean wasPlaying = true;

    // Listeners
    private final HeadPlayerListener headListener = new HeadPlayerListener();
    private final BodyPlayerListener bodyListener = new BodyPlayerListener();
    private boolean rotatable = true;
    private boolean fullScreen = false;
    public boolean portraitMode = true;

    /**
     * Runs the once-a-second progress loop; updateProgress removes any pending tick before
     * posting, so at most one is queued.
     */
    private Handler progressHandler = new Handler();
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Click handlers are bound here, but no player exists until initPlayers runs, and the playback
     * methods depend on it.
     */
    public VideoPlayerManager(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
        bindErrorViews();
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerListener(PlayerViewListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Both players share one adaptive track-selection factory but get separate
     * DefaultTrackSelectors; only the body player gets the custom load control. The Handler
     * created here is bound to the calling thread's looper.
     */
    public void initPlayers() {
        mainHandler = new Handler();

        // Measures bandwidth during playback.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Create a default TrackSelector
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();

        com.google.android.exoplayer2.trackselection.DefaultTrackSelector headTrackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector bodyTrackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);

        headPlayer = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(headTrackSelector).build();
        headPlayer.addListener(headListener);

        // Allocation uses 65,536-byte segments and trims on reset; the buffer holds at least 3 s
        // and at most 30 s ahead, and playback starts or resumes after a rebuffer once 3 s are
        // buffered.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true,65536)).setBufferDurationsMs(
                3000,
                30000,
                3000,
                3000
        ).build();

        bodyPlayer = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(bodyTrackSelector).setLoadControl(loadControl).build();
        bodyPlayer.addListener(bodyListener);

        // One factory serves every media source, and playVideo later writes cookie and token
        // headers into its default request properties, so those headers reach the sources it
        // creates. The bandwidth meter is passed as its transfer listener.
        dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "aVideoPlay"), (TransferListener) bandwidthMeter);
        extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
        if (controllerView != null) {
            controllerView.setRotateEnabled(rotatable);
        }
    }

    /**
     * showBodyController also reapplies this flag each time the portrait body controller is shown.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (controllerView != null) {
            controllerView.setFullScreen(fullScreen);
        }
    }

    /**
     * stop must run before reset, because stop does nothing once videoInfo is null and reset
     * clears it. headUrl is never set here, so selectPlayer always picks the body player.
     */
    public void playVideo(Set<String> cookie, String token, String srcAddress) {
        stop();
        reset();

        videoInfo = new PlaybackInfo();
        videoInfo.fallback = false;
        videoInfo.bodyPosition = 0;
        // The base URL comes from a system property with a built-in default, and the literal
        // {videoId} is replaced by srcAddress to form a playlist address.
        videoInfo.bodyUrl = (System.getProperty("video.base.url", "http://stream.example/") + "{videoId}.m3u8").replace("{videoId}",srcAddress);

        //用于网络视频鉴权
        try {
            // Each cookie line is cut at its first semicolon and the pieces are joined with "; ",
            // e.g. {"a=1; Path=/", "b=2; HttpOnly"} gives "a=1; b=2". The header is overwritten
            // with the growing string on each pass. A line without a semicolon throws and the
            // exception is swallowed, keeping the previous pass's header. An empty set leaves
            // whatever Cookie header an earlier call set.
            String cookies = "";
            for (String line : cookie){
                String coo = line.substring(0, line.indexOf(";"));
                cookies = cookies.isEmpty() ? coo : cookies + "; " + coo;
                dataSourceFactory.getDefaultRequestProperties().set("Cookie", cookies);
            }
        }catch (Exception e){

        }

        //用于token鉴权
        dataSourceFactory.getDefaultRequestProperties().set("token",token);

        // A player must be on the view before start runs, since start returns early without one.
        selectPlayer();
        if (playerListener != null) {
            playerListener.onPlayStart();
        }
        start();
    }

    /**
     * Does nothing until playVideo has set a player and info; the receiver and onPlayerStart fire
     * once per registration. The state is read before resumePlayback because that call sets
     * Normal. A prior error or FourG state is then reapplied, so both the overlay and the pause
     * survive a restart.
     */
    public void start() {
        if (playerView.getPlayer() == null || videoInfo == null) {
            return;
        }

        if (!receiverRegistered) {
            receiverRegistered = true;
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            if (playerListener != null) {
                playerListener.onPlayerStart();
            }
        }

        VideoState state = getVideoState();
        resumePlayback(true);
        if (state != VideoState.Normal && state != VideoState.Loading) {
            updateState(state);
        }
    }

    /**
     * Saves the displayed player's playWhenReady and stops it; dropping the receiver means
     * connectivity changes are ignored until start runs again.
     */
    public void stop() {
        if (playerView.getPlayer() == null || videoInfo == null) {
            return;
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(networkReceiver);
        }
        recordPlayingState();
        playerView.getPlayer().stop();
        if (playerListener != null) {
            playerListener.onPlayerStop();
        }
    }

    public void unregisterNetworkReceiver(){
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(networkReceiver);
        }
    }

    /**
     * reset runs first, so start and stop return early afterwards. Removing the progress callback
     * keeps updateProgress from running against the released, nulled players.
     */
    public void release() {
        reset();
        releasePlayers();
    }

    private void releasePlayers() {
        if (headPlayer != null) {
            headPlayer.release();
            headPlayer = null;
        }

        if (bodyPlayer != null) {
            bodyPlayer.release();
            bodyPlayer = null;
        }
        progressHandler.removeCallbacks(progressUpdater);
    }

    private void recordPlayingState() {
        if (playerView == null || playerView.getPlayer() == null) {
            return;
        }

        wasPlaying = playerView.getPlayer().getPlayWhenReady();
    }

    /**
     * Clearing both controllers makes the next show call build fresh controller views.
     */
    private void reset() {
        videoState = VideoState.Normal;
        playWhenReady = true;
        wasPlaying = true;
        videoInfo = null;

        headController = null;
        bodyController = null;
    }

    private VideoState getVideoState() {
        return videoState;
    }

    /**
     * The pause happens before the wasPlaying snapshot, so overlay states always record false.
     * FourG also stops the player, so it must be prepared again through resumePlayback before it
     * can play.
     */
    private void updateState(VideoState state) {
        videoState = state;
        playerView.setVideoState(state);
        if (videoState != VideoState.Normal && videoState != VideoState.Loading) {
            playerView.getPlayer().setPlayWhenReady(false);
        }
        wasPlaying = playerView.getPlayer().getPlayWhenReady();
        if (state == VideoState.FourG) {
            playerView.getPlayer().stop();
        }
    }

    /**
     * The network and not-found overlays retry with the mobile-data check, so on mobile data they
     * switch to FourG. A tap on the FourG overlay skips that check and resumes on the current
     * network.
     */
    private void bindErrorViews() {
        playerView.findViewById(R.id.network_error_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumePlayback(true);
            }
        });

        playerView.findViewById(R.id.not_found_error_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumePlayback(true);
            }
        });

        playerView.findViewById(R.id.four_g_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumePlayback(false);
            }
        });
    }

    /**
     * Head is chosen only when a head URL exists and no fallback has happened, and in that case
     * the body player is paused. Nothing is prepared here.
     */
    private void selectPlayer() {
        if (videoInfo.headUrl != null && !videoInfo.fallback) {
            playerView.setPlayer(headPlayer);
            headPlayer.setPlayWhenReady(true);
            bodyPlayer.setPlayWhenReady(false);
        } else {
            playerView.setPlayer(bodyPlayer);
            bodyPlayer.setPlayWhenReady(true);
        }

        updateControllerMode();
    }

    /**
     * The first call looks up the placeholder controller from the layout, and from then on
     * controllerView tracks the installed controller. A different controller takes the old one's
     * layout params and child index, so it fills the same slot, and gets fresh rotate and dispatch
     * hooks. Passing the installed controller changes nothing.
     */
    private void setControllerView(PlaybackControllerView controller) {
        if (controllerView == null) {
            controllerView = (PlaybackControllerView) playerView.findViewById(R.id.exo_controller_placeholder);
        }

        if (controller != controllerView) {
            controller.setLayoutParams(controllerView.getLayoutParams());
            ViewGroup vg = (ViewGroup) controllerView.getParent();
            int index = vg.indexOfChild(controllerView);
            vg.removeView(controllerView);
            vg.addView(controller, index);
            controllerView = controller;
            playerView.setControllerView(controllerView);
            controller.getRotateButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playerListener != null) {
                        playerListener.onRotateClick();
                    }
                }
            });
            controller.setControlDispatcher(new PlaybackControllerView.ControlDispatcher() {
                @Override
                public boolean dispatchSetPlayWhenReady(ExoPlayer player, boolean playWhenReady) {
                    // The intent is recorded even when the request is refused, so resumePlayback
                    // later honours the user's last choice. A play request on mobile data without
                    // permission shows FourG and returns false without starting.
                    VideoPlayerManager.this.playWhenReady = playWhenReady;
                    if (playWhenReady && switchIfNoWifi()) {
                        return false;
                    }
                    player.setPlayWhenReady(playWhenReady);
                    return true;
                }

                @Override
                public boolean dispatchSeekTo(ExoPlayer player, int windowIndex, long positionMs) {
                    player.seekTo(windowIndex, positionMs);
                    return true;
                }
            });
        }
    }

    /**
     * Prepares the body URL keeping its position but resetting state, moves the surface to the
     * body player and plays it. fallback is true after the head ended and false after a head
     * error.
     */
    private void fallbackToBody(boolean fallback) {
        videoInfo.fallback = fallback;
        bodyPlayer.prepare(createMediaSource(videoInfo.bodyUrl), false,true);
        playerView.setPlayer(bodyPlayer);
        bodyPlayer.setPlayWhenReady(true);

        updateControllerMode();
    }

    /**
     * auto applies the mobile-data check first and returns once FourG is shown. The displayed
     * player is stopped, re-prepared with position reset, then seeked to the last saved position,
     * so a retry resumes where playback stopped. Normal hides the overlays before the stored play
     * intent is applied.
     */
    private void resumePlayback(boolean auto) {
        if(auto&&switchIfNoWifi()){//再加一层判断，fourg状态时判断网络，有无则不做切换
            return;
        }
        playerView.getPlayer().stop();
        if (playerView.getPlayer() == headPlayer) {
            playerView.getPlayer().prepare(createMediaSource(videoInfo.headUrl), true,true);
            playerView.getPlayer().seekTo(videoInfo.headPosition);
        }
        if (playerView.getPlayer() == bodyPlayer) {
            long bodyPosition = videoInfo.bodyPosition; // prepare's state change runs updateProgress, which resets it
            playerView.getPlayer().prepare(createMediaSource(videoInfo.bodyUrl), true,true);
            playerView.getPlayer().seekTo(bodyPosition);
        }
        updateState(VideoState.Normal);
        playerView.getPlayer().setPlayWhenReady(playWhenReady);
    }

    /**
     * Exactly one of four controller variants is installed, chosen by portraitMode and by which
     * player the view shows. Call it after changing portraitMode so the controller matches.
     */
    public void updateControllerMode() {
        if (playerView == null || videoInfo == null) {
            return;
        }

        boolean isHeadPlayer = playerView.getPlayer() == headPlayer;
        if (portraitMode&&isHeadPlayer) {
            showHeadController();
        }
        if(!portraitMode&&isHeadPlayer){
            showHeadControllerWithBack();
        }
        if (portraitMode&&!isHeadPlayer) {
            showBodyController();
        }
        if(!portraitMode&&!isHeadPlayer){
            showBodyControllerWithClarity();
        }
    }

    /**
     * Reuses the cached head controller with its top bar hidden; it is swapped in before the
     * player is attached and shown.
     */
    private void showHeadController() {
        if (headController == null) {
            headController = new HeadPlaybackControllerView(context);
        }

        headController.findViewById(R.id.top_layout).setVisibility(View.GONE);
        headController.setControllerStyle(true, false);
        setControllerView(headController);
        headController.setPlayer(headPlayer);
        headController.show();
    }

    /**
     * Landscape head variant with the top bar, the title, and a back button that reports to the
     * listener.
     */
    private void showHeadControllerWithBack() {
        if (headController == null) {
            headController = new HeadPlaybackControllerView(context);
        }

        headController.findViewById(R.id.top_layout).setVisibility(View.VISIBLE);
        headController.setControllerStyle(true, true);
        headController.setTitle(videoInfo.title);
        headController.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerListener != null) {
                    playerListener.onBackClick();
                }
            }
        });
        setControllerView(headController);
        headController.setPlayer(headPlayer);
        headController.show();
    }

    /**
     * Portrait body variant: rotation off and the full-screen button visible; the title is set
     * only in full-screen mode.
     */
    private void showBodyController() {
        if (bodyController == null) {
            bodyController = new BodyPlaybackControllerView(context);
        }
        bodyController.setControllerStyle(false, false);
        bodyController.setFullScreen(fullScreen);
        bodyController.setFullScreenButtonVisible(true);
        if (fullScreen) {
            bodyController.setTitle(videoInfo.title);
        }
        bodyController.setRotateEnabled(false);
        bodyController.setPlayerViewListener(playerListener);
        setControllerView(bodyController);
        bodyController.setPlayer(bodyPlayer);
        bodyController.show();
    }

    /**
     * Landscape body variant: full-screen settings are reapplied only if the controller is already
     * in full-screen mode, and rotation follows the rotatable flag.
     */
    private void showBodyControllerWithClarity(){
        if (bodyController == null) {
            bodyController = new BodyPlaybackControllerView(context);
        }
        bodyController.setControllerStyle(false, true);
        bodyController.setPlayerViewListener(playerListener);
        bodyController.setClarityText(videoInfo.clarity);
        bodyController.setTitle(videoInfo.title);
        if (bodyController.isFullScreenMode()){
            bodyController.setFullScreen(true);
            bodyController.setFullScreenButtonVisible(true);
        }
        bodyController.setRotateEnabled(rotatable);
        bodyController.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerListener != null) {
                    playerListener.onBackClick();
                }
            }
        });
        setControllerView(bodyController);
        bodyController.setPlayer(bodyPlayer);
        bodyController.show();
    }

    /**
     * Needs bodyController, which exists only after a body variant has been shown since the last
     * reset.
     */
    public void setBodyRotatable(boolean rotatable) {
        bodyController.setRotatable(rotatable);
    }

    // For errors observing & showing progress
    class PlayerEventListener implements Player.EventListener {

        /**
         * Every state change saves positions and restarts the progress loop. Buffering maps to
         * Loading; every other state, idle and ended included, maps to Normal. The state is
         * written directly, so unlike updateState this never pauses playback.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateProgress();
            // 2 = buffering
            if (playbackState == Player.STATE_BUFFERING) {
                videoState = VideoState.Loading;
                playerView.setVideoState(VideoState.Loading);
            } else {
                videoState = VideoState.Normal;
                playerView.setVideoState(VideoState.Normal);
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        /**
         * A file-source failure or an unrecognised container maps to NotFoundError, and any other
         * cause maps to NetworkError; updateState then pauses the displayed player.
         */
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (error.getCause() instanceof FileDataSource.FileDataSourceException) {
                updateState(VideoState.NotFoundError);
            } else if (error.getCause() instanceof UnrecognizedInputFormatException) {
                updateState(VideoState.NotFoundError);
            } else {
                updateState(VideoState.NetworkError);
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

        }

        @Override
        public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {

        }
    }

    /**
     * Saves both players' positions and the body duration on every call, so resumePlayback can
     * seek back. Progress is reported in seconds rounded to the nearest, and only while the body
     * player is shown, ready and playing: 12,499 ms gives 12 and 12,500 gives 13. The loop posts
     * itself again after 1000 ms only while the body player is ready. Otherwise it stops until the
     * next state change calls it.
     */
    private void updateProgress() {
        long bodyPos = bodyPlayer.getCurrentPosition();
        long headPos = headPlayer.getCurrentPosition();
        videoInfo.headPosition = headPos;
        videoInfo.bodyPosition = bodyPos;

        videoInfo.duration = bodyPlayer.getDuration();

        // 1 = idle, 3 = ready
        int playbackState = bodyPlayer == null ? Player.STATE_IDLE : bodyPlayer.getPlaybackState();
        boolean headPlaying = playerView.getPlayer() == headPlayer;
        if(!headPlaying&&playerListener!=null&&playbackState ==Player.STATE_READY&&playerView.getPlayer().getPlayWhenReady()){
            playerListener.onProgress((getCurrentPosition()+500)/1000);
        }
        progressHandler.removeCallbacks(progressUpdater);
        if (playbackState == Player.STATE_READY) {
            progressHandler.postDelayed(progressUpdater, 1000);
        }

    }

    /**
     * With a network connected, head errors fall back to the body player. Offline, the error
     * overlay appears only if the head is on screen. State changes are ignored during overlay
     * states, and a finished head hands over to the body with fallback set.
     */
    final class HeadPlayerListener extends PlayerEventListener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.e(logTag,"head error"+error);
            if (NetworkHelper.isNetworkConnected(context)) {
                // fallback to body now if network is connected
                fallbackToBody(false);
            } else if (playerView.getPlayer() == headPlayer) {
                super.onPlayerError(error);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            if (videoState != VideoState.Loading && videoState != VideoState.Normal) {
                return;
            }

            Log.e(logTag,"head state change to : "+playbackState);

            super.onPlayerStateChanged(playWhenReady, playbackState);

            // auto fallback to body now if last playing from head finished
            if (playbackState == Player.STATE_ENDED) {
                fallbackToBody(true);
            }
        }
    }

    /**
     * Body errors are ignored while the body is not on screen; otherwise the overlay is shown and
     * the listener told. Completion is reported only outside overlay states, since those return
     * early.
     */
    final class BodyPlayerListener extends PlayerEventListener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.e(logTag,"error");
            if (playerView.getPlayer() != bodyPlayer) {
                return;
            }
            super.onPlayerError(error);
            if (playerListener != null) {
                playerListener.onPlayError();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (videoState != VideoState.Loading && videoState != VideoState.Normal) {
                return;
            }
            super.onPlayerStateChanged(playWhenReady, playbackState);
            // 4 = ended
            if (playbackState == Player.STATE_ENDED) {
                if (playerListener != null) {
                    playerListener.onPlayComplete();
                }
            }

        }
    }

    /**
     * Off by default, so any non-Wi-Fi connection leads to the FourG overlay.
     */
    boolean mobileDataAllowed = false;

    public void setMobileDataAllowed(boolean allowed) {
        this.mobileDataAllowed = allowed;
    }

    /**
     * Only an available network whose type name is not WIFI calls onNetworkChanged. Losing the
     * network or reconnecting to Wi-Fi changes nothing here.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            final String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if(!networkInfo.getTypeName().equals("WIFI")){
                        onNetworkChanged();
                    }

                }
            }
        }

    };

    /**
     * Returns true only after switching to FourG: mobile data disallowed, a network connected, and
     * no Wi-Fi. Offline it returns false, so the normal load path and its error handling go ahead.
     */
    private boolean switchIfNoWifi() {
        boolean ret = false;
        if (!mobileDataAllowed
                && NetworkHelper.isNetworkConnected(context)
                && !NetworkHelper.isWifiConnected(context)) {
            updateState(VideoState.FourG);
            ret = true;
        }
        return ret;
    }

    /**
     * Only playing states are interrupted, so an existing error overlay is never replaced by
     * FourG.
     */
    private void onNetworkChanged() {
        if ((videoState == VideoState.Normal || videoState == VideoState.Loading)
                && !mobileDataAllowed){
            updateState(VideoState.FourG);
        }
    }

    /**
     * M3U8 URLs get an HLS source; MP4 and unrecognised types both get a progressive source with
     * the shared extractors. All of them use the shared HTTP factory and its headers.
     */
    private com.google.android.exoplayer2.source.MediaSource createMediaSource(String url) {
        Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "" : url);

        if (VideoTypeParser.Type.M3U8 == VideoTypeParser.detectType(uri)) {
            return new com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);
        } else if (VideoTypeParser.Type.MP4 == VideoTypeParser.detectType(uri)) {
            return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                    dataSourceFactory, extractorsFactory).createMediaSource(uri);
        } else {
            return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                    dataSourceFactory, extractorsFactory).createMediaSource(uri);
        }
    }

    /**
     * Milliseconds from the displayed player, narrowed to int, or -1 without a view or player;
     * getDuration follows the same rule.
     */
    public int getCurrentPosition() {

        return playerView != null && playerView.getPlayer() != null ? (int)playerView.getPlayer().getCurrentPosition() : -1;
    }

    public int getDuration() {

        return playerView != null && playerView.getPlayer() != null ? (int)playerView.getPlayer().getDuration() : -1;
    }

    /**
     * Stored on the info so later controller variants show it, and pushed to the installed
     * controller now.
     */
    public void setTitle(String title) {
        if (videoInfo != null) {
            videoInfo.title = title;
        }
        if (controllerView != null) {
            controllerView.setTitle(title);
        }
    }

    /**
     * Takes seconds: 90 becomes 90,000 ms. The target is also stored as the body position, so a
     * later resumePlayback on the body seeks there.
     */
    public void seekTo(long timeStamp) {
        if (playerView.getPlayer() == null || videoInfo == null) {
            return;
        }
        videoInfo.bodyPosition = timeStamp*1000;
        playerView.getPlayer().seekTo(timeStamp*1000);
    }

    public void setProgressBarEnable(boolean enable){
        if(controllerView!=null){
            controllerView.setProgressBarEnable(enable);
        }
    }
}
