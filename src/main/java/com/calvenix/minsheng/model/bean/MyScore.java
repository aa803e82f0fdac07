/*
 * Score record that groups score1 through score7 into three nested beans, plus a top-level
 * extraScore.
 */
package com.calvenix.minsheng.model.bean;

public class MyScore {
    /**
     * Group fields default to null while the doubles default to 0.0, so read a group only after a
     * null check.
     */
    private Group1Bean group1;
    private Group2Bean group2;
    private Group3Bean group3;
    private double extraScore;

    public Group1Bean getGroup1() {
        return group1;
    }

    public Group2Bean getGroup2() {
        return group2;
    }

    public Group3Bean getGroup3() {
        return group3;
    }

    public double getExtraScore() {
        return extraScore;
    }

    /**
     * Holds score1, score2 and score3; the numbering continues across groups, with score4 and
     * score5 in Group2Bean and score6 and score7 in Group3Bean.
     */
    public static class Group1Bean {
        private double score1;
        private double score2;
        private double score3;

        public double getScore1() {
            return score1;
        }

        public double getScore2() {
            return score2;
        }

        public double getScore3() {
            return score3;
        }
    }

    public static class Group2Bean {
        private double score4;
        private double score5;

        public double getScore4() {
            return score4;
        }

        public double getScore5() {
            return score5;
        }
    }

    public static class Group3Bean {
        private double score6;
        private double score7;

        public double getScore6() {
            return score6;
        }

        public double getScore7() {
            return score7;
        }
    }
}
