/*
 * Inherits an attachment's name and url and adds a realname string.
 */
package com.calvenix.minsheng.model.bean;

import java.io.Serializable;

public class AnswerAdjunctInfo extends MessageInfoBean.AttachmentsBean implements Serializable {
    private String realname;

    public String getRealname() {
        return realname;
    }
}
