/*
 * Read-only holder of a course's id, name and photo, all kept as strings.
 */
package com.calvenix.minsheng.model.bean;

public class AllCourseBean {
    private String id;
    private String name;
    private String photo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
