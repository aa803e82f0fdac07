/*
 * One year of score entries, split into term1 and term2 lists.
 */
package com.calvenix.minsheng.model.bean;

import java.util.List;

public class MyScoreList {
    /**
     * year is an int here, while MyScoreInfo keeps it as a string.
     */
    private int year;
    private List<Term1Bean> term1;
    /**
     * term2 reuses the Term1Bean type, so both lists hold the same record shape.
     */
    private List<Term1Bean> term2;

    public int getYear() {
        return year;
    }

    public List<Term1Bean> getTerm1() {
        return term1;
    }

    public List<Term1Bean> getTerm2() {
        return term2;
    }

    public static class Term1Bean {
        private String courseName;
        private String createtime;
        private String credit;
        private String recordId;

        public String getCourseName() {
            return courseName;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCredit() {
            return credit;
        }

        public String getRecordId() {
            return recordId;
        }
    }
}
