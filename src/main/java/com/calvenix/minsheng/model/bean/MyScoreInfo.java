/*
 * Read-only score entry with credit types, term, year, course name, study type, createtime, source
 * and credit, all strings.
 */
package com.calvenix.minsheng.model.bean;

public class MyScoreInfo {
    private String creditType;
    private String cSecondType;
    private String term;
    private String year;
    private String courseName;
    private String studyType;
    private String createtime;
    private String source;
    /**
     * credit, year and term are text here, so sums or comparisons need parsing first, and the
     * caller must handle a null or non-numeric value.
     */
    private String credit;

    public String getCreditType() {
        return creditType;
    }

    public String getcSecondType() {
        return cSecondType;
    }

    public String getTerm() {
        return term;
    }

    public String getYear() {
        return year;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getSource() {
        return source;
    }

    public String getCredit() {
        return credit;
    }
}
