/*
 * Course group with id, name, type and a tinycourse list of CourseInfoBean, plus an isTitle flag.
 */
package com.calvenix.minsheng.model.bean;

import java.util.List;

public class MyCourseFenLeiBean {
    private String id;
    private String name;
    private String type;
    private List<CourseInfoBean> tinycourse;
    public boolean isTitle;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public List<CourseInfoBean> getTinycourse() {
        return tinycourse;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * Sets the public isTitle flag, not a text title; name is the only text field with a setter.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }
}
