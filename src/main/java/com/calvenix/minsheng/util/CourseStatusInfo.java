package com.calvenix.minsheng.util;

/**
 * EventBus event carrying a course's new play state: its code (ccId), play position in seconds
 * (the course's view) and finish flag ("1" when finished). status is set with the finish flag, so an
 * event without a course state (HomeActivity's) has none and MyCourseFragment reloads instead.
 */
public class CourseStatusInfo {

    private String code;
    private String view;
    private String isFinish;
    private String status;

    public void setCcId(String ccId) {
        this.code = ccId;
    }

    public String getCode() {
        return code;
    }

    public void setPlayPosition(String playPosition) {
        this.view = playPosition;
    }

    public String getView() {
        return view;
    }

    public void setFinish(String finish) {
        this.isFinish = finish;
        this.status = finish;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getStatus() {
        return status;
    }
}
