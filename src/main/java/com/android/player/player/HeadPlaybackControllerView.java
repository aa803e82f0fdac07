/*
 * Inflates the same layout as the main controller, then hides the fullscreen button once the base
 * constructor has bound the views, so it needs no layout of its own.
 */
package com.android.player.player;

import android.content.Context;

/**
 * The controller of the head clip played before the main video: the main video's controls without
 * the fullscreen button.
 */
public class HeadPlaybackControllerView extends PlaybackControllerView {

    public HeadPlaybackControllerView(Context context) {
        super(context, R.layout.body_playback_controller);
        fullScreenButton.setVisibility(GONE);
    }
}
