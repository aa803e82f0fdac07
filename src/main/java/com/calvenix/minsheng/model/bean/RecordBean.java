/*
 * Read-only record of twelve strings: nursery, finish, task and question, plus two parallel groups
 * prefixed c and z that each carry a StudyNeed, a Study, a StudyTime and a StudyTimeN value. The
 * class has no constructor or setters, so every getter returns null until the fields are filled
 * from outside.
 */
package com.calvenix.minsheng.model.bean;

public class RecordBean {
    private String nursery;
    private String cStudyNeed;
    private String zStudyNeed;
    private String finish;
    private String cStudy;
    private String cStudyTime;
    private String cStudyTimeN;
    private String zStudy;
    private String zStudyTime;
    private String zStudyTimeN;
    private String task;
    private String question;

    public String getNursery() {
        return nursery;
    }

    public String getCStudyNeed() {
        return cStudyNeed;
    }

    public String getZStudyNeed() {
        return zStudyNeed;
    }

    public String getFinish() {
        return finish;
    }

    public String getCStudy() {
        return cStudy;
    }

    public String getCStudyTime() {
        return cStudyTime;
    }

    public String getCStudyTimeN() {
        return cStudyTimeN;
    }

    public String getZStudy() {
        return zStudy;
    }

    public String getZStudyTime() {
        return zStudyTime;
    }

    public String getZStudyTimeN() {
        return zStudyTimeN;
    }

    public String getTask() {
        return task;
    }

    public String getQuestion() {
        return question;
    }
}
