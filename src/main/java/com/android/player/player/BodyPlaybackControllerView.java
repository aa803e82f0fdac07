/*
 * Main-video controller. It adds a setter for the screen callback, a clarity label that hides
 * itself when empty, and control over the fullscreen button's visibility. It also controls whether
 * the rotate button responds. isFullScreenMode reports the flag stored by setFullScreen.
 */
package com.android.player.player;

import android.content.Context;
import android.text.TextUtils;

/**
 * The controller of the main video, with clarity text and a fullscreen button.
 */
public class BodyPlaybackControllerView extends PlaybackControllerView {

    public BodyPlaybackControllerView(Context context) {
        super(context, R.layout.body_playback_controller);
    }

    public void setPlayerViewListener(PlayerViewListener playerViewListener) {
        this.playerViewListener = playerViewListener;
    }

    public boolean isFullScreenMode() {
        return fullScreen;
    }

    public void setFullScreenButtonVisible(boolean visible) {
        fullScreenButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setClarityText(String clarity) {
        clarityView.setText(clarity);
        // A null or empty value hides the label instead of leaving a blank gap.
        clarityView.setVisibility(TextUtils.isEmpty(clarity) ? GONE : VISIBLE);
    }

    /**
     * Whether the rotate button, where shown, can be pressed.
     */
    public void setRotatable(boolean rotatable) {
        rotateButton.setEnabled(rotatable);
    }
}
