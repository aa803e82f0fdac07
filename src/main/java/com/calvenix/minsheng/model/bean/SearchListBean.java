/*
 * Read-only row of a search result list, ten strings in all, where isChoose alone can be changed
 * after the row exists.
 */
package com.calvenix.minsheng.model.bean;

public class SearchListBean {
    private String isChoose;
    private String photo;
    private String title;
    private String cName;
    private String length;
    private String studyTime;
    private String isFinish;
    private String code;
    private String tcId;
    private String view;

    /**
     * Despite the is prefix this returns the String itself, so callers compare its text rather
     * than testing a boolean.
     */
    public String isIsChoose() {
        return isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }

    public String getPhoto() {
        return photo;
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

    public String getIsFinish() {
        return isFinish;
    }

    public String getCode() {
        return code;
    }

    public String getTcId() {
        return tcId;
    }

    public String getView() {
        return view;
    }
}
