/*
 * Read-only ranking row of three strings with no setters; the getters return null until something
 * outside fills the fields.
 */
package com.calvenix.minsheng.model.bean;

public class RankListBean {
    private String title;
    private String num;
    private String cName;

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getCName() {
        return cName;
    }
}
