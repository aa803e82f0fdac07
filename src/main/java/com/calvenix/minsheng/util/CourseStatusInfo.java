/*
 * Event object whose setters fill fields of other names: setCcId fills code, setPlayPosition fills
 * view, setFinish fills isFinish. getStatus and getIsFinish return the same field, and every field
 * stays null until set.
 */
package com.calvenix.minsheng.util;

/**
 * EventBus event carrying a course's new play state: its code (ccId), play position in seconds
 * (the course's view) and finish flag ("1" when finished). The status is the finish flag: the
 * player's event carries one, the study tab's empty event has none.
 */
public class CourseStatusInfo {

    private String code;
    private String view;
    private String isFinish;

    public void setCcId(String ccId) {
        this.code = ccId;
    }

    public String getCode() {
        return code;
    }

    /**
     * Kept as text; nothing here parses it.
     */
    public void setPlayPosition(String playPosition) {
        this.view = playPosition;
    }

    public String getView() {
        return view;
    }

    public void setFinish(String finish) {
        this.isFinish = finish;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getStatus() {
        return isFinish;
    }
}
