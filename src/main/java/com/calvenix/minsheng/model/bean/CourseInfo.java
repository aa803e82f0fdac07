/*
 * Course detail record: descriptive strings, a three-level ThreadName, and lists of Expert and
 * Question entries. Every field is private with only a getter, so values can be set only
 * reflectively and are then just read.
 */
package com.calvenix.minsheng.model.bean;

import java.util.List;

public class CourseInfo {
    private String pName;
    private String from;
    private ThreadName thread;
    private String name;
    private String desc;
    /**
     * length, studyHour and credit are strings, so a caller that needs numbers must parse them and
     * handle text that is not numeric.
     */
    private String length;
    private String studyHour;
    private String elective;
    private String creditType;
    private String cSecondType;
    private String credit;
    /**
     * No default is assigned, so expert and question stay null unless set; check them before
     * iterating.
     */
    private List<Expert> expert;
    private String speakIntro;
    private List<Question> question;

    public String getpName() {
        return pName;
    }

    public String getFrom() {
        return from;
    }

    public ThreadName getThread() {
        return thread;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLength() {
        return length;
    }

    public String getStudyHour() {
        return studyHour;
    }

    public String getElective() {
        return elective;
    }

    public String getCreditType() {
        return creditType;
    }

    public String getcSecondType() {
        return cSecondType;
    }

    public String getCredit() {
        return credit;
    }

    public List<Expert> getExpert() {
        return expert;
    }

    public String getSpeakIntro() {
        return speakIntro;
    }

    public List<Question> getQuestion() {
        return question;
    }

    /**
     * Three string levels read as level1, level2 and level3; any of them may be null.
     */
    public static class ThreadName {
        private String level1;
        private String level2;
        private String level3;

        public String getLevel1() {
            return level1;
        }

        public String getLevel2() {
            return level2;
        }

        public String getLevel3() {
            return level3;
        }
    }

    /**
     * One expert entry: photo, name and intro text.
     */
    public static class Expert {
        private String photo;
        private String name;
        private String intro;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }
    }

    /**
     * One linked question: its quId, title and a status kept as a string.
     */
    public static class Question {
        private String quId;
        private String title;
        private String status;

        public String getQuId() {
            return quId;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }
    }
}
