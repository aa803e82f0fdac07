/*
 * Classifies a URI by the extension of its last path segment, ignoring case; a missing segment or
 * any exception yields UNKNOWN, as does any other extension.
 */
package com.android.player.player;

import android.net.Uri;

public class VideoTypeParser {
    public enum Type {
        UNKNOWN, MP4, M3U8
    }

    public static Type detectType(Uri uri) {
        try {
            String path = uri.getLastPathSegment().toLowerCase();
            if (path.endsWith(".mp4")) {
                return Type.MP4;
            }
            if (path.endsWith(".m3u") || path.endsWith(".m3u8")) {
                return Type.M3U8;
            }
        } catch (Exception ex) {
        }
        return Type.UNKNOWN;
    }
}
