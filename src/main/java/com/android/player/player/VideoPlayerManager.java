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
import com.google.android.exoplayer2.c.t;
import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.e;
import com.google.android.exoplayer2.extractor.i;
import com.google.android.exoplayer2.f;
import com.google.android.exoplayer2.p;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.k;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.g;
import com.google.android.exoplayer2.upstream.h;
import com.google.android.exoplayer2.upstream.j;
import com.google.android.exoplayer2.upstream.l;

import java.util.Set;

public class VideoPlayerManager {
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

    private p headPlayer;
    private p bodyPlayer;
    boolean receiverRegistered;

    // Factories
    private HttpDataSource.b dataSourceFactory;
    private i extractorsFactory;

    // Video info
    private PlaybackInfo videoInfo;
    private VideoState videoState = VideoState.Normal;
    private boolean playWhenReady = true;
    private boolean wasPlaying = true;

    // Listeners
    private final HeadPlayerListener headListener = new HeadPlayerListener();
    private final BodyPlayerListener bodyListener = new BodyPlayerListener();
    private boolean rotatable = true;
    private boolean fullScreen = false;
    public boolean headControllerMode = true;

    private Handler progressHandler = new Handler();
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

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

    public void initPlayers() {
        mainHandler = new Handler();

        // Measures bandwidth during playback.
        h bandwidthMeter = new h();
        // Create a default TrackSelector
        com.google.android.exoplayer2.b.a.a_2 videoTrackSelectionFactory = new com.google.android.exoplayer2.b.a.a_2(bandwidthMeter);

        com.google.android.exoplayer2.b.c headTrackSelector = new com.google.android.exoplayer2.b.c(videoTrackSelectionFactory);
        com.google.android.exoplayer2.b.c bodyTrackSelector = new com.google.android.exoplayer2.b.c(videoTrackSelectionFactory);

        headPlayer = f.a(new com.google.android.exoplayer2.d(context), headTrackSelector);
        headPlayer.a(headListener);

        c_2 loadControl = new c_2(new g(true,65536),
                3000,
                30000,
                3000L,
                3000L
        );

        bodyPlayer = f.a(new com.google.android.exoplayer2.d(context),bodyTrackSelector,loadControl);
        bodyPlayer.a(bodyListener);

        dataSourceFactory = new j(t.a(context, "aVideoPlay"), (l) bandwidthMeter);
        extractorsFactory = new com.google.android.exoplayer2.extractor.c_2();
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
        if (controllerView != null) {
            controllerView.setRotateEnabled(rotatable);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (controllerView != null) {
            controllerView.setFullScreen(fullScreen);
        }
    }

    public void playVideo(Set<String> cookie, String token, String srcAddress) {
        stop();
        reset();

        videoInfo = new PlaybackInfo();
        videoInfo.fallback = false;
        videoInfo.bodyPosition = 0;
        videoInfo.bodyUrl = "http://stream.example/{videoId}.m3u8".replace("{videoId}",srcAddress);

        //用于网络视频鉴权
        try {
            for (String line : cookie){
                String coo = line.substring(0, line.indexOf(";"));
                dataSourceFactory.c().a("Cookie", coo);
            }
        }catch (Exception e){

        }

        //用于token鉴权
        dataSourceFactory.c().a("token",token);

        selectPlayer();
        if (playerListener != null) {
            playerListener.onPlayVideo();
        }
        start();
    }

    public void start() {
        if (playerView.getPlayer() == null || videoInfo == null) {
            return;
        }

        if (!receiverRegistered) {
            receiverRegistered = true;
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            if (playerListener != null) {
                playerListener.onStart();
            }
        }

        VideoState state = getVideoState();
        resumePlayback(true);
        if (state != VideoState.Normal && state != VideoState.Loading) {
            updateState(state);
        }
    }

    public void stop() {
        if (playerView.getPlayer() == null || videoInfo == null) {
            return;
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(networkReceiver);
        }
        recordPlayingState();
        playerView.getPlayer().c();
        if (playerListener != null) {
            playerListener.onStop();
        }
    }

    public void unregisterNetworkReceiver(){
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(networkReceiver);
        }
    }

    public void release() {
        reset();
        releasePlayers();
    }

    private void releasePlayers() {
        if (headPlayer != null) {
            headPlayer.d();
            headPlayer = null;
        }

        if (bodyPlayer != null) {
            bodyPlayer.d();
            bodyPlayer = null;
        }
        progressHandler.removeCallbacks(progressUpdater);
    }

    private void recordPlayingState() {
        if (playerView == null || playerView.getPlayer() == null) {
            return;
        }

        wasPlaying = playerView.getPlayer().b();
    }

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

