/*
 * Serializable list row of id, title and posttime strings, each only read through its getter.
 */
package com.calvenix.minsheng.model.bean;

import java.io.Serializable;

public class MessageListBean implements Serializable {
    private String id;
    private String title;
    private String posttime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosttime() {
        return posttime;
    }
}
