/*
 * Mutable record of one video's title, URLs, per-player saved positions, body duration, fallback
 * flag and clarity label.
 */
package com.android.player.player;

class PlaybackInfo {
        public String title;
        public String headUrl;
        public String bodyUrl;
        public long headPosition;
        public long bodyPosition;
        public long duration = -1L;
        public boolean fallback;
        public String clarity;
    }