    private void updateState(VideoState state) {
        videoState = state;
        playerView.setVideoState(state);
        if (videoState != VideoState.Normal && videoState != VideoState.Loading) {
            playerView.getPlayer().a(false);
        }
        wasPlaying = playerView.getPlayer().b();
        if (state == VideoState.FourG) {
            playerView.getPlayer().c();
        }
    }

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

    private void selectPlayer() {
        if (videoInfo.headUrl != null && !videoInfo.fallback) {
            playerView.setPlayer(headPlayer);
            headPlayer.a(true);
            bodyPlayer.a(false);
        } else {
            playerView.setPlayer(bodyPlayer);
            bodyPlayer.a(true);
        }

        updateControllerMode();
    }

    private void setControllerView(PlaybackControllerView player) {
        if (controllerView == null) {
            controllerView = (PlaybackControllerView) playerView.findViewById(R.id.exo_controller_placeholder);
        }

        if (player != controllerView) {
            player.setLayoutParams(controllerView.getLayoutParams());
            ViewGroup vg = (ViewGroup) controllerView.getParent();
            int index = vg.indexOfChild(controllerView);
            vg.removeView(controllerView);
            vg.addView(player, index);
            controllerView = player;
            playerView.setControllerView(controllerView);
            player.getRotateButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playerListener != null) {
                        playerListener.onRotateClick();
                    }
                }
            });
            player.setControlDispatcher(new PlaybackControllerView.ControlDispatcher() {
                @Override
                public boolean dispatchSetPlayWhenReady(e player, boolean playWhenReady) {
                    VideoPlayerManager.this.playWhenReady = playWhenReady;
                    if (playWhenReady && switchIfNoWifi()) {
                        return false;
                    }
                    player.a(playWhenReady);
                    return true;
                }

                @Override
                public boolean dispatchSeekTo(e player, int windowIndex, long positionMs) {
                    player.a(windowIndex, positionMs);
                    return true;
                }
            });
        }
    }

    private void fallbackToBody(boolean sendStats) {
        videoInfo.fallback = sendStats;
        bodyPlayer.a(createMediaSource(videoInfo.bodyUrl), false,true);
        playerView.setPlayer(bodyPlayer);
        bodyPlayer.a(true);

        updateControllerMode();
    }

    private void resumePlayback(boolean auto) {
        if(auto&&switchIfNoWifi()){//再加一层判断，fourg状态时判断网络，有无则不做切换
            return;
        }
        playerView.getPlayer().c();
        if (playerView.getPlayer() == headPlayer) {
            playerView.getPlayer().a(createMediaSource(videoInfo.headUrl), true,true);
            playerView.getPlayer().a(videoInfo.headPosition);
        }
        if (playerView.getPlayer() == bodyPlayer) {
            playerView.getPlayer().a(createMediaSource(videoInfo.bodyUrl), true,true);
            playerView.getPlayer().a(videoInfo.bodyPosition);
        }
        updateState(VideoState.Normal);
        playerView.getPlayer().a(playWhenReady);
    }

    public void updateControllerMode() {
        if (playerView == null || videoInfo == null) {
            return;
        }

        boolean isHeadPlayer = playerView.getPlayer() == headPlayer;
        if (headControllerMode&&isHeadPlayer) {
            showHeadController();
        }
        if(!headControllerMode&&isHeadPlayer){
            showHeadControllerWithBack();
        }
        if (headControllerMode&&!isHeadPlayer) {
            showBodyController();
        }
        if(!headControllerMode&&!isHeadPlayer){
            showBodyControllerWithClarity();
        }
    }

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

    public void setBodyRotatable(boolean rotatable) {
        bodyController.setRotatable(rotatable);
    }

    // For errors observing & showing progress
    class PlayerEventListener implements e.a {

        @Override
        public void a(boolean playWhenReady, int playbackState) {
            updateProgress();
            // 2 = buffering
            if (playbackState == 2) {
                videoState = VideoState.Loading;
                playerView.setVideoState(VideoState.Loading);
            } else {
                videoState = VideoState.Normal;
                playerView.setVideoState(VideoState.Normal);
            }
        }

        @Override
        public void a(boolean isLoading) {

        }

        @Override
        public void a(ExoPlaybackException error) {
            if (error.getCause() instanceof FileDataSource.FileDataSourceException) {
                updateState(VideoState.NotFoundError);
            } else if (error.getCause() instanceof UnrecognizedInputFormatException) {
                updateState(VideoState.NotFoundError);
            } else {
                updateState(VideoState.NetworkError);
            }
        }

        @Override
        public void a(q timeline, Object manifest) {

        }

        @Override
        public void a(k trackGroups, com.google.android.exoplayer2.b.g trackSelections) {

        }

        @Override
        public void a() {

        }

        @Override
        public void a(com.google.android.exoplayer2.k playbackParameters) {

        }
    }

    private void updateProgress() {
        long bodyPos = bodyPlayer.j();
        long headPos = headPlayer.j();
        videoInfo.headPosition = headPos;
        videoInfo.bodyPosition = bodyPos;

        videoInfo.duration = bodyPlayer.i();

        // 1 = idle, 3 = ready
        int playbackState = bodyPlayer == null ? 1 : bodyPlayer.a();
        boolean playing = playerView.getPlayer() == headPlayer;
        if(!playing&&playerListener!=null&&playbackState ==3&&playerView.getPlayer().b()){
            playerListener.onProgress((getCurrentPosition()+500)/1000);
        }
        progressHandler.removeCallbacks(progressUpdater);
        if (playbackState == 3) {
            progressHandler.postDelayed(progressUpdater, 1000);
        }

    }

    final class HeadPlayerListener extends PlayerEventListener {

        @Override
        public void a(ExoPlaybackException error) {
            Log.e(logTag,"head error"+error);
            if (NetworkHelper.isNetworkConnected(context)) {
                // fallback to body now if network is connected
                fallbackToBody(false);
            } else if (playerView.getPlayer() == headPlayer) {
                super.a(error);
            }
        }

        @Override
        public void a(boolean playWhenReady, int playbackState) {

            if (videoState != VideoState.Loading && videoState != VideoState.Normal) {
                return;
            }

            Log.e(logTag,"head state change to : "+playbackState);

            super.a(playWhenReady, playbackState);

            // auto fallback to body now if last playing from head finished
            if (playbackState == 4) {
                fallbackToBody(true);
            }
        }
    }

    final class BodyPlayerListener extends PlayerEventListener {

        @Override
        public void a(ExoPlaybackException error) {
            Log.e(logTag,"error");
            if (playerView.getPlayer() != bodyPlayer) {
                return;
            }
            super.a(error);
            if (playerListener != null) {
                playerListener.onPlayError();
            }
        }

        @Override
        public void a(boolean playWhenReady, int playbackState) {
            if (videoState != VideoState.Loading && videoState != VideoState.Normal) {
                return;
            }
            super.a(playWhenReady, playbackState);
            // 4 = ended
            if (playbackState == 4) {
                if (playerListener != null) {
                    playerListener.onPlayCompleted();
                }
            }

        }
    }

    boolean mobileDataAllowed = false;

    public void setMobileDataAllowed(boolean allowed) {
        this.mobileDataAllowed = allowed;
    }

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

    private void onNetworkChanged() {
        if ((videoState == VideoState.Normal || videoState == VideoState.Loading)
                && !mobileDataAllowed){
            updateState(VideoState.FourG);
        }
    }

    private com.google.android.exoplayer2.source.f createMediaSource(String url) {
        Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "" : url);

        if (VideoTypeParser.Type.M3U8 == VideoTypeParser.detectType(uri)) {
            com.google.android.exoplayer2.source.f mediaSource = new com.google.android.exoplayer2.source.b.h(uri, dataSourceFactory,
                    mainHandler, null);
            return mediaSource;
        } else if (VideoTypeParser.Type.MP4 == VideoTypeParser.detectType(uri)) {
            com.google.android.exoplayer2.source.f mediaSource = new com.google.android.exoplayer2.source.d(uri,
                    dataSourceFactory, extractorsFactory, null, null);

            return mediaSource;
        } else {
            com.google.android.exoplayer2.source.f mediaSource = new com.google.android.exoplayer2.source.d(uri,
                    dataSourceFactory, extractorsFactory, null, null);

            return mediaSource;
        }
    }

    public int getCurrentPosition() {

        return playerView != null && playerView.getPlayer() != null ? (int)playerView.getPlayer().j() : -1;
    }

    public int getDuration() {

        return playerView != null && playerView.getPlayer() != null ? (int)playerView.getPlayer().i() : -1;
    }

    public void setTitle(String title) {
        if (videoInfo != null) {
            videoInfo.title = title;
        }
        if (controllerView != null) {
            controllerView.setTitle(title);
        }
    }

    public void seekTo(long timeStamp) {
        if (playerView.getPlayer() == null || videoInfo == null) {
            return;
        }
        videoInfo.bodyPosition = timeStamp*1000;
        playerView.getPlayer().a(timeStamp*1000);
    }

    public void setProgressBarEnable(boolean enable){
        if(controllerView!=null){
            controllerView.setProgressBarEnable(enable);
        }
    }
}
