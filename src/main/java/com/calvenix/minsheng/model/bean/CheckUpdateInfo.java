/*
 * Read-only update-check result of version, versionName, message and download strings; with no
 * setters or constructor, the fields can be set only reflectively.
 */
package com.calvenix.minsheng.model.bean;

public class CheckUpdateInfo {
    private String version;
    private String versionName;
    private String message;
    private String download;

    public String getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getMessage() {
        return message;
    }

    public String getDownload() {
        return download;
    }
}
