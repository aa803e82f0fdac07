/*
 * Screens must implement the abstract callbacks, while onPlayerStart, onPlayerStop and
 * onRotateClick default to doing nothing.
 */
package com.android.player.player;

/**
 * The calls VideoPlayerManager and the playback controllers make to the screen that shows the
 * player.
 */
public interface PlayerViewListener {

    /**
     * A video was handed to the player and is about to start (VideoPlayerManager.playVideo).
     */
    void onPlayStart();

    /**
     * The video played to its end.
     */
    void onPlayComplete();

    void onPlayError();

    /**
     * Called every second while the video plays, with the position in whole seconds.
     */
    void onProgress(long second);

    void onBackClick();

    /**
     * The play button of the controller resumed playback.
     */
    void onPlayResume();

    /**
     * The pause button of the controller paused playback.
     */
    void onPlayPause();

    /**
     * Called by the controller's fullscreen button; the controller changes no layout itself, so
     * the screen decides what fullscreen means.
     */
    void onFullscreenClick();

    /**
     * VideoPlayerManager.start() registered its network receiver. Named apart from Activity.onStart.
     */
    default void onPlayerStart() {
    }

    /**
     * VideoPlayerManager.stop() stopped the player. Named apart from Activity.onStop.
     */
    default void onPlayerStop() {
    }

    default void onRotateClick() {
    }
}
