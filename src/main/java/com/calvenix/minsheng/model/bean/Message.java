/*
 * A message's content text with its attach list of AnswerAdjunctInfo entries, null unless set.
 */
package com.calvenix.minsheng.model.bean;

import java.util.List;

public class Message {
    private String content;
    private List<AnswerAdjunctInfo> attach;

    public String getContent() {
        return content;
    }

    public List<AnswerAdjunctInfo> getAttach() {
        return attach;
    }
}
