/*
 * Immutable score and year pair, the only bean here built through a constructor; nothing changes
 * it afterwards.
 */
package com.calvenix.minsheng.model.bean;

public class MyScoreListInfo {
    private double score;
    private String year;

    public MyScoreListInfo(double score, String year) {
        this.score = score;
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public double getScore() {
        return score;
    }
}
