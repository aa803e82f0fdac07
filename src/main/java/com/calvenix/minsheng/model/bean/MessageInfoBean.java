/*
 * Message detail: code, content and a list of AttachmentsBean, each with a name and url.
 */
package com.calvenix.minsheng.model.bean;

import java.io.Serializable;
import java.util.List;

public class MessageInfoBean {
    private String code;
    private String content;
    private List<AttachmentsBean> attachments;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    /**
     * Serializable on its own, unlike the outer class, which works because it is a static nested
     * class; AnswerAdjunctInfo inherits this.
     */
    public static class AttachmentsBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
