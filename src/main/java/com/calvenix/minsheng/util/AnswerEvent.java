/*
 * Carries either a correctness flag fixed at construction or a CourseInfoBean set afterwards
 * through setCourse; unset parts stay false or null.
 */
package com.calvenix.minsheng.util;

import com.calvenix.minsheng.model.bean.CourseInfoBean;

/**
 * EventBus event with two uses: a question page reports whether the chosen option is correct,
 * and the player's course list hands over the course to switch to.
 */
public class AnswerEvent {

    private boolean correct;
    private CourseInfoBean courseInfo;

    /**
     * With this constructor isCorrect is false, the same value a wrong answer gives.
     */
    public AnswerEvent() {
    }

    public AnswerEvent(boolean correct) {
        this.correct = correct;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCourse(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }
}
