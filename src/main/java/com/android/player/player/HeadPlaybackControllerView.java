package com.android.player.player;

import android.content.Context;

/**
 * The controller of the head clip played before the main video; its layout hides the fullscreen
 * button.
 */
public class HeadPlaybackControllerView extends PlaybackControllerView {

    public HeadPlaybackControllerView(Context context) {
        super(context, R.layout.head_playback_controller);
    }
}
