/*
 * Read-only url and title pair with no setters.
 */
package com.calvenix.minsheng.model.bean;

public class MessageBean {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
