/*
 * Computes path once, in the constructor.
 */
package com.calvenix.minsheng.util;

/**
 * Turns an absolute file path into the part that follows "file:///" in a file URL: the leading
 * slashes are dropped, so "file:///" + path names the file.
 */
public class FileUriHelper {

    public String path;

    public FileUriHelper(String absolutePath) {
        String p = absolutePath;
        // For example "/sdcard/a.mp4" becomes "sdcard/a.mp4"; "" stays "", and a null argument
        // throws NullPointerException.
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        path = p;
    }
}
