package com.calvenix.minsheng.model.bean;

import java.io.Serializable;

public class AnswerAdjunctInfo implements Serializable {
    private String realname;

    public String getRealname() {
        return realname;
    }
}
