/*
 * Question list row with qid, title and content strings and isAnswer and open flags, both false
 * unless set; isIsAnswer reads isAnswer.
 */
package com.calvenix.minsheng.model.bean;

public class QuestListBean {
    private String qid;
    private String title;
    private String content;
    private boolean isAnswer;
    private boolean open;

    public String getQid() {
        return qid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isIsAnswer() {
        return isAnswer;
    }

    public boolean isOpen() {
        return open;
    }
}
