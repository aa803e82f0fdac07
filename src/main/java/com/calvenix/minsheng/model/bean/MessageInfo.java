/*
 * Serializable message summary of id, title, posttime, from and source strings, so it can be put
 * into a Bundle or Intent as one extra.
 */
package com.calvenix.minsheng.model.bean;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private String id;
    private String title;
    private String posttime;
    private String from;
    private String source;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosttime() {
        return posttime;
    }

    public String getFrom() {
        return from;
    }

    public String getSource() {
        return source;
    }
}
