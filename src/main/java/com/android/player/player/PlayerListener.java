/*
 * Adds a screen-lock call that every implementer must provide; the rest default to empty, so
 * screens override only what they need.
 */
package com.android.player.player;

/**
 * What the player screens implement. The extra calls are kept for the screens' own use; nothing in
 * the player package makes them.
 */
public interface PlayerListener extends PlayerViewListener {

    void onScreenLockChanged(boolean isLocked);

    default void onNextClick() {
    }

    default void onPreviousClick() {
    }

    default void onBufferingStart() {
    }

    default void onBufferingEnd() {
    }
}
