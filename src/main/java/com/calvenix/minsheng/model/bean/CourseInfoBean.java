/*
 * Course list entry that carries ids, title, names, length, study time and photo as strings.
 */
package com.calvenix.minsheng.model.bean;

public class CourseInfoBean {
    private String code;
    private String view;
    private String isFinish;
    private String title;
    private String cName;
    private String length;
    private String studyTime;
    private String photo;
    private String tcId;
    private String cId;

    public String getCode() {
        return code;
    }

    public String getView() {
        return view;
    }

    /**
     * view and isFinish are the only fields with setters, so this entry's values for them can be
     * updated in place after it is created, without rebuilding it.
     */
    public void setView(String view) {
        this.view = view;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getTitle() {
        return title;
    }

    public String getCName() {
        return cName;
    }

    public String getLength() {
        return length;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTcId() {
        return tcId;
    }

    public String getCId() {
        return cId;
    }
}
